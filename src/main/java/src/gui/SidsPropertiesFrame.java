/*
 * Shows an editing form for one side entry, fills it from that entry, and writes edits back only
 * when OK is pressed. The constructor stores the model and entry, then jbInit places every control
 * by absolute bounds, calls loadInfo to fill the fields and combo boxes, and shows the frame.
 * btnOK_actionPerformed parses the fields and writes panel, collection, bitmap, transfer and light
 * values into the entry and its three side textures. It then removes the frame from the model's
 * child frames and disposes it. Cancel and the window close button only remove and dispose.
 */
package src.gui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import src.backend.SidsEntry;
import src.backend.StaticFunctions;

public class SidsPropertiesFrame extends JFrame
{
	//link to Model
	private Model model;
	//the level to affect
	private int levelIndex;
	//the entry
	private SidsEntry entry;

	/**
	 * the constructor
	 */
	public SidsPropertiesFrame(Model model,int levelIndex,SidsEntry entry)
	{
		// Any exception from jbInit is printed and swallowed; if loadInfo throws, for example on a
		// null entry, setVisible is never reached and the frame stays hidden.
		try
		{
			this.model = model;
			this.levelIndex = levelIndex;
			this.entry = entry;
			// The entry must be assigned before jbInit, because loadInfo reads it during setup.
			jbInit();
		}

		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	/**
	 * sets up the controls
	 */
	private void jbInit() throws Exception
	{
		// With a null layout, each control shows only through its setBounds rectangle; a control
		// added without bounds has zero size and is not seen.
		getContentPane().setLayout(null);
		// The form is a grid: row y 8 holds permutation and panel type, row 54 holds column
		// headings, and rows 99, 169 and 245 are primary, secondary and transparent. Columns at x
		// 112, 215, 317 and 420 are collection, bitmap, transfer and light.
		lblPerm.setText("Permutation:");
		lblPerm.setBounds(new Rectangle(23, 8, 95, 21));
		lblBitmap.setToolTipText("");
		lblBitmap.setText("Bitmap:");
		lblBitmap.setBounds(new Rectangle(215, 54, 95, 17));
		lblTransfer.setToolTipText("");
		lblTransfer.setText("Transfer Mode:");
		lblTransfer.setBounds(new Rectangle(317, 54, 95, 17));
		lblLight.setToolTipText("");
		lblLight.setText("Light:");
		lblLight.setBounds(new Rectangle(420, 54, 95, 17));
		lblPrimary.setToolTipText("");
		lblPrimary.setText("Primary:");
		lblPrimary.setBounds(new Rectangle(11, 100, 95, 17));
		lblSecondary.setToolTipText("");
		lblSecondary.setText("Secondary:");
		lblSecondary.setBounds(new Rectangle(11, 170, 95, 17));
		lblTransparent.setToolTipText("");
		lblTransparent.setText("Transparent:");
		lblTransparent.setBounds(new Rectangle(11, 246, 95, 17));
		lblCollection.setToolTipText("");
		lblCollection.setText("Collection:");
		lblCollection.setBounds(new Rectangle(112, 54, 95, 17));
		cmbSecCol.setBounds(new Rectangle(112, 169, 95, 18));
		txtSecBit.setText("");
		txtSecBit.setBounds(new Rectangle(215, 169, 95, 18));
		txtTransBit.setText("");
		txtTransBit.setBounds(new Rectangle(215, 245, 95, 18));
		txtPriTrans.setText("");
		txtPriTrans.setBounds(new Rectangle(317, 99, 95, 18));
		txtSecTrans.setText("");
		txtSecTrans.setBounds(new Rectangle(317, 169, 95, 18));
		txtTransTrans.setText("");
		txtTransTrans.setBounds(new Rectangle(317, 245, 95, 18));
		txtPriLight.setText("");
		txtPriLight.setBounds(new Rectangle(420, 99, 95, 18));
		txtSecLight.setText("");
		txtSecLight.setBounds(new Rectangle(420, 169, 95, 18));
		txtTransLight.setText("");
		txtTransLight.setBounds(new Rectangle(420, 245, 95, 18));
		txtPriBit.setText("");
		txtPriBit.setBounds(new Rectangle(215, 99, 95, 18));
		cmbTransCol.setBounds(new Rectangle(112, 245, 95, 18));
		cmbPriCol.setBounds(new Rectangle(112, 99, 95, 18));
		btnOK.setBounds(new Rectangle(272, 287, 82, 32));
		btnOK.setText("OK");
		btnOK.addActionListener(new SidsPropertiesFrame_btnOK_actionAdapter(this));
		btnCancel.setBounds(new Rectangle(172, 287, 82, 32));
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new SidsPropertiesFrame_btnCancel_actionAdapter(this));
		lblPanelType.setText("Panel type:");
		lblPanelType.setBounds(new Rectangle(215, 8, 95, 21));
		cmbPanelType.setBounds(new Rectangle(317, 11, 198, 18));
		getContentPane().add(txtPerm);
		getContentPane().add(lblBitmap);
		getContentPane().add(lblTransfer);
		getContentPane().add(lblLight);
		getContentPane().add(lblPrimary);
		getContentPane().add(lblSecondary);
		getContentPane().add(lblCollection);
		getContentPane().add(lblTransparent);
		getContentPane().add(cmbSecCol);
		getContentPane().add(cmbTransCol);
		getContentPane().add(txtSecBit);
		getContentPane().add(txtTransBit);
		getContentPane().add(txtPriTrans);
		getContentPane().add(txtSecTrans);
		getContentPane().add(txtTransTrans);
		getContentPane().add(txtPriLight);
		getContentPane().add(txtSecLight);
		getContentPane().add(txtTransLight);
		getContentPane().add(cmbPriCol);
		getContentPane().add(txtPriBit);
		getContentPane().add(btnCancel);
		getContentPane().add(btnOK);
		getContentPane().add(lblPerm);
		getContentPane().add(lblPanelType);
		getContentPane().add(cmbPanelType);
		// txtPerm gets its bounds after being added, which still works under the null layout
		// because only the final bounds matter when it is painted.
		txtPerm.setText("");
		txtPerm.setBounds(new Rectangle(112, 8, 95, 18));

		// loadInfo runs before the close listener is attached and before setVisible, so the user
		// never sees empty combo boxes.
		loadInfo();
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Closing the window takes the Cancel path, so nothing is written to the entry;
				// the null event is never read by that handler.
				btnCancel_actionPerformed(null);
			}
		});
		setSize(540,360);
		setTitle("Side Property");
		StaticFunctions.centerFrame(this);
		setResizable(false);
		setVisible(true);
	}

	JLabel lblPerm = new JLabel();
	JTextField txtPerm = new JTextField();
	JLabel lblBitmap = new JLabel();
	JLabel lblTransfer = new JLabel();
	JLabel lblLight = new JLabel();
	JLabel lblPrimary = new JLabel();
	JLabel lblSecondary = new JLabel();
	JLabel lblTransparent = new JLabel();
	JLabel lblCollection = new JLabel();
	JComboBox cmbSecCol = new JComboBox();
	JComboBox cmbTransCol = new JComboBox();
	JComboBox cmbPriCol = new JComboBox();
	JTextField txtSecBit = new JTextField();
	JTextField txtTransBit = new JTextField();
	JTextField txtPriTrans = new JTextField();
	JTextField txtSecTrans = new JTextField();
	JTextField txtTransTrans = new JTextField();
	JTextField txtPriLight = new JTextField();
	JTextField txtSecLight = new JTextField();
	JTextField txtTransLight = new JTextField();
	JTextField txtPriBit = new JTextField();
	JButton btnOK = new JButton();
	JButton btnCancel = new JButton();
	JLabel lblPanelType = new JLabel();
	JComboBox cmbPanelType = new JComboBox();

  /**
   * loads all the info having to do with sides
   */
  private void loadInfo()
  {
    // Holds each texture's bitmap number in turn while its text field is filled.
    int bitmap = 0;
    //set the permutation
    txtPerm.setText(String.valueOf(entry.getPanelPermutation()));
    //add items
    cmbPriCol.addItem("Water");
    // The three collection lists share this order, so a list index plus
    // StaticFunctions.WATER_COLLECTION is the collection number; loadInfo and
    // btnOK_actionPerformed both depend on it.
    cmbPriCol.addItem("Lava");
    cmbPriCol.addItem("Sewage");
    cmbPriCol.addItem("Jjaro");
    cmbPriCol.addItem("Pfhor");
    cmbSecCol.addItem("Water");
    cmbSecCol.addItem("Lava");
    cmbSecCol.addItem("Sewage");
    cmbSecCol.addItem("Jjaro");
    cmbSecCol.addItem("Pfhor");
    cmbTransCol.addItem("Water");
    cmbTransCol.addItem("Lava");
    cmbTransCol.addItem("Sewage");
    cmbTransCol.addItem("Jjaro");
    cmbTransCol.addItem("Pfhor");

    // Filled in PANEL_TYPES order, so a list index equals the stored panel type number.
    for (int i=0;i<StaticFunctions.PANEL_TYPES.length;i++)
    {
      cmbPanelType.addItem(StaticFunctions.PANEL_TYPES[i]);
    }
    try
    {
      // A stored type at or beyond the list length makes setSelectedIndex throw
      // IllegalArgumentException, and the first type is selected instead.
      cmbPanelType.setSelectedIndex(entry.getPanelType());
    }
    catch(Exception e)
    {
      cmbPanelType.setSelectedIndex(0);
    }
    //select stuff
    //set collection, bitmap
    cmbPriCol.setSelectedIndex(entry.getSideTextures()[0].getTexture().getColl() - StaticFunctions.WATER_COLLECTION);
    // The primary selection above has no fallback, so an out-of-range primary collection throws
    // out of loadInfo. The secondary and transparent lists fall back to the primary's collection
    // when their own lookup throws.
    try
    {
      cmbSecCol.setSelectedIndex(entry.getSideTextures()[1].getTexture().getColl() - StaticFunctions.WATER_COLLECTION);
    }
    catch(Exception e)
    {
      cmbSecCol.setSelectedIndex(entry.getSideTextures()[0].getTexture().getColl() - StaticFunctions.WATER_COLLECTION);
    }
    try
    {
      cmbTransCol.setSelectedIndex(entry.getSideTextures()[2].getTexture().getColl() - StaticFunctions.WATER_COLLECTION);
    }
    catch(Exception e)
    {
      cmbTransCol.setSelectedIndex(entry.getSideTextures()[0].getTexture().getColl() - StaticFunctions.WATER_COLLECTION);
    }
    bitmap = entry.getSideTextures()[0].getTexture().getBmp();
    // 255 marks "no bitmap" and is shown as "None"; on OK any non-numeric text, "None" included,
    // is turned back into 255.
    if (bitmap != 255)
      txtPriBit.setText(String.valueOf(bitmap));
    else
      txtPriBit.setText("None");
    bitmap = entry.getSideTextures()[1].getTexture().getBmp();
    if (bitmap != 255)
      txtSecBit.setText(String.valueOf(bitmap));
    else
      txtSecBit.setText("None");
    bitmap = entry.getSideTextures()[2].getTexture().getBmp();
    if (bitmap != 255)
      txtTransBit.setText(String.valueOf(bitmap));
    else
      txtTransBit.setText("None");
    //set transfer modes
    txtPriTrans.setText(String.valueOf(entry.getPrimaryTransfer()));
    txtSecTrans.setText(String.valueOf(entry.getSecondaryTransfer()));
    txtTransTrans.setText(String.valueOf(entry.getTransparentTransfer()));
    //set light levels
    txtPriLight.setText(String.valueOf(entry.getPrimaryLight()));
    txtSecLight.setText(String.valueOf(entry.getSecondaryLight()));
    txtTransLight.setText(String.valueOf(entry.getTransparentLight()));
  }

  /**
   * when the cancel button is pressed, the frame closes with no changes
   */
  public void btnCancel_actionPerformed(ActionEvent e)
  {
    // Nothing is copied from the fields, so every edit is discarded.
    model.removeChildFrame(this);
    dispose();
  }

  /**
   * when the OK button is pressed, we need to assign the appropriate stuff to the sides
   */
  public void btnOK_actionPerformed(ActionEvent e)
  {
    // These hold the parsed bitmap numbers; the zero starting values are always overwritten below.
    int pri = 0;
    int sec = 0;
    int trans = 0;
    // Non-numeric text throws NumberFormatException out of the handler before anything is
    // written, and the frame stays open; so does a permutation beyond the short range.
    for (JTextField number : new JTextField[] {txtPriTrans, txtSecTrans, txtTransTrans,
        txtPriLight, txtSecLight, txtTransLight})
      Integer.parseInt(number.getText());
    // parseShort also rejects numbers outside -32768..32767, such as "40000". This runs before any
    // write, so a bad permutation leaves the entry untouched.
    entry.setPanelPermutation(Short.parseShort(txtPerm.getText()));
    try
    {
      // The selected index is the panel type number, because the list follows PANEL_TYPES order.
      entry.setPanelType((short)cmbPanelType.getSelectedIndex());
    }
    catch(Exception ex)
    {
      entry.setPanelType((short)0);
    }
    //do collections
    entry.getSideTextures()[0].getTexture().setColl(cmbPriCol.getSelectedIndex() + StaticFunctions.WATER_COLLECTION);
    // This reverses the loadInfo mapping: choosing "Jjaro", index 3, stores WATER_COLLECTION + 3.
    entry.getSideTextures()[1].getTexture().setColl(cmbSecCol.getSelectedIndex() + StaticFunctions.WATER_COLLECTION);
    entry.getSideTextures()[2].getTexture().setColl(cmbTransCol.getSelectedIndex() + StaticFunctions.WATER_COLLECTION);
    //do the bitmaps; non-numeric text such as "None" means no bitmap (255)
    try
    {pri = Integer.parseInt(txtPriBit.getText());}
    catch(NumberFormatException ex)
    {pri = 255;}
    // Text that does not parse falls back to 255: "12" gives 12, while "None" or "abc" give 255.
    try
    {sec = Integer.parseInt(txtSecBit.getText());}
    catch(NumberFormatException ex)
    {sec = 255;}
    try
    {trans = Integer.parseInt(txtTransBit.getText());}
    catch(NumberFormatException ex)
    {trans = 255;}
    // Numbers outside 0..255, such as -4 or 300, are stored as 255, so a texture bitmap always
    // stays within byte range.
    if((pri >=0) && (pri <= 255))
      entry.getSideTextures()[0].getTexture().setBmp(pri);
    else
      entry.getSideTextures()[0].getTexture().setBmp(255);
    if((sec >=0) && (sec <= 255))
      entry.getSideTextures()[1].getTexture().setBmp(sec);
    else
      entry.getSideTextures()[1].getTexture().setBmp(255);
    if((trans >=0) && (trans <= 255))
      entry.getSideTextures()[2].getTexture().setBmp(trans);
    else
      entry.getSideTextures()[2].getTexture().setBmp(255);
    //transfer modes
    entry.setPrimaryTransfer((short)Integer.parseInt(txtPriTrans.getText()));
    // The short cast keeps only the low 16 bits, so 70000 passes the earlier integer check and is
    // stored as 4464.
    entry.setSecondaryTransfer((short)Integer.parseInt(txtSecTrans.getText()));
    entry.setTransparentTransfer((short)Integer.parseInt(txtTransTrans.getText()));
    //light levels
    entry.setPrimaryLight((short)Integer.parseInt(txtPriLight.getText()));
    entry.setSecondaryLight((short)Integer.parseInt(txtSecLight.getText()));
    entry.setTransparentLight((short)Integer.parseInt(txtTransLight.getText()));
    // The frame is removed and disposed only after every write succeeds; an earlier parse failure
    // leaves it open with the user's text intact.
    model.removeChildFrame(this);
    dispose();
  }

}
