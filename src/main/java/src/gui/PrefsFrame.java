/*
 * Shows a fixed-size preferences window whose text fields are filled from the static Preferences
 * values when it opens. OK parses the fields and passes all five values to Preferences.setPrefs,
 * then closes; Cancel closes without writing. On closing, both buttons remove the frame from the
 * Model's child frames before disposing it. Button clicks reach these handlers through the two
 * adapter classes.
 */
package src.gui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import src.backend.Preferences;
import src.backend.StaticFunctions;

/**
 * Displays the preferences window which allows a user to set a variety of defaults
 * for JUICE.
 * 
 */
public class PrefsFrame extends JFrame {
	// Reference to the Model.
	private Model model;
	public PrefsFrame(Model model) {
		this.model = model;
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// With a null layout, each component is placed only by its absolute setBounds rectangle
		// below; a component added without bounds would have zero size.
		getContentPane().setLayout(null);
		// Set labels bounds and the text they should say.
		lblAutoFill.setText("Auto Fill values:");
		lblAutoFill.setBounds(new Rectangle(23, 114, 351, 25));
		btnOK.setBounds(new Rectangle(206, 223, 80, 31));
		btnOK.setText("OK");
		btnOK.addActionListener(new PrefsFrame_btnOK_actionAdapter(this));
		btnCancel.setBounds(new Rectangle(112, 223, 80, 31));
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new PrefsFrame_btnCancel_actionAdapter(this));
		lblPathScripts.setText("Default Path to Scripts Directory:");
		lblPathScripts.setBounds(new Rectangle(23, 65, 351, 25));
		lblMaxInitial.setText("* Initial");
		lblMaxInitial.setBounds(new Rectangle(139, 167, 65, 18));
		txtMin.setText("");
		txtMin.setBounds(new Rectangle(89, 144, 44, 17));
		lblMax.setText("Maximum =");
		lblMax.setBounds(new Rectangle(23, 167, 65, 18));
		lblMin.setText("Minimum =");
		lblMin.setBounds(new Rectangle(24, 143, 65, 18));
		lblMinInitial.setText("* Initial");
		lblMinInitial.setBounds(new Rectangle(139, 143, 65, 18));
		txtMax.setBounds(new Rectangle(89, 168, 44, 17));
		lblAppearPercent.setText("Appearance % =");
		lblAppearPercent.setBounds(new Rectangle(23, 193, 100, 15));
		txtAppearPercent.setBounds(new Rectangle(127, 191, 44, 17));
		lblPathMaps.setText("Default Path to Map Directory:");
		lblPathMaps.setBounds(new Rectangle(23, 16, 351, 25));
		txtPathScripts.setBounds(new Rectangle(23, 91, 354, 22));
		// Add components to the JFrame.
		getContentPane().add(lblAutoFill);
		getContentPane().add(lblMin);
		getContentPane().add(lblMaxInitial);
		getContentPane().add(txtMax);
		getContentPane().add(lblMinInitial);
		getContentPane().add(txtMin);
		getContentPane().add(lblMax);
		getContentPane().add(lblAppearPercent);
		getContentPane().add(txtAppearPercent);
		getContentPane().add(btnCancel);
		getContentPane().add(btnOK);
		getContentPane().add(lblPathScripts);
		getContentPane().add(lblPathMaps);
		getContentPane().add(txtPrefsPath);
		getContentPane().add(txtPathScripts);
		txtPrefsPath.setText("");
		txtPrefsPath.setBounds(new Rectangle(23, 42, 354, 22));
		// Fill text fields.
		fillText();
		// Set size and title, center window, make the window non-resizable, make it visible.
		setSize(410,300);
		setTitle("JUICE Preferences");
		StaticFunctions.centerFrame(this);
		setResizable(false);
		setVisible(true);
	}

	/**
	 * Fills in the text fields by retrieving stored values in the Preferences object.
	 */
	private void fillText() {
		// The field named txtPrefsPath holds the maps path and sits under the map directory label;
		// btnOK reads it back as the first setPrefs argument.
		txtPrefsPath.setText(Preferences.MAPS_PATH);
		txtPathScripts.setText(Preferences.SCRIPTS_PATH);
		txtMin.setText(String.valueOf(Preferences.MIN_MULT));
		txtMax.setText(String.valueOf(Preferences.MAX_MULT));
		txtAppearPercent.setText(String.valueOf(Preferences.APPEAR_PERCENT));

	}
	// Variables for GUI.
	JLabel lblAutoFill = new JLabel();
	JTextField txtPrefsPath = new JTextField();
	JButton btnOK = new JButton();
	JButton btnCancel = new JButton();
	JLabel lblPathScripts = new JLabel();
	JLabel lblMaxInitial = new JLabel();
	JTextField txtMin = new JTextField();
	JLabel lblMax = new JLabel();
	JLabel lblMin = new JLabel();
	JTextField txtMax = new JTextField();
	JLabel lblMinInitial = new JLabel();
	JLabel lblAppearPercent = new JLabel();
	JTextField txtAppearPercent = new JTextField();
	JLabel lblPathMaps = new JLabel();
	JTextField txtPathScripts = new JTextField();	
	
	public void btnOK_actionPerformed(ActionEvent e) {
		try {
			// All four parses run before setPrefs is called, so one bad field stores nothing. For
			// example, 50.5 in the appearance field fails Integer.parseInt, while min and max
			// accept decimals like 1.5.
			Preferences.setPrefs(txtPrefsPath.getText(), txtPathScripts.getText(), Double.parseDouble(txtMin.getText()), Double.parseDouble(txtMax.getText()), Integer.parseInt(txtAppearPercent.getText()));
		}
		catch(Exception ex) {
			// User didn't enter proper numbers.
			new MessageBox("Enter valid numbers into\nevery field");
			// Returning here keeps the window open so the values can be corrected.
			return;
		}
		model.removeChildFrame(this);
		this.dispose();
	}
	
	/**
	 * Cancel writes nothing to Preferences, and any edits in the fields are dropped with the
	 * window.
	 */
	public void btnCancel_actionPerformed(ActionEvent e) {
		model.removeChildFrame(this);
		this.dispose();
	}
}
