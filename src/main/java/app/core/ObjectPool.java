package app.core;

/**
 * An object pool holding up to a given number of recycled objects. Objects can be acquired from the pool or
 * released back into it.
 */
public class ObjectPool<T> {
    public final Object[] items;
    public int size;

    public ObjectPool(int capacity) {
    	if(capacity <= 0) throw new IllegalArgumentException("The max pool size must be > 0");
    	items = new Object[capacity];    	
    }
    
	/**
	 * @return an instance from the pool or null if the pool is empty
	 */
	@SuppressWarnings("unchecked")
	public T acquire() {
    	if(size > 0) {
    		int i = size-1;
    		T item = (T)items[i];
    		items[i] = null;
    		size = i;
    		return item;
    	}
    	else
    		return null;
    }
    
    /**
     * Releases the given object into the pool.
     * @return Whether the item was successfully added to the pool.
     */
    public boolean release(T object) {
    	if(size < items.length) {
    		items[size] = object;
    		size++;
    		return true;
    	}
    	else
    		return false;
    }
}
