package src.gui;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import jp.selnolix.gui.MapCanvas;

import src.backend.StaticFunctions;

/**
 * Draws the current level with MapCanvas: ctrl-drag pans and the mouse wheel zooms.
 */
public class VisualMode extends JFrame {
	private Model model;
	MapCanvas canvas;

	public VisualMode(Model model) {
		this.model = model;
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		getContentPane().setLayout(new BorderLayout());
		canvas = new MapCanvas(this);
		canvas.setLevel(model.level(model.getFrame().getLevelIndex()));
		getContentPane().add(canvas);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				model.removeChildFrame(VisualMode.this);
			}
		});
		setSize(700, 700);
		setTitle("Visual Mode - " + model.getLevelSelectName());
		StaticFunctions.centerFrame(this);
		setVisible(true);
		// The canvas takes the ctrl key for panning, so it needs the keyboard focus.
		canvas.requestFocusInWindow();
	}
}
