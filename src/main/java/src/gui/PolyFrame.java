package src.gui;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import src.backend.StaticFunctions;

/**
 * Displays the information about Polygons in the level.  As the entries are modified,
 * the Model gets updated.
 * 
 */
public class PolyFrame extends JFrame {
	/**
	 * The table's column count comes from this array, so only index, type and permutation are
	 * shown.
	 */
	private String[] columnNames = {"Index", "Type", "Permutation"};
	private Model model;
	private int levelIndex;
	private JTable table;
	private JScrollPane scroller;
	private PolyTableModel tableModel;
	private int clickCount;
	/**
	 * Builds and shows the frame at once. A failure during setup is printed and leaves a partly
	 * built frame.
	 */
	public PolyFrame(Model model, int levelIndex) {
		this.model = model;
		this.levelIndex = levelIndex;
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

    private void jbInit() throws Exception {
    	// Set layout stuff.
    	getContentPane().setLayout(new BorderLayout());
    	// Model for table is PolyTableModel.
    	tableModel = new PolyTableModel(columnNames, model, levelIndex);
    	// Reselects the edited row after each cell update.
    	tableModel.addTableModelListener(new PolyTableModelListener());
    	table = new JTable(tableModel);
    	table.setSurrendersFocusOnKeystroke(true);
    	// Column order is fixed because the header click handler passes view column numbers
    	// straight to the model's column constants.
    	table.getTableHeader().setReorderingAllowed(false);
    	// Change type column to a combo box so it's easier to edit.
    	TableColumn typeColumn = table.getColumnModel().getColumn(PolyTableModel.POLY_TYPE);
        JComboBox comboBox = new JComboBox();
        for(int i=0;i<StaticFunctions.polygonTypeNames.length; i++) {
        	comboBox.addItem(StaticFunctions.polygonTypeNames[i]);
        }
        typeColumn.setCellEditor(new DefaultCellEditor(comboBox));
        // Add JTable to scroller then add the scroller to the frame.
        scroller = new JScrollPane(table);
        table.getTableHeader().addMouseListener(new MouseListener(){
        									public void mouseExited(MouseEvent m) {}
        									public void mouseEntered(MouseEvent m) {}
        									public void mouseReleased(MouseEvent m) {}
        									public void mousePressed(MouseEvent m) {}
											public void mouseClicked(MouseEvent m) {
												Point mousePoint = new Point(m.getX(),m.getY());
												// columnAtPoint gives -1 when the click is off any
												// column. sort then matches no case and only
												// refreshes the table.
												int header = table.getTableHeader().columnAtPoint(mousePoint);
												// One count serves every column: odd clicks sort
												// increasing and even clicks decreasing. For
												// example, clicking index and then type sorts type
												// in decreasing order.
												clickCount++;
												boolean reverseOrder = false;
												if(clickCount%2 == 0)
													reverseOrder = true;
												tableModel.sort(header, reverseOrder);
											}
        								}
        			);
        getContentPane().add(scroller);
        addWindowListener(new WindowListener() {
			public void windowDeactivated(WindowEvent e) { 	}
			public void windowActivated(WindowEvent e) {	}
			public void windowDeiconified(WindowEvent e) { 	}
			public void windowIconified(WindowEvent e) { 	}
			public void windowClosed(WindowEvent e) { 	}
			public void windowClosing(WindowEvent e) {
				// The frame leaves the model's child list only when the user closes the window.
				closeTable();
			}
			public void windowOpened(WindowEvent e) {	}
        });
        // Counts the number of times the table header is clicked.  This is used to determine
        // sort order (increasing or decreasing).
        clickCount = 0;
        // Set size and title, center window, make visible.
        setSize(525, 440);
        setTitle("Polygons - " + model.getLevelSelectName());
        StaticFunctions.centerFrame(this);
        setVisible(true);
    }

    /**
     * Removes this JFrame from the parent's JFrame list.
     */
    private void closeTable() {
    	model.removeChildFrame(this);
  	}

    /**
     * Will register when cell values are changed.
     */
 	class PolyTableModelListener implements TableModelListener {
  		public void tableChanged(TableModelEvent evt) {
  			if (evt.getType() == TableModelEvent.UPDATE) {
    			int column = evt.getColumn();
    			int row = evt.getFirstRow();
    			try{
    				// After a sort the event starts at row 0, so the first row gets selected. A
    				// row outside the table, as in an empty table, makes this throw, and that is
    				// ignored.
    				table.setRowSelectionInterval(row,row);
    			}
    			catch(Exception e) {
    			}
    		}
  		}
  	}
}
