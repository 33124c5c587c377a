/*
 * Asks for a line number in a small window and opens an ObjsFlagsFrame, which shows itself, for
 * the entry at that index of data. The OK button and Enter in the frame or the text field all call
 * closeWindow. jbInit sets no size and does not show this window, so sizing and showing are left
 * to whoever creates it.
 */
package src.gui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import src.backend.ObjsEntry;

public class ObjsQuestionFrame extends JFrame
{
	// GUI components
	JLabel lblLineNumber = new JLabel();
	JTextField txtLineNumber = new JTextField();
	JButton btnOK = new JButton();

	private Model model;
	private int levelIndex;

	ObjsEntry[] data;
	
	public ObjsQuestionFrame(Model model_, int index_, ObjsEntry[] data_)
	{
		super();
		model = model_;
		levelIndex = index_;
		data = data_;
		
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
		lblLineNumber.setText("Line number of object:");
		lblLineNumber.setBounds(new Rectangle(21, 13, 337, 23));
		btnOK.addActionListener(new src.gui.ObjsQuestionFrame_btnOK_actionAdapter(this));
		this.getContentPane().add(lblLineNumber);
		btnOK.setBounds(new Rectangle(45, 68, 78, 26));
		btnOK.setText("OK");
		this.getContentPane().add(txtLineNumber);
		this.getContentPane().add(btnOK);
		txtLineNumber.setText("");
		txtLineNumber.setBounds(new Rectangle(21, 40, 127, 20));

		this.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					closeWindow();
			}
		});

		txtLineNumber.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					closeWindow();
			}
		});
	}

	/**
	 * The typed text is used directly as an index: "3" opens data[3]. Text that is not an integer,
	 * or an index outside data, throws before dispose runs, so the prompt stays open.
	 */
	public void closeWindow()
	{
		new ObjsFlagsFrame(model, levelIndex, data[Integer.parseInt(txtLineNumber.getText())]);
		this.dispose();
	}

	public void btnOK_actionPerformed(ActionEvent e)
	{
		closeWindow();
	}
}
