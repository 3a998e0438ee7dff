/*
 * Holds one text style as final fields: content, font family, size, justification, tracking, line
 * height, baseline shift, fill and stroke colors, stroke width and a fill flag. hashCode combines
 * text, font family, size, the justification's ordinal, tracking, line height and fill color. Null
 * text or font family makes hashCode throw NullPointerException.
 */
package app.core;

public class TextDocument {
    public final String text;
    public final String fontFamily;
    public final float size;
    public final Justification justification;
    public final int tracking;
    public final float lineHeight;
    public final float baselineShift;
    public final int fillColor;
    public final int strokeColor;
    public final float strokeWidth;
    public final boolean applyFill;

    public TextDocument(String text, String fontName, float size, Justification justification, int tracking, float lineHeight, float baselineShift, int fillColor, int strokeColor, float strokeWidth, boolean applyFill) {
        this.text = text;
        this.fontFamily = fontName;
        this.size = size;
        this.justification = justification;
        this.tracking = tracking;
        this.lineHeight = lineHeight;
        this.baselineShift = baselineShift;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.applyFill = applyFill;
    }

    @Override
    public int hashCode() {
        int result = text.hashCode();
        result = 31 * result + fontFamily.hashCode();
        // The sum is computed in float and truncated to int: with result 10 and size 12.7, 322.7
        // becomes 322.
        result = (int) (31 * result + size);
        result = 31 * result + justification.ordinal();
        result = 31 * result + tracking;
        // Hashes lineHeight by its raw 32-bit pattern; the shift and xor follow the usual
        // long-hash form, and the cast keeps the low 32 bits.
        long lineHeightBits = Float.floatToRawIntBits(lineHeight);
        result = 31 * result + (int) (lineHeightBits ^ lineHeightBits >>> 32);
        result = 31 * result + fillColor;
        return result;
    }

    public enum Justification {
        LEFT_ALIGN,
        RIGHT_ALIGN,
        CENTER
    }
}
