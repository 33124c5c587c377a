package src.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This listener copies an object when the user types ctrl+c.
 *
 */

final class CopyObjectKeyListener extends KeyAdapter {
    final ObjsFrame objsFrame;

    CopyObjectKeyListener(ObjsFrame frame) {
        objsFrame = frame;
    }

    /**
     * Ctrl keeps this apart from alt+c, which centers the object instead.
     */
    public void keyPressed(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_C && e.isControlDown()) {
            objsFrame.copyObject();
        }
    }
}
