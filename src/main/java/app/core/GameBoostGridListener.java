/*
 * Grid touch listener bound to a game-boost activity, which it keeps as its only state.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.gameboost.GameBoostActivity;
import com.ns.phone.boost.cleaner.view.MyGridView;

public class GameBoostGridListener implements MyGridView.GridTouchListener {
    public final GameBoostActivity activity;
    public GameBoostGridListener(GameBoostActivity activity) {
        this.activity = activity;
    }
}
