import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Stack;
import java.util.StringTokenizer;

class Dezimal extends Bruch
 {

 BigDecimal x; // die Zahl als BigDecimal

 boolean exakt=true;    // War die Berechnung exakt?
 boolean mitGrad=false; // Ergebnis mit Gradzeichen ausgeben?
 int korrekt=0;  // Korrektur 0 = O.K.  ungleich 0 = Fehler.


// Konstruktoren:
Dezimal()
 {
 exakt=true;
 }

Dezimal(int n)
 {
 x=new BigDecimal(n);
 }

Dezimal(BigInteger b)
 {
 x=new BigDecimal(b);
 }

Dezimal(double d)
 {
 x=BigDecimal.valueOf(d);
 }

Dezimal(BigDecimal d)
 {
 x=d;
 }

Dezimal(String s)
 {
 x=new BigDecimal(s);
 }


// Statische Felder
static BigDecimal zero=BigDecimal.ZERO, eins=BigDecimal.ONE, zwei=new BigDecimal(2),
    drei=new BigDecimal(3), vier=new BigDecimal(4), sechs=new BigDecimal(6),
    zehn=BigDecimal.TEN;

// Toleranz für Ganzzahl- und Gleichheitsvergleiche
static BigDecimal eps=eins.divide(zehn.pow(995));
/**
 * Twice eps, so an integer reached from either side within eps still passes the strict comparison.
 */
static BigDecimal eps2=eins.divide(zehn.pow(995)).multiply(zwei);

// Anzahl der gerade aktiven oder gewünschten Stellen:
static int aktStellen=100;

// Anzahl der Stellen für gespeicherte Konstanten und Rechnungen
static int maxStellen=1000;

// Die maximale Anzahl für alle Zwecke.
static int supermaxStellen=2000;


// Einige wichtige Konstanten mit maxStellen Stellen hinter dem Komma:

// e
static BigDecimal E=euler();

// pi
static BigDecimal Pi=kreiszahl();

// Umrechnungsfaktor Gradmaß -> Bogenmaß
static BigDecimal grd=grad();

// Umrechnungsfaktor Bogenmaß -> Gradmaß
static BigDecimal arc=arkus();


// pi/Bruchteile
static BigDecimal pi0=Pi.divide(vier), pi1=Pi.divide(zwei), pi2=Pi.multiply(zwei),
    pi3=Pi.divide(drei), pi6=Pi.divide(sechs);



/**
 * Parses an expression, converts it to postfix and evaluates it. Any exception sets korrekt to 1
 * instead of propagating.
 */
static Dezimal dezimal(String s)
 {
 Dezimal d=new Dezimal();
 
 try  // exception handling
  {
  Funktion f=new Funktion(s);
  d.korrekt=f.korrekt;

  if (d.korrekt==0)
   {
   String psfix=f.umwandeln();
   d.korrekt=f.korrekt;

   if (d.korrekt==0)
    d=dezimalrechnen(psfix);
   }
  }


 catch (Exception ex)
  {
  d.korrekt=1;
  } // exception handling


 return d;
 }


/**
 * Tolerant integer test: true when x lies within 2*10^-995 of the nearest integer. Adding eps
 * before HALF_UP rounding pushes an exact .5 up, so 2.5 rounds to 3 and is not counted as
 * integral. Zero always counts as integral.
 */
static boolean ganz(BigDecimal x)
 {
 if (x.compareTo(zero)>0)
  {
  BigDecimal xx=x.add(eps).setScale(0,RoundingMode.HALF_UP);

  if (xx.subtract(x).abs().compareTo(eps2)<0)
   return true;
  else
   return false;
  }

 else if (x.compareTo(zero)<0)
  {
  BigDecimal xx=x.subtract(eps).setScale(0,RoundingMode.HALF_UP);

  if (x.subtract(xx).abs().compareTo(eps2)<0)
   return true;
  else
   return false;
 }

 else
  return true;
 }


/**
 * Equality within 2*10^-995, so values that differ only in the far tail of a series still match
 * exact special angles.
 */
static boolean gleich(BigDecimal x, BigDecimal y)
 {
 if (x.subtract(y).abs().compareTo(eps2)<0)
  return true;
 else
  return false;
 }


static Dezimal para(char c)
 {
 Dezimal d=new Dezimal();

 switch (c)
  {
  case 'a' : d=new Dezimal(Geopro.aWert); break;
  case 'b' : d=new Dezimal(Geopro.bWert); break;
  case 'c' : d=new Dezimal(Geopro.cWert); break;
  case 'd' : d=new Dezimal(Geopro.dWert); break;
  }

 return d;
 }


/**
 * Variables are letters from 'f' on, so 'f' maps to index 0. Index 14 ('t') is excluded. Only
 * terms of type 2 carry a computed number, and every other case gives error 17.
 */
static Dezimal wert(char c)
 {
 Dezimal d=new Dezimal();

 int i=c-'f';

 if (i>=0 && i<Geopro.varzahl && i!=14) // 14 ist das t
  if (Geopro.zahlterm[i].typ==2)
   d=Geopro.zahlterm[i].d;
  else
   d.korrekt=17; // Noch nicht berechnet!

 else
  d.korrekt=17; // Nur Zahlen und erlaubte Variable!

 return d;
 }


/**
 * Sums 1/i! for i below 2*maxStellen with 2*maxStellen significant digits, then rounds to
 * maxStellen places.
 */
static BigDecimal euler()
 {
// MathContext mit doppelt so vielen signifikanten Ziffern wie maxStellen
 MathContext mc=new MathContext(maxStellen*2,RoundingMode.HALF_UP);

 // e = Summe 1/i!, gerechnet mit doppelt so vielen Stellen wie verlangt:

 BigDecimal s = BigDecimal.ZERO;
 BigDecimal fak= BigDecimal.ONE;
 BigDecimal term;

 for (int i=0; i<maxStellen*2; i++)
   {
     // Die Fakultät wird schrittweise aufgebaut

     if (i>0)
      fak=fak.multiply(new BigDecimal(i));

     term=BigDecimal.ONE.divide(fak,mc);

     s=s.add(term);

     }

 return s.setScale(maxStellen,RoundingMode.HALF_UP);
 }



// pi = 16*arctan(1/5) - 4*arctan(1/239)
static BigDecimal kreiszahl()
 {
 Dezimal arkus1,arkus2;

 BigDecimal term1,term2;

 arkus1=atan(new Dezimal("5"));
 term1=arkus1.x.multiply(new BigDecimal("16"));

 arkus2=atan(new Dezimal("239"));
 term2=arkus2.x.multiply(new BigDecimal("4"));

 return term1.subtract(term2).setScale(maxStellen,RoundingMode.HALF_UP);
 }


static BigDecimal grad()
 {
 MathContext mc=new MathContext(maxStellen+10,RoundingMode.HALF_UP);

 return Pi.divide(new BigDecimal(180),mc);
 }


static BigDecimal arkus()
 {
 MathContext mc=new MathContext(maxStellen+10,RoundingMode.HALF_UP);

 return new BigDecimal(180).divide(Pi,mc);
 }


static Dezimal neg(Dezimal d)
 {
 Dezimal r=new Dezimal();

 r.x=d.x.negate();
 return r;
 }


static Dezimal abs(Dezimal d)
 {
 Dezimal r=new Dezimal();

 r.x=d.x.abs();
 return r;
 }


static Dezimal rnd(Dezimal d)
 {
 Dezimal r=new Dezimal();

 r.x=d.x.setScale(0,RoundingMode.HALF_UP);
 r.exakt=true;
 return r;
 }


static Dezimal qua(Dezimal d)
 {
 Dezimal r=new Dezimal();

 r=mal(d,d);
 return r;
 }


static Dezimal kub(Dezimal d)
 {
 Dezimal r=new Dezimal();

 r=mal(d,mal(d,d));
 return r;
 }


static Dezimal sqr(Dezimal d)
 {
 Dezimal r=new Dezimal();
 MathContext mc=new MathContext(maxStellen+1,RoundingMode.HALF_UP);

 // A negative radicand gives error 15, and x stays null.
 if (d.x.signum()==-1)
  r.korrekt=15;
 else
  r.x=d.x.sqrt(mc);

 return r;
 }


/**
 * Halves the argument until it is at most 0.5, sums the Taylor series until adding a term changes
 * nothing, then squares j times. For example, 3 is halved three times to 0.375, so the result is
 * squared three times. A negative argument is evaluated as 1/exp(-x). The halving works on a copy,
 * so the argument (perhaps a stored variable) keeps its value.
 */
static Dezimal exp(Dezimal d)
 {
 Dezimal r=new Dezimal();

// Reihenentwicklung mit Halbierung des Arguments und anschließendem Quadrieren:
 int anzahl=maxStellen*2;
 MathContext mc=new MathContext(anzahl,RoundingMode.HALF_UP);

 if (d.x.signum()==0)
  return new Dezimal(eins);

 else
  {
  if (d.x.signum()==-1)
   {
   Dezimal dd=exp(new Dezimal(d.x.negate()));
   return new Dezimal(BigDecimal.ONE.divide(dd.x,mc));
   }

  else
   {
   int j=0;
   d=new Dezimal(d.x); // Kopie, das Argument bleibt unverändert

   while (d.x.compareTo(new BigDecimal("0.5"))>0)
    {
    d.x=d.x.divide(BigDecimal.valueOf(2),mc);
    j++;
    }

   BigDecimal x=BigDecimal.ONE;

   BigDecimal term=BigDecimal.ONE;

   for (int i=1; i<anzahl; i++)
    {
    term = term.multiply(d.x,mc).divide(BigDecimal.valueOf(i),mc);

    BigDecimal nextResult = x.add(term,mc);

    if (nextResult.equals(x))
     break;

    x = nextResult;

    }

   for (int i=0; i<j; i++)
    x=x.multiply(x,mc);

   r.x=x;
   }
  }

 return r;
 }


static Dezimal ln(Dezimal d)
 {
 Dezimal r=new Dezimal(BigDecimal.ZERO);

// Nur für positive Zahlen:
 if (d.x.signum()<=0)
  r.korrekt=15;

 else
  {
// Größere Genauigkeit für Zwischenergebnisse: 2 Mal maxStellen
  MathContext mc=new MathContext(maxStellen*2,RoundingMode.HALF_UP);

  double a=d.x.doubleValue();
  BigDecimal z,n;  //n=nenner=Divisor, z=zähler=Dividend
  BigDecimal b,b2,term,temp;
  BigDecimal gg,dd;


/* ln(x)=2*(b+b^3/3+b^5/5+b^7/7+...) mit b=(x-1)/(x+1).
Für x>e oder x<1/e wird zuvor e^g mit g=(int)ln(x) ausgeklammert und g addiert.
*/
  if (a>2.718281828459045 || a<0.36787944117144233)
   {
   // With g = ln a truncated toward zero, dividing by e^g leaves a value between 1 and e (or 1/e
   // and 1), which keeps |b| = |x-1|/(x+1) below about 0.46 so the series converges fast.
   int g=(int)Math.log(a);
   gg=new BigDecimal(g);
   dd=d.x.divide(E.pow(g,mc),mc);
   }


  else
   {
   gg=BigDecimal.ZERO;
   dd=d.x;
   }

  z=dd.subtract(eins);
  n=dd.add(eins);
  b = z.divide(n,mc);

  b2 = b.multiply(b);

  int i=0;

  term=b; // 1. Term der Summe

  // Stops when a term underflows to zero or after 2*maxStellen+1 terms.
  while (term.signum()!=0 && i<=maxStellen*2)
   {
   n = new BigDecimal(2 * i + 1);
   temp=term.divide(n,mc); // temp=aktueller Summand

   r.x = r.x.add(temp,mc);// Bildung der Summe

   term=term.multiply(b2,mc);
   i++;
   }

  mc=new MathContext(maxStellen,RoundingMode.HALF_UP);
  r.x=r.x.multiply(zwei,mc).add(gg);

  }

 return r;
 }


static Dezimal lg(Dezimal d)
 {
 Dezimal r=new Dezimal();

 if (d.x.signum()==1)
  {
  r=ln(d);
  Dezimal z=ln(new Dezimal(10));

  MathContext mc=new MathContext(maxStellen,RoundingMode.HALF_UP);
                                                    
  r.x=ln(d).x.divide(z.x,mc);
  }

 else
  r.korrekt=15;

 return r;
 }



// Über Kleinwinkelentwicklung: x - x^3/6 + x^5/120 - ...
static Dezimal sin(Dezimal d)
 {
 // remainder keeps the sign of the dividend, so a negative input is shifted into [0, 2pi).
 BigDecimal dd=d.x.remainder(pi2); // Werte zwischen 0 und 2 Pi
 if (dd.compareTo(zero)<0)
  dd=dd.add(pi2); // Nicht negative Werte

 int v; // Vorzeichen um die werte im Bereich 0 bis Pi/2 zu halten

 // Exact answers at pi/6-related angles avoid printing a rounded 0.4999... . new BigDecimal(0.5)
 // is exact because 0.5 is a binary fraction.
 if (gleich(dd,pi6) || gleich(dd,Pi.subtract(pi6)))
  return new Dezimal(new BigDecimal(0.5));

 else if (gleich(dd,Pi.add(pi6)) || gleich(dd,pi2.subtract(pi6)))
  return new Dezimal(new BigDecimal(-0.5));

 else
  {
  v=1; // Vorzeichen zunächst positiv

  // Reduces to [0, pi/2] so the series converges quickly. The sign is carried in v.
  if (dd.compareTo(Pi)>0) // Im 3. oder 4. Quadranten -> Spiegeln an den Axen
   {
   dd=pi2.subtract(dd); // An der x-Axe
   v=-1;
   }

  if (dd.compareTo(pi1)>0)
   dd=Pi.subtract(dd); // An der y-Axe

 // Spezialfälle
  if (dd.compareTo(zero)==0)
   return new Dezimal(zero);

  else if (dd.compareTo(pi1)==0 || dd.negate().compareTo(pi1)==0)
   return new Dezimal(eins);

  else
   {
   Dezimal r=new Dezimal(dd);
   MathContext mc=new MathContext(maxStellen+5);
   BigDecimal p,n,j,x2;

   x2=dd.multiply(dd);

   p=dd;

   for(int i=1; i<maxStellen; i++)
    {
    j=new BigDecimal(2*i);
    n=j.multiply(new BigDecimal(2*i+1));
    p=p.multiply(x2,mc).divide(n,mc).negate();
    r.x=r.x.add(p,mc);
    }

   r.x=r.x.multiply(new BigDecimal(v));
   return r;
   } 
  }
 }


// Ebenso über Kleinwinkelentwicklung: 1 - x^2/2 + x^4/24 - ...
static Dezimal cos(Dezimal d)
 {
 BigDecimal dd=d.x.remainder(pi2); // Werte zwischen 0 und 2 Pi
 if (dd.compareTo(zero)<0)
  dd=dd.add(pi2); // Nicht negative Werte

 if (gleich(dd,pi3) || gleich(dd,Pi.subtract(pi3)))
  return new Dezimal(new BigDecimal(0.5));

 else if (gleich(dd,Pi.add(pi3)) || gleich(dd,pi2.subtract(pi3)))
  return new Dezimal(new BigDecimal(-0.5));

 else
  {
  if (dd.compareTo(Pi)>0) // Im 3. oder 4. Quadranten -> Spiegeln x-Axen
   dd=pi2.subtract(dd);

  if (dd.compareTo(pi1)==0)
   return new Dezimal(zero);

  else
   {
   int v=1;

   // For cos, reflecting into (pi/2, pi] flips the sign, while the earlier reflection across the
   // x-axis does not.
   if (dd.compareTo(pi1)>0) // Spiegeln an der y-Axe, Vorzeichen !!
    {
    dd=Pi.subtract(dd);
    v=-1;
    }
 
  if (dd.compareTo(zero)==0)
    return new Dezimal(eins);

   else
    {
    Dezimal r=new Dezimal(eins);
    MathContext mc=new MathContext(maxStellen+5);
    BigDecimal p,n,j,x2;

    x2=dd.multiply(dd);

    p=eins;

    for(int i=1; i<maxStellen; i++)
     {
     j=new BigDecimal(2*i);
     n=j.multiply(new BigDecimal(2*i-1));
// Aufeinanderfolgende Summanden: p(i)=-p(i-1)*x^2/n
// mit n=(2*i)*(2*i-1)
     p=p.multiply(x2,mc).divide(n,mc).negate();
     r.x=r.x.add(p,mc);
     }

    r.x=r.x.multiply(new BigDecimal(v));
    return r;
    }
   }
  }
 }


// Tangens und Arkus-Tangens sind etwas schwieriger:

static Dezimal tan(Dezimal d)
 {
 Dezimal r=new Dezimal();
 int v=1;

 // tan has period pi, so reduction is modulo pi. Exact values are returned for pi/4 and 3pi/4.
 BigDecimal dd=d.x.remainder(Pi); // Werte zwischen 0 und Pi

 if (dd.compareTo(zero)<0)
  dd=dd.add(Pi); // Nicht negative Werte

 if (gleich(dd,pi0))
  return new Dezimal(new BigDecimal(1));
 else if (gleich(dd,Pi.subtract(pi0)))
  return new Dezimal(new BigDecimal(-1));

 if (dd.compareTo(pi1)>0)
  {
  dd=Pi.subtract(dd); // Wachsend, aber vom Vorzeichen her negativ
  v=-1;
  }

 if (dd.abs().compareTo(pi0)==0)
  return new Dezimal(eins);

 // At pi/2 cos is zero, so error 11 is returned instead of dividing.
 if (!gleich(dd,pi1))
  {
  MathContext mc=new MathContext(maxStellen*3);
  BigDecimal s,c;
  Dezimal ddd=new Dezimal(dd);
 
  s=sin(ddd).x;
  c=cos(ddd).x;
  r.x=s.divide(c,mc);
  r.x=r.x.multiply(new BigDecimal(v));
  }

 else
  r.korrekt=11; // Nicht erlaubter Wert

 return r;
 }


// Asinus = Arkus-Sinus und Acos = Arkus-Cosinus, über arctan

static Dezimal asn(Dezimal d)
 {
 Dezimal r=new Dezimal();
 MathContext mc=new MathContext(maxStellen*3,RoundingMode.HALF_UP);
 BigDecimal w;

 if (gleich(d.x,eins))
  return new Dezimal(pi1);
 else if (gleich(d.x,eins.negate()))
  return new Dezimal(Pi.add(pi1));
 if (gleich(d.x,new BigDecimal(0.5)))
  return new Dezimal(pi6);
 else if (gleich(d.x,new BigDecimal(-0.5)))
  return new Dezimal(Pi.add(pi6));

 if (d.x.abs().compareTo(BigDecimal.ONE)<0)
  {
  w=eins.subtract(d.x.multiply(d.x,mc),mc).sqrt(mc);
  r=atn(new Dezimal(d.x.divide(w,mc)));
  if (r.x.compareTo(zero)<0)
   r.x=Pi.subtract(r.x);
  }
 else
  r.korrekt=11;

 return r;
 }


/**
 * acos = pi/2 - asin, with the sign forced positive.
 */
static Dezimal acs(Dezimal d)
 {
 Dezimal r=new Dezimal();
 MathContext mc=new MathContext(maxStellen*3,RoundingMode.HALF_UP);

 if (gleich(d.x,eins))
  return new Dezimal(zero);
 else if (gleich(d.x,eins.negate()))
  return new Dezimal(Pi);
 else if (gleich(d.x,new BigDecimal(0.5)))
  return new Dezimal(pi3);
 else if (gleich(d.x,new BigDecimal(-0.5)))
  return new Dezimal(Pi.subtract(pi3));

 if (d.x.abs().compareTo(BigDecimal.ONE)<0)
  {
  r.x=pi1.subtract(asn(d).x,mc);
  if (r.x.compareTo(zero)<0)
   r.x=r.x.negate();
  }

 else
  r.korrekt=11;

 return r;
 }


/**
 * Two series: around 1/x for |x|>1 and around x for |x|<1. Both run a fixed 2*maxStellen loop and
 * converge slowly near 1, so for 0.5<|x|<2 atan(x)=±pi/4+atan((x∓1)/(1±x)) is used, whose
 * argument lies below 1/3.
 */
static Dezimal atn(Dezimal d)
 {
 if (gleich(d.x,zero))
  return new Dezimal(0);

 else if (gleich(d.x,eins))
  return new Dezimal(pi0);

 else if (gleich(d.x,eins.negate()))
  return new Dezimal(pi0.negate());

 Dezimal r=new Dezimal();
 MathContext mc=new MathContext(maxStellen+5,RoundingMode.HALF_UP);
 BigDecimal x2;
 BigDecimal v=new BigDecimal(d.x.signum()); // Vorzeichen

 if (d.x.abs().compareTo(new BigDecimal("0.5"))>0 && d.x.abs().compareTo(zwei)<0)
  return new Dezimal(pi0.multiply(v).add(atn(new Dezimal(d.x.subtract(v).divide(eins.add(v.multiply(d.x)),mc))).x));

 x2=d.x.multiply(d.x);

 if (d.x.abs().compareTo(BigDecimal.ONE)>0)
  {
// Für |x|>1: a=±Pi/2-1/x+1/(3 x^3)-1/(5 x^5)+1/(7 x^7)...

   BigDecimal term=BigDecimal.ONE.divide(d.x,mc);
   r.x=term;

   for(int i=3; i<maxStellen*2; i+=2)
    {
    term=term.divide(x2,mc).negate();
    BigDecimal c=term.divide(new BigDecimal(i),mc);
    r.x=r.x.add(c);
    }

   return new Dezimal(pi1.multiply(v).subtract(r.x));
   }

  else
   {
// Für |x|<1: a=x-x^3/3+x^5/5-x^7/7...

   BigDecimal term=d.x;
   r=new Dezimal(d.x); // Kopie, das Argument bleibt unverändert

   for(int i=3; i<maxStellen*2; i+=2)
    {
    term=term.multiply(x2,mc).negate();
    BigDecimal c=term.divide(new BigDecimal(i),mc);
    r.x=r.x.add(c);
    }

   return r;
   }
 }


// Liefert arctan(1/x), für die Berechnung von pi
static Dezimal atan(Dezimal d)
 {
 Dezimal r=new Dezimal();
 MathContext mc=new MathContext(maxStellen+5,RoundingMode.HALF_UP);
 BigDecimal c,x2;

 x2=d.x.multiply(d.x,mc);

 BigDecimal term=BigDecimal.ONE.divide(d.x,mc);
 r.x=term;
 for (int i=3; i<maxStellen*2; i+=2)
  {
  term=term.divide(x2,mc).negate();
  c=term.divide(new BigDecimal(i),mc);

  r.x=r.x.add(c);
  }

 return r;
 }


static Dezimal arc(Dezimal d)
 {
 Dezimal r=new Dezimal();
 MathContext mc=new MathContext(maxStellen+5);

 r.x=grd.multiply(d.x,mc);
 return r;
 }


static Dezimal ang(Dezimal d)
 {
 Dezimal r=new Dezimal();
 MathContext mc=new MathContext(maxStellen+5);

 r.x=new BigDecimal(180).divide(Pi,mc).multiply(d.x,mc);
 
 return r;
 }


static Dezimal snh(Dezimal d)
 {
 Dezimal r=new Dezimal();

// sinh(x)=(e^x-1/e^x)/2
 Dezimal ed,end,z;

 ed=exp(d);
 end=dur(new Dezimal(1),ed);
 z=weg(ed,end);
 r=dur(z,new Dezimal(2));

 return r;
 }

static Dezimal csh(Dezimal d)
 {
 Dezimal r=new Dezimal();

// cosh(x)=(e^x+1/e^x)/2
 Dezimal ed,end,z;

 ed=exp(d);
 end=dur(new Dezimal(1),ed);
 z=und(ed,end);
 r=dur(z,new Dezimal(2));

 return r;
 }


static Dezimal tnh(Dezimal d)
 {
 Dezimal r=new Dezimal();

// tanh(x)=(e^x-1/e^x)/(e^x+1/e^x)
 Dezimal ed,end,z,n;

 ed=exp(d);
 end=dur(new Dezimal(1),ed);
 n=und(ed,end);
 z=weg(ed,end);
 r=dur(z,n);

 return r;
 }


/**
 * Sets the number of displayed places to an integer between 0 and maxStellen. Anything else gives
 * error 50. The argument is passed through as the result.
 */
static Dezimal dez(Dezimal a)
 {
 Dezimal r=new Dezimal();

 if (ganz(a.x))
  {
  int s=a.x.setScale(0,RoundingMode.HALF_UP).intValue();

  if (s>=0 && s<=maxStellen)
   {
   aktStellen=s;
   r=a;
   }

  else
   r.korrekt=50;
  }

 else
  r.korrekt=50;

 return r;
 }


/**
 * Accepts an integer from 1000 to supermaxStellen as the new working precision. Anything else
 * gives error 51.
 */
static Dezimal init(Dezimal a)
 {
 Dezimal r=new Dezimal();

 if (ganz(a.x))
  {
  int s=a.x.setScale(0,RoundingMode.HALF_UP).intValue();

  if (s>=1000 && s<=supermaxStellen)
   {
   maxStellen=s;
   r=a;
   }

  else
   r.korrekt=51;
  }

 else
  r.korrekt=51;

 return r;
 }


static Dezimal und(Dezimal a, Dezimal b)
 {
 Dezimal r=new Dezimal();

 r.x=a.x.add(b.x);
 return r;
 }


static Dezimal weg(Dezimal a, Dezimal b)
 {
 Dezimal r=new Dezimal();

 r.x=a.x.subtract(b.x);
 return r;
 }


static Dezimal mal(Dezimal a, Dezimal b)
 {
 Dezimal r=new Dezimal();

 r.x=a.x.multiply(b.x);
 return r;
 }


static Dezimal dur(Dezimal a, Dezimal b)
 {
 Dezimal r=new Dezimal();
 MathContext mc=new MathContext(maxStellen+5);

 // A non-terminating quotient cannot throw under a finite MathContext. Division by zero throws
 // again in the catch and is caught in dezimalrechnen.
 try
  {
  r.x=a.x.divide(b.x,mc);
  }
 catch (Exception ex)
  {
  r.x=a.x.divide(b.x,mc);
  r.exakt=false;
  }

 return r;
 }


/**
 * Splits b into its integer part g and its fraction c, then computes a^g * e^(c ln a). For
 * example, 2^2.5 = 2^2 * e^(0.5 ln 2). ln needs a>0, so pot(Dezimal,Dezimal) calls this only for
 * a positive base.
 */
static BigDecimal pot(BigDecimal a, BigDecimal b)
 {
 MathContext mc=new MathContext(maxStellen,RoundingMode.HALF_UP);

 // Ganzzahlige Exponenten werden in pot(Dezimal,Dezimal) behandelt.

 // Allgemeiner Fall:
 // b=g+c wobei g=ganze Zahl, 0<c<1.
 // So ist a^b=e^(c*ln a)*a^g

 BigDecimal g=b.setScale(0,RoundingMode.DOWN);
 BigDecimal ag=a.pow(g.intValue(),mc); // mit mc auch für negative g

 BigDecimal c=b.subtract(g);

 BigDecimal lna=ln(new Dezimal(a)).x;

 BigDecimal lnac=lna.multiply(c);

 BigDecimal ac=exp(new Dezimal(lnac)).x;

 return ag.multiply(ac,mc);
 }

static Dezimal pot(Dezimal a, Dezimal b)
 {
 Dezimal r=new Dezimal();
 int n=1;

 // Integer exponents, within tolerance, use exact pow. Negative ones use 1/a^m at maxStellen+5
 // digits.
 if (ganz(b.x))
  {
  n=b.x.setScale(0,RoundingMode.HALF_UP).intValue(); // 2.999... -> 3

  if (n>=0)
   r.x=a.x.pow(n);

  else if (n<0)
   {
   int m=-n;
   BigDecimal c=a.x.pow(m);
   r=dur(new Dezimal(eins),new Dezimal(c));
   }
  }

 else if (a.x.signum()>0)
  {
  r=new Dezimal(pot(a.x,b.x));
  }

 // ln braucht eine positive Basis: 0^b=0 für b>0, sonst Fehler 15
 else if (a.x.signum()==0 && b.x.signum()>0)
  r=new Dezimal(zero);

 else
  r.korrekt=15;

 return r;
 }


/**
 * Returns a unchanged while setting the displayed places to b, like dez. A b outside 0 to
 * maxStellen gives error 50.
 */
static Dezimal num(Dezimal a, Dezimal b)
 {
 Dezimal r=new Dezimal();
 int n=1;

 if (ganz(b.x))
  {
  n=b.x.setScale(0,RoundingMode.HALF_UP).intValue();

  if (n>=0 && n<=maxStellen)
   {
   aktStellen=n;
   r=a;
   }

  else
   r.korrekt=50;
  }

 else
  r.korrekt=50;

 return r;
 }


static boolean funktion(char c)
 {
 if (c==Geopro.grad || c=='\''
     || c=='A' || c=='B' || c=='Q' || c=='K' || c=='R' || c=='E'
     || c=='L' || c=='M' || c=='S' || c=='C' || c=='T' || c=='D'
     || c=='O' || c=='Ê' || c=='Ô' || c=='Û'
     || c=='È' || c=='Ò' || c=='Ù' || c=='\u03a7' || c=='\u0399')
  return true;

 else
  return false;
 }


static boolean konstante(char c)
 {
 if (c=='e' || c=='\u03c0')
  return true;

 else
  return false;
 }


static boolean operation(char c)
 {
 if (c=='+' || c=='-' || c=='–'
     || c=='*' || c=='\u2219' || c=='\u00b7' || c=='\u2022' || c=='\u00d7'
     || c=='/' || c=='÷'
     || c=='^' || c=='…')
  return true;

 else
  return false;
 }


static boolean dezimalbefehl(char c)
 {
 if (c=='\u03a1')
  return true;

 else
  return false;
 }


static boolean erlaubt(char c)
 {
 if (ziffer(c) || punkt(c) || vorzeichen(c) || funktion(c) || operation(c)
    || konstante(c) || dezimalbefehl(c) || parameter(c) || variable(c))
  return true;

 else
  return false;
 }


/**
 * Evaluates a space-separated postfix string with a stack. Only a token's first character picks
 * its kind, so a number token must start with a digit or point. The first nonzero korrekt stops
 * the loop, and any exception (such as division by 0) ends it with error 12.
 */
static Dezimal dezimalrechnen(String ps)
 {
 Stack<Dezimal> stapel=new Stack<Dezimal>();

 StringTokenizer st=new StringTokenizer(ps," ");
 char e;
 String s="";

 Dezimal operand1,operand2;

 Dezimal dezimal=new Dezimal();
 dezimal.korrekt=0; // Korrekte Operation!


try // exception handling
 {
 while (dezimal.korrekt==0 && st.hasMoreTokens())
  {
  s=st.nextToken();

  e=s.charAt(0); // Aktuelles Zeichen des Postfix-Strings!

  // Tokens whose first character is not allowed are skipped without an error code, so they never
  // touch the stack.
  if (!erlaubt(e))
   ; // Nicht erlaubte Zeichen werden übergangen

  else if (stapel.size()>=1 && (vorzeichen(e) || funktion(e)))
   {
   dezimal.mitGrad=false;
   operand1=stapel.pop();

   switch (e)
    {
    case 'N' : dezimal=neg(operand1); break;
    case 'P' : dezimal=operand1; break; // +
    case 'A' : dezimal=abs(operand1); break;
    case 'B' : dezimal=rnd(operand1); break;
    case 'Q' : dezimal=qua(operand1); break;
    case 'K' : dezimal=kub(operand1); break;
    case 'R' : dezimal=sqr(operand1); break;
    case 'E' : dezimal=exp(operand1); break;
    case 'L' : dezimal=ln(operand1); break;
    case 'M' : dezimal=lg(operand1); break;
    case 'S' : dezimal=sin(operand1); break;
    case 'C' : dezimal=cos(operand1); break;
    case 'T' : dezimal=tan(operand1); break;
    case '°' : dezimal=arc(operand1); break;
    case 'D' : dezimal=arc(operand1); break;
    case 'O' : dezimal=ang(operand1); dezimal.mitGrad=true; break;
    case '\'' : dezimal=ang(operand1); dezimal.mitGrad=true; break;
    case 'Ê' : dezimal=asn(operand1); break;
    case 'Ô' : dezimal=acs(operand1); break;
    case 'Û' : dezimal=atn(operand1); break;
    case 'È' : dezimal=snh(operand1); break;
    case 'Ò' : dezimal=csh(operand1); break;
    case 'Ù' : dezimal=tnh(operand1); break;
    case '\u03a7' : dezimal=dez(operand1); break;
    case '\u0399' : dezimal=init(operand1); break;
    }

   stapel.push(dezimal);
   }

  else if (stapel.size()>=2 && operation(e))
   {
   dezimal.mitGrad=false;
   // The right operand is popped first, so for "a b -" operand1 is a and operand2 is b, giving
   // a-b.
   operand2=stapel.pop();
   operand1=stapel.pop();

   switch (e)
    {
    case '+' : dezimal=und(operand1,operand2); break;
    case '-' : dezimal=weg(operand1,operand2); break;
    case '–' : dezimal=weg(operand1,operand2); break;
    case '*' : dezimal=mal(operand1,operand2); break;
    case '·' : dezimal=mal(operand1,operand2); break;
    case '•' : dezimal=mal(operand1,operand2); break;
    case '∙' : dezimal=mal(operand1,operand2); break;
    case '/' : dezimal=dur(operand1,operand2); break;
    case '÷' : dezimal=dur(operand1,operand2); break;
    case '^' : dezimal=pot(operand1,operand2); break;
    case '…' : dezimal=num(operand1,operand2); break;
    default : dezimal.korrekt=23; break; // Nicht unterstützte Operation
    }

   stapel.push(dezimal);
   }

  else if (parameter(e))
   {
   dezimal=para(e);
   stapel.push(dezimal);
   }

  else if (variable(e))
   {
   dezimal=wert(e); // Wert einer Zahlvariablen
   stapel.push(dezimal);
   }

  else if (ziffer(e) || punkt(e))
   {
   dezimal=new Dezimal(s); // Zahl als String
   stapel.push(dezimal);
   }


  else if (konstante(e))
   {
   switch (e)
    {
    case 'e' : dezimal=new Dezimal(E); break;
    case '\u03c0' : dezimal=new Dezimal(Pi); break;
    }

   // e and pi are rounded to maxStellen places, so results built on them are marked as not exact.
   dezimal.exakt=false;
   stapel.push(dezimal);
   }

  else if (!dezimalbefehl(e))
   dezimal.korrekt=9;

  }

 }
catch (Exception ex) { dezimal=new Dezimal(); dezimal.korrekt=12; } // Operation nicht definiert


return dezimal;
}



static String aus(Dezimal r)
{
String s="";

// Near-integers are printed as integers. Moving by eps before truncating turns 2.999... into 3 and
// -2.999... into -3.
if (ganz(r.x))
 {
 String gs="0";

 if (r.x.compareTo(zero)>0)
  {
  gs=r.x.add(eps).setScale(0,RoundingMode.DOWN).toString();

  if (Geopro.kompakt)
   s=gs;
  else
   s=hochstrich(gs,false);
  }

 else if (r.x.compareTo(zero)<0)
  {
  gs=r.x.subtract(eps).setScale(0,RoundingMode.DOWN).toString();

  if (Geopro.kompakt)
   s=gs;
  else
   s=hochstrich(gs,false);
  }

 else
  s="0";

 r.exakt=true;
// Gradzeichen anfügen:
 if (r.mitGrad)
  s+=Geopro.grad;

 return s;
 }

else
 {
 int l;
 String xs=r.x.toPlainString(); // Zahl als String, ohne Exponent

 StringTokenizer st=new StringTokenizer(xs,".");


 // A value not integral within tolerance has a point in its plain form, so both tokens exist.
 String vor=st.nextToken(); // Vor dem Komma, evtl. mit Strich
 String nach=st.nextToken(); // Nach dem Komma

 l=nach.length();

 // More digits than aktStellen: round for display and mark the result as not exact.
 if (l>aktStellen)
  {
  r.exakt=false; // Echte Rundung, da zu viele Stellen!

  l=aktStellen;

  xs=r.x.setScale(aktStellen,RoundingMode.HALF_UP).toPlainString();
  st=new StringTokenizer(xs,".");
  vor=st.nextToken(); // Vor dem Komma
  nach=st.hasMoreTokens() ? st.nextToken() : ""; // Nach dem Komma, bei 0 Stellen leer
  }

 if (!Geopro.kompakt)
  {
  vor=hochstrich(vor,false);
  s=l>0 ? vor+"." : vor;

  for (int i=0; i<l; i++)
   {
   // Inserts a grouping mark before every third digit from the seventh decimal on, for example
   // 0.123456`789.
   if (i%3==0 && i>=6)
    s+="`";

   s=s+nach.charAt(i);
   }

// Gradzeichen anfügen:
  if (r.mitGrad)
   s+=Geopro.grad;

  // The digit count is shown only from 10 places on.
  if (l>=10)  // Anzahl der Stellen anzeigen
   s+=" ("+l+" Dezimalstellen)";

  return s;
  }

 else
  s=xs;

// Gradzeichen anfügen:
 if (r.mitGrad)
  s+=Geopro.grad;

 return s;
 }
}


} // Dezimal
