/*
 * Shows a fixed-size dialog that lists the named objects held in Anageo's static arrays (points,
 * lines, circles, planes, spheres) and copies a chosen one into the current Geopro construction.
 * aktualisieren refills each combo box from those arrays and enables the rows that fit
 * Geopro.dimension. An OK button then runs the matching ...Erben method. That method writes the
 * object's numbers as text via schreiben, adds the current style settings from Geopro, and stores
 * a new Punkt, Gerade or Ebene in the current construction before the picture is redrawn.
 * Widerrufen undoes through the object bar, and Abbrechen only hides the dialog.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

//-----------------------------------------------------------------------------
class AnaPalette extends Dialoge
{
  private static final long serialVersionUID = 1L;

  /**
   * Each box lists one kind of Anageo object in array order, so the selected index is used
   * directly as the index into the matching Anageo array by the ...Erben methods.
   */
  JComboBox punkte, geraden, kreise, ebenen, kugeln;

  /**
   * ok1 to ok5 sit to the right of the five boxes, in the same row order; ab hides the dialog and
   * wider calls the undo of the object bar.
   */
  JButton ok1, ok2, ok3, ok4, ok5, ab, wider;

  AnaPalette(JFrame f, String t, boolean m)
  {
    super(f, t, m);

    setFont(new Font("Arial", Font.PLAIN, 12));

    setSize (350, 250);
    setLocation (465, 150);
    setResizable (false);
    // With no layout manager, every component below is placed by absolute setBounds coordinates
    // inside the 350 by 250 window.
    setLayout (null);

    // l is the x of the boxes, o the top y, a the row spacing and b the box width; row n sits at y
    // = o + n*a, e.g. the Ebenen row at 20 + 3*30 = 110.
    int l = 90, o = 20, a = 30, b = 170;

    JLabel pkt = new JLabel ("Punkte:");     // Label fuer Punkte
    pkt.setBounds(20, o, 70, 20);
    add (pkt);

    punkte = new JComboBox();               // Box fuer Punkte
    // These first entries only fill the boxes until aktualisieren clears and refills every box
    // from Anageo.
    punkte.addItem ("O (Ursprung)");
    punkte.setBounds (l, o, b, 20);
    punkte.addActionListener (this);
    punkte.setFocusable(false);
    add (punkte);

    JLabel ger = new JLabel ("Geraden:");     // Label fuer Geraden
    ger.setBounds(20, o + a, 70, 20);
    add (ger);

    geraden = new JComboBox();               // Box fuer Geraden
    geraden.addItem ("x (-Achse)");
    geraden.addItem ("y (-Achse)");
    geraden.addItem ("z (-Achse)");
    geraden.setBounds (l, o + a, b, 20);
    geraden.addActionListener (this);
    geraden.setFocusable(false);
    add (geraden);

    JLabel kre = new JLabel("Kreise:");        // Label fuer Kreise
    kre.setBounds(20, o + 2 * a, 70, 20);
    add (kre);

    kreise = new JComboBox();               // Box fuer Kreise
    kreise.addItem ("Ek (Einheitskreis)");
    kreise.setBounds (l, o + 2 * a, b, 20);
    kreise.addActionListener (this);
    kreise.setFocusable(false);
    add (kreise);

    JLabel ebe = new JLabel ("Ebenen:");     // Label fuer Ebenen
    ebe.setBounds(20, o + 3 * a, 70, 20);
    add (ebe);

    ebenen = new JComboBox();               // Box fuer Ebenen
    ebenen.addItem ("xy (-Ebene)");
    ebenen.addItem ("yz (-Ebene)");
    ebenen.addItem ("xz (-Ebene)");
    ebenen.setBounds (l, o + 3 * a, b, 20);
    ebenen.addActionListener (this);
    ebenen.setFocusable(false);
    add (ebenen);

    JLabel kug = new JLabel ("Kugeln:");     // Label fuer Kugeln
    kug.setBounds(20, o + 4 * a, 70, 20);
    add (kug);

    kugeln = new JComboBox();               // Box fuer Kugeln
    kugeln.addItem ("EK (Einheitskugel)");
    kugeln.setBounds (l, o + 4 * a, b, 20);
    kugeln.addActionListener (this);
    kugeln.setFocusable(false);
    add (kugeln);

    ok1 = new JButton ("OK");               // Okbutton fuer Punkte
    // The OK buttons start at x = l + b + 15 = 275, just right of the boxes.
    ok1.setBounds (l + b + 15, o, 50, 20);
    ok1.addActionListener (this);
    add (ok1);

    ok2 = new JButton ("OK");               // Okbutton fuer Geraden
    ok2.setBounds (l + b + 15, o + a, 50, 20);
    ok2.addActionListener (this);
    add (ok2);

    ok3 = new JButton ("OK");               // Okbutton fuer Kreise
    ok3.setBounds (l + b + 15, o + 2 * a, 50, 20);
    ok3.addActionListener (this);
    add (ok3);

    ok4 = new JButton ("OK");               // Okbutton fuer Ebenen
    ok4.setBounds (l + b + 15, o + 3 * a, 50, 20);
    ok4.addActionListener (this);
    add (ok4);

    ok5 = new JButton ("OK");               // Okbutton fuer Kugeln
    ok5.setBounds (l + b + 15, o + 4 * a, 50, 20);
    ok5.addActionListener (this);
    add (ok5);

    ab = new JButton ("Abbrechen");         // Abbrechenbutton
    // The bottom buttons sit one row below the fifth row plus 15 pixels, at y = 20 + 5*30 + 15 =
    // 185.
    ab.setBounds (195, o + 5 * a + 15, 110, 20);
    ab.addActionListener (this);
    add (ab);

    wider = new JButton ("Widerrufen");
    wider.setBounds (40, o + 5 * a + 15, 110, 20);
    wider.addActionListener (this);
    add (wider);

    // A new Anageo instance is created and started each time this dialog is constructed.
    Anageo ageo = new Anageo ();
    ageo.starten ();
  }

  //-----------------------------------------------------------------------------
  void aktualisieren() // Aktualisieren aller Boxen
  {
    // The method rebuilds all five boxes from the current counts in the Anageo classes and
    // preselects the last, most recently listed entry. For an empty list the index set is -1,
    // which leaves the box without a selection, so the matching Erben method returns early.
    int p, g, k, e, K;

    punkte.removeAllItems ();
    for(int i = 0; i < Anageo.Punkt.anzahl; i++)
      punkte.addItem (((Anageo.Punkt) Anageo.punkt[i]).name);

    p = punkte.getItemCount ();
    punkte.setSelectedIndex (p - 1);

    geraden.removeAllItems ();
    for(int i = 0; i < Anageo.Gerade.anzahl; i++)
      geraden.addItem (Anageo.gerade[i].name);

    g = geraden.getItemCount ();
    geraden.setSelectedIndex (g - 1);

    kreise.removeAllItems ();
    for(int i = 0; i < Anageo.Kreis.anzahl; i++)
      kreise.addItem (Anageo.kreis[i].name);

    k = kreise.getItemCount ();
    kreise.setSelectedIndex (k - 1);

    ebenen.removeAllItems ();
    for(int i = 0; i < Anageo.Ebene.anzahl; i++)
      ebenen.addItem (Anageo.ebene[i].name);

    e = ebenen.getItemCount ();
    ebenen.setSelectedIndex (e - 1);

    kugeln.removeAllItems ();
    for(int i = 0; i < Anageo.Kugel.anzahl; i++)
      kugeln.addItem (Anageo.kugel[i].name);

    K = kugeln.getItemCount ();
    kugeln.setSelectedIndex (K - 1);

    // Circles can be copied only in 2D, planes and spheres only in 3D; the point and line rows
    // stay enabled in both.
    kreise.setEnabled (Geopro.dimension == 2);
    ebenen.setEnabled (Geopro.dimension == 3);
    kugeln.setEnabled (Geopro.dimension == 3);

    ok3.setEnabled (Geopro.dimension == 2);
    ok4.setEnabled (Geopro.dimension == 3);
    ok5.setEnabled (Geopro.dimension == 3);
  }
  //-----------------------------------------------------------------------------
  public void actionPerformed (ActionEvent e)
  {
    // Each OK branch builds the object first and redraws afterwards, so the new object shows up at
    // once.
    Object obj = e.getSource ();

    if(obj == ok1)
    {
      punktErben ();
      Geopro.neuZeichnen ();
    }

    else if(obj == ok2)
    {
      geradeErben ();
      Geopro.neuZeichnen ();
    }

    else if(obj == ok3)
    {
      kreisErben ();
      Geopro.neuZeichnen ();
    }

    else if(obj == ok4)
    {
      ebeneErben ();
      Geopro.neuZeichnen ();
    }

    else if(obj == ok5)
    {
      kugelErben ();
      Geopro.neuZeichnen ();
    }

    else if(obj == wider) Geopro.objektLeiste.widerrufen ();

    else if(obj == ab) setVisible (false);
  }

  //-----------------------------------------------------------------------------
  void punktErben() // Punkt i
  {
    // With no selection, as for an empty list, nothing is copied and no redraw change results.
    if(punkte.getSelectedIndex () < 0) return;

    // This runs before the slot index punktZahl of the current construction is read below.
    Bildtafel.alteKonstruktion ();

    int nr = punkte.getSelectedIndex ();

    String name = ((Anageo.Punkt) Anageo.punkt[nr]).name;
    // An empty name is replaced by "_", so the stored object never gets an empty name.
    if(name.length () == 0) name = "_";

    int dim = Geopro.dimension;
    Anageo.Vektor p = ((Anageo.Punkt) Anageo.punkt[nr]).r;
    String xs = p.x.schreiben (), ys = p.y.schreiben (), zs = "0";
    // In 2D the z coordinate is passed as the text "0".
    if(dim == 3) zs = p.z.schreiben ();

    int f = Geopro.aktRand, s = Geopro.aktStil;
    // The same five-element array is passed by every Erben method.
    int l[] = { 1, 0, 0, 0, 0 };

    // The point is written into Geopro.punkt at the index given by the current construction's
    // punktZahl.
    Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt (100,
        name, xs, ys, zs, f, s, l, 0, 0);
  }

  //-----------------------------------------------------------------------------
  void geradeErben() //  Gerade i
  {
    if(geraden.getSelectedIndex () < 0) return;

    Bildtafel.alteKonstruktion ();

    int nr = geraden.getSelectedIndex ();

    String name = Anageo.gerade[nr].name;
    if(name.length () == 0) name = "_";

    int dim = Geopro.dimension;
    String xs = "", ys = "", zs = "";
    String us = "", vs = "", ws = "";
    String as = "", bs = "", cs = "";

    Anageo.Gerade g = Anageo.gerade[nr];

    // In 2D umwandeln first fills the coefficients a, b, c, and only those are passed; otherwise
    // the line goes as support point and direction vector, with z parts "0" unless dim is 3.
    if(dim == 2)
    {
      g.umwandeln ();
      as = g.a.schreiben (); // Koeffizienten
      bs = g.b.schreiben ();
      cs = g.c.schreiben ();
    }

    else
    {
      Anageo.Vektor p = g.p, v = g.v; // Stuetzvektor und Richtungsvektor

      xs = p.x.schreiben (); // Koordinaten
      ys = p.y.schreiben ();
      zs = "0";
      if(dim == 3) zs = p.z.schreiben ();

      us = v.x.schreiben (); // Koordinaten
      vs = v.y.schreiben ();
      ws = "0";
      if(dim == 3) ws = v.z.schreiben ();
    }

    int f = Geopro.aktRand, d = Geopro.aktDicke, s = Geopro.aktStrich;
    int l[] = { 1, 0, 0, 0, 0 };

    // The 2D call hands over the three coefficient strings, the other call the six point and
    // direction strings, both into the slot given by geradenZahl.
    if(dim == 2) Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade (
        218, name, as, bs, cs, f, d, s, 0, l, 0, 0);

    else
      Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade (
          219, name, xs, ys, zs, us, vs, ws, f, d, s, 0, l, 0, 0);
  }

  //-----------------------------------------------------------------------------
  void kreisErben() // Kreis i
  {
    if(kreise.getSelectedIndex () < 0) return;

    Bildtafel.alteKonstruktion ();

    int nr = kreise.getSelectedIndex ();

    String name = Anageo.kreis[nr].name;
    if(name.length () == 0) name = "_";

    int dim = Geopro.dimension;
    Anageo.Vektor m = Anageo.kreis[nr].m, v = Anageo.kreis[nr].v;
    Anageo.Rational r = Anageo.kreis[nr].r;

    int f = Geopro.aktRand, d = Geopro.aktDicke, s = Geopro.aktStrich, vv = Geopro.aktVoll;
    int l[] = { 1, 0, 0, 0, 0 };

    // Only in 2D is anything stored: koeffizienten fills a, b, c from centre m and radius r, and
    // the circle is written into the Gerade array with code 229 and the fill setting vv.
    if(Geopro.dimension == 2 || dim == 2)
    {
      Anageo.kreis[nr].koeffizienten (m, r);
      Anageo.Rational a = Anageo.kreis[nr].a, b = Anageo.kreis[nr].b, c = Anageo.kreis[nr].c;
      String as = a.schreiben (), bs = b.schreiben (), cs = c.schreiben ();

      Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade (
          229, name, as, bs, cs, f, d, s, vv, l, 0, 0);
    }
  }

  //-----------------------------------------------------------------------------
  void ebeneErben() // Ebene i
  {
    if(ebenen.getSelectedIndex () < 0) return;

    Bildtafel.alteKonstruktion ();

    int nr = ebenen.getSelectedIndex ();

    String name = Anageo.ebene[nr].name;
    if(name.length () == 0) name = "_";

    int dim = Geopro.dimension;
    Anageo.Rational a, b, c, d;
    String as, bs, cs, ds;

    // The plane's normal vector supplies a, b, c and d is its constant term; all four are passed
    // as text.
    a = ((Anageo.Vektor) Anageo.ebene[nr].n).x;
    b = ((Anageo.Vektor) Anageo.ebene[nr].n).y;
    c = ((Anageo.Vektor) Anageo.ebene[nr].n).z;
    d = Anageo.ebene[nr].d;

    as = a.schreiben ();
    bs = b.schreiben ();
    cs = c.schreiben ();
    ds = d.schreiben ();

    // f packs two settings into one number, e.g. aktFlaeche 3 and aktRand 2 give 10*3 + 2 = 32.
    int f = 10 * Geopro.aktFlaeche + Geopro.aktRand, t = Geopro.aktDicke, s = Geopro.aktStrich,
        v = Geopro.aktVoll;
    int l[] = { 1, 0, 0, 0, 0 };

    Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene (
        419, name, as, bs, cs, ds, f, t, s, v, l, 0, 0);
  }

  //-----------------------------------------------------------------------------
  void kugelErben() // Kugel i
  {
    if(kugeln.getSelectedIndex () < 0) return;

    Bildtafel.alteKonstruktion ();

    int nr = kugeln.getSelectedIndex ();

    String name = Anageo.kugel[nr].name;
    if(name.length () == 0) name = "_";

    int dim = Geopro.dimension;
    Anageo.Vektor m = Anageo.kugel[nr].m;
    Anageo.Rational r = Anageo.kugel[nr].r;

    int f = Geopro.aktRand, dd = Geopro.aktDicke, s = Geopro.aktStrich, vv = Geopro.aktVoll;
    int l[] = { 1, 0, 0, 0, 0 };

    // Only in 3D: koeffizienten fills a to d from centre m and radius r, and the sphere is written
    // into the Ebene array with code 429.
    if(Geopro.dimension == 3 || dim == 3)
    {
      Anageo.kugel[nr].koeffizienten (m, r);
      Anageo.Rational a = Anageo.kugel[nr].a, b = Anageo.kugel[nr].b, c = Anageo.kugel[nr].c,
          d = Anageo.kugel[nr].d;
      String as = a.schreiben (), bs = b.schreiben (), cs = c.schreiben (),
          ds = d.schreiben ();

      Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene (
          429, name, as, bs, cs, ds, f, dd, s, vv, l, 0, 0);
    }
  }

}
