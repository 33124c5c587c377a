package src.gui;

/**
 * A thread that tells the Model to write out the file, then turns the
 * progress display off.
 * 
 */
class ProgressWriteThread extends Thread {
	/**
	 * turnProgOff runs after success and after failure, so progress never stays on.
	 */
	Model model;
	public ProgressWriteThread(Model model) {
		this.model = model;
	}
	public void run() {
		try {
			model.writeData();
			model.turnProgOff();
		}
		catch(Exception e) {
			System.out.println(e);
			model.turnProgOff();
		}
	}
}
