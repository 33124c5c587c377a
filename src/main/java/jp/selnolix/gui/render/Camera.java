package jp.selnolix.gui.render;

/**
 * Camera of the 3D view: its centre in render units and its angles theta and phi in radians.
 */
public class Camera {

	private double[] center = new double[3];
	private double theta = 0;
	private double phi = 0;

	public double[] getCenter() {
		return center;
	}

	public void setCenter(double[] center) {
		this.center = center;
	}

	public double getTheta() {
		return theta;
	}

	public void setTheta(double theta) {
		this.theta = theta;
	}

	public double getPhi() {
		return phi;
	}

	public void setPhi(double phi) {
		this.phi = phi;
	}
}
