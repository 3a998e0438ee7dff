/*
 * A DimensionGroup subtype that passes its ConstraintWidgetState unchanged to the parent
 * constructor.
 */
package app.core;

public class LegacyResultWrapper extends DimensionGroup {
    public LegacyResultWrapper(ConstraintWidgetState state) {
        super(state);
    }
}
