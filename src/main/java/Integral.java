/*
 * Builds an antiderivative of a function term using postfix token rules. integral() parses the
 * text with Funktion and converts it to postfix. It pushes the tokens so the last one is on top.
 * intf() then pops from the top and recurses into operands, writing a postfix result that
 * upnInAlgebraisch turns back into ordinary notation. The status field korrekt is 0 on success and
 * is set to an error code otherwise.
 */
import java.util.Stack;

class Integral extends Ableitung {

    // Stammfunktion

    static Integral integral(String s) {
        // On any parse error or exception, korrekt is non-zero and the returned object has no new
        // term.
        Integral integral = new Integral();
        try {
            Funktion f = new Funktion(s);  // Aufruf des Konstruktors
            if (f.korrekt == 0) {
                String psfix = f.umwandeln();
                if (f.korrekt == 0) {
                    korrekt = 0;
                    String[] st = psfix.split(" ");
                    // Pushing in order leaves the final postfix token, the outermost operator, on
                    // top for intf.
                    Stack stack = new Stack();
                    for (int i = 0; i < st.length; i++) {
                        String t = st[i];
                        stack.push(t);
                    }
                    integral.term = upnInAlgebraisch(integral.intf(stack)).trim();
                    return integral;
                } else {
                    korrekt = f.korrekt;
                }
            } else {
                korrekt = 1;
            }
        } catch (Exception ex) {
            korrekt = 1;
        }
        return integral;
    }

    /**
     * Integrates the negated operand and negates the result, since ∫−f = −∫f.
     */
    String negation(Stack st) {
        String ss = "";
        String s = intf(st).trim();
        ss = s + " N ";
        return ss;
    }

    /**
     * For a constant c the result is c·x: "3" gives "3 x * ", and "1" gives just "x ".
     */
    String konstante(String s) {
        String ss = "";
        if (s.equals("0")) {
            ss = "1 ";
        } else if (s.equals("1")) {
            ss = "x ";
        } else if (s.equals("1 N")) {
            ss = "x N ";
        } else {
            ss = s + " x * ";
        }
        return ss;
    }

    String eulerzahl(String s) {
        String ss = "";
        ss = s + " x * ";
        return ss;
    }

    /**
     * Consumes tokens from the top of the given stack and returns the postfix antiderivative of
     * the subterm they form. The first character of the token selects the rule.
     */
    String intf(Stack stack) {
        if (stack.empty()) {
            return "?";
        }
        korrekt = 0;
        Stack st = stack;
        int l = st.size();
        String s = (String) st.elementAt(l - 1);
        char e = s.charAt(0);
        st.pop();
        if (variable(e)) {
            // A variable token v gives ½·v², written as "1 2 / v 2 ^ * ".
            return "1 2 / " + e + " 2 ^ * ";
        } else if (ziffer(e)) {
            return konstante(s);
        } else if (opsZeichen(e)) {
            if (vorzeichen(e)) {
                String ss = "Vorzeichen";
                switch (e) {
                    case 'N':
                        ss = negation(st);
                        break;
                    case 'P':
                        ss = intf(st);
                        break;
                }
                return ss;
            } else if (funktion(e) && term(st).equals("x")) {
                String ss = "Funktion";
                switch (e) {
                    case 'C':
                        // The integral of cos is sin, of sin is -cos, and of tan is -ln(cos). These
                        // rules hold for the argument x only; any other argument has no rule here.
                        ss = term(st) + " S ";
                        break;
                    case 'S':
                        ss = term(st) + " C N ";
                        break;
                    case 'T':
                        ss = term(st) + " C L N ";
                        break;
                    case 'L':
                        // ln x integrates to x·(ln x − 1).
                        ss = term(st) + " " + term(st) + " L 1 – * ";
                        break;
                    case 'E':
                        ss = term(st) + " E ";
                        break;
                    case 'R':
                        // √x integrates to ⅔·(√x)³.
                        ss = "2/3 " + term(st) + " R 3 ^ * ";
                        break;
                }
                return ss;
            } else if (operation(e)) {
                String ss = "Operation";
                Stack[] tt = new Stack[2];
                // Splits the remaining stack into the two operands; integration is linear over +
                // and –, a constant factor or divisor stays, and x^n gives 1/(n+1)·x^(n+1). Each
                // operator is appended as a token of its own, so an operand without a rule cannot
                // hide it.
                tt = teilStack(st); // TEILEN
                switch (e) {
                    case '+':
                        ss = intf(tt[0]) + intf(tt[1]).trim() + " + ";
                        ut(ss);
                        break;
                    case '-':
                    case '–':
                        ss = intf(tt[0]) + intf(tt[1]).trim() + " – ";
                        break;
                    case '*':
                    case '·':
                        // A product is integrated only when one factor is a plain number, which
                        // stays in front; otherwise the placeholder text is returned.
                        if (term(tt[0]).matches("[0-9.]+")) ss = term(tt[0]) + " " + intf(tt[1]).trim() + " * ";
                        else if (term(tt[1]).matches("[0-9.]+")) ss = term(tt[1]) + " " + intf(tt[0]).trim() + " * ";
                        break;
                    case '/':
                    case '÷':
                        // The divisor must be a number with a non-zero digit, so "2" gives factor
                        // 1/2 while "0" does not match.
                        if (term(tt[1]).matches("[0-9.]*[1-9][0-9.]*")) ss = "1/" + term(tt[1]) + " " + intf(tt[0]).trim() + " * ";
                        break;
                    case '^':
                        // x^3 gives n = 4 and "1/4 x 4 ^ * "; only a whole-number exponent on x
                        // itself matches.
                        if (term(tt[0]).equals("x") && term(tt[1]).matches("[0-9]+")) {
                            int n = Integer.parseInt(term(tt[1])) + 1;
                            ss = "1/" + n + " x " + n + " ^ * ";
                        }
                        break;
                }
                return ss;
            } else if (operator(e)) {
                return intf(st);
            } else {
                return "Keine Operation";
            }
        }
        return "Kein erlaubtes Zeichen";
    }
}
