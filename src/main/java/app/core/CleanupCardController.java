/*
 * Chooses which of two cleanup prompt cards to show in an inflated card view, a battery saver card
 * or a junk clean card, and wires its button to open the matching activity. inflateCard reads the
 * type of the last shown card from preferences and passes it to showCard. showCard checks a stored
 * timestamp for each card against a one-day window, and also the per-instance shown flags, before
 * it calls bindCard. bindCard saves the chosen type back, so the next inflation starts from that
 * value.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class CleanupCardController {

    /**
     * Each flag is set once its card has been skipped because its timestamp falls within the last
     * day. A set flag forces that card on the next pass, which is what ends showCard's recursion.
     */
    public boolean batterySaverShown = false;
    public boolean junkClearShown = false;
    public final Context context;
    public CardListener listener;

    public CleanupCardController(Context context) {
        this.context = context;
    }

    public CleanupCardController(Context context, CardListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Codes 0 and 3 try the battery card first, 1 goes straight to the junk card, and any other
     * code is retried as 0. Example with both timestamps recent and code 0: battery is skipped and
     * flagged, junk is skipped and flagged, and the recursive call with 0 then finds the battery
     * flag set and shows the battery card.
     */
    public final void showCard(final View view, int code) {
        SharedPreferences pref = CleanApp.getPrefs();
        if (code == 3) {
            code = 0;
        }
        if (code != 0) {
            if (code != 1) {
                showCard(view, 0);
                return;
            }
        } else {
            if (batterySaverShown || !MessagingUtils.isWithinOneDay(pref.getLong(StringDecoder.decode(""), 0L))) {
                Intent intent = new Intent(context, BatterySaverActivity.class);
                intent.putExtra(StringDecoder.decode(""), 1);
                bindCard(view, intent, R.string.yh, 1);
                return;
            }
            // skip the battery card once and offer the junk card instead
            batterySaverShown = true;
        }
        // Long.parseLong throws NumberFormatException if the stored or default string is not a
        // valid long.
        if (junkClearShown || !MessagingUtils.isWithinOneDay(
                Long.parseLong(
                        pref.getString(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                        )
                ))) {
            Intent intent = new Intent(context, JunkClearActivity.class);
            intent.putExtra(StringDecoder.decode(""), 1);
            bindCard(view, intent, R.string.e1, 2);
            return;
        }
        junkClearShown = true;
        showCard(view, 0);
    }

    /**
     * Saving cardType here decides the next start point. A stored 1 enters showCard as code 1 and
     * tries the junk card first, while a stored 2 is retried as code 0 and tries the battery card
     * first.
     */
    public final void bindCard(final View view, final Intent intent, int stringResId, final int cardType) {
        PrefsHelper2.storePreferenceWithSet(view.getContext(), StringDecoder.decode(""), cardType);
        TextView button = view.findViewById(R.id.aed);
        button.setText(context.getResources().getString(stringResId));

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(StringDecoder.decode(""));
                // listener must be non-null by the time of a click; the single-argument
                // constructor leaves it unset.
                listener.onCardClick(intent);
                listener.onCardClosed();
            }
        });
    }

    /**
     * A ViewStub can be inflated only once, since inflating removes it from its parent, so this is
     * called once per stub.
     */
    public void inflateCard(ViewStub stub) {
        Integer cardType = (Integer) PrefsHelper2.loadPreference(context.getApplicationContext(), StringDecoder.decode(""), 0);
        stub.setLayoutResource(R.layout.h1);
        showCard(stub.inflate(), cardType);
    }
}
