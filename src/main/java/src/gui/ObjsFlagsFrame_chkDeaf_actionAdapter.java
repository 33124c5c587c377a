/*
 * Passes each action event from the Is deaf box to chkDeaf_actionPerformed, which sets or clears
 * bit 0x0008.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjsFlagsFrame_chkDeaf_actionAdapter implements ActionListener
{
  private ObjsFlagsFrame adaptee;

  ObjsFlagsFrame_chkDeaf_actionAdapter(ObjsFlagsFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.chkDeaf_actionPerformed(e);
  }
}
