/*
 * Declares a checked exception that carries no message or extra state.
 */
package src.backend;

public class TooLongException extends Exception {
	public TooLongException(){}
}
