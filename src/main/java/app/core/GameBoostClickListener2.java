/*
 * Click listener that starts the game boost on its activity.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.gameboost.GameBoostActivity;

public class GameBoostClickListener2 implements View.OnClickListener {

	public final GameBoostActivity activity;

	public GameBoostClickListener2(GameBoostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The listener keeps a strong reference to the activity for as long as the view holds the
		// listener.
		activity.startBoost();
	}
}
