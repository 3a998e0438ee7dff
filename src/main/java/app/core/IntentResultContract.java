/*
 * Uses the input itself as the Intent to launch, and wraps the result code and returned Intent in
 * an ll11l1.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public final class IntentResultContract extends O00O {
    @Override
    public Intent do__2(Context context, Object input) {
        return (Intent) input;
    }

    @Override
    public Object for_(int resultCode, Intent intent) {
        return new ll11l1(resultCode, intent);
    }
}
