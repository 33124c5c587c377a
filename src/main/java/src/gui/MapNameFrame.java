/*
 * Small window that edits a level's selection name and overhead name in Model. The constructor
 * stores the model and level index and builds an absolutely positioned form. OK writes both names
 * back and refreshes the level selectors, while Cancel and the window's close button only
 * unregister the window from the model and dispose it. For maps that are not merged the selection
 * field is disabled and OK copies the overhead name into the selection name.
 */
package src.gui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import src.backend.StaticFunctions;

public class MapNameFrame extends JFrame
{
    private Model model;
    private int lvlIndex;

    public MapNameFrame(Model m, int levelIndex)
    {
        try
        {
            model = m;
            lvlIndex = levelIndex;
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        getContentPane().setLayout(null);
        this.setJMenuBar(null);
        lblOverHeadName.setText("Level Over Head Name:");
        lblOverHeadName.setBounds(new Rectangle(13, 76, 295, 23));

        txtOverHeadName.setText("");
        txtOverHeadName.setBounds(new Rectangle(13, 108, 315, 23));

        txtSelectionName.setText("");
        txtSelectionName.setBounds(new Rectangle(13, 44, 315, 23));

        btnOK.setBounds(new Rectangle(180, 152, 80, 31));
        btnOK.setText("OK");
        btnOK.addActionListener(new MapNameFrame_btnOK_actionAdapter(this));

        btnCancel.setBounds(new Rectangle(88, 152, 80, 31));
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new MapNameFrame_btnCancel_actionAdapter(this));

        this.getContentPane().add(lblSelectionName);
        this.getContentPane().add(txtSelectionName);
        this.getContentPane().add(lblOverHeadName);
        this.getContentPane().add(txtOverHeadName);
        this.getContentPane().add(btnCancel);
        this.getContentPane().add(btnOK);
        lblSelectionName.setText("Level Selection Name:");
        lblSelectionName.setBounds(new Rectangle(13, 12, 295, 23));
        // A level without a selection name stops setup here, so the fields stay empty and the
        // window is never sized, given a close listener or shown.
        if(model.getLevelSelectName(lvlIndex) == null) return;
        this.txtSelectionName.setText(model.getLevelSelectName(lvlIndex));
        this.txtOverHeadName.setText(model.getLevelOverHeadName(lvlIndex));
        if(!model.getIsMerged())
        {
            lblSelectionName.setText("Level Selection Name: (merged maps only)");
            txtSelectionName.setEnabled(false);
        }
        // Closing the window goes through the cancel path so the model drops it from its child
        // frames.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                btnCancel_actionPerformed(null);
            }
        });
        this.setSize(350, 220);
        this.setTitle("Change Map Name");
        StaticFunctions.centerFrame(this);
        this.setResizable(false);
        this.setVisible(true);
    }

    /**
     * Field initializers run before the constructor body, so these components already exist when
     * jbInit configures them.
     */
    JLabel lblOverHeadName = new JLabel();
    JLabel lblSelectionName = new JLabel();
    JTextField txtSelectionName = new JTextField();
    JTextField txtOverHeadName = new JTextField();
    JButton btnOK = new JButton();
    JButton btnCancel = new JButton();

    public void btnCancel_actionPerformed(ActionEvent e)
    {
        model.removeChildFrame(this);
        this.dispose();
    }

    /**
     * Applies the selection name, then the overhead name; when the map is not merged the selection
     * name is overwritten with the overhead text and the selectors are refreshed again, so both
     * names end up equal.
     */
    public void btnOK_actionPerformed(ActionEvent e)
    {
        model.setLevelSelectName(txtSelectionName.getText(), lvlIndex);
        model.setLevelSelectorNames();
        this.model.setLevelOverHeadName(txtOverHeadName.getText(), lvlIndex);
        if(!model.getIsMerged())
        {
            model.setLevelSelectName(txtOverHeadName.getText(), lvlIndex);
            model.setLevelSelectorNames();
        }
        model.removeChildFrame(this);
        this.dispose();
    }
}
