/*
 * Forwards OK button clicks to the btnOK_actionPerformed handler of MapNameFrame, passing the
 * event through.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MapNameFrame_btnOK_actionAdapter implements ActionListener
{
    private MapNameFrame adaptee;
    MapNameFrame_btnOK_actionAdapter(MapNameFrame adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnOK_actionPerformed(e);
    }
}
