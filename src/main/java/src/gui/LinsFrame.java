package src.gui;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import src.backend.StaticFunctions;

/**
 * Displays the lines of the level in a LinsTableModel table; edits go straight to the entries.
 */
public class LinsFrame extends JFrame {
	private String[] columnNames = {"Index", "Solid", "Transparent", "Landscaped", "Length",
			"Highest Floor", "Lowest Ceiling", "CW Poly Owner", "CCW Poly Owner"};
	private Model model;
	private int levelIndex;
	JTable table;
	LinsTableModel tableModel;
	// Counts header clicks over all columns; odd sorts increasing, even decreasing.
	private int clickCount;

	public LinsFrame(Model model, int levelIndex) {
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
		getContentPane().setLayout(new BorderLayout());
		tableModel = new LinsTableModel(columnNames, model, levelIndex);
		table = new JTable(tableModel);
		table.setSurrendersFocusOnKeystroke(true);
		table.getTableHeader().setReorderingAllowed(false);
		// The flag columns are check boxes, whose editor hands the model the Boolean it expects.
		for(int i = LinsTableModel.LINS_SOLID; i <= LinsTableModel.LINS_LANDSCAPED; i++) {
			TableColumn col = table.getColumnModel().getColumn(i);
			col.setCellRenderer(table.getDefaultRenderer(Boolean.class));
			col.setCellEditor(table.getDefaultEditor(Boolean.class));
		}
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent m) {
				int header = table.getTableHeader().columnAtPoint(m.getPoint());
				clickCount++;
				tableModel.sort(header, clickCount % 2 == 0);
			}
		});
		getContentPane().add(new JScrollPane(table));
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				model.removeChildFrame(LinsFrame.this);
			}
		});
		setSize(800, 440);
		setTitle("Lines - " + model.getLevelSelectName());
		StaticFunctions.centerFrame(this);
		setVisible(true);
	}
}
