/*
 * Forwards action events from the flags frame's OK button to btnOK_actionPerformed, which closes
 * that frame.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjsFlagsFrame_btnOK_actionAdapter implements ActionListener
{
  private ObjsFlagsFrame adaptee;

  ObjsFlagsFrame_btnOK_actionAdapter(ObjsFlagsFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnOK_actionPerformed(e);
  }
}
