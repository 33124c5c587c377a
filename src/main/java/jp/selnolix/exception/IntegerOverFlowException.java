package jp.selnolix.exception;

/**
 * Another MapViewerException subtype with no message or fields of its own.
 */
public class IntegerOverFlowException extends MapViewerException{

	public IntegerOverFlowException(){
		
	}
}
