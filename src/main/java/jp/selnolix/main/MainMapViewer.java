/*
 * Entry point that opens the main map-viewer frame at 400 by 400 pixels and makes it visible.
 */
package jp.selnolix.main;

import jp.selnolix.gui.MainViewFrame;

public class MainMapViewer {
	private static final int DEFAULT_WIDTH = 400;

	private static final int DEFAULT_HEIGHT = 400;

	public static void main(String[] args) {
		MainMapViewer me = new MainMapViewer();
		me.start();
	}

	private void start() {

		MainViewFrame frame = new MainViewFrame();
		frame.setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
		frame.setVisible(true);
	}
}
