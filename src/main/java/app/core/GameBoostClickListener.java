/*
 * Click listener that starts the boost on its GameBoostActivity.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.gameboost.GameBoostActivity;

public class GameBoostClickListener implements View.OnClickListener {
    public final GameBoostActivity activity;

    public GameBoostClickListener(GameBoostActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.startBoost();
    }
}
