/*
 * Click on the status fragment's icon: logs an analytics event, then opens the junk clearing
 * screen with an integer extra set to 1.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class DetailIconClickListener implements View.OnClickListener {
    public final StatusFragment fragment;

    public DetailIconClickListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent(StringDecoder.decode(""));
        // getActivity() is null once the fragment is detached, so this needs the fragment to be
        // attached when clicked.
        Intent intent = new Intent(this.fragment.getActivity(), JunkClearActivity.class);
        intent.putExtra(StringDecoder.decode(""), 1);
        this.fragment.startActivity(intent);
    }
}
