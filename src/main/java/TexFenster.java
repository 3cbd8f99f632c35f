/*
 * Shows generated construction text in a modal dialog with a scrollable monospaced area and three
 * buttons. Abbrechen hides the dialog and Kopieren puts the whole text on the system clipboard.
 * Erweitert flips the global Geopro.mitGleichung flag and rebuilds the text through Tex.kopf and
 * Tex.rumpf in the dialog's mode.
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

class TexFenster extends Dialoge
{   
    private static final long serialVersionUID = 1L;
    JButton ab,kopieren,wechseln;
    JTextArea text;
    /**
     * 0 for plain text, 1 for TeX. It is set once from mitLatex in the constructor and passed on
     * to Tex.rumpf.
     */
    int modus=0;
    
    TexFenster(JFrame besitzer,String titel,boolean mitLatex)
    {
        super(besitzer,titel,true);
        if (mitLatex)
            modus=1;
        setLocation(690,430);
        setResizable(true);
        addWindowListener(new DialogLauscher());
        setLayout(new BorderLayout());
        
        JPanel pan = new JPanel();
        add("South",pan);
        text=new JTextArea("",20,80);
        text.setFont(new Font("Monospaced",Font.PLAIN,10));
        JScrollPane jpan = new JScrollPane(text);
        add("Center",jpan);
        ab = new JButton("Abbrechen");
        pan.add(ab);
        ab.addActionListener(this);
        kopieren = new JButton("Kopieren");
        pan.add(kopieren);
        kopieren.addActionListener(this);
        wechseln= new JButton("Erweitert");
        pan.add(wechseln);
        wechseln.addActionListener(this);
        pack();
    }
    
    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource()==ab)
            setVisible(false);
        else if (e.getSource()==kopieren)
        {
            // Any exception while copying is answered only with a beep. The selection object
            // serves as both contents and owner.
            try
            {
                text.selectAll();
                String txt=text.getText();  
                StringSelection auswahl = new StringSelection(txt);
                getToolkit().getSystemClipboard().setContents(auswahl,auswahl);
            }
            catch(Exception ex)
            {
                Geopro.beep();  
            }
        }
        else if (e.getSource()==wechseln)
        {
            Geopro.mitGleichung=!Geopro.mitGleichung;
            // The flag is shared, so the attribute graphic is repainted to match before the text
            // is rebuilt.
            Attribute.attributgraphik.repaint();
            String kopf="";
            // The header is only prepended in TeX mode, where rumpf already closes the document.
            if(modus==1)    // Tex!
                kopf=Tex.kopf();
            String rump=Tex.rumpf(modus,Geopro.konstruktion[Konstruktion.nummer].datei,Geopro.mitGleichung);
            text.setText(kopf+rump);
        }
    }
};
