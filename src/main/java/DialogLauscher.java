import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Schliessfeld der Dialoge: das Fenster wird versteckt und freigegeben.
 */
class DialogLauscher extends WindowAdapter
{
   @Override
   public void windowClosing(WindowEvent e)
   {
      e.getWindow().setVisible(false);
      // dispose releases the native resources of the dialog, as the OK button of AboutFenster
      // does.
      e.getWindow().dispose();
   }
}
