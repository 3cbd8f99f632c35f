import java.util.StringTokenizer;

/**
 * A 2x2 or 3x3 matrix of the calculator, held as the rows u, v, w. dim is 4 for 2x2 (w stays 0)
 * and 9 for 3x3. Between evaluation steps a matrix travels as text "[a,b;c,d]": the rows are split
 * at trenner, the entries within a row at Vektor.trenner.
 */
class Matrix
{
 /**
  * Must differ from Vektor.trenner, because Matrix(dim,String) splits the rows first and the
  * entries of each row afterwards.
  */
 static String trenner=";";

 int dim=4;
 Vektor u,v,w;

// ------------------------------------------------------------

 Matrix() // undefinierter Konstruktor
 {
  // dim 0 marks an undefined matrix; bruchKlaus prints Geopro.falsch for it.
  dim=0;
  u=new Vektor();
  v=new Vektor();
  w=new Vektor();
 }

 Matrix(int dim,Vektor u,Vektor v,Vektor w) // Matrix aus drei Zeilen
 {
  this.dim=dim;
  this.u=u;
  this.v=v;
  this.w=w;
 }

 Matrix(int dim,String s)
 {
  StringTokenizer st1;
  StringTokenizer st;
  String s1;
  // dim 9 gives three entries per row; every other dim is read as 2x2.
  int n=(dim==9)?3:2;  // Eintraege je Zeile

  this.dim=dim;
  u=new Vektor(n);
  v=new Vektor(n);
  w=new Vektor(n);
  // "[1,2;3,4]" is read as the rows "1,2" and "3,4"; each row is read like a Vektor, so its
  // entries may be terms.
  st1=new StringTokenizer(s,"[]");
  // An empty or bracket-only string leaves the rows built above. A body with too few rows makes
  // nextToken throw NoSuchElementException.
  if(st1.hasMoreTokens())
  {
   s1=st1.nextToken();
   st=new StringTokenizer(s1,trenner);
   // A dim other than 4 or 9 keeps the rows built above, while this.dim still holds the given
   // value.
   switch(dim)
   {
    case 4:u=new Vektor(2,st.nextToken());v=new Vektor(2,st.nextToken());break;
    case 9:u=new Vektor(3,st.nextToken());v=new Vektor(3,st.nextToken());w=new Vektor(3,st.nextToken());
           break;
   }
  }
 }

// ------------------------------------------------------------

 static Matrix neg(int dim,Matrix m)
 {
  int n=(dim==9)?3:2;

  return new Matrix(dim,Vektor.neg(n,m.u),Vektor.neg(n,m.v),Vektor.neg(n,m.w));
 }

 static Matrix add(int dim,Matrix m1,Matrix m2)
 {
  int n=(dim==9)?3:2;

  return new Matrix(dim,Vektor.add(n,m1.u,m2.u),Vektor.add(n,m1.v,m2.v),Vektor.add(n,m1.w,m2.w));
 }

 static Matrix sub(int dim,Matrix m1,Matrix m2)
 {
  int n=(dim==9)?3:2;

  return new Matrix(dim,Vektor.sub(n,m1.u,m2.u),Vektor.sub(n,m1.v,m2.v),Vektor.sub(n,m1.w,m2.w));
 }

 /**
  * Product m2*m1: the evaluator passes the right operand first, as it comes off the stack, so
  * [1,2;3,4]*[5,6;7,8] arrives as mul(4,[5,6;7,8],[1,2;3,4]) and gives [19,22;43,50].
  */
 static Matrix mul(int dim,Matrix m1,Matrix m2)
 {
  int n=(dim==9)?3:2;
  Matrix t=trans(dim,m1);

  // Entry ij is row i of m2 times column j of m1, i.e. times row j of the transpose.
  return new Matrix(dim,
                    new Vektor(n,Vektor.skap(m2.u,t.u),Vektor.skap(m2.u,t.v),Vektor.skap(m2.u,t.w)),
                    new Vektor(n,Vektor.skap(m2.v,t.u),Vektor.skap(m2.v,t.v),Vektor.skap(m2.v,t.w)),
                    new Vektor(n,Vektor.skap(m2.w,t.u),Vektor.skap(m2.w,t.v),Vektor.skap(m2.w,t.w)));
 }

 /**
  * Scales m by the first component of s, e.g. 2*[1,2;3,4] gives [2,4;6,8].
  */
 static Matrix mul1(int dim,Vektor s,Matrix m)
 {
  int n=(dim==9)?3:2;

  return new Matrix(dim,Vektor.mul1(n,s,m.u),Vektor.mul1(n,s,m.v),Vektor.mul1(n,s,m.w));
 }

 /**
  * Divides every entry of m by s.x; s.x of 0 yields infinity or NaN.
  */
 static Matrix div(int dim,Matrix m,Vektor s)
 {
  int n=(dim==9)?3:2;

  return new Matrix(dim,Vektor.div(n,m.u,s),Vektor.div(n,m.v,s),Vektor.div(n,m.w,s));
 }

 static Matrix trans(int dim,Matrix m) // Transponierte
 {
  int n=(dim==9)?3:2;

  return new Matrix(dim,new Vektor(n,m.u.x,m.v.x,m.w.x),new Vektor(n,m.u.y,m.v.y,m.w.y),
                    new Vektor(n,m.u.z,m.v.z,m.w.z));
 }

 static double det(int dim,Matrix m) // Determinante
 {
  // ad-bc, e.g. [1,2;3,4] gives 1*4-2*3 = -2.
  if(dim==4)
   return m.u.x*m.v.y-m.u.y*m.v.x;
  // The triple product of the three rows equals the 3x3 determinant.
  return Vektor.spat(m.u,m.v,m.w);
 }

 /**
  * Inverse matrix; the caller checks that det is not 0. Example: [1,2;3,4] gives [-2,1;1.5,-0.5].
  */
 static Matrix inv(int dim,Matrix m)
 {
  double d=det(dim,m);
  Vektor a,b,c;

  // The 2x2 inverse is [d,-b;-c,a]/det; the unused third row stays a new Vektor(2).
  if(dim==4)
   return new Matrix(dim,new Vektor(2,m.v.y/d,-m.u.y/d,0),new Vektor(2,-m.v.x/d,m.u.x/d,0),new Vektor(2));
  // The columns of the inverse are vxw, wxu, uxv divided by the determinant.
  a=Vektor.vekp(m.v,m.w);
  b=Vektor.vekp(m.w,m.u);
  c=Vektor.vekp(m.u,m.v);
  return new Matrix(dim,new Vektor(3,a.x/d,b.x/d,c.x/d),new Vektor(3,a.y/d,b.y/d,c.y/d),
                    new Vektor(3,a.z/d,b.z/d,c.z/d));
 }

 /**
  * Entry in row ij/10 and column ij%10, counted from 1; e.g. ij=21 is row 2, column 1. Any other
  * row or column returns Geopro.undef.
  */
 static double ind(int dim,Matrix m,int ij)
 {
  double r=Geopro.undef;

  switch(ij/10)
  {
   case 1: r=Vektor.ind(dim,m.u,ij%10);break;
   case 2: r=Vektor.ind(dim,m.v,ij%10);break;
   case 3: r=Vektor.ind(dim,m.w,ij%10);break;
  }
  return r;
 }

 /**
  * Power m^n for whole n.x >= -1: -1 gives the inverse, 0 the identity.
  */
 static Matrix hoch(int dim,Matrix m,Vektor n)
 {
  // Every negative k takes the inverse branch below, so an exponent below -1 also gives only the
  // inverse.
  int k=Skalar.runde(n.x);
  Matrix p;

  // A singular matrix has no inverse; the exception makes the evaluator report an error.
  if(k<0&&Skalar.klein(det(dim,m)))
   throw new ArithmeticException();
  if(k<0)
   return inv(dim,m);
  if(dim==4)
   p=new Matrix(dim,new Vektor(2,1,0,0),new Vektor(2,0,1,0),new Vektor(2));
  else
   p=new Matrix(dim,new Vektor(3,1,0,0),new Vektor(3,0,1,0),new Vektor(3,0,0,1));
  // mul(dim,m,p) is p*m; powers of m commute, so the order does not matter. Example: [1,1;0,1]
  // with k=3 gives [1,3;0,1] after three products.
  for(int i=0;i<k;i++)
   p=mul(dim,m,p);
  return p;
 }

// ------------------------------------------------------------

 /**
  * Like Vektor.bruchKlaus: with numerisch<0 and a common denominator j up to 10000 the matrix is
  * printed exactly, e.g. [1/2,1/3;0,1] gives 1/6·[3,2;0,6]; otherwise rounded to numerisch places
  * (Geopro.stellen if numerisch<0).
  */
 static String bruchKlaus(Matrix m,int numerisch)
 {
  String s="";
  int dim=m.dim;
  int n=(dim==9)?3:2;
  Vektor[] zeile={m.u,m.v,m.w};
  double[] a=new double[n*n];
  long[] z=new long[n*n];
  int i,k;
  int j=1;
  long g;
  boolean ganz;
  int numerischNeu;

  // dim 0 comes from the undefined constructor.
  if(dim!=4&&dim!=9)
   return Geopro.falsch;
  for(i=0;i<n;i++)
  {
   a[n*i]=zeile[i].x;
   a[n*i+1]=zeile[i].y;
   if(n==3)
    a[n*i+2]=zeile[i].z;
  }
  // Searches the smallest common denominator j up to 10000 so that all entries become whole.
  do
  {
   ganz=true;
   for(k=0;k<n*n;k++)
    if(!Skalar.ganz(j*a[k]))
     ganz=false;
   if(!ganz)
    j++;
  }
  while(!ganz&&j<10001);
  // j is 10001 when no denominator up to 10000 fits, and then the decimal branch prints.
  if(j<10001&&numerisch<0)
  {
   Skalar.exakt=true;
   for(k=0;k<n*n;k++)
    z[k]=Skalar.Runde(j*a[k]);
   g=1;
   if(j>1)
   {
    // gcd of the nonzero numerators, as Skalar.ggt3 skips zeros
    g=0;
    for(k=0;k<n*n;k++)
     if(z[k]!=0)
      g=Skalar.ggt(g,z[k]);
    // The sign stays in the numerators, so the factor g/j is printed without one. Example:
    // [2/3,4/3;0,2] has j=3, numerators 2,4,0,6 and g=2, and prints 2/3·[1,2;0,3].
    g=Math.abs(g);
    for(k=0;k<n*n;k++)
     z[k]=z[k]/g;
   }
   for(i=0;i<n;i++)
   {
    if(i>0)
     s=s+trenner;
    s=s+z[n*i]+Vektor.trenner+z[n*i+1];
    if(n==3)
     s=s+Vektor.trenner+z[n*i+2];
   }
   // A factor of 1 is omitted.
   if(j==1)
    s="["+s+"]";
   else
    s=g+"/"+j+Multinom.pkt+"["+s+"]";
  }
  else
  {
   // Exact printing was asked for but found no denominator, so it falls back to Geopro.stellen
   // places.
   numerischNeu=numerisch;
   if(numerisch<0)
    numerischNeu=Geopro.stellen;
   s="["+zeile[0].aus(n,numerischNeu)+trenner+zeile[1].aus(n,numerischNeu);
   if(n==3)
    s=s+trenner+zeile[2].aus(n,numerischNeu);
   s=s+"]";
  }
  return s;
 }

 String klaus(int dim,int st)
 {
  int n=(dim==9)?3:2;

  // Rows are printed as in Vektor.aus, so the text parses again with Matrix(dim,String).
  if(dim==4)
   return "["+u.aus(n,st)+trenner+v.aus(n,st)+"]";
  return "["+u.aus(n,st)+trenner+v.aus(n,st)+trenner+w.aus(n,st)+"]";
 }

 static Matrix modularisieren(Matrix m)
 {
  // Works on the passed matrix itself, as Vektor.modularisieren does.
  Vektor.modularisieren(m.u);
  Vektor.modularisieren(m.v);
  Vektor.modularisieren(m.w);
  return m;
 }
}
