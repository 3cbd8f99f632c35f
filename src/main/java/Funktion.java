/*
 * Turns a formula typed as text into a postfix string and evaluates it to a scalar, a 2- or
 * 3-component vector, or a 2x2 or 3x3 matrix. umwandeln() first calls infixTest(), which rewrites
 * function names into one-character codes, inserts implicit '*', marks unary signs and moves the
 * argument terms of functionals into Geopro.tempTerm. It then runs an operator-stack conversion
 * driven by stufe() to fill psfix. ausrechnen() splits that postfix on spaces and evaluates it on
 * a value stack, leaving the result in rResultat, vResultat or mResultat. Both phases share the
 * error code korrekt, where 0 means no error, so umwandeln() must run before ausrechnen() and
 * before epsTerm().
 */
import java.util.Stack;
import java.util.StringTokenizer;

//////////////////////////////////////////////////////////////////////////////////////////////////
//				Diese Klasse ist ein allgemeiner Funktionsrechner					//	
//////////////////////////////////////////////////////////////////////////////////////////////////

public class Funktion {

	/**
	 * Dimension code of the last value handled, as dimension() returns it: 0 invalid, 1 scalar, 2
	 * or 3 vector, 4 or 9 matrix; ausrechnen() overwrites it for each token and resets it to 0
	 * before reading the final result.
	 */
	int dim=0;
	/**
	 * Input term; umwandeln() consumes it from the front one character at a time, so it is empty
	 * after a successful conversion.
	 */
	String infix="";
	String zufix="";
	/**
	 * Postfix output: tokens separated by single spaces, with the characters of one number glued
	 * into one token.
	 */
	String psfix="";
	String epsfix="";
	/**
	 * Operator stack used during conversion; it holds one-character strings and the "(" markers
	 * that klammer_aufheben() searches for.
	 */
	Stack stack=new Stack();
	/**
	 * Cached top of the operator stack; letztes_Stack_bestimmen() only refreshes it while the
	 * stack is non-empty, so after the stack empties it keeps the last character pushed.
	 */
	String lastStack="";
	String tWert1;
	String tWert2;
	/**
	 * The four parameter values start as copies of the Geopro statics taken when the object is
	 * built; the five-argument constructor replaces them, and ausrechnen() reads them for the
	 * variables a to d.
	 */
	double aWert=Geopro.aWert;
	double bWert=Geopro.bWert;
	double cWert=Geopro.cWert;
	double dWert=Geopro.dWert;
	/**
	 * Error code shared by both phases: 0 is success; infixTest() sets 1 for syntax faults and 2
	 * for unbalanced brackets, and ausrechnen() uses further codes such as 10 for overflow, 11 for
	 * domain errors and 13 for division by a near-zero value.
	 */
	int korrekt=0;
	static char tVar=0x2020;
	/**
	 * Static, so every instance sees the parameter value passed to the most recent ausrechnen()
	 * call.
	 */
	static double tWert=0;
	/**
	 * Bound on the decimal exponent. exp is allowed for x below 300/log10(e), about 690.8;
	 * squaring needs x below 10^150 and cubing needs x below 10^100.
	 */
	static int grenze=300;
	/**
	 * Static digit count set by the digit-count operator in ausrechnen(); it stays -1 until such
	 * an operator is evaluated and is never reset here.
	 */
	static int numerisch=-1;
	/**
	 * Upper limit accepted for that digit count; it is also passed to klaus when vectors and
	 * matrices are pushed.
	 */
	static int maxNum=10;
	/**
	 * Reset before each postfix token and set only by a radians-to-degrees conversion, so after
	 * evaluation it tells whether the last token evaluated was such a conversion.
	 */
	static boolean mitGrad=false;
	/**
	 * Result holders filled at the end of ausrechnen(); only the one that matches the returned
	 * dimension gets a new value.
	 */
	double rResultat=0;
	Vektor vResultat=new Vektor();
	Matrix mResultat=new Matrix();

	/**
	 * Builds a term with explicit values for a, b, c and d instead of the Geopro defaults.
	 */
	Funktion(String infixx, double aa, double bb, double cc, double dd) {
		infix=infixx;
		aWert=aa;
		bWert=bb;
		cWert=cc;
		dWert=dd;
		}

	/**
	 * Builds a term that uses the Geopro defaults for a to d.
	 */
	Funktion(String infixx) {
		korrekt=0;
		infix=infixx;
		}

	/**
	 * Builds the constant term "0".
	 */
	Funktion() {
		infix="0";
		}

	/**
	 * Substitutes the user functions F to J with their parenthesised terms from Geopro.funkTerm. A
	 * letter is replaced only if "letter(" occurs nowhere in the string; otherwise it stays a call
	 * that ausrechnen() evaluates through Skalar.termwert. Example: funkTerm[0]="x^2" turns "F+1"
	 * into "(x^2)+1", while "F(2)" is left unchanged. replaceAll treats both pattern and
	 * replacement by regular-expression rules.
	 */
	String funktionenErsetzen(String ss) {
		 String s=ss;
		 if (!s.contains("F(")) s=s.replaceAll("F","("+Geopro.funkTerm[0]+")");
		 if (!s.contains("G(")) s=s.replaceAll("G","("+Geopro.funkTerm[1]+")");
		 if (!s.contains("H(")) s=s.replaceAll("H","("+Geopro.funkTerm[2]+")");
		 if (!s.contains("I(")) s=s.replaceAll("I","("+Geopro.funkTerm[3]+")");
		 if (!s.contains("J(")) s=s.replaceAll("J","("+Geopro.funkTerm[4]+")");
		 s=s.replaceAll("\u2013","-");		// langes Minus + Bindestrich
		 s=s.replaceAll(" ","");		// Leerzeichen weg
		 return s;
		 }
		 	
	/**
	 * Normalises the infix term in place and checks it, setting korrekt. Each replacement runs
	 * over the whole string, so longer names must come before their prefixes: "asinh" is replaced
	 * before "sinh", "asin" and "sin". If "sin" went first, "asinh" would become "a" + code + "h"
	 * and no longer match.
	 */
	void infixTest() {
	 // Fehlersuche inhaltsbezogen
	 // Funktionsnamen werden auf 1 Buchstaben transformiert.

	 int i,l,klammern,vekklammern;
	 korrekt=0;
	 infix=infix.replaceAll(" ","");		// Leerzeichen wegschmeissen
	 infix=infix.replaceAll("\u2013","-");		// langes Minus + Bindestrich

	 // MATH-FUNKTIONEN
	 infix=infix.replaceAll("abs","A");
	 // "abs", "norm" and "det" share one code; ausrechnen() chooses absolute value, vector norm or
	 // determinant from the operand's dimension. "rnd" and "inv" share a code in the same way.
	 infix=infix.replaceAll("norm","A");
	 infix=infix.replaceAll("det","A");
	 infix=infix.replaceAll("rnd","B");
	 infix=infix.replaceAll("inv","B");
	 infix=infix.replaceAll("trp","T");
	 infix=infix.replaceAll("rad","R");			// Wurzel
	 // "sqrt" must come before "sqr", or "sqrt" would leave a stray "t".
	 infix=infix.replaceAll("sqrt","R");
	 infix=infix.replaceAll("sqr","R");
	 infix=infix.replaceAll("qua","Q");			// quadrat
	 infix=infix.replaceAll("kub","K");			// kubik
	 infix=infix.replaceAll("kon","K");
	 infix=infix.replaceAll("exp","E");
	 infix=infix.replaceAll("ln","L");
	 infix=infix.replaceAll("log","L");
	 infix=infix.replaceAll("lg","M");
	 infix=infix.replaceAll("div",":");
	 infix=infix.replaceAll("mod","%");
	 infix=infix.replaceAll("ggT","\u2229");		// Durchschnitt
	 infix=infix.replaceAll("kgV","\u222a");
	 infix=infix.replaceAll("asinh","\u00c9");
	 infix=infix.replaceAll("ash","\u00c9");
	 infix=infix.replaceAll("acosh","\u00d3");
	 infix=infix.replaceAll("ach","\u00d3");
	 infix=infix.replaceAll("atanh","\u00da");
	 infix=infix.replaceAll("ath","\u00da");
	 infix=infix.replaceAll("sinh","\u00c8");
	 infix=infix.replaceAll("snh","\u00c8");
	 infix=infix.replaceAll("cosh","\u00d2");
	 infix=infix.replaceAll("csh","\u00d2");
	 infix=infix.replaceAll("tanh","\u00d9");
	 infix=infix.replaceAll("tnh","\u00d9");
	 infix=infix.replaceAll("asin","\u00ca");
	 infix=infix.replaceAll("asn","\u00ca");  
	 infix=infix.replaceAll("acos","\u00d4");
	 infix=infix.replaceAll("acs","\u00d4");
	 infix=infix.replaceAll("atan","\u00db");
	 infix=infix.replaceAll("atn","\u00db");
	 // Upper-case codes chosen here must not collide with the vector variables U to Z or with the
	 // user functions F to J, because later checks tell them apart by character alone.
	 infix=infix.replaceAll("zeta","\u0396");	// Riemann-Zeta-Funktion
	 infix=infix.replaceAll("gamma","\u0393");	// Gamma-Funktion
	 infix=infix.replaceAll("sin","S");
	 infix=infix.replaceAll("cos","C");
	 infix=infix.replaceAll("tan","T");
	 infix=infix.replaceAll("arc","D");
	 infix=infix.replaceAll("arg","D");
	 infix=infix.replaceAll("ang","O");
	 infix=infix.replaceAll("cis","O");

	 infix=infix.replaceAll("null","\u00e5");	// Nullstelle
	 infix=infix.replaceAll("sum","\u03a3");
	 infix=infix.replaceAll("\u2211","\u03a3");
	 infix=infix.replaceAll("lim","\u039b");
	 // "dif2" and the partial sign followed by "2" are turned into the second-derivative code
	 // before "dif" is handled, so the trailing "2" is not split off as a separate number.
	 infix=infix.replaceAll("dif2","\u00c7");
	 infix=infix.replaceAll("\u22022","\u00c7");
	 infix=infix.replaceAll("dif","\u2202");
	 infix=infix.replaceAll("int","\u222b");

	 // SONDERFUNKTIONEN
	 infix=infix.replaceAll("dez","\u03a7");	// Dezimalzahl
	 infix=infix.replaceAll("Dez","\u03a7");
	 infix=infix.replaceAll("init","\u0399");
	 infix=infix.replaceAll("Init","\u0399");
	 // Maps to the same code as "gamma", so both spellings reach the same branch in ausrechnen().
	 infix=infix.replaceAll("GZ","\u0393");
	 infix=infix.replaceAll("RZ","\u03A1");		// Rho
	 infix=infix.replaceAll("CZ","\u03ba");		// Kappa
	 infix=infix.replaceAll("Prim","\u0398");	// Theta
	 infix=infix.replaceAll("prim","\u0398");
	 infix=infix.replaceAll("Pfz","\u039e");
	 infix=infix.replaceAll("pfz","\u039e");
	 infix=infix.replaceAll("Var","\u25ca");
	 infix=infix.replaceAll("Null","\u03a9");	// Omega
	 infix=infix.replaceAll("Loese","\u00a3");
	 infix=infix.replaceAll("Löse","\u00a3");
	 infix=infix.replaceAll("Poly","\u220f");
	 infix=infix.replaceAll("Simp","\u220f");

	 // ZAHLENTHEORETISCHE AUSDRUECKE
	 infix=infix.replaceAll("Zae","\u00c6");
	 infix=infix.replaceAll("Nen","\u00ff");
	 infix=infix.replaceAll("Div",":");		// alternativ
	 infix=infix.replaceAll("Mod","%");		// alternativ
	 infix=infix.replaceAll("Ggt","\u2229");		// synonym
	 infix=infix.replaceAll("GgT","\u2229");		// synonym
	 infix=infix.replaceAll("Kgv","\u222a");		// synonym
	 infix=infix.replaceAll("KgV","\u222a");		// synonym
	 infix=infix.replaceAll("Pbz","\u00a5");

	 // QUANTOR FUNKTIONEN
	 infix=infix.replaceAll("Diff","\u2206");		// Gross-Delta
	 infix=infix.replaceAll("Intf","\u00a1");
	 infix=infix.replaceAll("Dif","\u2206");		// synonym
	 infix=infix.replaceAll("Int","\u00a1");		// synonym
	 infix=infix.replaceAll("GF","\u00bf");
	 infix=infix.replaceAll("Eval","\u00a2");

	 // LOGIK
	 infix=infix.replaceAll("//","\u00f7");
	 // The prefixed "dFaktor", "eFaktor" and "fFaktor" must be handled before the bare "Faktor".
	 infix=infix.replaceAll("dFaktor","\u00c5");
	 infix=infix.replaceAll("eFaktor","\u00d8");
	 infix=infix.replaceAll("fFaktor","\u0152");
	 infix=infix.replaceAll("Faktor","\u00e6");
	 infix=infix.replaceAll("If","\u20ac");		// if (wenn)
	 infix=infix.replaceAll("if","\u20ac");		// synonym
	 // Removes a doubled negation sign so "¬¬p" reduces to "p" before parsing.
	 infix=infix.replaceAll("\u00ac\u00ac","");	// doppelte Verneinung entfaellt

	 // FUNKTIONSTERME EINSETZEN
	  infix=funktionenErsetzen(infix);

	  // DOPPELT-SPITZE KLAMMERN
	  infix=infix.replaceAll("\u27e8","(");
	  // Angle brackets are treated as ordinary round brackets from here on.
	  infix=infix.replaceAll("\u27e9",")");

	 // Klammerpruefung
	 klammern=0;
	 vekklammern=0;
	 l=0;
	 l=infix.length();
	 // One pass that counts both bracket kinds, inserts implicit multiplication, converts unary
	 // signs and checks operator placement; the loop stops at the first error. l tracks the length
	 // because the string grows or shrinks during the pass.
	 for(i=0;i<l && korrekt==0;i++) {
		char z=infix.charAt(i);
		if(erlaubt(z)) {
			if (aufklammer(z)) klammern++;
			else if (zuklammer(z)) klammern--;
			if (vekaufklammer(z)) vekklammern++;
			else if (vekzuklammer(z)) vekklammern--;
			// Uebersprungene Multiplikationszeichen einfuegen           
			if(i>0 && (variable(z)||vekvariable(z)||funktion(z)||Funktion(z)||funktional(z)||aufklammer(z)||vekaufklammer(z))) {
				char zz=infix.charAt(i-1); 
				if(ziffer(zz)||variable(zz)||zuklammer(zz)||vekzuklammer(zz)) {
					infix=infix.substring(0,i)+"*"+infix.substring(i);
					l++;
					i++;			
					}				
				}
			// Second insertion rule for digits, function codes and '(' after a variable or ')':
			// "x2" becomes "x*2". Two adjacent digits are excluded so "12" stays a number. Because
			// i was moved past any '*' inserted above, charAt(i-1) is then '*' and no second '*'
			// is added.
			if(i>0 && (ziffer(z)||funktion(z)||Funktion(z)||funktional(z)||aufklammer(z))) {
				char zz=infix.charAt(i-1); 
			        if((ziffer(zz)||variable(zz)||zuklammer(zz)) && !(ziffer(z)&&ziffer(zz))) { // 2 2 darf nicht * gesetzt werden
					infix=infix.substring(0,i)+"*"+infix.substring(i);
					l++;
					i++;			
					}	}
			else switch (z) {
			   case '+':
				// A leading '+' becomes the unary-plus code P; a "++" pair is collapsed by
				// removing the second '+'; a '+' after '(' or a binary operator, but not after a
				// function code, also becomes P.
				if (i==0) {				// Vorzeichen am Anfang
				   infix="P"+infix.substring(1);
				   }
				else if(infix.charAt(i-1)=='+') {
				   infix=infix.substring(0,i)+infix.substring(i+1);	// doppeltes + entfernen
				   l--;
				   i--;
				   }				
				else if((infix.charAt(i-1)=='(' || operation(infix.charAt(i-1)) || funktion(infix.charAt(i-1)))
				   && !funktion(infix.charAt(i-1))) {
				   infix=infix.substring(0,i)+"P"+infix.substring(i+1);	// Vorzeichen nach Klammer oder Operator
				   }				
				break;
			   case '-':
				if (i==0) {				// Vorzeichen am Anfang
				   // '-' becomes the unary-minus code N at the start, after '(' or '[', after an
				   // operator, or after another sign code; "--3" becomes "NN3". A '-' right after
				   // a function code is left as it is.
				   infix="N"+infix.substring(1);
				   }						
				else if((infix.charAt(i-1)=='(' || infix.charAt(i-1)=='[' || operation(infix.charAt(i-1)) || funktion(infix.charAt(i-1)) || vorzeichen(infix.charAt(i-1)))
				   && !funktion(infix.charAt(i-1))) {
				   infix=infix.substring(0,i)+"N"+infix.substring(i+1);	// Vorzeichen nach Klammer oder Operator
				   }
				break;	
			}
			// Flags a term whose last character is an operator, and an operator directly before
			// ')', such as "(a+)".
			if (operation(infix.charAt(l-1)))																// endet mit Operator
				korrekt=1;
		        else if (i>0 && zuklammer(infix.charAt(i)) && (operation(infix.charAt(i-1))))	// Operator vor Klammer zu
				korrekt=1;   
			}
	   	  else korrekt=1;																					// verbotenes Zeichen
         }
	  
	 // Argumentterme der Funktionale auslagern und durch ihre Nummer ersetzen
	 if (korrekt==0) {
	 	// Runs only on a term that passed the checks. For each functional marker it moves the text
	 	// from two characters past the marker up to the next comma into Geopro.tempTerm[art][n]
	 	// and writes n in its place. Example: "∫(x^2,0,1)" stores "x^2" in tempTerm[5][0] and
	 	// becomes "∫(0,0,1)". ausrechnen() later reads that index back from the stack. A
	 	// functional with no comma after it sets korrekt to 1.
	 	int art=-1;
		for(int j=0;j<7;j++) Geopro.tempZahl[j]=0;
		for(int j=0;j<l;j++) {
			art=-1;
			switch (infix.charAt(j)) { 
                   		case '\u00e5':
				   		art=0;
				   		break;
				  	case '\u03a3':
				   		art=1;
				   		break;
				  	case '\u039b':
				   		art=2; 
				   		break;	      
		    		 	case '\u2202':
				   		art=3;
				   		break;
				   	case '\u00c7':
				    		art=4;
				   		break;	      
				  	case '\u222b':
				   		art=5;
				   		break;
				}
			if (art>=0) {
				int k=0;
				while (j+k<l && infix.charAt(j+k)!=',') k++; 
				if (j+k>=l) {
					korrekt=1;
					break;
					}
				Geopro.tempTerm[art][Geopro.tempZahl[art]]=infix.substring(j+2,j+k);
				infix=infix.substring(0,j+2)+Geopro.tempZahl[art]+infix.substring(j+k);			// Nummer einsetzen
				// The string changed length, so l is recomputed and the scan continues behind the
				// inserted number.
				l=infix.length();
				Geopro.tempZahl[art]++;
				}
			}
		}
	 // The bracket balance is judged only when no earlier error was found, so a syntax error keeps
	 // code 1.
	 if (korrekt==0 && (klammern!=0 || vekklammern!=0)) korrekt=2;				// Anzahl Klammern falsch
	}

	/**
	 * Moves the first infix character to psfix. With b true it starts a new token after a space;
	 * with b false it is appended to the current token, so "12.5" stays one token.
	 */
	void infix_nach_Post(boolean b) {
	  if (b) psfix=psfix+" "+infix.charAt(0);
	  else psfix=""+psfix+infix.charAt(0);
	  infix=infix.substring(1,infix.length());
	  }

	/**
	 * Pushes the first infix character onto the operator stack and remembers it as the top.
	 */
	void infix_nach_Stack() {
	   lastStack=""+infix.charAt(0);
	   stack.push(lastStack);
	   infix=infix.substring(1);
	   }

	void letztes_Stack_bestimmen() {
	   if (!stack.empty()) lastStack=""+stack.lastElement();
	   }
	
	/**
	 * Pops the top operator to psfix as its own token and refreshes the cached top.
	 */
	void stack_nach_Post() {
	  psfix=psfix+" "+stack.lastElement();
	  stack.pop();
	  letztes_Stack_bestimmen();
	  }	

	/**
	 * Empties the stack into psfix, top first, for the end of the term.
	 */
	void ganzerStack_nach_Post() {
	  while (!stack.empty()) psfix=psfix+" "+stack.pop();				 
	  }	

	/**
	 * Handles ')': every operator above the last "(" is written to psfix from top to bottom, then
	 * the stack is rebuilt from the elements below that "(", which drops the bracket itself.
	 * Example: a stack of *, (, +, ^ writes " ^ +" and leaves only *. With no "(" on the stack,
	 * lastIndexOf gives -1, so the whole stack is written and emptied. Finally the ')' is consumed
	 * from infix.
	 */
	void klammer_aufheben() {
	  int s=stack.size();
	  int auf=stack.lastIndexOf("(");
	  Stack teilStack=new Stack(); 
	  for (int i=auf+1;i<s;i++) teilStack.push(stack.elementAt(i));
	  int t=teilStack.size();
	  if (t>0) {
		psfix=psfix+" ";
		for (int i=t-1;i>0;i--) psfix=""+psfix+teilStack.elementAt(i)+" ";
		psfix=""+psfix+teilStack.elementAt(0);
		}
	  teilStack=new Stack();
	  for (int i=0;i<auf;i++) teilStack.push(stack.elementAt(i));
	  stack=teilStack;
	  letztes_Stack_bestimmen();
	  infix=infix.substring(1);				 
	  }	

	 // Zeichenkontrolle
	  boolean ziffer(char c) {
		if (c>='0' && c<='9') return true;
		return false;
		}	 
	 boolean punkt(char c) {
		if (c=='.') return true;
		return false;
		}	 
	 boolean index(char c) {
		if (c=='_') return true;
		return false;
		}	
	 boolean numerisch(char c) {
		if (c=='\u2026') return true;
		return false;
		}	
	 boolean vektor(char c) {
		if (c==',') return true;
		return false;
		}	 
   	 boolean matrix(char c) {
		if (c==';') return true;
		return false;
		}	  
	 /**
	  * Scalar variables: all lower-case letters, the parameter character, '@' for the last result,
	  * the random symbol, pi and several Greek letters that varNummer() maps to stored number
	  * terms.
	  */
	 boolean variable(char c) {
		if (c>='a' && c<='z' || c==tVar || c=='@' || c=='\u00ae' || c=='\u03c0' || c=='\u03b1'
	|| c=='\u03b2'|| c=='\u03b3'|| c=='\u03b4'|| c=='\u03b5'|| c=='\u03c6'|| c=='\u03bc'|| c=='\u03c3') return true;
		return false;
		}	 
 	 /**
 	  * U to Z stand for the stored vectors in Geopro.vekwert.
 	  */
 	 boolean vekvariable(char c) {
		if (c=='U' || c=='V' || c=='W' || c=='X' || c=='Y' || c=='Z') return true;
		return false;
		}	 
	 boolean aufklammer(char c) {
		if (c=='(') return true;
		return false;
		}	 
	 boolean zuklammer(char c) {
		if (c==')') return true;
		return false;
		}	 
 	 boolean vekaufklammer(char c) {
		if (c=='[') return true;
		return false;
		}	 
	 boolean vekzuklammer(char c) {
		if (c==']') return true;
		return false;
		}
	 /**
	  * The six functional codes whose first argument infixTest() moved into Geopro.tempTerm: root,
	  * sum, limit, first and second derivative, and integral.
	  */
	 boolean funktional(char c) {
		if (c=='\u03a3' || c=='\u039b' || c=='\u00e5' || c=='\u2202' || c=='\u00c7' || c=='\u222b') return true;
		return false;
		}	 
	/**
	 * Binary operators, plus the separators and the digit-count operator; ausrechnen() pops two
	 * values for each of these.
	 */
	boolean operation(char c) {
		if (c==',' || c=='+' || c=='-' || c=='\u2013' || c=='*' || c=='\u2219' || c=='\u00b7' || c=='\u2022' || c=='\u00d7' || c=='/'
	   || c==':' || c=='\u00f7' || c=='%' || c=='\u2229' || c=='\u222a' || c=='^' || c=='\u2193' || c=='\u22bb' || c=='=' || c=='_' || 
		c=='\u2026' || c==',' || c=='<' || c=='>' || c=='\u2261' || c=='\u2227' || c=='\u2228'
		|| c=='\u2192' || c=='\u22bb' || c=='\u00a2') return true;
		return false;
		}
	/**
	 * The only three-operand code, the if-then-else that ausrechnen() gives to Skalar.bedingung.
	 */
	boolean operation3(char c) {
		if (c=='\u20ac') return true;
		return false;
		}			 	 
 	 /**
 	  * Codes for the one-argument functions that infixTest() produced from names; ausrechnen()
 	  * pops one value for these, or more for those that read extra arguments.
 	  */
 	 boolean funktion(char c) {
		if (c=='\u00bf' || c=='\u03a9' || c=='\u00a3' || c=='\u220f' || c=='\u00c6' || c=='\u00ff'|| c=='\u00a5' || c=='\u2206' 
		 || c=='\u00c5' || c=='\u00d8' || c=='\u0152' || c=='\u00a1' || c=='\u00e6' || c=='\u221a' || c=='A' || c=='B' || c=='D' || c=='E' || c=='K' 
		|| c=='L' || c=='M' || c=='O' || c=='Q' || c=='R' || c=='S' || c=='C' || c=='T'|| c=='\u00ac' || c=='\u00c8' || c=='\u00d2' ||
		c=='\u00d9' || c=='\u00c9' || c=='\u00d3' || c=='\u00da' || c=='\u00ca' || c=='\u00d4' || c=='\u00db'
		|| c=='\u03a6' || c=='\u03a8'
		|| c=='\u0393' || c=='\u03a7' || c=='\u03a7'|| c=='\u0399'|| c=='\u03a1'|| c=='\u03ba'|| c=='\u0398'|| c=='\u039e'
		||  c=='T' || c=='\u0396') return true;
		return false;
		}
	boolean Funktion(char c) {
		if (c=='F' || c=='G' || c=='H' || c=='I' || c=='J') return true;
		return false;
		}   	 
	boolean varzeichen(char c) {
		if (c=='\u25ca') return true;
		return false;
		}   	 	 
	boolean vorzeichen(char c) {
		if (c=='N' || c=='P') return true;
		return false;
		}   	 
	boolean argument(char c) {
		if (c=='x') return true;
		return false;
		}
	boolean hochzeichen(char c) {
		if (c=='^') return true;
		return false;
		}   	
	boolean winkzeichen(char c) {
		if (c=='\'' || c==Geopro.grad) return true;
		return false;
		}	
	boolean fakultaet(char c) {
		if (c=='!') return true;
		return false;
		}   	
	boolean klammer(char c) {
		if (aufklammer(c) || zuklammer(c)) return true;
		return false;
		}   	
	boolean vekklammer(char c) {
		if (vekaufklammer(c) || vekzuklammer(c)) return true;
		return false;
		}   	  			
	/**
	 * Everything the converter treats as an operator token: binary, three-operand, unary
	 * functions, angle marks, functionals, signs, the variable marker and factorial.
	 */
	boolean operator(char c) {
		if (operation(c) || operation3(c)  || funktion(c) || winkzeichen(c) || funktional(c) || vorzeichen(c)|| varzeichen(c) || fakultaet(c))
			     return true;
		return false;
		}		 
	/**
	 * Union of all accepted character classes; infixTest() and ausrechnen() reject any other
	 * character with codes 1 and 2.
	 */
	boolean erlaubt(char c) {
		if (ziffer(c) || punkt(c) || index(c) || numerisch(c) || winkzeichen(c) ||variable(c) || operator(c) || Funktion(c) ||
		vektor(c) || matrix(c) || klammer(c) ||vekaufklammer(c) || vekzuklammer(c) || vekvariable(c)) return true;
		return false;
		}    

	// Hierarchie der Operatoren
	int stufe(char c) { 
	 int s=0;
	 switch (c) {
		case '_':							// Index
		case '\u00ac':							// not Funktion
		case '\u2026':
			s=1;
			break;
		case '\u2227':				                   	// und oder Implikation XOR
		case '\u2228':
		case '\u2192':
		case '\u22bb':
			s=2;
			break;	
		case ';':							// Matrix-Trenner
		case ',':							// Vektor-Trenner
		case '=':
		case '<':
		case '>':
		case '\u2261':								// Aequi
		case '\u2229':								// ggT
		case '\u222a':								// kgV
		case '\u00f7':
		case '\u2193':									// Binomial-Koeffizient
			s=3;
			break;	    			
		case '-':
		case '\u2013':
		case '+':
			s=4;
			break;	
		case ':':
		case '%':	
		case '\u00a5':
		case '\u00c6':
		case '\u00ff':
			s=5;
			break;	
		case '*':
		case '\u2219':
		case '\u00b7':
		case '/':
		case '\u2022':
			s=6;
			break;
		case 'N':								// unaeres Minus      			
		case 'P':								// unaeres Plus
			s=7;
			break;
		case '^':
			s=8;
			break;	
		case '!':
		case '\u00bf':
		case '\u00d7':									// Kreuzprodukt
			s=9;
			break;
		case '\'':								// Winkel
		case '\u00b0':								// Winkel alternativ
			s=10;
			break;
		case 'A':
		case 'B':
		case 'D':
		case 'E':
		case 'K':
		case 'L':
		case 'M':
		case 'O':
		case 'Q':
		case 'R':
		case 'S':
		case 'C':
		case 'T':
		case 'X':
		case 'Y':
		case 'Z':			
		case '\u00c8':
		case '\u00d2':
		case '\u00d9':
		case '\u00c9':
		case '\u00d3':
		case '\u00da':
		case '\u00ca':
		case '\u00d4':
		case '\u00db':
		case '\u0396':								// Zeta-Funktion
		case '\u03a6':
		case '\u03a8':
		case '\u221a':
			s=11;
			break;	        	
		case '\u03a3':
		case '\u039b':    
		case '\u00e5':    
		case '\u2202':   
		case '\u00c7':   
		case '\u222b':
		case '\u20ac':                                                  // wenn-dann-sonst
		case '\u2206':
		case '\u00a1':
		case '\u00a2':
		case '\u00a3':
		case '\u220f':
		case '\u00e6':
		case '\u0393':                                                   // Gamma-Funktion
		case '\u0398':                                                  // Primfunktion
		case '\u0399':
		case '\u039e':
		case '\u03a1':                                                  // Rho
		case '\u03a7':
		case '\u03a9':								// Omega
		case '\u03ba':                                                  // Kappa
			s=12;
			break;	
		case 'F':                        					// SPEZIALFUNKTIONEN
		case 'G':
		case 'H':
		case 'I':
		case 'J':
			s=13;
			break;
		case '\u25ca':
			s=14;
		case '\u00c5':
		case '\u00d8':
		case '\u0152':
			s=15;
			break;
		}
	 return s;
	 }
	
	// Infix-Term in Postfix-Term umwandeln
        String umwandeln() {
	 char z;
	 boolean keineZahl=true;
	 psfix="";
	 infixTest();
	 while (korrekt==0 && infix.length()>0) {
		if (erlaubt(infix.charAt(0))) {
			// Zahl und Zahlenthaltendes 
			if (ziffer(infix.charAt(0)) || punkt(infix.charAt(0)) || variable(infix.charAt(0))|| vektor(infix.charAt(0))
				|| matrix(infix.charAt(0))|| vekvariable(infix.charAt(0))) {
				z=infix.charAt(0);
				infix_nach_Post(keineZahl);
					if (ziffer(z) || punkt(z) || vektor(z) || matrix(z)) keineZahl=false;
					else keineZahl=true;
				}
			// Fakultaet
			if (infix.length()>0 && fakultaet(infix.charAt(0)))	{
				z=infix.charAt(0);
				infix_nach_Post(false);
				psfix=psfix.substring(0,psfix.length()-1)+ " " + z; 
				}				
			// Vektor im Term
			if (infix.length()>0 && vekaufklammer(infix.charAt(0))) {
				// A bracketed vector or matrix literal is copied as one token up to the first ']',
				// so its inner commas never reach the operator stack.
				int vak=infix.indexOf("[");			
				int vzk=infix.indexOf("]");
				String vek=infix.substring(vak,vzk+1);
				infix=infix.substring(vzk+1);
				psfix=psfix+" " + vek;
				}
			// Klammer auf
			if(infix.length()>0) {
			 if (aufklammer(infix.charAt(0))) {
			 	infix_nach_Stack();
				keineZahl=true;
				}
			 }
			// Klammer zu
			if(infix.length()>0) {
			 if (zuklammer(infix.charAt(0))) {
			 	klammer_aufheben();
				keineZahl=true;
				}
			 }
			// erster Operator
			if (infix.length()>0) {					
				// The first operator goes straight onto an empty stack; this also sets lastStack
				// before the precedence comparisons below read it.
				if (operator(infix.charAt(0)) && stack.size()==0) {
					infix_nach_Stack();
					keineZahl=true;
					}
				} 
			// Vorzeichen
			while (infix.length()>0 && vorzeichen(infix.charAt(0)))	{
				infix_nach_Stack();
				keineZahl=true;
				}
			// Funktion 
			while (infix.length()>0 && Funktion(infix.charAt(0)))	{
				 infix_nach_Stack();
				keineZahl=true;
				}
			// Potenz mehrfaches Potenzieren
			if (infix.length()>0 && hochzeichen(infix.charAt(0))) {
				// A '^' arriving while '^' is on top is pushed without popping, which makes powers
				// right-associative: "2^3^2" becomes "2 3 2 ^ ^", that is 2^(3^2).
				if (hochzeichen(lastStack.charAt(0))) infix_nach_Stack(); 	
				keineZahl=true;
				}
			// weitere Operatoren
			if (infix.length()>=1) {
				if (operator(infix.charAt(0))) {
					while (stack.size()>0 && (stufe(infix.charAt(0))<=stufe(lastStack.charAt(0)))) stack_nach_Post();
					if ((stufe(infix.charAt(0)))>(stufe(lastStack.charAt(0)))) 
					   infix_nach_Stack();
					keineZahl=true;
					}
				} 
			if (infix.length()==0) {
				// At the end of the input the remaining operators are flushed; an empty psfix at
				// that point is reported as error 1.
				if (psfix.length()>0) ganzerStack_nach_Post();				 
				else korrekt=1;
				}
			}
		}
	
	// Separators that were popped as tokens of their own are deleted, so the arguments of a
	// functional stand directly before its code. Separators glued inside a token are not matched
	// by " ," and stay.
	psfix=psfix.replace(" ,","");
	psfix=psfix.replace(" ;","");
	psfix=psfix.trim();
	if (psfix.length()>0) {
		z=psfix.charAt(0);
		// A postfix that starts with an operator or a sign code has too few operands and counts as
		// error 1.
		if (operation(z) || vorzeichen(z)) korrekt=1;
		}
	if(korrekt==0) return psfix; else return "";
	}

	// Postfix-Term mit ausgeschriebenen Funktionsnamen
	String epsTerm() {
	 char z;
	 epsfix=psfix;
	 epsfix=epsfix.replace("\u03c0","p");
	 epsfix=epsfix.replace("\u03c0","p");
	 epsfix=epsfix.replace("\u00c8","U");
	 epsfix=epsfix.replace("\u00d2","V");
      	 epsfix=epsfix.replace("\u00d9","W");
	 int l=epsfix.length();
	 int i=0;
	 String fkt="";
	 while(i<l) {
	 	String s=epsfix;
		z=epsfix.charAt(i);	
		if (operator(z)) {
			switch (z) {
				case '+': fkt="add";
				 	break;
				case '-': fkt="sub";
				 	break;
				case 'N': fkt="neg";
				 	break;
				case '*': fkt="mul";
				 	break;
				case '/': fkt="div";
				 	break;
				case 'A': fkt="ABS";
				 	break;
				case 'B': fkt="RND";
				 	break;
				case '\u00ca': fkt="ASN";
				 	break;
				case 'R': fkt="WUR";
				 	break;
				case 'T': fkt="TAN";
				 	break;
				case '\u00d4': fkt="ACS";
				 	break;
				case '\u00db': fkt="ATN";
				 	break;
				case 'E': fkt="EXP";
				 	break;	
				case 'K': fkt="KUB";
				 	break;							
				case 'L': fkt="LN";
				 	break;
				case 'M': fkt="LG";
				 	break;
				case '^': fkt="POT";
				 	break;
				case 'Q': fkt="QUA";
				 	break;
				case 'U': fkt="SINH";
				 	break;
				case 'V': fkt="COSH";
				 	break;
				case 'W': fkt="TANH";
				 	break;
				case 'S': fkt="SIN";
				 	break;
				case 'C': fkt="COS";
				 	break;
				case 'D': fkt="ARC";
				 	break;
				case 'O': fkt="ANG";
				 	break;
				}
			epsfix=s.substring(0,i)+fkt+s.substring(i+1);
			l=epsfix.length();
			i=i+fkt.length()-1;
			}
		i++;
		}
	 return epsfix;
	 }

	/**
	 * Pushes a result onto the evaluation stack in the form dimension() can later read: scalars as
	 * Double, vectors and matrices as the value from klaus. An undefined component or a pending
	 * error pushes Geopro.undef instead, so the stack depth stays consistent. Matrices are pushed
	 * without the undefined check.
	 */
	void stapelWert(Stack stapel, int dim, double r, Vektor v, Matrix m) {
	  switch(dim) {
		case 1: 
			if (r==Geopro.undef||korrekt>0) stapel.push(Geopro.undef);
			else stapel.push(r);
			break;
		case 2: 
			if (v.x==Geopro.undef||v.y==Geopro.undef || korrekt>0) stapel.push(Geopro.undef);
			else stapel.push(v.klaus(dim,maxNum));
			break;
		case 3: 
			if (v.x==Geopro.undef||v.y==Geopro.undef||v.z==Geopro.undef || korrekt>0) stapel.push(Geopro.undef);
			else stapel.push(v.klaus(dim,maxNum));
			break;
		case 4:									// 2x2-Matrix
		case 9: 								// 3x3-Matrix
				stapel.push(m.klaus(dim,maxNum));
			break;
		}
	  }

	/**
	 * Finds the shape of a stack entry from its text form. Without '[' and ']' it is a scalar (1).
	 * A matrix has Matrix.trenner between its rows: two rows of two elements give 4, three rows of
	 * three give 9. A vector with Vektor.trenner gives 2 or 3 elements. Any other shape, text
	 * after the closing bracket, or brackets with neither separator give 0.
	 */
	static int dimension(String s) {
	  // Dimension: 0 ungueltig, 1 Skalar, 2/3 Vektor, 4/9 Matrix
	  int n=1;	
	  int a=s.indexOf('[');
	  int b=s.indexOf(']');
	  // Vektorausdruck oder Symbol Test auf [ ]
	  if (a>=0 && b>a) {								// Vektor
	      if (s.indexOf(Matrix.trenner)>0) {
		  n=0;
		  StringTokenizer st=new StringTokenizer(s, "[]");
		  String ss=st.nextToken();							// Inhalt
		  // countTokens()==0 after taking the contents means nothing follows the closing bracket;
		  // "[1,2]3" therefore stays 0.
		  if (st.countTokens()==0) {
			// Zahl der Vektoren und Elemente	
			StringTokenizer st0=new StringTokenizer(ss, Matrix.trenner); 
			int nn=st0.countTokens();
			switch (nn) {
				case 2:
					StringTokenizer st1=new StringTokenizer(st0.nextToken(), Vektor.trenner);	 
					StringTokenizer st2=new StringTokenizer(st0.nextToken(), Vektor.trenner);	
					if (st1.countTokens()==2 && st1.countTokens()==st2.countTokens())
								n=4;
					break;					 
				case 3:
					st1=new StringTokenizer(st0.nextToken(), Vektor.trenner);	 
					st2=new StringTokenizer(st0.nextToken(), Vektor.trenner);	
					StringTokenizer st3=new StringTokenizer(st0.nextToken(), Vektor.trenner);	
					if (st1.countTokens()==3 && st1.countTokens()==st2.countTokens() && st1.countTokens()==st3.countTokens())
								n=9;
					break;					 
				}	
			}
		}
	      else if (s.indexOf(Vektor.trenner)>0) {
		  n=0;
		  StringTokenizer st=new StringTokenizer(s, "[]");
		  String ss=st.nextToken();							// Inhalt
		  if (st.countTokens()==0) {
			st=new StringTokenizer(ss, Vektor.trenner);	// Inhalt
			n=st.countTokens();
			if (n<2 || n>3) n=0;
			}
		  } 
          else n=0;		}
	  else n=1;		// skalar-terme
	  return n;
	  }

	/**
	 * Derivative rule for one token by its first character: 'x' gives "1", a digit gives "0", and
	 * anything else gives that character, a space and the whole token.
	 */
	String abl(String x) {
	    // Funktionsargument muss x heissen
	    char c;
	    String a="";
	    c=x.charAt(0);
	    if (argument(c)) a="1";
	    else if (ziffer(c)) a="0";
	    else a=""+c+" "+x;
	    return a;
	    }		
		
	/**
	 * Evaluates the postfix ps with the parameter t and returns the result dimension, or 0 on any
	 * error, leaving an error code in korrekt. Each token is either an operator that pops its
	 * operands and pushes the result through stapelWert(), or a value that is pushed. Scalars
	 * travel as Double, vectors and matrices as text that dimension() classifies again at every
	 * pop.
	 */
	int ausrechnen(String ps, double t) {
	 // Postfix-Term auswerten, Rueckgabe ist die Dimension des Ergebnisses
	 String es;
	 int dim1=0;		// Dimensions-Markierer fuer Operanden der Verknuepfung
	 int dim2=0;
	 int dim3=0;
	 Stack stapel=new Stack();
	 char e;
	 double x1=0,x2=0,x3=0,log=0;
	 double r=0;	// fuer Berechnungen
	 Vektor v=new Vektor(3);
	 Matrix m=new Matrix();
	 tWert=t;
	 korrekt=0;
	 // ln(2^50), about 34.66; comparing log|x| with it restricts the hyperbolic and arcus
	 // functions to |x| below roughly 1.13e15.
	 double g=50.0*Math.log(2.0);			// Grenze: Betrag unter 2^50
	 String s=ps;
	 StringTokenizer st=new StringTokenizer(s," ");
	 es="";
	 // Any runtime failure, such as casting a vector entry to Double or popping an empty stack,
	 // ends evaluation with error 18.
	 try {
	 while (korrekt==0 && st.hasMoreTokens()) {
		mitGrad=false;
		es=st.nextToken();
		e=es.charAt(0);			// zerglieder den Term in einzelne Elemente
		// KONTROLLE
		if (erlaubt(e)) {
			
			// Unary branch: one operand is popped and its dimension picks the scalar, vector or
			// matrix case. Functionals and the binomial code pop further arguments that lie below
			// it.
			if (stapel.size()>=1
			&& (funktion(e) || Funktion(e) || funktional(e) || vorzeichen(e) || winkzeichen(e) || fakultaet(e))) {
				Object obj=stapel.pop();
				String objS=""+obj;
				dim=dimension(objS);					// 0,1,2,3,4,9
				if (dim==1) {
					x1=((Double) obj).doubleValue();// Operand ist Skalar
					log=Math.log(Math.abs(x1));					// Logarithmus des Betrags
					// OPERATION
					switch (e) {
						// Factorial accepts only non-negative integers: a negative value gives 15,
						// a fractional one gives 11.
						case '!':
							if (x1<0) korrekt=15;
							else if (!Skalar.ganz(x1)) korrekt=11;
							else r=Skalar.fakultaet(Skalar.runde(x1));
							break;
						case 'N': 						// vorzeichen-"-"
							r=-x1;
							break;
						case 'P': 
							r=x1;
							break;
						// Degrees to radians: 180 becomes π.
						case 'D':							// Winkel in Rad
						case '\u00b0': 
							r=Math.PI*x1/180;
							break;
						// Radians to degrees; mitGrad marks that the result is in degrees.
						case 'O':							// Winkel in Grad
						case '\'':						// Winkel in Grad
							r=180/Math.PI*x1;
							mitGrad=true;
							break;
						case 'B':
							// Rounding is limited to the long range; beyond it the result would
							// not fit, so error 10 is raised.
							if (x1<Long.MAX_VALUE && x1>Long.MIN_VALUE) r=Math.round(x1);
							else korrekt=10;
							break;
						case 'A':
							r=Math.abs(x1);
							break;
						case 'S':   // sin cos tan 
							r=Math.sin(x1);
							break;
						case 'C':
							r=Math.cos(x1);
							break;
						case 'T':
							// Rejects poles of tan, where x/π - 0.5 is an integer; x = π/2 gives 0
							// and error 12.
							if (Skalar.ganz(x1/Math.PI-0.5))  korrekt=12;		// Polstelle
							else r=Math.tan(x1);
							break;
						case 'E':
							if (x1<grenze/Math.log10(Math.E)) r=Math.exp(x1);
							else korrekt=10;
							break;
						case 'Q':
							if (x1<Skalar.pot(10.0,grenze/2)) r=x1*x1;
							else korrekt=10;
							break;
						case 'K':
							if (x1<Skalar.pot(10.0,grenze/3)) r=x1*x1*x1;
							else korrekt=10;
							break;	
						case 'R':
						case '\u221a':
							if (x1<0) korrekt=11;
							else r=Math.sqrt(x1);
							break;
						case 'M':								// Zehner-Logarithmus
							if (x1>0) r=Math.log10(x1);
							else korrekt=11;
							break;	
						case 'L':								// e-Logarithmus	
							if (x1>0) r=Math.log(x1);
							else korrekt=11;
							break;			
						case '\u00c8':    // sinh
							if (log<g) r=Math.sinh(x1);
							else korrekt=10;
							break;
						case '\u00d2':							// cosh
							if (log<g) r=Math.cosh(x1);
							else korrekt=10;
							break;
						case '\u00d9':							// tanh
							if (log<g) r=Math.tanh(x1);
							else korrekt=10;
							break;
							
						case '\u00c9':							// areasinh
							if (log<g) r=Math.log(x1+Math.sqrt(x1*x1+1));
							else korrekt=10;
							break;
						case '\u00d3':							// areacosh
							// areacosh needs x ≥ 1 and, like the others, |x| below 2^50.
							if (x1<1 || !(log<g)) korrekt=11;
							else r=Math.log(x1+Math.sqrt(x1*x1-1));
							break;
						case '\u00da':							// areatanh 
							// areatanh is defined only for |x| < 1.
							if (Math.abs(x1)<1 && (log<g)) r=0.5*Math.log((1+x1)/(1-x1));
							else korrekt=11;
							break;

						case '\u00ca':							// arcsin
							if (Math.abs(x1)>1) korrekt=11;
							else r=Math.asin(x1);
							break;
						case '\u00d4':							// arccos 
							if (Math.abs(x1)>1) korrekt=11;
							else r=Math.acos(x1);
							break;
						case '\u00db':							//arctan
							if (log<g) r=Math.atan(x1);
							else korrekt=10;
							break;
						// The binomial code pops the second value: n = x2, k = x1, with 0 ≤ k ≤ n
						// ≤ 20.
						case 'W':									// Binomialkoeffizient, n<=20
							x2=((Double) stapel.pop()).doubleValue();
							if (dim<=1 && Skalar.ganz(x1) && Skalar.ganz(x2)  && !(x1<0) && !(x2<0) && !(x1>x2) && !(x2>20))  
								r=Skalar.binomial(Skalar.runde(x2),Skalar.runde(x1));
							else korrekt=12;
							break;
						case '\u00bf': 								// ganzzahlig prim
							// Besides returning 1 or 0, the prime test stores the prime in
							// Geopro.modul, or 0 when it fails, which affects code that reads
							// Geopro.modul afterwards.
							if (x1>1 && Skalar.ganz(x1) && Skalar.prim(x1)) {
								Geopro.modul=Skalar.runde(x1);
								r=1.0;
								}
							else {
								Geopro.modul=0;
								r=0.0;
								}
							break;
						case '\u0393':								// Gamma-Funktion
							// Negative integers are poles and are rejected.
							if(x1<0 && Skalar.ganz(x1)) korrekt=11;
 	   						else r=Skalar.gamma(x1);	
							break;	
						case '\u0396':								// Zeta-Funktion
							// Rejects arguments near 1, where the zeta function has its pole.
							if(Skalar.klein(x1-1)) korrekt=11;
							else r=Skalar.zeta(x1);
							break;	
						case 'F':								// Spezialfunktionen
							// Reached only when the letter was written as a call such as "F(2)";
							// bare letters were substituted as text by funktionenErsetzen(). An
							// empty function term gives 20.
							if (Geopro.funkTerm[0].length()>0) r=Skalar.termwert(Geopro.funkTerm[0],x1);
							else korrekt=20;
							break;
						case 'G':                                                               
							if (Geopro.funkTerm[1].length()>0) r=Skalar.termwert(Geopro.funkTerm[1],x1);
							else korrekt=20;
							break;
						case 'H':                                                               
							if (Geopro.funkTerm[2].length()>0) r=Skalar.termwert(Geopro.funkTerm[2],x1);
							else korrekt=20;
							break;
						case 'I':                                                               
							if (Geopro.funkTerm[3].length()>0) r=Skalar.termwert(Geopro.funkTerm[3],x1);
							else korrekt=20;
							break;
						case 'J':                                                               
							if (Geopro.funkTerm[4].length()>0) r=Skalar.termwert(Geopro.funkTerm[4],x1);
							else korrekt=20;
							break;
						case '\u03a8':
							if(Math.abs(x1)<1) r=Skalar.knor(x1);
							else korrekt=11;
							break;		
						case '\u03a6':
							r=Skalar.nor(x1);
							break;	
						case '\u222b':									// Integral
							// Integral arguments on the stack: x1 upper bound, x2 lower bound, x3
							// the tempTerm index written by infixTest(). For "∫(x^2,0,1)": x1=1,
							// x2=0, x3=0, and a=round(1*50)=50 is passed to Skalar.integral as the
							// step count.
							x2=((Double) stapel.pop()).doubleValue();
							x3=((Double) stapel.pop()).doubleValue();
							if(x2>x1) korrekt=16;
							else {
								int a=Skalar.runde((x1-x2)*50.0);
								r=Skalar.integral(Geopro.tempTerm[5][Skalar.runde(x3)],x2,x1,false,a);
								}
							break;	
						case '\u03a3':							// Summe
							// Sum: x1 upper and x2 lower bound, both integers with lower ≤ upper,
							// otherwise 12; x3 selects the stored term in tempTerm[1].
							x2=((Double) stapel.pop()).doubleValue();
							x3=((Double) stapel.pop()).doubleValue();
							if (Skalar.ganz(x2) && Skalar.ganz(x1) && !(x2>x1))
								r=Skalar.summe(Geopro.tempTerm[1][Skalar.runde(x3)],Skalar.runde(x2),Skalar.runde(x1));
							else korrekt=12;
							break;
						case '\u039b':							// Limes
							// Limit, derivatives and root pop the tempTerm index from below the
							// point x1 and read the matching term array.
							x2=((Double) stapel.pop()).doubleValue();
							r=Skalar.limes(Geopro.tempTerm[2][Skalar.runde(x2)],x1);
							break;
						case '\u2202':							// Ableitung
							x2=((Double) stapel.pop()).doubleValue();
							r=Skalar.differenzial(Geopro.tempTerm[3][Skalar.runde(x2)],x1);
							break;
						case '\u00c7':							// zweite Ableitung
							x2=((Double) stapel.pop()).doubleValue();
							r=Skalar.differenzial2(Geopro.tempTerm[4][Skalar.runde(x2)],x1);
							break;
						case '\u00e5':							// Nullstelle
							x2=((Double) stapel.pop()).doubleValue();
							r=Skalar.nullstelle(Geopro.tempTerm[0][Skalar.runde(x2)],x1);
							break;
						case '\u00ac': 
							if(Skalar.logisch(x1)) r=Skalar.nicht(x1);				
							else korrekt=11;
							break;
						default:
							// Any other code on a scalar, for example transposition, is error 9.
							korrekt=9;
						}
					stapelWert(stapel, dim, r, v, m);
					}
				else if (dim==2||dim==3) {
					// Vector operand: 'A' gives the norm and 'Q' the scalar square, both as
					// scalars; N and P negate or keep it; other codes give 30.
					Vektor u=new Vektor(dim,objS);
					switch (e) {
						case 'A':
							r=Vektor.norm(u);					// Norm
							dim=1;
							break;
						case 'Q':
							r=Vektor.skap(u,u);					// Skalarquadrat
							dim=1;
							break;
						case 'N': 									// vorzeichen-"-"
							v=Vektor.neg(dim,u);
							break;
						case 'P': 
							v=u;
							break;
						default:
							korrekt=30;
						}
					stapelWert(stapel, dim, r, v, m);
					}
				else if (dim==4 || dim==9) {
					// Matrix operand: 'B' inverts only if the determinant is not near zero (41
					// otherwise); 'A' gives the determinant as a scalar; 'T' transposes; other
					// codes give 40.
					Matrix m0=new Matrix(dim,objS);
					switch (e) {
						case 'B':
							if(!Skalar.klein(Matrix.det(dim,m0))) m=Matrix.inv(dim,m0);
							else korrekt=41;
							break;
						case 'A':
							r=Matrix.det(dim,m0);
							dim=1;
							break;
						case 'T':
							m=Matrix.trans(dim,m0);
							break;
						case 'N': 										// vorzeichen-"-"
							m=Matrix.neg(dim,m0);  					
							break;
						case 'P': 										// vorzeichen-"+"
							m=m0;		
							break;
						default:
							korrekt=40;
						}
					stapelWert(stapel, dim, r, v, m);
					}
				else {
					korrekt=2;
					}
				}

			// Zwei Wertberechnungen
			else if (stapel.size()>=2 && operation(e)) {
   				// Binary branch: the top entry is the right operand, the one below it the left.
   				// For "7 2 -", x1=7 and x2=2, so r=5.
   				Object obj1=stapel.pop();
  				String objS1=""+obj1;
				Object obj2=stapel.pop();
				String objS2=""+obj2;
 				dim1=dimension(objS1);
				dim2=dimension(objS2);
				// Gleichartige Operanden Skalar
				if (dim1==1 && dim2==1)	{ 						// (lifo) oben-unten
					dim=1;
					x2=((Double) obj1).doubleValue(); 		// 2.oben Operand
					x1=((Double) obj2).doubleValue(); 		// 1.unten Operand
					log=Math.log(Math.abs(x1));							// Logarithmus des Betrags
					switch(e) {
						case '^':
							// A negative base needs an integer exponent, and a zero base rejects a
							// negative exponent; both cases give 12.
							if ((x1<0 && !Skalar.ganz(x2)) || (Skalar.klein(x1) && Skalar.kleiner(x2,0.0))) korrekt=12;
							else r=Skalar.pot(x1,x2);
							break;
						case '\u2229':							// ggT
							// Non-integer operands give 1 here rather than an error.
							if (Skalar.ganz(x1) && Skalar.ganz(x2)) r=Skalar.ggt(Skalar.runde(x1),Skalar.runde(x2));
							else r=1;
							break;
						case '\u222a':							// kgV
							if (Skalar.ganz(x1) && Skalar.ganz(x2)) r=Skalar.kgv(Skalar.runde(x1),Skalar.runde(x2));
							else korrekt=12;
							break;
						case '\u2193':	// Binomialkoeffizient
							// Binomial coefficient with n=x1 and k=x2, requiring 0 ≤ k ≤ n.
							if (Skalar.ganz(x1)&& Skalar.ganz(x2) && !(x1<0) && !(x2<0) && !(x1<x2))  r=Skalar.binomial(Skalar.runde(x1),Skalar.runde(x2));
							else korrekt=12;
							break;
						case '<':							// "kleiner"
							// Comparisons produce 1 for true and 0 for false, so they can feed the
							// logic operators.
							if (x1<x2) r=1;
							else r=0;
							break;
						case '>':							// "groesser"
							if (x1>x2) r=1;
							else r=0;
							break;
						// ARITHMETIK
						case '/':
							// Every division form rejects a near-zero divisor with 13; '%' uses
							// mod2 and ':' uses div2.
							if(!Skalar.klein(x2)) r=Skalar.div(x1,x2);
							else korrekt=13;
							break;
						case '%':							// modulo
							if(!Skalar.klein(x2)) r=Skalar.mod2(x1,x2);
							else korrekt=13;
							break;
						case ':':
							if(!Skalar.klein(x2)) r=Skalar.div2(x1,x2);
							else korrekt=13;
							break;
						case '\u00f7':
							if(!Skalar.klein(x2)) r=Skalar.div(x1,x2);
							else korrekt=13;
							break;
						case '+':
							r=x1+x2;
							break;
						case '-':
						case '\u2013':
							r=x1-x2;
							break;	
						case '\u2219':                                                          // andere Multiplikationszeichen
						case '\u00b7':
						case '\u2022':
							r=x1*x2;
							break;
						case '*':
							r=x1*x2;
							break;
						case '\u2026':							// Stellenzahl
							// Digit-count operator: the value passes through unchanged and the
							// integer right operand, between 0 and maxNum, is stored in the static
							// numerisch. Example: π with 4 gives r=π and numerisch=4.
							if (Skalar.ganz(x2) && !(x2<0) && x2<=maxNum) {
								r=x1;
								numerisch=Skalar.runde(x2);
								}
							else korrekt=27;
							break;
						case '\u2261':
							// Equality within the tolerance of Skalar.klein, giving 1 or 0.
							if (Skalar.klein(Math.abs(x1-x2))) r=1;
							else r=0;
							break;
						// LOGIK
						case '\u2192':
							// The logic operators require both operands to pass Skalar.logisch,
							// otherwise 15.
							if (Skalar.logisch(x1) && Skalar.logisch(x2)) r=Skalar.folgt(x1,x2);
							else korrekt=15;
							break;
						case '\u2227':
							if (Skalar.logisch(x1) && Skalar.logisch(x2)) r=Skalar.und(x1,x2);
							else korrekt=15;
							break;
						case '\u2228':
							if (Skalar.logisch(x1) && Skalar.logisch(x2)) r=Skalar.oder(x1,x2);
							else korrekt=15;
							break;
						case '\u22bb':
							if (Skalar.logisch(x1) && Skalar.logisch(x2)) r=Skalar.entweder(x1,x2);
							else korrekt=15;
							break;
						default:
							korrekt=19;
						}
					}
					else if (dim1==dim2 && (dim1==2||dim1==3)) {
						// Two vectors of equal size: a product sign gives the scalar product, '+'
						// adds, '-' gives left minus right, and '×' (3D only, else 31) gives the
						// cross product.
						dim=dim1;
						Vektor u2=new Vektor(dim2,objS2);                   	// 1.Operand
						Vektor u1=new Vektor(dim1,objS1); 	                	// 2.Operand
						switch (e) {
							case '*':                                               // andere Multiplikationszeichen
							case '\u2219':
							case '\u00b7':
							case '\u2022':
								r=Vektor.skap(u1,u2);
								dim=1;
								break;
							case '+':
								v=Vektor.add(dim,u1,u2);
								break;
							case '-':
								v=Vektor.sub(dim,u2,u1);                       		// (lifo)
								break;
							case '\u00d7':
								if (dim==3) v=Vektor.vekp(u2,u1);
								else korrekt=31;
								break;
							default:
								korrekt=39; 
							}
						}
					else if (dim1==dim2 && (dim1==4||dim1==9))  {
						// Two matrices of equal size: multiplication, addition and
						// left-minus-right subtraction; any other operator gives 49.
						dim=dim1;
						Matrix m2=new Matrix(dim2,objS2);                   	// 1.Operand
						Matrix m1=new Matrix(dim1,objS1); 	                	// 2.Operand
						switch (e) {
							case '*':                                               // andere Multiplikationszeichen
							case '\u2219':
							case '\u00b7':
							case '\u2022':	
								m=Matrix.mul(dim,m1,m2);
								break;
							case '+':
								m=Matrix.add(dim,m1,m2);
								break;
							case '-':
								m=Matrix.sub(dim,m2,m1);                       		// (lifo)
								break;
							default:
								korrekt=49; 
							}
						}
					else if ((dim2==4&&dim1==2) || (dim2==9&&dim1==3)) {
						// Matrix on the left and vector of matching size on the right: only
						// multiplication is allowed, and the result is a vector.
						dim=dim1;
						v=new Vektor(dim1,objS1);                   			// 2.Operand
						Matrix m1=new Matrix(dim2,objS2); 	                		// 1.Operand
						switch (e) {
							case '*':                                               	// andere Multiplikationszeichen
							case '\u2219':
							case '\u00b7':
							case '\u2022':
								v=Vektor.mul(dim,m1,v);
								break;
							default:
								korrekt=39; 
							}
						}
					else if (dim2==1 && (dim1==2||dim1==3)) {
						// Scalar on the left and vector on the right: only multiplication is
						// allowed.
						dim=dim1;
						Vektor u2=new Vektor(dim2,objS2);                   		// 1.Operand
						Vektor u1=new Vektor(dim1,objS1); 	                		// 2.Operand
						switch (e) {
							case '*':                                               	// andere Multiplikationszeichen
							case '\u00b7':
							case '\u2022':
							case '\u2219':
								v=Vektor.mul1(dim,u2,u1);
								break;
							default:
								korrekt=39; 
							}
						}
					else if (dim2==1 && (dim1==4||dim1==9)) {
						dim=dim1;
						Vektor u2=new Vektor(dim2,objS2);                   		// 1.Operand
						Matrix m1=new Matrix(dim1,objS1); 	                		// 2.Operand
						switch (e) {
							case '*':                                               // andere Multiplikationszeichen
							case '\u00b7':
							case '\u2022':
							case '\u2219':
								m=Matrix.mul1(dim,u2,m1);
								break;
							default:
								korrekt=49; 
							}
						}
					else if (dim1==1 && (dim2==2||dim2==3)) {
						// Vector on the left and scalar on the right.
						dim=dim2;
						Vektor u2=new Vektor(dim2,objS2);                   		// 1.Operand
						Vektor u1=new Vektor(dim1,objS1); 	                		// 2.Operand
						switch (e) {
							case '/':
								if(!Skalar.klein(u1.x)) v=Vektor.div(dim,u2,u1);
								else korrekt=13; 	
								break;
							case '*':                                               // andere Multiplikationszeichen
							case '\u00b7':
							case '\u2022':
							case '\u2219':
								v=Vektor.mul2(dim,u2,u1);                       		// (lifo)
								break;
							case '_':                                               // Index
								// Index access: the scalar must be an integer not above the vector
								// length, e.g. a vector with index 2 gives its second component
								// through Vektor.ind.
								if(Skalar.ganz(u1.x) && Skalar.runde(u1.x)<=dim2) {
									r=Vektor.ind(dim,u2,Skalar.runde(u1.x));
									dim=1;
									}
								else korrekt=34; 
								break;
							case '^':								// Quadrat als Skalarprodukt
								// Only the exponent 2 is accepted; it gives the scalar product
								// with itself, so [3,4]^2 is 25.
								if(Skalar.ganz(u1.x) && Skalar.runde(u1.x)==2) {
									r=Vektor.skap(u2,u2);
									dim=1;
									}
								else korrekt=34; 
								break;
							case '\u2026':							// Stellenzahl
								if(!(u1.x<0) && Skalar.ganz(u1.x) && u1.x<=maxNum) {
									v=u2;
									numerisch=Skalar.runde(u1.x);
								 	}
								else korrekt=12;
								break;
							default:
								korrekt=39; 
							}
						}
					else if (dim1==1 && (dim2==4||dim2==9)) {
					// Matrix on the left and scalar on the right.
					dim=dim2;
					Matrix m2=new Matrix(dim2,objS2);                   		// 1.Operand
					Vektor u1=new Vektor(dim1,objS1); 	                			// 2.Operand
					switch (e) {
						case '/':
							if(!Skalar.klein(u1.x)) m=Matrix.div(dim,m2,u1);
							else korrekt=13; 	
							break;
						case '*':                                               	// andere Multiplikationszeichen
						case '\u00b7':
						case '\u2022':
						case '\u2219':
							m=Matrix.mul1(dim,u1,m2);
							break;
						case '_':                                               	// Index
							// The index is a two-digit number whose tens and units digits must
							// each be at most the side length; for a 3x3 matrix 23 passes and 24
							// fails.
							if(Skalar.ganz(u1.x) && (Skalar.runde(u1.x)/10<=Math.sqrt(dim2)) && (Skalar.runde(u1.x)%10<=Math.sqrt(dim2)) ) {
								r=Matrix.ind(dim,m2,Skalar.runde(u1.x));
								dim=1;
								}
							else korrekt=44; 
							break;
						case '^':								// hoch(-1)=invers
							// Integer exponents from -1 upward go to Matrix.hoch.
							if(Skalar.ganz(u1.x) && (u1.x>-2)) m=Matrix.hoch(dim,m2,u1);
							else korrekt=42; 
							break;
						case '\u2026':							// Stellenzahl
							if(Skalar.ganz(u1.x) && u1.x<=maxNum) {
								m=m2;
								numerisch=Skalar.runde(u1.x);
							 	}
							else korrekt=12;
							break;
						default:
							korrekt=49; 
						}
					}
				else korrekt=9; 
				stapelWert(stapel, dim, r, v, m);
			}
			// DREI WERTE
			else if (stapel.size()>=3 && operation3(e)) {
   				// Three-operand branch for if-then-else: the deepest entry x1 is the condition,
   				// and Skalar.bedingung receives the two values above it.
   				Object obj1=stapel.pop();
  				String objS1=""+obj1;
				Object obj2=stapel.pop();
				String objS2=""+obj2;
				Object obj3=stapel.pop();
				String objS3=""+obj3;
				dim1=dimension(objS1);
				dim2=dimension(objS2);
				dim3=dimension(objS2);
				// Gleichartige Operanden Skalar
				if (dim1==1 && dim2==1 && dim3==1)	{ 		// (lifo) oben-unten
					x3=((Double) obj1).doubleValue(); 		// 1.oben Operand
					x2=((Double) obj2).doubleValue(); 		// 2.unten Operand
					x1=((Double) obj3).doubleValue(); 		// 3.WENN Operand
					if (Skalar.logisch(x1)) r=Skalar.bedingung(x1,x2,x3);
					}
				stapelWert(stapel, dim, r, v, m);
 				}
			// Einzelwerte
			else if (!ziffer(e) && !punkt(e)) {
				// A bracketed literal becomes a vector or matrix according to dimension(); any
				// other shape gives 32.
				if (vekaufklammer(e)) {
					dim=dimension(es);
						if (dim==2||dim==3) {
							v=new Vektor(dim, es);
							stapelWert(stapel, dim, r, v, m);
							}
						else if (dim==4||dim==9) {
							m=new Matrix(dim, es);
							stapelWert(stapel, dim, r, v, m);
							}
						else korrekt=32;
					}
				else if (vekvariable(e)) {
					// U to Z read the stored vectors Geopro.vekwert[0] to [5], and the dimension
					// comes from the vector itself.
					switch (e) {
						case 'U':
							v=Geopro.vekwert[0];	
							break;
						case 'V':
							v=Geopro.vekwert[1];	
							break;
						case 'W':
							v=Geopro.vekwert[2];	
							break;
						case 'X':
							v=Geopro.vekwert[3];	
							break;
						case 'Y':
							v=Geopro.vekwert[4];	
							break;
						case 'Z':
							v=Geopro.vekwert[5];	
							break;
						default:
							korrekt=38; 
						}
					dim=v.dim;
					stapelWert(stapel, dim, r, v, m);
					}
				else if (variable(e)) {
					// Variablen
					dim=1;
					switch (e) {
						case 'a':
							r=aWert;
							break;
						case 'b':
							r=bWert;
							break;
						case 'c':
							r=cWert;
							break;
						case 'd':
							r=dWert;
							break;
						case '\u2020':
							r=tWert;
							break;
						case 'e':
							r=Math.E;
							break;
						// '@' is the last scalar result, which the end of this method stores in
						// Geopro.lWert.
						case '@':
							r=Geopro.lWert;
							break;
						case '\u00ae':
							// Random integer from -10 to 10: 20·random() is rounded to 0 to 20,
							// then 10 is subtracted.
							r=Skalar.runde(20.0*Math.random())-10;
							break;
						case '\u03c0':
							r=Math.PI;
							break;
						default:							
							// f-z Zahlterme
							int nr=varNummer(e);
							if(nr>=0) {
								Zahlterm zt=new Zahlterm(nr);
								int typ=zt.typ;
								String term=zt.term;
								switch (typ) {
									case 0: 
										r=Geopro.zahlterm[nr].r;
										dim=1;
										if (Skalar.klein(r-Geopro.undef)) korrekt=17;
										break;
									case 4: 
										v=Vektor.vektorwert("["+term+"]");	
										dim=2;
										break;
									}		
								}			
						}
					stapelWert(stapel, dim, r, v, m);
					}
				else {
					korrekt=18;
					}
				}
			// Zahlen
			else {
				dim=1;
				// A number token is parsed through a one-component Vektor and its x value is
				// taken.
				r=new Vektor(dim, es).x;
				stapelWert(stapel, dim, r, v, m);
				}
			}
		 else {
		    korrekt=2;
		    }
		}
	  }
	catch (Exception ex) {
		korrekt=18;
		}	
	dim=0;
	// A well-formed postfix leaves exactly one value; anything else is error 1.
	if (stapel.size()!=1) korrekt=1;	
	if (korrekt==0) {
		Object res=stapel.elementAt(0);
		String sres=""+res.toString();
		dim=dimension(sres);
		switch (dim) {
			case 0:	rResultat=Geopro.undef;
						break;	
			// A scalar result is also kept in Geopro.lWert, so '@' in a later term refers to it.
			case 1:	rResultat=Skalar.bruchzahl(sres);	
						Geopro.lWert=rResultat;
						vResultat=new Vektor(1,sres);
						break;	
			case 2:	vResultat=new Vektor(dim,sres);
						break;	
			case 3:	vResultat=new Vektor(dim,sres);
						break;	
			case 4:	mResultat=new Matrix(dim,sres);
						break;	
			case 9:	mResultat=new Matrix(dim,sres);
						break;	
			}
		}
	return dim;
	}


	 /**
	  * Maps a variable letter to a number-term index: 'f' to 'z' give 0 to 20 ('x' gives 18), the
	  * listed Greek letters give 21 to 28, and anything else gives -1.
	  */
	 int varNummer(char c) {
		int nr=-1;
		if (c>='f' && c<='z')  nr=c-'f';		// Zahlterm-Nummer
		else switch(c) {
				case 0x03b1:
					nr=21;
				break;
				case 0x03b2:
					nr=22;
				break;
				case 0x03b3:
					nr=23;
				break;
				case 0x03b4:
					nr=24;
				break;
				case 0x03b5:
					nr=25;
				break;
				case 0x03c6:
					nr=26;
				break;
				case 0x03bc:
					nr=27;
				break;
				case 0x03c3:
					nr=28;
				break;
				}	
			return nr;
		}
	}
