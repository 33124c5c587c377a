package src.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This listener adds an object when the user types ctrl+n.
 *
 */

final class AddObjectKeyListener extends KeyAdapter {
    final ObjsFrame objsFrame;

    AddObjectKeyListener(ObjsFrame frame) {
        objsFrame = frame;
    }

    /**
     * Only ctrl+n adds an object; n alone reaches the table as usual.
     */
    public void keyPressed(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_N && e.isControlDown()) {
            objsFrame.addObject();
        }
    }
}
