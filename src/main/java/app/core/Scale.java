/*
 * A mutable pair of x and y scale factors that defaults to 1, 1 (no scaling) and prints as, for
 * example, "2.0x0.5".
 */
package app.core;

public class Scale {
	public float scaleX;
	public float scaleY;

	public Scale() {
		scaleX = 1F;
		scaleY = 1F;
	}

	public Scale(float x, float y) {
		scaleX = x;
		scaleY = y;
	}

	@Override
	public String toString() {
		return scaleX + "x" + scaleY;
	}

}
