/*
 * Forwards each action event from the SidsFlagsFrame Cancel button to that frame's
 * btnCancel_actionPerformed handler.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SidsFlagsFrame_btnCancel_actionAdapter implements ActionListener {
  private SidsFlagsFrame adaptee;

  SidsFlagsFrame_btnCancel_actionAdapter(SidsFlagsFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}
