/*
 * Passes action events from the source collection combo to
 * ConvertFrame.cmbFromCollection_actionPerformed on the frame given at construction.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertFrame_cmbFromCollection_actionAdapter implements ActionListener {
  private ConvertFrame adaptee;

  ConvertFrame_cmbFromCollection_actionAdapter(ConvertFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmbFromCollection_actionPerformed(e);
  }
}
