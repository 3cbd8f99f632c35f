/*
 * Shows a fixed-size dialog whose two check boxes set shared Geopro flags and whose four buttons
 * give objects of the current construction colour 0. aktualisieren() saves the construction's
 * protocol string and enables each bulk button only for a positive count. actionPerformed() then
 * changes flags or colours, and the back button writes the saved protocol back and interprets it.
 * Every event ends with a redraw, so aktualisieren() must run before the dialog is used for the
 * back button to restore that moment.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;

class BleistiftFenster extends Dialoge {
    private static final long serialVersionUID = 1L;
    JCheckBox mitBleistift, adhoc;
    JButton alleObjekte, allePunkte, alleLinien, alleVielecke, wieder, ab;
    /**
     * Starts empty and is filled only by aktualisieren(); before that, the back button would write
     * an empty protocol into the current construction.
     */
    String altesProtokoll = "";

    /**
     * The null layout places every component at the absolute bounds given here inside the 300 by
     * 300 frame. The check boxes and bulk buttons are not focusable, while the back and OK buttons
     * keep focus. All six components report to this dialog's actionPerformed().
     */
    BleistiftFenster(JFrame f, String t, boolean m) {
        super(f, t, m);
        setFont(new Font("Arial", Font.PLAIN, 12));
        setSize(300, 300);
        setLocation(465, 150);
        setResizable(false);
        setLayout(null);

        // Both check boxes start from the current Geopro flags rather than a fixed default.
        mitBleistift = new JCheckBox("Bleistiftlinien sichtbar", Geopro.mitBleistift);
        mitBleistift.setBounds(25, 15, 250, 20);
        mitBleistift.setFocusable(false);
        mitBleistift.addActionListener(this);
        add(mitBleistift);
        adhoc = new JCheckBox("Adhoc-Punkte mit Bleistift", Geopro.grau);
        adhoc.setBounds(25, 45, 250, 20);
        adhoc.setFocusable(false);
        adhoc.addActionListener(this);
        add(adhoc);
        alleObjekte = new JButton("Alle Objekte mit Bleistift");
        alleObjekte.setBounds(15, 80, 270, 24);
        alleObjekte.setFocusable(false);
        alleObjekte.addActionListener(this);
        add(alleObjekte);
        allePunkte = new JButton("Alle Punkte mit Bleistift");
        allePunkte.setBounds(15, 115, 270, 24);
        allePunkte.setFocusable(false);
        allePunkte.addActionListener(this);
        add(allePunkte);
        alleLinien = new JButton("Alle Linien mit Bleistift");
        alleLinien.setBounds(15, 150, 270, 24);
        alleLinien.setFocusable(false);
        alleLinien.addActionListener(this);
        add(alleLinien);
        alleVielecke = new JButton("Alle Vielecke mit Bleistift");
        alleVielecke.setBounds(15, 185, 270, 24);
        alleVielecke.setFocusable(false);
        alleVielecke.addActionListener(this);
        add(alleVielecke);
        wieder = new JButton("Zurück");
        wieder.setBounds(30, 230, 110, 24);
        wieder.addActionListener(this);
        add(wieder);
        ab = new JButton("OK");
        ab.setBounds(160, 230, 110, 24);
        ab.addActionListener(this);
        add(ab);
    }

    void aktualisieren() {
        schwebend(Geopro.schwebend);
        // The protocol is read right after schreiben() on the construction chosen by
        // Konstruktion.nummer, and this string is what the back button reinstates.
        Geopro.konstruktion[Konstruktion.nummer].schreiben();
        altesProtokoll = Geopro.konstruktion[Konstruktion.nummer].protokoll;
        // A button stays disabled while its count is zero; for example, punktZahl 0 greys out the
        // points button.
        alleObjekte.setEnabled(Geopro.konstruktion[Konstruktion.nummer].objektZahl > 0);
        allePunkte.setEnabled(Geopro.konstruktion[Konstruktion.nummer].punktZahl > 0);
        alleLinien.setEnabled(Geopro.konstruktion[Konstruktion.nummer].geradenZahl > 0);
        alleVielecke.setEnabled(Geopro.konstruktion[Konstruktion.nummer].vieleckZahl > 0);
        mitBleistift.setSelected(Geopro.mitBleistift);
    }

    // Farbe 0 steht für Bleistift
    void alleBleistift() {
        // Each loop indexes the shared Geopro arrays from 0 up to the current construction's
        // count, so only the first count entries change and a count of 0 leaves that array
        // untouched.
        for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++)
            Geopro.punkt[i].farbe = 0;
        for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++)
            Geopro.gerade[i].farbe = 0;
        for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++)
            Geopro.vieleck[i].farbe = 0;
        for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++)
            Geopro.ebene[i].farbe = 0;
        for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].koerperZahl; i++)
            Geopro.koerper[i].farbe = 0;
        for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].messZahl; i++)
            Geopro.mass[i].farbe = 0;
        for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].abbildZahl; i++)
            Geopro.abbild[i].farbe = 0;
        for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++)
            Geopro.marke[i].farbe = 0;
        for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++)
            Geopro.ortslinie[i].farbe = 0;
        for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].gebietZahl; i++)
            Geopro.gebiet[i].farbe = 0;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Exactly one branch matches the event source.
        if (e.getSource() == mitBleistift) {
            Geopro.mitBleistift = mitBleistift.isSelected();
            Geopro.infoLeiste.repaint();
        } else if (e.getSource() == adhoc) {
            Geopro.grau = adhoc.isSelected();
        } else if (e.getSource() == alleObjekte) {
            alleBleistift();
        } else if (e.getSource() == allePunkte) {
            for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++)
                Geopro.punkt[i].farbe = 0;
        } else if (e.getSource() == alleLinien) {
            for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++)
                Geopro.gerade[i].farbe = 0;
        } else if (e.getSource() == alleVielecke) {
            for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++)
                Geopro.vieleck[i].farbe = 0;
        } else if (e.getSource() == wieder) {
            // Stand vom Öffnen des Fensters wiederherstellen
            Geopro.konstruktion[Konstruktion.nummer].protokoll = altesProtokoll;
            // The check box is then resynced to Geopro.mitBleistift, which this branch does not
            // reset itself.
            Geopro.konstruktion[Konstruktion.nummer].interpretieren();
            mitBleistift.setSelected(Geopro.mitBleistift);
        } else if (e.getSource() == ab) {
            setVisible(false);
        }
        // Runs after every branch, so even closing with OK or toggling the ad-hoc flag redraws and
        // calls unsauber().
        Geopro.neuZeichnen();
        Geopro.unsauber();
    }
}
