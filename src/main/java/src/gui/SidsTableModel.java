/*
 * Shows one level's entries from Model as table rows with three columns: original position, type
 * name and line index. Only the type column can be edited, and an edit turns the chosen name back
 * into a number stored on the row's SidsEntry. sort reorders data and indexNums together with a
 * recursive merge sort, so the index column always shows where each row started.
 */
package src.gui;

import javax.swing.table.AbstractTableModel;

import src.backend.SidsEntry;

public class SidsTableModel extends AbstractTableModel {
	public static final int SIDS_INDEX = 0;
	public static final int SIDS_TYPE = 1;
	public static final int SIDS_LINEINDEX = 2;
	private String [] colNames;
	private SidsEntry [] data;
	/**
	 * Each row's position at load time, permuted in lockstep with data so column 0 keeps that
	 * original position after any sort.
	 */
	private int [] indexNums;
	private Model model;
	
	public SidsTableModel(String [] colNames, Model model, int levelIndex) {
		this.colNames = colNames;
		this.model = model;
		// Both arrays are sized from getSidsNumber, which the loop also calls on every pass; rows
		// hold the objects getSide returned.
		data = new SidsEntry[this.model.getSidsNumber(levelIndex)];
		indexNums = new int[this.model.getSidsNumber(levelIndex)];
		for (int i = 0; i < this.model.getSidsNumber(levelIndex); i++) {
			indexNums[i] = i;
			this.data[i] = this.model.getSide(levelIndex, i);
		}
	}

	public String getColumnName(int col) {
		return colNames[col];
	}
	
	public boolean isCellEditable(int row, int column) {
		if(column == SIDS_TYPE) 
			return true;
		else
			return false;
	}

	/**
	 * Maps 0 to 3 to their names; any other number, negatives included, is shown as "Split".
	 */
	private String getType(int typeNum) {
		if (typeNum == 0)
			return "Full";
		else if (typeNum == 1)
			return "High";
		else if (typeNum == 2)
			return "Low";
		else if (typeNum == 3)
			return "Composite";
		else
			return "Split";
	}

	/**
	 * Reverses getType for the four named types; any other string, "Split" included, becomes 4,
	 * and a null name throws from equals.
	 */
	private short getTypeNum(String typeName) {
		if (typeName.equals("Full"))
			return 0;
		else if (typeName.equals("High"))
			return 1;
		else if (typeName.equals("Low"))
			return 2;
		else if (typeName.equals("Composite"))
			return 3;
		else
			return 4;
		
	}
	public Object getValueAt(int row, int column) {
		switch(column) {
		case SIDS_INDEX:
			return new Integer(indexNums[row]);
		case SIDS_TYPE:
			return getType(data[row].getType());
		case SIDS_LINEINDEX:
			return new Integer(data[row].getLineIndex());
		default:
			return new Object();
		}		
	}

	public void setValueAt(Object value, int row, int column) {
		switch(column) {
		case SIDS_TYPE:
			// The cast assumes the cell editor hands back a String.
			data[row].setType(getTypeNum((String)value));
			break;
		default:
			System.out.println("Invalid LinsTable index");
		
		}
		fireTableCellUpdated(row, column);
	}
			
	public int getRowCount() {
		return data.length;
	}
	public int getColumnCount() {
		return colNames.length;
	}
	/**
	 * An unknown header leaves the order as it was but still fires a full refresh; any exception
	 * while sorting is caught and ignored.
	 */
	public void sort(int header, boolean reverse) {
		try {
			switch (header) {
				case SIDS_INDEX:
					sortBy(reverse, "index");
					break;
				case SIDS_TYPE:
					sortBy(reverse, "type");
					break;
				case SIDS_LINEINDEX:
					sortBy(reverse, "lineindex");
					break;
			}
			fireTableDataChanged();
		}
		catch(Exception e) {
		}
	}
	private void sortBy(boolean reverse, String type) {
		mergeSort(0, data.length, reverse, type);
	}
	/**
	 * Sorts the range starting at first with n elements by halving it; for example n = 5 splits
	 * into n1 = 2 and n2 = 3, recursing until each range holds one element.
	 */
	private void mergeSort(int first, int n, boolean reverse, String type) {
	   if (n > 1) {
	      /* compute sizes of the halves */
	      int n1 = n / 2;
	      int n2 = n - n1;

	      mergeSort(first, n1, reverse, type);
	      mergeSort(first + n1, n2, reverse, type);
	      merge(first, n1, n2, reverse, type);
	   }
	}
	/**
	 * Merges the left run [first, first+n1) with the right run that follows it, copying into
	 * parallel temp arrays so indexNums and data stay aligned, then writes both back.
	 */
	private void merge(int first, int n1, int n2, boolean reverse, String type) {
		int [] temp = new int[n1 + n2];
		SidsEntry [] tempEntry = new SidsEntry[n1 + n2];
		int written = 0;
		int i1 = 0;
		int i2 = 0;
	
	   /*
	      while both subarrays are nonempty compare the smallest elements
	      of each subarray
	   */

	   while ((i1 < n1) && (i2 < n2)) {
	      // On a tie compare returns false, so the right run's element is taken first.
	      if(compare(reverse, type, first, i1, i2, n1)) {
	         temp[written++] = indexNums[first + i1++];
	         // written and i1 were already advanced on the line above, hence the -1 on both.
	         tempEntry[written -1] = data[first + i1 -1];
	      }
	      else {
	         temp[written++] = indexNums[first + n1 + i2++];
	         tempEntry[written -1] = data[first + n1 + i2 -1];
	      }
	   }
	
	   /* copy any remaining entries in the left subarray */

	   while (i1 < n1) {
	      temp[written++] = indexNums[first + i1++];
	      tempEntry[written -1] = data[first + i1 -1];
	   }

	   /* copy any remaining entries in the right subarray */

	   while (i2 < n2) {
	      temp[written++] = indexNums[first + n1 + i2++];
	      tempEntry[written -1] = data[first + n1 + i2 -1];
	   }

	   /* copy back from the temporary array */

	   for (int i = 0; i < n1 + n2; i++) {
	      indexNums[first + i] = temp[i];
	      data[first +i] = tempEntry[i];
	   }
}
	/**
	 * i1 and i2 are offsets into the left and right runs; returns true when the left element goes
	 * first under the chosen key and direction, and false for an unknown key.
	 */
	private boolean compare(boolean reverse, String type, int first, int i1, int i2, int n1) {
		if (!reverse && type.equals("index")) {
			if (indexNums[first + i1] < indexNums[first + n1 + i2]) {
				return true;
			}
			else return false;
		}
		else if (reverse && type.equals("index")) {
			if (indexNums[first + i1] > indexNums[first + n1 + i2]) {
				return true;
			}
			else return false;
		}
		else if (!reverse && type.equals("type")) {
			if (data[first + i1].getType() < data[first + n1 + i2].getType()) {
				return true;
			}
			else return false;
		}
		else if (reverse && type.equals("type")) {
			if (data[first + i1].getType() > data[first + n1 + i2].getType()) {
				return true;
			}
			else return false;
		}
		else if (!reverse && type.equals("lineindex")) {
			if (data[first + i1].getLineIndex() < data[first + n1 + i2].getLineIndex()) {
				return true;
			}
			else return false;
		}
		else if (reverse && type.equals("lineindex")) {
			if (data[first + i1].getLineIndex() > data[first + n1 + i2].getLineIndex()) {
				return true;
			}
			else return false;
		}
		else
			return false;
	}
	/**
	 * Returns the internal array itself, in the current sort order.
	 */
	public SidsEntry [] getData() {
		return data;
	}
}
