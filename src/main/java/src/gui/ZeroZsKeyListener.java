package src.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This listener sets all object z values to 0 when the user types
 * alt+z.
 *
 */

final class ZeroZsKeyListener extends KeyAdapter {
    final ObjsFrame objsFrame;

    ZeroZsKeyListener(ObjsFrame frame) {
        objsFrame = frame;
    }

    /**
     * Zeroes z on every row at once, not just on the selected one.
     */
    public void keyPressed(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_Z && e.isAltDown()) {
            objsFrame.zeroZs();
        }
    }
}
