/*
 * A checked exception with no fields, message or constructors of its own.
 */
package src.backend;

public class NotShPaException extends Exception {
}
