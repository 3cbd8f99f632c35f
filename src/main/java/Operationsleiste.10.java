import java.awt.event.MouseEvent;

/**
 * Mouse handler for the operation toolbar. Icons sit in two columns, and the rows shown depend on
 * Geopro.objektArt and Geopro.dimension. A hit on an icon calls operation with a numeric code;
 * ctrl is passed through.
 */
class Operationsleiste extends Objektleiste
{
  /**
   * Edge length of a square icon in pixels; every hit test spans s pixels from a row or column
   * origin.
   */
  int s = 28;
  int a = 5;
  int L = 5;
  /**
   * The right column starts after the left icon plus gap a: 5 + 28 + 5 = 38.
   */
  int R = L + s + a;
  /**
   * Row tops are chained: each one is the previous top plus s plus a gap. Java rejects a forward
   * reference in a field initializer, so these lines must stay in this order.
   */
  int O1 = 7;
  int O2 = O1 + s + b;
  int O3 = O2 + s + aa;
  int O4 = O3 + s + aa;
  int O5 = O4 + s + aa;
  int O6 = O5 + s + aa;
  int O7 = O6 + s + aa;
  int O8 = O7 + s + aa;
  int O9 = O8 + s + aa;
  int O10 = O9 + s + aa;
  int O11 = O10 + s + aa;
  int O12 = O11 + s + aa;
  int O13 = O12 + s + aa;
  int O14 = O13 + s + aa;
  int O15 = O14 + s + aa;
  /**
   * O20 is built on O16, not on O15.
   */
  int O20 = O16 + s + aa;
  int O21 = O20 + s + aa;
  /**
   * Extra vertical shifts for the rows that sit lower in categories 2, 4 and 7. For example, case
   * 2 treats row O8 as spanning O8+10 to O8+38.
   */
  int k = 10;
  int kk = 20;

@Override
public void mousePressed(MouseEvent e)
{ int X = e.getX(), Y = e.getY();
  // Hit tests below use strict comparisons, so a click exactly on an icon edge is ignored. The
  // left icon accepts 5 < X < 33 and the right one 38 < X < 66. These ranges are disjoint, so at
  // most one column fires per row.
  boolean shift = e.isShiftDown();
  // a press with only the right mouse button held counts as Ctrl
  boolean ctrl = e.isControlDown() || e.getModifiersEx() == 4096;
  // In demo mode a press triggers nothing but the final repaint.
  if(! Geopro.demo)
  { if(Geopro.paletteAktiv) aktion(X, Y, true, shift, ctrl);
    else
    { switch(Geopro.objektArt)
    { case 0:
        if(Y > O2 && Y < O2+s)
        { Geopro.anima = 0;
          // The anima reset above applies to the whole O2 row, even if the click lands between or
          // beside the icons.
          if(X > L && X < L+s)
          { Geopro.status = 0;
            // Resetting the view differs by dimension. Only 3D also puts the light vector back to
            // its default.
            if(Geopro.dimension == 2) { Geopro.plantafel.standard(); Geopro.plantafel.aktuell(); }
            else { Geopro.bildtafel.standard(); Geopro.bildtafel.aktuell(); Geopro.lampe = new Vektor3D(8.0,14.0,15.0); }
            ikonText(11,true);
          }
          else if(X > R && X < R+s)
          { Geopro.status = 1; ikonText(12,true); }
          // Redraw and refresh run for any press in the O2 row, whether or not an icon was hit.
          Geopro.neuZeichnen(); GeoFenster.faktorwahl(); GeoFenster.neuCheck();
        }
        else if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s)
          { Geopro.status = 2; ikonText(13,true); Geopro.unsauber(); }
          else if(Geopro.dimension == 3 && X > R && X < R+s)
          { Geopro.status = 3; ikonText(14,true); Geopro.unsauber(); }
        }
        else if(Y > O4 && Y < O4+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) { Geopro.rollenH =! Geopro.rollenH; rollbalkenHorizontal(); }
            else if(X > R && X < R+s) { Geopro.rollenV =! Geopro.rollenV; rollbalkenVertikal(); }
          }
          else
          { if(X > L && X < L+s)
            { Geopro.riss = 1; ikonText(17,true); neuerRiss(); }
            else if(X > R && X < R+s)
            { Geopro.riss = 4; ikonText(18,true); neuerRiss(); }
          }
        }
        else if(Geopro.dimension == 3 && Y > O5 && Y < O5+s)
        { if(X > L && X < L+s)
          { Geopro.rollenH =! Geopro.rollenH; rollbalkenHorizontal(); ikonText(19,true); }
          else if(X > R && X < R+s)
          { Geopro.rollenV =! Geopro.rollenV; rollbalkenVertikal(); ikonText(20,true); }
        }
        else if(Geopro.dimension == 3 && Y > O6 && Y < O6+s)
        { if(X > L && X < L+s)
          { if(Geopro.anima == 1) Geopro.anima = 0; else Geopro.anima = 1; ikonText(21,true); neueBewegung(); }
          else if(X > R && X < R+s)
          { if(Geopro.anima == 2) Geopro.anima = 0; else Geopro.anima = 2; ikonText(22,true); neueBewegung(); }
        }
        // Category 0 has no fallback; presses outside its icons only clear the error flag and
        // repaint.
        break;
      // Category 1 has no fallback either. The O1 and O2 tests are separate ifs, and the O3 chain
      // is tested after them.
      case 1:
        if(Y > O1 && Y < O1+s)
        { if(X > L && X < L+s) operation(ctrl, 198);
          else if(X > R && X < R+s) operation(ctrl, 199);
        }
        if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 100);
          else if(X > R && X < R+s) operation(ctrl, 101);
        }
        // From here the codes differ by dimension, because 3D shows other icons in the same rows.
        if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s) operation(ctrl, 129);
          else if(X > R && X < R+s) operation(ctrl, 104);
        }
        else if(Y > O4 && Y < O4+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 111);
            else if(X > R && X < R+s) operation(ctrl, 112);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 103);
            else if(X > R && X < R+s) operation(ctrl, 106);
          }
        }
        else if(Y > O5 && Y < O5+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 113);
            else if(X > R && X < R+s) operation(ctrl, 114);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 108);
            else if(X > R && X < R+s) operation(ctrl, 109);
          }
        }
        else if(Y > O6 && Y < O6+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 115);
            else if(X > R && X < R+s) operation(ctrl, 116);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 111);
            else if(X > R && X < R+s) operation(ctrl, 112);
          }
        }
        else if(Y > O7 && Y < O7+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 117);
            else if(X > R && X < R+s) operation(ctrl, 118);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 113);
            else if(X > R && X < R+s) operation(ctrl, 114);
          }
        }
        else if(Y > O8 && Y < O8+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 121);
            else if(X > R && X < R+s) operation(ctrl, 122);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 115);
            else if(X > R && X < R+s) operation(ctrl, 116);
          }
        }        
        else if(Y > O9 && Y < O9+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 123);
            else if(X > R && X < R+s) operation(ctrl, 124);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 117);
            else if(X > R && X < R+s) operation(ctrl, 118);
          }
        }
        else if(Y > O10 && Y < O10+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 125);
            else if(X > R && X < R+s) operation(ctrl, 126);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 121);
            else if(X > R && X < R+s) operation(ctrl, 122);
          }
        }
        else if(Y > O11 && Y < O11+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 140);
            else if(X > R && X < R+s) operation(ctrl, 120);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 125);
            else if(X > R && X < R+s) operation(ctrl, 126);
          }
        }
        else if(Y > O12 && Y < O12+s+a)
        { if(Geopro.dimension == 3)
          { if(X > L && X < L+s) operation(ctrl, 123);
            else if(X > R && X < R+s) operation(ctrl, 124);            
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 197);
            // A plain if is enough here because the L and R ranges cannot both match.
            if(X > R && X < R+s) operation(ctrl, 139);
          }
        }
        else if(Y > O13 && Y < O13+s)
        { if(Geopro.dimension == 3)
          { if(X > L && X < L+s) operation(ctrl, 131);
            else if(X > R && X < R+s) operation(ctrl, 137);
          }
        }
        else if(Y > O14 && Y < O14+s)
        { if(Geopro.dimension == 3)
          { if(X > L && X < L+s) operation(ctrl, 120);
            else if(X > R && X < R+s) operation(ctrl, 130);
          }
        }
        else if(Y > O15 && Y < O15+s)
        { if(Geopro.dimension == 3)
          { if(X > L && X < L+s) operation(ctrl, 139);
            else if(X > R && X < R+s) operation(ctrl, 139);
          }
        }
        else if(Y > O20 && Y < O20+s)
        { if(X > L && X < L+s) operation(ctrl, 150);
          else if(X > R && X < R+s) operation(ctrl, 151);
        }
        break;
      // In category 2 a press that matches no row falls through to the final else. The row O3 else
      // also takes any X that is not the left icon, including the right icon in 3D.
      case 2:
        // Row O1 exists only in 2D; in 3D this Y range falls through to the later tests.
        if(Geopro.dimension == 2 && (Y > O1 && Y < O1+s))
        { if(X > L && X < L+s) operation(ctrl, 218);
          else if(X > R && X < R+s) operation(ctrl, 238);
        }
        else if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 200);
          else if(X > R && X < R+s) operation(ctrl, 202);
        }
        else if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s) operation(ctrl, 201);
          else if(Geopro.dimension == 2 && X > R && X < R+s) operation(ctrl, 203);
          else operation(ctrl, 209);
        }
        else if(Y > O4 && Y < O4+s)
        { if(X > L && X < L+s) operation(ctrl, 204);
          else if(X > R && X < R+s) operation(ctrl, 205);
        }
        else if(Y > O5 && Y < O5+s)
        { if(X > L && X < L+s) operation(ctrl, 206);
          else if(X > R && X < R+s) operation(ctrl, 207);
        }
        else if(Y > O6 && Y < O6+s)
        { if(Geopro.dimension == 3)
          { if(X > L && X < L+s) operation(ctrl, 210);
            else if(X > R && X < R+s) operation(ctrl, 211);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 214);
            else if(X > R && X < R+s) operation(ctrl, 215);
          }
        }
        else if(Y > O7 && Y < O7+s)
        { if(X > L && X < L+s) operation(ctrl, 212);
          // The right icon of row O7 gives 213 in 3D and 217 in 2D. The left icon gives 212 in
          // both.
          if(Geopro.dimension == 3)
          { if(X > R && X < R+s) operation(ctrl, 213);
          }
          else { if(X > R && X < R+s) operation(ctrl, 217); }
        }
        else if(Y > O8+k && Y < O8+s+k)
        { if(X > L && X < L+s) operation(ctrl, 220);
          else if(X > R && X < R+s) operation(ctrl, 221);
        }
        else if(Y > O9+k && Y < O9+s+k)
        { if(X > L && X < L+s) operation(ctrl, 222);
          else if(Geopro.dimension == 2 && X > R && X < R+s) operation(ctrl, 223);
          else operation(ctrl, 224);
        }
        else if(Y > O10+k && Y < O10+s+k)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 225);
            else if(X > R && X < R+s) operation(ctrl, 224);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 225);
            else if(X > R && X < R+s) operation(ctrl, 226);
          }
        }
        else if(Geopro.dimension == 3 && (Y > O11+k && Y < O11+s+k))
        { if(X > L && X < L+s) operation(ctrl, 227);
          else if(X > R && X < R+s) operation(ctrl, 228);
        }
        else if(Geopro.dimension == 2 && (Y > O11+kk && Y < O11+s+kk))
        { if(X > L && X < L+s) operation(ctrl, 231);
          else if(X > R && X < R+s) operation(ctrl, 230);
        }
        else if(Y > O12+kk && Y < O12+s+kk)
       { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 234);
            else if(X > R && X < R+s) operation(ctrl, 233);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 231);
            else if(X > R && X < R+s) operation(ctrl, 230);
          }
        }
        else if(Y > O13+kk && Y < O13+s+kk)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 232);
            else if(X > R && X < R+s) operation(ctrl, 239);
          }
          else if(X > R && X < R+s) ikonText(239, false);
        }
        else if(Y > O20 && Y < O20+s)
        { if(X > L && X < L+s) operation(ctrl, 240);
          else if(X > R && X < R+s) operation(ctrl, 241);
        }
        else if(Y > O21 && Y < O21+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 242);
          }
        }
        // a click beside the icons repeats the current mode
        else operation(ctrl, Geopro.geradenModus);
        // Rows O20 and O21 carry no k or kk shift, unlike the rows just above them.
        break;
      // Category 3 rows O3 and O4 swap codes between 2D and 3D. Misses repeat Geopro.vieleckModus.
      case 3:
        if(Geopro.dimension == 2 && (Y > O1 && Y < O1+s))
        { if(X > L && X < L+s) operation(ctrl, 305);
          else if(X > R && X < R+s) operation(ctrl, 308);
        }
        else if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 300);
          else if(X > R && X < R+s) operation(ctrl, 301);
        }
        else if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s)
          { if(Geopro.dimension == 2) operation(ctrl, 306);
            else operation(ctrl, 302);
          }
          else if(X > R && X < R+s)
          { if(Geopro.dimension == 2) operation(ctrl, 303);
            else operation(ctrl, 307);
          }
        }
        else if(Y > O4 && Y < O4+s)
        { if(X > L && X < L+s)
          { if(Geopro.dimension == 2) operation(ctrl, 302);
            else operation(ctrl, 304);
          }
          else if(X > R && X < R+s)
          { if(Geopro.dimension == 2) operation(ctrl, 307);
            else operation(ctrl, 303);
          }
        }
        else if(Y > O5 && Y < O5+s)
        { if(X > L && X < L+s) operation(ctrl, 310);
          else if(X > R && X < R+s) operation(ctrl, 309);
        }
        else operation(ctrl, Geopro.vieleckModus);
        // Rows are tested top to bottom; the first matching Y range wins.
        break;
      // Rows O8 to O10 are shifted down by k. Presses outside every row repeat Geopro.ebenenModus.
      case 4:
        if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 400);
          else if(X > R && X < R+s) operation(ctrl, 401);
        }
        else if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s) operation(ctrl, 402);
          else if(X > R && X < R+s) operation(ctrl, 403);
        }
        else if(Y > O4 && Y < O4+s)
        { if(X > L && X < L+s) operation(ctrl, 404);
          else if(X > R && X < R+s) operation(ctrl, 405);
        }
        else if(Y > O5 && Y < O5+s)
        { if(X > L && X < L+s) operation(ctrl, 406);
          else if(X > R && X < R+s) operation(ctrl, 407);
        }
        else if(Y > O6 && Y < O6+s)
        { if(X > L && X < L+s) operation(ctrl, 411);
          else if(X > R && X < R+s) operation(ctrl, 412);
        }
        else if(Y > O7 && Y < O7+s)
        { if(X > L && X < L+s) operation(ctrl, 413);
          else if(X > R && X < R+s) operation(ctrl, 409);
        }
        else if(Y > O8 +k && Y < O8+s+k)
        { if(X > L && X < L+s) operation(ctrl, 420);
          else if(X > R && X < R+s) operation(ctrl, 421);
        }
        else if(Y > O9 +k && Y < O9+s+k)
        { if(X > L && X < L+s) operation(ctrl, 422);
          else if(X > R && X < R+s) operation(ctrl, 423);
        }
        else if(Y > O10 +k && Y < O10+s+k)
        { if(X > L && X < L+s) operation(ctrl, 424);
          else if(X > R && X < R+s) operation(ctrl, 439);
        }
        else operation(ctrl, Geopro.ebenenModus);
        break;
      // Category 5 is the same in both dimensions. A miss repeats Geopro.koerperModus.
      case 5:
        if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 500);
          else if(X > R && X < R+s) operation(ctrl, 501);
        }
        else if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s) operation(ctrl, 502);
          else if(X > R && X < R+s) operation(ctrl, 504);
        }
        else if(Y > O4 && Y < O4+s)
        { if(X > L && X < L+s) operation(ctrl, 503);
          else if(X > R && X < R+s) operation(ctrl, 505);
        }
        else if(Y > O5 && Y < O5+s)
        { if(X > L && X < L+s) operation(ctrl, 506);
          else if(X > R && X < R+s) operation(ctrl, 507);
        }
        else if(Y > O6 && Y < O6+s)
        { if(X > L && X < L+s) operation(ctrl, 508);
          else if(X > R && X < R+s) operation(ctrl, 509);
        }
        else if(Y > O7 && Y < O7+s)
        { if(X > L && X < L+s) operation(ctrl, 510);
          else if(X > R && X < R+s) operation(ctrl, 511);
        }
        else if(Y > O8 && Y < O8+s)
        { if(X > L && X < L+s) operation(ctrl, 512);
          else if(X > R && X < R+s) operation(ctrl, 519);
        }
        else operation(ctrl, Geopro.koerperModus);
         break;
      // Category 6 has no fallback, so a miss does nothing.
      case 6:
        // Row O2 is tested on its own before the dimension split. Its Y range does not overlap the
        // later rows, so it cannot double-fire.
        if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 600);
          else if(X > R && X < R+s) operation(ctrl, 601);
        }
        // 3D inserts an extra row O3 (602/603), so the 2D rows reappear one row lower. For
        // example, 604/615 sit at O3 in 2D and at O4 in 3D.
        if(Geopro.dimension == 2)
        { if(Y > O3 && Y < O3+s)
          { if(X > L && X < L+s) operation(ctrl, 604);
            else if(X > R && X < R+s) operation(ctrl, 615);
          }
          else if(Y > O4 && Y < O4+s)
          { if(X > L && X < L+s) operation(ctrl, 611);
            else if(X > R && X < R+s) operation(ctrl, 612);
          }
          else if(Y > O5 && Y < O5+s)
          { if(X > L && X < L+s) operation(ctrl, 605);
            else if(X > R && X < R+s) operation(ctrl, 608);
          }
          else if(Y > O6 && Y < O6+s)
          { if(X > L && X < L+s) operation(ctrl, 610);
            else if(X > R && X < R+s) operation(ctrl, 616);
          }
          else if(Y > O7 && Y < O7+s)
          { if(X > L && X < L+s) operation(ctrl, 614);
            else if(X > R && X < R+s) operation(ctrl, 606);
          }
          else if(Y > O8 && Y < O8+s)
          { if(X > L && X < L+s) operation(ctrl, 607);
            else if(X > R && X < R+s) operation(ctrl, 613);
          }
        }
        else
        { if(Y > O3 && Y < O3+s)
          { if(X > L && X < L+s) operation(ctrl, 602);
            else if(X > R && X < R+s) operation(ctrl, 603);
          }
          else if(Y > O4 && Y < O4+s)
          { if(X > L && X < L+s) operation(ctrl, 604);
            else if(X > R && X < R+s) operation(ctrl, 615);
          }
          else if(Y > O5 && Y < O5+s)
          { if(X > L && X < L+s) operation(ctrl, 611);
            else if(X > R && X < R+s) operation(ctrl, 612);
          }
          else if(Y > O6 && Y < O6+s)
          { if(X > L && X < L+s) operation(ctrl, 605);
            else if(X > R && X < R+s) operation(ctrl, 608);
          }
          else if(Y > O7 && Y < O7+s)
          { if(X > L && X < L+s) operation(ctrl, 617);
            else if(X > R && X < R+s) operation(ctrl, 609);
          }
          else if(Y > O8 && Y < O8+s)
          { if(X > L && X < L+s) operation(ctrl, 614);
            else if(X > R && X < R+s) operation(ctrl, 606);
          }
          else if(Y > O9 && Y < O9+s)
          { if(X > L && X < L+s) operation(ctrl, 607);
            else if(X > R && X < R+s) operation(ctrl, 613);
          }
        }
        break;
      // Category 7: rows O1 and the k-shifted O7 exist only in 2D. A miss repeats
      // Geopro.abbildModus.
      case 7:
        if(Geopro.dimension == 2 && (Y > O1 && Y < O1+s))
        { if(X > L && X < L+s) operation(ctrl, 719);
          else if(X > R && X < R+s) operation(ctrl, 718);
        }
        else if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 700);
          else if(X > R && X < R+s) operation(ctrl, 703);
        }
        else if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s) operation(ctrl, 702);
          else if(X > R && X < R+s) operation(ctrl, 701);
        }
        else if(Y > O4 && Y < O4+s)
        { if(X > L && X < L+s) operation(ctrl, 704);
          // The right O4 icon is tested even after a left hit; the disjoint X ranges keep it from
          // firing twice.
          if(X > R && X < R+s) operation(ctrl, 705);
        }
        else if(Y > O5 && Y < O5+s)
        { if(X > L && X < L+s)
          { if(Geopro.dimension == 2) operation(ctrl, 709);
            else operation(ctrl, 706);
          }
          else if(Geopro.dimension == 2 && X > R && X < R+s) operation(ctrl, 710);
        }
        else if(Y > O6 && Y < O6+s)
        { if(X > L && X < L+s) operation(ctrl, 707);
          else if(X > R && X < R+s) operation(ctrl, 708);
        }
        else if(Geopro.dimension == 2 && (Y > O7+k && Y < O7+s+k))
        { if(X > L && X < L+s) operation(ctrl, 720);
        }
        else operation(ctrl, Geopro.abbildModus);
        break;
      // Category 8: rows O3 and O5 exist only in 2D; in 3D those Y ranges fall to
      // Geopro.markenModus.
      case 8:
        if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 800);
          else if(X > R && X < R+s) operation(ctrl, 801);
        }
        else if(Geopro.dimension == 2 && (Y > O3 && Y < O3+s))
        { if(X > L && X < L+s) operation(ctrl, 802);
          else if(X > R && X < R+s) operation(ctrl, 803);
        }
        else if(Y > O4 && Y < O4+s)
        { if(X > L && X < L+s) operation(ctrl, 804);
          else if(X > R && X < R+s) operation(ctrl, 805);
        }
        else if(Geopro.dimension == 2 && (Y > O5 && Y < O5+s))
        { if(X > L && X < L+s) operation(ctrl, 807);
          else if(X > R && X < R+s) operation(ctrl, 808);
        }
        else if(Y > O6 && Y < O6+s)
        { if(X > L && X < L+s) operation(ctrl, 806);
        }
        else operation(ctrl, Geopro.markenModus);
        break;
      // Category 9: in 3D only the right icon of row O1 responds, giving 903 instead of 902. Row
      // O4 responds only in 2D.
      case 9:
        if(Y > O1 && Y < O1+s)
        { if(Geopro.dimension == 2 && X > L && X < L+s) operation(ctrl, 900);
          else if(X > R && X < R+s)
          { if(Geopro.dimension == 2) operation(ctrl, 902);
            else operation(ctrl, 903); }
         }
        else if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 904);
          else if(X > R && X < R+s) operation(ctrl, 906);
        }
        else if(Y > O3 && Y < O3+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 905);
            else if(X > R && X < R+s) operation(ctrl, 901);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 901);
            else if(X > R && X < R+s) operation(ctrl, 909);
          }
        }
        else if(Y > O4 && Y < O4+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 912);
            else if(X > R && X < R+s) operation(ctrl, 909);
          }
        }
        else
        { operation(ctrl, Geopro.ortslinienModus);
        }
        break;
      // Category 10 has two rows; any other press repeats Geopro.gebietModus.
      case 10:
        if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 1001);
          else if(X > R && X < R+s) operation(ctrl, 1002);
        }
        else if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s) operation(ctrl, 1003);
          else if(X > R && X < R+s) operation(ctrl, 1004);
        }
        else operation(ctrl, Geopro.gebietModus);
        break;
      // Category 11: row O3 exists only in 3D, and row O2 has only a left icon.
      case 11:
        if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 1101);
        }
        else if(Geopro.dimension == 3 && (Y > O3 && Y < O3+s))
        { if(X > L && X < L+s) operation(ctrl, 1103);
        }
        else operation(ctrl, Geopro.animationsModus);
        break;
    }
    }
    // The error flag is cleared after every non-demo press, including presses that hit no icon.
    Geopro.fehler = false;
    Geopro.infoLeiste.repaint();
  }
 // Repaint runs in every case, including demo mode.
 repaint();
}

}
