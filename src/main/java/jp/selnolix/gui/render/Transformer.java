/*
 * Holds a Camera, a ViewPort and a cached 3×3 rotation matrix built from the camera's theta and
 * phi. A point goes through get3DView (subtract the camera center, multiply by the matrix), then
 * getPers (perspective scaling), then getViewPoint (pixel coordinates). get3DView reads only the
 * cached matrix, so doCalcTransformArray must be called after changing camera angles.
 */
package jp.selnolix.gui.render;

import jp.selnolix.exception.IntegerOverFlowException;

public class Transformer {

	private Camera camera;
	ViewPort viewPort;

	private double[][] transform;

	public static final double TRANSPARENT_FUNCTION_MAX = 100;
	
	public Transformer() {
		this.camera = new Camera();
		transform = new double[3][3];
		doCalcTransformArray();
		this.viewPort = new ViewPort();
	}

	/**
	 * Scales every component by 100 / z, so z itself always becomes 100; for example, (10, 5, 50)
	 * becomes (20, 10, 100). A z of exactly 0 is replaced by 0.001 to avoid dividing by zero.
	 */
	public double[] getPers(double[] transformedPoint) {
		double[] points = new double[transformedPoint.length];
		double base = transformedPoint[2];
		double pers = 0;
		if (base == 0) {
			base = 0.001;
		}
		pers = TRANSPARENT_FUNCTION_MAX / base;
		for (int j = 0; j < transformedPoint.length; j++) {
			points[j] = transformedPoint[j] * pers;
		}
		return points;
	}

	public double[] get3DView(double[] sourcePoints) {
		double[] destPoints = new double[sourcePoints.length];
		double[] center = camera.getCenter();
		double[] trans = new double[3];
		
		 for (int j=0;j<trans.length;j++) 
	        { trans[j] = sourcePoints[j] -center[j];} 
		
		 // Treats trans as a row vector: dest[k] is the sum over j of trans[j] × transform[j][k].
		 for (int k=0;k<trans.length;k++) { destPoints[k]=0.0; 
	        for (int j=0;j<trans.length;j++) { 
	          destPoints[k]+=trans[j]*transform[j][k]; 
	        } 
	      }
		
		return destPoints;
	}

	public void doCalcTransformArray() {
		double theta = camera.getTheta();
		double phi = camera.getPhi();
		double sinT = Math.sin(theta);
		double cosT = Math.cos(theta);
		double sinP = Math.sin(phi);
		double cosP = Math.cos(phi);

		// transform[i][j] は座標系Oi軸の単位ベクトルの戦闘値が、座標ベクトルOj上のどの成分に相当するかを意味している
		transform[0][0] = cosP;
		// With theta and phi both 0, the matrix is the identity.
		transform[0][1] = 0;
		transform[0][2] = -sinP;
		transform[1][0] = -sinT * sinP;
		transform[1][1] = cosT;
		transform[1][2] = -sinT * cosP;
		transform[2][0] = cosT * sinP;
		transform[2][1] = sinT;
		transform[2][2] = cosT * cosP;
	}

	public void setViewSize(int width,int height,double xmin,double xmax,double ymin,double ymax){
		this.viewPort.setViewSize(width,height,xmin,xmax,ymin,ymax);
	}
	
	public Camera getCamera(){
		return this.camera;
	}
	
	public int[] getViewPoint(double[] peredPoint) throws IntegerOverFlowException{
		return viewPort.getViewPoint(peredPoint[0], peredPoint[1]);
	}
}
