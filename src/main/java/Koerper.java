/*
 * Models one solid of a spatial geometry scene and draws it. neueWerte builds its vertex list
 * punkte, edge pairs kante and face triples flaeche from points, polygons, another solid or a map
 * held in Geopro. normalen then derives an outward unit normal, a centre and a plane constant for
 * each face. zeichnen projects the vertices into ecken, lets flaechensicht mark the faces turned
 * toward the viewer and their light factor, and lets kantensicht mark an edge visible when either
 * neighbouring face is. The art code chosen in neueWerte selects the hard-wired topology that
 * normalen, kantensicht, zeichnen and epsen all assume, and epsen writes the same picture as
 * PostScript text from the arrays the last zeichnen call left.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 * Face data uses two numberings: kante and flaeche count from 0, while aussen, mitte, konst,
 * sichtFlaeche, sichtCosinus, lichtCosinus and sichtKante use the 1-based face or edge number. So
 * face number k is described by flaeche[k-1], and index 0 of the 1-based arrays is never written.
 */
class Koerper
{//Daten eines Raumobjekts
  /**
   * def turns false when farbe is negative; exi is set true only after neueWerte has built a
   * complete solid, and drawing and export need both.
   */
  boolean def=true,exi=true;
  /**
   * neueWerte handles the typ values 500 to 512 and 519; any other typ builds nothing and leaves
   * exi false.
   */
  int typ;//Typ des Objekts
  String name="";//Interner Name
  /**
   * Indices into Geopro's tables: entry 0 is a point, or a solid for 519, entry 1 is a point, a
   * polygon (506, 507) or a map (519), and entries 2 and 3 are points used only by 502 to 505.
   */
  int herliste[]=new int[maxEcken+1];//Liste der zur Definition verwendeten Objektnummern
  /**
   * Both vertex arrays hold maxEcken+1 = 193 slots, so a prism over an n-gon needs 2n of at most
   * 193 and a pyramid n+1 of at most 193; hilfspunkte is filled only by case 512 with twelve
   * points.
   */
  Vektor3D punkte[]=new Vektor3D[maxEcken+1],//Eckpunkte
  hilfspunkte[]=new Vektor3D[max];
  /**
   * Rewritten by zeichnen from Bildtafel.rRiss on every draw and read unchanged by all eps
   * methods.
   */
  Vektor2D ecken[]=new Vektor2D[maxEcken+1];//Ansichtspunkte
/**
 * Term strings that neueWerte evaluates with Skalar.termwert on each run: seite is the cube edge,
 * the three others the cuboid edges, and halb the size of the solids 508 to 512.
 */
String seite="1",halb="5",xSeite="6",ySeite="7",zSeite="4";//Seitenlaengen bzw. Halbmesser
/**
 * Angle in radians by which zDrehung turns the vertices of cases 500 to 505 and 508 to 512 about a
 * vertical axis; cases 506, 507 and 519 do not apply it.
 */
double phi=0;//Drehwinkel
  /**
   * art picks the topology tables: 1 for every box-shaped solid, 2 triangular prism, 4 triangular
   * pyramid, 5 four-sided pyramid, 6 and 7 prism and pyramid over a polygon, 8 to 12 the solids
   * about a centre. eck, kant and flach count vertices, edges and faces.
   */
  int art,eck,kant,flach,//Typ des Koerpers
  farbe,dicke,strich,voll;//Attribute fuer die Darstellung
  int[] layer={1,0,0,0,0};//Layer - Auswahl
  /**
   * gefangen widens the outlines in zeichnen by the same 2 steps as the highlight argument w.
   */
  boolean gefangen=false,mitName;
  /**
   * Edge or axis vectors from the last neueWerte run; for 508 to 512 each has length k along one
   * coordinate axis.
   */
  Vektor3D u=new Vektor3D(),v=new Vektor3D(),w=new Vektor3D();//Spannvektoren
  /**
   * Per face number from 1: aussen is the unit normal oriented away from the interior reference
   * point, and mitte a face point used for the eye and lamp directions in flaechensicht.
   */
  Vektor3D aussen[]=new Vektor3D[max],//Normalenvektoren der Flaechen
  	     mitte[]=new Vektor3D[max];//Flaechenmittelpunkte
  /**
   * Computed as aussen[i] times a vertex of face i, so every point x in that face's plane
   * satisfies aussen[i]·x = konst[i].
   */
  double konst[]=new double[max];//Konstanten der Flaechen
  /**
   * sichtKante is indexed by the edge number the drawing calls pass; for the fixed-shape solids
   * that number follows the tables in kantensicht, not the kante order.
   */
  boolean sichtFlaeche[]=new boolean[max],//Sichtbarkeit der Flaeche
  	  sichtKante[]=new boolean[max];//Sichtbarkeit der Kante
  /**
   * Only the sign is used for visibility; with an eye point the viewing vector is not normalised,
   * so the value is then not a true cosine.
   */
  double sichtCosinus[]=new double[max];//Cosinus des Sichtwinkels
  double lichtCosinus[]=new double[max];//Cosinus des Lichtwinkels
  /**
   * Each flaeche row names just three corners of a face, which is enough to fix its plane and
   * normal; flaechenart holds the face's corner count.
   */
  int kante[][]=new int[max][2],//Nummern der Eckpunkte der Kante
      flaeche[][]=new int[max][3],//Nummern der Eckpunkte der Flaeche
      flaechenart[]=new int[max];//Anzahl der Eckpunkte der Flaeche
  /**
   * max bounds the per-face arrays and also the number of solids konstruktionsSchritt records;
   * maxEcken sets the vertex array length.
   */
  static int max=1000,maxEcken=192,nummer=-1,markiert=-1,
  	     schriftfang=-1,fangzahl=0;
  /**
   * Default term strings for new objects; the no-argument constructor copies aktSeite into seite.
   */
  static String aktSeite="1",aktXseite="6",aktYseite="7",aktZseite="4",aktHalb="3";
  /**
   * neuerKoerper compares a number against the entries of fangliste from index 2 down to
   * fangzahl+1.
   */
  static int fangliste[]=new int[5];
  /**
   * Shared by all solids and rewritten by every flaechensicht call, face by face when an eye point
   * is used.
   */
  static Vektor3D sichtvektor=new Vektor3D(1,0,0);
  double links=0,oben=0,breit=0,hoch=0;
  Animation animation;
  boolean animiert=false,sinn=true;

/**
 * Takes the cross product of the two edges leaving vertex i1, whose direction depends on the
 * corner order, then reverses it when its dot product with the offset from m to the triangle's
 * centroid is negative. m must lie inside the solid: a point in the face plane gives zero and
 * leaves the normal unflipped. Because m, not the winding, fixes the sign, faces listed in any
 * order, or mirrored by a map in case 519, still get outward normals.
 */
Vektor3D normale(int i1,int i2,int i3,Vektor3D m)
{//Ermittle Normale einer Dreiecksflaeche
Vektor3D s=Vektor3D.schwer(punkte[i1],punkte[i2],punkte[i3]),//Schwerpunkt des Dreiecks
n=Vektor3D.vekp(Vektor3D.weg(punkte[i2],punkte[i1]),
                Vektor3D.weg(punkte[i3],punkte[i1]));//Normale des Dreiecks
if (Vektor3D.skap(Vektor3D.weg(s,m),n)<0)
{
    n=Vektor3D.mal(-1,n);//Normale stets nach aussen gerichtet
}
return Vektor3D.eins(n);//Einheitsnormale des Dreiecks
}

/**
 * Fills the per-face arrays for solids whose faces are listed in flaeche, reading face number i1
 * from row i1-1. The centre is the centroid of the three listed corners when the switch value is
 * 3, and otherwise the midpoint of the first and third listed corners; the normal and plane
 * constant come from the same three corners.
 */
void normalenDaten(Vektor3D m)
{
for (int i1=1;i1<=flach;i1++)
{
switch (flaechenart[i1]) 
{
   case 3: mitte[i1]=Vektor3D.schwer(punkte[flaeche[i1-1][0]],punkte[flaeche[i1-1][1]],punkte[flaeche[i1-1][2]]);break;
   case 4: mitte[i1]=Vektor3D.mitte(punkte[flaeche[i1-1][0]],punkte[flaeche[i1-1][2]]);break;
   case 5: mitte[i1]=Vektor3D.mitte(punkte[flaeche[i1-1][0]],punkte[flaeche[i1-1][2]]);break;
   case 6: mitte[i1]=Vektor3D.mitte(punkte[flaeche[i1-1][0]],punkte[flaeche[i1-1][2]]);break;
   default:mitte[i1]=Vektor3D.mitte(punkte[flaeche[i1-1][0]],punkte[flaeche[i1-1][2]]);break;
}
aussen[i1]=normale(flaeche[i1-1][0],flaeche[i1-1][1],flaeche[i1-1][2],m);
// Uses the first listed corner, which lies in the face plane, so konst[i1] is that plane's
// constant.
konst[i1]=Vektor3D.skap(aussen[i1],punkte[flaeche[i1-1][0]]);
}
}

/**
 * Picks for each art a reference point mp inside the solid and passes it to normalenDaten. Arts 6
 * and 7, built from a polygon, have no flaeche rows and compute their faces here from the vertex
 * numbering. An art with no case here, such as 3, leaves the face arrays as they were.
 */
void normalen()
{//Ermittle Normalen
Vektor3D mp=new Vektor3D(0,0,1),summe=new Vektor3D(0,0,0);
int n;

switch (art)
{
// Vertices 0 and 7 are the opposite corners o and o+u+v+w, so their midpoint is the centre of any
// box-shaped solid.
case 1: mp=Vektor3D.mitte(punkte[0],punkte[7]);
	normalenDaten(mp);
        break;
// Vertices 0, 4 and 5 are o, o+u+w and o+v+w; their centroid lies inside the triangular prism.
case 2: mp=Vektor3D.schwer(punkte[0],punkte[4],punkte[5]);
	normalenDaten(mp);
        break;
// Midpoint between apex 3 and the centroid of the base triangle 0, 1, 2.
case 4: mp=Vektor3D.mitte(punkte[3],Vektor3D.schwer(punkte[0],punkte[1],punkte[2]));
        normalenDaten(mp);
        break;
// Midpoint between apex 3 and the base centre, which is the midpoint of the diagonal corners 0 and
// 4.
case 5: mp=Vektor3D.mitte(punkte[3],Vektor3D.mitte(punkte[0],punkte[4]));
        normalenDaten(mp);
        break;
// Base vertices are 0 to n-1 and top vertices n to 2n-1, top vertex n+i above base vertex i; mp
// lies between top vertex n and the middle of base edge 1-2. Side face i joins base vertices i-1
// and i%n, so for n=4 face 4 uses base vertices 3 and 0.
case 6: n=eck/2;
        mp=Vektor3D.mitte(punkte[n],Vektor3D.mitte(punkte[1],punkte[2]));
        for (int i=1;i<=n;i++) 
        {
        // Normal from the two base corners of side face i and the top corner above the first of
        // them.
        aussen[i]=normale(i-1,i%n,i+n-1,mp);
        // Base vertex i-1 and the top vertex above i%n are diagonal corners of the parallelogram
        // side face, so their midpoint is its centre.
        mitte[i]=Vektor3D.mitte(punkte[i-1],punkte[i%n+n]);
        // Adds up the base vertices for the base centre below.
        summe=Vektor3D.und(summe,punkte[i-1]);
   	// punkte[i] lies on face i: base vertex i when i<n, and for i=n top vertex n, which sits above
   	// base vertex 0.
   	konst[i]=Vektor3D.skap(aussen[i],punkte[i]);		
        }
        // Face n+1 is the base, oriented from its first three vertices.
        aussen[n+1]=normale(0,1,2,mp);
        konst[n+1]=Vektor3D.skap(aussen[n+1],punkte[0]);
        // The top is the base moved by one vector, so its normal is the base normal reversed and
        // its constant comes from top vertex n+2.
        aussen[n+2]=Vektor3D.mal(-1,aussen[n+1]);
        konst[n+2]=Vektor3D.skap(aussen[n+2],punkte[n+2]);
        // The base centre is the mean of the n base vertices; the top centre moves it by
        // punkte[n]-punkte[0], the prism's shift vector.
        mitte[n+1]=Vektor3D.mal(1.0/n,summe);
        mitte[n+2]=Vektor3D.und(mitte[n+1],Vektor3D.weg(punkte[n],punkte[0]));
	break;
// Apex is vertex n after n base vertices; mp lies between the apex and the centroid of base
// vertices 0, 1 and 2.
case 7: n=eck-1;
        mp=Vektor3D.mitte(punkte[n],Vektor3D.schwer(punkte[0],punkte[1],punkte[2]));
        for (int i=1;i<=n;i++)
        {
        // Side face i is the triangle of base vertices i-1 and i%n with the apex.
        aussen[i]=normale(i-1,i%n,n,mp);
        mitte[i]=Vektor3D.schwer(punkte[i-1],punkte[i%n],punkte[n]);
        summe=Vektor3D.und(summe,punkte[i-1]);
   	// punkte[i] lies on face i: base vertex i for i<n and the apex for i=n.
   	konst[i]=Vektor3D.skap(aussen[i],punkte[i]);		
        }
        // Face n+1 is the base; its centre is the mean of the base vertices.
        aussen[n+1]=normale(0,1,2,mp);
        konst[n+1]=Vektor3D.skap(aussen[n+1],punkte[0]);
        mitte[n+1]=Vektor3D.mal(1.0/n,summe);
        break;
// Cases 8, 9 and 10 use the midpoint of vertex 0 and the centroid of vertices 1, 2 and 3 as the
// inside point.
case 8: mp=Vektor3D.mitte(punkte[0],Vektor3D.schwer(punkte[1],punkte[2],punkte[3]));
        normalenDaten(mp);
	break;
case 9: mp=Vektor3D.mitte(punkte[0],Vektor3D.schwer(punkte[1],punkte[2],punkte[3]));
	normalenDaten(mp);
        break;
case 10:mp=Vektor3D.mitte(punkte[0],Vektor3D.schwer(punkte[1],punkte[2],punkte[3]));
 	normalenDaten(mp);
        break;
// Cases 11 and 12 use the midpoint of vertex 0 and the centroid of vertices 5, 6 and 7.
case 11:mp=Vektor3D.mitte(punkte[0],Vektor3D.schwer(punkte[5],punkte[6],punkte[7]));
 	normalenDaten(mp);
        break;
case 12:mp=Vektor3D.mitte(punkte[0],Vektor3D.schwer(punkte[5],punkte[6],punkte[7]));
 	normalenDaten(mp);
        break;
}

}


/**
 * Turns p by phi about the vertical line through m and keeps p's z: subtract m's x and y, apply
 * the plane rotation, add them back. With phi=π/2, m=(1,1,0) and p=(2,1,5): q=(1,0), rotated
 * (0,1), result (1,2,5). m's z plays no part.
 */
Vektor3D zDrehung(Vektor3D m,Vektor3D p)
{//Drehe Koerper um z-Achse
    Vektor3D oo=new Vektor3D(0,0,0),vv=Vektor3D.weg(m,oo),q=new Vektor3D(),r=new Vektor3D();

    q.x=p.x-vv.x;q.y=p.y-vv.y;
    r.x=q.x*Math.cos(phi)-q.y*Math.sin(phi);r.y=q.x*Math.sin(phi)+q.y*Math.cos(phi);r.z=p.z;
    r.x+=vv.x;r.y+=vv.y;

    return r;
}

/**
 * Returns p+(q-p)/3 for hilfspunkte i1 and i2, the point a third of the way from i1 toward i2; for
 * p=(0,0,0) and q=(3,6,0) that is (1,2,0). Swapping the arguments gives the other third point,
 * which is how case 512 gets two cut points per edge.
 */
Vektor3D drittelpunkt(int i1,int i2)
{//Punkt nach dem ersten Drittel der Verbindung der Punkte
   Vektor3D p=hilfspunkte[i1],q=hilfspunkte[i2],r;

   r=Vektor3D.und(p,Vektor3D.mal(1/3.0,Vektor3D.weg(q,p)));   
   return r;
}

/**
 * Rebuilds the solid from its defining objects. exi is cleared first and set again only after
 * every referenced object exists and every needed term evaluates, so a failed check marks the
 * solid as not existing while the arrays keep their previous contents. Each case sets art and the
 * counts and writes punkte, kante and, where used, flaeche and flaechenart; normalen must run
 * after the vertices are in place.
 */
void neueWerte()
{//Berechne aus gegebenen Daten die Parameter des Koerpers
def=true;exi=false;
// A negative farbe skips all geometry and leaves exi false.
if (farbe<0) def=false;
if (def)
{
Vektor3D o,m=new Vektor3D();
switch (typ) 
{
case 500://Wuerfel
	if (Geopro.punkt[herliste[0]].exi)
        {
   	// Only a value different from Geopro.undef is used; here a zero or negative edge still passes.
   	double k=Skalar.termwert(seite);
   	if (k!=Geopro.undef)
   	{
   	// o is the given corner; m, the centre of the bottom square o to o+u+v, is the pivot for
   	// zDrehung.
   	o=Geopro.punkt[herliste[0]].tripel;
   	// A negative k turns all three axes around, so the cube then lies on the negative side of o.
   	u=new Vektor3D(k,0,0);
   	v=new Vektor3D(0,k,0);
   	w=new Vektor3D(0,0,k);
   	art=1;eck=8;kant=12;flach=6;
   	m=Vektor3D.mitte(Vektor3D.und(o,Vektor3D.und(u,v)),o);
   	// Corner numbering shared by all box-shaped solids: 0=o, 1=o+u, 2=o+v, 3=o+w, 4=o+u+v,
   	// 5=o+v+w, 6=o+u+w, 7=o+u+v+w; the art 1 drawing and edge tables assume exactly this.
   	punkte[0]=zDrehung(m,o);
   	punkte[1]=zDrehung(m,Vektor3D.und(o,u));
   	punkte[2]=zDrehung(m,Vektor3D.und(o,v));
   	punkte[3]=zDrehung(m,Vektor3D.und(o,w));
   	punkte[4]=zDrehung(m,Vektor3D.und(o,Vektor3D.und(u,v)));
   	punkte[5]=zDrehung(m,Vektor3D.und(o,Vektor3D.und(v,w)));
   	punkte[6]=zDrehung(m,Vektor3D.und(o,Vektor3D.und(u,w)));
   	punkte[7]=zDrehung(m,Vektor3D.und(Vektor3D.und(o,Vektor3D.und(u,v)),w));
   	// Twelve edges in groups of four: kante 0 to 3 run along u, 4 to 7 along v, 8 to 11 along w.
   	kante[0][0]=0;kante[0][1]=1;kante[1][0]=2;kante[1][1]=4;kante[2][0]=5;kante[2][1]=7;kante[3][0]=3;kante[3][1]=6;
   	kante[4][0]=0;kante[4][1]=2;kante[5][0]=3;kante[5][1]=5;kante[6][0]=6;kante[6][1]=7;kante[7][0]=1;kante[7][1]=4;
   	kante[8][0]=0;kante[8][1]=3;kante[9][0]=1;kante[9][1]=6;kante[10][0]=4;kante[10][1]=7;kante[11][0]=2;kante[11][1]=5;
   	// Each row names three corners of one face: bottom, the side spanned by v and w at o, the side
   	// spanned by u and w at o, top, and the two far sides.
   	flaeche[0][0]=0;flaeche[0][1]=1;flaeche[0][2]=2;
   	flaeche[1][0]=0;flaeche[1][1]=2;flaeche[1][2]=3;
   	flaeche[2][0]=0;flaeche[2][1]=1;flaeche[2][2]=3;
   	flaeche[3][0]=3;flaeche[3][1]=5;flaeche[3][2]=6;
   	flaeche[4][0]=1;flaeche[4][1]=4;flaeche[4][2]=6;
   	flaeche[5][0]=2;flaeche[5][1]=4;flaeche[5][2]=5;
   	for (int i=0;i<flach;i++) 
            {flaechenart[i]=4;}

        
   	// normalen reads the fresh vertices, so it has to follow them.
   	normalen();
   	exi=true;
   	}
   	}
   break;

// Same corner, edge and face layout as the cube, with three independent edge lengths.
case 501://Quader
   	if (Geopro.punkt[herliste[0]].exi)
        {
   	double k1=Skalar.termwert(xSeite);
        double k2=Skalar.termwert(ySeite);
        double k3=Skalar.termwert(zSeite);
   	
   	// All three terms must evaluate, or the cuboid stays non-existent.
   	if (k1!=Geopro.undef && k2!=Geopro.undef && k3!=Geopro.undef)
   	{
   	o=Geopro.punkt[herliste[0]].tripel;
   	// Absolute values keep each edge along the positive axis, so a negative term gives the same
   	// cuboid as its positive value; a zero length still passes.
   	u=new Vektor3D(Math.abs(k1),0,0);
   	v=new Vektor3D(0,Math.abs(k2),0);
   	w=new Vektor3D(0,0,Math.abs(k3));
   	art=1;eck=8;kant=12;flach=6;
   	m=Vektor3D.mitte(Vektor3D.und(o,Vektor3D.und(u,v)),o);
   	punkte[0]=zDrehung(m,o);
   	punkte[1]=zDrehung(m,Vektor3D.und(o,u));
   	punkte[2]=zDrehung(m,Vektor3D.und(o,v));
   	punkte[3]=zDrehung(m,Vektor3D.und(o,w));
   	punkte[4]=zDrehung(m,Vektor3D.und(o,Vektor3D.und(u,v)));
   	punkte[5]=zDrehung(m,Vektor3D.und(o,Vektor3D.und(v,w)));
   	punkte[6]=zDrehung(m,Vektor3D.und(o,Vektor3D.und(u,w)));
   	punkte[7]=zDrehung(m,Vektor3D.und(Vektor3D.und(o,Vektor3D.und(u,v)),w));
   	kante[0][0]=0;kante[0][1]=1;kante[1][0]=2;kante[1][1]=4;kante[2][0]=5;kante[2][1]=7;kante[3][0]=3;kante[3][1]=6;
   	kante[4][0]=0;kante[4][1]=2;kante[5][0]=3;kante[5][1]=5;kante[6][0]=6;kante[6][1]=7;kante[7][0]=1;kante[7][1]=4;
   	kante[8][0]=0;kante[8][1]=3;kante[9][0]=1;kante[9][1]=6;kante[10][0]=4;kante[10][1]=7;kante[11][0]=2;kante[11][1]=5;
   	flaeche[0][0]=0;flaeche[0][1]=1;flaeche[0][2]=2;
   	flaeche[1][0]=0;flaeche[1][1]=2;flaeche[1][2]=3;
   	flaeche[2][0]=0;flaeche[2][1]=1;flaeche[2][2]=3;
   	flaeche[3][0]=3;flaeche[3][1]=5;flaeche[3][2]=6;
   	flaeche[4][0]=1;flaeche[4][1]=4;flaeche[4][2]=6;
   	flaeche[5][0]=2;flaeche[5][1]=4;flaeche[5][2]=5;
   	for (int i=0;i<flach;i++) 
            {flaechenart[i]=4;}

        
   	normalen();
   	exi=true;
   	}
   	}
   break;

case 502://dreiseitiges Prisma
case 504://dreiseitige Pyramide
   	// Both shapes need four existing points: point 0 and the ends of the three edges leaving it.
   	if (Geopro.punkt[herliste[0]].exi && Geopro.punkt[herliste[1]].exi && Geopro.punkt[herliste[2]].exi && Geopro.punkt[herliste[3]].exi)
   	{
   	o=Geopro.punkt[herliste[0]].tripel;
   	// u, v and w are the offsets from point 0 to points 1, 2 and 3.
   	u=Vektor3D.weg(Geopro.punkt[herliste[1]].tripel,o);
   	v=Vektor3D.weg(Geopro.punkt[herliste[2]].tripel,o);
   	w=Vektor3D.weg(Geopro.punkt[herliste[3]].tripel,o);

   	// Each offset must have nonzero length and their spat must be nonzero; otherwise exi stays
   	// false.
   	if (Vektor3D.norm(u)>0 && Vektor3D.norm(v)>0 && Vektor3D.norm(w)>0 && Math.abs(Vektor3D.spat(u,v,w))>0)
   	{
        // The pivot is the centroid of the base triangle o, o+u, o+v.
        m=Vektor3D.schwer(Vektor3D.und(o,u),Vektor3D.und(o,v),o);
        punkte[0]=zDrehung(m,o);
        punkte[1]=zDrehung(m,Vektor3D.und(o,u));
        punkte[2]=zDrehung(m,Vektor3D.und(o,v));
        punkte[3]=zDrehung(m,Vektor3D.und(o,w));
        
        // The prism's top triangle 3, 4, 5 is the base moved by w: 3=o+w, 4=o+u+w, 5=o+v+w.
        if (typ==502)
        {
            art=2;eck=6;kant=9;flach=5;
            punkte[4]=zDrehung(m,Vektor3D.und(Vektor3D.und(o,u),w));
            punkte[5]=zDrehung(m,Vektor3D.und(Vektor3D.und(o,v),w));
            // Edges 0 to 2 form the base, 3 to 5 the lateral edges and 6 to 8 the top.
            kante[0][0]=0;kante[0][1]=1;kante[1][0]=1;kante[1][1]=2;kante[2][0]=2;kante[2][1]=0;
            kante[3][0]=0;kante[3][1]=3;kante[4][0]=1;kante[4][1]=4;kante[5][0]=2;kante[5][1]=5;
            kante[6][0]=3;kante[6][1]=4;kante[7][0]=4;kante[7][1]=5;kante[8][0]=5;kante[8][1]=3;
            flaeche[0][0]=0;flaeche[0][1]=1;flaeche[0][2]=2;
            flaeche[1][0]=3;flaeche[1][1]=4;flaeche[1][2]=5;
            flaeche[2][0]=0;flaeche[2][1]=1;flaeche[2][2]=3;
            flaeche[3][0]=1;flaeche[3][1]=2;flaeche[3][2]=4;  
            flaeche[4][0]=2;flaeche[4][1]=5;flaeche[4][2]=0;  
            // Rows 2 to 4 are the three parallelogram sides; rows 0 and 1 are the two triangles.
            for (int i=2;i<flach;i++) 
            {flaechenart[i]=4;}
            flaechenart[0]=3;flaechenart[1]=3;

            normalen();
            exi=true;
        }

        if (typ==504)
        {
            // The four given points, after rotation, are the corners; vertex 3 is the apex over
            // triangle 0, 1, 2.
            art=4;eck=4;kant=6;flach=4;
            kante[0][0]=0;kante[0][1]=1;kante[1][0]=1;kante[1][1]=2;kante[2][0]=2;kante[2][1]=0;
            kante[3][0]=0;kante[3][1]=3;kante[4][0]=1;kante[4][1]=3;kante[5][0]=2;kante[5][1]=3;
            flaeche[0][0]=0;flaeche[0][1]=1;flaeche[0][2]=2;
            flaeche[1][0]=0;flaeche[1][1]=1;flaeche[1][2]=3;
            flaeche[2][0]=0;flaeche[2][1]=2;flaeche[2][2]=3;
            flaeche[3][0]=1;flaeche[3][1]=2;flaeche[3][2]=3;
            for (int i=0;i<flach;i++) 
            {flaechenart[i]=3;}

            normalen();
            exi=true;

        }


        }


   	}


   break;

case 503://Spat
case 505://vierseitige Pyramide	
   	if (Geopro.punkt[herliste[0]].exi && Geopro.punkt[herliste[1]].exi && Geopro.punkt[herliste[2]].exi && Geopro.punkt[herliste[3]].exi)
   	{
   	o=Geopro.punkt[herliste[0]].tripel;
   	u=Vektor3D.weg(Geopro.punkt[herliste[1]].tripel,o);
   	v=Vektor3D.weg(Geopro.punkt[herliste[2]].tripel,o);
   	w=Vektor3D.weg(Geopro.punkt[herliste[3]].tripel,o);

   	if (Vektor3D.norm(u)>0 && Vektor3D.norm(v)>0 && Vektor3D.norm(w)>0 && Math.abs(Vektor3D.spat(u,v,w))>0)
   	{

        // 503 and 505 share the first five corners of the box numbering; 505 then resets art and
        // the counts.
        art=1;eck=8;kant=12;flach=6;
        // The pivot is the centre of the base parallelogram o, o+u, o+v, o+u+v.
        m=Vektor3D.mitte(Vektor3D.und(o,Vektor3D.und(u,v)),o);
        punkte[0]=zDrehung(m,o);
        punkte[1]=zDrehung(m,Vektor3D.und(o,u));
        punkte[2]=zDrehung(m,Vektor3D.und(o,v));
        punkte[3]=zDrehung(m,Vektor3D.und(o,w));
        punkte[4]=zDrehung(m,Vektor3D.und(o,Vektor3D.und(u,v)));

        if (typ==503)
        {
        // The remaining corners follow the cube numbering with general edge vectors.
        punkte[5]=zDrehung(m,Vektor3D.und(o,Vektor3D.und(v,w)));
        punkte[6]=zDrehung(m,Vektor3D.und(o,Vektor3D.und(u,w)));
        punkte[7]=zDrehung(m,Vektor3D.und(Vektor3D.und(o,Vektor3D.und(u,v)),w));
        kante[0][0]=0;kante[0][1]=1;kante[1][0]=2;kante[1][1]=4;kante[2][0]=5;kante[2][1]=7;kante[3][0]=3;kante[3][1]=6;
        kante[4][0]=0;kante[4][1]=2;kante[5][0]=3;kante[5][1]=5;kante[6][0]=6;kante[6][1]=7;kante[7][0]=1;kante[7][1]=4;
        kante[8][0]=0;kante[8][1]=3;kante[9][0]=1;kante[9][1]=6;kante[10][0]=4;kante[10][1]=7;kante[11][0]=2;kante[11][1]=5;
        flaeche[0][0]=0;flaeche[0][1]=1;flaeche[0][2]=2;
        flaeche[1][0]=0;flaeche[1][1]=2;flaeche[1][2]=3;
        flaeche[2][0]=0;flaeche[2][1]=1;flaeche[2][2]=3;
        flaeche[3][0]=3;flaeche[3][1]=5;flaeche[3][2]=6;
        flaeche[4][0]=1;flaeche[4][1]=4;flaeche[4][2]=6;
        flaeche[5][0]=2;flaeche[5][1]=4;flaeche[5][2]=5;
        for (int i=0;i<flach;i++) 
            {flaechenart[i]=4;}

            normalen();
            exi=true;

        }

        if (typ==505)
        {
            // Base parallelogram 0, 1, 4, 2 with apex 3 = o+w; five faces and eight edges.
            art=5;eck=5;kant=8;flach=5;
            // Edges 0 to 3 run round the base, 4 to 7 go up to the apex.
            kante[0][0]=0;kante[0][1]=1;kante[1][0]=2;kante[1][1]=4;kante[2][0]=0;kante[2][1]=2;
            kante[3][0]=1;kante[3][1]=4;kante[4][0]=0;kante[4][1]=3;kante[5][0]=1;kante[5][1]=3;
            kante[6][0]=4;kante[6][1]=3;kante[7][0]=2;kante[7][1]=3;
            flaeche[0][0]=0;flaeche[0][1]=1;flaeche[0][2]=2;
            flaeche[1][0]=0;flaeche[1][1]=2;flaeche[1][2]=3;
            flaeche[2][0]=0;flaeche[2][1]=1;flaeche[2][2]=3;
            flaeche[3][0]=1;flaeche[3][1]=4;flaeche[3][2]=3;
            flaeche[4][0]=4;flaeche[4][1]=2;flaeche[4][2]=3;
            // All faces are triangles except row 0, the four-cornered base.
            for (int i=0;i<flach;i++) 
            {flaechenart[i]=3;}
            flaechenart[0]=4;
            normalen();
            exi=true;
            }

        }


   	}
   break;

case 506://Prisma
   	// Needs an existing point and an existing polygon.
   	if (Geopro.punkt[herliste[0]].exi && Geopro.vieleck[herliste[1]].exi)
   	{
           // n is the polygon's corner count.
           int n=Geopro.vieleck[herliste[1]].eck;
           // This local v, the offset from the polygon's first corner to the point, hides the
           // field v; every base corner is moved by it, so the point becomes top vertex n.
           Vektor3D v=Vektor3D.weg(Geopro.punkt[herliste[0]].tripel,Geopro.vieleck[herliste[1]].punkte[0]);
           
           // Edge i is the lateral edge from base vertex i to top vertex i+n.
           for (int i=0;i<n;i++)
           {
               punkte[i]=Geopro.vieleck[herliste[1]].punkte[i];
               punkte[i+n]=Vektor3D.und(punkte[i],v);
               kante[i][0]=i;kante[i][1]=i+n;
           }
               
           // Edges n to 2n-1 run round the base and 2n to 3n-1 round the top; (i+1)%n closes each
           // ring, so for n=5 edge 9 joins 4 to 0 and edge 14 joins 9 to 5.
           for (int i=0;i<n;i++)
           { 
               kante[i+n][0]=i;kante[i+n][1]=(i+1)%n;
               kante[i+2*n][0]=i+n;kante[i+2*n][1]=n+(i+1)%n;    
           } 

           // No flaeche rows are written for this shape; normalen's art 6 case builds the faces
           // from the vertex numbering.
           art=6;eck=2*n;kant=3*n;flach=n+2;  
           normalen();
           exi=true;
        }
   break;

case 507://Pyramide
   	// The point is the apex and the polygon the base.
   	if (Geopro.punkt[herliste[0]].exi && Geopro.vieleck[herliste[1]].exi)
   	{
           int n=Geopro.vieleck[herliste[1]].eck;
           // The apex sits at index n, right after the n base corners.
           punkte[n]=Geopro.punkt[herliste[0]].tripel;

           for (int i=0;i<n;i++)
           {
               punkte[i]=Geopro.vieleck[herliste[1]].punkte[i];
               // Edge i joins base vertex i to the apex; edges n to 2n-1 below run round the base.
               kante[i][0]=i;kante[i][1]=n;
           }
               

           for (int i=0;i<n;i++)
           { 
               kante[i+n][0]=i;kante[i+n][1]=(i+1)%n;
           } 

           // No flaeche rows here either; normalen's art 7 case derives the faces.
           art=7;eck=n+1;kant=2*n;flach=n+1;
           normalen();
           exi=true;

        }
   break;

case 508://Tetraeder
case 509://Oktaeder
case 510://Ikosaeder
case 511://Dodekaeder
case 512://Stumpf
   	// Solids 508 to 512 are built about a centre point with one size term.
   	if (Geopro.punkt[herliste[0]].exi)
   	{
   	double k=Skalar.termwert(halb);
   	// The size must evaluate and be positive.
   	if (k!=Geopro.undef && k>0)
   	{
   	o=Geopro.punkt[herliste[0]].tripel;
   	u=new Vektor3D(k,0,0);
   	v=new Vektor3D(0,k,0);
   	w=new Vektor3D(0,0,k);

        // Every sub-case overwrites vertex 0, and m=o puts the rotation axis through the centre.
        punkte[0]=o;
        switch (typ)
        {
        case 508:
   		art=8;eck=4;kant=6;flach=4;
 		// Alternate corners of the cube with half-edge k round o: offsets (k,k,k), (k,-k,-k),
 		// (-k,k,-k) and (-k,-k,k), each at distance k√3 from o.
 		m=o;punkte[0]=zDrehung(m,Vektor3D.und(o,Vektor3D.und(w,Vektor3D.und(u,v))));
                punkte[1]=zDrehung(m,Vektor3D.und(o,Vektor3D.und(u,
   					   Vektor3D.mal(-1,Vektor3D.und(v,w)))));
                punkte[2]=zDrehung(m,Vektor3D.und(o,Vektor3D.und(v,
   					   Vektor3D.mal(-1,Vektor3D.und(u,w)))));
                punkte[3]=zDrehung(m,Vektor3D.und(o,Vektor3D.und(w,
   					   Vektor3D.mal(-1,Vektor3D.und(u,v)))));
                kante[0][0]=0;kante[0][1]=1;kante[1][0]=1;kante[1][1]=2;kante[2][0]=2;kante[2][1]=0;
                kante[3][0]=0;kante[3][1]=3;kante[4][0]=1;kante[4][1]=3;kante[5][0]=2;kante[5][1]=3;
                // Row j is the triangle that leaves out vertex j.
                flaeche[0][0]=1;flaeche[0][1]=2;flaeche[0][2]=3;
                flaeche[1][0]=0;flaeche[1][1]=2;flaeche[1][2]=3;
                flaeche[2][0]=0;flaeche[2][1]=1;flaeche[2][2]=3;
                flaeche[3][0]=0;flaeche[3][1]=1;flaeche[3][2]=2;
                for (int i=0;i<flach;i++) 
                    {flaechenart[i]=3;}
        break;
        case 509:
            // Offsets ±k along each axis: 0=-w, 1=-u, 2=-v, 3=+w, 4=+u, 5=+v; faces 1 to 4 meet at
            // vertex 0 and faces 5 to 8 at vertex 3.
            art=9;eck=6;kant=12;flach=8;
   		m=o;punkte[0]=zDrehung(m,Vektor3D.und(o,Vektor3D.mal(-1,w)));
                punkte[1]=zDrehung(m,Vektor3D.und(o,Vektor3D.mal(-1,u)));
                punkte[2]=zDrehung(m,Vektor3D.und(o,Vektor3D.mal(-1,v)));
                punkte[3]=zDrehung(m,Vektor3D.und(o,w));
                punkte[4]=zDrehung(m,Vektor3D.und(o,u));
                punkte[5]=zDrehung(m,Vektor3D.und(o,v));
                kante[0][0]=0;kante[0][1]=1;kante[1][0]=0;kante[1][1]=2;kante[2][0]=0;kante[2][1]=4;
                kante[3][0]=0;kante[3][1]=5;kante[4][0]=1;kante[4][1]=2;kante[5][0]=2;kante[5][1]=4;
                kante[6][0]=4;kante[6][1]=5;kante[7][0]=5;kante[7][1]=1;kante[8][0]=3;kante[8][1]=1;
                kante[9][0]=3;kante[9][1]=2;kante[10][0]=3;kante[10][1]=4;kante[11][0]=3;kante[11][1]=5;
                flaeche[0][0]=0;flaeche[0][1]=2;flaeche[0][2]=4;
                flaeche[1][0]=0;flaeche[1][1]=5;flaeche[1][2]=4;
                flaeche[2][0]=0;flaeche[2][1]=1;flaeche[2][2]=5;
                flaeche[3][0]=0;flaeche[3][1]=1;flaeche[3][2]=2;
                flaeche[4][0]=3;flaeche[4][1]=2;flaeche[4][2]=4;
                flaeche[5][0]=3;flaeche[5][1]=5;flaeche[5][2]=4;
                flaeche[6][0]=3;flaeche[6][1]=1;flaeche[6][2]=5;  
                flaeche[7][0]=3;flaeche[7][1]=1;flaeche[7][2]=2; 
                for (int i=0;i<flach;i++) 
                    {flaechenart[i]=3;}
        break;
            
        case 510:
        {
            // k1 is about 0.618, so each vertex has one offset ±k, one ±0.618k and one 0, and all
            // twelve lie at √(1+0.382)·k, about 1.176k, from o.
            double k1=(Math.sqrt(5)-1)/2;
            double k2=-(Math.sqrt(5)-1)/2;
   	    art=10;eck=12;kant=30;flach=20;
            m=o;
            punkte[0] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,w),Vektor3D.mal(k1,v))));
            punkte[1] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,w),Vektor3D.mal(k2,v))));
   	    punkte[2] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,u),Vektor3D.mal(k1,w))));
   	    punkte[3] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,u),Vektor3D.mal(k2,w))));
   	    punkte[4] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,v),Vektor3D.mal(k1,u))));
   	    punkte[5] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,v),Vektor3D.mal(k2,u))));
            punkte[6] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(w,Vektor3D.mal(k1,v))));
            punkte[7] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(w,Vektor3D.mal(k2,v))));
            punkte[8] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(u,Vektor3D.mal(k1,w))));
            punkte[9] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(u,Vektor3D.mal(k2,w))));
            punkte[10] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(v,Vektor3D.mal(k1,u))));
            punkte[11] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(v,Vektor3D.mal(k2,u))));
   	    // The first five edges leave vertex 9; faces 1 to 5 meet at vertex 9 and faces 16 to 20 at
   	    // vertex 2, the opposite vertex.
   	    kante[0][0]=9;kante[0][1]=4;kante[1][0]=9;kante[1][1]=8;kante[2][0]=9;kante[2][1]=10;
            kante[3][0]=9;kante[3][1]=0;kante[4][0]=9;kante[4][1]=1;kante[5][0]=4;kante[5][1]=8;
            kante[6][0]=8;kante[6][1]=10;kante[7][0]=10;kante[7][1]=0;kante[8][0]=0;kante[8][1]=1;
            kante[9][0]=1;kante[9][1]=4;kante[10][0]=8;kante[10][1]=7;kante[11][0]=8;kante[11][1]=6;
            kante[12][0]=10;kante[12][1]=6;kante[13][0]=10;kante[13][1]=11;kante[14][0]=0;kante[14][1]=11;
            kante[15][0]=0;kante[15][1]=3;kante[16][0]=1;kante[16][1]=3;kante[17][0]=1;kante[17][1]=5;
            kante[18][0]=4;kante[18][1]=5;kante[19][0]=4;kante[19][1]=7;kante[20][0]=7;kante[20][1]=6;
            kante[21][0]=6;kante[21][1]=11;kante[22][0]=11;kante[22][1]=3;kante[23][0]=3;kante[23][1]=5;
            kante[24][0]=5;kante[24][1]=7;kante[25][0]=7;kante[25][1]=2;kante[26][0]=6;kante[26][1]=2;
            kante[27][0]=11;kante[27][1]=2;kante[28][0]=3;kante[28][1]=2;kante[29][0]=5;kante[29][1]=2;
            flaeche[0][0]=4;flaeche[0][1]=8;flaeche[0][2]=9;
            flaeche[1][0]=8;flaeche[1][1]=10;flaeche[1][2]=9;
            flaeche[2][0]=10;flaeche[2][1]=0;flaeche[2][2]=9;
            flaeche[3][0]=0;flaeche[3][1]=1;flaeche[3][2]=9;
            flaeche[4][0]=1;flaeche[4][1]=4;flaeche[4][2]=9;
            flaeche[5][0]=4;flaeche[5][1]=8;flaeche[5][2]=7;
            flaeche[6][0]=7;flaeche[6][1]=6;flaeche[6][2]=8;
            flaeche[7][0]=8;flaeche[7][1]=10;flaeche[7][2]=6;
            flaeche[8][0]=6;flaeche[8][1]=11;flaeche[8][2]=10;
            flaeche[9][0]=10;flaeche[9][1]=0;flaeche[9][2]=11;
            flaeche[10][0]=3;flaeche[10][1]=11;flaeche[10][2]=0;
            flaeche[11][0]=0;flaeche[11][1]=1;flaeche[11][2]=3;
            flaeche[12][0]=3;flaeche[12][1]=5;flaeche[12][2]=1;
            flaeche[13][0]=4;flaeche[13][1]=5;flaeche[13][2]=1;
            flaeche[14][0]=4;flaeche[14][1]=5;flaeche[14][2]=7;
            flaeche[15][0]=7;flaeche[15][1]=6;flaeche[15][2]=2;
            flaeche[16][0]=6;flaeche[16][1]=11;flaeche[16][2]=2;
            flaeche[17][0]=3;flaeche[17][1]=11;flaeche[17][2]=2;
            flaeche[18][0]=3;flaeche[18][1]=5;flaeche[18][2]=2;
            flaeche[19][0]=5;flaeche[19][1]=7;flaeche[19][2]=2;
            for (int i=0;i<flach;i++) 
            {flaechenart[i]=3;}

        }   
        break;

        case 511:
        {
            // k3 is about 0.618 and k1 about 0.382.
            double k3=(Math.sqrt(5)-1)/2;
            double k4=-(Math.sqrt(5)-1)/2;
            double k1=(3-Math.sqrt(5))/2;
            double k2=-(3-Math.sqrt(5))/2;

            // o1 and o2 are o moved by -0.618k and +0.618k along w; vertices 12 to 19 add ±0.618k
            // in x and y to them, giving the cube corners (±0.618k)^3.
            Vektor3D o1=Vektor3D.und(o,Vektor3D.mal(k4,w));
            Vektor3D o2=Vektor3D.und(o,Vektor3D.mal(k3,w));
   	    art=11;eck=20;kant=30;flach=12;
            m=o;
            // Vertices 0 to 11 follow the icosahedron pattern with 0.382 in place of 0.618; all
            // twenty then lie about 1.070k from o, since √(1+0.382²) and 0.618·√3 both give 1.070.
            punkte[0] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,w),Vektor3D.mal(k1,v))));
            punkte[1] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,w),Vektor3D.mal(k2,v))));
   	    punkte[2] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,u),Vektor3D.mal(k1,w))));
   	    punkte[3] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,u),Vektor3D.mal(k2,w))));
   	    punkte[4] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,v),Vektor3D.mal(k1,u))));
   	    punkte[5] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,v),Vektor3D.mal(k2,u))));
            punkte[6] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(w,Vektor3D.mal(k1,v))));
            punkte[7] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(w,Vektor3D.mal(k2,v))));
            punkte[8] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(u,Vektor3D.mal(k1,w))));
            punkte[9] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(u,Vektor3D.mal(k2,w))));
            punkte[10] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(v,Vektor3D.mal(k1,u))));
            punkte[11] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(v,Vektor3D.mal(k2,u))));
   	    punkte[12]=zDrehung(m,Vektor3D.und(o1,Vektor3D.und(Vektor3D.mal(k4,u),Vektor3D.mal(k4,v))));
   	    punkte[13]=zDrehung(m,Vektor3D.und(o1,Vektor3D.und(Vektor3D.mal(k3,u),Vektor3D.mal(k4,v))));
   	    punkte[14]=zDrehung(m,Vektor3D.und(o1,Vektor3D.und(Vektor3D.mal(k3,u),Vektor3D.mal(k3,v))));
   	    punkte[15]=zDrehung(m,Vektor3D.und(o1,Vektor3D.und(Vektor3D.mal(k4,u),Vektor3D.mal(k3,v))));
   	    punkte[16]=zDrehung(m,Vektor3D.und(o2,Vektor3D.und(Vektor3D.mal(k4,u),Vektor3D.mal(k4,v))));
   	    punkte[17]=zDrehung(m,Vektor3D.und(o2,Vektor3D.und(Vektor3D.mal(k3,u),Vektor3D.mal(k4,v))));
   	    punkte[18]=zDrehung(m,Vektor3D.und(o2,Vektor3D.und(Vektor3D.mal(k3,u),Vektor3D.mal(k3,v))));
   	    punkte[19]=zDrehung(m,Vektor3D.und(o2,Vektor3D.und(Vektor3D.mal(k4,u),Vektor3D.mal(k3,v))));

            kante[0][0]=18;kante[0][1]=8;kante[1][0]=8;kante[1][1]=9;kante[2][0]=9;kante[2][1]=14;
            kante[3][0]=14;kante[3][1]=10;kante[4][0]=10;kante[4][1]=18;kante[5][0]=8;kante[5][1]=17;
            kante[6][0]=9;kante[6][1]=13;kante[7][0]=14;kante[7][1]=0;kante[8][0]=10;kante[8][1]=11;
            kante[9][0]=18;kante[9][1]=6;kante[10][0]=17;kante[10][1]=4;kante[11][0]=4;kante[11][1]=13;
            kante[12][0]=13;kante[12][1]=1;kante[13][0]=1;kante[13][1]=0;kante[14][0]=0;kante[14][1]=15;
            kante[15][0]=15;kante[15][1]=11;kante[16][0]=11;kante[16][1]=19;kante[17][0]=19;kante[17][1]=6;
            kante[18][0]=6;kante[18][1]=7;kante[19][0]=7;kante[19][1]=17;kante[20][0]=4;kante[20][1]=5;
            kante[21][0]=1;kante[21][1]=12;kante[22][0]=15;kante[22][1]=3;kante[23][0]=19;kante[23][1]=2;
            kante[24][0]=7;kante[24][1]=16;kante[25][0]=16;kante[25][1]=5;kante[26][0]=5;kante[26][1]=12;
            kante[27][0]=12;kante[27][1]=3;kante[28][0]=3;kante[28][1]=2;kante[29][0]=2;kante[29][1]=16;
            // Twelve pentagonal faces, each given by three of its corners.
            flaeche[0][0]=5;flaeche[0][1]=12;flaeche[0][2]=16;
            flaeche[1][0]=11;flaeche[1][1]=15;flaeche[1][2]=19;
            flaeche[2][0]=2;flaeche[2][1]=16;flaeche[2][2]=19;
            flaeche[3][0]=7;flaeche[3][1]=17;flaeche[3][2]=16;
            flaeche[4][0]=8;flaeche[4][1]=18;flaeche[4][2]=17;
            flaeche[5][0]=6;flaeche[5][1]=18;flaeche[5][2]=19;
            flaeche[6][0]=4;flaeche[6][1]=13;flaeche[6][2]=17;
            flaeche[7][0]=10;flaeche[7][1]=14;flaeche[7][2]=18;
            flaeche[8][0]=3;flaeche[8][1]=12;flaeche[8][2]=15;
            flaeche[9][0]=9;flaeche[9][1]=13;flaeche[9][2]=14;
            flaeche[10][0]=1;flaeche[10][1]=12;flaeche[10][2]=13;
            flaeche[11][0]=0;flaeche[11][1]=14;flaeche[11][2]=15;
            for (int i=0;i<flach;i++) 
            {flaechenart[i]=5;}
        }
        break;


        case 512:
        {
            // hilfspunkte 0 to 11 are the icosahedron vertices for the same k; the solid's 60
            // corners are cut from its edges.
            double k1=(Math.sqrt(5)-1)/2;
            double k2=-(Math.sqrt(5)-1)/2;
   	    art=12;eck=60;kant=90;flach=32;
            m=o;
            hilfspunkte[0] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,w),Vektor3D.mal(k1,v))));
            hilfspunkte[1] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,w),Vektor3D.mal(k2,v))));
   	    hilfspunkte[2] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,u),Vektor3D.mal(k1,w))));
   	    hilfspunkte[3] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,u),Vektor3D.mal(k2,w))));
   	    hilfspunkte[4] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,v),Vektor3D.mal(k1,u))));
   	    hilfspunkte[5] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,v),Vektor3D.mal(k2,u))));
            hilfspunkte[6] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(w,Vektor3D.mal(k1,v))));
            hilfspunkte[7] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(w,Vektor3D.mal(k2,v))));
            hilfspunkte[8] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(u,Vektor3D.mal(k1,w))));
            hilfspunkte[9] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(u,Vektor3D.mal(k2,w))));
            hilfspunkte[10] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(v,Vektor3D.mal(k1,u))));
            hilfspunkte[11] =zDrehung(m,Vektor3D.und(o,Vektor3D.und(v,Vektor3D.mal(k2,u))));

// Each group punkte[5i] to punkte[5i+4] holds the third points from one icosahedron vertex toward
// its five neighbours in ring order, so it forms one pentagon; the edge loop and the pentagon
// faces below rely on that order.
punkte[0]=drittelpunkt(0,1);punkte[1]=drittelpunkt(0,9);punkte[2]=drittelpunkt(0,10);
punkte[3]=drittelpunkt(0,11);punkte[4]=drittelpunkt(0,3);punkte[5]=drittelpunkt(1,0);
punkte[6]=drittelpunkt(1,9);punkte[7]=drittelpunkt(1,4);punkte[8]=drittelpunkt(1,5);
punkte[9]=drittelpunkt(1,3);punkte[10]=drittelpunkt(8,9);punkte[11]=drittelpunkt(8,10);
punkte[12]=drittelpunkt(8,6);punkte[13]=drittelpunkt(8,7);punkte[14]=drittelpunkt(8,4);
punkte[15]=drittelpunkt(9,8);punkte[16]=drittelpunkt(9,10);punkte[17]=drittelpunkt(9,0);
punkte[18]=drittelpunkt(9,1);punkte[19]=drittelpunkt(9,4);punkte[20]=drittelpunkt(10,11);
punkte[21]=drittelpunkt(10,6);punkte[22]=drittelpunkt(10,8);punkte[23]=drittelpunkt(10,9);
punkte[24]=drittelpunkt(10,0);punkte[25]=drittelpunkt(11,10);punkte[26]=drittelpunkt(11,0);
punkte[27]=drittelpunkt(11,3);punkte[28]=drittelpunkt(11,2);punkte[29]=drittelpunkt(11,6);
punkte[30]=drittelpunkt(6,7);punkte[31]=drittelpunkt(6,8);punkte[32]=drittelpunkt(6,10);
punkte[33]=drittelpunkt(6,11);punkte[34]=drittelpunkt(6,2);punkte[35]=drittelpunkt(7,6);
punkte[36]=drittelpunkt(7,2);punkte[37]=drittelpunkt(7,5);punkte[38]=drittelpunkt(7,4);
punkte[39]=drittelpunkt(7,8);punkte[40]=drittelpunkt(2,3);punkte[41]=drittelpunkt(2,5);
punkte[42]=drittelpunkt(2,7);punkte[43]=drittelpunkt(2,6);punkte[44]=drittelpunkt(2,11);
punkte[45]=drittelpunkt(3,2);punkte[46]=drittelpunkt(3,11);punkte[47]=drittelpunkt(3,0);
punkte[48]=drittelpunkt(3,1);punkte[49]=drittelpunkt(3,5);punkte[50]=drittelpunkt(4,5);
punkte[51]=drittelpunkt(4,1);punkte[52]=drittelpunkt(4,9);punkte[53]=drittelpunkt(4,8);
punkte[54]=drittelpunkt(4,7);punkte[55]=drittelpunkt(5,4);punkte[56]=drittelpunkt(5,1);
punkte[57]=drittelpunkt(5,3);punkte[58]=drittelpunkt(5,2);punkte[59]=drittelpunkt(5,7);

// Edges 0 to 59 trace the pentagons: edge i joins i to i+1, except when (i-4)%5 is 0, where it
// joins back to i-4; i=9 gives 9 to 5, while i=0 gives -4 in Java and takes the i+1 branch.
for (int i=0;i<60;i++)
{kante[i][0]=i;if ((i-4)%5==0) {kante[i][1]=i-4;}
else {kante[i][1]=i+1;}}
// Edges 60 to 89, one per icosahedron edge, join two third points of different pentagons, for 90
// edges in all.
kante[60][0]=12;kante[60][1]=31;kante[61][0]=21;kante[61][1]=32;kante[62][0]=11;kante[62][1]=22;
kante[63][0]=13;kante[63][1]=39;kante[64][0]=30;kante[64][1]=35;kante[65][0]=10;kante[65][1]=15;
kante[66][0]=16;kante[66][1]=23;kante[67][0]=14;kante[67][1]=53;kante[68][0]=38;kante[68][1]=54;
kante[69][0]=19;kante[69][1]=52;kante[70][0]=34;kante[70][1]=43;kante[71][0]=36;kante[71][1]=42;
kante[72][0]=29;kante[72][1]=33;kante[73][0]=20;kante[73][1]=25;kante[74][0]=2;kante[74][1]=24;
kante[75][0]=3;kante[75][1]=26;kante[76][0]=1;kante[76][1]=17;kante[77][0]=37;kante[77][1]=59;
kante[78][0]=50;kante[78][1]=55;kante[79][0]=28;kante[79][1]=44;kante[80][0]=7;kante[80][1]=51;
kante[81][0]=4;kante[81][1]=47;kante[82][0]=8;kante[82][1]=56;kante[83][0]=27;kante[83][1]=46;
kante[84][0]=41;kante[84][1]=58;kante[85][0]=49;kante[85][1]=57;kante[86][0]=40;kante[86][1]=45;
kante[87][0]=6;kante[87][1]=18;kante[88][0]=0;kante[88][1]=5;kante[89][0]=9;kante[89][1]=48;
   
// Pentagon faces 1 to 12 are fixed by three consecutive corners of each group.
for (int i=0;i<12;i++) 
{
	flaeche[i][0]=5*i;flaeche[i][1]=5*i+1;flaeche[i][2]=5*i+2;
}

                 // Rows 12 to 31 are the 20 hexagons, each given by three of its corners.
                 flaeche[12][0]=0;flaeche[12][1]=1;flaeche[12][2]=17;
                   flaeche[13][0]=1;flaeche[13][1]=2;flaeche[13][2]=24;
                   flaeche[14][0]=2;flaeche[14][1]=3;flaeche[14][2]=26;
                   flaeche[15][0]=4;flaeche[15][1]=0;flaeche[15][2]=5;
                   flaeche[16][0]=3;flaeche[16][1]=4;flaeche[16][2]=47;

                   flaeche[17][0]=16;flaeche[17][1]=23;flaeche[17][2]=22;
                   flaeche[18][0]=20;flaeche[18][1]=25;flaeche[18][2]=29;
                   flaeche[19][0]=22;flaeche[19][1]=21;flaeche[19][2]=32;

                   flaeche[20][0]=19;flaeche[20][1]=15;flaeche[20][2]=10;
                   flaeche[21][0]=12;flaeche[21][1]=31;flaeche[21][2]=30;
                   flaeche[22][0]=53;flaeche[22][1]=14;flaeche[22][2]=13;
                   flaeche[23][0]=6;flaeche[23][1]=18;flaeche[23][2]=19;
                   flaeche[24][0]=54;flaeche[24][1]=38;flaeche[24][2]=37;
                   flaeche[25][0]=7;flaeche[25][1]=51;flaeche[25][2]=50;
                   flaeche[26][0]=48;flaeche[26][1]=9;flaeche[26][2]=8;
                   flaeche[27][0]=59;flaeche[27][1]=37;flaeche[27][2]=36;
                   flaeche[28][0]=36;flaeche[28][1]=35;flaeche[28][2]=30;
                   flaeche[29][0]=58;flaeche[29][1]=41;flaeche[29][2]=40;
                   flaeche[30][0]=46;flaeche[30][1]=45;flaeche[30][2]=40;
                   flaeche[31][0]=43;flaeche[31][1]=34;flaeche[31][2]=33;

            // 12 pentagons, then 20 hexagons.
            for (int i=0;i<12;i++) 
            {flaechenart[i]=5;}
            for (int i=12;i<32;i++) 
            {flaechenart[i]=6;}

        }
        break;

        }

   	// One normalen call and exi for all of 508 to 512, after the inner switch has filled the
   	// tables.
   	normalen();
   	exi=true;
   	}
   	}   	   	   
   break;
       	
case 519://Bildkoerper
   	    // Both the source solid and the map must exist.
   	    if (Geopro.koerper[herliste[0]].exi && Geopro.abbild[herliste[1]].exi)
   	    {
            // The map's vector and matrix are applied to each source vertex with
            // Matrix3D.abbMatVek; phi is not applied here.
            Vektor3D v1=Geopro.abbild[herliste[1]].vekt;
            Matrix3D m1=Geopro.abbild[herliste[1]].matr;
            // art and the counts are copied, so the image uses the source's drawing and edge
            // tables unchanged.
            art=Geopro.koerper[herliste[0]].art;
            eck=Geopro.koerper[herliste[0]].eck;
            kant=Geopro.koerper[herliste[0]].kant;
            flach=Geopro.koerper[herliste[0]].flach;

            for (int i=0;i<eck;i++)
            {
                punkte[i]=Matrix3D.abbMatVek(m1,v1,Geopro.koerper[herliste[0]].punkte[i]);
            }
   	    // Edges, face rows and corner counts are copied as they stand; only the vertices are
   	    // transformed.
   	    for (int i=0;i<kant;i++)
   	    {
                kante[i][0]=Geopro.koerper[herliste[0]].kante[i][0];
                kante[i][1]=Geopro.koerper[herliste[0]].kante[i][1];
            }
   	    for (int i=0;i<flach;i++)
   	    {
                flaechenart[i]=Geopro.koerper[herliste[0]].flaechenart[i];

                flaeche[i][0]=Geopro.koerper[herliste[0]].flaeche[i][0];
                flaeche[i][1]=Geopro.koerper[herliste[0]].flaeche[i][1];
                flaeche[i][2]=Geopro.koerper[herliste[0]].flaeche[i][2];
            }
	    // normalen recomputes the faces from the mapped vertices with a fresh inside point.
	    normalen();
            exi=true;
            }
   break;

        	}//switch
}//if
}


/**
 * Builds a placeholder with exi false, the current default edge term and the current layer
 * selection; no typ is set and neueWerte is not run.
 */
Koerper()//Konstruktor fuer leeren Koerper
{
seite=aktSeite;art=1;farbe=0;for (int i=0;i<5;i++) {layer[i]=Geopro.aktLayer[i];}
exi=false;
}


/**
 * For t=500 k is the edge term, otherwise the size term of 508 to 512; l needs at least five
 * entries. bericht reads seite or halb, so those must be set before it runs.
 */
Koerper(int t,String n,int punkt1,String k,int f,int d,int s,int v,int[] l)//Konstruktor fuer Koerper
{
typ=t;art=1;name=n;herliste[0]=punkt1;if (t==500) {seite=k;} else {halb=k;}farbe=Attribute.defTest(f);
dicke=d;strich=s;voll=v;for (int i=0;i<5;i++) {layer[i]=l[i];}
neueWerte();
String bericht=bericht(t,n);konstruktionsSchritt(bericht,typ);
}         

/**
 * Cuboid constructor: a, b and c are the x, y and z edge terms.
 */
Koerper(int t,String n,int punkt1,String a,String b,String c,int f,int d,int s,int v,int[] l)//Konstruktor fuer Koerper
{
typ=t;art=1;name=n;herliste[0]=punkt1;xSeite=a;ySeite=b;zSeite=c;farbe=Attribute.defTest(f);
dicke=d;strich=s;voll=v;for (int i=0;i<5;i++) {layer[i]=l[i];}
neueWerte();
String bericht=bericht(t,n);konstruktionsSchritt(bericht,typ);
}         

/**
 * Constructor for the four-point solids 502 to 505; neueWerte sets art.
 */
Koerper(int t,String n,int punkt1,int punkt2,int punkt3,int punkt4,int f,int d,int s,int v,int[] l)//Konstruktor fuer Koerper
{
typ=t;name=n;herliste[0]=punkt1;herliste[1]=punkt2;herliste[2]=punkt3;herliste[3]=punkt4;farbe=Attribute.defTest(f);
dicke=d;strich=s;voll=v;for (int i=0;i<5;i++) {layer[i]=l[i];}
neueWerte();
String bericht=bericht(t,n);konstruktionsSchritt(bericht,typ);
}         

/**
 * Constructor for 506, 507 and 519: punkt2 names a polygon or, for 519, a map, and punkt1 a point
 * or the source solid.
 */
Koerper(int t,String n,int punkt1,int punkt2,int f,int d,int s,int v,int[] l)//Konstruktor fuer Koerper
{
typ=t;name=n;herliste[0]=punkt1;herliste[1]=punkt2;farbe=Attribute.defTest(f);
dicke=d;strich=s;voll=v;for (int i=0;i<5;i++) {layer[i]=l[i];}
neueWerte();
String bericht=bericht(t,n);konstruktionsSchritt(bericht,typ);
}         

/**
 * A solid has no equation, so with def and exi the result is only the label and "keine
 * Gleichung!", wrapped in dollar signs when a is 1: unnamed solid 3 gives "$S.3$: $keine
 * Gleichung!$". Any other a returns the bare text.
 */
String analytisch(int a,boolean b,int nr)
{//Protokolliere Gleichung
String txt="",n="";
if (def && exi)
   {char $='$';
    // The name "_" marks an unnamed solid, labelled "S." plus its number.
    if (name.equals("_"))
      {n="S."+nr;}
    else
      {n=name;}
    txt="keine Gleichung!";
     
    switch (a)
    {case 0: txt=n+": "+txt;break;
     case 1: txt=$+n+$+": "+$+txt+$;break;
     }}
   else if (!exi) txt="existiert nicht!";
   else txt="ist radiert";
return txt;
}


/**
 * Gives the display name of an object: a=1 point, 3 polygon, 5 solid, 7 map; an unnamed one gets a
 * prefix plus its index, such as "P.4", and any other a gives "".
 */
String berichtName(int a,int nr)
{
String nn="";
switch (a)
{case 1: String n=Geopro.punkt[nr].name;
                       if (n.equals("_")) nn="P."+nr;
                       else nn=n;break;       
case 3:  n=Geopro.vieleck[nr].name;
         if (n.equals("_")) nn="V."+nr;
         else nn=n;break;
case 5:  n=Geopro.koerper[nr].name;
                       if (n.equals("_")) nn="S."+nr;
                       else nn=n;break;
case 7:  n=Geopro.abbild[nr].name;
                       if (n.equals("_")) nn="A."+nr;
                       else nn=n;
}
return nn;


}

/**
 * Builds the German protocol sentence from the type word, the defining objects' names and the
 * terms. For t=500, a solid "W", point "A" and seite "2" it reads "W ist Würfel an A mit Kante 2";
 * an unlisted t gives "".
 */
String bericht(int t,String nn)
{//Protokolliere Konstruktionstext auf Bildschirm
String w="",is=" ist ",of=" von ",with=" mit ",an=" an ",um=" um ",s="",o1,o2,o3,o4,blk=Geopro.blk;
String n=nn;

switch(t)
   {
    case 500: w="W\u00fcrfel";o1=berichtName(1,herliste[0]);o2="Kante "+seite;s=n+is+w+an+o1+with+o2;break;       
    case 501: w="Quader";o1=berichtName(1,herliste[0]);o2="Kanten "+xSeite+","+ySeite+","+zSeite;s=n+is+w+an+o1+with+o2;break;       
    // The four point names are joined by Geopro.blk.
    case 502: w="dreiseitiges Prisma";o1=berichtName(1,herliste[0]);o2=berichtName(1,herliste[1]);o3=berichtName(1,herliste[2]);o4=berichtName(1,herliste[3]);s=n+is+w+with+o1+blk+o2+blk+o3+blk+o4;break;
    case 503: w="Spat";o1=berichtName(1,herliste[0]);o2=berichtName(1,herliste[1]);o3=berichtName(1,herliste[2]);o4=berichtName(1,herliste[3]);s=n+is+w+with+o1+blk+o2+blk+o3+blk+o4;break;
    case 504: w="dreiseitige Pyramide";o1=berichtName(1,herliste[0]);o2=berichtName(1,herliste[1]);o3=berichtName(1,herliste[2]);o4=berichtName(1,herliste[3]);s=n+is+w+with+o1+blk+o2+blk+o3+blk+o4;break;
    case 505: w="vierseitige Pyramide";o1=berichtName(1,herliste[0]);o2=berichtName(1,herliste[1]);o3=berichtName(1,herliste[2]);o4=berichtName(1,herliste[3]);s=n+is+w+with+o1+blk+o2+blk+o3+blk+o4;break;
    case 506: w="Prisma";o1=berichtName(1,herliste[0]);o2=berichtName(3,herliste[1]);s=n+is+w+of+o1+with+o2;break;
    case 507: w="Pyramide";o1=berichtName(1,herliste[0]);o2=berichtName(3,herliste[1]);s=n+is+w+of+o1+with+o2;break;       
    case 508: w="Tetraeder";o1=berichtName(1,herliste[0]);o2="Halbmesser "+halb;s=n+is+w+um+o1+with+o2;break;
    case 509: w="Oktaeder";o1=berichtName(1,herliste[0]);o2="Halbmesser "+halb;s=n+is+w+um+o1+with+o2;break;
    case 510: w="Ikosaeder";o1=berichtName(1,herliste[0]);o2="Halbmesser "+halb;s=n+is+w+um+o1+with+o2;break;
    case 511: w="Dodekaeder";o1=berichtName(1,herliste[0]);o2="Halbmesser "+halb;s=n+is+w+um+o1+with+o2;break;
    case 512: w="Ikosaederstumpf";o1=berichtName(1,herliste[0]);o2="Halbmesser "+halb;s=n+is+w+um+o1+with+o2;break;
    case 519: w="Bildk\u00f6rper";o1=berichtName(5,herliste[0]);o2=berichtName(7,herliste[1]);s=n+is+w+of+o1+with+o2;break;
    }
return s;
}

/**
 * Appends one construction step for this solid to the current construction chosen by
 * Konstruktion.nummer.
 */
void konstruktionsSchritt(String s,int t)
{//Speichere eine Konstruktionsinformation zum Objekt
int nr=Konstruktion.nummer;

 // koerperZahl counts the solids recorded in this construction and must stay below max-1 = 999.
 if (Geopro.konstruktion[nr].koerperZahl<max-1)
 {
 // The step goes to slot stand; ende is moved to the new stand, so any steps beyond it fall out of
 // the recorded range.
 Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand]=new Schritt(5,Geopro.konstruktion[nr].koerperZahl,t,s);
 Geopro.konstruktion[nr].stand++;Geopro.konstruktion[nr].ende=Geopro.konstruktion[nr].stand;
 Geopro.konstruktion[nr].koerperZahl++;
 }
 else
 {Geopro.infoLeiste.fehlerMeldung("Der Koerper-Speicher ist voll!");
 }
}

/**
 * Returns false when nr equals one of fangliste[fangzahl+1] up to fangliste[2]: with fangzahl 0 it
 * checks indices 2 and 1, and with fangzahl 2 or more it checks nothing and returns true.
 */
static boolean neuerKoerper(int nr)
{//Liegt ein neuer Koerper vor ?
boolean neu=true;
for (int i=2;i>fangzahl;i--)
{if (nr==fangliste[i]) neu=false;}
return neu;

}


/**
 * Sets sichtCosinus, sichtFlaeche and lichtCosinus for faces 1 to flach from aussen and mitte,
 * which normalen must have filled.
 */
void flaechensicht(int nr)
{//Bestimme, welche Flaechen sichtbar sind
Vektor3D lichtstrahl=new Vektor3D();
Vektor3D lampe=Geopro.lampe;
sichtvektor=Vektor3D.eins(Geopro.blickrichtung);
Vektor3D auge=new Vektor3D();

// projektionsArt 3 places an eye at distance Bildtafel.distanz from hauptPunkt along the unit
// direction (cosφ·cosψ, sinφ·cosψ, sinψ) from the turn and tilt angles; with both at 0 that is the
// x axis.
if (Geopro.projektionsArt==3)
{double phi=Geopro.drehWinkel,
       sphi=Math.sin(phi),
       cphi=Math.cos(phi),
       psi=Geopro.kippWinkel,
       spsi=Math.sin(psi),
       cpsi=Math.cos(psi);
 Vektor3D n=new Vektor3D(cphi*cpsi,sphi*cpsi,spsi);
 auge=Vektor3D.und(Bildtafel.hauptPunkt,Vektor3D.mal(Bildtafel.distanz,n));
}
for (int i=1;i<=flach;i++)
{
 // With an eye point, each face is tested against the vector from its centre to the eye; a nonzero
 // spezialRiss keeps the single view direction.
 if (Geopro.projektionsArt==3 && Bildtafel.spezialRiss==0) 
 {sichtvektor=Vektor3D.weg(auge,mitte[i]);}

 sichtCosinus[i]=Vektor3D.skap(aussen[i],sichtvektor);
 // Zero, a face seen edge-on, counts as hidden.
 sichtFlaeche[i]=sichtCosinus[i]>0;
 // With a lamp the light comes from the lamp toward each face centre; without one it follows the
 // view direction.
 if (Geopro.mitLampe) {lichtstrahl=Vektor3D.weg(lampe,mitte[i]);}
 else {lichtstrahl=Geopro.blickrichtung;}
 
 lichtCosinus[i]=Vektor3D.skap(aussen[i],Vektor3D.eins(lichtstrahl));
 // Faces turned away from the light get 0, which leaves lichtFaktor its base value.
 if (lichtCosinus[i]<0) {lichtCosinus[i]=0;}
}
}


/**
 * Each entry ORs the two faces that meet at an edge, so an edge is drawn solid as soon as one
 * neighbour faces the viewer and counts as hidden only when both face away. The numbers follow the
 * drawing calls: for art 1, edge 1 is corners 0-1, shared by face 1 (0,1,4,2) and face 3
 * (0,3,6,1).
 */
void kantensicht()
{//Alle Kanten, die zu sichtbaren Flaechen gehoeren, sind sichtbar

switch (art)
{
case 1://Wuerfel
        sichtKante[1]=sichtFlaeche[1]  || sichtFlaeche[3];
        sichtKante[2]=sichtFlaeche[1]  || sichtFlaeche[2];
        sichtKante[3]=sichtFlaeche[2]  || sichtFlaeche[3];
        sichtKante[4]=sichtFlaeche[1]  || sichtFlaeche[6];
        sichtKante[5]=sichtFlaeche[3]  || sichtFlaeche[4];
        sichtKante[6]=sichtFlaeche[4]  || sichtFlaeche[6];
        sichtKante[7]=sichtFlaeche[1]  || sichtFlaeche[5];
        sichtKante[8]=sichtFlaeche[2]  || sichtFlaeche[4];
        sichtKante[9]=sichtFlaeche[4]  || sichtFlaeche[5];
        sichtKante[10]=sichtFlaeche[3] || sichtFlaeche[5];
        sichtKante[11]=sichtFlaeche[2] || sichtFlaeche[6];
        sichtKante[12]=sichtFlaeche[5] || sichtFlaeche[6];
        break;
       	
case 2://dreiseitiges Prisma	
        sichtKante[1]=sichtFlaeche[1]  || sichtFlaeche[3];
        sichtKante[2]=sichtFlaeche[1]  || sichtFlaeche[5];
        sichtKante[3]=sichtFlaeche[1]  || sichtFlaeche[4];
        sichtKante[4]=sichtFlaeche[3]  || sichtFlaeche[2];
        sichtKante[5]=sichtFlaeche[5]  || sichtFlaeche[2];
        sichtKante[6]=sichtFlaeche[5]  || sichtFlaeche[3];
        sichtKante[7]=sichtFlaeche[4]  || sichtFlaeche[2];
        sichtKante[8]=sichtFlaeche[3]  || sichtFlaeche[4];
        sichtKante[9]=sichtFlaeche[5]  || sichtFlaeche[4];
        break;

case 4://dreiseitige Pyramide
        sichtKante[1]=sichtFlaeche[1]  || sichtFlaeche[2];
        sichtKante[2]=sichtFlaeche[1]  || sichtFlaeche[3];
        sichtKante[3]=sichtFlaeche[1]  || sichtFlaeche[4];
        sichtKante[4]=sichtFlaeche[4]  || sichtFlaeche[2];
        sichtKante[5]=sichtFlaeche[4]  || sichtFlaeche[3];
        sichtKante[6]=sichtFlaeche[2]  || sichtFlaeche[3];
        break;

 case 5://vierseitige Pyramide       
        sichtKante[1]=sichtFlaeche[1]  || sichtFlaeche[3];
        sichtKante[2]=sichtFlaeche[1]  || sichtFlaeche[4];
        sichtKante[3]=sichtFlaeche[1]  || sichtFlaeche[5];
        sichtKante[4]=sichtFlaeche[1]  || sichtFlaeche[2];
        sichtKante[5]=sichtFlaeche[2]  || sichtFlaeche[3];
        sichtKante[6]=sichtFlaeche[3]  || sichtFlaeche[4];
        sichtKante[7]=sichtFlaeche[4]  || sichtFlaeche[5];
        sichtKante[8]=sichtFlaeche[2]  || sichtFlaeche[5];
	break;

 case 6://Prisma
     // Edge i, the lateral edge at base vertex i-1, lies between side faces i-1 and i, with j
     // wrapping to n for i=1; edges i+n and i+2n border side face i and the base n+1 or the top
     // n+2.
     int n=eck/2;
     for (int i=1;i<=n;i++)
     {
         int j=i-1;if (j==0) {j=n;}
         sichtKante[i]=sichtFlaeche[j] || sichtFlaeche[i];
         sichtKante[i+n]=sichtFlaeche[i] || sichtFlaeche[n+1];
         sichtKante[i+2*n]=sichtFlaeche[i] || sichtFlaeche[n+2];
     }
     break;

 case 7://Pyramide
     // Edge i, from base vertex i-1 to the apex, lies between side faces i-1 and i; edge i+n
     // borders side face i and the base n+1.
     n=eck-1;
     for (int i=1;i<=n;i++)
     {
         int j=i-1;if (j==0) {j=n;}
         sichtKante[i]=sichtFlaeche[j] || sichtFlaeche[i];
         sichtKante[i+n]=sichtFlaeche[i] || sichtFlaeche[n+1];
     }
     break;

case 8://Tetraeder
        sichtKante[1]=sichtFlaeche[1]  || sichtFlaeche[4];
        sichtKante[2]=sichtFlaeche[1]  || sichtFlaeche[2];
        sichtKante[3]=sichtFlaeche[1]  || sichtFlaeche[3];
        sichtKante[4]=sichtFlaeche[3]  || sichtFlaeche[4];
        sichtKante[5]=sichtFlaeche[2]  || sichtFlaeche[4];
        sichtKante[6]=sichtFlaeche[2]  || sichtFlaeche[3];
        break;

case 9://Oktaeder
        sichtKante[1]=sichtFlaeche[1]  || sichtFlaeche[4];
        sichtKante[2]=sichtFlaeche[1]  || sichtFlaeche[2];
        sichtKante[3]=sichtFlaeche[2]  || sichtFlaeche[3];
        sichtKante[4]=sichtFlaeche[3]  || sichtFlaeche[4];
        sichtKante[5]=sichtFlaeche[5]  || sichtFlaeche[8];
        sichtKante[6]=sichtFlaeche[5]  || sichtFlaeche[6];
        sichtKante[7]=sichtFlaeche[6]  || sichtFlaeche[7];
        sichtKante[8]=sichtFlaeche[7]  || sichtFlaeche[8];
        sichtKante[9]=sichtFlaeche[1]  || sichtFlaeche[5];
        sichtKante[10]=sichtFlaeche[2] || sichtFlaeche[6];
        sichtKante[11]=sichtFlaeche[3] || sichtFlaeche[7];
        sichtKante[12]=sichtFlaeche[4] || sichtFlaeche[8];
        break;

case 10://Ikosaeder
        sichtKante[1]=sichtFlaeche[5]  || sichtFlaeche[1];
        sichtKante[2]=sichtFlaeche[1]  || sichtFlaeche[2];
        sichtKante[3]=sichtFlaeche[2]  || sichtFlaeche[3];
        sichtKante[4]=sichtFlaeche[3]  || sichtFlaeche[4];
        sichtKante[5]=sichtFlaeche[4]  || sichtFlaeche[5];
        sichtKante[6]=sichtFlaeche[1]  || sichtFlaeche[6];
        sichtKante[7]=sichtFlaeche[2]  || sichtFlaeche[8];
        sichtKante[8]=sichtFlaeche[3]  || sichtFlaeche[10];
        sichtKante[9]=sichtFlaeche[4]  || sichtFlaeche[12];
        sichtKante[10]=sichtFlaeche[5] || sichtFlaeche[14];
        sichtKante[11]=sichtFlaeche[6] || sichtFlaeche[7];
        sichtKante[12]=sichtFlaeche[7] || sichtFlaeche[8];
        sichtKante[13]=sichtFlaeche[8] || sichtFlaeche[9];
        sichtKante[14]=sichtFlaeche[9] || sichtFlaeche[10];
        sichtKante[15]=sichtFlaeche[10] || sichtFlaeche[11];
        sichtKante[16]=sichtFlaeche[11] || sichtFlaeche[12];
        sichtKante[17]=sichtFlaeche[12] || sichtFlaeche[13];
        sichtKante[18]=sichtFlaeche[13] || sichtFlaeche[14];
        sichtKante[19]=sichtFlaeche[14] || sichtFlaeche[15];
        sichtKante[20]=sichtFlaeche[15] || sichtFlaeche[6];
        sichtKante[21]=sichtFlaeche[7] || sichtFlaeche[16];
        sichtKante[22]=sichtFlaeche[9] || sichtFlaeche[17];
        sichtKante[23]=sichtFlaeche[11] || sichtFlaeche[18];
        sichtKante[24]=sichtFlaeche[13] || sichtFlaeche[19];
        sichtKante[25]=sichtFlaeche[15] || sichtFlaeche[20];
        sichtKante[26]=sichtFlaeche[20] || sichtFlaeche[16];
        sichtKante[27]=sichtFlaeche[16] || sichtFlaeche[17];
        sichtKante[28]=sichtFlaeche[17] || sichtFlaeche[18];
        sichtKante[29]=sichtFlaeche[18] || sichtFlaeche[19];
        sichtKante[30]=sichtFlaeche[19] || sichtFlaeche[20];
        break;        
        
case 11://Dodekaeder
        sichtKante[1]=sichtFlaeche[8] || sichtFlaeche[5];
        sichtKante[2]=sichtFlaeche[8] || sichtFlaeche[7];
        sichtKante[3]=sichtFlaeche[8] || sichtFlaeche[10];
        sichtKante[4]=sichtFlaeche[8] || sichtFlaeche[12];
        sichtKante[5]=sichtFlaeche[8] || sichtFlaeche[6];
        sichtKante[6]=sichtFlaeche[5] || sichtFlaeche[7];
        sichtKante[7]=sichtFlaeche[7] || sichtFlaeche[10];
        sichtKante[8]=sichtFlaeche[10] || sichtFlaeche[12];
        sichtKante[9]=sichtFlaeche[12] || sichtFlaeche[6];
        sichtKante[10]=sichtFlaeche[6] || sichtFlaeche[5];
        sichtKante[11]=sichtFlaeche[7] || sichtFlaeche[4];
        sichtKante[12]=sichtFlaeche[7] || sichtFlaeche[11];
        sichtKante[13]=sichtFlaeche[10] || sichtFlaeche[11];
        sichtKante[14]=sichtFlaeche[10] || sichtFlaeche[9];
        sichtKante[15]=sichtFlaeche[12] || sichtFlaeche[9];
        sichtKante[16]=sichtFlaeche[12] || sichtFlaeche[2];
        sichtKante[17]=sichtFlaeche[6] || sichtFlaeche[2];
        sichtKante[18]=sichtFlaeche[6] || sichtFlaeche[3];
        sichtKante[19]=sichtFlaeche[5] || sichtFlaeche[3];
        sichtKante[20]=sichtFlaeche[5] || sichtFlaeche[4];
        sichtKante[21]=sichtFlaeche[4] || sichtFlaeche[11];
        sichtKante[22]=sichtFlaeche[11] || sichtFlaeche[9];
        sichtKante[23]=sichtFlaeche[9] || sichtFlaeche[2];
        sichtKante[24]=sichtFlaeche[2] || sichtFlaeche[3];
        sichtKante[25]=sichtFlaeche[3] || sichtFlaeche[4];
        
        sichtKante[26]=sichtFlaeche[1] || sichtFlaeche[4];
        sichtKante[27]=sichtFlaeche[1] || sichtFlaeche[11];
        sichtKante[28]=sichtFlaeche[1] || sichtFlaeche[9];
        sichtKante[29]=sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[30]=sichtFlaeche[1] || sichtFlaeche[3];
        break;        

case 12://Stumpf
        // Edges 1 to 60 each border one pentagon (faces 1 to 12) and one hexagon; edges 61 to 90
        // border two hexagons.
        sichtKante[1]=sichtFlaeche[1] || sichtFlaeche[13];
        sichtKante[2]=sichtFlaeche[1] || sichtFlaeche[14];
        sichtKante[3]=sichtFlaeche[1] || sichtFlaeche[15];
        sichtKante[4]=sichtFlaeche[1] || sichtFlaeche[17];
        sichtKante[5]=sichtFlaeche[1] || sichtFlaeche[16];
        sichtKante[6]=sichtFlaeche[2] || sichtFlaeche[13];
        sichtKante[7]=sichtFlaeche[2] || sichtFlaeche[24];
        sichtKante[8]=sichtFlaeche[2] || sichtFlaeche[26];
        sichtKante[9]=sichtFlaeche[2] || sichtFlaeche[27];
        sichtKante[10]=sichtFlaeche[2] || sichtFlaeche[16];
        sichtKante[11]=sichtFlaeche[3] || sichtFlaeche[18];
        sichtKante[12]=sichtFlaeche[3] || sichtFlaeche[20];
        sichtKante[13]=sichtFlaeche[3] || sichtFlaeche[22];
        sichtKante[14]=sichtFlaeche[3] || sichtFlaeche[23];
        sichtKante[15]=sichtFlaeche[3] || sichtFlaeche[21];
        sichtKante[16]=sichtFlaeche[4] || sichtFlaeche[18];
        sichtKante[17]=sichtFlaeche[4] || sichtFlaeche[14];
        sichtKante[18]=sichtFlaeche[4] || sichtFlaeche[13];
        sichtKante[19]=sichtFlaeche[4] || sichtFlaeche[24];
        sichtKante[20]=sichtFlaeche[4] || sichtFlaeche[21];
        sichtKante[21]=sichtFlaeche[5] || sichtFlaeche[19];
        sichtKante[22]=sichtFlaeche[5] || sichtFlaeche[20];
        sichtKante[23]=sichtFlaeche[5] || sichtFlaeche[18];
        sichtKante[24]=sichtFlaeche[5] || sichtFlaeche[14];
        sichtKante[25]=sichtFlaeche[5] || sichtFlaeche[15];
        sichtKante[26]=sichtFlaeche[6] || sichtFlaeche[15];
        sichtKante[27]=sichtFlaeche[6] || sichtFlaeche[17];
        sichtKante[28]=sichtFlaeche[6] || sichtFlaeche[31];
        sichtKante[29]=sichtFlaeche[6] || sichtFlaeche[32];
        sichtKante[30]=sichtFlaeche[6] || sichtFlaeche[19];
        sichtKante[31]=sichtFlaeche[7] || sichtFlaeche[22];
        sichtKante[32]=sichtFlaeche[7] || sichtFlaeche[20];
        sichtKante[33]=sichtFlaeche[7] || sichtFlaeche[19];
        sichtKante[34]=sichtFlaeche[7] || sichtFlaeche[32];
        sichtKante[35]=sichtFlaeche[7] || sichtFlaeche[29];
        sichtKante[36]=sichtFlaeche[8] || sichtFlaeche[29];
        sichtKante[37]=sichtFlaeche[8] || sichtFlaeche[28];
        sichtKante[38]=sichtFlaeche[8] || sichtFlaeche[25];
        sichtKante[39]=sichtFlaeche[8] || sichtFlaeche[23];
        sichtKante[40]=sichtFlaeche[8] || sichtFlaeche[22];
        sichtKante[41]=sichtFlaeche[9] || sichtFlaeche[30];
        sichtKante[42]=sichtFlaeche[9] || sichtFlaeche[28];
        sichtKante[43]=sichtFlaeche[9] || sichtFlaeche[29];
        sichtKante[44]=sichtFlaeche[9] || sichtFlaeche[32];
        sichtKante[45]=sichtFlaeche[9] || sichtFlaeche[31];
        sichtKante[46]=sichtFlaeche[10] || sichtFlaeche[31];
        sichtKante[47]=sichtFlaeche[10] || sichtFlaeche[17];
        sichtKante[48]=sichtFlaeche[10] || sichtFlaeche[16];
        sichtKante[49]=sichtFlaeche[10] || sichtFlaeche[27];
        sichtKante[50]=sichtFlaeche[10] || sichtFlaeche[30];
        sichtKante[51]=sichtFlaeche[11] || sichtFlaeche[26];
        sichtKante[52]=sichtFlaeche[11] || sichtFlaeche[24];
        sichtKante[53]=sichtFlaeche[11] || sichtFlaeche[21];
        sichtKante[54]=sichtFlaeche[11] || sichtFlaeche[23];
        sichtKante[55]=sichtFlaeche[11] || sichtFlaeche[25];
        sichtKante[56]=sichtFlaeche[12] || sichtFlaeche[26];
        sichtKante[57]=sichtFlaeche[12] || sichtFlaeche[27];
        sichtKante[58]=sichtFlaeche[12] || sichtFlaeche[30];
        sichtKante[59]=sichtFlaeche[12] || sichtFlaeche[28];
        sichtKante[60]=sichtFlaeche[12] || sichtFlaeche[25];

        sichtKante[61]=sichtFlaeche[20] || sichtFlaeche[22];
        sichtKante[62]=sichtFlaeche[19] || sichtFlaeche[20];
        sichtKante[63]=sichtFlaeche[18] || sichtFlaeche[20];
        sichtKante[64]=sichtFlaeche[22] || sichtFlaeche[23];
        sichtKante[65]=sichtFlaeche[22] || sichtFlaeche[29];
        sichtKante[66]=sichtFlaeche[18] || sichtFlaeche[21];
        sichtKante[67]=sichtFlaeche[14] || sichtFlaeche[18];
        sichtKante[68]=sichtFlaeche[21] || sichtFlaeche[23];
        sichtKante[69]=sichtFlaeche[23] || sichtFlaeche[25];
        sichtKante[70]=sichtFlaeche[21] || sichtFlaeche[24];
        sichtKante[71]=sichtFlaeche[29] || sichtFlaeche[32];
        sichtKante[72]=sichtFlaeche[28] || sichtFlaeche[29];
        sichtKante[73]=sichtFlaeche[19] || sichtFlaeche[32];
        sichtKante[74]=sichtFlaeche[15] || sichtFlaeche[19];
        sichtKante[75]=sichtFlaeche[14] || sichtFlaeche[15];
        sichtKante[76]=sichtFlaeche[15] || sichtFlaeche[17];
        sichtKante[77]=sichtFlaeche[13] || sichtFlaeche[14];
        sichtKante[78]=sichtFlaeche[25] || sichtFlaeche[28];
        sichtKante[79]=sichtFlaeche[25] || sichtFlaeche[26];
        sichtKante[80]=sichtFlaeche[31] || sichtFlaeche[32];
        sichtKante[81]=sichtFlaeche[24] || sichtFlaeche[26];
        sichtKante[82]=sichtFlaeche[16] || sichtFlaeche[17];
        sichtKante[83]=sichtFlaeche[26] || sichtFlaeche[27];
        sichtKante[84]=sichtFlaeche[17] || sichtFlaeche[31];
        sichtKante[85]=sichtFlaeche[28] || sichtFlaeche[30];
        sichtKante[86]=sichtFlaeche[27] || sichtFlaeche[30];
        sichtKante[87]=sichtFlaeche[30] || sichtFlaeche[31];
        sichtKante[88]=sichtFlaeche[13] || sichtFlaeche[24];
        sichtKante[89]=sichtFlaeche[13] || sichtFlaeche[16];
        sichtKante[90]=sichtFlaeche[16] || sichtFlaeche[27];
        break;        
 
        }
}//kantensicht


/**
 * Sets g's stroke from the last digit of s and thickness step d. Dash lengths grow with d: for
 * d=2, style 2 gives dash 4 and gap 3, style 3 dots with gap 3, style 4 dash 6, gap 4, dot 1, gap
 * 4. Style 1 with d=0 returns false, telling the caller to draw nothing; any digit other than 1 to
 * 4 leaves the stroke unchanged and returns true.
 */
boolean stilmuster(Graphics2D g,int s,int d)
{//Definiere ein Linienmuster 
boolean ok=true;
float set[]=new float[4];
switch ((s)%10)
{case 1:  if (d==0) {ok=false;break;}g.setStroke(new BasicStroke(Attribute.dicke(d-1),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,10));break;//durchgezogen
 case 2:  set[0]=2+d;set[1]=1+d;g.setStroke(new BasicStroke(Attribute.dicke(d),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,10,set,0));break;//------
 case 3:  set[0]=1;set[1]=1+d;g.setStroke(new BasicStroke(Attribute.dicke(d),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,10,set,0));break;//...........
 case 4:  set[0]=4+d;set[1]=2+d;set[2]=1;set[3]=2+d;g.setStroke(new BasicStroke(Attribute.dicke(d),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,10,set,0));break;//-.-.-
 }

return ok;
}


/**
 * Draws the edge between projected corners i and j: a visible edge is solid at thickness D
 * whatever the style, a hidden one uses stilmuster with S and is skipped when that returns false.
 */
void linie3D(Graphics2D g,int i,int j,int D,int S,int nr)
{//Male eine Linie
Vektor2D P=ecken[i],Q=ecken[j];
boolean s=sichtKante[nr];
boolean ok=true;

if (s) {g.setStroke(new BasicStroke(Attribute.dicke(D),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));}
  else {ok=stilmuster(g,S,D);}
        
if (ok)
      {
       // The edge colour is the outline index farbe%100 from Geopro.farbe.
       g.setColor(Geopro.farbe[farbe%100]);
       g.draw(new Line2D.Double(P.x,P.y,Q.x,Q.y));
      }
}

/**
 * Brightness l·(1+f) capped at 1, with l=0.5 unless a lamp sets Geopro.licht: f=0 gives 0.5, f=0.6
 * gives 0.8, and l=0.7 with f=0.6 gives 1.12, capped to 1.
 */
double lichtFaktor(double f)
{
double l=0.5;
if (Geopro.mitLampe) {l=Geopro.licht;}
double s=l*(1+f);
if (s>1) {s=1;}
return s;
}


/**
 * Paints one triangular face numbered nr, with no depth sorting: back faces are skipped, which
 * gives a correct picture as long as front faces do not overlap, as for a convex solid. The
 * outline uses farbe%100 and the fill farbe/100, both from farbe1 when Geopro.schwarzweiss is set.
 */
void drei3D(Graphics2D g,int i,int j,int k,int D1,int T,int nr)
{//Male ein Dreieck
Color rf,ff;
if (Geopro.schwarzweiss)
{
 rf=Geopro.farbe1[farbe%100];
 ff=Geopro.farbe1[farbe/100];
}
else
{
 rf=Geopro.farbe[farbe%100];
 ff=Geopro.farbe[farbe/100];
}

double sc=sichtCosinus[nr],lc=lichtCosinus[nr];



if (sc>0)
{

// The arrays are sized eck, so this needs at least 3 vertices.
double eckX[]=new double[eck],eckY[]=new double[eck];
Vektor2D P=ecken[i];eckX[0]=P.x;eckY[0]=P.y;//Punkte des Polygons
P=ecken[j];eckX[1]=P.x;eckY[1]=P.y;//Punkte des Polygons
P=ecken[k];eckX[2]=P.x;eckY[2]=P.y;//Punkte des Polygons

GeneralPath drei=new GeneralPath();

 drei.moveTo((float)eckX[0],(float)eckY[0]);
 for (int e=1;e<3;e++)
         {drei.lineTo((float)eckX[e],(float)eckY[e]);
         }
 drei.closePath();


       // Fill only when voll is above 0 and a fill colour is set.
       if (voll>0 && farbe/100>0)
       {double s=lichtFaktor(lc);
        float tp=0;
        tp=Attribute.transparenz(voll);
        // Color's float constructor needs every part in 0 to 1; lichtFaktor caps at 1 and each ff
        // channel divided by 255 is at most 1, so the range rests on transparenz giving 0 to 1.
        // With ff=(200,100,0), s=0.8 and tp=1 the fill is (0.627,0.314,0).
        s*=tp;
        g.setColor(new Color((float)(((double)ff.getRed()/255)*s),
       		                 (float)(((double)ff.getGreen()/255)*s),
       		                 (float)(((double)ff.getBlue()/255)*s),tp));
      
         g.fill(drei);
       }

// The outline is solid at thickness step D1-1 and is left out when D1 is 0.
boolean ok=stilmuster(g,1,D1);
// The outline is drawn when an outline colour is set or in pencil mode.
if (ok && (farbe%100>0 || Geopro.mitBleistift)) {g.setColor(rf);g.draw(drei);}
}
}

/**
 * Same as drei3D with four corners; they must be given in order round the face, such as 0, 1, 4, 2
 * for the bottom of a box, because the path joins them in sequence.
 */
void vier3D(Graphics2D g,int i,int j,int k,int l,int D1,int T,int nr)
{//Male ein Viereck
Color rf,ff;
if (Geopro.schwarzweiss)
{
 rf=Geopro.farbe1[farbe%100];
 ff=Geopro.farbe1[farbe/100];
}
else
{
 rf=Geopro.farbe[farbe%100];
 ff=Geopro.farbe[farbe/100];
}

double sc=sichtCosinus[nr],lc=lichtCosinus[nr];

if (sc>0)
{

double eckX[]=new double[eck],eckY[]=new double[eck];
Vektor2D P=ecken[i];eckX[0]=P.x;eckY[0]=P.y;//Punkte des Polygons
P=ecken[j];eckX[1]=P.x;eckY[1]=P.y;//Punkte des Polygons
P=ecken[k];eckX[2]=P.x;eckY[2]=P.y;//Punkte des Polygons
P=ecken[l];eckX[3]=P.x;eckY[3]=P.y;//Punkte des Polygons

GeneralPath vier=new GeneralPath();

 vier.moveTo((float)eckX[0],(float)eckY[0]);
 for (int e=1;e<4;e++)
         {vier.lineTo((float)eckX[e],(float)eckY[e]);
         }
 vier.closePath();


       if (voll>0 && farbe/100>0)
       {double s=lichtFaktor(lc);
        float tp=0;
        tp=Attribute.transparenz(voll);
        s*=tp;
        g.setColor(new Color((float)(((double)ff.getRed()/255)*s),
       		                 (float)(((double)ff.getGreen()/255)*s),
       		                 (float)(((double)ff.getBlue()/255)*s),tp));
      
         g.fill(vier);
       }

boolean ok=stilmuster(g,1,D1);
if (ok && (farbe%100>0 || Geopro.mitBleistift)) {g.setColor(rf);g.draw(vier);}
}
}

/**
 * Same as drei3D with five corners, except for the fill colour of art 12.
 */
void funf3D(Graphics2D g,int i,int j,int k,int l,int m,int D1,int T,int nr)
{//Male ein Fuenfeck
Color rf,ff;
if (Geopro.schwarzweiss)
{
 rf=Geopro.farbe1[farbe%100];
 ff=Geopro.farbe1[farbe/100];
}
else
{
 rf=Geopro.farbe[farbe%100];
 // In colour mode an art 12 solid with an outline colour fills its pentagons with that colour,
 // while sechs3D fills the hexagons with farbe/100.
 if (art==12 && farbe%100>0) {ff=rf;} else
 ff=Geopro.farbe[farbe/100];
}

double sc=sichtCosinus[nr],lc=lichtCosinus[nr];

if (sc>0)
{

double eckX[]=new double[eck],eckY[]=new double[eck];
Vektor2D P=ecken[i];eckX[0]=P.x;eckY[0]=P.y;//Punkte des Polygons
P=ecken[j];eckX[1]=P.x;eckY[1]=P.y;//Punkte des Polygons
P=ecken[k];eckX[2]=P.x;eckY[2]=P.y;//Punkte des Polygons
P=ecken[l];eckX[3]=P.x;eckY[3]=P.y;//Punkte des Polygons
P=ecken[m];eckX[4]=P.x;eckY[4]=P.y;//Punkte des Polygons

GeneralPath fuenf=new GeneralPath();

 fuenf.moveTo((float)eckX[0],(float)eckY[0]);
 for (int e=1;e<5;e++)
         {fuenf.lineTo((float)eckX[e],(float)eckY[e]);
         }
 fuenf.closePath();


       if (voll>0 && farbe/100>0)
       {double s=lichtFaktor(lc);
        float tp=0;
        tp=Attribute.transparenz(voll);
        s*=tp;
        g.setColor(new Color((float)(((double)ff.getRed()/255)*s),
       		                 (float)(((double)ff.getGreen()/255)*s),
       		                 (float)(((double)ff.getBlue()/255)*s),tp));
      
         g.fill(fuenf);
       }

boolean ok=stilmuster(g,1,D1);
if (ok && (farbe%100>0 || Geopro.mitBleistift)) {g.setColor(rf);g.draw(fuenf);}
}
}

/**
 * Same as drei3D with six corners; art 12 uses it for its 20 hexagons.
 */
void sechs3D(Graphics2D g,int i,int j,int k,int l,int m,int n,int D1,int T,int nr)
{//Male ein Sechseck
Color rf,ff;
if (Geopro.schwarzweiss)
{
 rf=Geopro.farbe1[farbe%100];
 ff=Geopro.farbe1[farbe/100];
}
else
{
 rf=Geopro.farbe[farbe%100];
 ff=Geopro.farbe[farbe/100];
}

double sc=sichtCosinus[nr],lc=lichtCosinus[nr];

if (sc>0)
{

double eckX[]=new double[eck],eckY[]=new double[eck];
Vektor2D P=ecken[i];eckX[0]=P.x;eckY[0]=P.y;//Punkte des Polygons
P=ecken[j];eckX[1]=P.x;eckY[1]=P.y;//Punkte des Polygons
P=ecken[k];eckX[2]=P.x;eckY[2]=P.y;//Punkte des Polygons
P=ecken[l];eckX[3]=P.x;eckY[3]=P.y;//Punkte des Polygons
P=ecken[m];eckX[4]=P.x;eckY[4]=P.y;//Punkte des Polygons
P=ecken[n];eckX[5]=P.x;eckY[5]=P.y;//Punkte des Polygons

GeneralPath sechs=new GeneralPath();

 sechs.moveTo((float)eckX[0],(float)eckY[0]);
 for (int e=1;e<6;e++)
         {sechs.lineTo((float)eckX[e],(float)eckY[e]);
         }
 sechs.closePath();


       if (voll>0 && farbe/100>0)
       {double s=lichtFaktor(lc);
        float tp=0;
        tp=Attribute.transparenz(voll);
        s*=tp;
        g.setColor(new Color((float)(((double)ff.getRed()/255)*s),
       		                 (float)(((double)ff.getGreen()/255)*s),
       		                 (float)(((double)ff.getBlue()/255)*s),tp));
      
         g.fill(sechs);
       }

boolean ok=stilmuster(g,1,D1);
if (ok && (farbe%100>0 || Geopro.mitBleistift)) {g.setColor(rf);g.draw(sechs);}

}
}

/**
 * Paints the face whose corners are the consecutive projected vertices i to j, n=j-i+1 of them;
 * callers use it for prism and pyramid bases 0 to n-1 and the prism top n to 2n-1.
 */
void viel3D(Graphics2D g,int i,int j,int D1,int T,int nr)
{//Male ein Vieleck aus einer Folge von Ecken
Color rf,ff;
if (Geopro.schwarzweiss)
{
 rf=Geopro.farbe1[farbe%100];
 ff=Geopro.farbe1[farbe/100];
}
else
{
 rf=Geopro.farbe[farbe%100];
 ff=Geopro.farbe[farbe/100];
}

double sc=sichtCosinus[nr],lc=lichtCosinus[nr];

if (sc>0)
{
int n=j-i+1;
double eckX[]=new double[n],eckY[]=new double[n];
Vektor2D P[]=new Vektor2D[n];
int k=0;
for (int e=i;e<=j;e++)
{
P[k]=ecken[e];eckX[k]=P[k].x;eckY[k]=P[k].y;//Punkte des Vielecks
k++;
}

GeneralPath viel=new GeneralPath();

 viel.moveTo((float)eckX[0],(float)eckY[0]);
 for (int e=0;e<n;e++)
         {viel.lineTo((float)eckX[e],(float)eckY[e]);
         }
 viel.closePath();


       if (voll>0 && farbe/100>0)
       {double s=lichtFaktor(lc);
        float tp=0;
        tp=Attribute.transparenz(voll);
        s*=tp;
        g.setColor(new Color((float)(((double)ff.getRed()/255)*s),
       		                 (float)(((double)ff.getGreen()/255)*s),
       		                 (float)(((double)ff.getBlue()/255)*s),tp));
      
         g.fill(viel);
       }

boolean ok=stilmuster(g,1,D1);
if (ok && (farbe%100>0 || Geopro.mitBleistift)) {g.setColor(rf);g.draw(viel);}

}
}

/**
 * Scans layers 4 down to 0 and returns the first index where the object is on the layer and that
 * layer is active, or -1: layer {1,0,1,0,0} with all layers active gives 2.
 */
int maxLayer()
{//Finde den hoechsten aktiven Layer des Objekts
int m=-1,j=5;
boolean aktiv=false;
while (j>0 && !aktiv)
  {j--;
   if (layer[j]==1 && Geopro.aktivLayer[j]==1) 
     {aktiv=true;m=j;}   
  }
return m;
}

/**
 * Draws the solid when it is defined and existing, has a colour or pencil mode is on, and neither
 * colour index equals Geopro.ausFarbe. Projection, face visibility and edge visibility are
 * refreshed first, and kantensicht must follow flaechensicht because it reads sichtFlaeche.
 */
void zeichnen(Graphics2D g,int nr,boolean w)
{//Zeichne den Raumkoerper
if (def && exi && (Geopro.mitBleistift || farbe>0) && (farbe%100)!=Geopro.ausFarbe && (farbe/100)!=Geopro.ausFarbe) 
  {
  int dd=2;
  for (int i1=0;i1<eck;i1++)
     {
      // ecken keeps these projected positions for the eps methods.
      ecken[i1]=Bildtafel.rRiss(nr,punkte[i1]);      
     }
  
  flaechensicht(nr);kantensicht();    

  if (name.equals("_")) mitName=false;
  else mitName=true;
  
  
  int D=dicke,S=strich;
  // Highlighting by w or gefangen adds dd=2 thickness steps.
  if (w || gefangen) {D=dicke+dd;}
  
  switch (art)
  {
  case 1: 
        // Without a fill colour every edge is drawn, hidden ones in the dash style; with one, only
        // front faces are painted.
        if ((farbe/100)==0)
        {
        // Edge numbers follow kantensicht's art 1 table.
        linie3D(g,0,1,D,S,1);linie3D(g,0,2,D,S,2);linie3D(g,0,3,D,S,3);
        linie3D(g,4,1,D,S,7);linie3D(g,4,2,D,S,4);
        linie3D(g,5,2,D,S,11);linie3D(g,5,3,D,S,8);
        linie3D(g,6,1,D,S,10);linie3D(g,6,3,D,S,5);
        linie3D(g,7,4,D,S,12);linie3D(g,7,5,D,S,6);linie3D(g,7,6,D,S,9);
        }
        else
        {

        // Faces 1 to 6 match flaeche rows 0 to 5, listed corner by corner round each face.
        vier3D(g,0,1,4,2,D,S,1);
        vier3D(g,0,2,5,3,D,S,2);
        vier3D(g,0,3,6,1,D,S,3);
        vier3D(g,3,6,7,5,D,S,4);
        vier3D(g,1,4,7,6,D,S,5);
        vier3D(g,2,5,7,4,D,S,6);
        }
  		      
      
  break;

  
  case 2: 
        if ((farbe/100)==0)
        {
        linie3D(g,0,1,D,S,1);
        linie3D(g,0,2,D,S,2);
        linie3D(g,1,2,D,S,3);
        linie3D(g,3,4,D,S,4);
        linie3D(g,3,5,D,S,5);
        linie3D(g,0,3,D,S,6);
        linie3D(g,4,5,D,S,7);
        linie3D(g,1,4,D,S,8);
        linie3D(g,2,5,D,S,9);
        }
        else
        {

        // Faces 1 and 2 are the end triangles, 3 to 5 the sides.
        drei3D(g,0,1,2,D,S,1);
        drei3D(g,3,4,5,D,S,2);
        vier3D(g,0,1,4,3,D,S,3);
        vier3D(g,1,2,5,4,D,S,4);
        vier3D(g,0,2,5,3,D,S,5);
        }
  break;


  case 4: 
        if ((farbe/100)==0)
        {
        linie3D(g,0,1,D,S,1);
        linie3D(g,0,2,D,S,2);
        linie3D(g,1,2,D,S,3);
        linie3D(g,1,3,D,S,4);
        linie3D(g,2,3,D,S,5);
        linie3D(g,0,3,D,S,6);
        }
        else
        {
        // Face 1 is the base, 2 to 4 the sides toward apex 3.
        drei3D(g,0,1,2,D,S,1);
        drei3D(g,0,1,3,D,S,2);
        drei3D(g,0,2,3,D,S,3);
        drei3D(g,1,2,3,D,S,4);
        }
  break;

  case 5: 
        if ((farbe/100)==0)
        {
        linie3D(g,0,1,D,S,1);
        linie3D(g,1,4,D,S,2);
        linie3D(g,4,2,D,S,3);
        linie3D(g,2,0,D,S,4);
        linie3D(g,0,3,D,S,5);
        linie3D(g,1,3,D,S,6);
        linie3D(g,4,3,D,S,7);
        linie3D(g,2,3,D,S,8);
        }
        else
        {

        // Face 1 is the base parallelogram, 2 to 5 the triangles to apex 3.
        vier3D(g,0,1,4,2,D,S,1);
        drei3D(g,0,2,3,D,S,2);
        drei3D(g,0,1,3,D,S,3);
        drei3D(g,1,4,3,D,S,4);
        drei3D(g,4,2,3,D,S,5);
        }
  break;

  
  case 6:
        if ((farbe/100)==0)
        {
        //Linie erzeugen
          
          for (int i1=0;i1<3*eck;i1++)
     	     {
               // Edge kante[i1] is drawn with visibility number i1+1, because sichtKante counts
               // from 1.
               linie3D(g,kante[i1][0],kante[i1][1],D,S,i1+1);
     	      }
        
          
        }
        else
        {

        // Side face i1+1 runs base i1, base (i1+1)%n, the top vertex above it, then the top vertex
        // above i1, so the four corners go round the face.
        int n=eck/2;
        for (int i1=0;i1<n;i1++)
        {
        vier3D(g,i1,(i1+1)%n,n+(i1+1)%n,i1+n,D,S,i1+1);
        }

        // Base and top are faces n+1 and n+2 from consecutive vertex ranges.
        viel3D(g,0,n-1,D,S,n+1);
        viel3D(g,n,2*n-1,D,S,n+2);                    
        }
        break;
  
  case 7://Pyramide
        if ((farbe/100)==0)
        {
        //Linie erzeugen
          
          for (int i1=0;i1<2*eck;i1++)
     	     {
               linie3D(g,kante[i1][0],kante[i1][1],D,S,i1+1);
     	      }
        
          
        }
        else
        {

        int n=eck-1;
        for (int i1=0;i1<n;i1++)
        {
        // Side face i1+1 is the triangle of base corners i1 and (i1+1)%n with apex n.
        drei3D(g,i1,(i1+1)%n,n,D,S,i1+1);
        }

        viel3D(g,0,n-1,D,S,n+1);
                          
        }
        break;

  case 8: 
        if ((farbe/100)==0)
        {
        linie3D(g,1,2,D,S,1);linie3D(g,2,3,D,S,2);linie3D(g,1,3,D,S,3);
        linie3D(g,0,1,D,S,4);linie3D(g,0,2,D,S,5);linie3D(g,0,3,D,S,6);
        }
        else
        {

        // Face j+1 leaves out vertex j, matching flaeche row j.
        drei3D(g,1,2,3,D,S,1);
        drei3D(g,0,2,3,D,S,2);
        drei3D(g,0,1,3,D,S,3);
        drei3D(g,0,1,2,D,S,4);
        }
  break;

case 9: 
        if ((farbe/100)==0)
        {
        linie3D(g,0,2,D,S,1);linie3D(g,0,4,D,S,2);linie3D(g,0,5,D,S,3);linie3D(g,0,1,D,S,4);
        linie3D(g,3,2,D,S,5);linie3D(g,3,4,D,S,6);linie3D(g,3,5,D,S,7);linie3D(g,3,1,D,S,8);
        linie3D(g,2,4,D,S,9);linie3D(g,4,5,D,S,10);linie3D(g,5,1,D,S,11);linie3D(g,1,2,D,S,12);
        }
        else
        {
        // Faces 1 to 4 meet at vertex 0 and 5 to 8 at vertex 3.
        drei3D(g,0,2,4,D,S,1);drei3D(g,0,4,5,D,S,2);
        drei3D(g,0,1,5,D,S,3);drei3D(g,0,1,2,D,S,4);

        drei3D(g,3,2,4,D,S,5);drei3D(g,3,4,5,D,S,6);
        drei3D(g,3,1,5,D,S,7);drei3D(g,3,1,2,D,S,8);
        }
  break;            
          
  
  case 10: 
        if ((farbe/100)==0)
        {
        linie3D(g,9,4,D,S,1);linie3D(g,9,8,D,S,2);linie3D(g,9,10,D,S,3);
        linie3D(g,9,0,D,S,4);linie3D(g,9,1,D,S,5);linie3D(g,4,8,D,S,6);
        linie3D(g,8,10,D,S,7);linie3D(g,10,0,D,S,8);linie3D(g,0,1,D,S,9);linie3D(g,1,4,D,S,10);
        linie3D(g,8,7,D,S,11);linie3D(g,8,6,D,S,12);linie3D(g,10,6,D,S,13);
        linie3D(g,10,11,D,S,14);
        linie3D(g,0,11,D,S,15);linie3D(g,0,3,D,S,16);linie3D(g,1,3,D,S,17);linie3D(g,1,5,D,S,18);
        linie3D(g,4,5,D,S,19);linie3D(g,4,7,D,S,20);linie3D(g,7,6,D,S,21);
        linie3D(g,6,11,D,S,22);linie3D(g,11,3,D,S,23);linie3D(g,3,5,D,S,24);
        linie3D(g,5,7,D,S,25);
        
        linie3D(g,7,2,D,S,26);
        linie3D(g,6,2,D,S,27);linie3D(g,11,2,D,S,28);linie3D(g,3,2,D,S,29);linie3D(g,5,2,D,S,30);
        // Ends the case after the edges, so faces are painted only with a fill colour.
        break;
        }
        
        
        // Triangles numbered as in the flaeche rows, faces 1 to 5 round vertex 9.
        drei3D(g,4,8,9,D,S,1);drei3D(g,8,10,9,D,S,2);drei3D(g,10,0,9,D,S,3);
        drei3D(g,0,1,9,D,S,4);drei3D(g,1,4,9,D,S,5);
        
        drei3D(g,4,8,7,D,S,6);
        drei3D(g,7,6,8,D,S,7);drei3D(g,8,10,6,D,S,8);
        drei3D(g,6,11,10,D,S,9);drei3D(g,10,0,11,D,S,10);drei3D(g,3,11,0,D,S,11);
        
        drei3D(g,0,1,3,D,S,12);drei3D(g,3,5,1,D,S,13);drei3D(g,4,5,1,D,S,14);drei3D(g,4,5,7,D,S,15);

        drei3D(g,7,6,2,D,S,16);drei3D(g,6,11,2,D,S,17);drei3D(g,3,11,2,D,S,18);
        drei3D(g,3,5,2,D,S,19);
        
        drei3D(g,5,7,2,D,S,20);
        break;
  
   case 11: 
        if ((farbe/100)==0)
        {
        linie3D(g,18,8,D,S,1);
        linie3D(g,8,9,D,S,2);
        linie3D(g,9,14,D,S,3);
        linie3D(g,14,10,D,S,4);
        linie3D(g,10,18,D,S,5);
        linie3D(g,8,17,D,S,6);
        
        linie3D(g,9,13,D,S,7);
        linie3D(g,14,0,D,S,8);
        linie3D(g,10,11,D,S,9);
        linie3D(g,18,6,D,S,10);
        linie3D(g,17,4,D,S,11);
        linie3D(g,4,13,D,S,12);
        
        
        linie3D(g,13,1,D,S,13);
        linie3D(g,1,0,D,S,14);
        linie3D(g,0,15,D,S,15);
        linie3D(g,15,11,D,S,16);
        linie3D(g,11,19,D,S,17);
        linie3D(g,19,6,D,S,18);
        linie3D(g,6,7,D,S,19);
        linie3D(g,7,17,D,S,20);
        linie3D(g,4,5,D,S,21);
        linie3D(g,1,12,D,S,22);
        linie3D(g,15,3,D,S,23);
        linie3D(g,19,2,D,S,24);
        
        linie3D(g,7,16,D,S,25);
        linie3D(g,16,5,D,S,26);
        linie3D(g,5,12,D,S,27);
        linie3D(g,12,3,D,S,28);
        linie3D(g,3,2,D,S,29);
        linie3D(g,2,16,D,S,30);
        break;
        }
        
        
        // Each pentagon is listed corner by corner round its face, numbered as in the flaeche
        // rows.
        funf3D(g,5,12,3,2,16,D,S,1);funf3D(g,11,15,3,2,19,D,S,2);funf3D(g,2,16,7,6,19,D,S,3);
        funf3D(g,7,17,4,5,16,D,S,4);funf3D(g,8,18,6,7,17,D,S,5);
        
        funf3D(g,6,18,10,11,19,D,S,6);
        funf3D(g,4,13,9,8,17,D,S,7);funf3D(g,10,14,9,8,18,D,S,8);funf3D(g,3,12,1,0,15,D,S,9);
        funf3D(g,9,13,1,0,14,D,S,10);funf3D(g,1,12,5,4,13,D,S,11);funf3D(g,0,14,10,11,15,D,S,12);
        
        break;
  
  
  case 12: 
        if ((farbe/100)==0)
        {
          for (int i1=0;i1<60;i1++)
          {
              // Same pentagon edge rule as the kante loop in neueWerte.
              if ((i1-4)%5==0)  {linie3D(g,i1,i1-4,D,S,i1+1);}
              else              {linie3D(g,i1,i1+1,D,S,i1+1);}
          }
          
          // Edges 60 to 89 come from kante.
          for (int i1=60;i1<90;i1++) {linie3D(g,kante[i1][0],kante[i1][1],D,S,i1+1);}

         break;
        }

        // Hexagons 13 to 32, numbered as flaeche rows 12 to 31 plus one.
        sechs3D(g,0,1,17,18,6,5,D,S,13);sechs3D(g,1,2,24,23,16,17,D,S,14);
        sechs3D(g,2,3,26,25,20,24,D,S,15);sechs3D(g,4,0,5,9,48,47,D,S,16);
        sechs3D(g,3,4,47,46,27,26,D,S,17);
        sechs3D(g,16,23,22,11,10,15,D,S,18);sechs3D(g,20,25,29,33,32,21,D,S,19);
        sechs3D(g,22,21,32,31,12,11,D,S,20);sechs3D(g,19,15,10,14,53,52,D,S,21);
        sechs3D(g,12,31,30,35,39,13,D,S,22);sechs3D(g,53,14,13,39,38,54,D,S,23);
        sechs3D(g,6,18,19,52,51,7,D,S,24);sechs3D(g,54,38,37,59,55,50,D,S,25);
        
        sechs3D(g,7,51,50,55,56,8,D,S,26);sechs3D(g,48,9,8,56,57,49,D,S,27);
        sechs3D(g,59,37,36,42,41,58,D,S,28);sechs3D(g,36,35,30,34,43,42,D,S,29);
        sechs3D(g,58,41,40,45,49,57,D,S,30);sechs3D(g,46,45,40,44,28,27,D,S,31);
        sechs3D(g,43,34,33,29,28,44,D,S,32);
        
        for (int i1=0;i1<12;i1++) 
        {
	    // Pentagon i1+1 from its five consecutive corners.
	    funf3D(g,5*i1,5*i1+1,5*i1+2,5*i1+3,5*i1+4,D,S,i1+1);
        }
        break;
        
        }
  }
}//if sichtbarkeit

/**
 * Writes one edge as PostScript text: colour, thickness, dash style, then the end points and
 * LINIE, followed by a comment. A visible edge is solid; a hidden one uses strich when it is above
 * 1, otherwise a solid line one thickness step thinner.
 */
String epsLinie(int f,int i,int j,int nr)
{//Male eine Kante
boolean ok=true;
String s="";
// f equal to 1 takes Eps.farbe1 for the colour, any other f Eps.farbe2.
if (f==1) {s=Eps.farbe1(farbe)+" ";}
else {s=Eps.farbe2(farbe)+" ";}
boolean sicht=sichtKante[nr];

if (sicht) {s+=Eps.dicke(dicke)+" ";
            s+=Eps.strich(1,(dicke))+" ";
	   }//durchgezogen
    else if (strich>1) {s+=Eps.dicke(dicke)+" ";
                        s+=Eps.strich(strich,dicke)+" ";
		       }//gestrichelt/gepunktet
	 else {if (dicke>1) {s+=Eps.dicke(dicke-1)+" ";}
               // A hidden solid-style edge with thickness 1 or less writes no coordinates, only
               // the colour and stroke settings and the comment.
               if (dicke<=1) {ok=false;}
	       s+=Eps.strich(1,(dicke))+" ";
	      }//verdeckt

 // PostScript counts y upward from the bottom, so each screen y becomes Geopro.hoehe-y: with hoehe
 // 600, y=100 becomes 500.
 Vektor2D P=new Vektor2D(ecken[i].x,Geopro.hoehe-ecken[i].y),Q=new Vektor2D(ecken[j].x,Geopro.hoehe-ecken[j].y);

if (ok) s+=Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+
		   	 " "+Skalar.runde(Q.x,Eps.stellen)+" "+Skalar.runde(Q.y,Eps.stellen)+" LINIE";
s+=" %---Polyederkante"+Geopro.cr;

return s;
}

/**
 * Writes a front-facing triangle as a fill command DREIvoll and an outline command DREI; a back
 * face gives "".
 */
String epsDreieck(int f,int i,int j,int k,int nr)
{//Male ein Dreieck
String s="",o="";
double sc=sichtCosinus[nr],lc=lichtCosinus[nr];

if (sc>0)
{
double ss=lichtFaktor(lc);
String rs="",fs="";
// With f equal to 1 the fill is the grey Eps.grau of the brightness; otherwise it is the fill
// colour's RGB scaled by the brightness.
if (f==1) {rs=Eps.farbe3(farbe%100)+" ";fs=Eps.grau(ss)+" ";}
else {rs=Eps.farbe2(farbe%100)+" ";
      fs=Eps.farbe(((double)Geopro.farbe[farbe/100].getRed()/255)*ss,
      	           ((double)Geopro.farbe[farbe/100].getGreen()/255)*ss,
      	           ((double)Geopro.farbe[farbe/100].getBlue()/255)*ss)+" ";
     }
rs+=Eps.dicke(dicke)+" ";
rs+=Eps.strich(1,dicke)+" ";
Vektor2D P[]=new Vektor2D[4];P[0]=new Vektor2D(ecken[i].x,Geopro.hoehe-ecken[i].y);
				  P[1]=new Vektor2D(ecken[j].x,Geopro.hoehe-ecken[j].y);
				  P[2]=new Vektor2D(ecken[k].x,Geopro.hoehe-ecken[k].y);
for (int e=0;e<3;e++)
{o+=Skalar.runde(P[e].x,Eps.stellen)+" "+Skalar.runde(P[e].y,Eps.stellen)+" ";}

       // The fill text is placed first, so the outline is written after it and lies on top.
       if (voll>0 && farbe/100>0) {s=fs+o+"DREIvoll ";}

if ((farbe%100)>0 || Geopro.mitBleistift) {s+=rs+o+"DREI";}
s+=" %---Polyederflaeche"+Geopro.cr;
}

return s;

}

/**
 * Same layout as epsDreieck with four corners and the commands VIERvoll and VIER.
 */
String epsViereck(int f,int i,int j,int k,int l,int nr)
{//Male ein Viereck
String s="",o="";
double sc=sichtCosinus[nr],lc=lichtCosinus[nr];

if (sc>0)
{
double ss=lichtFaktor(lc);
String rs="",fs="";
if (f==1) {rs=Eps.farbe3(farbe%100)+" ";fs=Eps.grau(ss)+" ";}
else {rs=Eps.farbe2(farbe%100)+" ";
      fs=Eps.farbe(((double)Geopro.farbe[farbe/100].getRed()/255)*ss,
      	           ((double)Geopro.farbe[farbe/100].getGreen()/255)*ss,
      	           ((double)Geopro.farbe[farbe/100].getBlue()/255)*ss)+" ";
     }

rs+=Eps.dicke(dicke)+" ";
rs+=Eps.strich(1,dicke)+" ";
Vektor2D P[]=new Vektor2D[4];P[0]=new Vektor2D(ecken[i].x,Geopro.hoehe-ecken[i].y);
				  P[1]=new Vektor2D(ecken[j].x,Geopro.hoehe-ecken[j].y);
				  P[2]=new Vektor2D(ecken[k].x,Geopro.hoehe-ecken[k].y);
				  P[3]=new Vektor2D(ecken[l].x,Geopro.hoehe-ecken[l].y);
for (int e=0;e<4;e++)
{o+=Skalar.runde(P[e].x,Eps.stellen)+" "+Skalar.runde(P[e].y,Eps.stellen)+" ";}

       if (voll>0 && farbe/100>0) {s=fs+o+"VIERvoll ";}

if ((farbe%100)>0 || Geopro.mitBleistift) {s+=rs+o+"VIER";}
s+=" %---Polyederflaeche"+Geopro.cr;
}

return s;

}

/**
 * Same layout with five corners and FUENF commands.
 */
String epsFunfeck(int f,int i,int j,int k,int l,int m,int nr)
{//Male ein Fuenfeck
String s="",o="";
double sc=sichtCosinus[nr],lc=lichtCosinus[nr];

if (sc>0)
{
double ss=lichtFaktor(lc);
String rs="",fs="";
if (f==1) {rs=Eps.farbe3(farbe%100)+" ";fs=Eps.grau(ss)+" ";}
else {rs=Eps.farbe2(farbe%100)+" ";
      // As in funf3D, an art 12 solid with an outline colour fills its pentagons with that colour
      // when f is not 1.
      if (art==12 && farbe%100>0) {
      fs=Eps.farbe(((double)Geopro.farbe[farbe%100].getRed()/255)*ss,
      	           ((double)Geopro.farbe[farbe%100].getGreen()/255)*ss,
      	           ((double)Geopro.farbe[farbe%100].getBlue()/255)*ss)+" ";}
      
      else
      {
      fs=Eps.farbe(((double)Geopro.farbe[farbe/100].getRed()/255)*ss,
      	           ((double)Geopro.farbe[farbe/100].getGreen()/255)*ss,
      	           ((double)Geopro.farbe[farbe/100].getBlue()/255)*ss)+" ";
      }
     }
rs+=Eps.dicke(dicke)+" ";
rs+=Eps.strich(1,dicke)+" ";
Vektor2D P[]=new Vektor2D[5];P[0]=new Vektor2D(ecken[i].x,Geopro.hoehe-ecken[i].y);
				  P[1]=new Vektor2D(ecken[j].x,Geopro.hoehe-ecken[j].y);
				  P[2]=new Vektor2D(ecken[k].x,Geopro.hoehe-ecken[k].y);
				  P[3]=new Vektor2D(ecken[l].x,Geopro.hoehe-ecken[l].y);
                                  P[4]=new Vektor2D(ecken[m].x,Geopro.hoehe-ecken[m].y);
for (int e=0;e<5;e++)
{o+=Skalar.runde(P[e].x,Eps.stellen)+" "+Skalar.runde(P[e].y,Eps.stellen)+" ";}

       if (voll>0 && farbe/100>0) {s=fs+o+"FUENFvoll ";}

if ((farbe%100)>0 || Geopro.mitBleistift) {s+=rs+o+"FUENF";}
s+=" %---Polyederflaeche"+Geopro.cr;
}

return s;

}

/**
 * Same layout with six corners and SECHS commands.
 */
String epsSechseck(int f,int i,int j,int k,int l,int m,int n,int nr)
{//Male ein Sechseck
String s="",o="";
double sc=sichtCosinus[nr],lc=lichtCosinus[nr];

if (sc>0)
{
double ss=lichtFaktor(lc);
String rs="",fs="";
if (f==1) {rs=Eps.farbe3(farbe%100)+" ";fs=Eps.grau(ss)+" ";}
else {rs=Eps.farbe2(farbe%100)+" ";
      fs=Eps.farbe(((double)Geopro.farbe[farbe/100].getRed()/255)*ss,
      	           ((double)Geopro.farbe[farbe/100].getGreen()/255)*ss,
      	           ((double)Geopro.farbe[farbe/100].getBlue()/255)*ss)+" ";
     }
rs+=Eps.dicke(dicke)+" ";
rs+=Eps.strich(1,dicke)+" ";
Vektor2D P[]=new Vektor2D[6];P[0]=new Vektor2D(ecken[i].x,Geopro.hoehe-ecken[i].y);
				  P[1]=new Vektor2D(ecken[j].x,Geopro.hoehe-ecken[j].y);
				  P[2]=new Vektor2D(ecken[k].x,Geopro.hoehe-ecken[k].y);
				  P[3]=new Vektor2D(ecken[l].x,Geopro.hoehe-ecken[l].y);
                                  P[4]=new Vektor2D(ecken[m].x,Geopro.hoehe-ecken[m].y);
                                  P[5]=new Vektor2D(ecken[n].x,Geopro.hoehe-ecken[n].y);

for (int e=0;e<6;e++)
{o+=Skalar.runde(P[e].x,Eps.stellen)+" "+Skalar.runde(P[e].y,Eps.stellen)+" ";}

       if (voll>0 && farbe/100>0) {s=fs+o+"SECHSvoll ";}

if ((farbe%100)>0 || Geopro.mitBleistift) {s+=rs+o+"SECHS";}
s+=" %---Polyederflaeche"+Geopro.cr;
}

return s;

}

/**
 * Writes a front-facing face from consecutive vertices i to j with the VIEL commands; unlike the
 * other face writers it returns the comment line even for a back face.
 */
String epsVieleck(int f,int i,int j,int nr)
{//Male ein Vieleck aus einer Folge von Ecken
String s="",o="";
double sc=sichtCosinus[nr],lc=lichtCosinus[nr];

if (sc>0)
{
double ss=lichtFaktor(lc);
String rs="",fs="";
if (f==1) {rs=Eps.farbe3(farbe%100)+" ";fs=Eps.grau(ss)+" ";}
else {rs=Eps.farbe2(farbe%100)+" ";
      fs=Eps.farbe(((double)Geopro.farbe[farbe/100].getRed()/255)*ss,
      	           ((double)Geopro.farbe[farbe/100].getGreen()/255)*ss,
      	           ((double)Geopro.farbe[farbe/100].getBlue()/255)*ss)+" ";
     }
rs+=Eps.dicke(dicke)+" ";
rs+=Eps.strich(1,dicke)+" ";
int n=j-i+1;
Vektor2D P[]=new Vektor2D[n];
int k=0;
for (int e=i;e<=j;e++)
{
P[k]=new Vektor2D(ecken[e].x,Geopro.hoehe-ecken[e].y);
k++;}
for (int e=0;e<n;e++)
{o+=Skalar.runde(P[e].x,Eps.stellen)+" "+Skalar.runde(P[e].y,Eps.stellen)+" ";}
                                  

       if (voll>0 && farbe/100>0) {s=fs+o+"VIELvoll ";}

if ((farbe%100)>0 || Geopro.mitBleistift) {s+=rs+o+"VIEL";}
s+=Geopro.cr;
}

return s+" %---Polyederflaeche"+Geopro.cr;

}

/**
 * Builds the PostScript text of the whole solid with the same tests and face numbers as zeichnen.
 * It does not project or test visibility itself, so it uses ecken, sichtKante and sichtCosinus
 * from the last zeichnen call, and that call must have used the same view.
 */
String epsen(int f)
{
String s="";

if (def && exi && (Geopro.mitBleistift || farbe>0) && (farbe%100)!=Geopro.ausFarbe && (farbe/100)!=Geopro.ausFarbe)
{
switch (art)
{
case 1:
        // Without a fill colour every edge is written; otherwise only front faces.
        if ((farbe/100)==0)
        {     
        s=epsLinie(f,0,1,1);s+=epsLinie(f,0,2,2);s+=epsLinie(f,0,3,3);
        s+=epsLinie(f,4,1,7);s+=epsLinie(f,4,2,4);
        s+=epsLinie(f,5,2,11);s+=epsLinie(f,5,3,8);
        s+=epsLinie(f,6,1,10);s+=epsLinie(f,6,3,5);
        s+=epsLinie(f,7,4,12);s+=epsLinie(f,7,5,6);s+=epsLinie(f,7,6,9);
	}
        else
        {
        
        s=epsViereck(f,0,1,4,2,1);
        s+=epsViereck(f,0,2,5,3,2);
        s+=epsViereck(f,0,3,6,1,3);
        s+=epsViereck(f,3,6,7,5,4);
        s+=epsViereck(f,1,4,7,6,5);
        s+=epsViereck(f,2,5,7,4,6);
        }
        break;        

case 2://dreiseitiges Prisma
        if ((farbe/100)==0)
        {
        s=epsLinie(f,0,1,1);
        s+=epsLinie(f,0,2,2);
        s+=epsLinie(f,1,2,3);
        s+=epsLinie(f,3,4,4);
        s+=epsLinie(f,3,5,5);
        s+=epsLinie(f,0,3,6);
        s+=epsLinie(f,4,5,7);
        s+=epsLinie(f,1,4,8);
        s+=epsLinie(f,2,5,9);
        }
        else
        {
        s=epsDreieck(f,0,1,2,1);
        s+=epsDreieck(f,3,4,5,2);
        s+=epsViereck(f,0,1,4,3,3);
        s+=epsViereck(f,1,2,5,4,4);
        s+=epsViereck(f,0,2,5,3,5);
        }
        break;
        
case 4://dreiseitige Pyramide
        if ((farbe/100)==0)
        {
        s=epsLinie(f,0,1,1);
        s+=epsLinie(f,0,2,2);
        s+=epsLinie(f,1,2,3);
        s+=epsLinie(f,1,3,4);
        s+=epsLinie(f,2,3,5);
        s+=epsLinie(f,0,3,6);
        }
        else
        {
        s=epsDreieck(f,0,1,2,1);
        s+=epsDreieck(f,0,1,3,2);
        s+=epsDreieck(f,0,2,3,3);
        s+=epsDreieck(f,1,2,3,4);
        }
        break;
        
case 5://vierseitige Pyramide
        if ((farbe/100)==0)
        {
        
        s=epsLinie(f,0,1,1);
        s+=epsLinie(f,1,4,2);
        s+=epsLinie(f,4,2,3);
        s+=epsLinie(f,2,0,4);
        s+=epsLinie(f,0,3,5);
        s+=epsLinie(f,1,3,6);
        s+=epsLinie(f,4,3,7);
        s+=epsLinie(f,2,3,8);
        }
        else
        {
        
        s=epsViereck(f,0,1,4,2,1);
        s+=epsDreieck(f,0,2,3,2);
        s+=epsDreieck(f,0,1,3,3);
        s+=epsDreieck(f,1,4,3,4);
        s+=epsDreieck(f,4,2,3,5);
        }
        break;
         
case 6: 
     if ((farbe/100)==0)
     {
     for (int i1=0;i1<3*eck;i1++)
       {
       s+=epsLinie(f,kante[i1][0],kante[i1][1],i1+1);
       }
     }
     else
     {
     // Side quads first, then base and top, numbered n+1 and n+2.
     int n=eck/2;
     for (int i1=0;i1<n;i1++)
     {s+=epsViereck(f,i1,(i1+1)%n,n+(i1+1)%n,i1+n,i1+1);}
     s+=epsVieleck(f,0,n-1,n+1);
     s+=epsVieleck(f,n,2*n-1,n+2);     
     }
     
     break;

case 7://Pyramide
     if ((farbe/100)==0)
     {
     for (int i1=0;i1<2*eck;i1++)
       {
       s+=epsLinie(f,kante[i1][0],kante[i1][1],i1+1);
       }
     }
     else
     {
     // Side triangles 1 to n, then the base as face n+1.
     int n=eck-1;
     for (int i1=0;i1<n;i1++)
     {s+=epsDreieck(f,i1,(i1+1)%n,n,i1+1);}
     s+=epsVieleck(f,0,n-1,n+1);
     }
     
     break;

case 8: 
        if ((farbe/100)==0)
        {
        s=epsLinie(f,1,2,1);s+=epsLinie(f,2,3,2);s+=epsLinie(f,1,3,3);
        s+=epsLinie(f,0,1,4);s+=epsLinie(f,0,2,5);s+=epsLinie(f,0,3,6);
        }
        else
        {
        s=epsDreieck(f,1,2,3,1);
        s+=epsDreieck(f,0,2,3,2);
        s+=epsDreieck(f,0,1,3,3);
        s+=epsDreieck(f,0,1,2,4);
        }
        break;
        
case 9: 
        if ((farbe/100)==0)
        {
        s=epsLinie(f,0,2,1);s+=epsLinie(f,0,4,2);
        s+=epsLinie(f,0,5,3);s+=epsLinie(f,0,1,4);
        s+=epsLinie(f,3,2,5);s+=epsLinie(f,3,4,6);
        s+=epsLinie(f,3,5,7);s+=epsLinie(f,3,1,8);
        s+=epsLinie(f,2,4,9);s+=epsLinie(f,4,5,10);
        s+=epsLinie(f,5,1,11);s+=epsLinie(f,1,2,12);
        }
        else
        {
        s=epsDreieck(f,0,2,4,1);s+=epsDreieck(f,0,4,5,2);
        s+=epsDreieck(f,0,1,5,3);s+=epsDreieck(f,0,1,2,4);
        s+=epsDreieck(f,3,2,4,5);s+=epsDreieck(f,3,4,5,6);
        s+=epsDreieck(f,3,1,5,7);s+=epsDreieck(f,3,1,2,8);
        }
        break;        
 
case 10: 
       if ((farbe/100)==0)
       {        
        s=epsLinie(f,9,4,1);s+=epsLinie(f,9,8,2);s+=epsLinie(f,9,10,3);
        s+=epsLinie(f,9,0,4);s+=epsLinie(f,9,1,5);s+=epsLinie(f,4,8,6);
        s+=epsLinie(f,8,10,7);s+=epsLinie(f,10,0,8);s+=epsLinie(f,0,1,9);s+=epsLinie(f,1,4,10);
        s+=epsLinie(f,8,7,11);s+=epsLinie(f,8,6,12);s+=epsLinie(f,10,6,13);s+=epsLinie(f,10,11,14);
        s+=epsLinie(f,0,11,15);s+=epsLinie(f,0,3,16);s+=epsLinie(f,1,3,17);s+=epsLinie(f,1,5,18);
        s+=epsLinie(f,4,5,19);s+=epsLinie(f,4,7,20);s+=epsLinie(f,7,6,21);s+=epsLinie(f,6,11,22);
        s+=epsLinie(f,11,3,23);s+=epsLinie(f,3,5,24);s+=epsLinie(f,5,7,25);
        s+=epsLinie(f,7,2,26);s+=epsLinie(f,6,2,27);s+=epsLinie(f,11,2,28);
        s+=epsLinie(f,3,2,29);s+=epsLinie(f,5,2,30);
        }
        else
        {
        s=epsDreieck(f,4,8,9,1);s+=epsDreieck(f,8,10,9,2);s+=epsDreieck(f,10,0,9,3);
        s+=epsDreieck(f,0,1,9,4);s+=epsDreieck(f,1,4,9,5);
        s+=epsDreieck(f,4,8,7,6);s+=epsDreieck(f,7,6,8,7);
        s+=epsDreieck(f,8,10,6,8);s+=epsDreieck(f,6,11,10,9);
        s+=epsDreieck(f,10,0,11,10);s+=epsDreieck(f,3,11,0,11);
        s+=epsDreieck(f,0,1,3,12);s+=epsDreieck(f,3,5,1,13);s+=epsDreieck(f,4,5,1,14);
        s+=epsDreieck(f,4,5,7,15);
        s+=epsDreieck(f,7,6,2,16);
        s+=epsDreieck(f,6,11,2,17);s+=epsDreieck(f,3,11,2,18);s+=epsDreieck(f,3,5,2,19);
        s+=epsDreieck(f,5,7,2,20);
        }
        break;
        
case 11: 
       if ((farbe/100)==0)
       {
        s=epsLinie(f,18,8,1);
        s+=epsLinie(f,8,9,2);
        s+=epsLinie(f,9,14,3);
        s+=epsLinie(f,14,10,4);
        s+=epsLinie(f,10,18,5);
        s+=epsLinie(f,8,17,6);
        
        s+=epsLinie(f,9,13,7);
        s+=epsLinie(f,14,0,8);
        s+=epsLinie(f,10,11,9);
        s+=epsLinie(f,18,6,10);
        s+=epsLinie(f,17,4,11);
        s+=epsLinie(f,4,13,12);
        
        
        s+=epsLinie(f,13,1,13);
        s+=epsLinie(f,1,0,14);
        s+=epsLinie(f,0,15,15);
        s+=epsLinie(f,15,11,16);
        s+=epsLinie(f,11,19,17);
        s+=epsLinie(f,19,6,18);
        s+=epsLinie(f,6,7,19);
        s+=epsLinie(f,7,17,20);
        s+=epsLinie(f,4,5,21);
        s+=epsLinie(f,1,12,22);
        s+=epsLinie(f,15,3,23);
        s+=epsLinie(f,19,2,24);
        
        s+=epsLinie(f,7,16,25);
        s+=epsLinie(f,16,5,26);
        s+=epsLinie(f,5,12,27);
        s+=epsLinie(f,12,3,28);
        s+=epsLinie(f,3,2,29);
        s+=epsLinie(f,2,16,30);
        }
        else
        {
        s=epsFunfeck(f,5,12,3,2,16,1);s+=epsFunfeck(f,11,15,3,2,19,2);s+=epsFunfeck(f,2,16,7,6,19,3);
        s+=epsFunfeck(f,7,17,4,5,16,4);s+=epsFunfeck(f,8,18,6,7,17,5);

        s+=epsFunfeck(f,6,18,10,11,19,6);
        s+=epsFunfeck(f,4,13,9,8,17,7);
        s+=epsFunfeck(f,10,14,9,8,18,8);s+=epsFunfeck(f,3,12,1,0,15,9);
        s+=epsFunfeck(f,9,13,1,0,14,10);
        s+=epsFunfeck(f,1,12,5,4,13,11);s+=epsFunfeck(f,0,14,10,11,15,12);
        }
        break;

case 12: 
       if ((farbe/100)==0)
       {
        for (int i1=0;i1<60;i1++)
        {
        if ((i1-4)%5==0)  {s+=epsLinie(f,i1,i1-4,i1+1);}
        else              {s+=epsLinie(f,i1,i1+1,i1+1);}
        }
          
        for (int i1=60;i1<90;i1++)
        {s+=epsLinie(f,kante[i1][0],kante[i1][1],i1+1);}

        }
        else
        {
         
        // Hexagons 13 to 32 are written before the pentagons 1 to 12, the same order as zeichnen.
        s+=epsSechseck(f,0,1,17,18,6,5,13);s+=epsSechseck(f,1,2,24,23,16,17,14);
        s+=epsSechseck(f,2,3,26,25,20,24,15);s+=epsSechseck(f,4,0,5,9,48,47,16);
        s+=epsSechseck(f,3,4,47,46,27,26,17);
        s+=epsSechseck(f,16,23,22,11,10,15,18);s+=epsSechseck(f,20,25,29,33,32,21,19);
        s+=epsSechseck(f,22,21,32,31,12,11,20);s+=epsSechseck(f,19,15,10,14,53,52,21);
        s+=epsSechseck(f,12,31,30,35,39,13,22);s+=epsSechseck(f,53,14,13,39,38,54,23);
        s+=epsSechseck(f,6,18,19,52,51,7,24);s+=epsSechseck(f,54,38,37,59,55,50,25);
        
        s+=epsSechseck(f,7,51,50,55,56,8,26);s+=epsSechseck(f,48,9,8,56,57,49,27);
        s+=epsSechseck(f,59,37,36,42,41,58,28);s+=epsSechseck(f,36,35,30,34,43,42,29);
        s+=epsSechseck(f,58,41,40,45,49,57,30);s+=epsSechseck(f,46,45,40,44,28,27,31);
        s+=epsSechseck(f,43,34,33,29,28,44,32);
        
        for (int i1=0;i1<12;i1++) 
        {
	    s+=epsFunfeck(f,5*i1,5*i1+1,5*i1+2,5*i1+3,5*i1+4,i1+1);
        }
        }
        
        break;                  
}
}



// The result is "" when the solid is hidden, undefined, non-existent or has an art with no case.
return s;
}

}
