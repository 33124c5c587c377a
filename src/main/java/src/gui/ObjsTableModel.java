/*
 * Shows the object entries of one level of a Model as rows of a Swing table, with the columns
 * type, subtype, facing, polygon, x, y and z. loadTable copies the level's entries into a local
 * list and then reapplies the last sort. getValueAt turns type and subtype indexes into names from
 * the StaticFunctions tables. setValueAt parses edited text, clamps it to each column's range and
 * writes it into the row's ObjsEntry. Sorting is a recursive merge sort over the local list, and
 * the model remembers the column and direction so each reload keeps the same order.
 */
package src.gui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import src.backend.ObjsEntry;
import src.backend.StaticFunctions;

public class ObjsTableModel extends AbstractTableModel{
	/**
	 * Column indexes used by getValueAt, setValueAt and sort; the names passed to the constructor
	 * must follow this order.
	 */
	public static final int OBJS_TYPE=0;
	public static final int OBJS_SUBTYPE=1;
	public static final int OBJS_FACING=2;
	public static final int OBJS_POLYGON=3;
	public static final int OBJS_X=4;
	public static final int OBJS_Y=5;
	public static final int OBJS_Z=6;
	public static final int INF_AMOUNT=65535;
	/**
	 * Bounds that setValueAt clamps x, y and z into.
	 */
	public static final double MAX_COORD_NUM=31.999;
	public static final double MIN_COORD_NUM=-32.000;
	private String[] colNames;
	/**
	 * Rows in display order, holding ObjsEntry objects; loadTable replaces the whole list.
	 */
	private ArrayList data;
	private Model model;
	private int levelIndex;
	
	/**
	 * Remembered by sort so that loadTable can restore the order after a reload.
	 */
	private boolean lastReverse;
	private int lastSortColumn;
	public ObjsTableModel(String[] colNames,Model model,int levelIndex){
		this.colNames=colNames;
		this.model=model;
		this.levelIndex=levelIndex;
		lastReverse=false;
		lastSortColumn=OBJS_TYPE;
		loadTable();
	}
	
	/**
	 * Rebuilds the rows from the model for levelIndex, so anything added only to this list is gone
	 * after a reload.
	 */
	public void loadTable(){
		data=new ArrayList();
		for(int i=0;i<model.getNumObjs(levelIndex);i++){
			data.add(i, model.getObjsItem(levelIndex, i));
		}
		sort(lastSortColumn,lastReverse);
	}
	
	public String getColumnName(int col){
		return colNames[col];
	}
	
	/**
	 * A type cell whose name is "Sound" is locked, and every other cell can be edited.
	 */
	public boolean isCellEditable(int row,int column){
		try{
			if(column==OBJS_TYPE){
				if((((String)getValueAt(row,column)).equals("Sound"))){
					return false;
				}
			}
			return true;
		}catch(Exception e){
			return false;
		}
	}
	
	/**
	 * Each case catches a bad row or an out-of-range table index and returns the string "0", so
	 * one column can mix numbers and strings; any column past Z gets a plain Object.
	 */
	public Object getValueAt(int row, int column) {
		switch(column){
		case(OBJS_TYPE):{
			try{
				return StaticFunctions.OBJS_TYPES[((ObjsEntry)data.get(row)).getType()];
			}catch(Exception e){
				return "0";
			}
		}
		case(OBJS_SUBTYPE):{
			try{
				// The type picks the subtype table, so type 2 with subtype 3 shows
				// OBJS_SUBTYPES[2][3].
				return StaticFunctions.OBJS_SUBTYPES[((ObjsEntry)data.get(row)).getType()][((ObjsEntry)data.get(row)).getSubtype()];
			}catch(Exception e){
				return "0";
			}
		}
		case(OBJS_FACING):{
			try{
				return new Integer(((ObjsEntry)data.get(row)).getFacing());
			}catch(Exception e){
				return "0";
			}
		}
		case(OBJS_POLYGON):{
			try{
				return new Integer(((ObjsEntry)data.get(row)).getPolygon());
			}catch(Exception e){
				return "0";
			}
		}
		case(OBJS_X):{
			try{
				return new Double(((ObjsEntry)data.get(row)).getX());
			}catch(Exception e){
				return "0";
			}
		}
		case(OBJS_Y):{
			try{
				return new Double(((ObjsEntry)data.get(row)).getY());
			}catch(Exception e){
				return "0";
			}
		}
		case(OBJS_Z):{
			try{
				return new Double(((ObjsEntry)data.get(row)).getZ());
			}catch(Exception e){
				return "0";
			}
		}
		default:
			return new Object();
		}
	}
	
	/**
	 * Linear search by exact name; returns -1 when no name matches.
	 */
	private int getTypeNum(String str){
		for(int i=0;i<StaticFunctions.OBJS_TYPES.length;i++){
			if(str.equals(StaticFunctions.OBJS_TYPES[i])){
				return i;
			}
		}
		return -1;
	}
	
	private int getSubTypeNum(int type, String str){
		for(int i=0;i<StaticFunctions.OBJS_SUBTYPES[type].length;i++){
			if(str.equals(StaticFunctions.OBJS_SUBTYPES[type][i])){
				return i;
			}
		}
		return -1;
	}

	/**
	 * The editor is expected to hand over a String. intValue is parsed once before the switch and
	 * stays 0 when the text is not an integer. Any cast or parse failure in the switch is printed,
	 * and the cell-updated event still fires.
	 */
	public void setValueAt(Object value, int row, int column) {
		int intValue=0;
		double dblVal=0;
		try{
			intValue = Integer.parseInt((String)value);
		}catch(Exception e){
		}
		try{
			switch (column) {
				case (OBJS_TYPE): {
					// An unknown type name gives -1, which is stored as the type.
					intValue=getTypeNum((String)value);
					((ObjsEntry)data.get(row)).setType((short)intValue);
					break;
				}
				case (OBJS_SUBTYPE): {
					intValue=getSubTypeNum(((ObjsEntry)data.get(row)).getType(),(String)value);
					((ObjsEntry)data.get(row)).setSubtype((short)intValue);
					break;
				}
				case (OBJS_FACING): {
					// Sound rows allow facings from minus the polygon count up to 180, and others
					// allow 0 to 360. For example, 400 on a non-Sound row stores 360, and -70 on a
					// Sound row with 50 polygons stores -50.
					int highNum=0;
					int lowNum=0;
					String type=(String)getValueAt(row,OBJS_TYPE);
					if(type.equals("Sound")){
						highNum=180;
						lowNum=-1*model.getPolyNumber(levelIndex);
					}else{
						highNum=360;
						lowNum=0;
					}
					if(intValue>highNum){
						((ObjsEntry)data.get(row)).setFacing((short)highNum);
					}else if(intValue<lowNum){
						((ObjsEntry)data.get(row)).setFacing((short)lowNum);
					}else{
						((ObjsEntry)data.get(row)).setFacing((short)intValue);
					}
					break;
				}
				case (OBJS_POLYGON): {
					// Clamps to 0..polygonCount-1, so with 60 polygons an entry of 75 stores 59.
					// With zero polygons the upper check runs first and stores -1.
					if(intValue>(model.getPolyNumber(levelIndex)-1)){
						((ObjsEntry)data.get(row)).setPolygon((short)(model.getPolyNumber(levelIndex)-1));
					}else if(intValue<0){
						((ObjsEntry)data.get(row)).setPolygon((short)(0));
					}else{
						((ObjsEntry)data.get(row)).setPolygon((short)intValue);
					}
					break;
				}
				case (OBJS_X): {
					// Text that is not a number throws here, is caught below and leaves the
					// coordinate unchanged; 40.5 is stored as 31.999.
					dblVal= Double.parseDouble((String)value);
					if(dblVal>MAX_COORD_NUM){
						((ObjsEntry)data.get(row)).setX(MAX_COORD_NUM);
					}else if(dblVal<MIN_COORD_NUM){
						((ObjsEntry)data.get(row)).setX(MIN_COORD_NUM);
					}else{
						((ObjsEntry)data.get(row)).setX(dblVal);
					}
					break;
				}
				case (OBJS_Y): {
					dblVal= Double.parseDouble((String)value);
					if(dblVal>MAX_COORD_NUM){
						((ObjsEntry)data.get(row)).setY(MAX_COORD_NUM);
					}else if(dblVal<MIN_COORD_NUM){
						((ObjsEntry)data.get(row)).setY(MIN_COORD_NUM);
					}else{
						((ObjsEntry)data.get(row)).setY(dblVal);
					}
					break;
				}
				case (OBJS_Z): {
					dblVal= Double.parseDouble((String)value);
					if(dblVal>MAX_COORD_NUM){
						((ObjsEntry)data.get(row)).setZ(MAX_COORD_NUM);
					}else if(dblVal<MIN_COORD_NUM){
						((ObjsEntry)data.get(row)).setZ(MIN_COORD_NUM);
					}else{
						((ObjsEntry)data.get(row)).setZ(dblVal);
					}
					break;
				}
			}
		}catch(Exception e){
			System.out.println(e); 
		}
		fireTableCellUpdated(row, column);
	}

	public int getRowCount() {
		return data.size();
	}

	public int getColumnCount() {
		return colNames.length;
	}
	
	/**
	 * Records the column and direction before sorting. An unknown header leaves the order as it is
	 * but still fires a full data-changed event.
	 */
	public void sort(int header,boolean reverse){
		lastSortColumn=header;
		lastReverse=reverse;
		switch (header) {
		case (OBJS_TYPE): {
			sortBy(reverse,"type");
			break;
		}
		case (OBJS_SUBTYPE): {
			sortBy(reverse,"subtype");
			break;
		}
		case (OBJS_FACING): {
			sortBy(reverse,"facing");
			break;
		}
		case (OBJS_POLYGON): {
			sortBy(reverse,"polygon");
			break;
		}
		case (OBJS_X): {
			sortBy(reverse,"x");
			break;
		}
		case (OBJS_Y): {
			sortBy(reverse,"y");
			break;
		}
		case (OBJS_Z): {
			sortBy(reverse,"z");
			break;
		}
		}
		fireTableDataChanged();
	}
	
	private void sortBy(boolean reverse,String sortKey){
		mergeSort(0,data.size(),reverse,sortKey);
	}
	
	/**
	 * Sorts the n rows starting at first by splitting them as n/2 and the rest (5 becomes 2 and
	 * 3), sorting both halves, then merging them.
	 */
	private void mergeSort(int first, int n,boolean reverse,String sortKey){
		if(n>1){
			int n1=n/2;
			int n2=n-n1;
			mergeSort(first,n1,reverse,sortKey);
			mergeSort(first+n1,n2,reverse,sortKey);
			merge(first,n1,n2,reverse,sortKey);
		}
	}
	
	/**
	 * Merges the two adjacent sorted runs into a temporary array, copies any leftovers from either
	 * run, and writes the result back over the same range of data.
	 */
	private void merge(int first, int n1, int n2,boolean reverse,String sortKey){
		ObjsEntry[] tempEntry=new ObjsEntry[n1+n2];
		int copied=0;
		int copied1=0;
		int copied2=0;
		while((copied1<n1)&&(copied2<n2)){
			// On equal keys compare returns false, so the right-hand entry goes first, and equal
			// rows can swap places between sorts.
			if(compare(reverse,sortKey,first,copied1,copied2,n1)){
				tempEntry[copied++]=(ObjsEntry)data.get(first+(copied1++));
			}else{
				tempEntry[copied++]=(ObjsEntry)data.get(first+n1+(copied2++));
			}
		}
		while(copied1<n1){
			tempEntry[copied++]=(ObjsEntry)data.get(first+(copied1++));
		}
		while(copied2<n2){
			tempEntry[copied++]=(ObjsEntry)data.get(first+n1+(copied2++));
		}
		for(int i=0;i<n1+n2;i++){
			data.set(first+i, tempEntry[i]);
		}
	}
	
	/**
	 * Returns true when the left-run entry at copied1 should come before the right-run entry at
	 * copied2, using < for ascending order and > for descending. An unknown key or any exception
	 * gives false.
	 */
	private boolean compare(boolean reverse,String sortKey,int first,int copied1,int copied2,int n1){
		try{
			if((reverse==false)&&(sortKey.equals("type"))){
				if(((ObjsEntry)data.get(first+copied1)).getType()<((ObjsEntry)data.get(first+n1+copied2)).getType()){
					return true;
				}else{
					return false;
				}
			}else if((reverse==true)&&(sortKey.equals("type"))){
				if(((ObjsEntry)data.get(first+copied1)).getType()>((ObjsEntry)data.get(first+n1+copied2)).getType()){
					return true;
				}else{
					return false;
				}
			}else if((reverse==false)&&(sortKey.equals("subtype"))){
				if(((ObjsEntry)data.get(first+copied1)).getSubtype()<((ObjsEntry)data.get(first+n1+copied2)).getSubtype()){
					return true;
				}else{
					return false;
				}
			}else if((reverse==true)&&(sortKey.equals("subtype"))){
				if(((ObjsEntry)data.get(first+copied1)).getSubtype()>((ObjsEntry)data.get(first+n1+copied2)).getSubtype()){
					return true;
				}else{
					return false;
				}
			}else if((reverse==false)&&(sortKey.equals("facing"))){
				if(((ObjsEntry)data.get(first+copied1)).getFacing()<((ObjsEntry)data.get(first+n1+copied2)).getFacing()){
					return true;
				}else{
					return false;
				}
			}else if((reverse==true)&&(sortKey.equals("facing"))){
				if(((ObjsEntry)data.get(first+copied1)).getFacing()>((ObjsEntry)data.get(first+n1+copied2)).getFacing()){
					return true;
				}else{
					return false;
				}
			}else if((reverse==false)&&(sortKey.equals("polygon"))){
				if(((ObjsEntry)data.get(first+copied1)).getPolygon()<((ObjsEntry)data.get(first+n1+copied2)).getPolygon()){
					return true;
				}else{
					return false;
				}
			}else if((reverse==true)&&(sortKey.equals("polygon"))){
				if(((ObjsEntry)data.get(first+copied1)).getPolygon()>((ObjsEntry)data.get(first+n1+copied2)).getPolygon()){
					return true;
				}else{
					return false;
				}
			}else if((reverse==false)&&(sortKey.equals("x"))){
				if(((ObjsEntry)data.get(first+copied1)).getX()<((ObjsEntry)data.get(first+n1+copied2)).getX()){
					return true;
				}else{
					return false;
				}
			}else if((reverse==true)&&(sortKey.equals("x"))){
				if(((ObjsEntry)data.get(first+copied1)).getX()>((ObjsEntry)data.get(first+n1+copied2)).getX()){
					return true;
				}else{
					return false;
				}
			}else if((reverse==false)&&(sortKey.equals("y"))){
				if(((ObjsEntry)data.get(first+copied1)).getY()<((ObjsEntry)data.get(first+n1+copied2)).getY()){
					return true;
				}else{
					return false;
				}
			}else if((reverse==true)&&(sortKey.equals("y"))){
				if(((ObjsEntry)data.get(first+copied1)).getY()>((ObjsEntry)data.get(first+n1+copied2)).getY()){
					return true;
				}else{
					return false;
				}
			}else if((reverse==false)&&(sortKey.equals("z"))){
				if(((ObjsEntry)data.get(first+copied1)).getZ()<((ObjsEntry)data.get(first+n1+copied2)).getZ()){
					return true;
				}else{
					return false;
				}
			}else if((reverse==true)&&(sortKey.equals("z"))){
				if(((ObjsEntry)data.get(first+copied1)).getZ()>((ObjsEntry)data.get(first+n1+copied2)).getZ()){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}catch(Exception e){
			return false;
		}
	}
	
	/**
	 * Returns the list itself, so changes made through it alter the rows without firing table
	 * events.
	 */
	public ArrayList getData(){
		return data;
	}
	
	/**
	 * Appends only to the local list and fires no event; the model is not told.
	 */
	public void addEntry(ObjsEntry newEntry){
		try{
			data.add(newEntry);
		}catch(Exception e){
		}
	} 
	
	/**
	 * Removes the row's entry from the model and then reloads, which shifts later rows and
	 * reapplies the last sort; failures are ignored.
	 */
	public void removeEntry(int row){
		try{
			model.removeEntry(levelIndex, (ObjsEntry)data.get(row));
			loadTable();
		}catch(Exception e){
		}
	}
}
