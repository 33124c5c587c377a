package src.gui;

import javax.swing.table.AbstractTableModel;

import src.backend.PolyEntry;
import src.backend.StaticFunctions;

/**
 * This class holds information about Polygons in the level and how to interact
 * with the Model.
 * 
 */
public class PolyTableModel extends AbstractTableModel {
	// Column constants
	public static final int POLY_INDEX = 0;
	public static final int POLY_TYPE = 1;
	public static final int POLY_PERM = 2;
	/**
	 * FH, CH and MEDIA have no case in getValueAt, setValueAt or sort.
	 */
	public static final int POLY_FH = 3;
	public static final int POLY_CH = 4;
	public static final int POLY_MEDIA = 5;
	private String[] colNames;
	/**
	 * data and indexNums are parallel: row r shows data[r], whose level index is indexNums[r].
	 * Sorting moves both together.
	 */
	private PolyEntry[] data;
	private int[] indexNums;
	private Model model;
	public PolyTableModel(String[] colNames, Model model, int levelIndex) {
		this.colNames = colNames;
		this.model = model;
		this.data = new PolyEntry[this.model.getPolyNumber(levelIndex)];
		this.indexNums = new int[this.model.getPolyNumber(levelIndex)];
		// Populate table from the model using the info from the given level.
		for(int i=0;i<this.model.getPolyNumber(levelIndex); i++) {
			// Each row starts with its level index. After a sort, this keeps the original index
			// with its polygon.
			this.indexNums[i] = i;
			this.data[i] = this.model.getPoly(levelIndex, i);
		}
	}
	
	/**
	 * Retrieves the column name for the given column.
	 */
	public String getColumnName(int col) {
		return colNames[col];
	}

	/**
	 * Only let permutation and type of the polygon be editable from the GUI.
	 */
	public boolean isCellEditable(int row, int column) {
		// Every column but the index is editable. The type editor hands back a name, which
		// setValueAt maps to a number.
		if(column == POLY_INDEX)
			return false;
		else
			return true;
	}
	
	/**
	 * Returns the value of a cell at the given location.
	 */
	public Object getValueAt(int row, int column) {
		switch(column) {
			case POLY_INDEX:
				return new Integer(this.indexNums[row]);
			case POLY_TYPE:
				return getTypeString(this.data[row].getType());
			case POLY_PERM:
				return new Integer(this.data[row].getPermutation());
		}
		// Columns without a case yield a plain Object.
		return new Object();
	}

	/**
	 * Returns the string representation of the polygon's type.
	 */
	private String getTypeString(int num) {
		// num must be a valid position in polygonTypeNames, or the lookup throws.
		return StaticFunctions.polygonTypeNames[num];
	}
	
	/**
	 * Returns the integer value corresponding to the polygon's type.
	 */
	private Integer getTypeNum(String typeName) {
		for(int i=0; i < StaticFunctions.polygonTypeNames.length; i++) {
			if(typeName.equals(StaticFunctions.polygonTypeNames[i]))
				return new Integer(i);
		}
		// -1 means the name matched no type.
		return new Integer(-1);
	}
	
	public void setValueAt(Object value, int row, int column) {
		switch(column) {
			case POLY_PERM:
				// The permutation arrives as editor text. Text that is no number, or lies outside
				// the short range, such as 40000, leaves the permutation as it was.
				Integer tempValue;
				try {
					tempValue = new Integer(Short.parseShort((String)value));
				} catch(NumberFormatException e) {
					break;
				}
				this.data[row].setPermutation(tempValue.shortValue());
				break;
			case POLY_TYPE:
				tempValue = getTypeNum((String)value);
				this.data[row].setType(tempValue.shortValue());
				break;
			default:
				System.out.println("Invalid PolyTable index");
		}
		fireTableCellUpdated(row, column);
	}

	public int getRowCount() {
		return this.data.length;
	}
	
	public int getColumnCount() {
		return this.colNames.length;
	}

	
	public void sort(int header, boolean reverse) {
		switch(header) {
			case POLY_INDEX:
				sortBy(reverse, "index");
				break;
			case POLY_TYPE:
				sortBy(reverse, "type");
				break;
			case POLY_PERM:
				sortBy(reverse, "perm");
				break;
		}
		// Fired for every header, even one with no sort case, so the view always redraws.
		fireTableDataChanged();
	}
	
	/**
	 * Retrieve sequence numbers in sorted order.
	 * Will retrieve by Index, Type or Permutation and sort by increasing or decreasing values.
	 */
	
	private void sortBy(boolean reverse, String type) {
		mergeSort(0,this.indexNums.length, reverse,type);
	}
	
	// Standard merge sort algorithm.
	private void mergeSort(int first, int n, boolean reverse, String type) {
		int n1, n2;
	
		if (n > 1) {
			// Splits the run into halves, e.g. n=5 gives n1=2 and n2=3. Runs of 0 or 1 elements
			// are left as they are.
			n1 = n / 2;
			n2 = n - n1;
			mergeSort(first, n1, reverse, type);
			mergeSort(first + n1, n2, reverse, type);
			merge(first, n1, n2, reverse, type);
		}
	}
	
	private void merge(int first, int n1, int n2, boolean reverse, String type) {
		int[] temp = new int[n1 + n2];	// merged array
		PolyEntry[] tempEntry = new PolyEntry[n1 + n2];
		int copied = 0;	// # this.data elements copied to temp
		int copied1 = 0;	// # this.data elements copied from 1st half
		int copied2 = 0;	// # this.data elements copied from 2nd half
		int i;
	
		// While both arrays contain unmerged elements
		// copy smaller element from one of the halves to temp.
		while ((copied1 < n1) && (copied2 < n2))
			if (compare(reverse, type, first, copied1, copied2, n1))
				{
					temp[copied++] = this.indexNums[first + copied1++];
					// copied and copied1 were already incremented on the line above, hence the -1.
					tempEntry[copied-1] = this.data[first + copied1-1];
				}
			else
				{
					temp[copied++] = this.indexNums[first + n1 + copied2++];
					tempEntry[copied-1] = this.data[first + n1 + copied2-1];
				}
	
		// Copy remaining elements from 1st half to temp.
		while (copied1 < n1)
			{
				temp[copied++] = this.indexNums[first + copied1++];
				tempEntry[copied-1] = this.data[first + copied1-1];
			}
	
		// Copy remaining elements from 2nd half to temp.
		while (copied2 < n2)
			{
				temp[copied++] = this.indexNums[first + n1 + copied2++];
				tempEntry[copied-1] = this.data[first + n1 + copied2-1];
			}
	
		// Copy all elements from temp to the this.data array.
		for (i = 0; i < n1 + n2; i++)
			{
				// Both arrays are written back together so each index stays with its polygon.
				this.indexNums[first + i] = temp[i];
				this.data[first + i] = tempEntry[i];
			}
	}
	
	/**
	 * Comparison test.  Will sort depending on whether reverse is true or false
	 * and which type value is given.
	 */
	private boolean compare(boolean reverse, String type, int first, int copied1, int copied2, int n1) {
		// increasing sort order
		if(reverse == false) {
			// Ties return false, so the right-half element is taken first.
			if(type.equals("index")) {
				if(this.indexNums[first + copied1] < this.indexNums[first + n1 + copied2])
					return true;
				else
					return false;
			}
			else if(type.equals("type")) {
				if(this.data[first + copied1].getType() < this.data[first + n1 + copied2].getType())
					return true;
				else
					return false;
			}
			else if(type.equals("perm")) {
				if(this.data[first + copied1].getPermutation() < this.data[first + n1 + copied2].getPermutation())
					return true;
				else
					return false;
			}
		}
		// decreasing sort order
		else if(reverse == true) {
			if(type.equals("index")) {
				if(this.indexNums[first + copied1] > this.indexNums[first + n1 + copied2])
					return true;
				else
					return false;
			}
			else if(type.equals("type")) {
				if(this.data[first + copied1].getType() > this.data[first + n1 + copied2].getType())
					return true;
				else
					return false;
			}
			else if(type.equals("perm")) {
				if(this.data[first + copied1].getPermutation() > this.data[first + n1 + copied2].getPermutation())
					return true;
				else
					return false;
			}
		}
		// An unknown type string returns false for every pair, which places the whole right half
		// before the left.
		return false;
	}
}
