class Gerade {

boolean def = true;
boolean exi = true;
boolean basis = false;
int typ;
Vektor3D tripel;
Vektor3D richtung;
int kantennummer = 0;
String as, bs, cs, us, vs, ws;
double von = 0;
double bis = 0;
double wink = 0;
int her1, her2, her3, her4;
int herliste[] = new int[maxPunkte+1];
String radTerm = "1";
String winkTerm = "90";
double radius = 0;
double winkel = 0;
Vektor3D punkte[] = new Vektor3D[3];
int art, farbe, anzahl, anzPunkte;
double t;
int uhrzeiger;
int ops;
Vektor3D punkt;
Vektor2D sch;


// Recomputes the line, circle or arc from its defining objects according to typ.
void neueWerte() {
	// Every recompute starts as non-existing; each case sets exi only once its inputs allow it. A
	// negative farbe marks the object undefined and skips all cases.
	def = true;
	exi = false;
	
	if(farbe < 0) {
		def = false;
	}
	if(def) {
		art = 3;
		switch(typ) {

			case 200: case 201: case 202:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
					// Types 200 to 202 map directly to art 0 to 2. Cases that leave art at 3 or
					// set 4 to 6 select the other forms. Code below treats art < 4 as a straight
					// line and art ≥ 4 as having a radius.
					art = typ-200;
					tripel = Geopro.punkt[her1].tripel;
					richtung = Vektor3D.weg(Geopro.punkt[her2].tripel, tripel);
					if (!Vektor3D.nullv(richtung)) {
						punkte[0] = Geopro.punkt[her2].tripel;
						exi = true;
						basis = istBasisLinie(2);
					}
				}
				break;

			case 203:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
					Vektor3D u = Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.punkt[her2].tripel);
					if (!Vektor3D.nullv(u)) {
					    tripel = Vektor3D.mal(0.5, Vektor3D.und(Geopro.punkt[her1].tripel,
							Geopro.punkt[her2].tripel));
					    // Rotating the chord by 90° in the xy-plane gives the perpendicular
					    // bisector; z is dropped. Example: u=(2,1,0) becomes (1,-2,0).
					    u = new Vektor3D(u.y,-u.x,0);
					    richtung = u;
					    exi = true;
					    basis = istBasisLinie(2);
					}
				}
				break;

			case 204:
				if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi) {
					// A line parent gives the parallel through the point. A parent with art 4 or
					// more gives the concentric circle through the point.
					if(Geopro.gerade[her2].art < 4) {
						tripel = Geopro.punkt[her1].tripel;
						richtung = Geopro.gerade[her2].richtung;
					} else {
						tripel = Geopro.gerade[her2].tripel;
						radius = Vektor3D.norm(Vektor3D.weg(Geopro.punkt[her1].tripel, tripel));
						art = 4;
					}
					exi = true;
				}
				break;

			case 205:
				if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi) {
					tripel = Geopro.punkt[her1].tripel;
					Vektor3D v = Geopro.gerade[her2].richtung;
					if(Geopro.dimension == 2) {
						if(Geopro.gerade[her2].art < 4) {
							richtung = new Vektor3D(v.y, -v.x, 0);
						} else {
							// For a circle the normal through the point is the radial line toward
							// the centre.
							richtung = Vektor3D.weg(tripel, Geopro.gerade[her2].tripel);
						}
						exi = true;
					} else {
						Vektor3D u = Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.gerade[her2].tripel);
						// w is perpendicular to both the line and the point offset, so v×w lies in
						// their plane and is perpendicular to v. If the point lies on the line, w
						// is null and no line results.
						Vektor3D w = Vektor3D.vekp(u,v);
						if(!Vektor3D.nullv(w)) {
							richtung = Vektor3D.vekp(v,w);
							exi = true;
						}
					}
				}
				break;

			case 206:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
					Vektor3D u = Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.punkt[her2].tripel);
					Vektor3D v = Vektor3D.weg(Geopro.punkt[her3].tripel, Geopro.punkt[her2].tripel);
					if(!Vektor3D.nullv(u) && !Vektor3D.nullv(v)) {
							art = 1;
							// The sum of unit vectors bisects the angle at the vertex her2.
							u = Vektor3D.eins(u);
							v = Vektor3D.eins(v);
							tripel = Geopro.punkt[her2].tripel;
							richtung = Vektor3D.und(u,v);
							punkte[0] = Vektor3D.und(tripel, richtung);
							exi = true;
							basis = istBasisLinie(3);
					}
				}
				break;

			case 207:
				if(Geopro.gerade[her1].exi && Geopro.gerade[her2].exi) {
					Vektor3D u = Geopro.gerade[her1].richtung;
					Vektor3D v = Geopro.gerade[her2].richtung;
					Vektor3D w = Vektor3D.vekp(u,v);
					// Parallel lines have no angle, so the middle line is taken instead: through
					// the midpoint of the two base points, along u.
					if(Vektor3D.nullv(w)) {
						tripel = Vektor3D.mal(0.5, Vektor3D.und(Geopro.gerade[her1].tripel,
							Geopro.gerade[her2].tripel));
						richtung = u;
					} else {
						Vektor3D ba = Vektor3D.weg(Geopro.gerade[her2].tripel, Geopro.gerade[her1].tripel);
						double d = Vektor3D.spat(u,v,w);
						double d1 = Vektor3D.spat(ba,v,w);
						double t = d1/d;
						d1 = Vektor3D.spat(u,v,ba);
						double s = d1/d;
						tripel = Vektor3D.und(Geopro.gerade[her1].tripel,
							Vektor3D.und(Vektor3D.mal(t, u),
							Vektor3D.mal(s/2,w)));
						// Scaling u by |v| and v by |u| gives both the same length, so their sum
						// bisects the angle. Case 208 takes the difference, which is the other
						// bisector.
						richtung = Vektor3D.und(Vektor3D.mal(Vektor3D.norm(v), u),
							Vektor3D.mal(Vektor3D.norm(u), v));
					}
					exi = true;
				}
				break;

			case 208:
				if(Geopro.gerade[her1].exi && Geopro.gerade[her2].exi) {
					Vektor3D u = Geopro.gerade[her1].richtung;
					Vektor3D v = Geopro.gerade[her2].richtung;
					Vektor3D w = Vektor3D.vekp(u,v);
					Vektor3D ba = Vektor3D.weg(Geopro.gerade[her2].tripel, Geopro.gerade[her1].tripel);
					double d = Vektor3D.spat(u,v,w);
					double d1 = Vektor3D.spat(ba,v,w);
					double t = d1/d;
					d1 = Vektor3D.spat(u,v,ba);
					double s = d1/d;
					tripel = Vektor3D.und(Geopro.gerade[her1].tripel,
						Vektor3D.und(Vektor3D.mal(t, u),
						Vektor3D.mal(s/2,w)));
					richtung = Vektor3D.weg(Vektor3D.mal(Vektor3D.norm(v), u),
						Vektor3D.mal(Vektor3D.norm(u), v));
					exi = true;
				}
				break;

			case 209: case 249:
				if(Geopro.dimension == 2) {
					if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.gerade[her3].exi) {
						Vektor3D a = Geopro.gerade[her3].tripel;
						Vektor3D v = Geopro.gerade[her3].richtung;
						Gerade g = new Gerade(a,v);
						Vektor3D p = Geopro.punkt[her1].tripel;
						Vektor3D m = Geopro.punkt[her2].tripel;
						Vektor3D n = new Vektor3D(0,0,1);
						tripel = m;
						double r = Vektor3D.dist(m,p);
						if(r > 0) {
							Gerade k = new Gerade(m,n,r);
							Punkt Q;
							if(typ == 209) {
								Q = new Punkt(k,g,1);
							} else {
								Q = new Punkt(k,g,2);
							}
							if(Q.exi) {
								Vektor3D u = Vektor3D.weg(p,Q.tripel);
								richtung = new Vektor3D(u.y,-u.x,0);
								exi = true;
							}
						}
					}
				} else {
					if(Geopro.ebene[her1].exi && Geopro.ebene[her2].exi) {
						Ebene e = new Ebene(Geopro.ebene[her1].normale, Geopro.ebene[her1].konstante);
						Ebene f = new Ebene(Geopro.ebene[her2].normale, Geopro.ebene[her2].konstante);
						Gerade g = new Gerade(e,f,0);
						tripel = g.tripel;
						richtung = g.richtung;
						exi = g.exi;
					}
				}
				break;

			case 210: case 250: case 251:
				// With spat taken as the determinant of three vectors, t and s solve a + t·u + s·w
				// = b + r·v by Cramer's rule. tripel = a + t·u + (s/2)·w is then the midpoint of
				// the common perpendicular. For crossing lines in the plane this is their
				// intersection.
				if(Geopro.dimension==2) {
					if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi && Geopro.punkt[her3].exi && Geopro.gerade[her4].exi) {
						// Q lies on line her3 at the same distance r from m as p. The line through
						// m perpendicular to PQ is therefore the axis that reflects p onto Q. 209
						// takes intersection 1 and 249 takes intersection 2.
						Vektor3D a = Geopro.gerade[her2].tripel;
						Vektor3D u = Geopro.gerade[her2].richtung;
						Vektor3D b = Geopro.gerade[her4].tripel;
						Vektor3D v = Geopro.gerade[her4].richtung;
						Gerade f = new Gerade(a,u);
						Gerade g = new Gerade(b,v);
						Vektor3D p = Geopro.punkt[her1].tripel;
						Vektor3D q = Geopro.punkt[her3].tripel;
						// fall 0: the lines are parallel and coincide. fall 1: parallel with
						// distance dG. fall 2: the lines cross. If p and q are closer together
						// than the parallels are apart, no line is produced.
						int fall = 0;
						double dP = Vektor3D.dist(p,q);
						double dG = 0;
						if(Vektor3D.kollinear(u,v)) {
							Vektor3D w = Vektor3D.weg(b,a);
							new Vektor3D(0,1,0);
							dG = Vektor3D.norm(Vektor3D.vekp(w,u))/Vektor3D.norm(u);
							// This is the Apollonius circle for the ratio x:y = |a-c|:|b-c|. t
							// divides ab internally and s externally, and the circle has these two
							// points as a diameter. Example: x=2, y=1, d=3 gives t=2/3, s=2,
							// radius |3·(2-2/3)/2| = 2. t = 0.5 means equal distances, where no
							// circle exists, so that case is excluded.
							if(dG > 0) {
								fall = 1;
							} else {
								fall = 0;
							}
						} else {
							fall = 2;
						}
						if(dP < dG) {
							exi = false;
						} else {
							int anz = 0;
							Punkt S = new Punkt();
							switch(fall) {
							case 0: case 1:
								S = new Punkt(a);
								break;
							case 2:
								S = new Punkt(f,g);
								break;
							default:
								break;
							}
							Punkt P1 = new Punkt(p);
							Punkt P2 = new Punkt(q);
							// The frame is moved so that S is the origin and rotated so that f
							// runs along the x-axis. Only then do the quadratic and cubic
							// coefficients below apply. The result is mapped back with -sch and
							// -dreh.
							Vektor3D sch = Vektor3D.mal(-1,S.tripel);
							double dreh = -Math.atan2(u.y,u.x);
							// A rotation whose sine is near zero, which is near 0 or ±π, is set to
							// 0. The direction of f then only has to be snapped onto the x-axis.
							if(Skalar.klein(Math.sin(dreh))) {
								dreh = 0;
							}
							P1 = new Punkt(P1,sch,dreh,true);
							P2 = new Punkt(P2,sch,dreh,true);
							f = new Gerade(f,sch,dreh,true);
							if(Skalar.klein(f.richtung.y)) {
								f.richtung.y = 0;
							}
							g = new Gerade(g,sch,dreh,true);
							double x1 = P1.tripel.x;
							double y1 = P1.tripel.y;
							double x2 = P2.tripel.x;
							double y2 = P2.tripel.y;
							double m = 0;
							switch(fall) {
							case 0: case 1: {
								// In the rotated frame the y of g's base point is the signed
								// offset of the parallel, so it replaces the unsigned dG.
								if(fall == 1) {
									dG = g.tripel.y;
								}
								double aa = y2-y1-dG;
								double bb = 2*(x2-x1);
								double cc = y1-y2-dG;
								double[] war = new double[3];
								war = Skalar.quadratisch(aa,bb,cc);
								// war[0] holds the number of roots and war[1..] the roots
								// themselves. 210 takes the first root and 250 the second. 251 is
								// not handled in the parallel cases, so exi stays false there.
								anz = Skalar.runde(war[0]);
								if(anz > 0) {
									switch(typ) {
									case 210:
										m = war[1];
										exi = true;
										break;
									case 250:
									if(anz == 2) {
										m = war[2];
										exi = true;
									}
										break;
									}
								}
								break;
							}
							case 2: {
								double alpha = Math.atan2(g.richtung.y, g.richtung.x);
								double s = Math.sin(alpha);
								double c = Math.cos(alpha);
								double aa = -s*y1;
								double bb = s*x2-2*s*x1+y2*c-y1*c;
								double cc = -2*s*y2+s*y1+2*x2*c-2*x1*c;
								double dd = -s*x2-y2*c+y1*c;
								double[] war = new double[4];
								war = Skalar.kubisch(aa,bb,cc,dd);
								anz = Skalar.runde(war[0]);
								if(anz > 0) {
									switch(typ) {
									case 210:
										m = war[1];
										exi = true;
										break;
									case 250:
										if(anz > 1) {
											m = war[2];
											exi = true;
										}
										break;
									case 251:
										if(anz > 2) {
											m = war[3];
											exi = true;
										}
									}
								}
								break;
							}
							}
							if(exi) {
								Vektor3D richt = new Vektor3D(1,m,0);
								// The line y = m·x + q1 is built in the rotated frame and is given
								// by its point at x = 0.
								double q1 = (y1-2*x1*m-y1*m*m)/2;
								tripel = new Vektor3D(0,q1,0);
								richtung = richt;
								Gerade beloch = new Gerade(tripel, richtung);
								beloch = new Gerade(beloch, Vektor3D.mal(-1,sch), -dreh, false);
								tripel = beloch.tripel;
								richtung = beloch.richtung;
								exi = true;
							}
						}	
					}
				} else {
					if(Geopro.punkt[her1].exi && Geopro.ebene[her2].exi) {
						tripel = Geopro.punkt[her1].tripel;
						richtung = Geopro.ebene[her2].normale;
						exi = true;
					}
				}
				break;

			case 211:
				if(Geopro.dimension==2) {
					if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi 
						&& Geopro.gerade[her3].exi) {
						Vektor3D p = Geopro.punkt[her1].tripel;
						Vektor3D u = Geopro.gerade[her2].richtung;
						Gerade f = new Gerade(p,u);
						Vektor3D b = Geopro.gerade[her3].tripel;
						Vektor3D v = Geopro.gerade[her3].richtung;
						Gerade g = new Gerade(b,v);
						Punkt Q = new Punkt(f,g);
						if(Q.exi) {
							tripel = Vektor3D.mitte(p, Q.tripel);
							Vektor3D w = Vektor3D.weg(p, Q.tripel);
							richtung = new Vektor3D(w.y, -w.x, 0);
							exi = true;
						}
					}
				} else {
					if(Geopro.punkt[her1].exi) {
						tripel = Geopro.gerade[her1].tripel;
						richtung = Geopro.gerade[her1].richtung;
						exi = true;
						basis = istBasisLinie(1);
					}
				}
				break;

			case 212:
				if(Geopro.vieleck[her1].exi && kantennummer < Geopro.vieleck[her1].eck) {
					tripel = Geopro.vieleck[her1].punkte[kantennummer];
					int k = kantennummer+1;
					// The last edge wraps to the first corner. Example: eck=4 and kantennummer 3
					// gives the edge from corner 3 to corner 0.
					if(k == Geopro.vieleck[her1].eck) {
						k = 0;
					}
					punkte[0] = Geopro.vieleck[her1].punkte[k];
					richtung = Vektor3D.weg(punkte[0], tripel);
					art = 2;
					exi = true;
				}
				break;

			case 213:
				if(Geopro.koerper[her1].exi) {
					tripel = Geopro.koerper[her1].punkte[Geopro.koerper[her1].kante[kantennummer][0]];
					punkte[0] = Geopro.koerper[her1].punkte[Geopro.koerper[her1].kante[kantennummer][1]];
					richtung = Vektor3D.weg(punkte[0], tripel);
					art = 2;
					exi = true;
				}
				break;

			case 214:
				if(Geopro.punkt[her1].exi) {
					tripel = Geopro.punkt[her1].tripel;
					richtung = new Vektor3D(1,0,0);
					art = 3;
					exi = true;
					basis = istBasisLinie(1);
				}
				break;

			case 215:
				if(Geopro.punkt[her1].exi) {
					tripel = Geopro.punkt[her1].tripel;
					richtung = new Vektor3D(0,1,0);
					art = 3;
					exi = true;
					basis = istBasisLinie(1);
				}
				break;

			case 216:
				if(Geopro.punkt[her1].exi) {
					tripel = Geopro.punkt[her1].tripel;
					richtung = new Vektor3D(0,0,1);
					art = 3;
					exi = true;
					basis = istBasisLinie(1);
				}
				break;

			case 217:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her1].typ == 129) {
					tripel = Geopro.punkt[her1].tripel;
					int her = Geopro.punkt[her1].her1;
					int tp = Geopro.ortslinie[her].typ;
					int dim = Geopro.dimension;
					// Any other curve type keeps the previous richtung but is still marked
					// existing.
					if(tp == 900) {
						String fTerm = Geopro.ortslinie[her].fTerm;
						double m = Skalar.differenzial(fTerm,tripel.x);
						richtung = new Vektor3D(1,m,0);
					} else if(tp == 902 || tp == 903) {
						double t = Geopro.punkt[her1].t;
						String xTerm = Geopro.ortslinie[her].xTerm;
						double mx = Skalar.differenzial(xTerm,t);
						String yTerm = Geopro.ortslinie[her].yTerm;
						double my = Skalar.differenzial(yTerm,t);
						double mz = 0;
						if(dim == 3) {
							String zTerm = Geopro.ortslinie[her].zTerm;
							mz = Skalar.differenzial(zTerm,t);
						}
						richtung = new Vektor3D(mx,my,mz);
					} else if(tp == 904) {
						Vektor3D p = Geopro.ortslinie[her].punkt1;
						Vektor3D q = Geopro.ortslinie[her].punkt2;
						Vektor3D m = Geopro.ortslinie[her].mitte;
						Vektor3D u = Vektor3D.weg(p,m);
						Vektor3D v = Vektor3D.weg(q,m);
						double s = Geopro.punkt[her1].s;
						// This equals the derivative with respect to s of m + cos(s)·u + sin(s)·v.
						richtung = Vektor3D.und(Vektor3D.mal(-Math.sin(s),u), Vektor3D.mal(Math.cos(s),v));
						exi = true;
					} else if(tp == 905) {
						int eck = Geopro.ortslinie[her].eck;
						double s = Geopro.punkt[her1].s;
						double b = 0;
						double mx = 0;
						double my = 0;
						double mz = 0;
						for(int j=0; j < eck; j++) {
							// This is the derivative of a Bézier curve of degree eck-1 with
							// control points punkte[0..eck-1].
							b = Skalar.bernsteinDif(eck-1,j,s);
							mx = mx+b*Geopro.ortslinie[her].punkte[j].x; 
							my = my+b*Geopro.ortslinie[her].punkte[j].y;
							if(dim == 3) {
								mz = mz+b*Geopro.ortslinie[her].punkte[j].z;
							}
						}
						richtung = new Vektor3D(mx,my,mz);
					}
					art = 3;
					exi = true;
				}
				break;

			case 218: {
				double aa = Skalar.zahl(as);
				double bb = Skalar.zahl(bs);
				double cc = Skalar.zahl(cs);
				String p1 = "";
				String p2 = "";
				if(Skalar.klein(aa) && Skalar.klein(bb)) {
		
				} else if(Skalar.klein(aa)) { 
					// The line is a·x + b·y + c = 0 with normal (a,b), so (b,-a) runs along it.
					// Example: a=1, b=1, c=-2 gives point (0,2) and direction (1,-1). If both a
					// and b are near zero, no line is produced.
					tripel = new Vektor3D(0, -cc/bb, 0);
					richtung = new Vektor3D(1,0,0);
					exi = true;
		
				} else if(Skalar.klein(bb)) {
					tripel = new Vektor3D(-cc/aa, 0, 0);
					richtung = new Vektor3D(0,1,0);
					exi = true;

				} else {
					tripel = new Vektor3D(0,-cc/bb,0);
					richtung = new Vektor3D(bb,-aa,0);
					exi = true;
				}
				break;
			}
					
			case 219:
				richtung = new Vektor3D(Skalar.zahl(us), Skalar.zahl(vs), Skalar.zahl(ws));
				if(!Vektor3D.nullv(richtung)) {
					art = 0;
					tripel = new Vektor3D(Skalar.zahl(as), Skalar.zahl(bs), Skalar.zahl(cs));
					exi = true;
				}
				break;

			case 220:
				if(Geopro.dimension == 2) {
					if(Geopro.punkt[her1].exi) {
						art = 4;
						radius = Skalar.termwert(radTerm);
						if(radius > 0) {
							tripel = Geopro.punkt[her1].tripel;
							richtung = new Vektor3D(0,0,1);
							exi = true;
							basis = false;
							Geopro.aktLang = radTerm;
						}
					}
				} else {
					if(Geopro.punkt[her1].exi && Geopro.ebene[her2].exi) {
						art = 4;
						tripel = Geopro.punkt[her1].tripel;
						richtung = Vektor3D.eins(Geopro.ebene[her2].normale);
						radius = Skalar.termwert(radTerm);
						if(radius > 0) {
							exi = true;
							Geopro.aktLang = radTerm;
						}
					}
				}
				break;

			case 221:
				if(Geopro.dimension == 2) { 
					if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
						tripel = Geopro.punkt[her1].tripel;
						double r = Vektor3D.norm(Vektor3D.weg(Geopro.punkt[her2].tripel, tripel));
						if(!Skalar.klein(r)) {
							art = 4;
							richtung = new Vektor3D(0,0,1);
							radius = r;
							exi = true;
							basis = istBasisLinie(2);
						}
					}
				} else {
					if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
						art = 4;
						Vektor3D a = Geopro.punkt[her1].tripel;
						Vektor3D b = Geopro.punkt[her2].tripel;
						Vektor3D c = Geopro.punkt[her3].tripel;
						Vektor3D u = Vektor3D.weg(b,a);
						Vektor3D v = Vektor3D.weg(c,a);
						Vektor3D n = Vektor3D.vekp(u,v);
						tripel = a;
						richtung = Vektor3D.eins(n);
						radius = Vektor3D.norm(u);
						exi = true;
					}
				}
				break;
			
			case 222:
				if(Geopro.punkt[her1].exi &&	Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
					art = 4;
					Vektor3D a = Geopro.punkt[her1].tripel;
					Vektor3D b = Geopro.punkt[her2].tripel;
					Vektor3D c = Geopro.punkt[her3].tripel;
					Vektor3D u = Vektor3D.weg(b,a);
					Vektor3D v = Vektor3D.weg(c,a);
					Vektor3D n = Vektor3D.vekp(u,v);
					// Collinear points give a zero normal and no circumcircle.
					if(!Vektor3D.nullv(n)) {
						// Both assignments to tripel are overwritten further down; only e and f
						// are kept. u and v are the in-plane directions of the perpendicular
						// bisectors of ab and ac.
						Vektor3D e = tripel = Vektor3D.mal(0.5, Vektor3D.und(a,b));
						u = Vektor3D.vekp(u,n);
						Vektor3D f = tripel = Vektor3D.mal(0.5, Vektor3D.und(a,c));
						v = Vektor3D.vekp(v,n);
						Vektor3D w = Vektor3D.weg(f,e);
						Vektor3D ww = Vektor3D.vekp(n,v);
						// ww is perpendicular to v, so dotting e + t·u = f + s·v with ww
						// eliminates s.
						double t = Vektor3D.skap(w,ww)/Vektor3D.skap(u,ww);
						tripel = Vektor3D.und(e,Vektor3D.mal(t,u));
						radius = Vektor3D.norm(Vektor3D.weg(tripel,a));
						richtung = Vektor3D.eins(n);
						exi = true;
						if(Geopro.dimension == 2) {
							basis = istBasisLinie(3);
						}
					}
				}
				break;

			case 223:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
					art = 4;
					Vektor3D a = Geopro.punkt[her1].tripel;
					Vektor3D b = Geopro.punkt[her2].tripel;
					Vektor3D c = Geopro.punkt[her3].tripel;
					Vektor3D u = Vektor3D.weg(a,b);
					double r = Vektor3D.norm(u);
					if(!Skalar.klein(r)) {
						tripel = c;
						radius = r;
						richtung = new Vektor3D(0,0,1);
						exi = true;
						basis = istBasisLinie(3);
					}
				}
				break;

			case 224:
				if(Geopro.punkt[her1].exi &&	Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
					art = 4;
					Vektor3D a = Geopro.punkt[her1].tripel;
					Vektor3D b = Geopro.punkt[her2].tripel;
					Vektor3D c = Geopro.punkt[her3].tripel;
					Vektor3D u = Vektor3D.weg(b,a);
					Vektor3D v = Vektor3D.weg(a,c);
					Vektor3D w = Vektor3D.weg(b,c);
					double d = Vektor3D.norm(u);
					double x = Vektor3D.norm(v);
					double y = Vektor3D.norm(w);
					double t = x/(x+y);
					if(!Skalar.klein(d) && !Skalar.klein(x) 
							&& !Skalar.klein(y) && !Skalar.klein(t-0.5)) {
						double s = t/(2*t-1);
						Vektor3D p = Vektor3D.und(a, Vektor3D.mal(t,u));
						Vektor3D pp = Vektor3D.und(a, Vektor3D.mal(s,u));
						tripel = Vektor3D.mitte(p, pp);
						radius = Math.abs(d*(s-t)/2);
						richtung = Vektor3D.kurz(Vektor3D.vekp(v,w));
						exi = true;
						if(Geopro.dimension == 2) {
							basis = istBasisLinie(3);
						}
					}
				}
				break;

			case 225:
				if(Geopro.dimension == 2) {
					if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
						art = 4;
						Vektor3D a = Geopro.punkt[her1].tripel;
						Vektor3D b = Geopro.punkt[her2].tripel;
						Vektor3D u = Vektor3D.weg(b,a);
						double d = Vektor3D.norm(u);
						double r = Math.abs(Skalar.termwert(radTerm));
						if( !Skalar.klein(d) && !Skalar.klein(r) && !Skalar.klein(r-1)) {
							// Same construction as case 224, with the ratio taken from radTerm. r
							// = 1 is excluded for the same reason.
							double t = r/(r+1);
							double s = t/(2*t-1);
							Vektor3D p = Vektor3D.und(a, Vektor3D.mal(t,u));
							Vektor3D pp = Vektor3D.und(a, Vektor3D.mal(s,u));
							tripel = Vektor3D.mitte(p, pp);
							radius = Math.abs(d*(s-t)/2);
							richtung = new Vektor3D(0,0,1);
							exi = true;
							basis = istBasisLinie(2);
						}
					}
				} else {
					if(Geopro.ebene[her1].exi && Geopro.ebene[her2].exi) {
						Vektor3D n = new Vektor3D();
						Vektor3D z = new Vektor3D();
						double d = 0;
						double r = 0;
						double a = 0;
						double rr = 0;
						if(Geopro.ebene[her1].art == 0 && Geopro.ebene[her2].art == 1) {
							n = Geopro.ebene[her1].normale;
							d = Geopro.ebene[her1].konstante;
							z = Geopro.ebene[her2].tripel;
							r = Geopro.ebene[her2].radius;
						} else if(Geopro.ebene[her1].art == 1 && Geopro.ebene[her2].art == 0) {
							n = Geopro.ebene[her2].normale;
							d = Geopro.ebene[her2].konstante;
							z = Geopro.ebene[her1].tripel;
							r = Geopro.ebene[her1].radius;
						}
						// a is the signed distance of the sphere centre from the plane. When |a| >
						// r the root is NaN, and the test rr > 0 is false, so no circle results.
						// tripel becomes the foot of z on the plane.
						a = (Vektor3D.skap(n,z) - d)/Vektor3D.norm(n);
						rr = Math.sqrt(r*r-a*a);
						if(rr > 0) {
							art = 4;
							richtung = n;
							double t = (d - Vektor3D.skap(n,z))/Vektor3D.skap(n,n);
							tripel = Vektor3D.und(z, Vektor3D.mal(t,n));
							radius = rr;
							exi = true;
						}
					}
				}
				break;

			case 226:
				if(Geopro.ebene[her1].exi && Geopro.ebene[her2].exi) {
					Vektor3D z1 = new Vektor3D();
					Vektor3D z2 = new Vektor3D();
					Vektor3D n = new Vektor3D();
					double r1 = 0;
					double r2 = 0;
					double rr = 0;
					double d = 0;
					double u = 0;
					if(Geopro.ebene[her1].art == 1) {
						if(Geopro.ebene[her2].art == 1) {
							z1 = Geopro.ebene[her1].tripel;
							r1 = Geopro.ebene[her1].radius;
							z2 = Geopro.ebene[her2].tripel;
							r2 = Geopro.ebene[her2].radius;
							n = Vektor3D.weg(z2,z1);
							d = Vektor3D.norm(n);
							// Together these are the triangle inequality on d, r1 and r2, which
							// the spheres must meet for their surfaces to cross.
							if(!Skalar.klein(d) && Skalar.kleiner(d,r1+r2) 
									&& Skalar.kleiner(r2,r1+d) 
									&& Skalar.kleiner(r1,r2+d)) {
								art = 4;
								// u is the distance from z1 along the centre line to the plane of
								// the intersection circle. Example: r1=5, r2=5, d=6 gives u=3,
								// rr=4. This assigns the field t, not a local.
								u = (r1*r1 + d*d - r2*r2)/(2*d);
								rr = Math.sqrt(r1*r1 - u*u);
								t = u/d;
								tripel = Vektor3D.und(z1, Vektor3D.mal(t,n));
								richtung = n;
								radius = rr;
								exi = true;
							}
						}
					}
				}
				break;


			case 227:
				if(Geopro.ebene[her1].exi && Geopro.ebene[her1].art ==1) {
					art = 4;
					tripel = Geopro.ebene[her1].tripel;
					winkel = Skalar.termwert(winkTerm);
					// winkTerm is in degrees. The axis (-sin w, cos w, 0) lies in the xy-plane.
					// Example: 90° gives (-1, 0, 0).
					double w = winkel/180*Math.PI;
					Vektor3D e1 = new Vektor3D(0,Math.cos(w),0);
					Vektor3D e2 = new Vektor3D(-Math.sin(w),0,0);
					richtung = Vektor3D.und(e1,e2);
					radius = Geopro.ebene[her1].radius;
					exi = true;
				}
				break;

			case 228:
				if(Geopro.ebene[her1].exi && Geopro.ebene[her1].art ==1) {
					art = 4;
					Vektor3D z = Geopro.ebene[her1].tripel;
					winkel = Skalar.termwert(winkTerm);
					double w = winkel/180*Math.PI;
					double r = Geopro.ebene[her1].radius;
					// This is the circle at latitude w. Example: r=2, w=30° raises the centre by 1
					// and gives radius √3.
					tripel = new Vektor3D(z.x, z.y, z.z+r*Math.sin(w));
					richtung = new Vektor3D(0,0,1);
					radius = r*Math.cos(w);
					exi = true;
				}
				break;

			case 229: {
				art = 4;
				double a = Skalar.zahl(as);
				double b = Skalar.zahl(bs);
				double c = Skalar.zahl(cs);
				def = true;
				exi = false;
				if(farbe < 0) {
					def = false;
				}
				// This is the circle x² + y² + a·x + b·y + c = 0. Example: a=-2, b=0, c=-3 gives
				// rr=16, centre (1,0), radius 2.
				double rr = a*a+b*b-4*c;
				if(def && rr > 0) {
					tripel = new Vektor3D(-a/2,-b/2,0);
					richtung = new Vektor3D(0,0,1);
					radius = Math.sqrt(rr/4);
					exi = true;
				}
				break;
			}

			case 230:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
					art = 5;
					punkte[0] = Geopro.punkt[her1].tripel;
					punkte[1] = Geopro.punkt[her2].tripel;
					punkte[2] = Geopro.punkt[her3].tripel;
					// exi is still false from the start, so whether the arc exists rests on
					// bogenDef1 to bogenDef4.
					bogenDef1(uhrzeiger);
				}
				break;

			case 231:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
					art = 6;
					punkte[0] = Geopro.punkt[her1].tripel;
					punkte[1] = Geopro.punkt[her2].tripel;
					punkte[2] = Geopro.punkt[her3].tripel;
					bogenDef2(uhrzeiger);
				}
				break;

			case 232:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
					art = 5;
					punkte[0] = Geopro.punkt[her1].tripel;
					punkte[1] = Geopro.punkt[her2].tripel;
					bogenDef3(uhrzeiger);
				}
				break;

			case 233:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
					art = 5;
					punkte[0] = Geopro.punkt[her1].tripel;
					punkte[1] = Geopro.punkt[her2].tripel;
					bogenDef4(uhrzeiger);
				}
				break;

			case 234:
				if(Geopro.punkt[her1].exi) {
					art = 6;
					richtung = new Vektor3D(0,0,1);
					tripel = Geopro.punkt[her1].tripel;
					radius = Skalar.termwert(radTerm);
					// von and wink are in radians, since they go straight into Math.cos and
					// Math.sin.
					bis = von+wink;
					punkte[0] = tripel;
					punkte[1] = Vektor3D.und(tripel, new Vektor3D(radius*Math.cos(von), radius*Math.sin(von),0));
					punkte[2] = Vektor3D.und(tripel, new Vektor3D(radius*Math.cos(bis), radius*Math.sin(bis),0));
					exi = true;
					basis = false;
				}
				break;

			case 238:
				// Only existing points are counted. The means are used only when at least two
				// exist.
				if( anzahl > 1 && anzahl <= 96) {
					anzPunkte = 0;
					double[] x = new double[anzahl];
					double[] y = new double[anzahl];
					double xm = 0;
					double ym = 0;
					for(int i=0; i < anzahl; i++) {
						if(Geopro.punkt[herliste[i]].exi) {
							x[i] = Geopro.punkt[herliste[i]].tripel.x;
							y[i] = Geopro.punkt[herliste[i]].tripel.y;
							xm = xm + x[i];
							ym = ym + y[i];
							anzPunkte++;
						}
					}
					xm = xm/anzPunkte;
					ym = ym/anzPunkte;
					if(anzPunkte > 1) {
						double cxy = 0;
						double vx = 0;
						double vy = 0;
						for(int i=0; i < anzahl; i++) {
							if(Geopro.punkt[herliste[i]].exi) {
								cxy = cxy + (x[i]-xm)*(y[i]-ym);
								vx = vx + (x[i]-xm)*(x[i]-xm);
								vy = vy + (y[i]-ym)*(y[i]-ym);
							}
						}
						double m = 0;
						double q = 0;
						switch(ops) {
							case(0):
								// ops 0 regresses y on x. ops 1 uses the orthogonal-distance
								// slope. ops 2 uses vy/cxy. Example with ops 0 and points (0,0),
								// (1,1), (2,3): xm=1, ym=4/3, cxy=3, vx=2, m=1.5, q=-1/6.
								m = cxy/vx;
								break;
							case(1): 
								m = (vy - vx + Math.sqrt((vy - vx)*(vy - vx) + 4*cxy*cxy))/(2*cxy);
								break;
							case(2):
								m = (vy)/cxy;
								break;
						}
						q = ym-m*xm;
						tripel = new Vektor3D(0,q,0);
						richtung = new Vektor3D(1,m,0);
						art = 3;
						exi = true;
					}
				}
				break;

			case 239:
				if(Geopro.gerade[her1].exi && Geopro.abbild[her2].exi && Geopro.abbild[her2].typ != 720) {
					art = Geopro.gerade[her1].art;
					Vektor3D v = Geopro.abbild[her2].vekt;
					Matrix3D mat = Geopro.abbild[her2].matr;
					// Base point and end point take the full map. The direction takes only the
					// matrix, because it is a difference of points.
					if(art <= 3) {
						tripel = Matrix3D.abbMatVek(mat, v, Geopro.gerade[her1].tripel);
						punkte[0] = Matrix3D.abbMatVek(mat, v, Geopro.gerade[her1].punkte[0]);
						richtung = Matrix3D.matVek(mat, Geopro.gerade[her1].richtung);
						exi = true;
					} else {
						if(Geopro.abbild[her2].art == 1) {
							if(art == 4) {
								tripel = Matrix3D.abbMatVek(mat, v, Geopro.gerade[her1].tripel);
								richtung = Matrix3D.matVek(mat, Geopro.gerade[her1].richtung);
								// Circles are mapped only when the map's art is 1. Their radius is
								// scaled by the absolute stretch factor.
								radius = Math.abs(Geopro.abbild[her2].strecker)*Geopro.gerade[her1].radius;
								exi = true;
							} else {
								// An orientation-reversing map would flip the arc's sense, so the
								// end points are swapped. The swap happens on the source object
								// itself, not on a copy, and repeats on every recompute.
								if(Geopro.abbild[her2].orient == -1) {
									if(art == 5) {
										Vektor3D p = Geopro.gerade[her1].punkte[2];
										Geopro.gerade[her1].punkte[2] = Geopro.gerade[her1].punkte[0];
										Geopro.gerade[her1].punkte[0] = p;
									} else if (art == 6) {
										if(Geopro.gerade[her1].wink > 0) {
											Vektor3D p = Geopro.gerade[her1].punkte[2];
											Geopro.gerade[her1].punkte[2] = Geopro.gerade[her1].punkte[1];
											Geopro.gerade[her1].punkte[1] = p;
										}
									}
								}
								punkte[0] = Matrix3D.abbMatVek(mat, v, Geopro.gerade[her1].punkte[0]);
								punkte[1] = Matrix3D.abbMatVek(mat, v, Geopro.gerade[her1].punkte[1]);
								punkte[2] = Matrix3D.abbMatVek(mat, v, Geopro.gerade[her1].punkte[2]);
								if(art == 5) {
									bogenDef1(Geopro.gerade[her1].uhrzeiger);
								} else {
									bogenDef2(Geopro.gerade[her1].uhrzeiger);
								}
								exi = true;
							}
						}
					}
				}
				break;
		}
	}
}

}
