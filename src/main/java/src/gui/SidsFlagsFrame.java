package src.gui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;

import src.backend.SidsEntry;
import src.backend.StaticFunctions;

/**
 * Displays the window that lets the user set flags for the current entry.
 * The window shows 7 checkboxes (flag values).
 * 
 */
public class SidsFlagsFrame extends JFrame {
	// Constants for flag values.
	private final int CP_STATUS = 1;
	/**
	 * Each flag is a distinct bit, so adding distinct flags equals OR-ing them. All seven together
	 * give 127.
	 */
	private final int IS_CP = 2;
	private final int REPAIR = 4;
	private final int DESTRUCTIVE = 8;
	private final int LIGHT = 16;
	private final int CAN_BE_DESTROYED = 32;
	private final int ONLY_PROJECTILES = 64;
	// Reference to the level Model class.
	private Model model;
	// Which level is the entry in.
	private int levelIndex;
	// The entry these flags are in.
	private SidsEntry entry;
	public SidsFlagsFrame(Model model, int levelIndex, SidsEntry entry) {
		try {
			this.model = model;
			this.levelIndex = levelIndex;
			this.entry = entry;
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// Get rid of the layout so it'll look how we want.
		getContentPane().setLayout(null);
		// Under absolute layout the checkbox rows step 19 pixels from y=9: 9, 28, 47, 66, 85, 104,
		// 123.
		chkIsCP.setText("Is Control Panel");
		chkIsCP.setBounds(new Rectangle(9, 28, 164, 19));
		chkIsDestructive.setText("Is Destructive Switch");
		chkIsDestructive.setBounds(new Rectangle(9, 66, 212, 19));
		chkIsLightSwitch.setText("Is Light Switch");
		chkIsLightSwitch.setBounds(new Rectangle(9, 85, 176, 19));
		chkCanBeDestroyed.setText("Can be destroyed");
		chkCanBeDestroyed.setBounds(new Rectangle(9, 104, 187, 19));
		chkOnlyProjectiles.setText("Toggled by Projectile");
		chkOnlyProjectiles.setBounds(new Rectangle(9, 123, 219, 19));
		chkCPStatus.setText("Control Panel Status");
		chkCPStatus.setBounds(new Rectangle(9, 9, 158, 19));
		btnOK.setBounds(new Rectangle(110, 151, 78, 31));
		btnOK.setText("OK");
		btnOK.addActionListener(new SidsFlagsFrame_btnOK_actionAdapter(this));
		btnCancel.setBounds(new Rectangle(26, 151, 78, 31));
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new SidsFlagsFrame_btnCancel_actionAdapter(this));
		// Add components to the JFrame.
		getContentPane().add(chkCPStatus);
		getContentPane().add(chkIsCP);
		getContentPane().add(chkIsRepair);
		getContentPane().add(chkIsDestructive);
		getContentPane().add(chkIsLightSwitch);
		getContentPane().add(chkCanBeDestroyed);
		getContentPane().add(chkOnlyProjectiles);
		getContentPane().add(btnCancel);
		getContentPane().add(btnOK);
		// Bounds set after add still apply under absolute layout. This fills the y=47 row between
		// control panel and destructive.
		chkIsRepair.setText("Is Repair Switch");
		chkIsRepair.setBounds(new Rectangle(9, 47, 207, 19));
		// Boxes start unchecked, so loadInfo only needs to check the flags that are set.
		loadInfo();
		setSize(230,220);
		setTitle("Side Flags");
		StaticFunctions.centerFrame(this);
		setResizable(false);
		setVisible(true);
	}

	// Checkboxes that hold the values for our flags.
	JCheckBox chkIsCP = new JCheckBox();
	JCheckBox chkIsRepair = new JCheckBox();
	JCheckBox chkIsDestructive = new JCheckBox();
	JCheckBox chkIsLightSwitch = new JCheckBox();
	JCheckBox chkCanBeDestroyed = new JCheckBox();
	JCheckBox chkOnlyProjectiles = new JCheckBox();
	JCheckBox chkCPStatus = new JCheckBox();
	JButton btnOK = new JButton();
	JButton btnCancel = new JButton();
	
	
	/**
	 * Reads the entry's flag value and checks the box of every flag that is on.
	 */
	private void loadInfo() {
		// Retrieve from the entry the current value of the flags.
		// Logic is done on this flag value to figure out if flags are on or off.
		int flags = entry.getFlags();
		// Check for the lowest bit on (1) which means flag (1) is turned on.
		if((flags&CP_STATUS)>0)
			chkCPStatus.setSelected(true);
		// Each constant is one positive bit, so a nonzero AND means the bit is set. For example,
		// flags=17 checks status and light switch.
		if((flags&IS_CP)>0)
			chkIsCP.setSelected(true);
		if((flags&REPAIR)>0)
			chkIsRepair.setSelected(true);
		if((flags&DESTRUCTIVE)>0)
			chkIsDestructive.setSelected(true);
		if((flags&LIGHT)>0)
			chkIsLightSwitch.setSelected(true);
		if((flags&CAN_BE_DESTROYED)>0)
			chkCanBeDestroyed.setSelected(true);
		if((flags&ONLY_PROJECTILES)>0)
			chkOnlyProjectiles.setSelected(true);
	}
	
	/**
	 * Cancel closes without touching the entry's flags.
	 */
	public void btnCancel_actionPerformed(ActionEvent e) {
		model.removeChildFrame(this);
		this.dispose();
	}
	
	/**
	 * Set the new flag values in the entry.
	 */
	public void btnOK_actionPerformed(ActionEvent e) {
		// We will build up a new flag value from the bits no box shows and store it in the entry.
		short flags = (short) (entry.getFlags() & ~127);
		// If the control panel status checkbox is selected, add a 1 to the flag value.
		if(chkCPStatus.isSelected())
			flags += CP_STATUS;
		// If the is control panel checkbox is selected, add a 2 to the flag value.
		if(chkIsCP.isSelected())
			flags += IS_CP;
		// If the is repair checkbox is selected, add a 4 to the flag value.
		if(chkIsRepair.isSelected())
			flags += REPAIR;
		// If the is destructive checkbox is selected, add a 8 to the flag value.
		if(chkIsDestructive.isSelected())
			flags += DESTRUCTIVE;
		// If the is light switch checkbox is selected, add a 16 to the flag value.
		if(chkIsLightSwitch.isSelected())
			flags += LIGHT;
		// If the can be destroyed checkbox is selected, add a 32 to the flag value.
		if(chkCanBeDestroyed.isSelected())
			flags += CAN_BE_DESTROYED;
		// If the only projectiles checkbox is selected, add a 64 to the flag value.
		if(chkOnlyProjectiles.isSelected())
			flags += ONLY_PROJECTILES;
		// Set the flag value in the entry.
		entry.setFlags(flags);
		// The += on a short compiles because compound assignment narrows.
		model.removeChildFrame(this);
		this.dispose();
	}
}
