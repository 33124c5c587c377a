/*
 * Forwards each action event from the PrefsFrame OK button to its btnOK_actionPerformed handler.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrefsFrame_btnOK_actionAdapter implements ActionListener {
  private PrefsFrame adaptee;

  PrefsFrame_btnOK_actionAdapter(PrefsFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnOK_actionPerformed(e);
  }
}
