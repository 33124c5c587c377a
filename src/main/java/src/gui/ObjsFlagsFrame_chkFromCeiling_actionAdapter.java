/*
 * Passes each action event from the From Ceiling box to chkFromCeiling_actionPerformed, which sets
 * or clears bit 0x0002.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjsFlagsFrame_chkFromCeiling_actionAdapter implements ActionListener
{
  private ObjsFlagsFrame adaptee;

  ObjsFlagsFrame_chkFromCeiling_actionAdapter(ObjsFlagsFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.chkFromCeiling_actionPerformed(e);
  }
}
