/**
 * Holds two screen points p and q, e.g. the two ends of a line clipped to the drawing area.
 */
class Vektor2d2d
{
 Vektor2D p,q;

// ------------------------------------------------------------

 Vektor2d2d(Vektor2D pp,Vektor2D qq) // definierter Konstruktor
 {
  // p and q are the passed objects themselves, not copies.
  p=pp;
  q=qq;
 }
}
