/*
 * Symbolically differentiates a function term and returns the result as infix text. ableitung
 * first offers the input to Bruchterm and keeps its output when Bruchterm reports korrekt 0.
 * Otherwise Funktion parses the input into space-separated postfix, which is pushed token by token
 * onto a stack. diff pops the top token, applies that token's rule and recurses on operand stacks
 * cut off by teilStack, building the derivative again as postfix while folding away zeros, ones
 * and number-only pieces. upnInAlgebraisch turns that postfix back into infix, adding parentheses
 * by operator level. Errors go through the shared static korrekt code.
 */
import java.util.Stack;

class Ableitung extends Uninom{
  static void ut(String s){
    System.out.println(s);
  }
  static void put(String s){
    System.out.println(s);
  }
  /**
   * Holds the finished infix derivative; it stays empty when ableitung fails.
   */
  String term="";

  /**
   * Only one outer pair is stripped, and only when the first and last characters are parentheses
   * that match each other.
   * The input must be non-empty.
   */
  static String klammerweg(String term){
    String res=term;
    int l=res.length();
    if (res.charAt(0)=='(' && res.charAt(l-1)==')' && aussenpaar(res)) res=res.substring(1,l-1);
    return res;
  }

  /**
   * Checks that the opening parenthesis at index 0 closes only at the last character, because the
   * depth must stay above zero for every character before it. Example: "(a)+(b)" reaches depth 0
   * at index 2 and gives false, so klammerweg leaves it whole; "((a))" gives true.
   */
  private static boolean aussenpaar(String s){
    int t=0;
    for(int i=0;i<s.length()-1;i++){
      if(s.charAt(i)=='(') t++;
      else if(s.charAt(i)==')') t--;
      if(t==0) return false;
    }
    return true;
  }

  /**
   * Puts s in parentheses when, outside its own parentheses, it holds an operator of level art or
   * lower (see termArt), or, as a base or exponent (art 5), starts with a sign.
   */
  private static String geklammert(String s,int art){
    String t="";
    int k=0;
    // t keeps only depth-0 characters, so operators inside inner parentheses do not count.
    // Example: "(x+1)" leaves t empty and ranks 11, so it stays as is, while "x+1" ranks 1 and
    // becomes "(x+1)".
    for(char c:s.toCharArray()){
      if(c=='(') k++;
      else if(c==')') k--;
      else if(k==0) t=t+c;
    }
    if(termArt(t)<=art||art==5&&t.startsWith("-")) return "("+s+")";
    return s;
  }

  static boolean nul(String s){
    return s.equals("0");
  }


  /**
   * Tests the first letter of the lowercase names that upnInAlgebraisch writes for function calls.
   */
  static boolean Funktion(char c){
    return  (c=='s'||c=='c'||c=='t'||c=='a'||c=='e'||c=='l');
  }
   static boolean variable(char c){
    if (c=='x') return true;
    else return false;
  }
   static boolean trans(char c){
    return (c=='e'||c=='π');
  }
  /**
   * Any lowercase letter except x counts as a constant parameter, so diff gives it derivative 0.
   */
  static boolean parameter(char c){
    return (c>='a' && c<='z' && c!='x');
  }
  /**
   * Rebuilds infix from postfix with a stack of infix strings. Operands are pushed as they are, N
   * and P add a sign, uppercase function codes become name(argument), and binary operators pop
   * their right operand, then their left, and combine them via und, weg, mal, dur or pot.
   */
  static String upnInAlgebraisch(String postfix){
    put("Postfix: "+postfix);
    String ss="?";
    Stack<String> infix=new Stack<String>();
    Stack<String> psfix=new Stack<String>();
    String[] st=postfix.split(" ");
    for(int i=0;i<st.length;i++){
      String t=st[i];
      psfix.push(t);
    }
    String s="";
    char ch;
    // psfix is only read by index from the bottom, so tokens are handled in postfix order.
    for (int i=0;i<psfix.size();i++){
      s=psfix.elementAt(i);
      ch=s.charAt(0);
      // Numbers, parameters, e and π are pushed unchanged by the final else; x enters this branch
      // because parameter excludes it.
      if (!ziffer(ch)&&!parameter(ch)&&!trans(ch)){
        if (variable(ch)) infix.push(ch+"");
        else if(vorzeichen(ch)) {
          String vorz="";
          switch(ch){
            case'N':vorz="-" ;break;
            case'P':vorz="";break;
          }
          String op=infix.pop();
          // Zero stays "0", while numbers, x, fully wrapped terms and function calls without + or
          // – take the sign directly. Anything else is wrapped, e.g. N on "x+1" gives "-(x+1)".
          if(nul(op)) infix.push("0");
          else if(zahl(op)||op.equals("x")) infix.push(vorz+op);
          else{
            if(Funktion(op.charAt(0))&&termArt(op)>2) infix.push(vorz+op);
            else if(op.charAt(0)=='('&&aussenpaar(op)) infix.push(vorz+op);
            else infix.push(vorz+"("+op+")");
          }
        }
        else if(funktion(ch)){
          String f="";
          switch(ch){
            case'R':f="sqr";break;
            case'S':f="sin";break;
            case'C':f="cos";break;
            case'T':f="tan";break;
            case'E':f="exp";break;
            case'L':f="ln";break;
            case'Ê':f="asn";break;
            case'Ô':f="acn";break;
            case'Û':f="atn";break;
            case'M':f="lg";break;
          }
          // Removing the outer pair avoids doubled parentheses: argument "(x+1)" yields "sin(x+1)"
          // rather than "sin((x+1))".
          String op=klammerweg(infix.pop());
          infix.push(f+"("+op+")");
        }
        else if(operation(ch)){
          // The first pop is the right operand, hence op2 comes first below; each operand is
          // rewritten by Bruchterm when it parses there.
          String op1=klammerweg(polyAbleitung(infix.pop()));
          String op2=klammerweg(polyAbleitung(infix.pop()));
          korrekt=0;
          if(ch=='+') infix.push(und(op2,op1));
          else if(ch=='-'||ch=='–') infix.push(weg(op2,op1));
          else if(ch=='*'||ch=='·') infix.push(mal(op2,op1));
          else if(ch=='/') infix.push(dur(op2,op1));
          else if(ch=='^') infix.push(pot(op2,op1));
        }
      }else infix.push(s);
    }

    ss=infix.pop();
    put(ss);
    // Multiplication is shown as ·, and sign pairs are folded: "x + -3" becomes "x – 3" and "x –
    // -3" becomes "x + 3".
    ss=ss.replace("*","·");
    ss=ss.replace("+ -","– ");
    ss=ss.replace("+-","–");
    ss=ss.replace("– -","+ ");
    ss=ss.replace("–-","+");

    return ss;
  }

  /**
   * Ranks a string by the first operator found in a fixed order, wherever it occurs: + gives 1,
   * the en dash 2, * or · 3, / 4, ^ 5, then 10 if x occurs and 11 otherwise. A lower rank means a
   * looser operator; an ASCII hyphen is not checked.
   */
  static int termArt(String s){
    int a=-1;
    if(s.contains("+")) a=1;
    else if(s.contains("–")) a=2;
    else if(s.contains("*")) a=3;
    else if(s.contains("·")) a=3;
    else if(s.contains("/")) a=4;
    else if(s.contains("^")) a=5;
    else if(s.contains("x")) a=10;
    else a=11;
    return a;

  }


  /**
   * Operands accepted by zahl are added and rounded to Geopro.stellen places; otherwise they are
   * joined as text with blk around the operator.
   */
  static String und(String op1,String op2){
    String r="";
    double a,b;
    if(zahl(op1)&&zahl(op2)){
      a=Skalar.zahl(op1);
      b=Skalar.zahl(op2);
      r=Skalar.runde(a+b,Geopro.stellen);
    }else r=op1+blk+"+"+blk+op2;
    return r;
  }

  static String weg(String op1,String op2){
    String r="";
    double a,b;
    if(zahl(op1)&&zahl(op2)){
      a=Skalar.zahl(op1);
      b=Skalar.zahl(op2);
      r=Skalar.runde(a-b,Geopro.stellen);
    }else{
      int a1=termArt(op1);
      int a2=termArt(op2);
      ut(op1+"  "+op2);
      ut(a1+"  "+a2);
      // A right operand holding + or – is wrapped in ka and kz, so "a – (b+c)" keeps its meaning.
      if(a2<=2) r=op1+blk+"–"+blk+ka+op2+kz;
      else r=op1+blk+"–"+blk+op2;
    }

    return r;
  }
  static String mal(String op1,String op2){
    String r="";
    double a,b;
    if(zahl(op1)&&zahl(op2)){
      a=Skalar.zahl(op1);
      b=Skalar.zahl(op2);
      r=Skalar.runde(a*b,Geopro.stellen);
    }else r=geklammert(op1,2)+"*"+geklammert(op2,2);
    return r;
  }
  static String dur(String op1,String op2){
    String r="";
    double a,b;
    if(zahl(op1)&&zahl(op2)){
      a=Skalar.zahl(op1);
      b=Skalar.zahl(op2);
      r=Skalar.runde(a/b,Geopro.stellen);
    }else r=geklammert(op1,2)+"/"+geklammert(op2,4);
    return r;
  }

  static String pot(String op1,String op2){
    String r="";
    double a,b;
    if(zahl(op1)&&zahl(op2)){
      a=Skalar.zahl(op1);
      b=Skalar.zahl(op2);
      r=Skalar.runde(Math.pow(a,b),Geopro.stellen);
    }else r=geklammert(op1,5)+"^"+geklammert(op2,5);
    return r;
  }

  /**
   * Returns Bruchterm's rendering of s when Bruchterm.korrekt is 0 after parsing, and s unchanged
   * otherwise.
   */
  static String polyAbleitung(String s){
    String ss="";
    Bruchterm a=Bruchterm.bruchpoly(s);
    if(Bruchterm.korrekt==0)ss=Bruchterm.aus(a,false,0);
    else ss=s;
    return ss;
  }

  static Ableitung ableitung(String s){
    Ableitung ableitung=new Ableitung();
    String ss=polyAbleitung(s);
    if(Bruchterm.korrekt==0) ableitung.term=ss;
    else{
      Funktion f;
      String abl="";
      try{
        f=new Funktion(s);
        if(f.korrekt==0){
          String psfix=f.umwandeln();
          if(f.korrekt==0){
            korrekt=0;
            // Pushing tokens in order leaves the last operator on top, where diff expects it.
            String[] st=psfix.split(" ");
            Stack<String> stack=new Stack<String>();
            for(int i=0;i<st.length;i++){
              String t=st[i];
              stack.push(t);
            }
            abl=ableitung.diff(stack);
            if(korrekt==0){
              ableitung.term=upnInAlgebraisch(abl).trim();
            }
          }else{
            korrekt=f.korrekt;
          }
        }else {
          korrekt=1;
        }

      }catch(Exception ex){
        // Any exception while parsing or differentiating sets code 1 and leaves term empty.
        korrekt=1;
      }

    }
    return ableitung;
  }

  /**
   * Both minus forms, both multiplication signs and both division signs count as binary operators.
   */
  static boolean operation(char c){
    return (c=='+'||c=='–'||c=='-'||c=='·'||c=='*'||c=='/'||c=='÷'||c=='^');
  }
  static boolean funktion(char c){
    return (c=='S'||c=='C'||c=='T'||c=='R'||c=='E'||c=='L'||c=='M'||c=='Ê'||c=='Ô'||c=='Û');
  }
  /**
   * ∆ and ¡ are handled by diff's trennStack branch.
   */
  static boolean operator(char c){
    return (c=='∆' || c=='¡');
  }

  static boolean opsZeichen(char c) {
    return (vorzeichen(c)||operation(c)||funktion(c)||operator(c));
  }
  /**
   * True when every character is a digit, lowercase parameter, e, π, space, dot, minus or slash.
   * This lets fractions, negatives and parameter names pass, and makes the empty string pass too.
   */
  static boolean zahl(String s){
    boolean ok=true;
    int i=0;
    char z;
    int l=s.length();
    while (ok && i<l) {
      z=s.charAt(i);
      if (ziffer(z)||parameter(z)||trans(z)||z==' '||z=='.'||z=='-'||z=='/') i++;
      else ok=false;
    }
    return ok;
  }


  static boolean euler(String s){
    return s.equals("e");
  }

  static boolean parameter(String s){
    boolean ok=false;
    if(s.length()==1 && s.charAt(0)=='n')ok=true;
    return ok;
  }

  /**
   * The trailing-space form matters because diff returns "1 " for x.
   */
  static boolean eins(String s){
    return (s.equals("1")||s.equals("1 "));
  }

  /**
   * The postfix form of minus one.
   */
  static boolean meins(String s){
    return s.equals("1 N");
  }

  /**
   * Joins tokens from bottom to top without popping, so the stack stays usable for a later diff.
   */
  String term(Stack<String>stack){
    String s="";
    for (int i=0;i<stack.size();i++){
      s=s+stack.elementAt(i)+" ";
    }
    return s.trim();
  }


  /**
   * Ranks a token by its first character: 1 additive, 2 multiplicative, 3 power, 4 one-argument
   * (function codes, P, N). Anything else, ÷ included, gets 0 like an operand.
   */
  int stufe(String ss){
    int s=0;
    char c=ss.charAt(0);
    switch (c) {
      case '+':
      case '-':
      case '–':
        s=1;
        break;
      case '*':
      case '·':
      case '/':
        s=2;
        break;
      case '÷':
        s=0;
        break;
      case '^':
        s=3;
        break;
      case 'S':
      case 'C':
      case 'T':
      case 'R':
      case 'E':
      case 'L':
      case 'P':
      case 'N':
      case 'Ê':
      case 'Ô':
      case 'Û':
      case 'M':
        s=4;
        break;
      default:
        s=0;
        break;
    }

    return s;
  }

  /**
   * Splits a binary operator's operand tokens into left and right stacks. Walking down from the
   * top, t marks where the right operand starts: each binary token needs two more tokens (t-=2),
   * each one-argument token one more (t--), and an operand none. The walk stops once j falls below
   * t. Example: [x,2,^,x,S] gives t=3, so left [x,2,^] and right [x,S].
   */
  Stack<String>[] teilStack(Stack<String>stack){
    int l=stack.size();
    int t=l-1;
    for(int j=l-1;j>=0 && j>=t;j--){
      switch (stufe(stack.elementAt(j))){
        case 1:
        case 2:
        case 3: t-=2;
                break;
        case 4: t--;
                break;
      }
    }
    Stack<String>st0=new Stack<String>();
    Stack<String>st1=new Stack<String>();
    for (int i=0;i<t;i++){
      st0.push(stack.elementAt(i));
    }
    for (int i=t;i<stack.size();i++){
      st1.push(stack.elementAt(i));
    }
    Stack[]st=new Stack[2];
    st[0]=st0;
    st[1]=st1;
    return st;
  }

  /**
   * Moves every ∆ token to the second stack and keeps the other tokens, in order, in the first.
   */
  Stack<String>[] trennStack(Stack<String>stack){
    int l=stack.size();
    Stack<String>st0=new Stack<String>();
    Stack<String>st1=new Stack<String>();
    for (int i=0;i<l;i++){
      if (stack.elementAt(i).equals("∆")){
        st1.push(stack.elementAt(i));
      }else{
        st0.push(stack.elementAt(i));
      }
    }
    Stack[]st=new Stack[2];
    st[0]=st0;
    st[1]=st1;
    return st;
  }


  /**
   * Splits on single spaces, so the last token ends up on top.
   */
  Stack<String>stringInStack(String s){
    String[]st=s.split(" ");
    Stack<String>stack=new Stack<String>();
    for(int i=0;i<st.length;i++){
      String t=st[i];
      stack.push(t);
    }
    return stack;
  }


 static String sum(String s1,String s2){
   double a=Skalar.zahl(s1);
   double b=Skalar.zahl(s2);
   return Skalar.runde(a+b,Geopro.stellen);
 }

  /**
   * Differentiates both operands (emptying both stacks), drops zero summands and adds pure
   * numbers.
   */
  String summe(Stack<String>st1,Stack<String>st2){
    String ss="";
    String s1=diff(st1).trim();
    String s2=diff(st2).trim();
    if (s1.equals("0")&&s2.equals("0")) ss="0";
    else if(s1.equals("0")) ss=s2;
    else if(s2.equals("0")) ss=s1;
    else if(zahl(s1)&&zahl(s2)) ss=sum(s1,s2);
    else{
      ss=s1+" "+s2+" + ";
    }
    return ss;
  }

  /**
   * A negative difference is written as its magnitude plus postfix N, e.g. dif("2","5") gives "3 N
   * ".
   */
  static String dif(String s1,String s2){
    double a=Skalar.zahl(s1);
    double b=Skalar.zahl(s2);
    if (a-b<0) return Skalar.runde(b-a,Geopro.stellen)+" N ";
    else return Skalar.runde(a-b,Geopro.stellen);
  }

  /**
   * Exponent minus one in the same form, e.g. "3" gives "2" and "0" gives "1 N ".
   */
  String mineins(String s){
    double a=Skalar.zahl(s);
    double b=1;
    if (a-b<0) return Skalar.runde(b-a,Geopro.stellen)+" N ";
    else return Skalar.runde(a-b,Geopro.stellen);
  }

  boolean negzahl(String s){
    boolean ok=false;
    if(zahl(s)){
      double a=Skalar.zahl(s);
      if(a<0)ok=true;
    }
    return ok;
  }
  String neg(String s){
    String ss=s;
    if(zahl(s)){
      double a=-Skalar.zahl(s);
      ss=Skalar.runde(a,Geopro.stellen);
    }
    return ss;
  }

  /**
   * A zero left derivative yields the negated right one, and a negative numeric right derivative
   * is added as its positive value.
   */
  String differenz(Stack<String>st1,Stack<String>st2){
    String ss="";
    String s1=diff(st1).trim();
    String s2=diff(st2).trim();
    if (s1.equals("0")&&s2.equals("0")) ss="0";
    else if(s1.equals("0")) ss=s2+" N ";
    else if(s2.equals("0")) ss=s1;
    else if(zahl(s1)&&zahl(s2)) ss=dif(s1,s2);
    else if(negzahl(s2)){
      ss=s1+" "+neg(s2)+" + ";
    }
    else{
      ss=s1+" "+s2+" – ";
    }
    return ss;
  }

  static String pro(String s1,String s2){
    double a=Skalar.zahl(s1);
    double b=Skalar.zahl(s2);
    return Skalar.runde(a*b,Geopro.stellen);
  }
  /**
   * s1 and s2 are the operand texts, read before diff empties the stacks. A constant factor c
   * gives c·g'; otherwise the product rule builds f·g' + g·f', dropping a product at 0 and
   * shortening it at 1.
   */
  String produkt(Stack<String>st1,Stack<String>st2){
    String ss="";
    String s1=term(st1).trim();
    String s2=term(st2).trim();
    if(nul(s1)||nul(s2)) ss="0";
    else if(zahl(s1)&&zahl(s2)) ss="0";
    else if(zahl(s1)){
      String s21=diff(st2).trim();
      ss=s1+" "+s21+" · ";
    }
    else if(zahl(s2)){
      String s11=diff(st1).trim();
      ss=s2+" "+s11+" · ";
    }
    else{
      String t1="",t2="",s11=diff(st1).trim(),s21=diff(st2).trim();
      if(nul(s1)||nul(s21)) t1="0";
      else if(eins(s1)) t1=s21;
      else if(eins(s21)) t1=s1;
      else if(zahl(s1)&&zahl(s21)) t1=pro(s1,s21);
      else t1=s1+" "+s21+" ·";
      if(nul(s2)||nul(s11)) t2="0";
      else if(eins(s2)) t2=s11;
      else if(eins(s11)) t2=s2;
      else if(zahl(s2)&&zahl(s11)) t2=pro(s2,s11);
      else t2=s2+" "+s11+" ·";
      if (nul(t1)&&nul(t2)) ss="0";
      else if(nul(t1)) ss=t2;
      else if(nul(t2)) ss=t1;
      else ss=t1+" "+t2+" + ";
    }
    return ss;
  }

  /**
   * A zero denominator sets korrekt 13, and a constant one gives f'/c. Otherwise the result is (t1
   * − t2)/g^2 with t1 = g·f' and t2 = f·g'; a zero t1 yields −t2/g^2.
   */
  String quotient(Stack<String>st1,Stack<String>st2){
    String ss="";
    String s1=term(st1).trim();
    String s2=term(st2).trim();
    if (nul(s2)) korrekt=13;
    else if(nul(s1)||(zahl(s1)&&zahl(s2))) ss="0";
    else if(zahl(s2)){
      String s11=diff(st1).trim();
      if(nul(s11)) ss="0";
      else ss=s11+" "+s2+" / ";
    }
    else{
      String t1="",t2="",s11=diff(st1).trim(),s21=diff(st2).trim();
      if(nul(s11)) t1="0";
      else if(eins(s2)) t1=s11;
      else if(eins(s11)) t1=s2;
      else t1=s2+" "+s11+" ·";
      if(nul(s1)||nul(s21)) t2="0";
      else if(eins(s1)) t2=s21;
      else if(eins(s21)) t2=s1;
      else t2=s1+" "+s21+" ·";
      if (nul(t1)&&nul(t2)) ss="0";
      else if(nul(t1)) ss=t2+" N "+s2+" 2 ^ / ";
      else if(nul(t2)) ss=t1+" "+s2+" 2 ^ / ";
      else ss=t1+" "+t2+" – "+s2+" 2 ^ / ";
    }
    return ss;
  }



  /**
   * s1 is the base, s2 the exponent; 0^0 sets korrekt 12. Example x^3: mineins gives "2", so ss is
   * "3 x 2 ^ · ", and the inner derivative "1" adds nothing. A parameter exponent n gives
   * f'·n·f^(n−1). A constant base a gives a^g·ln a·g', and base e gives exp(g)·g'. Otherwise the
   * result is f^g·(ln f·g)', the inner part coming from differentiating the postfix "f L g ·".
   */
  String potenz(Stack<String>st1,Stack<String>st2){
    String ss="";
    String s1=term(st1).trim();
    String s2=term(st2).trim();
    String as="";
    if(nul(s1)&&nul(s2)) korrekt=12;
    else if(nul(s2)||(zahl(s1)&&zahl(s2))) ss="0 ";
    else if(parameter(s2)){
      as=diff(st1).trim();
      ss=as+" "+s2+" · "+s1+" "+s2+" 1 – ^ · ";
    }
    else if(zahl(s2)){
      as=diff(st1).trim();
      if(nul(mineins(s2))) ss=as+" ";
      else if(eins(mineins(s2))) ss=s2+" "+s1+" · ";
      else ss=s2+" "+s1+" "+mineins(s2).trim()+" ^ · ";
      if(!eins(as)) ss=ss+as+" · ";
    }
    else if(zahl(s1)||euler(s1)){
      as=diff(st2).trim();
      if(euler(s1))  ss=s2+" E ";
      else ss=s1+" "+s2+" ^ "+s1+" L · ";

      if(!eins(as)) ss=ss+as+" · ";
    }
    else{
      Stack<String>st3=stringInStack(s1+" L "+s2+" ·");
      as=diff(st3).trim();
      if (eins(s2))  ss=s1+" ";
      else  ss=s1+" "+s2+" ^ ";
      if(!eins(as)) ss=ss+as+" · ";
    }
    return ss;
  }

  String negation(Stack<String>st){
    String ss="";
    String s=diff(st).trim();
    if(!s.equals("0")) ss=s+" N ";
    else ss="0";
    return ss;
  }



  /**
   * Pops tokens from the given stack in place and returns the derivative of the term it holds as
   * postfix, with the top token choosing the rule. An empty stack gives "?". Example: [x,S] gives
   * "x C ".
   */
  String diff(Stack<String>stack){
    if(stack.empty()) return "?";
    korrekt=0;
    Stack<String>st= stack;
    int l=st.size();
    String s=st.elementAt(l-1);
    char e=s.charAt(0);
    st.pop();
    // The trailing space matches what eins and the summing code expect.
    if (variable(e)) return "1 ";
    else if(ziffer(e)||parameter(e)||trans(e)) return "0 ";
    else if(opsZeichen(e)){
      if(vorzeichen(e)){
        String ss="Vorzeichen";
        switch (e){
          case 'P' :ss=diff(st);break;
          case 'N':ss=negation(st);break;
        }
        return ss;
      }
      else if(funktion(e)){
        String ss="Funktion";
        String as="";
        // term(st) reads the argument u before diff(st) below pops it. Each case builds the outer
        // derivative in postfix, e.g. R gives 1/(2·R(u)), L gives 1/u and M gives 1/(u·ln 10).
        switch(e){
          case 'S':ss=term(st)+" C ";break;
          case 'C':ss=term(st)+" S N ";break;
          case 'T':ss=term(st)+" T 2 ^ 1 + ";break;
          case 'R':ss="1 2 "+term(st)+" R · / ";break;
          case 'E':ss=term(st)+" E ";break;
          case 'L':ss="1 "+term(st)+" / ";break;
          case 'Ê':ss="1 1 "+term(st)+" 2 ^ - R / ";break;
          case 'Ô':ss="1 N 1 "+term(st)+" 2 ^ - R / ";break;
          case 'Û':ss="1 1 "+term(st)+" 2 ^ + / ";break;
          case 'M':ss="1 "+term(st)+" 10 L · / ";break;

        }
        // chain rule: multiply by the inner derivative
        as=diff(st).trim();
        // An inner derivative of 0 zeroes the result, and 1 leaves ss as it is through the empty
        // statement.
        if(as.equals("0")) ss="0";
        else if(as.equals("1 ")||as.equals("1")) ;
        else ss=as+" "+ss+ "· ";
        return ss;

      }
      else if(operation(e)){
        String ss="Operation";
        Stack[]tt=new Stack[2];
        tt=teilStack(st);
        switch(e){
          case '*':
          case '·':ss=produkt(tt[0],tt[1]);break;
          case '+':ss=summe(tt[0],tt[1]);break;
          case '-':
          case '–':ss=differenz(tt[0],tt[1]);break;
          case '/':
          case '÷':ss=quotient(tt[0],tt[1]);break;
          case '^':ss=potenz(tt[0],tt[1]);break;
        }
        return ss;
      }
      else if(operator(e)){
        String ss="";
        Stack[]tt=new Stack[2];
        // The ∆ tokens are set aside and only the remaining tokens are differentiated.
        tt=trennStack(st);
        ss=diff(tt[0]);
        return ss;
      }
      return "Keine Operation";
    }
    else return "Kein erlaubtes Zeichen";
  }
}
