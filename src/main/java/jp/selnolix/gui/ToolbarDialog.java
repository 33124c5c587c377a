/*
 * A toolbar window owned by a frame, showing one button with the hand image. The button sends the
 * action command "hand" to this dialog's own actionPerformed, and toolType starts at TOOL_HAND.
 */
package jp.selnolix.gui;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class ToolbarDialog extends JDialog implements ActionListener {

	/**
	 * Tool ids are plain ints, and toolType holds one of them.
	 */
	public static final int TOOL_ARROW = 0;
	public static final int TOOL_HAND = 1;
	public static final int TOOL_ZOOM = 2;
    private int toolType;
    private static final String ARROW_IMAGE_FILE_PATH = "resources/ToolBar/arrow.png";
    private static final String HAND_IMAGE_FILE_PATH = "resources/ToolBar/hand.png";
    private static final String ZOOM_IMAGE_FILE_PATH = "resources/ToolBar/magnify.png";
    
    private static String CMD_HAND = "hand";
    private static String CMD_ZOOM = "zoom";


	public ToolbarDialog(JFrame parent)
	{
		// false makes the dialog non-modal, so the parent frame stays usable while the toolbar is
		// open.
		super(parent, "Toolbar", false);
		toolType = TOOL_HAND;
		
		Toolkit tk = Toolkit.getDefaultToolkit();

		// The relative image path is resolved against the process's working directory.
		ImageIcon handIcon = new ImageIcon(tk.getImage(ToolbarDialog.HAND_IMAGE_FILE_PATH));
		
		JButton handButton = new JButton(handIcon);
		getContentPane().add(handButton);
		handButton.setActionCommand(ToolbarDialog.CMD_HAND);
		handButton.addActionListener(this);
	}

	public void actionPerformed(ActionEvent event)
	{
	}
	
}
