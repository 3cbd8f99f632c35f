/*
 * Holds vectors of up to three components in x, y and z, with dim giving how many of them count
 * and dim 0 marking an undefined vector. Text enters through the string constructor or through
 * Funktion in vektorwert, and leaves through bruchKlaus, aus and klaus, all using the shared
 * separator trenner. Arithmetic results are new objects filled in all three components, except
 * modularisieren, which changes its argument.
 */
import java.util.StringTokenizer;

class Vektor
{
 static String trenner=",";

 int dim=1;
 double x,y,z;
 double v[]=new double[100];

// ------------------------------------------------------------
 
 Vektor() // undefinierter Konstruktor
 {
  dim=0;
  x=Geopro.undef;
  y=Geopro.undef;
  z=Geopro.undef;
 }

 Vektor(int dim) // definierter Konstruktor
 {
  this.dim=dim;
  x=0.0;
  y=0.0;
  z=0.0;
 }

 Vektor(int dim,double x,double y,double z) // definierter Konstruktor
 {
  this.dim=dim;
  this.x=x;
  this.y=y;
  this.z=z;
 }

 Vektor(int dim,String s)
 {
  StringTokenizer st1;
  StringTokenizer st;
  String s1;

  x=0.0;
  y=0.0;
  z=0.0;
  // Splitting on both brackets leaves the inner text as the first token, so "[1,2]" yields "1,2";
  // text made only of brackets gives no token and leaves dim at its initial 1 with all components
  // 0.
  st1=new StringTokenizer(s,"[]");
  if(st1.hasMoreTokens())
  {
   s1=st1.nextToken();
   st=new StringTokenizer(s1,trenner);
   this.dim=dim;
   switch(dim)
   {
    // Dimension 1 reads the whole inner text with bruchzahl; dimensions 2 and 3 read one piece per
    // component, ignore extra pieces and throw NoSuchElementException when pieces are missing.
    case 1: x=Skalar.bruchzahl(s1);break;
    case 2:x=Skalar.termwert(st.nextToken());y=Skalar.termwert(st.nextToken());break;
    case 3:x=Skalar.termwert(st.nextToken());y=Skalar.termwert(st.nextToken());z=Skalar.termwert(st.nextToken());
           break;
   }
  }
 }

// ------------------------------------------------------------

 static Vektor neg(int dim,Vektor v)
 {
  return new Vektor(dim,-v.x,-v.y,-v.z);
 }

 static double norm(Vektor v)
 {
  return Math.sqrt(v.x*v.x+v.y*v.y+v.z*v.z);
 }
 
 static Vektor add(int dim,Vektor v1,Vektor v2)
 {
  return new Vektor(dim,v1.x+v2.x,v1.y+v2.y,v1.z+v2.z);
 }

 static Vektor sub(int dim,Vektor v1,Vektor v2)
 {
  return new Vektor(dim,v1.x-v2.x,v1.y-v2.y,v1.z-v2.z);
 }

 static Vektor mal(int dim,double a,Vektor v)
 {
  return new Vektor(dim,a*v.x,a*v.y,a*v.z);
 }

 static Vektor mul1(int dim,Vektor v1,Vektor v2)
 {
  return new Vektor(dim,v1.x*v2.x,v1.x*v2.y,v1.x*v2.z);
 }

 static Vektor mul2(int dim,Vektor v1,Vektor v2)
 {
  return new Vektor(dim,v1.x*v2.x,v1.y*v2.x,v1.z*v2.x);
 }

 static Vektor div(int dim,Vektor v1,Vektor v2)
 {
  return new Vektor(dim,v1.x/v2.x,v1.y/v2.x,v1.z/v2.x);
 }

 static double ind(int dim,Vektor v,int i)
 {
  double r=Geopro.undef;

  switch(i)
  {
   case 1: r=v.x ;break;
   case 2: r=v.y ;break;
   case 3: r=v.z ;break;
  }
  return r;
 }

 static double skap(Vektor v1,Vektor v2)
 {
  return v1.x*v2.x+v1.y*v2.y+v1.z*v2.z;
 }

 /**
  * Cross product, always three-dimensional: (1,0,0) and (0,1,0) give (0·0−0·1, 0·0−1·0, 1·1−0·0) =
  * (0,0,1).
  */
 static Vektor vekp(Vektor v1,Vektor v2)
 {
  return new Vektor(3,v1.y*v2.z-v1.z*v2.y,v1.z*v2.x-v1.x*v2.z,v1.x*v2.y-v1.y*v2.x);
 }

 static double spat(Vektor v1,Vektor v2,Vektor v3)
 {
  return skap(vekp(v1,v2),v3);
 }

 static Vektor mul(int dim,Matrix m,Vektor v)
 {
  Vektor w=new Vektor(dim,skap(m.u,v),skap(m.v,v),skap(m.w,v));

  return w;
 }

// ------------------------------------------------------------
 
 static String bruchKlaus(Vektor v,int numerisch)
 {
  String s="";
  double x=v.x;
  double y=v.y;
  double z=v.z;
  int dim=v.dim;
  int j=1;
  long xx,yy,zz;
  long g;
  int numerischNeu;
  int sig=1;

  if(dim==1)
  {
   if(numerisch>=0)
    s=Skalar.runde(x,numerisch);
   else
    s=Skalar.dezimalZahl(Geopro.exakt,x);
   Skalar.exakt=Skalar.klein(x-Skalar.zahl(s));
  }
  else
  {
   // Stops at the smallest such j, or at 10001 when none exists.
   for(j=1;(!Skalar.ganz(j*x)||!Skalar.ganz(j*y)||!Skalar.ganz(j*z))&&j<10001;j++);
   if(j<10001&&numerisch<0)
   {
    Skalar.exakt=true;
    xx=Skalar.Runde(j*x);
    yy=Skalar.Runde(j*y);
    zz=Skalar.Runde(j*z);
    g=1;
    if(j>1)
    {
     g=sig*Math.abs(Skalar.ggt3(xx,yy,zz));
     xx=xx/g;
     yy=yy/g;
     zz=zz/g;
    }
    switch(dim)
    {
     case 0:s=Geopro.falsch;break;
     case 1:s=""+xx;break;
     case 2:s=xx+trenner+yy;break;
     case 3:s=xx+trenner+yy+trenner+zz;break;
    }
    // With j of 1, g stays 1 and only brackets are added; with j above 1 the text becomes g/j,
    // then Multinom.pkt, then the bracketed components.
    if(j==1&&g==1)
     s="["+s+"]";
    else
    if(j>1)
    {
     s=g+"/"+j+Multinom.pkt+"["+s+"]";
    }
    else
    if(g==-1)
    {
     s="-["+s+"]";
    }
    else
    {
     s=g+Multinom.pkt+"["+s+"]";
    }
   }
   else
   {
    numerischNeu=numerisch;
    if(numerisch<0)
     numerischNeu=Geopro.stellen;
    switch(dim)
    {
     case 0:s=Geopro.falsch;break;
     case 1:s=Skalar.runde(x,numerischNeu);break;
     case 2:s=Skalar.runde(x,numerischNeu)+trenner+Skalar.runde(y,numerischNeu);break;
     case 3:s=Skalar.runde(x,numerischNeu)+trenner+Skalar.runde(y,numerischNeu)+trenner+Skalar.runde(z,numerischNeu);break;
    }
    s="["+s+"]";
   }
  }
  return s;
 }
 
 String aus(int dim, int st)
 {
  String s = "";

  switch (dim) {
  case 0: s = Geopro.falsch; break;
  case 1: s = Skalar.runde(x, st); break;
  case 2: s = Skalar.runde(x, st) + trenner + Skalar.runde(y, st); break;
  case 3: s = Skalar.runde(x, st) + trenner + Skalar.runde(y, st) + trenner + Skalar.runde(z, st); break;
  }
  return s;
 }
 
 String klaus(int dim, int st)
 {
 if(dim<=1)
 return aus(dim,st);
 return "["+aus(dim,st)+"]";
 }
 

 /**
  * Any parse failure, calculation error or exception returns the no-argument Vektor with x set to
  * Geopro.undef, so its dim is 0.
  */
 static Vektor vektorwert(String s)
 {
  Vektor v, fun = new Vektor();
  Funktion f;

  try {
   f = new Funktion(s);
   f.psfix=f.umwandeln();
   if (f.korrekt==0) {
    f.ausrechnen(f.psfix,0.0);
    if (f.korrekt==0) {
     v = f.vResultat;
     fun = v;
     fun.dim=v.dim;
    }
    else fun.x=Geopro.undef;
   }
   else fun.x=Geopro.undef;
  }
  catch (Exception ex) {
   fun.x=Geopro.undef;
  }
  return fun;
 }

 /**
  * vv is the same object as v, so the caller's vector is changed; with Geopro.modul of 1 or less
  * it comes back untouched.
  */
 static Vektor modularisieren(Vektor v)
 {
  Vektor vv= v;

  if(Geopro.modul>1)
  {
   vv.x=Skalar.mod(v.x);
   vv.y=Skalar.mod(v.y);
   vv.z=Skalar.mod(v.z);
  }
  return vv;
 }


}
