/*
 * On each click, records an analytics event and opens PhoneBoostActivity from the owning
 * StatusFragment, passing an int extra of 1.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.phoneboost.PhoneBoostActivity;

public class MemoryBoostClickListener implements View.OnClickListener {
    public final StatusFragment fragment;

    public MemoryBoostClickListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent(StringDecoder.decode(""));
        Intent intent = new Intent(this.fragment.getActivity(), PhoneBoostActivity.class);
        intent.putExtra(StringDecoder.decode(""), 1);
        this.fragment.startActivity(intent);
    }
}
