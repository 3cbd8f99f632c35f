/* Ziel:
 *    Repraesentiert unbegrenzte und begrenzte Geraden und Kreisbahnen
 *    Stellt Zugriffmethoden auf diese Gebilde zur Verfuegung
 */

class Gerade {
   boolean
      exi = true,          // Falls Gerade existiert
      basis = false;       // ob es eine Basis-Linie ist
   int
      typ;                 // Linientyp

   /* unbegrenzte Geraden: */
   String
      name = "_";          // Name der Geraden
   Vektor3D
      tripel,              // weiterer Geradenpunkt
      richtung;            // Richtungsvektor
   int
      kantennummer = 0;    // Kantennummer der Geraden (falls vorhanden)
   /* begrenzte Geraden: */
   String as, bs, cs, us, vs, ws ;      // Eingabeterme von Zeichenreihen
   double
      von = 0,             // Startwinkel (Kreisbahnen)
      bis = 0,             // Endwinkel (Kreisbahnen)
      wink = 0;            // Differenz von Start- und Endwinkel (Kreisbahnen)
   int
      her1, her2, her3, her4;  // Hergeleitete Objekte (falls vorhanden)
   boolean
      vor = false;
   String
      winkTerm = "90";     // Term des Winkels (Drei-Punkt-Fall)
   double
      radius = 0;          // Radius einer Kreisbahn oder L\"angeneingabe
   double
      winkel = 0;          // Winkel laut Bericht
   Vektor3D
      punkte[] = new Vektor3D[3];  // Punktmenge der Koos. zur Erzeugung von Kreisbögen
   // zusaetzlich bezüglich der begrenzten Geraden:
   int
      farbe,                       // Farbe der Geraden (mit Rand)
      strich = 1,                  // Erscheinung des Strichs der Geraden (mit Rand)
      dicke = 1,                   // Dicke der Geraden (mit Rand)
      voll = 0;                    // Falls die Gerade gefuellt werden soll (mit Rand)
   int[]
      layer = {1,0,0,0,0};         // Layer, auf dem die Gerade liegt
   int
      anzPunkte;                   // Anzahl der Punkte einer Raumkurve
   double
      t = 0.5;
   int
      uhrzeiger = 0,               // ob im/gegen den Uhrzeigersinn zeichnen
      ops = 0;
   boolean
      gefangen = false,            // wenn bereits mit dem Cursor identifiziert
      zug =false;                  // beim Ziehen
   int
      bogenFang = -1;              // zum Finden mit dem Cursor
   boolean
      mitName = false;             // Transformationsgerade mit eigenem Namen?
   // Testliste:
   double
      links = 0, oben = 0,         // Linke (obere) Ecke des Umgebungsrechtecks
      breit = 0, hoch = 0;         // Breite (Hoehe) des Umgebungsrechtecks
   Vektor3D
      punkt = new Vektor3D(0.0, 0.0, 0.0);
   Vektor2D
      ort = new Vektor2D(0, 0),
      sch = new Vektor2D(0, 0);
   double phi = 0.0;               // Drehwinkel

   /* Drei Punkte --> Kreisbogen */
   void bogenDef1(int uhr){
      Vektor3D p = punkte[0], p1 = punkte[1], p2 = punkte[2];  //三个点
      Vektor3D r = Vektor3D.weg(p1, p);             // Hilfsrichtungen     r = p_1 - p
      Vektor3D s = Vektor3D.weg(p2, p);             //                     s = p_2 - p
      Vektor3D t = Vektor3D.vekp(r, s);             // Normalenrichtung    t = r x s
      // Collinear or coincident points give t = 0. In that case nothing is set, and exi and the
      // previous arc values stay as they were.
      if (!Vektor3D.nullv(t)){                      // falls t != 0         t != (0,0,0)
         // Mitte von p und p1:
         Vektor3D m1 = tripel = Vektor3D.mal(0.5, Vektor3D.und(p, p1));
         // r x t lies in the plane of the three points and is perpendicular to p1 - p, so m1 + k*r
         // runs along the perpendicular bisector of p and p1.
         r = Vektor3D.vekp(r, t);                   // r -> r x t
         // Mitte von p und p2:
         Vektor3D m2 = tripel =  Vektor3D.mal(0.5, Vektor3D.und(p, p2));
         s = Vektor3D.vekp(s, t);                   // s -> s x t
         Vektor3D u = Vektor3D.weg(m2, m1);
         Vektor3D w = Vektor3D.vekp(t, s);
         // Solves for tt so that m1 + tt*r also lies on the perpendicular bisector of p and p2. w
         // = t x (s x t) points along p2 - p, so the condition is (m1 + tt*r - m2)·w = 0.
         double tt = Vektor3D.skap(u, w) / Vektor3D.skap(r, w);
         tripel = Vektor3D.und(m1, Vektor3D.mal(tt, r));    // Umkreismittelpunkt
         radius = Vektor3D.norm(Vektor3D.weg(tripel, p));
         richtung = Vektor3D.eins(t);
         // The y difference is taken reversed (centre minus point), unlike x. The arc runs from p
         // to p2; p1 only fixes the circle.
         von = Skalar.startWinkel(p.x - tripel.x, tripel.y - p.y); //计算开始角度
         bis = Skalar.startWinkel(p2.x - tripel.x, tripel.y - p2.y); //计算结束角度
         // For uhr == 0, bis is raised by one full turn if it is below von; otherwise it is
         // lowered by one turn if above. So wink is >= 0 or <= 0. Example: von = 3π/2, bis = π/2
         // and uhr = 0 give bis = 5π/2 and wink = π.
         if (uhr == 0){
            if(bis < von) bis += 2 * Math.PI;
         } else{
            if(bis > von) bis -= 2 * Math.PI;
         }
         wink = bis - von;
         exi = true;
         basis = istBasisLinie(3);
         Geopro.aktLang = Skalar.runde(radius, Geopro.stellen);
      }
   }
   
   /* Mittelpunkt und ein Punkt --> Kreisbogen */
   void bogenDef2(int uhr){
      Vektor3D t = punkte[0];
      Vektor3D p1 = punkte[1];//起始点
      Vektor3D p2 = punkte[2];//终点
      Vektor3D r = Vektor3D.weg(p1, t);       
      Vektor3D s = Vektor3D.weg(p2, t);
      Vektor3D u = Vektor3D.vekp(r, s);       
      // In 2D the test is skipped, so p1, t and p2 on one line still produce an arc. The radius
      // comes from p1 only; p2 only sets the end angle.
      if ((Geopro.dimension == 2) || !Vektor3D.nullv(u)){
         tripel = t;  //Mittelpunkt
         radius = Vektor3D.norm(r);    
         richtung = Vektor3D.eins(u);
         von = Skalar.startWinkel(p1.x - t.x, t.y - p1.y); //角起始点
         bis = Skalar.startWinkel(p2.x - t.x, t.y - p2.y); //角终点
         if (uhr == 0){
            if(bis < von) bis += 2 * Math.PI;       
         } else{
            if(bis > von) bis -= 2 * Math.PI;      
         }
         wink = bis - von;                             // 角差
         exi = true;
         basis = istBasisLinie(3);
         Geopro.aktLang = Skalar.runde(radius, Geopro.stellen);//四舍五入
      }  
   }
   
    /* Kreisbogen mit Endpunkten und Winkel */
   void bogenDef3(int uhr){
      Vektor3D p1 = punkte[0];   //start
      Vektor3D p2 = punkte[1];   //end
      Vektor3D n = Vektor3D.mal(0.5, Vektor3D.und(p1, p2));   //弦的中点
      Vektor3D s = Vektor3D.weg(p2, p1);   //从p1到p2的弦向量
      double a = Vektor3D.norm(s) / 2;//弦长的一半
      winkel = Skalar.termwert(winkTerm);//输入的角度
      double sinus = Math.sin(winkel * Math.PI / 180);//角sin值 
      // a > 0 needs distinct end points. sinus > 1e-10 rejects 0 and 180 degrees, where a / sinus
      // would blow up, and also angles past 180.
      if ((a > 0) && (sinus > 0.0000000001)){
         // h is the distance from the chord midpoint to the centre. It turns negative above 90
         // degrees, which puts the centre on the other side of the chord. Example: chord length 2
         // (a = 1) and winkel 60 give h ≈ 0.577 and radius ≈ 1.155. Winkel 90 gives h = 0, a half
         // circle.
         double h = a / Math.tan(winkel * Math.PI / 180);//n到圆心的距离
         radius = a / sinus;
         // This arc is always placed in the plane with normal (0,0,1), and the centre is offset
         // perpendicular to the chord within that plane.
         richtung = new Vektor3D(0,0,1);
         Vektor3D r = Vektor3D.mal(h, Vektor3D.eins(Vektor3D.vekp(s, richtung)));//法向量
         Vektor3D m = Vektor3D.und(n, r);//圆心
         tripel = m;
         von = Skalar.startWinkel(p1.x - m.x, m.y - p1.y);//起始角度
         bis = Skalar.startWinkel(p2.x - m.x, m.y - p2.y);//结束角度
         if (uhr == 0){
            if(bis < von) bis += 2 * Math.PI; 
         } else{
            if(bis > von) bis -= 2 * Math.PI; 
         }
         wink = bis - von;                                 // Differenz
         exi = true;
         basis = istBasisLinie(2);
         Geopro.aktLang = Skalar.runde(radius, Geopro.stellen);
      }  
   }
   
      /* zwei Punkte --> Halbkreis */
   void bogenDef4(int uhr){
      Vektor3D p1 = punkte[0];//第一个点
      Vektor3D p2 = punkte[1];//第二个点
      Vektor3D r = Vektor3D.weg(p2, p1); //从P1到P2的向量
      double a = Vektor3D.norm(r);      //距离
      if (a > 0.0) {
         Vektor3D m = Vektor3D.mitte(p1, p2);//中点
         radius = a / 2;
         richtung = new Vektor3D(0,0,1);
         tripel = m;
         von = Skalar.startWinkel(p1.x - m.x, m.y - p1.y);        //确定起始角度
         // The end point p2 only fixes centre and radius; bis is derived from von plus a half turn
         // of ±π.
         wink = Math.PI;                    
         if (uhr == 0)                        
            bis = von + wink; 
         else{
            wink = -Math.PI; 
            bis = von + wink; 
         }
         exi = true;
         basis = istBasisLinie(2);
         Geopro.aktLang = Skalar.doubleString(radius);
      }
   }
   
     // Konstruktoren:
   /* Konstruktor fuer Mittelsenkrechte, Winkelhalbierende etc.: */
   Gerade(Vektor3D p, Vektor3D r){
      tripel = p;
      richtung = r;
   }

   /* falls Kugel in Kreis uebergeht: */
   Gerade(Vektor3D m, Vektor3D r, double rad){
      tripel = m;
      richtung = r;
      radius = rad;
   }

   /* Verschiebe und/ oder drehe eine Gerade nur (Kopierkonstruktor): */
   Gerade(Gerade g, Vektor3D s, double winkel, boolean drehen){
      Punkt a = new Punkt(g.tripel);
      Punkt b = new Punkt(Vektor3D.und(g.tripel, g.richtung));
      // Both the anchor and anchor + richtung are moved, and richtung is rebuilt as their
      // difference. A rotation therefore turns the direction, while the shift s cancels out.
      Punkt a1 = new Punkt(a, s, winkel, drehen);
      Punkt b1 = new Punkt(b, s, winkel, drehen);
      tripel = a1.tripel;
      richtung = Vektor3D.weg(b1.tripel, a1.tripel);
   }
   
   /* Schnittgerade zweier Ebenen: */
   Gerade(Ebene e, Ebene f, int m){
      exi = false;
      if (m == 0){
         Vektor3D u = e.normale;
         Vektor3D v = f.normale;
         // A non-zero w = u x v means the planes are not parallel. Otherwise, and also for m != 0,
         // exi stays false.
         Vektor3D w = Vektor3D.vekp(u, v);
         if (!Vektor3D.nullv(w)){
            double r = e.konstante;
            double t = f.konstante;
            // a, b, c are the columns of the matrix with rows w, u, v. Cramer's rule solves w·x =
            // 0, u·x = konstante of e and v·x = konstante of f, which gives the point of the line
            // nearest the origin. d = w·(u x v) = |w|², so it is never zero here.
            Vektor3D a = new Vektor3D(w.x, u.x, v.x);
            Vektor3D b = new Vektor3D(w.y, u.y, v.y);
            Vektor3D c = new Vektor3D(w.z, u.z, v.z);
            Vektor3D s = new Vektor3D(0, r, t);
            double d = Vektor3D.spat(a, b, c);
            double x = Vektor3D.spat(s, b, c);
            double y = Vektor3D.spat(a, s, c);
            double z = Vektor3D.spat(a, b, s);
            tripel = new Vektor3D(x / d, y / d, z / d);
            richtung = Vektor3D.eins(w);
            exi = true;
         }
      }
   }

   /* Gerade Nr. p mit neuen Attributen: */
   Gerade(int p, int f, int s, int v){
      // tripel and richtung are the same objects as those of gerade[p], not copies.
      exi = Geopro.gerade[p].exi;
      tripel = Geopro.gerade[p].tripel;
      richtung = Geopro.gerade[p].richtung;
      farbe = Attribute.defTest(f);
      strich = s;
      voll = v;
   }

   /* leere Gerade: */
   Gerade(){
      exi = false;
      name = "_";
      tripel = new Vektor3D(0.0, 0.0, 0.0);
      richtung = new Vektor3D(0.0, 0.0, 0.0);
      wink = 0;
      // A new empty line takes the five layer flags of the current layer.
      for (int i = 0; i < 5; i++)          // Layerflags vom aktuellen Layer
         layer[i] = Geopro.aktLayer[i];
      bogenFang = -1;
      vor = true;
   }

   /* unbegrenzte Gerade gegeben: */
   Gerade(int t, String s, String as, String bs, String cs, String us
      , String vs, String ws, int f, int d, int e, int v, int[] l, int sx, int sy){
      typ = t;
      name = s;
      this.as = as;        //Term des x-Werts des Ankerpunktes
      this.bs = bs;        //Term des y-Werts des Ankerpunktes
      this.cs = cs;        //Term des z-Werts des Ankerpunktes
      this.us = us;        //Term des x-Werts des Richtungsvektors
      this.vs = vs;        //Term des y-Werts des Richtungsvektors
      this.ws = ws;        //Term des z-Werts des Richtungsvektors
      double a = Skalar.zahl(as), b = Skalar.zahl(bs), c = Skalar.zahl(cs)
         , u = Skalar.zahl(us), w = Skalar.zahl(vs), r = Skalar.zahl(ws);
      tripel = new Vektor3D(a, b, c);      //Ankerpunkt
      richtung = new Vektor3D(u, w, r);    //Richtungsvektor
      farbe = Attribute.defTest(f);
      dicke = d;
      strich = e;
      voll = v;
      // l must hold at least five entries. They are copied element by element, so later changes to
      // l do not reach this line.
      for (int i = 0; i < 5; i++)          // Setze Layerflags
         layer[i] = l[i];
      sch.x = sx;
      sch.y = sy;
      neueWerte();
      konstruktionsSchritt(bericht(t, s), typ);
   }

   /* durch drei Terme gegebene Gerade */
   Gerade(int t, String s, String as, String bs, String cs, int f, int d
      , int e, int v, int[] l, int sx, int sy){
      typ = t;
      name = s;
      this.as = as;        //Term des x-Werts des Ankerpunktes
      this.bs = bs;        //Term des y-Werts des Ankerpunktes
      this.cs = cs;        //Term des z-Werts des Ankerpunktes
      neueWerte();
      farbe = Attribute.defTest(f);
      dicke = d;
      strich = e;
      voll = v;
      for (int i = 0; i < 5; i++)          // Setze Layerflags
         layer[i] = l[i];
      sch.x = sx;
      sch.y = sy;
      konstruktionsSchritt(bericht(t, s), typ);
   }

   /* durch zwei gegebene Objekte P1 und P2 hergeleitete Gerade */
   Gerade(int t, String s, int p1, int p2, int f, int d, int e, int v
      , int[] l, int sx, int sy){
      typ = t;
      name = s;
      her1 = p1;
      her2 = p2;
      if (typ == 212 || typ == 213)        // bei diesen Typen ist der zweite
         kantennummer = her2;              // Herleitungswert die Kantennummer
      farbe = Attribute.defTest(f);
      dicke = d;
      strich = e;
      voll = v;
      for (int i = 0; i < 5; i++)        // Setze Layerflags
         layer[i] = l[i];
      sch.x = sx;
      sch.y = sy;
      neueWerte();
      konstruktionsSchritt(bericht(t, s), typ);
   }

   /* durch drei gegebene Objekte P1, P2 und P3 hergeleitete Gerade */
   Gerade(int t, String s, int p1, int p2, int p3, int f, int d
      , int e, int v, int[] l, int sx, int sy){
      typ = t;
      name = s;
      her1 = p1;
      her2 = p2;
      her3 = p3;
      if (typ == 212 || typ == 213)        // bei diesen Typen ist der zweite
         kantennummer = her2;              // Herleitungswert die Kantennummer
      farbe = Attribute.defTest(f);
      dicke = d;
      strich = e;
      voll = v;
      for (int i = 0; i < 5; i++)          // Setze Layerflags
         layer[i] = l[i];
      sch.x = sx;
      sch.y = sy;
      neueWerte();
      konstruktionsSchritt(bericht(t, s), typ);
   }

   /* dreimal klicken -> einen Kreisbogen machen */
   Gerade(int t, String s, int p1, int p2, int p3, int p4, int f, int d
      , int e, int v, int[] l, int sx, int sy){
      typ = t;
      name = s;
      her1 = p1;
      her2 = p2;
      her3 = p3;
      her4 = p4;
      // p4 is stored both as the fourth source and as the direction flag uhrzeiger.
      uhrzeiger = p4;
      farbe = Attribute.defTest(f);
      dicke = d;
      strich = e;
      voll = v;
      for (int i = 0; i < 5; i++)          // Setze Layerflags
         layer[i] = l[i];
      sch.x = sx;
      sch.y = sy;
      neueWerte();
      konstruktionsSchritt(bericht(t, s), typ);
   }

   /* durch zwei gegebene Objekte P1 und P2 hergeleitete Gerade mit Drehwinkel (in Grad) */
   Gerade(int t, String s, int p1, int p2, int f, int d, int e, int v
      , int[] l, int sx, int sy, double grad){
      typ = t;
      name = s;
      her1 = p1;
      her2 = p2;
      if (typ == 212 || typ == 213)        // bei diesen Typen ist der zweite
         kantennummer = her2;              // Herleitungswert die Kantennummer
      farbe = Attribute.defTest(f);
      dicke = d;
      strich = e;
      voll = v;
      for (int i = 0; i < 5; i++)          // Setze Layerflags
         layer[i] = l[i];
      sch.x = sx;
      sch.y = sy;
      // Degrees are converted to radians before neueWerte() runs. Example: grad = 90 gives phi ≈
      // 1.5708.
      phi = Math.PI / 180 * grad;
      neueWerte();
      konstruktionsSchritt(bericht(t, s), typ);
   }

   /* durch ein gegebenes Objekt P1 hergeleitete Gerade */
   Gerade(int t, String s, int p1, int f, int d, int e, int v, int[] l
      , int sx, int sy){
      typ = t;
      name = s;
      her1 = p1;
      farbe = Attribute.defTest(f);
      dicke = d;
      strich = e;
      voll = v;
      for (int i = 0; i < 5; i++)          // Setze Layerflags
         layer[i] = l[i];
      sch.x = sx;
      sch.y = sy;
      neueWerte();
      konstruktionsSchritt(bericht(t, s), typ);
   }

}
