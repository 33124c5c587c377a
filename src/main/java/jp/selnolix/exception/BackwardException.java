/*
 * A MapViewerException subtype that carries no message or data.
 */
package jp.selnolix.exception;

public class BackwardException extends MapViewerException {
	
	
	public BackwardException(){
	}
}
