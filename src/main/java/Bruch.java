/*
 * Represents exact rational numbers as a BigInteger numerator and denominator, with a double in r
 * for values that cannot stay rational, and evaluates postfix expression strings over them. A
 * string goes through bruch(String), which has Funktion parse it and turn it into postfix.
 * bruchrechnen then walks the space-separated tokens with a stack, building leaves with wandel,
 * para and wert and sending operator characters to the static arithmetic, comparison and logic
 * helpers. Errors are not thrown but recorded in the shared static code korrekt, where zero means
 * success. A Geopro.modul above 1, set by gf, makes kurz and the end of bruchrechnen map values to
 * residues, and Funktion.numerisch switches aus to rounded decimal output.
 */
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * Instances are mutable holders with package-visible fields; most helpers build a fresh result,
 * but wert hands out a stored instance itself.
 */
class Bruch
{
   /**
    * Upper bound on the loop counts in fak, bino and bin and on the operands accepted for
    * factorial and binomial in bruchrechnen; beyond it the helpers return 0 and the evaluator sets
    * error 14.
    */
   static long max = 100000; // Obergrenze fuer Fakultaet und Binomialkoeffizienten
   BigInteger z;   // Zaehler
   BigInteger n;   // Nenner
   /**
    * Only meaningful when rational is false; the rational arithmetic helpers read z and n and
    * leave r at 0 in their results.
    */
   double      r;   // reelle Zahl
   boolean     rational;
   /**
    * Error code shared by all helpers and callers: 0 means success and any other value a failure;
    * bruchrechnen resets it to 0 at its start and stops at the first token that sets it.
    */
   static int  korrekt; 
   /**
    * Separator placed between numerator and denominator by aus in forms 0 and 1.
    */
   static String zahlstrich = "/";
   /**
    * Debug printers; the Bruch variants format through aus with form 0 and digit counts enabled.
    */
   static void ut(String s) {System.out.println(s);}         // Test
   static void ut(Bruch b) {System.out.println(aus(b,0,true));}
   static void ut(String s,Bruch b) {System.out.println(s+" "+aus(b,0,true));}
   
   /**
    * The value 0/1, used as a neutral start and as the fallback result that many helpers return
    * when they set an error.
    */
   Bruch()
   {
      z        = BigInteger.ZERO; 
      n        = BigInteger.ONE; 
      rational = true;
   }  
   
   Bruch(long ii)
   {
      z        = BigInteger.valueOf(ii);
      n        = BigInteger.ONE; 
      rational = true;
   }  
   
   Bruch(BigInteger i)
   {
      z        = i; 
      n        = BigInteger.ONE; 
      rational = true;
   }   
   
   /**
    * Stores the parts as given, without reducing or moving the sign into the numerator; pass the
    * result through kurz when a normalized form is needed.
    */
   Bruch(long ii, long jj)
   {
      z        = BigInteger.valueOf(ii); 
      n        = BigInteger.valueOf(jj); 
      rational = true;
   }  
   
   Bruch(BigInteger i,BigInteger ii)
   {
      z        = i; 
      n        = ii; 
      rational = true;
   }  
   
   /**
    * Leaves z at 0 and n at 1, so rational helpers see this value as zero; only negativ and aus
    * read r, and nul treats it as nonzero through the flag.
    */
   Bruch(double rr)
   {
      z        = BigInteger.ZERO; 
      n        = BigInteger.ONE; 
      r        = rr;
      rational = false;
   }  
   
   /**
    * Turns a parameter letter into hundredths of its double value, unreduced: a value of 1.234
    * gives round(123.4) = 123, so 123/100. Letters outside a to d give 0/100.
    */
   static Bruch para(char c)
   {
      long zaehler = 0;
      long nenner  = 100;
      switch(c)
      {
         case 'a' : zaehler = Math.round(nenner*Geopro.aWert); break;
         case 'b' : zaehler = Math.round(nenner*Geopro.bWert); break;
         case 'c' : zaehler = Math.round(nenner*Geopro.cWert); break;
         case 'd' : zaehler = Math.round(nenner*Geopro.dWert); break;
      }
      Bruch b = new Bruch(zaehler,nenner);
      b.rational = true;
      return b;
   }

   
   static Bruch wert(char c)
   {
      Bruch b = new Bruch();
      // Variables start at 'f', so 'f' maps to slot 0 and 'h' to slot 2; indices at or past
      // Geopro.varzahl set error 17.
      int i = c -'f';
      if(i < 0 || i >= Geopro.varzahl) { korrekt = 17; }
      else
      {
         // Only entries of type 1 hold a fraction; the stored instance is returned as is and its
         // rational flag is forced to true.
         if(Geopro.zahlterm[i].typ == 1) // Bruch(?)
         {
            b = Geopro.zahlterm[i].b;
            b.rational = true;
         }
         else { korrekt = 17; }
      }
      return b;   
   }
   
   /**
    * Fills only r with z/n as a double; the result keeps z = 0 and n = 1, and with a zero
    * denominator r stays 0.
    */
   static Bruch reell(Bruch b)
   {
      Bruch c = new Bruch();
      double bz = b.z.doubleValue();
      double bn = b.n.doubleValue();
      if(b.n.compareTo(BigInteger.ZERO) != 0) { c.r = bz/bn; }
      return c;
   }
   
   /**
    * Takes the root of numerator and denominator separately in double. If Skalar.ganz accepts
    * both, the result is exact, so the square root of 9/4 gives 3/2; otherwise the quotient goes
    * into r, so the square root of 2/1 gives about 1.414. For n other than 2 or 3 no root is
    * taken.
    */
   static Bruch wurzel(int n, Bruch b)
   {
      Bruch r = new Bruch();
      double bz = b.z.doubleValue();
      double bn = b.n.doubleValue();
      switch(n)
      {
         case 2: bz = Math.sqrt(bz); bn = Math.sqrt(bn); break;
         case 3: bz = Math.pow(bz,1.0/3.0); bn = Math.pow(bn,1.0/3.0); break;
      }
      if(Skalar.ganz(bz) && Skalar.ganz(bn))
      {
         r = new Bruch(Skalar.Runde(bz),Skalar.Runde(bn)); // zunaechst rational
         r.rational = true;
      }
      else
      {
         r = new Bruch(bz/bn); // reell
         r.rational = false;
      }
      return r;
   }
           
   /**
    * Parses a numeric token with at most one decimal point into a reduced fraction; a token with
    * two or more points sets error 1 and yields 0/1. Non-digit content makes the BigInteger
    * constructor throw NumberFormatException, which bruchrechnen turns into error 4.
    */
   static Bruch wandel(String s) // Zahl darstellen ( ohne Element)
   {
      Bruch b = new Bruch();
      if(s.contains(".")) // Dezimalstruktur? 
      {
         int t  = s.indexOf('.');
         int tt = s.lastIndexOf('.');
         if(tt == t) // Ein Punkt ( Perioden noch nicht)
         {
            // Example "2.50": vor is "2" and nach is "50", so the denominator is 10^2 = 100, the
            // numerator 2·100 + 50 = 250, and dividing both by gcd 50 gives 5/2. Missing sides
            // count as 0, so ".5" gives 1/2 and "3." gives 30/10, reduced to 3/1.
            String vor = s.substring(0,t);
            if(vor.length() == 0) { vor = "0"; }
            String nach = s.substring(t+1);
            if(nach.length() == 0) { nach = "0"; }
            BigInteger zahl = new BigInteger(vor);
            int n = nach.length();
            b.n = BigInteger.TEN.pow(n); // Nenner Zahl von n Nullen
            BigInteger dez = new BigInteger(nach);
            b.z = zahl.multiply(b.n).add(dez);
            BigInteger g = b.z.gcd(b.n);
            b.z = b.z.divide(g); // Wegkuerzen
            b.n = b.n.divide(g);
         }  
         else { korrekt = 1; }
      }
      else // ganze Zahl
      {
         b.z = new BigInteger(s);
         b.n = BigInteger.ONE;
      }
      return b;
   }
   
   /**
    * Finds the modular inverse by trial, starting at 1 and counting up, so it takes up to modul
    * steps. It never ends if a shares a factor with a composite modulus. If a is a multiple of the
    * modulus, error 13 is set and 1 is returned.
    */
   static BigInteger inv(BigInteger aa)
   {
      BigInteger a = aa;
      BigInteger b = BigInteger.ONE;
      BigInteger m = BigInteger.valueOf(Geopro.modul);
      if(a.mod(m).signum() != 0) 
      {
         if(a.compareTo(BigInteger.ONE) == 0) { return BigInteger.ONE; }
         // Example with modul 7 and a = 3: b steps through 1 to 5, giving products 3, 6, 9, 12, 15
         // with residues 3, 6, 2, 5, 1, so 5 is returned. BigInteger.mod is nonnegative, so a
         // negative a is handled the same way.
         while(a.multiply(b).mod(m).compareTo(BigInteger.ONE) != 0) // Inverses
         {
            b = b.add(BigInteger.ONE);
         }
      }
      else
      {
         Multinom.korrekt = 13; 
      }
      return b;
   }
   
   static boolean nul(BigInteger b)
   {
      if(b.compareTo(BigInteger.ZERO) == 0) { return true; }
      return false;
   }
   
   static boolean ein(BigInteger b)
   {
      if(b.compareTo(BigInteger.ONE) == 0) { return true; }
      return false;
   }
   
   static boolean pos(BigInteger b)
   {
      if(b.compareTo(BigInteger.ZERO) > 0) { return true; }
      return false;
   }
   
   static boolean neg(BigInteger b)
   {
      if(b.compareTo(BigInteger.ZERO) < 0) { return true; }
      return false;
   }
   
   /**
    * Divides by the gcd before multiplying to keep the intermediate small, e.g. 4 and 6 give 4/2·6
    * = 12; the sign follows the inputs, and two zeros make gcd 0 and the division throw
    * ArithmeticException.
    */
   static BigInteger kgv(BigInteger a, BigInteger b)
   {
      BigInteger g = a.gcd(b);
      return a.divide(g).multiply(b);
   }  
   
   /**
    * The value is read as a long; anything above max yields 0 instead of a factorial, and n below
    * 2 skips the loop and yields 1, e.g. 5 gives 2·3·4·5 = 120.
    */
   static BigInteger fak(BigInteger N)
   {
      BigInteger R = BigInteger.ONE;
      long n = N.longValue();
      if(n <= max)
      {
         for(int i=2; i<=n; i++) { R = R.multiply(BigInteger.valueOf(i)); }
         return R;
      }
      R = BigInteger.ZERO; 
      return R;
   }
   
   /**
    * When k is below n/2 it is replaced by n-k. Each step multiplies by the falling n and divides
    * by i; after step i, r equals the binomial of the starting n over i, so every division is
    * exact, e.g. bino(4, 2) gives 4·1/1 = 4, then 4·3/2 = 6. k greater than n yields 0.
    */
   static long bino(int n, int k)
   {
      long r = 1l;
      if(k > n) { return 0l; }
      if(k < n/2) { k = n-k; }
      if(k <= max)
      {
         for(int i=1; i<=k; i++) { r *= n; --n; r /= i; }
         return r;
      }
      r = 0l;
      return r;
   }
   
   /**
    * Same scheme as bino, but in BigInteger and with k replaced by n-k when k is above n/2. The
    * max check only limits the number of loop steps; n itself is not limited.
    */
   static BigInteger bin(BigInteger N, BigInteger K)
   {
      BigInteger R = BigInteger.ONE;
      long        n = N.longValue();
      long        k = K.longValue();
      if(k > n) { return BigInteger.ZERO; }
      if(k > n/2) { k = n-k; }
      if(k <= max)
      {
         BigInteger NN = N;
         // Example bin(5, 3): k becomes 2, then R = 5·1/1 = 5 and R = 5·4/2 = 10; before each
         // division R holds i times a binomial coefficient, so the division is exact.
         for(long i=1; i<=k; i++)
         {
            R = R.multiply(NN);
            NN = NN.subtract(BigInteger.ONE);
            R = R.divide(BigInteger.valueOf(i));
         }
         return R;
      }
      R = BigInteger.ZERO; 
      return R;
   }
   
   /**
    * Returns 1 and switches modular mode on with modulus N when N passes a primality test with
    * certainty 100; otherwise returns 0 and sets the modulus to 0, which switches the mode off.
    * The setting persists for all later kurz calls and evaluations, and N is truncated with
    * intValue.
    */
   static Bruch gf(BigInteger N) // ganzzzahlige Regel Galoisfeld
   {
      BigInteger R = BigInteger.ZERO;
      if(N.isProbablePrime(100)) 
      { 
         R = BigInteger.ONE;
         Geopro.modul = N.intValue();
      }
      else { Geopro.modul = 0; }
      return new Bruch(R,BigInteger.ONE);
   }
 
   /**
    * Needs the rational flag, so a double value, whose z is 0, is never zero here.
    */
   static boolean nul(Bruch b)
   {
      if(b.z.compareTo(BigInteger.ZERO) == 0 && b.rational) { return true; }
      return false;
   }
   
   /**
    * Both parts must be positive, which holds for positive values once kurz has moved the sign
    * into the numerator; zero is not positive.
    */
   static boolean pos(Bruch b)
   {
      if(pos(b.z) && pos(b.n)) { return true; }
      return false;
   }
   
   /**
    * Also true for a double value with negative r.
    */
   static boolean negativ(Bruch b)
   {
      if((neg(b.z) && pos(b.n)) || b.r < 0) { return true; }
      return false;
   }
   
   /**
    * Compares the parts directly, so it needs reduced form: 2/2 is not recognized as one.
    */
   static  boolean eins(Bruch b)
   {
      if(b.z.compareTo(BigInteger.ONE) == 0 && b.n.compareTo(BigInteger.ONE) == 0) { return true; }
      return false;
   }
   
   static  boolean meins(Bruch b)
   {
      return eins(neg(b));
   }
   
   static boolean ganz(Bruch b)
   {
      if(b.n.compareTo(BigInteger.ONE) == 0) { return true; }
      return false;
   }
   
   /**
    * Converts both parts to double before dividing; BigIntegers too large for a double become
    * infinity, so the quotient can be infinite or NaN.
    */
   static double runde(Bruch b, int s)
   {
      double z = b.z.doubleValue();
      double n = b.n.doubleValue();
      return Skalar.runder(z/n,s);
   }
   
   static double quotient(Bruch b)
   {
      double z = b.z.doubleValue();
      double n = b.n.doubleValue();
      return z/n;
   }
 
   /**
    * The numerator is rounded to a whole number by Skalar.Runde and the fraction reduced, so the
    * result has a positive denominator.
    */
   static Bruch bruch(double z, int n)
   {
      Bruch c = new Bruch(BigInteger.valueOf(Skalar.Runde(z)),BigInteger.valueOf(n));
      return kurz(c);
   }

   static Bruch bruch(int z, int n)
   {
      Bruch c = new Bruch(BigInteger.valueOf(z),BigInteger.valueOf(n));
      return kurz(c);
   }
 
   /**
    * Negates only the numerator and does not reduce; the result is marked rational.
    */
   static Bruch neg(Bruch b) 
   {  
      Bruch c = new Bruch();
      c.z = b.z.negate();
      c.n = b.n;
      return c;
   }
 
   /**
    * Takes absolute values of both parts and reduces.
    */
   static Bruch abs(Bruch b) 
   {  
      Bruch c = new Bruch();
      c.z = b.z.abs();
      c.n = b.n.abs();
      c.r = Math.abs(c.r);
      return kurz(c);
   }
   
   /**
    * new BigDecimal(BigInteger) has scale 0, and divide with a rounding mode keeps the dividend's
    * scale, so the quotient is an integer rounded half away from zero: 5/2 gives 3, -5/2 gives -3,
    * 7/3 gives 2.
    */
   static Bruch rnd(Bruch b)
   {
      Bruch c = new Bruch();
      BigDecimal z = new BigDecimal(b.z);
      BigDecimal n = new BigDecimal(b.n);
      BigDecimal q = z.divide(n, RoundingMode.HALF_UP);
      c.z = new BigInteger(q.toString());
      c.n = BigInteger.ONE;
      return c;
   }
   
   static Bruch qua(Bruch b)
   {
      Bruch c = new Bruch();
      c = Bruch.mal(b,b);
      return Bruch.kurz(c);
   }
   
   static Bruch kub(Bruch b)
   {
      Bruch c = new Bruch();
      c = Bruch.mal(Bruch.qua(b),b);
      return Bruch.kurz(c);
   }
   
   /**
    * Factorial of the numerator only; the caller must ensure the value is a nonnegative integer,
    * which bruchrechnen checks.
    */
   static Bruch fakultaet(Bruch b) 
   {  
      Bruch c = new Bruch();
      c.z = fak(b.z);
      c.n = BigInteger.ONE;
      return c;
   }

   /**
    * Swaps the parts without reducing, so a zero value gives denominator 0 and a negative value
    * keeps its sign in the denominator.
    */
   static Bruch inv(Bruch b) 
   {  
      Bruch c = new Bruch();
      c.z = b.n;
      c.n = b.z;
      return c;
   }
   
   /**
    * Divides both parts by their gcd, then flips both signs if the denominator is negative, e.g.
    * -6/-4 becomes -3/-2 and then 3/2, and 0/5 becomes 0/1. A 0/0 input gives gcd 0 and makes
    * divide throw ArithmeticException. Almost every arithmetic helper ends here, so the modular
    * step below applies to them all.
    */
   static Bruch kurz(Bruch b)
   {  
      Bruch c = new Bruch();
      BigInteger g = b.z.gcd(b.n);
      c.z = b.z.divide(g);
      c.n = b.n.divide(g);
      if(c.n.compareTo(BigInteger.ZERO) < 0)
      {
         c.z = c.z.multiply(BigInteger.ONE.negate());
         c.n = c.n.multiply(BigInteger.ONE.negate());
      }
      // Once modul > 1 every reduced fraction becomes an integer residue: the reduced numerator
      // times the inverse of the reduced denominator.
      if(Geopro.modul > 1) 
      { 
         // Example with modul 7: 3/2 becomes 3·inv(2) mod 7 = 3·4 mod 7 = 5.
         c.z = c.z.multiply(inv(c.n)).mod(BigInteger.valueOf(Geopro.modul));
         c.n = BigInteger.ONE; 
      }
      return c;
   }
   
   /**
    * Ternary choice: a must be exactly 1, giving b, or zero, giving c; any other condition sets
    * error 8 and returns 0/1.
    */
   static Bruch logIf(Bruch a, Bruch b, Bruch c)
   {
      Bruch d = new Bruch();
      if(eins(a)) { d = b; }
      else
      {
         if(nul(a)) { d = c; }
         else { korrekt = 8; }
      }
      return d;
   }
   
   /**
    * Brings both values to the common denominator k, the lcm of the denominators, so their
    * numerators can be compared directly, e.g. 1/2 and 2/3 with k = 6 give 3 and 4, so the result
    * is 1. Returns 1 for true and 0 for false.
    */
   static Bruch kleiner(Bruch a, Bruch b)
   {
      Bruch c = new Bruch(1l);
      BigInteger g = a.n.gcd(b.n);
      BigInteger k = a.n.multiply(b.n).divide(g);
      k = k.abs();
      Bruch aa = mal(a,new Bruch(k));
      Bruch bb = mal(b,new Bruch(k));
      if(negativ(aa) && negativ(bb))
      {
         if(aa.z.compareTo(bb.z) >= 0) { c = new Bruch(0l); }
      }
      else
      {
         if(aa.z.compareTo(bb.z) >= 0) { c = new Bruch(0l); }
      }
      return c; 
   }
   
   /**
    * Reuses kleiner with the operands swapped, so a > b is evaluated as b < a.
    */
   static Bruch groesser(Bruch a, Bruch b) // vertauscht
   {
      return kleiner(b,a); 
   }
   
   /**
    * Equal when the reduced difference is zero.
    */
   static Bruch logGleich(Bruch a, Bruch b)
   {
      Bruch c = new Bruch(0l);
      if(nul(weg(a,b)))  { c = new Bruch(1l); }
      return c; 
   }
   
   /**
    * Truth values are exactly 0 and 1; any other input sets error 8 and yields 0.
    */
   static Bruch logNicht(Bruch b)
   {
      Bruch c = new Bruch(0l);
      if(nul(b))  { c = new Bruch(1l); }
      else
      {
         if(eins(b))  { c = new Bruch(0l); }
         else { korrekt = 8; }
      }
      return c; 
   }
   
   static Bruch logUnd(Bruch a, Bruch b)
   {
      Bruch c = new Bruch(0l);
      // The guard accepts a = 0 with any b, and a = 1 only with b equal to 0 or 1; anything else
      // sets error 8. logOder, logEntweder and logFolgt use the same guard. The result is 1 only
      // when both are 1.
      if(nul(a) || (eins(a) && nul(b)) || (eins(a) && eins(b)))
      {
         if(eins(a) && eins(b))  { c = new Bruch(1l); }
      }
      else
      {
         korrekt = 8;
      }
      return c; 
   }
   
   static Bruch logOder(Bruch a, Bruch b)
   {
      Bruch c = new Bruch(0l);
      if(nul(a) || (eins(a) && nul(b)) || (eins(a) && eins(b)))
      {
         // Inclusive or: 1 when either side is 1.
         if(eins(a) || eins(b)) { c = new Bruch(1l); }
      }
      else
      {
         korrekt = 8;
      }
      return c; 
   }
   
   static Bruch logEntweder(Bruch a, Bruch b)
   {
      Bruch c = new Bruch(0l);
      if(nul(a) || (eins(a) && nul(b))|| (eins(a) && eins(b)))
      {
         // Exclusive or through ^ on the two booleans.
         if(eins(a) ^ eins(b)) { c = new Bruch(1l); }
      }
      else
      {
         korrekt = 8;
      }
      return c; 
   }
   
   static Bruch logFolgt(Bruch a,Bruch b)
   {
      Bruch c = new Bruch(0l);
      if(nul(a) || (eins(a) && nul(b)) || (eins(a) && eins(b)))
      {
         // Implication: 0 only for 1 followed by 0.
         if(!eins(a) || !nul(b)) { c = new Bruch(1l); }
      }
      else
      {
         korrekt = 8;
      }
      return c; 
   }
   
   /**
    * Cross-multiplies and reduces: 1/2 + 1/3 = (1·3 + 2·1)/6 = 5/6.
    */
   static Bruch und(Bruch a, Bruch b)
   {
      Bruch c = new Bruch();
      c.z = a.z.multiply(b.n).add(a.n.multiply(b.z));
      c.n = a.n.multiply(b.n);
      return Bruch.kurz(c);
   }
   
   /**
    * Subtraction as addition of the negated value; und already reduces.
    */
   static Bruch weg(Bruch a, Bruch b)
   {
      Bruch c = new Bruch();
      c = und(a,neg(b));
      return Bruch.kurz(c);
   }
   
   /**
    * e.g. 2/3 · 3/4 = 6/12, reduced to 1/2.
    */
   static Bruch mal(Bruch a,Bruch b)
   {
      Bruch c = new Bruch();
      c.z = a.z.multiply(b.z);
      c.n = a.n.multiply(b.n);
      return kurz(c);
   }
 
   /**
    * Multiplies by the reciprocal; a zero divisor gives a zero denominator, so bruchrechnen
    * rejects it before calling.
    */
   static Bruch dur(Bruch a,Bruch b)
   {
      Bruch c = new Bruch();
      c.z = a.z.multiply(b.n);
      c.n = a.n.multiply(b.z);
      return Bruch.kurz(c);
   }
   
   /**
    * Integer quotient: BigInteger.divide truncates toward zero, so 7 : 2 gives 3 and -7 : 2 gives
    * -3.
    */
   static Bruch div(Bruch a,Bruch b)
   {
      Bruch c = dur(a,b);
      c.z = c.z.divide(c.n);
      c.n = BigInteger.ONE;
      return c;
   }
   
   /**
    * For integers this is BigInteger.mod, which is always nonnegative. For fractions it is the
    * fractional part of a/b times b, e.g. 7/2 mod 3/4 = 2/3·3/4 = 1/2.
    */
   static Bruch mod(Bruch a,Bruch b)
   {
      Bruch c = new Bruch();
      if(ganz(a) && ganz(b))
      {
         // BigInteger.mod throws ArithmeticException for a divisor that is not positive, so an
         // integer remainder with a negative divisor ends as error 4 in bruchrechnen.
         c.z = a.z.mod(b.z);
         c.n = BigInteger.ONE;
      }
      else // rationale Werte
      {
         Bruch cc = dur(a,b);
         c.z = cc.z.mod(cc.n);
         c.n = cc.n;
         c = mal(c,b);
      }
      return c;
   }
   
   /**
    * The exponent is read with intValue; a negative exponent swaps numerator and denominator, e.g.
    * (2/3)^-2 = 9/4. A zero base with a nonpositive exponent sets error 12 and a non-integer
    * exponent sets error 34; both return 0/1. The result is not passed through kurz.
    */
   static Bruch hoch(Bruch b,Bruch e)
   {
      Bruch c = new Bruch();
      if(ganz(e))
      {
         int m = b.z.intValue();
         int n = e.z.intValue();
         if(m == 0 && n <= 0) { korrekt = 12; }
         else
         {
            if(n >= 0) { c.z = b.z.pow(n); c.n = b.n.pow(n); }
            else { c.z = b.n.pow(-n); c.n = b.z.pow(-n); }
         }
      }
      else { korrekt = 34; } // gebrochene Hochzahl nicht erlaubt
      return c;
   }
   
   /**
    * The same powers without any error check; a zero base with a negative exponent gives a zero
    * denominator.
    */
   static Bruch hoch(Bruch b,int n)
   {
      Bruch c = new Bruch();
      if(n >= 0) { c.z = b.z.pow(n); c.n = b.n.pow(n); }
      else { c.z = b.n.pow(-n); c.n = b.z.pow(-n); }
      return c;
   }
   
   /**
    * gcd for integers only; any fractional input yields 1.
    */
   static Bruch ggt(Bruch a, Bruch b)
   {
      Bruch c = new Bruch();
      if(ganz(a) && ganz(b))
      {
         c.z = a.z.gcd(b.z); 
         c.n = BigInteger.ONE; 
      }
      else
      {
         c = new Bruch(1l);
      }
      return kurz(c);
   }
   
   /**
    * For integers the lcm; otherwise the integer part of a·b divided by ggt, which is 1 for
    * fractions, so the truncated product.
    */
   static Bruch kgv(Bruch a, Bruch b)
   {
      Bruch c = new Bruch();
      if(ganz(a) && ganz(b))
      {
         c.z = Bruch.kgv(a.z,b.z); 
         c.n = BigInteger.ONE; 
      }
      else
      {
         c = Bruch.div(Bruch.mal(a,b),Bruch.ggt(a, b));
      }
      return kurz(c);
   }
   
   /**
    * Binomial only when both denominators are 1; otherwise the numerator stays 0.
    */
   static Bruch bin(Bruch a,Bruch b)
   {
      Bruch c = new Bruch();
      if(ein(a.n) && ein(b.n))
      {
         c.z = bin(a.z,b.z);
      }
      c.n = BigInteger.ONE;
      return c;
   }
   
   /**
    * Bernoulli numbers with B1 = -1/2 from the recurrence B_k = -(1/(k+1))·Σ_{i<k} C(k+1, i)·B_i,
    * where bino(k+1, k+1-i) equals C(k+1, i). Example k = 2: -(1·1 + 3·(-1/2))/3 = 1/6. The loop
    * fills indices below n, and n must be at least 1 for the array to hold B1.
    */
   static Bruch [] bern(int n)
   {
      Bruch [] b = new Bruch[n + 1];
      b[0] = new Bruch(1l,1l);
      b[1] = new Bruch(-1l,2l);
      for(int k=2; k<n; k++)
      {
         b[k] = new Bruch(0l,1l);
         for(int i=0; i<k; i++)
         {
            Bruch c = new Bruch(Bruch.bino(k+1,k+1-i),1l);
            b[k] = weg(b[k],Bruch.mal(c,b[i]));
         }
         b[k] = dur(b[k],new Bruch(k+1,1l));
      }
      return b;
   }
   
   /**
    * Returns 1 or 0 by a probabilistic test with error chance at most 2^-100; non-integers set
    * error 7 and return 0/1.
    */
   static Bruch prim(Bruch b)
   {
      Bruch c = new Bruch();
      if(b.n.compareTo(BigInteger.ONE) == 0) 
      {
         if(b.z.isProbablePrime(100)) 
         {
            c.z = BigInteger.ONE;
         }
         else { c.z = BigInteger.ZERO; }
      }
      else
      {
         korrekt = 7;
      }
      return c;
   }

   static boolean gleich(Bruch a, Bruch b)
   {
      return nul(weg(a,b));
   }
   
   /**
    * True when none of the first Exponenten.max slots of e.exp is positive.
    */
   static boolean istBruch(Exponenten e) // keine Potenz
   {
      boolean ist = true;
      for(int i=0; ist && i<Exponenten.max; i++) 
      { 
         if(e.exp[i] > 0) { ist = false; }    
      }
      return ist;
   }
   
   /**
    * Sets the number of decimal digits for aus and returns a unchanged; the count must be an
    * integer from 0 to 15, otherwise error 31, though a value above 15 is stored before the error
    * is set.
    */
   static Bruch num(Bruch a, Bruch b)
   {
      Bruch c = a;
      if(Bruch.ganz(b) && !negativ(b))
      {
         Funktion.numerisch = b.z.intValue();
         if(Funktion.numerisch > 15) { korrekt = 31; }
      }
      else { korrekt = 31; }
      return c;
   }
   
   /**
    * The three stages run in order and each may set korrekt; a stage runs only if the one before
    * left it at 0. Any exception sets error 1 and returns 0/1.
    */
   static Bruch bruch(String Z) // Bruch aus einem String
   {
      Bruch b = new Bruch();
      try
      {
         Funktion f  = new Funktion(Z);
         korrekt = f.korrekt;
         if(korrekt == 0)
         {
            String psfix = f.umwandeln();
            korrekt = f.korrekt;
            if(korrekt == 0) // OK
            {
               b = bruchrechnen(psfix);
            }
         }
      }
      catch(Exception ex) { korrekt = 1; } //Typ falsch
      return b;
   }
   
   /**
    * Content of the polynomial: gcd of all numerators over lcm of all denominators, starting from
    * 0 and 1 since gcd(x, 0) = |x|, e.g. coefficients 2/3 and 4/9 give 2/9. The sign of the first
    * coefficient is applied, a first coefficient of zero also counting as not positive, and an
    * empty koef throws at elementAt(0).
    */
   static Bruch vorfaktor(Multinom p)
   {
      Bruch c = new Bruch();
      Bruch b = new Bruch();
      int m = p.koef.size();
      BigInteger z = BigInteger.ZERO;
      BigInteger n = BigInteger.ONE;
      for(int i=0; i<m; i++)
      {
         b = p.koef.elementAt(i);
         z = b.z.gcd(z);
         n = b.n.multiply(n).divide(b.n.gcd(n));
      }
      c = new Bruch(z,n);
      c = kurz(c);
      Bruch a = p.koef.elementAt(0); // 1. Faktor
      if(!pos(a)) { c = neg(c); } // Vorzeichen des ersten Faktors uebernehmen
      return c;
   }
   
   /**
    * Quotient of the contents of the numerator and denominator polynomials.
    */
   static Bruch vorfaktor(Bruchterm p) // Zaehler geteilt durch Nenner
   {
      Bruch c = new Bruch();
      Bruch a = vorfaktor(p.zaehlerPoly);
      Bruch b = vorfaktor(p.nennerPoly);
      c = dur(a,b);
      return c;
   }

   static boolean ziffer(char c)
   {
      if(c >= '0' && c <= '9') { return true; }
      return false;
   }
   
   static boolean punkt(char c)
   {
      if(c == '.') { return true; }
      return false;
   }
   
   static boolean periode(char c)
   {
      if(c == '_') { return true; }
      return false;
   }
   
   static boolean ganz(String s)
   {
      int l = s.length();
      boolean istGanz = true;
      for(int i=0; i<l && istGanz; i++)
      {
         char c = s.charAt(i);
         if(!ziffer(c)) { istGanz = false; }
      }
      return istGanz;
   }
   
   /**
    * A zero n makes remainder throw ArithmeticException.
    */
   static boolean teilbar(BigInteger m, BigInteger n)
   {
      if(m.remainder(n).compareTo(BigInteger.valueOf(0)) == 0) { return true; }
      return false;
   }
   
   /**
    * Returns false exactly when m·m exceeds n, so pfz keeps trial dividing while t·t ≤ z, e.g. t =
    * 3 and z = 10 give true, t = 4 and z = 10 give false.
    */
   static boolean kleiner(BigInteger m, BigInteger n) // ob m mal m nicht groesser als n ist
   {
      BigInteger r = n.subtract(m.multiply(m));
      if(r.compareTo(BigInteger.valueOf(0)) <= 0 && 
         r.compareTo(BigInteger.valueOf(0)) != 0) { return false; }
      return true;
   }
   
   /**
    * Builds a prime factorization string by trial division. 0, 1 and probable primes are returned
    * directly, a prime with its label when mit is set. Otherwise factor 2 is stripped first, then
    * successive probable primes from 3 are tried while t·t ≤ z; once the remaining cofactor tests
    * prime it is appended and the loop ends. Exponents above 1 use the style chosen by
    * Geopro.form. Example in form 0, compact: 360 gives 2^3 with rest 45, then 3^2 with rest 5,
    * which is prime, so 2^3·3^2·5. Setting AlgebraFenster.abbruch stops the loop and replaces the
    * result.
    */
   static String pfz(BigInteger z, boolean mit)
   {
      boolean fertig = false;
      String s = "";
      String pkt;
      pkt = "\u00b7"; // Malpunkt
      // The separator gets surrounding spaces unless Geopro.kompakt is set.
      if(!Geopro.kompakt) { pkt = " "+pkt+" "; }
      int ws = 99;
      if(z.compareTo(BigInteger.valueOf(0)) == 0) { s = "0"; }
      else
      {
         if(z.compareTo(BigInteger.valueOf(1)) == 0) { s = "1"; }
         else
         {
            if(!z.isProbablePrime(ws))
            { 
               BigInteger t = BigInteger.valueOf(2);
               int n = 0; // 1. Primfaktor 2
               while(teilbar(z,t)) { n++; z = z.divide(t); }
               if(n > 0) { s = ""+t; }
               if(n > 1)
               {
                  switch(Geopro.form)
                  {
                     case 0: s = s+"^"+n; break;
                     case 1: s = s+"<sup>"+n+"</sup>"; break;
                     case 2: s = s+"^{"+n+"}"; break;
                
                  }
               }
               if(z.isProbablePrime(ws))  { s =s+pkt+z.toString(); fertig = true; }
               else
               {
                  t = BigInteger.valueOf(3); // 2. Primfaktor 3
               }
               while(!AlgebraFenster.abbruch && !fertig && kleiner(t,z)) 
               {
                  n = 0;
                  while(teilbar(z,t)) { n++; z = z.divide(t); }
                  // A separator goes only between factors, so a number without factor 2 starts
                  // directly with its first factor, e.g. 9 gives 3^2.
                  if(s.length() > 0 && n > 0) { s = s+pkt; }
                  if(n > 0) { s = s+t; }
                  if(n > 1)
                  {
                     switch(Geopro.form)
                     {
                        case 0: s = s+"^"+n; break;
                        case 1: s = s+"<sup>"+n+"</sup>"; break;
                        case 2: s = s+"^{"+n+"}"; break;
                   
                     }
                  }
                  if(z.isProbablePrime(ws))  { s =s+pkt+z.toString(); fertig = true; }
                  else
                  {
                     t = t.nextProbablePrime(); // naechster Primfaktor
                  }
               }
               if(AlgebraFenster.abbruch) 
               {
                  s ="... abgebrochen";
               }
            }
            else
            {
               if(mit) { s = z+" (Primzahl)"; } else { s = ""+z; }
            }
         }
      }
      return s;
   }
   
   /**
    * Signs in postfix form: N negates and P is unary plus.
    */
   static boolean vorzeichen(char c)
   {
      if(c != 'N' && c != 'P') { return false; }
      return true;
   }
   
   static boolean parameter(char c)
   {
      if(c >= 'a' && c <= 'd') { return true; }
      return false;
   }
   
   /**
    * Variables run from f to z; 'e' is neither a parameter nor a variable.
    */
   static boolean variable(char c)
   {
      if(c >= 'f' && c <= 'z') { return true; }
      return false;
   }
   
   static boolean zufallszahl(char c)
   {
      if(c == '\u00AE') { return true; }
      return false;
   }
   
   static boolean fakultaet(char c)
   {
      if(c == '!') { return true; }
      return false;
   }
   
   /**
    * Unary operator characters, handled by the one-operand branch of bruchrechnen.
    */
   static boolean funktion(char c)
   {
      if
      (
         c != 'A' && c != 'B' && c != 'Q' && c != 'K' 
         && c != 'L' && c != '\u0398' && c != '\u039E' 
         && c != '\u00BF' && c != '\u00AC'
      )
         { return false; }
      return true;
   }
   
   static boolean Funktion(char c)
   {
      if(c >= 'F' && c <= 'J') { return true; }
      return false;
   }
   
   /**
    * Binary operator characters, handled by the two-operand branch of bruchrechnen.
    */
   static boolean operation(char c)
   {
      if
      (
        c != '<' && c != '>' && c != '\u2261' && c != '\u2227' && c != '\u2228'
     && c != '\u22BB' && c != '\u2192'
     && c != '+' && c != '-' && c != '*' && c != '\u2219' && c != '\u00B7'
     && c != '/' && c != ':' && c != '\u00F7' 
     && c != '%' && c != '^'
     && c != '\u2229' && c != '\u222A' && c != '\u2193' && c != '\u2193' && c != '\u2026'
      )
         { return false; }
      return true;
   }
   
   /**
    * The single ternary operator, evaluated by logIf.
    */
   static boolean operation3(char c)
   {
      if(c == '\u20AC') { return true; }
      return false;
   }

   /**
    * Token character that bruchrechnen accepts and skips without pushing anything.
    */
   static boolean ganzzzeichen(char c)
   {
      if(c == '\u0393') { return true; }
      return false;
   }
       
   /**
    * Union of all the character classes above; bruchrechnen tests only a token's first character
    * against it.
    */
   static boolean erlaubt(char c)
   {
      if
      (
            !ziffer(c) && !punkt(c) && !periode(c)
         && !vorzeichen(c) && !parameter(c) && !variable(c) && !zufallszahl(c)
         && !funktion(c)
         && !Funktion(c)
         && !fakultaet(c)
         && !operation(c) && !operation3(c) 
         && !ganzzzeichen(c)
      )   
         { return false; }
      return true;
   }
   
   /**
    * Evaluates a space-separated postfix string, classifying each token by its first character.
    * Operators pop one, two or three operands and push their result, while numbers, parameters,
    * variables and the random token push a value. An operator that finds too few operands falls
    * through to the operand tests and ends in error 8. The loop stops at the first nonzero
    * korrekt, and exceptions from parsing or arithmetic become error 4. The returned value is the
    * last one computed, which for well-formed input is the single stack entry.
    */
   static Bruch bruchrechnen(String ps)
   {
      Stack<Bruch> stapel = new Stack<Bruch>();
      StringTokenizer st = new StringTokenizer(ps," ");
      String s = "";
      Bruch 
         bruch = new Bruch(), 
         operand1, 
         operand2,
         operand3;
      korrekt = 0;
      try
      { 
         while(korrekt == 0 && st.hasMoreTokens())
         {
            s = st.nextToken();
            char e = s.charAt(0);
            if(erlaubt(e))
            {
               // Example "5 !": 5 is pushed by wandel, then this branch pops it, checks it against
               // max and for being a nonnegative integer, and pushes 120.
               if(stapel.size() >= 1 && (vorzeichen(e) || funktion(e) || fakultaet(e))) // einstellig
               {
                  operand1 = stapel.pop();
                  switch(e)
                  {
                     case 'N' : 
                        bruch = neg(operand1); break;
                     case 'P' : 
                        bruch = operand1; break;
                     case 'A' : 
                        bruch = abs(operand1); break;
                     case 'B' : 
                        bruch = rnd(operand1); break;
                     case 'Q' : 
                        bruch = qua(operand1); break;
                     case 'K' : 
                        bruch = kub(operand1); break;
                     case '!' :
                        // Values above max set error 14, negative or fractional ones error 7.
                        if(operand1.z.longValue() <= max)
                        {
                           if(ganz(operand1) && !neg(operand1.z))
                           { 
                              bruch = fakultaet(operand1); 
                           }
                           else
                           {
                              korrekt = 7; 
                           }
                        }
                        else { korrekt = 14; }
                        break;
                     case '\u0398' : // Primzahltest
                        if(ganz(operand1) && !neg(operand1.z))
                        { 
                           bruch = prim(operand1); 
                        }
                        else { korrekt = 15; }
                        break;
                     case '\u039E' :  
                        bruch = operand1; break;        
                     case '\u00AC' :
                        bruch = logNicht(operand1); break;     
                     case '\u00BF' :
                        // Only a nonnegative integer switches the modulus through gf.
                        if(ganz(operand1) && !neg(operand1.z))
                        { 
                           bruch = gf(operand1.z); 
                        }
                        break;           
                     default :
                        korrekt = 22; // interner Zeichenfehler 
                        break; 
                  }
                  stapel.push(bruch);  
               }              
               else if(stapel.size() >= 2 && operation(e)) // zweistellig
               {
                  // The right operand is on top, so it is popped first: "7 2 -" gives 7 − 2 = 5.
                  operand2 = stapel.pop();
                  operand1 = stapel.pop();
                  switch(e)
                  {
                     case '<'  : bruch = kleiner(operand1, operand2); break;
                     case '>'  : bruch = groesser(operand1, operand2); break;
                     case '\u2261' : bruch = logGleich(operand1, operand2); break;
                     case '\u2227' : bruch = logUnd(operand1, operand2); break;
                     case '\u2228' : bruch = logOder(operand1, operand2); break;
                     case '\u22BB' : bruch = logEntweder(operand1, operand2); break;
                     case '\u2192' : bruch = logFolgt(operand1, operand2); break;
                     case '+' : bruch = und(operand1, operand2); break;
                     case '-' :
                     case '\u2013' :  bruch = weg(operand1, operand2); break;  
                     case '*' : 
                     case '\u2022' : 
                     case '\u00B7' :  
                     case '\u2219' : bruch = mal(operand1, operand2); break;
                     case '/' :
                     case '\u00F7' :  
                        // A zero divisor sets error 13 instead of being divided by.
                        if(!nul(operand2.z)) { bruch = dur(operand1, operand2); }
                        else { korrekt = 13; } // Division durch 0
                        break;
                     case ':' :
                        if(!nul(operand2.z)) { bruch = div(operand1, operand2); }
                        else { korrekt = 13; } // Division durch 0
                        break;
                     case '%' : 
                        if(!nul(operand2.z))
                        {
                           bruch = mod(operand1, operand2); 
                        }
                        else { korrekt = 13; } // Division durch 0
                        break;
                     case '^' : bruch = hoch(operand1, operand2); break;
                     case '\u2229' : // ggT
                        if(!nul(operand2.z)) { bruch = ggt(operand1, operand2); }
                        else { korrekt = 13; } // Division durch 0
                        break; 
                     case '\u222A' : // kgV
                        if(!nul(operand2.z)) { bruch = kgv(operand1, operand2); }
                        else { korrekt = 13; } // Division durch 0
                        break; 
                     case '\u2193' :
                        // The lower index is limited by max and both operands must be nonnegative
                        // integers, else error 14 or 11.
                        if(operand2.z.longValue() <= max)
                        {
                           if(ganz(operand1) && ganz(operand2) 
                           && !neg(operand1.z) && !neg(operand2.z)) 
                           { 
                              bruch = bin(operand1, operand2);
                           }
                           else
                           {
                           korrekt = 11; // Ganzzahlen verlangt
                           }
                        }
                        else { korrekt = 14; }
                        break;   
                     case '\u2026' : // numerische Ausgabe
                        bruch = num(operand1, operand2);
                        break;   
                     default :
                        korrekt = 23; // interner Zeichenfehler 
                        break; 
                  }
                  stapel.push(bruch);
               }
               else if(stapel.size() >= 3 && operation3(e)) // dreistellig
               {
                  // Popping reverses the push order: condition first, then the value for true,
                  // then the value for false.
                  operand3 = stapel.pop(); // -
                  operand2 = stapel.pop(); // +
                  operand1 = stapel.pop(); // Bedingung
                  bruch=logIf(operand1, operand2,operand3); 
                  stapel.push(bruch);
               }  
               else if(parameter(e))
               {
                  bruch = para(e);
                  stapel.push(bruch); 
               }
               else if(variable(e))
               {
                  bruch = wert(e);
                  stapel.push(bruch); 
               }
               else if(ziffer(e) || punkt(e) || periode(e))
               {
                  bruch = wandel(s);
                  stapel.push(bruch); 
               }
               else if(zufallszahl(e))
               {
                  // Math.random is scaled to [0, 200) and rounded by Skalar.runde before 100 is
                  // subtracted, giving an integer near the range -100 to 100.
                  bruch = new Bruch(Skalar.runde(200.0*Math.random())-100);
                  stapel.push(bruch);
               }
               else if(!ganzzzeichen(e))
               {
                  // Characters that pass erlaubt but match no branch end here.
                  korrekt = 8; // fehlende Operanden oder unbekanntes Zeichen
               }
            }
            else { korrekt = 8; } // interner Zeichenfehler 
         }
      } 

      catch (Exception ex) 
      {
         korrekt = 4;
      }
      
      // Converts the final value to a residue, which matters for values that did not pass through
      // kurz, e.g. with modul 5 a result 3/4 gives 3·inv(4) mod 5 = 3·4 mod 5 = 2, since 4·4 = 16
      // ≡ 1.
      if(Geopro.modul > 1) 
      { 
         BigInteger M = BigInteger.valueOf(Geopro.modul);
         BigInteger Z = bruch.z.mod(M);
         BigInteger N = inv(bruch.n);
         bruch = new Bruch(Z.multiply(N).mod(M));
         bruch.n = BigInteger.ONE; 
      }
      return bruch;
   }
   
   /**
    * Strings longer than 4 characters are grouped in threes from the right with a separator
    * character, so 1234 stays as is and 1234567 splits into 1, 234 and 567; with mit, lengths
    * above 6 also get a digit count appended. The length counts every character, including a sign.
    */
   static String hochstrich(String s, boolean mit)
   {
      String hs = "";
      int l = s.length();
      if(l > 4)
      {
         for(int i=0; i<l; i++)
         {
            int j = l-i-1;
            hs = s.charAt(j)+hs;
            if(i%3 == 2 && j != 0) { hs = "\u0060"+hs; }
         }
         if(mit && l > 6) { hs = hs+" ("+l+" Stellen)"; }
      }
      else { hs = s; }
      return hs;
   }

   /**
    * Chooses the output by mode. With Funktion.numerisch at 0 or above, z/n is rounded to that
    * many digits and Skalar.exakt records whether Skalar.klein accepts the rounding error.
    * Otherwise integers are printed plain or grouped, fractions as z/n or, for form 2, in \f{}{}
    * notation, and double values from r with exakt false.
    */
   static String aus(Bruch b, int form, boolean mit) // form==2: \f{Zaehler}{Nenner}
   {
      String s = "";
      if(Funktion.numerisch >= 0) 
      { 
         double r = b.z.doubleValue()/b.n.doubleValue();
         s = Skalar.runde(r,Funktion.numerisch); 
         double rr = Double.parseDouble(s);
         Skalar.exakt = Skalar.klein(Math.abs(rr-r));
      }
      else
      {
         if(ganz(b) && b.rational) 
         { 
            Skalar.exakt = true;
            if(Geopro.kompakt) { s = ""+b.z; }
            else
            {
               s = hochstrich(""+b.z,mit); 
            }
         }
         else 
         { 
            if(b.rational) 
            {
               Skalar.exakt = true;
               switch(form)
               {
                  case 0:
                  case 1:
                     s = b.z+zahlstrich+b.n;
                     break;
                  case 2:
                     s = "\\f{"+b.z+"}{"+b.n+"}";
                     break;
               }
            }
            else 
            { 
               Skalar.exakt = false;
               s = ""+b.r; 
            }
         }
      }
      return s;
   }
}
