/*
 * Home-tab card that shows an icon, a title built from the count ScanPrefs has stored, and an
 * action label. Taps on the action text or on the whole card open the junk cleaner screen. The
 * host hands in a ConfigMarker through setCallback. After a tap the card marks itself opened,
 * which isReady then reports, and asks that host to schedule the card's removal.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

/**
 * Second card of the home tab that shows how many items the last scan left, and opens the cleaner.
 */
public class ProgressFragment extends BaseFragment implements View.OnClickListener {
    public ConfigMarker listener;
    public boolean opened;

    @Override
    public boolean isReady() {
        return opened;
    }

    @Override
    public void setCallback(ConfigMarker callback) {
        listener = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.a6v)).setImageResource(R.drawable.o1);
        ((TextView) view.findViewById(R.id.a6u)).setText(
                getString(R.string.progress_card_title, ScanPrefs.readStoredCount()));
        // The action text and the whole card share this one handler, so either tap does the same
        // thing.
        TextView action = view.findViewById(R.id.a6t);
        action.setText(R.string.progress_card_action);
        action.setOnClickListener(this);
        view.findViewById(R.id.gn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // isReady turns true on the first tap and stays true for the life of this instance.
        opened = true;
        startActivity(new Intent(requireContext(), JunkClearActivity.class));
        // The callback must be a HomeFragment for the cast to hold. With no callback the cleaner
        // still opens, but the card is not removed.
        if (listener != null) {
            ((HomeFragment) listener).scheduleRemoveSecondFragment();
        }
    }
}
