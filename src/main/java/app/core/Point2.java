/*
 * Mutable pair of integer x and y coordinates, set at construction.
 */
package app.core;

public class Point2 {
    public int posX;

    public int posY;

    public Point2(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }
}
