/*
 * Home-tab card showing an icon, a fixed title and an action label. Taps on the action text or on
 * the whole card open the store rating page through MainActivity. The host's ConfigMarker comes in
 * through setCallback. After a tap the card marks itself rated, which isReady reports, and asks
 * that host to schedule the card's removal.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

/**
 * Second card of the home tab that asks for a rating in the store.
 */
public class ReviewFragment extends BaseFragment implements View.OnClickListener {
    public ConfigMarker listener;
    public boolean rated;

    @Override
    public boolean isReady() {
        return rated;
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
        ((ImageView) view.findViewById(R.id.a6v)).setImageResource(R.drawable.px);
        ((TextView) view.findViewById(R.id.a6u)).setText(R.string.review_card_title);
        // The action text and the whole card share this one handler, so either tap does the same
        // thing.
        TextView action = view.findViewById(R.id.a6t);
        action.setText(R.string.review_card_action);
        action.setOnClickListener(this);
        view.findViewById(R.id.gn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // isReady turns true on the first tap and stays true for the life of this instance.
        rated = true;
        // The hosting activity must be a MainActivity for this cast to hold.
        MainActivity.openRatingPage((MainActivity) requireActivity());
        // The callback must be a HomeFragment. With no callback the rating page still opens, but
        // the card stays.
        if (listener != null) {
            ((HomeFragment) listener).scheduleRemoveSecondFragment();
        }
    }
}
