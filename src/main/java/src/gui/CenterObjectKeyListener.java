package src.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This listener centers the object in its polygon when a user types
 * alt+c.
 *
 */

final class CenterObjectKeyListener extends KeyAdapter {
    final ObjsFrame objsFrame;

    CenterObjectKeyListener(ObjsFrame frame) {
        objsFrame = frame;
    }

    /**
     * Alt keeps this apart from ctrl+c, which copies the object instead.
     */
    public void keyPressed(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_C && e.isAltDown()) {
            objsFrame.centerObject();
        }
    }
}
