package app.core;

/**
 * Checked exception that carries a message and, optionally, the exception that caused it.
 */
public class StorageException extends Exception {

	public StorageException(String message) {
		super(message);
	}

	public StorageException(String message, Exception exception) {
		super(message, exception);
	}
}
