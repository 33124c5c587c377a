/*
 * Provides a window for swapping textures in one level of a Model, either by typed values or by
 * running a converter script. The constructor stores the model and level index, then jbInit lays
 * out the widgets and shows the frame. The checkbox handlers enable or disable groups of inputs.
 * btnOK_actionPerformed reads those inputs and calls Model.convertTextures or TextureScriptParser.
 * Closing through Done or after a script run calls removeChildFrame on the model before dispose.
 * The small adapter classes route each widget's ActionEvent to the matching public handler here.
 */
package src.gui;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import src.backend.Preferences;
import src.backend.StaticFunctions;
import src.backend.TextureScriptParser;

public class ConvertFrame extends JFrame 
{  
  // private members
  private Model model;
  /**
   * Level the conversion applies to; passed unchanged to every convertTextures call and to
   * TextureScriptParser.
   */
  private int levelIndex;

  // constructors
  public ConvertFrame(Model m, int levelIndex) 
  {
    // A failure while building the frame is printed here and not rethrown, so the caller still
    // gets a frame object.
    try 
    {
      this.model = m;
      this.levelIndex = levelIndex;
      
      // initialize the frame
      jbInit();
    }
    catch(Exception e) 
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception 
  {
    // A null layout means every component must be placed with setBounds; under a layout manager
    // those bounds would be replaced.
    getContentPane().setLayout(null);

    // setup the components
    this.chkUseScript.setText("Use converter script");
    this.chkUseScript.setBounds(new Rectangle(7, 11, 149, 21));
    this.chkUseScript.addActionListener(new ConvertFrame_chkUseScript_actionAdapter(this));
    this.btnOK.setBounds(new Rectangle(101, 215, 80, 31));
    this.btnOK.setText("OK");
    this.btnOK.addActionListener(new ConvertFrame_btnOK_actionAdapter(this));
    this.lblFrom.setText("From:");
    this.lblFrom.setBounds(new Rectangle(7, 64, 103, 19));
    this.lblFromCollection.setText("Collection:");
    this.lblFromCollection.setBounds(new Rectangle(7, 84, 103, 19));
    this.cmbFromCollection.setBounds(new Rectangle(7, 109, 97, 18));
    this.cmbFromCollection.addActionListener(new ConvertFrame_cmbFromCollection_actionAdapter(this));
    this.cmbToCollection.setBounds(new Rectangle(7, 183, 97, 18));
    this.cmbToCollection.addActionListener(new ConvertFrame_cmbToCollection_actionAdapter(this));
    this.btnCancel.setBounds(new Rectangle(190, 215, 80, 31));
    this.btnCancel.setText("Done");
    this.btnCancel.addActionListener(new ConvertFrame_btnCancel_actionAdapter(this));
    this.lblSwapTransfer.setFont(new Font("Dialog", Font.PLAIN, 15));
    this.lblSwapTransfer.setText("Swap a transfer mode");
    this.lblSwapTransfer.setBounds(new Rectangle(227, 37, 210, 29));
    this.lblToBitmap.setText("Bitmap:");
    this.lblToBitmap.setBounds(new Rectangle(117, 159, 103, 19));
    this.lblToCollection.setText("Collection:");
    this.lblToCollection.setBounds(new Rectangle(7, 159, 103, 19));
    this.lblTo.setText("To:");
    this.lblTo.setBounds(new Rectangle(7, 133, 94, 18));
    this.lblFromBitmap.setText("Bitmap:");
    this.lblFromBitmap.setBounds(new Rectangle(117, 84, 103, 19));
    this.txtFromBitmap.setBounds(new Rectangle(117, 109, 97, 18));
    this.txtToBitmap.setText("");
    this.txtToBitmap.setBounds(new Rectangle(117, 183, 97, 18));
    this.chkUnusedUseScript.setText("Use converter script");
    this.chkUnusedUseScript.setBounds(new Rectangle(7, 11, 149, 21));
    this.chkTransferMode.setText("Convert transfer modes");
    this.chkTransferMode.setBounds(new Rectangle(195, 11, 197, 21));
    this.chkTransferMode.addActionListener(new ConvertFrame_chkTransferMode_actionAdapter(this));
    this.lblSwapTexture.setFont(new Font("Dialog", Font.PLAIN, 15));
    this.lblSwapTexture.setText("Swap texture");
    this.lblSwapTexture.setBounds(new Rectangle(62, 37, 135, 29));
    this.cmbFromTransfer.setBounds(new Rectangle(254, 109, 97, 18));
    this.cmbToTransfer.setBounds(new Rectangle(254, 183, 97, 18));
    this.lblFromTransfer.setToolTipText("");
    this.lblFromTransfer.setText("Transfer mode:");
    this.lblFromTransfer.setBounds(new Rectangle(254, 84, 103, 19));
    this.lblToTransfer.setText("Transfer Mode:");
    this.lblToTransfer.setBounds(new Rectangle(254, 159, 103, 19));

    // add the components
    this.getContentPane().add(this.lblFrom, null);
    this.getContentPane().add(this.lblTo, null);
    this.getContentPane().add(this.lblToCollection, null);
    this.getContentPane().add(this.cmbToCollection, null);
    this.getContentPane().add(this.lblFromCollection, null);
    this.getContentPane().add(this.lblFromBitmap, null);
    this.getContentPane().add(this.lblToBitmap, null);
    this.getContentPane().add(this.txtFromBitmap, null);
    this.getContentPane().add(this.chkUseScript, null);
    this.getContentPane().add(this.lblSwapTexture, null);
    this.getContentPane().add(this.lblSwapTransfer, null);
    this.getContentPane().add(this.cmbFromCollection, null);
    this.getContentPane().add(this.cmbToTransfer, null);
    this.getContentPane().add(this.cmbFromTransfer, null);
    this.getContentPane().add(this.txtToBitmap, null);
    this.getContentPane().add(this.btnCancel, null);
    this.getContentPane().add(this.btnOK, null);
    this.getContentPane().add(this.lblFromTransfer, null);
    this.getContentPane().add(this.lblToTransfer, null);
    this.getContentPane().add(this.chkTransferMode, null);

    // setup combo boxes
    this.cmbFromCollection.addItem("Water");
    this.cmbFromCollection.addItem("Lava");
    this.cmbFromCollection.addItem("Sewage");
    this.cmbFromCollection.addItem("Jjaro");
    this.cmbFromCollection.addItem("Pfhor");

    // The target list must use the same order as the source list, because both indexes are turned
    // into collection numbers the same way.
    this.cmbToCollection.addItem("Water");
    this.cmbToCollection.addItem("Lava");
    this.cmbToCollection.addItem("Sewage");
    this.cmbToCollection.addItem("Jjaro");
    this.cmbToCollection.addItem("Pfhor");
    
    // setup transfer mode combo boxes
    for(int i=0; i < StaticFunctions.TRANSFER_MODES.length; i++) 
	{
      this.cmbFromTransfer.addItem(StaticFunctions.TRANSFER_MODES[i]);
      this.cmbToTransfer.addItem(StaticFunctions.TRANSFER_MODES[i]);
	}
    
    // The transfer combos start disabled because chkTransferMode starts unchecked;
    // chkTransferMode_actionPerformed enables them.
    cmbFromTransfer.setEnabled(false);
    cmbToTransfer.setEnabled(false);

    // setup frame parameters
    this.setSize(400, 300);
    this.setTitle("Convert Textures...");
    this.setResizable(false);
    StaticFunctions.centerFrame(this);
    this.setVisible(true);
  }
  
  // swing objects
  JCheckBox chkUseScript = new JCheckBox();
  JButton btnOK = new JButton();
  JLabel lblFrom = new JLabel();
  JLabel lblFromCollection = new JLabel();
  JComboBox cmbFromCollection = new JComboBox();
  JComboBox cmbToCollection = new JComboBox();
  JButton btnCancel = new JButton();
  JLabel lblSwapTransfer = new JLabel();
  JLabel lblToBitmap = new JLabel();
  JLabel lblToCollection = new JLabel();
  JLabel lblTo = new JLabel();
  JLabel lblFromBitmap = new JLabel();
  JTextField txtFromBitmap = new JTextField();
  JTextField txtToBitmap = new JTextField();
  JCheckBox chkUnusedUseScript = new JCheckBox();
  JCheckBox chkTransferMode = new JCheckBox();
  JLabel lblSwapTexture = new JLabel();
  JComboBox cmbFromTransfer = new JComboBox();
  JComboBox cmbToTransfer = new JComboBox();
  JLabel lblFromTransfer = new JLabel();
  JLabel lblToTransfer = new JLabel();

  // event handlers
  public void btnOK_actionPerformed(ActionEvent e) 
  {
    // Both bitmap numbers stay 0 in script mode, where they are never read.
    int fromBitmap=0, toBitmap=0;
    
    if(!chkUseScript.isSelected()) 
	{
      try 
	  {
        // parseInt throws on empty or non-numeric text; the catch below then returns without
        // converting, and the frame stays open for correction.
        fromBitmap = Integer.parseInt(this.txtFromBitmap.getText());
        toBitmap = Integer.parseInt(this.txtToBitmap.getText());

        // clamp the bitmap numbers
        if (fromBitmap < -5)
		{
		  fromBitmap = 0;
		}
        // Values above 65535 are capped, so typing 70000 sends 65535 to the model.
        if (fromBitmap > 65535)
		{
		  fromBitmap = 65535;
		}
        if (toBitmap < -5)
		{
		  toBitmap = 0;
		}
        if (toBitmap > 65535)
		{
		  toBitmap = 65535;
		}
	  }
      catch(Exception ex) 
	  {
		// bad parameters
        return;
	  }
	}
    // With the transfer mode box checked, the overload that also takes the source and target
    // transfer mode indexes is called.
    if(!chkUseScript.isSelected() && this.chkTransferMode.isSelected()) 
	{
      this.model.convertTextures(levelIndex,this.cmbFromCollection.getSelectedIndex()+StaticFunctions.WATER_COLLECTION,
        fromBitmap,this.cmbFromTransfer.getSelectedIndex(),this.cmbToCollection.getSelectedIndex()+StaticFunctions.WATER_COLLECTION,
        toBitmap,this.cmbToTransfer.getSelectedIndex());
    }
    else if(!chkUseScript.isSelected()) 
	{
      // Without transfer modes, only the collection and bitmap pairs are passed, and the transfer
      // combos are ignored.
      this.model.convertTextures(levelIndex,this.cmbFromCollection.getSelectedIndex()+StaticFunctions.WATER_COLLECTION,
        fromBitmap,this.cmbToCollection.getSelectedIndex()+StaticFunctions.WATER_COLLECTION,toBitmap);
    }
    else if(chkUseScript.isSelected()) 
	{
      String openFile = "";
      String saveFile = "";
      
      JFileChooser fc = new JFileChooser();
      // The chooser opens in the scripts folder configured in Preferences.
      fc.setCurrentDirectory(new File(Preferences.SCRIPTS_PATH));
      
      // Pressing Cancel in the chooser returns without running anything, and this frame stays
      // open.
      int retVal = fc.showOpenDialog(this);
      if(retVal == JFileChooser.APPROVE_OPTION) 
	  {
        openFile = fc.getSelectedFile().getPath();
	  }
      else if(retVal == JFileChooser.CANCEL_OPTION)
	  {
		// cancel
       	return;
	  }
      
      // The undo file path is the script path with ".undo" appended, so "swap.txt" gives
      // "swap.txt.undo". The parser below is constructed only for its effect, and no reference to
      // it is kept.
      saveFile = openFile + ".undo";

      // parse the script
      new TextureScriptParser(levelIndex, model,openFile,saveFile);
      // Script mode closes the frame after one run. Typed conversions leave it open, so several
      // swaps can be made before pressing Done.
      model.removeChildFrame(this); 
      this.dispose();
    }
  }
  public void btnCancel_actionPerformed(ActionEvent e) 
  {
    // The frame is unregistered from the model before it is disposed, the same two steps the
    // script path takes.
    model.removeChildFrame(this); 
    this.dispose();
  }
  public void cmbFromCollection_actionPerformed(ActionEvent e) 
  {
    if(this.cmbFromCollection.getSelectedItem().equals("Jjaro")) 
	{
      for(int i=0;i<35;i++) 
	  {
	  }
    }
    else 
	{
      for(int i=0;i<30;i++) 
	  {
	  }
	}
  }
  public void cmbToCollection_actionPerformed(ActionEvent e) 
  {
    if(this.cmbToCollection.getSelectedItem().equals("Jjaro")) 
	{
      for(int i=0;i<35;i++) 
	  {
	  }
    }
    else 
	{
      for(int i=0;i<30;i++) 
	  {
	  }
	}
  }
  public void chkUseScript_actionPerformed(ActionEvent e) 
  {
    // Script mode disables every typed input, because btnOK reads none of them when the script box
    // is checked.
    if(chkUseScript.isSelected()) 
	{
      this.cmbFromCollection.setEnabled(false);
      this.cmbToCollection.setEnabled(false);
      this.txtFromBitmap.setEnabled(false);
      this.txtToBitmap.setEnabled(false);
      this.chkTransferMode.setEnabled(false);
      this.cmbFromTransfer.setEnabled(false);
      this.cmbToTransfer.setEnabled(false);
	}
    else if(!chkUseScript.isSelected() && this.chkTransferMode.isSelected()) 
	{
      this.cmbFromCollection.setEnabled(true);
      this.cmbToCollection.setEnabled(true);
      this.txtFromBitmap.setEnabled(true);
      this.txtToBitmap.setEnabled(true);
      this.chkTransferMode.setEnabled(true);
      this.cmbFromTransfer.setEnabled(true);
      this.cmbToTransfer.setEnabled(true);
    }
	else if(!chkUseScript.isSelected() && !this.chkTransferMode.isSelected()) 
	{
 	  this.cmbFromCollection.setEnabled(true);
	   this.cmbToCollection.setEnabled(true);
	   this.txtFromBitmap.setEnabled(true);
	   this.txtToBitmap.setEnabled(true);
	   this.chkTransferMode.setEnabled(true);
	}
  }
  public void chkTransferMode_actionPerformed(ActionEvent e) 
  {
    // Transfer mode combos are editable only while this box is checked. btnOK uses the same box to
    // choose which convertTextures overload it calls.
    if(this.chkTransferMode.isSelected()) 
	{
      this.cmbFromTransfer.setEnabled(true);
      this.cmbToTransfer.setEnabled(true);
	}
    else 
	{
      this.cmbFromTransfer.setEnabled(false);
      this.cmbToTransfer.setEnabled(false);
	}
  }
}
