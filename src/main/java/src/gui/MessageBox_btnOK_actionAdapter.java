/*
 * Forwards OK button clicks to the btnOK_actionPerformed handler of MessageBox, passing the event
 * through.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MessageBox_btnOK_actionAdapter implements ActionListener
{
    private MessageBox adaptee;
    MessageBox_btnOK_actionAdapter(MessageBox adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnOK_actionPerformed(e);
    }
}
