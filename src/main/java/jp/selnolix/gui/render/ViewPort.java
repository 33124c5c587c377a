package jp.selnolix.gui.render;

import jp.selnolix.exception.IntegerOverFlowException;

/**
 * Maps the view window [xmin, xmax] x [ymin, ymax] onto the pixel area width x height, y upwards:
 * (xmin, ymax) lands on pixel (0, 0) and (xmax, ymin) on (width, height).
 */
public class ViewPort {

	private int width;
	private int height;
	private double xmin;
	private double xmax;
	private double ymin;
	private double ymax;

	public void setViewSize(int width, int height, double xmin, double xmax, double ymin, double ymax) {
		this.width = width;
		this.height = height;
		this.xmin = xmin;
		this.xmax = xmax;
		this.ymin = ymin;
		this.ymax = ymax;
	}

	/**
	 * Throws when a pixel coordinate falls outside the int range.
	 */
	public int[] getViewPoint(double x, double y) throws IntegerOverFlowException {
		double viewX = (x - xmin) / (xmax - xmin) * width;
		double viewY = (ymax - y) / (ymax - ymin) * height;
		if (Math.abs(viewX) > Integer.MAX_VALUE || Math.abs(viewY) > Integer.MAX_VALUE)
			throw new IntegerOverFlowException();
		return new int[] {(int) viewX, (int) viewY};
	}
}
