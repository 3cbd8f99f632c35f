/*
 * Shows a settings dialog for the coordinate and equation display and for the measurement display
 * and unit, all backed by static fields in Geopro, Punkt, Gerade, Ebene, Ortslinie and Attribute.
 * The constructor builds the controls from those fields, aktualisieren copies the current field
 * values back into the controls, and actionPerformed writes each changed control into its field.
 * After any event it repaints the info bar and redraws the drawing, so every change shows at once.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

/*************** Die Klasse KoordinatenFenster ***************************************************/

class KoordinatenFenster extends Dialoge {

   private static final long serialVersionUID = 1L;

   /**
    * Each checkbox mirrors one static boolean; the four "permanent" boxes only matter while the
    * top box (Geopro.mitGleichung) is on, which aktualisieren enforces through their enabled
    * state.
    */
   JCheckBox mitGleichung, punktGleichung, linienGleichung, flaechenGleichung, kurvenGleichung;
   /**
    * The selected index of option is stored as Geopro.option and that of einheit as
    * Geopro.einheit, so the order of the addItem calls below defines what each stored number
    * means.
    */
   JComboBox option, einheit;
   JButton ok;

   KoordinatenFenster(JFrame frame, String titel, boolean modal) {

      super(frame, titel, modal);

      setFont(new Font("Arial", Font.PLAIN, 12));
      setSize(300, 320);
      setLocation(465, 150);
      setResizable(false);
      setLayout(null);

	// Anzeige bei Objektnamen
      mitGleichung = new JCheckBox("... bei Objektnamen anzeigen", Geopro.mitGleichung);
      mitGleichung.setBounds(15, 10, 280, 20);
      mitGleichung.setFocusable(false);
      mitGleichung.addActionListener(this);
      add(mitGleichung);

      // The start values are read from the static flags only once here; later changes made
      // elsewhere reach the dialog only through aktualisieren.
      punktGleichung = new JCheckBox("Punktkoordinaten permanent", Punkt.mitGleichung);
      punktGleichung.setBounds(35, 40, 260, 20);
      punktGleichung.setFocusable(false);
      punktGleichung.addActionListener(this);
      add(punktGleichung);

      linienGleichung = new JCheckBox("Liniengleichungen permanent", Gerade.mitGleichung);
      linienGleichung.setBounds(35, 65, 260, 20);
      linienGleichung.setFocusable(false);
      linienGleichung.addActionListener(this);
      add(linienGleichung);

      flaechenGleichung = new JCheckBox("Flächengleichungen permanent", Ebene.mitGleichung);
      flaechenGleichung.setBounds(35, 90, 260, 20);
      flaechenGleichung.setFocusable(false);
      flaechenGleichung.addActionListener(this);
      add(flaechenGleichung);

      kurvenGleichung = new JCheckBox("Kurvengleichungen permanent", Ortslinie.mitGleichung);
      kurvenGleichung.setBounds(35, 115, 260, 20);
      kurvenGleichung.setFocusable(false);
      kurvenGleichung.addActionListener(this);
      add(kurvenGleichung);


	// Anzeige bei Messungen
      JLabel optAnzeige = new JLabel("Anzeige bei Messungen (Voreinstellung):");
      optAnzeige.setBounds(15, 150, 270, 20);
      optAnzeige.setFocusable(false);
      add(optAnzeige);

      // No index is set for option in the constructor, so it shows the first item until
      // aktualisieren runs.
      option = new JComboBox();
      option.setBounds(15, 180, 270, 20);
      option.addItem("ohne Anzeige");
      option.addItem("nur Messwert");
      option.addItem("nur Name (bzw. Variable)");
      option.addItem("mit Name und Messwert");
      option.setFocusable(false);
      option.addActionListener(this);
      add(option);

	// Den Messwerten eine Einheit geben:
      einheit = new JComboBox();
      einheit.addItem("Ohne Einheit bei Messungen");
      einheit.addItem("Einheit mm (Millimeter)");
      einheit.addItem("Einheit cm (Centimeter)");
      einheit.addItem("Einheit dm (Dezimeter)");
      einheit.addItem("Einheit m (Meter)");
      einheit.addItem("Einheit km (Kilometer)");
      einheit.setBounds(15, 210, 270, 20);
      einheit.setFocusable(false);
      einheit.addActionListener(this);
      // The listener is already registered, and JComboBox fires an action event on
      // setSelectedIndex, so this call already runs actionPerformed and writes the same index back
      // to Geopro.einheit.
      einheit.setSelectedIndex(Geopro.einheit);
      add(einheit);

      ok = new JButton("OK"); 
      ok.setBounds(100, 250, 100, 24);
      ok.addActionListener(this);
      ok.setToolTipText("Wenn 'mit Wahlschrift' aktiviert, im Menü hinzufügen");
      add(ok);
      }

/*************************************************************************************************/

   void aktualisieren() {

	// Eventuelles Hervortreten des Fensters auch bei Focusverlust:
      schwebend(Geopro.schwebend);

      // JCheckBox.setSelected fires no ActionEvent, so this refresh does not re-enter
      // actionPerformed.
      mitGleichung.setSelected(Geopro.mitGleichung);
      punktGleichung.setSelected(Punkt.mitGleichung);
      linienGleichung.setSelected(Gerade.mitGleichung);
      flaechenGleichung.setSelected(Ebene.mitGleichung);
      kurvenGleichung.setSelected(Ortslinie.mitGleichung);

      // The sub-options are greyed out while the top option is off; area equations also need
      // Geopro.dimension == 3, so for a dimension of 2 that box stays disabled even with the top
      // option on.
      punktGleichung.setEnabled(Geopro.mitGleichung);
      linienGleichung.setEnabled(Geopro.mitGleichung);
      flaechenGleichung.setEnabled(Geopro.mitGleichung && Geopro.dimension == 3);
      kurvenGleichung.setEnabled(Geopro.mitGleichung);

      // Unlike the checkboxes, these two calls do fire actionPerformed, which stores the same
      // index again and triggers one more repaint and redraw.
      option.setSelectedIndex(Geopro.option);
      einheit.setSelectedIndex(Geopro.einheit);
      }

/*************************************************************************************************/

   @Override
   public void actionPerformed(ActionEvent e) {

      Object obj = e.getSource();
      // Toggling the top option calls aktualisieren so that the sub-checkboxes become enabled or
      // disabled right away.
      if (obj == mitGleichung) {
         Geopro.mitGleichung = mitGleichung.isSelected();
         aktualisieren(); }
      else if (obj == punktGleichung)
         Punkt.mitGleichung = punktGleichung.isSelected();
      else if (obj == linienGleichung)
         Gerade.mitGleichung = linienGleichung.isSelected();
      else if (obj == flaechenGleichung)
         Ebene.mitGleichung = flaechenGleichung.isSelected();
      else if (obj == kurvenGleichung)
         Ortslinie.mitGleichung = kurvenGleichung.isSelected();
      else if (obj == option) {
         Geopro.option = option.getSelectedIndex();
         // Attribute.optWahl is set to the same index so that the other control showing this
         // preset stays in step with this dialog.
         Attribute.optWahl.setSelectedIndex(Geopro.option); }
      else if (obj == einheit)
         Geopro.einheit = einheit.getSelectedIndex();
      else if (e.getSource() == ok)
         setVisible(false);

      // Runs after every source, OK included, so the display always shows the newest settings.
      Geopro.infoLeiste.repaint();
      Geopro.neuZeichnen();
      }
   }
