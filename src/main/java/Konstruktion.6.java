import java.util.StringTokenizer;

/**
 * Each interpreting method reads one record, and its type code t decides which Punkt, Gerade or
 * Vieleck constructor fills the Geopro slot at the current index.
 */
class Konstruktion
	{

	int punktZahl = 0;			// index of current point
	int geradenZahl = 0;		// index of current line
	int vieleckZahl = 0;		// index of current polygon
	/**
	 * The version is copied once when the object is created, so later changes to
	 * Geopro.dateiVersion do not affect it.
	 */
	int dateiVersion = Geopro.dateiVersion;		// file version
	/**
	 * This field is static, so it is shared by all instances. It starts as a single space.
	 */
	static String algebraEingabe = " ";

	/**
	 * Replaces colour values that lie outside the known colours.
	 * @param f colour code (hundreds and units hold two colours)
	 */
	int farbKorrektur(int f)
		{
		// Java's % and / truncate toward zero, so for negative f both parts come out negative:
		// -305 gives rf = -5 and ff = -3.
		int rf = f % 100;
		int ff = f / 100;
		int sig = 1;
		if (f < 0)
			{
			if (rf < -Geopro.farbenZahl && rf != -20) rf = 20;	// negative units value beyond the colour count (except -20)
			if (ff < -Geopro.farbenZahl) ff = 0;	// negative hundreds value beyond the colour count
			sig = -1;
			}
		else
			{
			if (rf > Geopro.farbenZahl)
				{
				rf = 0;	// units value beyond the colour count
				sig = -1;
				}
			if (ff > Geopro.farbenZahl)
				{
				ff = 0;	// hundreds value beyond the colour count
				sig = -1;
				}
			}
		// A negative input stays negative. A positive input turns negative when either part was
		// replaced: a units value above farbenZahl with ff = 3 in range returns -300.
		return sig * Math.abs(100 * ff + rf);
		}

	void algebraInterpretieren(int t, String z)
		{
		// Only types 1100 and 1110 are kept, each appended with Geopro.cr as a line of its own;
		// other types are ignored.
		switch (t)
			{
			case 1100:
				algebraEingabe = algebraEingabe + z + Geopro.cr;
				break;
			case 1110:
				algebraEingabe = algebraEingabe + z + Geopro.cr;
				break;
			default:
			}
		}

	void punktInterpretieren(int t, String z)
		{
		// A record is name;data;format;layer, with comma-separated values inside each part.
		StringTokenizer tt = new StringTokenizer(z, ";");

		String name = "_";
		// A leading ';' marks an unnamed record. StringTokenizer skips the empty field, so the
		// first token is already the data. An empty z throws here, and a record with a name but no
		// data throws on the next line.
		if (z.charAt(0) != ';') name = tt.nextToken();
		String daten = tt.nextToken();
		StringTokenizer dt = new StringTokenizer(daten, ",");
		String txt[] = new String[5];
		// Data values that are not supplied stay the string "-1".
		for (int j = 0; j < 5; j++)
			{
			txt[j] = "-1";
			}

		int i = 0;
		// More than five data values overflow txt.
		while (dt.hasMoreTokens()) // read data
			{
			txt[i] = dt.nextToken();
			i++;
			}
		int l[] = new int[5];
		int f = 0;
		int s = 1;
		int sX = 0, sY = 0;

		// Without a format record all defaults stay and no layer flag is set.
		if (tt.hasMoreTokens()) // read format record
			{
			String stift = tt.nextToken();
			StringTokenizer st = new StringTokenizer(stift, ",");
			if (st.hasMoreTokens())
				{
				f = Skalar.ganze(st.nextToken());
				if (st.hasMoreTokens())
					{
					s = Skalar.ganze(st.nextToken());
					if (st.hasMoreTokens())
						{
						sX = Skalar.ganze(st.nextToken());
						if (st.hasMoreTokens()) sY = Skalar.ganze(st.nextToken());
						}
					}
				}

			// The layer record is read only when exactly two tokens follow the format record. With
			// any other count the object goes to layer 0.
			if (tt.countTokens() == 2) // read layer record
				{
				String layer = tt.nextToken();
				StringTokenizer lt = new StringTokenizer(layer, ",");
				// One value selects a single layer, and out-of-range values fall back to 0. Five
				// values set all five flags as given. Any other count leaves no layer set.
				if (lt.countTokens() == 1)
					{
					int ll = Skalar.ganze(lt.nextToken());
					if (ll < 0 || ll > 4) ll = 0;
					l[ll] = 1;
					}
				else if (lt.countTokens() == 5)
					{
					for (int j = 0; j < 5; j++)
						{
						l[j] = Skalar.ganze(lt.nextToken());
						}
					}
				} 
			else
				{
				l[0] = 1;
				}
			}
		// Points keep only the units colour, so farbKorrektur below never sees a hundreds part.
		f = f % 100;
		if (dateiVersion <= 2)
			{
			int rf = f;
			// In files of version 2 or lower, colour codes from 6 upward move up by one, so 6
			// becomes 7.
			if (rf >= 6) rf++;
			f = rf;
			}
		else
			{
			f = farbKorrektur(f);
			}
		// Accepted styles are 0 to 7 and 10 to 17; anything else becomes 0.
		if (s < 0 || s % 10 > 7 || s / 10 > 1) s = 0;

		// punktZahl is never advanced here, so a second call writes the same slot. An unknown type
		// leaves the slot unchanged.
		switch (t)
			{
			case 100:
				Geopro.punkt[punktZahl] = new Punkt(t, name, txt[0], txt[1], txt[2], f, s, l, sX, sY);
				break;
			case 101:
				Geopro.punkt[punktZahl] =
					new Punkt(t, name, Skalar.zahl(txt[0]), Skalar.zahl(txt[1]), Skalar.zahl(txt[2]), f, s, l, sX, sY);
				break;
			case 102 :
			case 129 :
			Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.zahl(txt[1]), f, s, l, sX, sY);
				break;
			case 103 :
				if (Geopro.dimension == 2)
					{
					Geopro.punkt[punktZahl] =
						new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.zahl(txt[2]), f, s, l, sX, sY);
					}
				else
					{
					Geopro.punkt[punktZahl] =
						new Punkt(
							t,
							name,
							Skalar.ganze(txt[0]),
							Skalar.zahl(txt[1]),
							Skalar.zahl(txt[2]),
							Skalar.zahl(txt[3]),
							f,
							s,
							l,
							sX,
							sY);
					}
				break;
			case 104 :
			case 105 :
			case 106 :
			case 107 :
			case 111 :
			case 113 :
			case 115 :
			case 117 :
			case 119 :
			case 120 :
			case 121 :
			case 122 :
			case 130 :
			case 137 :
			case 138 :
			case 139 :
				Geopro.punkt[punktZahl] =
					new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, s, l, sX, sY);
				break;
			case 108 :
			case 109 :
			case 110 :
			case 112 :
				Geopro.punkt[punktZahl] =
					new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), f, s, l, sX, sY);
				break;
			case 114 :
				Geopro.punkt[punktZahl] =
					new Punkt(
						t,
						name,
						Skalar.ganze(txt[0]),
						Skalar.ganze(txt[1]),
						Skalar.ganze(txt[2]),
						Skalar.ganze(txt[3]),
						Skalar.ganze(txt[4]),
						f,
						s,
						l,
						sX,
						sY);
				break;
			case 116 :
			case 126 :
			case 127 :
			case 128 :
			case 131 :
			case 132 :
			case 133 :
			case 134 :
			case 135 :
			case 136 :
				Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), f, s, l, sX, sY);
				break;
			case 118 :
				if (Geopro.dimension == 2)
					{
					Geopro.punkt[punktZahl] =
						new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, s, l, sX, sY);
					}
				else
					{
					Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), f, s, l, sX, sY);
					}
				break;
			case 123 :
				Geopro.punkt[punktZahl] =
					new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], f, s, l, sX, sY);
				break;
			case 124 :
				if (Geopro.dimension == 2)
					{
					Geopro.punkt[punktZahl] =
						new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], f, s, l, sX, sY);
					}
				else
					{
					Geopro.punkt[punktZahl] =
						new Punkt(
							t,
							name,
							Skalar.ganze(txt[0]),
							Skalar.ganze(txt[1]),
							Skalar.ganze(txt[2]),
							txt[3],
							f,
							s,
							l,
							sX,
							sY,
							true);
					}
				break;
			case 125 :
				if (Geopro.dimension == 2)
					{
					Geopro.punkt[punktZahl] =
						new Punkt(t, name, Skalar.ganze(txt[0]), f, s, l, sX, sY);
					}
				else
					{
					Geopro.punkt[punktZahl] =
						new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, s, l, sX, sY);
					}
				break;
			case 140 :
				Geopro.punkt[punktZahl] =
					new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), Skalar.ganze(txt[3]), f, s, l, sX, sY);
				break;
			default :
			}
		}

	void geradeInterpretieren(int t, String z)
		{
		StringTokenizer tt = new StringTokenizer(z, ";");
		String name = "_";
		if (z.charAt(0) != ';') name = tt.nextToken();
		String daten = tt.nextToken();
		StringTokenizer dt = new StringTokenizer(daten, ",");
		int a = dt.countTokens();
		// More than maxPunkte + 1 data values overflow txt.
		String txt[] = new String[Gerade.maxPunkte + 1];
		for (int j = 0; j < Gerade.maxPunkte + 1; j++)
			{
			txt[j] = "-1";
			}

		int i = 0;
		while (dt.hasMoreTokens()) // read data
			{
			txt[i] = dt.nextToken();
			i++;
			}
		int l[] = new int[5];
		int f = 0;
		int d = 2;
		int s = 1;
		int v = 0;
		int sX = 0, sY = 0;
		double phi = 0.0;

		// Format fields come in the order f, d, s, v, sX, sY, phi. A missing field keeps its
		// default.
		if (tt.hasMoreTokens()) // read format record
			{
			String stift = tt.nextToken();
			StringTokenizer st = new StringTokenizer(stift, ",");
			if (st.hasMoreTokens())
				{
				f = Skalar.ganze(st.nextToken());
				if (st.hasMoreTokens())
					{
					d = Skalar.ganze(st.nextToken());
					if (st.hasMoreTokens())
						{
						s = Skalar.ganze(st.nextToken());
						if (st.hasMoreTokens())
							{
							v = Skalar.ganze(st.nextToken());
							if (st.hasMoreTokens())
								{
								sX = Skalar.ganze(st.nextToken());
								if (st.hasMoreTokens())
									{
									sY = Skalar.ganze(st.nextToken());
									if (st.hasMoreTokens()) phi = Skalar.zahl(st.nextToken());
									}
								}
							}
						}
					}
				}
			if (tt.countTokens() == 2) // read layer record
				{
				String layer = tt.nextToken();
				StringTokenizer lt = new StringTokenizer(layer, ",");
				if (lt.countTokens() == 1)
					{
					int ll = Skalar.ganze(lt.nextToken());
					if (ll < 0 || ll > 4) ll = 0;
					l[ll] = 1;
					}
				else if (lt.countTokens() == 5)
					{
					for (int j = 0; j < 5; j++)
						{
						l[j] = Skalar.ganze(lt.nextToken());
						}
					}
				} 
			else
				{
				l[0] = 1;
				}
			}
		if (dateiVersion <= 2)
			{
			int rf = 0;
			int ff = 0;
			// Files of version 2 or lower keep a second colour in the tens of v when v is nonzero.
			// f = 4, v = 23 gives f = 402 and v = 3. Values of 6 or more are first raised by one,
			// so f = 6, v = 73 gives f = 708 if 8 is within farbenZahl.
			if (v == 0)
				{
				rf = f;
				}
			else
				{
				rf = v / 10;
				ff = f;
				}
			if (rf >= 6) rf++;
			if (ff >= 6) ff++;
			if (rf > Geopro.farbenZahl) rf = 0;
			v = v % 10;
			f = 100 * ff + rf;
			}
		else
			{
			f = farbKorrektur(f);
			}

		// d outside 0 to 7 and v outside 0 to 15 become 0.
		if (d < 0 || d > 7) d = 0;
		if (v < 0 || v > 15) v = 0;
		if (s < 1) s = 1;
		// Style values 5 to 8 become 11, 21, 31 and 41, so 6 gives 21.
		if (s >= 5 && s <= 8) s = 10 * (s - 4) + 1;

		// geradenZahl is never advanced here, and an unknown type leaves the slot unchanged.
		switch (t)
			{
			case 200 :
			case 201 :
			case 202 :
				Geopro.gerade[geradenZahl] =
					new Gerade(
						t,
						name,
						Skalar.ganze(txt[0]),
						Skalar.ganze(txt[1]),
						f,
						d,
						s,
						v,
						l,
						sX,
						sY,
						phi);
				break;
			case 203 : 
			case 204 : 
			case 205 : 
			case 207 : 
			case 208 : 
			case 212 : 
			case 213 : 
			case 217 :
			case 226 :
			case 239 :
				Geopro.gerade[geradenZahl] =
					new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
				break;
			case 206 :
			case 222 :
			case 223 :
			case 224 :
			case 249 :
				Geopro.gerade[geradenZahl] =
					new Gerade(
						t,
						name,
						Skalar.ganze(txt[0]),
						Skalar.ganze(txt[1]),
						Skalar.ganze(txt[2]),
						f,
						d,
						s,
						v,
						l,
						sX,
						sY);
				break;
			case 209 :
				if (Geopro.dimension == 2)
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(
							t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), f, d, s, v, l, sX, sY);
					}
				else
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
					}
				break;
			case 210 :
				if (Geopro.dimension == 2)
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(
							t,
							name,
							Skalar.ganze(txt[0]),
							Skalar.ganze(txt[1]),
							Skalar.ganze(txt[2]),
							Skalar.ganze(txt[3]),
							f,
							d,
							s,
							v,
							l,
							sX,
							sY);
					}
				else
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
					}
				break;
			case 211 :
				if (Geopro.dimension == 2)
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), f, d, s, v, l, sX, sY);
					}
				else
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), f, d, s, v, l, sX, sY);
					}
				break;
			case 214 :
			case 215 :
			case 216 :
				Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), f, d, s, v, l, sX, sY);
				break;
			case 218 :
				if (txt[2].equals("-1"))
					{
					// short record: the last value moves to the third position
					txt[2] = txt[1];
					txt[1] = "-1";
					}
				Geopro.gerade[geradenZahl] = new Gerade(t, name, txt[0], txt[1], txt[2], f, d, s, v, l, sX, sY);
				break;
			case 219 :
				Geopro.gerade[geradenZahl] =
					new Gerade(t, name, txt[0], txt[1], txt[2], txt[3], txt[4], txt[5], f, d, s, v, l, sX, sY);
				break;
			case 220 :
				if (Geopro.dimension == 2)
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), txt[1], f, d, s, v, l, sX, sY);
					}
				else
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], 0, f, d, s, v, l, sX, sY);
					}
				break;
			case 221 :
				if (Geopro.dimension == 2)
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
					// The 2D branch leaves the switch here; the break below serves only the 3D
					// branch.
					break;
					}
				else
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), f, d, s, v, l, sX, sY);
					}
				break;
			case 225 :
				if (Geopro.dimension == 2)
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], f, d, s, v, l, sX, sY);
					}
				else
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
					}
				break;
			case 227 :
			case 228 :
				Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), txt[1], f, d, s, v, l, sX, sY);
				break;
			case 229 :
				Geopro.gerade[geradenZahl] = new Gerade(t, name, txt[0], txt[1], txt[2], f, d, s, v, l, sX, sY);
				break;
			case 230 :
			case 231 :
			case 250 :
			case 251 :
				Geopro.gerade[geradenZahl] =
					new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), Skalar.ganze(txt[3]), f, d, s, v, l, sX, sY);
				break;
			case 232 :
				Geopro.gerade[geradenZahl] =
					new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], Skalar.ganze(txt[3]), f, d, s, v, l, sX, sY);
				break;
			case 233 :
				Geopro.gerade[geradenZahl] =
					new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), -1, Skalar.ganze(txt[3]), f, d, s, v, l, sX, sY);
				break;
			case 234 : // angles given in degrees, converted to radians
				Geopro.gerade[geradenZahl] =
					new Gerade(t, name, Skalar.ganze(txt[0]), txt[1], (Skalar.zahl(txt[2])) * Math.PI / 180, (Skalar.zahl(txt[3])) * Math.PI / 180, f, d, s, v, l, sX, sY);
				break;
			case 238 :
				// The last data value is passed separately and the rest fill txte from its end
				// backwards. With four values, anz = 3, so txt[0], txt[1] and txt[2] land in
				// txte[maxPunkte], txte[maxPunkte - 1] and txte[maxPunkte - 2], and txt[3] becomes
				// the last argument.
				int anz = (a - 1) % 100;
				int[] txte = new int [Gerade.maxPunkte + 1];
				for (int k = 0; k < anz; k++)
					{
					txte[Gerade.maxPunkte - k] = Skalar.ganze(txt[k]);
					}
				Geopro.gerade[geradenZahl] = new Gerade(t, name, txte, Skalar.ganze(txt[a-1]), f, d, s, l, sX, sY);
				break;
			default :
			}
		}

	void vieleckInterpretieren(int t, String z)
		{
		StringTokenizer tt = new StringTokenizer(z, ";");
		String name = "_";
		if (z.charAt(0) != ';') name = tt.nextToken();
		String daten = tt.nextToken();
		StringTokenizer dt = new StringTokenizer(daten, ",");
		int a = dt.countTokens();
		String txt[] = new String[Vieleck.maxEcken + 1];
		for (int j = 0; j < Vieleck.maxEcken + 1; j++)
			{
			txt[j] = "-1";
			}

		int i = 0;
		while (dt.hasMoreTokens()) // read data
			{
			txt[i] = dt.nextToken();
			i++;
			}

		int l[] = new int[5];
		int f = 0;
		int d = 2;
		int s = 1;
		int v = 0;
		int sX = 0, sY = 0;
		// Format fields come in the order f, d, s, v, sX, sY; polygons have no phi.
		if (tt.hasMoreTokens()) // read format record
			{
			String stift = tt.nextToken();
			StringTokenizer st = new StringTokenizer(stift, ",");
			if (st.hasMoreTokens())
				{
				f = Skalar.ganze(st.nextToken());
				if (st.hasMoreTokens())
					{
					d = Skalar.ganze(st.nextToken());
					if (st.hasMoreTokens())
						{
						s = Skalar.ganze(st.nextToken());
						if (st.hasMoreTokens())
							{
							v = Skalar.ganze(st.nextToken());
							if (st.hasMoreTokens())
								{
								sX = Skalar.ganze(st.nextToken());
								if (st.hasMoreTokens()) sY = Skalar.ganze(st.nextToken());
								}
							}
						}
					}
				}
			if (tt.countTokens() == 2) // read layer record
				{
				String layer = tt.nextToken();
				StringTokenizer lt = new StringTokenizer(layer, ",");
				if (lt.countTokens() == 1)
					{
					int ll = Skalar.ganze(lt.nextToken());
					if (ll < 0 || ll > 4) ll = 0;
					l[ll] = 1;
					}
				else if (lt.countTokens() == 5)
					{
					for (int j = 0; j < 5; j++)
						{
						l[j] = Skalar.ganze(lt.nextToken());
						}
					}
				} 
			else
				{
				l[0] = 1;
				}

			}
		if (dateiVersion <= 2)
			{
			int rf = 0;
			int ff = 0;
			// Same old-format split as for lines: f = 4, v = 23 gives f = 402 and v = 3.
			if (v == 0)
				{
				rf = f;
				}
			else
				{
				rf = v / 10;
				ff = f;
				}
			if (rf >= 6) rf++;
			if (ff >= 6) ff++;
			v = v % 10;
			f = 100 * ff + rf;
			}
		else
			{
			f = farbKorrektur(f);
			}
		if (d < 0 || d > 7) d = 0;
		// Polygon styles outside 1 to 4 become 1, unlike lines, which keep any s of 1 or more.
		if (s < 1 || s > 4) s = 1;
		if (v < 0 || v > 15) v = 0;

		switch (t)
			{
			case 300 :
			case 301 :
				Geopro.vieleck[vieleckZahl] =
					new Vieleck(
						t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), f, d, s, v, l, sX, sY);
				break;
			case 302 :
			case 307 :
				// Corners are stored from the end of ecken backwards, with txt[0] at
				// ecken[maxEcken]. a passes the corner count.
				int[] ecken = new int[Vieleck.maxEcken + 1];
				for (int k = 0; k < a; k++)
					{
					ecken[Vieleck.maxEcken - k] = Skalar.ganze(txt[k]);
					}
				Geopro.vieleck[vieleckZahl] = new Vieleck(t, name, ecken, a, f, d, s, v, l, sX, sY);
				break;
			case 303 :
				if (Geopro.dimension == 2)
					{
					Geopro.vieleck[vieleckZahl] =
						new Vieleck(
							t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), f, d, s, v, l, sX, sY);
					}
				else
					{
					Geopro.vieleck[vieleckZahl] =
						new Vieleck(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), Skalar.ganze(txt[3]), f, d, s, v, l, sX, sY);
					}
				break;
			case 304 :
				Geopro.vieleck[vieleckZahl] =
					new Vieleck(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
				break;
			case 305 :
				Geopro.vieleck[vieleckZahl] =
					new Vieleck(
						t, name, Skalar.ganze(txt[0]), txt[1], txt[2], txt[3], txt[4], f, d, s, v, l, sX, sY);
				break;
			case 306 :
				Geopro.vieleck[vieleckZahl] =
					new Vieleck(
						t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), f, d, s, v, l, sX, sY);
				break;
			case 308 :
				Geopro.vieleck[vieleckZahl] =
					new Vieleck(
						t, name, Skalar.ganze(txt[0]), txt[1], txt[2], txt[3], txt[4], f, d, s, v, l, sX, sY);
				break;
			case 309 :
				Geopro.vieleck[vieleckZahl] =
					new Vieleck(
						t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
				break;

			default :
			}

		}

	}
