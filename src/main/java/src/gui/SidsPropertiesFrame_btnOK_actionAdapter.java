/*
 * Forwards the OK button's action event to the owning SidsPropertiesFrame, whose handler writes
 * the fields into the entry.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SidsPropertiesFrame_btnOK_actionAdapter implements ActionListener
{
  private SidsPropertiesFrame adaptee;
  SidsPropertiesFrame_btnOK_actionAdapter(SidsPropertiesFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnOK_actionPerformed(e);
  }
}
