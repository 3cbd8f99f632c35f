/**
 * Holds a number term as text plus a type code; the two-argument constructor parses the text into
 * r, b, d, c or v for types 0 to 4, and wert reformats only type 1.
 */
class Zahlterm
{
 int typ=-1;
 String term="?";
 double r=0;
 Bruch b=new Bruch();
 Dezimal d=new Dezimal();
 Complex c=new Complex();
 Vektor v=new Vektor();
 
// -------------------------------

 Zahlterm() // undefinierter Konstruktor
 {
  typ=-1;
  term="";
 }

 String wert(int typ,String term)
 {
  String aus=term;
  
  switch(typ)
  {
   case 0:aus=term;break;
   case 1:b=Bruch.bruch(term);
          aus=Bruch.aus(b,0,true);
          break;
   case 4:aus=term;break;
  }
  return aus;
 }
 
 Zahlterm(int typ,String term) // definierter Konstruktor
 {
  this.typ=typ;
  this.term=term;
  switch(typ)
  {
   case 0:r=Skalar.termwert(term);break;
   case 1:b=Bruch.bruch(term);break;
   case 2:d=Dezimal.dezimal(term);break;
   case 3:c=Complex.komplex(term);break;
   case 4:v=Vektor.vektorwert("["+term+"]");break;
  }
 }

 /**
  * Copies only typ and term from Geopro.zahlterm[nr]; the parsed fields keep their defaults.
  */
 Zahlterm(int nr)
 {
  this.typ=Geopro.zahlterm[nr].typ;
  this.term=Geopro.zahlterm[nr].term;
 }


} // Ende der Klasse Zahlterm
