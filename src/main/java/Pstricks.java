/**
 * Builds the LaTeX/PSTricks source for the current construction as plain strings. kopf writes the
 * preamble and opens the document, schwanz closes it, and any body text must go between them.
 * definitionen writes the macros and colour definitions, but only the macro groups whose object
 * counts in Geopro.konstruktion[Konstruktion.nummer] are positive. rumpf writes the clipped
 * pspicture* frame and appends each object's tricksen output. The small helpers turn integer
 * settings (colour number, width index, line-style code) into the option text those macros expect,
 * reading static state from Geopro.
 */
class Pstricks {

	//===============================
	
	static String kopf(String ss) {
		String s = "";
		s += "\\documentclass{article}" + Geopro.cr;
		s += "\\usepackage{graphics,epsfig,epstopdf}" + Geopro.cr;
		s += "\\usepackage{geometry}" + Geopro.cr;
		s += "\\usepackage{esvect}" + Geopro.cr;
		s += "\\usepackage{pstricks, pst-plot}" + Geopro.cr;
		// xfp supplies \fpeval, which the point macros in definitionen use to compute their ±0.1
		// offsets while TeX runs.
		s += "\\usepackage{xfp}" + Geopro.cr + Geopro.cr;
		s += "\\pagestyle{empty}" + Geopro.cr;
		s += "\\geometry{left=20mm,right=20mm,top=20mm,bottom=20mm}"
				+ Geopro.cr + Geopro.cr;
		s += "\\begin{document}" + Geopro.cr;
		// This magic comment asks editors that honour it to run latex rather than pdflatex, since
		// PSTricks relies on PostScript output.
		s += "% !TEX TS-program = latex" + Geopro.cr + Geopro.cr;
		return s;
	}

	//===============================
	
	static String name(String name) {
		String n = name;
		String s = "";
		// An empty name makes charAt(0) throw. A prefix '-' becomes \ovl and '>' becomes \vek,
		// both defined in definitionen, so "-AB" yields "\ovl{AB}". Any other name, such as "A",
		// yields an empty string rather than the name itself.
		char c = name.charAt(0);
		switch (c) {
		case '-':
			n = name.substring(1);
			s = "\\ovl{" + n + "}";
			break; // Strecke
		case '>':
			n = name.substring(1);
			s = "\\vek{" + n + "}";
			break; // Vektor
		default:
			break;
		}
		return s;
	}

	//===============================
	
	static String schriftgroesse() {
		String s = "\\normalsize";
		// Maps schriftGross 0 to 7 onto LaTeX size commands, with pairs sharing a size (3 gives
		// \large). Any other value keeps \normalsize.
		switch (Geopro.schriftGross) {
		case 0:
			s = "\\small";
			break;
		case 1:
			s = "\\normalsize";
			break;
		case 2:
		case 3:
			s = "\\large";
			break;
		case 4:
		case 5:
			s = "\\Large";
			break;
		case 6:
		case 7:
			s = "\\LARGE";
			break;
		default:
		}
		return s;
	}

	//===============================
	
	static String farbe(boolean rgb, int nr) {
		String f = "";
		// Numbers 0 to 13 select a colour defined in definitionen. rgb true returns the lower-case
		// name, which is defined in the RGB model, and false returns the capitalised CMYK name.
		// Number 13 is the user-chosen colour, and an unknown number returns an empty string.
		switch (nr) {
		case 0:
			if (rgb)
				f = "blei";
			else
				f = "Blei";
			break; // blei
		case 1:
			if (rgb)
				f = "hellgruen";
			else
				f = "Hellgruen";
			break; // hellgruen
		case 2:
			if (rgb)
				f = "gruen";
			else
				f = "Gruen";
			break; // gruen
		case 3:
			if (rgb)
				f = "hellblau";
			else
				f = "Hellblau";
			break; // hellblau
		case 4:
			if (rgb)
				f = "blau";
			else
				f = "Blau";
			break; // blau
		case 5:
			if (rgb)
				f = "gelb";
			else
				f = "Gelb";
			break; // gelb
		case 6:
			if (rgb)
				f = "orange";
			else
				f = "Orange";
			break; // orange
		case 7:
			if (rgb)
				f = "braun";
			else
				f = "Braun";
			break; // braun
		case 8:
			if (rgb)
				f = "magenta";
			else
				f = "Magenta";
			break; // magenta
		case 9:
			if (rgb)
				f = "rot";
			else
				f = "Rot";
			break; // rot
		case 10:
			if (rgb)
				f = "schwarz";
			else
				f = "Schwarz";
			break; // schwarz
		case 11:
			if (rgb)
				f = "weiss";
			else
				f = "Weiss";
			break; // weiss
		case 12:
			if (rgb)
				f = "grau";
			else
				f = "Grau";
			break; // grau
		case 13:
			if (rgb)
				f = "wahl";
			else
				f = "Wahl";
			break; // wahl
		default:
		}
		return f;
	}

	//===============================
	
	static String dicke(int nr) {
		String d = "";
		double D = 0;
		// Index 0 to 7 selects a line width in points for the macros' "#pt" arguments. Any other
		// index falls back to 1.0.
		switch (nr) {
		case 0:
			D = 0.125;
			break;
		case 1:
			D = 0.25;
			break;
		case 2:
			D = 0.5;
			break;
		case 3:
			D = 0.75;
			break;
		case 4:
			D = 1.0;
			break;
		case 5:
			D = 2.0;
			break;
		case 6:
			D = 3.0;
			break;
		case 7:
			D = 4.0;
			break;
		default:
			D = 1.0;
			break;
		}
		d = Skalar.runde(D, 3);
		return d;
	}

	//===============================
	
	static String laenge(int dicke, int strich) {
		String d = "";
		double D = 0;
		switch (dicke) {
		case 0:
			D = 0.125;
			break;
		case 1:
			D = 0.25;
			break;
		case 2:
			D = 0.5;
			break;
		case 3:
			D = 0.75;
			break;
		case 4:
			D = 1.0;
			break;
		case 5:
			D = 2.0;
			break;
		case 6:
			D = 3.0;
			break;
		case 7:
			D = 4.0;
			break;
		default:
			D = 1.0;
			break;
		}
		// The tens digit of strich picks the formula. With dicke 2 (D = 0.5), strich 15 gives 4 +
		// 0.5 = 4.5, while strich 31 gives (3.5 + 0.25) / 2 = 1.875.
		if (strich / 10 <= 2)
			d = Skalar.runde(4 + D, 3);
		else
			d = Skalar.runde((3.5 + (D / 2)) / 2, 3);
		return d;
	}

	//===============================
	
	static String strich(int nr, int d) {
		String s = "";
		// Only the units digit chooses the style; the tens digit is read by laenge. d widens the
		// dash and gap lengths, so nr 12 with d 1 gives "dashed,dash=3pt 2pt". A negative nr
		// leaves a negative remainder, which matches no case and returns an empty string.
		switch (nr % 10) {
		case 0:
			s = "none";
			break;
		case 1:
			s = "solid";
			break;
		case 2:
			s = "dashed,dash=" + (2 + d) + "pt " + (1 + d) + "pt";
			break;
		case 3:
			s = "dotted";
			break;
		case 4:
			s = "dashed,dash=" + (4 + d) + "pt " + (2 + d) + "pt 1pt "
					+ (2 + d) + "pt";
			break;
		default:
		}
		return s;
	}

	//===============================

	static String schwanz() {
		String s = "\\end{document}";
		return s;
	}

	//===============================
	
	static String rgb(double k) {
		int s = 2;
		// Channels of Geopro.wahl are scaled from 0–255 to 0–1, as the lower-case rgb colour model
		// requires, then multiplied by k.
		double r = Geopro.wahl.getRed() / 255.0;
		double g = Geopro.wahl.getGreen() / 255.0;
		double b = Geopro.wahl.getBlue() / 255.0;
		return Skalar.runder((k * r), s) + "," + Skalar.runder((k * g), s)
				+ "," + Skalar.runder((k * b), s);
	}

	//===============================
	
	static String rgbCmyk(double k) {
		int s = 2;
		int r = Geopro.wahl.getRed();
		int g = Geopro.wahl.getGreen();
		int b = Geopro.wahl.getBlue();
		// c, m and y start as percentages from 0 to 100. Since c can never reach 255, the first
		// test always sets sw to c, and the next two reduce sw to the smallest of the three, which
		// becomes the black share.
		double c = ((255 - r) / 255.0) * 100;
		double m = ((255 - g) / 255.0) * 100;
		double y = ((255 - b) / 255.0) * 100;
		double sw = 255.0;
		if (c < 255.0)
			sw = c;
		if (m < sw)
			sw = m;
		if (y < sw)
			sw = y;
		// Subtracting the black share and dividing by 100 gives fractions. RGB (100,100,100) gives
		// c = m = y ≈ 60.78, so the result is about 0,0,0,0.61.
		c -= sw;
		m -= sw;
		y -= sw;
		c /= 100;
		m /= 100;
		y /= 100;
		sw /= 100;
		return Skalar.runder((k * c), s) + "," + Skalar.runder((k * m), s)
				+ "," + Skalar.runder((k * y), s) + ","
				+ Skalar.runder((k * sw), s);
	}

	//===============================
	
	static String definitionen() {
		String s = "";
		s += "% Makros" + Geopro.cr;
		s += "\\newcommand{\\ovl}[1]{\\overline{#1}}" + Geopro.cr + Geopro.cr;
		s += "\\newcommand{\\vek}[1]{\\vv{#1}}" + Geopro.cr + Geopro.cr;
		s += "% Farben" + Geopro.cr;
		s += "\\definecolor{Blei}{cmyk}{0,0,0,0.375} "
				+ "\\definecolor{blei}{RGB}{160,160,160} % blei" + Geopro.cr;
		s += "\\definecolor{Hellgruen}{cmyk}{0.5,0,1,0} "
				+ "\\definecolor{hellgruen}{RGB}{0,255,0} % hellgruen"
				+ Geopro.cr;
		s += "\\definecolor{Gruen}{cmyk}{1,0,1,0} "
				+ "\\definecolor{gruen}{RGB}{0,190,127} % gruen" + Geopro.cr;
		s += "\\definecolor{Hellblau}{cmyk}{1,0,0,0} "
				+ "\\definecolor{hellblau}{RGB}{0,255,255} % hellblau"
				+ Geopro.cr;
		s += "\\definecolor{Blau}{cmyk}{1,0.75,0,0} "
				+ "\\definecolor{blau}{RGB}{0,0,255} % blau" + Geopro.cr;
		s += "\\definecolor{Gelb}{cmyk}{0,0,1,0} "
				+ "\\definecolor{gelb}{RGB}{255,255,0} % gelb" + Geopro.cr;
		s += "\\definecolor{Orange}{cmyk}{0,0.5,1,0} "
				+ "\\definecolor{orange}{RGB}{255,165,0} % orange" + Geopro.cr;
		s += "\\definecolor{Braun}{cmyk}{0.25,0.5,1,0} "
				+ "\\definecolor{braun}{RGB}{191,127,0} % braun" + Geopro.cr;
		s += "\\definecolor{Magenta}{cmyk}{0,1,0,0} "
				+ "\\definecolor{magenta}{RGB}{255,0,255} % magenta"
				+ Geopro.cr;
		s += "\\definecolor{Rot}{cmyk}{0,1,1,0} "
				+ "\\definecolor{rot}{RGB}{255,0,0} % rot" + Geopro.cr;
		s += "\\definecolor{Schwarz}{cmyk}{0,0,0,1} "
				+ "\\definecolor{schwarz}{RGB}{0,0,0} % schwarz" + Geopro.cr;
		s += "\\definecolor{Weiss}{cmyk}{0,0,0,0} "
				+ "\\definecolor{weiss}{RGB}{255,255,255} % weiss" + Geopro.cr;
		s += "\\definecolor{Grau}{cmyk}{0,0,0,0.5} "
				+ "\\definecolor{grau}{RGB}{128,128,128} % grau" + Geopro.cr;
		// The chosen colour is computed from Geopro.wahl at the moment the text is generated, so
		// both of its definitions match the colour set at that time.
		s += "\\definecolor{Wahl}{cmyk}{" + rgbCmyk(1.0)
				+ "} \\definecolor{wahl}{rgb}{" + rgb(1.0) + "} % wahl"
				+ Geopro.cr + Geopro.cr;

		if (Geopro.konstruktion[Konstruktion.nummer].punktZahl > 0) { // Punkte
			s += "% Punkte" + Geopro.cr;
			// Each point macro takes a label (#1), the label position for \rput (#2), x and y (#3,
			// #4) and a colour (#5). Styles A to H differ only in the marker drawn.
			s += "\\newcommand{\\punktA}[5] {\\pscircle[linecolor=#5,linewidth=0.02,fillstyle=solid](#3,#4){0.01} \\rput[l]#2 {\\color{#5} $#1$}}"
					+ Geopro.cr;
			s += "\\newcommand{\\punktB}[5] {\\pscircle[linecolor=#5,linewidth=0.02,fillcolor=white,fillstyle=solid](#3,#4){0.1} \\pscircle[linecolor=#5,linewidth=0.02](#3,#4){0.005} \\rput[l]#2 {\\color{#5} $#1$}}"
					+ Geopro.cr;
			s += "\\newcommand{\\punktC}[5] {\\pscircle[linecolor=black,linewidth=0.02,fillcolor=#5,fillstyle=solid](#3,#4){0.1} \\rput[l]#2 {\\color{#5} $#1$}}"
					+ Geopro.cr;
			s += "\\newcommand{\\punktD}[5] {\\psline[linecolor=#5,linewidth=0.02](\\fpeval{#3-0.1},\\fpeval{#4-0.1})(\\fpeval{#3+0.1},\\fpeval{#4+0.1}) \\psline[linecolor=#5,linewidth=0.02](\\fpeval{#3-0.1},\\fpeval{#4+0.1})(\\fpeval{#3+0.1},\\fpeval{#4-0.1}) \\rput[l]#2 {\\color{#5} $#1$}}"
					+ Geopro.cr;
			s += "\\newcommand{\\punktE}[5] {\\psline[linecolor=#5,linewidth=0.02](\\fpeval{#3},\\fpeval{#4-0.1})(\\fpeval{#3},\\fpeval{#4+0.1}) \\psline[linecolor=#5, linewidth=0.02](\\fpeval{#3-0.1},\\fpeval{#4})(\\fpeval{#3+0.1},\\fpeval{#4}) \\rput[l]#2 {\\color{#5} $#1$}}"
					+ Geopro.cr;
			s += "\\newcommand{\\punktF}[5] {\\pspolygon[linecolor=#5,linewidth=0.02](\\fpeval{#3-0.1},\\fpeval{#4-0.1})(\\fpeval{#3+0.1},\\fpeval{#4-0.1})(\\fpeval{#3+0.1},\\fpeval{#4+0.1})(\\fpeval{#3-0.1},\\fpeval{#4+0.1}) \\rput[l]#2 {\\color{#5} $#1$}}"
					+ Geopro.cr;
			s += "\\newcommand{\\punktG}[5] {\\pspolygon[linecolor=black,linewidth=0.02,fillcolor=#5,fillstyle=solid](\\fpeval{#3-0.1},\\fpeval{#4-0.1})(\\fpeval{#3+0.1},\\fpeval{#4-0.1})(\\fpeval{#3+0.1},\\fpeval{#4+0.1})(\\fpeval{#3-0.1},\\fpeval{#4+0.1}) \\rput[l]#2 {\\color{#5} $#1$}}"
					+ Geopro.cr;
			s += "\\newcommand{\\punktH}[5] {\\pspolygon[linecolor=#5,linewidth=0.02](\\fpeval{#3-0.1},\\fpeval{#4})(\\fpeval{#3},\\fpeval{#4-0.1})(\\fpeval{#3+0.1},\\fpeval{#4})(\\fpeval{#3},\\fpeval{#4+0.1}) \\rput[l]#2 {\\color{#5} $#1$}}"
					+ Geopro.cr + Geopro.cr;
		}

		if (Geopro.konstruktion[Konstruktion.nummer].geradenZahl > 0) { // Gerade
			s += "% Linienarten" + Geopro.cr;
			// Line macros take a label, a label position, a point list (#3), a colour, a width in
			// pt and a line style. The arrow variants add an arrow size as #6 and move the style
			// to #7.
			s += "\\newcommand{\\strecke}[6]{\\psline[linecap=1,linejoin=1,linecolor=#4,linewidth=#5pt,linestyle=#6]#3 \\rput[l]#2{\\color{#4} $#1$}}"
					+ Geopro.cr;
			s += "\\newcommand{\\pfeil}[7]{\\psline[arrowlength=2,arrowsize=#6pt,arrowinset=0,linecap=1,linejoin=1,linecolor=#4,linewidth=#5pt,linestyle=#7]{->}#3 \\rput[l]#2{\\color{#4} $#1$}}"
					+ Geopro.cr;
			s += "\\newcommand{\\doppelpfeil}[7]{\\psline[arrowlength=2,arrowsize=#6pt,arrowinset=0,linecap=1,linejoin=1,linecolor=#4,linewidth=#5pt,linestyle=#7]{<->}#3 \\rput[l]#2{\\color{#4} $#1$}}"
					+ Geopro.cr + Geopro.cr;
			s += "\\newcommand{\\doppelende}[7]{\\psline[arrowlength=2,arrowsize=#6pt,arrowinset=0,linecap=1,linejoin=1,linecolor=#4,linewidth=#5pt,linestyle=#7]{|-|}#3 \\rput[l]#2{\\color{#4} $#1$}}"
					+ Geopro.cr + Geopro.cr;
		}

		// The circle and arc groups below are emitted under the same geradenZahl test as the line
		// macros.
		if (Geopro.konstruktion[Konstruktion.nummer].geradenZahl > 0) { // Kreise
			s += "% Kreise" + Geopro.cr;
			s += "\\newcommand{\\kreis}[7]{\\pscircle[linecolor=#5,linewidth=#6pt,linestyle=#7]#3{#4} \\rput[l]#2{\\color{#5} $#1$}}"
					+ Geopro.cr;
			s += "\\newcommand{\\kreisvoll}[8]{\\pscircle[linecolor=#5,linewidth=#7pt,linestyle=#8,fillcolor=#6,fillstyle=solid]#3{#4} \\rput[l]#2{\\color{#5} $#1$}}"
					+ Geopro.cr + Geopro.cr;
		}

		if (Geopro.konstruktion[Konstruktion.nummer].geradenZahl > 0) { // Kreise
			s += "% Bogen" + Geopro.cr;
			// \psarc receives the centre (#3), the radius (#4) and the start and end angles (#5,
			// #6).
			s += "\\newcommand{\\bogen}[9]{\\psarc[linecolor=#7,linewidth=#8pt,linestyle=#9]#3{#4} {#5} {#6} \\rput[l]#2{\\color{#7} $#1$}}"
					+ Geopro.cr;
			s += "\\newcommand{\\sektor}[9]{\\psarc[linecolor=#7,linewidth=#9pt,linestyle=solid,fillcolor=#8,fillstyle=solid]#3{#4} {#5} {#6} \\rput[l]#2{\\color{#7} $#1$}}"
					+ Geopro.cr;
			s += "\\newcommand{\\segment}[9]{\\pswedge[linecolor=#7,linewidth=#9pt,linestyle=solid,fillcolor=#8,fillstyle=solid]#3{#4} {#5} {#6} \\rput[l]#2{\\color{#7} $#1$}}"
					+ Geopro.cr;
		}

		if (Geopro.konstruktion[Konstruktion.nummer].vieleckZahl > 0) { // Vielecke
			s += "% Vielecke" + Geopro.cr;
			s += "\\newcommand{\\vieleck}[6]{\\pspolygon[linecolor=#4,linewidth=#5pt,linestyle=#6]#3 \\rput[l]#2{\\color{#4} $#1$}}"
					+ Geopro.cr;
			s += "\\newcommand{\\vieleckvoll}[7]{\\pspolygon[linecap=1,linejoin=1,linecolor=#4,linewidth=#6pt,linestyle=#7,fillcolor=#5,fillstyle=solid]#3 \\rput[l]#2{\\color{#4} $#1$}}"
					+ Geopro.cr + Geopro.cr;
		}

		if (Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl > 0) { // Graph
			s += "% Graph" + Geopro.cr;
			// \psplot in algebraic mode plots the expression #3 from #4 to #5 using 200 sample
			// points.
			s += "\\newcommand{\\graph}[8]{\\psplot[algebraic,plotpoints=200,linecap=1,linejoin=1,linecolor=#6,linewidth=#7,linestyle=#8]{#4}{#5}{#3} \\rput[l]#2{\\color{#6} $#1$}}"
					+ Geopro.cr + Geopro.cr;
		}

		return s;
	}

	//===============================

	static String rumpf(int f) {
		String s = "";

		// Screen coordinates are taken relative to the centre and divided by Geopro.cm. y is
		// flipped because the top edge lies above the centre. For example, links 100, mitteX 300
		// and cm 40 give l = -5, and breite 400 then gives r = -5 + 10 = 5.
		double l = Skalar.runder((Geopro.konstruktion[Konstruktion.nummer].links - Geopro.mitteX)
				/ Geopro.cm, 0);
		double o = Skalar.runder((Geopro.mitteY - Geopro.konstruktion[Konstruktion.nummer].oben)
				/ Geopro.cm, 0);
		double b = Geopro.konstruktion[Konstruktion.nummer].breite / Geopro.cm;
		double h = Geopro.konstruktion[Konstruktion.nummer].hoehe / Geopro.cm;
		double r = Skalar.runder((l + b), 0);
		double u = Skalar.runder((o - h), 0);

		s += "% Bildumgebung" + Geopro.cr;
		// The starred pspicture clips everything drawn to the box from (l,u) to (r,o).
		s += "\\begin{pspicture*}[showgrid=false](" + l + "," + u + ")(" + r
				+ "," + o + ")" + Geopro.cr;

		if (Geopro.mitGitter) { // Gitter
			s += Geopro.cr + "% Gitter" + Geopro.cr;
			s += "\\psgrid[subgriddiv=1, gridcolor=lightgray]" + Geopro.cr;
		}

		if (Geopro.mitAchsen) { // Achsen
			s += Geopro.cr + "% Achsen" + Geopro.cr;
			// The axes end half a unit inside each edge of the clipped frame, so their arrowheads
			// stay visible.
			s += "\\psaxes[arrowsize=4pt, arrowinset=0, linewidth=0.25pt]{->}(0,0)("
					+ (l + 0.5)
					+ ","
					+ (u + 0.5)
					+ ")("
					+ (r - 0.5)
					+ ","
					+ (o - 0.5) + ")[$x$,0][$y$,90]" + Geopro.cr + Geopro.cr;
		}

		s += "% Schriftgroesse" + Geopro.cr;
		s += schriftgroesse() + Geopro.cr + Geopro.cr;

		s += "% Objekte" + Geopro.cr;
		// PostScript paints in the order written, so graphs go first and points last, which keeps
		// points on top of polygons and lines.
		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) // Graphen
			s += Geopro.ortslinie[i].tricksen(f);

		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++) // Vielecke
			s += Geopro.vieleck[i].tricksen(f);

		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) // Geraden
			s += Geopro.gerade[i].tricksen(f);

		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++) // Punkte
			s += Geopro.punkt[i].tricksen(f);

		s += Geopro.cr + "% Ende Bildumgebung" + Geopro.cr;
		s += "\\end{pspicture*}" + Geopro.cr + Geopro.cr;

		return s;
	}

	//===============================
	
}
