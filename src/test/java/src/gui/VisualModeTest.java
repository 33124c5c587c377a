/*
 * Opens level 0 in visual mode and checks the MapCanvas. The camera must start at (512, 512, 0),
 * ten wheel notches must double the scale, and a control-drag must move the map by the drag
 * distance. Painting into an image must also fill a polygon's middle with grey. Each step works on
 * the canvas state that the step before it left.
 */
package src.gui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

import jp.selnolix.gui.MapCanvas;
import src.backend.TestMaps;

public class VisualModeTest {
	@After
	public void close() {
		OpenMap.closeAll();
	}

	@Test
	public void drawsTheCurrentLevelAndZoomsAndPans() throws Exception {
		FlagsFrame frame = OpenMap.open(TestMaps.copy("merged.sceA"));
		frame.mnuVisualMode.doClick();
		VisualMode visual = OpenMap.window(VisualMode.class);
		MapCanvas canvas = visual.canvas;
		// The camera starts at (512, 512) at height 0.
		assertArrayEquals(new int[] {512, 512, 0}, canvas.getCameraPosition());

		// Ten wheel notches zoom in: 1024 world units grow from 10 to 20 pixels.
		canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 100, 100, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 10));
		Point a = canvas.getViewPointFromWorldPoint((short) 0, (short) 0);
		assertEquals(20, canvas.getViewPointFromWorldPoint((short) 1024, (short) 0).x - a.x);

		// Ctrl-drag by (30, 20) moves the map along.
		canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, 100, 100, 1, false, MouseEvent.BUTTON1));
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.CTRL_DOWN_MASK, 130, 120, 1, false, MouseEvent.BUTTON1));
		// The drag from (100, 100) to (130, 120) moves the world origin by exactly (30, 20) pixels
		// on screen.
		assertEquals(new Point(a.x + 30, a.y + 20), canvas.getViewPointFromWorldPoint((short) 0, (short) 0));

		// A polygon is filled grey where its middle is drawn.
		BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		canvas.paint(image.getGraphics());
		// World point (1150, 100) is mapped to view coordinates after the zoom and the pan.
		Point middle = canvas.getViewPointFromWorldPoint((short) 1150, (short) 100);
		assertEquals(Color.gray.getRGB(), image.getRGB(middle.x, middle.y));
	}
}
