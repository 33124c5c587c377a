/*
 * Forwards Cancel button clicks to the btnCancel_actionPerformed handler of MapNameFrame, passing
 * the event through.
 */
package src.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MapNameFrame_btnCancel_actionAdapter implements ActionListener
{
    private MapNameFrame adaptee;
    MapNameFrame_btnCancel_actionAdapter(MapNameFrame adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnCancel_actionPerformed(e);
    }
}
