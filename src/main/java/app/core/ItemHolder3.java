/*
 * Wraps one CleanGroup reference that callers can replace after construction.
 */
package app.core;

public class ItemHolder3 {

    public CleanGroup item = null;
    
    public ItemHolder3(CleanGroup item) {
        this.item = item;
    }
}
