/*
 * Activity that owns a CleanupCardController and gives it a HostListener, so the controller can
 * check whether the activity is finishing, start activities from it and finish it. The controller
 * is created in a field initializer, which passes this before the activity's constructor has
 * finished.
 */
package app.core;

import android.content.Intent;

public class CallbackActivity extends BaseActivity {
    public final CleanupCardController cardController = new CleanupCardController(this, new HostListener());

    class HostListener implements CardListener {
        HostListener() {
        }

        @Override
        public boolean isHostFinishing() {
            return CallbackActivity.this.isFinishing();
        }

        @Override
        public void startHostActivity(Intent intent) {
            CallbackActivity.this.startActivity(intent);
        }

        @Override
        public void finishHost() {
            CallbackActivity.this.finish();
        }
    }
}
