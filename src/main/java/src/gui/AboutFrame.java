/*
 * Shows a small, fixed-size window centered on the screen, with one label reading "JUICE" followed
 * by the version string from StaticFunctions; the constructor builds it through jbInit and prints
 * any exception rather than passing it to the caller.
 */
package src.gui;

import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JLabel;

import src.backend.StaticFunctions;

public class AboutFrame extends JFrame 
{
  // constructors
  public AboutFrame() 
  {
    try 
    {
      // initialize the frame
      jbInit();
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }
  
  private void jbInit() throws Exception 
  {
    getContentPane().setLayout(null);
    this.lblVersion.setText("JUICE "+StaticFunctions.getVersion());
    this.lblVersion.setBounds(new Rectangle(60, 30, 132, 26));
    this.setSize(200, 200);
    StaticFunctions.centerFrame(this);
    this.setTitle("About JUICE");
    this.setVisible(true);
    this.setResizable(false);
    this.getContentPane().add(lblVersion, null);
  }
  
  JLabel lblVersion = new JLabel();
}
