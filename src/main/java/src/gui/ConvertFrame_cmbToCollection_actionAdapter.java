/*
 * Passes action events from the target collection combo to
 * ConvertFrame.cmbToCollection_actionPerformed on the frame given at construction.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertFrame_cmbToCollection_actionAdapter implements ActionListener {
  private ConvertFrame adaptee;

  ConvertFrame_cmbToCollection_actionAdapter(ConvertFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmbToCollection_actionPerformed(e);
  }
}
