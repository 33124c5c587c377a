/*
 * Swing table model that shows the line entries of one level in Model as rows, one column per
 * LINS_* constant. The constructor collects the level's entries into data and pairs each with its
 * original position in indexNums. Every later read, edit and sort goes through these two parallel
 * arrays, which must stay aligned row for row. getValueAt and setValueAt turn flag bits into
 * Booleans and the length and height fields into numbers, and isCellEditable decides which cells
 * may change. sort reorders both arrays with a recursive merge sort keyed by column, then tells
 * listeners that all rows changed.
 */
package src.gui;

import javax.swing.table.AbstractTableModel;

import src.backend.LinsEntry;

public class LinsTableModel extends AbstractTableModel
{
    /**
     * Header texts; the LINS_* constants index into it and its length is the column count, so one
     * name per column in the same order is expected.
     */
    private String[] colNames;
    /**
     * Line entries of the level in current display order; sort permutes this array.
     */
    private LinsEntry[] data;
    /**
     * Original position of the entry in each row, moved in step with data so the index column
     * still shows where a line sat in the level after sorting.
     */
    private int[] indexNums;

    /**
     * Column positions; getValueAt, setValueAt, isCellEditable and sort all switch on these
     * values.
     */
    public static final int LINS_INDEX = 0;
    public static final int LINS_SOLID = 1;
    public static final int LINS_TRANS = 2;
    public static final int LINS_LANDSCAPED = 3;
    public static final int LINS_LENGTH = 4;
    public static final int LINS_HIGHFLOOR = 5;
    public static final int LINS_LOWCEILING = 6;
    public static final int LINS_CPOWNER = 7;
    public static final int LINS_CCPOWNER = 8;

    /**
     * Single bits within an entry's flags: bit 14 (0x4000), bit 13 (0x2000) and bit 12 (0x1000); a
     * set bit reads as true in its column.
     */
    public static final int FLAG_SOLID = 1 << 14;
    public static final int FLAG_TRANSPARENT = 1 << 13;
    public static final int FLAG_LANDSCAPED = 1 << 12;

    /**
     * AND masks that clear the matching flag bit; each also has bit 15 and every higher bit at
     * zero, so clearing solid turns flags 0x7000 into 0x3000 and 0xC000 into 0x0000.
     */
    public static final int FLAG_NOT_SOLID = 0x3fff;
    public static final int FLAG_NOT_TRANSPARENT = 0x5fff;
    public static final int FLAG_NOT_LANDSCAPED = 0x6fff;

    private Model model;

    /**
     * Loads every line of level levelIndex: row i starts as entry i with index number i, so the
     * table opens in level order.
     */
    public LinsTableModel(String[] colNames, Model model, int levelIndex)
    {
        this.colNames = colNames;
        this.model = model;
        data = new LinsEntry [this.model.getLinsNumber(levelIndex)];
        indexNums = new int [this.model.getLinsNumber(levelIndex)];
        for(int i = 0; i < this.model.getLinsNumber(levelIndex); i++)
        {
            indexNums[i] = i;
            data[i] = this.model.getLin(levelIndex, i);
        }
    }

    public String getColumnName(int col)
    {
        return colNames[col];
    }

    /**
     * Index and both poly-owner columns are always read-only; length, highest floor and lowest
     * ceiling are editable only while model.isOptimized() is true; the three flag columns, and any
     * column number not listed, are editable.
     */
    public boolean isCellEditable(int row, int column)
    {
        if(column == LINS_INDEX)
        {
            return false;
        }
        if((column == LINS_LENGTH) && (model.isOptimized() == false))
        {
            return false;
        }
        if((column == LINS_HIGHFLOOR) && (model.isOptimized() == false))
        {
            return false;
        }
        if((column == LINS_LOWCEILING) && (model.isOptimized() == false))
        {
            return false;
        }
        if(column == LINS_CPOWNER)
        {
            return false;
        }
        if(column == LINS_CCPOWNER)
        {
            return false;
        }
        return true;
    }

    /**
     * Flag columns yield a Boolean from a bit test, so flags 0x5000 show solid true, transparent
     * false and landscaped true; other listed columns yield an Integer, and an unknown column a
     * plain Object.
     */
    public Object getValueAt(int row, int column)
    {
        switch(column)
        {
            case LINS_INDEX:
                return new Integer(indexNums[row]);
            case LINS_SOLID:
                return new Boolean((data[row].getFlags() & FLAG_SOLID) > 0);
            case LINS_TRANS:
                return new Boolean((data[row].getFlags() & FLAG_TRANSPARENT) > 0);
            case LINS_LANDSCAPED:
                return new Boolean((data[row].getFlags() & FLAG_LANDSCAPED) > 0);
            case LINS_LENGTH:
                return new Integer(data[row].getLength());
            case LINS_HIGHFLOOR:
                return new Integer(data[row].getHighestAdjacentFloor());
            case LINS_LOWCEILING:
                return new Integer(data[row].getLowestAdjacentCeiling());
            case LINS_CPOWNER:
                return new Integer(data[row].getClockwisePolyOwner());
            case LINS_CCPOWNER:
                return new Integer(data[row].getCounterClockwisePolyOwner());
            default:
                return new Object();
        }
    }

    /**
     * Writes an edited cell back into the row's LinsEntry, then notifies listeners for that cell
     * even when the input was rejected and nothing changed.
     */
    public void setValueAt(Object value, int row, int column)
    {
        boolean boolValue = false;
        // Flag columns pass a Boolean; for any other value, including text from numeric cells or
        // null, the cast or the unboxing throws and boolValue stays false. Only the flag cases
        // read it.
        try
        {
            boolValue = (Boolean)value;
        }
        catch(Exception e)
        {
            // not a boolean value; keep false.
        }
        switch(column)
        {
            // true ORs the bit in; false ANDs with the matching NOT mask, so 0x6000 becomes 0x2000
            // when solid is cleared.
            case LINS_SOLID:
                if(boolValue)
                {
                    data[row].setFlags((data[row].getFlags()) | FLAG_SOLID);
                }
                else
                {
                    data[row].setFlags((data[row].getFlags()) & FLAG_NOT_SOLID);
                }
                break;
            case LINS_TRANS:
                if(boolValue)
                {
                    data[row].setFlags((data[row].getFlags()) | FLAG_TRANSPARENT);
                }
                else
                {
                    data[row].setFlags((data[row].getFlags()) & FLAG_NOT_TRANSPARENT);
                }
                break;
            case LINS_LANDSCAPED:
                if(boolValue)
                {
                    data[row].setFlags((data[row].getFlags()) | FLAG_LANDSCAPED);
                }
                else
                {
                    data[row].setFlags((data[row].getFlags()) & FLAG_NOT_LANDSCAPED);
                }
                break;
            case LINS_LENGTH:
                // Numeric columns arrive as text. A non-numeric string changes nothing. shortValue
                // keeps only the low 16 bits, so 70000 is stored as 4464.
                try
                {
                    data[row].setLength(Integer.valueOf((String)value).shortValue());
                }
                catch(NumberFormatException e) { }
                break;
            case LINS_HIGHFLOOR:
                try
                {
                    data[row].setHighestAdjacentFloor(Integer.valueOf((String)value).shortValue());
                }
                catch(NumberFormatException e) { }
                break;
            case LINS_LOWCEILING:
                try
                {
                    data[row].setLowestAdjacentCeiling(Integer.valueOf((String)value).shortValue());
                }
                catch(NumberFormatException e) { }
                break;
            // Reached for the index and poly-owner columns, which isCellEditable keeps read-only,
            // so only a direct call lands here; the cell update is still fired.
            default:
                System.out.println("Invalid LinsTable index");
        }
        fireTableCellUpdated(row, column);
    }

    public int getRowCount()
    {
        return data.length;
    }

    public int getColumnCount()
    {
        return colNames.length;
    }

    /**
     * Maps the column to a key string understood by compare and sorts both arrays in place;
     * reverse gives descending order. An unknown header leaves the order as is but still fires a
     * full data change; an exception during sorting is swallowed and the change event is skipped.
     */
    public void sort(int header, boolean reverse)
    {
        try
        {
            switch(header)
            {
                case LINS_INDEX:
                    sortBy(reverse, "index");
                    break;
                case LINS_SOLID:
                    sortBy(reverse, "solid");
                    break;
                case LINS_TRANS:
                    sortBy(reverse, "transparent");
                    break;
                case LINS_LANDSCAPED:
                    sortBy(reverse, "landscaped");
                    break;
                case LINS_LENGTH:
                    sortBy(reverse, "length");
                    break;
                case LINS_HIGHFLOOR:
                    sortBy(reverse, "hf");
                    break;
                case LINS_LOWCEILING:
                    sortBy(reverse, "lc");
                    break;
                case LINS_CPOWNER:
                    sortBy(reverse, "cpowner");
                    break;
                case LINS_CCPOWNER:
                    sortBy(reverse, "ccpowner");
                    break;
            }
            // Makes the JTable reread every row after the permutation; without it the view keeps
            // showing the old order.
            fireTableDataChanged();
        }
        catch(Exception e)
        {
            // sorting failures are ignored.
        }
    }

    private void sortBy(boolean reverse, String type)
    {
        mergeSort(0, data.length, reverse, type);
    }

    /**
     * Top-down sort of the block of n rows starting at first: n = 5 splits into halves of 2 and 3
     * at first and first+2, each sorted before merge joins them. Blocks of 0 or 1 rows are left as
     * they are.
     */
    private void mergeSort(int first, int n, boolean reverse, String type)
    {
        if(n > 1)
        {
            int n1 = n/2;
            int n2 = n - n1;
            mergeSort(first, n1, reverse, type);
            mergeSort(first + n1, n2, reverse, type);
            merge(first, n1, n2, reverse, type);
        }
    }

    /**
     * Merges the sorted adjacent blocks [first, first+n1) and [first+n1, first+n1+n2) through
     * temporary buffers, moving indexNums and data together so each row keeps its index number.
     */
    private void merge(int first, int n1, int n2, boolean reverse, String type)
    {
        int[] temp = new int[n1 + n2];
        LinsEntry[] tempEntry = new LinsEntry[n1 + n2];
        int copied = 0;
        int index1 = 0;
        int index2 = 0;
        while((index1 < n1) && (index2 < n2))
        {
            // true takes the left head, false the right; on equal keys the numeric comparisons
            // return false, so the right-block row goes first.
            if(compare(reverse, type, first, index1, index2, n1))
            {
                temp[copied++] = indexNums[first + index1++];
                // The counters were already post-incremented, so copied-1 and index1-1 point back
                // at the slot just copied into temp.
                tempEntry[copied-1] = data[first + index1 - 1];
            }
            else
            {
                temp[copied++] = indexNums[first + n1 + index2++];
                tempEntry[copied - 1] = data[first + n1 + index2 - 1];
            }
        }
        // Once one block is used up, the rest of the other is already in order and is appended
        // unchanged.
        while(index1 < n1)
        {
            temp[copied++] = indexNums[first + index1++];
            tempEntry[copied - 1] = data[first + index1 - 1];
        }
        while(index2 < n2)
        {
            temp[copied++] = indexNums[first + n1 + index2++];
            tempEntry[copied - 1] = data[first + n1 + index2 - 1];
        }
        // Copied back only after the whole merge, since overwriting data while still reading from
        // it would lose rows.
        for(int i = 0; i < n1 + n2; i++)
        {
            indexNums[first + i] = temp[i];
            data[first + i] = tempEntry[i];
        }
    }

    /**
     * Decides whether the left-block row at first+index1 should precede the right-block row at
     * first+n1+index2 for the given key and direction; an unrecognized key returns false, so merge
     * then always takes from the right.
     */
    private boolean compare(boolean reverse, String type, int first, int index1, int index2, int n1)
    {
        // Compares the stored original positions, so an ascending index sort restores level order.
        if((!reverse)&&(type.equals("index")))
        {
            if(indexNums[first + index1] < indexNums[first + n1 + index2])
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((reverse)&&(type.equals("index")))
        {
            if(indexNums[first + index1] > indexNums[first + n1 + index2])
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        // Flag keys read only the left row's bit: ascending takes the left while its flag is set,
        // otherwise the right. Because both blocks are already grouped, rows with the flag stay
        // ahead, e.g. left [set, clear] and right [set] merge to set, set, clear; reverse puts
        // clear flags first.
        if((!reverse)&&(type.equals("solid")))
        {
            if((data[first + index1].getFlags() & FLAG_SOLID) > 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((reverse)&&(type.equals("solid")))
        {
            if((data[first + index1].getFlags() & FLAG_SOLID) == 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((!reverse)&&(type.equals("transparent")))
        {
            if((data[first + index1].getFlags() & FLAG_TRANSPARENT) > 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((reverse)&&(type.equals("transparent")))
        {
            if((data[first + index1].getFlags() & FLAG_TRANSPARENT) == 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((!reverse)&&(type.equals("landscaped")))
        {
            if((data[first + index1].getFlags() & FLAG_LANDSCAPED) > 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((reverse)&&(type.equals("landscaped")))
        {
            if((data[first + index1].getFlags() & FLAG_LANDSCAPED) == 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        // Numeric keys use strict less-than for ascending and greater-than for descending, with
        // the same getter on both rows.
        if((!reverse)&&(type.equals("length")))
        {
            if(data[first + index1].getLength() < data[first + n1 + index2].getLength())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((reverse)&&(type.equals("length")))
        {
            if(data[first + index1].getLength() > data[first + n1 + index2].getLength())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((!reverse)&&(type.equals("hf")))
        {
            if(data[first + index1].getHighestAdjacentFloor() < data[first + n1 + index2].getHighestAdjacentFloor())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((reverse)&&(type.equals("hf")))
        {
            if(data[first + index1].getHighestAdjacentFloor() > data[first + n1 + index2].getHighestAdjacentFloor())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((!reverse)&&(type.equals("lc")))
        {
            if(data[first + index1].getLowestAdjacentCeiling() < data[first + n1 + index2].getLowestAdjacentCeiling())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((reverse)&&(type.equals("lc")))
        {
            if(data[first + index1].getLowestAdjacentCeiling() > data[first + n1 + index2].getLowestAdjacentCeiling())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((!reverse)&&(type.equals("cpowner")))
        {
            if(data[first + index1].getClockwisePolyOwner() < data[first + n1 + index2].getClockwisePolyOwner())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((reverse)&&(type.equals("cpowner")))
        {
            if(data[first + index1].getClockwisePolyOwner() > data[first + n1 + index2].getClockwisePolyOwner())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((!reverse)&&(type.equals("ccpowner")))
        {
            if(data[first + index1].getCounterClockwisePolyOwner() < data[first + n1 + index2].getCounterClockwisePolyOwner())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if((reverse)&&(type.equals("ccpowner")))
        {
            if(data[first + index1].getCounterClockwisePolyOwner() > data[first + n1 + index2].getCounterClockwisePolyOwner())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return false;
    }
}
