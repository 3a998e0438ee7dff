/*
 * Shows a summary dialog for a list of cleanable items: their count, their summed size, and a
 * count derived from that size. The close button only dismisses. The confirm button hands the list
 * to the listener, which must be an AppListFragment2.ResultHandler because it is cast to one. That
 * handler's fragment receives the list, and app details are opened for each item in list order
 * before the dialog closes.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import java.util.List;

public class CleanResultDialog extends BaseDialog implements View.OnClickListener {

    public final List<CleanItem> results;
    public ResultListener listener;

    public interface ResultListener {
    }

    public CleanResultDialog(Context context, List<CleanItem> list) {
        super(context, R.style.jc);
        results = list;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.gj) {
            if (id == R.id.a3y) {
                ResultListener resultListener = listener;
                if (resultListener != null) {
                    List<CleanItem> list = results;
                    // Any other ResultListener implementation makes this cast throw
                    // ClassCastException.
                    AppListFragment2.ResultHandler impl = (AppListFragment2.ResultHandler) resultListener;
                    impl.fragment.newlyInstalledApps = list;
                    OverlayToast.getInstance(impl.fragment.getActivity());
                    for (CleanItem info : list) {
                        CleanApp.openAppDetails(impl.fragment.getActivity(), info.packageName, 9);
                    }
                }
                // Dismisses whether or not a listener was set.
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        long j;
        super.onCreate(bundle);
        setContentView((int) R.layout.ct);
        ((TextView) findViewById(R.id.d2)).setText(String.valueOf(results.size()));
        TextView textView = (TextView) findViewById(R.id.d4);
        j = 0;
        // Sizes are summed into a long so the total does not overflow for large lists.
        for (CleanItem info : results) {
            j += info.size;
        }
        textView.setText(DeviceUtils.formatMemory(j));

        TextView textView2 = (TextView) findViewById(R.id.lq);
        StringBuilder sb = new StringBuilder();
        // Integer division of the total by 4000000, for example 10,000,000 gives 2 and 3,000,000
        // gives 0.
        int i = (int) (j / 4000000);
        // A result of zero or less is raised to 1, so the text never shows 0.
        if (i <= 0) {
            i = 1;
        }
        sb.append(i);
        sb.append(StringDecoder.decode("FQ=="));
        textView2.setText(sb.toString());
        findViewById(R.id.gj).setOnClickListener(this);
        findViewById(R.id.a3y).setOnClickListener(this);
    }
}
