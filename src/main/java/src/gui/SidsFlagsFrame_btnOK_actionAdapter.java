/*
 * Forwards each action event from the SidsFlagsFrame OK button to its btnOK_actionPerformed
 * handler.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SidsFlagsFrame_btnOK_actionAdapter implements ActionListener {
  private SidsFlagsFrame adaptee;

  SidsFlagsFrame_btnOK_actionAdapter(SidsFlagsFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnOK_actionPerformed(e);
  }
}
