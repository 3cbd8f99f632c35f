/**
 * Thread that steps through construction states or layers, pausing between steps. Setting its
 * flag fertig stops it.
 */
class Diashow extends Thread
{
   /**
    * art other than 0 cycles layers until fertig is set; art 0 steps the construction's stand
    * through anf..end, with vor choosing the stepping mode.
    */
   int art = 0, anf, end, vor;
   boolean fertig = false; 

   /**
    * Clearing fertig here makes each new show start running even if the flag was set before.
    */
   Diashow ( int anf, int end, int vor, int art )
   {
      this.anf = anf; this.end = end; this.vor = vor; this.art = art; fertig = false;
   }

   void auffrischen()
   {                  
      switch( Geopro.riss )
      {
         case 0 : Geopro.plantafel.auffrischen(); break;
         case 1 : Geopro.bildtafel.auffrischen();break;
         case 4 : Geopro.bildriss.auffrischen(); break;
      }
   }

   /**
    * Each pause repaints the object bar and adjusts the sliders first, then sleeps Geopro.warte()
    * milliseconds; an interrupt only ends the pause early.
    */
   void abwarten()
   {
      try
      {
         Geopro.objektLeiste.repaint();
         Attribute.schieberAnpassen();
         Thread.sleep( Geopro.warte() );
      }
      catch( InterruptedException e )  {}
   }

   public void run()
   {
      // Shows the delay in seconds rounded to two places, e.g. 1500 ms gives 1.5 s.
      Attribute.dauer.setText( Skalar.runder( Geopro.warte()/ 1000.0, 2 ) + " s" );       
      abwarten();
      if(art!=0)
      {
         // Layer mode has no end of its own; only setting fertig stops it.
         while( !fertig )
         {
            if( vor == 1 )Objektleiste.layerSetzen( false, false );
            else
               Objektleiste.layerSetzen( true, false );
            Geopro.neuGraphik();
            abwarten();
         }
      }
      else // Diashow der Objekte bzw. Tabellenzeilen
      {
         Geopro.protokoll.listeAnpassen();
         int i;
         switch( vor )
         {
            // Mode 0 shows every stand from anf up to end.
            case 0 : for( i = anf; i <= end && !fertig; ++i )
                     {
                        Geopro.konstruktion[ Konstruktion.nummer ].stand = i;
                        Geopro.konstruktion[ Konstruktion.nummer ].auffrischen();
                        abwarten();
                     }
                     break;
            // Mode 1 also advances the index past hidden objects after each step, never beyond
            // end.
            case 1 : for( i = anf; i <= end && !fertig; ++i )
                     {
                        Geopro.konstruktion[ Konstruktion.nummer ].stand = i;
                        Geopro.konstruktion[ Konstruktion.nummer ].auffrischen();
                        abwarten();
                        while( i < end && !Objektleiste.sichtbar( i ) ) ++i;
                     }
                     break;
             // Mode 2 runs backward from anf-1, first moving down past hidden objects but not
             // below 0.
             case 2 : for( i = anf-1; i >= 0 && !fertig; --i )
                      {
                         while( i > 0 && !Objektleiste.sichtbar( i ) ) --i;
                         Geopro.konstruktion[ Konstruktion.nummer ].stand = i;
                         Geopro.konstruktion[ Konstruktion.nummer ].auffrischen();
                         abwarten();
                      }
                      break;

         }
         Geopro.protokoll.listeAnpassen();
         Geopro.protokoll.repaint();
         Geopro.objektLeiste.repaint();
      }
      // After the last step; a stopped show was already cleared by diaStoppen.
      if( !fertig ) Objektleiste.show = false;
   }
}
