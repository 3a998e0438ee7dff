/*
 * The constructor keeps neither argument, so instances carry no state.
 */
package app.core;

import androidx.annotation.RecentlyNonNull;

public class StatusMessage {
    public StatusMessage(int kind, @RecentlyNonNull String info) {
    }
}
