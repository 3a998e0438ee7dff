/*
 * A mutable rectangle given by four int edges, with a copy constructor that duplicates all four
 * fields of another instance.
 */
package app.core;

public class Bounds {
    public int bottom;
    public int left;
    public int right;
    public int top;
    
    public Bounds(int left, int top, int right, int bottom) {
        super();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
    
    public Bounds(Bounds other) {
        super();
        this.left = other.left;
        this.top = other.top;
        this.right = other.right;
        this.bottom = other.bottom;
    }
}
