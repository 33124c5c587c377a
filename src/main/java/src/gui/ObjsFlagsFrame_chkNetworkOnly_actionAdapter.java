/*
 * Passes each action event from the Network Only box to chkNetworkOnly_actionPerformed, which sets
 * or clears bit 0x0020.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjsFlagsFrame_chkNetworkOnly_actionAdapter implements ActionListener
{
  private ObjsFlagsFrame adaptee;

  ObjsFlagsFrame_chkNetworkOnly_actionAdapter(ObjsFlagsFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.chkNetworkOnly_actionPerformed(e);
  }
}
