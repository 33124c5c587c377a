/*
 * Forwards action events from the line-number prompt's OK button to btnOK_actionPerformed, which
 * opens the flags frame for that line.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjsQuestionFrame_btnOK_actionAdapter implements ActionListener
{
  private ObjsQuestionFrame adaptee;

  ObjsQuestionFrame_btnOK_actionAdapter(ObjsQuestionFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnOK_actionPerformed(e);
  }
}
