/*
 * Puts an image on the system clipboard with this object as both its contents and its owner.
 * copyImage keeps the image in bild, and getTransferData returns it only for
 * DataFlavor.imageFlavor.
 */
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Legt ein Bild als DataFlavor.imageFlavor in die Zwischenablage.
 */
class Kopierer implements Transferable, ClipboardOwner
{
   Image bild;

   void copyImage(Image bild)
   {
      this.bild=bild;
      Clipboard ablage=Toolkit.getDefaultToolkit().getSystemClipboard();
      ablage.setContents(this,this);
   }

   public DataFlavor[] getTransferDataFlavors()
   {
      return new DataFlavor[] {DataFlavor.imageFlavor};
   }

   public boolean isDataFlavorSupported(DataFlavor flavor)
   {
      return DataFlavor.imageFlavor.equals(flavor);
   }

   public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
   {
      if(!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
      return bild;
   }

   /**
    * Losing ownership needs no action; bild stays set until the next copyImage.
    */
   public void lostOwnership(Clipboard ablage, Transferable inhalt)
   {
   }
}
