/*
 * Takes files dragged onto the start dialog's text area, but only while StartFenster.start is
 * true. Accepted names ending in .g2d, .g3d or .gar are appended to the area and stored with their
 * folder in Geopro.zugOrdner and zugDatei at index zugZahl, which then grows by one; other files
 * cause a beep.
 */
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.util.List;

class StartLauscher implements DropTargetListener {

   // Lauscher für Drag&Drop ins Textfeld des Startfensters
   public void dragEnter(DropTargetDragEvent d) {}
   public void dragExit(DropTargetEvent d) {}
   public void dropActionChanged(DropTargetDragEvent d) {}

   // Ziehen wird als Kopieren angenommen, falls Dateien gezogen werden
   // z.B. die Methode 'isFlavorJavaFileListType' bedeutet, dass die
   // Daten als eine 'java.util.List'-Liste gehalten werden
   public void dragOver(DropTargetDragEvent d) {
	   // A copy drag is accepted only if some offered flavor is a Java file list; otherwise the
	   // drag is neither accepted nor rejected.
	   if (StartFenster.start) {
	       boolean istgeo = false;
	       try {
		       Transferable trans = d.getTransferable();
		       DataFlavor[] flavors = trans.getTransferDataFlavors();
		       for(int i=0; i<flavors.length; i++)
			      if (flavors[i].isFlavorJavaFileListType())
				      d.acceptDrag(DnDConstants.ACTION_COPY);
	       }
	       catch (Exception e) {}
	   }
   }

	// einfügen in das Textfeld
	public void drop(DropTargetDropEvent d) {
       if (StartFenster.start) {
	       try {
		       Transferable trans = d.getTransferable();
		       DataFlavor[] flavors = trans.getTransferDataFlavors();
		       for(int i=0; i<flavors.length; i++)
			      if (flavors[i].isFlavorJavaFileListType()) {
				     d.acceptDrop(DnDConstants.ACTION_COPY);
				     List files = (List)trans.getTransferData(flavors[i]);
				     int anz = files.size();
				     // Dateien auf das Textfeld ziehen
				     for (int k = 0; k < anz; k++) {
					     File f = (File)files.get(k);
					     // The folder keeps a trailing separator so it can be joined directly with
					     // the file name.
					     String ord = f.getParent()+Geopro.trenner;
					     String dat = f.getName();
		                 if (dat.endsWith(".g2d") || dat.endsWith(".g3d") || dat.endsWith(".gar")) {
		                 	 // The first accepted file replaces the hint text; later names follow
		                 	 // one per line. Any exception ends the drop without a message.
		                 	 if (Geopro.zugZahl == 0) StartFenster.neuFeld.setText("");
						     StartFenster.neuFeld.append(dat+Geopro.cr);
						     Geopro.zugOrdner[Geopro.zugZahl] = ord; 
						     Geopro.zugDatei[Geopro.zugZahl] = dat; 
						     Geopro.zugZahl++;  
		                 }
		                 else Geopro.beep();
				     }
			      }
	       }
	       catch (Exception e) {}
       }
	}
}
