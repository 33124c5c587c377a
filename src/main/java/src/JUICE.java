package src;

import java.net.URL;

import javax.swing.ImageIcon;

import src.backend.Preferences;
import src.backend.StaticFunctions;
import src.gui.FlagsFrame;

public class JUICE {
	private static String cliMessage = new StringBuffer("\n").append("   JUICE v").append(StaticFunctions.getVersion()).append(
	      ", Copyright (C) 2007 Alex Example and Sam Sample").append("\n   JUICE comes with ABSOLUTELY NO WARRANTY.").append(
	      "\n   This is free software, and you are welcome to").append("\n   redistribute it under certain conditions; see").append(
	      "\n   the included COPYING.txt in the docs directory.").toString();

	// Cached result of the class lookup used for loading resources
	static Class cachedClass;

	public static void main(String[] args) {
		// NOTE: Here we start the splash screen.
		Splash splash = new Splash();
		// run() is called directly, so the splash frame is built on this thread before preferences
		// load.
		splash.run();

		// Load preferences:
		Preferences.loadPrefs();

		System.out.println(cliMessage);

		FlagsFrame jFrame = new FlagsFrame();

		// Icon for the window:
		Class cls;
		// The looked-up class is kept in cachedClass, so the lookup runs at most once.
		if ((cls = cachedClass) == null) {
			try {
				cls = Class.forName("src.JUICE");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClass = cls;
		}

		// Resolved relative to the src package; if no resource is found, the catch below leaves
		// the window icon unset.
		URL iconUrl = cls.getResource("data/juiceAppIcon.jpg");
		try {
			ImageIcon image = new ImageIcon(iconUrl);
			jFrame.setIconImage(image.getImage());
		} catch (NullPointerException e) {
		}

		splash.close();
	}
}
