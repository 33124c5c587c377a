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
	/**
	 * Builds and shows the window at once. Setup failures are printed.
	 */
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
		// With no layout manager, every component needs explicit bounds or it stays zero-sized.
		getContentPane().setLayout(null);
		// Set labels bounds and the text they should say.
		jLabel1.setText("Auto Fill values:");
		jLabel1.setBounds(new Rectangle(23, 114, 351, 25));
		btnOK.setBounds(new Rectangle(206, 223, 80, 31));
		btnOK.setText("OK");
		btnOK.addActionListener(new PrefsFrame_btnOK_actionAdapter(this));
		btnCancel.setBounds(new Rectangle(112, 223, 80, 31));
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new PrefsFrame_btnCancel_actionAdapter(this));
		jLabel2.setText("Default Path to Scripts Directory:");
		jLabel2.setBounds(new Rectangle(23, 65, 351, 25));
		jLabel3.setText("* Initial");
		jLabel3.setBounds(new Rectangle(139, 167, 65, 18));
		txtMin.setText("");
		txtMin.setBounds(new Rectangle(89, 144, 44, 17));
		jLabel4.setText("Maximum =");
		jLabel4.setBounds(new Rectangle(23, 167, 65, 18));
		jLabel5.setText("Minimum =");
		jLabel5.setBounds(new Rectangle(24, 143, 65, 18));
		jLabel6.setText("* Initial");
		jLabel6.setBounds(new Rectangle(139, 143, 65, 18));
		txtMax.setBounds(new Rectangle(89, 168, 44, 17));
		jLabel7.setText("Appearance % =");
		jLabel7.setBounds(new Rectangle(23, 193, 100, 15));
		txtAppearPercent.setBounds(new Rectangle(127, 191, 44, 17));
		jLabel8.setText("Default Path to Map Directory:");
		jLabel8.setBounds(new Rectangle(23, 16, 351, 25));
		txtPathScripts.setBounds(new Rectangle(23, 91, 354, 22));
		// Add components to the JFrame.
		getContentPane().add(jLabel1);
		getContentPane().add(jLabel5);
		getContentPane().add(jLabel3);
		getContentPane().add(txtMax);
		getContentPane().add(jLabel6);
		getContentPane().add(txtMin);
		getContentPane().add(jLabel4);
		getContentPane().add(jLabel7);
		getContentPane().add(txtAppearPercent);
		getContentPane().add(btnCancel);
		getContentPane().add(btnOK);
		getContentPane().add(jLabel2);
		getContentPane().add(jLabel8);
		// txtPrefsPath holds the map directory path shown under the map label. Its bounds are set
		// after add, which still applies with no layout manager.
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
		// The map field is filled from MAPS_PATH and the scripts field from SCRIPTS_PATH.
		txtPrefsPath.setText(Preferences.MAPS_PATH);
		txtPathScripts.setText(Preferences.SCRIPTS_PATH);
		txtMin.setText(String.valueOf(Preferences.MIN_MULT));
		txtMax.setText(String.valueOf(Preferences.MAX_MULT));
		txtAppearPercent.setText(String.valueOf(Preferences.APPEAR_PERCENT));

	}
	// Variables for GUI.
	JLabel jLabel1 = new JLabel();
	JTextField txtPrefsPath = new JTextField();
	JButton btnOK = new JButton();
	JButton btnCancel = new JButton();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JTextField txtMin = new JTextField();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JTextField txtMax = new JTextField();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JTextField txtAppearPercent = new JTextField();
	JLabel jLabel8 = new JLabel();
	JTextField txtPathScripts = new JTextField();	
	
	public void btnOK_actionPerformed(ActionEvent e) {
		try {
			// All three numbers are parsed before setPrefs runs, so one bad field means setPrefs
			// is not called. Min and max accept decimals, but appearance % must be a whole number,
			// so 12.5 is rejected.
			Preferences.setPrefs(txtPrefsPath.getText(), txtPathScripts.getText(), Double.parseDouble(txtMin.getText()), Double.parseDouble(txtMax.getText()), Integer.parseInt(txtAppearPercent.getText()));
		}
		catch(Exception ex) {
			// User didn't enter proper numbers.
			new MessageBox("Enter valid numbers into\nevery field");
			// The window stays open so the user can correct the fields.
			return;
		}
		model.removeChildFrame(this);
		this.dispose();
	}
	
	public void btnCancel_actionPerformed(ActionEvent e) {
		// Cancel writes nothing to Preferences.
		model.removeChildFrame(this);
		this.dispose();
	}
}
