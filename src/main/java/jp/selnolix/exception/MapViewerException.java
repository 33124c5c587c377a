/*
 * Checked base exception for the viewer's own error types, with no message.
 */
package jp.selnolix.exception;

public class MapViewerException extends Exception {
	
	public MapViewerException(){
		
	}
}
