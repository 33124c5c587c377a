/*
 * Drives the main map view window through real Swing. Tests start the viewer, open test maps
 * through the level dialog, paint components into images and dispatch synthetic key, mouse and
 * wheel events. showAndOpen and open imitate File > Open: they poll for the SelectLevelDialog,
 * select a column, click a button by its text, and then wait until the frame's level index
 * matches. paint renders a component off-screen on the event thread, and has looks for one exact
 * RGB value, so drawing checks test whether a colour is present rather than exact pixels. tearDown
 * disposes every window, so each test starts with none open.
 */
package jp.selnolix.gui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import jp.selnolix.data.StaticData;
import jp.selnolix.exception.NoPlayerException;
import jp.selnolix.gui.render.RenderCanvas;
import jp.selnolix.main.MainMapViewer;
import src.backend.Level;
import src.backend.TestMaps;

public class MainViewFrameTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own frame.
	 */
	private MainViewFrame frame = new MainViewFrame();

	@After
	public void tearDown() {
		// Window.getWindows also lists hidden windows and dialogs, so every one left by the test
		// is disposed.
		for (Window w : Window.getWindows())
			w.dispose();
	}

	@Test(timeout = 20000)
	public void startShowsTheEmptyCanvas() throws Exception {
		// The field's frame is disposed and replaced by the one the launcher shows, found by
		// scanning all frames.
		frame.dispose();
		MainMapViewer.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f instanceof MainViewFrame && f.isShowing())
				frame = (MainViewFrame) f;
		assertTrue(frame.isShowing());
		assertSame(frame, SwingUtilities.getWindowAncestor(frame.getCanvas()));
		// Gray appears once a level is drawn in the other tests, so no gray pixel shows that the
		// canvas starts with no level.
		assertFalse(has(paint(frame.getCanvas()), Color.gray));
	}

	@Test(timeout = 20000)
	public void openDrawsTheChosenLevelAndCancelKeepsIt() throws Exception {
		// Column 1 picks the second level of the merged map.
		showAndOpen("merged.sceA", "OK", 1);
		assertEquals(1, frame.getLevelIndex());
		// The camera starts at (512, 512, 0), the same world point where the player marker is
		// looked up below.
		assertArrayEquals(new int[] {512, 512, 0}, frame.getCanvas().getCameraPosition());
		BufferedImage img = paint(frame.getCanvas());
		assertTrue(has(img, Color.gray));
		// The player faces 90 degrees, so its yellow triangle points down the screen.
		Point player = frame.getCanvas().getViewPointFromWorldPoint((short) 512, (short) 512);
		// Seven pixels below the player's centre is still yellow because the triangle points
		// downwards.
		assertEquals(Color.yellow.getRGB(), img.getRGB(player.x, player.y + 7));
		// Once loading is done, no progress dialog stays visible.
		for (Window w : Window.getWindows())
			if (w instanceof jp.selnolix.gui.thread.ProgressBarDialog)
				assertFalse(w.isVisible());

		// Cancel closes the dialog without loading, so after a short wait the level index and
		// camera are still those of the first open.
		open("unmerged.sceA", "CANCEL", 0);
		Thread.sleep(300);
		assertEquals(1, frame.getLevelIndex());
		assertArrayEquals(new int[] {512, 512, 0}, frame.getCanvas().getCameraPosition());

		final MapCanvas canvas = frame.getCanvas();
		final Point before = canvas.getViewPointFromWorldPoint((short) 0, (short) 0);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Ctrl is pressed before the drag because panning needs it held; the drag from
				// (100,100) to (130,90) moves by +30, -10.
				canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
				canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, 100, 100, 1, false, MouseEvent.BUTTON1));
				canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.CTRL_DOWN_MASK, 130, 90, 1, false, MouseEvent.BUTTON1));
			}
		});
		// Panning shifts the projected world origin by exactly the drag offset.
		assertEquals(new Point(before.x + 30, before.y - 10), canvas.getViewPointFromWorldPoint((short) 0, (short) 0));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// One wheel notch with scroll amount 10 zooms the view; the check below allows 20
				// or 21 pixels for rounding.
				canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 100, 100, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 10));
			}
		});
		// This is the screen width in pixels of 1024 world units along x.
		int width = canvas.getViewPointFromWorldPoint((short) 1024, (short) 0).x - canvas.getViewPointFromWorldPoint((short) 0, (short) 0).x;
		assertTrue(width >= 20 && width <= 21);
	}

	@Test(timeout = 20000)
	public void renderViewDrawsAndMovesTheCameraMarker() throws Exception {
		showAndOpen("merged.sceA", "OK", 0);
		frame.openRenderFrame();
		final RenderCanvas render = (RenderCanvas) find(Window.getWindows(), RenderCanvas.class);
		// The short sleep gives the render window time to draw before it is painted into an image.
		Thread.sleep(300);
		// The top 40 pixel rows are left out of the search for the foreground colour.
		assertTrue(has(paint(render).getSubimage(0, 40, render.getWidth(), render.getHeight() - 40), render.getForeground()));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The up arrow and 'a' presses both move the camera, which the shared canvas's
				// camera position then shows.
				render.dispatchEvent(new KeyEvent(render, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
				render.dispatchEvent(new KeyEvent(render, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
			}
		});
		int[] c = frame.getCanvas().getCameraPosition();
		assertTrue(c[1] > 512 + 60 && c[2] > 60);
	}

	@Test(timeout = 20000)
	public void levelWithoutPlayerIsStillDrawn() throws Exception {
		// Level 0 of the unmerged map has no player, as the NoPlayerException below confirms, yet
		// the level is still drawn.
		showAndOpen("unmerged.sceA", "OK", 0);
		try {
			StaticData.getPlayer((Level) new src.backend.MapData(TestMaps.copy("unmerged.sceA")).getLevels().get(0));
			fail();
		}
		catch (NoPlayerException expected) {
		}
		assertEquals(0, frame.getLevelIndex());
		assertTrue(has(paint(frame.getCanvas()), Color.gray));
	}

	@Test(timeout = 20000)
	public void levelDialogShowsEveryNameOfAManyLevelMap() throws Exception {
		src.backend.MapData md = new src.backend.MapData(TestMaps.copy("merged.sceA"));
		java.util.List<Level> levels = new java.util.ArrayList<Level>();
		// Thirty long names make one table column per level, each wider than a default column.
		for (int i = 0; i < 30; i++) {
			levels.add(new Level(md));
			levels.get(i).setLevelSelectName("A rather long level name " + i);
		}
		SelectLevelDialog dialog = new SelectLevelDialog(frame, levels);
		// pack makes the header displayable without showing the dialog.
		dialog.pack();
		JTable table = (JTable) find(new Window[] {dialog}, JTable.class);
		assertTrue(table.getTableHeader().isDisplayable());
		FontMetrics fm = table.getTableHeader().getFontMetrics(table.getTableHeader().getFont());
		for (int i = 0; i < 30; i++)
			assertTrue(table.getCellRect(0, i, false).width >= fm.stringWidth("A rather long level name " + i));
	}

	private void showAndOpen(String map, String button, int column) throws Exception {
		frame.setSize(400, 400);
		frame.setVisible(true);
		open(map, button, column);
		// This busy-waits until the chosen level is loaded; the test timeout bounds it.
		while (frame.getLevelIndex() != column)
			Thread.sleep(50);
	}

	/** Opens the map as File > Open does, picks the column in the level dialog and presses the button. */
	private void open(String map, final String button, final int column) throws Exception {
		frame.openMap(TestMaps.copy(map));
		SelectLevelDialog dialog = null;
		// Polls every 50 ms until the level dialog is showing.
		while (dialog == null) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof SelectLevelDialog && w.isShowing())
					dialog = (SelectLevelDialog) w;
		}
		final JTable table = (JTable) find(new Window[] {dialog}, JTable.class);
		// The last column of row 0 holds the map's last level name: "Duel" for the merged map,
		// "Solo" for the other.
		assertEquals(map.startsWith("merged") ? "Duel" : "Solo", table.getValueAt(0, table.getColumnCount() - 1));
		final Window[] w = {dialog};
		// The selection and the click run on the event thread, and invokeAndWait returns only
		// after the button's handler has run.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				table.changeSelection(0, column, false, false);
				// Every button whose text matches is clicked.
				for (Component b : all((Container) w[0]))
					if (b instanceof JButton && ((JButton) b).getText().equals(button))
						((JButton) b).doClick();
			}
		});
	}

	/**
	 * Returns the first match in depth-first order across the windows, or null if none matches.
	 */
	private static Component find(Window[] windows, Class type) {
		for (Window w : windows)
			for (Component c : all(w))
				if (type.isInstance(c))
					return c;
		return null;
	}

	/**
	 * Collects all descendants depth-first, each parent before its children.
	 */
	private static java.util.List<Component> all(Container c) {
		java.util.List<Component> list = new java.util.ArrayList<Component>();
		for (Component child : c.getComponents()) {
			list.add(child);
			if (child instanceof Container)
				list.addAll(all((Container) child));
		}
		return list;
	}

	private static BufferedImage paint(final JComponent c) throws Exception {
		// The image takes the component's current size, so the component must already be laid out
		// with a nonzero width and height, or BufferedImage throws.
		final BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				c.paint(img.getGraphics());
			}
		});
		return img;
	}

	private static boolean has(BufferedImage img, Color color) {
		// Only an exact RGB match counts, so blended shades of the colour are ignored.
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == color.getRGB())
					return true;
		return false;
	}
}
