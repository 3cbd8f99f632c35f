import java.math.BigInteger;
import java.util.Stack;
import java.util.StringTokenizer;

////////////////////////////////////////////////////////////////////////////////////////////////
// Uninom
////////////////////////////////////////////////////////////////////////////////////////////////

class Uninom extends Multinom /* manipulation of univariate polynomials 
                               * p(z) = a[0]*z^e[0]+a[1]*z^e[1]+...+a[n-1]*z^e[n-1] */
{
    Stack<Integer> expo = new Stack<Integer>();  // array of exponent

    static void ut(Uninom p) // print polynonm p
    {
        System.out.println(aus(p, false, 0));
    }  // end ut

    static void ut(String s, Uninom p) // print polynomial p with prompt s
    {
        System.out.println(s + " " + aus(p, false, 0));
    }  // end ut

    Uninom() // create an empty polynomial
    {
    }  // end Uninom

    Uninom(int b) // create a Uninom object from constant b
    {
        koef.addElement(new Bruch(b));
        expo.addElement(0);
    }  // end Uninom

    Uninom(BigInteger b) // create a Uninom object from integer b
    {
        koef.addElement(new Bruch(b));
        expo.addElement(0);
    }  // end Uninom 

    Uninom(Bruch b) // create a Uninom object from rational number b
    {
        koef.addElement(b);
        expo.addElement(0);
    }  // end Uninom

    Uninom(Bruch b, int e) // create a Uninom object from monomial b*z^e
    {
        koef.addElement(b);
        expo.addElement(e);
    }  // end Uninom

    ////////////////////////////////////////////////////////////////////////////////////////////////

    static Uninom unipoly(String s) // convert input string s to postfix string, evaluate, and return 
                                    // polynomial result; input: infix string s with only
                                    // one variable,
                                    //                  "+" for addition,
                                    //                  "-" or "–" for subtraction,
                                    //                  "*", "·", "•" or "∙" for multiplication,
                                    //                  "/" or "÷" for division,
                                    //                  ":" for polynomial division,
                                    //                  "%" for remainder,
                                    //                  "^" for power,
                                    //                  "∩" for gcd,
                                    //                  "∪" for lcm
    {
        Uninom unipoly = new Uninom();  // create a Uninom object for result string
        try
        {
            Funktion f = new Funktion(s);  // create an Funktion object from string s
            // Parse errors yield vereinfachen("") and code 1; conversion errors keep the code from
            // Funktion.
            if (f.korrekt == 0)
            {
                String psfix = f.umwandeln();  // convert infix string to postfix string
                if (f.korrekt == 0)
                {
                    korrekt = 0;
                    unipoly = vereinfachen(psfix);
                }
                else
                    korrekt = f.korrekt;
            }
            else
            {
                unipoly = vereinfachen("");
                korrekt = 1;
            }
        }
        catch (Exception ex)
        {
            korrekt = 1;
        }
        return unipoly; 
    }  // end unipoly

    static boolean monom(Uninom p) // test if uninom p is a monom
                                   // return true if uninom p is not the sum of two or more monoms,
                                   //                      false otherwise
    {
        // True only for exactly one stored term; an empty polynomial is not a monom.
        int m = p.koef.size();
        if (m == 1)
            return true;
        else
            return false;
    }  // end monom

    static Uninom konstante(Uninom p) // find the constant in univ poly p
                                      // return a const polynomial from p
    {
        Uninom r = new Uninom();  // create an empty Uninom object for result polynomial
        int n = p.koef.size();  // number of monoms
        int e = 0;  // exponent
        Bruch b = new Bruch();
        // Scans every term and keeps the last exponent-0 term; with none the result is the
        // default Bruch.
        for(int i = 0; i < n; i++)
        {
	    e = (p.expo.elementAt(i)).intValue();
            if (e == 0)
                    b = p.koef.elementAt(i);
	}
        r = new Uninom(b, 0);
        return r;
    }  // end konstante

    static Uninom ausklammern(Uninom p) // look for power z to take out of  
                                        // univariate polynomial p, and return a Uninom object
    {
        Uninom r = new Uninom();  // create an empty Uninom object for result polynomial
        Bruch b = vorfaktor(p);
        int n = p.koef.size();  // number of monoms
        int e = (p.expo.elementAt(0)).intValue();  // exponent
        int f = 1;
        for(int i = 1; i < n; i++)
        {
	    f = (p.expo.elementAt(i)).intValue();
            if (f < e)
                e = f;
	}
        r = new Uninom(b, e);
        return r;
    }  // end ausklammern

    static Uninom primitiv(Uninom p) // make univariate polynomial p primitive by dividing
                                     // by its prefactor and the lowest power of z
    {                                     
        Uninom r = new Uninom();  // create an empty Uninom object for result polynomial
        // The inverse of the prefactor and the lowest power of z are both taken out, so the result
        // has exponent 0 as its lowest term.
        Bruch b = Bruch.inv(vorfaktor(p));
        Uninom q = ausklammern(p);
        int n = p.koef.size();  // number of monoms
        for(int i = 0; i < n; i++)
        {
            r.koef.addElement(Bruch.mal(b, p.koef.elementAt(i)));
            r.expo.addElement((p.expo.elementAt(i)).intValue()
                                    - (q.expo.elementAt(0)).intValue());
	}
        return r;
    }  // end primitiv

    static Uninom rein(Uninom p) // normalize univariate polynomial p
                                 // by dividing by its prefactor
    {
        Uninom r = new Uninom();  // create an empty Uninom object for result polynomial
        Bruch b = Bruch.inv(vorfaktor(p));
        int n = p.koef.size();  // number of monoms
        for(int i = 0; i < n; i++)
        {
            r.koef.addElement(Bruch.mal(b, p.koef.elementAt(i)));
            r.expo.addElement(p.expo.elementAt(i));
	}
        return r;
    }  // end rein

    static Uninom sortiert(Uninom p) // order univariate polynomial p such that the exponents are in decreasing order
    {
        // r is the same object as p, so the swaps below reorder p itself and every caller of
        // sortiert, grad or zahl sees p reordered afterwards.
        Uninom r = p;  // sorts p in place
        int n = p.koef.size();  // number of monoms
        int e = 1;  // exponent
        Bruch b = new Bruch();
        // Bubble sort over parallel lists: exponent and coefficient must be swapped together so
        // each coefficient stays with its power. n passes over n-1 neighbours; for example
        // exponents 0,2,1 become 2,1,0.
        for(int i = 0; i < n; i++)
        {
            for(int j = 0; j < n-1; j++)
            {
                if (p.expo.elementAt(j) < p.expo.elementAt(j+1))
                {
                    e = p.expo.elementAt(j+1);
                    b = p.koef.elementAt(j+1);
                    r.expo.setElementAt(p.expo.elementAt(j), j+1);
                    r.koef.setElementAt(p.koef.elementAt(j), j+1);
                    r.expo.setElementAt(e, j);  
                    r.koef.setElementAt(b, j);
                }
            }
        }
        return p;
    }  // end sortiert

    static int grad(Uninom p) // find degree of univariate polynomial p
    {
        Uninom pp = sortiert(p);
        // Reads the first exponent after sorting, so an empty polynomial throws here; callers such
        // as aus check the size first.
        return (pp.expo.elementAt(0)).intValue();
    }   // end grad

    static boolean zahl(Uninom p)  // test if p is a constant polynomial
    {
        boolean ist = false;
        if (grad(p) == 0)
            ist = true;
        return ist;
    }  // end zahl

    static boolean leit(Uninom p)  // test if leading coefficient of univariate polynomial p
                                   // is a negative number
    {
        boolean ist = false;
        // Only the sign of the numerator of the first stored term is checked, so p should be
        // sorted first.
        Bruch b = p.koef.elementAt(0);
        if (b.z.compareTo(BigInteger.ZERO) < 0)
            ist = true;
        return ist;
    }  // end leit

    static boolean nul(Uninom p)  // test if integral univariate polynomial p is equal to zero
    {
        boolean ist = true;
        int n = p.koef.size();
        for(int i = 0; i < n; i++)
        {
            if (!Bruch.nul(p.koef.elementAt(i)))
                ist = false;
        }
        return ist;
    }  // end nul

    static boolean eins(Uninom p)  // test if integral univariate polynomial p is equal to 1
    {
        boolean ist = false;
        if (zahl(p))
            if (Bruch.eins(p.koef.elementAt(0)))
                ist = true;
        return ist;
    }  // end eins

    static boolean meins(Uninom p)  // test if integral univariate polynomial p is equal to –1
    {
        boolean ist = false;
        if (zahl(p))
            if (Bruch.meins(p.koef.elementAt(0)))
                ist = true;
        return ist;
    }  // end meins

    static boolean ganz(Uninom p)  // integral univariate polynomial p is a whole number
    {
        boolean ist = false;
        Bruch b;
        if (zahl(p))
        {
            b = p.koef.elementAt(0);
            if (Bruch.ganz(b))
                ist = true;
        }
        return ist;
    }  // end ganz

    static boolean gleich(Uninom p, Uninom q)  // test if univariate polynomial p is equal to univariate polynomial q
    {
        // Equal when p - q cancels to nothing or to zero coefficients only.
        return nul(weg(p, q));
    }  // end gleich

    static Uninom neg(Uninom p)  // negative of univ poly p
    {
        Uninom r = new Uninom();  // create an empty Uninom object for result polynomial 
        Bruch b = new Bruch();
        int n = p.koef.size();
        for(int i = 0; i < n; i++)
        {
            b = p.koef.elementAt(i);
            b = Bruch.neg(b);
            r.koef.addElement(b);
            r.expo.addElement(p.expo.elementAt(i));
        }
        return r;
    }  // end neg

    static Uninom und(Uninom p, Uninom q)  // add univ polys p and q
    {
        Uninom r = new Uninom();  // create an empty Uninom object for result polynomial
        int n = p.koef.size();
        int m = q.koef.size();
        boolean[] pp = new boolean[n];
        boolean[] qq = new boolean[m];
        // Java already sets boolean arrays to false, so this loop only restates the start state;
        // the inner loop clears qq once for every i.
        for(int i = 0; i < n; i++)
        {
            pp[i] = false;
            for(int j = 0; j < m; j++)
            {
                qq[j] = false;
            }
        }
        Bruch b = new Bruch();
        for(int i = 0; i < n; i++)
        {
            for(int j = 0; j < m; j++)
            {
                // Matching is done pairwise and not by merging, so a term of p is added once for
                // every term of q with the same exponent; inputs are expected to hold each
                // exponent at most once.
                if (((Integer)p.expo.elementAt(i)).intValue() == ((Integer)q.expo.elementAt(j)).intValue())
                {
                    b = Bruch.und(p.koef.elementAt(i), q.koef.elementAt(j));
                    // A sum that cancels to zero is dropped, so adding p and -p gives an empty
                    // polynomial and not a zero term.
                    if (!Bruch.nul(b))
                    {
                        r.koef.addElement(b);
                        r.expo.addElement(p.expo.elementAt(i));
                    }
                    // Terms flagged here were already handled; the two loops below copy only the
                    // unmatched terms unchanged.
                    pp[i] = true;
                    qq[j] = true;
                }
            }
        }
        for(int i = 0; i < n; i++)
        {
            if (!pp[i])
            {
                r.koef.addElement(p.koef.elementAt(i));
                r.expo.addElement(p.expo.elementAt(i));
            }
        }
        for(int j = 0; j < m; j++)
        {
            if (!qq[j])
            {
                r.koef.addElement(q.koef.elementAt(j));
                r.expo.addElement(q.expo.elementAt(j));
            }
        }
        return r;
    }  // end und

    static Uninom weg(Uninom p, Uninom q)  // subtract univ poly q from univ poly p
    {
        Uninom r = new Uninom();  // create an empty Uninom object for result polynomial
        r = und(p, neg(q));
        return r;
    }  // end weg

    static Uninom mal(Uninom p, Uninom q)  // multiply univariate polynomials p and q
    {
        Uninom r = new Uninom();  // create an empty Uninom object for result polynomial
        int n = p.koef.size();
        int m = q.koef.size();
        for(int i = 0; i < n; i++)
        {
            for(int j = 0; j < m; j++)
            {
                Uninom s = new Uninom();
                Bruch a = p.koef.elementAt(i);
                Bruch b = q.koef.elementAt(j);
                // Zero coefficients are skipped, so a product with a zero polynomial stays empty.
                // Each partial product goes through und, which merges equal exponents, e.g.
                // (z+1)*(z+1) gives z^2 + 2z + 1.
                if (!Bruch.nul(a) && !Bruch.nul(b))
                {
                    s.koef.addElement(Bruch.mal(a, b));
                    s.expo.addElement((p.expo.elementAt(i)).intValue() + (q.expo.elementAt(j)).intValue());
                    r = und(r, s);
                }
            }
        }
        return r;
    }  // end mal

    static Uninom dur(Uninom p, Uninom q)  // find quotient p/q
    {
        // polynomial long division
        Uninom r = new Uninom();  // create an empty Uninom object for result polynomial
        int n = p.koef.size();
        // Both operands are sorted in place so the first term is the leading one; the long
        // division below depends on that order.
        Uninom pp = sortiert(p);  // order p accordingly to the exponents in decreasing sequence
        Uninom qq = sortiert(q);  // order q
        Bruch b = qq.koef.elementAt(0);  // leading coefficient of q
        Bruch a = new Bruch();
        // A constant divisor divides each term; a zero constant sets error 13 and returns the
        // empty result.
        if (zahl(qq))
        {
            if (!Bruch.nul(b))
            {
                for(int i = 0; i < n; i++)
                {
                    Uninom s = new Uninom();
                    a = pp.koef.elementAt(i);
                    s.koef.addElement(Bruch.dur(a, b));
                    s.expo.addElement(pp.expo.elementAt(i));
                    r = und(r, s);
                }
            }
            else  // q == 0
                korrekt = 13;
        }
        else
        {
            if (nul(pp))  // p == 0
                r = new Uninom(new Bruch(0L));
            else
            {
                boolean teilbar = true;
                boolean fertig = false;
                a = pp.koef.elementAt(0);
                int e = pp.expo.elementAt(0);  // grad p
                int f = qq.expo.elementAt(0);  // grad q
                // Each step subtracts q times a*z^(e-f)/b, which cancels the leading term, so the
                // degree of pp drops until it is below the degree of q or pp becomes zero.
                // Example: (z^2+3z+2)/(z+1) gives z, then 2z+2 is left, then 2, giving z+2.
                while (teilbar && !fertig)
                {
                    // When the degree of the rest is below the degree of q the loop stops; the
                    // rest is not returned here, mod rebuilds it as p - q*(p/q).
                    teilbar = e >= f;  // q teilt p
                    if(teilbar)
                    {
                        Uninom s = new Uninom();
                        s.koef.addElement(Bruch.dur(a, b));
                        s.expo.addElement(e-f);
                        r = und(r, s);  // r = r + a[0]/b*z^(e-f)
                        pp = sortiert(weg(pp, mal(qq, s)));
                        if (!nul(pp))
                        {
                            a = pp.koef.elementAt(0);
                            e = pp.expo.elementAt(0);  // grad p
                        }
                        else  // p == 0
                            fertig = true;
                    }
                }
            }
         }
        return r;
    }  // end dur

    static Uninom div(Uninom p, Uninom q)  // find quotient p:q
    {
        // polynomial long division, stopping at a zero quotient coefficient
        Uninom r = new Uninom();  // create an empty Uninom object for result polynomial
        int n = p.koef.size();
        Uninom pp = sortiert(p);  // order p accordingly to the exponents in decreasing sequence
        Uninom qq = sortiert(q);  // order q
        Bruch b = qq.koef.elementAt(0);  // leading coefficient of q
        Bruch a = new Bruch();
        if (zahl(qq))
        {
            if (!Bruch.nul(b))
            {
		Bruch c = new Bruch();
                for(int i = 0; i < n; i++)
                {
                    Uninom s = new Uninom();
                    a = pp.koef.elementAt(i);
		    c = Bruch.dur(a, b);  // only non-zero rational numbers
                    // Tests c with the Multinom nul, which takes a Bruch argument, not the Uninom
                    // nul above.
                    if (!nul(c))
		    {
                        s.koef.addElement(c);
                        s.expo.addElement(pp.expo.elementAt(i));
                        r = und(r, s);
                    }
                }
            }
            else  // q == 0
                korrekt = 13;
        }
        else
        {
            if (nul(pp))  // p == 0
                r = new Uninom(new Bruch(0L));
            else
            {
                boolean teilbar = true;  // q teilt p if true
                boolean fertig = false;  // finished
                a = pp.koef.elementAt(0);  // Vorfaktor von p
                int e = pp.expo.elementAt(0);  // grad p
                int f = qq.expo.elementAt(0);  // grad q
                // Works like dur, but it also stops when a quotient coefficient comes out zero, so
                // the quotient never holds a zero term.
                while (teilbar && !fertig)
                {
                    teilbar = e >= f;  // grad p >= grad q
                    if(teilbar)   // r = r + (Vorfaktor von p)/(Vorfaktor von q)*z^(e-f)
                    {
                        Bruch c = Bruch.dur(a, b);  // only non-zero rational numbers
                        if (!nul(c))
                        {
                            Uninom s = new Uninom();
                            s.koef.addElement(c);
                            s.expo.addElement(e-f);
                            r = und(r, s);
                            pp = sortiert(weg(pp, mal(qq, s)));
                            if (nul(pp))  // p == 0
                                fertig = true;
                            else
                            {
                                a = pp.koef.elementAt(0);
                                e = pp.expo.elementAt(0);  // grad p
                            }
                        }
                        else
                            fertig = true;
                    }
                    else
                        fertig = true;
                }
            }
         }
        return r;
    }  // end div

    static Uninom mod(Uninom p, Uninom q)  // find remainder r of the division of p by q
    {
        Uninom r = new Uninom();  // create an empty Uninom object for result polynomial
        // Relies on dur leaving out the rest: with p = z^2+1 and q = z, p/q = z and the remainder
        // is 1.
        r = weg(p, mal(q, dur(p, q)));  // r = p - q*(p/q)
        return r;
    }  // end mod

    static Uninom ggt(Uninom p, Uninom q)  // find the greatest common divisor of two univariate
                                           // integer polynomials p and q
    {
        // Euclid's algorithm on polynomials; the result keeps whatever rational leading factor the
        // last non-zero remainder has, so it is not normalised.
        if (nul(q))
            return p;
        else
            return ggt(q, mod(p, q));
    }  // end ggt

    static int leitzahl(Uninom p)  // integral value of leading coefficient
    {
        Bruch b = p.koef.elementAt(0);  // leading coefficient
        // Only the numerator is read, and intValue keeps the low 32 bits, so large leading
        // coefficients wrap.
        return b.z.intValue();
    }  // end leitzahl

    static Uninom ggtNorm(Uninom p, Uninom q)  // greatest common divisor (integer) of univariate polynomials p and q in Z[x]
                                               // with integer prefactor
    {
        Bruch bp = vorfaktor(p);
        Bruch bq = vorfaktor(q);
        // Calls the two-Bruch ggt, inherited from Multinom, not the polynomial one.
        Bruch a = ggt(bp, bq);  // gcd of prefactors bp of p and bq of q
        Uninom pb = dur(p, new Uninom(bp));
        Uninom qb = dur(q, new Uninom(bq));
        Uninom g = ggt(pb, qb);  // gcd of pb and qb
        Bruch bg = vorfaktor(g);  // prefactor of g
        // Dividing by the prefactor of g removes the rational factor that Euclid leaves, so the
        // result is the gcd of the prefactors times a primitive polynomial.
        g = dur(g, new Uninom(bg));  // primitive gcd
        Uninom r = mal(new Uninom(a), g);  // result polynomial
        // When Geopro.modul is above 1 the result is also divided by the leading numerator of p.
        if (Geopro.modul > 1)
        {
            long leit = leitzahl(p);     
            r = dur(r, new Uninom(new Bruch(leit)));
        }
        return r;
    }  // end ggtNorm

    static Uninom quadratfrei(Uninom p) // reduce polynomial p to a quadratfrei polynomial
    {
        Uninom r = new Uninom(); // result polynomial
        // Dividing p by gcd(p, p') removes repeated factors: for p = (z-1)^2(z+2) the gcd is z-1
        // and the quotient is (z-1)(z+2).
        Uninom g = ggtNorm(p, ableitung(p));  // gcd of p and p’
        r = dur(p, g);  // quotient p/g
        return r;
    } // end quadratfrei

    static Uninom kgv(Uninom p, Uninom q)  // find the lowest common multiple
                                           // of two univariate integer polynomials p and q
    {
        // lcm = p*q / gcd(p, q).
        return dur(mal(p, q), ggtNorm(p, q));
    }  // end kgv

    static Uninom hoch(Uninom p, Uninom q)  // polynomial p to the power of q
    {
        Uninom r = new Uninom(new Bruch(1L));  // create Uninom object for result polynomial,
                                               // initalize with the neutral element of multiplication
        if (ganz(q))
        {
            Bruch a = p.koef.elementAt(0);
            Bruch b = q.koef.elementAt(0);
            // Only the numerators of the first coefficients are used; for a non-constant p, m is
            // just its leading coefficient, so the 0^n check only fires when that coefficient is
            // 0.
            int m = a.z.intValue();
            int n = b.z.intValue();
            if (m == 0 && n <= 0)  // 0^n (n <=0) not allowed
                korrekt = 12;
            else
            {
                if (zahl(p))
                {
                    Bruch c = Bruch.hoch(a, n);
                    r = new Uninom(c);
                }
                else
                {
                    // A non-constant base is raised by repeated multiplication, n times; exponent
                    // 0 leaves the starting value 1.
                    if (n >= 0)
                    {
                        for(int i = 0; i < n; i++)
                            r = mal(r, p);
                    }
                    else  // n < 0 without constant p (not allowed)
                        korrekt = 35;
                }
            } 
        }
        else
            korrekt = 34;
        return r;
    }  // end hoch

    static Uninom eval(Uninom p, Uninom z)  // evaluate univartiate polynomial p for the argument z
    {
        Uninom r = new Uninom();  // create empty Uninom object for result polynomial
        int n = p.koef.size();
        Bruch b = new Bruch();  // coefficient
        Bruch c = new Bruch();  // result
        Bruch h = new Bruch();  // help variable
        int e = 0;  // exponent of p
        // A non-constant argument z gives the empty polynomial, and a constant p is returned
        // unchanged.
        if (zahl(z))
        {
            if (!zahl(p))
            {
                Bruch a = z.koef.elementAt(0);  // constant coefficient of z
                for(int i = 0; i < n; i++)
                {
                    e = p.expo.elementAt(i);
                    b = p.koef.elementAt(i);
                    // Horner is not used; each term is b*a^e and is added into c, which starts at
                    // the default Bruch.
                    h = Bruch.mal(b, Bruch.hoch(a, e));
                    c = Bruch.und(c, h);
                }
                r = new Uninom(c);
            }
            else
                r = p;
        }
        return r;
    }  // end eval

    static Uninom num(Uninom p, Uninom st)  // global numeric format st for rational and
                                            // floating point numbers p
    {
        if (zahl(p) && zahl(st))
        {
            Bruch s = st.koef.elementAt(0);
            if (Bruch.ganz(s))
            {
                int ss = (s.z).intValue();
                Bruch bb = p.koef.elementAt(0);
                double rr = Bruch.runde(bb, ss);  // round according to the format ss
                double r = Bruch.runde(bb, 12);  // effective rounding
                // Skalar.exakt says whether rounding to ss places matches rounding to 12 places,
                // that is whether the shown digits lose nothing.
                if (Skalar.klein(rr - r))
                    Skalar.exakt = true;
                else
                    Skalar.exakt = false;
                // Sets the global numeric format; p itself is returned without change.
                Funktion.numerisch = ss;
            }
            else
                korrekt = 27;
        }
        else
            korrekt = 0;
        return p;
    }  // end num

    static Uninom ableitung(Uninom p)  // derivative of polynomial p
    {
        Uninom r = new Uninom();  // create empty Uninom object for result polynomial
        int n = p.koef.size();
        Bruch b = new Bruch();
	int e = 0;
        Bruch a = new Bruch();
        int f = 0;
        if (!zahl(p))
        {
            for(int i = 0; i < n; i++)
            {
		b = p.koef.elementAt(i);
		e = p.expo.elementAt(i);
                // Term b*z^e becomes b*e*z^(e-1); a constant term gives zero and is dropped, e.g.
                // 3z^2+5 gives 6z.
                a = Bruch.mal(b, new Bruch(e));
                f = e-1;
                if (!Bruch.nul(a))
                {
                    r.koef.addElement(a);
                    r.expo.addElement(f);
		}
            }
        }
        else
            r = new Uninom(0);
        return r;
    }  // end ableitung

    static Uninom integral(Uninom p)  // integral of univ poly p
    {
        Uninom r = new Uninom();  // create empty Uninom object for result polynomial
        int n = p.koef.size();
        Bruch b = new Bruch();
	int e = 0;
        Bruch a = new Bruch();
        int f = 0;
        for(int i = 0; i < n; i++)
        {
            b = p.koef.elementAt(i);
	    e = p.expo.elementAt(i);
            // Term b*z^e becomes b/(e+1)*z^(e+1); no constant of integration is added. An exponent
            // of -1 would divide by zero.
            a = Bruch.dur(b, new Bruch(e+1));
            f = e+1;
            if (!Bruch.nul(a))
            {
                r.koef.addElement(a);
                r.expo.addElement(f);
	    }
        }
        return r;
    }  // end integral

    static boolean variable(char c)  // check variable range
    {
        if (c >= 'f' && c <= 'z')
            return true;
        else
            return false;
    }  // end variable

    static Uninom vereinfachen(String ps)  // simplify and calculate standard postfix string ps
    {
        Stack<Uninom> stapel = new Stack<Uninom>();
        StringTokenizer st = new StringTokenizer(ps, " ");// separating token1 token2
        String s = "";
        Uninom operand1;
        Uninom operand2;
        Uninom unipoly = new Uninom();  // create an empty object of class Uninom
        korrekt = 0;
        try
        {
            while (korrekt == 0 && st.hasMoreTokens())
            {
                s = st.nextToken();
                char e = s.charAt(0);

                if (erlaubt(e))
                {
                    // && binds tighter than ||, so a varzeichen token pops even when the stack is
                    // empty; the pop then throws and the catch at the end takes over.
                    if (stapel.size() >= 1 && vorzeichen(e) || varzeichen(e))
                    {
                        operand1 = (Uninom) stapel.pop();
                        switch (e)
                        {
                            case 'P':
                                unipoly = operand1;
                                break;
                            case 'N':
                                unipoly = neg(operand1);
                                break;
                            default:
                                korrekt = 21;
                        }
                        stapel.push(unipoly);
                    }
                    else
                    {
                        // Operand order matters: the top of the stack is the right operand, so for
                        // "a b -" the result is a - b.
                        if (stapel.size() >= 2 && operation(e))
                        {
                            operand2 = (Uninom) stapel.pop();
                            operand1 = (Uninom) stapel.pop();
                            switch (e)
                            {
                                case '+':
                                    unipoly = und(operand1, operand2);
                                    break;
                                case '-':
                                case '–':
                                    unipoly = weg(operand1, operand2);
                                    break;
                                case '*':
                                case '·':
                                case '•':
                                case '∙':
                                    unipoly = mal(operand1, operand2);
                                    break;
                                case '/':
                                case '÷':
                                    unipoly = dur(operand1, operand2);
                                    break;
                                case ':':
                                    unipoly = div(operand1, operand2);
                                    break;
                                case '%':
                                    unipoly = mod(operand1, operand2);
                                    break;
                                case '^':
                                    unipoly = hoch(operand1, operand2);
                                    break;
                                case '∩':
                                    unipoly = ggt(operand1, operand2);
                                    break;
                                case '∪':
                                    unipoly = kgv(operand1, operand2);
                                    break;
                                case '¢':
                                    unipoly = eval(operand1, operand2);
                                    break;
                                case '…':
                                    unipoly = num(operand1, operand2);
                                    break;
                            }
                            stapel.push(unipoly);
                        }
                        else
                        {
                            if (stapel.size() >= 1 && operator(e))
                            {
                                operand1 = (Uninom) stapel.pop();
                                switch (e)
                                {
                                    case '∫':
                                    case '¡':
                                        unipoly = integral(operand1);
                                        break;
                                    case '∆':
                                        unipoly = ableitung(operand1);
                                        break;
                                    case '∏':
                                        unipoly = operand1;
                                        break;
                                    default:
                                        korrekt = 22;
                                }
                                stapel.push(unipoly);
                            }
                            else
                            {
                                // Any variable letter pushes z, that is 1*z^1; only one variable
                                // is tracked.
                                if (argument(e))
                                {
                                    unipoly = new Uninom(new Bruch(1L), 1);
                                    stapel.push(unipoly);
                                }
                                else
                                {
                                    if (ziffer(e) || punkt(e))
                                    {
                                        // Numbers and tokens starting with a decimal point are
                                        // parsed as exact rationals.
                                        Bruch b = Bruch.wandel(s);  // convert string s to a rational number
                                        unipoly = new Uninom(b);
                                        stapel.push(unipoly);
                                    }
                                    else
                                        korrekt = 9;
                                }
                            }
                        }
                    }
                }
                else
                    korrekt = 9;
            }
            // The result is sorted so output and degree tests see the highest power first.
            if (korrekt == 0)
                unipoly = sortiert(unipoly);
        }
        catch (Exception ex)
        {
            // Any exception during evaluation sets the code to 1, so callers see the error.
            korrekt = 1;
        }
        return unipoly; 
    }  // end vereinfachen

    static String exponent(long e)  // exponent e
    {
        String s = "";
        // Geopro.form picks plain text, HTML superscript or TeX braces; any other value gives no
        // exponent text.
        switch (Geopro.form)
        {
            case 0:
                s = "^" + e;
                break;
            case 1:
                s = "<sup>" + e + "</sup>";
                break;
            case 2:
                s = "^{" + e + "}";
                break;
        }
        return s;
    }  // end exponent

    static String aus(Uninom p, int form)  // output polynomial p with output format form
    {
        String minus = blk + "–" + blk;
        String plus = blk + "+" + blk;
        String s = "";
        String t = "";
        String k = "";
        int e = 0;
        int l = p.koef.size();
        if (l != 0)
        {
            // A constant polynomial may still hold several exponent-0 terms, so their coefficients
            // are summed before printing.
            if (grad(p) == 0)  // constant polynomial
            {
                Bruch b = new Bruch(0L);
                for(int i = 0; i < l; i++)
                    b = Bruch.und(b, p.koef.elementAt(i));
                s = Bruch.aus(b, form, false);
            }
            else
            {
                for(int i = 0; i < l; i++)
                {
                    t = "";
                    e = p.expo.elementAt(i);
                    if (e > 0)
                    {
                        if (e == 1)
                            t = t + arg;
                        else
                            t = t + arg + exponent(e);
                    }
                    k = Bruch.aus(p.koef.elementAt(i), form, false);
                    // Zero terms print nothing; a coefficient of 1 or -1 is written as just the
                    // sign in front of the power, except on the constant term.
                    if (!k.equals("0"))
                    {
                        if (k.equals("1"))
                        {
                            if (s.length() == 0)
                            {
                                if (t.length() == 0)
                                    s = s + "1";
                                else
                                    s = s + t;
                            }
                            else
                            {
                                if (e == 0)
                                    s = s + plus + k;
                                else
                                    s = s + plus + t;
                            }
                        }
                        else
                        {
                            if (k.equals("-1"))
                            {
                                if (s.length() == 0)
                                    if (t.length() == 0)
                                        s = s + "-1";
                                    else
                                        s = s + "-" + t;
                                else
                                    if (e == 0)
                                        s = s + minus + "1";
                                    else
                                        s = s + minus + t;
                            }
                            else
                            {
                                if (s.length() == 0)
                                    s = s + k + t;
                                else
                                    if (e == 0)
                                        if (k.indexOf('-') == 0)
                                            s = s + minus + k.substring(1);
                                        else
                                            s = s + plus + k;
                                    else
                                        if (k.indexOf('-') == 0)
                                            s = s + minus + k.substring(1) + t;
                                        else
                                            s = s + plus + k + t;
                            }
                        }
                    }
                }
            }
        }
        else
            s = "0";
        // Covers the case where every term printed as zero.
        if (s.length() == 0)
            s = "0";
        return s;
    }  // end aus

    static String aus(Uninom p, boolean zerlegt, int form)  // create polynomial p as string at
                                                            // output format form, optionally already separated
    {
        String s = "";
        Uninom ap;
        Uninom bp;
        String as;
        String bs;
        if (zerlegt)
        {
            if (!nul(p))
            {
                // Splits p into its prefactor times the lowest power of z, and the primitive rest,
                // e.g. 6z^3+4z^2 becomes 2z^2*(3z+2).
                ap = ausklammern(p);
                bp = primitiv(p);
                if (!eins(ap))
                {
                    as = aus(ap, form, false);
                    if (!eins(bp))
                    {
                        bs = aus(bp, form, false);
                        // A factor of -1 prints as just "-", and a one-term rest needs no
                        // brackets.
                        if (!meins(ap))
                        {
                            if (monom(bp))
                                s = as + bs;                  // a*z^k
                            else
                                s = as + pkt + ka + bs + kz;  // a*z^k*(b_0+b_1*z+b_2*z^2+..)
                        }
                        else
                        {
                            if (monom(bp))
                                s = "-" + bs;                 // -z^k
                            else
                                s = "-" + ka + bs + kz;       // -z^k*(b_0+b_1*z+b_2*z^2+..)
                        }
                    }
                    else
                        s = aus(ap, form);
                }
                else
                    s = aus(bp, form);
            }
            else
                s = "0";
        }
        else
            s = aus(p, form);
        return s;
    }  // end aus
}  // End Uninom
