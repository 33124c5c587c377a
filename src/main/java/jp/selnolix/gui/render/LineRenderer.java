/*
 * Draws a wireframe of a level. The constructor finds each endpoint of a line that has no polygon
 * on at least one side, and stores one floor and one ceiling height for that endpoint. draw then
 * paints a vertical edge at each stored endpoint, followed by two horizontal edges for every line:
 * one at its highest adjacent floor and one at its lowest adjacent ceiling. Each 3D point takes
 * map x as x, height as y and map y as depth z, scaled by RenderCanvas.RATE. The Transformer moves
 * it into camera space, and drawLine clips, projects and draws it. The height map is built once;
 * draw only reads it.
 */
package jp.selnolix.gui.render;

import java.awt.Graphics;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;

import jp.selnolix.data.EpntEntry;

import src.backend.Level;
import src.backend.LinsEntry;

public class LineRenderer extends AbstractRenderer{ 
	/**
	 * Maps an Integer endpoint index to an Integer[] of {floor, ceiling}, filled once by the
	 * constructor.
	 */
	Map verticalHeightInformationMap;
	/**
	 * The component whose contains() test decides whether a projected segment is drawn.
	 */
	JComponent parent;
	public LineRenderer(Transformer tr,Level level,JComponent parent){
		super(tr, level);
		
		this.parent = parent;
		verticalHeightInformationMap = new HashMap();

		
		//create dictionary for wall height.
		for(int l=0;l<levelForDraw.getLinsChunk().getNumEntries();l++){
			LinsEntry line = levelForDraw.getLinsChunk().getEntry(l);
			short rightPolyIndex = line.getClockwisePolyOwner();
			short leftPolyIndex = line.getCounterClockwisePolyOwner();
			//when at least one side is transparent
			if (rightPolyIndex==-1 || leftPolyIndex == -1){
				short[] endpointIndex = line.getEndpoints();
				
				for (int i=0;i<endpointIndex.length;i++){
					int entry = endpointIndex[i];
					// An endpoint shared by several open lines is measured only once.
					if (!verticalHeightInformationMap.containsKey(entry)){
						// These sentinels start the floor high and the ceiling low, so the first
						// matching line replaces both. For example, lines with floors 0 and 512
						// and ceilings 1024 and 2048 give floor 0 and ceiling 2048.
						int ceiling = Short.MIN_VALUE;
						int floor = Short.MAX_VALUE;
	
						// The scan covers every line touching the endpoint, including lines owned
						// on both sides.
						for (int j=0;j<levelForDraw.getLinsChunk().getNumEntries();j++){
							LinsEntry otherLine =levelForDraw.getLinsChunk().getEntry(j);
						
							if(otherLine.getEndpoints()[0]==entry || otherLine.getEndpoints()[1]==entry){
								
								int lowestCeiling = otherLine.getLowestAdjacentCeiling();
								int highestFloor = otherLine.getHighestAdjacentFloor();
								if (floor>highestFloor){
									floor = highestFloor;
								}

								if (ceiling<lowestCeiling){
									ceiling = lowestCeiling;
								}
							}
						}
						Integer[] minMaxHeight = new Integer[2];
						minMaxHeight[0] = new Integer(floor);
						minMaxHeight[1] = new Integer(ceiling);
						verticalHeightInformationMap.put(entry,minMaxHeight);
					}
						
				}
			}
		}
		
	}
	
	/**
	 * A segment that cannot be drawn is skipped without affecting the rest.
	 */
	public void draw(JComponent canvas, Graphics g){
		//draw vertical lines
		drawVerticalLines(g);
	
	
		//drawHorizontal lines
		for(int i=0;i<levelForDraw.getLinsChunk().getNumEntries();i++){
			if(!drawHorizontalLine(g, i)){
			}
		}
	}
	
	private void drawVerticalLines(Graphics g){
		Iterator it = verticalHeightInformationMap.keySet().iterator();
		while(it.hasNext()){
			Integer epEntryIndex = (Integer)it.next();
			Integer[] minMax = (Integer[])verticalHeightInformationMap.get(epEntryIndex);
			// The key's int value is used as the endpoint index.
			EpntEntry epEntry = levelForDraw.getEpntChunk().getEntry(epEntryIndex.intValue());
			double[][] point3Ds = new double[2][3];
			
			for (int i=0;i<minMax.length;i++){
				
				double[] pointWorld3DAdjust = new double[3];
				// A map x of 1024 becomes about 62.5 view units.
				pointWorld3DAdjust[0]  = epEntry.getVertex()[0] * RenderCanvas.RATE ;
				pointWorld3DAdjust[1] = minMax[i].intValue() *RenderCanvas.RATE ;
				pointWorld3DAdjust[2]  = epEntry.getVertex()[1] *RenderCanvas.RATE ; 
				point3Ds[i] = transformer.get3DView(pointWorld3DAdjust);
			}
			if (!drawLine(point3Ds,g)){
			}
		}
	}
	
	/**
	 * Returns false without drawing when both points are behind the camera (z < 0), when neither
	 * projected end lies inside parent, or when projection throws; otherwise it draws and returns
	 * true. It modifies point3Ds in place.
	 */
	private boolean drawLine(double[][] point3Ds,Graphics g){

		boolean[] isBackward = new boolean[2];
		for (int j = 0; j < isBackward.length; j++) {
			isBackward[j] = point3Ds[j][2] < 0;
		}
		if (isBackward[0] && isBackward[1]) {
			return false;
		}

		// A point behind the camera has its z clamped to 0. getPers then treats 0 as 0.001, which
		// throws that end far out along its x and y direction.
		for (int j = 0; j < isBackward.length; j++) {
			if (isBackward[j]) {
				point3Ds[j][2] = 0;				
			}
		}

		// Any exception from projection, including IntegerOverFlowException from getViewPoint,
		// causes the segment to be dropped.
		try{
			
			int[][] viewPoint2D = new int[2][2];
			for (int j = 0; j < point3Ds.length; j++) {
				double[] peredPoint = transformer.getPers(point3Ds[j]);
				viewPoint2D[j] = transformer.getViewPoint(peredPoint);
			}
			// One visible end is enough to draw the segment; Graphics clips the off-screen part.
			if (parent.contains(viewPoint2D[0][0], viewPoint2D[0][1])
					|| parent.contains(viewPoint2D[1][0], viewPoint2D[1][1])) {
				g.drawLine(viewPoint2D[0][0], viewPoint2D[0][1], viewPoint2D[1][0],
						viewPoint2D[1][1]);
			}
			else{
				return false;
			}
			
		} catch(Exception e){
			return false;
		}
		return true;
	}

	/**
	 * Always returns true; a failed segment is only skipped.
	 */
	private boolean drawHorizontalLine(Graphics g,int lineIndex){
		LinsEntry line = levelForDraw.getLinsChunk().getEntry(lineIndex);

		short[] endpointIndex = line.getEndpoints();
		
		// Index 0 is the floor edge and index 1 is the ceiling edge.
		double[] heights = new double[]{line.getHighestAdjacentFloor(),line.getLowestAdjacentCeiling()};
		

		for (int floorAndHeight=0;floorAndHeight < heights.length;floorAndHeight++){
			

			//create three dimensional point array
			double[][] point3Ds = new double[2][3];
			
			for (int e=0;e<endpointIndex.length;e++){
				EpntEntry endpoint = levelForDraw.getEpntChunk().getEntry(endpointIndex[e]);
				
				
				//translate 2d points to 3d points
				short[] pointWorld2D = endpoint.getVertex();
	
				double[] pointWorld3DAdjust = new double[3];
				pointWorld3DAdjust[0] = pointWorld2D[0] * RenderCanvas.RATE ;
				pointWorld3DAdjust[1] = heights[floorAndHeight] *RenderCanvas.RATE ;
				pointWorld3DAdjust[2] = pointWorld2D[1] *RenderCanvas.RATE ;
				
				point3Ds[e] = transformer.get3DView(pointWorld3DAdjust);	
			}
	
			
			if (!drawLine(point3Ds,g)){
			}
			
		}
		return true;
	}

	

}
