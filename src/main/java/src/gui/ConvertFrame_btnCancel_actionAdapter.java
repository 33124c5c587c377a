/*
 * Passes action events from the frame's Done button to ConvertFrame.btnCancel_actionPerformed on
 * the frame given at construction.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertFrame_btnCancel_actionAdapter implements ActionListener {
  private ConvertFrame adaptee;

  ConvertFrame_btnCancel_actionAdapter(ConvertFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}
