package src;

import java.net.URL;

import javax.swing.ImageIcon;

import src.backend.Preferences;
import src.backend.StaticFunctions;
import src.gui.FlagsFrame;

public class JUICE {
	private static String cliMessage = "\n" + "   JUICE v" + StaticFunctions.getVersion()
	      + ", Copyright (C) 2007 Alex Example and Sam Sample" + "\n   JUICE comes with ABSOLUTELY NO WARRANTY."
	      + "\n   This is free software, and you are welcome to" + "\n   redistribute it under certain conditions; see"
	      + "\n   the included COPYING.txt in the docs directory.";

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
		// Resolved relative to the src package; if no resource is found, the catch below leaves
		// the window icon unset.
		URL iconUrl = JUICE.class.getResource("data/juiceAppIcon.jpg");
		try {
			ImageIcon image = new ImageIcon(iconUrl);
			jFrame.setIconImage(image.getImage());
		} catch (NullPointerException e) {
		}

		splash.close();
	}
}
