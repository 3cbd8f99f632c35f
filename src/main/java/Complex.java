import java.util.Stack;
import java.util.StringTokenizer;

/**
 * Complex number with real part x and imaginary part y; all operations are static and return a new
 * object, except num, which returns its first operand itself.
 */
class Complex extends Skalar
{
   double x, y;// = Realteil und Imaginärteil
   boolean mitGrad = false;
   static double xWert, yWert;
   /**
    * Shared error code for the whole class: 0 means no error, any other value names the fault. It
    * is static, so concurrent evaluations overwrite each other's status.
    */
   static int korrekt;

   /**
    * Constants used by the inverse functions: i, one (o), two (u) and pi (v).
    */
   static Complex i = new Complex( 0.0, 1.0 );
   static Complex o = new Complex( 1.0, 0.0 );
   static Complex u = new Complex( 2.0, 0.0 );
   static Complex v = new Complex( Math.PI, 0.0 );

   static void ut( double d ) { System.out.println( "" + d ); }
   
   static void ut( String s ) { System.out.println( s ); }
   
   static void ut( Complex c ) { System.out.println( aus( c ) ); }

   Complex() {}

   Complex( double x, double y  )
   {
      this.x = x; this.y = y;
   }

   Complex( String s )
   {
      try
      {
         x = Double.parseDouble( s );
   	 y = 0.0;
      }
      catch( Exception ex )
      { korrekt = 1; }
   }

   /**
    * Variable letters map to table slots by code minus 102, so 'f' is slot 0 and 'g' is slot 1;
    * slots 3 and 14 are rejected outright, as is any slot whose term is not of type 3.
    */
   static Complex wert( char z )  // Komplexe Werte. Liefert 0 als Komplex bzw. korrekt = 17
   {
      Complex c = new Complex();
      int i = (int) z - 102;
      if( i < 0 || i > Geopro.varzahl || i == 3 || i == 14 ) korrekt = 17;// 17 = Variable falsch
      else
      if( Geopro.zahlterm[ i ].typ != 3 ) korrekt = 17;
      else
         c = Geopro.zahlterm[ i ].c;
      return c; 
   }

   /**
    * Parses s into a postfix string and evaluates it with argument 0; on any failure it returns 0
    * and leaves the error number in korrekt.
    */
   static Complex komplex( String s ) // Liefert einen komplexen Wert aus dem String s. Im Fehlerfall 0 als Komplex bzw. eine Fehlernummer korrekt.
   {
      Complex c = new Complex(); // c = 0
      try
      {
         Funktion f = new Funktion( s );
         korrekt = f.korrekt; // 0 = kein Fehler
         if( korrekt == 0 )
         {
            String psfix = f.umwandeln();
            korrekt = f.korrekt; // 0 = kein Fehler
            if( korrekt == 0 )
               c = komplexrechnen( psfix, new Complex( 0, 0 ) );
         }
      }
      catch( Exception ex ) // 1 um Fehler festzustellen, aber nicht zu identifizieren
      { korrekt = 1; }
      return c;   
   }

   static boolean nul( Complex z ) // true wenn der komplexe Wert z = 0 ist
   {
      if( Skalar.klein( z.x ) && Skalar.klein( z.y ) ) return true;
      else return false;
   }

   static boolean ganz( Complex z ) // true wenn der komplexe Wert z reell und ganzzahlig ist
   {
      if( Skalar.ganz( z.x ) && Skalar.klein( z.y ) ) return true;
      else return false;
   }

   static boolean reell( Complex z ) // true wenn der komplexe Wert z reell ist
   { return klein( z.y ); }

   static boolean imag( Complex z ) // true wenn der Realteil von z = 0 ist
   { return klein( z.x );  }

   static boolean einheit( Complex z ) // true wenn der komplexe Wert z = i ist
   {
      if( Skalar.klein( z.x ) && Skalar.klein( 1.0 - z.y )  ) return true;
      else return false;
   }

   static Complex abs( Complex z )
   {
      Complex c = new Complex();
      c.x = Math.sqrt( z.x * z.x + z.y * z.y ); c.y= 0;
      return c;
   }

   /**
    * The result is in [0, 2π) rather than atan2's (-π, π]; for example -i gives 3π/2 instead of
    * -π/2.
    */
   static Complex arg( Complex z ) // in Rad!!!
   {
      Complex c = new Complex();
      double w = Math.atan2( z.y, z.x );
      if( w < 0 ) w += 2 * Math.PI;
      c.x =  w; c.y= 0;
      return c;
   }

   /**
    * Same angle as arg but in degrees, range [0, 360); for example -1 gives 180.
    */
   static Complex ang( Complex z )// in Grad
   {
      Complex c = new Complex();
      double w = Math.atan2( z.y, z.x );
      if( w < 0 ) w += 2 * Math.PI;
      w = 180 * w / Math.PI;
      c.x =  w; c.y= 0;
      return c;
   }

   static String rea( Complex z )
   {
      return dezimalZahl( Geopro.exakt, z.x );
   }

   static String img( Complex z )
   {
      return dezimalZahl( Geopro.exakt, z.y );
   }

   static Complex neg( Complex z )
   {
      Complex c = new Complex();
      c.x = -z.x; c.y= -z.y;
      return c;
   }

   /**
    * Only defined for a real argument; a non-real z yields 0 without setting an error.
    */
   static Complex cis( Complex z )
   {
      Complex c = new Complex();
      if( reell( z ) )
      {
         double w = z.x;
         c.x = Math.cos( w ); c.y = Math.sin( w );
      }
      return c;
   }

   static Complex kon( Complex z )
   {
      Complex c = new Complex();
      c.x = z.x; c.y= -z.y;
      return c;
   }

   /**
    * Principal root: the modulus is square-rooted twice to get sqrt(|z|), and the halved atan2
    * angle keeps the result in the right half-plane; for example -4 gives 2i.
    */
   static Complex sqr( Complex z )
   {
      Complex c = new Complex();
      double r = Math.sqrt( Math.sqrt( z.x * z.x + z.y * z.y ) );
      double w = Math.atan2( z.y + 0.0, z.x ) / 2; // + 0.0 turns the -0 of neg() into +0: -4 gives 2i
      c.x = r * Math.cos( w ); c.y = r * Math.sin( w );
      return c;
   }
   
   static Complex qua( Complex z )
   {
      Complex c = new Complex();
      c = mal( z, z );
      return c;
   }
   
   static Complex exp( Complex z )
   {
      Complex c = new Complex();
      double r = Math.exp( z.x );
      c.x = r * Math.cos( z.y ); c.y = r * Math.sin( z.y );
      return c;
   }

   /**
    * The imaginary part is taken in [0, 2π), unlike sqr's atan2 range, so log(-1) = iπ. An
    * argument of 0 gives a real part of -Infinity and sets no error code.
    */
   static Complex log( Complex z ) // log(0) ist nicht definierbar
   {
      Complex c = new Complex();
      double d = Math.sqrt( z.x * z.x + z.y * z.y );
      double w = Math.atan2( z.y, z.x );
      if( w < 0 ) w += 2 * Math.PI;
      c.x = Math.log( d ); c.y =  w; 
      return c;
   }

   static Complex sin( Complex z )
   {
      Complex c = new Complex();
      double x = z.x, y = z.y;
      c.x = Math.sin( x ) * Math.cosh( y ); c.y = Math.cos( x ) * Math.sinh( y );
      return c;
   }

   static Complex cos( Complex z )
   {
      Complex c = new Complex();
      double x = z.x, y = z.y;
      c.x = Math.cos( x ) * Math.cosh( y ); c.y = -Math.sin( x ) * Math.sinh( y );
      return c;
   }

   /**
    * Uses tan z = (sin 2x + i sinh 2y) / (cos 2x + cosh 2y), which needs only one real division.
    */
   static Complex tan( Complex z ) // cos 2x = cos^2 x - sin^2 x = 1 - 2*sin^2 x = 2* cos^2 x -1. cosh 2x = cosh^2 x + sinh^2 x = 1 + 2* sinh^2 x = 2* cosh^2 x -1. sinh 2x = 2 sinh x cosh x
   {
      Complex c = new Complex();
      double x = z.x, y = z.y;
      double d = Math.cos( 2 * x ) + Math.cosh( 2 * y );
      c.x = Math.sin( 2 * x ) / d; c.y = Math.sinh( 2 * y ) / d;
      return c;
   }
   
   static Complex asin( Complex z )
   {
      Complex c = new Complex();                                                // log( 0 ) ist nicht definierbar
      c = mal( neg( i ), log( und( mal( i, z ), sqr( weg( o, mal( z, z ) ) ) ) ) ); // arcsin z = -i log( iz + ( 1 - z^2 )^0.5 )
      return  c; 
   }

   static Complex acos( Complex z )
   {
      Complex c = new Complex();
      c = mal( neg( i ), log( und( z, sqr( weg( mal( z, z ), o ) ) ) ) ); // arccos z = -i log( z + ( z^2 - 1 )^0.5 )
      return c; 
   }

   static Complex atan( Complex z )
   {
      Complex c = new Complex();
      // The added pi together with log's [0, 2π) angle range determines which branch of arctan is
      // returned.
      c = und( v , mal( dur( i, u ), log( dur( und(i, z ), weg( i, z ) ) ) ) );    // pi + i/2 * log( (i + z)/(i - z) )
      return c; 
   }

   static Complex sinh( Complex z )
   {
      Complex c = new Complex();
      c = dur( weg( exp( z ), exp( neg( z ) ) ), u );   // sinh z = ( e^z - e^-z ) / 2
      return c; 
   }

   static Complex cosh( Complex z )
   {
      Complex c = new Complex();
      c = dur( und( exp( z ), exp( neg( z ) ) ), u );   // cosh z = ( e^z + e^-z ) / 2
      return c; 
   }

   static Complex tanh( Complex z )
   {
      Complex c = new Complex();
      c = dur( sinh( z ), cosh( z ) );
      return c; 
   }

   static Complex ash( Complex z )
   {
      Complex c = new Complex(); // arsinh z = log( z + ( z^2 + 1 )^0.5 )
      c = log( und( z, sqr( und( mal( z, z ), o ) ) ) );
      return c; 
   }
  
   static Complex ach( Complex z )
   {
      Complex c = new Complex(); // arcosh z = log( z + ( z^2 - 1 )^0.5 )
      c = log( und( z, sqr( weg( mal( z, z ), o ) ) ) );
      return c; 
   }

   static Complex ath( Complex z ) // arth z = ( 1/2 ) * log( (1 + z) /(1 - z) )
   {
      Complex c = new Complex();
      c = dur( log( dur( und( o, z ), weg( o, z ) ) ), u );      // artanh z = 1/2 log ((1 + z) /(1 - z) )
      return c; 
   }

   /**
    * An argument of 0 returns 0 without setting korrekt, unlike dur.
    */
   static Complex inv( Complex z ) // 1/z
   {
      Complex c = new Complex();
      if( nul( z )  ) ; // und 1/z = 0
      else
      {
         double d = z.x * z.x + z.y * z.y;
         c.x = z.x / d; c.y = -z.y /d;
      }
      return c; 
   }

   /**
    * A non-real argument uses Euler–Maclaurin with N = |Re z| + 5 and 7 Bernoulli terms. The real
    * path uses N = x + 10 and 13 terms, with exact values at the negative integers and the
    * functional equation for the remaining x < 0.
    */
   static Complex zeta( Complex z ) // z.x < 0 ? 2^z * pi^(z-1) * sin( pi*z/2 ) * gamma( 1-z ) * zeta( 1-z ) : sum( 1 .. inf , 1 / n^z )
   {
      Complex c = new Complex();
      if( !reell( z ) )
      {
         Complex p = new Complex(), q = new Complex(), s = new Complex(), t = new Complex();
         int n, m, N = (int) Math.abs( z.x ) + 5, P = 7;
         for( n = 1; n < N; ++n ) // erste Summe
            c = und( c, hoch( new Complex( n, 0 ), neg( z ) ) );

         p = und( dur( hoch( new Complex( N, 0 ), weg( new Complex( 1, 0 ), z ) ), weg( z, new Complex( 1, 0 ) ) ),
                      mal( new Complex( 0.5, 0 ), hoch( new Complex( N, 0 ), neg( z ) ) ) ); // neuer Summand
         c = und( c, p ); // addieren

         //zweite Summe. Summe mit m = 1 bis P
         for( m = 1; m <= P; ++m )
         {
            q = new Complex( 1, 0 );
            for( int i = 0; i <= 2 * m - 2; ++i )        // q = (z)(z+1)(z+2)...(z+2m-2)
               q = mal( q, und( z, new Complex( i, 0 ) ) );
            t = mal( hoch( new Complex( N, 0 ), weg( weg( new Complex( 1, 0 ), z ), new Complex( 2 * m, 0 ) ) ),
                      mal( dur( new Complex( bern( 2 * m ), 0 ), new Complex( fak( 2 * m ), 0 ) ), q ) ); // Summand berechnen
            s = und( s, t ); // Summand addieren
         } 
         c = und( c, s );
         return c;
      }
      double x = z.x;
      double r = 0;
      if( Skalar.ganz( x ) && x < 0 )
      {
         int xx = runde( x );
         // At negative even integers zeta is 0, the trivial zeros; at odd ones it is
         // -B(1-x)/(1-x), so x = -1 gives -B2/2 = -1/12.
         if( xx%2 == 0 ) r = 0;
         else
         {
            int mm = 1 - xx;
            r = -bern( mm ) / mm;
         }
      }
      else
      if( x < 0 ) 
         r = Math.pow( 2, x ) * Math.pow( Math.PI, x-1 ) * Math.sin( Math.PI * x /2 ) * gamma( 1 - x ) * zeta( 1 -x );
      else
      {
         double p = 0, q = 0, s = 0, t = 0;
         int n, m, N = (int) Math.abs( x ) + 10, P = 13;
         for( n = 1; n < N; ++n ) // erste Summe
            r += 1/ Math.pow( n, x );
            
         // The tail integral N^(1-x)/(x-1) divides by zero when x = 1, the pole.
         p = Math.pow( N, 1-x ) / ( x -1 ) + 0.5 * Math.pow( N, -x ); // neuer Summand
         r += p; // addieren
         
         //zweite Summe. Summe mit m = 1 bis P
         for( m = 1; m <= P; ++m )
         {
            q = 1.0;
            for( int i = 0; i <= 2 * m - 2; ++i )        // q = (z)(z+1)(z+2)...(z+2m-2)
               q *= x + i;
            t = Math.pow( N , 1 - x -2 * m ) * bern( 2 * m ) /fak( 2 * m ) * q;
            s += t; // Summand addieren
         } 
         r += s;
      }
      c = new Complex( r, 0 );
      return c;
   }

   static Complex und( Complex a, Complex b )
   { 
      Complex c = new Complex();
      c.x = a.x + b.x; c.y = a.y + b.y;
      return c; 
   }

   static Complex weg( Complex a, Complex b )
   {   
      Complex c = new Complex();
      c.x = a.x - b.x; c.y = a.y - b.y;
      return c; 
   }

   static Complex mal( Complex a, Complex b )
   {  
      Complex c = new Complex();
      c.x = a.x * b.x - a.y * b.y; c.y = a.x * b.y + a.y * b.x;
      return c;
   }

   /**
    * A divisor whose squared modulus is tiny yields 0 and sets korrekt to 13.
    */
   static Complex dur( Complex a, Complex b )
   {  
      Complex c = new Complex();
      double d = b.x * b.x + b.y * b.y;
      if( !klein( d ) )
      {
         c.x = (a.x * b.x +a.y * b.y) / d; c.y = ( a.y * b.x - a.x * b.y ) / d;
      }
      else // b = 0
         korrekt = 13;  // Division durch 0
      return c; 
   }

   /**
    * Integer exponents use repeated multiplication, which is exact for Gaussian integers, followed
    * by inversion for negative n. Other exponents go through exp(b·log a). The case 0^0 sets
    * korrekt to 12.
    */
   static Complex hoch( Complex a, Complex b )
   {
      Complex c = new Complex( 1, 0 ); 
      if( ganz( b ) )
      {
         if( !nul( a ) || !nul( b ) )
         {
            int n = runde( b.x ), nn = Math.abs( n );
            for( int i = 0; i < nn; ++i )
               c = mal( c, a );
            if( n < 0 ) 
               c = inv( c );  // Reziprok wenn n < 0
         }
         else // a == 0 && b == 0
            korrekt = 12; // kein Exponent
      }
      else
      {
         Complex e = mal( b, log( a ) );
         c = exp( e );
      }
      return c; 
   }

   /**
    * Stores the requested number of output digits and passes a through unchanged. Only whole
    * numbers from 0 to 15 are accepted.
    */
   static Complex num( Complex a, Complex b )
   {
      Complex c = a;
      if( ganz( b ) && b.x > -1 )// Je nachdem, ob 0 ein Zähl- oder Datenwert werden soll
         Funktion.numerisch = runde( b.x );
      else
         korrekt = 31; // Kommazahl nicht erlaubt / negativ
      if( Funktion.numerisch > 15 ) // 15 signifikante Stellen
         korrekt = 31; // Kommazahl nicht erlaubt / negativ
      return c; 
   }

   static boolean ziffer( char c )
   {
      if( c >= '0' && c <= '9' ) return true;
      else return false;
   }

   static boolean punkt( char c )
   {
      if( c == '.' ) return true;
      else return false;
   }


   static boolean vorzeichen( char c ) // N / P
   {
      if( c == 'N' || c == 'P' ) return true;
      else return false;
   }

   static boolean argument( char c ) // nur z
   {
      if( c == 'z' ) return true;
      else return false;
   }

   /**
    * Covers 'f' through 'y' except 'i', matching the offsets used in wert.
    */
   static boolean variable( char c ) // voller Umfang bis auf i
   {
      if( c >= 'f' && c < 'z' && c != 'i' )return true;
      else return false;
   }

   static boolean parameter( char c )
   {
      if( c >= 'a' && c <= 'd' ) return true;
      else return false;
   }

   static boolean konstante( char c )
   {
      if( c == 'e' || c == 'π' ) return true;
      else return false;
   }

   static boolean imaginaer( char c ) // nur i
   {
      if( c == 'i' ) return true;
      else return false;
   }

   static boolean funktion( char c )
   {
      if( c == Geopro.grad || c == '\''
          || c == 'A' || c == 'R' || c == 'Q' || c == 'D' || c == 'O' || c == 'B'
          || c == 'K' || c == 'E' || c == 'L' || c == 'S' || c == 'C' || c == 'T'
          || c == 'Ê'|| c == 'Ô'|| c == 'Û' || c == 'È'|| c == 'Ò' || c == 'Ù'
          || c == 'É'|| c == 'Ó'|| c == 'Ú' || c == 'Ζ' ) return true;
      else return false;
   }

   static boolean operation( char c )
   {
      if( c == '+' || c == '–' || c == '-' || c == '·' || c == '∙' || c == '•' || c == '×' || // Punkt 
          c == '*' || c == '÷' || c == '/' || c == '^'|| c == '…' ) return true;
      else return false;
   }

   static boolean komplexzeichen( char c ) // Abschluss, Komma, Klammern
   {
      if( c == 'κ' ) return true; // , Argumentliste
      else return false;
   }

   static boolean erlaubt( char c )
   {
       if( ziffer( c ) || punkt( c ) || vorzeichen( c ) || argument( c ) || imaginaer( c )
           || funktion( c ) || operation( c ) || konstante( c ) || komplexzeichen( c )
           || parameter( c ) || variable( c ) )
          return true;
       else return false;
   }

   /**
    * Evaluates a postfix string of space-separated tokens. Only the first character of each token
    * selects its kind; numbers and parameters use the full token. z supplies the value of 'z'.
    */
   static Complex komplexrechnen( String ps, Complex z ) // Komplexe Rechnung. liefert ein Complex
   // z = aktuelle komplexe Zahl
   {
      Stack<Complex> stapel = new Stack<>(); //Stapel;
      StringTokenizer st = new StringTokenizer( ps, " " ); // Zum Zerlegen des zu rechnenden Termes in Token
      String s = "";
      
      Complex zWert = z, komplex = new Complex();
      korrekt = 0;

      try
      {
         while( korrekt == 0 && st.hasMoreTokens() ) // Solange keine Fehler auftreten und die Tokens reichen
         {// 1. Tokens umwandeln
            s = st.nextToken();
            // An empty token cannot occur here, since StringTokenizer never returns one.
            char e = s.charAt( 0 ); // Einzelnes Zeichen als Eingabe für die Funktion erlaubt
            if( erlaubt( e ) ) // Prüfen, ob Zeichen e erlaubt ist
            {
               // Unary functions require at least one operand on the stack. Otherwise the token
               // drops through to the later branches, where a misplaced function or sign letter
               // sets error 9.
               if( stapel.size() >= 1  && ( vorzeichen( e ) || funktion( e ) ) ) // Tokens umwandeln
               {
                  komplex.mitGrad = false;
                  Complex operand1 = stapel.pop(); // Ein Zahlenwert
                  switch( e ) // Funktionen mit einem Zahlenwert
                  {
                     case '°' :
                     case 'D' : komplex = arg( operand1 ); break; // (arc denotation) in Rad
                     // Only degree results get the mitGrad flag, so aus appends the degree sign to
                     // them.
                     case '\''  : komplex = ang( operand1 ); komplex.mitGrad = true; break;
                     case 'A' : komplex = abs( operand1 ); break; // (absolut)
                     case 'O' : komplex = cis( operand1 ); break; // cis (cosinus imaginäres sinus) Exponentialdarstellung
                     case 'K' : komplex = kon( operand1 ); break; // Konjugiert komplex
                     case 'R' : komplex = sqr( operand1 ); break; // (radix quadratum) Quadratwurzel
                     case 'Q' : komplex = qua( operand1 ); break; // (quadratum) quadrieren

                     case 'E' : komplex = exp( operand1 ); break; // Exponentialfunktion
                     case 'L' : komplex = log( operand1 ); break; // Natürlicher Logarithmus
                     case 'S' : komplex = sin( operand1 ); break; // Sinus
                     case 'C' : komplex = cos( operand1 ); break; // Cosinus
                     case 'T' : komplex = tan( operand1 ); break; // Tangens

                     case 'Ê'  : komplex = asin( operand1 ); break; // Arcussinus
                     case 'Ô'  : komplex = acos( operand1 ); break; // Arcuscosinus
                     case 'Û'  : komplex = atan( operand1 ); break; // Arcustangens

                     case 'È' : komplex = sinh( operand1 ); break; // Sinus hyperbolicus
                     case 'Ò' : komplex = cosh( operand1 ); break; // Cosinus hyperbolicus
                     case 'Ù' : komplex = tanh( operand1 ); break; // Tangens hyperbolicus

                     case 'É' : komplex = ash( operand1 ); break; // Areasinus hyperbolicus
                     case 'Ó' : komplex = ach( operand1 ); break; // Areacosinus hyperbolicus
                     case 'Ú' : komplex = ath( operand1 ); break; // Areatangens hyperbolicus

                     case 'B' : komplex = inv( operand1 ); break; // Reziproke. Division durch 0 abfangen
                     case 'N' : komplex = neg( operand1 ); break; // Negative
                     case 'P' : komplex = operand1; break;        // Positive

                     case 'Ζ' : komplex = zeta( operand1 ); break; // zeta

                     default : korrekt = 22; // 22 = keine Funktion und auch kein Operator

                  }
                  stapel.push( komplex );
               }
               else
               if( stapel.size() >= 2 && operation( e ) ) // e kann nur ein Operator sein
               {
                  komplex.mitGrad = false;
                  Complex operand2 = stapel.pop(); // 2. Operand
                  Complex operand1 = stapel.pop(); // 1. Operand
                  switch( e )
                  {
                     case '+' : komplex = und( operand1, operand2 ); break; // Addieren
                     case '*' :
                     case '·' :
                     case '•' :
                     case '∙' : komplex = mal( operand1, operand2 ); break; // Multiplizieren
                     case '–' :
                     case '-' : komplex = weg( operand1, operand2 ); break; // Subtrahieren
                     case '÷' :
                     case '/' : komplex = dur( operand1, operand2 ); break; // Dividieren
                     case '^' : komplex = hoch( operand1, operand2 ); break; // Hochsetzen
                     case '…' : komplex = num( operand1, operand2 ); break; // numerische Anzeige
                                              
                     default : korrekt = 23; // 23 = Operator ist nicht vorgesehen
                  }
                  stapel.push( komplex ); // Ergebnis auf den Stapel legen 
               }
               else // Ziffern, Punkt, Variable, Parameter, Konstanten, Imaginäre Einheit
               if( !ziffer( e ) && !punkt( e ) )
               {
                  if( argument( e ) )
                  {
                     komplex = zWert;
                     stapel.push( komplex );
                  }
                  else
                  if( variable( e ) ) 
                  {
                     komplex = wert( e );
                     stapel.push( komplex );
                  }
                  else
                  if( parameter( e ) )
                  {
                  	 komplex = new Complex( Skalar.zahl( s ), 0 );
                     stapel.push( komplex );
                  }
                  else
                  if( konstante( e ) )
                  {
                     switch( e )
                     {                                    // Eulersche Zahl               // pi = 3,14159...  
                        case 'e'  : komplex = new Complex( Math.E, 0 ); break;
                        case 'π' : komplex = new Complex( Math.PI, 0 ); break;
                     } 
                     stapel.push( komplex );
                  } 
                  else
                  if( imaginaer( e ) )
                  {
                     komplex = new Complex( 0, 1 ); // komplex = i
                     stapel.push( komplex );
                  }
                  else
                  if( !komplexzeichen( e ) )
                     korrekt = 9;
               }
               else // Zahlenwerte oder Punkt
               {
                  komplex = new Complex( s );
                  stapel.push( komplex );
               }
            }
            else // e != erlaubt
               korrekt = 9;
         }

      }
      catch( Exception ex )
      { korrekt = 4; }
      // The result is the last value computed or pushed, not a final pop. Any leftover stack
      // entries are ignored.
      return komplex; // Endergebnis der Rechnung =  Wert auf dem Stapel. Ergebnis korrekt = 0
   }

   /**
    * A negative n means no fixed digit count was requested. Skalar.exakt reports whether rounding
    * to n places changed the value.
    */
   static String zahlAus( double x, int n )
   {
      String s = "";
      Skalar.exakt = true;
      if( n >= 0 )
      {
         s = Skalar.runde( x, n );
         if( !Skalar.klein( x - Skalar.runder( x, n ) ) ) Skalar.exakt = false;
      }
      else
         s = Skalar.dezimalZahl( Geopro.exakt, x );
      return s;
   }

   static String aus( Complex c )
   {
      String s = "", i = "i", minus = Multinom.blk+"–"+Multinom.blk, plus = Multinom.blk+"+"+Multinom.blk, mal = Multinom.pkt, op = plus;
      double x = c.x, y = c.y;
      int n = Funktion.numerisch;
      if( reell( c ) )
         s = zahlAus( x, n );
      else
      if( imag( c ) )
      {
         s = zahlAus( y, n );
         // A coefficient of ±1 prints as i or -i instead of 1·i.
         if( s.equals( "1" ) ) s = i;
         else
         if( s.equals( "-1" ) ) s = "-" + i;
         else
            s += mal+i;
      }
      else
      {
         // The sign goes into the operator so that the imaginary part prints without a leading
         // minus.
         if( y < 0 ) { y = Math.abs( y ); op = minus; }
         String ss = zahlAus( y, n );
         boolean exakt = Skalar.exakt;
         if( ss.equals( "1" ) ) ss = i;
         else ss += mal + i;
           s = zahlAus( x, n ) + op + ss ;
         // The result counts as exact only if both parts were, since each zahlAus call resets the
         // flag.
         Skalar.exakt = exakt && Skalar.exakt;
      }
      if( c.mitGrad ) s += Geopro.grad;
      return s;
   }

}
