/*
 * Shared helpers for the window tests. open() loads a map by calling the Load handler directly,
 * and model() reads the frame's private model by reflection. window() and find() locate open
 * frames and nested components, and clickHeader() sends a header click. choose() answers file
 * choosers from a background thread; it must be called before the click that shows them.
 */
package src.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/** Opens a map in JUICE's main window and reaches the windows it opens, for the window tests. */
class OpenMap {
    /**
     * Setting txtPath and calling the Load handler with a null event bypasses the file chooser
     * that mnuOpen would show.
     */
    static FlagsFrame open(String path) {
        FlagsFrame f = new FlagsFrame();
        f.txtPath.setText(path);
        f.btnLoad_actionPerformed(null);
        return f;
    }

    /**
     * The model field is private, so reflection with setAccessible reads it.
     */
    static Model model(FlagsFrame f) throws Exception {
        Field m = FlagsFrame.class.getDeclaredField("model");
        m.setAccessible(true);
        return (Model) m.get(f);
    }

    /** The open window of the given class. */
    static <T extends Frame> T window(Class<T> k) {
        // Frame.getFrames() also returns disposed frames, so isDisplayable() skips windows that an
        // earlier closeAll disposed.
        for (Frame w : Frame.getFrames()) {
            if (k.isInstance(w) && w.isDisplayable()) return k.cast(w);
        }
        throw new AssertionError("no " + k.getSimpleName() + " open");
    }

    /**
     * Searches depth-first and returns the first match, or null when the tree holds none.
     */
    static <T> T find(Container c, Class<T> k) {
        for (Component x : c.getComponents()) {
            if (k.isInstance(x)) return k.cast(x);
            if (x instanceof Container) {
                T t = find((Container) x, k);
                if (t != null) return t;
            }
        }
        return null;
    }

    static void clickHeader(JTable t, int column) {
        JTableHeader h = t.getTableHeader();
        Rectangle r = h.getHeaderRect(column);
        // The click lands two pixels inside the column's header cell and is dispatched
        // synchronously, so any sort is done by the time this returns.
        h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false));
    }

    /** Picks the files in the next file choosers, one each; after 10 s without one it closes the dialogs, so no test hangs. */
    static void choose(File... files) {
        new Thread(() -> {
            for (File file : files) {
                JFileChooser fc = null;
                // This makes up to 100 tries, 100 ms apart, which gives the 10 s limit for each
                // file.
                for (int i = 0; i < 100 && fc == null; i++) {
                    pause(100);
                    for (Window w : Window.getWindows())
                        if (fc == null && w instanceof JDialog && w.isShowing()) fc = find((JDialog) w, JFileChooser.class);
                }
                if (fc == null) {
                    for (Window w : Window.getWindows()) if (w instanceof JDialog) w.dispose();
                    return;
                }
                JFileChooser c = fc;
                // The file is selected and approved on the event thread, as Swing components
                // require.
                SwingUtilities.invokeLater(() -> { c.setSelectedFile(file); c.approveSelection(); });
                while (c.isShowing()) pause(50);
            }
        }).start();
    }

    static void pause(long ms) {
        // Turns InterruptedException into an unchecked exception, so callers and lambdas need no
        // throws clause.
        try { Thread.sleep(ms); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    static void closeAll() {
        // Disposes every window, hidden ones included.
        for (Window w : Window.getWindows()) w.dispose();
    }
}
