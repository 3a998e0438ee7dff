/*
 * Dialog that counts down a duration passed in its arguments, showing the remaining seconds once
 * per second and dismissing itself when time runs out. The timer is created in onViewCreated and
 * cancelled in onDestroyView, so it does not keep updating text on a destroyed view. Cancelling
 * the dialog also sends a back press to the host activity.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ns.booster.full.cleaner.R;

public class CountdownDialogFragment extends DialogFragment {

    public static final String DURATION_KEY = StringDecoder.decode("");
    public TextView timerText;

    public CountDownTimer countDownTimer;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        getActivity().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.jc);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hp, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timerText = view.findViewById(R.id.agj);
        Bundle arguments = getArguments();
        // With no arguments the duration stays zero, so the timer finishes almost at once and the
        // dialog closes.
        long duration = 0;
        if (arguments != null) {
            duration = arguments.getLong(DURATION_KEY);
        }

        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onFinish() {
                // isAdded skips dismissing once the fragment is detached; allowing state loss lets
                // the dismiss run even after the host's state has been saved.
                if (isAdded())
                    dismissAllowingStateLoss();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Context context = getContext();
                // Integer division floors the seconds, so 4999 ms remaining shows as 4; a null
                // context means the fragment is detached, and the tick is skipped.
                if (context != null)
                    timerText.setText(context.getString(R.string.iz, millisUntilFinished / 1000));
            }
        }.start();
    }

}
