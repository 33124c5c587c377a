/*
 * Keeps the view's pixel offset and zoom factor, and offsets go in and out as copies.
 */
package jp.selnolix.gui;

import java.awt.Point;

public class Scroller {
	
	private static final double zoomDefault = 0.01;
	public static final double ZOOM_STEP = 0.001;
	private Point offset = new Point(0, 0);
	private double zoom = zoomDefault;
	
	
	public Point getOffset() {
		return new Point(offset);
	}

	public void setOffset(Point offset) {
		this.offset = new Point(offset);
	}

	
	public void setZoom(double z, int width, int height) {
		if(z == 0.0d){
			z = ZOOM_STEP;
		}
		
		try{
			// Keeps the point at the view's centre fixed: with width 800, offset 0 and zoom going
			// from 0.01 to 0.011, offset.x becomes 400*1.1-400 = 40.
			offset.x = (int)((width / 2 + offset.x) * z / zoom - width / 2);
			offset.y = (int)((height / 2 + offset.y) * z / zoom - height / 2);
		}catch(Exception e){
			return;
		}
		
		zoom = z;
	}

	public double getZoom(){
		return zoom;
	}

}
