/*
 * Runs Model.writeNew with the save file on its own thread, then calls turnProgOff whether the
 * write succeeds or throws.
 */
package src.gui;

class ProgressWriteNewThread extends Thread {
	Model model;
	String saveFile;
	public ProgressWriteNewThread(Model model, String saveFile) {
		this.model = model;
		this.saveFile = saveFile;
	}
	public void run() {
		try {
			model.writeNew(saveFile);
			model.turnProgOff();
		}
		catch(Exception e) {
			System.out.println(e);
			model.turnProgOff();
		}
	}
}
