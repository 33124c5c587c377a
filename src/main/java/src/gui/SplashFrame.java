/*
 * Shows an undecorated, fixed-size 512x256 splash window that holds data/splash.png as a label,
 * centered on screen. The constructor resolves the image URL before jbInit builds and shows the
 * frame.
 */
package src.gui;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import src.backend.StaticFunctions;

public class SplashFrame extends JFrame
{
  BorderLayout borderLayout1 = new BorderLayout();
  ImageIcon image;
  private URL imageUrl;
  JLabel lblSplash;
  //Construct the frame
  public SplashFrame()
  {
	  imageUrl = SplashFrame.class.getResource("data/splash.png");
	lblSplash = new JLabel();
    try
    {
      jbInit();
      
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception
  {
     getContentPane().setLayout(borderLayout1);

    getContentPane().add(lblSplash,  BorderLayout.NORTH);
    try  {
      // Any exception while building the icon leaves the label showing a text fallback instead.
      image = new ImageIcon(imageUrl);
      lblSplash.setIcon(image);
    }
    catch (Exception ex) {
		lblSplash.setText("Picture missing");
    }

    setSize(512,256);         //Set the size
    StaticFunctions.centerFrame(this); //Position in center
    setResizable(false); //Don't allow resizing
    // Must be called before the frame becomes displayable, so it has to precede setVisible.
    setUndecorated(true);//Turn off title bar
    setVisible(true); //Show splash screen
  }

}
