/*
 * Home-screen fragment whose click handler opens one of two screens, depending on a stored
 * preference flag and a device check. The fragment inflates its layout and wires the same click
 * handler to two views. After each click it asks the hosting callback to remove it. The callback
 * is set through setCallback and must be a HomeFragment.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.qn.QNIntroActivity;
import com.ns.phone.boost.cleaner.app.qn.QNListActivity;

public class QNEntryFragment extends BaseFragment implements View.OnClickListener {
    public ConfigMarker listener;

    @Override
    public boolean isReady() {
        // Reads a stored boolean preference and treats a missing entry as false.
        return PrefsStore.prefs.getBoolean(StringDecoder.decode(""), false);
    }

    @Override
    public void setCallback(ConfigMarker callback) {
        listener = callback;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        Analytics.logEvent(context, 1, StringDecoder.decode(""));
        // Routing: when the flag is unset or false, the intro screen opens with extra 0. When the
        // flag is true and isRunningProtected holds, the list screen opens. When the flag is true
        // but the check fails, the intro opens with extra 1.
        if (PrefsStore.prefs.getBoolean(StringDecoder.decode(""), false)) {
            if (DeviceUtils.isRunningProtected(requireContext().getApplicationContext())) {
                Intent intent = new Intent(getActivity(), QNListActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), QNIntroActivity.class);
                intent.putExtra(StringDecoder.decode(""), 1);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getActivity(), QNIntroActivity.class);
            intent.putExtra(StringDecoder.decode(""), 0);
            startActivity(intent);
        }
        // The callback is cast to HomeFragment, so any other ConfigMarker throws
        // ClassCastException here; with no callback set, the fragment is left in place.
        if (listener != null) {
            HomeFragment homeFragment = (HomeFragment) listener;
            homeFragment.scheduleRemoveSecondFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imgQN = view.findViewById(R.id.a6v);
        imgQN.setImageResource(R.drawable.rp);
        TextView tv1QN = view.findViewById(R.id.a6u);
        tv1QN.setText(getResources().getString(R.string.sw));
        TextView tv2QN = view.findViewById(R.id.a6t);
        tv2QN.setText(getResources().getString(R.string.x1));
        tv2QN.setOnClickListener(this);
        // The text view and the R.id.gn view share this fragment's onClick.
        view.findViewById(R.id.gn).setOnClickListener(this);
    }
}
