package app.core;

/**
 * A converter between two types.
 */
public interface Converter3<I, O> {
	/**
	 * Converts between types.
	 * 
	 * @param input the input type
	 * @return output type
	 */
	public O apply(I input);
}
