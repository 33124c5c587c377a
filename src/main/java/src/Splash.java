/*
 * run creates the splash frame; close hides it and needs run first.
 */
package src;

import src.gui.SplashFrame;

class Splash extends Thread {
	private SplashFrame sf;

	public void run() {
		sf = new SplashFrame();
	}

	public void close() {
		sf.setVisible(false);
	}
}
