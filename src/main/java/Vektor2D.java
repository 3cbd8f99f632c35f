/**
 * Keeps a 2D point or direction as doubles x, y plus integer copies X, Y fixed by Skalar.runde at
 * construction; each static helper builds a new Vektor2D, so its integer copies match its doubles.
 */
class Vektor2D
{
 int X,Y;
 double x,y;

// ------------------------------------------------------------
 
 Vektor2D() // undefinierter Konstruktor
 {
  x=0;
  y=0;
  X=0;
  Y=0;
 }

 Vektor2D(double xx,double yy) // definierter Konstruktor
 {
  x=xx;
  y=yy;
  X=Skalar.runde(xx);
  Y=Skalar.runde(yy);
 }

// ------------------------------------------------------------

 static double norm(Vektor2D V)
 {
  return Math.sqrt(V.x*V.x+V.y*V.y);
 }
 
 static Vektor2D eins(Vektor2D V)
 {
  double r;

  // A zero-length V makes r 0, so both quotients become NaN under double division.
  r=norm(V);
  return new Vektor2D(V.x/r,V.y/r);
 }

 static Vektor2D und(Vektor2D U,Vektor2D V)
 {
  return new Vektor2D(U.x+V.x,U.y+V.y);
 }    

 static Vektor2D weg(Vektor2D U, Vektor2D V)
 {
  return new Vektor2D(U.x-V.x,U.y-V.y);
 }    

 static Vektor2D mal(double t,Vektor2D V)
 {
  return new Vektor2D(t*V.x,t*V.y);
 }    

 static Vektor2D mitte(Vektor2D U,Vektor2D V)
 {
  return new Vektor2D(0.5*(U.x+V.x),0.5*(U.y+V.y));
 }        
}
