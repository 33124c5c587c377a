package src.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import src.backend.StaticFunctions;

/**
 * Table window over the sides of one level; the menu items and Ctrl-P / Ctrl-F open an editor for
 * the selected row, and closing it removes it from the model's child frames.
 */
public class SidsFrame extends JFrame
{
	//set up the table columns
	private String[] columnNames = { "Index","Type","Line Index" };
	//set up the info from the editor window
	Model model;
	//what level
	int levelIndex;
	//table for info
	JTable table;
	//scroller for the table
	private JScrollPane scroller;
	//table model
	SidsTableModel tableModel;
	//how many times someone clicked on the table header
	private int clickCount;

	//menu bar of the frame
  JMenuBar mnuBar = new JMenuBar();
  //commands menu in the menu bar
  JMenu mnuCommands = new JMenu();
  //properties menu item
  JMenuItem mnuProperties = new JMenuItem();
  //flags menu item
  JMenuItem mnuFlags = new JMenuItem();


	/**
	 * constructor
	 */
	public SidsFrame(Model model,int levelIndex)
	{
		// Setup exceptions are only printed; setVisible is the last step of jbInit, so a failure
		// leaves the frame built partway and never shown.
		try
		{
			this.model = model;
			this.levelIndex = levelIndex;
			jbInit();
		}

		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	/**
	 * sets up the properties of the frame
	 */
	private void jbInit() throws Exception
	{
		getContentPane().setLayout(new BorderLayout());
    //set up the table model
    tableModel = new SidsTableModel(columnNames,model,levelIndex);
    tableModel.addTableModelListener(new SidsTableModelListener());
    //set up the table with the model
		table = new JTable(tableModel);
		// Typing into a cell moves focus to the cell editor, so the type combo gets the keystroke.
		table.setSurrendersFocusOnKeystroke(true);
		// Reordering stays off because the header listener passes the view column index to sort(),
		// and that index must equal the model column.
		table.getTableHeader().setReorderingAllowed(false);
		//type column is #1
		TableColumn typeCol = table.getColumnModel().getColumn(SidsTableModel.SIDS_TYPE);
		JComboBox cmbType = new JComboBox();
		cmbType.addItem("Full");
		cmbType.addItem("High");
		cmbType.addItem("Low");
		cmbType.addItem("Composite");
		cmbType.addItem("Split");
		typeCol.setCellEditor(new DefaultCellEditor(cmbType));
    //scroller
		scroller = new JScrollPane(table);
    //set up the listener for the header
    //to be used when you click on the header
		TableColumn lineIndexCol = table.getColumnModel().getColumn(SidsTableModel.SIDS_LINEINDEX);
		// The header listener is added before clickCount is reset to zero, which works because
		// clicks only arrive once the frame is shown.
		table.getTableHeader().addMouseListener(new MouseListener() {
			public void mouseExited(MouseEvent m) {
			}
			public void mouseEntered(MouseEvent m) {
			}
			public void mouseReleased(MouseEvent m) {
			}
			public void mousePressed(MouseEvent m) {
			}
			// check for a click on the header; every other click reverses the sort order
			public void mouseClicked(MouseEvent m) {
				Point mousePoint = new Point(m.getX(),m.getY());
				//figure out which column
				int header = table.getTableHeader().columnAtPoint(mousePoint);
          // The counter is shared by all columns: odd counts sort ascending, even counts reverse.
          // One click on column A followed by one on column B sorts B reversed.
          clickCount++;
          boolean reverseOrder = false;
          if (clickCount%2 == 0)
            reverseOrder = true;
          tableModel.sort(header,reverseOrder);
				}
		});
    //add to the frame
		getContentPane().add(scroller);
    //listener for closing the frame
    addWindowListener( new WindowListener() {
      public void windowDeactivated( WindowEvent e ) {}
      public void windowActivated( WindowEvent e ) {}
      public void windowDeiconified( WindowEvent e ) {}
      public void windowIconified( WindowEvent e ) {}
      public void windowClosed(WindowEvent e){}
      public void windowClosing( WindowEvent e )
      {
        // Only deregisters from the model; the frame itself follows JFrame's default close
        // operation.
        closeTable();
      }
      public void windowOpened( WindowEvent e ) {}
    });
    //set up the renderer for the column
    lineIndexCol.setCellRenderer(new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table,
                        Object value,boolean isSelected,
                        boolean hasFocus,int row, int column)
            {
               // A new text area is built for every cell. A null or non-Integer value throws, the
               // catch swallows it, and the cell shows blank.
               JTextArea text = new JTextArea();
               text.setBackground(Color.LIGHT_GRAY);
               try
               {
                 text.setText(Integer.toString(((Integer)value).intValue()));
               }
               catch(Exception e){};
               return(text);
            }
    });
    clickCount = 0;


    mnuCommands.setText("Commands");
    mnuProperties.setText("Properties (ctrl-p)");
    mnuProperties.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
    mnuProperties_actionPerformed(e);
    }
    });
    mnuFlags.setText("Flags (ctrl-f)");
    mnuFlags.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
    mnuFlags_actionPerformed(e);
    }
    });
    mnuBar.add(mnuCommands);
    mnuCommands.add(mnuProperties);
    mnuCommands.add(mnuFlags);
    this.setJMenuBar(mnuBar);

    table.addKeyListener(new KeyAdapter()
    {
		  public void keyPressed(KeyEvent e)
      {
		    if ((e.getKeyCode() == KeyEvent.VK_P) && e.isControlDown())
		    {
		      try
          {
            // getSelectedRow() is -1 when nothing is selected; the array lookup then throws and
            // the catch opens nothing.
            model.addChildFrame(new SidsPropertiesFrame(model,levelIndex,tableModel.getData()[table.getSelectedRow()]));
          }
          catch(Exception e1){};
        }
      }
    });

    table.addKeyListener(new KeyAdapter()
    {
		  public void keyPressed(KeyEvent e)
      {
		    if ((e.getKeyCode() == KeyEvent.VK_F) && e.isControlDown())
		    {
		      try
          {
            model.addChildFrame(new SidsFlagsFrame(model,levelIndex,tableModel.getData()[table.getSelectedRow()]));
          }
          catch(Exception e1){};
        }
      }
    });







    setSize(600,500);
		setTitle("Sides - " + model.getLevelSelectName());
		//center it on the screen
    StaticFunctions.centerFrame(this);
		setVisible(true);
	}

	/**
	 * removes this frame from the model's child frames
	 */
	private void closeTable()
	{
    model.removeChildFrame(this);
	}

  /**
   * Same action as Ctrl-P, through the menu.
   */
  public void mnuProperties_actionPerformed(ActionEvent e)
  {
    try
    {
      model.addChildFrame(new SidsPropertiesFrame(model,levelIndex,tableModel.getData()[table.getSelectedRow()]));
    }
    catch(Exception ex){};
  }

  /**
   * Same action as Ctrl-F, through the menu.
   */
  public void mnuFlags_actionPerformed(ActionEvent e)
  {
    try
    {
      model.addChildFrame(new SidsFlagsFrame(model,levelIndex,tableModel.getData()[table.getSelectedRow()]));
    }
    catch(Exception ex){};
  }

	class SidsTableModelListener implements TableModelListener
	{
		public void tableChanged(TableModelEvent evt)
		{ int row;
			if(evt.getType() == TableModelEvent.UPDATE)
			{
				int column = evt.getColumn();
				row = evt.getFirstRow();
				//make the row selected again!
				try
				{
					// Restores the selection to the first updated row after the model fires a
					// change. A structure event has first row -1, so this throws and is ignored.
					table.setRowSelectionInterval(row,row);
				}
				catch(Exception e)
				{};
				}
		}
	}
}
