/*
 * Passes each action event from the Floats box to chkFloats_actionPerformed, which sets or clears
 * bit 0x0010.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjsFlagsFrame_chkFloats_actionAdapter implements ActionListener
{
  private ObjsFlagsFrame adaptee;

  ObjsFlagsFrame_chkFloats_actionAdapter(ObjsFlagsFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.chkFloats_actionPerformed(e);
  }
}
