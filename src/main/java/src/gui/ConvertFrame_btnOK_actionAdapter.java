/*
 * Passes action events from the OK button to ConvertFrame.btnOK_actionPerformed on the frame given
 * at construction.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertFrame_btnOK_actionAdapter implements ActionListener {
  private ConvertFrame adaptee;

  ConvertFrame_btnOK_actionAdapter(ConvertFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnOK_actionPerformed(e);
  }
}
