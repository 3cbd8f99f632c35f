/*
 * Represents a rational function as a pair of Uninom polynomials, numerator over denominator, and
 * turns a postfix token string into such a term. bruchpoly converts the input through Funktion to
 * postfix; vereinfachen then pushes numbers, parameters and x onto a stack and replaces operands
 * with the results of the static arithmetic, derivative and integral methods, most of which
 * cross-multiply the two parts and finish with kurz. Errors are signalled only through the shared
 * static korrekt code, and vereinfachen stops at the first nonzero value. Integral results also
 * fill the logarithm fields and resultatTyp, and aus reads these to pick the printed form.
 */
import java.util.Stack;
import java.util.StringTokenizer;

/////////////////////////////////////////////////////////////////////////////////////////
//                                   Bruchterm.java
/////////////////////////////////////////////////////////////////////////////////////////
class Bruchterm extends Uninom
{
  /**
   * The term's value is zaehlerPoly divided by nennerPoly; a denominator equal to one marks a
   * plain polynomial (see poly).
   */
  Uninom zaehlerPoly = new Uninom();
  Uninom nennerPoly = new Uninom();
  
  /**
   * Logarithm part of an antiderivative: aus prints logVor times ln of logZaehlerPoly when
   * resultatTyp is 2 or 12.
   */
  Uninom logZaehlerPoly = new Uninom();
  Uninom logNennerPoly = new Uninom();
  Uninom logPoly = new Uninom();
  
  /**
   * Prefactor passed on by kurz and integral(b,a); the linear-over-linear integral case sets it to
   * p'/q'.
   */
  Uninom vor = new Uninom(1);
  Uninom logVor = new Uninom(1);

  /**
   * funtyp 1 marks a term produced by 'L', which makes ableitung divide by the term and makes eval
   * refuse with error 43.
   */
  int funtyp = 0;
  /**
   * 0 is a plain term, 1 a rational antiderivative with a power denominator, 2 a pure logarithm,
   * 12 a rational part plus a logarithm; integral(b,a) and aus branch on it.
   */
  int resultatTyp = 0;
  
  ///////////////////////////////////////////////////////////////////////////////////////
  static void ut(String s)  // Unterprogramm
  {
    // Debug output helpers that print to standard output, using aus with no factoring and form 0.
    System.out.println(s);
  }
  static void ut(Bruchterm b)  // Unterprogramm
  {
    System.out.println(aus(b,false,0));
  }
  static void ut(String s, Bruchterm b)  // Unterprogramm
  {
    System.out.println(s+" "+aus(b,false,0));
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  Bruchterm()  // Konstruktor
  {
    // The no-argument constructor gives the canonical zero 0/1, with an empty logarithm part 0/1;
    // many methods return it as their zero or error result.
    zaehlerPoly = new Uninom(new Bruch(0));
    nennerPoly  = new Uninom(new Bruch(1));
    
    logZaehlerPoly = new Uninom(new Bruch(0));
    logNennerPoly  = new Uninom(new Bruch(1));
  }
  Bruchterm(int a)  // Konstruktor
  {
    // The other constructors leave the logarithm fields as they were set by their field
    // initialisers.
    zaehlerPoly  = new Uninom(a);
    nennerPoly   = new Uninom(new Bruch(1));
  }
  Bruchterm(Bruch b)  // Konstruktor
  {
    zaehlerPoly  = new Uninom(b);
    nennerPoly   = new Uninom(new Bruch(1));
  }
  Bruchterm(Uninom p)  // Konstruktor
  {
    zaehlerPoly = p;
    nennerPoly  = new Uninom(new Bruch(1));
  }
  Bruchterm(Uninom p, Uninom q)  // Konstruktor
  {
    zaehlerPoly = p;
    nennerPoly  = q;
  }

  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm bruchpoly(String s)
  {
    // Starts as zero, so a failed parse returns 0/1 and the reason is left in korrekt.
    Bruchterm bruchpoly = new Bruchterm();
    try
    {
      Funktion f = new Funktion(s);
      if(f.korrekt == 0)    // kein Fehler
      {
        String psfix = f.umwandeln();
        if(f.korrekt == 0)  // kein Fehler
        {
          // Cleared before vereinfachen runs, so that an error left by an earlier parse does not
          // stop this one.
          korrekt = 0;
          // The commas of s tell vereinfachen whether '∆' and '¡' have a second argument; an
          // F(..) inside the term is parsed by a nested call, so the outer count is restored.
          int p = paraZahl;
          paraZahl = parameterZahl(s);
          bruchpoly = vereinfachen(psfix);
          paraZahl = p;
        }
        else
        {
          korrekt = f.korrekt;
        }
      }
      else
      {
        korrekt = 1;
      }
    }
    catch(Exception ex)
    {
      // Any runtime exception in parsing or evaluation becomes error code 1 and is not passed on.
      korrekt = 1;
    }
    return bruchpoly;
  }

  ///////////////////////////////////////////////////////////////////////////////////////
  static boolean poly(Bruchterm b)
  {
    boolean ist = false;
    // Only the denominator is checked, so 3/1 and (x+1)/1 both count as polynomials.
    if(eins(b.nennerPoly)) ist = true;
    return ist;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static boolean zahl(Bruchterm b)
  {
    boolean ist = false;
    // Constant means both parts are constant polynomials, e.g. 6/4.
    if(zahl(b.zaehlerPoly) && zahl(b.nennerPoly)) ist = true;
    return ist;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static boolean nul(Bruchterm b)
  {
    boolean ist = false;
    if(nul(b.zaehlerPoly)) ist = true;
    return ist;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static boolean ganz(Bruchterm b)
  {
    boolean ist = false;
    Bruch c;
    if(zahl(b)) 
    {
      // For constant terms, coefficient element 0 holds the whole value; 6 over 3 gives 2, which
      // is whole, while 6 over 4 gives 3/2, which is not.
      Bruch bz = b.zaehlerPoly.koef.elementAt(0);
      Bruch bn = b.nennerPoly.koef.elementAt(0);
      c = Bruch.dur(bz,bn);
      if(Bruch.ganz(c)) ist = true;
    }
    return ist;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm kurz(Bruchterm b)
  {
    // Zero is returned as a fresh 0/1, whatever its denominator was.
    if(nul(b))
    {
      return new Bruchterm();
    }
    Bruchterm r = new Bruchterm();
    Uninom bz = b.zaehlerPoly;
    Uninom bn = b.nennerPoly;
    
    if(zahl(bz) && zahl(bn)) // zwei Zahlen
    {
      Bruch az = b.zaehlerPoly.koef.elementAt(0);
      Bruch an = b.nennerPoly.koef.elementAt(0);
      // Two constants become one reduced number over 1, e.g. 4/6 becomes 2/3 in the numerator and
      // 1 in the denominator.
      Bruch c = Bruch.kurz(Bruch.dur(az,an));
      r = new Bruchterm(c);
    }
    else
    {
      if(poly(b)) // Zaehler durch 1
      {
        r = new Bruchterm(bz); // Zaehler belassen
      }
      else
      {
        // The prefactors vz and vn are divided out first so that ggtNorm compares the bare
        // polynomials; after the common divisor g is removed from both, vb is put back as its
        // numerator vb.z on top and its denominator vb.n below.
        Bruch vb = vorfaktor(b);
        Bruch vz = vorfaktor(bz);
        Bruch vn = vorfaktor(bn);
        bz = dur(bz,new Uninom(vz));
        bn = dur(bn,new Uninom(vn));
        Uninom g = ggtNorm(bz, bn);
        bz = dur(bz,g); 
        bn = dur(bn,g); 
        r = new Bruchterm(mal(new Uninom(vb.z),bz), mal(new Uninom(vb.n),bn));
      }
      // vor is carried over only for non-constant terms; the constant branch leaves the new term's
      // default.
      r.vor = b.vor;
    }
    return r;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm neg(Bruchterm b)
  {
    Bruchterm r = new Bruchterm();
    // Only the numerator changes sign, and the result shares the input's denominator object; the
    // term is not reduced again.
    r.zaehlerPoly = neg(b.zaehlerPoly);
    r.nennerPoly  =     b.nennerPoly; 
    return r;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm fak(Bruchterm b)
  {
    Bruchterm r = new Bruchterm();
    // The factorial is defined only for whole constants whose numerator passes pos; every other
    // input sets error 7 and returns zero.
    if(ganz(b)) 
    {
      Bruch a = b.zaehlerPoly.koef.elementAt(0);
      if(pos(a.z))
      {
        a = fakultaet(a);
        r = new Bruchterm(a);
      }
      else
      {
        korrekt = 7; // nur für nat
      }
    }
    else
    {
      korrekt = 7; // nur für nat
    }
    return r;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm inv(Bruchterm b)
  {
    Bruchterm r = new Bruchterm();
    // Swapping the two parts gives the reciprocal, which kurz then reduces.
    r.zaehlerPoly = b.nennerPoly;
    r.nennerPoly  = b.zaehlerPoly;
    return kurz(r);
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm und(Bruchterm a, Bruchterm b)
  {
    Bruchterm r = new Bruchterm();
    // Cross-multiplied sum a/b + c/d = (ad + cb)/(bd); for 1/x + 1/x this gives 2x/x², which kurz
    // reduces.
    r.zaehlerPoly = und(mal(a.zaehlerPoly, b.nennerPoly),
                        mal(b.zaehlerPoly, a.nennerPoly));
    // A zero numerator returns the canonical 0/1 at once, before any denominator product is built.
    if(nul(r.zaehlerPoly)) return new Bruchterm();
    r.nennerPoly  = mal(a.nennerPoly, b.nennerPoly);
    return kurz(r);
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm weg(Bruchterm a, Bruchterm b)
  {
    Bruchterm r = new Bruchterm();
    r.zaehlerPoly = weg(mal(a.zaehlerPoly, b.nennerPoly),
                        mal(b.zaehlerPoly, a.nennerPoly));
    if(nul(r.zaehlerPoly)) return new Bruchterm();
    r.nennerPoly  = mal(a.nennerPoly, b.nennerPoly);
    return kurz(r);    
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm links(Bruchterm a, Bruchterm b)
  {
    // An equation a = b is kept as the single term a − b.
    return weg(a, b);
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm mal(Bruchterm a, Bruchterm b)
  {
    Bruchterm r = new Bruchterm();
    r.zaehlerPoly = mal(a.zaehlerPoly, b.zaehlerPoly);
    r.nennerPoly  = mal(a.nennerPoly, b.nennerPoly);
    return kurz(r);
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm dur(Bruchterm a, Bruchterm b)
  {
    Bruchterm r = new Bruchterm();    
    // A zero divisor sets error 13 (denominator zero) and returns 0/1; otherwise a is multiplied
    // by the reciprocal of b.
    if(!nul(b))
    {
      r.zaehlerPoly = mal(a.zaehlerPoly, b.nennerPoly);
      r.nennerPoly  = mal(a.nennerPoly, b.zaehlerPoly);
      return kurz(r);
    }
    else
    {
      korrekt = 13;
      return r;
    }
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm div(Bruchterm a, Bruchterm b)
  {
    Bruchterm r = new Bruchterm();
    // For two polynomials this is the polynomial quotient of the numerators; otherwise a/b is
    // formed first and the quotient of its numerator by its denominator is taken, with no
    // remainder kept.
    if(poly(a) && poly(b)) 
    {
      Uninom p = div(a.zaehlerPoly, b.zaehlerPoly);
      r = new Bruchterm(p);
      return r;
    }
    Bruchterm d = dur(a,b);
    Uninom p = d.zaehlerPoly;
    Uninom q = d.nennerPoly;
    Uninom rr = div(p,q);
    r = new Bruchterm(rr,new Uninom(1));
    return kurz(r);
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm mod(Bruchterm a, Bruchterm b)
  {
    Bruchterm r = new Bruchterm();
    // Remainder as a − b·div(a,b), so it relies on div and shares its behaviour on zero divisors.
    r = weg(a,mal(b,div(a,b)));
    return r;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm ggt(Bruchterm a, Bruchterm b)
  {
    Bruchterm r = new Bruchterm();
    if(poly(a) && poly(b)) // Zaehler teilen
    {
      // For polynomials only the numerators share a divisor; for fractions the result is the
      // numerator gcd over the lcm of the denominators.
      r.zaehlerPoly = ggtNorm(a.zaehlerPoly, b.zaehlerPoly);
      r.nennerPoly  = new Uninom(1);
    }
    else // alles teilen
    {
      r.zaehlerPoly = ggtNorm(a.zaehlerPoly, b.zaehlerPoly);
      r.nennerPoly  = kgv(a.nennerPoly, b.nennerPoly);
    }
    return kurz(r);
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm kgv(Bruchterm a, Bruchterm b)
  {
    Bruchterm r = new Bruchterm();
    // Built from the identity lcm(a,b) = a·b / gcd(a,b).
    r = dur(mal(a,b),ggt(a,b));
    return kurz(r);
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm hoch(Bruchterm a, Bruchterm b)
  {
    // Starts at 1, so a non-integer exponent (error 34) returns 1 and an exponent of 0 on a
    // non-constant base returns 1.
    Bruchterm r = new Bruchterm(new Bruch(1));
    if(ganz(b))
    {
      Bruch az = a.zaehlerPoly.koef.elementAt(0);
      Bruch bz = b.zaehlerPoly.koef.elementAt(0);
      // Both values are read as int from the first coefficient's numerator; the check below
      // rejects 0^0 and 0 raised to a negative power with error 12.
      int m = az.z.intValue();
      int n = bz.z.intValue();
      if((m==0)&&(n<=0))
      {
        korrekt = 12; // Null hoch Null oder negativ
      }
      else
      {
        if(!zahl(a)) 
        {        
          // A polynomial base is multiplied |n| times and inverted for a negative n, e.g. (x+1)^-2
          // gives 1/(x+1)².
          for(long i=0;i<Math.abs(n);i++) r = mal(r, a);
          if(n<0) r = inv(r);
        }
        else // a ist eine Zahl
        {
          Bruch an = a.nennerPoly.koef.elementAt(0);
          // A constant base is first reduced to a single Bruch and raised with Bruch.hoch.
          Bruch c = Bruch.dur(az,an);
          c = Bruch.hoch(c,n);
          r.zaehlerPoly = new Uninom(c);
          r.nennerPoly  = new Uninom(new Bruch(1));
        }
      }
    }
    else // Exponent nicht ganz
    {
      korrekt = 34;
    }
    return kurz(r);
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm zaehler(Bruchterm b)
  {
    Bruchterm r = new Bruchterm();    
    // The term is reduced first, so the extracted numerator or denominator contains no factor the
    // two parts share.
    Bruchterm bb = kurz(b);
    r.zaehlerPoly = bb.zaehlerPoly;
    r.nennerPoly  = new Uninom(new Bruch(1));
    return r;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm nenner(Bruchterm b)
  {
    Bruchterm r = new Bruchterm();    
    Bruchterm bb= kurz(b);
    r.zaehlerPoly  = bb.nennerPoly;
    r.nennerPoly = new Uninom(new Bruch(1));
    return r;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm eval(Bruchterm a, Bruchterm b)
  {
    Bruchterm r = new Bruchterm();
    
    if(a.funtyp>0 || b.funtyp>0)
    {
      // Composition of a logarithm term with another term is not supported and gives error 43.
      korrekt = 43; // Komposition von Funktionen (g(f(x)))
    }
    else
    {
      // Whichever operand is constant is the point; both parts of the other operand are evaluated
      // there. If neither is constant the result stays 0/1 and no error is set.
      if(zahl(a))
      {
        Bruch az = a.zaehlerPoly.koef.elementAt(0);
        Bruch an = a.nennerPoly.koef.elementAt(0);
        Uninom aa = new Uninom(dur(az,an));
        Uninom p = eval(b.zaehlerPoly, aa);
        Uninom q = eval(b.nennerPoly,  aa);
        // A denominator that vanishes at the point sets error 13, e.g. (x+1)/(x−2) at x = 2.
        if(!nul(q)) 
        {
          r = new Bruchterm(p,q);
        }
        else
        {
          korrekt = 13; // Nenner Null
        }
        
      }
      else if(zahl(b))
      {
        Bruch bz = b.zaehlerPoly.koef.elementAt(0);
        Bruch bn = b.nennerPoly.koef.elementAt(0);
        Uninom bb = new Uninom(dur(bz,bn));
        Uninom p = eval(a.zaehlerPoly, bb);
        Uninom q = eval(a.nennerPoly,  bb);
        if(!nul(q)) 
        {
          r = new Bruchterm(p,q);
        }
        else
        {
          korrekt = 13; // Nenner Null
        }
      }
    }
    return kurz(r);
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm ableitung(Bruchterm b)
  {
    Bruchterm r = new Bruchterm();
    // For a constant the derivative is zero; otherwise the quotient rule (p'q − pq')/q² applies,
    // e.g. 1/x gives (0·x − 1·1)/x² = −1/x².
    if(zahl(b)) 
    {
      r = new Bruchterm();
    }
    else 
    {
      r.zaehlerPoly = weg(mal(b.nennerPoly,  ableitung(b.zaehlerPoly)),
                          mal(b.zaehlerPoly, ableitung(b.nennerPoly)));
      r.nennerPoly  = mal(b.nennerPoly, b.nennerPoly);
    }
    // For a logarithm term the quotient-rule result is divided by the term itself, giving the
    // derivative of ln b as b'/b.
    if(b.funtyp==1) r = dur(r,b); // logarithmische Ableitung
    return kurz(r);
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm ableitung(Bruchterm b, Bruchterm a)
  {
    Bruchterm r = new Bruchterm();
    // Derivative at a point: the non-constant operand is differentiated and evaluated at the
    // constant one, in either order; if both or neither are constant the result is 0/1.
    if(zahl(a) && !zahl(b)) // b{x} nach Kern a
    {
      r = eval(ableitung(b), a);
    }
    else if(zahl(b) && !zahl(a)) // a{x} nach Kern b
    {
      r = eval(ableitung(a), b);
    }
    return kurz(r);
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static boolean nurx(Uninom p)
  {
    // True only for a single term of degree 1, i.e. a·x.
    if((grad(p)==1) && monom(p)) return true;
    else return false;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static boolean linear(Uninom p)
  {
    if(grad(p)==1) return true;
    else return false;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static boolean quadratisch(Uninom p)
  {
    if(grad(p)==2) return true;
    else return false;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static boolean potLinear(Uninom p)
  {
    // True for a power of one linear factor such as (2x+1)³: degree above 1 while the squarefree
    // part has degree at most 1.
    Uninom pp = quadratfrei(p);
    if((grad(p)>1) && (grad(pp)<=1)) return true;
    else return false;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm integral(Bruchterm b) // Stammfunktion
  {
    Bruchterm r = new Bruchterm();
    // The cases are tested in order and the first match wins, so 1/x skips the power cases (degree
    // 1 is not above 1) and reaches the linear logarithm case.
    Bruchterm bb = kurz(b);
    Uninom p = bb.zaehlerPoly;
    Uninom q = bb.nennerPoly;

    r.nennerPoly = new Uninom(1);
    r.logZaehlerPoly = new Uninom(0);
    r.logNennerPoly = new Uninom(1);
    
    if(nul(p)) 
    {
      r.zaehlerPoly = new Uninom(1);
      r.resultatTyp = 0;
    }
    else if (zahl(q)) // Polynom
    {
      // A constant denominator means the term is a polynomial, integrated term by term.
      r.zaehlerPoly = integral(dur(p,q));
      r.nennerPoly = new Uninom(1);
      r.resultatTyp = 0;
    }
    else if(zahl(p) && monom(q) && grad(q)>1)  // 1/x³
    {
      int g = grad(q);
      // f is the prefactor ratio divided by 1−g; for 1/x³, g = 3 gives 1/(−2), matching the
      // antiderivative −1/(2x²) with x² as the denominator power g−1.
      Uninom f = dur(new Uninom(dur(vorfaktor(p),vorfaktor(q))), new Uninom(new Bruch(1-g)));
      r.zaehlerPoly = mal(f,primitiv(p));
      r.nennerPoly  = hoch(new Uninom(new Bruch(1),1),new Uninom(g-1));
      r.resultatTyp = 1;
    }
    else if(zahl(p) && potLinear(q))  // 1/(2x+1)³
    {
      int g = grad(q);
      Uninom qq = quadratfrei(q);
      // As for a pure power, but f is also divided by the derivative of the linear base qq (chain
      // rule); for 1/(2x+1)³ the factor is 1/(2·(−2)).
      Uninom f = dur(new Uninom(dur(vorfaktor(p),vorfaktor(q))), mal(ableitung(qq),new Uninom(new Bruch(1-g))));
      r.zaehlerPoly = mal(f,primitiv(p));
      r.nennerPoly  = hoch(qq,new Uninom(g-1));
      r.resultatTyp = 1;
    }
    else if(zahl(p) && linear(q))
    {
      // c/(ax+b) integrates to (c/a)·ln(ax+b), so the logarithm coefficient is p divided by q'.
      r.logVor = dur(p,ableitung(q));
      r.logZaehlerPoly = rein(q);
      r.resultatTyp = 2;
    }
    else if(grad(p)==grad(q)-1 && zahl(dur(p,ableitung(q)))) // Zaehler Vielfaches der Nennerableitung
    {
      // When p is a constant multiple k of q', the antiderivative is k·ln q, e.g. 2x/(x²+1) gives
      // k = 1.
      r.logVor = dur(p,ableitung(q));
      r.logZaehlerPoly = rein(q);
      r.resultatTyp = 2;
    }
    else if(linear(p) && linear(q))
    {
      Uninom p1 = ableitung(p);
      // p and q are split as p1·x + p2 and q1·x + q2; then p/q = p1/q1 + D/(q1·q) with D = p2·q1 −
      // p1·q2, so the logarithm coefficient is D/q1². For (x+3)/(x+1), D = 3 − 1 = 2, giving x +
      // 2·ln(x+1).
      Uninom p2 = weg(p, mal(p1, new Uninom(new Bruch(1),1)));
      Uninom q1 = ableitung(q);
      Uninom q2 = weg(q, mal(q1, new Uninom(new Bruch(1),1)));
      
      Uninom pp = dur(p1, q1); // p'/q'
      r.zaehlerPoly = integral(pp);  // integriere p'/q'
      r.vor = dur(p1,q1);
      Uninom D = weg(mal(p2,q1), mal(p1,q2));
      r.logVor = dur(D, mal(q1,q1));
      r.logZaehlerPoly = rein(q);
      r.resultatTyp = 12;
    }
    else if(nurx(q))
    {
      // For q = a·x the constant term of p gives the log part and the rest integrates as a
      // polynomial. logVor is the constant divided by a.
      Uninom k = konstante(p);
      Uninom pp = weg(p,k);
      r.zaehlerPoly = integral(dur(pp,q));
      r.logVor = dur(k,ableitung(q));
      r.logZaehlerPoly = rein(q);
      r.resultatTyp = 12;
    }
    else
    {
      // Every other form, e.g. quadratic denominators with no log shape, is reported as not
      // elementary (error 40) and returns the partly filled r.
      korrekt = 40; // nicht elementar
    }
    return r;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm integral(Bruchterm b, Bruchterm a)
  {
    Bruchterm r = new Bruchterm();
    Bruchterm rr = new Bruchterm();
    // The antiderivative is evaluated at the single constant a; no difference between two bounds
    // is formed here. A non-constant a sets error 41.
    if(zahl(a))
    {
      rr = integral(b);
      if(rr.resultatTyp <= 1)
      {
        r = eval(rr,a);
        r.vor = rr.vor;
      }
      else
      {
        if(rr.resultatTyp == 12)
        {
          // Only type 12 has a rational part next to the logarithm; both types 2 and 12 have the
          // logarithm argument evaluated separately, and the coefficient logVor is copied
          // unchanged.
          Bruchterm rp = eval(new Bruchterm(rr.zaehlerPoly, rr.nennerPoly),a);
          r.zaehlerPoly = rp.zaehlerPoly;
          r.nennerPoly  = rp.nennerPoly;
          r.vor = rr.vor;
        }
        Bruchterm rl = eval(new Bruchterm(rr.logZaehlerPoly, rr.logNennerPoly),a);
        r.logZaehlerPoly = rl.zaehlerPoly;
        r.logNennerPoly = rl.nennerPoly;
        r.logVor = rr.logVor;
      }
    }
    else
    {
      korrekt = 41; // integral(f,a,b)
    }
    // Copied even on error, when rr is still the zero term with type 0.
    r.resultatTyp = rr.resultatTyp; 
    return r;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm num(Bruchterm b, Bruchterm st)
  {
    if(!zahl(st)) korrekt = 0;
    else
    {
      // st gives the number of digits; a non-whole count sets error 27.
      Bruch s = st.zaehlerPoly.koef.elementAt(0);
      if(Bruch.ganz(s))
      { 
        int ss = s.z.intValue();
        Bruch bb = b.zaehlerPoly.koef.elementAt(0);
        // The value is rounded to the requested digits and to 12 digits; Skalar.exakt records
        // whether the two agree within Skalar.klein, and Funktion.numerisch keeps the digit count.
        // b itself is returned unchanged.
        double rr = Bruch.runde(bb,ss);
        double r  = Bruch.runde(bb,12);
        if(Skalar.klein(rr-r))
        {
          Skalar.exakt = true;
        }
        else
        {
          Skalar.exakt = false;
        }
        Funktion.numerisch = ss;
      }
      else korrekt = 27; // Stellenzahl nicht ganz
    }
    return b;
  }
  
  ///////////////////////////////////////////////////////////////////////////////////////
  static Bruchterm vereinfachen(String ps)
  {
    Stack<Bruchterm> stapel = new Stack<Bruchterm>();
    // Tokens are separated by spaces, and each token's first character selects how it is handled.
    StringTokenizer st = new StringTokenizer(ps," ");
    String s = "";
    Bruchterm operand1;
    Bruchterm operand2;
    Bruchterm bruchpoly = new Bruchterm();
    bruchpoly.funtyp = 0;
    // Reset here as well as in bruchpoly, since a nested bruchpoly for F..J calls this method
    // again.
    korrekt = 0;
    try
    {
      while(korrekt==0 && st.hasMoreTokens())
    {
      s = st.nextToken();
      char e = s.charAt(0);
      
      if(erlaubt(e))
      {
        // Unary operators take priority when at least one operand is on the stack; F..J with an
        // operand are applied to it, and with an empty stack fall through to the branch that
        // pushes the whole function term.
        if(stapel.size() >= 1 && (vorzeichen(e) || Funktion(e) || fakultaet(e) || logarithmus(e)))
        { 
          operand1 = stapel.pop();
          switch(e)
          {
            // 'L' passes the operand through unchanged and marks it with funtyp 1; the mark lives
            // on that same object.
            case 'L': bruchpoly = operand1;bruchpoly.funtyp = 1; break;  // Logarithmus
            case 'P': bruchpoly = operand1; break;              // Positives P(x)=x
            case 'N': bruchpoly = neg(operand1); break;         // Negatives N(x)=-x
            case '!': bruchpoly = fak(operand1); break;         // Fakultät
            case 'F': 
                      if(Geopro.funkTerm[0].length() > 0)
                      {
                        // The stored function term is parsed by a recursive bruchpoly and then
                        // evaluated at the popped operand, so the operand must be constant for a
                        // non-zero result.
                        bruchpoly = eval(bruchpoly(Geopro.funkTerm[0]),operand1); 
                      }
                      else
                      {
                        korrekt = 20; // Funktion nicht definiert
                      }
                      break;
            case 'G': 
                      if(Geopro.funkTerm[1].length() > 0)
                      {
                        bruchpoly = eval(bruchpoly(Geopro.funkTerm[1]),operand1); 
                      }
                      else
                      {
                        korrekt = 20; // Funktion nicht definiert
                      }
                      break;
            case 'H': if(Geopro.funkTerm[2].length() > 0)
                      {
                        bruchpoly = eval(bruchpoly(Geopro.funkTerm[2]),operand1); 
                      }
                      else
                      {
                        korrekt = 20; // Funktion nicht definiert
                      }
                      break;
            case 'I': if(Geopro.funkTerm[3].length() > 0)
                      {
                        bruchpoly = eval(bruchpoly(Geopro.funkTerm[3]),operand1); 
                      }
                      else
                      {
                        korrekt = 20; // Funktion nicht definiert
                      }
                      break;
            case 'J': 
                      if(Geopro.funkTerm[4].length() > 0)
                      {
                        bruchpoly = eval(bruchpoly(Geopro.funkTerm[4]),operand1); 
                      }
                      else
                      {
                        korrekt = 20; // Funktion nicht definiert
                      }
                      break;
            default : korrekt = 21;
          }
            // The result is pushed even after an error; the loop condition then stops at the next
            // token.
            stapel.push(bruchpoly);
          }
          else if(stapel.size() >= 2 && operation1(e) && paraZahl > 0)
          {
            operand2 = stapel.pop();
            operand1 = stapel.pop();
            switch(e)
            {
              // The two-argument forms of '¢', '∆' and '¡' are used only when the parameter count
              // set by bruchpoly is positive; otherwise '∆' and '¡' fall to the one-argument
              // branch below.
              case '¢': bruchpoly = eval(operand1, operand2); break;
              case '∆': bruchpoly = ableitung(operand1, operand2); break;
              case '¡': bruchpoly = integral(operand1, operand2); break;
              default : korrekt = 23;
            }
            stapel.push(bruchpoly);
          }
          else if(stapel.size() >= 2 && operation(e))
          {
          operand2 = stapel.pop();
          operand1 = stapel.pop();
          switch(e)
          {
            case '+': bruchpoly = und(operand1, operand2); break;
            case '–': bruchpoly = weg(operand1, operand2); break;
            case '=': bruchpoly = links(operand1, operand2); break;
            case '-': bruchpoly = weg(operand1, operand2); break;
            case '/': bruchpoly = dur(operand1, operand2); break;
            case '÷': bruchpoly = dur(operand1, operand2); break;
            case ':': bruchpoly = div(operand1, operand2); break;
            case '%': bruchpoly = mod(operand1, operand2); break;
            case '∩': bruchpoly = ggt(operand1, operand2); break;
            case '∪': bruchpoly = kgv(operand1, operand2); break;
            case '*': bruchpoly = mal(operand1, operand2); break;
            case '·': bruchpoly = mal(operand1, operand2); break;
            case '∙': bruchpoly = mal(operand1, operand2); break;
            case '•': bruchpoly = mal(operand1, operand2); break;
            case '^': bruchpoly = hoch(operand1, operand2); break;
            case '…': bruchpoly = num(operand1, operand2); break;
            default : korrekt = 23;
          }
          stapel.push(bruchpoly);
        }
        else if(stapel.size() >= 1 && operator(e))
        {
            operand1 = stapel.pop();
            switch(e)
            {
              case '∏': bruchpoly = operand1; break;
              case 'æ': bruchpoly = operand1; break;
              case '¥': bruchpoly = operand1; break;
              case 'Æ': bruchpoly = zaehler(operand1); break;
              case 'ÿ': bruchpoly = nenner(operand1); break;
              case 'Ω': bruchpoly = operand1; break;
              case '∆': bruchpoly = ableitung(operand1); break;
              case '¡': bruchpoly = integral(operand1); break;
              case '£': bruchpoly = operand1; break;
              
              default: korrekt = 22;
            }
            stapel.push(bruchpoly);
          }
          else if(parameter(e))
          {
            // Parameters push their current Bruch.para value, the argument pushes the polynomial
            // 1·x, and variables push their stored Bruch.wert value.
            Uninom p = new Uninom(Bruch.para(e));
            bruchpoly = new Bruchterm(p);
            stapel.push(bruchpoly);
          }
          else if(argument(e))
          {
            Uninom p = new Uninom(new Bruch(1),1);
            bruchpoly = new Bruchterm(p);
            stapel.push(bruchpoly);
          }
          else if(variable(e))
          {
            Uninom p = new Uninom(Bruch.wert(e));
            bruchpoly = new Bruchterm(p);
            stapel.push(bruchpoly);
          }
          else if(ziffer(e) || punkt(e)) // Zahl
          {
            // A number literal is converted from the whole token, not only its first character.
            Bruch b = Bruch.wandel(s);
            Uninom p = new Uninom(b);
            bruchpoly = new Bruchterm(p);
            stapel.push(bruchpoly);
          }
          
          else if(Funktion(e)) // eingegebene Funktionen f,g,h,i,j
          {
            switch(e)
            {
              case 'F':
                        bruchpoly = bruchpoly(Geopro.funkTerm[0]);
                        break;
              case 'G':
                        bruchpoly = bruchpoly(Geopro.funkTerm[1]);
                        break;
              case 'H': 
                        bruchpoly = bruchpoly(Geopro.funkTerm[2]);
                        break;         
              case 'I': 
                        bruchpoly = bruchpoly(Geopro.funkTerm[3]);
                        break;
              case 'J': 
                        bruchpoly = bruchpoly(Geopro.funkTerm[4]);
                        break;
              default : korrekt = 16;
            }
            stapel.push(bruchpoly);
          }
          else
          {
            korrekt = 9;
          }
        }
        else // nicht erlaubtes Zeichen
        {
          korrekt = 38;
        } 
      }
      if(korrekt==0)
      {
        // Both parts are sorted, then signs are moved so the denominator leads with a positive
        // coefficient, e.g. 1/(−x+2) becomes −1/(x−2).
        bruchpoly.zaehlerPoly = sortiert(bruchpoly.zaehlerPoly);
        bruchpoly.nennerPoly  = sortiert(bruchpoly.nennerPoly);
        if (leit(bruchpoly.nennerPoly)) // wenn Nenner neg von Leit dann alle Zahlen neg
        {
          bruchpoly.zaehlerPoly = neg(bruchpoly.zaehlerPoly);
          bruchpoly.nennerPoly  = neg(bruchpoly.nennerPoly);
        }
      }
    }
    catch(Exception ex)
    {
      korrekt = 1;
    }
    return bruchpoly;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static String einser(String s) // s = string einer Zahl 1,3 oder -0,5
  {
    String ss = "";
    // Coefficient prefix: 1 is omitted, −1 leaves only the minus sign, and any other value is
    // followed by the multiplication sign Multinom.pkt, e.g. "3" gives "3" + pkt.
    if(s.equals("1")) ss = "";
    else if(s.equals("-1")) ss = "-";
    else ss = s + Multinom.pkt;
    return ss;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static String plusmin(String s) // s = string eines Koeffizienten 1,-3 oder -0,5
  {
    String ss = "";
    // Only the leading minus is tested; the returned separator holds the sign, not the digits.
    if(s.startsWith("-")) ss = " \u2013 ";
    else ss = " + ";
    return ss;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static String plusminAus(String s) // s = string eines Koeffizienten vor ein Term z.B. LN
  {
    String ss = "";
    // Separator and coefficient before a logarithm: "-1" gives " – ", "1" gives " + ", "-3" gives
    // " – 3" + pkt and "3" gives " + 3" + pkt.
    if(s.equals("-1")) ss =  " \u2013 " + s.substring(2);
    else if(s.equals("1")) ss = " + " + s.substring(1);
    else if(s.startsWith("-")) ss = " \u2013 " + s.substring(1) + Multinom.pkt;
    else ss = " + " + s + Multinom.pkt;
    return ss;
  }
  ///////////////////////////////////////////////////////////////////////////////////////
  static String aus(Bruchterm b, boolean zerlegt, int form)  // Bruchterm
  {
    String s = "";
    String ln = "ln(";
    Uninom p = b.zaehlerPoly;
    Uninom q = b.nennerPoly;
    // Types 0 and 1 print as a fraction; types 2 and 12 print a logarithm, type 12 after its
    // rational part.
    if(b.resultatTyp <= 1) // kein Logarithmus
    {
      if(nul(p)) s = "0";
      else if(zahl(p) && zahl(q))
      {
        // Constant fractions use zahlstrich between the parts and drop a denominator of 1.
        if(eins(q)) s = Uninom.aus(p, false, form);
        else s = Uninom.aus(p, false, form) + zahlstrich + Uninom.aus(q, false, form);
      }
      else // normaler Bruchterm
      {
        if(b.resultatTyp == 0)
        {
          if(eins(q)) s = Uninom.aus(p, zerlegt, form);
          else
          {
            s = Uninom.aus(p, zerlegt, form) + bruchstrich + Faktoren.aus(q, zerlegt, form);
          }
          
        }
        else
        {
          // For type 1 with factoring requested, the numerator or the denominator is factored by
          // Faktoren.faktorisierung before printing.
          if(zerlegt)
          {
            if(eins(q)) 
            {
              s = Faktoren.aus(Faktoren.faktorisierung(b.zaehlerPoly, false), true);
            }
            else 
            {
              s = Uninom.aus(p, zerlegt, form) + bruchstrich + Faktoren.aus(Faktoren.faktorisierung(b.nennerPoly, false), false);
            }
          }
          else
          {
            if(eins(q)) s = Uninom.aus(p, false, form);
            else s = Uninom.aus(p, zerlegt, form) + bruchstrich + Faktoren.aus(q, false, form);
          }
        }
      }
    }
    else // Stammfunktion mit Logarithmus
    {
      Uninom pl = b.logZaehlerPoly;
      
      if(b.resultatTyp == 2)
      {
        // Type 2 prints only the coefficient, "ln(", the argument and kz; the coefficient 1
        // disappears through einser.
        s = einser(Uninom.aus(b.logVor, false, form)) + ln + Uninom.aus(pl, false, form) + kz;
      }
      else if(b.resultatTyp == 12)
      {
        if(eins(q)) s = Uninom.aus(p, false, form);
        else s = Uninom.aus(p, false, form) + bruchstrich + Uninom.aus(q, false, form);
        // The logarithm coefficient carries its own sign separator, so a negative coefficient
        // prints as " – 3·ln(" rather than " + -3·ln(".
        s = s + plusminAus(Uninom.aus(b.logVor, false, form)) + ln + Uninom.aus(pl, false, form) + kz;
      }
    }
    return s;
  }
}
