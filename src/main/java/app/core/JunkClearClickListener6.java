/*
 * Click handler for a StatusFragment. On a click it logs an analytics event and then opens
 * JunkClearActivity with one integer extra set to 1.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class JunkClearClickListener6 implements View.OnClickListener {
    public final StatusFragment fragment;

    public JunkClearClickListener6(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        Intent intent = new Intent(fragment.getActivity(), JunkClearActivity.class);
        intent.putExtra(StringDecoder.decode(""), 1);
        // Launches through the fragment, which must still be attached to an activity when the
        // click arrives, since getActivity also supplies the Intent's context.
        fragment.startActivity(intent);
    }
}
