/*
 * Modal notification dialog showing an icon loaded from a class resource, a one-line message and
 * an OK button that disposes it. Because the dialog is modal and made visible at the end of
 * construction, creating a MessageBox blocks the caller until OK closes it.
 */
package src.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class MessageBox extends JDialog
{
    private String message;

    public MessageBox(String message)
    {
        try
        {
            this.message = message;
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        getContentPane().setLayout( null );
        btnOK.setBounds( new Rectangle( 156, 126, 70, 39 ) );
        btnOK.setText( "OK" );
        btnOK.addActionListener( new MessageBox_btnOK_actionAdapter( this ) );
        getContentPane().setBackground( SystemColor.control );
        this.setForeground( Color.lightGray );
        this.setModal( true );
        this.setResizable( false );
        lblRoof.setText( "" );
        lblRoof.setBounds( new Rectangle( 156, 2, 68, 66 ) );
        // getResource resolves the path relative to the package of VisualMode.
        ImageIcon image = new ImageIcon(VisualMode.class.getResource("data/RN.png"));
        if(image != null)
        {
            lblRoof.setIcon(image);
        }
        lblMessage.setText(message);
        lblMessage.setBounds( new Rectangle( 5, 79, 370, 35 ) );
        getContentPane().add( btnOK );
        getContentPane().add( lblRoof );
        getContentPane().add( lblMessage );
        this.setTitle( "Roof Notification!" );
        centerFrame();
        this.setSize( 400, 195 );
        this.setVisible( true );
    }

    JButton btnOK = new JButton();
    JLabel lblRoof = new JLabel();
    JLabel lblMessage = new JLabel();

    public void btnOK_actionPerformed( ActionEvent e )
    {
        this.dispose();
    }

    /**
     * Places the dialog's top-left corner at three-eighths of the screen width and height,
     * whatever its size; on a 1920x1080 screen that is (720, 405).
     */
    public void centerFrame()
    {
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension screen = tk.getScreenSize();
        int lx = (int) ( screen.getWidth() * 3.0 / 8.0 );
        int ly = (int) ( screen.getHeight() * 3.0 / 8.0 );
        this.setLocation( lx, ly );
    }
}
