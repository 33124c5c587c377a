/*
 * Passes action events from the transfer mode checkbox to
 * ConvertFrame.chkTransferMode_actionPerformed on the frame given at construction.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertFrame_chkTransferMode_actionAdapter implements ActionListener {
  private ConvertFrame adaptee;

  ConvertFrame_chkTransferMode_actionAdapter(ConvertFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.chkTransferMode_actionPerformed(e);
  }
}
