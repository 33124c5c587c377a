/*
 * Edits a level's comment in a fixed-layout window. The constructor looks up the level through the
 * model and then builds the controls. The text area starts with the comment of the level's
 * existing JUCE chunk, if there is one. OK either updates that chunk or adds a new one holding the
 * text. The Cancel and OK buttons and the window's close box all remove the frame from the model's
 * child-frame list, and the buttons also dispose it.
 */
package src.gui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import src.backend.JuceChunk;
import src.backend.Level;
import src.backend.StaticFunctions;

/**
 * Shows and edits the level's comment, kept in its JUCE chunk. OK stores the text, in a new JUCE
 * chunk where the level has none.
 */
public class CommentFrame extends JFrame {
	private Model model;
	private Level level;
	JLabel lblComment = new JLabel();
	JTextArea txtComment = new JTextArea();
	JButton btnOK = new JButton();
	JButton btnCancel = new JButton();

	public CommentFrame(Model model, int levelIndex) {
		this.model = model;
		try {
			// The level must be fetched before jbInit, which reads its JUCE chunk. If the lookup
			// throws, the exception is printed and no controls are built or shown.
			level = model.level(levelIndex);
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		getContentPane().setLayout(null);
		lblComment.setText("Level Comment (at most 512 characters):");
		lblComment.setBounds(new Rectangle(13, 10, 315, 23));
		txtComment.setLineWrap(true);
		// A level without a JUCE chunk starts with an empty text area.
		if(level.getJuceChunk() != null) {
			txtComment.setText(level.getJuceChunk().getComment());
		}
		JScrollPane scroller = new JScrollPane(txtComment);
		scroller.setBounds(new Rectangle(13, 38, 365, 170));
		btnCancel.setBounds(new Rectangle(188, 220, 90, 31));
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close();
			}
		});
		btnOK.setBounds(new Rectangle(288, 220, 90, 31));
		btnOK.setText("OK");
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed(e);
			}
		});
		getContentPane().add(lblComment);
		getContentPane().add(scroller);
		getContentPane().add(btnCancel);
		getContentPane().add(btnOK);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				model.removeChildFrame(CommentFrame.this);
			}
		});
		setSize(400, 295);
		// The title uses the level selected in the main frame, read through the model, not the
		// levelIndex passed in.
		setTitle("Level Comment - " + model.getLevelSelectName());
		StaticFunctions.centerFrame(this);
		setResizable(false);
		setVisible(true);
	}

	public void btnOK_actionPerformed(ActionEvent e) {
		// With no JUCE chunk yet, a new one carrying the text is added to the level; otherwise the
		// existing chunk's comment is replaced.
		if(level.getJuceChunk() == null) {
			level.addChunk(new JuceChunk(txtComment.getText()));
		}
		else {
			level.getJuceChunk().setComment(txtComment.getText());
		}
		close();
	}

	/**
	 * OK and Cancel both end here, removing the frame from the model's list before disposing it.
	 */
	private void close() {
		model.removeChildFrame(this);
		dispose();
	}
}
