/*
 * Shows one level's placement entries in a six-column table and writes each edited cell straight
 * into that level's PlacChunk entries. With kind 0 the table shows the item block, and with any
 * other kind the monster block. The constructor sets the first entry index and the row count from
 * the kind, then builds the table model, the Auto Fill button and the close handler. The table
 * model maps row r to entry first + r for both reading and writing. Auto Fill rewrites the shown
 * rows from Preferences values, and closing the window removes the frame from the model's child
 * frames.
 */
package src.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import src.backend.PlacChunk;
import src.backend.PlacEntry;
import src.backend.Preferences;
import src.backend.StaticFunctions;

/**
 * Edits the item (kind 0, entries 0-35) or monster (kind 1, entries 36-82) placement parameters
 * of one level. Edits go straight to the level's PlacEntry objects.
 */
public class PlacFrame extends JFrame {
	/**
	 * The array index of each name is the column number that the getValueAt and setValueAt
	 * switches use; column 0 is the entry name, which is read-only.
	 */
	private String[] columnNames = {"Name", "Initial", "Minimum", "Maximum", "Random Count", "Random Chance %"};
	private Model model;
	private int levelIndex;
	private PlacChunk plac;
	/**
	 * first is the entry index shown in row 0 and count is the number of rows; both are set once
	 * in the constructor and shared by the table model and autoFill.
	 */
	private int first, count;
	JTable table;
	AbstractTableModel tableModel;
	JButton btnAutoFill = new JButton();

	public PlacFrame(Model model, int levelIndex, int kind) {
		this.model = model;
		this.levelIndex = levelIndex;
		// Any kind other than 0 takes the monster range, starting at PlacChunk.ITEM_END.
		first = (kind == 0) ? 0 : PlacChunk.ITEM_END;
		count = (kind == 0) ? PlacChunk.ITEM_END : PlacChunk.MONSTER_END - PlacChunk.MONSTER_BEGIN;
		try {
			// If building fails, the stack trace is printed and construction still returns.
			jbInit(kind);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit(int kind) throws Exception {
		getContentPane().setLayout(new BorderLayout());
		// The chunk is fetched once, so the table and autoFill both edit this same object that
		// belongs to the model's level.
		plac = model.level(levelIndex).getPlacChunk();
		tableModel = new AbstractTableModel() {
			public String getColumnName(int col) { return columnNames[col]; }
			public int getRowCount() { return count; }
			public int getColumnCount() { return columnNames.length; }
			public boolean isCellEditable(int row, int col) { return col > 0; }
			// The row is offset by first, so in the monster table row 0 reads entry
			// PlacChunk.ITEM_END.
			public Object getValueAt(int row, int col) {
				PlacEntry p = plac.getEntry(first + row);
				switch(col) {
					case 0: return StaticFunctions.getPlacName(first + row);
					// getColumnClass is not overridden, so JTable's default editor hands values
					// back as Strings; that is why setValueAt casts to String and parses.
					case 1: return new Integer(p.getInitial());
					case 2: return new Integer(p.getMinimum());
					case 3: return new Integer(p.getMaximum());
					case 4: return new Integer(p.getRandomCount());
					default: return new Integer(p.getRandomChancePercent());
				}
			}
			public void setValueAt(Object value, int row, int col) {
				PlacEntry p = plac.getEntry(first + row);
				int v;
				try {
					// Surrounding spaces are trimmed, so " 12 " gives 12; text that is not a
					// number, or a value that is not a String, returns early and leaves the entry
					// unchanged.
					v = Integer.parseInt(((String)value).trim());
				}
				catch(Exception e) {
					// Not a number: the cell keeps its value.
					return;
				}
				switch(col) {
					// The first three fields are narrowed to short, so values outside
					// -32768..32767 wrap: 40000 is stored as -25536. Random count and chance keep
					// the full int.
					case 1: p.setInitial((short)v); break;
					case 2: p.setMinimum((short)v); break;
					case 3: p.setMaximum((short)v); break;
					case 4: p.setRandomCount(v); break;
					case 5: p.setRandomChancePercent(v); break;
				}
				// This redraws the cell from the entry, so a wrapped value shows as it was stored.
				fireTableCellUpdated(row, col);
			}
		};
		table = new JTable(tableModel);
		// Typing into a cell moves keyboard focus into its editor.
		table.setSurrendersFocusOnKeystroke(true);
		// This keeps the columns in the order of columnNames.
		table.getTableHeader().setReorderingAllowed(false);
		table.getColumnModel().getColumn(0).setPreferredWidth(150);
		getContentPane().add(new JScrollPane(table));
		btnAutoFill.setText("Auto Fill");
		btnAutoFill.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				autoFill();
			}
		});
		getContentPane().add(btnAutoFill, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Unregisters the frame from the model; JFrame's default close operation then
				// hides the window.
				model.removeChildFrame(PlacFrame.this);
			}
		});
		setSize(700, 440);
		setTitle((kind == 0 ? "Item Parameters - " : "Monster Parameters - ") + model.getLevelSelectName());
		StaticFunctions.centerFrame(this);
		setVisible(true);
	}

	/**
	 * Sets minimum and maximum from each initial count and the random chance, with the values set
	 * under Edit > Preferences.
	 */
	void autoFill() {
		// The loop covers the same entry range as the table rows.
		for(int i = first; i < first + count; i++) {
			PlacEntry p = plac.getEntry(i);
			// The multiplier times the entry's own initial count is cast to short; for example, an
			// initial count of 4 with a multiplier of 2 gives 8.
			p.setMinimum((short)(Preferences.MIN_MULT * p.getInitial()));
			p.setMaximum((short)(Preferences.MAX_MULT * p.getInitial()));
			p.setRandomChancePercent(Preferences.APPEAR_PERCENT);
		}
		// A single full-table refresh after the loop redraws every changed row.
		tableModel.fireTableDataChanged();
	}
}
