/*
 * Handles file drops: dragOver accepts a drag as a copy when any offered flavour is a Java file
 * list, and drop writes the current construction, then opens each dropped file by its name's
 * ending. Construction files go to Ablage.oeffneDatei, .cas files to the algebra window, images to
 * the current construction, and anything else beeps.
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

class ZugLauscher implements DropTargetListener
{
 public void dragEnter(DropTargetDragEvent d)
 {
 }
  
 public void dragExit(DropTargetEvent d)
 {
 }
  
 public void dropActionChanged(DropTargetDragEvent d)
 {
 }
  
 public void dragOver(DropTargetDragEvent d)
 {
  Transferable trans=null;
  DataFlavor[] flavors=null;

  // An exception while inspecting the transfer is ignored, leaving the drag unaccepted.
  try
  {
   trans=d.getTransferable();
   flavors=trans.getTransferDataFlavors();
   for(int i=0;i<flavors.length;i++)
   {
    if(flavors[i].isFlavorJavaFileListType())
    {
     d.acceptDrag(DnDConstants.ACTION_COPY);
    }
   }
  }
  catch(Exception e)
  {
  }
 }
  
 public void drop(DropTargetDropEvent d)
 {
  String ord,dat;
  File f;

  // The current construction is written before any dropped file is opened.
  Geopro.konstruktion[Konstruktion.nummer].schreiben();
  try
  {
   Transferable trans=d.getTransferable();
   DataFlavor[] flavors=trans.getTransferDataFlavors();
   for(int i=0;i<flavors.length;i++)
   {
    if(flavors[i].isFlavorJavaFileListType())
    {
     d.acceptDrop(DnDConstants.ACTION_COPY);
     List files=(List)trans.getTransferData(flavors[i]);
     int anz=files.size();
     for(int k=0;k<anz;k++)
     {
      f=(File)files.get(k);
      // The folder, with Geopro.trenner appended, and the bare file name are passed separately to
      // the Ablage openers.
      ord=f.getParent()+Geopro.trenner;
      dat=f.getName();
      if(dat.endsWith(".g2d")||dat.endsWith(".g3d")||dat.endsWith(".gar"))
      {
       Geopro.dimension=2;
       Ablage.oeffneDatei(ord,dat);
       if(Geopro.mitBericht)
        Geopro.protokoll.repaint();
      }
      else
      if(dat.endsWith(".cas"))
      {
       Ablage.oeffneCAS(ord,dat,false);
       Geopro.algebraFenster.setTitle("Algebra-Fenster ("+Geopro.konstruktion[Konstruktion.nummer].datei+")");
       Geopro.algebraFenster.setVisible(true);
      }
      else
      if(dat.endsWith(".png")||dat.endsWith(".jpg")||dat.endsWith("jpeg"))
      {
       Ablage.oeffneBild(Konstruktion.nummer,ord,dat);
      }
      else
       Geopro.beep();
     }     
    }
   }
  }
  catch(Exception e)
  {
   // Any failure, even midway through a list, skips the remaining files and only posts this
   // message.
   Geopro.kommentieren("Drag and Drop gescheitert!");
  }
 }

}
