import java.awt.Graphics;

/**
 * Draws the toolbar buttons for the circle, polygon, plane, solid, measure, mapping, marker
 * and locus modes. Each method draws one button; it is shown as not pressed while the
 * current mode differs from the button's mode.
 */
class Operationsleiste extends Objektleiste {

  /**
   * Die Tastenbreite
   */
  int s=28;
  
  /**
   * Every button here follows one pattern. knopf1 receives the width s and the two position ints
   * unchanged. It also gets a flag that stays true while the group's mode field differs from the
   * button's mode code, and a group number equal to the hundreds digit of that code. Last come an
   * image index and opStatus of the same code. Here mode 222 gives group 2 and image index 22.
   */
  void KreisPunkteKnopf (Graphics g,int L, int O)
  {knopf1(g, s,L,O,Geopro.geradenModus != 222,2,22,opStatus(222));}
  
  void KreisRadiusKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 223,2,23,opStatus(223));}

  void KreisApolloniusKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 224,2,24,opStatus(224));}

  void KreisApollonius1Knopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 225,2,19,opStatus(225));}
  
  void EbeneKugelSchnittKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 225,2,27,opStatus(225));}

   void KugelnSchnittKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 226,2,28,opStatus(226));}

  void LaengenKreisKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 227,2,29,opStatus(227));}

  void BreitenKreisKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 228,2,30,opStatus(228));}

  void KreisBogenKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 231,2,31,opStatus(231));}

  /**
   * The image index does not follow the mode code in this run. Mode 230 draws index 32 while 231
   * draws 31, and 232 to 234 draw 33, 35 and 34, so a code and its index have to be changed
   * separately.
   */
  void BogenKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 230,2,32,opStatus(230));}
  
  void ZirkelBogenKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus !=234,2,34,opStatus(234));}
  
  void ThalesBogenKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 233,2,35,opStatus(233));}
  
  void OrtsBogenKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 232,2,33,opStatus(232));}
  
  void BildGeradeKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 239,2,36,opStatus(239));}
  
  void GeradeZuStreckeKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 240,2,37,opStatus(240));}
  
  void StrahlZuStreckeKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 241,2,38,opStatus(241));}
  
  void GegenUhrzeigerKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 242,2,39,opStatus(242));}
  
  void DreiecksSeitenKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 305,3,5,opStatus(305));}
  
  void DreiecksWinkelKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 308,3,8,opStatus(308));}

  void DreiecksKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 300,3,0,opStatus(300));}

  void ParaKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 301,3,1,opStatus(301));}

  void VielecksKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 302,3,2,opStatus(302));}

  /**
   * Mode 307 draws index 10, not 7, and DreiecksWinkelKnopf's 308 draws 8. The index cannot be
   * computed as mode minus 300.
   */
  void StreckenzugKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 307,3,10,opStatus(307));}

  void RegelVieleckKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 303,3,3,opStatus(303));}

  /**
   * This button shares mode 303 with RegelVieleckKnopf but draws index 6. Both therefore show as
   * pressed whenever vieleckModus is 303.
   */
  void RegelVieleckKnopf1 (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 303,3,6,opStatus(303));}

  /**
   * Mode 306 draws index 4, not 6.
   */
  void RegelVieleckKnopf0 (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 306,3,4,opStatus(306));}

  void SchnittVieleckKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 304,3,7,opStatus(304));}

  void BildVieleckKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 309,3,9,opStatus(309));}

  void TypVieleckKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 310,3,11,opStatus(310));}

  /**
   * ebenenModus serves both the plane buttons (400 to 413) and the sphere buttons (420 to 439).
   * Only one button of this whole set is shown as pressed at a time.
   */
  void EbenenKnopf (Graphics g,int L, int O)
    {knopf1(g, s, L,O,Geopro.ebenenModus != 400,4,0,opStatus(400));}
    
  void PunktGeradeKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.ebenenModus != 401,4,1,opStatus(401));}
  
  void GeradeGeradeKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.ebenenModus != 402,4,2,opStatus(402));}

  void MittelnormalKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L, O,Geopro.ebenenModus != 403,4,3,opStatus(403));}
  
  void ParallelebeneKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L, O, Geopro.ebenenModus != 404,4,4,opStatus(404));}

  void NormalebeneKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L, O,Geopro.ebenenModus != 405,4,5,opStatus(405));}  
  
  void LotebeneKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L, O,Geopro.ebenenModus != 406,4,6,opStatus(406));}

  void HalbierendeKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 407,4,7,opStatus(407));}

  void Hauptebene1Knopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.ebenenModus != 411,4,11,opStatus(411));}

  void Hauptebene2Knopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 412,4,12,opStatus(412));}

  void Hauptebene3Knopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 413,4,13,opStatus(413));}

  void KreisebeneKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 409,4,9,opStatus(409));}

  /**
   * Sphere codes start at 420, but the image indices continue at 14, right after
   * Hauptebene3Knopf's 13. For example, 423 draws index 17.
   */
  void KugelmitRadiusKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 420,4,14,opStatus(420));}

  void KugelmitPunktKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 421,4,15,opStatus(421));}

  void KugelPunkteKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 422,4,16,opStatus(422));}

  void KugelRadiusKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 423,4,17,opStatus(423));}

  void KugelApolloniosKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 424,4,18,opStatus(424));}
  
  void BildFlaecheKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 439,4,19,opStatus(439));}

  /**
   * Solid buttons map directly: the image index is koerperModus code minus 500, for example 512
   * draws index 12.
   */
  void WuerfelKnopf(Graphics g, int i, int j)
  { knopf1(g, s, i, j, Geopro.koerperModus != 500,5,0,opStatus(500));}
  
   void QuaderKnopf(Graphics g, int i, int j)
   {knopf1(g, s, i, j, Geopro.koerperModus != 501,5,1,opStatus(501));}
	
   void Prisma3Knopf(Graphics g, int i, int j)
   {knopf1(g, s, i, j, Geopro.koerperModus != 502,5,2,opStatus(502));
   }
   
   void Pyramide3Knopf(Graphics g, int i, int j)
   {knopf1(g, s, i, j, Geopro.koerperModus != 504,5,4,opStatus(504));
   }
	
 void Prisma4Knopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 503,5,3,opStatus(503));
}

 void Pyramide4Knopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 505,5,5,opStatus(505));
 }

 void PrismaKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 506,5,6,opStatus(506));}

 void PyramideKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 507,5,7,opStatus(507));}

 void TetraederKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 508,5,8,opStatus(508));
 }
	
 void OktaederKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 509,5,9,opStatus(509));}
 
 void IkosaederKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 510,5,10,opStatus(510));}
 
 void DodekaederKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 511,5,11,opStatus(511));}

 void FussballKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 512,5,12,opStatus(512));}

 void BildKoerperKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 519,5,19,opStatus(519));}

 /**
  * Measure buttons compare against messModus. Codes 600 to 617 draw index code minus 600, for
  * example 615 draws 15.
  */
 void LaengenKnopf (Graphics g,int a, int b)
 {knopf1(g,s,a,b,Geopro.messModus != 600,6,0,opStatus(600));}
 
 void AbstandGeradeKnopf (Graphics g,int a, int b)
 {knopf1(g,s,a,b,Geopro.messModus != 601,6,1,opStatus(601));}

 void KreisRandKnopf(Graphics g, int i, int j)
 {knopf1(g,s,i,j,Geopro.messModus != 611,6,11,opStatus(611));}
 
 void KreisFlaechenKnopf(Graphics g, int i, int j)
 {knopf1(g,s,i,j,Geopro.messModus != 612,6,12,opStatus(612));}
 
 void AbstandGeradenKnopf (Graphics g,int a, int b)
 {knopf1(g,s,a,b,Geopro.messModus != 602,6,2,opStatus(602));}
 
 void AbstandEbeneKnopf (Graphics g,int a, int b)
 {knopf1(g,s,a,b,Geopro.messModus != 603,6,3,opStatus(603));}
 
 
 void PunktWinkelKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.messModus != 604,6,4,opStatus(604));}

 void GeradenWinkelKnopf (Graphics g,int a, int b)
 {knopf1(g,s,a,b,Geopro.messModus != 615,6,15,opStatus(615));}
 
 void UmfangKnopf (Graphics g,int a, int b)
 {knopf1(g,s,a,b,Geopro.messModus != 605,6,5,opStatus(605));}
 
 void FlaechenKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.messModus != 608,6,8,opStatus(608));}

 void IntegralKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.messModus != 610,6,10,opStatus(610));}
	
 void Integral2Knopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.messModus != 616,6,16,opStatus(616));}

 void OberflaechenKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.messModus != 617,6,17,opStatus(617));}

 void VolumenKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.messModus != 609,6,9,opStatus(609));}

 void IdentischKnopf (Graphics g,int a, int b)
 {knopf1(g,s,a,b,Geopro.messModus != 614,6,14,opStatus(614));}

 void InzidenzKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.messModus != 606,6,6,opStatus(606));}

 void ParallelitaetKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.messModus != 607,6,7,opStatus(607));}

 void FormKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.messModus != 613,6,13,opStatus(613));}
 
 /**
  * Unlike the other buttons, this one calls knopf instead of knopf1 and passes no opStatus value.
  * The pressed flag still compares abbildModus with 719.
  */
 void MatrixKnopf(Graphics g, int i, int j)
 {knopf(g, s, i, j, Geopro.abbildModus != 719,7,12);}

 /**
  * Like MatrixKnopf, this uses knopf without opStatus. Code 718 draws index 13.
  */
 void AbbildKnopf(Graphics g, int i, int j)
 {knopf(g, s, i, j, Geopro.abbildModus != 718,7,13);}

 void TranslationKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 700,7,0,opStatus(700));}

  void Rotation2Knopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 701,7,1,opStatus(701));}

  /**
   * This button shares mode 701 with Rotation2Knopf but draws index 2 instead of 1. Both show as
   * pressed together while abbildModus is 701.
   */
  void Rotation3Knopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 701,7,2,opStatus(701));}
  
 void PunktspiegelKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 702,7,3,opStatus(702));}
 
 void AchsenspiegelKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 703,7,4,opStatus(703));}
 
 void GleitspiegelKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 704,7,5,opStatus(704));}
 
 void ZentrischKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 705,7,6,opStatus(705));}
 
 /**
  * From here on the mapping shifts: 709 draws index 10 and 710 draws 11, so the index is code
  * minus 699.
  */
 void ScherungsKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 709,7,10,opStatus(709));}
 
  void AffinitaetsKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 710,7,11,opStatus(710));}
 
 void EbenenspiegelKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 706,7,7,opStatus(706));}
 
 void VerknuepfKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 707,7,8,opStatus(707));}
 
 void InversKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 708,7,9,opStatus(708));}
 
 /**
  * Mode 720 draws index 14.
  */
 void KomplexKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 720,7,14,opStatus(720));}
 
 
 void SchildMarkeKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 808,8,8,opStatus(808));}
  
 void TextMarkeKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 800,8,0,opStatus(800));}

 void PunktMarkeKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 801,8,1,opStatus(801));}

 void StrichHMarkeKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 802,8,2,opStatus(802));}

 void StrichVMarkeKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 803,8,3,opStatus(803));}
	
 void PfeilKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 804,8,4,opStatus(804));}
	
 void DoppelpfeilKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 805,8,5,opStatus(805));}

 void WinkelBogenKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 806,8,6,opStatus(806));}
	
 void GeradenParaKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 807,8,7,opStatus(807));}

 void PunkteKlammerKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 808,8,8,opStatus(808));}

 void ParameterKurvenKnopf2 (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 902,9,3,opStatus(902));}

 void ParameterKurvenKnopf3 (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 903,9,3,opStatus(903));}


 /**
  * Locus buttons compare against ortslinienModus. Mode 900 draws index 2 and 901 draws index 1, so
  * the index does not follow the code order.
  */
 void FunktionenKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 900,9,2,opStatus(900));}

 void OrtsKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 901,9,1,opStatus(901));}

 void EllipsenKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 904,9,4,opStatus(904));}

 void ParabelKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 906,9,6,opStatus(906));}

 void BezierKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 905,9,5,opStatus(905));}

 void BildkurvenKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 909,9,9,opStatus(909));}

 /**
  * Mode 912 draws index 10.
  */
 void BildkomplexKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 912,9,10,opStatus(912));}


}
