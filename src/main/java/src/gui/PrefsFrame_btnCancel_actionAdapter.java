/*
 * Forwards each action event from the PrefsFrame Cancel button to its btnCancel_actionPerformed
 * handler.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrefsFrame_btnCancel_actionAdapter implements ActionListener {
  private PrefsFrame adaptee;

  PrefsFrame_btnCancel_actionAdapter(PrefsFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}
