//-----------------------------------------------------------------------------
class Animation extends Thread
{
  int nr; // Nummer des animierten Objekts

  /**
   * Selects the branch in run: 1101 moves a point along the line it lies on, 1103 rotates a body.
   */
  int art;

  double fak;

  /**
   * Set when a non-endless point run reaches its last step, which ends the loop.
   */
  boolean fertig = false;

  /**
   * This direction flag is shared by all rotations; true gives s = 1 in run, false gives -1.
   */
  static boolean sinn;

  /**
   * Shared on/off flag: each step copies it into the animated object, so clearing it stops every
   * running loop at its next check.
   */
  static boolean animiert;

  //-----------------------------------------------------------------------------
  Animation(int art, int nr, double fak) // Konstruktor
  {
    this.art = art;

    this.nr = nr; // Nummer

    this.fak = fak;

    animiert = true; // Startmarke fuer Animation setzen
  }

  //-----------------------------------------------------------------------------
  void auffrischen() // Bildtafel auffrischen
  {
    // Only riss values 0, 1 and 4 refresh a view; any other value redraws nothing.
    switch (Geopro.riss)
    {
      case 0:
        Geopro.plantafel.auffrischen ();
        break;

      case 1:
        Geopro.bildtafel.auffrischen ();
        break;

      case 4:
        Geopro.bildriss.auffrischen ();
        break;
    }
  }

  //-----------------------------------------------------------------------------
  public void run() // Thread-basierte Animation
  {
    int warte, anzahl;

    Geopro.warteArt = 2;
    // Shows the step delay in seconds, e.g. a delay of 1500 ms is shown as 1.5 s.
    Attribute.dauer.setText (Skalar.runder (Geopro.warte () / 1000., 2) + " s");

    switch (art)
    {
      case 1101: // Punkt auf einer Linie bewegen
        // This local art shadows the field and holds the type of the line the point lies on
        // (her1), which picks the moved parameter and its range below.
        int art = Geopro.gerade[Geopro.punkt[nr].her1].art;

        Geopro.punkt[nr].animiert = true; // Startmarke fuer Animation setzen

        Punkt.nummer = Gerade.nummer = -1;

        Konstruktion.lokal = true;

        switch (Geopro.aktFein)
        {
          case 0:
            anzahl = 100;
            break; // Abstaende der einzelnen Positionen festlegen

          case 1:
            anzahl = 200;
            break;

          case 2:
            anzahl = 500;
            break;

          case 3:
            anzahl = 1000;
            break;

          default:
            anzahl = 500;
        }

        double ss; // bewegter Parameter, wird am Ende wiederhergestellt
        // Types 0, 1 and 3 move t, type 2 and types from 4 up move s; the saved value is restored
        // after the loop.
        if(art != 2 && art < 4) ss = Geopro.punkt[nr].t;
        else ss = Geopro.punkt[nr].s;

        for(int i = 0; Geopro.punkt[nr].animiert && !fertig; i++)
        {
          warte = Geopro.warte ();

          if(art == 2)
          {
            if(Geopro.unendlich) { if(i == anzahl) i = 0; }
            else if(i == anzahl) fertig = true;

            Geopro.punkt[nr].s = i / (anzahl + 0.0);
          }

          else if(art == 1)
          {
            if(Geopro.unendlich) { if(i == anzahl) i = 0; }
            else if(i == anzahl) fertig = true;

            Geopro.punkt[nr].t = 10 * i / (anzahl + 0.0);
          }

          else if(art == 0 || art == 3)
          {
            if(Geopro.unendlich) { if(i == 2 * anzahl) i = 0; }
            else if(i == anzahl) fertig = true;

            // With anzahl 100, t runs from -10 at i = 0 to 10 at i = 100; in endless mode i goes
            // on to 200 (t = 30) before it restarts at -10.
            Geopro.punkt[nr].t = 20 * (i - anzahl / 2) / (anzahl + 0.0);
          }

          else if(art == 4) // Kreis: Schrittweite nach Umfang
          {
            // The step count follows the scaled perimeter, so s = i/U covers 0 to 1 in about U
            // steps; endless mode never resets i here, so s keeps rising past 1.
            double U = 2 * Math.PI * Geopro.gerade[Geopro.punkt[nr].her1].radius * Geopro.faktor;

            if(!Geopro.unendlich && i > U) fertig = true;

            Geopro.punkt[nr].s = i / U;
          }

          else if(art >= 5)
          {
            if(Geopro.unendlich) { if(i == anzahl) i = 0; }
            else if(i == anzahl) fertig = true;

            Geopro.punkt[nr].s = i / (anzahl + 0.0);
          }

          Geopro.konstruktion[Konstruktion.nummer].aufwerten ();
          auffrischen (); // Bild zeichnen

          // Picks up the static flag, so a stop request ends the loop after this step.
          Geopro.punkt[nr].animiert = animiert;

          try
          {
            Thread.sleep (warte); // Animationszeit setzen
          }
          catch(InterruptedException e)
          {
          }
        }

        if(art != 2 && art < 4) Geopro.punkt[nr].t = ss;
        else Geopro.punkt[nr].s = ss;

        // The point is released and the picture recomputed with the restored parameter before
        // lokal is cleared.
        Geopro.punkt[nr].gefangen = false;

        Geopro.konstruktion[Konstruktion.nummer].aufwerten ();
        auffrischen (); // Bild zeichnen

        Konstruktion.lokal = false;

        Geopro.punkt[nr].animiert = false; // Stopmarke fuer Animation setzen
        Geopro.punkt[nr].animation = null;
        break;

      case 1103: // Koerper drehen
        Geopro.koerper[nr].animiert = true; // Startmarke fuer Animation setzen

        Koerper.nummer = -1;

        Konstruktion.lokal = true;

        for(int s = 1; Geopro.koerper[nr].animiert;)
        {
          warte = Geopro.warte ();

          s = sinn ? 1 : -1;

          // One degree per step: e.g. static sinn true and the body's sinn true lower phi by about
          // 0.01745 rad each time.
          if(Geopro.koerper[nr].sinn) Geopro.koerper[nr].phi -= s * Math.PI / 180;

          else Geopro.koerper[nr].phi += s * Math.PI / 180;

          Geopro.konstruktion[Konstruktion.nummer].aufwerten ();
          auffrischen (); // Bild zeichnen

          Geopro.koerper[nr].animiert = animiert;

          try
          {
            Thread.sleep (warte); // Animationszeit setzen
          }
          catch(InterruptedException e)
          {
          }
        }

        // The rotation angle is reset, so the body is drawn unrotated after the animation stops.
        Geopro.koerper[nr].phi = 0;

        Geopro.konstruktion[Konstruktion.nummer].aufwerten ();
        auffrischen (); // Bild zeichnen

        Konstruktion.lokal = false;

        Geopro.koerper[nr].animiert = false; // Stopmarke fuer Animation setzen
        Geopro.koerper[nr].animation = null;
        break;
    }
  }
}
