/*
 * Passes each action event from the Teleports in box to chkTeleportIn_actionPerformed, which sets
 * or clears bit 0x0001.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjsFlagsFrame_chkTeleportIn_actionAdapter implements ActionListener
{
  private ObjsFlagsFrame adaptee;

  ObjsFlagsFrame_chkTeleportIn_actionAdapter(ObjsFlagsFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.chkTeleportIn_actionPerformed(e);
  }
}
