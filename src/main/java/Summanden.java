/*
 * Looks up one coefficient of an Uninom by exponent. It scans the parallel koef and expo lists and
 * returns a fresh Bruch when no term has that exponent.
 */
import java.util.Stack;

class Summanden extends Bruchterm
{
    long faktorZaehler=1,faktorNenner=1;
    Stack <Bruchterm> Bruchterms = new Stack <Bruchterm>();
    Stack <Integer> expos = new Stack <Integer>();
    
    Bruch koeff(Uninom uninom, int index)
    {
        // Koeffizient von x<sup>index</sup> bestimmen
        Bruch ergebnis = new Bruch();
        long werte[] = new long[3];
        int stufe = grad(uninom);
        for(int i = 0;i<Math.min(stufe,werte.length);i++)
            werte[i]=0;
        int anzahl = uninom.koef.size();
        int expo=0;
        for (int j = 0;j<anzahl;j++)
        {
            expo=uninom.expo.elementAt(j);
            // Every term is checked with no early exit, so if an exponent occurs twice the later
            // coefficient wins.
            if (index==expo)
                ergebnis=uninom.koef.elementAt(j);
        }
        return ergebnis; 
    }    
}
