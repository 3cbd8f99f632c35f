/**
 * A point or direction of space with coordinates x, y, z. Every static method returns a new object,
 * so a result never shares its coordinates with an argument. Angles are in radians.
 */
class Vektor3D
{
 double x,y,z;

// ------------------------------------------------------------

 Vektor3D() // Nullvektor
 {
  x=0;
  y=0;
  z=0;
 }

 Vektor3D(double xx,double yy,double zz) // definierter Konstruktor
 {
  x=xx;
  y=yy;
  z=zz;
 }

 Vektor3D(Vektor3D P) // Kopie
 {
  x=P.x;
  y=P.y;
  z=P.z;
 }

// ------------------------------------------------------------

 static Vektor3D und(Vektor3D U,Vektor3D V)
 {
  return new Vektor3D(U.x+V.x,U.y+V.y,U.z+V.z);
 }

 static Vektor3D weg(Vektor3D U,Vektor3D V)
 {
  return new Vektor3D(U.x-V.x,U.y-V.y,U.z-V.z);
 }

 static Vektor3D mal(double t,Vektor3D V)
 {
  return new Vektor3D(t*V.x,t*V.y,t*V.z);
 }

 static double skap(Vektor3D U,Vektor3D V) // Skalarprodukt
 {
  return U.x*V.x+U.y*V.y+U.z*V.z;
 }

 static Vektor3D vekp(Vektor3D U,Vektor3D V) // Vektorprodukt
 {
  return new Vektor3D(U.y*V.z-U.z*V.y,U.z*V.x-U.x*V.z,U.x*V.y-U.y*V.x);
 }

 static double spat(Vektor3D U,Vektor3D V,Vektor3D W) // Spatprodukt (UxV)*W
 {
  return skap(vekp(U,V),W);
 }

 static double norm(Vektor3D V)
 {
  return Math.sqrt(V.x*V.x+V.y*V.y+V.z*V.z);
 }

 static Vektor3D eins(Vektor3D V)
 {
  double r;

  r=norm(V);
  // A zero vector gives a norm of 0 and thus NaN components.
  return new Vektor3D(V.x/r,V.y/r,V.z/r);
 }

 static boolean nullv(Vektor3D V) // Nullvektor?
 {
  // Uses the tolerance of Skalar.klein, so a nearly zero vector counts as zero.
  return Skalar.klein(norm(V));
 }

 static Vektor3D mitte(Vektor3D U,Vektor3D V)
 {
  // Midpoint of U and V.
  return new Vektor3D(0.5*(U.x+V.x),0.5*(U.y+V.y),0.5*(U.z+V.z));
 }

 static Vektor3D schwer(Vektor3D A,Vektor3D B,Vektor3D C) // Schwerpunkt
 {
  return new Vektor3D((A.x+B.x+C.x)/3,(A.y+B.y+C.y)/3,(A.z+B.z+C.z)/3);
 }

 static boolean kollinear(Vektor3D U,Vektor3D V)
 {
  return nullv(vekp(U,V));
 }

 static boolean orthogonal(Vektor3D U,Vektor3D V)
 {
  return Skalar.klein(skap(U,V));
 }

 static boolean ungleich(Vektor3D U,Vektor3D V)
 {
  return !nullv(weg(U,V));
 }

 static double dist(Vektor3D U,Vektor3D V) // Abstand
 {
  return norm(weg(U,V));
 }

 static double wink(Vektor3D U,Vektor3D V) // Winkel ohne Vorzeichen, 0..pi
 {
  // atan2 of |UxV| and U*V stays exact near 0 and pi, where acos of the cosine would not.
  return Math.atan2(norm(vekp(U,V)),skap(U,V));
 }

 static double wink(Vektor3D A,Vektor3D B,Vektor3D C) // Winkel bei B
 {
  return wink(weg(A,B),weg(C,B));
 }

 /**
  * A B equal to C gives a division by zero, so infinity or NaN.
  */
 static double quot(Vektor3D A,Vektor3D B,Vektor3D C) // Seitenverhaeltnis bei B
 {
  // |BA|/|BC|; with A and C swapped it gives the reciprocal.
  return dist(A,B)/dist(C,B);
 }

 /**
  * Direction for display: an axis direction becomes the unit axis, whole components are divided by
  * their gcd, anything else becomes a unit vector. As in Anageo.Vektor.kurz the sign is turned so
  * that x is not negative, e.g. (-4,2,6) gives (2,-1,-3).
  */
 static Vektor3D kurz(Vektor3D V)
 {
  Vektor3D W;
  long a,b,c,g;

  // Tested before any sign handling, so (0,0,-3) and even the zero vector give (0,0,1).
  if(Skalar.klein(V.x)&&Skalar.klein(V.y))
   W=new Vektor3D(0,0,1);
  else
  if(Skalar.klein(V.x)&&Skalar.klein(V.z))
   W=new Vektor3D(0,1,0);
  else
  if(Skalar.klein(V.y)&&Skalar.klein(V.z))
   W=new Vektor3D(1,0,0);
  else
  if(Skalar.ganz(V.x)&&Skalar.ganz(V.y)&&Skalar.ganz(V.z))
  {
   a=Skalar.Runde(V.x);
   b=Skalar.Runde(V.y);
   c=Skalar.Runde(V.z);
   g=Math.abs(Skalar.ggt3(a,b,c));
   // Example (-4,2,6): g=2 gives (-2,1,3), which the sign rule turns into (2,-1,-3).
   W=new Vektor3D(a/g,b/g,c/g);
  }
  else
   W=eins(V);
  // Vorzeichen
  if(W.x<0)
   W=mal(-1,W);
  // Only x decides the sign, so a vector with x of 0 keeps its signs, e.g. (0,-1,-1) stays.
  return W;
 }

 /**
  * Rytz construction in screen pixels: M is the centre, P and Q end two conjugate half-diameters.
  * Returns the semi-axes a, b in x, y and in z the angle w by which the ellipse, drawn axis-parallel
  * about M, is turned with g.rotate(w,M.x,M.y). Example: M=(0,0), P=(1,0), Q=(0,2) give a=2, b=1,
  * w=pi/2.
  */
 static Vektor3D rytz(Vektor2D M,Vektor2D P,Vektor2D Q)
 {
  double px=P.x-M.x,py=P.y-M.y;
  double qx=Q.x-M.x,qy=Q.y-M.y;
  // The ellipse is M+p*cos(t)+q*sin(t); the axes are the eigenvectors of S = p p^T + q q^T,
  // the squared semi-axes its eigenvalues. This gives the axes of the Rytz construction without
  // its special cases (axes already given, circle).
  double sxx=px*px+qx*qx;
  double syy=py*py+qy*qy;
  double sxy=px*py+qx*qy;
  double m=0.5*(sxx+syy);
  double d=Math.sqrt(0.25*(sxx-syy)*(sxx-syy)+sxy*sxy);
  // a is the larger semi-axis. Taking b from the area avoids the square root of m-d, which can
  // fall slightly below zero near a circle. p and q both zero give a of 0 and b of NaN.
  double a=Math.sqrt(m+d);
  // a*b is the area factor |det(p,q)|.
  double b=Math.abs(px*qy-py*qx)/a;
  // For a circle sxy is 0 and sxx equals syy, and atan2(0,0) gives w of 0.
  double w=0.5*Math.atan2(2*sxy,sxx-syy);
  return new Vektor3D(a,b,w);
 }
}
