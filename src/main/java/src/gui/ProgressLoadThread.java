package src.gui;

/**
 * Loads a map file into the Model, then has the frame show it and turns progress off, on both
 * success and failure.
 */
class ProgressLoadThread extends Thread {
	Model model;
	String openFile;

	public ProgressLoadThread(Model model, String openFile) {
		this.model = model;
		this.openFile = openFile;
	}

	public void run() {
		try {
			model.openMapFile(openFile);
			model.getFrame().initLoad();
		}
		catch(Exception e) {
			System.out.println(e);
		}
		model.turnProgOff();
	}
}
