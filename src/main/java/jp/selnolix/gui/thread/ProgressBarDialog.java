/*
 * Builds a small non-modal dialog with a label and an indeterminate progress bar, and starts a
 * worker thread passed in by the caller; showing and hiding the dialog is up to callers.
 */
package jp.selnolix.gui.thread;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class ProgressBarDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private JProgressBar bar = new JProgressBar();

	private static int DEFAULT_WIDTH = 300;

	private static int DEFAULT_HEIGHT = 40;

	private Thread storedThread = null;

	public ProgressBarDialog(JFrame parent) {
		super(parent, "Progressing", false);
		setEnabled(false);
		setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
		// A null argument centers the dialog on the screen rather than on the parent frame.
		setLocationRelativeTo(null);

		getContentPane().add(new JLabel("Processing ..."), BorderLayout.NORTH);

		bar.setVisible(true);
		bar = new JProgressBar();
		bar.setVisible(true);
		bar.setIndeterminate(true);
		getContentPane().add(bar);
	}

	public void start(Thread thread) {
		this.storedThread = thread;
		this.storedThread.start();

	}

}
