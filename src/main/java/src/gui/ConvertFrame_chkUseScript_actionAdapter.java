/*
 * Passes action events from the script checkbox to ConvertFrame.chkUseScript_actionPerformed on
 * the frame given at construction.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertFrame_chkUseScript_actionAdapter implements ActionListener {
  private ConvertFrame adaptee;

  ConvertFrame_chkUseScript_actionAdapter(ConvertFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.chkUseScript_actionPerformed(e);
  }
}
