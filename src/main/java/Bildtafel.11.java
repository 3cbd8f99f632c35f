import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/**
 * A panel listening for mouse and mouse-motion events. The drag code below edits the origin points
 * in Geopro's tables in place.
 */
class Bildtafel extends JPanel implements MouseListener, MouseMotionListener {

  /**
   * These are static, so every instance shares one drag state. Xalt and Yalt hold the mouse
   * position of the previous event, and the factors convert pixels into model units.
   */
  static double Xneu = 0.0, Yneu = 0.0, Xalt = 0.0, Yalt = 0.0, xFaktor, yFaktor;

  /** Verschiebt, dreht (shift) oder streckt (alt) die Herkunftspunkte
    * eines Objekts nach einer Mausbewegung.
    */
  void neuesBasisObjekt (boolean shift, boolean alt,
                         int art, int nr, int X, int Y)
  {
   // X and Y are the new mouse position in pixels, and art and nr pick the object. The origin
   // points are changed directly in Geopro's tables, not on copies.
   int griffe = 0;
   // These are identity defaults: cW = 1 and sW = 0 make the rotation step neutral, and strecker 1
   // makes scaling neutral, until a modifier sets them.
   double cW = 1.0, sW = 0.0, w1 = 0.0, w2 = 0.0, strecker = 1.0;

   Xneu = X;
   Yneu = Y;
   double dX = Xneu - Xalt, dY = Yneu - Yalt;
   // The pivot for rotation and scaling. XX and YY are its position in the same pixel units as the
   // mouse coordinates, because they are subtracted from Xalt, Yalt, Xneu and Yneu.
   Vektor3D p = Punkt.drehPunkt;
   double XX = 0.0, YY = 0.0;
   XX = rBildPunkt(p).x;
   YY = rBildPunkt(p).y;
   if ((art == 3) &&
       ((Geopro.vieleck[nr].typ == 305) || (Geopro.vieleck[nr].typ == 308)))
   {
     p = Geopro.vieleck[nr].punkte[0];
   }

   // shift takes priority over alt. When both are held, only the angle is computed and strecker
   // keeps its default.
   if (shift) {
     // Angles of the old and new mouse positions around the pivot, in model units. Dividing by the
     // factors keeps the angle true when xFaktor and yFaktor differ. The y difference is taken
     // pivot minus mouse because screen y grows downward. Example with both factors 1, pivot at
     // (100,100), old mouse (150,100) and new mouse (100,50): w1 = 0 and w2 = π/2, so the drag
     // turns the points by 90° counter-clockwise.
     w1 = Math.atan2((YY - Yalt) / yFaktor, (Xalt - XX) / xFaktor);
     w2 = Math.atan2((YY - Yneu) / yFaktor, (Xneu - XX) / xFaktor);
     cW = Math.cos(w2 - w1);
     sW = Math.sin(w2 - w1);
   }
   else if (alt) {
     // The scale factor is the ratio of the pivot distances, measured in screen pixels. For
     // example, an old distance of 50 and a new one of 100 give strecker 2. A previous position
     // exactly on the pivot would divide by zero, so the factor stays 1 there. A new position on
     // the pivot gives 0 and pulls the points onto p.
     double sNeu = (Xneu - XX)*(Xneu - XX) + (Yneu - YY)*(Yneu - YY);
     double sAlt = (Xalt - XX)*(Xalt - XX) + (Yalt - YY)*(Yalt - YY);
     if (sAlt > 0) strecker = Math.sqrt(sNeu / sAlt);
     else strecker = 1.0;
   }

   // art selects the object table: 1 punkt, 2 gerade, 3 vieleck, 9 ortslinie. Any other value
   // moves nothing, but Xalt and Yalt are still advanced at the end.
   switch (art) {
     // griff gives how many of her1 to her5 are in use. Values outside 1 to 5 leave the point's
     // origins untouched.
     case 1: griffe = Geopro.punkt[nr].griff;
             switch (griffe) {
             case 1: if (!shift && !alt) {
                        // A plain drag converts the pixel move into model units. x is added and y
                        // subtracted because screen y points down. Example: xFaktor 20 and dX 40
                        // move the point by 2. A point named by two her fields is moved twice, and
                        // the same pattern repeats in every branch below.
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y -= dY / yFaktor;
                     }
                     else {
                        // This is the offset of the origin point from the pivot p. It is rotated
                        // by w2 - w1, and only x and y of tripel change. Each point reads its own
                        // current coordinates, so a point listed under two her fields is turned
                        // twice.
                        double dx1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        // With alt, the rotated offset is discarded and the original offset is
                        // stretched by strecker instead. Every branch below repeats this pattern.
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y = p.y + dyy1;
                     }
                     break;
             case 2: if (!shift && !alt) {
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y -= dY / yFaktor;
                     }
                     else {
                        double dx1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y = p.y + dyy1;
                        double dx2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.x - p.x;
                        double dy2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.y - p.y;
                        double dxx2 = cW * dx2 - sW * dy2;
                        double dyy2 = sW * dx2 + cW * dy2;
                        if (alt) {dxx2 = dx2*strecker; dyy2 = dy2*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x = p.x + dxx2;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y = p.y + dyy2;
                     }
                     break;
             case 3: if (!shift && !alt) {
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.y -= dY / yFaktor;
                     }
                     else {
                        double dx1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y = p.y + dyy1;
                        double dx2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.x - p.x;
                        double dy2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.y - p.y;
                        double dxx2 = cW * dx2 - sW * dy2;
                        double dyy2 = sW * dx2 + cW * dy2;
                        if (alt) {dxx2 = dx2*strecker; dyy2 = dy2*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x = p.x + dxx2;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y = p.y + dyy2;
                        double dx3 = Geopro.punkt[Geopro.punkt[nr].her3].tripel.x - p.x;
                        double dy3 = Geopro.punkt[Geopro.punkt[nr].her3].tripel.y - p.y;
                        double dxx3 = cW * dx3 - sW * dy3;
                        double dyy3 = sW * dx3 + cW * dy3;
                        if (alt) {dxx3 = dx3*strecker; dyy3 = dy3*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.x = p.x + dxx3;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.y = p.y + dyy3;
                     }
                     break;
             case 4: if (!shift && !alt) {
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.y -= dY / yFaktor;
                     }
                     else {
                        double dx1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y = p.y + dyy1;
                        double dx2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.x - p.x;
                        double dy2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.y - p.y;
                        double dxx2 = cW * dx2 - sW * dy2;
                        double dyy2 = sW * dx2 + cW * dy2;
                        if (alt) {dxx2 = dx2*strecker; dyy2 = dy2*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x = p.x + dxx2;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y = p.y + dyy2;
                        double dx3 = Geopro.punkt[Geopro.punkt[nr].her3].tripel.x - p.x;
                        double dy3 = Geopro.punkt[Geopro.punkt[nr].her3].tripel.y - p.y;
                        double dxx3 = cW * dx3 - sW * dy3;
                        double dyy3 = sW * dx3 + cW * dy3;
                        if (alt) {dxx3 = dx3*strecker; dyy3 = dy3*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.x = p.x + dxx3;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.y = p.y + dyy3;
                        double dx4 = Geopro.punkt[Geopro.punkt[nr].her4].tripel.x - p.x;
                        double dy4 = Geopro.punkt[Geopro.punkt[nr].her4].tripel.y - p.y;
                        double dxx4 = cW * dx4 - sW * dy4;
                        double dyy4 = sW * dx4 + cW * dy4;
                        if (alt) {dxx4 = dx4*strecker; dyy4 = dy4*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.x = p.x + dxx4;
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.y = p.y + dyy4;
                     }
                     break;
             case 5: if (!shift && !alt) {
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her5].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her5].tripel.y -= dY / yFaktor;
                     }
                     else {
                        double dx1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y = p.y + dyy1;
                        double dx2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.x - p.x;
                        double dy2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.y - p.y;
                        double dxx2 = cW * dx2 - sW * dy2;
                        double dyy2 = sW * dx2 + cW * dy2;
                        if (alt) {dxx2 = dx2*strecker; dyy2 = dy2*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x = p.x + dxx2;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y = p.y + dyy2;
                        double dx3 = Geopro.punkt[Geopro.punkt[nr].her3].tripel.x - p.x;
                        double dy3 = Geopro.punkt[Geopro.punkt[nr].her3].tripel.y - p.y;
                        double dxx3 = cW * dx3 - sW * dy3;
                        double dyy3 = sW * dx3 + cW * dy3;
                        if (alt) {dxx3 = dx3*strecker; dyy3 = dy3*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.x = p.x + dxx3;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.y = p.y + dyy3;
                        double dx4 = Geopro.punkt[Geopro.punkt[nr].her4].tripel.x - p.x;
                        double dy4 = Geopro.punkt[Geopro.punkt[nr].her4].tripel.y - p.y;
                        double dxx4 = cW * dx4 - sW * dy4;
                        double dyy4 = sW * dx4 + cW * dy4;
                        if (alt) {dxx4 = dx4*strecker; dyy4 = dy4*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.x = p.x + dxx4;
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.y = p.y + dyy4;
                        double dx5 = Geopro.punkt[Geopro.punkt[nr].her5].tripel.x - p.x;
                        double dy5 = Geopro.punkt[Geopro.punkt[nr].her5].tripel.y - p.y;
                        double dxx5 = cW * dx5 - sW * dy5;
                        double dyy5 = sW * dx5 + cW * dy5;
                        if (alt) {dxx5 = dx5*strecker; dyy5 = dy5*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her5].tripel.x = p.x + dxx5;
                        Geopro.punkt[Geopro.punkt[nr].her5].tripel.y = p.y + dyy5;
                     }
                     break;
            }
     break;
     // For a gerade only griff 1 to 3 are handled, and other values move nothing.
     case 2: griffe = Geopro.gerade[nr].griff;
             switch (griffe) {
             case 1: if (!shift && !alt) {
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.y -= dY / yFaktor;
                     }
                     else {
                        double dx1 = Geopro.punkt[Geopro.gerade[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.gerade[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.y = p.y + dyy1;
                     }
                     break;
             case 2: if (!shift && !alt) {
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.y -= dY / yFaktor;
                     }
                     else {
                        double dx1 = Geopro.punkt[Geopro.gerade[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.gerade[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.y = p.y + dyy1;
                        double dx2 = Geopro.punkt[Geopro.gerade[nr].her2].tripel.x - p.x;
                        double dy2 = Geopro.punkt[Geopro.gerade[nr].her2].tripel.y - p.y;
                        double dxx2 = cW * dx2 - sW * dy2;
                        double dyy2 = sW * dx2 + cW * dy2;
                        if (alt) {dxx2 = dx2*strecker; dyy2 = dy2*strecker;}
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.x = p.x + dxx2;
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.y = p.y + dyy2;
                     }
                     break;
             case 3: if (!shift && !alt) {
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her3].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her3].tripel.y -= dY / yFaktor;
                     }
                     else {
                        double dx1 = Geopro.punkt[Geopro.gerade[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.gerade[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.y = p.y + dyy1;
                        double dx2 = Geopro.punkt[Geopro.gerade[nr].her2].tripel.x - p.x;
                        double dy2 = Geopro.punkt[Geopro.gerade[nr].her2].tripel.y - p.y;
                        double dxx2 = cW * dx2 - sW * dy2;
                        double dyy2 = sW * dx2 + cW * dy2;
                        if (alt) {dxx2 = dx2*strecker; dyy2 = dy2*strecker;}
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.x = p.x + dxx2;
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.y = p.y + dyy2;
                        double dx3 = Geopro.punkt[Geopro.gerade[nr].her3].tripel.x - p.x;
                        double dy3 = Geopro.punkt[Geopro.gerade[nr].her3].tripel.y - p.y;
                        double dxx3 = cW * dx3 - sW * dy3;
                        double dyy3 = sW * dx3 + cW * dy3;
                        if (alt) {dxx3 = dx3*strecker; dyy3 = dy3*strecker;}
                        Geopro.punkt[Geopro.gerade[nr].her3].tripel.x = p.x + dxx3;
                        Geopro.punkt[Geopro.gerade[nr].her3].tripel.y = p.y + dyy3;
                     }
                     break;
            }
     break;
     case 3: if ((Geopro.vieleck[nr].typ == 305) || (Geopro.vieleck[nr].typ == 308)) {
               // w2 is the absolute direction of the pointer seen from the pivot, not the change
               // w2 - w1. So phi is set to where the mouse points rather than being turned by the
               // drag. 57.29577951308232 is 180/π. With alt alone, these two types take the else
               // branch and are moved, not scaled.
               if (shift) {
                 // Drehwinkel in Grad
                 Geopro.vieleck[nr].phi = "" + Skalar.runde(57.29577951308232 * w2);
               }
               else {
                 Geopro.punkt[Geopro.vieleck[nr].herliste[0]].tripel.x += dX / xFaktor;
                 Geopro.punkt[Geopro.vieleck[nr].herliste[0]].tripel.y -= dY / yFaktor;
               }
             }
             else {
               griffe = Geopro.vieleck[nr].griff;
               // Only the first griff entries of herliste are moved, so herliste must hold at
               // least griff point indices. A griff of 0 or less moves nothing.
               for (int i = 0; i < griffe; i++) {
                 if (!shift && !alt) {
                   Geopro.punkt[Geopro.vieleck[nr].herliste[i]].tripel.x += dX / xFaktor;
                   Geopro.punkt[Geopro.vieleck[nr].herliste[i]].tripel.y -= dY / yFaktor;
                 }
                 else {
                   double dx = Geopro.punkt[Geopro.vieleck[nr].herliste[i]].tripel.x - p.x;
                   double dy = Geopro.punkt[Geopro.vieleck[nr].herliste[i]].tripel.y - p.y;
                   double dxx = cW * dx - sW * dy;
                   double dyy = sW * dx + cW * dy;
                   if (alt) {dxx = dx*strecker; dyy = dy*strecker;}
                   Geopro.punkt[Geopro.vieleck[nr].herliste[i]].tripel.x = p.x + dxx;
                   Geopro.punkt[Geopro.vieleck[nr].herliste[i]].tripel.y = p.y + dyy;
                 }
               }
             }
    break;
    // Only ortslinie type 904 with exactly three handles reacts to a drag; every other ortslinie
    // stays put.
    case 9: if (Geopro.ortslinie[nr].typ == 904) {
              griffe = Geopro.ortslinie[nr].griff;
              if (griffe == 3) {
                 if (!shift && !alt) {
                   Geopro.punkt[Geopro.ortslinie[nr].her1].tripel.x += dX / xFaktor;
                   Geopro.punkt[Geopro.ortslinie[nr].her1].tripel.y -= dY / yFaktor;
                   Geopro.punkt[Geopro.ortslinie[nr].her2].tripel.x += dX / xFaktor;
                   Geopro.punkt[Geopro.ortslinie[nr].her2].tripel.y -= dY / yFaktor;
                   Geopro.punkt[Geopro.ortslinie[nr].her3].tripel.x += dX / xFaktor;
                   Geopro.punkt[Geopro.ortslinie[nr].her3].tripel.y -= dY / yFaktor;
                 }
                 else {
                   double dx1 = Geopro.punkt[Geopro.ortslinie[nr].her1].tripel.x - p.x;
                   double dy1 = Geopro.punkt[Geopro.ortslinie[nr].her1].tripel.y - p.y;
                   double dxx1 = cW * dx1 - sW * dy1;
                   double dyy1 = sW * dx1 + cW * dy1;
                   if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                   Geopro.punkt[Geopro.ortslinie[nr].her1].tripel.x = p.x + dxx1;
                   Geopro.punkt[Geopro.ortslinie[nr].her1].tripel.y = p.y + dyy1;
                   double dx2 = Geopro.punkt[Geopro.ortslinie[nr].her2].tripel.x - p.x;
                   double dy2 = Geopro.punkt[Geopro.ortslinie[nr].her2].tripel.y - p.y;
                   double dxx2 = cW * dx2 - sW * dy2;
                   double dyy2 = sW * dx2 + cW * dy2;
                   if (alt) {dxx2 = dx2*strecker; dyy2 = dy2*strecker;}
                   Geopro.punkt[Geopro.ortslinie[nr].her2].tripel.x = p.x + dxx2;
                   Geopro.punkt[Geopro.ortslinie[nr].her2].tripel.y = p.y + dyy2;
                   double dx3 = Geopro.punkt[Geopro.ortslinie[nr].her3].tripel.x - p.x;
                   double dy3 = Geopro.punkt[Geopro.ortslinie[nr].her3].tripel.y - p.y;
                   double dxx3 = cW * dx3 - sW * dy3;
                   double dyy3 = sW * dx3 + cW * dy3;
                   if (alt) {dxx3 = dx3*strecker; dyy3 = dy3*strecker;}
                   Geopro.punkt[Geopro.ortslinie[nr].her3].tripel.x = p.x + dxx3;
                   Geopro.punkt[Geopro.ortslinie[nr].her3].tripel.y = p.y + dyy3;
                 }
              }
            }
     break;
   }
   // This must stay after every use above. The next event measures its delta, angle and distance
   // from this position, so rotations and scalings build up step by step across a drag.
   Xalt = Xneu;
   Yalt = Yneu;
  }//neuesBasisObjekt



}
