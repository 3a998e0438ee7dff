/*
 * An AutoValue value type holding a boxed integer class code and eleven string labels; AutoValue
 * generates the concrete subclass with its constructor, equals, hashCode and toString.
 */
package app.core;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdConfig {
    public abstract Integer classCode();

    public abstract String ifLabel();

    public abstract String elseLabel();

    public abstract String forLabel();

    public abstract String doLabel();

    public abstract String newLabel();

    public abstract String thisLabel();

    public abstract String breakLabel();

    public abstract String caseLabel();

    public abstract String gotoLabel();

    public abstract String tryLabel();

    public abstract String catchLabel();
}
