/*
 * Styleable attribute array holding only the platform inflatedId attribute.
 */
package app.core;

public final class ViewResourceIds {
    public static final int[] INFLATED_ID_ATTRS = {android.R.attr.inflatedId};
}
