package jp.selnolix.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import src.backend.Level;

public class SelectLevelDialog extends JDialog implements ActionListener {

	private static final int DEFAULT_WIDTH = 400;
	private static final int DEFAULT_HEIGHT = 400;
	private JTable levelTable;
	private DefaultTableModel levelTableModel;
	private static String CMD_OK_BUTTON = "Ok";
	private static String CMD_CANCEL_BUTTON = "Cancel";

	public SelectLevelDialog(JFrame parent, List levels)
	{
		// Modal, so showing it blocks the caller until the dialog closes.
		super(parent, "Select level", true);
		levelTable = new JTable();
		levelTableModel = new DefaultTableModel();
		setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
		// A null reference component centres the dialog on screen.
		setLocationRelativeTo(null);
		levelTable.setModel(levelTableModel);
		getContentPane().add(new JLabel("Select a level"), BorderLayout.NORTH);
		levelTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// The header shows in the scroll pane; the columns stay in the levels' order.
		levelTable.getTableHeader().setReorderingAllowed(false);
		getContentPane().add(new JScrollPane(levelTable));
		JPanel buttons = new JPanel();
		getContentPane().add(buttons, BorderLayout.SOUTH);
		JButton okBtn = new JButton("OK");
		buttons.add(okBtn);
		JButton cancelBtn = new JButton("CANCEL");
		buttons.add(cancelBtn);
		levelTable.setPreferredScrollableViewportSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT - 100));
		// Each level becomes a column headed by its name, with the name in the one row too, so the choice is a column index.
		for(int i = 0; i < levels.size(); i++)
			levelTableModel.addColumn(((Level)levels.get(i)).getLevelSelectName(), new Object[] {((Level)levels.get(i)).getLevelSelectName()});
		// Each column is as wide as its name, and the table scrolls sideways past the dialog.
		for(int i = 0; i < levelTable.getColumnCount(); i++)
			levelTable.getColumnModel().getColumn(i).setPreferredWidth(levelTable.getTableHeader().getFontMetrics(levelTable.getTableHeader().getFont()).stringWidth(levelTable.getColumnName(i)) + 16);

		okBtn.setActionCommand(CMD_OK_BUTTON);
		cancelBtn.setActionCommand(CMD_CANCEL_BUTTON);
		okBtn.addActionListener(this);
		cancelBtn.addActionListener(this);
	}

	public int getSelectedIndex()
	{
		// JTable gives -1 when no column is selected.
		return levelTable.getSelectedColumn();
	}

	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		if(cmd.equals(CMD_CANCEL_BUTTON))
			levelTable.clearSelection();
		dispose();
	}

}
