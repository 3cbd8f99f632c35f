import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.StringTokenizer;

import javax.swing.JPanel;

class Bildtafel extends JPanel implements MouseListener, MouseMotionListener
{

	/**
	 * Copies the parameter field into whichever construction mode is active, selected by
	 * Geopro.objektArt and that group's mode number. Each accepted value goes into the preview
	 * object and the matching "akt" default, and Messen.fangzahl is reset to 0. Rejected input
	 * puts the last accepted value back in the field, usually selected so the next keystroke
	 * replaces it.
	 */
	void paraFangen()
	{

		switch(Geopro.objektArt)
		{

			case 1:
			if(Geopro.punktModus==123)
			{
				//langsamer Terme
				String f=Attribute.paraEingabe.getText();
				// Empty input reuses the last accepted term rather than failing.
				if(f.length()==0)f=Geopro.aktLang;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					// The text is stored, not the parsed number, so the field's wording is kept as
					// typed.
					Geopro.vorschauPunkt.abTerm=f;
					Geopro.aktLang=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Geopro.aktLang);
					// Selecting 0..100 marks the whole restored text; select clamps the end to the
					// text length.
					Attribute.paraEingabe.select(0,100);
				}
			}
			else if(Geopro.punktModus==124)
			{
				//anfaenge für schritt & winkel
				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Geopro.aktWink;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					Geopro.vorschauPunkt.anTerm=f;
					Geopro.aktWink=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Geopro.aktWink);
					Attribute.paraEingabe.select(0,100);
				}
			}

			else if(Geopro.punktModus==140)
			{
				//Teilverhältnis
				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=""+Punkt.anzTeilpkte;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					// The cast truncates toward zero, so "3.7" becomes 3.
					int anz=(int)a;
					if(anz<=50)
					{
						Punkt.anzTeilpkte=anz;
						Geopro.vorschauPunkt.teilpunkte=anz;
						Messen.fangzahl=0;
					}
					else
					{
						// Above 50 the field shows "2", but Punkt.anzTeilpkte keeps its old value.
						Attribute.paraEingabe.setText("2");
						Attribute.paraEingabe.select(0,100);
					}
				}
				else
				{
					Attribute.paraEingabe.setText(""+Punkt.anzTeilpkte);
					Attribute.paraEingabe.select(0,100);
				}
			}
			break;
			case 2:
			if(Geopro.geradenModus==220)
			{
				//radius
				String f=Attribute.paraEingabe.getText();
				// Unlike most modes, an empty radius field has no fallback and sets fangzahl to 1
				// instead.
				if(f.length()>0)
				{
					double a=Skalar.zahl(f);
					if(a!=Geopro.undef)
					{
						// A positive entry keeps its original text. Only a changed value is
						// rewritten, so "-2.5" becomes 2.5 and "0" becomes 1.
						if(a > 0);
						else
						{
							a = Math.abs(a);
							if(a > 0);
							else
							{
								a = 1.0;
							}

							f = Skalar.dezimalZahl(Geopro.exakt, a);
							Attribute.paraEingabe.setText(f);
						}
						Geopro.vorschauGerade.radTerm = f;
						Geopro.aktLang = f;
						Messen.fangzahl = 0;

					}
					else
					{
						Attribute.paraEingabe.setText(Geopro.aktLang);
						Attribute.paraEingabe.select(0, 100);
					}
				}
				else Messen.fangzahl = 1;

// Quotient (double positiv)
			}
			else if(Geopro.dimension==2&&Geopro.geradenModus==225)
			{
				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Geopro.aktQuot;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					// A ratio within Skalar.klein of 1 becomes 1.1. This test runs before the sign
					// flip and always rewrites the field.
					if(Skalar.klein(a-1.0))a=1.1;
					if(a<0)a=Math.abs(a);
					f=Skalar.dezimalZahl(Geopro.exakt,a);
					Attribute.paraEingabe.setText(f);
					Geopro.vorschauGerade.radTerm=f;
					Geopro.aktQuot=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Geopro.aktQuot);
					Attribute.paraEingabe.select(0,100);
				}
			}
			else if(Geopro.geradenModus==227||Geopro.geradenModus==228)
			{
				//Winkel

				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Geopro.aktWink;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					// A negative angle is stored by its magnitude, so "-30" becomes 30. Other
					// values keep their typed text.
					if(a<0)
					{
						a=Math.abs(a);
						f=Skalar.dezimalZahl(Geopro.exakt,a);
						Attribute.paraEingabe.setText(f);
					}
					Geopro.vorschauGerade.winkTerm=f;
					Geopro.aktWink=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Geopro.aktWink);
					Attribute.paraEingabe.select(0,100);
				}
			}
			else if(Geopro.geradenModus==232)
			{
				//Winkel

				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Geopro.aktWink;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					if(a<0)
					{
						a=Math.abs(a);
						f=Skalar.dezimalZahl(Geopro.exakt,a);
						Attribute.paraEingabe.setText(f);
					}
					Geopro.vorschauGerade.winkTerm=f;
					Geopro.aktWink=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Geopro.aktWink);
					Attribute.paraEingabe.select(0,100);
				}
			}

			else if(Geopro.geradenModus==234)
			{

// Kurve Radius

				String f=Attribute.paraEingabe.getText();
				// Same rule as the radius in mode 220, but only Geopro.aktLang is updated and no
				// preview field is set.
				if(f.length()>0)
				{
					double a=Skalar.zahl(f);
					if(a!=Geopro.undef)
					{
						if(a>0);
						else
						{
							a=Math.abs(a);
							if(a>0);else a=1;
							f=Skalar.dezimalZahl(Geopro.exakt,a);
							Attribute.paraEingabe.setText(f);
						}
						Geopro.aktLang=f;
						Messen.fangzahl=0;
					}
					else
					{
						Attribute.paraEingabe.setText(Geopro.aktLang);
						Attribute.paraEingabe.select(0,100);
					}
				}
				else Messen.fangzahl=1;

			}

			break;
			case 3:
			if(Geopro.vieleckModus==303||Geopro.vieleckModus==306)
			{

//N-eck Eckzahl

 				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=""+Vieleck.aktEcken;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					// Truncation means "0.5" gives 0, which is rejected. The field is reset
					// without being selected.
					int ea=(int)a;
					if(ea!=0)
					{
						ea=Math.abs(ea);
						// The sign is dropped and the count capped, so "-120" gives 120 and then
						// 96.
						if(ea>96)ea=96;
						Attribute.paraEingabe.setText(""+ea);
						Geopro.vorschauVieleck.eck=ea;
						Vieleck.aktEcken=ea;
						Messen.fangzahl=0;
					}
					else Attribute.paraEingabe.setText(""+Vieleck.aktEcken);
				}
				else
				{
					Attribute.paraEingabe.setText(""+Vieleck.aktEcken);
					Attribute.paraEingabe.select(0,100);
				}
			}
			else if(Geopro.vieleckModus==305)
			{
//Dreieck  abc;phi

				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Vieleck.aktAseite+","+Vieleck.aktBseite+","+Vieleck.aktCseite+";"+Vieleck.aktPhi;
				// Commas, semicolons and spaces all separate tokens, so "3,4,5;30" and "3 4 5 30"
				// read the same.
				StringTokenizer st=new StringTokenizer(f,",; ");
				if(st.countTokens()>=3)
				{
					String a1=st.nextToken();
					String a2=st.nextToken();
					String a3=st.nextToken();
					String a4="0";
					// The angle is optional and defaults to "0". Tokens after the fourth are
					// ignored.
					if(st.hasMoreTokens())a4=st.nextToken();

					double w1=Skalar.zahl(a1);
					double w2=Skalar.zahl(a2);
					double w3=Skalar.zahl(a3);
					double w4=Skalar.zahl(a4);

					if(w1!=Geopro.undef&&
					   w2!=Geopro.undef&&
					   w3!=Geopro.undef&&
					   w4!=Geopro.undef)
					{
						// The strict triangle inequality accepts 3,4,5 but rejects 1,2,3 because
						// 1+2 is not greater than 3.
						if(w1>0&&w2>0&&w3>0&&w1+w2>w3&&w2+w3>w1&&w3+w1>w2)
						{
							Geopro.vorschauVieleck.a=a1;
							Geopro.vorschauVieleck.b=a2;
							Geopro.vorschauVieleck.c=a3;
							Geopro.vorschauVieleck.phi=a4;
							Vieleck.aktAseite=a1;
							Vieleck.aktBseite=a2;
							Vieleck.aktCseite=a3;
							Vieleck.aktPhi=a4;
							Messen.fangzahl=0;
						}
						else
						{
							// A failed shape check restores the text without selecting it, unlike
							// an unparsable entry.
							Attribute.paraEingabe.setText(Vieleck.aktAseite+","+Vieleck.aktBseite+","+Vieleck.aktCseite+";"+Vieleck.aktPhi);
						}
					}
					else
					{
						Attribute.paraEingabe.setText(Vieleck.aktAseite+","+Vieleck.aktBseite+","+Vieleck.aktCseite+";"+Vieleck.aktPhi);
						Attribute.paraEingabe.select(0,100);
					}
				}
				else
				{
					Attribute.paraEingabe.setText(Vieleck.aktAseite+","+Vieleck.aktBseite+","+Vieleck.aktCseite+";"+Vieleck.aktPhi);
					Attribute.paraEingabe.select(0,100);
				}
			}

			else if(Geopro.vieleckModus==308)
			{
//linsenwinkel

				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Vieleck.aktAseite+","+Vieleck.aktPsi+","+Vieleck.aktCseite+";"+Vieleck.aktPhi;
				StringTokenizer st=new StringTokenizer(f,",; ");
				if(st.countTokens()>=3)
				{
					String a1=st.nextToken();
					String a2=st.nextToken();
					String a3=st.nextToken();
					String a4="0";
					if(st.hasMoreTokens())a4=st.nextToken();

					double w1=Skalar.zahl(a1);
					double w2=Skalar.zahl(a2);
					double w3=Skalar.zahl(a3);
					double w4=Skalar.zahl(a4);

					if(w1!=Geopro.undef&&
					   w2!=Geopro.undef&&
					   w3!=Geopro.undef&&
					   w4!=Geopro.undef)
					{
						// Only the two lengths must be positive; psi and phi take any defined
						// value.
						if(w1>0&&w3>0)
						{
							Geopro.vorschauVieleck.a=a1;
							Geopro.vorschauVieleck.psi=a2;
							Geopro.vorschauVieleck.c=a3;
							Geopro.vorschauVieleck.phi=a4;
							Vieleck.aktAseite=a1;
							Vieleck.aktPsi=a2;
							Vieleck.aktCseite=a3;
							Vieleck.aktPhi=a4;
							Messen.fangzahl=0;
						}
						else
						{
							Attribute.paraEingabe.setText(Vieleck.aktAseite+","+Vieleck.aktPsi+","+Vieleck.aktCseite+";"+Vieleck.aktPhi);
						}
					}
					else
					{
						Attribute.paraEingabe.setText(Vieleck.aktAseite+","+Vieleck.aktPsi+","+Vieleck.aktCseite+";"+Vieleck.aktPhi);
						Attribute.paraEingabe.select(0,100);
					}
				}
				else
				{
					Attribute.paraEingabe.setText(Vieleck.aktAseite+","+Vieleck.aktPsi+","+Vieleck.aktCseite+";"+Vieleck.aktPhi);
					Attribute.paraEingabe.select(0,100);
				}

			}

			break;
			case 4:
			if(Geopro.ebenenModus==420)
			{
				//radius
				String f=Attribute.paraEingabe.getText();
				if(f.length()>0)
				{
					double a=Skalar.zahl(f);
					if(a!=Geopro.undef)
					{
						if(a>0);
						else
						{
							a=Math.abs(a);
							if(a>0);
							else a=1;

							f=Skalar.dezimalZahl(Geopro.exakt,a);
							Attribute.paraEingabe.setText(f);
						}
						Geopro.vorschauEbene.radTerm=f;
						Geopro.aktLang=f;
						Messen.fangzahl=0;

					}
					else
					{
						Attribute.paraEingabe.setText(Geopro.aktLang);
						Attribute.paraEingabe.select(0,100);
					}
				}
				else Messen.fangzahl=1;
			}
			break;

			case 5:

			if(Geopro.koerperModus==500)
			{
				// Quader Seite

				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Koerper.aktSeite;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					if(a<0)
					{
						a=Math.abs(a);
						f=Skalar.dezimalZahl(Geopro.exakt,a);
						Attribute.paraEingabe.setText(f);
					}
					Geopro.vorschauKoerper.seite=f;
					Koerper.aktSeite=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Koerper.aktSeite);
					Attribute.paraEingabe.select(0,100);
				}
			}
			else if(Geopro.koerperModus==508||Geopro.koerperModus==509||
			        Geopro.koerperModus==510||Geopro.koerperModus==511||Geopro.koerperModus==512)
			{

				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Koerper.aktHalb;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					if(a<0)
					{
						a=Math.abs(a);
						f=Skalar.dezimalZahl(Geopro.exakt,a);
						Attribute.paraEingabe.setText(f);
					}
					Geopro.vorschauKoerper.halb=f;
					Koerper.aktHalb=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Koerper.aktHalb);
					Attribute.paraEingabe.select(0,100);
				}
			}
			else if(Geopro.koerperModus==501)
			{
				//Quaderseiten
				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Koerper.aktXseite+","+Koerper.aktYseite+","+Koerper.aktZseite;
				StringTokenizer st=new StringTokenizer(f,",; ");
				// Exactly three tokens are required, so a fourth value rejects the whole entry.
				if(st.countTokens()==3)
				{

					String a1=st.nextToken();
					String a2=st.nextToken();
					String a3=st.nextToken();

					double w1=Skalar.zahl(a1);
					double w2=Skalar.zahl(a2);
					double w3=Skalar.zahl(a3);

					if(w1!=Geopro.undef&&
					   w2!=Geopro.undef&&
					   w3!=Geopro.undef)
					{
						if(w1>0&&w2>0&&w3>0)
						{
							Geopro.vorschauKoerper.xSeite=a1;
							Geopro.vorschauKoerper.ySeite=a2;
							Geopro.vorschauKoerper.zSeite=a3;
							Koerper.aktXseite=a1;
							Koerper.aktYseite=a2;
							Koerper.aktZseite=a3;
							Messen.fangzahl=0;
						}
						else
						{
							Attribute.paraEingabe.setText(Koerper.aktXseite+","+Koerper.aktYseite+","+Koerper.aktZseite);
						}
					}
					else
					{
						Attribute.paraEingabe.setText(Koerper.aktXseite+","+Koerper.aktYseite+","+Koerper.aktZseite);
						Attribute.paraEingabe.select(0,100);
					}
				}
				else
				{
					Attribute.paraEingabe.setText(Koerper.aktXseite+","+Koerper.aktYseite+","+Koerper.aktZseite);
					Attribute.paraEingabe.select(0,100);
				}

			}


			break;

			case 7:
			if(Geopro.abbildModus==701)
			{
				//Drehwinkel
				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Geopro.aktWink;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					// Any defined value is accepted unchanged, including negatives and zero. No
					// preview field is set.
					Geopro.aktWink=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Geopro.aktWink);
					Attribute.paraEingabe.select(0,100);
				}
			}
			else if(Geopro.abbildModus==705)
			{
				//Streckfaktor
				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Abbild.aktStrecker;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					Abbild.aktStrecker=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Abbild.aktStrecker);
					Attribute.paraEingabe.select(0,100);
				}

			}

			break;

			case 8:
			if(Geopro.markenModus==806)
			{
				String f=Attribute.paraEingabe.getText();
				// Marke.aktRad is a number, so the empty-field default is formatted from it.
				if(f.length()==0)f=Skalar.dezimalZahl(Geopro.exakt,Marke.aktRad);
				double a=Skalar.zahl(f);
				if(a==Geopro.undef)
				{
					// On bad input the preview is reset to the stored radius, not only the text
					// field.
					Geopro.vorschauMarke.rad=Marke.aktRad;
					Attribute.paraEingabe.setText(Skalar.dezimalZahl(Geopro.exakt,Marke.aktRad));
					Attribute.paraEingabe.select(0,100);
				}
				else
				{
					if(a<0)
					{
						a=Math.abs(a);
						f=Skalar.dezimalZahl(Geopro.exakt,a);
						Attribute.paraEingabe.setText(f);
					}
					// This mode stores the parsed magnitude as a double, not the entered text.
					Geopro.vorschauMarke.rad=a;
					Marke.aktRad=a;
					Messen.fangzahl=0;
				}
			}
			break;
		}

	}

}
