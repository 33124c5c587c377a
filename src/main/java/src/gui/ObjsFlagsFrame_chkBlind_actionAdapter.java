/*
 * Passes each action event from the Is blind box to chkBlind_actionPerformed, which sets or clears
 * bit 0x0004.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjsFlagsFrame_chkBlind_actionAdapter implements ActionListener
{
  private ObjsFlagsFrame adaptee;

  ObjsFlagsFrame_chkBlind_actionAdapter(ObjsFlagsFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.chkBlind_actionPerformed(e);
  }
}
