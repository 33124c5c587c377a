/*
 * A Swing panel that shows a 3D wireframe of a Level and lets the user move the camera through it.
 * The constructor sets the Transformer's camera from the parent frame canvas's camera position and
 * builds the LineRenderer. A mouse drag changes theta and phi. Arrow keys move or turn along phi,
 * and A and Z raise or lower the camera. Every change calls doCalcTransformArray before repaint,
 * because get3DView reads the cached matrix. Keyboard moves also write the position back to the
 * parent canvas in map units. paintComponent first resizes the viewport, then draws the lines and
 * a text readout of the camera.
 */
package jp.selnolix.gui.render;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.event.MouseInputListener;

import jp.selnolix.gui.IMapViewerFrame;

import src.backend.Level;

public class RenderCanvas extends JPanel implements MouseInputListener,
		KeyListener {

	private static final long serialVersionUID = 1L;


	private Level levelForDraw;
	private Transformer transformer;

	private static final double MOUSE_DRAG_TURN_SPEED = 0.1; // マウスドラッグ時の回転速度[degree/pixel]
	private static final double KEYBOARD_SPEED_ROTATE = 3d; //キーボードでの回転速度
	private static final double KEYBOARD_SPEED = 5d;

	/**
	 * Multiplying by this converts map units to view units, and dividing converts back; for
	 * example, 1000 map units is about 61.04.
	 */
	public static final double RATE = 0.061037018951994385d;

	/**
	 * The viewport spans -RANGE to RANGE on both axes, whatever the panel's aspect ratio.
	 */
	double RANGE = 100;

	/**
	 * Set on each press, so a drag's first delta is measured from the press point.
	 */
	Point previousPoint = new Point();

	
	LineRenderer lineRenderer;
	
	IMapViewerFrame parent;

	public RenderCanvas(IMapViewerFrame parent,Level level) {

		//Double Buffering
		setDoubleBuffered(true);

		levelForDraw = level;

		this.transformer = new Transformer();
		
		this.parent = parent;
		

		
		

		//Adjust Player position
		double[] playerPosition3D = new double[] {0, 50 , -150};
		// The default position above is fully overwritten from the parent canvas below; only the
		// angle stays 0.
		double phi = 0;

		int[] cameraPosition = parent.getCanvas().getCameraPosition();
		// The parent's order (x, y, height) becomes 3D (x, height, y), so height lies on the
		// vertical axis.
		playerPosition3D[0] = (cameraPosition[0]*RATE);
		playerPosition3D[2] = (cameraPosition[1]*RATE);
		playerPosition3D[1] = (cameraPosition[2]*RATE);

		///
		transformer.getCamera().setCenter(playerPosition3D);
		transformer.getCamera().setTheta(-0d);
		transformer.getCamera().setPhi(phi);

		// The matrix is rebuilt from the angles just set.
		transformer.doCalcTransformArray();
		
		// Passing this as the parent makes drawLine test projected points against this panel's
		// bounds.
		lineRenderer = new LineRenderer(transformer,levelForDraw,this);
		
		
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		this.addKeyListener(this);
		this.setEnabled(true);
		// The panel must be focusable for key events to reach keyPressed.
		this.setFocusable(true);

	}
	
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Runs on every paint, so the viewport follows the current panel size.
		setupSize();


		lineRenderer.draw(this, g);
		
		// 座標をテキストで出力
		Camera camera = this.transformer.getCamera();
		double[] cameraPosition3D = camera.getCenter();
		
		g.drawString("Center:"+cameraPosition3D[0]+","+cameraPosition3D[1]+","+cameraPosition3D[2],0,20);
		// Angles are stored in radians and shown in degrees.
		g.drawString("Theta:"+camera.getTheta()*180/Math.PI+" Phi:"+camera.getPhi()*180/Math.PI,0,30);
	}


	public void setupSize() {
		int width = this.getWidth();
		int height = this.getHeight();

		// [-RANGE,RANGE]の表示範囲形成
		this.transformer.setViewSize(width, height, -RANGE, RANGE, -RANGE, RANGE);
	}




	// //////////////////////
	// / MouseMotionListener
	// //////////////////////

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		this.previousPoint = e.getPoint();
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
		Point p = e.getPoint();
		Camera camera = this.transformer.getCamera();

		// A vertical drag changes theta and a horizontal drag changes phi; a 10 px drag turns 10 ×
		// 0.1 = 1 degree, about 0.01745 rad.
		double theta = camera.getTheta()
				+ Math.PI / 180 * (p.y - this.previousPoint.y)
				* MOUSE_DRAG_TURN_SPEED;
		double phi = camera.getPhi() + Math.PI / 180 * (p.x - this.previousPoint.x)
				* MOUSE_DRAG_TURN_SPEED;

		camera.setTheta(theta);
		camera.setPhi(phi);

		this.transformer.doCalcTransformArray();
		this.repaint();

		// The next drag event measures its delta from this point.
		previousPoint = p;
	}

	public void mouseMoved(MouseEvent e) {
	}

	// //////////////////
	// / KeyListener
	// //////////////////
	public void keyPressed(KeyEvent event) {
		Camera camera = this.transformer.getCamera();
		
		double[] center = camera.getCenter();
		double phi = camera.getPhi();
		boolean isRepaint = false;

		if (event.getKeyCode() == KeyEvent.VK_UP) { // 上方向キー
			// Steps along the heading; at phi 0, UP adds 5 to z and nothing to x.
			center[0] += Math.sin(-phi) * KEYBOARD_SPEED;
			center[2] += Math.cos(-phi) * KEYBOARD_SPEED;
			camera.setCenter(center);
			isRepaint = true;
		} else if (event.getKeyCode() == KeyEvent.VK_DOWN) { // 下方向キー
			center[0] -= Math.sin(-phi) * KEYBOARD_SPEED;
			center[2] -= Math.cos(-phi) * KEYBOARD_SPEED;
			camera.setCenter(center);
			isRepaint = true;
		} else if (event.getKeyCode() == KeyEvent.VK_LEFT) { // 左方向キー
			// Each press turns the camera 3 degrees.
			phi += Math.PI / 180 * KEYBOARD_SPEED_ROTATE;
			camera.setPhi(phi);
			isRepaint = true;
		} else if (event.getKeyCode() == KeyEvent.VK_RIGHT) { // 右方向キー
			phi -= Math.PI / 180 * KEYBOARD_SPEED_ROTATE;
			camera.setPhi(phi);
			isRepaint = true;
		} else if (event.getKeyCode() == KeyEvent.VK_A) { // Aキー（上昇）
			center[1] += KEYBOARD_SPEED;
			camera.setCenter(center);
			isRepaint = true;
		} else if (event.getKeyCode() == KeyEvent.VK_Z) { // Zキー（下降）
			center[1] -= KEYBOARD_SPEED;
			camera.setCenter(center);
			isRepaint = true;
		}
		
		if (isRepaint) {
			this.transformer.doCalcTransformArray();
			double[] newCenter = camera.getCenter();
			
			int[] cameraPosition = new int[3];
			// Reverses the constructor mapping: divides by RATE, truncates toward zero and
			// restores the (x, y, height) order.
			cameraPosition[0] = (int)(newCenter[0]/RATE);
			cameraPosition[1] = (int)(newCenter[2]/RATE);
			cameraPosition[2] = (int)(newCenter[1]/RATE);
			
			parent.getCanvas().setCameraPosition(cameraPosition);
			// Only keyboard changes are written back; mouse-drag rotation does not update the
			// parent.
			parent.getCanvas().setCameraDirectionRadian(phi);

			this.repaint();
		}

	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

}
