package src.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This listener removes the selected object when the user presses delete.
 *
 */

final class RemoveObjectKeyListener extends KeyAdapter {
    final ObjsFrame objsFrame;

    RemoveObjectKeyListener(ObjsFrame frame) {
        objsFrame = frame;
    }

    /**
     * Delete needs no modifier, so it also fires with ctrl or alt held.
     */
    public void keyPressed(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_DELETE) {
            objsFrame.removeObject();
        }
    }
}
