/*
 * Holds one AppInfo2 reference, fixed at construction, and adds no behaviour of its own.
 */
package app.core;

public class ModelHolder {

    public final AppInfo2 wrapper;

    public ModelHolder(AppInfo2 wrapper) {
        this.wrapper = wrapper;
    }

}
