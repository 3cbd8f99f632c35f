/*
 * Shows a modal dialog with a monospaced 20-by-80 text area and two buttons. Abbrechen hides the
 * dialog, and Kopieren puts the whole text on the system clipboard, beeping if that fails.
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

class ProFenster extends Dialoge {

  private static final long serialVersionUID = 1L;

  JButton ab;
  JButton kopieren;
  JButton wechseln;

  JTextArea text;

  int modus = 0;

  // =======================================================================

  ProFenster(JFrame f, String t, boolean m) {
    // The dialog is always modal; the flag m only sets modus to 1.
    super(f, t, true);

    if (m)
      modus = 1;

    setLocation(690, 430);
    setResizable(true);
    addWindowListener(new DialogLauscher());

    setLayout(new BorderLayout());

    JPanel pan = new JPanel();
    add("South", pan);
    text = new JTextArea("", 20, 80);
    text.setFont(new Font("Monospaced", Font.PLAIN, 10));
    JScrollPane jpan = new JScrollPane(text);
    add("Center", jpan);

    ab = new JButton("Abbrechen");
    pan.add(ab);
    ab.addActionListener(this);

    kopieren = new JButton("Kopieren");
    pan.add(kopieren);
    kopieren.addActionListener(this);

    pack();
  }

  // =======================================================================

  public void actionPerformed(ActionEvent e) {

    if (e.getSource() == ab) {
      // Hiding keeps the dialog and the content of its text area.
      setVisible(false);
    }

    else if (e.getSource() == kopieren) {
      try {
        text.selectAll();
        String txt = text.getText();
        StringSelection s = new StringSelection(txt);
        // The StringSelection is passed as both contents and owner, so it is the object told when
        // another copy replaces it.
        getToolkit().getSystemClipboard().setContents(s, s);
      } catch (Exception ex) {
        Geopro.beep();
      }
    }
    
  }
}
