/*
 * Methods a main viewer frame offers other windows: the level index, tracking child frames,
 * turnProgOn and turnProgOff, the initial load, centring the camera, and access to its MapCanvas.
 */
package jp.selnolix.gui;

import javax.swing.JFrame;

public interface IMapViewerFrame {

	public int getLevelIndex() throws Exception;

	public void removeChildFrame(JFrame frame)throws Exception;

	public void addChildFrame(JFrame frame)throws Exception;

	public void turnProgOn();

	public void turnProgOff();

	public void initLoad() throws Exception;

	public void setCameraCenter(int x, int y);

	public MapCanvas getCanvas();
}
