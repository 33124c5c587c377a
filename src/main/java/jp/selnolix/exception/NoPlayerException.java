/*
 * Checked exception with no data; StaticData.getPlayer can throw it, and MapCanvas.setLevel
 * catches it to reset the camera.
 */
package jp.selnolix.exception;

public class NoPlayerException extends Exception{

	public NoPlayerException(){
	}
}
