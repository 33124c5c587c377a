package src.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This listener duplicates an object when the user types ctrl+d.
 *
 */

final class DuplicateObjectKeyListener extends KeyAdapter {
    final ObjsFrame objsFrame;

    DuplicateObjectKeyListener(ObjsFrame frame) {
        objsFrame = frame;
    }

    /**
     * Appends a copy of the selected row, unless its type is 5.
     */
    public void keyPressed(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_D && e.isControlDown()) {
            objsFrame.duplicateObject();
        }
    }
}
