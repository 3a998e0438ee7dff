/*
 * Gives index-based read access to an ArrayContainer by reading each element straight from the
 * container's items array on every get call.
 */
package app.core;

public class ArrayItemReader extends ArrayContainer.ItemReader {

	public final ArrayContainer source;

	public ArrayItemReader(ArrayContainer source) {
		// ItemReader is an inner class of ArrayContainer, so the container passed in becomes the
		// reader's enclosing instance.
		source.super(null);
		this.source = source;
	}

	@Override
	public Object get(int index) {
		return source.items[index];
	}
}
