package jp.selnolix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import jp.selnolix.gui.render.RenderCanvas;
import jp.selnolix.gui.thread.ProgressBarDialog;

import src.backend.Level;
import src.backend.MapData;
import src.backend.StaticFunctions;

/**
 * The viewer's main window: File > Open loads a map on a thread and draws the chosen level on the
 * map canvas; File > 3D View opens the wireframe view of that level in a child frame.
 */
public class MainViewFrame extends JFrame implements IMapViewerFrame {

	private static final long serialVersionUID = 1L;
	private static final int RENDER_WIDTH = 400;
	private static final int RENDER_HEIGHT = 400;

	private MapCanvas canvas;
	private ProgressBarDialog progressBar;
	private MapData mapData;
	private int levelIndex = -1;
	private Level level;
	private ArrayList childFrames = new ArrayList();

	JMenuBar menuBar = new JMenuBar();
	JMenu mnuFile = new JMenu("File");
	JMenuItem mnuOpen = new JMenuItem("Open");
	JMenuItem mnuRender = new JMenuItem("3D View");

	public MainViewFrame() {
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setTitle("Map Viewer");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		canvas = new MapCanvas(this);
		progressBar = new ProgressBarDialog(this);
		setJMenuBar(menuBar);
		menuBar.add(mnuFile);
		mnuFile.add(mnuOpen);
		mnuFile.add(mnuRender);
		mnuOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser(System.getProperty("user.dir"));
				if (fc.showOpenDialog(MainViewFrame.this) == JFileChooser.APPROVE_OPTION)
					openMap(fc.getSelectedFile().getPath());
			}
		});
		mnuRender.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openRenderFrame();
			}
		});
		getContentPane().add(canvas);
	}

	/**
	 * Reads the map on a thread with the progress dialog shown; the level choice follows once it
	 * is read.
	 */
	public void openMap(final String path) {
		turnProgOn();
		progressBar.start(new Thread() {
			public void run() {
				try {
					mapData = new MapData(path);
					turnProgOff();
					initLoad();
				}
				catch (Exception e) {
					e.printStackTrace();
					turnProgOff();
				}
			}
		});
	}

	/**
	 * Cancel leaves the canvas, the chosen level and its 3D views as they were; a new choice closes
	 * the 3D views of the old one.
	 */
	public void initLoad() throws Exception {
		SelectLevelDialog dialog = new SelectLevelDialog(this, mapData.getLevels());
		dialog.setVisible(true);
		int index = dialog.getSelectedIndex();
		if (index < 0)
			return;
		for (int i = 0; i < childFrames.size(); i++)
			((JFrame) childFrames.get(i)).dispose();
		childFrames = new ArrayList();
		level = (Level) mapData.getLevels().get(index);
		canvas.setLevel(level);
		levelIndex = index;
	}

	/**
	 * Does nothing until a level is drawn.
	 */
	void openRenderFrame() {
		if (level == null)
			return;
		final JFrame frame = new JFrame("3D View");
		frame.getContentPane().add(new RenderCanvas(this, level));
		frame.setSize(RENDER_WIDTH, RENDER_HEIGHT);
		StaticFunctions.centerFrame(frame);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				removeChildFrame(frame);
				frame.dispose();
			}
		});
		addChildFrame(frame);
		frame.setVisible(true);
	}

	public int getLevelIndex() {
		return levelIndex;
	}

	public void addChildFrame(JFrame frame) {
		childFrames.add(frame);
	}

	public void removeChildFrame(JFrame frame) {
		childFrames.remove(frame);
	}

	public void turnProgOn() {
		progressBar.setVisible(true);
		setEnabled(false);
	}

	public void turnProgOff() {
		progressBar.setVisible(false);
		setEnabled(true);
	}

	public void setCameraCenter(int x, int y) {
		int[] position = canvas.getCameraPosition();
		canvas.setCameraPosition(new int[] {x, y, position[2]});
	}

	public MapCanvas getCanvas() {
		return canvas;
	}
}
