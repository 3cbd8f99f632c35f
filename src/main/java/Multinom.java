/*
 * Stores a polynomial in several variables as two parallel stacks: the coefficient at index i
 * belongs to the exponent vector at index i. The class provides arithmetic, exact and integer
 * division, gcd and lcm, derivatives, integrals, substitution, text output and linear system
 * solving. Input text is checked by Funktion and turned into a space-separated postfix string.
 * vereinfachen then evaluates that string with a stack of Multinom operands. Errors are not
 * thrown; they are reported through the shared static korrekt code, which methods set and callers
 * read after the call. paraZahl, taken from the comma count of the input, decides which arity of
 * the ¢, ∆ and ¡ symbols applies.
 */
import java.math.BigInteger;
import java.util.Stack;
import java.util.StringTokenizer;

 class Multinom extends Bruch {

    // Eigenschaften
    Stack <Bruch> koef = new Stack <Bruch>();  
    Stack <Exponenten> expo = new Stack <Exponenten>();
    /**
     * Static and shared by all instances: multipoly writes it before evaluation, and vereinfachen
     * reads it to choose between the one-, two- and three-parameter forms of a symbol.
     */
    static int paraZahl = 0;
    static char arg = 'x';
    /**
     * Number of exponent slots scanned, one per letter a to z. Several methods use max - 3 = 23 as
     * the default variable slot, which is 'x' under the 'a' → 0 mapping of Multinom(char).
     */
    static int max = 26; // immer Konstante 26 für alphabet!!!
    /**
     * Pieces used by the output methods: ka and kz bracket the remaining factor, pkt joins it to
     * the factored-out part, and blk pads the plus and minus signs between terms.
     */
    static String ka = "(", kz = ")", pkt = "·", blk = " ", zahlstrich = "/", bruchstrich = "//";
    /**
     * Shared status code, 0 meaning no error. vereinfachen and koeffizienten reset it; other
     * methods only set it, so a caller must read it right after the call it cares about.
     */
    static int korrekt = 0;
    
    // Ausgabe
    static void ut(Multinom p) { System.out.println(aus(p, false, 0)); }
    void ut(String s, Multinom b) { System.out.println(s + " " + aus(b, false, 0)); }

    // Konstruktoren
    Multinom() { } // leermultinom

    /**
     * Builds the single term 1·v, where v is the variable in exponent slot nr; nr must be a valid
     * index of the exp array.
     */
    Multinom(int nr) { // nur eine variable mit nummer
        Exponenten e = new Exponenten();
        e.exp[nr] = 1L;
        koef.addElement(new Bruch(BigInteger.ONE));
        expo.addElement(e);
    } 

    /**
     * Maps the letter to its slot by c - 97, so 'a' goes to 0 and 'x' (code 120) goes to 23, the
     * default slot used elsewhere.
     */
    Multinom(char c) { // nur eine variable ohne nummer
        int i = c - 97;
        Exponenten e = new Exponenten();
        e.exp[i] = 1L;
        koef.addElement(new Bruch(BigInteger.ONE));
        expo.addElement(e);
    } 

    /**
     * Builds a one-term constant polynomial whose exponent vector has slot 0 set to 0.
     */
    Multinom(Bruch b) { // Nur ein konstantenkoeffizient
       Exponenten e = new Exponenten();
       e.exp[0] = 0L; 
       koef.addElement(b);
       expo.addElement(e);
    } 

    /**
     * Stores b and e exactly as given, so the caller's objects become this polynomial's term.
     */
    Multinom(Bruch b, Exponenten e) {
        koef.addElement(b);
        expo.addElement(e);
    } 

    // Parameterzahl

    static int parameterZahl(String s) {
        // Counts every comma in the whole input string, not just those of one call: "¢(x^2, 3)"
        // gives 1.
        int p = 0;
        for(int i = 0; i < s.length(); i++)
           if(s.charAt(i) == ',')
               p++;
        return p;
    }
    
    // Hauptfunktion

    static Multinom multipoly(String s) {
        // Stays empty unless evaluation succeeds, so callers receive an empty polynomial on most
        // failures.
        Multinom multipoly = new Multinom();
        try {
            Funktion f = new Funktion(s);
             if (f.korrekt == 0) {
                // umwandeln can itself report an error through f.korrekt, so the value is checked
                // again before it is used.
                String psfix = f.umwandeln();

                if (f.korrekt == 0) {
                   korrekt = 0;

                   // Must be set before vereinfachen runs, because vereinfachen reads paraZahl for
                   // every ¢, ∆ or ¡ token.
                   paraZahl = parameterZahl(s);
                   multipoly = vereinfachen(psfix);
                }
                else korrekt = f.korrekt;
             }
             else { // f.korrekt != 0
                 // vereinfachen resets korrekt to 0, so the error code 1 is assigned only after
                 // this call returns.
                 multipoly = vereinfachen("");
                 korrekt = 1;
             }
         }
         catch (Exception ex) { korrekt = 1; }

        return multipoly;
    }

   /**
    * Returns 27 coefficients for a linear polynomial: index 0 holds the constant, and index k + 1
    * holds the coefficient of the variable in slot k. For example, 3x − 2 gives koeff[24] = 3 and
    * koeff[0] = −2. Unused entries stay 0. A term of degree two or more sets korrekt to 1.
    */
   static Bruch [] koeffizienten(Multinom p) {
       int max = 26;
       korrekt = 0;
       Bruch [] koeff = new Bruch[max + 1];

       for (int j = 0; j <= max; j ++) koeff[j] = new Bruch(0L);
       int l = p.koef.size();
       long e = 0;
      
       Exponenten expo = new Exponenten();
       long n = 0;
       int k = -1;

       // The loop condition n < 2 ends the scan at the first non-linear term, which leaves korrekt
       // at 1.
       for (int i = 0; i < l && n < 2; i ++) {
             n = 0;
             k = -1;
             expo = p.expo.elementAt(i);

             // n counts exponents equal to 1, and an exponent above 1 sets n to that exponent.
             // Both xy (n = 2) and x^2 (n = 2) are therefore rejected, while a constant term gives
             // n = 0.
             for (int j = 0; j < max; j ++) {
                e = expo.exp[j];
                if (e == 1) { n ++; k = j; }
                else if (e > 1) n = e;
             }

             if (n > 1) korrekt = 1;
             else {
                 Bruch b = p.koef.elementAt(i);

                 // k is the slot of the single exponent 1, so the coefficient lands at k + 1; this
                 // matches variable(int), which turns nr back into a letter with nr + 96.
                 if (n == 0) koeff[0] = b;
                 else koeff[k + 1] = b;
             }    
       }     

       return koeff;
   }

   // Zahl ok

    static boolean zahl(Multinom p) {
        // Constant means ordnung is 0: no term with a nonzero coefficient has positive degree. An
        // empty polynomial also counts as constant.
        boolean ist = false;

        if (ordnung(p) == 0) ist = true;

        return ist;
    }

    // nul ok

    static boolean nul(Multinom p) {
        // True when every coefficient tests zero, including when there are no terms at all.
        boolean ist = true;

        int n = p.koef.size();
        for (int i = 0; i < n; i ++) {
            if(!Bruch.nul(p.koef.elementAt(i))) 
                ist = false;
        }

        return ist;
    }

    // eins ok

    static boolean eins(Multinom p) {
        // Checks only the first coefficient, after confirming the polynomial is constant.
        boolean ist = false;

        if (zahl(p)) {
            if (Bruch.eins(p.koef.elementAt(0))) ist = true;
        }

        return ist;
    }

    /**
     * Same test as eins, but for the value −1 via Bruch.meins.
     */
    static boolean meins(Multinom p) {
        boolean ist = false;

        if (zahl(p)) {
            if (Bruch.meins(p.koef.elementAt(0))) ist = true;
        }

        return ist;
    }

    /**
     * True for a constant whose first coefficient passes Bruch.ganz; hoch relies on this to accept
     * an exponent.
     */
    static boolean ganz(Multinom p) {
        boolean ist = false;

        if (zahl(p)) {
            Bruch b = p.koef.elementAt(0);
            if (Bruch.ganz (b)) ist = true;
        }

        return ist;
    }


    /**
     * Returns the slot given by Exponenten.nummer only for a single-term polynomial; returns −1 if
     * there are several terms.
     */
    static int variable(Multinom p) {
        int nr = -1;

        int n = p.koef.size();
        if (n == 1) { 
            Exponenten e = p.expo.elementAt(0);
            nr = Exponenten.nummer(e);
        }

        return nr;
    }

    /**
     * Returns the slot of the only variable when every term uses at most that one variable, and −1
     * otherwise. The first term must contain exactly one variable with a positive exponent. For
     * example, x^2 + 3x gives 23, while x + y gives −1.
     */
    static int univariat(Multinom p) {
        int nr = -1;
        Exponenten e = new Exponenten();
        e = p.expo.elementAt(0);

        int anz = 0, s = -1;
      
        for (int j = 0; j < max; j ++) {
            if (e.exp[j] > 0) { s = j; anz ++; }
        }

        if (anz == 1) {
           nr = s;

           int n = p.koef.size();       
           // Later terms may be constants or powers of slot s. Any positive exponent in another
           // slot sets nr to −1, and the j == s branch cannot restore it afterwards.
           for (int i = 1; i < n; i ++) {
               e = p.expo.elementAt(i);
               for (int j = 0; j < max; j ++) {
                   if (j == s) {
                       if (e.exp[j] > 0 && nr >= 0) nr = s;
                   }
                   else {
                       if (e.exp[j] > 0) nr = -1;
                   }    
               }    
           }    
               
        }  

        return nr;
    }

    /**
     * True only when both polynomials are univariate in the same slot; vereinfachen requires this
     * before computing gcd or lcm.
     */
    static boolean uni(Multinom p, Multinom q) {
        boolean ist = false;

        int i = univariat(p); int j = univariat(q);
       
        if (i == j && i >= 0) ist = true;

        return ist;
    }

    // monom ok

    static boolean monom(Multinom p) {
        // A monomial here means exactly one stored term, whatever its coefficient.
        int n = p.koef.size();
        if (n == 1) { 
            return true;
        }
        
        return false;
    }

    // neg ok
 
    static Multinom neg(Multinom p) {
        // Negates each coefficient. The exponent objects are shared with p, not copied.
        Multinom r = new Multinom();

        Bruch b = new Bruch();
        int n = p.koef.size();
        for(int i = 0; i < n; i ++) {
            b = p.koef.elementAt(i);
            b = Bruch.neg(b);
            r.koef.addElement(b);
            r.expo.addElement(p.expo.elementAt(i));
        }

        return r;
    }

   // und ok

   static Multinom und(Multinom p, Multinom q) {

       // Adds two polynomials. Result order is the merged pairs first, then the unmatched terms of
       // p, then those of q. For example, (2x + 1) + (−2x + 3): the x terms sum to 0 and are
       // dropped, and the constants give 4.
       Multinom r = new Multinom();  

       int n = p.koef.size();
       int m = q.koef.size();
       boolean [] pp = new boolean[n]; 
       boolean [] qq = new boolean[m];

       for (int i = 0; i < n; i ++) {
          pp[i] = false;
          for (int j = 0; j < m; j ++)
             qq[j] = false;
       }

       Bruch b = new Bruch();
      
       // Each pair of equal exponent vectors is combined. The pair is marked as used even when the
       // sum is zero, so a cancelled term does not come back through the leftover loops.
       for(int i = 0; i < n; i ++) {
           for(int j = 0; j < m; j ++) {
               if (Exponenten.gleich(p.expo.elementAt(i), q.expo.elementAt(j))) {
                   b = Bruch.und(p.koef.elementAt(i), q.koef.elementAt(j));
                   if(!Bruch.nul(b)) {
                       r.koef.addElement(b);
                       r.expo.addElement(p.expo.elementAt(i));
                   }
                   pp[i] = true;
                   qq[j] = true;
               }
           }
       }

      // der rest
      for (int i = 0; i < n; i ++) {
          // Terms with no partner are copied unchanged, including their original coefficient
          // objects.
          if (!pp[i]) {
              r.koef.addElement(p.koef.elementAt(i));
              r.expo.addElement(p.expo.elementAt(i));
          }
      }      
      for (int j = 0; j < m; j ++) {
          if (!qq[j]) {
              r.koef.addElement(q.koef.elementAt(j));
              r.expo.addElement(q.expo.elementAt(j));
          }
      }  

      return r;    
   }

   // weg ok

   static Multinom weg(Multinom p, Multinom q) {
       Multinom r = new Multinom();
   
       // Subtraction is addition of the negated second operand.
       r = und(p, neg(q));
          
       return r;
   }

   // gleich ok

   static Multinom gleich(Multinom p, Multinom q) {
       // An equation a = b is represented by the polynomial a − b, so its solutions are the zeros
       // of that polynomial.
       return weg(p, q);    
   }

   // links ok

   static Multinom links(Multinom p, Multinom q) {
       // Same difference as gleich.
       return weg(p, q);    
   }

   // mal ok
  
  
   static Multinom mal(Multinom p, Multinom q) {
       // Multiplies every pair of nonzero terms and adds each product into r through und, so like
       // terms are collected as they appear. For example, (x + 1)(x − 1): x^2, −x, x and −1 are
       // added, the ±x cancel, and x^2 − 1 remains.
       Multinom r = new Multinom();

       int n = p.koef.size();
       int m = q.koef.size();
       for(int i = 0; i < n; i ++) {
           for(int j = 0; j < m; j ++) {
               Multinom s = new Multinom();

               Bruch a = p.koef.elementAt(i);
               Bruch b = q.koef.elementAt(j);

               if(!Bruch.nul(a) && !Bruch.nul(b)) {
                   s.koef.addElement(Bruch.mal(a,b));
                   s.expo.addElement(Exponenten.und(p.expo.elementAt(i), q.expo.elementAt(j)));
                   r = und(r,s);
               }
           }
       }

       return r;
   }

   // HilfsMultinom sortiert und dividiert
   
   static Multinom dur(Multinom p, Multinom q) {
       // Exact division. A zero divisor sets 13 and returns an empty polynomial, and a zero
       // dividend gives the constant 0. A constant divisor divides each coefficient. Otherwise the
       // method performs long division on first terms and sets 37 if a remainder is left.
       Multinom r = new Multinom();

       if (nul(q)) {
       	   korrekt = 13; // div / 0
           return r;    
       }
       
       if (nul(p)) 
          return new Multinom(new Bruch(0L));

       int n = p.koef.size();  
       // sortiert reorders the stacks of its argument in place and returns that same object, so p
       // and q themselves are reordered and pp is p.
       Multinom pp = sortiert(p);
       Multinom qq = sortiert(q);
      
       Bruch b = qq.koef.elementAt(0);
       Bruch a = new Bruch();
       
       if (zahl(qq)) {
            if(!Bruch.nul(b)) {
               for(int i = 0; i < n; i ++) {
                   Multinom s = new Multinom();

                   a = pp.koef.elementAt(i);
                   s.koef.addElement(Bruch.dur(a,b));
                   s.expo.addElement(pp.expo.elementAt(i));
                   r = und(r,s);
               }

               return r;
            }
            else { korrekt = 13; /* Polynomdivision durch 0 */ } 
        }
        else { // q keine Zahl d.h. multipolynom

            // Long division step: if the first exponent e of pp is divisible by the divisor's
            // first exponent f, the quotient term (a/b)·(e − f) is added to r and pp becomes pp −
            // qq·s. For example, if sortiert puts x^2 first in x^2 − 1 divided by x − 1: x is
            // added and pp becomes x − 1; then 1 is added and pp becomes 0, so the result is x +
            // 1.
            boolean teilbar = true, fertig = false; 
            a = pp.koef.elementAt(0);
            Exponenten e = pp.expo.elementAt(0), f = qq.expo.elementAt(0);
            
            while (teilbar && !fertig) {
                  teilbar = Exponenten.teilbar(e, f);
   
                  if (teilbar) {
                      Multinom s = new Multinom();

                      s.koef.addElement(Bruch.dur(a,b));
                      s.expo.addElement(Exponenten.weg(e, f));

                      r = und(r, s);
                      
                      // Re-sorting after each subtraction makes sure the next step again reads the
                      // term sortiert places first.
                      pp = sortiert(weg(pp, mal(qq, s)));

                      if (!nul(pp)) {
                          a = pp.koef.elementAt(0);
                          e = pp.expo.elementAt(0);
                      }    
                      else fertig = true;
                  }
            }

           // Reached only when a first term could not be divided, meaning the division is not
           // exact.
           if (!teilbar) korrekt = 37; 
           
        }

        return r;    
    }

   // ganzzahlige division ok

   static Multinom div(Multinom p, Multinom q) {
       // Integer division. It matches dur, except that Bruch.div is used for a constant divisor
       // and zero quotients are dropped. In the polynomial branch, a non-divisible or zero step
       // ends the loop without an error, so the part left in pp becomes the remainder that mod
       // computes.
       Multinom r = new Multinom();

       if (nul(q)) {
       	   korrekt = 13;
           return r;    
       }
       
       if (nul(p)) 
          return new Multinom(new Bruch(0L));

       int n = p.koef.size();  
       Multinom pp = sortiert(p);
       Multinom qq = sortiert(q);
      
       Bruch b = qq.koef.elementAt(0);
       Bruch a = new Bruch();
       
       if (zahl(qq)) {
            if (!Bruch.nul(b)) {
               Bruch c = new Bruch();

               for(int i = 0; i < n; i ++) {
                     a = pp.koef.elementAt(i);
                     c = Bruch.div(a,b);

                     if(!Bruch.nul(c)) {
                        Multinom s = new Multinom();
                        s.koef.addElement(c);
                        // p.expo is the same stack as pp.expo, because sortiert returned p itself.
                        s.expo.addElement(p.expo.elementAt(i));

                        r = und(r,s);
                     }
               }

               return r;
            }
            else { korrekt = 13; /* Polynomdivision durch 0 */ } 
        }
        else { // q keine Zahl d.h. multipolynom

            boolean teilbar = true, fertig = false; 
            a = pp.koef.elementAt(0);
            Exponenten e = pp.expo.elementAt(0), f = qq.expo.elementAt(0);
            
            while (teilbar && !fertig) {
                  teilbar = Exponenten.teilbar(e, f);
   
                  if (teilbar) {
                      Multinom s = new Multinom();
                      Bruch c = Bruch.dur(a,b);

                      if (!Bruch.nul(c)) {
                          s.koef.addElement(c);
                          s.expo.addElement(Exponenten.weg(e, f));

                          r = und(r, s);
                          
                          pp = sortiert(weg(pp, mal(qq, s)));

                          if (!nul(pp)) {
                              a = pp.koef.elementAt(0);
                              e = pp.expo.elementAt(0);
                          }    
                          else fertig = true;
                      }
                      else fertig = true;
                  }
                  else fertig = true;
            }
        }

        return r;    
    }

   // Rest der ganzzahligen Division
  
   static Multinom mod(Multinom p, Multinom q) {
       Multinom r = new Multinom();

       if (nul(q)) {
       	   korrekt = 13;
           return r;    
       }
       
       if (nul(p)) 
          return new Multinom(new Bruch(0L));

       // The remainder is p − q·div(p, q). For example, if div gives x + 1 for x^2 + 1 by x − 1,
       // the remainder is x^2 + 1 − (x^2 − 1) = 2.
       r = weg(p, mal(q, div(p, q)));
       
       return r;
   }

   // potenz ok div und mal

   static Multinom hoch(Multinom p, Multinom q) {
       // Power with a constant integer exponent, starting from the constant 1. A zero base with a
       // non-positive exponent sets 12. A non-integer exponent sets 34 and returns 1.
       Multinom r = new Multinom(new Bruch(BigInteger.ONE));
    
       if (ganz(q)) { // bekannt dass q zahl ist
           // A base that cancelled to the empty polynomial counts as 0.
           Bruch az = nul(p) ? new Bruch(0L) : p.koef.elementAt(0);
           // For a polynomial base only n is used; az is read from the first coefficient and
           // enters only the zero-base test.
           Bruch bz = q.koef.elementAt(0);

           // Only the z component of each value is turned into an int, so the zero test and the
           // exponent use that part alone.
           int m = az.z.intValue(); int n = bz.z.intValue();
           if (m == 0 && n <= 0) korrekt = 12; // Null hoch nicht positive Zahl

           else if (zahl(p)) {
               Bruch c = Bruch.hoch(az, n);
               r = new Multinom(c);              
           }    
           else {  // p multipolynom
    	  
               if (n >= 0) {
                   // Multiplies n times, starting from 1, so n = 0 gives 1. For example, (x + 1)^2
                   // goes 1 → x + 1 → x^2 + 2x + 1.
                   for(int i = 0; i < n; i ++) r = mal(r, p);
               }
               else
                 korrekt = 35; // negative polynompotenz 
           }       
       }
       else { // 'hoch' nicht ganzzahlig
            korrekt = 34;
       }

       return r;
    }

   // ggt

   static Multinom ggt(Multinom p, Multinom q) {

       // Euclid's algorithm: recurse on (q, p mod q) until the second argument is zero, then
       // return the first as it stands, without normalising it.
       if (nul(q)) return p;
     
       return ggt(q, mod(p, q));          
   }

   // kgv

   static Multinom kgv(Multinom p, Multinom q) {
       // Computes p·q divided by their gcd with the exact division dur, so a gcd that does not
       // divide exactly leaves korrekt at 37.
       return dur(mal(p, q), ggt(p, q));
   }

   // ableitung ok

   static Multinom ableitung(Multinom p, int nr) {
       // Partial derivative in slot nr: each coefficient is multiplied by its exponent in that
       // slot, and that exponent is lowered by one by subtracting the vector of Multinom(nr).
       // Terms whose new coefficient is zero, such as constants, are dropped.
       Multinom r = new Multinom();

       int n = p.koef.size();
       
       Bruch b =  new Bruch();
       Exponenten e = new Exponenten();
       Bruch a  = new Bruch();
       Exponenten f = new Exponenten();
       Multinom q = new Multinom(nr);
       Exponenten ee = q.expo.elementAt(0);

       // nur diese (d.h. p) erhalten:
          
       for(int i = 0; i < n; i ++) {
           b = p.koef.elementAt(i);
           e = p.expo.elementAt(i);

           // For example, 3x^2 with nr = 23 gives 3·2 = 6 and exponent x^1, so the result is 6x.
           a = Bruch.mal(b, new Bruch(e.exp[nr]));
           f = Exponenten.weg(e, ee); 
           if (!Bruch.nul(a)) {
               r.koef.addElement(a);
               r.expo.addElement(f);
           }
       }

       return r;
   }

   /**
    * With a number q, differentiates in x (slot 23) and evaluates at q; for example, x^2 with q =
    * 3 gives 2x and then 6. Otherwise q must be a single variable term, which gives the partial
    * derivative in that variable.
    */
   static Multinom ableitung(Multinom p, Multinom q) { // wenn kein argument
       Multinom r = new Multinom();

       if (zahl(q)) {
           r = eval(ableitung(p, max - 3), q, max - 3);
       }
       else {    
           int nr = variable(q);

           if (nr >= 0) 
               r = ableitung(p, nr);    
           else korrekt = 38; // keine Variable, keine zahl
       }

       return r;
   }

   /**
    * Differentiates in the variable q, then substitutes a for that variable; q that is not a
    * variable sets 38.
    */
   static Multinom ableitung(Multinom p, Multinom q, Multinom a) { // wenn q keine zahl sondern variable
       Multinom r = ableitung(p, q); 

       int nr = variable(q);
       if (nr >= 0) 
           r = eval(r, q, a);    
       else { 
           korrekt = 38; // keine Variable, keine zahl
       }
       
       return r;
   }

   // integral

   static Multinom integral(Multinom p, int nr) {
       // Antiderivative in slot nr without a constant of integration: each coefficient is divided
       // by the raised exponent, and the exponent grows by one. For example, 6x gives 6/(1 + 1) =
       // 3 and x^2.
       Multinom r = new Multinom();

       int n = p.koef.size();
       
       Bruch b =  new Bruch();
       Exponenten e = new Exponenten();
       Bruch a  = new Bruch();
       Exponenten f = new Exponenten();
       Multinom q = new Multinom(nr);
       Exponenten ee = q.expo.elementAt(0);

       // nur diese (d.h. p) erhalten:
          
       for(int i = 0; i < n; i ++) {
           b = p.koef.elementAt(i);
           e = p.expo.elementAt(i);

           a = Bruch.dur(b, new Bruch(e.exp[nr] + 1));
           f = Exponenten.und(e, ee); 
           // The zero test is made on the original coefficient b, because dividing a nonzero b by
           // exponent + 1 can never give zero.
           if(!Bruch.nul(b)) {
               r.koef.addElement(a);
               r.expo.addElement(f);
           }
       }

       return r;
   }

    // Argument hat auch einen Exponenten welcher steigend ist
   // und einen Koeffizienten der ganze Funktion mit 1/(n + 1) multipliziert 

	static Multinom integral(Multinom p, Multinom q) {
       // With a number q, the antiderivative in x is evaluated at q; otherwise q must name a
       // single variable to integrate in.
       Multinom r = new Multinom();

       if (zahl(q)) {
           r = eval(integral(p, max - 3), q, max - 3);
       }
       else {    
           int nr = variable(q);
           if (nr >= 0)    r = integral(p, nr);    
           else korrekt = 38; // keine Variable, keine zahl
       }

       return r;
   }

   /**
    * The upper bound a must be a number. If q is also a number, this returns F(a) − F(q) for the
    * antiderivative in x. Otherwise q names the variable and the antiderivative is evaluated at a.
    */
   static Multinom integral(Multinom p, Multinom q, Multinom a) {
       Multinom r = new Multinom();

       if (zahl(a)) { // ok
           if (zahl(q)) {
               Multinom ra = integral(p, q);
               Multinom rb = integral(p, a); 

               r = weg(rb, ra);
           }
           else {
               int nr = variable(q);

               if (nr >= 0) {
                   Multinom rr = integral(p, nr);
                   r = eval(rr, q, a);            
               }
               else { 
                   korrekt = 38; // keine Variable, keine zahl
               }
           }    
       }
       else { 
           korrekt = 38; // kann nicht sein dass die obere grenze der Integration keine zahl oder variable ist
       }

       return r;
   }

   /**
    * Definite integral in the variable q from a to b as F(b) − F(a). For example, 2x from 1 to 3
    * gives x^2, then 9 − 1 = 8.
    */
   static Multinom integral(Multinom p, Multinom q, Multinom a, Multinom b) { // q keine zahl sondern Variable
       Multinom r = new Multinom();

       if (zahl(a) && zahl(b)) { // ok
          Multinom ra = integral(p, q, a);
          Multinom rb = integral(p, q, b); 

          r = weg(rb, ra);
       }
       else { 
           korrekt = 38;
       }

       return r;
   }

   /**
    * Substitutes the number z for the variable in slot nr: each coefficient is multiplied by z to
    * the power of that slot's exponent, and the terms are collected with und. For example, 2x^2 +
    * y at x = 3 gives 18 + y. A non-constant z sets 1, and a constant p is returned unchanged.
    */
   static Multinom eval(Multinom p, Multinom z, int nr) { // ok in argument rechnen
       Multinom r = new Multinom();
       
       int n = p.koef.size();
       Bruch b = new Bruch();
       Exponenten e = new Exponenten();

       if (zahl(z)) {
           if (!zahl(p)) {
               Bruch a = z.koef.elementAt(0);
               int ex  = 0;
               Multinom s = new Multinom();

               for(int i = 0; i < n; i ++) {
                   b = p.koef.elementAt(i);
                   e = p.expo.elementAt(i);

                   ex = (int) e.exp[nr];
                   // The slot is cleared directly in p's own exponent object, which the result
                   // then shares, so after the call p also shows exponent 0 in slot nr.
                   e.exp[nr] = 0;
                   b = Bruch.mal(b, Bruch.hoch(a, ex));

                   s = new Multinom();
                   s.koef.addElement(b);
                   s.expo.addElement(p.expo.elementAt(i));

                   r = und(r, s);
               }

               return r;
           }    
           else { // Konstantes Multinom
               r = p;
           }
       }    
       else 
       korrekt = 1; 

       return r;
   }  

    /**
     * q must be a single variable term, whose slot receives the value z; otherwise 38 is set and
     * an empty polynomial is returned.
     */
    static Multinom eval(Multinom p, Multinom q, Multinom z) {
       Multinom r = new Multinom();
      
       int nr = variable(q);

       if (nr >= 0)
            r = eval(p, z, nr);
       else
            korrekt = 38;

       return r;
   }

   // Faktoren ausklammern ok

   static Multinom ausklammern(Multinom p) {
       // Builds the common factor: vorfaktor supplies the coefficient, and the exponent vectors of
       // all terms are folded with Exponenten.ggt. For a single term the loop does not run, and
       // the freshly created Exponenten is used.
       Multinom r = new Multinom();

       Exponenten expo = new Exponenten();
       Bruch b = vorfaktor(p);
       int n = p.koef.size();
       for (int i = 1; i < n; i ++)
           expo = Exponenten.ggt(i == 1 ? p.expo.elementAt(0) : expo, p.expo.elementAt(i));

       r = new Multinom(b, expo);

       return r;
   } 

   // Bleibenden Faktor finden ok

   static Multinom bleibsel(Multinom p) {
       // Divides p by its common factor: each coefficient is multiplied by the inverse of
       // vorfaktor, and the common exponent from ausklammern is subtracted from each term.
       // Together, ausklammern and bleibsel give the two factors printed by aus with zerlegt set.
       Multinom r = new Multinom();

       Bruch b = Bruch.inv(vorfaktor(p));
       Multinom q = ausklammern(p);

       int n = p.koef.size();
       for (int i = 0; i < n; i ++) {
           r.koef.addElement(Bruch.mal(b, p.koef.elementAt(i)));
           r.expo.addElement(Exponenten.weg(p.expo.elementAt(i), q.expo.elementAt(0)));      
       } 

       return r;
   } 

   // Logikfunktionen

    static boolean varzeichen(char c) {
        if (   c == '◊' ) return true;
        return false;
    }

    static boolean variable(char c) {
        if (   c >= 'a' && c <= 'z' ) return true;
        return false;
    }

    /**
     * Compares against the static arg, which starts as 'x'.
     */
    static boolean argument(char c) {
        if ( c == arg ) return true;
        return false;
    }


    /**
     * Accepts the lower-case Greek range; vereinfachen reports such tokens with 38.
     */
    static boolean gVariable(char c) {
        if (   c >= 'α' && c <= 'ω' ) return true;
        return false;
    }

    /**
     * Symbols handled by the binary branch of vereinfachen, which pops two operands for them.
     */
    static boolean operation(char c) {
        if (   c == '<' || c == '>'
            || c == '≡' 
            || c == '∧' || c == '∨' 
            || c == '+' || c == '-' || c == '—' || c == '=' 
            || c == '*' || c == '∙' || c == '·' || c == '/' || c == ':'  || c == '÷'  || c == '%' 
            || c == '∩' || c == '∪' 
            || c == '^'
            || c == '∩' || c == '∪'
            || c == '↓'
            || c == '…'
           ) return true;
        return false;
    }

    static boolean Funktion(char c) {
        if (   c >= 'F' && c <= 'J' ) return true;
        return false;
    }

    /**
     * ¢, ∆ and ¡ appear in several of these tables. vereinfachen tries the three-, two- and
     * one-parameter tables only when paraZahl equals 3, 2 or 1, so the comma count decides which
     * form a symbol takes.
     */
    static boolean operation1(char c) { // Funktionen mit einem Parameter

        if (   c == '¢' || c == '£' || c == '\u2206' || c == '¡'  
           ) return true;
        return false;
    }

    static boolean operation2(char c) { // Funktion mit zwei Parametern

        if (   c == '¢' || c == '\u2206' || c == '¡'  
           ) return true;
        return false;
    }

    static boolean operation3(char c) { // Funktion mit drei Parametern

        if (   c == '¡'
           ) return true;
        return false;
    }

    /**
     * Symbols that take one operand in the last operator branch of vereinfachen.
     */
    static boolean operator(char c) { // operationen mit einem Argument
        if (   c == '∏' || c == 'æ' || c == 'Æ' || c == 'ÿ'   
            || c == '¢' || c == '\u2206'|| c == '¡'   || c == '∫' || c == '\u03a9' || c == '£' 
           ) return true;
        return false;
    }

    static boolean logarithmus(char c) {
        if ( c == 'L') return true;
        return false;
    }

    /**
     * A token is processed only if its first character belongs to at least one of these groups;
     * otherwise vereinfachen sets 9.
     */
    static boolean erlaubt(char c) {
        if (     ziffer(c) || punkt(c) 
            || variable(c) || gVariable(c)
                || vorzeichen(c) 
                    || fakultaet(c)  
                        || varzeichen(c)
                            || operation(c)
                                || funktion(c)
                                || Funktion(c)
                                || operator(c)     
                                || logarithmus(c)                     
           ) return true;
        
        return false;
    }

    // Vereinfachen

   static Multinom vereinfachen(String ps) {
        // Evaluates the postfix string token by token on a stack of polynomials. Numbers and
        // variables are pushed. Operators pop their operands and push the result. An empty string
        // returns an empty polynomial with korrekt 0.
        Stack<Multinom> stapel = new Stack<Multinom>();
        StringTokenizer st = new StringTokenizer(ps, " ");
        String s = "";

        Multinom multipoly = new Multinom();
        korrekt = 0;

        try {
          // Stops at the first nonzero korrekt, whether it was set here or inside an arithmetic
          // method.
          while (korrekt == 0 && st.hasMoreTokens()) {
             s = st.nextToken();
             // Only the first character of the token chooses the branch; the whole token is used
             // only for numbers.
             char e = s.charAt(0);
             
             if (erlaubt(e)) {
                // The sign test comes first, so N (negate) and P (keep) act as unary operators
                // before any other group is tried.
                if (stapel.size() >= 1  && vorzeichen(e)) {
                   Multinom operand1 = stapel.pop();
        
                   switch(e) {
                      case 'N' : multipoly = neg(operand1); break;
                      case 'P' : multipoly = operand1; break;
                   
                      default :
                         korrekt = 21; // Ungültige Operation
                      }
                      stapel.push(multipoly);
                }
                else if (stapel.size() >= 4 && operation3(e) && paraZahl == 3) {
                   Multinom operand4 = stapel.pop();
                   Multinom operand3 = stapel.pop();
                   Multinom operand2 = stapel.pop();
                   Multinom operand1 = stapel.pop();
                
                   switch(e) {
                      case '¡': multipoly = integral(operand1, operand2, operand3, operand4); break;

                      default :
                      korrekt = 23; // Ungültige Operator
                   }
                   stapel.push(multipoly);
                }
                else if (stapel.size() >= 3 && operation2(e) && paraZahl == 2) {
                   Multinom operand3 = stapel.pop();
                   Multinom operand2 = stapel.pop();
                   Multinom operand1 = stapel.pop();
                
                   switch(e) {
                      case '¢': multipoly = eval(operand1, operand2, operand3); break;
                      case '¡': multipoly = integral(operand1, operand2, operand3); break;
                      case '\u2206': multipoly = ableitung(operand1, operand2, operand3); break;

                      default :
                      korrekt = 23; // Ungültige Operator
                   }
                   stapel.push(multipoly);
                }
                else if (stapel.size() >= 2 && operation1(e) && paraZahl == 1) {
                   Multinom operand2 = stapel.pop();
                   Multinom operand1 = stapel.pop();
                
                   switch(e) {
                      case '¢': multipoly = eval(operand1, operand2, max - 3); break;
                      case '\u2206': multipoly = ableitung(operand1, operand2); break;
                      case '¡': multipoly = integral(operand1, operand2); break;
                     
                      default :
                         korrekt = 23; // Ungültige Operator
                      }

                      stapel.push(multipoly);
                }
                else if (stapel.size() >= 2 && operation(e)) {
                   Multinom operand2 = stapel.pop();
                   Multinom operand1 = stapel.pop();
                
                   switch(e) {
                      case '+' : multipoly = und(operand1, operand2); break;
                      case '-' : case '–' : multipoly = weg(operand1, operand2); break;
                      case '*' : case '∙' : case '•' : case '·' :
                                 multipoly = mal(operand1, operand2); break;
                      case '/' : case '÷' : multipoly = dur(operand1, operand2); break;
                      case ':' : multipoly = div(operand1, operand2); break;
                      case '%' : multipoly = mod(operand1, operand2); break;
                      case '=' : multipoly = gleich(operand1, operand2); break;  
                      case '^' : multipoly = hoch(operand1, operand2); break; 
                      // gcd and lcm are computed only when both operands are univariate in the
                      // same variable; otherwise the constant 1 is pushed.
                      case '∩' : 
                        if (uni(operand1, operand2)) multipoly = ggt(operand1, operand2);
                        else multipoly = new Multinom(new Bruch(1L));
                      break;
                      case '∪' : 
                        if (uni(operand1, operand2)) multipoly = kgv(operand1, operand2);
                        else multipoly = new Multinom(new Bruch(1L));
                      break;
                      

                      default  :
                         korrekt = 23; // Ungültige Operator
                   }
                   stapel.push(multipoly);
                }
                else if (stapel.size() >= 1 && operator(e)) {
                   Multinom operand1 = stapel.pop();
                
                     switch(e) {
                        case '∫' : case '¡': 
                           multipoly = integral(operand1, max - 3); break;
                        case '∏' :
                           multipoly = operand1; break;
                        case '\u2206': 
                           multipoly = ableitung(operand1, max - 3); break;
                        
                        default :
                           korrekt = 22; // Ungültige operator
                     }
                   stapel.push(multipoly);
                }
                else if (  variable(e)       
                    ){
                       // A lower-case letter becomes the term 1·letter in its slot.
                       multipoly = new Multinom(e);
                       stapel.push(multipoly);
                }
                else if (gVariable(e)) {
                    // Greek letters are not evaluated: 38 is set and the previous multipoly is
                    // pushed so the stack depth stays consistent.
                    korrekt = 38;
                    stapel.push(multipoly);
                }
                else if (ziffer(e) || punkt(e)
                    ) {
                     
                   // The whole token, not just its first character, is converted to the number
                   // value.
                   Bruch b = Bruch.wandel(s);
                   multipoly = new Multinom(b);
                   stapel.push(multipoly);
                }
                else {
                   korrekt = 9; // Ungültiges Token 
                }
            } 
            else { 
                     korrekt = 9;  // Ungültiges Token     
                  }
            } 
            
            // The result is multipoly, the value produced by the last token, and not an explicit
            // pop of the stack.
            if (korrekt == 0) {
                multipoly = sortiert(multipoly);
            }
        }
        catch (Exception ex) {   
            // Any runtime failure, such as popping an empty stack, is reported as 1, and the
            // partial multipoly is returned.
            korrekt = 1; 
        }
      
        return multipoly;
    }

    /**
     * Bubble sort in place: n passes over adjacent pairs, swapping when Exponenten.kleiner holds
     * for the pair. r is the same object as p, so p's own stacks are reordered and p is returned.
     */
    static Multinom sortiert(Multinom p) {
        int n = p.koef.size();
        Multinom r = p;
        Exponenten e = new Exponenten();
        Bruch b = new Bruch();

        for(int i = 0; i < n; i ++) {
            for (int j = 0; j < n - 1; j ++) {
                if ( Exponenten.kleiner  (p.expo.elementAt(j), p. expo.elementAt(j + 1))) {
                    e =      p.expo.elementAt(j + 1);
                    b = p.koef.elementAt(j + 1);
                    r.expo.setElementAt  (p.expo.elementAt(j), j + 1);
                    r.koef.setElementAt  (p.koef.elementAt(j), j + 1);
                    r.expo.setElementAt(e,                     j);
                    r.koef.setElementAt(b,                     j);
                }
            }
        }

        return p;    
    }

    /**
     * Highest Exponenten.grad over terms with nonzero coefficients; this is 0 for constants and
     * for an empty polynomial.
     */
    static int ordnung(Multinom p) {
        int n = 0, g = 0;

        int l = p.koef.size();

        Bruch b = new Bruch();
        for(int i = 0; i < l; i ++) {
            g = Exponenten.grad(p.expo.elementAt(i));
            b = p.koef.elementAt(i);

            if (g > n && !Bruch.nul(b)) n = g;
        }

        return n;
    }

    // Ausgabe ####################################################################
   
    static String exponent(long e) {
        // Formats an exponent for the output style in Geopro.form: form 0 gives "^3", form 1 gives
        // "<sup>3</sup>", form 2 gives "^{3}". Any other form gives an empty string.
        String s = "";
        
        switch (Geopro.form) { 
           case 0: s = "^" + e; break;
           case 1: s = "<sup>" + e + "</sup>"; break;
           case 2: s = "^{" + e + "}"; break;
        }

        return s;
    }

    /**
     * Renders the polynomial as text without adding outer brackets; the form argument is passed to
     * Bruch.aus.
     */
    static String aus(Multinom p, int form) { // ohne klammern dazu zu fügen
       String minus = blk + "–" + blk, plus =  blk + "+" + blk, alpha = "abcdefghijklmnopqrstuvwxyz";

       String s = "", t = "", k = "";
       long e = 0;

       int l = p.koef.size();

       if (l != 0) {
            // Several stored constant terms are summed into one value before printing, so a
            // constant always prints as a single number.
            if (zahl(p)) {
                Bruch b = new Bruch();
               
                for (int i = 0; i < l; i ++)
                   b = Bruch.und(b, p.koef.elementAt(i));

                s = Bruch.aus(b, form, false);
            }
            else {
               for (int i = 0; i < l; i ++) {
                   int ee = 0;
                   t = "";
                   // Builds the variable part letter by letter in slot order, adding the exponent
                   // only above 1. For example, a^1·c^2 in form 0 gives "ac^2".
                   for (int j = 0; j < max; j ++) {
                       e = p.expo.elementAt(i).exp[j];
               
                      if (e > 0) {
                          
                            if (t.length() > 0) t = "" + t;
                            
                            if (e == 1) { t += alpha.charAt(j); }
                            else { t += alpha.charAt(j) + exponent(e); }

                         }
                   }

                   if (ee == 0) t = "" + t;

                   k = Bruch.aus(p.koef.elementAt(i), form, false);
           
                   // Zero coefficients are skipped. Coefficients 1 and −1 are not printed in front
                   // of letters. The first printed term has no separator, and later ones get " + "
                   // or " – ". For example, 2x^2 and −3x give "2x^2 – 3x".
                   if (!k.equals("0")) {
                      if (k.equals("1")) { 
                          
                          if (s.length() == 0) { 
                              if (t.length() == 0) {
                                  s += "1";
                              }    
                              else {
                               s += t; 
                              }
                          }
                          else if (Bruch.istBruch(p.expo.elementAt(i))) 
                              s += plus + k;
                          else s += plus + t; } 
                     else if (k.equals("-1")) { 
                        
                        if (s.length() == 0) { 
                              if (t.length() == 0) {
                                  s += "-1";
                              }    
                              else {
                              s += "-" +  t; 
                              }
                          }
                          else if (Bruch.istBruch(p.expo.elementAt(i))) {
                              s += minus + "1";
                          }
                          else s += minus + t; 
                    }   
                    else if (s.length() == 0) s += k + t;
                    else { 
                         if (Bruch.istBruch(p.expo.elementAt(i))) {
                             if (k.indexOf('-') == 0) {
                                 s += minus + k.substring(1);
                             }    
                             else
                                 s += plus + k; 
                         }
                         else  {                             
                            // A leading '-' of the coefficient text is removed, because the spaced
                            // minus separator already shows the sign.
                            if (k.indexOf('-') == 0) {
                                 s += minus + k.substring(1) + t;
                            }    
                            else
                                 s += plus + k + t; 
                        }
                    }
                   }
               }
            }
        }
        else s = "0"; // l == 0 das kommen kann!

        // Covers polynomials whose terms were all skipped as zero.
        if (s.length() == 0) s = "0";

        return s;
    }

    /**
     * With zerlegt set, prints the common factor and the remaining factor as a product. A factor
     * equal to 1 is left out, a factor of −1 becomes a leading "-", and the remaining factor is
     * bracketed unless it is a single term. For example, with common factor 2x, 2x^2 + 4x gives
     * "2x·(x + 2)".
     */
    static String aus(Multinom p, boolean zerlegt, int form) { // zerlegt = true -> Ausgabe mit ausgeklammertem Faktor
        String s = ""; 
        
        if (zerlegt) {
            if (!nul(p)) {
                Multinom ap = ausklammern(p); 
                Multinom bp = bleibsel(p);

                if (!eins(ap)) {
                    String as = aus(ap, form);
         
                    if (!eins(bp)) {
                        String bs = aus(bp, form);

                        if (!meins(ap)) {
                           if (monom(bp)) {
                               s = as + bs;
                           }
                           else s = as + pkt + ka + bs + kz;
                        }
                        else {
                            if (monom(bp))
                                s = "-" + bs;
                            else s = "-" + ka + bs + kz;
                        }
                    }
                    else { s =  aus(ap, form); } 
                }
                else { s =  aus(bp, form); } 
            }
            else { s = "0"; }// bereits in aus eingebaut
        }
        else { 
            s = aus(p, form);
        }

        return s;
    }   

    /**
     * Turns a koeffizienten index back into a letter: 1 gives 'a' and 24 gives 'x'.
     */
    static char variable(int nr) {
       return (char) (nr + 96);
    }

    // loeseSystem
    // für linear gleichungssysteme (2 und 3 Variable)
    // funktioniert auch für 1 var d.h. [b1, c1 = 0] und [b2, c2 = 0]

    static String loeseSystem2(Multinom p, Multinom q) { // Gleichungssystem mit 2 Variablen
        // Solves two linear equations, each written as a·u + b·v + d = 0, for the variables found
        // in them, and returns the solution as text.
        int form = Geopro.form;
        String s = "";

        // koeffizienten resets korrekt on every call, so each result is captured right after its
        // own call.
        Bruch [] aa = koeffizienten(p); boolean ok1 = korrekt == 0;
        Bruch [] bb = koeffizienten(q); boolean ok2 = korrekt == 0;

        if (ok1 && ok2) { // koeffizienten ok
             int [] var = new int[2];
             int n = 0, i = 0;

             // Scans indices 1 to 26 for variables used by either equation and records the first
             // two. It stops after finding a third, so n = 3 means too many variables.
             while (n <= 2 && i < max) {
                   i ++;
                   if (Bruch.nul(aa[i]) && Bruch.nul(bb[i])) continue;
                   if (n < 2) var[n] = i;
                   n ++;
             }

             if (n >= 1 && n <= 2) {
                  // When n is 1, var[1] is still 0, so b and f first read the constant slot; the
                  // next line sets them to zero.
                  Bruch a = aa[var[0]], b = aa[var[1]], d = aa[0];
                  Bruch e = bb[var[0]], f = bb[var[1]], h = bb[0];

                  // 0 0 hier lösen
                  if (n == 1) { b = new Bruch(0L); f = new Bruch(0L); }

                  // Cramer's rule with the constants on the left side. For example, x + y − 3 = 0
                  // and x − y − 1 = 0 give D = −2, Dx = −4 and Dy = −2, so x = 2 and y = 1.
                  Bruch D  = Bruch.weg(Bruch.mal(a, f), Bruch.mal(b, e));
                  Bruch Dx = Bruch.weg(Bruch.mal(h, b), Bruch.mal(d, f));
                  Bruch Dy = Bruch.weg(Bruch.mal(e, d), Bruch.mal(a, h));

                  // A zero determinant with zero Dx and Dy means the equations are dependent, so a
                  // single equation is returned; any other zero-determinant case has no solution.
                  if (Bruch.nul(D)) {
                      if (Bruch.nul(Dx) && Bruch.nul(Dy))  {
                          if (n == 2) {
                              if (nul(p) && nul(q)) s = aus(p, form) + " = 0, " + aus(q, form) + " = 0";
                              s = aus(p, form) + " = 0";
                          }
                          else { // n == 1
                              // With one variable, the first equation with a nonzero coefficient
                              // is solved as u = −d/a.
                              if (!Bruch.nul(a))
                                s = variable(var[0]) + " = " + Bruch.aus(Bruch.neg(Bruch.dur(d, a)), form, false);
                              else if (!Bruch.nul(e))
                                s = variable(var[0]) + " = " + Bruch.aus(Bruch.neg(Bruch.dur(h, e)), form, false);
                              else s = "L = { }"; 
                          }    
                      }    
                      else 
                          s = "L = { }";
                 }
                 else { 
                     Bruch x = Bruch.dur(Dx, D), y = Bruch.dur(Dy, D);
                     s = variable(var[0]) + " = " + Bruch.aus(x, form, false) + ", " + variable(var[1]) + " = " + Bruch.aus(y, form, false);
                 }
            }
            else { // n oder > 2 oder < 1
                // With no variables, two zero polynomials are satisfied by every pair of values;
                // otherwise the result is empty.
                if (nul(p) && nul(q)) s = "L = ℝ × ℝ";
                else s = "L = { }";
            }
        }
        else {
             korrekt = 39; // Gleichungssystem nicht linear
        }

        return s;
    }

    /**
     * True when the rows (a, b, c, d) and (e, f, g, h) are proportional, tested by cross products
     * so zero entries need no division. For example, (1, 2, 0, 3) and (2, 4, 0, 6) pass.
     */
    static boolean kollinear(Bruch a, Bruch b, Bruch c, Bruch d, Bruch e, Bruch f, Bruch g, Bruch h){
        if (Bruch.gleich(Bruch.mal(a, f), Bruch.mal(b, e)) && 
            Bruch.gleich(Bruch.mal(a, g), Bruch.mal(c, e)) &&
            Bruch.gleich(Bruch.mal(a, h), Bruch.mal(d, e)) &&
            Bruch.gleich(Bruch.mal(b, g), Bruch.mal(c, f)) &&
            Bruch.gleich(Bruch.mal(b, h), Bruch.mal(d, f)) &&
            Bruch.gleich(Bruch.mal(c, h), Bruch.mal(d, g)))
            return true;
        return false;
    }

    /**
     * Solves three linear equations in up to three variables with Cramer's rule, each written as
     * coefficients times variables plus a constant equal to 0.
     */
    static String loeseSystem3(Multinom p, Multinom q, Multinom r) { // Gleichungssystem mit 1, 2 und 3 Variablen
        int form = Geopro.form;
        String s = "";

        Bruch [] aa = koeffizienten(p); boolean ok1 = korrekt == 0;
        Bruch [] bb = koeffizienten(q); boolean ok2 = korrekt == 0;
        Bruch [] cc = koeffizienten(r); boolean ok3 = korrekt == 0;

        if (ok1 && ok2 && ok3) { // koeffizienten ok
            int [] var = new int[3];
            int n = 0, m = 0;

            // Same scan as in loeseSystem2, recording up to three variable indices; it stops once
            // a fourth variable is found.
            while (n <= 3 && m < max) {
                m ++;
                if (Bruch.nul(aa[m]) && Bruch.nul(bb[m]) && Bruch.nul(cc[m])) continue;
                if (n < 3) var[n] = m;
                n ++;
            }

            // 1 2 3 ausgeben
            if (n >= 1 && n <= 3) {
                // Unfilled var entries are 0 and point at the constant slot, so the following
                // block sets the unused coefficient columns to zero.
                Bruch a = aa[var[0]], b = aa[var[1]], c = aa[var[2]], d = aa[0];
                Bruch e = bb[var[0]], f = bb[var[1]], g = bb[var[2]], h = bb[0];
                Bruch i = cc[var[0]], j = cc[var[1]], k = cc[var[2]], l = cc[0];

                // 0 0 hier lösen
                if (n == 1) { 
                   b = new Bruch(0L); c = new Bruch(0L); 
                   f = new Bruch(0L); g = new Bruch(0L); 
                   j = new Bruch(0L); k = new Bruch(0L);
                }
                else if (n == 2) {
                   c = new Bruch(0L); g = new Bruch(0L); k = new Bruch(0L); 
                }
                
                // Cofactor expansion of the coefficient determinant along its first column: a(fk −
                // jg) − e(bk − jc) + i(bg − fc).
                Bruch D1 = Bruch.mal(a, Bruch.weg(Bruch.mal(f, k),  Bruch.mal(j, g)));
                Bruch D2 = Bruch.mal(e, Bruch.weg(Bruch.mal(b, k),  Bruch.mal(j, c)));
                Bruch D3 = Bruch.mal(i, Bruch.weg(Bruch.mal(b, g),  Bruch.mal(f, c)));

                Bruch D = Bruch.weg(Bruch.und(D1, D3), D2);

                D1 = Bruch.mal(d, Bruch.weg(Bruch.mal(f, k),  Bruch.mal(j, g)));
                D2 = Bruch.mal(h, Bruch.weg(Bruch.mal(b, k),  Bruch.mal(j, c)));
                D3 = Bruch.mal(l, Bruch.weg(Bruch.mal(b, g),  Bruch.mal(f, c)));    
                
                // Dx, Dy and Dz are the same expansion with the constant column (d, h, l) placed
                // in the first, second or third column.
                Bruch Dx = Bruch.weg(Bruch.und(D1, D3), D2);

                D1 = Bruch.mal(a, Bruch.weg(Bruch.mal(h, k),  Bruch.mal(l, g)));
                D2 = Bruch.mal(e, Bruch.weg(Bruch.mal(d, k),  Bruch.mal(l, c)));
                D3 = Bruch.mal(i, Bruch.weg(Bruch.mal(d, g),  Bruch.mal(h, c)));    
                
                Bruch Dy = Bruch.weg(Bruch.und(D1, D3), D2);

                D1 = Bruch.mal(a, Bruch.weg(Bruch.mal(f, l),  Bruch.mal(j, h)));
                D2 = Bruch.mal(e, Bruch.weg(Bruch.mal(b, l),  Bruch.mal(j, d)));
                D3 = Bruch.mal(i, Bruch.weg(Bruch.mal(b, h),  Bruch.mal(f, d)));    
                
                Bruch Dz = Bruch.weg(Bruch.und(D1, D3), D2);

                if (n == 3) {
                    if (Bruch.nul(D)) {
                        if (Bruch.nul(Dx) && Bruch.nul(Dy) && Bruch.nul(Dz)) {
                            if (kollinear(a,b,c,d, e,f,g,h) && kollinear(a,b,c,d, i,j,k,l))
                                s = aus(p, false, form) + " = 0"; // ganze drei flächen gleich
                            else s = "L = { }";
                        }
                        else s = "L = { }"; // keine lösung
                   }
                   else { 
                       // The constants sit on the left side, so each quotient is negated. For
                       // example, x − 1 = 0, y − 2 = 0 and z − 3 = 0 give D = 1 and Dx = −1, so x
                       // = 1.
                       Bruch x = Bruch.neg(Bruch.dur(Dx, D)), 
                             y = Bruch.neg(Bruch.dur(Dy, D)), 
                             z = Bruch.neg(Bruch.dur(Dz, D));

                       s = variable(var[0]) + " = " + Bruch.aus(x, form, false) + ", " 
                         + variable(var[1]) + " = " + Bruch.aus(y, form, false) + ", "
                         + variable(var[2]) + " = " + Bruch.aus(z, form, false);
                   }
                }    
                else if (n == 2) {
                    // With two variables, proportional equations are reduced so that two distinct
                    // ones go to loeseSystem2. Otherwise p and q are solved when Dz, the
                    // determinant of all three equations with their constants, is zero; Dz must
                    // vanish whenever a common solution exists.
                    if (kollinear(a,b,c,d, e,f,g,h) && kollinear(a,b,c,d, i,j,k,l))
                        s = aus(p, false, form) + " = 0"; // p ist gleich q ist gleich r
                    else if (kollinear(a,b,c,d, e,f,g,h))
                        s = loeseSystem2(p, r);
                    else if (kollinear(a,b,c,d, i,j,k,l))
                        s = loeseSystem2(p, q);
                    else if (kollinear(i,j,k,l, e,f,g,h))
                        s = loeseSystem2(p, r);
                    else if (Bruch.nul(Dz))
                        s = loeseSystem2(p, q);
                    else s = "L = { }"; 
                }
                else {  // n == 1
                   // With one variable, each equation is solved as −constant/coefficient, and all
                   // three values must agree.
                   Bruch x = Bruch.neg(Bruch.dur(d, a)),
                         y = Bruch.neg(Bruch.dur(h, e)),
                         z = Bruch.neg(Bruch.dur(l, i));
                   if (Bruch.gleich(x, y) && Bruch.gleich(x, z))
                           s = variable(var[0]) + " = " + Bruch.aus(x, 0, false);                            
                   else s = "L = { }";
                } 	
            }
            else {
                 s = "L = { }"; // 0 0 0
            }
        }
        else {
             korrekt = 39; // Gleichungssystem nicht linear
        }
        
        return s;
    }
}
