package src.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This listener pastes an object when the user types ctrl+v.
 *
 */

final class PasteObjectKeyListener extends KeyAdapter {
    final ObjsFrame objsFrame;

    PasteObjectKeyListener(ObjsFrame frame) {
        objsFrame = frame;
    }

    /**
     * Pastes onto the selected row; nothing happens until something has been copied.
     */
    public void keyPressed(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_V && e.isControlDown()) {
            objsFrame.pasteObject();
        }
    }
}
