/*
 * Holds one measurement in a geometry construction: a distance, angle, perimeter, area, volume,
 * integral or relation between objects. The objects are found by the indices her1 to her3 in
 * Geopro's global arrays, and typ decides which array each index refers to. The constructors store
 * their arguments, call neueWerte to compute wert, the label anchor tripel and for relation types
 * the text, then record a construction step described by bericht. neueWerte also writes into
 * Geopro.aktLang, aktWink and zahlterm. zeichnen places and measures the label, and epsen reuses
 * that position and box, so each epsen call needs a fresh zeichnen before it.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

// ************************************************************************************
// ************************************************************************************

class Messen {
/**
 * def is only ever set to false, by neueWerte when farbe is negative; exi is true only after a
 * case in neueWerte found all its source objects.
 */
boolean def=true;
boolean exi=true;
/**
 * Measurement kind 600 to 617; it selects the branch in neueWerte, bericht, analytisch and
 * zeichnen.
 */
int typ;
/**
 * "_" means unnamed; a one-character name that istVariable accepts makes neueWerte publish wert as
 * that variable.
 */
String name="_";
/**
 * Display mode read by option(): 1 value only, 2 name only, 3 name = value; any other value gives
 * an empty label.
 */
int option=Geopro.option;
/**
 * The measured number; for the relation kinds 606, 607 and 614 it is a code instead, e.g. 1 for
 * "liegt auf" and 0 otherwise.
 */
double wert;
/**
 * Point the label is anchored to; zeichnen projects it to the screen.
 */
Vektor3D tripel;
/**
 * Indices of the source objects; for 601, her1 indexes Geopro.punkt and her2 indexes
 * Geopro.gerade.
 */
int her1;
int her2;
int her3;
/**
 * Packs two colour indices: farbe%100 is the text colour and farbe/100 the fill colour, so 305
 * gives text 5 and fill 3; a negative value marks the measure as erased.
 */
int farbe;
/**
 * Fill level; above 0 a background is drawn, with its alpha taken from Attribute.transparenz.
 */
int voll;
int[] layer=new int[5];
boolean mitName;
/**
 * Text box from the last zeichnen call, used by epsen for the background.
 */
double links=0;
double oben=0;
double breit=0;
double hoch=0;
/**
 * text is the plain form; text1 wraps the object names in $ for the typeset form that analytisch
 * returns when a is 1.
 */
String text="";
String text1="";
/**
 * ort is the label position from the last draw, that is the projected anchor plus the user offset
 * sch.
 */
Vektor2D ort=new Vektor2D(0,0);
Vektor2D sch=new Vektor2D(0,0);
/**
 * Rotation in radians; the second constructor converts it from degrees.
 */
double phi=0;
/**
 * schrift/10==1 is passed as a flag to the text background routines.
 */
int schrift=0;
//--------------------------------------------------------
static int max=1000;	// Maximale Mess-Zahl
static int nummer=-1;
static int markiert=-1;
static int[] fangliste=new int[5];
static int schriftfang=-1;
static int fangzahl=0;
//-------------------------------------------------------
boolean streckenSchnitt(Vektor3D a1, Vektor3D a2, Vektor3D a3, Vektor3D a4){
// Parameters along both segments: u and v run from a1 to a2 and from a3 to a4, n=u×v, and t and s
// come from projecting onto n×v and n×u. Example a1=(0,0,0), a2=(2,0,0), a3=(1,-1,0), a4=(1,1,0):
// nv=(-8,0,0), t=-8/-16=0.5, nu=(0,8,0), s=-(-8)/16=0.5, so the segments cross. For parallel
// segments n is zero, both quotients become 0/0=NaN, every comparison fails and the result is
// false.
boolean sch=false;
double t,s;
Vektor3D nv,nu,n,u,v,w;
	u=Vektor3D.weg(a2,a1);
	v=Vektor3D.weg(a4,a3);
	n=Vektor3D.vekp(u,v);
	w=Vektor3D.weg(a3,a1);
	nv=Vektor3D.vekp(n,v);
	t=(Vektor3D.skap(w,nv))/(Vektor3D.skap(u,nv));
	nu=Vektor3D.vekp(n,u);
	s=-(Vektor3D.skap(w,nu))/(Vektor3D.skap(v,nu));
	if(t>=0 && t<=1 && s>=0 && s<=1) sch=true;
	return sch;}
//=====================================================================
boolean istVariable(String s){boolean ist=false;
// True only for a one-character string found in Geopro.varterm at a position below Geopro.varzahl;
// the empty string and longer strings give false.
int ind;
	if(s.length()==1){
		ind=Geopro.varterm.indexOf(s);
		if(ind>=0 && ind<Geopro.varzahl) ist=true;
           }
	return ist;}
//---------------------------------------------------------------------
void langMerken(){
	// Stores the variable name if the measure is named by a variable, otherwise the formatted
	// value.
	if(istVariable(name)) Geopro.aktLang=name;
	else Geopro.aktLang=Skalar.doubleString(wert);}
//---------------------------------------------------------------------
void winkMerken(){
	// Same as langMerken but for angles, writing to Geopro.aktWink.
	if(istVariable(name)) Geopro.aktWink=name;
	else Geopro.aktWink=Skalar.doubleString(wert);}
//---------------------------------------------------------------------
void neueWerte(){
double abs,radius,alf,von,wink,t,r,dist,ab;
double s,s1,s2,det,xl,yl,zl;
double x1,y1,x2,y2,x3,y3,x4,x5,x6,y4,y5,y6;
double detA,detB,detC,detD,detU,detV;
int i,j,art,tp;
boolean ok0,ok1,ok2,ok3;
String n1,n2,typus;
Vektor3D a,b,u,v,c,d,w,n,x,y,z;
boolean eben,einfach;
boolean gleichorientiert;
Matrix3D matr,mm,mmm;
Vektor3D[] p,q,sv,nv,qq;
Vektor3D nn,u1,u2,v1,v2,p1,p2,p3,q1,q2,q3;
double[] winkel1,winkel2,seite1,seite2,quot1,quot2,winkel21,seite21,quot21;
Vektor3D f1,f2,f3,vekt;
int eck=0,eck1,eck2,h,k=0;

	// exi is cleared first, so a case whose source objects are missing, or a typ with no matching
	// case, leaves the measure non-existent.
	exi=false;
	if(farbe<0) def=false;

//...Spezielle Werte ermitteln

    if(def){ switch(typ){		// Abstands-Messen

	// Distance between two points; the label sits at their midpoint.
	case 600:				// Punkt P - Punkt Q
	if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
		tripel=Vektor3D.mal(0.5,Vektor3D.und(Geopro.punkt[her1].tripel,Geopro.punkt[her2].tripel));
		wert=Vektor3D.norm(Vektor3D.weg(Geopro.punkt[her2].tripel,Geopro.punkt[her1].tripel));
		exi=true;langMerken();}
	break;
//---------------------------------------------------------------------
	case 601:				// Punkt P - Gerade g
	// Foot of the perpendicular: c = b + (u·w / u·u) u with w = a-b. Example a=(1,3,0), b=(0,0,0),
	// u=(2,0,0): factor 2/4=0.5, c=(1,0,0), distance 3, anchor (1,1.5,0). The line's segment or
	// ray type is not consulted here.
	if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi){
		a=Geopro.punkt[her1].tripel;
		b=Geopro.gerade[her2].tripel;
		u=Geopro.gerade[her2].richtung;
		w=Vektor3D.weg(a,b);
		u=Vektor3D.mal(Vektor3D.skap(u,w)/Vektor3D.skap(u,u),u);
		c=Vektor3D.und(b,u);
		tripel=Vektor3D.mal(0.5,Vektor3D.und(a,c));
		wert=Vektor3D.norm(Vektor3D.weg(a,c));
		exi=true;langMerken();}
	break;
//---------------------------------------------------------------------
	case 602:				// Gerade g - Gerade h
	if(Geopro.gerade[her1].exi && Geopro.gerade[her2].exi){
		a=Geopro.gerade[her1].tripel;
		u=Geopro.gerade[her1].richtung;
		b=Geopro.gerade[her2].tripel;
		v=Geopro.gerade[her2].richtung;
		w=Vektor3D.weg(a,b);
		n=Vektor3D.vekp(u,v);
		// With parallel directions, a's foot c on h gives the distance, while the anchor stays at
		// the midpoint of the two base points.
		if(Vektor3D.nullv(n)){		// Parallel
			v=Vektor3D.mal(Vektor3D.skap(v,w)/Vektor3D.skap(v,v),v);
			c=Vektor3D.und(b,v);
			tripel=Vektor3D.mal(0.5,Vektor3D.und(a,b));
			wert=Vektor3D.norm(Vektor3D.weg(a,c));}
			else{				// Windschief
			// Skew case: t and s come from ratios of triple products over det=spat(u,v,n). The
			// anchor is a+t·u moved half of s·n along the common normal. The distance is
			// |spat(u,v,w)|/|u×v|, which is 0 for intersecting lines.
			det=Vektor3D.spat(u,v,n);
			s1=Vektor3D.spat(w,v,n);
			t=-s1/det;
			s1=Vektor3D.spat(u,v,w);
			s=-s1/det;
			tripel=Vektor3D.und(a,Vektor3D.und(Vektor3D.mal(t,u),Vektor3D.mal(s/2,n)));
			wert=Math.abs(Vektor3D.spat(u,v,w)/Vektor3D.norm(n));}
		exi=true;langMerken();}
	break;
//---------------------------------------------------------------------
	case 603:				// Punkt P - Ebene E
	if(Geopro.punkt[her1].exi && Geopro.ebene[her2].exi){
		a=Geopro.punkt[her1].tripel;
		n=Geopro.ebene[her2].normale;
		s=Geopro.ebene[her2].konstante;
		// t solves n·(a+t·n)=konstante, so b is the foot on the plane. Example n=(0,0,2),
		// konstante 4, a=(1,1,5): t=-(10-4)/4=-1.5, b=(1,1,2), distance 3.
		t=-(Vektor3D.skap(n,a)-s)/Vektor3D.skap(n,n);
		b=Vektor3D.und(a,Vektor3D.mal(t,n));
		tripel=Vektor3D.mal(0.5,Vektor3D.und(a,b));
		wert=Vektor3D.norm(Vektor3D.weg(a,b));
		exi=true;langMerken();}
	break;
//---------------------------------------------------------------------
	case 604:				// Winkel (VPU)
	if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi){
			// Unit vectors from the vertex her2 towards her1 and her3. Half their sum points into
			// the angle, which is where the label goes. Example u=(1,0,0), v=(0,1,0): 90 degrees,
			// anchor at vertex+(0.5,0.5,0). The result lies in 0..180 degrees.
			u=Vektor3D.eins(Vektor3D.weg(Geopro.punkt[her1].tripel,Geopro.punkt[her2].tripel));
			v=Vektor3D.eins(Vektor3D.weg(Geopro.punkt[her3].tripel,Geopro.punkt[her2].tripel));
			w=Vektor3D.mal(0.5,Vektor3D.und(u,v));
			tripel=Vektor3D.und(Geopro.punkt[her2].tripel,w);
			wert=180*Math.acos(Vektor3D.skap(u,v)/(Vektor3D.norm(u)*Vektor3D.norm(v)))/Math.PI;
			exi=true;
			// winkMerken runs afterwards and overwrites this when the name is a variable.
			Geopro.aktWink=Skalar.doubleString(wert);
			winkMerken();}
	break;
//---------------------------------------------------------------------
	case 605:				// Umfang
	if(Geopro.vieleck[her1].exi){
		art=Geopro.vieleck[her1].art;
		wert=0;
		p=new Vektor3D[Geopro.vieleck[her1].eck];
		i=Geopro.vieleck[her1].eck;
		for(j=0;j<i;j++) p[j]=Geopro.vieleck[her1].punkte[j];
		// art 5 sums only the open chain without the closing edge; otherwise the modulo adds the
		// edge from the last vertex back to the first. For a unit square that is 3 against 4.
		if(art==5){
			for(j=1;j<i;j++) wert+=Vektor3D.norm(Vektor3D.weg(p[j],p[j-1]));}
		else{
			for(j=0;j<i;j++) wert+=Vektor3D.norm(Vektor3D.weg(p[(j+1)%i],p[j%i]));}
		tripel=p[0];
		exi=true;
		}
	break;
//---------------------------------------------------------------------
	case 606:				// Lage: Punkt P - Gerade g
	if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi){
		// abs starts at 1, so any branch that does not overwrite it reports "not on". An unnamed
		// object is shown as "P.index" or "L.index", and the last point slot as "P.*".
		abs=1;
		n1=Geopro.punkt[her1].name;if(n1.equals("_")) n1="P."+her1;
		n2=Geopro.gerade[her2].name;if(n2.equals("_")) n2="L."+her2;
		if(her1==Punkt.max-1) n1="P.*";
		a=Geopro.punkt[her1].tripel;
		b=Geopro.gerade[her2].tripel;
		w=Vektor3D.weg(a,b);
		// Straight objects (art below 4): t is the foot parameter. For typ 201 a foot before the
		// start (t<0) counts as off; for 202 a foot outside [0,1] does. Skalar.klein decides
		// whether the remaining distance is zero.
		if(Geopro.gerade[her2].art<4){
			u=Geopro.gerade[her2].richtung;
			t=Vektor3D.skap(u,w)/Vektor3D.skap(u,u);
			u=Vektor3D.mal(t,u);
			c=Vektor3D.und(b,u);
			abs=Vektor3D.norm(Vektor3D.weg(a,c));
			switch(Geopro.gerade[her2].typ){
				case 201: if(t<0) abs=1; break;
				case 202: if(t<0 || t>1) abs=1; break;
				}
			if(Skalar.klein(abs)){text=" liegt auf ";wert=1;}
			else{text=" liegt nicht auf ";wert=0;}
			}
			else{										// Kreis
			// For circles the point's distance from the centre is compared with the radius, giving
			// on, inside or outside.
			r=Geopro.gerade[her2].radius;
			dist=Vektor3D.norm(w);
			abs=r-dist;
			if(Skalar.klein(abs)){text=" liegt auf ";wert=1;}
			else{if(dist<r) text=" liegt innerhalb ";else text=" liegt ausserhalb ";
				wert=0;}
			}
		tripel=Geopro.punkt[her1].tripel;
		text1  ="$"+n1+"$"+text+"$"+n2+"$";
		text   =n1+text+n2;
		exi=true;}
	break;
//---------------------------------------------------------------------
	case 607:				// Lage: Gerade g - Gerade h
	if(Geopro.gerade[her1].exi && Geopro.gerade[her2].exi){
		n1=Geopro.gerade[her1].name;if(n1.equals("_")) n1="L."+her1;
		n2=Geopro.gerade[her2].name;if(n2.equals("_")) n2="L."+her2;
		a=Geopro.gerade[her1].tripel;
		u=Geopro.gerade[her1].richtung;
		b=Geopro.gerade[her2].tripel;
		v=Geopro.gerade[her2].richtung;
		w=Vektor3D.weg(a,b);
		// For straight objects (art ≤ 3) the codes are: 2 for the same line (parallel and w along
		// u), 1 for parallel, 3 for orthogonal whether the lines meet or are skew, and 0
		// otherwise. A near-zero spat(u,v,w) means the lines are coplanar. Segments and rays are
		// judged as whole lines.
		if(Geopro.gerade[her1].art<=3 && Geopro.gerade[her2].art<=3){ // Gerade(Strecke/Strahl)
			n=Vektor3D.vekp(u,v);
			if(Vektor3D.nullv(n)){
				if(Vektor3D.nullv(Vektor3D.vekp(u,w))){text=" inzident ";wert=2;}
				else {text=" parallel ";wert=1;}
				}
			else{
				if(Skalar.klein(Vektor3D.spat(u,v,w))){
					if(Skalar.klein(Vektor3D.skap(u,v))){text=" orthogonal ";wert=3;}
					else{text=" nicht parallel ";wert=0;}
					}
				else {
					if(Skalar.klein(Vektor3D.skap(u,v))){text=" windschief orthogonal ";wert=3;}
					else{text=" windschief ";wert=0;}
					}
				}
			}
		else					// Kreis/Kreis
			if(Geopro.gerade[her1].art==4 && Geopro.gerade[her2].art==4){
			// Two circles count as concentric when their centres coincide and their direction
			// vectors are collinear (code 4); mixed object kinds give a blank relation and 0.
			if(Vektor3D.nullv(w) && Vektor3D.kollinear(u,v)){text=" konzentrisch ";wert=4;}
			else{text=" nicht konzentrisch ";wert=0;}
			}
			else{text=" ";wert=0;}
		tripel=Vektor3D.mal(0.5,Vektor3D.und(a,b));
		text1="$"+n1+"$"+text+"$"+n2+"$";
		text=n1+text+n2;
		exi=true;}
	break;
//---------------------------------------------------------------------
	case 608:				// Flächeninhalt
	if(Geopro.vieleck[her1].exi){
		tp=Geopro.vieleck[her1].typ;
		switch(tp){
			// For 300, 305 and 308 the area is |AB×BC|/2; for 301 it is the full |AB×BC|, anchored
			// at the midpoint of A and C. Example A=(0,0,0), B=(4,0,0), C=(4,3,0): cross product
			// (0,0,12), so 6 or 12.
			case 300:										// Dreieck
			case 301:
			case 305:
			case 308:	a=Geopro.vieleck[her1].punkte[0];
						b=Geopro.vieleck[her1].punkte[1];
						c=Geopro.vieleck[her1].punkte[2];
						u=Vektor3D.weg(b,a);
						v=Vektor3D.weg(c,b);
						wert=Vektor3D.norm(Vektor3D.vekp(u,v));
						if(tp==300 || tp==305 || tp==308){
							wert/=2;
							tripel=Vektor3D.mal(0.33,Vektor3D.und(Vektor3D.und(a,b),c));
							exi=true;
							}
							else{
							tripel=Vektor3D.mal(0.5,Vektor3D.und(a,c));
							exi=true;
							}
						break;
			case 302:
			case 309:	exi=true;
						p=new Vektor3D[Geopro.vieleck[her1].eck];
						q=new Vektor3D[Geopro.vieleck[her1].eck];
						sv=new Vektor3D[Geopro.vieleck[her1].eck];
						nv=new Vektor3D[Geopro.vieleck[her1].eck];
						h=Geopro.vieleck[her1].eck;
						q=new Vektor3D[h];
						for(i=0;i<h;i++) q[i]=Geopro.vieleck[her1].punkte[i];
						eben=true;
						einfach=true;
						tripel=q[0];
						// wert starts as Geopro.undef while exi is already true, so a non-planar
						// or self-intersecting polygon is reported with that value.
						wert=Geopro.undef;

						// Primärberechnungen in 3D

						if(Geopro.dimension==3){		// 3D
							// sv holds the edges and nv the cross product of the two edges at each
							// vertex; nn ends as the last non-zero one. The polygon is planar only
							// if consecutive nv are parallel. A zero nv, at a straight corner,
							// passes the test.
							nn=new Vektor3D(0,0,0);
							for(i=0;i<h;i++){
								sv[i]=Vektor3D.weg(q[(i+1)%h],q[i%h]);
									}
							for(i=0;i<h;i++) {
								nv[i]=Vektor3D.vekp(sv[(h+i-1)%h],sv[i]);
								if(!Vektor3D.nullv(nv[i])) nn=nv[i];}
							for(i=1;i<h;i++) if(!Vektor3D.nullv(Vektor3D.vekp(nv[i-1],nv[i]))) eben=false;
							if(eben){
								// Builds an orthonormal frame x, y, nn. The helper axis switches
								// to (0,1,0) when nn is parallel to (1,0,0), since the cross
								// product would otherwise be zero. Each vertex is mapped through
								// the inverse frame matrix, and the shoelace sum below uses only
								// the x and y of the results.
								z=new Vektor3D(1,0,0);
								if(Vektor3D.nullv(Vektor3D.vekp(nn,z))) z=new Vektor3D(0,1,0);
								nn=Vektor3D.eins(nn);
								x=Vektor3D.eins(Vektor3D.vekp(nn,z));
								y=Vektor3D.eins(Vektor3D.vekp(nn,x));
								mm=new Matrix3D(x,y,nn);
								mmm=Matrix3D.invers(mm);
								for(i=0;i<h;i++) p[i]=Matrix3D.matVek(mmm,q[i]);
								tripel=q[0];
								}
							}
				  		else									// 2D
				  		for(i=0;i<h;i++)p[i]=q[i];

				   		// Einfaches Vieleck (ohne Selbstschnitt)?

						if(eben){
							// Each edge i is tested only against the edges that do not share a
							// vertex with it, from i+2 to i+h-2 modulo h; for h=4, edge 0 is
							// tested against edge 2 only. The first hit stops both loops.
							i=0;
							while(i<h && einfach){
								for(j=i+2;j<=i+h-2 && einfach;j++){
								if(streckenSchnitt(p[i],p[(i+1)%h],p[j%h],p[(j+1)%h])) einfach=false;
									}
								i++;
								}
							if(einfach){
								h=Geopro.vieleck[her1].eck;
								// Shoelace sum with trapezoids, f += (y_i+y_{i+1})(x_i-x_{i+1}).
								// Example unit square (0,0),(1,0),(1,1),(0,1): only the edge from
								// (1,1) to (0,1) contributes 2·1=2, so the area is 1.
								double f=0;
								for(i=0;i<h;i++){
									f+=(p[i].y+p[(i+1)%h].y)*(p[i].x-p[(i+1)%h].x);
									}
								wert=Math.abs(f/2);
								}
							}
						break;

			// |AB| is used as circumradius of a regular n-gon: n·r²·sin(2π/n)/2. Example n=4, r=1:
			// 4·0.5·1=2.
			case 303:	a=Geopro.punkt[Geopro.vieleck[her1].herliste[0]].tripel;
						b=Geopro.punkt[Geopro.vieleck[her1].herliste[1]].tripel;
						r=Vektor3D.norm(Vektor3D.weg(b,a));
						alf=2*Math.PI/Geopro.vieleck[her1].eck;
						wert=Geopro.vieleck[her1].eck*0.5*r*r*Math.sin(alf);
						tripel=Vektor3D.mal(0.5,Vektor3D.und(a,b));
						exi=true;
						break;

			// |AB| is used as side length: n·s²/(4·tan(π/n)). Example n=4, s=2: 4·0.25·4/1=4.
			// Polygon types other than those listed leave exi false.
			case 306:	a=Geopro.punkt[Geopro.vieleck[her1].herliste[0]].tripel;
						b=Geopro.punkt[Geopro.vieleck[her1].herliste[1]].tripel;
						ab=Vektor3D.norm(Vektor3D.weg(b,a));			// |AB|
						w=Vektor3D.mitte(a,b);
						alf=2*Math.PI/Geopro.vieleck[her1].eck;
						wert=Geopro.vieleck[her1].eck*0.25*ab*ab/Math.tan(alf/2);
						tripel=w;
						exi=true;
						break;
			}
		}
	break;
//---------------------------------------------------------------------
	case 609:				// Rauminhalt
	if(Geopro.koerper[her1].exi){
		tp=Geopro.koerper[her1].typ;
		switch(tp){
			// Edge lengths are terms evaluated by Skalar.termwert; the label goes to the midpoint
			// of corners 0 and 7.
			case 500:	s=Skalar.termwert(Geopro.koerper[her1].seite);
						wert=s*s*s;
						tripel=Vektor3D.mitte(Geopro.koerper[her1].punkte[0],Geopro.koerper[her1].punkte[7]);
						exi=true;
						break;
			case 501:	xl=Skalar.termwert(Geopro.koerper[her1].xSeite);
						yl=Skalar.termwert(Geopro.koerper[her1].ySeite);
						zl=Skalar.termwert(Geopro.koerper[her1].zSeite);
						wert=xl*yl*zl;
						tripel=Vektor3D.mitte(Geopro.koerper[her1].punkte[0],Geopro.koerper[her1].punkte[7]);
						exi=true;
						break;
			case 502:
			case 503:
			case 504:
			case 505:	a=Geopro.punkt[Geopro.koerper[her1].herliste[0]].tripel;
						b=Geopro.punkt[Geopro.koerper[her1].herliste[1]].tripel;
						c=Geopro.punkt[Geopro.koerper[her1].herliste[2]].tripel;
						d=Geopro.punkt[Geopro.koerper[her1].herliste[3]].tripel;
						// u, v and w are the edges from A. Their triple product gives 1/2 of it
						// for 502, all of it for 503, 1/6 for 504 and 1/3 for 505. With the unit
						// axes that is 0.5, 1, 0.1667 and 0.3333.
						u=Vektor3D.weg(b,a);
						v=Vektor3D.weg(c,a);
						w=Vektor3D.weg(d,a);
						switch(tp){
							case 502:wert=0.5*Math.abs(Vektor3D.spat(u,v,w));
									tripel=Vektor3D.mitte(d,Vektor3D.mitte(b,c));
									break;
							case 503:wert=Math.abs(Vektor3D.spat(u,v,w));
									tripel=Vektor3D.mitte(d,Vektor3D.und(a,Vektor3D.und(u,v)));
									break;
							case 504:wert=0.5*Math.abs(Vektor3D.spat(u,v,w)/3);
									tripel=Vektor3D.mitte(d,Vektor3D.mitte(b,c));
									break;
							case 505:wert=Math.abs(Vektor3D.spat(u,v,w)/3);
									tripel=Vektor3D.mitte(d,Vektor3D.und(a,Vektor3D.und(u,v)));
									break;
							}
						exi=true;
						break;
			case 508:
			case 509:
			case 510:
			case 511:
			// The edge s is derived from the term halb and put into the regular-solid volume
			// formula. Example 508 with r=1: s=2√2, s³=16√2, volume 16√2·√2/12 = 8/3.
			case 512:	r=Skalar.termwert(Geopro.koerper[her1].halb);	// Platons+1
						switch(tp){
							case 508: s=2*Math.sqrt(2)*r;
								wert=s*s*s*Math.sqrt(2)/12;break;		// Tetraaeder
							case 509:s=Math.sqrt(2)*r;				
								wert=s*s*s*Math.sqrt(2)/3;break;		// Oktaeder
							case 510:s=(Math.sqrt(5)-1)*r;	
								wert=5*s*s*s*(3+Math.sqrt(5))/12;break;	// Ikosaeder
							case 511:s=(3-Math.sqrt(5))*r;
								wert=s*s*s*(15+7*Math.sqrt(5))/4; break;	// Dodekaeder
							case 512:s=(Math.sqrt(5)-1)*r/3;
								wert=s*s*s*(125+43*Math.sqrt(5))/4; break;	// Platons+1
							}
						tripel=Geopro.punkt[Geopro.koerper[her1].herliste[0]].tripel;
						exi=true;
						break;

			}
		}
	break;
//---------------------------------------------------------------------
	case 610:				// Unter Graph
	// Only graphs of typ 900 qualify; the integral runs over the graph's own [t1,t2] with its
	// anzahl as step count. The label is placed at height 1 above the middle of the range.
	if(Geopro.ortslinie[her1].exi && Geopro.ortslinie[her1].typ==900){
		i=Geopro.ortslinie[her1].anzahl;
		double t1=Geopro.ortslinie[her1].t1;
		double t2=Geopro.ortslinie[her1].t2;
		wert=Skalar.integral(Geopro.ortslinie[her1].fTerm, t1, t2, true, i);
		tripel=new Vektor3D(0.5*(t1+t2),1,0);
		exi=true;}
	break;

//---------------------------------------------------------------------
	case 611:				// Bogenlaenge
	// Only circle types (typ ≥ 220). An arc scales 2πr by wink/(2π). Example r=2, wink=π/2:
	// 4π·0.25=π. The arc label sits at the middle angle von+wink/2 in the xy components; circle
	// types other than those listed leave exi false.
	if(Geopro.gerade[her1].exi && Geopro.gerade[her1].typ>=220){
		radius=Geopro.gerade[her1].radius;
		wert=2*Math.PI*radius;
		switch(Geopro.gerade[her1].typ){
			case 220 :
			case 221 :
			case 222 :
			case 223 :
			case 224 : //	Vollkreis
						tripel=Vektor3D.und(Geopro.gerade[her1].tripel,Vektor3D.mal(radius,new Vektor3D(0,1,0)));
						exi=true;
						langMerken();
						break;
			case 230 :
			case 231 :
			case 232 :
			case 233 :
			case 234 : 	//	Kreisbogen
						wert*=0.5*Geopro.gerade[her1].wink/Math.PI;
						von=Geopro.gerade[her1].von;
						wink=Geopro.gerade[her1].wink;
						tripel=Vektor3D.und(Geopro.gerade[her1].tripel,new Vektor3D(radius*Math.cos(von+wink/2),radius*Math.sin(von+wink/2),0));
						exi=true;
						langMerken();
						break;
			}
		}
	break;
//---------------------------------------------------------------------
	case 612:				// Flaecheninhalt
	if(Geopro.gerade[her1].exi && Geopro.gerade[her1].typ>=220){
		radius=Geopro.gerade[her1].radius;
		// A sector is πr² scaled by wink/(2π). For 230, 232 and 233 the triangle 0.5·r²·sin(wink)
		// is subtracted, leaving the segment. Example r=1, wink=π/2: 0.785-0.5=0.285.
		wert=Math.PI*radius*radius;
		tp=Geopro.gerade[her1].typ;
		switch(tp){
			case 220 : 
			case 221 : 
			case 222 : 
			case 223 : 
			case 224: 	//	Vollkreis
						tripel=Vektor3D.und(Geopro.gerade[her1].tripel,Vektor3D.mal(radius/2,new Vektor3D(1,0,0)));
						exi=true;
						langMerken();
						break;
			case 230 : 
			case 231 : 
			case 232 : 
			case 233 : 
			case 234 : 	//	Kreisbogen
						wert*=0.5*Geopro.gerade[her1].wink/Math.PI;
						wink=Geopro.gerade[her1].wink;
						if((tp==230) | (tp==232) | (tp==233)) wert-=0.5*radius*radius*Math.sin(wink);
						von=Geopro.gerade[her1].von;
						tripel=Vektor3D.und(Geopro.gerade[her1].tripel,new Vektor3D(radius*Math.cos(von+wink/2),radius*Math.sin(von+wink/2),0));
						exi=true;
						langMerken();
						break;
			}
		}
	break;
//---------------------------------------------------------------------
	case 613:				// Formrelation (vereinfacht)
	if(Geopro.vieleck[her1].exi && Geopro.vieleck[her2].exi){
		// name is forced to "_", so this measure never publishes a variable in the final step of
		// neueWerte.
		name="_";
		eck1=Geopro.vieleck[her1].eck;
		eck2=Geopro.vieleck[her2].eck;
		n1=Geopro.vieleck[her1].name;if(n1.equals("_")) n1="V."+her1;
		n2=Geopro.vieleck[her2].name;if(n2.equals("_")) n2="V."+her2;
		boolean eckzahlgleich=false;
		boolean gleichsinnig=false;
		boolean ungleichsinnig=false;
		boolean winkelgleich=false;
		boolean aehnlich=false;

		//...Vieleck1  und  Vieleck2 wohlorientiert festlegen

		p=new Vektor3D[eck1];
		q=new Vektor3D[eck2];

		// Only polygons with the same number of corners are compared. For each vertex there is the
		// angle, the Vektor3D.quot value and the length of the side to the next vertex.
		if(eck1==eck2){
			eckzahlgleich=true;
			eck=eck1;

			//...Parameter festlegen

			winkel1=new double[eck];
			winkel2=new double[eck];
			seite1=new double[eck];
			seite2=new double[eck];
			quot1=new double[eck];
			quot2=new double[eck];

			for(i=0; i<eck; i++){
				p[i]=Geopro.vieleck[her1].punkte[i];
				q[i]=Geopro.vieleck[her2].punkte[i];
				}

	//...Parameter im ersten Punkt

			winkel1[0]=Vektor3D.wink(p[eck-1],p[0],p[1]);
			winkel2[0]=Vektor3D.wink(q[eck-1],q[0],q[1]);
			quot1[0]=Vektor3D.quot(p[eck-1],p[0],p[1]);
			quot2[0]=Vektor3D.quot(q[eck-1],q[0],q[1]);
			seite1[0]=Vektor3D.norm(Vektor3D.weg(p[1],p[0]));
			seite2[0]=Vektor3D.norm(Vektor3D.weg(q[1],q[0]));

			// Orientation is taken from the first corner alone: the z-component of the cross
			// product of its two edges. Opposite signs in the two polygons mark them as oppositely
			// oriented.
			z=new Vektor3D(0,0,1);
			u1=Vektor3D.weg(p[1],p[0]);
			u2=Vektor3D.weg(p[2],p[1]);
			v1=Vektor3D.weg(q[1],q[0]);
			v2=Vektor3D.weg(q[2],q[1]);

			s1=Vektor3D.spat(u1,u2,z);
			s2=Vektor3D.spat(v1,v2,z);
			gleichorientiert=true;

			if(s1*s2<0) gleichorientiert=false;

	//...Parameter in den inneren Punkten

			for(i=1;i<eck-1;i++){
				winkel1[i]=Vektor3D.wink(p[i-1],p[i],p[i+1]);
				winkel2[i]=Vektor3D.wink(q[i-1],q[i],q[i+1]);
				quot1[i]=Vektor3D.quot(p[i-1],p[i],p[i+1]);
				quot2[i]=Vektor3D.quot(q[i-1],q[i],q[i+1]);
				seite1[i]=Vektor3D.norm(Vektor3D.weg(p[i+1],p[i]));
				seite2[i]=Vektor3D.norm(Vektor3D.weg(q[i+1],q[i]));
				}

	//...Parameter im letzten Punkt

			winkel1[eck-1]=Vektor3D.wink(p[eck-2],p[eck-1],p[0]);
			winkel2[eck-1]=Vektor3D.wink(q[eck-2],q[eck-1],q[0]);
			quot1[eck-1]=Vektor3D.quot(p[eck-2],p[eck-1],p[0]);
			quot2[eck-1]=Vektor3D.quot(q[eck-2],q[eck-1],q[0]);
			seite1[eck-1]=Vektor3D.norm(Vektor3D.weg(p[0],p[eck-1]));
			seite2[eck-1]=Vektor3D.norm(Vektor3D.weg(q[0],q[eck-1]));

			ok0=true;ok1=true;ok2=true;ok3=true;

			//...Abgleich der Kongruenz und der Ähnlichkeit

			i=0;
			// Tries every cyclic shift i of the second polygon. Quot is only checked while all
			// angles so far agree, and sides only while quot also agrees. k keeps the last shift
			// at which some leading vertex matched on both angle and quot.
			while(i<eck){
				ok0=true;ok1=true;ok2=true;ok3=true;
				for(j=0;j<eck;j++){
				   if(!Skalar.klein(winkel1[j]-winkel2[(i+j)%eck])) ok1=false;
					if(ok1){
					if(!Skalar.klein(quot1[j]-quot2[(i+j)%eck])) ok2=false;
					if(ok2) {
						k=i;
						if(!Skalar.klein(seite1[j]-seite2[(i+j)%eck])) ok3=false;}
					}
					}
				if(ok0) eckzahlgleich=true;
				if(ok1) winkelgleich=true;
				if(ok1 && ok2) aehnlich=true;
				if(ok1 && ok2 && ok3) gleichsinnig=true;
				i++;
				}

			//...Zweiter Durchlauf bei ungleicher Drehsinnart

			if(!gleichorientiert){

				//...Vieleck2 umlegen

				winkel21=new double[eck];
				seite21=new double[eck];
				quot21=new double[eck];
				qq=new Vektor3D[eck];
				for(i=0;i<eck;i++){
					qq[i]=q[i];
					winkel21[i]=winkel2[i];
					seite21[i]=seite2[i];
					quot21[i]=quot2[i];}

				for(i=0;i<eck;i++){
					q[i]=qq[eck-i-1];
					winkel2[i]=winkel21[eck-i-1];
					seite2[i]=seite21[eck-i-1];
					quot2[i]=1/quot21[eck-i-1];}

				i=0;
				while(i<eck){
					ok1=true;ok2=true;ok3=true;
					for(j=0;j<eck;j++){
					   if(!Skalar.klein(winkel1[j]-winkel2[(i+j)%eck])) ok1=false;
						if(ok1){
						if(!Skalar.klein(quot1[j]-quot2[(i+j)%eck])) ok2=false;
						if(ok2) {
							k=i;
							if(!Skalar.klein(seite1[j]-seite2[(i+j+1)%eck])) ok3=false;}
						}}
					if(ok2) k=i;
					if(ok1) winkelgleich=true;
					if(ok1 && ok2) aehnlich=true;
					if(ok1 && ok2 && ok3) ungleichsinnig=true;
					i++;
					}
				}
			// Congruence wins over similarity, and similarity over equal angles.
			if(gleichsinnig) text=" kongruent ";
				else if(ungleichsinnig) text=" kongruent ";
					else if(aehnlich) text=" \u00e4hnlich ";
						else if(winkelgleich) text=" winkelgleich ";
							else text=" un\u00e4hnlich ";
			}
			else text=" nicht eckzahlgleich ";


 //     Affine Abbildung von Vieleck1 auf Vieleck2 bestimmen

        if(gleichsinnig || ungleichsinnig || aehnlich || eckzahlgleich){

			p1=p[0];p2=p[1];p3=p[2];
			q1=q[0+k];q2=q[(1+k)%eck];q3=q[(2+k)%eck];
			u1=Vektor3D.weg(p2,p1);	//Test ungültig parallel
			v1=Vektor3D.weg(p3,p1);
			u2=Vektor3D.weg(q2,q1);
			v2=Vektor3D.weg(q3,q1);
			if  (  Vektor3D.kollinear(u1,v1) || Vektor3D.kollinear(u2,v2)){ //ungültig parallel
				}
			else{
				x1=p1.x; y1=p1.y; x2=p2.x; y2=p2.y; x3=p3.x; y3=p3.y;
				x4=q1.x; y4=q1.y; x5=q2.x; y5=q2.y; x6=q3.x; y6=q3.y;
				det   =Vektor3D.spat(new Vektor3D(x1,x2,x3),new Vektor3D(y1,y2,y3),new Vektor3D(1,1,1));
				detA  =Vektor3D.spat(new Vektor3D(x4,x5,x6),new Vektor3D(y1,y2,y3),new Vektor3D(1,1,1));
				detB  =Vektor3D.spat(new Vektor3D(x1,x2,x3),new Vektor3D(x4,x5,x6),new Vektor3D(1,1,1));
				detU  =Vektor3D.spat(new Vektor3D(x1,x2,x3),new Vektor3D(y1,y2,y3),new Vektor3D(x4,x5,x6));
				detC  =Vektor3D.spat(new Vektor3D(y4,y5,y6),new Vektor3D(y1,y2,y3),new Vektor3D(1,1,1));
				detD  =Vektor3D.spat(new Vektor3D(x1,x2,x3),new Vektor3D(y4,y5,y6),new Vektor3D(1,1,1));
				detV  =Vektor3D.spat(new Vektor3D(x1,x2,x3),new Vektor3D(y1,y2,y3),new Vektor3D(y4,y5,y6));
				if (!Matrix3D.nul(det)){ // Ausnahme Strecke
					f1=new Vektor3D(detA/det,detC/det,0);
					f2=new Vektor3D(detB/det,detD/det,0);
					f3=new Vektor3D(0,0,1);
					matr=new Matrix3D(f1,f2,f3);
					vekt=new Vektor3D(detU/det,detV/det,0);
					typus="("+Matrix3D.typus(718,matr,vekt)+")";
					}
				}
			}
			// The text is built here for every branch, including "nicht eckzahlgleich".
			text1="$"+n1+"$"+text+"$"+n2+"$";
			text=n1+text+n2;
		tripel=Vektor3D.mitte(Geopro.vieleck[her1].punkte[0],Geopro.vieleck[her2].punkte[0]);
		exi=true;}
	break;
//---------------------------------------------------------------------
	case 614:				// Lage: Punkt P - Punkt Q
	// Reported as "Q liegt auf P", with the second point named first; wert is 1 when the two
	// points coincide within Skalar.klein.
	if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
		abs=1;
		n1=Geopro.punkt[her1].name;if(n1.equals("_")) n1="P."+her1;
		n2=Geopro.punkt[her2].name;if(n2.equals("_")) n2="P."+her2;
		if(her1==Punkt.max-1) n1="P.*";
		a=Geopro.punkt[her1].tripel;
		b=Geopro.punkt[her2].tripel;
		abs=Vektor3D.norm(Vektor3D.weg(a,b));
		if(Skalar.klein(abs)){text=" liegt auf ";wert=1;}
		else{text=" liegt nicht auf ";wert=0;}
		tripel=Vektor3D.mitte(Geopro.punkt[her1].tripel,Geopro.punkt[her2].tripel);
		text1 ="$"+n2+"$"+text+"$"+n1+"$";
		text  =n2+text+n1;
		exi=true;}
	break;
//---------------------------------------------------------------------
	case 615:				// Winkel (2 Geraden)
	// Only straight objects (typ < 220). The direction vectors are not reduced to an acute angle:
	// (1,0,0) and (-1,0,0) give 180.
	if(Geopro.gerade[her1].exi && Geopro.gerade[her2].exi
		&& Geopro.gerade[her1].typ<220 && Geopro.gerade[her2].typ<220){
			a=Geopro.gerade[her1].tripel;
			b=Geopro.gerade[her2].tripel;
			u=Geopro.gerade[her1].richtung;
			v=Geopro.gerade[her2].richtung;
			tripel=Vektor3D.mitte(a,b);
			wert=180*Math.acos(Vektor3D.skap(u,v)/(Vektor3D.norm(u)*Vektor3D.norm(v)))/Math.PI;
			Geopro.aktWink=Skalar.doubleString(wert);
			exi=true;
			winkMerken();}
	break;
//---------------------------------------------------------------------
	case 616:				// Flaecheninhalt zwischen Graphen
	// The integral runs only over the overlap, from the larger start to the smaller end. The step
	// count comes from the first graph.
	if(Geopro.ortslinie[her1].exi && Geopro.ortslinie[her2].exi 
		&& Geopro.ortslinie[her1].typ==900 && Geopro.ortslinie[her2].typ==900){
		i=Geopro.ortslinie[her1].anzahl;
    	double t11=Geopro.ortslinie[her1].t1;
    	double t12=Geopro.ortslinie[her1].t2;
		double t21=Geopro.ortslinie[her2].t1;
    	double t22=Geopro.ortslinie[her2].t2;
		
		double	t1=Math.max(t11,t21);
		double	t2=Math.min(t12,t22);
	
		String fterm1=Geopro.ortslinie[her1].fTerm;
		String fterm2=Geopro.ortslinie[her2].fTerm;
		
		// The parentheses keep the sign of the whole second term. Example "x^2" and "x+1" give
		// "abs(x^2-(x+1))".
		String fterm="abs("+fterm1+"-("+fterm2+"))";
		
		wert=Skalar.integral(fterm, t1, t2, true, i);
		tripel=new Vektor3D(0.5*(t1+t2),1,0);
		exi=true;}		
		break;
//---------------------------------------------------------------------
	case 617:				// Oberflaeche
	if(Geopro.koerper[her1].exi){
		tp=Geopro.koerper[her1].typ;
		switch(tp){
			case 500:	s=Skalar.termwert(Geopro.koerper[her1].seite);
						// Cube 6s²; cuboid 2(xy+xz+yz).
						wert=6*s*s;
						tripel=Vektor3D.mitte(Geopro.koerper[her1].punkte[0],Geopro.koerper[her1].punkte[7]);
						exi=true;
						break;
			case 501:	
						xl=Skalar.termwert(Geopro.koerper[her1].xSeite);
						yl=Skalar.termwert(Geopro.koerper[her1].ySeite);
						zl=Skalar.termwert(Geopro.koerper[her1].zSeite);
						wert=2*(xl*yl+xl*zl+yl*zl);
						tripel=Vektor3D.mitte(Geopro.koerper[her1].punkte[0],Geopro.koerper[her1].punkte[7]);
						exi=true;
						break;
			case 502:
			case 503:
			case 504:
			case 505:	a=Geopro.punkt[Geopro.koerper[her1].herliste[0]].tripel;
						b=Geopro.punkt[Geopro.koerper[her1].herliste[1]].tripel;
						c=Geopro.punkt[Geopro.koerper[her1].herliste[2]].tripel;
						d=Geopro.punkt[Geopro.koerper[her1].herliste[3]].tripel;
						u=Vektor3D.weg(b,a);
						v=Vektor3D.weg(c,a);
						w=Vektor3D.weg(d,a);
						// s, s1, s2: areas of the parallelograms on u,v and u,w and v,w
						s=Vektor3D.norm(Vektor3D.vekp(u,v));s1=Vektor3D.norm(Vektor3D.vekp(u,w));s2=Vektor3D.norm(Vektor3D.vekp(v,w));
						switch(tp){
							// Prism: the two triangles together give s, the side faces are the
							// parallelograms on (u,w), (v,w) and (v-u,w). 503 doubles all three
							// parallelograms. 504 halves the four faces of a tetrahedron, and 505
							// has the parallelogram base s plus four triangles.
							case 502:wert=s+s1+s2+Vektor3D.norm(Vektor3D.vekp(Vektor3D.weg(v,u),w));
									tripel=Vektor3D.mitte(d,Vektor3D.mitte(b,c));
									break;
							case 503:wert=2*(s+s1+s2);
									tripel=Vektor3D.mitte(d,Vektor3D.und(a,Vektor3D.und(u,v)));
									break;
							case 504:wert=(s+s1+s2+Vektor3D.norm(Vektor3D.vekp(Vektor3D.weg(v,u),Vektor3D.weg(w,u))))/2;
									tripel=Vektor3D.mitte(d,Vektor3D.mitte(b,c));
									break;
							case 505:wert=s+(s1+s2+Vektor3D.norm(Vektor3D.vekp(v,Vektor3D.weg(w,u)))+Vektor3D.norm(Vektor3D.vekp(u,Vektor3D.weg(w,v))))/2;
									tripel=Vektor3D.mitte(d,Vektor3D.und(a,Vektor3D.und(u,v)));
									break;
							}
						exi=true;
						break;
			case 508:
			case 509:
			case 510:
			case 511:
			// Surface from the same edge s as the volume case. Example 508 with r=1: s²=8, area
			// 8√3 ≈ 13.86.
			case 512:	r=Skalar.termwert(Geopro.koerper[her1].halb);	// Platons+1
						switch(tp){
							case 508: s=2*Math.sqrt(2)*r;
								wert=s*s*Math.sqrt(3);break;		// Tetraaeder
							case 509:s=Math.sqrt(2)*r;			
								wert=2*s*s*Math.sqrt(3);break;	// Oktaeder
							case 510:s=(Math.sqrt(5)-1)*r;	
								wert=5*s*s*Math.sqrt(3);break;	// Ikosaeder
							case 511:s=(3-Math.sqrt(5))*r;
								wert=3*s*s*(Math.sqrt(25+10*Math.sqrt(5))); break;	// Dodekaeder
							case 512:s=(Math.sqrt(5)-1)*r/3;
								wert=3*s*s*(10*Math.sqrt(3)+Math.sqrt(25+10*Math.sqrt(5))); break;	// Platons+1
							}
						tripel=Geopro.punkt[Geopro.koerper[her1].herliste[0]].tripel;
						exi=true;
						break;

			}
		}
	break;
 }

	// Variable ersetzen

	if(name.length()==1){
		char ch=name.charAt(0);
		for(i=0;i<Geopro.varzahl;i++)
			if(ch==Geopro.varterm.charAt(i)){
				Geopro.zahlterm[i]=new Zahlterm(0,""+wert);
				}
		}
	}
  	}
//---------------------------------------------------------------------
Messen(){
	// The active layers are copied so the measure belongs to them. option 0 makes option() return
	// an empty label.
	for(int i=0;i<5;i++) layer[i]=Geopro.aktLayer[i];
	exi=false;
	name="_";
	option=0;
	tripel=new Vektor3D(0,0,0);
	farbe=0;}
//======================================================================
Messen(int t, String n, int opt,int h1, int h2, int h3, int s, int f, int v, int[] l, int sx, int sy){
	// The stored fields are complete before neueWerte reads them, and the step is recorded only
	// afterwards.
	typ=t;
	name=n;
	option=opt;
	her1=h1;
	her2=h2;
	her3=h3;
	schrift=s;
	// The colour code passes through Attribute.defTest before it is stored.
	farbe=Attribute.defTest(f);
	voll=v;
	for(int i=0;i<5;i++) layer[i]=l[i];
	sch.x=sx;
	sch.y=sy;
	phi=0;
	neueWerte();
	konstruktionsSchritt(bericht(t,n),typ);
   	return;}
	
Messen(int t, String n, int opt,int h1, int h2, int h3, int s, int f, int v, int[] l, int sx, int sy, double ph){
	typ=t;
	name=n;
	option=opt;
	her1=h1;
	her2=h2;
	her3=h3;
	schrift=s;
	farbe=Attribute.defTest(f);
	voll=v;
	for(int i=0;i<5;i++) layer[i]=l[i];
	sch.x=sx;
	sch.y=sy;
	// Converts degrees to radians, so 90 becomes π/2.
	phi=Math.PI/180*ph;
	neueWerte();
	konstruktionsSchritt(bericht(t,n),typ);
   	return;}
//---------------------------------------------------------------------
String analytisch(int a, boolean b, int nr){
String txt="",n="",w;
char $='$';

	// a==0 gives plain text and a==1 the $-delimited form, with Greek letters replaced by
	// backslash commands. An unnamed measure is shown as "M.nr".
	if(def && exi) {
		if(name.equals("_")) n="M."+nr;else {
			n=name;
			if(a==1){
				n=n.replace("\u03B1","\\alpha");
				n=n.replace("\u03B2","\\beta");
				n=n.replace("\u03B3","\\gamma");
				n=n.replace("\u03B4","\\delta");
				n=n.replace("\u03B5","\\varepsilon");
				n=n.replace("\u03C6","\\varphi");
				n=n.replace("\u03BC","\\mue");
				n=n.replace("\u03C3","\\varsigma");
				}
			}
		w=Skalar.dezimalZahl(b,wert);
		// Angles get Geopro.grad in plain form and \G in the typeset form.
		if(typ==604){
			if(a==0) w+=Geopro.grad;
			else w+="\\G";
			}
		// Relation kinds return the sentence built by neueWerte; any a other than 0 or 1 returns
		// an empty string.
		if(typ==606|| typ==607|| typ==613|| typ==614) switch(a){
			case 0 : txt=text;break;
			case 1 : txt=text1;break;
			}
		else switch(a){
				case 0 : txt =n+" = "+w;break;
				case 1 : txt =$+n+" = "+w+$;break;
				}
		}
		else if(!exi) txt="existiert nicht!";
		else txt="ist radiert";
	return txt;}
//---------------------------------------------------------------------
String berichtName(int a, int nr){
String nn="",n="";
	// Object-kind codes: 1 point, 2 line, 3 polygon, 4 plane, 5 solid, 7 abbild, 9 locus. Unnamed
	// objects get a letter prefix plus the index, and any other code returns "".
	switch(a){
	case 1 : n=Geopro.punkt[nr].name;
			if(n.equals("_")) nn="P."+nr;else {nn=n;}; break;
	case 2 : n=Geopro.gerade[nr].name;
			if(n.equals("_")) nn="L."+nr;else nn=n;break;
	case 3 : n=Geopro.vieleck[nr].name; 
			if(n.equals("_")) nn="V."+nr;else nn=n;break;
	case 4 : n=Geopro.ebene[nr].name;
			if(n.equals("_")) nn="F."+nr;else nn=n;break;
	case 5 : n=Geopro.koerper[nr].name;
			if(n.equals("_")) nn="S."+nr;else nn=n;break;
	case 7 : n=Geopro.abbild[nr].name;
			if(n.equals("_")) nn="A."+nr;else nn=n;break;
	case 9 : n=Geopro.ortslinie[nr].name;
			if(n.equals("_")) nn="K."+nr;else nn=n;break;
	}
	return nn;}
//---------------------------------------------------------------------
String bericht(int t,String n){
String blk=Geopro.blk,w="",o1,o2,o3,s="",nn,iv="";
String is   =" ist ";
String of   =" von ";
String and  =" und ";
	nn=n;
	// A variable name is marked ": Variable".
	if(istVariable(n)){iv=": Variable";nn+=iv;}
	// mitName is only set by option() during drawing, so at construction it still holds its
	// default false and no parentheses are added.
	if(option<=1 && mitName) nn="("+nn+")";
	switch(t){
	case 600 : w="Abstand";
			o1=berichtName(1,her1);
			o2=berichtName(1,her2);
			s=nn+is+w+of+o1+and+o2; break;
	case 601 : w="Abstand";
			o1=berichtName(1,her1);
			o2=berichtName(2,her2);
			s=nn+is+w+of+o1+and+o2; break;
	case 602 : w="Abstand";
			o1=berichtName(2,her1);
			o2=berichtName(2,her2);
			s=nn+is+w+of+o1+and+o2; break;
	case 603 : w="Abstand";
			o1=berichtName(1,her1);
			o2=berichtName(4,her2);
			s=nn+is+w+of+o1+and+o2; break;
	case 604 : w="Winkelgr\u00f6sse";
			o1=berichtName(1,her1);
			o2=berichtName(1,her2);
			o3=berichtName(1,her3);
			s=nn+is+w+of+"\u2220"+o1+blk+o2+blk+o3; break;
	case 605 : w="Umfang";
			o1=berichtName(3,her1);
			s=nn+is+w+of+o1;break;
	case 606 : w="Lage";
			o1=berichtName(1,her1);
			o2=berichtName(2,her2);
			// Relation kinds 606, 607, 613 and 614 leave out the measure's own name.
			s=w+of+o1+and+o2;break;
	case 607 : w="Lage";
			o1=berichtName(2,her1);
			o2=berichtName(2,her2);
			s=w+of+o1+and+o2;break;
	case 608 : w="Fl\u00e4cheninhalt";
			o1=berichtName(3,her1);
			s=nn+is+w+of+o1;break;
	case 609 : w="Rauminhalt";
			o1=berichtName(5,her1);
			s=nn+is+w+of+o1;break;
	case 610 : w="Fl\u00e4cheninhalt unter Graph";
			o1=berichtName(9,her1);
			s=nn+is+w+of+o1;break;
	case 611 : w="Bogenl\u00e4nge";
			o1=berichtName(2,her1);
			s=nn+is+w+of+o1;break;
	case 612 :w="Fl\u00e4cheninhalt";
			o1=berichtName(2,her1);
			s=nn+is+w+of+o1;break;
	case 613 : w="Formrelation";
			o1=berichtName(3,her1);
			o2=berichtName(3,her2);
			s=w+of+o1+and+o2;break;
	case 614 : w="Lage";
			o1=berichtName(1,her1);
			o2=berichtName(1,her2);
			s=w+of+o1+and+o2;break;
	case 615 : w="Winkelgr\u00f6sse";
			o1=berichtName(2,her1);
			o2=berichtName(2,her2);
			s=nn+is+w+of+o1+and+o2;break;
	case 616 : w="Fl\u00e4cheninhalt zwischen Graphen";
			o1=berichtName(9,her1);
			o2=berichtName(9,her2);
			s=nn+is+w+of+o1+and+o2;break;
	case 617 : w="Oberf\u00e4che";
			o1=berichtName(5,her1);
			s=nn+is+w+of+o1;break;
	}
	return s;}
//---------------------------------------------------------------------
void konstruktionsSchritt(String s, int t){int nr=Konstruktion.nummer;
	// Appends a measurement step (kind 6) at position stand and moves ende to the new stand. At
	// most max-1 measures are recorded; after that an error is shown and no step is added,
	// although the object itself still exists.
	if(Geopro.konstruktion[nr].messZahl<max-1){
		Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand]=
			new Schritt(6,Geopro.konstruktion[nr].messZahl,t,s);
		Geopro.konstruktion[nr].stand++;
		Geopro.konstruktion[nr].ende=Geopro.konstruktion[nr].stand;
		Geopro.konstruktion[nr].messZahl++;
		}
		else Geopro.infoLeiste.fehlerMeldung("Der Mess-Speicher ist voll!");
	return;}
//---------------------------------------------------------------------
int maxLayer(){int m=-1;
boolean aktiv=false;
	// Scans from index 4 down and returns the highest layer that is set and active, or -1. Example
	// layer {1,0,1,0,0} with all active gives 2.
	for(int j=5;j>0 && !aktiv;){
		j-=1;
		if(layer[j]==1 && Geopro.aktivLayer[j]==1){aktiv=true;m=j;}
		}
	return m;}
//**********************************************************************

static String einheit(int a){String s="";char c='\u2009';String d="";
	// a selects length, area or volume; Geopro.einheit 1 to 5 picks the unit, prefixed with a thin
	// space (U+2009). Any other value gives "".
	switch(a){
		case 1: switch(Geopro.einheit){
				case 1: s=c+"mm"+d;break;
				case 2: s=c+"cm"+d;break;
				case 3: s=c+"dm"+d;break;
				case 4: s=c+"m"+d;break;
				case 5: s=c+"km"+d;break;
				}
			break;
		case 2: switch(Geopro.einheit){
				case 1: s=c+"mm^2"+d;break;
				case 2: s=c+"cm^2"+d;break;
				case 3: s=c+"dm^2"+d;break;
				case 4: s=c+"m^2"+d;break;
				case 5: s=c+"km^2"+d;break;
				}
			break;
		case 3: switch(Geopro.einheit){
				case 1: s=c+"mm^3"+d;break;
				case 2: s=c+"cm^3"+d;break;
				case 3: s=c+"dm^3"+d;break;
				case 4: s=c+"m^3"+d;break;
				case 5: s=c+"km^3"+d;break;
				}
			break;
		}
	return s;}
//**********************************************************************
String option(String t){String s="",n;
	// mitName is refreshed here on every label build. Example name "d", t "3.5 cm", option 3: "d =
	// 3.5 cm"; option 2 with no name gives "".
	if(name.equals("_")||name.equals("")) mitName=false;else mitName=true;
	n=name;
	if(Geopro.schriftTyp!=0) n="\u00ab"+name+"\u00bb";
	switch(option){
		case 1: s=t; break;
		case 2: if(mitName) s=n; break;
		case 3: if(mitName) s=n+" = "+t;else s=t; break;
		}
	return s;}
//**********************************************************************
void zeichnen(Graphics2D g, int nr, boolean w){				//w: Verschiebbar
Color rf,ff;Vektor2D P;Text txt;AffineTransform t;

	// Drawn only if defined and existing, if farbe is positive or pencil mode is on, and if the
	// text colour is not Geopro.ausFarbe. schwarzweiss switches to the farbe1 table.
	if(def && exi){
		if(Geopro.mitBleistift || farbe>0){
			if(farbe%100!=Geopro.ausFarbe){
				if(Geopro.schwarzweiss){rf=Geopro.farbe1[farbe%100];ff=Geopro.farbe1[farbe/100];}
					else {rf=Geopro.farbe[farbe%100];ff=Geopro.farbe[farbe/100];}
				P=Bildtafel.rRiss(nr,tripel);
				// Per-kind offsets move the label off the anchor. Relation kinds keep the text set
				// by neueWerte.
				switch(typ){	// P ist die linke untere Ecke des Messens
					case 600: P.x-=8;P.y+=15;text=option(Skalar.dezimalZahl(Geopro.exakt,wert)+einheit(1));break; 
					case 601: P.x-=8;P.y+=15;text=option(Skalar.dezimalZahl(Geopro.exakt,wert)+einheit(1));break;
					case 602: P.x-=8;P.y+=15;text=option(Skalar.dezimalZahl(Geopro.exakt,wert)+einheit(1));break;
					case 603: P.x-=8;P.y+=15;text=option(Skalar.dezimalZahl(Geopro.exakt,wert)+einheit(1));break;
					case 604: P.x-=8;P.y=P.y;text=option(Skalar.dezimalZahl(Geopro.exakt,wert)+Geopro.grad);break;
					case 605: P.x-=8;P.y-=10;text=option(Skalar.dezimalZahl(Geopro.exakt,wert)+einheit(1));break;
					case 606: P.x+=10;P.y+=10;break;
					case 607: P.x+=10;P.y+=10;break;
					case 608: P.x-=8;P.y-=10;text=option(Skalar.dezimalZahl(Geopro.exakt,wert)+einheit(2));break;
					case 609: P.x-=8;P.y-=10;text=option(Skalar.dezimalZahl(Geopro.exakt,wert)+einheit(3));break;
					case 610: P.x-=8;P.y+=15;text=option(Skalar.dezimalZahl(Geopro.exakt,wert)+einheit(2));break;
					case 611: P.x-=8;P.y+=15;text=option(Skalar.dezimalZahl(Geopro.exakt,wert)+einheit(1));break;
					case 612: P.x-=8;P.y+=15;text=option(Skalar.dezimalZahl(Geopro.exakt,wert)+einheit(2));break;
					case 613: P.x+=10;P.y+=10;break;
					case 614: P.x+=10;P.y+=10;break;
					case 615: P.x-=8;P.y=P.y;text=option(Skalar.dezimalZahl(Geopro.exakt,wert)+Geopro.grad);break;
					case 616: P.x-=8;P.y+=15;text=option(Skalar.dezimalZahl(Geopro.exakt,wert)+einheit(2));break;
					case 617: P.x-=8;P.y+=10;text=option(Skalar.dezimalZahl(Geopro.exakt,wert)+einheit(2));break;
					}
				ort.x=P.x+sch.x;
				ort.y=P.y+sch.y;

				// The measured box is kept for epsen.
				txt=new Text(g,text,ort.x,ort.y,0);
				links=txt.links;
				oben=txt.oben;
				breit=txt.breit;
				hoch=txt.hoch;
				// The transform is saved before rotating about ort and restored afterwards, so
				// later drawing is not rotated. The guide line is drawn unrotated from the anchor
				// to ort.
				t=g.getTransform();
				g.rotate(-phi,ort.x,ort.y);

				// The background uses the fill colour with an alpha from voll, but only when
				// voll>0 and there is a fill colour or pencil mode is on.
				if(voll>0)if(farbe/100>0 || Geopro.mitBleistift){
					float tp=0;
					tp=Attribute.transparenz(voll);
					g.setColor(new Color(
					(float)(ff.getRed()/255.0),
					(float)(ff.getGreen()/255.0),
					(float)(ff.getBlue()/255.0), tp));
					}
				txt.hinter(g,text,farbe,schrift/10==1);
				g.setColor(rf);
				txt.zeichneText(g,text,ort.x,ort.y,0,true);
				if(w) txt.rahmen(g,text);
				g.setTransform(t);
				if(w) txt.schublinie(g,text,P.x,P.y,ort.x,ort.y);
				}
			}
		}
	return;}
//**********************************************************************
String epsen(int f){String ps="",rs,fs,hs;
	if(def && exi){
		if(Geopro.mitBleistift || farbe>0){
			if(farbe!=Geopro.ausFarbe){
				hs=rs=fs="";
				// f==1 takes both colours from Eps.farbe1. Other f use Eps.farbe2, with a fill
				// only when voll>0 and the fill level passed when voll>1.
				if(f==1){
					rs=Eps.farbe1(farbe % 100)+" ";
					fs=Eps.farbe1(farbe / 100)+" ";
					}
				else {
					rs=Eps.farbe2(farbe % 100)+" ";
					if(voll>0)
						if(voll>1) fs=Eps.farbe2(farbe / 100,voll)+" ";
							else fs=Eps.farbe2(farbe / 100)+" ";
					}
				// PostScript measures y upward, so y becomes Geopro.hoehe-y. ort.y is overwritten
				// in place, so a second call without a new zeichnen would flip it back.
				ort.y=Geopro.hoehe-ort.y;
				hs=fs+Eps.hinter(links,Geopro.hoehe-oben,breit,hoch,
								 farbe/100>0,schrift/10==1,rs);
				// The rotation wraps the background, the colour and the text together about ort.
				ps+=Eps.rotation(ort.x,ort.y,phi,
							hs+rs+Eps.mischText(text,ort.x,ort.y,Geopro.schriftTyp,0))+" ";

				ps+=" %---Messen"+Geopro.cr;
				}
			}
		}
	return ps;}
//**********************************************************************
}
