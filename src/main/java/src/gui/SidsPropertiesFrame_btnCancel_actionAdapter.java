/*
 * Forwards the Cancel button's action event to the owning SidsPropertiesFrame, which discards
 * edits and closes the frame.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SidsPropertiesFrame_btnCancel_actionAdapter implements ActionListener
{
  private SidsPropertiesFrame adaptee;
  SidsPropertiesFrame_btnCancel_actionAdapter(SidsPropertiesFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnCancel_actionPerformed(e);
  }
}
