/*
 * Static numeric helpers for the rest of the program. They solve polynomial equations up to degree
 * three, round doubles and try to show them in exact form, compare against a fixed tolerance, and
 * do integer and modular arithmetic that follows Geopro.modul. They also provide special
 * functions, numeric calculus on formula strings, and the casWert dispatcher. casWert sorts an
 * input line by keyword, hands it to the matching parser class, optionally stores the result in
 * one of Geopro's slots, and builds the answer line. Results and errors also pass through shared
 * statics: korrekt holds an error code and exakt says whether the last formatted value is exact,
 * so both must be read right after the call that set them.
 */
import java.math.BigInteger;
import java.util.StringTokenizer;

/* Wichtige Funktionen und Konstante, 
   die nicht zu einer bestimmten 
   Klasse gehören 
 */

class Skalar { 
  
/* Allgemeine Konstanten */
  
  static boolean exakt = true;
  /**
   * Error code of the last computation; 0 means success. casWert clears it on entry and copies
   * codes from the parser classes into it, for example 32 for a rejected assignment and 16 for an
   * empty function slot. termwert only ever sets it to 1 and never clears it.
   */
  static int korrekt = 0;
  static final char wurz = '\u221A'; // unicode f. √
  /**
   * Absolute tolerance used by klein and, through it, by every "is zero", "is whole" and "equals"
   * test here. Values closer than 1e-10 count as equal whatever their size.
   */
  static final double tol = 1.0e-10;
  /**
   * Fallback denominator in dezimalZahl. For r = 1/7, no power of ten up to 10^6 makes r whole,
   * but 6126120*r = 875160 is whole, and dividing both by their ggt gives "1/7".
   */
  static final long viel = 6126120; // 2^3*3^2*5*7*11*13*17
  static final long dezSchranke = 10001;
  
/* Ausgabe im Controlfenster */
  
  static void ut(String s) {
    System.out.println(s);
  } 
  
/* Wurzel */
  
  static double wurzel(int n, double z) {
    // Only n = 2 and n = 3 are handled; any other n returns 0.
    double r = 0;
    switch (n) {
      case 2: r = Math.sqrt(z);
              break;
      // Math.pow returns NaN for a negative base with exponent 1/3, which is why kubisch takes the
      // cube root of |u| and puts the sign back itself.
      case 3: r = Math.pow(z, 1.0 / 3.0);
              break;
    }
    return r;
  }  
  
  /* Löst kubische Gleichungen 
     a*x^3+b*x^2+c*x+d=0 */
  
  static double[] kubisch(double a, double b, double c, double d) {
    double y, u, v, p, q, ee;
    // Result layout: X[0] is the number of real roots found, X[1..X[0]] are the roots, and the
    // other slots keep Geopro.undef.
    double[] X = new double[4];
    for (int i = 0; i < 4; i++) X[i] = Geopro.undef;
    // A leading coefficient near zero falls back to the quadratic, which returns an array of
    // length 3, or length 2 via linear. Callers must go by X[0], not by the array length.
    if (Skalar.klein(a)) return quadratisch(b, c, d);
    b = b/a;
    c = c/a;
    d = d/a;
    // After dividing by a, the shift x = y - b/3 (ee) removes the square term and leaves the
    // depressed cubic y^3 + p*y + q = 0.
    ee = b/3.0;
    p = c-b*ee;
    q = 2.0*ee*ee*ee-ee*c+d;
    // D1 = (p/3)^3 + (q/2)^2 picks the case. For x^3-6x^2+11x-6: ee = -2, p = -1, q = 0, D1 =
    // -1/27 < 0, so the trigonometric branch runs and yields y = 1, -1, 0, which shifts to x = 3,
    // 1, 2.
    double D1 = p*p*p/27.0+q*q/4.0;
    if (D1 > 0) { // 1 Lösung
      // Cardano's formula for a single real root. For x^3-1: p = 0, q = -1, D1 = 0.25, u = 1, v =
      // 0, so X = {1, 1}.
      u = -q/2.0+wurzel(2, D1);
      v = -q/2.0-wurzel(2, D1);
      if (u > 0) u = wurzel(3, u); else u = -wurzel(3, -u);
      if (v > 0) v = wurzel(3, v); else v = -wurzel(3, -v);
      y = u+v;
      X[0] = 1;
      X[1] = y-ee;
    } else if (D1 < 0) { // 3 reelle Lösungen
      // With three real roots, r = sqrt(-(p/3)^3) and phi = acos(-q/(2r)). The three roots are
      // 2*cbrt(r)*cos((phi+2k*pi)/3) for k = 0, 1, 2.
      double r = wurzel(2, -p*p*p/27);
      double phi = Math.acos(-q/2/r);
      r = 2*wurzel(3, r); 
      double y1 = r*Math.cos(phi/3);
      double y2 = r*Math.cos((phi+2*Math.PI)/3);
      double y3 = r*Math.cos((phi+4*Math.PI)/3);
      X[0] = 3;
      X[1] = y1-ee;
      X[2] = y2-ee;
      X[3] = y3-ee;
    } else { // D1 = 0, 2 reelle Lösungen
      // The test for D1 = 0 is exact, with no tolerance. For y^3-3y+2 (p = -3, q = 2), y1 =
      // -cbrt(8) = -2 is the simple root and y2 = cbrt(1) = 1 is the double root.
      double y1 = -Math.cbrt(4*q);
      double y2 = Math.cbrt(q/2);
      // q near zero together with D1 = 0 means p is zero too: a triple root at -ee, reported once.
      if (Skalar.klein(q)) {
        X[0] = 1;
        X[1] = -ee;
      } else  {
        X[0] = 2;
        X[1] = y1-ee;
        X[2] = y2-ee;
      }
    }
    return X;
  }
  
  /* Löst quadratische Gleichungen 
     a*x^2+b*x+c = 0 */
  
  static double[] quadratisch(double a, double b, double c) {
    // Layout: X[0] is the count, then the roots. For a > 0 they come in ascending order, because
    // (-b-d)/2a is the smaller one.
    double[] X = new double[3];
    double d;
    for (int i = 0; i < 3; i++) X[i] = Geopro.undef;
    if (Skalar.klein(a)) return linear(b, c);
    // D1 is compared with 0 exactly. For x^2-3x+2: D1 = 1, d = 1, roots 1 and 2.
    double D1 = b*b-4*a*c;
    if (D1 < 0) X[0] = 0;
    else if (D1 > 0) {
      X[0] = 2;
      d = wurzel(2, D1);
      X[1] = (-b-d)/(2*a);
      X[2] = (-b+d)/(2*a);
    } else { // D1=0
      X[0] = 1;
      X[1] = -b/(2*a);
    }
    return X;
  }
  
  /* Löst lineare Gleichungen 
     a*x+b = 0 */
  
  static double[] linear(double a, double b) {
    double[] X = new double[2];
    for (int i = 0; i < 2; i++) X[i] = Geopro.undef;
    // When a is near zero the count is 0 and b is not looked at.
    if (Skalar.klein(a)) X[0] = 0;
    else { // a <> 0
      X[0] = 1;
      X[1] = -b/a;
    }
    return X;
  }
  
  /* Berechnet Funktionswert an Stelle x */
  
  static double termwert(String s, double x) {
    // Returns Geopro.undef for an empty string, for a parse or evaluation error reported in
    // f.korrekt, and for any exception.
    double fun = Geopro.undef;
    Funktion f;
    if (s.length() > 0) {
      try {
        f = new Funktion(s); 
        f.psfix = f.umwandeln(); 
        if (f.korrekt == 0) { 
          // Every 'x' in the converted text is replaced by Funktion.tVar before ausrechnen is
          // called with x; the value is read from rResultat only if f.korrekt is still 0.
          f.psfix = f.psfix.replace('x', Funktion.tVar);
          f.ausrechnen(f.psfix, x);
          if (f.korrekt == 0) fun = f.rResultat; else fun = Geopro.undef;
        } else fun = Geopro.undef;
      } catch (Exception ex) {
        fun = Geopro.undef;
      }
    }
    // Failure is also reported through the static korrekt, which callers such as casWert reset
    // themselves.
    if (fun == Geopro.undef) korrekt = 1;
    return fun;
  }
  
  /* s ist Ausdruck in x
     Ausgabe ist f(0) */
  
  static double termwert(String s) {
    // Evaluates an expression at 0; zahl uses it to turn constant text into a number.
    return termwert(s, 0); // f(0)
  }
  
  /* Rundet Zahl */
  
  static String runde(double r, boolean ex) {
    // Formats r as text. With ex set, either the digit count fixed by Funktion.numerisch is used,
    // or dezimalZahl looks for an exact form. Otherwise r is rounded to the chosen digit count,
    // and Java's E notation is turned into a power of ten.
    String s = "";
    int stellen = Geopro.stellen;
    // Funktion.numerisch >= 0 overrides Geopro.stellen as the number of decimals.
    if (Funktion.numerisch >= 0) stellen = Funktion.numerisch;
    if (ex) { // exakter Wert moeglich
      if (Funktion.numerisch >= 0) {
        s = runde(r, Funktion.numerisch);
        // Exact only if rounding to that many decimals lost nothing within tol.
        exakt = klein(r-zahl(s));
      }
      else s = dezimalZahl(ex, r);
    }
    else { // r gerundet
      if (klein(r)) {s = "0"; exakt = true;}
      else {
        String rs = ""+r;
        // Double.toString uses E notation for very large or small magnitudes. For example, with at
        // least one decimal, 2.5E-5 gives mantissa "2.5" and exponent "-5", which becomes "2.5"
        // plus a separator and "10^-5" when Geopro.form is 0.
        if (rs.contains("E")) {
          int i = rs.indexOf("E");
          String gs = rs.substring(0, i); // Mantisse
          String es = rs.substring(i+1); // Exponent
          String ggs = runde(Skalar.zahl(gs), stellen); // Runden
          exakt = klein(Skalar.zahl(gs)-Skalar.zahl(ggs)); // Anzeige exakt ?
          // A mantissa of 1 is dropped entirely and a mantissa of -1.0 keeps only the sign, so
          // 1.0E20 prints as a bare power of ten.
          if (ggs.equals("1") || ggs.equals("1.0")) ggs="";
          else if (gs.equals("-1.0")) ggs="-";
          else ggs = ggs+"\u00B7";
          // Geopro.form selects caret text (0), HTML superscript (1) or braced exponent (2).
          switch (Geopro.form) {
            case 0 : s = ggs+"10^"+es; break;
            case 1 : s = ggs+"10<sup>"+es+"</sup>"; break;
            case 2 : s = ggs+"10^{"+es+"}";break;
          }  
        }
        else {exakt = klein(runder(r, stellen)-r); s= runde(r, stellen);}
      }
    }
    return s;
  }
  
  /**
   * Reads the number after '_' when the string splits into exactly two '_' tokens, so "a_3" gives
   * 3. Otherwise it returns 0, and a non-numeric second token throws NumberFormatException.
   */
  static int index(String s) {
    int ind = 0;
    StringTokenizer st = new StringTokenizer(s, "_");
    int n = st.countTokens();
    if (n == 2) {st.nextToken(); ind = Integer.parseInt(st.nextToken());}
    return ind;
  }
  
  /**
   * Counterpart of index: returns the part before '_' for a two-token string, and otherwise the
   * whole string.
   */
  static String input(String s) {
    String ss = s;
    StringTokenizer st = new StringTokenizer(s, "_");
    int n = st.countTokens();
    if (n == 2) ss = st.nextToken();
    return ss;
  }
  
  /* Berechnet den Ausdruck s und liefert das Ergebnis als String;
     bei einer Zuweisung wird das Ergebnis als Zahl, Vektor 
     oder Funktion gespeichert
   */
  
  static String casWert(String s, boolean ex, boolean mitComplex, boolean mitEingabe) {
    // Clearing korrekt and Funktion.numerisch at the start keeps error codes and digit settings
    // from the previous input out of this one.
    korrekt = 0;
    Funktion.numerisch = -1;
    Boolean zerlegt = Geopro.zerlegt;
    int form = Geopro.form;
    // The kompakt setting picks the spacing, multiplication sign and fraction bar that later
    // Multinom, Bruchterm and Faktoren output uses.
    if (Geopro.kompakt) Multinom.blk = ""; else Multinom.blk = " ";
    if (Geopro.kompakt) Multinom.pkt = ""; else Multinom.pkt = "·";
    if (Geopro.kompakt) Multinom.bruchstrich = "//"; else Multinom.bruchstrich = " // ";
    // Further art values: 4 and 9 for matrix results, 11 for equation systems, which are printed
    // with the arrow. typ 0 is a plain value, 1 comes from GZ and 2 from RZ.
    int typ = -1, art = -1; // art: Zahl=1, Vek=2/3, Funk=10; typ: Complex=3
    String resultat = Geopro.falsch;
    String genau = " = "; // exakter Wert
    String fast = " \u2248 "; // annaehernder Wert
    String folgt = " ==> ";
    String gleich = genau;
    boolean zuweisung = false;
    char z = ' ';
    int nr = 0; // Speichernr. f..z, F..J oder U..Z
    double r = 0;
    Vektor v = new Vektor(); // Vektor-Memory
    boolean ageo = false;
    if (s.length() > 0) {
      Anageo ag = new Anageo();
      int index = 0;
      do { // ageo-Analyse: s muss anfangen mit Schlüssel:
        // The text before the first '(' is compared case-insensitively with
        // Anageo.schluessel[0..Anageo.anz] inclusive. The first match passes the whole input to
        // Anageo.interpretieren and skips every other branch.
        int ka1 = s.indexOf('(');
        if (ka1 >= 0) {
          String sch = s.substring(0,ka1).trim().toLowerCase();
          if (sch.equals(Anageo.schluessel[index].toLowerCase())) {
            ageo = true;       
            resultat = ag.interpretieren(s, index);
          }
        }
        index++;
      } while (index <= Anageo.anz && !ageo);
      if (!ageo) { // keine ageo-Funktion
        Anageo.fehler = 1; //keine ageo-Fkt
        try {
          // StringTokenizer treats AlgebraFenster.zuweisung as a set of delimiter characters. An
          // assignment is recognised only if exactly two parts result and the right part is one
          // character; the left part then becomes the expression s.
          if (s.contains(AlgebraFenster.zuweisung)) {
            StringTokenizer st;
            st = new StringTokenizer(s, AlgebraFenster.zuweisung);
            if (st.countTokens() == 2) {
              s = st.nextToken().trim();
              String rechts = st.nextToken().trim();
              if (rechts.length() == 1) {
                z = rechts.charAt(0);
                // Letters a..e are marked as assignments but rejected with 32. For example 'h'
                // gives number slot nr = 2, 'G' gives function slot 1, and 'V' gives vector slot
                // 1.
                if (z>='a' && z<='e') {zuweisung = true; korrekt = 32;} // dm-Eingaben
                if (z >= 'f' && z <= 'z') { // kleinbuchstaben
                  nr = z-'f'; art = 1; zuweisung = true;
                } else if (z >='F' && z<='J') { // freie Funktionen
                  nr = z-'F'; art = 10; zuweisung = true;
                } else if (z >= 'U' && z <= 'Z') { // freie Vektoren
                  nr = z-'U'; zuweisung = true;;
                } else korrekt = 32;
              }
            }
          }
          // The branches test substrings in order and the first hit wins. An input containing both
          // "Diff" and "Simp" goes to Ableitung, and "Dif" or "Int" reach the Bruchterm branch
          // only when "Diff" and "Intf" are absent.
          if (s.contains("Prim")) { // ganze Zahl
            Bruch b = Bruch.bruch(s);
            if (Bruch.korrekt == 0) resultat = Bruch.aus(b, form, false);
            else korrekt = Bruch.korrekt;
          } else if (s.contains("If")) { // ganze Zahl
            Bruch b = Bruch.bruch(s);
            if (Bruch.korrekt == 0) resultat = Bruch.aus(b, form, false);
            else korrekt = Bruch.korrekt;
          } else if (s.contains("Pfz")) { // ganze Zahl
            Bruch b = Bruch.bruch(s);
            if (Bruch.korrekt == 0) {
              BigInteger Z = b.z;
              BigInteger N = b.n;
              // A whole number is factored directly. A fraction has its numerator and denominator
              // factored separately and joined with the current fraction bar.
              if (N.compareTo(BigInteger.ONE) == 0) { // n=1
                resultat = Bruch.pfz(Z, true);
              } else {
                String zs = Bruch.pfz(Z,false);
                String ns = Bruch.pfz(N,false);
                resultat = zs+Multinom.blk+Multinom.bruchstrich+Multinom.blk+ns;
              }
            }else korrekt = Bruch.korrekt;
          } else if (s.contains("GZ")) { // ganze Zahl
            Bruch b = Bruch.bruch(s);
            if (Bruch.korrekt == 0) {
              art = 1; typ=1;
              resultat = Bruch.aus(b,form,true);
              // The modulus note is left off when the input mentions GF.
              if (Geopro.modul > 1 && !s.contains("GF")) resultat = resultat+" (mod "+Geopro.modul+")";
            } else korrekt = Bruch.korrekt; 
          } else if (s.contains("RZ")) { // reelle Zahl
            Dezimal d = Dezimal.dezimal(s);
            if (d.korrekt == 0) {
              art = 1; typ = 2;
              resultat = Dezimal.aus(d);
              exakt = d.exakt;
            } else korrekt = d.korrekt; 
          } else if (s.contains("CZ")) { // komplexe Zahl
            Complex c = Complex.komplex(s);
            if (Complex.korrekt == 0) {
              art = 1; typ = 3;
              resultat = Complex.aus(c);
            } else korrekt = Complex.korrekt; 
          } else if (s.contains("Poly")) { // Polynom
            Multinom a = Multinom.multipoly(s);
            if (Multinom.korrekt == 0) {
              resultat = Multinom.aus(a, zerlegt.booleanValue(), form);
              if (Geopro.modul > 1) resultat = resultat+" (mod "+Geopro.modul+")";
            } else korrekt = Multinom.korrekt;
          } else if (s.startsWith("Var")) { // VarWahl
            // Only the exact six-character form Var(c) is accepted. Letters f..z become
            // Multinom.arg; any other letter answers "x" without changing arg.
            if (s.length() == 6) { // Var(a)-Var(z)
              if (s.charAt(3) == '(' && s.charAt(5) == ')') {
                char c = s.charAt(4);
                if (c < 'f' || c > 'z') resultat = "x"; 
                else {
                  Multinom.arg = c;
                  resultat = ""+c;
                }
              } 
            }
          } else if (s.contains("Null")) { // Nullstellenberechnung
              Bruchterm a = Bruchterm.bruchpoly(input(s)); 
              if (Bruchterm.korrekt == 0) {
                Faktoren f = Faktoren.faktorisierung(a.zaehlerPoly, true);
                int ind = index(s);
                if (ind > 0) resultat = Faktoren.nullAusIndex(f, mitComplex, ind);
                else resultat = Faktoren.nullAus(f, mitComplex);
              } else korrekt = Bruchterm.korrekt;
          } else if (s.contains("Löse") && s.contains("=")) { 
            String as, bs, cs;
            StringTokenizer st;
            // For a system, the text between the first '(' and the first ')' is split at commas.
            // Two or three parts are needed and the first two must contain '='. An incomplete
            // system gives 39, and a ')' before '(' gives 1.
            if (s.contains(",")) { 
              int ka = s.indexOf('(');
              int kz = s.indexOf(')');
              if (kz > ka) {
                String ss = s.substring(ka+1, kz);
                st = new StringTokenizer(ss, ",");
                as = ""; bs = ""; cs = "";
                boolean ok = false;
                int n = st.countTokens();
                if (n == 2 || n == 3) {
                  switch (n) {
                    case 2: as = st.nextToken();
                            bs = st.nextToken();
                            if (as.contains("=") && bs.contains("=")) ok = true;
                            break;
                    case 3: as = st.nextToken();
                            bs = st.nextToken();
                            cs = st.nextToken();
                            if (as.contains("=") && bs.contains("=")) ok = true;
                            break;
                  }
                }
                if (ok) {
                  switch (n) {
                    case 2: Multinom a = Multinom.multipoly(as);
                            Multinom b = Multinom.multipoly(bs);
                            resultat = Multinom.loeseSystem2(a, b);
                            break;
                    case 3: a = Multinom.multipoly(as);
                            b = Multinom.multipoly(bs);
                            Multinom c = Multinom.multipoly(cs);
                            resultat = Multinom.loeseSystem3(a, b, c);
                            break;
                  }
                  // art 11 makes the output use the arrow instead of " = ".
                  art = 11;   
                } else korrekt = 39; // nicht komplett
              } else korrekt = 1;
            } else {            
              // A single equation takes the same path as Null: the numerator polynomial is
              // factored and its zeros are listed, all of them or only the one chosen by the "_n"
              // index.
              Bruchterm a = Bruchterm.bruchpoly(input(s)); 
              if (Bruchterm.korrekt == 0) {
                Faktoren f = Faktoren.faktorisierung(a.zaehlerPoly, true);
                int ind = index(s);
                if (ind > 0) resultat = Faktoren.nullAusIndex(f, mitComplex, ind);
                else resultat = Faktoren.nullAus(f, mitComplex);
              } else korrekt = Bruchterm.korrekt;
            }
          } else if (s.contains("Diff")) { // Ableitung
            Ableitung b = Ableitung.ableitung(s);
            String as = b.term;
            if (Ableitung.korrekt == 0) {resultat = as; art = 10;}
            else korrekt = Ableitung.korrekt;
          } else if (s.contains("Intf")) { // Integralfunktion
            Integral b = Integral.integral(s);
            String as = b.term;
            if (Integral.korrekt == 0) {resultat = as; art = 10;}
            else korrekt = Integral.korrekt;
          } else if (s.contains("Faktor")) { // Bruchterm faktorisieren
              Bruchterm a;
              a = Bruchterm.bruchpoly(s);
              if (Bruchterm.korrekt == 0) {
                // With a denominator of one, only the numerator is factored; otherwise numerator
                // and denominator are factored separately and joined by the fraction bar.
                if (Uninom.eins(a.nennerPoly)) {
                  resultat = Faktoren.aus(Faktoren.faktorisierung(a.zaehlerPoly, false), true);
                } else {
                  resultat = Faktoren.aus(Faktoren.faktorisierung(a.zaehlerPoly, false), false)+
                             Multinom.bruchstrich+
                             Faktoren.aus(Faktoren.faktorisierung(a.nennerPoly, false), false);
                  if (Geopro.modul > 1) resultat = resultat+" (mod "+Geopro.modul+")";
                }
                exakt = true;
                art = 10;
              } else korrekt = Bruchterm.korrekt;
          } else if (s.contains("Simp") || 
                     s.contains("Zae") ||
                     s.contains("Nen") || 
                     s.contains("Div") ||
                     s.contains("Mod") ||
                     s.contains("Ggt") ||
                     s.contains("Kgv") ||
                     s.contains("Eval") ||
                     s.contains("Dif") ||
                     s.contains("Int")) { // Bruchterm zerlegen
            Bruchterm a = Bruchterm.bruchpoly(s);
            if (Bruchterm.korrekt == 0) { 
              resultat = Bruchterm.aus(a, zerlegt.booleanValue(), form);
              if (Geopro.modul > 1) resultat = resultat+" (mod "+Geopro.modul+")";
              // A numeric result is evaluated again from its own text with termwert, so that an
              // assignment can store it as a number (art 1).
              if (Bruchterm.zahl(a)) {
                r = termwert(resultat);
                art = 1;
              } else {
                art = 10;
              }
            } else korrekt = Bruchterm.korrekt;
          } else if (s.equals("F")) { // freie Funktionen
            // A bare F..J returns the stored function term 0..4; an empty slot gives error 16.
            if (Geopro.funkTerm[0].length() > 0) resultat = Geopro.funkTerm[0];
            else korrekt = 16;
          } else if (s.equals("G")) { 
            if (Geopro.funkTerm[1].length() > 0) resultat = Geopro.funkTerm[1];
            else korrekt = 16;
          } else if (s.equals("H")) { 
            if (Geopro.funkTerm[2].length() > 0) resultat = Geopro.funkTerm[2];
            else korrekt = 16;
          } else if (s.equals("I")) { 
            if (Geopro.funkTerm[3].length() > 0) resultat = Geopro.funkTerm[3];
            else korrekt = 16;
          } else if (s.equals("J")) { 
            if (Geopro.funkTerm[4].length() > 0) resultat = Geopro.funkTerm[4];
            else korrekt = 16;
          } else { // dm-Eingabe direkt
            Funktion f = new Funktion(s); 
            f.psfix = f.umwandeln(); // rechter Funktionsteil
            if (f.korrekt == 0) {
              // When assigning to a function slot (art 10), text that still contains x is kept as
              // the function term instead of being evaluated.
              if (f.psfix.contains("x") && art == 10) {resultat = s; exakt=true;}
              else {
                // ausrechnen returns the result's dimension: 1 number, 2 or 3 vector, 4 matrix, 9
                // the DreiBein case.
                int dim = f.ausrechnen(f.psfix, 0);
                if (f.korrekt == 0) {
                  int st = Geopro.stellen;
                  if (Funktion.numerisch >= 0) st = Funktion.numerisch;
                  switch (dim) {
                    case 1: // Zahl
                    typ = 0; // Wert 
                    r = f.rResultat;
                    resultat = runde(r, ex); 
                    // The formatted text is read back as a fraction, π or e value. If that matches
                    // r within tol, the display counts as exact; for example 0.5 becomes "1/2",
                    // which reads back as 0.5.
                    double rr = bruchzahl(resultat);
                    if (!exakt) exakt = klein(rr-r); // exakter Wert
                    art = 1;
                    break;
                    case 2: // Vektor
                    case 3: // Vektor
                    v = f.vResultat;
                    resultat = Vektor.bruchKlaus(v, st);
                    exakt = true;
                    art = dim;
                    break;
                    case 4: // Matrix
                    case 9: // DreiBein
                    Matrix m = f.mResultat;
                    resultat = Matrix.bruchKlaus(m, st); 
                    exakt = true;
                    art = dim; 
                    break;
                  }
                } else {
                  korrekt = f.korrekt; 
                  resultat = Geopro.falsch;
                }
              }
            } else {
              korrekt = f.korrekt; 
              resultat = Geopro.falsch;
            }
          }
        } catch (Exception e) {
          resultat = Geopro.falsch;
        }
        // A value is stored only when no error was recorded, and the slot kind depends on art.
        // Anything else, or an earlier error, turns the answer into Geopro.falsch with code 32.
        if (zuweisung) { // Ergebnis zuweisen
          if (korrekt == 0) {
            switch (art) {
            case 1: // Zahl
            // nr 3 is the letter i, so a complex result (typ 3) cannot be stored there.
            if (typ >= 3 && nr == 3) {resultat = Geopro.falsch; break;}
            // The slot keeps typ and the left-hand expression text, not only its value.
            Geopro.zahlterm[nr] = new Zahlterm(typ, s);
            break;
            case 2: // Vektor
            case 3:
            Geopro.vekwert[nr] = v;
            Geopro.vekTerm[nr] = resultat;
            break;
            case 10: // Funktion
            Geopro.funkTerm[nr] = resultat;
            // Unless the algebra window runs alone, the matching text field in Attribute.ft is
            // updated as well.
            if (!Geopro.algebraFenster.solo) Attribute.ft[nr].setText(resultat);
            break;
            default:
            resultat = Geopro.falsch; 
            korrekt = 32;
            break;
            }
          } else {
            resultat = Geopro.falsch; 
            korrekt = 32;
          }
        }
        genau = " = ";
        // Without mitEingabe the bare result or Geopro.falsch is returned. With it, the input is
        // echoed, followed by " = ", the approximation sign or the arrow, plus a degree sign when
        // Funktion.mitGrad is set.
        if (mitEingabe) {
          // A failure is detected by searching the result text for Geopro.falsch, and the message
          // for korrekt is appended.
          boolean fehlerhaft = resultat.contains(Geopro.falsch);
          if (exakt) gleich = genau; else gleich = fast; 
          if (zuweisung) { // Zuweisung
            if (fehlerhaft) 
              resultat = s+" "+AlgebraFenster.zuweisung+" "+z+" "+Geopro.falsch+" ("+AlgebraFenster.fehler(korrekt)+")";
            else {
              resultat = s+" "+AlgebraFenster.zuweisung+" "+z+gleich+resultat;
              if (Funktion.mitGrad) resultat = resultat+Geopro.grad; // Winkel in Grad
            }
          } else { // keine Zuweisung
            if (fehlerhaft) resultat = s+" "+Geopro.falsch+" ("+AlgebraFenster.fehler(korrekt)+")"; // falsch
            else {
              if (art == 11) resultat = s+folgt+resultat;
              else resultat = s+gleich+resultat;
              if (Funktion.mitGrad) resultat = resultat+Geopro.grad; // Winkel in Grad
            }
          }
        } 
      }
    }
    return resultat;
  }
  
  /* laueft ueber alle Variablen in Geopro.varterm
     und liefert den index, an dem c steht 
     -1: nicht gefunden */
  
  static int termindex(char c) {
    // The loop does not stop early, so the last matching position wins. 'x' is never matched.
    int index = -1;
    for (int i = 0; i < Geopro.varzahl; i++) { 
      if (c == Geopro.varterm.charAt(i) && c != 'x') index = i; 
    }
    return index; // -1 => nicht gefunden
  } 
  
  /* Liefert true, wenn String eine Zahl ist */
  
  static boolean istZahl(String s) {
    // Depends on zahl returning exactly Geopro.undef on failure.
    if (zahl(s) != Geopro.undef) return true;
    return false;
  }
  
  /* Liefert Wert des Bruches */
  
  static double bruchzahl(String s) {
    // Empty text gives 0. A single character is looked up as a stored value or constant, or parsed
    // as a digit. Longer text is read as a single fraction or a plain double, with no expression
    // evaluation.
    double r = Geopro.undef; 
    int l = s.length();
    if (l == 0) r = 0;
    else if (l == 1) { // Buchstabe oder Ziffer
      char e = s.charAt(0);
      switch (e) {
        case '@': r = Geopro.lWert; break;
        case 'a': r = Geopro.aWert; break;
        case 'b': r = Geopro.bWert; break;
        case 'c': r = Geopro.cWert; break;
        case 'd': r = Geopro.dWert; break;
        case 'e': r = Math.exp(1); break;
        // This character maps to a random whole number from -10 to 10: runde of a value in [0, 20)
        // gives 0..20, and 10 is then subtracted.
        case '\u00AE': r = Skalar.runde(20*Math.random())-10; break;
        // f..z map to zahlterm slots 0..20, so 'x' also reads slot 18, and the Greek letters below
        // use slots 21..28.
        case 'f': r = Geopro.zahlterm[0].r; break;
        case 'g': r = Geopro.zahlterm[1].r; break;
        case 'h': r = Geopro.zahlterm[2].r; break;
        case 'i': r = Geopro.zahlterm[3].r; break;
        case 'j': r = Geopro.zahlterm[4].r; break;
        case 'k': r = Geopro.zahlterm[5].r; break;
        case 'l': r = Geopro.zahlterm[6].r; break;
        case 'm': r = Geopro.zahlterm[7].r; break;
        case 'n': r = Geopro.zahlterm[8].r; break;
        case 'o': r = Geopro.zahlterm[9].r; break;
        case 'p': r = Geopro.zahlterm[10].r; break;
        case 'q': r = Geopro.zahlterm[11].r; break;
        case 'r': r = Geopro.zahlterm[12].r; break;
        case 's': r = Geopro.zahlterm[13].r; break;
        case 't': r = Geopro.zahlterm[14].r; break;
        case 'u': r = Geopro.zahlterm[15].r; break;
        case 'v': r = Geopro.zahlterm[16].r; break;
        case 'w': r = Geopro.zahlterm[17].r; break;
        case 'x': r = Geopro.zahlterm[18].r; break;
        case 'y': r = Geopro.zahlterm[19].r; break;
        case 'z': r = Geopro.zahlterm[20].r; break;
        case '\u2020': r = Funktion.tWert; break;
        case '\u03B1': r = Geopro.zahlterm[21].r; break; // alpha
        case '\u03B2': r = Geopro.zahlterm[22].r; break; // beta
        case '\u03B3': r = Geopro.zahlterm[23].r; break; // gamma
        case '\u03B4': r = Geopro.zahlterm[24].r; break; // delta
        case '\u03B5': r = Geopro.zahlterm[25].r; break; // epsilon
        case '\u03C6': r = Geopro.zahlterm[26].r; break; // phi
        case '\u03BC': r = Geopro.zahlterm[27].r; break; // mu
        case '\u03C3': r = Geopro.zahlterm[28].r; break; // sigma
        case '\u03C0': r = Math.PI; break;
        default:
          try {
        r = Double.parseDouble(s);
          } catch (Exception ex) {
        r = Geopro.undef;
          }
        }
    } else {
      // Only one '/' is read as a fraction; a zero denominator gives undef. The numerator is read
      // as a number of its own, so "π/2" gives π/2; a non-numeric denominator throws here.
      StringTokenizer st = new StringTokenizer(s, "/");
      if (st.countTokens() == 2) { // Bruch
        double z = bruchzahl(st.nextToken());
        double n = Double.parseDouble(st.nextToken());
        if (klein(n)) r = Geopro.undef; 
        else r = z/n;
      } else if (st.countTokens() == 1) { // Zahl
        try {
          r = Double.parseDouble(s);
        } catch (Exception ex) {
          r = Geopro.undef;
        }
      } else r = Geopro.undef;
    }
    return r;
  }
  
  /* Liefert reelle Zahl */
  
  static double zahl(String zs) {
    double r = Geopro.undef;
    String s = zs;
    // A leading '.' gets a 0 in front, so ".9" reads as 0.9.
    if (s.length() > 0 && s.charAt(0) == '.') s = "0"+s; // .9 -> 0.9
    int l = s.length();
    if (l == 0) r = 0;
    else if (l == 1) { // Buchstabe 
      char e = s.charAt(0);
      switch (e) {
        case 'a': r = Geopro.aWert; break;
        case 'b': r = Geopro.bWert; break;
        case 'c': r = Geopro.cWert; break;
        case 'd': r = Geopro.dWert; break;
        case 'e': r = Math.exp(1); break;
        case '\u00AE': r = Skalar.runde(20*Math.random())-10; break;
        case '\u03C0': r = Math.PI; break;
        default:
          try {
        // Unlike bruchzahl, other single characters and longer text go through termwert, so
        // expressions are evaluated. A failure there sets the static korrekt to 1.
        r = termwert(s); // auch 1.5, 1e-2 moeglich
          } catch (Exception ex) {
        r = Geopro.undef;
          }
        }
    } else {
      StringTokenizer st = new StringTokenizer(s, "/");
      if (st.countTokens() == 2) { // Bruch
        // Each side of a single '/' is evaluated as an expression, and a denominator near zero
        // gives Geopro.undef.
        double z = termwert(st.nextToken());
        double n = termwert(st.nextToken());
        if (klein(n)) r = Geopro.undef; 
        else r = z/n;
      } else if (st.countTokens() == 1) { // Zahl
        try {
          r = termwert(s);
        } catch (Exception ex) {
          r = Geopro.undef;
        }
      } else r = Geopro.undef;
    }
    return r;
  }
  
  /* Test, ob Wert undef ist */
  
  static boolean unkorrekt(double r) {
    // A tolerance comparison, so values within 1e-10 of Geopro.undef also count as undefined.
    return klein(r-Geopro.undef);
  }
  
  /* Rundet Zahl, falls keine ganze Zahl, als String
     oder liefert ganze Zahl
   */
  
  static String dezimalZahl(boolean ex, double r) {
    // Tries, in order: whole number, root of a whole number, fraction with denominator 10^k or
    // viel, multiple of π, multiple of π/24, multiple of e, and finally a rounded decimal. The
    // exact forms are tried only when ex is set; exakt records whether an exact form was returned.
    if (klein(r-Geopro.undef)) {
      return Geopro.falsch; // falsch
    }
    else if (klein(r-Geopro.undef)) { // wird nie aufgerufen
      return "ƒ";
    }
    else {
      exakt = false;
      if (ganz(r)) {exakt=true; return Long.toString(Skalar.Runde(r));} // eine Zahl
      else if (ex && ganz(r*r)) { // ganze Zahl im Radikanden
        long n = Skalar.Runde(r*r);
        double nn = 1;
        String s = ""+(wurz+n);
        for (int i = 1; i*i < n; i++) {
          nn = n/(1.0*i*i); 
          if (ganz(nn)) {
            if (i > 1) s = i+""+wurz+Math.round(nn);
            else s=""+wurz+Math.round(nn);
          }
        }
        if (r < 0) s = "-"+s;
        exakt=true;
        return s;
      } else {
        long g = 1, n = 1;
        double zz = r;
        int i = 1;
        // Scales by 10, 100, ... up to 10^6 until r becomes whole; for example 0.375 becomes 375
        // over 1000, which reduces by 125 to 3/8.
        while (!ganz(zz) && i <= 6) {
          n *= 10; i++; zz = n*r;
        }
        if (!ganz(zz)) {n = viel; zz = n*r;}
        if (ex && ganz(zz)) { // rationale Zahl
          long z = Skalar.Runde(zz);
          g = ggt(z, n);
          z = z/g; n = n/g;
          // Java's % keeps the dividend's sign, so ggt can come back negative. For r = -0.375,
          // ggt(-375, 1000) = -125 gives 3 over -8, and the flip makes it -3/8 with a positive
          // denominator.
          if (g < 0) {
            z = -z; n = -n;
          }
          exakt = true;
          return Long.toString(z)+"/"+Long.toString(n);
        } else { // dec
          double rp = r/Math.PI;
          double pr = r/(Math.PI/24);
          double re = r/Math.E;
          // For example r = 2π gives rp = 2 and "2π"; rp = 1 gives just "π".
          if (ex && ganz(rp)) { // r*Pi
            int np = Skalar.runde(rp);
            exakt = true;
            if (np == 1) return "\u03C0";
            else return np+"\u03C0";
          } else if (ex && ganz(pr)) { // Pi/n
            // pr whole means r is a whole multiple of pi/24; pr/24 reduced by their gcd gives the
            // fraction, e.g. r = pi/6 gives pr = 4 and "π/6", r = 3pi/4 gives pr = 18 and "3π/4".
            int np = Skalar.runde(pr); g = Math.abs(ggt(np, 24));
            exakt = true;
            return (np == g ? "" : ""+np/g)+"\u03C0/"+24/g;
          } else if (ex && ganz(re)) { // r*e
            int ne = Skalar.runde(re);
            exakt = true;
            if (ne == 1) return "e";
            else return ne+"e";
          } else if (ex && ganz(r*r) && !klein(r)) { // dec. mit Wurz
            exakt = true;
            if (r < 0) return "-"+wurz+Long.toString(Skalar.Runde(r*r));
            else return ""+wurz+Long.toString(Skalar.Runde(r*r));
          } else return runde(r, Geopro.stellen);
        }
      }
    }
  }
  
  /* ganze Zahl genau, gerundet drei Stellen */
  
  static String doubleString(double r) {
    // Whole numbers are shown exactly; everything else is rounded to three decimals.
    if (ganz(r)) return ""+Skalar.Runde(r);
    else return runde(r, 3);
  }
  
  /* Prüft, ob Zahl nahe bei 0 */
  
  static boolean klein(double r) {
    // The test is absolute, not relative to the size of r.
    if (Math.abs(r)<tol) return true;
    return false;
  }
  
  /* Prüft, ob kleiner in Double */
  
  static boolean kleiner(double a, double b) {
    // Means a <= b with tolerance.
    if (klein(a-b) || a < b) return true;
    return false;
  }
  
  /* Rundet eine reelle Zahl zurück */
  
  static double runder(double r, int s) {
    double rr = 0;
    // Scales, rounds and scales back: r = 2.34567, s = 2 gives round(234.567) = 235, then 2.35.
    // Whole r or s = 0 uses the int rounding.
    if (ganz(r) || s == 0) rr = runde(r); else rr = (double)Math.round(Math.pow(10, s)*r)/Math.pow(10, s);
    return rr;
  }
  
  static String runde(double r, int s) {
    String rr = ""; // Dezimalzahl
    // Same rounding as runder, but returns Java's text for the double, so 2.35 prints as "2.35"
    // and a whole value prints without a decimal point.
    if (ganz(r) || s == 0) rr = ""+Skalar.runde(r); else rr = ""+(double)Math.round(Math.pow(10, s)*r)/Math.pow(10, s);
    return rr;
  }
  
  /* Rundet eine reelle Zahl */
  
  static int runde(double r) {
    double rr;
    // Rounds half away from zero: -2.5 becomes (int)(-3.0) = -3, and -2.4 becomes (int)(-2.9) =
    // -2. The int cast caps values beyond the int range.
    if (r < 0) rr = r-1;
    else rr = r;
    return (int)(rr+0.5);
  }
  
  /* Rundet eine reelle Zahl zur nächsten ganzen Zahl als long */
  
  static long Runde(double r) {
    // Math.round rounds half toward positive infinity, so -2.5 gives -2 here but -3 in runde.
    return Math.round(r);
  }
  
  /* Integer-Wert fuer String */
  
   static int ganze(String s) {
    // Throws NumberFormatException for text that is not a whole decimal number.
    return Integer.valueOf(s).intValue(); 
  } 
  
  /* Prüft, ob Zahl ganz */
  
  static boolean ganz(double r) {
    // Compares with the long rounding, so the test works beyond the int range.
    if (klein(r-Runde(r))) return true;
    return false;
  }
  
  /* Prüft, ob Betrag der Zahl 1 */
  
static boolean eins(double r) {
    // True for values near +1 and near -1, so -1 also counts as "true" in the logic helpers below.
    if (klein(1-Math.abs(r))) return true;
    return false;
  }
  
  /* Liefert true bei 0 oder 1 */
  
  static boolean logisch(double r) {
    // Accepts values near 0 or with magnitude near 1 as truth values.
    if (eins(r) || klein(r)) return true;
    else return false;
  }
  
  /* Auswahl von 2 Wirkungen bei 1 */
  
  static double bedingung(double r, double a, double b) {
    if (eins(r)) return a;
    else return b;
  }
  
  // logische Operationen
  
  static int nicht(double r) {
    // Truth convention: magnitude near 1 is true, near 0 is false. Here 0.5 is not true, so
    // nicht(0.5) gives 1.
    if (eins(r)) return 0;
    else return 1;
  }
  
  static int und(double a, double b) {
    // True only when both values have magnitude near 1.
    if (eins(a) && eins(b)) return 1;
    else return 0;
  }
  
  static int oder(double a, double b) {
    // False only when both values are near 0.
    if (klein(a) && klein(b)) return 0;
    else return 1;
  }
  
  static int entweder(double a, double b) {
    // Gives 0 when both are false or both are true; any other pair, including non-logical values,
    // gives 1.
    if (klein(a) && klein(b) || eins(a) && eins(b)) return 0;
    else return 1;
  }
  
  static int folgt(double a, double b) { // nicht(a) oder b
    // Gives 0 only when a is true and b is near 0.
    if (eins(a) && klein(b)) return 0;
    else return 1;
  }
  
  /* Liefert modulo-Zahl für modul>1
     sonst z */
  
  static double mod(double z) {
    int n;
    double zz = z;
    // Whole z is reduced into 0..modul-1 when modul > 1. For modul 7, -3 % 7 = -3, and adding 7
    // gives 4. Other values pass through unchanged.
    if (ganz(z) && Geopro.modul > 1) {
      n = runde(z)%Geopro.modul;
      while (n < 0) {
        n += Geopro.modul;
      }
      zz = n;
    }
    return zz;
  }
  
  /* Liefert Division */
  
  static double div(double z, double n) {
    return z/n;
  } 
  
  /* Liefert ganzzahlige Division */
  
  static double div1(double z, double n) {
    long zz, nn;
    // Modular division: adds modul to the reduced numerator until nn divides it, at most modul+1
    // tries. For modul 7 and 3/5: 3 fails, 10 succeeds, giving 2, since 2*5 ≡ 3 (mod 7). If no try
    // divides, the result is Geopro.undef; nn = 0 makes % throw ArithmeticException.
    if (ganz(z) && ganz(n) && Geopro.modul > 1) { 
      zz = runde(mod(z));
      nn = runde(mod(n)); 
      int i = 0;
      while (zz % nn != 0 && i++ < Geopro.modul) zz = zz+Geopro.modul;
      if (zz % nn != 0) return Geopro.undef;
      return zz/nn; 
    }
    else return z/n;
  }
  
  /* Liefert ganzzahlige Division */
  
  static double div2(double z, double n) {
    long zz, nn;
    // With modul <= 1, mod changes nothing and long division truncates toward zero: 7/2 gives 3,
    // -7/2 gives -3. Values that are not whole are truncated via the int cast.
    if (ganz(z) && ganz(n)) { // ganze Zahlen
      zz = runde(mod(z));
      nn = runde(mod(n)); 
      if (Geopro.modul > 1) {
        while (zz % nn != 0) zz = zz+Geopro.modul;
      }
      return zz/nn; 
    }
    else return (int)(z/n);
  }
  
  /* Liefert Modulo-Rest */
  
  static double mod2(double z, double n) {
    long zz, nn;
    // With modul <= 1 this is Java's remainder, which keeps the dividend's sign: -7, 2 gives -1.
    // Values that are not whole use z - n*trunc(z/n): 7.5, 2 gives 1.5.
    if (ganz(z) && ganz(n)) { // ganze Zahlen
      zz = runde(mod(z));
      nn = runde(mod(n)); 
      if (Geopro.modul > 1) {
        while (zz % nn != 0) zz = zz+Geopro.modul;
      }
      return zz % nn; 
    }
    else return z - n*div2(z, n);
  }
  
  /* Liefert Potenz */
  
  static double pot(double b, double n) {
    long bb, nn, pp;
    // Whole base and exponent with modul > 1 use repeated multiplication, reducing after each
    // step. For modul 5, 2^3 goes 2, 4, 8 → 3. A negative exponent skips the loop and gives 1.
    if (ganz(b) && ganz(n) && Geopro.modul > 1) {
      bb = runde(b); 
      nn = runde(n);
      pp = 1;
      for (int i = 0; i < nn; i++) {
        pp = runde(mod(pp*bb));
      }
      return pp;
    }
    else return Math.pow(b, n);
  }
  
  
  /* Liefert Bernoulli-Koeffizient */
  
  static double bern(int n) { // n>=1
    // Builds b[0..n] bottom-up, each entry from all earlier ones weighted by Bruch.bino(k+1,
    // k+1-i) and divided by k+1, with b[1] fixed at -0.5. n = 0 gives an array of length 1, so the
    // assignment to b[1] throws.
    double[] b = new double[n+1];
    b[0] = 1; b[1] = -0.5;
    for (int k = 2; k <= n; k++) {
      b[k] = 0;
      for (int i = 0; i < k; i++) {
        long c = Bruch.bino(k+1, k+1-i);
        b[k] -= c*b[i];
      }
      b[k] /= (k+1);
    }
    return b[n];
  }
  
  /* Liefert Fakultaet */
  
  static double fak(int n) {// n>=0
    // Returns 1 for n <= 1; the double product becomes infinite above 170.
    double r = 1;
    for (int i = 2; i <= n; i++) {
      r *= i;
    }
    return r;
  }
  
  /* Liefert Log-Gamma-Funktion */
  
  static double logGamma(double x) { // x>0
    // Log-gamma from a fixed six-term series in 1/(x+k), k = 0..5, added to
    // (x-0.5)*ln(x+4.5)-(x+4.5). The precondition is x > 0.
    double tmp=(x-0.5)*Math.log(x+4.5)-(x+4.5);
    double ser=1.0+76.18009173/(x+0.0)-86.50532033/(x+1.0)+24.01409822/(x+2.0)
               -1.231739516/(x+3.0)+0.00120858003/(x+4.0)-0.00000536382/(x+5.0);
    return tmp+Math.log(ser*Math.sqrt(2*Math.PI));
  }
  
  /* Liefert Gamma-Funktion */
  
  static double gamma(double x) {
    double y, xx;
    int a;
    // Positive whole x uses (x-1)! exactly; positive x that is not whole goes through logGamma.
    if (ganz(x) && x > 0) return fak(runde(x-1.0));
    else if (x < 0) {
      // A negative x is shifted up by a, and the result is divided by each of the a numbers
      // skipped, using Γ(x) = Γ(x+1)/x. For x = -0.5: a = 1, Γ(0.5) ≈ 1.7725, divided by -0.5
      // gives ≈ -3.545.
      a = runde(Math.abs(x)+0.5);
      xx = x+a;
      y = gamma(xx);
      for (int i = 0; i < a; i++) {
        xx -= 1; y /= xx;
      }
      return y;
    } else return Math.exp(logGamma(x) ); // x > 0, nicht ganz
  }
  
  /* Liefert Zeta-Funktion */
  
  static double zeta(double x) { // x<>1
    double r = 0, p = 0, q = 0, s = 0, t = 0;
    int N, P, xx, mm;
    // Negative whole x: even values give 0, and odd values give -bern(1-x)/(1-x). Other negative x
    // use the reflection formula with gamma and zeta(1-x).
    if (ganz(x) && x < 0) {// Sonderfall
      xx = runde(x);
      if (xx%2 == 0) return r; //0
      else {
        mm = 1-xx;
        return -bern(mm)/mm;
      }
    } 
    else if (x < 0) 
      return Math.pow(2, x)*Math.pow(Math.PI, x-1)*Math.sin(Math.PI*x/2)*
      gamma(1-x)*zeta(1-x);
    else {
      // For x >= 0, the terms 1/n^x are summed directly up to N-1 with N = floor(|x|)+5. The tail
      // from N on is estimated by N^(1-x)/(x-1) plus half the N-th term.
      N = (int)Math.abs(x)+5; // ganze Zahl
      P = 7; // Genauigkeitsgrad
      for (int n = 1; n < N; n++) {
        r += 1/Math.pow(n, x); // Summation bis 1/N^x
      }
      p = Math.pow(N, 1-x)/(x-1)+0.5*Math.pow(N, -x);
      r += p; // (for s=1 unbrauchbar)
      // Seven correction terms, each bern(2m)/(2m)! times the rising product x(x+1)...(x+2m-2)
      // times N^(1-x-2m).
      for (int m = 1; m <= P; m++) { // Euler-Mac Laurin-Formel
        q = 1;
        for (int i = 0; i <= 2*m-2; i++) q *= x+i;
        t = Math.pow(N, 1-x-2*m)*bern(2*m)/fak(2*m)*q;
        s += t;
      }
      r += s;
      return r;
    }
  }
  
  /* Liefert groesster gemeinsamer Teiler */
  
  static long ggt(long a, long b){
    // Recursive Euclid. Both zero gives 1 and one zero gives the other value; because of Java's %,
    // the sign can be negative, as with ggt(-375, 1000) = -125.
    if (a == 0 && b == 0) return 1;
    else if (a != 0 && b == 0) return a;
    else if (a == 0 && b != 0) return b;
    else if (a%b == 0) return b; else return ggt(b, a%b);
  } 
  
  /* Liefert kleinstes gemeinsames Vielfache */
  
  static long kgv(long a, long b){
    // Dividing before multiplying keeps the intermediate smaller: kgv(4, 6) = 4/2*6 = 12. The sign
    // follows ggt.
    return a/ggt(a, b)*b;
  }
  
  /* ggT von drei Zahlen, Nullen werden übergangen */
  
  static long ggt3(long a, long b, long c) { 
    // Zero arguments are skipped, so ggt3(0, 4, 6) = ggt(4, 6); all zeros give 1.
    if (a != 0 && b != 0 && c != 0) return ggt(a, ggt(b, c));
    else if (a != 0 && b != 0 && c == 0) return ggt(a, b);
    else if (a != 0 && b == 0 && c != 0) return ggt(a, c);
    else if (a == 0 && b != 0 && c != 0) return ggt(b, c);
    else if (a != 0 && b == 0 && c == 0) return a;
    else if (a == 0 && b != 0 && c == 0) return b;
    else if (a == 0 && b == 0 && c != 0) return c;
    else if (a == 0 && b == 0 && c == 0) return 1;
    else return 0;
  }
  
  /* ggT von vier Zahlen */
  
  static long ggt4(long a, long b, long c, long d) { 
    // With d = 0, ggt returns the ggt3 result unchanged.
    return ggt(ggt3(a, b, c), d);
  }
  
  /* Liefert Binomialkoefizient mit Fakultaeten */
  
  static double binomial(int n, int k) {
    // Computed from double factorials, so n above 170 overflows to infinity; the two branches
    // differ only in the order of division.
    if (k > n/2) return fakultaet(n)/fakultaet(n-k)/fakultaet(k);
    else return fakultaet(n)/fakultaet(k)/fakultaet(n-k);
  }
  
  /* Binomialkoefizient einseitig kuerzend */
  
  static long binomial1(int n, int k) {
    // Multiplies before dividing: r*(n-i) is (i+1)-times the next binomial coefficient, so the
    // integer division r*(n-i)/(i+1) is exact. For n=5, k=2 it gives 1*5/1 = 5, then 5*4/2 = 10.
    long r = 1;
    for (int i = 0; i < k; i++) {
      r = r*(n-i)/(i+1); 
    }
    return r;
  }
  
  /* Liefer Fakultaet */
  
  static double fakultaet(double n) {
    double r = 1;
    // Multiplies 1..floor(n); n < 1 gives 1.
    for (double i = 1; i <= n; i++) {
      r *= i;
    }
    return r;
  }
  
  /* Prüft, ob Zahl prim */
  
  static boolean prim(long n) {
    BigInteger nn = BigInteger.valueOf(n);
    // With certainty 100, the chance that a composite passes is below 2^-100.
    return nn.isProbablePrime(100);
  }
  
  /* Prüft, ob t ein Primteiler von n ist */
  
  static boolean primteiler(long t, long n) {
    // The primality check runs first, so t = 0 returns false before n % t could divide by zero.
    if (!prim(t)) return false;
    if (n%t == 0) return true;
    return false; 
  }
  
  /* Prüft, ob Zahl prim */
  
    static boolean prim(double x) {
    boolean ok = false;
    // Only whole x is tested, after rounding to int.
    if (ganz(x)) {
      int q = runde(x);
      if (BigInteger.valueOf(q).isProbablePrime(100)) ok = true;
    }
    return ok;
  }
    
  static boolean primPot(double x) { // x=p^n
    boolean ok = false;
    if (ganz(x)) {
      double pp;
      int q = runde(x);
      if (BigInteger.valueOf(q).isProbablePrime(100)) ok = true;
      else {
        // Looks for a whole n-th root, n = 2..100, that is prime. For 8: n = 2 gives 2.83, n = 3
        // gives 2, which is prime, so true. 1 is rejected, since its roots are 1.
        for (int n = 2; !ok && n <= 100; n++) {
          pp = Math.pow(q, 1.0/n);
          if (ganz(pp)) {
            int p = runde(pp);
            if (BigInteger.valueOf(p).isProbablePrime(100)) ok = true;
          }
        }
      } 
    }
    return ok;
  }
  
  /* Bernstein-Polynome */
  
  static double bernstein(int n, int k, double t) {
    // B(n,k,t) = C(n,k) * t^k * (1-t)^(n-k).
    return binomial(n, k)*Math.pow(t, k)*Math.pow(1-t, n-k);
  }
  
  static double bernsteinDif(int n, int k, double t) {
    // Derivative n*(B(n-1,k-1) - B(n-1,k)); at k = 0 and k = n only one of the two terms exists.
    if (k==0) return (-n)*bernstein(n-1, 0, t);
    else if (k==n) return n*bernstein(n-1, n-1, t);
    else return n*(bernstein(n-1, k-1, t)-bernstein(n-1, k, t));
  }
  
  /* Determinante der Koeffizienten */
  
  static double det(double a, double b, double c, double d) {
    // The 2x2 determinant ad - bc, reduced modulo Geopro.modul when that applies.
    return mod(a*d-b*c);
  }
  
  /* Winkel zu (x, y), auch für x = 0 */
  
  static double atan(double y, double x) {
    // Away from x = 0 this is atan2, in (-π, π]. For x near 0 the fixed values are π/2, π and
    // 3π/2, so straight down gives 3π/2 rather than -π/2.
    if (!Skalar.klein(x)) return Math.atan2(y, x);
    else {
      if (y > 0) return Math.PI/2;
      else if (Skalar.klein(y)) return Math.PI;
      else return 3*Math.PI/2;
    }
  }
  
  /* Start-Winkel */
  
  static double startWinkel(double u, double v) {
    // Turns the counterclockwise atan2 angle into a clockwise one: (0, -1) gives π/2, and an angle
    // of 0 gives 2π.
    double w = Math.atan2(v, u);
    if (w < 0) return -w; else return 2*Math.PI-w;
  }
  
  /* Prüfen, ob Winkel zwischen zwei anderen liegt */
  
  static boolean zwischen(double w, double a, double b) {
    boolean ist = false, ist1 = false, ist2 = false;
    double wink = b-a;
    double sw = Math.sin(w), cw = Math.cos(w);
    double sa = Math.sin(a), ca = Math.cos(a);
    double sb = Math.sin(b), cb = Math.cos(b);
    // d is the cross product of the unit vectors at a and b. Near zero they are parallel, and the
    // answer then depends on whether Vektor3D.spat of a's direction, w's direction and the z axis
    // is positive.
    double d = ca*sb-sa*cb;
    if (klein(d)) {
      Vektor3D u = new Vektor3D(ca, sa, 0);
      Vektor3D v = new Vektor3D(cw, sw, 0);
      Vektor3D z = new Vektor3D(0, 0, 1);
      if (Vektor3D.spat(u, v, z) > 0) ist = true;
    } 
    else {
      // Cramer's rule writes w's unit vector as x*dir(a) + y*dir(b). For a = 0, b = π/2, w = π/4:
      // d = 1 and x = y ≈ 0.707.
      double dx = cw*sb-sw*cb;
      double dy = ca*sw-sa*cw;
      double x = dx/d;
      double y = dy/d;
      // For an arc b-a of at most π, w lies inside when both coefficients are positive. For a
      // larger arc it lies inside when they are not both positive.
      if (wink <= Math.PI && x > 0 && y > 0) ist1 = true;
      if (wink > Math.PI && (!(x > 0) || !(y > 0))) ist2 = true;
      ist = ist1 || ist2;
    }
    return ist; 
  }
  
  /* Orientierter Winkel zwischen zwei Vektoren */
  
  static double zwischenWinkel(double u1, double v1, double u2, double v2) {
    double w1, w2;
    double l1 = u1*u1+v1*v1; 
    double l2 = u2*u2+v2*v2;
    // A zero-length vector gives angle 0.
    if (Skalar.klein(l1) || Skalar.klein(l2)) return 0;
    else {
      w1 = startWinkel(u1, v1);
      w2 = startWinkel(u2, v2); 
      // acos gives the size of the angle and sin(w2-w1) its sign, from the clockwise startWinkel
      // values. (1,0) to (0,1) gives w1 = 2π, w2 = 3π/2, sin(-π/2) < 0, so -π/2.
      double w = Math.acos((u1*u2+v1*v2)/(Math.sqrt(l1)*Math.sqrt(l2)));
      if (Math.sin(w2-w1) < 0) return -w; else return w;
    }
  }
  
  /* Liefert Nullstelle der Funktion fTerm mit dem Startwert a */
  
  static double nullstelle(String fTerm, double a) {
    double h = 0.000001;
    String yTerm;
    double xAlt, xNeu;
    int i;
    // "exp" is swapped out and back so that its x survives while every other 'x' becomes the
    // substitute variable character.
    yTerm = fTerm.replace("exp", "EXP");
    yTerm = yTerm.replace('x', '\u2020');
    yTerm = yTerm.replace("EXP", "exp");
    // Newton iteration starting just beside a; it stops when a step is at most 1e-6 or after 100
    // rounds. The last iterate is returned either way.
    xAlt = a; xNeu = a+0.00001; i = 0;
    while (Math.abs(xNeu-xAlt) > h && i < 100) {
      i++; xAlt = xNeu;
      // The point is shifted by h wherever the derivative is not near zero, and then x - f/f' is
      // taken there.
      if (!Skalar.klein(differenzial(yTerm, xAlt))) xAlt += h; // Iteration erzwingen
      xNeu = xAlt-termwert(yTerm, xAlt)/differenzial(yTerm, xAlt);
    }
    return xNeu;
  }
  
  /* Liefert Summe der Funktion f(x) von a bis b */
  
  static double summe(String fTerm, int a, int b) {
    double s = 0;
    String yTerm;
    yTerm = fTerm.replace("exp", "EXP");
    yTerm = yTerm.replace('x', '\u2020');
    yTerm = yTerm.replace("EXP", "exp");
    // Both ends are included; a > b gives 0.
    for (int i = a; i <= b; i++) {
      s += Skalar.termwert(yTerm, i);
    }
    return s;
  }
  
  /* Liefert Limes der Funktion f(x) mit x nach a */
  
  static double limes(String fTerm, double a) {
    double y1, y2, h = 0.000000001, k = 0.00001;
    String yTerm;
    yTerm = fTerm.replace("exp", "EXP");
    yTerm = yTerm.replace('x', '\u2020');
    yTerm = yTerm.replace("EXP", "exp");
    // Samples 1e-9 on each side of a. Two values within 1e-5 of each other give their mean; a jump
    // gives Geopro.undef.
    y1 = Skalar.termwert(yTerm, a-h);
    y2 = Skalar.termwert(yTerm, a+h);
    if (Math.abs(y2-y1) < k) return (y1+y2)/2;
    else return Geopro.undef;
  }
  
  /* Liefert Differenzial der Funktion f(x) an Stelle x */
  
  static double differenzial(String fTerm, double a) {
    double h = 0.0001;
    String yTerm;
    yTerm = fTerm.replace("exp", "EXP");
    yTerm = yTerm.replace('x', '\u2020');
    yTerm = yTerm.replace("EXP", "exp");
    // Five-point central difference with error of order h^4. For f = x^2 the numerator reduces to
    // 24*a*h, so the result is 2a.
    return (-termwert(yTerm, a+2*h)+8*termwert(yTerm, a+h)-8*termwert(yTerm, a-h)+termwert(yTerm, a-2*h))/(12*h);
  }
  
  /* Liefert zweite Ableitung f''(x) mit zentralem Differenzenquotienten */
  
  static double differenzial2(String fTerm, double a) {
    double h = 0.0001;
    String yTerm;
    yTerm = fTerm.replace("exp", "EXP");
    yTerm = yTerm.replace('x', '\u2020');
    yTerm = yTerm.replace("EXP", "exp");
    // Second difference quotient; dividing by h^2 = 1e-8 magnifies any rounding in the function
    // values.
    return (termwert(yTerm, a+h)-2*termwert(yTerm, a)+termwert(yTerm, a-h))/(h*h);
  }
  
  /* Berechnet das Integral der Funktion f(x) von a bis b (Simpson-Regel) */
  
  static double integral(String fTerm, double a, double b, boolean abs, int anz) {
    double summe = 0;
    double t, y;
    String yTerm;
    yTerm = fTerm.replace("exp", "EXP");
    yTerm = yTerm.replace('x', '\u2020');
    yTerm = yTerm.replace("EXP", "exp");
    // Composite Simpson rule: end points weight 1, odd nodes 4, even inner nodes 2, scaled by
    // (b-a)/(3*anz). The weights assume anz is even; abs integrates |f|.
    for (int i = 0; i <= anz; i++) {
      t = a+i/(anz+0.0)*(b-a);
      y = Skalar.termwert(yTerm, t);
      if (abs) y = Math.abs(y);
      if (i == 0 || i == anz) summe += y;
      else if (i%2 != 0) summe += 4*y;
      else if (i%2 == 0) summe += 2*y;
    }
    return (b-a)/(3*anz)*summe;
  }
  
  /* Liefert b, falls f(t) = 0, sonst a */
  
  static double bedingung(double t, String fTerm, double a, double b) {
    double y;
    String yTerm;
    yTerm = fTerm.replace("exp", "EXP");
    yTerm = yTerm.replace('x', '\u2020');
    yTerm = yTerm.replace("EXP", "exp");
    y = termwert(yTerm, t);
    // Unlike the three-argument bedingung, this one returns b when f(t) is near zero.
    if (klein(y)) return b; else return a;
  }
  
  /* Quantil der Standardnormalverteilung */
  
  static double knor(double x){
    double t = 0, y;
    double summe = 0;
    double wert = 0;
    double b = 10, anz = 10001;
    boolean ok = false;
    // Inverts the standard normal distribution by adding Simpson terms of the density from 0
    // upward, in steps of 10/10001. It stops at the first t where the area reaches x-0.5; for x =
    // 0.975 that is about 1.96. x <= 0.5 returns 0.
    if (x > 0.5) {
    for (int i = 0; i <= anz && !ok; i++) {
      t = i/(anz+0.0)*b;
      y = 1/Math.sqrt(2*Math.PI)*Math.exp(-0.5*t*t);
      if (i == 0 || i == anz) summe += y;
      else if (i%2 != 0) summe += 4*y;
      else if (i%2 == 0) summe += 2*y;
      wert = b/(3*anz)*summe;
      if (wert >= x-0.5) ok = true;
    }
    }
    else wert = 0;
    return t;
  }
  
  /* Integral normalverteilte Zufallsgroesse */
  
  static double nor(double x){
    // Φ(x) as 0.5 plus or minus the density integral between 0 and x, using 100 Simpson intervals,
    // which means the formula string is parsed at 101 points.
    if (x > 0) return 0.5+1/Math.sqrt(2*Math.PI)*integral("exp(-0.5*x^2)", 0, x, false, 100);
    else return 0.5-1/Math.sqrt(2*Math.PI)*integral("exp(-0.5*x^2)", x, 0, false, 100);
  }
  
  /* Binomiale Verteilung */
  
  static double binomCdf(int n, int k1, int k2, double p){
    double s = 0;
    // Sums the binomial probabilities for k1..k2 inclusive; k1 > k2 gives 0.
    for (int i = k1; i <= k2; i++) {
      s = s+binomial(n, i)*Math.pow(p, i)*Math.pow(1-p, n-i);
    }
    return s;
  }
}
