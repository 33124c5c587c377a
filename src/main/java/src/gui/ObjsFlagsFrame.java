/*
 * Shows a small fixed-size window of checkboxes for editing the bit flags of one ObjsEntry. jbInit
 * lays out the boxes, hides those that do not apply to the entry's type, ticks the rest from the
 * entry's current flags and then shows the window. Each box's action handler reads the flags, sets
 * or clears one bit and writes them back at once, so the entry changes as the user clicks and OK
 * only closes. Enter in any box, the OK button and the window's close control all go through
 * closeWindow, which unregisters the frame from the model before disposing it.
 */
package src.gui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;

import src.backend.ObjsEntry;
import src.backend.StaticFunctions;

public class ObjsFlagsFrame extends JFrame
{
	// GUI components
	JCheckBox chkFromCeiling = new JCheckBox();
	JCheckBox chkFloats = new JCheckBox();
	JCheckBox chkTeleportIn = new JCheckBox();
	JCheckBox chkDeaf = new JCheckBox();
	JCheckBox chkPlatformSound = new JCheckBox();
	JCheckBox chkBlind = new JCheckBox();
	JCheckBox chkNetworkOnly = new JCheckBox();
	JButton btnOK = new JButton();

	/**
	 * Type codes matched against entry.getType() in showRelevantBoxes and fillBoxes; an entry
	 * whose type is none of 0 to 5 keeps all seven boxes visible and unticked.
	 */
	private final int MONSTER = 0;
	private final int SCENERY = 1;
	private final int ITEM = 2;
	private final int PLAYER = 3;
	private final int GOAL = 4;
	private final int SOUND = 5;

	/**
	 * Single-bit masks into the flags word. teleportIn and platformSound are the same bit, 0x0001,
	 * so one bit shows as Teleports in for monsters and items and as the platform box for sound
	 * entries.
	 */
	private final int teleportIn = 0x0001;
	private final int platformSound = 0x0001;
	private final int fromCeiling = 0x0002;
	private final int isBlind = 0x0004;
	private final int isDeaf = 0x0008;
	private final int floats = 0x0010;
	private final int networkOnly = 0x0020;

	/**
	 * Each mask is the 16-bit complement of its bit and is used with & to clear it; for example
	 * flags 0x0013 & not_floats (0xFFEF) gives 0x0003.
	 */
	private final int not_teleportIn = 0xFFFE;
	private final int not_platformSound = 0xFFFE;
	private final int not_fromCeiling = 0xFFFD;
	private final int not_isBlind = 0xFFFB;
	private final int not_isDeaf = 0xFFF7;
	private final int not_floats = 0xFFEF;
	private final int not_networkOnly = 0xFFDF;

	private Model model;
	/**
	 * The entry edited in place: the handlers call setFlags on it directly, and nothing further is
	 * saved on close.
	 */
	private ObjsEntry entry;

	public ObjsFlagsFrame(Model model_, int index_, ObjsEntry entry_)
	{
		super();
		model = model_;
		entry = entry_;

		// A failure while building is only printed, so the frame may remain half built and
		// unshown.
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		this.getContentPane().setLayout(null);
		chkFromCeiling.setText("From Ceiling");
		chkFromCeiling.setBounds(new Rectangle(8, 47, 222, 23));
		chkFromCeiling.addActionListener(new src.gui.ObjsFlagsFrame_chkFromCeiling_actionAdapter(this));
		chkNetworkOnly.setText("Network Only");
		chkNetworkOnly.setBounds(new Rectangle(8, 123, 139, 23));
		chkNetworkOnly.addActionListener(new src.gui.ObjsFlagsFrame_chkNetworkOnly_actionAdapter(this));
		chkBlind.setText("Is blind");
		chkBlind.setBounds(new Rectangle(8, 66, 179, 23));
		chkBlind.addActionListener(new src.gui.ObjsFlagsFrame_chkBlind_actionAdapter(this));
		chkPlatformSound.setText("Is platform sound");
		chkPlatformSound.setBounds(new Rectangle(8, 28, 167, 23));
		chkPlatformSound.addActionListener(new src.gui.ObjsFlagsFrame_chkPlatformSound_actionAdapter(this));
		chkDeaf.setText("Is deaf");
		chkDeaf.setBounds(new Rectangle(8, 85, 184, 23));
		chkDeaf.addActionListener(new src.gui.ObjsFlagsFrame_chkDeaf_actionAdapter(this));
		chkTeleportIn.setText("Teleports in");
		chkTeleportIn.setBounds(new Rectangle(8, 9, 154, 23));
		chkTeleportIn.addActionListener(new src.gui.ObjsFlagsFrame_chkTeleportIn_actionAdapter(this));
		btnOK.setBounds(new Rectangle(52, 153, 78, 26));
		btnOK.setSelected(true);
		btnOK.setText("OK");
		btnOK.addActionListener(new src.gui.ObjsFlagsFrame_btnOK_actionAdapter(this));
		chkFloats.addActionListener(new src.gui.ObjsFlagsFrame_chkFloats_actionAdapter(this));
		
		this.getContentPane().add(chkTeleportIn);
		this.getContentPane().add(chkFromCeiling);
		this.getContentPane().add(chkFloats);
		this.getContentPane().add(chkDeaf);
		this.getContentPane().add(chkPlatformSound);
		this.getContentPane().add(chkNetworkOnly);
		this.getContentPane().add(chkBlind);
		this.getContentPane().add(btnOK);
		// chkFloats gets its text here, before showRelevantBoxes runs, so the Teleports out label
		// set for monsters replaces Floats rather than being overwritten by it.
		chkFloats.setEnabled(true);
		chkFloats.setText("Floats");
		chkFloats.setBounds(new Rectangle(8, 104, 165, 23));

		// Visibility is set before filling, and setSelected does not fire action events, so
		// ticking the boxes from the stored flags does not call the handlers that write flags
		// back.
		showRelevantBoxes();
		fillBoxes();

		// Key events go to the focused component, so the same Enter-to-close listener is attached
		// to the frame, the OK button and each box.
		this.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					closeWindow();
			}
		});

		btnOK.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					closeWindow();
			}
		});

		chkTeleportIn.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					closeWindow();
			}
		});
		
		chkFromCeiling.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					closeWindow();
			}
		});
		
		chkPlatformSound.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					closeWindow();
			}
		});
		
		chkBlind.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					closeWindow();
			}
		});
		
		chkDeaf.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					closeWindow();
			}
		});
		
		chkFloats.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					closeWindow();
			}
		});
		
		chkNetworkOnly.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					closeWindow();
			}
		});

		// Closing from the title bar also goes through closeWindow, so the model drops this frame
		// as a child.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				closeWindow();
			}
		});

		this.setSize(200, 210);
		this.setResizable(false);
		this.setTitle("Object flags");
		StaticFunctions.centerFrame(this);
		this.setVisible(true);
	}

	/**
	 * Unregisters this frame from the model, then disposes it. Flags have already been written by
	 * the box handlers, so closing saves nothing.
	 */
	public void closeWindow()
	{
		model.removeChildFrame(this);
		this.dispose();
	}

	/**
	 * Hides the boxes that do not apply to the entry's type and relabels two of them. A Goal entry
	 * hides all seven boxes, leaving only OK. Exceptions are swallowed, keeping whatever was set
	 * before the failure.
	 */
	private void showRelevantBoxes()
	{
		try
		{
			if (entry.getType() == MONSTER)
			{
				// Monster
				chkPlatformSound.setVisible(false);
				chkNetworkOnly.setVisible(false);
				// For monsters this box still reads and writes the floats bit 0x0010; only its
				// label changes.
				chkFloats.setText("Teleports out");
			}
			else if (entry.getType() == SCENERY)
			{
				// Scenery
				chkTeleportIn.setVisible(false);
				chkPlatformSound.setVisible(false);
				chkBlind.setVisible(false);
				chkDeaf.setVisible(false);
				chkFloats.setVisible(false);
				chkNetworkOnly.setVisible(false);
			}
			else if (entry.getType() == ITEM)
			{
				// Item
				chkPlatformSound.setVisible(false);
				chkBlind.setVisible(false);
				chkDeaf.setVisible(false);
				chkFloats.setVisible(false);
			}
			else if (entry.getType() == PLAYER)
			{
				// Player
				chkTeleportIn.setVisible(false);
				chkPlatformSound.setVisible(false);
				chkBlind.setVisible(false);
				chkDeaf.setVisible(false);
				chkFloats.setVisible(false);
				chkNetworkOnly.setVisible(false);
			}
			else if (entry.getType() == GOAL)
			{
				// Goal
				chkTeleportIn.setVisible(false);
				chkPlatformSound.setVisible(false);
				chkFromCeiling.setVisible(false);
				chkBlind.setVisible(false);
				chkDeaf.setVisible(false);
				chkFloats.setVisible(false);
				chkNetworkOnly.setVisible(false);
			}
			else if (entry.getType() == SOUND)
			{
				// Sound
				chkTeleportIn.setVisible(false);
				chkBlind.setVisible(false);
				chkDeaf.setVisible(false);
				chkNetworkOnly.setVisible(false);
				// For sound entries the platform box shows bit 0x0001, the same bit Teleports in
				// uses for monsters and items.
				chkPlatformSound.setText("Is on platform");
			}
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Ticks each visible box from its bit in the current flags, using the same per-type branches
	 * as showRelevantBoxes. For example a monster with flags 0x0012 gets From Ceiling and
	 * Teleports out ticked and the rest clear.
	 */
	private void fillBoxes()
	{
		try
		{
			int flags = entry.getFlags();

			if (entry.getType() == MONSTER)
			{
				chkTeleportIn.setSelected((flags & teleportIn) != 0);
				chkFloats.setSelected((flags & floats) != 0);
				chkFromCeiling.setSelected((flags & fromCeiling) != 0);
				chkBlind.setSelected((flags & isBlind) != 0);
				chkDeaf.setSelected((flags & isDeaf) != 0);
			}
			else if (entry.getType() == SCENERY)
			{
				chkFromCeiling.setSelected((flags & fromCeiling) != 0);
			}
			else if (entry.getType() == ITEM)
			{
				chkTeleportIn.setSelected((flags & teleportIn) != 0);
				chkFromCeiling.setSelected((flags & fromCeiling) != 0);
				chkNetworkOnly.setSelected((flags & networkOnly) != 0);
			}
			else if (entry.getType() == PLAYER)
			{
				chkFromCeiling.setSelected((flags & fromCeiling) != 0);
			}
			else if (entry.getType() == GOAL)
			{
			}
			else if (entry.getType() == SOUND)
			{
				chkPlatformSound.setSelected((flags & platformSound) != 0);
				chkFromCeiling.setSelected((flags & fromCeiling) != 0);
				chkFloats.setSelected((flags & floats) != 0);
			}
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * OK only closes; each box has already applied its change.
	 */
	public void btnOK_actionPerformed(ActionEvent e)
	{
		closeWindow();
	}

	/**
	 * Read-modify-write of one bit: with flags 0x0002 and the box ticked, 0x0002 | 0x0001 gives
	 * 0x0003; unticked, 0x0003 & 0xFFFE gives 0x0002. An exception from getFlags or setFlags is
	 * swallowed, leaving the tick out of step with the entry.
	 */
	public void chkTeleportIn_actionPerformed(ActionEvent e)
	{
		try
		{
			int flags = entry.getFlags();
			if (chkTeleportIn.isSelected())
				flags |= teleportIn;
			else
				flags &= not_teleportIn;
			// The cast keeps the low 16 bits, so a result of 0x8001 becomes the short -32767,
			// whose bits are still 0x8001.
			entry.setFlags((short)flags);
		}
		catch(Exception ex)
		{
		}
	}

	/**
	 * Toggles bit 0x0001, the same bit chkTeleportIn_actionPerformed toggles.
	 */
	public void chkPlatformSound_actionPerformed(ActionEvent e)
	{
		try
		{
			int flags = entry.getFlags();
			if (chkPlatformSound.isSelected())
				flags |= platformSound;
			else
				flags &= not_platformSound;
			entry.setFlags((short)flags);
		}
		catch(Exception ex)
		{
		}
	}

	public void chkFromCeiling_actionPerformed(ActionEvent e)
	{
		try
		{
			int flags = entry.getFlags();
			if (chkFromCeiling.isSelected())
				flags |= fromCeiling;
			else
				flags &= not_fromCeiling;
			entry.setFlags((short)flags);
		}
		catch(Exception ex)
		{
		}
	}

	public void chkBlind_actionPerformed(ActionEvent e)
	{
		try
		{
			int flags = entry.getFlags();
			if (chkBlind.isSelected())
				flags |= isBlind;
			else
				flags &= not_isBlind;
			entry.setFlags((short)flags);
		}
		catch(Exception ex)
		{
		}
	}

	public void chkDeaf_actionPerformed(ActionEvent e)
	{
		try
		{
			int flags = entry.getFlags();
			if (chkDeaf.isSelected())
				flags |= isDeaf;
			else
				flags &= not_isDeaf;
			entry.setFlags((short)flags);
		}
		catch(Exception ex)
		{
		}
	}

	/**
	 * Toggles bit 0x0010 whether the box is labelled Floats or, for monsters, Teleports out.
	 */
	public void chkFloats_actionPerformed(ActionEvent e)
	{
		try
		{
			int flags = entry.getFlags();
			if (chkFloats.isSelected())
				flags |= floats;
			else
				flags &= not_floats;
			entry.setFlags((short)flags);
		}
		catch(Exception ex)
		{
		}
	}

	/**
	 * Toggles bit 0x0020; of the six known types, only items show this box.
	 */
	public void chkNetworkOnly_actionPerformed(ActionEvent e)
	{
		try
		{
			int flags = entry.getFlags();
			if (chkNetworkOnly.isSelected())
				flags |= networkOnly;
			else
				flags &= not_networkOnly;
			entry.setFlags((short)flags);
		}
		catch(Exception ex)
		{
		}
	}
}
