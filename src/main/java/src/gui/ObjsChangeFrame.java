package src.gui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import src.backend.ObjsEntry;
import src.backend.StaticFunctions;

/**
 * Changes every object with the selected row's type and subtype to a chosen type and subtype.
 */
public class ObjsChangeFrame extends JFrame {
	private static final int SCENERY = 1;
	private static final int SOUND = 5;
	private Model model;
	private ObjsTableModel tableModel;
	private short oldType, oldSubtype;
	JLabel lblChangeEvery = new JLabel();
	JComboBox cmbType = new JComboBox();
	JComboBox cmbSubtype = new JComboBox();
	JButton btnOK = new JButton();
	JButton btnCancel = new JButton();

	/**
	 * With no row selected the lookup throws and the frame is not shown.
	 */
	public ObjsChangeFrame(Model model, JTable table, ObjsTableModel tableModel, int levelIndex) {
		this.model = model;
		this.tableModel = tableModel;
		try {
			// A type or subtype edit left open in the table would write its old value back later.
			if(table.isEditing()) table.getCellEditor().cancelCellEditing();
			ObjsEntry selected = (ObjsEntry)tableModel.getData().get(table.getSelectedRow());
			oldType = selected.getType();
			oldSubtype = selected.getSubtype();
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		getContentPane().setLayout(null);
		lblChangeEvery.setText("Change every " + StaticFunctions.OBJS_TYPES[oldType] + " \""
				+ StaticFunctions.OBJS_SUBTYPES[oldType][oldSubtype] + "\" to:");
		lblChangeEvery.setBounds(new Rectangle(13, 12, 330, 23));
		// As in the objects table, sounds stay sounds and nothing else becomes a sound.
		for(int i = (oldType == SOUND ? SOUND : 0); i < (oldType == SOUND ? SOUND + 1 : SOUND); i++) {
			cmbType.addItem(StaticFunctions.OBJS_TYPES[i]);
		}
		cmbType.setBounds(new Rectangle(13, 44, 330, 23));
		cmbType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fillSubtypes();
			}
		});
		cmbType.setSelectedItem(StaticFunctions.OBJS_TYPES[oldType]);
		fillSubtypes();
		cmbSubtype.setSelectedIndex(oldSubtype);
		cmbSubtype.setBounds(new Rectangle(13, 76, 330, 23));
		btnCancel.setBounds(new Rectangle(153, 116, 90, 31));
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close();
			}
		});
		btnOK.setBounds(new Rectangle(253, 116, 90, 31));
		btnOK.setText("OK");
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed(e);
			}
		});
		getContentPane().add(lblChangeEvery);
		getContentPane().add(cmbType);
		getContentPane().add(cmbSubtype);
		getContentPane().add(btnCancel);
		getContentPane().add(btnOK);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				model.removeChildFrame(ObjsChangeFrame.this);
			}
		});
		setSize(365, 190);
		setTitle("Change all ...");
		StaticFunctions.centerFrame(this);
		setResizable(false);
		setVisible(true);
	}

	private int newType() {
		return oldType == SOUND ? SOUND : cmbType.getSelectedIndex();
	}

	private void fillSubtypes() {
		cmbSubtype.removeAllItems();
		for(int i = 0; i < StaticFunctions.OBJS_SUBTYPES[newType()].length; i++) {
			cmbSubtype.addItem(StaticFunctions.OBJS_SUBTYPES[newType()][i]);
		}
	}

	public void btnOK_actionPerformed(ActionEvent e) {
		short type = (short)newType();
		short subtype = (short)cmbSubtype.getSelectedIndex();
		for(int i = 0; i < tableModel.getData().size(); i++) {
			ObjsEntry entry = (ObjsEntry)tableModel.getData().get(i);
			if(entry.getType() == oldType && entry.getSubtype() == oldSubtype) {
				// Passing through scenery, which has no placement count, moves the count from the
				// old placement entry to the new one without looking up one that doesn't exist.
				entry.setType((short)SCENERY);
				entry.setSubtype(subtype);
				entry.setType(type);
			}
		}
		tableModel.fireTableDataChanged();
		close();
	}

	private void close() {
		model.removeChildFrame(this);
		dispose();
	}
}
