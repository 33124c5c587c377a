/*
 * Passes each action event it receives to chkExploration_actionPerformed on the FlagsFrame given
 * at construction, so that method can act as a listener.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlagsFrame_chkExploration_actionAdapter implements ActionListener {
  private FlagsFrame adaptee;

  FlagsFrame_chkExploration_actionAdapter(FlagsFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.chkExploration_actionPerformed(e);
  }
}
