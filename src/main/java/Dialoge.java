/*
 * Base dialog with empty action and item handlers for subclasses to override; schwebend(true)
 * makes it modeless and schwebend(false) makes it modal again.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

class Dialoge extends JDialog implements ActionListener, ItemListener
{
   private static final long serialVersionUID = 1L;
   Dialoge( JFrame f, String t, boolean m )
   { super( f, t, m ); }
   
   public void actionPerformed( ActionEvent e ) {}
   public void itemStateChanged( ItemEvent e ) {}
   public void schwebend( boolean b ) { setModal( !b );}
}
