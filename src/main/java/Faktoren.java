/*
 * Factors a polynomial by trial division and finds its zeros. faktorisierung puts ausklammern(p)
 * first, then splits linear, quadratic and cubic factors off the primitive part, taking candidates
 * from divisors of coefficients or of values at -1, 0 and 1. aus writes the resulting list as a
 * product, and nullAus solves each factor by formula up to degree 4. The static irreduzibel is
 * written by faktorisierung and read by aus, so aus must follow the factorisation it describes.
 * With Geopro.modul above 1, each divisor list becomes all residues 1 to modul-1.
 */
import java.math.BigInteger;
import java.util.Stack;

class Faktoren extends Uninom {

	/**
	 * Factors in the order they were found, after the entry faktorisierung puts first; aus treats
	 * the first entry as a prefix, and nullAus always solves the last one.
	 */
	Stack<Uninom> polynome= new Stack<Uninom>();
	/**
	 * Set by faktorisierung: 0 when no factor was split off, -1 once any factor was, and finally 1
	 * when a remainder of degree above 7 that is no monomial is left.
	 */
	static int irreduzibel=0;
	/**
	 * Returned by loesung for the zero constant, where every value is a solution; nullAus passes
	 * it through without braces.
	 */
	static String loesMenge="\u211D";

/**
 * Tries factors T1·x+T2, with T1 a positive divisor of the first coefficient and T2 a signed
 * divisor of the last one. For example, 2 and 3 give T1 {1,2} and T2 {1,-1,3,-3}, eight
 * candidates. Each hit is divided out of the working copy pp, so later tests see only the rest.
 * The innermost loop repeats a test up to grad times, so a repeated factor is found as often as it
 * divides. A zero first or last coefficient gives no candidates and an empty result.
 */
static Faktoren linear(Uninom p)
{
	Faktoren f= new Faktoren();
	int i,j,k;
	int grad=Uninom.grad(p);
	Bruch v=p.koef.firstElement();
	Bruch h=p.koef.lastElement();
	long V=Math.abs(v.z.longValue());
	long H=Math.abs(h.z.longValue());
	long[] T1= new long[10000];
	long[] T2= new long[10000];
	int anz1=0;
	int anz2=0;
	// With a modulus set, every residue is a candidate; the list is appended once, for ii=1.
	for(long ii=1;ii<=V;++ii)
	{
		if(Geopro.modul>1)
		{
			for(j=1;j<Geopro.modul&&ii==1;++j)
			{
				T1[anz1]=j;
				anz1++;
			}
		}
		else
		{
			if(V%ii==0)
			{
				T1[anz1]=ii;
				++anz1;
			}
		}
	}


	for(long ii=1;ii<=H;++ii)
	{
		if(Geopro.modul>1)
		{
			for(j=1;j<Geopro.modul&&ii==1;++j)
			{
				T2[anz2]=j;
				++anz2;
			}
		}
		else
		{			
			if(H%ii==0)
			{
				T2[anz2]=ii;
				++anz2;
				T2[anz2]=-ii;
				++anz2;
			}
		}
	}



	Uninom pp=p;
	Uninom t=new Uninom();
	Uninom r=new Uninom();

	for(j=0;j<anz1;++j)
		for(k=0;k<anz2;++k)
			for(i=0;i<grad;++i)
			{
				t=new Uninom();
				t.koef.add(new Bruch(T1[j]));
				t.koef.add(new Bruch(T2[k]));
				t.expo.add(1);
				t.expo.add(0);

				r=mod(pp,t);
				if(nul(r))
				{
					f.polynome.add(t);
					pp=dur(pp,t);
				}		
			}

	return f;
}


/**
 * Tries quadratic factors by their values at -1, 0 and 1, which must divide p's values there. T1
 * holds only positive divisors of |p(-1)|, because a factor and its negative divide alike; T2 and
 * T3 hold signed divisors. A zero value leaves its list empty, so no candidate is tried.
 */
static Faktoren quadratisch(Uninom p)
{
	Faktoren f= new Faktoren();
	int i,j,k,l;
	int grad=Uninom.grad(p);
	Uninom x1=new Uninom(-1);
	Uninom x2=new Uninom(0);
	Uninom x3=new Uninom(1);
	Uninom f1=eval(p,x1);
	Uninom f2=eval(p,x2);
	Uninom f3=eval(p,x3);
	Bruch k1=f1.koef.firstElement();
	Bruch k2=f2.koef.firstElement();
	Bruch k3=f3.koef.firstElement();

	long K1=Math.abs(k1.z.longValue());
	long K2=Math.abs(k2.z.longValue());
	long K3=Math.abs(k3.z.longValue());


	long[] T1= new long[1000];
	long[] T2= new long[1000];
	long[] T3= new long[1000];
	int anz1=0;
	int anz2=0;
	int anz3=0;

	for(long ii=1;ii<=K1;++ii)
	{
		if(Geopro.modul>1)
		{
			for(j=1;j<Geopro.modul&&ii==1;++j)
			{
				T1[anz1]=j;
				++anz1;
			}
		}
		else
		{			
			if(K1%ii==0)
			{
				T1[anz1]=ii;
				++anz1;
			}
		}
	}
	for(long ii=1;ii<=K2;++ii)
	{
		if(Geopro.modul>1)
		{
			for(j=1;j<Geopro.modul&&ii==1;++j)
			{
				T2[anz2]=j;
				++anz2;
				T2[anz2]=-j;
				++anz2;
			}
		}
		else
		{			
			if(K2%ii==0)
			{
				T2[anz2]=-ii;
				++anz2;
				T2[anz2]=ii;
				++anz2;
			}
		}
	}
	for(long ii=1;ii<=K3;++ii)
	{
		if(Geopro.modul>1)
		{
			for(j=1;j<Geopro.modul&&ii==1;++j)
			{
				T3[anz3]=j;
				++anz3;
				T3[anz3]=-j;
				++anz3;
			}
		}
		else
		{			
			if(K3%ii==0)
			{
				T3[anz3]=-ii;
				++anz3;
				T3[anz3]=ii;
				++anz3;
			}
		}
	}



	// These rows turn values A, B, C at -1, 0, 1 into twice the coefficients of the interpolating
	// quadratic: 2a=A-2B+C, 2b=C-A, 2c=2B. For A=1, B=-1, C=1 this gives (4,0,-2), the factor
	// 2x^2-1.
	Vektor u=new Vektor(3,1,-2,1);
	Vektor v=new Vektor(3,-1,0,1);
	Vektor w=new Vektor(3,0,2,0);
	Matrix m=new Matrix(9,u,v,w);
	m=Matrix.modularisieren(m);	
	Vektor a=new Vektor();
	Uninom pp=p;
	Uninom t=new Uninom();
	Uninom r=new Uninom();
	Vektor T=new Vektor();

	for(j=0;j<anz1;++j)
		for(k=0;k<anz2;++k)
			for(l=0;l<anz3;++l)
				for(i=0;i<grad/2;++i)
				{
					T=new Vektor(3,T1[j],T2[k],T3[l]);

					a=Vektor.mul(3,m,T);

					// This keeps the leading coefficient non-negative, so one factor is not tested
					// in both signs.
					if(a.x<0)
						a=Vektor.mal(3,-1,a);

					// A zero leading term, with a modulus set also a multiple of it, would give a
					// polynomial of lower degree. A non-integer entry cannot come from integer
					// coefficients.
					if(!Skalar.klein(Skalar.mod(a.x))&&Skalar.ganz(a.x)&&Skalar.ganz(a.y)&&Skalar.ganz(a.z))
					{
						t=new Uninom();
						// Halving undoes the factor 2 that the interpolation rows carry.
						t.koef.add(Bruch.bruch(a.x,2));
						t.koef.add(Bruch.bruch(a.y,2));
						t.koef.add(Bruch.bruch(a.z,2));
						t.expo.add(2);
						t.expo.add(1);
						t.expo.add(0);
						r=mod(pp,t);
						if(nul(r))
						{
							f.polynome.add(t);
							pp=dur(pp,t);
						}		
					}
				}

	return f;
}



/**
 * Tries monic cubic factors x^3+r(x) the same way as quadratisch, with all three value lists
 * signed; faktorisierung passes a polynomial made monic by normiert.
 */
static Faktoren kubisch(Uninom p)
{
	Faktoren f= new Faktoren();
	int i,j,k,l;
	int grad=Uninom.grad(p);
	Uninom x1=new Uninom(-1);
	Uninom x2=new Uninom(0);
	Uninom x3=new Uninom(1);
	Uninom f1=eval(p,x1);
	Uninom f2=eval(p,x2);
	Uninom f3=eval(p,x3);
	Bruch k1=f1.koef.firstElement();
	Bruch k2=f2.koef.firstElement();
	Bruch k3=f3.koef.firstElement();

	long K1=Math.abs(k1.z.longValue());
	long K2=Math.abs(k2.z.longValue());
	long K3=Math.abs(k3.z.longValue());


	long[] T1= new long[1000];
	long[] T2= new long[1000];
	long[] T3= new long[1000];
	int anz1=0;
	int anz2=0;
	int anz3=0;

	for(long ii=1;ii<=K1;++ii)
	{
		if(Geopro.modul>1)
		{
			for(j=1;j<Geopro.modul&&ii==1;++j)
			{
				T1[anz1]=j;
				++anz1;
				T1[anz1]=-j;
				++anz1;
			}
		}
		else
		{			
			if(K1%ii==0)
			{
				T1[anz1]=ii;
				++anz1;
				T1[anz1]=-ii;
				++anz1;
			}
		}
	}
	for(long ii=1;ii<=K2;++ii)
	{
		if(Geopro.modul>1)
		{
			for(j=1;j<Geopro.modul&&ii==1;++j)
			{
				T2[anz2]=j;
				++anz2;
				T2[anz2]=-j;
				++anz2;
			}
		}
		else
		{			
			if(K2%ii==0)
			{
				T2[anz2]=-ii;
				++anz2;
				T2[anz2]=ii;
				++anz2;
			}
		}
	}
	for(long ii=1;ii<=K3;++ii)
	{
		if(Geopro.modul>1)
		{
			for(j=1;j<Geopro.modul&&ii==1;++j)
			{
				T3[anz3]=j;
				++anz3;
				T3[anz3]=-j;
				++anz3;
			}
		}
		else
		{			
			if(K3%ii==0)
			{
				T3[anz3]=-ii;
				++anz3;
				T3[anz3]=ii;
				++anz3;
			}
		}
	}



	Vektor u=new Vektor(3,1,-2,1);
	Vektor v=new Vektor(3,-1,0,1);
	Vektor w=new Vektor(3,0,2,0);
	Matrix m=new Matrix(9,u,v,w);
	m=Matrix.modularisieren(m);	
	Vektor a=new Vektor();
	Uninom pp=p;
	Uninom t=new Uninom();
	Uninom r=new Uninom();
	Vektor T=new Vektor();

	for(j=0;j<anz1;++j)
		for(k=0;k<anz2;++k)
			for(l=0;l<anz3;++l)
				for(i=0;i<grad/3;++i)
				{
					T=new Vektor(3,T1[j],T2[k],T3[l]);

					// x^3 has the values -1, 0, 1 at -1, 0, 1, so the quadratic r takes T1+1, T2,
					// T3-1. For x^3+x+1, with values (-1,1,3), this gives (0,1,2) and then r=x+1.
					T=Vektor.add(3,T,new Vektor(3,1,0,-1));

					a=Vektor.mul(3,m,T);

					if(Skalar.ganz(a.x)&&Skalar.ganz(a.y)&&Skalar.ganz(a.z))
					{
						t=new Uninom();
						t.koef.add(new Bruch(1L));
						t.koef.add(Bruch.bruch(a.x,2));
						t.koef.add(Bruch.bruch(a.y,2));
						t.koef.add(Bruch.bruch(a.z,2));
						t.expo.add(3);
						t.expo.add(2);
						t.expo.add(1);
						t.expo.add(0);
						r=mod(pp,t);
						if(nul(r))
						{
							f.polynome.add(t);
							pp=dur(pp,t);
						}
					}
				}

	return f;
}


/**
 * Computes a^n by repeated multiplication; any n of 0 or less gives 1.
 */
static long pot(long a,int n)
{
	long r=1;
	for(int i=0;i<n;++i)
		r*=a;

	return r;
}

/**
 * Substitutes x=y/k and multiplies by k^(n-1), so each coefficient c at exponent e becomes
 * k^(n-1)·c/k^e. With k the leading coefficient the result is monic: 2x^2+3x+1 and k=2 give
 * y^2+3y+2. Only numerators are used, with integer division, and degree 1 or less gives an empty
 * polynomial.
 */
static Uninom normiert(Uninom p,int k)
{
	Uninom r=new Uninom();
	int n=grad(p);
	int m;
	long a=1;
	if(n>1)
	{
		m=p.koef.size();
		Bruch b=new Bruch();
		for(int i=0;i<m;++i)
		{	
			int e=p.expo.elementAt(i);
			b=p.koef.elementAt(i);
			a=pot(k,n-1)*b.z.intValue()/pot(k,e);

			r.koef.add(new Bruch(a));
			r.expo.add(e);
		}
		return r;
	}
	else
		return r;

}

/**
 * Inverts normiert for the same degree: c at exponent e becomes k^e·c/k^(n-1), so y^2+3y+2 with
 * k=2 gives 2x^2+3x+1.
 */
static Uninom denormiert(Uninom p,int k)
{
	int n=grad(p);
	Uninom r=new Uninom();
	long a=1;
	int m;
	if(n>1)
	{
		m=p.koef.size();
		Bruch b=new Bruch();
		for(int i=0;i<m;++i)
		{	
			int e=p.expo.elementAt(i);
			b=p.koef.elementAt(i);
			a=b.z.intValue();
			a=pot(k,e)*b.z.intValue()/pot(k,n-1);

			r.koef.add(new Bruch(a));
			r.expo.add(e);
		}
		return r;
	}
	else
		return r;
}


/**
 * Once linear factors are gone, a rest of degree 2 or 3 cannot split; once quadratic ones are
 * gone, neither can degree 4 or 5. So each search starts only where a factor of its kind can still
 * occur, and grad(pp) is checked again after each stage.
 */
static Faktoren faktorisierung(Uninom p,boolean qfrei)
{
	Faktoren f= new Faktoren();
	irreduzibel=0;
	if(zahl(p))
		f.polynome.add(p);
	else
	{
		Uninom pp=new Uninom();

		Uninom ap=ausklammern(p);
		Uninom bp=primitiv(p);
		f.polynome.add(ap);

		// The square-free step is skipped when bp is 1.
		if(qfrei&&!eins(bp))
			pp=quadratfrei(bp);
		else
			pp=bp;

		Uninom h=new Uninom();
		if(grad(pp)>=2)
		{
			Faktoren l=linear(pp);

			for(int i=0;i<l.polynome.size();++i)
			{
				h=l.polynome.elementAt(i);
				f.polynome.add(h);				
				pp=dur(pp,h);
				irreduzibel=-1;
			}
		}

		if(grad(pp)>=4)
		{		
			Faktoren q=quadratisch(pp);

			for(int i=0;i<q.polynome.size();++i)
			{
				h=q.polynome.elementAt(i);
				f.polynome.add(h);				
				pp=div(pp,h);
				irreduzibel=-1;
			}
		}

		if(grad(pp)>=6&&grad(pp)<=7)
		{		
			// kubisch needs a monic input, so a copy of pp is normalised with its leading
			// coefficient and each factor found is mapped back and made primitive.
			int l=leitzahl(pp);
			Uninom pn=normiert(pp,l);

			Faktoren k=kubisch(pn);

			for(int i=0;i<k.polynome.size();++i)
			{
				Uninom hh=k.polynome.elementAt(i);
				h=primitiv(denormiert(hh,l));
				f.polynome.add(h);				
				pp=div(pp,h);
				irreduzibel=-1;
			}
		}

		if(!zahl(pp))
		{
			f.polynome.add(pp);		
			// A rest above degree 7 may still split into factors of degree 4 or more, which no
			// search here tries.
			if(grad(pp)>7&&!monom(pp))
				irreduzibel=1;
		}
	}
	return f;
}


/**
 * Writes the factor list as a product. A single number gives its prime factorisation, as a
 * fraction when the denominator is not 1. Otherwise a first entry that is a monomial other than 1
 * becomes the prefix (only a minus for -1), and equal neighbouring factors merge into powers. For
 * example, [3, x-1, x-1, x+2] gives 3(x-1) with exponent 2, then pkt and (x+2); pkt follows a
 * prefix only when it contains x.
 */
static String aus(Faktoren f,boolean irr)
{
	String s="";
	Uninom p=new Uninom();
	String basis="";
	String t="";
	int exp=1;
	int m,n,i;
	BigInteger Z,N;
	boolean mitKlammer=false,mitMal=false;
	m=f.polynome.size();

	p=f.polynome.elementAt(0);
	if(m==1&&zahl(p))
	{
		Bruch b=p.koef.elementAt(0);
		Z=b.z;
		N=b.n;
		if(N.compareTo(BigInteger.ONE)==0)
			s=Bruch.pfz(Z,false);
		else
		{
			String zs=Bruch.pfz(Z,false);
			String ns=Bruch.pfz(N,false);
			s=zs+Multinom.blk+Multinom.bruchstrich+Multinom.blk+ns;
		}	
	}
	else
	{	
		if(monom(p))
		{
			n=Uninom.grad(p);

			if(n>=0&&!eins(p))
			{
				if(meins(p))
					s=s+"-";
				else
					s=s+Uninom.aus(p,Geopro.form);
				mitKlammer=true;
				if(n>0)
					mitMal=true;
			}
		}
		if(m>1)
		{
			p=f.polynome.elementAt(1);
			basis=Uninom.aus(p,Geopro.form);
			if(m==2)
			{	
				if(monom(p))
					s=s+basis;
				else
				{
					if(mitKlammer)
					{
						if(mitMal)
							s=s+pkt+"("+basis+")";
						else
							s=s+"("+basis+")";
					}
					else
						s=s+basis;
				}	
			}		
			// basis is the text of the current run and exp its length; a run is written when a
			// different factor follows, and the last one at i=m-1.
			for(i=2;i<m;++i)
			{			
				p=f.polynome.elementAt(i);
				t=Uninom.aus(p,Geopro.form);

				if(t.equals(basis))
				{
					++exp;
					basis=t;
				}
				else
				{	
					if(exp>1)
					{
						if(mitMal)
							s=s+pkt+"("+basis+")"+exponent(exp);
						else
						{
							s=s+"("+basis+")"+exponent(exp);
							mitMal=true;
						}	
					}
					else
					{
						if(mitMal)
							s=s+pkt+"("+basis+")";
						else
						{
							s=s+"("+basis+")";
							mitMal=true;
						}	
					}
					exp=1;
					basis=t;
				}

				if(i==m-1)
				{
					if(exp>1)
					{
						if(mitMal)
							s=s+pkt+"("+basis+")"+exponent(exp);
						else
							s=s+"("+basis+")"+exponent(exp);
					}	
					else
					{
						if(mitMal)
							s=s+pkt+"("+basis+")";
							else
							s=s+"("+basis+")";
					}
				}
			}
		}	
		// p is the last factor here, so the note judges only that factor.
		if(irr)
		{
			if(irreduzibel==0&&!monom(p)&&grad(p)>1)
				s=s+" (irreduzibel!)";
			else if(irreduzibel==1)
				s=s+" (evtl. weiter zerlegbar ?!?)";
		}	
	}
	return s;
}

static double dez(Bruch b)
{
	double r=0.0;
	r=b.z.doubleValue()/b.n.doubleValue();
	return r;
}

/**
 * Rounds z/n to Geopro.stellen places, as text.
 */
static String dez(double z,double n)
{
	String s="";
	s=Skalar.runde(z/n,Geopro.stellen);
	return s;
}


/**
 * Other n give 0. Math.pow returns NaN for a negative base, so callers take the cube root of the
 * absolute value and restore the sign.
 */
static double wurzel(int n, double z)
{
	double r=0.0;
	switch(n)
	{
	case 2: r=Math.sqrt(z);
	break;
	case 3: r=Math.pow(z,1.0/3.0);
	break;
	}
	return r;
}


/**
 * Solves one factor. Coefficients go into a by exponent (numerators only); degree 1 is solved
 * exactly, degrees 2 to 4 numerically, and higher degrees give one ? per root. Skalar.exakt is
 * false while the text holds rounded values, and true again when no root is written. A single term
 * of degree 1 to 4 has only the root 0.
 */
static String loesung(Uninom pp,boolean mitComplex)
{
	String s="";
	int n=Faktoren.grad(pp),m;
	m=pp.koef.size();
	double[] a=new double[100];
	Bruch aa=new Bruch(0L);
	int exp=0;

	for(int i=0; i<n; ++i)
	{
		a[i]=0;
	}

	for(int j=0; j<m; ++j)
	{
		aa=pp.koef.elementAt(j);
		exp=pp.expo.elementAt(j);
		a[exp]=aa.z.longValue();
	}

	Skalar.exakt=true;
	Complex c1,c2;
	double D1=0,x=0,y=0,yy=0,u=0,v=0;
	switch(n)
	{
	case 0:
		if(Skalar.klein(a[0]))
			s=loesMenge;
		else
			s="";
		break;
	case 1: 
		if(m==1)
			s="0";
		else
		{
			long a0=Skalar.Runde(a[0]);
			long a1=Skalar.Runde(a[1]);
			s=Bruch.aus(new Bruch(-a0,a1),Geopro.form,false);
		}
		break;
	case 2: 
		if(m==1)
			s="0";
		else
		{
			Skalar.exakt=false;
			// x^2-5x+6 gives D1=1 and the roots (5-1)/2=2 and (5+1)/2=3; D1=0 writes the double
			// root once.
			D1=a[1]*a[1]-4*a[2]*a[0];		
			if(D1<0)
				if(mitComplex)
				{
					x=-a[1]/(2*a[2]);
					y=Math.sqrt(Math.abs(D1))/(2*a[2]);
					c1=new Complex(x,y);
					c2=new Complex(x,-y);
					String s1=Complex.aus(c1);
					String s2=Complex.aus(c2);
					s=s1+", "+s2;
				}
				else
				{
					s="";
					Skalar.exakt=true;
				}	
			else	if(D1>0)
			{
				double d=wurzel(2,D1);
				String s1=dez(-a[1]-d,2*a[2]);
				String s2=dez(-a[1]+d,2*a[2]);
				s=s1+", "+s2;
			}
			else
				s=dez(-a[1],2*a[2]);
		}
		break;
	case 3: 
		if(m==1)
			s="0";
		else
		{
			Skalar.exakt=false;
			// Dividing by a[3] and shifting x=y-e/3 gives y^3+py+q, with p=f-e^2/3 and
			// q=2e^3/27-ef/3+g. The sign of D1=(p/3)^3+(q/2)^2 picks one real root with a complex
			// pair, three real roots, or repeated roots.
			double e=a[2]/a[3];
			double f=a[1]/a[3];
			double g=a[0]/a[3];
			double ee=e/3.0;
			double p=f-e*ee;			
			double q=2*ee*ee*ee-ee*f+g;
			double y1=0.0,y2=0.0,y3=0.0;
			D1=p*p*p/27.0+q*q/4.0;
			if(D1>0)
			{
				u=-q/2.0+wurzel(2,D1);
				v=-q/2.0-wurzel(2,D1);
				if(u>0)
					u=wurzel(3,u);
				else
					u=-wurzel(3,-u);
				if(v>0)
					v=wurzel(3,v);
				else
					v=-wurzel(3,-v);
				y=u+v;
				x=-y/2.0-ee;
				yy=(u-v)/2.0*Math.sqrt(3);
				if(mitComplex)
				{
					c1=new Complex(x,yy);
					c2=new Complex(x,-yy);
					String s1=Complex.aus(c1);
					String s2=Complex.aus(c2);
					s=dez(y-ee,1)+", "+s1+", "+s2;
				}
				else
					s=dez(y-ee,1);
			}	
			else if(D1<0)
			{
				// For x^3-6x^2+11x-6: ee=-2, p=-1, q=0, D1=-1/27 and phi=pi/2. The cosines give
				// y=1, -1, 0, so x=3, 1, 2.
				double r=wurzel(2,-p*p*p/27.0);
				double phi=Math.acos(-q/(2*r));
				r=2*wurzel(3,r);

				y1=r*Math.cos(phi/3.0);
				y2=r*Math.cos((phi+2*Math.PI)/3.0);
				y3=r*Math.cos((phi+4*Math.PI)/3.0);
				s=s+dez(y1-ee,1)+", "+dez(y2-ee,1)+", "+dez(y3-ee,1);
			}
			else
			{
				y1=-Math.cbrt(4*q);
				y2=Math.cbrt(q/2.0);
				if(Skalar.klein(q))
					s=s+dez(-ee,1);
				else
					s=s+dez(y1-ee,1)+", "+dez(y2-ee,1);
			}
		}
		break;

	case 4: 
		if(m==1)
			s="0";
		else
		{
			Skalar.exakt=false;
			double e=0.0,f=0.0,g=0.0,p=0.0,q=0.0;
			double x1=0.0,x2=0.0,x3=0.0,y1=0.0,y2=0.0,y3=0.0;
			double xx1=0.0,xx2=0.0,xx3=0.0,yy1=0.0,yy2=0.0,yy3=0.0;
			double i,j,k;
			a[3]=a[3]/a[4];
			a[2]=a[2]/a[4];
			a[1]=a[1]/a[4];
			a[0]=a[0]/a[4];

			// reduzierte Quartik und ihre kubische Resolvente
			i=-3.0*a[3]*a[3]/8.0+a[2];
			j=a[3]*a[3]*a[3]/8.0-a[3]*a[2]/2.0+a[1];
			k=-(3.0*a[3]*a[3]*a[3]*a[3]-16.0*a[3]*a[3]*a[2]+64.0*a[3]*a[1]-256.0*a[0])/256.0;
			int sig=1;

			// This cubic, z^3-2iz^2+(i^2-4k)z+j^2, has as roots the negated squares of s1, s2, s3;
			// that is why sqrt returns a root of the negated value.
			e=-2*i;
			f=i*i-4*k;
			g=j*j;
			double ee=e/3.0;
			p=f-e*ee;			
			q=2*ee*ee*ee-ee*f+g;
			D1=p*p*p/27.0+q*q/4.0;
			if(D1>0)
			{
				u=-q/2.0+wurzel(2,D1);
				v=-q/2.0-wurzel(2,D1);
				if(u>0)
					u=wurzel(3,u);
				else
					u=-wurzel(3,-u);
				if(v>0)
					v=wurzel(3,v);
				else
					v=-wurzel(3,-v);

				y1=u+v;
				yy1=0;
				x1=y1-ee;
				y2=-(u+v)/2.0;
				yy2=-wurzel(2,3)*(u-v)/2.0;
				x2=y2-ee;
				xx2=yy2;
				y3=-(u+v)/2.0;
				yy3=wurzel(2,3) *(u-v)/2.0;
				x3=y3-ee;
				xx3=yy3;
			}
			else if(D1<0)
			{
				double r=-p*p*p/27.0;
				if(r>0)
					r=wurzel(2,r);
				double phi=Math.acos(-q/(2*r));
				r=2*wurzel(3,r);
				y1=r*Math.cos(phi/3.0);
				x1=y1-ee;
				y2=r*Math.cos((phi+2*Math.PI)/3.0);
				x2=y2-ee;
				y3=r*Math.cos((phi+4*Math.PI)/3.0);
				x3=y3-ee;
			}
			else
			{
				if(Skalar.klein(q))
				{
					x1=-ee;
					x2=-ee;
					x3=-ee;
				}
				else	
				{
					x1=-Math.cbrt(4*q)-ee;
					x2=Math.cbrt(q/2.0)-ee;
					x3=x2;
				}
			}

			double[] m1,mm;
			double s1=sig*sqrt(x1,xx1)[0];
			double ss1=sig*sqrt(x1,xx1)[1];
			double s2=sig*sqrt(x2,xx2)[0];
			double ss2=sig*sqrt(x2,xx2)[1];
			double s3=sig*sqrt(x3,xx3)[0];
			double ss3=sig*sqrt(x3,xx3)[1];
			m1=mult(s1,ss1,s2,ss2);
			mm=mult(m1[0],m1[1],s3,ss3);
			// The signs must give s1·s2·s3=-j; when the real part of the product equals j instead,
			// every sign is flipped.
			if(Skalar.klein(mm[0]-j))
			{
				s1=-s1;
				ss1=-ss1;
				s2=-s2;
				ss2=-ss2;
				s3=-s3;
				ss3=-ss3;
			}    
			double z1,z2,z3,z4,zz1=0.0,zz2=0.0,zz3=0.0,zz4=0.0;
			z1=(s1+s2+s3)/2.0-a[3]/4.0;
			zz1=(ss1+ss2+ss3)/2.0;
			z2=(s1-s2-s3)/2.0-a[3]/4.0;
			zz2=(ss1-ss2-ss3)/2.0;
			z3=(-s1+s2-s3)/2.0-a[3]/4.0;
			zz3=(-ss1+ss2-ss3)/2.0;
			z4=(-s1-s2+s3)/2.0-a[3]/4.0;
			zz4=(-ss1-ss2+ss3)/2.0;

			// Only roots with a negligible imaginary part are written, each with a trailing comma
			// that nullAus removes.
			if(Skalar.klein(zz1))
				s=s+dez(z1,1)+", ";
			if(Skalar.klein(zz2))
				s=s+dez(z2,1)+", ";
			if(Skalar.klein(zz3))
				s=s+dez(z3,1)+", ";
			if(Skalar.klein(zz4))
				s=s+dez(z4,1)+", ";

			if(s.length()==0)
				Skalar.exakt=true;
		}
		break;

	default:
	{
		Skalar.exakt=false;
		for(int i=0;i<n-1;++i)
			s=s+"?, ";
		s=s+"?";
		break;
	}
	}
	return s;
}

/**
 * Returns w with w^2=-(x+iy), since w0^2-w1^2=-x and 2·w0·w1=-y. For (4,0) it returns (0,-2).
 */
static double[] sqrt(double x,double y)
{
	int sig=1;
	if(y<0)
		sig=-1;
	double[] w=new double[2];
	double abs=Math.sqrt(x*x+y*y);
	w[0]=Math.sqrt((abs-x)/2.0);
	w[1]=-sig*Math.sqrt((abs+x)/2.0);
	return w;
}
static double[] mult(double x1,double y1,double x2,double y2)
{
	double[] w=new double[2];
	w[0]=x1*x2-y1*y2;
	w[1]=x1*y2+x2*y1;
	return w;
}

/**
 * Joins the roots of all factors into a set text. Factors equal to 1 are skipped, empty results
 * add nothing, and repeated factors repeat their roots. The replace removes a trailing comma
 * before the closing brace.
 */
static String nullAus(Faktoren f,boolean mitComplex)
{
	String s="";
	int i,n=f.polynome.size();
	Uninom p=new Uninom();
	String l="";

	for(i=0;i<n-1;++i)
	{
		p=f.polynome.elementAt(i);
		if(!eins(p))
		{
			l=loesung(p,mitComplex);
			if(l.length()>0)
			{
				s=s+l;	
				if(i<=n-2)
					s=s+", ";
			}	
		}
	}
	p=f.polynome.elementAt(n-1);
	l=loesung(p,mitComplex);
	s=s+l; 
	if(s.equals(loesMenge))
		s=loesMenge;
	else
	{	
		s="{"+s+"}";
		s=s.replace(", }", "}");
	}	
	return s;
}
	
	
	static String nullAusIndex(Faktoren f,boolean mitComplex,int index)
	{
		String s="";
		s=nullAus(f,mitComplex);
		return nullstelle(s,index);
	}
	
	
	/**
	 * Drops the braces, splits at commas and returns the nr-th entry counting from 1: {2, 3} with
	 * nr=2 gives 3. Any other nr sets korrekt to 5 and returns Geopro.falsch.
	 */
	static String nullstelle(String s,int nr)
	{
		int l=s.length();
		String ss=s.substring(1,l-1);
		String[] ns=ss.split(",");
		int n=ns.length;
		if(nr>0&&nr<=n)
		return ns[nr-1].trim();
		else
		{
			korrekt=5;
			return Geopro.falsch;
			}
	}


}
