/**
 * The arc methods treat tripel as the centre, von as the start angle and wink as the signed sweep
 * in radians. The radius is scaled separately by the x and y factors of Bildtafel.
 */
class Gerade {

  Vektor3D tripel;
  double von = 0, wink = 0, radius = 0;
	/**
	 * This is the ratio of arrowhead half-width to length. With D = 3 the length is 7 + 3 = 10 and
	 * the half-width is 2.5.
	 */
	static double pfeilV = 0.25;

  //erzeugt die EPS-Befehle für den Pfeil und die Pfeile von P nach Q 
  String epsPfeil(Vektor2D P, Vektor2D Q, int D, int S) {
    String s = "";
    double u = 7 + D;
    double v = Gerade.pfeilV * u;
    double U, Ux, Uy, Vx, Vy;
    Vektor2D M2, A2, B2, M1, A1, B1; 

    Ux = P.x - Q.x;
    Uy = P.y - Q.y;
    // If P equals Q then U is 0, and every derived point becomes NaN.
    U = Math.sqrt(Ux * Ux + Uy * Uy);
    Ux = Ux / U;
    Uy = Uy / U;
    Vx = -v * Uy;
    Vy = v * Ux;
    Ux = u * Ux;
    Uy = u * Uy;
    M2 = new Vektor2D(Q.x + Ux, Q.y + Uy); 
    A2 = new Vektor2D(M2.x + Vx, M2.y + Vy);
    B2 = new Vektor2D(M2.x - Vx, M2.y - Vy);
    // Only the tens digit of S counts: 1 draws one head at Q, 2 draws heads at both ends, and any
    // other value returns an empty string. The shaft stops at the head's base M2.
    if (S / 10 == 1) {
      s = Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(M2.x, Eps.stellen) + " " + Skalar.runde(M2.y, Eps.stellen) + " LINIE ";
      s = s + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " " + Skalar.runde(A2.x, Eps.stellen) + " " + Skalar.runde(A2.y, Eps.stellen) + " " + Skalar.runde(B2.x, Eps.stellen) + " " + Skalar.runde(B2.y, Eps.stellen) + " PFEIL ";
    }
    else if (S / 10 == 2) {
      M1 = new Vektor2D(P.x - Ux, P.y - Uy);
      A1 = new Vektor2D(M1.x + Vx, M1.y + Vy);
      B1 = new Vektor2D(M1.x - Vx, M1.y - Vy);
      s = Skalar.runde(M1.x, Eps.stellen) + " " + Skalar.runde(M1.y, Eps.stellen) + " " + Skalar.runde(M2.x, Eps.stellen) + " " + Skalar.runde(M2.y, Eps.stellen) + " LINIE ";
      s = s + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " " + Skalar.runde(A2.x, Eps.stellen) + " " + Skalar.runde(A2.y, Eps.stellen) + " " + Skalar.runde(B2.x, Eps.stellen) + " " + Skalar.runde(B2.y, Eps.stellen) + " PFEIL ";
      s = s + Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(A1.x, Eps.stellen) + " " + Skalar.runde(A1.y, Eps.stellen) + " " + Skalar.runde(B1.x, Eps.stellen) + " " + Skalar.runde(B1.y, Eps.stellen) + " PFEIL ";
    }
    return s;
  }

  /**
   * This draws the full line plus a crossbar of length 2v centred on each end, perpendicular to
   * the line.
   */
  String epsEnde(Vektor2D P, Vektor2D Q, int D) {
    String s = "";
    double u = 7 + D;
    double v = Gerade.pfeilV * u;
    double U, Ux, Uy, Vx, Vy;
    Vektor2D A1, B1, A2, B2; 

    Ux = P.x - Q.x;
    Uy = P.y - Q.y;
    U = Math.sqrt(Ux * Ux + Uy * Uy);
    Ux = Ux / U;
    Uy = Uy / U;
    Vx = -v * Uy;
    Vy = v * Ux;
    Ux = u * Ux;
    Uy = u * Uy;
    A1 = new Vektor2D(P.x + Vx, P.y + Vy); 
    B1 = new Vektor2D(P.x - Vx, P.y - Vy); 
    A2 = new Vektor2D(Q.x + Vx, Q.y + Vy); 
    B2 = new Vektor2D(Q.x - Vx, Q.y - Vy); 
    s = Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " LINIE voll ";
    s = s + Skalar.runde(A1.x, Eps.stellen) + " " + Skalar.runde(A1.y, Eps.stellen) + " " + Skalar.runde(B1.x, Eps.stellen) + " " + Skalar.runde(B1.y, Eps.stellen) + " LINIE ";
    s = s + Skalar.runde(A2.x, Eps.stellen) + " " + Skalar.runde(A2.y, Eps.stellen) + " " + Skalar.runde(B2.x, Eps.stellen) + " " + Skalar.runde(B2.y, Eps.stellen) + " LINIE ";
    return s;
  }

  String epsEcke(Vektor2D P, Vektor2D Q, int D) {
    String s = "";
    double u = 7 + D;
    double v = Gerade.pfeilV * u;
    double U, Ux, Uy, Vx, Vy;
    Vektor2D A1, B1, A2, B2; 

    Ux = Q.x - P.x;
    Uy = Q.y - P.y;
    U = Math.sqrt(Ux * Ux + Uy * Uy);
    // U now has length v along P to Q, and V has length v across it. With D = 3 both are 2.5.
    Ux = v * Ux / U;
    Uy = v * Uy / U;
    Vx = -Uy;
    Vy = Ux;
    // The strokes at P slant away from Q, and those at Q slant away from P.
    A1 = new Vektor2D(P.x - Ux + Vx, P.y - Uy + Vy); 
    B1 = new Vektor2D(P.x - Ux - Vx, P.y - Uy - Vy); 
    A2 = new Vektor2D(Q.x + Ux + Vx, Q.y + Uy + Vy); 
    B2 = new Vektor2D(Q.x + Ux - Vx, Q.y + Uy - Vy); 
    s = Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " LINIE voll ";
    s = s + Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(A1.x, Eps.stellen) + " " + Skalar.runde(A1.y, Eps.stellen) + " LINIE ";
    s = s + Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(B1.x, Eps.stellen) + " " + Skalar.runde(B1.y, Eps.stellen) + " LINIE ";
    s = s + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " " + Skalar.runde(A2.x, Eps.stellen) + " " + Skalar.runde(A2.y, Eps.stellen) + " LINIE ";
    s = s + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " " + Skalar.runde(B2.x, Eps.stellen) + " " + Skalar.runde(B2.y, Eps.stellen) + " LINIE ";
    return s;
  }

  //erzeugt den Befehl für die Pfeilspitze von P nach Q 
  String epsPfeilspitze(Vektor2D P, Vektor2D Q, int D, int S) {
    String s = "";
    double u = 7 + D;
    double v = Gerade.pfeilV * u;
    double U, Ux, Uy, Vx, Vy;
    Vektor2D M2, A2, B2;

    Ux = P.x - Q.x;
    Uy = P.y - Q.y;
    U = Math.sqrt(Ux * Ux + Uy * Uy);
    Ux = Ux / U;
    Uy = Uy / U;
    Vx = -v * Uy;
    Vy = v * Ux;
    Ux = u * Ux;
    Uy = u * Uy;
    M2 = new Vektor2D(Q.x + Ux, Q.y + Uy); 
    A2 = new Vektor2D(M2.x + Vx, M2.y + Vy);
    B2 = new Vektor2D(M2.x - Vx, M2.y - Vy);
    s = s + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " " + Skalar.runde(A2.x, Eps.stellen) + " " + Skalar.runde(A2.y, Eps.stellen) + " " + Skalar.runde(B2.x, Eps.stellen) + " " + Skalar.runde(B2.y, Eps.stellen) + " PFEIL ";
    return s;
  }

  //erzeugt die EPS-Befehle für die Pfeilspitzen oder die Pfeile des Bogens
  String epsBogenpfeil(int D, int S) {
    String s = "";
    Vektor2D P1, Q1, P2, Q2, M;
    double rX, rY, dW, wink1, dW1;

    M = Bildtafel.rRiss(0, tripel);
    rX = Bildtafel.xFaktor * radius;
    rY = Bildtafel.yFaktor * radius;
    //Winkeländerung bei Translation um 2*(7+D)
    dW = 2 * (7 + D) / (rX + rY); 
    // dW takes the opposite sign to wink so that each arrowhead points along the sweep. A wink of
    // 0 keeps dW positive. For example, D = 3 and rX + rY = 40 give |dW| = 0.5 rad.
    if (wink > 0) dW = -2 * (7 + D) / (rX + rY); 
    if (S / 10 == 1) {
      // The single head is centred on the middle of the arc and spans an angle of |dW|.
      wink1 = wink / 2; 
      dW1 = dW / 2; 
      P1 = new Vektor2D(M.x + rX * Math.cos(von + wink1 + dW1), M.y - rY * Math.sin(von + wink1 + dW1)); 
      Q1 = new Vektor2D(M.x + rX * Math.cos(von + wink1 - dW1), M.y - rY * Math.sin(von + wink1 - dW1)); 
      // The points are computed with y growing downward (M.y - rY*sin), and subtracting from
      // Geopro.hoehe turns them into EPS coordinates with y growing upward.
      P1.y = Geopro.hoehe - P1.y;
      Q1.y = Geopro.hoehe - Q1.y;
      s = s + epsPfeilspitze(P1, Q1, D, S);
    }
    else if (S / 10 == 2) {
      // The heads sit at both arc ends and point outward. Each one starts |dW| inside the arc and
      // ends on the endpoint.
      P1 = new Vektor2D(M.x + rX * Math.cos(von + wink + dW), M.y - rY * Math.sin(von + wink + dW)); 
      Q1 = new Vektor2D(M.x + rX * Math.cos(von + wink), M.y - rY * Math.sin(von + wink)); 
      P2 = new Vektor2D(M.x + rX * Math.cos(von - dW), M.y - rY * Math.sin(von - dW)); 
      Q2 = new Vektor2D(M.x + rX * Math.cos(von), M.y - rY * Math.sin(von)); 
      P1.y = Geopro.hoehe - P1.y;
      Q1.y = Geopro.hoehe - Q1.y;
      P2.y = Geopro.hoehe - P2.y;
      Q2.y = Geopro.hoehe - Q2.y;
      s = s + epsPfeilspitze(P1, Q1, D, S);
      s = s + epsPfeilspitze(P2, Q2, D, S);
    }
    return s;
  }

  String epsEndstrecke(Vektor2D M, Vektor2D P, int D) {
    String s = "";
    double u = Gerade.pfeilV * (7 + D);
    double U, Ux, Uy;
    Vektor2D A, B; 

    Ux = P.x - M.x;
    Uy = P.y - M.y;
    U = Math.sqrt(Ux * Ux + Uy * Uy);
    // This gives a short stroke along the radius through the endpoint, of length 2*pfeilV*(7+D),
    // which is 5 for D = 3.
    Ux = u * Ux / U;
    Uy = u * Uy / U;
    A = new Vektor2D(P.x + Ux, P.y + Uy); 
    B = new Vektor2D(P.x - Ux, P.y - Uy);
    s = s + Skalar.runde(A.x, Eps.stellen) + " " + Skalar.runde(A.y, Eps.stellen) + " " + Skalar.runde(B.x, Eps.stellen) + " " + Skalar.runde(B.y, Eps.stellen) + " LINIE ";
    return s;
  }

  String epsBogenende(int D) {
    String s = "";
    Vektor2D P, Q, M;
    double rX, rY;

    M = Bildtafel.rRiss(0, tripel);
    rX = Bildtafel.xFaktor * radius;
    rY = Bildtafel.yFaktor * radius;
    P = new Vektor2D(M.x + rX * Math.cos(von), M.y - rY * Math.sin(von)); 
    Q = new Vektor2D(M.x + rX * Math.cos(von + wink), M.y - rY * Math.sin(von + wink)); 
    P.y = Geopro.hoehe - P.y;
    Q.y = Geopro.hoehe - Q.y;
    // M must be flipped into the same EPS coordinates as P and Q, because epsEndstrecke takes its
    // direction from M to P; an unflipped M would tilt the end strokes.
    M.y = Geopro.hoehe - M.y;
    s = s + epsEndstrecke(M, P, D);
    s = s + epsEndstrecke(M, Q, D);
    return s;
  }

  String epsEndecke(Vektor2D M, Vektor2D P, Vektor2D Q, int D) {
    String s = "";
    double u = 7 + D;
		double v = Gerade.pfeilV * u;
    double U, Ux, Uy, Vx, Vy;
    Vektor2D A1, B1, A2, B2; 

    Ux = P.x - M.x;
    Uy = P.y - M.y;
    U = Math.sqrt(Ux * Ux + Uy * Uy);
    Ux = v * Ux / U;
    Uy = v * Uy / U;
    Vx = -Uy;
    Vy = Ux;
    // For either sign of wink, this flip makes the strokes at P lean backward past the arc start
    // and those at Q forward past the arc end.
    if (wink < 0) {
      Vx = -Vx;
      Vy = -Vy;
    }
    A1 = new Vektor2D(P.x + Ux - Vx, P.y + Uy - Vy); 
    B1 = new Vektor2D(P.x - Ux - Vx, P.y - Uy - Vy);
    s = s + Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(A1.x, Eps.stellen) + " " + Skalar.runde(A1.y, Eps.stellen) + " LINIE ";
    s = s + Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(B1.x, Eps.stellen) + " " + Skalar.runde(B1.y, Eps.stellen) + " LINIE ";
    Ux = Q.x - M.x;
    Uy = Q.y - M.y;
    U = Math.sqrt(Ux * Ux + Uy * Uy);
    Ux = v * Ux / U;
    Uy = v * Uy / U;
    Vx = -Uy;
    Vy = Ux;
    if (wink < 0) {
      Vx = -Vx;
      Vy = -Vy;
    }
    A2 = new Vektor2D(Q.x + Ux + Vx, Q.y + Uy + Vy); 
    B2 = new Vektor2D(Q.x - Ux + Vx, Q.y - Uy + Vy);
    s = s + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " " + Skalar.runde(A2.x, Eps.stellen) + " " + Skalar.runde(A2.y, Eps.stellen) + " LINIE ";
    s = s + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " " + Skalar.runde(B2.x, Eps.stellen) + " " + Skalar.runde(B2.y, Eps.stellen) + " LINIE ";
    return s;
  }

  String epsBogenecke(int D) {
    String s = "";
    Vektor2D P, Q, M;
    double rX, rY;

    M = Bildtafel.rRiss(0, tripel);
    rX = Bildtafel.xFaktor * radius;
    rY = Bildtafel.yFaktor * radius;
    P = new Vektor2D(M.x + rX * Math.cos(von), M.y - rY * Math.sin(von)); 
    Q = new Vektor2D(M.x + rX * Math.cos(von + wink), M.y - rY * Math.sin(von + wink)); 
    P.y = Geopro.hoehe - P.y;
    Q.y = Geopro.hoehe - Q.y;
    M.y = Geopro.hoehe - M.y;
    s = s + epsEndecke(M, P, Q, D);
    return s;
  }

}
