/**
 * Thread that turns the 3D view one degree per step: Geopro.anima 1 tilts about the horizontal
 * (kippWinkel), 2 turns about the vertical (drehWinkel), in the sense of Animation.sinn. It runs
 * while the static flag bewegt is set and Geopro.anima keeps the value it had at the start, so a
 * second press of the same button or a press of the other one ends it.
 */
class Bewegung extends Thread
{
   int art; // 1: um die Horizontale, 2: um die Vertikale

   /**
    * Shared stop flag: clearing it from outside ends the running turn on its next step.
    */
   static boolean bewegt;

   Bewegung()
   {
      art=Geopro.anima;
      bewegt=true; // Startmarke fuer Bewegung setzen
      // Set here, because neueBewegung shows the animation panel before start().
      Geopro.warteArt=3;
   }

   void aktuell() // Bildtafel an die neuen Winkel anpassen
   {
      switch(Geopro.riss)
      {
         case 1: Geopro.bildtafel.aktuell(); break;
         case 4: Geopro.bildriss.aktuell(); break;
      }
   }

   public void run()
   {
      Attribute.dauer.setText(Skalar.runder(Geopro.warte()/1000., 2)+" s");
      // Geopro.anima is read on every step, so pressing the other button ends this loop. art of 0
      // means no mode, and then nothing turns.
      while(bewegt && art!=0 && Geopro.anima==art)
      {
         int s=Animation.sinn ? 1 : -1;
         if(art==1) Geopro.kippWinkel+=s*Math.PI/180;
         else       Geopro.drehWinkel+=s*Math.PI/180;
         aktuell();
         Geopro.neuGraphik(); // Bild zeichnen
         try
         {
            // The delay is read on each step, so a changed speed applies at once. An interrupt
            // only ends the sleep early; the loop condition decides whether to stop.
            Thread.sleep(Geopro.warte());
         }
         catch(InterruptedException e)
         {
         }
      }
      // Stopped from outside: the tool bar button is released again.
      if(!bewegt)
      {
         // Reset only after a stop through bewegt. If anima changed instead, the new mode keeps
         // its value.
         Geopro.anima=0;
         Geopro.operationsLeiste.repaint();
      }
   }
}
