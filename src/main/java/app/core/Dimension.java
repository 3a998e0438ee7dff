/*
 * Its constructor takes a name and a float size but stores none of them.
 */
package app.core;

public class Dimension {

    public Dimension(String name, float width, float height) {
    }
}
