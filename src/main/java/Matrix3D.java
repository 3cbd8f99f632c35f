/**
 * A 3x3 matrix of the affine maps x -> M*x+t. The columns are u, v, w, so u holds a11, a21, a31.
 * Every static method returns a new object.
 */
class Matrix3D
{
 Vektor3D u,v,w;

// ------------------------------------------------------------

 Matrix3D() // Nullmatrix
 {
  u=new Vektor3D();
  v=new Vektor3D();
  w=new Vektor3D();
 }

 Matrix3D(Vektor3D uu,Vektor3D vv,Vektor3D ww) // Matrix aus drei Spalten
 {
  u=uu;
  v=vv;
  w=ww;
 }

// ------------------------------------------------------------

 static boolean nul(double d)
 {
  return Skalar.klein(d);
 }

 static Matrix3D eins(double k) // k-fache Einheitsmatrix
 {
  return new Matrix3D(new Vektor3D(k,0,0),new Vektor3D(0,k,0),new Vektor3D(0,0,k));
 }

 static Vektor3D matVek(Matrix3D M,Vektor3D P) // M*P
 {
  return new Vektor3D(M.u.x*P.x+M.v.x*P.y+M.w.x*P.z,
                      M.u.y*P.x+M.v.y*P.y+M.w.y*P.z,
                      M.u.z*P.x+M.v.z*P.y+M.w.z*P.z);
 }

 static Vektor3D abbMatVek(Matrix3D M,Vektor3D T,Vektor3D P) // M*P+T
 {
  return Vektor3D.und(matVek(M,P),T);
 }

 static Matrix3D matMat(Matrix3D A,Matrix3D B) // A*B, erst B, dann A
 {
  // Column j of A*B is A times column j of B.
  return new Matrix3D(matVek(A,B.u),matVek(A,B.v),matVek(A,B.w));
 }

 static Matrix3D invers(Matrix3D M)
 {
  // The rows of the inverse are vxw, wxu, uxv divided by the determinant; a singular matrix gives
  // infinite or NaN entries.
  double d=Vektor3D.spat(M.u,M.v,M.w);
  Vektor3D a=Vektor3D.vekp(M.v,M.w);
  Vektor3D b=Vektor3D.vekp(M.w,M.u);
  Vektor3D c=Vektor3D.vekp(M.u,M.v);
  return new Matrix3D(new Vektor3D(a.x/d,b.x/d,c.x/d),
                      new Vektor3D(a.y/d,b.y/d,c.y/d),
                      new Vektor3D(a.z/d,b.z/d,c.z/d));
 }

 /**
  * Short name of the kind of map x -> M*x+T. The types that fix their kind keep their name; for
  * chains (707), inverses (708) and the affine maps (718, 719) the kind is read from M and T: in
  * the plane from the 2x2 part, in space (707, 708) from the whole matrix. Equal-length orthogonal
  * columns make a similarity.
  */
 static String typus(int typ,Matrix3D M,Vektor3D T)
 {
  String s="";

  switch(typ)
  {
   case 700: s="Verschiebung";break;
   case 701: s="Drehung";break;
   case 702: s="Punktspiegelung";break;
   case 703: s="Geradenspiegelung";break;
   case 704: s="Gleitspiegelung";break;
   case 705: s="Zentrische Streckung";break;
   case 706: s="Ebenenspiegelung";break;
   case 709: s="Scherung";break;
   case 710: s="Parallelstreckung";break;
   default:
   // In space only chains and inverses are read from the whole matrix. Every other type, also 718
   // and 719 in space, goes to the 2x2 part below.
   if(Geopro.dimension==3&&(typ==707||typ==708))
   {
    // Raum
    Vektor3D U=M.u,V=M.v,W=M.w;
    double d=Vektor3D.spat(U,V,W);               // Determinante
    // For a rotation the trace is 1+2cos(angle); for a rotatory reflection it is -1+2cos(angle).
    // The tests sp+1 and sp-1 below rely on this.
    double sp=U.x+V.y+W.z;                       // Spur
    double k=Vektor3D.norm(U);
    // Nonzero equal-length, pairwise orthogonal columns mean M is k times an orthogonal matrix.
    // This excludes the zero matrix.
    if(!nul(k)&&nul(Vektor3D.norm(V)-k)&&nul(Vektor3D.norm(W)-k)
       &&nul(Vektor3D.skap(U,V))&&nul(Vektor3D.skap(V,W))&&nul(Vektor3D.skap(W,U)))
    {
     // Aehnlichkeit
     if(nul(U.y)&&nul(U.z)&&nul(V.x)&&nul(V.z)&&nul(W.x)&&nul(W.y)&&nul(U.x-V.y)&&nul(V.y-W.z))
     {
      // M = k*I
      if(nul(U.x-1))
      {
       if(Vektor3D.nullv(T)) s="Identit\u00e4t";
       else s="Verschiebung";
      }
      else if(nul(U.x+1)) s="Punktspiegelung";
      else s="Zentrische Streckung";
     }
     else if(!nul(k-1)) s="\u00c4hnlichkeitsabbildung";
     else if(d>0)
     {
      // Drehachse aus M-M^T, beim Winkel pi aus einer Spalte von M+I
      Vektor3D e=new Vektor3D(V.z-W.y,W.x-U.z,U.y-V.x);
      if(Vektor3D.nullv(e)) e=Vektor3D.und(U,new Vektor3D(1,0,0));
      if(Vektor3D.nullv(e)) e=Vektor3D.und(V,new Vektor3D(0,1,0));
      if(Vektor3D.nullv(e)) e=Vektor3D.und(W,new Vektor3D(0,0,1));
      // A shift along the axis makes a screw motion.
      if(!nul(Vektor3D.skap(T,Vektor3D.eins(e)))) s="Schraubung";
      else if(nul(sp+1)) s="Geradenspiegelung";  // Drehung um pi
      else s="Drehung";
     }
     else if(nul(sp-1))
     {
      // Spiegelung an einer Ebene: Normale aus einer Spalte von M-I
      Vektor3D n=Vektor3D.weg(U,new Vektor3D(1,0,0));
      // For a plane reflection M-I is -2nn^T, so every nonzero column points along n. U-(1,0,0) is
      // zero when n is orthogonal to x.
      if(Vektor3D.nullv(n)) n=Vektor3D.weg(V,new Vektor3D(0,1,0));
      if(Vektor3D.nullv(n)) n=Vektor3D.weg(W,new Vektor3D(0,0,1));
      // n must be a unit vector, so that (T·n)n below is the whole normal part of T.
      n=Vektor3D.eins(n);
      // A shift within the plane makes a glide reflection.
      if(Vektor3D.nullv(Vektor3D.weg(T,Vektor3D.mal(Vektor3D.skap(T,n),n)))) s="Ebenenspiegelung";
      else s="Gleitspiegelung";
     }
     else s="Drehspiegelung";
    }
    else s="Affine Abbildung";
   }
   else
   {
    // Ebene: 2x2-Teil der Matrix
    Vektor3D U=new Vektor3D(M.u.x,M.u.y,0),V=new Vektor3D(M.v.x,M.v.y,0);
    Vektor3D t=new Vektor3D(T.x,T.y,0);
    // Determinant of the 2x2 part; its sign separates the direct similarities from the reversing
    // ones.
    double d=U.x*V.y-U.y*V.x;                   // Determinante
    // 1-sp+d is det(M-I) and is zero exactly when 1 is an eigenvalue. Example: the shear [1,1;0,1]
    // has sp 2 and d 1.
    double sp=U.x+V.y;                           // Spur
    double k=Vektor3D.norm(U);
    // The first column's length is the scale factor k, and the second column must match it and be
    // orthogonal.
    if(!nul(k)&&nul(Vektor3D.norm(V)-k)&&nul(Vektor3D.skap(U,V)))
    {
     // Aehnlichkeit
     if(d>0)
     {
      if(nul(U.y))
      {
       // Drehwinkel 0 oder pi: M = k*I
       if(nul(U.x-1))
       {
        if(Vektor3D.nullv(t)) s="Identit\u00e4t";
        else s="Verschiebung";
       }
       else if(nul(U.x+1)) s="Punktspiegelung";
       else s="Zentrische Streckung";
      }
      else if(nul(k-1)) s="Drehung";
      else s="Drehstreckung";
     }
     else if(nul(k-1))
     {
      // Spiegelachse: Eigenvektor zum Eigenwert 1, eine Spalte von M+I
      Vektor3D e=Vektor3D.und(U,new Vektor3D(1,0,0));
      // U+(1,0) is zero only for U=(-1,0), when the axis is the y direction.
      if(Vektor3D.nullv(e)) e=Vektor3D.und(V,new Vektor3D(0,1,0));
      // A shift along the axis makes a glide reflection.
      if(nul(Vektor3D.skap(t,Vektor3D.eins(e)))) s="Geradenspiegelung";
      else s="Gleitspiegelung";
     }
     else s="Klappstreckung";
    }
    else if(nul(1-sp+d))
    {
     // Eigenwert 1 (Fixrichtung), der andere Eigenwert ist d
     if(nul(d-1)) s="Scherung";
     else if(nul(d+1)) s="Schr\u00e4gspiegelung";
     else s="Parallelstreckung";
    }
    else s="Affine Abbildung";
   }
  }
  return s;
 }
}
