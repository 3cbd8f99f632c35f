/*
 * Modal, resizable window showing a construction's protocol script in an editable text area.
 * Interpretieren keeps the current protocol in altesProtokoll, takes the edited text as the new
 * protocol and reinterprets the current construction. Widerrufen puts the old protocol back and
 * keeps the edited text as the old one, so pressing it twice returns to the edited version. Both
 * then redraw and call Geopro.unsauber.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

// Script-Fenster
class ScriptFenster extends Dialoge {
  private static final long serialVersionUID = 1L;

  JButton ab,wider,kopieren,inter;
  JTextArea text;

  ScriptFenster(JFrame f,String t,boolean m) {
    super(f,t,true);
    setTitle("Script");
    setLocation(690,430);
    setResizable(true);
    addWindowListener(new DialogLauscher());
    setLayout(new BorderLayout());
    JPanel pan=new JPanel();
    add("South",pan);
    text=new JTextArea("",20,80);
      text.setEditable(true);
      text.setFont(new Font("Monospaced",Font.PLAIN,10));
      JScrollPane jpan=new JScrollPane(text);
    add("Center",jpan);
    ab=new JButton("Abbrechen");
    pan.add(ab);
    ab.addActionListener(this);
    wider=new JButton("Widerrufen");
    pan.add(wider);
    wider.addActionListener(this);
    kopieren=new JButton("Kopieren");
    pan.add(kopieren);
    kopieren.addActionListener(this);
    inter=new JButton("Interpretieren");
    pan.add(inter);
    inter.addActionListener(this);
    ab.setFocusable(false);
    wider.setFocusable(false);
    kopieren.setFocusable(false);
    inter.setFocusable(true);
    pack();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource()==ab) setVisible(false);
    else if (e.getSource()==wider) {
      Geopro.konstruktion[Konstruktion.nummer].protokoll=Geopro.konstruktion[Konstruktion.nummer].altesProtokoll;
      Geopro.konstruktion[Konstruktion.nummer].altesProtokoll=text.getText();
      text.setText(Geopro.konstruktion[Konstruktion.nummer].protokoll);
      Geopro.konstruktion[Konstruktion.nummer].interpretieren();
      Geopro.neuZeichnen();
      Geopro.unsauber();
    }
    else if (e.getSource()==kopieren) {
      String txt=text.getText();
      try {
        // The whole text is selected as visual feedback; the copy itself uses txt, read just
        // before.
        text.selectAll();
        StringSelection s=new StringSelection(txt);
        // The StringSelection serves as both the contents and the clipboard owner; any exception,
        // such as an unreachable clipboard, only produces a beep.
        getToolkit().getSystemClipboard().setContents(s,s);
      }
      catch (Exception ex) { Geopro.beep(); }
    }
    else if (e.getSource()==inter) {
      Geopro.konstruktion[Konstruktion.nummer].altesProtokoll=Geopro.konstruktion[Konstruktion.nummer].protokoll;
      Geopro.konstruktion[Konstruktion.nummer].protokoll=text.getText();
      Geopro.konstruktion[Konstruktion.nummer].interpretieren();
      Geopro.neuZeichnen();
      Geopro.unsauber();
    }
  }
}
