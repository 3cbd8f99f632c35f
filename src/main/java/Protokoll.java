import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Holds only the hover row, a scratch name, a rounding setting and a layer flag; everything it
 * lists or edits lives in static arrays of Geopro.
 */
class Protokoll extends Objektleiste {
    private static final long serialVersionUID = 1L;
    /**
     * Index of the row under the mouse, or -1 for none; paintComponent shades this row, and any
     * method that scrolls or fails to catch an object resets it to -1.
     */
    int zeile = -1; // Zeigezeile
    /**
     * Recomputed on every paint as stand * h, e.g. 30 steps give 480 pixels.
     */
    int laenge = 0; // Listenlänge in Pixeln
    /**
     * Decimal places passed to Skalar.runde in the attribute branches; punktAnders6 reloads it
     * from Geopro.stellen, while the plane and label branches use whatever value it holds at that
     * moment, 2 until a point has been inspected.
     */
    int stellen = 2; // Dezimalstellen
    /**
     * Scratch text for the name field in the mode 6 branches; the placeholder "_" is turned into
     * an empty string before it is shown for editing.
     */
    String name = "";
    /**
     * When true, attribute mode 2 also copies the five Geopro.aktLayer flags into the edited
     * objects; when false, their layers stay as they are.
     */
    boolean layerAnders = false;
    /**
     * Row height in pixels; all row geometry is derived from it, e.g. row k = 2 spans y 32 to 47
     * with its text baseline at h * (k + 1) - 5 = 43, and a mouse y of 37 maps back to row 37 / 16
     * = 2.
     */
    static int h = 16; // Zeilenhöhe
    static String fehler = " (FEHLER !)";

    public Dimension getPreferredSize() {
        // The height grows with the step count so the enclosing scroll pane can reach every row:
        // 25 steps give 25 * 16 + 20 = 420 pixels, and the width is Geopro.textBreite plus 200.
        return new Dimension(Geopro.textBreite + 200, Geopro.konstruktion[Konstruktion.nummer].stand * h + 20);
    }

    void listeAnfang() // Protokoll von oben betrachten
    {
        // Acts only while Geopro.mitBericht is set. The pane is invalidated before and validated
        // after the viewport move so its layout matches the current preferred size. zeile is
        // cleared because after scrolling the row under the pointer is no longer known.
        if (Geopro.mitBericht) {
            Geopro.rollProtokoll.invalidate();
            Geopro.protokoll.repaint();
            Geopro.rollProtokoll.getViewport().setViewPosition(new Point(0, 0));
            Geopro.rollProtokoll.validate();
            zeile = -1;
        }
    }

    void listeAnpassen() // Exakt unter gen. Konstruktion
    {
        if (Geopro.mitBericht) {
            Geopro.rollProtokoll.invalidate();
            Geopro.protokoll.repaint();
            // T is the y of the first pixel below the last row, e.g. 12 steps give 12 * 16 = 192,
            // so the viewport is moved to the end of the list rather than to the top as in
            // listeAnfang.
            int T = h * Geopro.konstruktion[Konstruktion.nummer].stand;
            Geopro.rollProtokoll.getViewport().setViewPosition(new Point(0, T));
            Geopro.rollProtokoll.validate();
            zeile = -1;
        }
    }

    /**
     * Returns the whole protocol as one text, one line per step in construction order, either as
     * plain text or, when Geopro.mathetext is 1, as a TeX document opened by Tex.kopf() and closed
     * by \end{document}. With Geopro.kurztext each line holds only the analytic form of the
     * object. Otherwise a line holds the object's bericht description, a separator and the
     * analytic form.
     */
    static String textErzeugen() {
        String pfeil, pfeil0 = "  \u21D2  ", pfeil1 = "  ==>  ";
        // The escaped arrow character is used only when Geopro.osTyp is 0; any other value falls
        // back to the ASCII arrow "==>".
        pfeil = (Geopro.osTyp == 0) ? pfeil0 : pfeil1;
        String proText = "", proZeile = "";
        // In TeX mode the header replaces the empty start text and the separator becomes a TeX
        // macro, so every later line is appended after the header.
        if (Geopro.mathetext == 1) {
            proText = Tex.kopf();
            pfeil = " $\\R$ ";
        }
        Schritt sch = new Schritt();
        // In this branch proZeile is reset to "" for each step, so an art without a case here,
        // including 10, still yields an empty line with its line ending, keeping line count equal
        // to the step count.
        if (Geopro.kurztext) { // Kurztext => Analytisch
            for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].stand; ++i) {
                sch = Geopro.konstruktion[Konstruktion.nummer].schritt[i];
                // nr indexes the array that belongs to the step's art, e.g. art 2 with nummer 4 is
                // Geopro.gerade[4].
                int nr = sch.nummer;
                proZeile = "";
                switch (sch.art) {
                case 1:
                    proZeile = Geopro.punkt[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 2:
                    proZeile = Geopro.gerade[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 3:
                    proZeile = Geopro.vieleck[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 4:
                    proZeile = Geopro.ebene[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 5:
                    proZeile = Geopro.koerper[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 6:
                    proZeile = Geopro.mass[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 7:
                    proZeile = Geopro.abbild[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 8:
                    proZeile = Geopro.marke[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 9:
                    proZeile = Geopro.ortslinie[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                default:
                    break;
                }
                // TeX lines end with a double backslash (a TeX line break) plus Geopro.cr; plain
                // lines end with "\n\r".
                if (Geopro.mathetext == 1)
                    proText = proText + proZeile + "\\\\" + Geopro.cr;
                else
                    proText = proText + proZeile + "\n\r";
            }
        } else { // Objektnamen
            // This branch does not reset proZeile per step, so for an art outside 1 to 10 the
            // previous step's line is appended again.
            String name = "";
            for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].stand; ++i) {
                sch = Geopro.konstruktion[Konstruktion.nummer].schritt[i];
                int nr = sch.nummer;
                switch (sch.art) {
                case 1:
                    // Objects whose name is the placeholder "_" are shown with a class letter plus
                    // their index, e.g. an unnamed point 3 becomes "P.3".
                    name = Geopro.punkt[nr].name;
                    if (name.equals("_"))
                        name = "P." + nr;
                    proZeile = Geopro.punkt[nr].bericht(Geopro.punkt[nr].typ, name);
                    proZeile = proZeile + pfeil + Geopro.punkt[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 2:
                    name = Geopro.gerade[nr].name;
                    if (name.equals("_"))
                        name = "L." + nr;
                    proZeile = Geopro.gerade[nr].bericht(Geopro.gerade[nr].typ, name);
                    proZeile = proZeile + pfeil + Geopro.gerade[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 3:
                    name = Geopro.vieleck[nr].name;
                    if (name.equals("_"))
                        name = "V." + nr;
                    proZeile = Geopro.vieleck[nr].bericht(Geopro.vieleck[nr].typ, name);
                    proZeile = proZeile + pfeil + Geopro.vieleck[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 4:
                    name = Geopro.ebene[nr].name;
                    if (name.equals("_"))
                        name = "F." + nr;
                    proZeile = Geopro.ebene[nr].bericht(Geopro.ebene[nr].typ, name);
                    proZeile = proZeile + pfeil + Geopro.ebene[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 5:
                    name = Geopro.koerper[nr].name;
                    if (name.equals("_"))
                        name = "S." + nr;
                    proZeile = Geopro.koerper[nr].bericht(Geopro.koerper[nr].typ, name);
                    proZeile = proZeile + pfeil + Geopro.koerper[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 6:
                    name = Geopro.mass[nr].name;
                    if (name.equals("_"))
                        name = "M." + nr;
                    proZeile = Geopro.mass[nr].bericht(Geopro.mass[nr].typ, name);
                    proZeile = proZeile + pfeil + Geopro.mass[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 7:
                    name = Geopro.abbild[nr].name;
                    if (name.equals("_"))
                        name = "A." + nr;
                    proZeile = Geopro.abbild[nr].bericht(Geopro.abbild[nr].typ, name);
                    proZeile = proZeile + pfeil + Geopro.abbild[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 8:
                    // Labels carry their visible name in text, not name, both here and in
                    // paintComponent and fangen.
                    name = Geopro.marke[nr].text;
                    if (name.equals("_"))
                        name = "T." + nr;
                    proZeile = Geopro.marke[nr].bericht(Geopro.marke[nr].typ, name);
                    proZeile = proZeile + pfeil + Geopro.marke[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 9:
                    name = Geopro.ortslinie[nr].name;
                    if (name.equals("_"))
                        name = "K." + nr;
                    proZeile = Geopro.ortslinie[nr].bericht(Geopro.ortslinie[nr].typ, name);
                    proZeile = proZeile + pfeil + Geopro.ortslinie[nr].analytisch(Geopro.mathetext, Geopro.exakt, nr);
                    break;
                case 10:
                    name = Geopro.gebiet[nr].name;
                    if (name.equals("_"))
                        name = "G." + nr;
                    // Art 10 lines carry only the bericht description; no separator and no
                    // analytic form are appended.
                    proZeile = Geopro.gebiet[nr].bericht(Geopro.gebiet[nr].typ, name);
                    break;
                default:
                    break;
                }
                // Greek letters from the descriptions are rewritten as TeX math macros, but only
                // in TeX mode and only in this branch; short-text lines pass through unchanged.
                if (Geopro.mathetext == 1) {
                    proZeile = proZeile.replace("\u03B1", "$\\alpha$");
                    proZeile = proZeile.replace("\u03B2", "$\\beta$");
                    proZeile = proZeile.replace("\u03B3", "$\\gamma$");
                    proZeile = proZeile.replace("\u03B4", "$\\delta$");
                    proZeile = proZeile.replace("\u03B5", "$\\varepsilon$");
                    proZeile = proZeile.replace("\u03BC", "$\\mue$");
                    proZeile = proZeile.replace("\u03C3", "$\\varsigma$");

                    proText = proText + proZeile + "\\\\" + Geopro.cr;
                } else
                    proText = proText + proZeile + "\n\r";
            }
        }
        // Closing the document is the counterpart of the Tex.kopf() header added at the start, so
        // both are present exactly when mathetext is 1.
        if (Geopro.mathetext == 1)
            proText = proText + "\\end{document}" + Geopro.cr;
        return proText;
    }

    static void einsetzen() {
        // The font comes from the font-name and size tables indexed by the current selections, one
        // point larger than the selected size, and is set before the text is inserted.
        Geopro.analytAusgabe.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN,
                Geopro.schriftgross[Geopro.schriftGross] + 1));
        Geopro.analytAusgabe.setText(textErzeugen());
    }

    @Override
    public void paintComponent(Graphics gg) {
        // Painting goes in layers per row: background, hover or selection shading, then line
        // number, operation icon, attribute swatch, text, separator line and a status letter. Each
        // step's object is re-read on every paint, and its bericht text is stored back into
        // sch.text.
        Graphics2D g = (Graphics2D) gg;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // laenge is stand * h, the full list height.
        laenge = Geopro.konstruktion[Konstruktion.nummer].stand * h;
        int b = getBounds().width;
        Geopro.rollProtokoll.setBackground(Color.white);
        // Grey levels: f1 white for the background, f3 for the hover and caught-row shade and the
        // row separators, f2 and f4 for the two ends of the marked-row gradient.
        int f1 = 255, f2 = 245, f3 = 235, f4 = 205;
        Color farbe1 = new Color(f3, f3, f3); // Schatten
        Color farbe2 = new Color(f2, f2, f2);
        Color farbe3 = new Color(f4, f4, f4);
        g.setColor(new Color(f1, f1, f1));
        // The fill starts at -5 and is 5 pixels larger so the whole component area is cleared
        // before rows are drawn.
        g.fillRect(-5, -5, b + 5, getBounds().height + 5);
        // The hover bar is drawn before any row content so text and icons lie on top of it; its
        // height h - 1 leaves the row's bottom pixel free for the separator line.
        if (zeile >= 0) {
            Rectangle2D rect = new Rectangle2D.Double(0, zeile * h, b, h - 1);
            // Both gradient ends use farbe1, so the hover bar comes out as a single flat grey.
            GradientPaint gp = new GradientPaint(b / 2, zeile * h, farbe1, b / 2, zeile * h + h, farbe1, true);
            g.setPaint(gp);
            g.fill(rect);
        }
        // Per-row flags: def and exi copied from the object, gef when the object is the one
        // currently caught, mar when it is gefangen or marked, lay when maxLayer() is at least 0.
        boolean def = false, exi = false, gef = false, mar = false, lay = false, zentral;
        int rand = 0, flaeche = 0, voll = 0;
        int[] layer = new int[5];
        for (int j = 0; j < 5; j++)
            layer[j] = 0;
        zentral = true;
        String name = "", txt = "", proZeile = "";
        int bNr = 0;
        Schritt sch = new Schritt();
        // k counts painted rows; it is incremented once at the end of every iteration, so row k
        // always shows step k.
        int k = 0;
        for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].stand; ++i) {
            // zentral is reset for each step and only set to false for some lines and planes when
            // projektionsArt exceeds projektionsNiveau.
            zentral = true;
            sch = Geopro.konstruktion[Konstruktion.nummer].schritt[i];
            int nr = sch.nummer;
            switch (sch.art) {
            case 1:
                name = Geopro.punkt[nr].name;
                if (name.equals("_"))
                    name = "P." + nr;
                sch.text = Geopro.punkt[nr].bericht(Geopro.punkt[nr].typ, name);
                // The colour field packs two indices: farbe % 100 is the border colour and farbe /
                // 100 the fill colour, e.g. 1203 gives rand 3 and flaeche 12. Points have no fill,
                // so flaeche and voll are forced to 0.
                rand = Geopro.punkt[nr].farbe % 100;
                flaeche = 0;
                voll = 0;
                for (int j = 0; j < 5; j++)
                    layer[j] = Geopro.punkt[nr].layer[j];
                def = Geopro.punkt[nr].def;
                exi = Geopro.punkt[nr].exi;
                gef = (nr == Punkt.nummer);
                mar = (Geopro.punkt[nr].gefangen || nr == Punkt.markiert);
                lay = (Geopro.punkt[nr].maxLayer() >= 0);
                txt = "" + nr;
                bNr = Operationsleiste.bildNummer(sch.typ);
                break;
            case 2:
                name = Geopro.gerade[nr].name;
                if (name.equals("_"))
                    name = "L." + nr;
                sch.text = Geopro.gerade[nr].bericht(Geopro.gerade[nr].typ, name);
                rand = Geopro.gerade[nr].farbe % 100;
                // Only lines with typ 220 or above get a fill colour and fill value in the swatch;
                // lower types show a border only, matching geradeAnders, which clears aktFlaeche
                // and aktVoll for them.
                if (Geopro.gerade[nr].typ >= 220) {
                    if (Geopro.projektionsArt > Geopro.projektionsNiveau)
                        zentral = false;
                    flaeche = Geopro.gerade[nr].farbe / 100;
                    voll = Geopro.gerade[nr].voll;
                } else {
                    flaeche = 0;
                    voll = 0;
                }
                for (int j = 0; j < 5; j++)
                    layer[j] = Geopro.gerade[nr].layer[j];
                def = Geopro.gerade[nr].def;
                exi = Geopro.gerade[nr].exi;
                // Lines have a second caught index and a second marked index, so either of them
                // selects the row.
                gef = (nr == Gerade.nummer || nr == Gerade.nummer2);
                mar = (Geopro.gerade[nr].gefangen || nr == Gerade.markiert || nr == Gerade.markiert2);
                lay = (Geopro.gerade[nr].maxLayer() >= 0);
                txt = "" + nr;
                bNr = Operationsleiste.bildNummer(sch.typ);
                break;
            case 3:
                name = Geopro.vieleck[nr].name;
                if (name.equals("_"))
                    name = "V." + nr;
                sch.text = Geopro.vieleck[nr].bericht(Geopro.vieleck[nr].typ, name);
                rand = Geopro.vieleck[nr].farbe % 100;
                flaeche = Geopro.vieleck[nr].farbe / 100;
                // Polygons with art 5 get voll 0 and are drawn as an outline swatch even if their
                // stored voll is set.
                voll = (Geopro.vieleck[nr].art == 5) ? 0 : Geopro.vieleck[nr].voll;
                for (int j = 0; j < 5; j++)
                    layer[j] = Geopro.vieleck[nr].layer[j];
                def = Geopro.vieleck[nr].def;
                exi = Geopro.vieleck[nr].exi;
                gef = (nr == Vieleck.nummer);
                mar = (Geopro.vieleck[nr].gefangen || nr == Vieleck.markiert);
                lay = (Geopro.vieleck[nr].maxLayer() >= 0);
                txt = "" + nr;
                bNr = Operationsleiste.bildNummer(sch.typ);
                break;
            case 4:
                name = Geopro.ebene[nr].name;
                if (name.equals("_"))
                    name = "F." + nr;
                sch.text = Geopro.ebene[nr].bericht(Geopro.ebene[nr].typ, name);
                // The same projection test as for lines, here applied to planes with typ 420 or
                // above.
                if (Geopro.ebene[nr].typ >= 420 && Geopro.projektionsArt > Geopro.projektionsNiveau)
                    zentral = false;
                rand = Geopro.ebene[nr].farbe % 100;
                flaeche = Geopro.ebene[nr].farbe / 100;
                voll = Geopro.ebene[nr].voll;
                for (int j = 0; j < 5; j++)
                    layer[j] = Geopro.ebene[nr].layer[j];
                def = Geopro.ebene[nr].def;
                exi = Geopro.ebene[nr].exi;
                gef = (nr == Ebene.nummer);
                mar = (Geopro.ebene[nr].gefangen || nr == Ebene.markiert);
                lay = (Geopro.ebene[nr].maxLayer() >= 0);
                txt = "" + nr;
                bNr = Operationsleiste.bildNummer(sch.typ);
                break;
            case 5:
                name = Geopro.koerper[nr].name;
                if (name.equals("_"))
                    name = "S." + nr;
                sch.text = Geopro.koerper[nr].bericht(Geopro.koerper[nr].typ, name);
                rand = Geopro.koerper[nr].farbe % 100;
                flaeche = Geopro.koerper[nr].farbe / 100;
                voll = Geopro.koerper[nr].voll;
                for (int j = 0; j < 5; j++)
                    layer[j] = Geopro.koerper[nr].layer[j];
                def = Geopro.koerper[nr].def;
                exi = Geopro.koerper[nr].exi;
                gef = (nr == Koerper.nummer);
                mar = (Geopro.koerper[nr].gefangen || nr == Koerper.markiert);
                lay = (Geopro.koerper[nr].maxLayer() >= 0);
                txt = "" + nr;
                bNr = Operationsleiste.bildNummer(sch.typ);
                break;
            case 6:
                name = Geopro.mass[nr].name;
                if (name.equals("_"))
                    name = "M." + nr;
                sch.text = Geopro.mass[nr].bericht(Geopro.mass[nr].typ, name);
                rand = Geopro.mass[nr].farbe % 100;
                flaeche = Geopro.mass[nr].farbe / 100;
                voll = Geopro.mass[nr].voll;
                for (int j = 0; j < 5; j++)
                    layer[j] = Geopro.mass[nr].layer[j];
                def = Geopro.mass[nr].def;
                exi = Geopro.mass[nr].exi;
                gef = (nr == Messen.nummer);
                // Measurements and labels (case 8) count as marked only through their class's
                // markiert index; their gefangen flag is not consulted.
                mar = (nr == Messen.markiert);
                lay = (Geopro.mass[nr].maxLayer() >= 0);
                txt = "" + nr;
                bNr = Operationsleiste.bildNummer(sch.typ);
                break;
            case 7:
                name = Geopro.abbild[nr].name;
                if (name.equals("_"))
                    name = "A." + nr;
                sch.text = Geopro.abbild[nr].bericht(Geopro.abbild[nr].typ, name);
                rand = Geopro.abbild[nr].farbe % 100;
                flaeche = 0;
                voll = 0;
                for (int j = 0; j < 5; j++)
                    layer[j] = Geopro.abbild[nr].layer[j];
                def = Geopro.abbild[nr].def;
                exi = Geopro.abbild[nr].exi;
                gef = (nr == Abbild.nummer);
                mar = (Geopro.abbild[nr].gefangen || nr == Abbild.markiert);
                lay = (Geopro.abbild[nr].maxLayer() >= 0);
                txt = "" + nr;
                bNr = Operationsleiste.bildNummer(sch.typ);
                break;
            case 8:
                name = Geopro.marke[nr].text;
                if (name.equals("_"))
                    name = "T." + nr;
                sch.text = Geopro.marke[nr].bericht(Geopro.marke[nr].typ, name);
                rand = Geopro.marke[nr].farbe % 100;
                flaeche = Geopro.marke[nr].farbe / 100;
                voll = Geopro.marke[nr].voll;
                for (int j = 0; j < 5; j++)
                    layer[j] = Geopro.marke[nr].layer[j];
                def = Geopro.marke[nr].def;
                exi = Geopro.marke[nr].exi;
                gef = (nr == Marke.nummer);
                mar = (nr == Marke.markiert);
                lay = (Geopro.marke[nr].maxLayer() >= 0);
                txt = "" + nr;
                bNr = Operationsleiste.bildNummer(sch.typ);
                break;
            case 9:
                name = Geopro.ortslinie[nr].name;
                if (name.equals("_"))
                    name = "K." + nr;
                sch.text = Geopro.ortslinie[nr].bericht(Geopro.ortslinie[nr].typ, name);
                rand = Geopro.ortslinie[nr].farbe % 100;
                // Among loci only typ 900 and 904 show a fill colour in the swatch.
                if (Geopro.ortslinie[nr].typ == 900 || Geopro.ortslinie[nr].typ == 904) {
                    flaeche = Geopro.ortslinie[nr].farbe / 100;
                    voll = Geopro.ortslinie[nr].voll;
                } else {
                    flaeche = 0;
                    voll = 0;
                }
                for (int j = 0; j < 5; j++)
                    layer[j] = Geopro.ortslinie[nr].layer[j];
                def = Geopro.ortslinie[nr].def;
                exi = Geopro.ortslinie[nr].exi;
                gef = (nr == Ortslinie.nummer);
                mar = (Geopro.ortslinie[nr].gefangen || nr == Ortslinie.markiert);
                lay = (Geopro.ortslinie[nr].maxLayer() >= 0);
                txt = "" + nr;
                bNr = Operationsleiste.bildNummer(sch.typ);
                break;
            case 10:
                name = Geopro.gebiet[nr].name;
                if (name.equals("_"))
                    name = "G." + nr;
                sch.text = Geopro.gebiet[nr].bericht(Geopro.gebiet[nr].typ, name);
                rand = Geopro.gebiet[nr].farbe % 100;
                flaeche = Geopro.gebiet[nr].farbe / 100;
                voll = Geopro.gebiet[nr].voll;
                for (int j = 0; j < 5; j++)
                    layer[j] = Geopro.gebiet[nr].layer[j];
                def = Geopro.gebiet[nr].def;
                exi = Geopro.gebiet[nr].exi;
                gef = (nr == Gebiet.nummer);
                mar = (Geopro.gebiet[nr].gefangen || nr == Gebiet.markiert);
                lay = (Geopro.gebiet[nr].maxLayer() >= 0);
                txt = "" + nr;
                bNr = Operationsleiste.bildNummer(sch.typ);
                break;
            default:
                break;
            }
            // Undefined objects carry a negated colour (see umDef), and Java's remainder keeps the
            // dividend's sign: farbe -1203 gives -1203 % 100 = -3 and -1203 / 100 = -12, which abs
            // turns back into 3 and 12 before they index Geopro.farbe.
            rand = Math.abs(rand);
            flaeche = Math.abs(flaeche);
            // Marked rows win over caught ones: a marked row gets the f2-to-f4 gradient, a caught
            // row a flat f3 shade, and any other row stays white.
            if (mar) {
                GradientPaint gp1 = new GradientPaint(b / 2, k * h, farbe2, b / 2, k * h + h, farbe3, true);
                g.setPaint(gp1); // Schatten
                g.fillRect(0, k * h, b, h);
            } else if (gef) {
                GradientPaint gp1 = new GradientPaint(b / 2, k * h, farbe1, b / 2, k * h + h, farbe1, true);
                g.setPaint(gp1); // Schatten
                g.fillRect(0, k * h, b, h);
            }
            // *** Text ***
            if (!def) {
                g.setFont(new Font("Arial", Font.ITALIC, 11));
                proZeile = sch.text;
            } else if (!exi || !lay) {
                g.setFont(new Font("Arial", Font.PLAIN, 11));
                proZeile = sch.text;
            } else if (def && exi) {
                g.setFont(new Font("Arial", Font.BOLD, 11));
                proZeile = sch.text;
            }
            // Layout offsets in pixels: ss is the icon box size, l the left margin, r the corner
            // radius, and zn, os and as grow by 25, 15 and 15 when line numbers, operation icons
            // and attribute swatches are enabled. With all three enabled the text starts at 1 + 25
            // + 15 + 15 + 2 = 58.
            int ss = 13, zn = 0, os = 0, as = 0, l = 1, r = 4; // Abstaende
            if (rand == 10 || rand == 11)
                g.setColor(Color.black); // Farbe
            g.setStroke(new BasicStroke(1.0f));
            if (Geopro.mitZeilennummern) {
                g.setColor(Color.gray);
                // Numbers are 1-based and zero-padded by zeilennummer; the baseline h * (k + 1) -
                // 5 matches the text line.
                g.drawString(zeilennummer(k) + ":", 2, h * (k + 1) - 5);
                zn = 25;
            }
            if (Geopro.mitOpsSymbolen) {
                g.setColor(new Color(240, 240, 240));
                g.fillRoundRect(l + zn, h * k + 1, ss, ss, r, r);
                // The icon is looked up by the step's art and by the image number that
                // Operationsleiste.bildNummer derived from the step's typ, then scaled to 12 x 12
                // inside the 13-pixel box.
                g.drawImage(Geopro.bild[sch.art][bNr], l + zn + 1, h * k + 2, 12, 12, this);
                g.setColor(Color.gray);
                g.drawRoundRect(l + zn, h * k + 1, ss, ss, r, r);
                os = ss + 2;
            }
            if (Geopro.mitAttSymbolen) {
                // With voll 0 the swatch is an outline in the border colour; border indices 10 and
                // 11 are drawn in black instead of their table colour.
                if (voll == 0) {
                    if (rand != 10 && rand != 11)
                        g.setColor(Geopro.farbe[rand]);
                    else
                        g.setColor(Color.black);
                    g.drawRoundRect(l + zn + os, h * k + 1, ss, ss, r, r);
                    g.setStroke(new BasicStroke(0.5f));
                    // Each set layer flag j draws a short horizontal stroke at y = h * k + 11 - 2
                    // * j, so layer 0 sits lowest (offset 11) and layer 4 highest (offset 3); the
                    // extra 0.5 puts the half-width stroke on a pixel centre.
                    for (int j = 0; j < 5; j++)
                        if (layer[j] == 1)
                            g.draw(new Line2D.Double(l + zn + os + 2, h * k + 11 - 2 * j + 0.5, l + zn + os + ss - 2,
                                    h * k + 11 - 2 * j + 0.5));
                } else {
                    if (flaeche > 0) {
                        // The fill colour's RGB is converted to floats between 0 and 1 and
                        // combined with the alpha from Attribute.transparenz(voll), so the swatch
                        // shows the object's fill transparency.
                        float tp = Attribute.transparenz(voll);
                        Color c = Geopro.farbe[flaeche];
                        g.setColor(
                                new Color((float) (c.getRed() / 255.0), (float) (c.getGreen() / 255.0),
                                        (float) (c.getBlue() / 255.0), tp));
                        g.fillRoundRect(l + zn + os, h * k + 1, ss, ss, r, r);
                    }
                    if (rand != 10 && rand != 11)
                        g.setColor(Geopro.farbe[rand]);
                    else
                        g.setColor(Color.black);
                    g.drawRoundRect(l + zn + os, h * k + 1, ss, ss, r, r);
                    g.setStroke(new BasicStroke(0.5f));
                    for (int j = 0; j < 5; j++)
                        if (layer[j] == 1)
                            g.draw(new Line2D.Double(l + zn + os + 2, h * k + 11 - 2 * j, l + zn + os + ss - 2,
                                    h * k + 11 - 2 * j));
                    // Fill index 11 gets an extra short diagonal stroke in the swatch's top-left
                    // corner.
                    if (flaeche == 11)
                        g.draw(new Line2D.Double(l + zn + os + 3, h * k + 2, l + zn + os + 1, h * k + 4));
                }
                as = ss + 2;
            }
            // A row whose border and fill indices are both 0, as after a clear in attribute mode
            // 3, has its text drawn grey; all other text is black.
            if (rand == 0 && flaeche == 0)
                g.setColor(Color.gray);
            else
                g.setColor(Color.black);
            g.drawString(proZeile, l + zn + os + as + 2, h * (k + 1) - 5);
            g.setColor(new Color(f3, f3, f3));
            // The separator is drawn on the bottom pixel of the row, y = h * (k + 1) - 1, the
            // pixel the hover bar leaves free.
            g.drawLine(0, h * (k + 1) - 1, b, h * (k + 1) - 1);
            g.setColor(Geopro.farbe[rand]);
            g.setFont(new Font("Arial", Font.BOLD, 9));
            // A status letter is drawn over the swatch position in the border colour: "J" when the
            // border or fill equals Geopro.ausFarbe, else "X" when not defined, "N" when not
            // existing, or "L" in colour 0 when on no layer. At most one letter appears, in that
            // order of priority.
            if (rand == Geopro.ausFarbe || flaeche == Geopro.ausFarbe) {
                g.drawString("J", l + zn + os + 3, h * k + 11);
            } else if (!def)
                g.drawString("X", l + zn + os + 4, h * k + 11);
            else if (!exi)
                g.drawString("N", l + zn + os + 4, h * k + 11);
            else if (!lay) {
                g.setColor(Geopro.farbe[0]);
                g.drawString("L", l + zn + os + 4, h * k + 11);
            }
            ++k;
        }
    }

    /**
     * Converts a 0-based row into a 1-based label padded to three digits: 0 gives "001", 41 gives
     * "042", 99 gives "100"; from 999 on the label simply gets longer, e.g. "1000".
     */
    String zeilennummer(int i) {
        int j = i + 1;
        if (j < 10)
            return "00" + j;
        else if (j < 100)
            return "0" + j;
        else
            return "" + j;
    }

    static String eingabe() // Texteingabe
    {
        // An empty name field yields the placeholder "_", which the list and text output later
        // replace with a letter and index, so an object is never left with an empty name.
        String ein = Attribute.nameEingabe.getText();
        if (ein.length() == 0)
            ein = "_";
        return ein;
    }

    void ausfuehren(boolean shift, boolean alt) // für objektWünsche
    {
        // A pending operation runs only once no class still waits for caught objects, i.e. every
        // fangzahl has been counted down to 0 by klicken.
        if (Messen.fangzahl == 0 && Punkt.fangzahl == 0 && Gerade.fangzahl == 0 && Vieleck.fangzahl == 0
                && Ebene.fangzahl == 0 && Koerper.fangzahl == 0 && Abbild.fangzahl == 0 && Ortslinie.fangzahl == 0
                && Gebiet.fangzahl == 0 && Marke.fangzahl == 0) {
            // The operation gets the typed name from eingabe() and is started only outside object
            // modes, and for objektArt 1 only when punktModus is above 102.
            if (Geopro.objektModus <= 0 && (Geopro.objektArt != 1 || Geopro.punktModus > 102))
                Geopro.bildtafel.operation(shift, alt, eingabe(), 0, 0);
            // When an object kind is selected, the list is scrolled to its end.
            if (Geopro.objektArt > 0)
                listeAnpassen();
        }
        // Redraw and unsauber() run on every call, whether an operation ran or not.
        Geopro.neuZeichnen();
        Geopro.unsauber();
    }

    /**
     * Clears every class's caught index and restores the default cursor. klicken takes the first
     * non-negative nummer in a fixed order, so a stale index from an earlier hover would be picked
     * ahead of the intended object; mouseMoved and mousePressed therefore call this before fangen.
     */
    void neuFangen() {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        Messen.nummer = -1;
        Punkt.nummer = -1;
        Gerade.nummer = -1;
        Vieleck.nummer = -1;
        Ebene.nummer = -1;
        Koerper.nummer = -1;
        Abbild.nummer = -1;
        Marke.nummer = -1;
        Ortslinie.nummer = -1;
        Gebiet.nummer = -1;
        Geopro.neuZeichnen();
    }

    /**
     * The empty string in front makes z and '.' concatenate as text; char + char alone would add
     * their codes as numbers. Example: name "_", nr 4, z 'K' gives "K.4", while any other name is
     * returned unchanged.
     */
    String objektName(String name, int nr, char z) {
        String n = "";
        if (!(name.equals("_")))
            n = name;
        else
            n = "" + z + '.' + nr;
        return n;
    }

    /**
     * nr is a row and thus a step index and must be below stand, which mouseMoved and mousePressed
     * check before calling. The object is caught when no operation or mode is active (objArt),
     * when a mode 1 to 7 is active (objMod), or when its class still waits for objects. A catch
     * stores the index in the class's nummer and shows a hand cursor; otherwise zeile is set to -1
     * so no hover bar is drawn.
     */
    void fangen(int nr) {
        String name = "";
        int a = Geopro.konstruktion[Konstruktion.nummer].schritt[nr].art;
        int i = Geopro.konstruktion[Konstruktion.nummer].schritt[nr].nummer;
        // paraFangen runs before any index is set, on every row hit.
        Geopro.bildtafel.paraFangen();
        boolean objArt = (Geopro.objektArt == 0 && Geopro.objektModus == 0);
        boolean objMod = (Geopro.objektModus >= 1 && Geopro.objektModus <= 7);
        switch (a) {
        case 1:
            if (objArt || objMod || Punkt.fangzahl > 0) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                Punkt.nummer = i;
                name = objektName(Geopro.punkt[i].name, i, 'P');
            } else
                zeile = -1;
            break;
        case 2:
            if (objArt || objMod || Gerade.fangzahl > 0) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                Gerade.nummer = i;
                name = objektName(Geopro.gerade[i].name, i, 'L');
            } else
                zeile = -1;
            break;
        case 3:
            if (objArt || objMod || Vieleck.fangzahl > 0) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                Vieleck.nummer = i;
                name = objektName(Geopro.vieleck[i].name, i, 'V');
            } else
                zeile = -1;
            break;
        case 4:
            if (objArt || objMod || Ebene.fangzahl > 0) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                Ebene.nummer = i;
                name = objektName(Geopro.ebene[i].name, i, 'F');
            } else
                zeile = -1;
            break;
        case 5:
            if (objArt || objMod || Koerper.fangzahl > 0) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                Koerper.nummer = i;
                name = objektName(Geopro.koerper[i].name, i, 'S');
            } else
                zeile = -1;
            break;
        case 6:
            if (objArt || objMod || Messen.fangzahl > 0) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                Messen.nummer = i;
                name = objektName(Geopro.mass[i].name, i, 'M');
            } else
                zeile = -1;
            break;
        case 7:
            if (objArt || objMod || Abbild.fangzahl > 0) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                Abbild.nummer = i;
                name = objektName(Geopro.abbild[i].name, i, 'A');
            } else
                zeile = -1;
            break;
        case 8:
            if (objArt || objMod || Marke.fangzahl > 0) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                Marke.nummer = i;
                // Labels are named by their text field, with 'T' as the placeholder letter.
                name = objektName(Geopro.marke[i].text, i, 'T');
            } else
                zeile = -1;
            break;
        case 9:
            if (objArt || objMod || Ortslinie.fangzahl > 0) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                Ortslinie.nummer = i;
                name = objektName(Geopro.ortslinie[i].name, i, 'K');
            } else
                zeile = -1;
            break;
        case 10:
            if (objArt || objMod || Gebiet.fangzahl > 0) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                Gebiet.nummer = i;
                name = objektName(Geopro.gebiet[i].name, i, 'G');
            } else
                zeile = -1;
            break;
        default:
            break;
        }
        // While an object kind is selected, the info line shows the current object request instead
        // of the caught name. Otherwise any art above 0 produces the message, with an empty name
        // when the object was not caught.
        if (Geopro.objektArt > 0)
            Infoleiste.infoZeile = Geopro.objektWuensche;
        else {
            if (a > 0)
                Infoleiste.infoZeile = "Objekt '" + name + "' gefangen";
        }
    } // fangen()

    void fehlerMeldung() {
        // Puts focus on the parameter field, selects its whole content so the next typing replaces
        // it, and beeps.
        Attribute.paraEingabe.requestFocus();
        Attribute.paraEingabe.selectAll();
        Geopro.beep();
    }

    // *********
    // *Anders*
    // *********
    void punktAnders1() {
        // Mode 1 for points: the name field's text, or "_" when empty, becomes the new name, then
        // the input is cleared.
        Geopro.punkt[Punkt.nummer].name = eingabe();
        Bildtafel.eingabeLeeren();
    }

    /**
     * Toggles the definition state carried in the sign of farbe while keeping the colour
     * magnitude: 5 becomes -5 and -5 becomes 5, and 0, which has no sign, is swapped with the
     * marker -20. Callers then set def = (f >= 0), so 0 to -20 means undefined and -20 to 0 means
     * defined again.
     */
    int umDef(int f) {
        int ff = f;
        if (f == 0)
            ff = -20;
        else if (f == -20)
            ff = 0;
        else
            ff = -f;
        return ff;
    }

    /**
     * Mode 2 for points: with alle, every point up to punktZahl is changed, else only
     * Punkt.nummer. Points store only a border colour, and stil packs shape and foot as aktStil %
     * 10 + 10 * aktFuss, e.g. 3 and 2 give 23, which punktAnders6 unpacks with % 10 and / 10.
     */
    void punktAnders2(boolean alle) {
        if (alle) {
            for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++) {
                Geopro.punkt[i].farbe = Geopro.aktRand;
                Geopro.punkt[i].stil = Geopro.aktStil % 10 + 10 * Geopro.aktFuss;
                if (layerAnders)
                    for (int j = 0; j < 5; j++)
                        Geopro.punkt[i].layer[j] = Geopro.aktLayer[j];
            }
        } else {
            Geopro.punkt[Punkt.nummer].farbe = Geopro.aktRand;
            Geopro.punkt[Punkt.nummer].stil = Geopro.aktStil % 10 + 10 * Geopro.aktFuss;
            if (layerAnders)
                for (int j = 0; j < 5; j++)
                    Geopro.punkt[Punkt.nummer].layer[j] = Geopro.aktLayer[j];
        }
    }

    /**
     * Mode 3 sets the colour to 0, which paintComponent then shows as grey text with no swatch
     * colour.
     */
    void punktAnders3(boolean alle) {
        if (alle) {
            for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++)
                Geopro.punkt[i].farbe = 0;
        } else
            Geopro.punkt[Punkt.nummer].farbe = 0;
    }

    /**
     * Mode 4 flips the current point between defined and undefined through umDef and keeps def in
     * step with the new sign.
     */
    void punktAnders4() {
        int nr = Punkt.nummer;
        int f = umDef(Geopro.punkt[nr].farbe);
        Geopro.punkt[nr].farbe = f;
        if (f >= 0)
            Geopro.punkt[nr].def = true;
        else
            Geopro.punkt[nr].def = false;
    }

    /**
     * Mode 5 copies the five current layer flags regardless of layerAnders.
     */
    void punktAnders5(boolean alle) {
        if (alle) {
            for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++) {
                for (int j = 0; j < 5; j++)
                    Geopro.punkt[i].layer[j] = Geopro.aktLayer[j];
            }
        } else {
            for (int j = 0; j < 5; j++)
                Geopro.punkt[Punkt.nummer].layer[j] = Geopro.aktLayer[j];
        }
    }

    /**
     * Mode 6, chosen by a right click: marks the point, loads its name, colour, style, foot and
     * layers into the name field and the Geopro.akt* fields, and fills the parameter bar according
     * to typ. Colour 0 or -20 both load as aktRand 0, and a negative colour such as -7 loads as 7.
     */
    void punktAnders6() // rechte Maustaste: Attribute wählen
    {
        Attribute.markierungenEntfernen();
        Punkt.markiert = Punkt.nummer;
        name = Geopro.punkt[Punkt.nummer].name;
        if (name.equals("_"))
            name = "";
        Attribute.nameEingabe.setText(name);
        // farbe % 100 keeps the sign of farbe, so an undefined point with -7 yields -7 here and
        // abs restores 7.
        int f = Geopro.punkt[Punkt.nummer].farbe % 100;
        if (f != 0 && f != -20)
            Geopro.aktRand = Math.abs(f);
        else
            Geopro.aktRand = 0;
        Geopro.aktStil = Geopro.punkt[Punkt.nummer].stil % 10;
        Geopro.aktFuss = Geopro.punkt[Punkt.nummer].stil / 10;
        for (int j = 0; j < 5; j++)
            Geopro.aktLayer[j] = Geopro.punkt[Punkt.nummer].layer[j];
        Attribute.def.setSelected(Geopro.punkt[Punkt.nummer].def);
        String lab = "", txt = "";
        boolean mitParameter = false, mitAnzeige = false;
        stellen = Geopro.stellen;
        switch (Geopro.punkt[Punkt.nummer].typ) {
        // typ 100 shows the stored coordinate strings as they were typed, with a z part only when
        // Geopro.dimension is not 2.
        case 100:
            lab = "x,y =";
            mitParameter = true;
            if (Geopro.dimension == 2)
                txt = Geopro.punkt[Punkt.nummer].xs + ", " + Geopro.punkt[Punkt.nummer].ys;
            else {
                lab = "x,y,z =";
                txt = Geopro.punkt[Punkt.nummer].xs + ", " + Geopro.punkt[Punkt.nummer].ys + ", "
                        + Geopro.punkt[Punkt.nummer].zs;
            }
            break;
        // typ 101 shows the computed coordinates of tripel rounded to stellen places instead of
        // stored strings.
        case 101:
            lab = "x,y =";
            mitParameter = true;
            if (Geopro.dimension == 2)
                txt = Skalar.runde(Geopro.punkt[Punkt.nummer].tripel.x, stellen) + ", "
                        + Skalar.runde(Geopro.punkt[Punkt.nummer].tripel.y, stellen);
            else {
                lab = "x,y,z =";
                txt = Skalar.runde(Geopro.punkt[Punkt.nummer].tripel.x, stellen) + ", "
                        + Skalar.runde(Geopro.punkt[Punkt.nummer].tripel.y, stellen) + ", "
                        + Skalar.runde(Geopro.punkt[Punkt.nummer].tripel.z, stellen);
            }
            break;
        case 102:
            // Depending on art the parameter shown is s (art 2 or 4 and above) or t (art 0, 1 and
            // 3).
            int art = Geopro.punkt[Punkt.nummer].art;
            lab = "Parameter =";
            mitParameter = true;
            mitAnzeige = true;
            if (art == 2 || art >= 4)
                txt = Skalar.runde(Geopro.punkt[Punkt.nummer].s, stellen);
            else
                txt = Skalar.runde(Geopro.punkt[Punkt.nummer].t, stellen);
            break;
        case 123:
            lab = "Distanz =";
            mitParameter = true;
            mitAnzeige = true;
            txt = Geopro.punkt[Punkt.nummer].abTerm;
            break;
        case 124:
            // The label carries the current angle unit from Geopro.grad, and the field shows the
            // stored angle term anTerm, not a computed value.
            lab = "Winkel [" + Geopro.grad + "] =";
            mitParameter = true;
            mitAnzeige = true;
            txt = Geopro.punkt[Punkt.nummer].anTerm;
            break;
        case 129:
            art = Geopro.punkt[Punkt.nummer].art;
            lab = "Parameter =";
            mitParameter = true;
            mitAnzeige = true;
            // For typ 129 only art 8 shows s; every other art shows t.
            if (art == 8)
                txt = Skalar.runde(Geopro.punkt[Punkt.nummer].s, stellen);
            else
                txt = Skalar.runde(Geopro.punkt[Punkt.nummer].t, stellen);
            break;
        default:
            break;
        }
        Attribute.zeig.setSelected(mitAnzeige);
        // The eleven-argument para call takes label, text and then on/off switches for the bar's
        // widgets; points pass only the parameter and display switches.
        Geopro.operationsLeiste.para(lab, txt, true, mitParameter, mitAnzeige, false, false, false, false, false,
                false);
        Attribute.attributgraphik.repaint();
    }

    /**
     * Mode 7 copies the point's colour, style, foot and layers into the current attributes without
     * changing the point or the parameter bar.
     */
    void punktAnders7() {
        int f = Geopro.punkt[Punkt.nummer].farbe % 100;
        if (f != 0 && f != -20)
            Geopro.aktRand = Math.abs(f);
        else
            Geopro.aktRand = 0;
        Geopro.aktStil = Geopro.punkt[Punkt.nummer].stil % 10;
        Geopro.aktFuss = Geopro.punkt[Punkt.nummer].stil / 10;
        Attribute.attributgraphik.repaint();
        for (int j = 0; j < 5; j++)
            Geopro.aktLayer[j] = Geopro.punkt[Punkt.nummer].layer[j];
    }

    /**
     * Dispatches on objektModus 1 to 7; the alle flag comes from the Alt key in klicken. Whatever
     * the mode, the construction is refreshed with auffrischen() and the attribute preview
     * repainted.
     */
    void punktAnders(boolean alle) {
        Objektleiste.variableZeigen(false);
        switch (Geopro.objektModus) // 1 Umbenennen 2 Attribute
        {
        case 1:
            punktAnders1();
            break; // Umbenennen
        case 2:
            punktAnders2(alle);
            break; // Normalpunkt
        case 3:
            punktAnders3(alle);
            break; // Löschen
        case 4:
            punktAnders4();
            break; // Definition
        case 5:
            punktAnders5(alle);
            break; // Layer
        case 6:
            punktAnders6();
            break; // Attribute wählen
        case 7:
            punktAnders7();
            break; // Übertragen
        default:
            break;
        }
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
        Attribute.attributgraphik.repaint();
    }

    /**
     * Same seven modes as for points, applied to lines. Lines additionally carry fill, thickness,
     * dash and arrow; attribute mode 6 may open the analytic window instead of the parameter bar.
     */
    void geradeAnders(boolean alle) {
        Objektleiste.variableZeigen(false);
        boolean mitParameter = false, mitAnzeige = false, mitRegress = false;
        switch (Geopro.objektModus) // 1 Umbenennen 2 Attribute
        {
        case 1:
            Geopro.gerade[Gerade.nummer].name = eingabe();
            Bildtafel.eingabeLeeren();
            break; // Umbenennen
        case 2:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) {
                    // The two colour indices are packed into one int, e.g. aktFlaeche 12 and
                    // aktRand 3 give 1203; strich likewise packs dash style and arrow as aktStrich
                    // + 10 * aktPfeil.
                    Geopro.gerade[i].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
                    Geopro.gerade[i].dicke = Geopro.aktDicke;
                    Geopro.gerade[i].strich = Geopro.aktStrich + 10 * Geopro.aktPfeil;
                    Geopro.gerade[i].voll = Geopro.aktVoll;
                    if (layerAnders)
                        for (int j = 0; j < 5; j++)
                            Geopro.gerade[i].layer[j] = Geopro.aktLayer[j];
                }
            } else {
                Geopro.gerade[Gerade.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
                Geopro.gerade[Gerade.nummer].dicke = Geopro.aktDicke;
                Geopro.gerade[Gerade.nummer].strich = Geopro.aktStrich + 10 * Geopro.aktPfeil;
                Geopro.gerade[Gerade.nummer].voll = Geopro.aktVoll;
                if (layerAnders)
                    for (int j = 0; j < 5; j++)
                        Geopro.gerade[Gerade.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Normalgerade
        case 3:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) {
                    // Clearing also sets voll to 0 so the list swatch falls back to an outline.
                    Geopro.gerade[i].farbe = 0;
                    Geopro.gerade[i].voll = 0;
                }
            } else {
                Geopro.gerade[Gerade.nummer].farbe = 0;
                Geopro.gerade[Gerade.nummer].voll = 0;
            }
            break; // Löschen
        case 4:
            int f = umDef(Geopro.gerade[Gerade.nummer].farbe);
            Geopro.gerade[Gerade.nummer].farbe = f;
            if (f >= 0)
                Geopro.gerade[Gerade.nummer].def = true;
            else
                Geopro.gerade[Gerade.nummer].def = false;
            break; // Definition
        case 5:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++)
                    for (int j = 0; j < 5; j++)
                        Geopro.gerade[i].layer[j] = Geopro.aktLayer[j];
            } else {
                for (int j = 0; j < 5; j++)
                    Geopro.gerade[Gerade.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Layer
        case 6:
            Attribute.markierungenEntfernen();
            Gerade.markiert = Gerade.nummer;
            name = Geopro.gerade[Gerade.nummer].name;
            if (name.equals("_"))
                name = "";
            Attribute.nameEingabe.setText(name);
            // abs is applied before the remainder here, so f is never negative and the 0 / -20
            // test in effect only catches 0.
            f = Math.abs(Geopro.gerade[Gerade.nummer].farbe) % 100;
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.gerade[Gerade.nummer].farbe) / 100;
            Geopro.aktDicke = Geopro.gerade[Gerade.nummer].dicke;
            Geopro.aktStrich = Geopro.gerade[Gerade.nummer].strich % 10;
            Geopro.aktPfeil = Geopro.gerade[Gerade.nummer].strich / 10;
            Geopro.aktVoll = Geopro.gerade[Gerade.nummer].voll;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.gerade[Gerade.nummer].layer[j];
            // Below typ 220 lines have no fill, so fill and fill value are zeroed to keep the
            // attribute preview consistent with the list swatch.
            if (Geopro.gerade[Gerade.nummer].typ < 220) {
                Geopro.aktFlaeche = 0;
                Geopro.aktVoll = 0;
            }
            Attribute.def.setSelected(Geopro.gerade[Gerade.nummer].def);
            String lab = "", txt = "";
            int her2;
            switch (Geopro.gerade[Gerade.nummer].typ) {
            case 202:
                // The length field appears only when the second defining point her2 has typ 101;
                // the value is the norm of the direction vector rounded to Geopro.stellen places.
                her2 = Geopro.gerade[Gerade.nummer].her2;
                if (Geopro.punkt[her2].typ == 101) {
                    lab = "Länge:";
                    double l = Vektor3D.norm(Geopro.gerade[Gerade.nummer].richtung);
                    txt = Skalar.runde(l, Geopro.stellen);
                    Attribute.zeig.setSelected(true);
                    mitParameter = true;
                    mitAnzeige = true;
                }
                break;
            case 218: // Gerade
                lab = "y(x) = mx+q =";
                // The equation text is regenerated with gleichung(0, true) and stored in term
                // before it is shown, so the field reflects the line's current position.
                Geopro.gerade[Gerade.nummer].term = Geopro.gerade[Gerade.nummer].gleichung(0, true);
                txt = Geopro.gerade[Gerade.nummer].term;
                mitParameter = true;
                break;
            case 219: // Funktion
                // typ 219 and 229 open the analytic window instead of the parameter bar (codes 3
                // and 5), and analytModus is set so the rest of the program knows it is open.
                Geopro.analytModus = true;
                Geopro.analytFenster.aktualisieren(3, Gerade.nummer);
                break;
            case 220: // Kreis
                lab = "Radius = ";
                txt = "" + Geopro.gerade[Gerade.nummer].radTerm;
                mitParameter = true;
                mitAnzeige = true;
                break;
            case 225:
                // typ 225 shows the ratio field only in two dimensions; in three the bar stays
                // empty.
                if (Geopro.dimension == 2) {
                    lab = "Quotient = ";
                    txt = "" + Geopro.gerade[Gerade.nummer].radTerm;
                    mitParameter = true;
                    mitAnzeige = true;
                }
                break;
            case 227:
            case 228:
            case 232:
                lab = "Winkel [" + Geopro.grad + "] =";
                txt = "" + Geopro.gerade[Gerade.nummer].winkTerm;
                mitParameter = true;
                mitAnzeige = true;
                break;
            case 229:
                Geopro.analytModus = true;
                Geopro.analytFenster.aktualisieren(5, Gerade.nummer);
                break;
            case 234:
                lab = "Radius =";
                txt = "" + Geopro.gerade[Gerade.nummer].radTerm;
                mitParameter = true;
                mitAnzeige = true;
                break;
            case 238: // Regression
                lab = "Regression:";
                mitRegress = true;
                // The regression choice is restored from the line's ops index, and mitRegress
                // switches on the eighth widget of the parameter bar.
                Attribute.regressWahl.setSelectedIndex(Geopro.gerade[Gerade.nummer].ops);
                break;
            default:
                break;
            }
            Geopro.operationsLeiste.para(lab, txt, true, mitParameter, mitAnzeige, false, false, mitRegress, false,
                    false, false);
            // rechte Maustaste: Attribute wählen
            break;
        case 7:
            f = Math.abs(Geopro.gerade[Gerade.nummer].farbe) % 100;
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.gerade[Gerade.nummer].farbe) / 100;
            Geopro.aktDicke = Geopro.gerade[Gerade.nummer].dicke;
            Geopro.aktStrich = Geopro.gerade[Gerade.nummer].strich % 10;
            Geopro.aktPfeil = Geopro.gerade[Gerade.nummer].strich / 10;
            Geopro.aktVoll = Geopro.gerade[Gerade.nummer].voll;
            if (Geopro.gerade[Gerade.nummer].typ < 220) {
                Geopro.aktFlaeche = 0;
                Geopro.aktVoll = 0;
            }
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.gerade[Gerade.nummer].layer[j];
            break; // Übertragen
        default:
            break;
        }
        // The display checkbox reflects mitAnzeige for every mode, so modes other than 6 switch it
        // off.
        Attribute.zeig.setSelected(mitAnzeige);
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
        Attribute.attributgraphik.repaint();
    }

    /**
     * Same modes as for lines, without arrows: strich is copied as is, not combined with aktPfeil.
     */
    void vieleckAnders(boolean alle) {
        Objektleiste.variableZeigen(false);
        boolean mitParameter = false, mitAnzeige = false;
        switch (Geopro.objektModus) // 1 Umbenennen 2 Attribute
        {
        case 1:
            Geopro.vieleck[Vieleck.nummer].name = eingabe();
            Bildtafel.eingabeLeeren();
            break; // Umbenennen
        case 2:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++) {
                    Geopro.vieleck[i].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
                    Geopro.vieleck[i].dicke = Geopro.aktDicke;
                    Geopro.vieleck[i].strich = Geopro.aktStrich;
                    Geopro.vieleck[i].voll = Geopro.aktVoll;
                    if (layerAnders)
                        for (int j = 0; j < 5; j++)
                            Geopro.vieleck[i].layer[j] = Geopro.aktLayer[j];
                }
            } else {
                Geopro.vieleck[Vieleck.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
                Geopro.vieleck[Vieleck.nummer].dicke = Geopro.aktDicke;
                Geopro.vieleck[Vieleck.nummer].strich = Geopro.aktStrich;
                Geopro.vieleck[Vieleck.nummer].voll = Geopro.aktVoll;
                if (layerAnders)
                    for (int j = 0; j < 5; j++)
                        Geopro.vieleck[Vieleck.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Normalvieleck
        case 3:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++) {
                    Geopro.vieleck[i].farbe = 0;
                    Geopro.vieleck[i].voll = 0;
                }
            } else {
                Geopro.vieleck[Vieleck.nummer].farbe = 0;
                Geopro.vieleck[Vieleck.nummer].voll = 0;
            }
            break; // Löschen
        case 4:
            int f = umDef(Geopro.vieleck[Vieleck.nummer].farbe);
            Geopro.vieleck[Vieleck.nummer].farbe = f;
            if (f >= 0)
                Geopro.vieleck[Vieleck.nummer].def = true;
            else
                Geopro.vieleck[Vieleck.nummer].def = false;
            break; // Definition
        case 5:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++)
                    for (int j = 0; j < 5; j++)
                        Geopro.vieleck[i].layer[j] = Geopro.aktLayer[j];
            } else {
                for (int j = 0; j < 5; j++)
                    Geopro.vieleck[Vieleck.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Layer
        case 6:
            Attribute.markierungenEntfernen();
            Vieleck.markiert = Vieleck.nummer;
            name = Geopro.vieleck[Vieleck.nummer].name;
            if (name.equals("_"))
                name = "";
            Attribute.nameEingabe.setText(name);
            f = Math.abs(Geopro.vieleck[Vieleck.nummer].farbe) % 100;
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.vieleck[Vieleck.nummer].farbe) / 100;
            Geopro.aktDicke = Geopro.vieleck[Vieleck.nummer].dicke;
            Geopro.aktStrich = Geopro.vieleck[Vieleck.nummer].strich;
            Geopro.aktVoll = Geopro.vieleck[Vieleck.nummer].voll;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.vieleck[Vieleck.nummer].layer[j];
            Attribute.def.setSelected(Geopro.vieleck[Vieleck.nummer].def);
            String lab = "", txt = "";
            String a, b, c, psi, w;
            switch (Geopro.vieleck[Vieleck.nummer].typ) {
            case 303:
            case 306: // regelmäßig
                lab = "Eckenzahl =";
                mitParameter = true;
                mitAnzeige = true;
                // Polygon types 303 and 306 expose their corner count for editing.
                txt = "" + Geopro.vieleck[Vieleck.nummer].eck;
                break;
            case 305: // SSS
                lab = "S,S,S; Winkel =";
                mitParameter = true;
                mitAnzeige = true;
                a = Geopro.vieleck[Vieleck.nummer].a;
                b = Geopro.vieleck[Vieleck.nummer].b;
                c = Geopro.vieleck[Vieleck.nummer].c;
                w = Geopro.vieleck[Vieleck.nummer].phi;
                // The parameter text joins three side terms and the angle term as "a,b,c;phi",
                // e.g. "3,4,5;90", for the user to edit in one field.
                txt = a + "," + b + "," + c + ";" + w;
                break;
            case 308: // SWS
                lab = "S,W,S; Winkel =";
                mitParameter = true;
                mitAnzeige = true;
                a = Geopro.vieleck[Vieleck.nummer].a;
                psi = Geopro.vieleck[Vieleck.nummer].psi;
                c = Geopro.vieleck[Vieleck.nummer].c;
                w = Geopro.vieleck[Vieleck.nummer].phi;
                // For typ 308 the middle entry is the angle psi, giving "a,psi,c;phi".
                txt = a + "," + psi + "," + c + ";" + w;
                break;
            default:
                break;
            }
            Geopro.operationsLeiste.para(lab, txt, true, mitParameter, mitAnzeige, false, false, false, false, false,
                    false);
            // rechte Maustaste: Attribute wählen
            break;
        case 7:
            f = Math.abs(Geopro.vieleck[Vieleck.nummer].farbe) % 100;
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.vieleck[Vieleck.nummer].farbe) / 100;
            Geopro.aktDicke = Geopro.vieleck[Vieleck.nummer].dicke;
            Geopro.aktStrich = Geopro.vieleck[Vieleck.nummer].strich;
            Geopro.aktVoll = Geopro.vieleck[Vieleck.nummer].voll;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.vieleck[Vieleck.nummer].layer[j];
            break; // Übertragen
        default:
            break;
        }
        Attribute.zeig.setSelected(mitAnzeige);
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
        Attribute.attributgraphik.repaint();
    }

    /**
     * Same modes for planes; attribute mode 6 either opens the analytic window for typ 419 or 429
     * or shows a radius for typ 420.
     */
    void ebeneAnders(boolean alle) {
        Objektleiste.variableZeigen(false);
        boolean mitParameter = false, mitAnzeige = false;
        switch (Geopro.objektModus) // 1 Umbenennen 2 Attribute
        {
        case 1:
            Geopro.ebene[Ebene.nummer].name = eingabe();
            Bildtafel.eingabeLeeren();
            break; // Umbenennen
        case 2:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++) {
                    Geopro.ebene[i].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
                    Geopro.ebene[i].dicke = Geopro.aktDicke;
                    Geopro.ebene[i].strich = Geopro.aktStrich;
                    Geopro.ebene[i].voll = Geopro.aktVoll;
                    if (layerAnders)
                        for (int j = 0; j < 5; j++)
                            Geopro.ebene[i].layer[j] = Geopro.aktLayer[j];
                }
            } else {
                Geopro.ebene[Ebene.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
                Geopro.ebene[Ebene.nummer].dicke = Geopro.aktDicke;
                Geopro.ebene[Ebene.nummer].strich = Geopro.aktStrich;
                Geopro.ebene[Ebene.nummer].voll = Geopro.aktVoll;
                if (layerAnders)
                    for (int j = 0; j < 5; j++)
                        Geopro.ebene[Ebene.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Normalebene
        case 3:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++) {
                    Geopro.ebene[i].farbe = 0;
                    Geopro.ebene[i].voll = 0;
                }
            } else {
                Geopro.ebene[Ebene.nummer].farbe = 0;
                Geopro.ebene[Ebene.nummer].voll = 0;
            }
            break; // Löschen
        case 4:
            int f = umDef(Geopro.ebene[Ebene.nummer].farbe);
            Geopro.ebene[Ebene.nummer].farbe = f;
            if (f >= 0)
                Geopro.ebene[Ebene.nummer].def = true;
            else
                Geopro.ebene[Ebene.nummer].def = false;
            break; // Definition
        case 5:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++)
                    for (int j = 0; j < 5; j++)
                        Geopro.ebene[i].layer[j] = Geopro.aktLayer[j];
            } else {
                for (int j = 0; j < 5; j++)
                    Geopro.ebene[Ebene.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Layer
        case 6:
            Attribute.markierungenEntfernen(); // rechte Maustaste: Parameter wählen
            Ebene.markiert = Ebene.nummer;
            name = Geopro.ebene[Ebene.nummer].name;
            if (name.equals("_"))
                name = "";
            Attribute.nameEingabe.setText(name);
            f = Math.abs(Geopro.ebene[Ebene.nummer].farbe) % 100;
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.ebene[Ebene.nummer].farbe) / 100;
            Geopro.aktDicke = Geopro.ebene[Ebene.nummer].dicke;
            Geopro.aktStrich = Geopro.ebene[Ebene.nummer].strich;
            Geopro.aktVoll = Geopro.ebene[Ebene.nummer].voll;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.ebene[Ebene.nummer].layer[j];
            Attribute.def.setSelected(Geopro.ebene[Ebene.nummer].def);
            String lab = "", txt = "";
            if (Geopro.ebene[Ebene.nummer].typ == 419) { // Funktionsfläche
                Geopro.analytModus = true;
                Geopro.analytFenster.aktualisieren(4, Ebene.nummer);
            } else if (Geopro.ebene[Ebene.nummer].typ == 429) { // Freianalytisch
                Geopro.analytModus = true;
                Geopro.analytFenster.aktualisieren(5, Ebene.nummer);
            } else if (Geopro.ebene[Ebene.nummer].typ == 420) // Kugel
            {
                lab = "Radius = ";
                mitParameter = true;
                mitAnzeige = true;
                // The radius is rounded with the field stellen, which holds the value last set by
                // punktAnders6 or its initial 2.
                txt = "" + Skalar.runde(Geopro.ebene[Ebene.nummer].radius, stellen);
            }
            Geopro.operationsLeiste.para(lab, txt, true, mitParameter, mitAnzeige, false, false, false, false, false,
                    false);
            break;
        case 7:
            f = Math.abs(Geopro.ebene[Ebene.nummer].farbe) % 100;
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.ebene[Ebene.nummer].farbe) / 100;
            Geopro.aktDicke = Geopro.ebene[Ebene.nummer].dicke;
            Geopro.aktStrich = Geopro.ebene[Ebene.nummer].strich;
            Geopro.aktVoll = Geopro.ebene[Ebene.nummer].voll;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.ebene[Ebene.nummer].layer[j];
            break; // Übertragen
        default:
            break;
        }
        Attribute.zeig.setSelected(mitAnzeige);
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
        Attribute.attributgraphik.repaint();
    }

    /**
     * Same modes for solids; the parameter bar shows side, three sides or a half-measure depending
     * on typ.
     */
    void koerperAnders(boolean alle) {
        Objektleiste.variableZeigen(false);
        boolean mitParameter = false, mitAnzeige = false;
        switch (Geopro.objektModus) // 1 Umbenennen 2 Attribute
        {
        case 1:
            Geopro.koerper[Koerper.nummer].name = eingabe();
            Bildtafel.eingabeLeeren();
            break; // Umbenennen
        case 2:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].koerperZahl; i++) {
                    Geopro.koerper[i].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
                    Geopro.koerper[i].dicke = Geopro.aktDicke;
                    Geopro.koerper[i].strich = Geopro.aktStrich;
                    Geopro.koerper[i].voll = Geopro.aktVoll;
                    if (layerAnders)
                        for (int j = 0; j < 5; j++)
                            Geopro.koerper[i].layer[j] = Geopro.aktLayer[j];
                }
            } else {
                Geopro.koerper[Koerper.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
                Geopro.koerper[Koerper.nummer].dicke = Geopro.aktDicke;
                Geopro.koerper[Koerper.nummer].strich = Geopro.aktStrich;
                Geopro.koerper[Koerper.nummer].voll = Geopro.aktVoll;
                if (layerAnders)
                    for (int j = 0; j < 5; j++)
                        Geopro.koerper[Koerper.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Normalkörper
        case 3:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].koerperZahl; i++) {
                    Geopro.koerper[i].farbe = 0;
                    Geopro.koerper[i].voll = 0;
                }
            } else {
                Geopro.koerper[Koerper.nummer].farbe = 0;
                Geopro.koerper[Koerper.nummer].voll = 0;
            }
            break; // Löschen
        case 4:
            int f = umDef(Geopro.koerper[Koerper.nummer].farbe);
            Geopro.koerper[Koerper.nummer].farbe = f;
            if (f >= 0)
                Geopro.koerper[Koerper.nummer].def = true;
            else
                Geopro.koerper[Koerper.nummer].def = false;
            break; // Definition
        case 5:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].koerperZahl; i++)
                    for (int j = 0; j < 5; j++)
                        Geopro.koerper[i].layer[j] = Geopro.aktLayer[j];
            } else {
                for (int j = 0; j < 5; j++)
                    Geopro.koerper[Koerper.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Layer
        case 6:
            Attribute.markierungenEntfernen();
            Koerper.markiert = Koerper.nummer;
            name = Geopro.koerper[Koerper.nummer].name;
            if (name.equals("_"))
                name = "";
            Attribute.nameEingabe.setText(name);
            f = Math.abs(Geopro.koerper[Koerper.nummer].farbe) % 100;
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.koerper[Koerper.nummer].farbe) / 100;
            Geopro.aktDicke = Geopro.koerper[Koerper.nummer].dicke;
            Geopro.aktStrich = Geopro.koerper[Koerper.nummer].strich;
            Geopro.aktVoll = Geopro.koerper[Koerper.nummer].voll;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.koerper[Koerper.nummer].layer[j];
            Attribute.def.setSelected(Geopro.koerper[Koerper.nummer].def);
            String lab = "", txt = "";
            switch (Geopro.koerper[Koerper.nummer].typ) {
            case 500: // Würfel
                lab = "Seite =";
                mitParameter = true;
                mitAnzeige = true;
                txt = Geopro.koerper[Koerper.nummer].seite;
                break;
            case 501: // Quader
                lab = "Seiten = ";
                mitParameter = true;
                mitAnzeige = true;
                // The three side terms are joined with commas, e.g. "2,3,4", and shown as one
                // editable text.
                txt = Geopro.koerper[Koerper.nummer].xSeite + "," + Geopro.koerper[Koerper.nummer].ySeite + ","
                        + Geopro.koerper[Koerper.nummer].zSeite;
                break;
            case 508:
            case 509:
            case 510:
            case 511:
            case 512:
                lab = "Halbmesser = ";
                mitParameter = true;
                mitAnzeige = true;
                txt = Geopro.koerper[Koerper.nummer].halb; // halb ist String
                break;
            default:
                break;
            }
            Geopro.operationsLeiste.para(lab, txt, true, mitParameter, mitAnzeige, false, false, false, false, false,
                    false);
            // rechte Maustaste: Attribute wählen
            break;
        case 7:
            f = Math.abs(Geopro.koerper[Koerper.nummer].farbe) % 100;
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.koerper[Koerper.nummer].farbe) / 100;
            Geopro.aktDicke = Geopro.koerper[Koerper.nummer].dicke;
            Geopro.aktStrich = Geopro.koerper[Koerper.nummer].strich;
            Geopro.aktVoll = Geopro.koerper[Koerper.nummer].voll;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.koerper[Koerper.nummer].layer[j];
            break; // Übertragen
        default:
            break;
        }
        Attribute.zeig.setSelected(mitAnzeige);
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
        Attribute.attributgraphik.repaint();
    }

    /**
     * Same modes for measurements, which have only colour, fill and layers, no thickness or dash.
     * The variable panel is shown for all types except 606, 607, 613 and 614.
     */
    void massAnders(boolean alle) {
        boolean mitParameter = false, mitAnzeige = false;
        int f, typ = Geopro.mass[Messen.nummer].typ;
        if (typ == 606 || typ == 607 || typ == 613 || typ == 614)
            Objektleiste.variableZeigen(false);
        else
            Objektleiste.variableZeigen(true);
        switch (Geopro.objektModus) // 1 Umbenennen 2 Attribute
        {
        case 1:
            String altName = Geopro.mass[Messen.nummer].name;
            // A one-character name can act as a variable: every zahlterm slot whose character in
            // varterm equals that name is replaced by an empty term, so the old variable no longer
            // holds a value after the rename.
            if (altName.length() == 1) {
                char n = altName.charAt(0);
                for (int i = 0; i < Geopro.varzahl; i++)
                    if (n == Geopro.varterm.charAt(i))
                        Geopro.zahlterm[i] = new Zahlterm(-1, "");
            }
            Geopro.mass[Messen.nummer].name = eingabe();
            // neueWerte recomputes the measurement after the rename so values registered under the
            // new name are current.
            Geopro.mass[Messen.nummer].neueWerte();
            Bildtafel.eingabeLeeren();
            break; // Umbenennen
        case 2:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].messZahl; i++) {
                    Geopro.mass[i].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
                    Geopro.mass[i].voll = Geopro.aktVoll;
                    if (layerAnders)
                        for (int j = 0; j < 5; j++)
                            Geopro.mass[i].layer[j] = Geopro.aktLayer[j];
                }
            } else {
                Geopro.mass[Messen.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
                Geopro.mass[Messen.nummer].voll = Geopro.aktVoll;
                if (layerAnders)
                    for (int j = 0; j < 5; j++)
                        Geopro.mass[Messen.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Normalmass
        case 3:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].messZahl; i++) {
                    Geopro.mass[i].farbe = 0;
                    Geopro.mass[i].voll = 0;
                }
            } else {
                Geopro.mass[Messen.nummer].farbe = 0;
                Geopro.mass[Messen.nummer].voll = 0;
            }
            break; // Löschen
        case 4:
            f = umDef(Geopro.mass[Messen.nummer].farbe);
            Geopro.mass[Messen.nummer].farbe = f;
            if (f >= 0)
                Geopro.mass[Messen.nummer].def = true;
            else
                Geopro.mass[Messen.nummer].def = false;
            break; // Definition
        case 5:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].messZahl; i++) {
                    for (int j = 0; j < 5; j++)
                        Geopro.mass[i].layer[j] = Geopro.aktLayer[j];
                }
            } else {
                for (int j = 0; j < 5; j++)
                    Geopro.mass[Messen.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Layer
        case 6:
            Attribute.markierungenEntfernen();
            Messen.markiert = Messen.nummer;
            altName = Geopro.mass[Messen.nummer].name;
            if (altName.length() == 1) {
                char n = altName.charAt(0);
                for (int i = 0; i < Geopro.varzahl; i++)
                    if (n == Geopro.varterm.charAt(i))
                        Geopro.zahlterm[i] = new Zahlterm(-1, "");
            }
            name = Geopro.mass[Messen.nummer].name;
            if (name.equals("_"))
                name = "";
            // The option chosen in the option list is written into the measurement before
            // neueWerte recomputes it.
            Geopro.mass[Messen.nummer].option = Attribute.optWahl.getSelectedIndex();
            Geopro.mass[Messen.nummer].neueWerte();
            Attribute.nameEingabe.setText(name);
            Attribute.def.setSelected(Geopro.mass[Messen.nummer].def);
            f = Math.abs(Geopro.mass[Messen.nummer].farbe % 100);
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.mass[Messen.nummer].farbe) / 100;
            Geopro.aktVoll = Geopro.mass[Messen.nummer].voll;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.mass[Messen.nummer].layer[j];
            String lab = "", txt = "";
            // schrift / 10 equal to 1 turns on the frame checkbox, e.g. schrift 12 gives 1; the
            // last para argument switches on the matching widget.
            Attribute.rand.setSelected((Geopro.mass[Messen.nummer].schrift / 10) == 1);
            Geopro.operationsLeiste.para(lab, txt, true, mitParameter, mitAnzeige, false, false, false, false, false,
                    true);
            // rechte Maustaste: Attribute wählen
            break;
        case 7:
            f = Math.abs(Geopro.mass[Messen.nummer].farbe % 100);
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.mass[Messen.nummer].farbe) / 100;
            Geopro.aktVoll = Geopro.mass[Messen.nummer].voll;
            Attribute.rand.setSelected((Geopro.mass[Messen.nummer].schrift / 10) == 1);
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.mass[Messen.nummer].layer[j];
            break; // Übertragen
        default:
            break;
        }
        Attribute.zeig.setSelected(mitAnzeige);
        // The symbol choice is hidden for measurements after any mode.
        Attribute.zeichenWahl.setVisible(false);
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
        Attribute.attributgraphik.repaint();
    }

    /**
     * Same modes for mappings; they store only a border colour, and modes 2 and 6 ignore fill.
     */
    void abbildAnders(boolean alle) {
        Objektleiste.variableZeigen(false);
        boolean mitParameter = false, mitAnzeige = false;
        switch (Geopro.objektModus) {
        case 1:
            Geopro.abbild[Abbild.nummer].name = eingabe();
            Bildtafel.eingabeLeeren();
            break; // Umbenennen
        case 2:
            // Mode 2 changes only the current mapping, whatever alle is.
            Geopro.abbild[Abbild.nummer].farbe = Geopro.aktRand;
            if (layerAnders)
                for (int j = 0; j < 5; j++)
                    Geopro.abbild[Abbild.nummer].layer[j] = Geopro.aktLayer[j];
            break; // Normalabbild
        case 3:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].abbildZahl; i++)
                    Geopro.abbild[i].farbe = 0;
            } else
                Geopro.abbild[Abbild.nummer].farbe = 0;
            break; // Löschen
        case 4:
            int f = umDef(Geopro.abbild[Abbild.nummer].farbe);
            Geopro.abbild[Abbild.nummer].farbe = f;
            if (f >= 0)
                Geopro.abbild[Abbild.nummer].def = true;
            else
                Geopro.abbild[Abbild.nummer].def = false;
            break; // Definition
        case 5:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].abbildZahl; i++)
                    for (int j = 0; j < 5; j++)
                        Geopro.abbild[i].layer[j] = Geopro.aktLayer[j];
            } else {
                for (int j = 0; j < 5; j++)
                    Geopro.abbild[Abbild.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Layer
        case 6:
            Attribute.markierungenEntfernen();
            Abbild.markiert = Abbild.nummer;
            name = Geopro.abbild[Abbild.nummer].name;
            if (name.equals("_"))
                name = "";
            Attribute.nameEingabe.setText(name);
            f = Math.abs(Geopro.abbild[Abbild.nummer].farbe % 100);
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = 0;
            Geopro.aktVoll = 0;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.abbild[Abbild.nummer].layer[j];
            Attribute.def.setSelected(Geopro.abbild[Abbild.nummer].def);
            String lab = "", txt = "";
            if (Geopro.abbild[Abbild.nummer].typ == 705) {
                lab = "Faktor = ";
                mitParameter = true;
                mitAnzeige = true;
                txt = "" + Geopro.abbild[Abbild.nummer].streckTerm;
                Geopro.operationsLeiste.para(lab, txt, true, mitParameter, mitAnzeige, false, false, false, false, false,
                        false);
            } else if (Geopro.abbild[Abbild.nummer].typ == 701) // Drehung
            {
                lab = "Winkel = ";
                mitParameter = true;
                mitAnzeige = true;
                txt = "" + Geopro.abbild[Abbild.nummer].winkTerm;
                Geopro.operationsLeiste.para(lab, txt, true, mitParameter, mitAnzeige, false, false, false, false, false,
                        false);
            } else if (Geopro.abbild[Abbild.nummer].typ == 719) // Funktionsmatrix
            {
                // The 3 x 2 field grid is emptied first, then rows 1 and 2 get the matrix columns
                // u and v and row 3 the vector, each rounded to Geopro.stellen places; this type
                // and 720 use the shorter para overloads.
                for (int i = 1; i <= 3; i++)
                    for (int j = 1; j <= 2; j++)
                        Attribute.mat[i][j].setText("");
                Attribute.mat[1][1].setText(Skalar.runde(Geopro.abbild[Abbild.nummer].matr.u.x, Geopro.stellen));
                Attribute.mat[1][2].setText(Skalar.runde(Geopro.abbild[Abbild.nummer].matr.u.y, Geopro.stellen));
                Attribute.mat[2][1].setText(Skalar.runde(Geopro.abbild[Abbild.nummer].matr.v.x, Geopro.stellen));
                Attribute.mat[2][2].setText(Skalar.runde(Geopro.abbild[Abbild.nummer].matr.v.y, Geopro.stellen));
                Attribute.mat[3][1].setText(Skalar.runde(Geopro.abbild[Abbild.nummer].vekt.x, Geopro.stellen));
                Attribute.mat[3][2].setText(Skalar.runde(Geopro.abbild[Abbild.nummer].vekt.y, Geopro.stellen));
                Geopro.operationsLeiste.para("Matrix, Vektor:", "", true, false, 0);
            } else if (Geopro.abbild[Abbild.nummer].typ == 720) // Funktionsterm
            {
                Geopro.operationsLeiste.para("w(z) =", Geopro.abbild[Abbild.nummer].wTerm, true, true, false);
            } else
                Geopro.operationsLeiste.para(lab, txt, true, mitParameter, mitAnzeige, false, false, false, false, false,
                        false);
            // rechte Maustaste: Attribute wählen
            break;
        case 7:
            f = Math.abs(Geopro.abbild[Abbild.nummer].farbe % 100);
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = 0;
            Geopro.aktVoll = 0;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.abbild[Abbild.nummer].layer[j];
            break; // Übertragen
        default:
            break;
        }
        Attribute.zeig.setSelected(mitAnzeige);
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
        Attribute.attributgraphik.repaint();
    }

    /**
     * Same modes for labels. Labels additionally carry an angle style in art, and their visible
     * name lives in text; mode 6 shows a radius, no font options, or font options depending on
     * typ.
     */
    void markeAnders(boolean alle) {
        Objektleiste.variableZeigen(false);
        boolean mitParameter = false, mitRadius = false, mitGross = false;
        boolean mitKurs = false, mitFett = false, mitRand = false;
        switch (Geopro.objektModus) // 1 Umbenennen 2 Attribute
        {
        case 1:
            Geopro.marke[Marke.nummer].text = eingabe();
            Bildtafel.eingabeLeeren();
            break; // Umbenennen
        case 2:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++) {
                    Geopro.marke[i].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
                    Geopro.marke[i].dicke = Geopro.aktDicke;
                    Geopro.marke[i].strich = Geopro.aktStrich;
                    Geopro.marke[i].voll = Geopro.aktVoll;
                    // The current angle setting aktWinkel is stored in art for each changed label.
                    Geopro.marke[i].art = Geopro.aktWinkel;
                    if (layerAnders)
                        for (int j = 0; j < 5; j++)
                            Geopro.marke[i].layer[j] = Geopro.aktLayer[j];
                }
            } else {
                Geopro.marke[Marke.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
                Geopro.marke[Marke.nummer].dicke = Geopro.aktDicke;
                Geopro.marke[Marke.nummer].strich = Geopro.aktStrich;
                Geopro.marke[Marke.nummer].voll = Geopro.aktVoll;
                Geopro.marke[Marke.nummer].art = Geopro.aktWinkel;
                if (layerAnders)
                    for (int j = 0; j < 5; j++)
                        Geopro.marke[Marke.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Normalmarke
        case 3:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++) {
                    Geopro.marke[i].farbe = 0;
                    Geopro.marke[i].voll = 0;
                }
            } else {
                Geopro.marke[Marke.nummer].farbe = 0;
                Geopro.marke[Marke.nummer].voll = 0;
            }
            break; // Löschen
        case 4:
            int f = umDef(Geopro.marke[Marke.nummer].farbe);
            Geopro.marke[Marke.nummer].farbe = f;
            if (f >= 0)
                Geopro.marke[Marke.nummer].def = true;
            else
                Geopro.marke[Marke.nummer].def = false;
            break; // Definition
        case 5:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++)
                    for (int j = 0; j < 5; j++)
                        Geopro.marke[i].layer[j] = Geopro.aktLayer[j];
            } else {
                for (int j = 0; j < 5; j++)
                    Geopro.marke[Marke.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Layer
        case 6:
            Attribute.markierungenEntfernen();
            Marke.markiert = Marke.nummer;
            name = Geopro.marke[Marke.nummer].text;
            if (name.equals("_"))
                name = "";
            Attribute.nameEingabe.setText(name);
            f = Math.abs(Geopro.marke[Marke.nummer].farbe) % 100;
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.marke[Marke.nummer].farbe) / 100;
            Geopro.aktDicke = Geopro.marke[Marke.nummer].dicke;
            Geopro.aktStrich = Geopro.marke[Marke.nummer].strich;
            Geopro.aktVoll = Geopro.marke[Marke.nummer].voll;
            Geopro.aktWinkel = Geopro.marke[Marke.nummer].art;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.marke[Marke.nummer].layer[j];
            Attribute.def.setSelected(Geopro.marke[Marke.nummer].def);
            String lab = "", txt = "";
            if (Geopro.marke[Marke.nummer].typ == 806) // Kreismarke
            {
                lab = "Radius = ";
                mitParameter = true;
                mitRadius = true;
                txt = "" + Skalar.runde(Geopro.marke[Marke.nummer].rad, stellen);
            } else if (Geopro.marke[Marke.nummer].typ > 803 && Geopro.marke[Marke.nummer].typ != 807
                    && Geopro.marke[Marke.nummer].typ != 808) {
                // keine Schriftattribute
            } else {
                Attribute.nameLabel.setText("Text:");
                int schrift = Geopro.marke[Marke.nummer].schrift;
                // schrift packs style and frame: the last digit 1 means italic, 2 bold, 3 both,
                // and the tens digit 1 means framed, e.g. 13 selects italic, bold and frame.
                Attribute.kurs.setSelected((schrift % 10 == 1) || (schrift % 10 == 3));
                Attribute.fett.setSelected((schrift % 10 == 2) || (schrift % 10 == 3));
                Attribute.rand.setSelected((schrift / 10) == 1);
                // Only types up to 801 show the size list, restored from the label's gross index.
                if (Geopro.marke[Marke.nummer].typ <= 801) {
                    mitGross = true;
                    lab = "Schriftgrösse:";
                    int gross = Geopro.marke[Marke.nummer].gross;
                    Attribute.groessenWahl.setSelectedIndex(gross);
                }
                mitKurs = true;
                mitFett = true;
                mitRand = true;
            }
            Geopro.operationsLeiste.para(lab, txt, true, mitParameter, mitRadius, mitGross, false, false, mitKurs,
                    mitFett, mitRand);
            // rechte Maustaste: Attribute wählen
            break;
        case 7:
            lab = "";
            txt = "";
            f = Math.abs(Geopro.marke[Marke.nummer].farbe) % 100;
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.marke[Marke.nummer].farbe) / 100;
            Geopro.aktDicke = Geopro.marke[Marke.nummer].dicke;
            Geopro.aktStrich = Geopro.marke[Marke.nummer].strich;
            Geopro.aktVoll = Geopro.marke[Marke.nummer].voll;
            Geopro.aktWinkel = Geopro.marke[Marke.nummer].art;
            break;
        default:
            break;
        }
        // For labels the display checkbox follows mitRadius, so only the radius label turns it on.
        Attribute.zeig.setSelected(mitRadius);
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
        Attribute.attributgraphik.repaint();
    }

    /**
     * Same modes for loci, which also carry a resolution fein; modes 2 and 6 act only on the
     * current locus.
     */
    void ortslinieAnders(boolean alle) {
        Objektleiste.variableZeigen(false);
        boolean mitParameter = false, mitAnzeige = false;
        switch (Geopro.objektModus) // 1 Umbenennen 2 Attribute
        {
        case 1:
            Geopro.ortslinie[Ortslinie.nummer].name = eingabe();
            Bildtafel.eingabeLeeren();
            break; // Umbenennen
        case 2:
            Geopro.ortslinie[Ortslinie.nummer].fein = Geopro.aktFein;
            Geopro.ortslinie[Ortslinie.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
            Geopro.ortslinie[Ortslinie.nummer].dicke = Geopro.aktDicke;
            Geopro.ortslinie[Ortslinie.nummer].strich = Geopro.aktStrich;
            Geopro.ortslinie[Ortslinie.nummer].voll = Geopro.aktVoll;
            if (layerAnders)
                for (int j = 0; j < 5; j++)
                    Geopro.ortslinie[Ortslinie.nummer].layer[j] = Geopro.aktLayer[j];
            break; // Normalortslinie
        case 3:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) {
                    Geopro.ortslinie[i].farbe = 0;
                    Geopro.ortslinie[i].voll = 0;
                }
            } else {
                Geopro.ortslinie[Ortslinie.nummer].farbe = 0;
                Geopro.ortslinie[Ortslinie.nummer].voll = 0;
            }
            break; // Löschen
        case 4:
            int f = umDef(Geopro.ortslinie[Ortslinie.nummer].farbe);
            Geopro.ortslinie[Ortslinie.nummer].farbe = f;
            if (f >= 0)
                Geopro.ortslinie[Ortslinie.nummer].def = true;
            else
                Geopro.ortslinie[Ortslinie.nummer].def = false;
            break; // Definition
        case 5:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++)
                    for (int j = 0; j < 5; j++)
                        Geopro.ortslinie[i].layer[j] = Geopro.aktLayer[j];
            } else {
                for (int j = 0; j < 5; j++)
                    Geopro.ortslinie[Ortslinie.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Layer
        case 6:
            Attribute.markierungenEntfernen();
            Ortslinie.markiert = Ortslinie.nummer;
            name = Geopro.ortslinie[Ortslinie.nummer].name;
            if (name.equals("_"))
                name = "";
            Attribute.nameEingabe.setText(name);
            f = Math.abs(Geopro.ortslinie[Ortslinie.nummer].farbe) % 100;
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.ortslinie[Ortslinie.nummer].farbe) / 100;
            Geopro.aktDicke = Geopro.ortslinie[Ortslinie.nummer].dicke;
            Geopro.aktStrich = Geopro.ortslinie[Ortslinie.nummer].strich;
            Geopro.aktVoll = Geopro.ortslinie[Ortslinie.nummer].voll;
            Geopro.aktFein = Geopro.ortslinie[Ortslinie.nummer].fein;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.ortslinie[Ortslinie.nummer].layer[j];
            // Types 901 to 903 have no fill, so the loaded fill and fill value are zeroed.
            if (Geopro.ortslinie[Ortslinie.nummer].typ > 900 && Geopro.ortslinie[Ortslinie.nummer].typ < 904) {
                Geopro.aktFlaeche = 0;
                Geopro.aktVoll = 0;
            }
            Attribute.def.setSelected(Geopro.ortslinie[Ortslinie.nummer].def);
            int typ = Geopro.ortslinie[Ortslinie.nummer].typ;
            String lab = "";
            String txt = "";
            String xs, ys, zs, as, bs;
            if (typ == 901) { // keine Parameter
                lab = "";
                mitParameter = false;
                // Type 901 puts its point count into the text while the parameter switch stays
                // off.
                txt = "" + Geopro.ortslinie[Ortslinie.nummer].anzahl;
            } else if (typ == 900) {
                lab = "y(x) ; x\u2081,x\u2082";
                mitParameter = true;
                ys = Geopro.ortslinie[Ortslinie.nummer].fTerm;
                as = Geopro.ortslinie[Ortslinie.nummer].von;
                bs = Geopro.ortslinie[Ortslinie.nummer].bis;
                // Function loci show "term ; from,to" in one field, e.g. "x^2 ; -1,1".
                txt = ys + " ; " + as + "," + bs;
            } else if (typ == 902 || typ == 903) {
                if (Geopro.dimension == 2) {
                    lab = "x(t),y(t) ; t\u2081,t\u2082";
                    mitParameter = true;
                    xs = Geopro.ortslinie[Ortslinie.nummer].xTerm;
                    ys = Geopro.ortslinie[Ortslinie.nummer].yTerm;
                    as = Geopro.ortslinie[Ortslinie.nummer].von;
                    bs = Geopro.ortslinie[Ortslinie.nummer].bis;
                    // Parametric loci show the coordinate terms followed by the range, with a z
                    // term only outside two dimensions, e.g. "cos(t),sin(t) ; 0,6.28".
                    txt = xs + "," + ys + " ; " + as + "," + bs;
                } else {
                    lab = "x(t),y(t),z(t) ; t\u2081,t\u2082";
                    mitParameter = true;
                    xs = Geopro.ortslinie[Ortslinie.nummer].xTerm;
                    ys = Geopro.ortslinie[Ortslinie.nummer].yTerm;
                    zs = Geopro.ortslinie[Ortslinie.nummer].zTerm;
                    as = Geopro.ortslinie[Ortslinie.nummer].von;
                    bs = Geopro.ortslinie[Ortslinie.nummer].bis;
                    txt = xs + "," + ys + "," + zs + " ; " + as + "," + bs;
                }
            } else if (typ == 904 || typ == 905 || typ == 912) {
                mitAnzeige = false;
            }
            Geopro.operationsLeiste.para(lab, txt, true, mitParameter, mitAnzeige, false, false, false, false, false,
                    false);
            // rechte Maustaste: Parameter wählen
            break;
        case 7:
            f = Math.abs(Geopro.ortslinie[Ortslinie.nummer].farbe) % 100;
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.ortslinie[Ortslinie.nummer].farbe) / 100;
            Geopro.aktDicke = Geopro.ortslinie[Ortslinie.nummer].dicke;
            Geopro.aktStrich = Geopro.ortslinie[Ortslinie.nummer].strich;
            Geopro.aktVoll = Geopro.ortslinie[Ortslinie.nummer].voll;
            Geopro.aktFein = Geopro.ortslinie[Ortslinie.nummer].fein;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.ortslinie[Ortslinie.nummer].layer[j];
            break; // Übertragen
        default:
            break;
        }
        Attribute.zeig.setSelected(mitAnzeige);
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
        Attribute.attributgraphik.repaint();
    }

    /**
     * Same modes for regions, with no per-type parameters. Mode 2 changes only the current region,
     * and mode 6 switches on the seventh widget of the parameter bar under the label "Operation:".
     */
    void gebietAnders(boolean alle) {
        Objektleiste.variableZeigen(false);
        boolean mitAnzeige = false;
        switch (Geopro.objektModus) // 1 Umbenennen 2 Attribute
        {
        case 1:
            Geopro.gebiet[Gebiet.nummer].name = eingabe();
            Bildtafel.eingabeLeeren();
            break; // Umbenennen
        case 2:
            Geopro.gebiet[Gebiet.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
            Geopro.gebiet[Gebiet.nummer].dicke = Geopro.aktDicke;
            Geopro.gebiet[Gebiet.nummer].strich = Geopro.aktStrich;
            Geopro.gebiet[Gebiet.nummer].voll = Geopro.aktVoll;
            if (layerAnders)
                for (int j = 0; j < 5; j++)
                    Geopro.gebiet[Gebiet.nummer].layer[j] = Geopro.aktLayer[j];
            break; // Normalgebiet
        case 3:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].gebietZahl; i++) {
                    Geopro.gebiet[i].farbe = 0;
                    Geopro.gebiet[i].voll = 0;
                }
            } else {
                Geopro.gebiet[Gebiet.nummer].farbe = 0;
                Geopro.gebiet[Gebiet.nummer].voll = 0;
            }
            break; // Löschen
        case 4:
            int f = umDef(Geopro.gebiet[Gebiet.nummer].farbe);
            Geopro.gebiet[Gebiet.nummer].farbe = f;
            if (f >= 0)
                Geopro.gebiet[Gebiet.nummer].def = true;
            else
                Geopro.gebiet[Gebiet.nummer].def = false;
            break; // Definition
        case 5:
            if (alle) {
                for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].gebietZahl; i++)
                    for (int j = 0; j < 5; j++)
                        Geopro.gebiet[i].layer[j] = Geopro.aktLayer[j];
            } else {
                for (int j = 0; j < 5; j++)
                    Geopro.gebiet[Gebiet.nummer].layer[j] = Geopro.aktLayer[j];
            }
            break; // Layer
        case 6:
            Attribute.markierungenEntfernen();
            Gebiet.markiert = Gebiet.nummer;
            name = Geopro.gebiet[Gebiet.nummer].name;
            if (name.equals("_"))
                name = "";
            Attribute.nameEingabe.setText(name);
            f = Math.abs(Geopro.gebiet[Gebiet.nummer].farbe) % 100;
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.gebiet[Gebiet.nummer].farbe) / 100;
            Geopro.aktDicke = Geopro.gebiet[Gebiet.nummer].dicke;
            Geopro.aktStrich = Geopro.gebiet[Gebiet.nummer].strich;
            Geopro.aktVoll = Geopro.gebiet[Gebiet.nummer].voll;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.gebiet[Gebiet.nummer].layer[j];
            Attribute.def.setSelected(Geopro.gebiet[Gebiet.nummer].def);
            String lab = "Operation:";
            Geopro.operationsLeiste.para(lab, "", true, false, false, false, true, false, false, false, false);
            break;
        case 7:
            f = Math.abs(Geopro.gebiet[Gebiet.nummer].farbe) % 100;
            if (f != 0 && f != -20)
                Geopro.aktRand = Math.abs(f);
            else
                Geopro.aktRand = 0;
            Geopro.aktFlaeche = Math.abs(Geopro.gebiet[Gebiet.nummer].farbe) / 100;
            Geopro.aktDicke = Geopro.gebiet[Gebiet.nummer].dicke;
            Geopro.aktStrich = Geopro.gebiet[Gebiet.nummer].strich;
            Geopro.aktVoll = Geopro.gebiet[Gebiet.nummer].voll;
            for (int j = 0; j < 5; j++)
                Geopro.aktLayer[j] = Geopro.gebiet[Gebiet.nummer].layer[j];
            break; // Übertragen
        default:
            break;
        }
        Attribute.zeig.setSelected(mitAnzeige);
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
        Attribute.attributgraphik.repaint();
    }

    /**
     * Handles a press on a caught object; nr is not used, since the object comes from the nummer
     * fields set by fangen. The classes are tested in a fixed order and only the first with a
     * non-negative nummer is handled. ausfuehren runs afterwards in every case.
     */
    void klicken(int nr, boolean shift, boolean alt, boolean rechteMaus) {
        boolean neu = true;
        Geopro.operationsLeiste.anfang = true;
        // A right press always selects attribute mode 6, overriding the current mode.
        if (rechteMaus)
            Geopro.objektModus = 6; // Attribute
        if (Punkt.nummer >= 0) {
            // While the class waits for objects, the index is stored at fangliste[fangzahl] and
            // then fangzahl is decremented, so the list fills from its top index down, e.g. with
            // fangzahl 2 the first object goes to [2] and the next to [1]. An object that
            // neuerPunkt rejects as already caught only beeps.
            if (Punkt.fangzahl > 0) {
                neu = Punkt.neuerPunkt(Punkt.nummer);
                if (neu) {
                    Punkt.fangliste[Punkt.fangzahl] = Punkt.nummer;
                    Geopro.punkt[Punkt.nummer].gefangen = true;
                    --Punkt.fangzahl;
                } else
                    Geopro.beep(); // Doppelobjekt
            } else if (Geopro.objektModus > 0)
                punktAnders(alt);
            else if (shift) {
                // Shift with no mode active locates the point in the plan view (kind code 1) and
                // brings it up to date.
                Geopro.plantafel.suchen(1, Punkt.nummer);
                Geopro.plantafel.aktuell();
            }
        } else if (Gerade.nummer >= 0) {
            if (Gerade.fangzahl > 0) {
                neu = Gerade.neueGerade(Gerade.nummer);
                if (neu) {
                    Gerade.fangliste[Gerade.fangzahl] = Gerade.nummer;
                    Geopro.gerade[Gerade.nummer].gefangen = true;
                    --Gerade.fangzahl;
                } else
                    Geopro.beep();
            } else if (Geopro.objektModus > 0)
                geradeAnders(alt);
            else if (shift) {
                Geopro.plantafel.suchen(2, Gerade.nummer);
                Geopro.plantafel.aktuell();
            }
        } else if (Vieleck.nummer >= 0) {
            if (Vieleck.fangzahl > 0) {
                neu = Vieleck.neuesVieleck(Vieleck.nummer);
                if (neu) {
                    Vieleck.fangliste[Vieleck.fangzahl] = Vieleck.nummer;
                    Geopro.vieleck[Vieleck.nummer].gefangen = true;
                    --Vieleck.fangzahl;
                } else
                    Geopro.beep();
            } else if (Geopro.objektModus > 0)
                vieleckAnders(alt);
            else if (shift) {
                Geopro.plantafel.suchen(3, Vieleck.nummer);
                Geopro.plantafel.aktuell();
            }
        } else if (Ebene.nummer >= 0) {
            if (Ebene.fangzahl > 0) {
                neu = Ebene.neueEbene(Ebene.nummer);
                if (neu) {
                    Ebene.fangliste[Ebene.fangzahl] = Ebene.nummer;
                    Geopro.ebene[Ebene.nummer].gefangen = true;
                    --Ebene.fangzahl;
                } else
                    Geopro.beep();
            } else if (Geopro.objektModus > 0)
                ebeneAnders(alt);
        } else if (Koerper.nummer >= 0) {
            if (Koerper.fangzahl > 0) {
                neu = Koerper.neuerKoerper(Koerper.nummer);
                if (neu) {
                    Koerper.fangliste[Koerper.fangzahl] = Koerper.nummer;
                    Geopro.koerper[Koerper.nummer].gefangen = true;
                    --Koerper.fangzahl;
                } else
                    Geopro.beep();
            } else if (Geopro.objektModus > 0)
                koerperAnders(alt);
        } else if (Messen.nummer >= 0) {
            // Measurements, labels, loci and regions are added without a duplicate check, and
            // measurements and regions are not flagged gefangen.
            if (Messen.fangzahl > 0) {
                Messen.fangliste[Messen.fangzahl] = Messen.nummer;
                --Messen.fangzahl;
            } else if (Geopro.objektModus > 0)
                massAnders(alt);
        } else if (Abbild.nummer >= 0) {
            if (Abbild.fangzahl > 0) {
                neu = Abbild.neuesAbbild(Abbild.nummer);
                if (neu) {
                    Abbild.fangliste[Abbild.fangzahl] = Abbild.nummer;
                    Geopro.abbild[Abbild.nummer].gefangen = true;
                    --Abbild.fangzahl;
                } else
                    Geopro.beep();
            } else if (Geopro.objektModus > 0)
                abbildAnders(alt);
        } else if (Marke.nummer >= 0) {
            if (Marke.fangzahl > 0) {
                Marke.fangliste[Marke.fangzahl] = Marke.nummer;
                Geopro.marke[Marke.nummer].gefangen = true;
                --Marke.fangzahl;
            } else if (Geopro.objektModus > 0)
                markeAnders(alt);
        } else if (Ortslinie.nummer >= 0) {
            if (Ortslinie.fangzahl > 0) {
                Ortslinie.fangliste[Ortslinie.fangzahl] = Ortslinie.nummer;
                Geopro.ortslinie[Ortslinie.nummer].gefangen = true;
                --Ortslinie.fangzahl;
            } else if (Geopro.objektModus > 0)
                ortslinieAnders(alt);
        } else if (Gebiet.nummer >= 0) {
            if (Gebiet.fangzahl > 0) {
                Gebiet.fangliste[Gebiet.fangzahl] = Gebiet.nummer;
                --Gebiet.fangzahl;
            } else if (Geopro.objektModus > 0)
                gebietAnders(alt);
        }
        ausfuehren(shift, alt);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) // mouseUp
    {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    /**
     * Leaving the panel drops the hover row and all caught indices so nothing stays highlighted.
     */
    @Override
    public void mouseExited(MouseEvent e) {
        zeile = -1;
        neuFangen(); // Objekte
        Geopro.infoLeiste.repaint();
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // The row is Y / h, e.g. Y = 37 gives row 2. neuFangen runs first so only the object under
        // the new row is caught; below the last step the row and the info line are cleared.
        int Y = e.getY();
        neuFangen();
        int s = Geopro.konstruktion[Konstruktion.nummer].stand;
        zeile = Y / h;
        if (zeile >= s) {
            zeile = -1;
            Infoleiste.infoZeile = "";
        } else {
            fangen(zeile);
        }
        Geopro.infoLeiste.repaint();
        Geopro.neuZeichnen();
    }

    @Override
    public void mousePressed(MouseEvent e) {
        int Y = e.getY();
        boolean shift = e.isShiftDown(); // Shift-Taste
        boolean alt = e.isAltDown(); // Alt-Taste
        // Control and Meta count as a right press as well, and so does an extended modifier value
        // of exactly 4096 with no other bits set.
        boolean rechteMaus = e.isControlDown() || e.isMetaDown() || (e.getModifiersEx() == 4096);
        int s = Geopro.konstruktion[Konstruktion.nummer].stand;
        zeile = Y / h;
        if (zeile >= s)
            zeile = -1;
        else {
            // When the operation bar is at its start, the previous construction state is restored
            // before the click is handled.
            if (Geopro.operationsLeiste.anfang)
                Bildtafel.alteKonstruktion();
            if (rechteMaus)
                Geopro.objektModus = 6;
            klicken(zeile, shift, alt, rechteMaus);
            // klicken can scroll the list, which sets zeile to -1, so the catch is re-established
            // only while a row is still known; neuFangen clears the indices that klicken used.
            neuFangen();
            if (zeile >= 0)
                fangen(zeile);
        }
        // The object request is refreshed after every press, including presses below the last row.
        Geopro.objektWuensche = Geopro.operationsLeiste.objektWunsch();
    }

}
