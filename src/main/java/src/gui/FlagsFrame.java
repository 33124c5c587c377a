/*
 * Builds a fixed-size Swing window that shows and edits per-level flags of a loaded map:
 * gametypes, missions, environment and landscape, chosen through a level combo box. Each checkbox
 * handler reads every checkbox in its group into a boolean array and passes it to the model for
 * the selected level. The load* methods copy the model's values back into the checkboxes whenever
 * the level or the map changes. Menu items open child windows that get the shared model and a
 * level index, and each window is recorded in childFrames. turnProgOn shows the progress bar and
 * disables this frame and every recorded child until turnProgOff enables them again; Open, Save
 * and Save As call it before starting their worker thread.
 */
package src.gui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

import src.backend.NotShPaException;
import src.backend.Preferences;
import src.backend.StaticFunctions;
import src.backend.TooLongException;

/*
* FlagsFrame handles all of the events for JUICE
* basically it has all of the listeners stuff in it
* Model is passed to FlagsFrame
* a basic description of FlagsFrame would be it listens for events and
* dispatches for the changes to the model
*
*/

public class FlagsFrame extends JFrame {
	
	
	//various variables in here
	private Model model;
	/**
	 * Raw list of the child windows opened from the menus; entries are cast to JFrame when they
	 * are disabled, enabled or disposed. closeAllChildFrames replaces it with a new empty list
	 * rather than clearing it.
	 */
	private ArrayList childFrames;
	
	/**
	 * The model is created with this frame as its argument before jbInit runs, so it already
	 * exists when the listeners are wired. Any exception from jbInit is only printed, which can
	 * leave a frame that is only partly built.
	 */
	public FlagsFrame() {
		this.model = new Model(this);
		this.childFrames = new ArrayList();
		try {
			jbInit();
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Sets up every widget, wires each listener to its named handler method, builds the menus, and
	 * shows the frame at the end.
	 */
	private void jbInit() throws Exception {
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With a null layout, each component sits only where its setBounds puts it, so every
		// visible control below needs explicit bounds.
		this.getContentPane().setLayout(null);
		this.setJMenuBar(mnuBar);
		mnuFile.setText("File");
		mnuOpen.setText("Open");
		mnuOpen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuOpen_actionPerformed(e);
			}
		});
		// The gametype column sits at x=16, with rows roughly 21 pixels apart starting at y=53.
		chkSinglePlr.setText("Single Player");
		chkSinglePlr.setBounds(new Rectangle(16, 53, 139, 23));
		chkSinglePlr.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkSinglePlr_actionPerformed(e);
			}
		});
		chkCoop.setText("Co-operative");
		chkCoop.setBounds(new Rectangle(16, 74, 207, 23));
		chkCoop.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkCoop_actionPerformed(e);
			}
		});
		chkEMFH.setText("Every Man for Himself");
		chkEMFH.setBounds(new Rectangle(16, 95, 204, 23));
		chkEMFH.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkEMFH_actionPerformed(e);
			}
		});
		chkBall.setText("Kill the Man With the Ball");
		chkBall.setBounds(new Rectangle(16, 115, 210, 23));
		chkBall.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkBall_actionPerformed(e);
			}
		});
		chkKOTH.setText("King of the Hill");
		chkKOTH.setBounds(new Rectangle(16, 136, 220, 23));
		chkKOTH.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkKOTH_actionPerformed(e);
			}
		});
		// chkCTF is disabled and has no listener, so the user never toggles it.
		// loadGametypeCheckboxes and the EMFH and Ball handlers set it to selected exactly when
		// both of those boxes are selected.
		chkCTF.setEnabled(false);
		chkCTF.setText("Capture the Flag");
		chkCTF.setBounds(new Rectangle(16, 157, 220, 23));
		chkDefense.setText("Defense");
		chkDefense.setBounds(new Rectangle(16, 199, 139, 23));
		chkDefense.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkDefense_actionPerformed(e);
			}
		});
		chkRugby.setText("Rugby");
		chkRugby.setBounds(new Rectangle(16, 178, 139, 23));
		chkRugby.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkRugby_actionPerformed(e);
			}
		});
		mnuExit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuExit_actionPerformed(e);
			}
		});
		mnuExit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuExit_actionPerformed(e);
			}
		});
		mnuExit.setText("Exit");
		// A change of selection, including one caused by the items that fillLevelSelector removes
		// and adds, fires levelSelector_actionPerformed, which reloads all checkbox groups for the
		// new index.
		levelSelector.setBounds(new Rectangle(16, 12, 186, 21));
		levelSelector.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				levelSelector_actionPerformed(e);
			}
		});
		// The path label, text field and Load button form a manual load path. Lines near the end
		// of jbInit hide all three, so btnLoad_actionPerformed only runs if they are made visible.
		lblPath.setText("Path to map file:");
		lblPath.setBounds(new Rectangle(40, 420, 218, 15));
		btnLoad.setBounds(new Rectangle(268, 353, 73, 21));
		btnLoad.setText("Load");
		btnLoad.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnLoad_actionPerformed(e);
			}
		});
		mnuEdit.setText("Edit");
		mnuPrefs.setText("Preferences");
		mnuPrefs.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuPrefs_actionPerformed(e);
			}
		});
		mnuChngMapName.setText("Change Map Name");
		mnuChngMapName.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuChngMapName_actionPerformed(e);
			}
		});
		// The menu separators are disabled JMenuItems with dashes as text, so they show as rows
		// that cannot be chosen.
		mnuEditSeparator.setEnabled(false);
		mnuEditSeparator.setText("-------------------------");
		mnuSave.setText("Save");
		mnuSave.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuSave_actionPerformed(e);
			}
		});
		mnuFileSeparator.setEnabled(false);
		mnuFileSeparator.setText("--------");
		chkExploration.setText("Exploration");
		// The mission column starts at x=240, beside the gametype column, and uses the same row
		// spacing.
		chkExploration.setBounds(new Rectangle(240, 74, 139, 23));
		lblEnvironment.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
		lblEnvironment.setText("Environment Type:");
		lblEnvironment.setBounds(new Rectangle(240, 155, 225, 20));
		lblGametypes.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
		lblGametypes.setText("Gametypes:");
		lblGametypes.setBounds(new Rectangle(16, 34, 213, 20));
		chkRetrieval.setText("Retrieval");
		chkRetrieval.setBounds(new Rectangle(240, 95, 139, 23));
		chkRetrieval.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkRetrieval_actionPerformed(e);
			}
		});
		chkRepair.setText("Repair");
		chkRepair.setBounds(new Rectangle(240, 115, 139, 23));
		chkRepair.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkRepair_actionPerformed(e);
			}
		});
		chkRescue.setText("Rescue");
		chkRescue.setBounds(new Rectangle(240, 136, 139, 23));
		chkRescue.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkRescue_actionPerformed(e);
			}
		});
		chkExtermination.setText("Extermination");
		chkExtermination.setBounds(new Rectangle(240, 53, 139, 23));
		chkExtermination.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkExtermination_actionPerformed(e);
			}
		});
		lblMission.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
		lblMission.setText("Mission:");
		lblMission.setBounds(new Rectangle(240, 34, 161, 20));
		chkLowGrav.setText("Low Gravity");
		chkLowGrav.setBounds(new Rectangle(240, 240, 204, 23));
		chkLowGrav.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkLowGrav_actionPerformed(e);
			}
		});
		chkRebellion.setText("Rebellion");
		chkRebellion.setBounds(new Rectangle(240, 219, 142, 23));
		chkRebellion.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkRebellion_actionPerformed(e);
			}
		});
		chkUnusedEMFH.setText("Every Man for Himself");
		chkVacuum.setText("Vacuum");
		chkVacuum.setBounds(new Rectangle(240, 178, 208, 23));
		chkVacuum.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkVacuum_actionPerformed(e);
			}
		});
		chkMagnetic.setText("Magnetic");
		chkMagnetic.setBounds(new Rectangle(240, 199, 210, 23));
		chkMagnetic.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkMagnetic_actionPerformed(e);
			}
		});
		txtPath.setBounds(new Rectangle(16, 354, 234, 20));
		// Unlike the other checkboxes, chkExploration gets a separate adapter object built with
		// this frame instead of an inline anonymous listener.
		chkExploration.addActionListener(new FlagsFrame_chkExploration_actionAdapter(this));
		lblLandscape.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
		lblLandscape.setText("Landscape:");
		// The landscape group sits lower, at x=121. Its four boxes act as one exclusive choice
		// that the landscape handlers keep by hand.
		lblLandscape.setBounds(new Rectangle(121, 305, 182, 17));
		chkDayLhowon.setText("Daytime Lh'owon");
		chkDayLhowon.setBounds(new Rectangle(121, 326, 179, 19));
		chkDayLhowon.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkDayLhowon_actionPerformed(e);
			}
		});
		chkNightLhowon.setText("Nighttime Lh'owon");
		chkNightLhowon.setBounds(new Rectangle(121, 345, 178, 19));
		chkNightLhowon.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkNightLhowon_actionPerformed(e);
			}
		});
		chkMoon.setText("Moon");
		chkMoon.setBounds(new Rectangle(121, 363, 174, 19));
		chkMoon.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkMoon_actionPerformed(e);
			}
		});
		chkSpace.setToolTipText("");
		// The action command "chkSpace" is set here, but chkSpace_actionPerformed does not read
		// it.
		chkSpace.setActionCommand("chkSpace");
		chkSpace.setText("Space");
		chkSpace.setBounds(new Rectangle(121, 382, 181, 19));
		chkSpace.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chkSpace_actionPerformed(e);
			}
		});
		mnuItemParams.setText("Item Parameters");
		mnuItemParams.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuItemParams_actionPerformed(e);
			}
		});
		mnuMonsterParams.setText("Monster Parameters");
		mnuMonsterParams.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuMonsterParams_actionPerformed(e);
			}
		});
		mnuSaveAs.setText("Save As...");
		mnuSaveAs.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuSaveAs_actionPerformed(e);
			}
		});
		mnuComment.setText("Level Comment");
		mnuComment.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuComment_actionPerformed(e);
			}
		});
		// The progress bar is indeterminate, so it only animates and never shows a percentage. It
		// stays hidden until turnProgOn.
		progBar.setBounds(new Rectangle(16, 268, 340, 20));
		progBar.setIndeterminate(true);
		progBar.setVisible(false);
		mnuPolys.setText("Polygons");
		mnuPolys.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuPolys_actionPerformed(e);
			}
		});
		mnuObjs.setText("Objects");
		mnuObjs.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuObjs_actionPerformed(e);
			}
		});
		mnuVisualMode.setText("Visual Mode");
		mnuVisualMode.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuVisualMode_actionPerformed(e);
			}
		});
		mnuLins.setText("Lines");
		mnuLins.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuLins_actionPerformed(e);
			}
		});
		mnuCommands.setText("Commands");
		mnuConvertTextures.setText("Convert Textures...");
		mnuConvertTextures.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuConvertTextures_actionPerformed(e);
			}
		});
		mnuHelp.setText("Help");
		mnuAbout.setText("About");
		mnuAbout.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuAbout_actionPerformed(e);
			}
		});
		mnuSids.setText("Sides");
		mnuSids.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuSids_actionPerformed(e);
			}
		});
		mnuAddShapesPatch.setText("Add Shapes Patch");
		mnuAddShapesPatch.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mnuAddShapesPatch_actionPerformed(e);
			}
		});
		// The order of these add calls sets the order of the menus and their items as the user
		// sees them.
		mnuBar.add(mnuFile);
		mnuBar.add(mnuEdit);
		mnuBar.add(mnuCommands);
		mnuBar.add(mnuHelp);
		mnuFile.add(mnuOpen);
		mnuFile.add(mnuSave);
		mnuFile.add(mnuSaveAs);
		mnuFile.add(mnuFileSeparator);
		mnuFile.add(mnuExit);
		this.getContentPane().add(btnLoad, null);
		this.getContentPane().add(txtPath, null);
		this.getContentPane().add(levelSelector, null);
		this.getContentPane().add(progBar, null);
		this.getContentPane().add(lblGametypes, null);
		this.getContentPane().add(chkSinglePlr, null);
		this.getContentPane().add(chkCoop, null);
		this.getContentPane().add(chkEMFH, null);
		this.getContentPane().add(chkUnusedEMFH, null);
		this.getContentPane().add(lblEnvironment, null);
		this.getContentPane().add(lblMission, null);
		this.getContentPane().add(lblPath, null);
		this.getContentPane().add(chkBall, null);
		this.getContentPane().add(chkKOTH, null);
		this.getContentPane().add(chkRugby, null);
		this.getContentPane().add(chkVacuum, null);
		this.getContentPane().add(chkMagnetic, null);
		this.getContentPane().add(chkRebellion, null);
		this.getContentPane().add(chkLowGrav, null);
		this.getContentPane().add(chkExtermination, null);
		this.getContentPane().add(chkExploration, null);
		this.getContentPane().add(chkRetrieval, null);
		this.getContentPane().add(chkRepair, null);
		this.getContentPane().add(chkRescue, null);
		this.getContentPane().add(chkDefense, null);
		this.getContentPane().add(chkCTF, null);
		this.getContentPane().add(lblLandscape, null);
		this.getContentPane().add(chkDayLhowon, null);
		this.getContentPane().add(chkNightLhowon, null);
		this.getContentPane().add(chkMoon, null);
		this.getContentPane().add(chkSpace, null);
		mnuEdit.add(mnuItemParams);
		mnuEdit.add(mnuMonsterParams);
		mnuEdit.add(mnuPolys);
		mnuEdit.add(mnuObjs);
		mnuEdit.add(mnuLins);
		mnuEdit.add(mnuSids);
		mnuEdit.add(mnuAddShapesPatch);
		mnuEdit.add(mnuComment);
		mnuEdit.add(mnuChngMapName);
		mnuEdit.add(mnuVisualMode);
		mnuEdit.add(mnuEditSeparator);
		mnuEdit.add(mnuPrefs);
		mnuCommands.add(mnuConvertTextures);
		mnuHelp.add(mnuAbout);
		// The manual path controls are added to the pane but hidden, so they take no part in
		// normal use.
		lblPath.setVisible(false);
		txtPath.setVisible(false);
		btnLoad.setVisible(false);
		// The size is fixed at 400x460 and the frame cannot be resized, so every setBounds above
		// must fit in that area.
		this.setSize(400,460);
		this.setTitle("JUICE");
		this.setResizable(false);
		// Called after setSize, so it sees the final 400x460 size, and before setVisible.
		StaticFunctions.centerFrame(this);
		// Because setVisible is the last step of jbInit, constructing a FlagsFrame also shows it.
		this.setVisible(true);
	}
	
	//all the menu stuff
	JMenuBar mnuBar = new JMenuBar();
	/**
	 * These component fields are declared after jbInit, but Java runs field initializers before
	 * the constructor body, so they are already built when jbInit uses them.
	 */
	JMenu mnuFile = new JMenu();
	JMenuItem mnuOpen = new JMenuItem();
	JMenuItem mnuExit = new JMenuItem();
	
	//gametypes checkboxes
	JCheckBox chkSinglePlr = new JCheckBox();
	JCheckBox chkCoop = new JCheckBox();
	JCheckBox chkEMFH = new JCheckBox();
	JCheckBox chkBall = new JCheckBox();
	JCheckBox chkKOTH = new JCheckBox();
	JCheckBox chkCTF = new JCheckBox();
	JCheckBox chkDefense = new JCheckBox();
	JCheckBox chkRugby = new JCheckBox();
	
	//level selector box
	JComboBox levelSelector = new JComboBox();
	
	//temp button to test stuff
	JLabel lblPath = new JLabel();
	JButton btnLoad = new JButton();
	JTextField txtPath = new JTextField();
	JMenu mnuEdit = new JMenu();
	JMenuItem mnuPrefs = new JMenuItem();
	JMenuItem mnuChngMapName = new JMenuItem();
	JMenuItem mnuEditSeparator = new JMenuItem();
	JMenuItem mnuSave = new JMenuItem();

	/**
	 * Removes the entries equal to window, so this frame no longer disables, enables or disposes
	 * that window.
	 */
	public void removeChildFrame(JFrame window) {
		for (int i = 0; i < childFrames.size(); i++) {
			if (childFrames.get(i).equals(window)) {
				childFrames.remove(i);
			}
		}
	}
	
	/**
	 * Public entry point for recording a window created outside this class. The menu handlers here
	 * add to childFrames directly.
	 */
	public void addChildFrame(JFrame window) {
		childFrames.add(window);
	}
	
	JMenuItem mnuFileSeparator = new JMenuItem();
	JCheckBox chkExploration = new JCheckBox();
	JLabel lblEnvironment = new JLabel();
	JLabel lblGametypes = new JLabel();
	JCheckBox chkRetrieval = new JCheckBox();
	JCheckBox chkRepair = new JCheckBox();
	JCheckBox chkRescue = new JCheckBox();
	JCheckBox chkExtermination = new JCheckBox();
	JLabel lblMission = new JLabel();
	JCheckBox chkLowGrav = new JCheckBox();
	JCheckBox chkRebellion = new JCheckBox();
	JCheckBox chkUnusedEMFH = new JCheckBox();
	JCheckBox chkVacuum = new JCheckBox();
	JCheckBox chkMagnetic = new JCheckBox();
	JLabel lblLandscape = new JLabel();
	JCheckBox chkDayLhowon = new JCheckBox();
	JCheckBox chkNightLhowon = new JCheckBox();
	JCheckBox chkMoon = new JCheckBox();
	JCheckBox chkSpace = new JCheckBox();
	JMenuItem mnuItemParams = new JMenuItem();
	JMenuItem mnuMonsterParams = new JMenuItem();
	JMenuItem mnuSaveAs = new JMenuItem();
	JMenuItem mnuComment = new JMenuItem();
	JProgressBar progBar = new JProgressBar();
	JMenuItem mnuPolys = new JMenuItem();
	JMenuItem mnuObjs = new JMenuItem();
	JMenuItem mnuVisualMode = new JMenuItem();
	JMenuItem mnuLins = new JMenuItem();
	JMenu mnuCommands = new JMenu();
	JMenuItem mnuConvertTextures = new JMenuItem();
	JMenu mnuHelp = new JMenu();
	JMenuItem mnuAbout = new JMenuItem();
	JMenuItem mnuSids = new JMenuItem();
	JMenuItem mnuAddShapesPatch = new JMenuItem();

	/**
	 * Asks the user for a map file, starting in the maps folder from Preferences. It then closes
	 * all child windows, turns the progress display on, and loads the file on a
	 * ProgressLoadThread.
	 */
	public void mnuOpen_actionPerformed(ActionEvent e) {
		String openFile = "";
		//mnuOpen action
		JFileChooser fc = new JFileChooser();
		// An empty MAPS_PATH skips setCurrentDirectory, so the chooser opens in its own default
		// directory.
		String path = Preferences.MAPS_PATH;
		//sets cwd to the maps folder
		try {
			if (!path.equals("")) {
				fc.setCurrentDirectory(new File(path));
			}
		} catch (Exception ex) {
			System.out.println(ex);
			// If setting the maps folder throws, the chooser falls back to the working directory
			// from the user.dir property.
			fc.setCurrentDirectory(new File(System.getProperty("user.dir")));
		}
		// showOpenDialog is modal and returns only after the user approves, cancels, or the dialog
		// fails.
		int retVal = fc.showOpenDialog(this);
		if (retVal == JFileChooser.APPROVE_OPTION) {
			openFile = fc.getSelectedFile().getPath();
		}
		else if (retVal == JFileChooser.CANCEL_OPTION) {
			return;
		}
		
		// The title shows only the chosen file's name, not its full path.
		setTitle("JUICE - " + fc.getSelectedFile().getName());
		
		//close all children
		closeAllChildFrames();
		
		// The frames are disabled before the thread starts, so the user cannot edit or open
		// windows while the load runs.
		turnProgOn();
		
		// The load runs on its own thread, so the Swing event thread stays free to animate the
		// progress bar.
		ProgressLoadThread p = new ProgressLoadThread(model, openFile);
		p.start();
	}
	
	/**
	 * Refreshes every control from the model. The level selector is filled first so that
	 * getLevelIndex refers to a level of the current map before the checkbox groups are read.
	 */
	public void initLoad() {
		fillLevelSelector();
		loadGametypeCheckboxes();
		loadMissionCheckboxes();
		loadEnvCheckboxes();
		loadLandscape();
	}
	
	/**
	 * Disposes each recorded child window, then starts a new empty list so no disposed window
	 * stays tracked.
	 */
	private void closeAllChildFrames() {
		for (int i = 0; i < childFrames.size(); i++) {
			((JFrame)childFrames.get(i)).dispose();
		}
		childFrames = new ArrayList();
	}

	/**
	 * Saves through a ProgressWriteThread without showing a file chooser, after the same progress
	 * lock that Open uses.
	 */
	public void mnuSave_actionPerformed(ActionEvent e) {
		turnProgOn();
		ProgressWriteThread p = new ProgressWriteThread(model);
		p.start();
	}

	/**
	 * Same chooser setup as Open, but with a save dialog. The chosen path goes to a
	 * ProgressWriteNewThread, and the title changes to the new file name before the write starts.
	 */
	public void mnuSaveAs_actionPerformed(ActionEvent e) {
		//mnuSave As action
		String saveFile = "";
		JFileChooser fc = new JFileChooser();
		String path = Preferences.MAPS_PATH;
		//sets cwd to the maps folder
		try {
			if (!path.equals("")) {
				fc.setCurrentDirectory(new File(path));
			}
		} catch (Exception ex) {
			System.out.println(ex);
			fc.setCurrentDirectory(new File(System.getProperty("user.dir")));
		}
		int retVal = fc.showSaveDialog(this);
		if (retVal == JFileChooser.APPROVE_OPTION) {
			saveFile = fc.getSelectedFile().getPath();
		}
		else if (retVal == JFileChooser.CANCEL_OPTION){
			return;
		}
		setTitle("JUICE - " + fc.getSelectedFile().getName());
		
		turnProgOn();
		
		ProgressWriteNewThread p = new ProgressWriteNewThread(model, saveFile);
		p.start();
	}

	/**
	 * Ends the whole JVM with status 0. This matches the EXIT_ON_CLOSE set on the frame.
	 */
	public void mnuExit_actionPerformed(ActionEvent e) {
		//mnuExit action
		System.exit(0);
	}

	/**
	 * Each menu handler below opens one child window and records it, so Open can dispose it and
	 * turnProgOn can disable it.
	 */
	public void mnuPrefs_actionPerformed(ActionEvent e) {
		//mnuPrefs action
		childFrames.add(new PrefsFrame(model));
	}

	/**
	 * Passes the raw selected index, which is -1 when the selector has no selection;
	 * getLevelIndex, which maps that case to 0, is not used here.
	 */
	public void mnuChngMapName_actionPerformed(ActionEvent e) {
		//mnuChngMapName action
		childFrames.add(new MapNameFrame(model, this.levelSelector.getSelectedIndex()));
	}
	
	/**
	 * Item and monster parameters share PlacFrame. The last argument is 0 from this menu and 1
	 * from Monster Parameters.
	 */
	public void mnuItemParams_actionPerformed(ActionEvent e) {
		//mnuItemParams action
		childFrames.add(new PlacFrame(model, this.levelSelector.getSelectedIndex(), 0));
	}

	public void mnuMonsterParams_actionPerformed(ActionEvent e) {
		//mnuMonsterParams action
		childFrames.add(new PlacFrame(model, this.levelSelector.getSelectedIndex(), 1));
	}

	public void mnuPolys_actionPerformed(ActionEvent e) {
		//mnuPolys
		childFrames.add(new PolyFrame(model, this.levelSelector.getSelectedIndex()));
	}

	public void mnuObjs_actionPerformed(ActionEvent e) {
		//mnuObjs
		childFrames.add(new ObjsFrame(model, this.levelSelector.getSelectedIndex()));
	}

	public void mnuLins_actionPerformed(ActionEvent e) {
		//mnuLins action
		childFrames.add(new LinsFrame(model, this.levelSelector.getSelectedIndex()));
	}

	public void mnuSids_actionPerformed(ActionEvent e) {
		//mnuSids action
		childFrames.add(new SidsFrame(model, this.levelSelector.getSelectedIndex()));
	}

	/**
	 * Repeats the file chooser until the model accepts the chosen patch or the user cancels. A
	 * NotShPaException or TooLongException from addShapesPatch sets worked to false, so the dialog
	 * opens again without any message.
	 */
	public void mnuAddShapesPatch_actionPerformed(ActionEvent e) {
		//mnuAddShapesPatch action
		String openFile = "";
		boolean worked = false;
		while (worked == false) {
			worked = true;
			JFileChooser fc = new JFileChooser();
			//sets cwd to the current folder
			fc.setCurrentDirectory(new File("./"));
			int retVal = fc.showOpenDialog(this);
			if (retVal == JFileChooser.APPROVE_OPTION) {
				openFile = fc.getSelectedFile().getPath();
			}
			else if (retVal == JFileChooser.CANCEL_OPTION) {
				return;
			}
			try {
				// The patch is applied to the raw selected index of the level selector.
				model.addShapesPatch(this.levelSelector.getSelectedIndex(), openFile);
			} catch (NotShPaException notShape) {
				worked = false;
			} catch (TooLongException tooLong) {
				worked = false;
			}
		}
	}

	public void mnuComment_actionPerformed(ActionEvent e) {
		//mnuComment action
		childFrames.add(new CommentFrame(model, this.levelSelector.getSelectedIndex()));
	}

	public void mnuVisualMode_actionPerformed(ActionEvent e) {
		//mnuVisualMode action
		childFrames.add(new VisualMode(model));
	}

	/**
	 * Unlike the other level-based windows, this one gets getLevelIndex, so an empty selection
	 * becomes level 0.
	 */
	public void mnuConvertTextures_actionPerformed(ActionEvent e) {
		//mnuConvertTextures action
		childFrames.add(new ConvertFrame(model, getLevelIndex()));
	}

	public void mnuAbout_actionPerformed(ActionEvent e) {
		//mnuAbout action
		childFrames.add(new AboutFrame());
	}
	
	/**
	 * Copies the model's gametype flags for the current level into the checkboxes. The array needs
	 * at least 7 entries: 0 single player, 1 co-op, 2 EMFH, 3 ball, 4 KOTH, 5 defense, 6 rugby. A
	 * null array leaves every box as it was. CTF is derived: for flags
	 * {true,false,true,true,false,false,false}, Single Player, EMFH, Ball and CTF end up selected.
	 */
	private void loadGametypeCheckboxes() {
		boolean[] flags = model.loadGametypeCheckboxInfo(getLevelIndex());
		if (flags == null) {
			return;
		}
		if (flags[0] == true) {
			chkSinglePlr.setSelected(true);
		}
		else {
			chkSinglePlr.setSelected(false);
		}
		if (flags[1] == true) {
			chkCoop.setSelected(true);
		}
		else {
			chkCoop.setSelected(false);
		}
		if (flags[2] == true) {
			chkEMFH.setSelected(true);
		}
		else {
			chkEMFH.setSelected(false);
		}
		if (flags[3] == true) {
			chkBall.setSelected(true);
		}
		else {
			chkBall.setSelected(false);
		}
		if (flags[4] == true) {
			chkKOTH.setSelected(true);
		}
		else {
			chkKOTH.setSelected(false);
		}
		if (flags[2] == true && flags[3] == true) {
			chkCTF.setSelected(true);
		}
		else {
			chkCTF.setSelected(false);
		}
		if (flags[5] == true) {
			chkDefense.setSelected(true);
		}
		else {
			chkDefense.setSelected(false);
		}
		if (flags[6] == true) {
			chkRugby.setSelected(true);
		}
		else {
			chkRugby.setSelected(false);
		}
	}
	
	/**
	 * Same pattern for the 5 mission flags, in this order: extermination, exploration, retrieval,
	 * repair, rescue. A null array leaves the boxes unchanged.
	 */
	private void loadMissionCheckboxes() {
		boolean flags[] = model.loadMissionCheckboxInfo(getLevelIndex());
		if (flags == null) {
			return;
		}
		if (flags[0] == true) {
			chkExtermination.setSelected(true);
		}
		else {
			chkExtermination.setSelected(false);
		}
		if (flags[1] == true) {
			chkExploration.setSelected(true);
		}
		else {
			chkExploration.setSelected(false);
		}
		if (flags[2] == true) {
			chkRetrieval.setSelected(true);
		}
		else {
			chkRetrieval.setSelected(false);
		}
		if (flags[3] == true) {
			chkRepair.setSelected(true);
		}
		else {
			chkRepair.setSelected(false);
		}
		if (flags[4] == true) {
			chkRescue.setSelected(true);
		}
		else {
			chkRescue.setSelected(false);
		}
	}
	
	/**
	 * Same pattern for the 4 environment flags, in this order: vacuum, magnetic, rebellion, low
	 * gravity. A null array leaves the boxes unchanged.
	 */
	private void loadEnvCheckboxes() {
		boolean flags[] = model.loadEnvCheckboxInfo(getLevelIndex());
		if (flags == null) {
			return;
		}
		if (flags[0] == true) {
			chkVacuum.setSelected(true);
		}
		else {
			chkVacuum.setSelected(false);
		}
		if (flags[1] == true) {
			chkMagnetic.setSelected(true);
		}
		else {
			chkMagnetic.setSelected(false);
		}
		if (flags[2] == true) {
			chkRebellion.setSelected(true);
		}
		else {
			chkRebellion.setSelected(false);
		}
		if (flags[3] == true) {
			chkLowGrav.setSelected(true);
		}
		else {
			chkLowGrav.setSelected(false);
		}
	}
	
	/**
	 * Selects exactly one landscape box from the model's code. -1 leaves the boxes unchanged, and
	 * any code other than -1, 0, 1 or 2 falls to the last branch and selects Space. The model is
	 * queried again for each comparison.
	 */
	private void loadLandscape() {
		//0 - daytime lhowon
		//1 - nighttime lhowon
		//2 - moon
		//3 - space
		if (model.getLandscape(getLevelIndex()) == -1) {
			return;
		}
		if (model.getLandscape(getLevelIndex()) == 0) {
			chkDayLhowon.setSelected(true);
			chkNightLhowon.setSelected(false);
			chkMoon.setSelected(false);
			chkSpace.setSelected(false);
		}
		else if (model.getLandscape(getLevelIndex()) == 1) {
			chkDayLhowon.setSelected(false);
			chkNightLhowon.setSelected(true);
			chkMoon.setSelected(false);
			chkSpace.setSelected(false);
		}
		else if (model.getLandscape(getLevelIndex()) == 2) {
			chkDayLhowon.setSelected(false);
			chkNightLhowon.setSelected(false);
			chkMoon.setSelected(true);
			chkSpace.setSelected(false);
		}
		else {
			chkDayLhowon.setSelected(false);
			chkNightLhowon.setSelected(false);
			chkMoon.setSelected(false);
			chkSpace.setSelected(true);
		}
	}
	
	/**
	 * Clears and refills the combo box with one display name per model level, in index order. As a
	 * side effect this changes the selection and can fire the level selector's handler.
	 */
	public void fillLevelSelector() {
		this.levelSelector.removeAllItems();
		for (int i = 0; i < model.getNumLevels(); i++)
			this.levelSelector.addItem(model.getLevelSelectName(i));
	}
	
	/**
	 * Builds the 7-entry array in the same index order that loadGametypeCheckboxes reads, so a
	 * save followed by a load keeps each flag in its own box. CTF is not included because it is
	 * derived from EMFH and Ball.
	 */
	private boolean[] getFlagArray() {
		boolean[] flagValues = new boolean[7];
		if (chkSinglePlr.isSelected()) {
			flagValues[0] = true;
		}
		else {
			flagValues[0] = false;
		}
		if (chkCoop.isSelected()) {
			flagValues[1] = true;
		}
		else {
			flagValues[1] = false;
		}
		if (chkEMFH.isSelected()) {
			flagValues[2] = true;
		}
		else {
			flagValues[2] = false;
		}
		if (chkBall.isSelected()) {
			flagValues[3] = true;
		}
		else {
			flagValues[3] = false;
		}
		if (chkKOTH.isSelected()) {
			flagValues[4] = true;
		}
		else {
			flagValues[4] = false;
		}
		if (chkDefense.isSelected()) {
			flagValues[5] = true;
		}
		else {
			flagValues[5] = false;
		}
		if (chkRugby.isSelected()) {
			flagValues[6] = true;
		}
		else {
			flagValues[6] = false;
		}
		return flagValues;
	}
	
	/**
	 * Builds the 5-entry mission array in the index order that loadMissionCheckboxes reads.
	 */
	private boolean[] getMissionArray() {
		boolean[] missionValues = new boolean[5];
		if (chkExtermination.isSelected()) {
			missionValues[0] = true;
		}
		else {
			missionValues[0] = false;
		}
		if (chkExploration.isSelected()) {
			missionValues[1] = true;
		}
		else {
			missionValues[1] = false;
		}
		if (chkRetrieval.isSelected()) {
			missionValues[2] = true;
		}
		else {
			missionValues[2] = false;
		}
		if (chkRepair.isSelected()) {
			missionValues[3] = true;
		}
		else {
			missionValues[3] = false;
		}
		if (chkRescue.isSelected()) {
			missionValues[4] = true;
		}
		else {
			missionValues[4] = false;
		}
		return missionValues;
	}
	
	/**
	 * Builds the 4-entry environment array in the index order that loadEnvCheckboxes reads.
	 */
	private boolean[] getEnvironmentArray() {
		boolean[] envValues = new boolean[4];
		if (chkVacuum.isSelected()) {
			envValues[0] = true;
		}
		else {
			envValues[0] = false;
		}
		if (chkMagnetic.isSelected()) {
			envValues[1] = true;
		}
		else {
			envValues[1] = false;
		}
		if (chkRebellion.isSelected()) {
			envValues[2] = true;
		}
		else {
			envValues[2] = false;
		}
		if (chkLowGrav.isSelected()) {
			envValues[3] = true;
		}
		else {
			envValues[3] = false;
		}
		return envValues;
	}
	
	/**
	 * Maps "no selection" (-1, for example while the selector is empty) to level 0, so model calls
	 * never receive a negative index from here.
	 */
	public int getLevelIndex() {
		if (levelSelector.getSelectedIndex() < 0) {
			return 0;
		}
		return levelSelector.getSelectedIndex();
	}

	/**
	 * Reloads the four checkbox groups for the newly selected level, but not the level list
	 * itself.
	 */
	public void levelSelector_actionPerformed(ActionEvent e) {
		loadGametypeCheckboxes();
		loadMissionCheckboxes();
		loadEnvCheckboxes();
		loadLandscape();
	}

	/**
	 * Opens the typed path on the event thread itself, with no progress bar or thread. It then
	 * refreshes the controls in the same order as initLoad.
	 */
	public void btnLoad_actionPerformed(ActionEvent e) {
		model.openMapFile(txtPath.getText());
		fillLevelSelector();
		loadGametypeCheckboxes();
		loadMissionCheckboxes();
		loadEnvCheckboxes();
		loadLandscape();
	}

	/**
	 * Updates the derived CTF box before saving, then stores the whole gametype array instead of
	 * just the box that changed.
	 */
	public void chkEMFH_actionPerformed(ActionEvent e) {
		if (chkEMFH.isSelected() && chkBall.isSelected()) {
			chkCTF.setSelected(true);
		}
		else {
			chkCTF.setSelected(false);
		}
		model.saveGametypeCheckboxInfo(this.getLevelIndex(), getFlagArray());
	}

	/**
	 * Mirrors chkEMFH_actionPerformed, because CTF depends on both boxes.
	 */
	public void chkBall_actionPerformed(ActionEvent e) {
		if (chkEMFH.isSelected() && chkBall.isSelected()) {
			chkCTF.setSelected(true);
		}
		else {
			chkCTF.setSelected(false);
		}		
		model.saveGametypeCheckboxInfo(this.getLevelIndex(), getFlagArray());
	}

	/**
	 * The remaining gametype handlers each save the full 7-entry array, since the model receives
	 * the group as a whole.
	 */
	public void chkSinglePlr_actionPerformed(ActionEvent e) {	
		model.saveGametypeCheckboxInfo(this.getLevelIndex(), getFlagArray());
	}

	public void chkCoop_actionPerformed(ActionEvent e) {
		model.saveGametypeCheckboxInfo(this.getLevelIndex(), getFlagArray());
	}
	
	public void chkKOTH_actionPerformed(ActionEvent e) {
		model.saveGametypeCheckboxInfo(this.getLevelIndex(), getFlagArray());
	}
	
	public void chkDefense_actionPerformed(ActionEvent e) {
		model.saveGametypeCheckboxInfo(this.getLevelIndex(), getFlagArray());
	}
	
	public void chkRugby_actionPerformed(ActionEvent e) {		
		model.saveGametypeCheckboxInfo(this.getLevelIndex(), getFlagArray());
	}

	/**
	 * Each mission handler saves the full 5-entry mission array for the current level.
	 */
	public void chkExtermination_actionPerformed(ActionEvent e) {
		model.saveMissionCheckboxInfo(this.getLevelIndex(), getMissionArray());
	}

	public void chkExploration_actionPerformed(ActionEvent e) {
		model.saveMissionCheckboxInfo(this.getLevelIndex(), getMissionArray());
	}

	public void chkRetrieval_actionPerformed(ActionEvent e) {
		model.saveMissionCheckboxInfo(this.getLevelIndex(), getMissionArray());
	}

	public void chkRepair_actionPerformed(ActionEvent e) {
		model.saveMissionCheckboxInfo(this.getLevelIndex(), getMissionArray());
	}

	public void chkRescue_actionPerformed(ActionEvent e) {
		model.saveMissionCheckboxInfo(this.getLevelIndex(), getMissionArray());
	}

	/**
	 * Each environment handler saves the full 4-entry environment array. chkExploration is wired
	 * through its adapter instead of a handler like these.
	 */
	public void chkVacuum_actionPerformed(ActionEvent e) {
		model.saveEnvironmentCheckboxInfo(this.getLevelIndex(), getEnvironmentArray());
	}

	public void chkRebellion_actionPerformed(ActionEvent e) {
		model.saveEnvironmentCheckboxInfo(this.getLevelIndex(), getEnvironmentArray());
	}

	public void chkLowGrav_actionPerformed(ActionEvent e) {
		model.saveEnvironmentCheckboxInfo(this.getLevelIndex(), getEnvironmentArray());
	}

	public void chkMagnetic_actionPerformed(ActionEvent e) {
		model.saveEnvironmentCheckboxInfo(this.getLevelIndex(), getEnvironmentArray());
	}

	/**
	 * The landscape boxes are not in a ButtonGroup, so each handler sets all four boxes by hand.
	 * Clicking a box that is already selected still ends with it selected. For example, clicking
	 * Moon while Space is selected leaves only Moon selected and sends 2 to the model.
	 */
	public void chkDayLhowon_actionPerformed(ActionEvent e) {
		chkDayLhowon.setSelected(true);
		chkNightLhowon.setSelected(false);
		chkMoon.setSelected(false);
		chkSpace.setSelected(false);
		model.setLandscape(getLevelIndex(), (short)0);
	}

	/**
	 * The codes 0 to 3 sent by these handlers match the ones loadLandscape reads.
	 */
	public void chkNightLhowon_actionPerformed(ActionEvent e) {
		chkDayLhowon.setSelected(false);
		chkNightLhowon.setSelected(true);
		chkMoon.setSelected(false);
		chkSpace.setSelected(false);
		model.setLandscape(getLevelIndex(), (short)1);
	}

	public void chkMoon_actionPerformed(ActionEvent e) {
		chkDayLhowon.setSelected(false);
		chkNightLhowon.setSelected(false);
		chkMoon.setSelected(true);
		chkSpace.setSelected(false);
		model.setLandscape(getLevelIndex(), (short)2);
	}

	public void chkSpace_actionPerformed(ActionEvent e) {
		chkDayLhowon.setSelected(false);
		chkNightLhowon.setSelected(false);
		chkMoon.setSelected(false);
		chkSpace.setSelected(true);
		model.setLandscape(getLevelIndex(), (short)3);
	}
	
	/**
	 * Shows the indeterminate bar and disables this frame and every recorded child window, so no
	 * edits reach the model while a worker thread runs. A child opened during this time is not
	 * disabled.
	 */
	public void turnProgOn() {
		progBar.setVisible(true);
		this.setEnabled(false);
		for (int i = 0; i < childFrames.size(); i++)
			((JFrame)childFrames.get(i)).setEnabled(false);
	}
	
	/**
	 * Reverses turnProgOn: hides the bar and enables this frame and every child window that is
	 * still recorded.
	 */
	public void turnProgOff() {
		progBar.setVisible(false);
		this.setEnabled(true);
		for (int i = 0; i < childFrames.size(); i++)
			((JFrame)childFrames.get(i)).setEnabled(true);
	}

}
