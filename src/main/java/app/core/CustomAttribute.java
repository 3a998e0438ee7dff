/*
 * Immutable key/value attribute with value-based equality against any SourceRef.Attribute.
 */
package app.core;

public final class CustomAttribute extends SourceRef.Attribute {

    public final String key;

    public final String value;

    /**
     * Neither string is checked; a null key or value makes equals and hashCode throw
     * NullPointerException.
     */
    public CustomAttribute(String key, String value, CustomAttribute$AccessMarker marker) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (obj == this) {
            return true;
        }
        if (obj instanceof SourceRef.Attribute) {
            SourceRef.Attribute other = (SourceRef.Attribute) obj;
            // Compares through the other object's getters, so an instance equals any Attribute
            // implementation that reports the same key and value.
            if (this.key.equals(other.getKey()) && this.value.equals(other.getValue())) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Mixes the key hash with 1000003 before folding in the value hash, so swapping key and
        // value usually changes the result.
        return ((this.key.hashCode() ^ 1000003) * 1000003) ^ this.value.hashCode();
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        StringBuilder builder = ViewLogUtils.newBuilderWith("CustomAttribute{key=");
        builder.append(this.key);
        builder.append(", value=");
        return ViewLogUtils.appendTwo(builder, this.value, "}");
    }
}
