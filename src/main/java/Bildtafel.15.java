import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/** In dieser Klasse wird der gesamte Bildschirm bearbeitet  */
class Bildtafel extends JPanel implements MouseListener,MouseMotionListener{
   static int Li=302,Ob=252;                          // linker und oberer Rand des Dialogs
   static int Re,Un=17;                               // rechter und unterer Rand des Dialogs
   boolean mit=true;                                  // ob der Dialog eingeblendet ist
   static int X0,Y0;                                  // Bezugspunkt Konstruktions-/Bildschirmkoordinaten
   static double xFaktor,yFaktor;                     // Maßstäbe Konstruktions-/Bildschirmkoordinaten
   /**
    * At 0, completion requires that no arc click is pending, so modes without arcs are not held
    * up.
    */
   static int klickZahl=0;                            // welche Mausklickzahl zum Protokollieren führt
   
   // **************************************************************************************
   /** hier kann ein geklickter Punkt als Fangpunkt verwendet werden. Er wird dann an die Konstruktion
       angepaßt. Sind alle benötigten Objekte gefangen, wird die Operation ausgeführt. */
   public void mousePressed(MouseEvent e) {
      int X=e.getX();int Y=e.getY();                                
      // neu starts true, so branches that never ask for novelty do not beep.
      boolean klick=false,neu=true;                      // ob Mausklick neuen Inhalt zeigt bzw ob manuelle Dialogeingaben erfolgt sind
      boolean alt=e.isAltDown();                     // ob bei Objekt-Wahl das alte Objekt erneut ausgegeben wird
      boolean shift=e.isShiftDown();                       // ob eine zusätzliche Dialog-Maske erscheint
      // A modifier mask of exactly 4096 is InputEvent.BUTTON3_DOWN_MASK with no other key or
      // button held, so a plain right click counts as Ctrl.
      boolean ctrl=(e.isControlDown()||(e.getModifiersEx()==4096)); // gleichbedeutend mit der rechten Maustaste
      // This is true exactly when ctrl is true, so Ctrl with the left button behaves like a right
      // click.
      boolean rechteMaus=(ctrl||(e.getModifiersEx()==4096)); // ob es die rechte Maustaste ist
      // The toggle area is tested with strict bounds, so its border pixels do not count. A
      // toggling click captures nothing, but the info line, protocol and dirty flag below are
      // still updated.
      if (Geopro.riss==4&&X>Li&&X<Re&&Y>Ob&&Y<Un){    // Bildschirm-Dialog hat sich geändert
       mit=!mit;repaint();                             // Bildschirm-Darstellung wird geändert
      }else{
       if (mit){                                       // der Dialog ist eingeblendet
        // The old construction is restored before anything is captured while the operation bar is
        // still fresh.
        if (Geopro.operationsLeiste.anfang) alteKonstruktion();// Operationsleiste ist "frisch"
        if (Punkt.nummer>=0&&Punkt.schriftfang<0){     // Punkt getroffen
         if (Punkt.fangzahl>0){                        // Punkt eingefangen
          neu=Punkt.neuerPunkt(Punkt.nummer);          // aktuellen Punkt verwenden
          if (neu){                                    // ob neuer Inhalt
           klick=true;Geopro.operationsLeiste.anfang=false;   // Operationsleiste weglassen
           Punkt.fangliste[Punkt.fangzahl]=Punkt.nummer;// Punkt einfangen
           Geopro.punkt[Punkt.nummer].gefangen=true;   // Punkt ist gefangen
           Punkt.fangzahl--;
           // Every fangliste is filled from the top index down: with fangzahl=3, clicks land in
           // slots 3, 2, 1 and slot 0 stays unused. Example: maxEcken=5 and fangzahl=3 after two
           // captures gives vieleEcken=2.
           Vieleck.vieleEcken=Vieleck.maxEcken-Punkt.fangzahl;
          }else if (Geopro.objektArt==2&&Geopro.geradenModus==238){
           Gerade.vielePunkte=Gerade.maxPunkte-Punkt.fangzahl;Punkt.fangzahl=0;
          }else if (Geopro.objektArt==3&&(Geopro.vieleckModus==302||Geopro.vieleckModus==307)){
           Vieleck.vieleEcken=Vieleck.maxEcken-Punkt.fangzahl;Punkt.fangzahl=0;
          }else if (Geopro.objektArt==9&&Geopro.ortslinienModus==905){
           Ortslinie.vielePunkte=Ortslinie.maxPunkte-Punkt.fangzahl;Punkt.fangzahl=0;
          }else Geopro.beep();
         }else{                                        // Punkt nicht eingefangen
          // A right click only selects an object when no object type is active. Selection modes 1
          // to 7 select on a left click as well.
          if ((rechteMaus&&Geopro.objektArt==0)||(Geopro.objektModus>0&&Geopro.objektModus<=7)){
           // A right click always switches to selection mode 6.
           if (rechteMaus) Geopro.objektModus=6;        // alles andere darf nicht gewählt sein
           Geopro.operationsLeiste.anfang=true;                // Operationsleiste neu
           Geopro.protokoll.punktAnders(alt);           // Referenz auf alten Inhalt
           konstruktionAnpassen(X,Y);                   // Konstruktion wird auf alt gesetzt
          }
         }
        }else 
        if (Gerade.nummer>=0&&Gerade.schriftfang<0){    // Punkt nicht aber Gerade getroffen
           if (Geopro.objektArt==1&&Geopro.punktModus>=111&&Geopro.punktModus<=113      // Punkt in Dreieck/Viereck/Fünfeck
           &&Geopro.gerade[Gerade.nummer].typ==202&&Punkt.fangzahl==2){ // Dreh-Achse
            // An axis of typ 202 fills two point slots at once from her1 and her2. This needs
            // exactly 2 outstanding points. It completes the capture, and klick stays false, so no
            // extra point is created below.
            Punkt.fangliste[2]=Geopro.gerade[Gerade.nummer].her1;Punkt.fangliste[1]=Geopro.gerade[Gerade.nummer].her2;
            Punkt.fangzahl=0;Gerade.fangzahl=0;
           }else if (Geopro.objektArt==1&&Geopro.punktModus==140&&Geopro.gerade[Gerade.nummer].typ==202  // Punkt in Tetraeder
           &&Punkt.fangzahl==2){ // Dreh-Achse
            Punkt.fangliste[2]=Geopro.gerade[Gerade.nummer].her1;Punkt.fangliste[1]=Geopro.gerade[Gerade.nummer].her2;
            Punkt.fangzahl=0;Gerade.fangzahl=0;
           }else if (Geopro.objektArt==2&&Geopro.geradenModus==203  // Schnitt von Dreiecken
           &&Geopro.gerade[Gerade.nummer].typ==202&&Punkt.fangzahl==2){ // Dreh-Achse
            Punkt.fangliste[2]=Geopro.gerade[Gerade.nummer].her1;Punkt.fangliste[1]=Geopro.gerade[Gerade.nummer].her2;
            Punkt.fangzahl=0;Gerade.fangzahl=0;
           }else           
           if (Geopro.objektArt==4&&Geopro.ebenenModus==403&&Geopro.gerade[Gerade.nummer].typ==202  // Dreieck
           &&Punkt.fangzahl==2){ // Dreh-Achse
            Punkt.fangliste[2]=Geopro.gerade[Gerade.nummer].her1;Punkt.fangliste[1]=Geopro.gerade[Gerade.nummer].her2;
            Punkt.fangzahl=0;Gerade.fangzahl=0;
           }else if (Geopro.objektArt==2&&Geopro.geradenModus==223  // Krümmungsradius
           &&Geopro.gerade[Gerade.nummer].typ==202&&Punkt.fangzahl==3){    // Dreh-Achse
            // With 3 outstanding points, the axis fills slots 3 and 2 and leaves one point to
            // capture. klick=true keeps this click from also creating a point.
            Punkt.fangliste[3]=Geopro.gerade[Gerade.nummer].her1;Punkt.fangliste[2]=Geopro.gerade[Gerade.nummer].her2;
            Punkt.fangzahl=1;Gerade.fangzahl=0;klick=true;
           }else if (Geopro.objektArt==4&&Geopro.ebenenModus==423  // Krümmungsradius fuer Dreiecke
           &&Geopro.gerade[Gerade.nummer].typ==202&&Punkt.fangzahl==3){    // Dreh-Achse
            Punkt.fangliste[3]=Geopro.gerade[Gerade.nummer].her1;Punkt.fangliste[2]=Geopro.gerade[Gerade.nummer].her2;
            Punkt.fangzahl=1;Gerade.fangzahl=0;klick=true;
           }else if (Geopro.objektArt==6&&Geopro.messModus==600        // Drehwinkel einer Geraden
           &&Geopro.gerade[Gerade.nummer].typ==202&&Punkt.fangzahl==2){ // Dreh-Achse
            Punkt.fangliste[2]=Geopro.gerade[Gerade.nummer].her1;Punkt.fangliste[1]=Geopro.gerade[Gerade.nummer].her2;
            Punkt.fangzahl=0;Gerade.fangzahl=0;
           }else if (Gerade.fangzahl>0){           // Gerade eingefangen
            neu=Gerade.neueGerade(Gerade.nummer);    // aktuelle Gerade verwenden
            if (neu){
             klick=true;Geopro.operationsLeiste.anfang=false; // Operationsleiste weglassen
             Gerade.fangliste[Gerade.fangzahl]=Gerade.nummer;Geopro.gerade[Gerade.nummer].gefangen=true;//  aktuelle Gerade einfangen
             Gerade.fangzahl--;
            }else Geopro.beep(); 
           }else{                                  // Gerade nicht eingefangen
            if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){// ob Objektart verlangt worden ist
             if (rechteMaus) Geopro.objektModus=6;// Fangen einer Geraden
             Geopro.operationsLeiste.anfang=true;           // Operationsleiste neu
             Geopro.protokoll.geradeAnders(alt);          // Referenz auf alten Inhalt
             konstruktionAnpassen(X,Y);              // Konstruktion wird auf alt gesetzt
            }
           }
        }else
        if (Geopro.objektArt==2&&Geopro.geradenModus==234&&Punkt.fangzahl==0){    // 3-Punkte-Bogen mit beiden Randpunkten
         // The first arc click starts the preview. The second click ends it. Completion further
         // down waits until bogenKlicks equals klickZahl.
         if (Geopro.vorschauGerade.bogenKlicks==0){        // Anfang des Kreisbogens
          cursor(1);bogenStart(X,Y,shift);Geopro.objektWuensche=Geopro.operationsLeiste.objektWunsch();
         }else if (Geopro.vorschauGerade.bogenKlicks==1){  // End-Punkt des Kreisbogens
          bogenEnde(X,Y,alt);
         }
        }else if (Vieleck.nummer>=0&&Vieleck.schriftfang<0){     // Punkt nicht aber Vieleck geklickt
         if (Geopro.objektArt==1&&Geopro.punktModus==112  // Lot in einem Dreieck
         &&Geopro.vieleck[Vieleck.nummer].typ==300&&Punkt.fangzahl==3){ // Eckpunkte des Dreiecks übernehmen
          // A triangle (typ 300) hands over its three corners into slots 3, 2 and 1 in herliste
          // order, which completes the point capture.
          Punkt.fangliste[3]=Geopro.vieleck[Vieleck.nummer].herliste[0];Punkt.fangliste[2]=
          Geopro.vieleck[Vieleck.nummer].herliste[1];Punkt.fangliste[1]=Geopro.vieleck[Vieleck.nummer].herliste[2];
          Punkt.fangzahl=0;Vieleck.fangzahl=0;
         }else if (Vieleck.fangzahl>0){          // kein neues Vieleck
          klick=true;Geopro.operationsLeiste.anfang=false;       // Operationsleiste weglassen
          Vieleck.fangliste[Vieleck.fangzahl]=Vieleck.nummer;
          Geopro.vieleck[Vieleck.nummer].gefangen=true;// aktuelles Vieleck zum Fangen
          Vieleck.fangzahl--;
         }else{                                  // Vieleck nicht eingefangen
          if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){// ob Objektart verlangt worden ist
           if (rechteMaus) Geopro.objektModus=6;// Fangen eines Vielecks
           Geopro.operationsLeiste.anfang=true;           // Operationsleiste neu
           Geopro.protokoll.vieleckAnders(alt);         // es soll das alte Vieleck geändert werden
           konstruktionAnpassen(X,Y);              // Konstruktion wird auf alt gesetzt
          }
         }
       }else
       if (Ebene.nummer>=0&&Ebene.schriftfang<0){  // Fangen einer Ebene
          if (Ebene.fangzahl>0){           // Ebene eingefangen
            neu=Ebene.neueEbene(Ebene.nummer);     // aktuelle Ebene verwenden
            if (neu){
             klick=true;Geopro.operationsLeiste.anfang=false; // Operationsleiste weglassen
             Ebene.fangliste[Ebene.fangzahl]=Ebene.nummer;Geopro.ebene[Ebene.nummer].gefangen=true;//  aktuelle Ebene einfangen
             Ebene.fangzahl--;
            }else Geopro.beep();
          }else{                           // Ebene nicht eingefangen
            if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){// ob Objektart verlangt worden ist
             if (rechteMaus) Geopro.objektModus=6;    // Fangen einer Ebene
             Geopro.operationsLeiste.anfang=true;               // Operationsleiste neu
             Geopro.protokoll.ebeneAnders(alt);               // Referenz auf alten Inhalt
             konstruktionAnpassen(X,Y);              // Konstruktion wird auf alt gesetzt
            }
          }
        }else
       if (Koerper.nummer>=0){  // Fangen eines Körpers
          if (Koerper.fangzahl>0){           // Körper eingefangen
            neu=Koerper.neuerKoerper(Koerper.nummer);     // aktuellen Körper verwenden
            if (neu){
             klick=true;Geopro.operationsLeiste.anfang=false; // Operationsleiste weglassen
             Koerper.fangliste[Koerper.fangzahl]=Koerper.nummer;Geopro.koerper[Koerper.nummer].gefangen=true;//  aktuellen Körper einfangen
             Koerper.fangzahl--;
            }else Geopro.beep();
          }else{                           // Körper nicht eingefangen
            if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){// ob Objektart verlangt worden ist
             if (rechteMaus) Geopro.objektModus=6;    // Fangen eines Körpers
             Geopro.operationsLeiste.anfang=true;           // Operationsleiste neu
             Geopro.protokoll.koerperAnders(alt);         // Referenz auf alten Inhalt
             konstruktionAnpassen(X,Y);              // Konstruktion wird auf alt gesetzt
            }
          }
        }else
        if (Messen.nummer>=0){   // wirkliches Fangen einer Messung
         if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){
          if (rechteMaus) Geopro.objektModus=6;    // Fangen einer Messung
          Geopro.operationsLeiste.anfang=true;           // Operationsleiste neu
          Geopro.protokoll.massAnders(alt);              // Referenz auf Messwert
          konstruktionAnpassen(X,Y);              // Konstruktion wird auf alt gesetzt
         }
        }else
        if (Abbild.nummer>=0){   // Abbild
          if (Abbild.fangzahl>0){
            neu=Abbild.neuesAbbild(Abbild.nummer);     // dies wird nun eingefangen
            if (neu){
             klick=true;Geopro.operationsLeiste.anfang=false; // Operationsleiste weglassen
             Abbild.fangliste[Abbild.fangzahl]=Abbild.nummer;// aktuelles Abbild einfangen
             Geopro.abbild[Abbild.nummer].gefangen=true;
             Abbild.fangzahl--;
            }else Geopro.beep();
          }else{                           // Abbild nicht eingefangen
            if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){// ob Objektart verlangt worden ist
             if (rechteMaus) Geopro.objektModus=6;    // Fangen eines Abbilds  
             Geopro.operationsLeiste.anfang=true;               // Operationsleiste neu
             Geopro.protokoll.abbildAnders(alt);               // Referenz auf alten Inhalt
             konstruktionAnpassen(X,Y);              // Konstruktion wird auf alt gesetzt
            }
          }
        }else
        if (Marke.nummer>=0&&(Marke.schriftfang<0||Geopro.marke[Marke.nummer].typ<=807)){   // Markierung
         if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){
          if (rechteMaus) Geopro.objektModus=6;    
          Geopro.operationsLeiste.anfang=true;               // Operationsleiste neu
          Geopro.protokoll.markeAnders(alt);               // es soll die alte Marke geändert werden
          konstruktionAnpassen(X,Y);              // Konstruktion wird auf alt gesetzt
         }
        }else
        if (Ortslinie.nummer>=0&&Ortslinie.schriftfang<0){   // Fangen einer Ortslinie
          if (Ortslinie.fangzahl>0){
            neu=Ortslinie.neueOrtslinie(Ortslinie.nummer);         // dies wird nun eingefangen
            if (neu){
             klick=true;Geopro.operationsLeiste.anfang=false; // Operationsleiste weglassen
             Ortslinie.fangliste[Ortslinie.fangzahl]=Ortslinie.nummer;
             Geopro.ortslinie[Ortslinie.nummer].gefangen=true;
             Ortslinie.fangzahl--;
            }else Geopro.beep();
          }else{                           // Ortslinie nicht eingefangen
            if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){// ob Objektart verlangt worden ist
             if (rechteMaus) Geopro.objektModus=6;
             Geopro.operationsLeiste.anfang=true;                 // Operationsleiste neu
             Geopro.protokoll.ortslinieAnders(alt);         // Referenz auf alten Inhalt
             konstruktionAnpassen(X,Y);               // Konstruktion wird auf alt gesetzt
            }
          }
        }else
        if (ctrl&&Geopro.objektArt==0){     // Drehpunkt festlegen
         if (Geopro.dimension==2){           // 2D-Geometrie
          // Screen to construction coordinates. The y axis is flipped because screen y grows
          // downward. Example: X0=400, X=480, xFaktor=40 gives x=2.0; Y0=300, Y=220, yFaktor=40
          // gives y=2.0.
          double x=Skalar.runder((X-X0)/xFaktor,Geopro.stellen);
          double y=Skalar.runder((Y0-Y)/yFaktor,Geopro.stellen);
          if (Geopro.mitGitter&&Geopro.mitGitterfang){
           x=Skalar.runde(x);y=Skalar.runde(y);     // Korrektur auf nächsten Punkt des 2D-Gitters
          }
          // Only the 2D branch sets a rotation centre. The 3D branch opens its popup without
          // changing drehPunkt.
          Punkt.drehPunkt=new Vektor3D(x,y,0);  // Dreh- bzw. Größen-Zentrum einer 2D-Konstruktion
          Popup2D pop=new Popup2D();             // Buttons zum Vergrößern/Verkleinern
          // When stelle is 14, the picture window is shown and the popup just created is never
          // displayed. Otherwise the popup opens 300 px left of the window's right edge and 100 px
          // down.
          if (Geopro.konstruktion[Konstruktion.nummer].stelle==14){
           Geopro.bildFenster.setVisible(true);
          }else{
           pop.show(Geopro.geoFenster,Geopro.geoFenster.getWidth()-300,100);
          }
         }else{                              // 3D-Geometrie
          Popup3D pop=new Popup3D();          // Buttons zum Drehen und Vergrößern/Verkleinern 
          if (Geopro.konstruktion[Konstruktion.nummer].stelle==14){
           Geopro.bildFenster.setVisible(true);
          }else{
           pop.show(Geopro.geoFenster,Geopro.geoFenster.getWidth()-300,100); // Popup-Auswahl erscheint
          }
         }
        }
        // New objects are only created automatically when an object type is active and stelle is
        // negative or 9. Otherwise the click only refreshes the display.
        if (Geopro.objektArt!=0&&(Geopro.konstruktion[Konstruktion.nummer].stelle<0              
           ||Geopro.konstruktion[Konstruktion.nummer].stelle==9)){      // Objekt nicht aber neuer Punkt geklickt
         // A new point is made only if this click captured nothing, hit no existing point, and
         // points are still needed. The order below decides what it attaches to: line, polygon,
         // locus, plane, and only then a free point. A free point is never placed on a clicked
         // label.
         if (!klick&&Punkt.nummer==-1&&Punkt.fangzahl>0){  // ob ein neuer Punkt notwendig ist
          klick=true;Geopro.operationsLeiste.anfang=false;    // Operationsleiste weglassen
          Punkt.nummer=-1;
          if (Gerade.nummer>=0&&Gerade.schriftfang<0){// es wurde eine Gerade geklickt
           if (Gerade.nummer2<0)              // Punkt auf einer Geraden
            gleitPunkt(102,"_",Gerade.nummer,X,Y,Geopro.grau);
           else if (Geopro.gerade[Gerade.nummer].art<=3        // beide Geraden sind fest
            &&Geopro.gerade[Gerade.nummer2].art<=3)
            schnittPunkt(104,"_",Gerade.nummer2,Gerade.nummer,X,Y,Geopro.grau);
           else if (Geopro.gerade[Gerade.nummer].art>3||Geopro.gerade[Gerade.nummer2].art>3) //mind. eine Ebene dabei
            schnittPunkt(104,"_",Gerade.nummer2,Gerade.nummer,X,Y,Geopro.grau);
          }else if (Vieleck.nummer>=0&&Vieleck.schriftfang<0)// es wurde ein Vieleck geklickt
            kantenPunkt(103,"_",Vieleck.nummer,Geopro.vieleck[Vieleck.nummer].aktKante,X,Y,false);
          else if(Ortslinie.nummer>=0&&Ortslinie.schriftfang<0){// eine Ortslinie
            gleitPunkt(129,"_",Ortslinie.nummer,X,Y,Geopro.grau);
          }else if (Ebene.nummer>=0&&Ebene.schriftfang<0)// es wurde eine Ebene geklickt
            gleitPunkt(103,"_",Ebene.nummer,X,Y,Geopro.grau);
          else if (Gerade.schriftfang<0&&Vieleck.schriftfang<0&&Ebene.schriftfang<0
          &&Messen.schriftfang<0&&Marke.schriftfang<0&&Ortslinie.schriftfang<0)// auch kein Text geklickt
          basisPunkt(101,"_",X,Y,Geopro.grau);// nur ein freier Punkt ist übrig
          // This holds only if a helper above left a new point number in Punkt.nummer.
          if (Punkt.nummer>=0&&Punkt.schriftfang<0){// Punkt jetzt eingefangen
           Punkt.fangliste[Punkt.fangzahl]=Punkt.nummer;         // aktuellen Punkt an die vorhergehenden anhängen
           Geopro.punkt[Punkt.nummer].gefangen=true;Punkt.fangzahl--;    // aktueller Punkt jetzt konstruktionsbestimmend
           // All three derived counts are refreshed because the capture does not know which of
           // these modes is active.
           Gerade.vielePunkte=Gerade.maxPunkte-Punkt.fangzahl;
           Vieleck.vieleEcken=Vieleck.maxEcken-Punkt.fangzahl;
           Ortslinie.vielePunkte=Ortslinie.maxPunkte-Punkt.fangzahl;
          }
         }else if (Messen.fangzahl>0&&(Geopro.geradenModus==220||Geopro.ebenenModus==420)&&!klick) Messen.fangzahl--;
         Geopro.objektWuensche=Geopro.operationsLeiste.objektWunsch();
         // The operation runs only when every counter has reached zero, the arc clicks match
         // klickZahl and no label of any kind was hit. A label hit therefore postpones the
         // operation.
         if (Messen.fangzahl==0&&Punkt.fangzahl==0&&Gerade.fangzahl==0&&Vieleck.fangzahl==0          // sind alle benötigten Objekte gefangen?
           &&Ebene.fangzahl==0&&Koerper.fangzahl==0&&Abbild.fangzahl==0&&Ortslinie.fangzahl==0
           &&Geopro.vorschauGerade.bogenKlicks==klickZahl                 // und ist der Bogenfang abgeschlossen?
           &&Punkt.schriftfang<0&&Gerade.schriftfang<0&&Vieleck.schriftfang<0
           &&Ebene.schriftfang<0&&Koerper.schriftfang<0&&Vieleck.schriftfang<0
           &&Messen.schriftfang<0&&Abbild.schriftfang<0&&Marke.schriftfang<0
           &&Ortslinie.schriftfang<0){                               // dann ist alles abgehakt
          // namenEingabe runs before operation, because it is evaluated as an argument.
          operation(shift,alt,namenEingabe(),X,Y);                 // bestimmtes Ergebnis wird eingefügt
          auffrischen();Geopro.objektWuensche=Geopro.operationsLeiste.objektWunsch();   // Bildwiederholung automatisch
         }
        }else auffrischen();
       }
      }
      // These four steps run after every press, including the dialog toggle and clicks that
      // changed nothing. This means the construction is always marked as modified.
      Infoleiste.infoZeile=Geopro.objektWuensche;
      Geopro.infoLeiste.repaint();
      Geopro.neuBerichten();                // neues Protokoll
      Geopro.unsauber();                    // Konstruktion ist geändert
   }
}
