/*
 * Builds a window that shows one level's object entries in a JTable backed by ObjsTableModel and
 * offers commands to edit them. Commands arrive either through the Commands menu adapters, which
 * forward to the *_actionPerformed handlers, or through key listeners on the table that call the
 * package-level methods directly. Both paths act on the selected row and on the list from
 * tableModel.getData(). Copy and paste share bufferedEntry and hasBuffered, and header clicks
 * share clickCount to alternate the sort direction. After each edit a table-model event is fired,
 * and ObjsTableModelListener answers update events by reselecting the changed row.
 */
package src.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import src.backend.ObjsEntry;
import src.backend.StaticFunctions;

/**
 * This class loads and displays a special JTable for viewing and editing
 * object entries.
 *
 */

public class ObjsFrame extends JFrame {

    /**
     * Header labels handed to ObjsTableModel; Type sits directly left of Subtype, which
     * DynamicCellEditor depends on when it reads column-1.
     */
    private String[] columnNames = {"Type",
                                "Subtype",
                                "Facing/volume",
                                "Polygon",
                                "x",
                                "y",
                                "z"};
    private Model model;
    private int levelIndex;
    private JTable table;
    private JScrollPane scroller;
    private ObjsTableModel tableModel;
    /**
     * bufferedEntry holds the copied type, subtype and facing for paste; duplicatedEntry is
     * replaced by a fresh entry on every duplicate.
     */
    private ObjsEntry bufferedEntry, duplicatedEntry;
    /**
     * Stays false until a copy succeeds, so paste does nothing before the first copy.
     */
    private boolean hasBuffered;
    /**
     * Counts header clicks across all columns, not per column, so direction alternates whichever
     * header is clicked.
     */
    private int clickCount;

    JMenuBar mnuBar = new JMenuBar();
	JMenu mnuCommands = new JMenu();
    JMenuItem mnuCommandsCopy = new JMenuItem();
	JMenuItem mnuCommandsPaste = new JMenuItem();
    JMenuItem mnuCommandsDuplicate = new JMenuItem();
    JMenuItem mnuCommandsEditFlags = new JMenuItem();
	JMenuItem mnuCommandsCenterObject = new JMenuItem();
    JMenuItem mnuCommandsAdd = new JMenuItem();
	JMenuItem mnuCommandsRemove = new JMenuItem();
    JMenuItem mnuCommandsZeroZs = new JMenuItem();
	JMenuItem mnuCommandsZByType = new JMenuItem();
    JMenuItem mnuCommandsZBySubtype = new JMenuItem();
	JMenuItem mnuCommandsChangeAll = new JMenuItem();

    /**
     * Keeps the model and level index first because jbInit reads both to build the table model and
     * the entries.
     */
    public ObjsFrame(Model m, int level) {
        super();
        model = m;
        levelIndex = level;
        try {
            jbInit();
        }

        catch(Exception e) {
            // If setup fails the error is only printed, and the frame may be left partly built.
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        getContentPane().setLayout(new BorderLayout());
        // The table model must exist before the JTable and before updateComboBoxes, which looks up
        // columns on the table.
        tableModel = new ObjsTableModel(columnNames, model, levelIndex);
        tableModel.addTableModelListener(new ObjsTableModelListener());
        table = new JTable(tableModel);
        // Lets a typed key move focus into the cell editor, so editing starts from the keyboard.
        table.setSurrendersFocusOnKeystroke(true);
        // Disabling column reordering keeps view column indices fixed, so the subtype editor can
        // count on the type column being at column-1.
        table.getTableHeader().setReorderingAllowed(false);
        updateComboBoxes();
        scroller = new JScrollPane(table);

		// for sorting
        table.getTableHeader().addMouseListener(new MouseListener() {
            public void mouseExited(MouseEvent m) {}
            public void mouseEntered(MouseEvent m) {}
            public void mouseReleased(MouseEvent m) {}
            public void mousePressed(MouseEvent m) {}
            public void mouseClicked(MouseEvent m) {
            	Point mousePoint = new Point(m.getX(), m.getY());
            	// columnAtPoint gives -1 when the click falls outside every column; that value is
            	// still passed to sort.
            	int header = table.getTableHeader().columnAtPoint(mousePoint);

            	clickCount++;
            	boolean reverseOrder = false;

            	// Odd counts sort with reverseOrder false and even counts with true; for example,
            	// a first click on x gives count 1, not reversed, and a following click on y gives
            	// count 2, reversed.
            	if(clickCount % 2 == 0)
            		reverseOrder = true;

            	tableModel.sort(header, reverseOrder);
            }
        });

        getContentPane().add(scroller);
        // Resets the shared counter so the first header click after opening sorts with
        // reverseOrder false.
        clickCount = 0;

		this.setJMenuBar(mnuBar);
		mnuCommands.setText("Commands");
        mnuCommandsCopy.setText("Copy (ctrl+c)");
        mnuCommandsCopy.addActionListener(new ObjsFrame_mnuCommandsCopy_actionAdapter(this));
		mnuCommandsPaste.setText("Paste (ctrl+v)");
		mnuCommandsPaste.addActionListener(new ObjsFrame_mnuCommandsPaste_actionAdapter(this));
        mnuCommandsDuplicate.setText("Duplicate (ctrl+d)");
        mnuCommandsDuplicate.addActionListener(new ObjsFrame_mnuCommandsDuplicate_actionAdapter(this));
        mnuCommandsEditFlags.setText("Edit Flags");
        mnuCommandsEditFlags.addActionListener(new ObjsFrame_mnuCommandsEditFlags_actionAdapter(this));
        mnuCommandsCenterObject.setText("Center in polygon (alt+c)");
        mnuCommandsCenterObject.addActionListener(new ObjsFrame_mnuCommandsCenterObject_actionAdapter(this));
        mnuCommandsAdd.setText("Add object (ctrl+n)");
        mnuCommandsAdd.addActionListener(new ObjsFrame_mnuCommandsAdd_actionAdapter(this));
        mnuCommandsRemove.setText("Remove object (delete)");
        mnuCommandsRemove.addActionListener(new ObjsFrame_mnuCommandsRemove_actionAdapter(this));
        mnuCommandsZeroZs.setText("Set all Zs to 0 (alt+z)");
        mnuCommandsZeroZs.addActionListener(new ObjsFrame_mnuCommandsZeroZs_actionAdapter(this));
        mnuCommandsZByType.setText("Set all Z by type");
        mnuCommandsZByType.addActionListener(new ObjsFrame_mnuCommandsZByType_actionAdapter(this));
        mnuCommandsZBySubtype.setText("Set all Z by subtype");
        mnuCommandsZBySubtype.addActionListener(new ObjsFrame_mnuCommandsZBySubtype_actionAdapter(this));
        mnuCommandsChangeAll.setText("Change all ...");
        mnuCommandsChangeAll.addActionListener(new ObjsFrame_mnuCommandsChangeAll_actionAdapter(this));
        mnuBar.add(mnuCommands);
        mnuCommands.add(mnuCommandsCopy);
        mnuCommands.add(mnuCommandsPaste);
        mnuCommands.add(mnuCommandsDuplicate);
        mnuCommands.add(mnuCommandsCenterObject);
        mnuCommands.add(mnuCommandsAdd);
        mnuCommands.add(mnuCommandsRemove);
        mnuCommands.add(mnuCommandsZeroZs);
        mnuCommands.add(mnuCommandsZByType);
        mnuCommands.add(mnuCommandsZBySubtype);
        mnuCommands.add(mnuCommandsEditFlags);
        mnuCommands.add(mnuCommandsChangeAll);

		// Both entries are built against this level's objects chunk; bufferedEntry is only a
		// holder for copied fields and is never added to the model here.
		bufferedEntry = new ObjsEntry(model.getObjsChunk(levelIndex));
        duplicatedEntry = new ObjsEntry(model.getObjsChunk(levelIndex));
		hasBuffered = false;

		// These listeners are attached to the table, so the shortcuts fire only while the table
		// has keyboard focus.
		table.addKeyListener(new CenterObjectKeyListener(this));
        table.addKeyListener(new AddObjectKeyListener(this));
        table.addKeyListener(new RemoveObjectKeyListener(this));
        table.addKeyListener(new CopyObjectKeyListener(this));
		table.addKeyListener(new PasteObjectKeyListener(this));
        table.addKeyListener(new DuplicateObjectKeyListener(this));
		table.addKeyListener(new ZeroZsKeyListener(this));
        addWindowListener(new WindowListener() {
            public void windowDeactivated(WindowEvent e) {}
            public void windowActivated(WindowEvent e) {}
            public void windowDeiconified(WindowEvent e) {}
            public void windowIconified(WindowEvent e) {}
            public void windowClosed(WindowEvent e) {}
            public void windowClosing(WindowEvent e) {
                // Closing unregisters this frame from the model's list of child frames.
                closeTable();
            }
            public void windowOpened(WindowEvent e) {}
        });
        setSize(525, 440);
        setTitle("Objects - " + model.getLevelSelectName());
        // Sizing comes before centering because centering depends on the frame's size.
        StaticFunctions.centerFrame(this);
        setVisible(true);
    }

    /**
     * Installs the cell editors for the Type and Subtype columns; addObject calls it again after a
     * new row is added.
     */
    public void updateComboBoxes() {
		TableColumn typeColumn = table.getColumnModel().getColumn(ObjsTableModel.OBJS_TYPE);
		TableColumn subtypeColumn = table.getColumnModel().getColumn(ObjsTableModel.OBJS_SUBTYPE);
		JComboBox typeBox = new JComboBox();
		// The loop stops at length-1, so every OBJS_TYPES entry but the last is offered in the
		// Type box.
		for(int i=0;i<StaticFunctions.OBJS_TYPES.length-1;i++) {
	        typeBox.addItem(StaticFunctions.OBJS_TYPES[i]);
		}
		typeColumn.setCellEditor(new DefaultCellEditor(typeBox));
        // The subtype editor builds its choices per edit from the row's current type instead of
        // using one fixed list.
        subtypeColumn.setCellEditor(new DynamicCellEditor(this));
    }

    private void closeTable() {
        model.removeChildFrame(this);
    }

    /**
     * Copies only type, subtype and facing, not polygon or coordinates; with no row selected
     * getSelectedRow gives -1, get(-1) throws, and the catch leaves the buffer unchanged.
     */
    final void copyObject() {
        try {
            ObjsEntry from = (ObjsEntry)tableModel.getData().get(table.getSelectedRow());
            bufferedEntry.setType(from.getType());
            bufferedEntry.setSubtype(from.getSubtype());
            bufferedEntry.setFacing(from.getFacing());
            hasBuffered = true;
        }
        
        catch(Exception e) {}
    }

	/**
	 * Overwrites type, subtype and facing of the selected row with the buffered values, keeping
	 * its polygon and x, y, z.
	 */
	final void pasteObject() {
        try {
            if(hasBuffered) {
                int row = table.getSelectedRow();
                // objects of type 5 are never pasted
                if(bufferedEntry.getType()==0x05) {
                    return;
                }
                ((ObjsEntry)tableModel.getData().get(row)).setType(bufferedEntry.getType());
                ((ObjsEntry)tableModel.getData().get(row)).setSubtype(bufferedEntry.getSubtype());
                ((ObjsEntry)tableModel.getData().get(row)).setFacing(bufferedEntry.getFacing());
                // The update event also triggers ObjsTableModelListener, which reselects this row.
                tableModel.fireTableRowsUpdated(row, row);
            }
        }
        
        catch(Exception e) {}
    }

    /**
     * Copies all seven fields of the selected row into a new entry, adds it to the model for this
     * level, then reloads the whole table from the model.
     */
    final void duplicateObject() {
		try {
            // A fresh entry on each call hands the model a distinct object rather than the one
            // passed in by the previous duplicate.
            duplicatedEntry = new ObjsEntry(model.getObjsChunk(levelIndex));
            int row = table.getSelectedRow();
            // objects of type 5 are never duplicated
            if(((ObjsEntry)tableModel.getData().get(row)).getType()==0x05) {
				return;
			}
            duplicatedEntry.setType(((ObjsEntry)tableModel.getData().get(row)).getType());
            duplicatedEntry.setSubtype(((ObjsEntry)tableModel.getData().get(row)).getSubtype());
            duplicatedEntry.setFacing(((ObjsEntry)tableModel.getData().get(row)).getFacing());
            duplicatedEntry.setPolygon(((ObjsEntry)tableModel.getData().get(row)).getPolygon());
            duplicatedEntry.setX(((ObjsEntry)tableModel.getData().get(row)).getX());
            duplicatedEntry.setY(((ObjsEntry)tableModel.getData().get(row)).getY());
            duplicatedEntry.setZ(((ObjsEntry)tableModel.getData().get(row)).getZ());
            model.addObject(levelIndex, duplicatedEntry);
            // Reloading the table rather than appending a row lets the view pick up the entry as
            // the model stored it.
            tableModel.loadTable();
		}
        
		catch(Exception e) {}
	}

    /**
     * Sets z to 0.0 on every row of the level; an empty table leaves the loop untouched.
     */
    final void zeroZs() {
		try {
            for(int i=0;i<tableModel.getData().size();i++) {
                ((ObjsEntry)tableModel.getData().get(i)).setZ(0.0);
                // Each event reselects row i, so with 10 rows the selection ends on
                // row 9.
                tableModel.fireTableCellUpdated(i, ObjsTableModel.OBJS_Z);
            }
        }
        
        catch(Exception e) {}
    }

    /**
     * Takes the type and z of the selected row and copies that z to every row of the same type;
     * for example, if the selected row has type 2 and z 1.5, all type-2 rows get z 1.5.
     */
    private void ZByType() {
		try {
            int theType = ((ObjsEntry)tableModel.getData().get(table.getSelectedRow())).getType();
            double theZ = ((ObjsEntry)tableModel.getData().get(table.getSelectedRow())).getZ();
            for(int i=0;i<tableModel.getData().size();i++) {
                if(((ObjsEntry)tableModel.getData().get(i)).getType()==theType)
                    ((ObjsEntry)tableModel.getData().get(i)).setZ(theZ);
            }

            // One data-changed event refreshes all rows at once instead of firing per changed
            // cell.
            tableModel.fireTableDataChanged();
		}

		catch(Exception e) {}
    }

    /**
     * Like ZByType, but a row gets the selected z only when both its subtype and its type match
     * the selected row.
     */
    private void ZBySubtype() {
		try {
            int theSubtype = ((ObjsEntry)tableModel.getData().get(table.getSelectedRow())).getSubtype();
            int theType = ((ObjsEntry)tableModel.getData().get(table.getSelectedRow())).getType();
            double theZ = ((ObjsEntry)tableModel.getData().get(table.getSelectedRow())).getZ();
            for(int i=0;i<tableModel.getData().size();i++) {
                if(((ObjsEntry)tableModel.getData().get(i)).getSubtype()==theSubtype && ((ObjsEntry)tableModel.getData().get(i)).getType()==theType)
                    ((ObjsEntry)tableModel.getData().get(i)).setZ(theZ);
            }

            tableModel.fireTableDataChanged();
		}
        
		catch(Exception e) {}
    }

    /**
     * Removes the selected row through the table model, then announces the deletion; with no
     * selection the exception is swallowed.
     */
    final void removeObject() {
        try {
            tableModel.removeEntry(table.getSelectedRow());
            tableModel.fireTableRowsDeleted(table.getSelectedRow(), table.getSelectedRow());
        }
        
        catch(Exception e) {}
    }

    /**
     * Asks the model to create a new object for this level and appends the returned entry as the
     * last table row.
     */
    final void addObject() {
        try {
            tableModel.addEntry(model.addObject(levelIndex));
            updateComboBoxes();
            // The new row is the last index; for example, 10 rows become 11 and rows 10 to 10 are
            // reported as inserted.
            tableModel.fireTableRowsInserted(tableModel.getData().size() - 1, tableModel.getData().size() - 1);
        }
        
        catch(Exception e) {}
    }

    /**
     * Opens a flags editor for the selected entry and registers it as a child frame of the model;
     * without a selection nothing opens.
     */
    private void showFlagsFrame() {
        try {
            model.addChildFrame(new ObjsFlagsFrame(model, levelIndex, (ObjsEntry)tableModel.getData().get(table.getSelectedRow())));
        }
        catch(Exception ex) {}
    }

	/**
	 * Moves the selected object to the center that the model computes for the polygon stored in
	 * that row.
	 */
	final void centerObject() {
		try {
			ArrayList theData = tableModel.getData();
			int row = table.getSelectedRow();
			double dblX = model.getPolygonCenterX(levelIndex, ((ObjsEntry)theData.get(row)).getPolygon());
			double dblY = model.getPolygonCenterY(levelIndex, ((ObjsEntry)theData.get(row)).getPolygon());
			String strX = String.valueOf(dblX);
			String strY = String.valueOf(dblY);
			// The values are passed in as strings.
			tableModel.setValueAt(strX, row, ObjsTableModel.OBJS_X);
			tableModel.setValueAt(strY, row, ObjsTableModel.OBJS_Y);
			// Firing X then Y makes the listener reselect the same row twice, keeping the edited
			// object selected.
			tableModel.fireTableCellUpdated(row, ObjsTableModel.OBJS_X);
			tableModel.fireTableCellUpdated(row, ObjsTableModel.OBJS_Y);
		}
		catch(Exception ex) {}
    }

    /**
     * Reselects the first row of each update event so the row just edited stays highlighted;
     * insert and delete events are ignored.
     */
    class ObjsTableModelListener implements TableModelListener {
        public void tableChanged(TableModelEvent evt) {
            if(evt.getType()==TableModelEvent.UPDATE) {
                int row = evt.getFirstRow();
                try {
                    // A row index outside the table throws here and is ignored, leaving the
                    // selection as it was.
                    table.setRowSelectionInterval(row, row);
                }
                
                catch(Exception e) {}
            }
        }
    }

    /**
     * Cell editor for the Subtype column whose choices depend on the Type value in the same row.
     */
    public static class DynamicCellEditor extends AbstractCellEditor implements TableCellEditor {
        JComboBox dynamicBox;
        final ObjsFrame objsFrame;

        public DynamicCellEditor(ObjsFrame frame) {
            objsFrame = frame;
            dynamicBox = new JComboBox();
        }

        public Component getTableCellEditorComponent(JTable table,
                Object value,
                boolean isSelected,
                int row,
                int column) {
            String type = "";
            try {
                // Reads the type from the column to the left; if the read fails, type stays the
                // empty string and no branch below matches.
                type = (String)table.getValueAt(row, column-1);
            } 
            
            catch(Exception e) {
                System.out.println(e);
            }

            // Monster, Item, Player, Goal and Sound use rows 0, 2, 3, 4 and 5 of OBJS_SUBTYPES,
            // while Scenery uses the separate scenery array.
            if(type.equals("Monster")) {
                dynamicBox = new JComboBox();
                for(int i=0;i<StaticFunctions.OBJS_SUBTYPES[0].length;i++) {
                    dynamicBox.addItem(StaticFunctions.OBJS_SUBTYPES[0][i]);
                }
            }
            else if(type.equals("Scenery")) {
                dynamicBox = new JComboBox();
                for(int i=0;i<StaticFunctions.scenery.length;i++) {
                    dynamicBox.addItem(StaticFunctions.scenery[i]);
                }
            }
            else if(type.equals("Item")) {
                dynamicBox = new JComboBox();
                for(int i=0;i<StaticFunctions.OBJS_SUBTYPES[2].length;i++) {
                    dynamicBox.addItem(StaticFunctions.OBJS_SUBTYPES[2][i]);
                }
            }
            else if(type.equals("Player")) {
                dynamicBox = new JComboBox();
                for(int i=0;i<StaticFunctions.OBJS_SUBTYPES[3].length;i++) {
                    dynamicBox.addItem(StaticFunctions.OBJS_SUBTYPES[3][i]);
                }
            }
            else if(type.equals("Goal")) {
                dynamicBox = new JComboBox();
                for(int i=0;i<StaticFunctions.OBJS_SUBTYPES[4].length;i++) {
                    dynamicBox.addItem(StaticFunctions.OBJS_SUBTYPES[4][i]);
                }
            }
            else if(type.equals("Sound")) {
                dynamicBox = new JComboBox();
                for(int i=0;i<StaticFunctions.OBJS_SUBTYPES[5].length;i++) {
                    dynamicBox.addItem(StaticFunctions.OBJS_SUBTYPES[5][i]);
                }
            }

            // For an unmatched type the box from the previous edit is reused, so it still shows
            // that edit's choices.
            dynamicBox.setSelectedItem(value);
            return dynamicBox;
        }

        public Object getCellEditorValue() {
            // The chosen subtype goes back to the table model as a String.
            return (String)dynamicBox.getSelectedItem();
        }
    }

	/**
	 * Each menu handler below only forwards to the command method that the key listeners also
	 * call, so both paths act the same way.
	 */
	public void mnuCommandsEditFlags_actionPerformed(ActionEvent e) {
        showFlagsFrame();
    }

	public void mnuCommandsCenterObject_actionPerformed(ActionEvent e) {
		centerObject();
    }

    public void mnuCommandsAdd_actionPerformed(ActionEvent e) {
        addObject();
    }

    public void mnuCommandsRemove_actionPerformed(ActionEvent e) {
        removeObject();
    }

    public void mnuCommandsCopy_actionPerformed(ActionEvent e) {
        copyObject();
    }

    public void mnuCommandsPaste_actionPerformed(ActionEvent e) {
        pasteObject();
    }

    public void mnuCommandsDuplicate_actionPerformed(ActionEvent e) {
        duplicateObject();
    }

    public void mnuCommandsZeroZs_actionPerformed(ActionEvent e) {
        zeroZs();
    }

    public void mnuCommandsZByType_actionPerformed(ActionEvent e) {
        ZByType();
    }

    public void mnuCommandsZBySubtype_actionPerformed(ActionEvent e) {
        ZBySubtype();
    }

    public void mnuCommandsChangeAll_actionPerformed(ActionEvent e) {
		// Hands the table and its model to the change-all window so it can edit rows of this level
		// directly.
		model.addChildFrame(new ObjsChangeFrame(model, table, tableModel, levelIndex));
	}

    /**
     * Each adapter class stores the frame and forwards its action event to the matching handler;
     * all eleven follow this same pattern.
     */
    class ObjsFrame_mnuCommandsCopy_actionAdapter implements ActionListener {
        private ObjsFrame adaptee;

        ObjsFrame_mnuCommandsCopy_actionAdapter(ObjsFrame adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.mnuCommandsCopy_actionPerformed(e);
        }
    }

    class ObjsFrame_mnuCommandsPaste_actionAdapter implements ActionListener {
        private ObjsFrame adaptee;

        ObjsFrame_mnuCommandsPaste_actionAdapter(ObjsFrame adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.mnuCommandsPaste_actionPerformed(e);
        }
    }

    class ObjsFrame_mnuCommandsDuplicate_actionAdapter implements ActionListener {
        private ObjsFrame adaptee;

        ObjsFrame_mnuCommandsDuplicate_actionAdapter(ObjsFrame adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.mnuCommandsDuplicate_actionPerformed(e);
        }
    }

    class ObjsFrame_mnuCommandsEditFlags_actionAdapter implements ActionListener {
        private ObjsFrame adaptee;

        ObjsFrame_mnuCommandsEditFlags_actionAdapter(ObjsFrame adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.mnuCommandsEditFlags_actionPerformed(e);
        }
    }

    class ObjsFrame_mnuCommandsCenterObject_actionAdapter implements ActionListener {
        private ObjsFrame adaptee;

        ObjsFrame_mnuCommandsCenterObject_actionAdapter(ObjsFrame adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.mnuCommandsCenterObject_actionPerformed(e);
        }
    }

    class ObjsFrame_mnuCommandsAdd_actionAdapter implements ActionListener {
        private ObjsFrame adaptee;

        ObjsFrame_mnuCommandsAdd_actionAdapter(ObjsFrame adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.mnuCommandsAdd_actionPerformed(e);
        }
    }

    class ObjsFrame_mnuCommandsRemove_actionAdapter implements ActionListener {
        private ObjsFrame adaptee;

        ObjsFrame_mnuCommandsRemove_actionAdapter(ObjsFrame adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.mnuCommandsRemove_actionPerformed(e);
        }
    }

    class ObjsFrame_mnuCommandsZeroZs_actionAdapter implements ActionListener {
        private ObjsFrame adaptee;

        ObjsFrame_mnuCommandsZeroZs_actionAdapter(ObjsFrame adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.mnuCommandsZeroZs_actionPerformed(e);
        }
    }

    class ObjsFrame_mnuCommandsZByType_actionAdapter implements ActionListener {
        private ObjsFrame adaptee;

        ObjsFrame_mnuCommandsZByType_actionAdapter(ObjsFrame adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.mnuCommandsZByType_actionPerformed(e);
        }
    }

    class ObjsFrame_mnuCommandsZBySubtype_actionAdapter implements ActionListener {
        private ObjsFrame adaptee;

        ObjsFrame_mnuCommandsZBySubtype_actionAdapter(ObjsFrame adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.mnuCommandsZBySubtype_actionPerformed(e);
        }
    }

    class ObjsFrame_mnuCommandsChangeAll_actionAdapter implements ActionListener {
        private ObjsFrame adaptee;

        ObjsFrame_mnuCommandsChangeAll_actionAdapter(ObjsFrame adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.mnuCommandsChangeAll_actionPerformed(e);
        }
    }
}
