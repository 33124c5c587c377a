package jp.selnolix.gui.render;

import static org.junit.Assert.*;

import org.junit.Test;

import jp.selnolix.exception.IntegerOverFlowException;

public class ViewPortTest {

	@Test
	public void mapsTheWindowWithYUpwardsAndThrowsPastIntRange() throws Exception {
		ViewPort viewPort = new ViewPort();
		viewPort.setViewSize(400, 300, -100, 100, -100, 100);
		assertArrayEquals(new int[] {0, 0}, viewPort.getViewPoint(-100, 100));
		assertArrayEquals(new int[] {300, 225}, viewPort.getViewPoint(50, -50));
		try {
			// An end clamped behind the camera is thrown this far out by the perspective.
			viewPort.getViewPoint(1e10, 0);
			fail();
		}
		catch (IntegerOverFlowException expected) {
		}
	}
}
