/*
 * Passes each action event from the platform box to chkPlatformSound_actionPerformed, which sets
 * or clears bit 0x0001.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjsFlagsFrame_chkPlatformSound_actionAdapter implements ActionListener
{
  private ObjsFlagsFrame adaptee;

  ObjsFlagsFrame_chkPlatformSound_actionAdapter(ObjsFlagsFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.chkPlatformSound_actionPerformed(e);
  }
}
