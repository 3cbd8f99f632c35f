/**
 * Builds LaTeX and plain-text output as strings. casKopf and casRumpf wrap CAS content into a
 * complete document, while kopf and rumpf produce the preamble and body for the current
 * construction. TeX commands are assembled from the backslash character bs, and each line ends
 * with the shared separator cr. rumpf walks the steps of the construction selected by
 * Konstruktion.nummer and can append each object's analytic form. In TeX mode it also emits the
 * closing \end{document} that kopf leaves open.
 */
class Tex
{
    /**
     * Backslash character prefixed to every TeX command below, so the string literals need no
     * escaped backslashes.
     */
    static char bs = (char)92;
    static String cr=Geopro.cr;
    
    /**
     * Returns the preamble for CAS texts up to \begin{document}, followed by the title line. The
     * document stays open until casRumpf appends its end.
     */
    static String casKopf(String titel)
    {
        // Tex-Einstellungen für CAS-Texte
        String txt="";
        txt+="% LATEX"+cr;
        txt+="% ---------- ART DES DOKUMENTS"+cr;
        txt+=bs+"documentclass[german,a4,11pt]{article}"+cr+cr;
        txt+="% ---------- PAKETE"+cr;
        txt+=bs+"usepackage[ngerman]{babel}"+cr;
        txt+=bs+"usepackage{graphics,epsfig}"+cr;
        txt+=bs+"usepackage{epstopdf}"+cr;
        txt+=bs+"usepackage{geometry}"+cr;
        txt+=bs+"usepackage{amssymb}"+cr;
        txt+=bs+"usepackage{mathabx}"+cr+cr;
        txt+="% ---------- FORMATIERUNGEN"+cr;
        txt+=bs+"geometry{left=20mm,right=20mm,top=20mm,bottom=20mm}"+cr;
        txt+=bs+"setlength{"+bs+"parindent}{0cm}"+cr;
        txt+=bs+"pagestyle{empty}"+cr+cr;
        txt+="% ---------- MAKROS"+cr;
        txt+=bs+"newcommand{"+bs+"zu}{"+bs+"blacktriangleright}"+cr;
        txt+=bs+"newcommand{"+bs+"D}{"+bs+"displaystyle}"+cr;
        txt+=bs+"newcommand{"+bs+"f}[2]{"+bs+"frac{#1}{#2}}"+cr;
        // \df is defined in terms of \D and \f, so those two must be defined before it.
        txt+=bs+"newcommand{"+bs+"df}[2]{"+bs+"D"+bs+"f{#1}{#2}}"+cr;
        txt+=bs+"newcommand{"+bs+"G}{^{"+bs+"circ}} %Grad"+cr;
        txt+=bs+"newcommand{"+bs+"Poly}{"+bs+"textrm{Poly}}"+cr;
        txt+=bs+"newcommand{"+bs+"Simp}{"+bs+"textrm{Simp}}"+cr;
        txt+=bs+"newcommand{"+bs+"Faktor}{"+bs+"textrm{Faktor}}"+cr;
        txt+=bs+"newcommand{"+bs+"Null}{"+bs+"textrm{Null}}"+cr;
        txt+=bs+"newcommand{"+bs+"Dif}{"+bs+"textrm{Dif}}"+cr;
        txt+=bs+"newcommand{"+bs+"Int}{"+bs+"textrm{Int}}"+cr;
        txt+=bs+"newcommand{"+bs+"Eval}{"+bs+"textrm{Eval}}"+cr;
        txt+=bs+"newcommand{"+bs+"Ggt}{"+bs+"textrm{Ggt}}"+cr;
        txt+=bs+"newcommand{"+bs+"Zae}{"+bs+"textrm{Zae}}"+cr;
        txt+=bs+"newcommand{"+bs+"Nen}{"+bs+"textrm{Nen}}"+cr;
        txt+=bs+"newcommand{"+bs+"GZ}{"+bs+"textrm{GZ}}"+cr;
        txt+=bs+"newcommand{"+bs+"CZ}{"+bs+"textrm{CZ}}"+cr;
        txt+=bs+"newcommand{"+bs+"Prim}{"+bs+"textrm{Prim}}"+cr;
        txt+=bs+"newcommand{"+bs+"Pfz}{"+bs+"textrm{Pfz}}"+cr;
        txt+=bs+"newcommand{"+bs+"abs}{"+bs+"textrm{abs}}"+cr;
        txt+=bs+"newcommand{"+bs+"rnd}{"+bs+"textrm{rnd}}"+cr;
        txt+=bs+"newcommand{"+bs+"sqr}{"+bs+"textrm{sqr}}"+cr;
        txt+=bs+"newcommand{"+bs+"qua}{"+bs+"textrm{qua}}"+cr;
        txt+=bs+"newcommand{"+bs+"kub}{"+bs+"textrm{kub}}"+cr;
        txt+=bs+"newcommand{"+bs+"ang}{"+bs+"textrm{ang}}"+cr;
        txt+=bs+"newcommand{"+bs+"arc}{"+bs+"textrm{arc}}"+cr;
        txt+=bs+"newcommand{"+bs+"asn}{"+bs+"textrm{asn}}"+cr;
        txt+=bs+"newcommand{"+bs+"acs}{"+bs+"textrm{acs}}"+cr;
        txt+=bs+"newcommand{"+bs+"atn}{"+bs+"textrm{atn}}"+cr;
        txt+=bs+"newcommand{"+bs+"snh}{"+bs+"textrm{snh}}"+cr;
        txt+=bs+"newcommand{"+bs+"csh}{"+bs+"textrm{csh}}"+cr;
        txt+=bs+"newcommand{"+bs+"tnh}{"+bs+"textrm{tnh}}"+cr;
        txt+=bs+"newcommand{"+bs+"ash}{"+bs+"textrm{ash}}"+cr;
        txt+=bs+"newcommand{"+bs+"ach}{"+bs+"textrm{ach}}"+cr;
        txt+=bs+"newcommand{"+bs+"ath}{"+bs+"textrm{ath}}"+cr;
        // \arg already exists in LaTeX, so it is redefined with renewcommand, since newcommand
        // would stop compilation with an error. The same holds for \div and \int below.
        txt+=bs+"renewcommand{"+bs+"arg}{"+bs+"textrm{arg}}"+cr;
        txt+=bs+"newcommand{"+bs+"cis}{"+bs+"textrm{cis}}"+cr;
        txt+=bs+"newcommand{"+bs+"num}{"+bs+"textrm{num}}"+cr;
        txt+=bs+"newcommand{"+bs+"GF}{"+bs+"textrm{GF}}"+cr;
        txt+=bs+"newcommand{"+bs+"mod}{"+bs+"textrm{mod"+bs+",}}"+cr;
        txt+=bs+"renewcommand{"+bs+"div}{"+bs+"textrm{div}}"+cr;
        txt+=bs+"newcommand{"+bs+"ggT}{"+bs+"textrm{ggT}}"+cr;
        txt+=bs+"newcommand{"+bs+"kgV}{"+bs+"textrm{kgV}}"+cr;
        txt+=bs+"newcommand{"+bs+"dif}{"+bs+"textrm{dif}}"+cr;
        txt+=bs+"renewcommand{"+bs+"int}{"+bs+"textrm{int}}"+cr;
        txt+=bs+"newcommand{"+bs+"pfeil}{"+bs+"rightarrow}"+cr;
        txt+=bs+"newcommand{"+bs+"falsch}{f}"+cr;

        txt+="% ---------- INHALT"+cr;
        txt+=bs+"begin{document}"+cr;
        txt+=titel+cr;
        return txt;
    }
    
    static String casRumpf(String inhalt)
    {
        // Appends the closing command to the given body, so casKopf output followed by this result
        // forms a complete document.
        String tex=inhalt;
        tex+=bs+"end{document}"+cr;
        return tex;
    }
    
    /**
     * Returns the shorter preamble for construction texts, with no title and no closing. rumpf in
     * mode 1 supplies the end.
     */
    static String kopf()
    {
        // Tex-Einstellungen für Konstruktionstexte
        String txt="";
        txt+="% LATEX"+cr;
        txt+="% ---------- ART DES DOKUMENTS"+cr;
        txt+=bs+"documentclass[german,a4,10pt]{article}"+cr+cr;
        txt+="% ---------- PAKETE"+cr;
        txt+=bs+"usepackage[ngerman]{babel}"+cr;
        txt+=bs+"usepackage{graphics,epsfig}"+cr;
        txt+=bs+"usepackage{epstopdf}"+cr;
        txt+=bs+"usepackage{geometry}"+cr+cr;
        txt+="% ---------- FORMATIERUNGEN"+cr;
        txt+=bs+"geometry{left=20mm,right=20mm,top=20mm,bottom=20mm}"+cr;
        txt+=bs+"setlength{"+bs+"parindent}{0cm}"+cr;
        txt+=bs+"pagestyle{empty}"+cr+cr;
        txt+="% ---------- MAKROS"+cr;
        // \R is the implication arrow that rumpf places between a step and its analytic form. \F
        // is used by the commented figure line that rumpf writes at the end.
        txt+=bs+"newcommand{"+bs+"R}{"+bs+"Rightarrow} %Implikation"+cr;
        txt+=bs+"newcommand{"+bs+"G}{^{"+bs+"circ}} %Grad"+cr;
        txt+=bs+"newcommand{"+bs+"F}[2]{"+bs+"includegraphics[scale=#1]{#2}} %Figur"+cr+cr;
        txt+="% ---------- INHALT"+cr;
        txt+=bs+"begin{document}"+cr;
        return txt;
    }
    
    /**
     * t is the heading, written as a plain title line or an unnumbered section. mit decides
     * whether each step gets its analytic form appended.
     */
    static String rumpf(int modus, String t,boolean mit)
    {
        // Modus: 0 für Klartext, 1 für Tex
        String txt="",proZeile="",folgt="";
        Schritt sch=new Schritt();
        if (modus==0)
        {
            folgt="  ⇒  ";
            txt+=t+cr;
        }
        else
        {
            folgt=" $"+bs+"R$ ";
            txt+=bs+"section*{"+t+"}"+cr;
        }
        // Only the first stand steps of the construction chosen by Konstruktion.nummer are
        // written, one output line per step.
        for(int i =0;i<Geopro.konstruktion[Konstruktion.nummer].stand;i++)
        {
            sch=Geopro.konstruktion[Konstruktion.nummer].schritt[i];
            proZeile=sch.text;
            // In TeX mode, Greek letters in the step text are turned into inline math commands;
            // for example, σ becomes \varsigma.
            if (modus==1)
            {
                proZeile=proZeile.replace("α","$\\alpha$");
                proZeile=proZeile.replace("β","$\\beta$");
                proZeile=proZeile.replace("γ","$\\gamma$");
                proZeile=proZeile.replace("δ","$\\delta$");
                proZeile=proZeile.replace("ε","$\\varepsilon$");
                proZeile=proZeile.replace("φ","$\\varphi$");
                proZeile=proZeile.replace("μ","$\\mu$");
                proZeile=proZeile.replace("σ","$\\varsigma$");
            }
            // Step kinds 1, 2, 4 and 6 append the analytic form of the entry at index sch.nummer
            // in Geopro.punkt, gerade, ebene or mass respectively. Any other kind keeps only its
            // text.
            if (mit)
                switch (sch.art)
                {
                    case 1:
                        proZeile=proZeile+folgt+Geopro.punkt[sch.nummer].analytisch(modus,Geopro.exakt,sch.nummer);
                        break;
                    case 2:
                        proZeile=proZeile+folgt+Geopro.gerade[sch.nummer].analytisch(modus,Geopro.exakt,sch.nummer);
                        break;
                    case 4:
                        proZeile=proZeile+folgt+Geopro.ebene[sch.nummer].analytisch(modus,Geopro.exakt,sch.nummer);
                        break;
                    case 6:
                        proZeile=proZeile+folgt+Geopro.mass[sch.nummer].analytisch(modus,Geopro.exakt,sch.nummer);
                        break;
                    default:
                        break;
                }
            // TeX lines end with \\ so each step starts a new line in the typeset output.
            if (modus==0)
                txt+=proZeile+cr;
            else
                txt+=proZeile+" "+bs+bs+cr;
        }
        if (modus==1)
        {
            // Writes a commented-out \F call that would include a figure named by the title at
            // scale 1.
            txt+="%"+bs+"F{1}{"+t+"}"+cr;
            txt+=bs+"end{document}"+cr;
        }
        return txt;
    }
}
