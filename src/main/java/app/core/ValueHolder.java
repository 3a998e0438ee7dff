/*
 * Holds one AppInfo2; the constructor's argument replaces the default instance.
 */
package app.core;

public class ValueHolder {

    public AppInfo2 value = new AppInfo2();

    public ValueHolder(AppInfo2 item) {
        this.value = item;
    }

}
