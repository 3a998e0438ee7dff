/*
 * On tap, records an analytics event with code 0 and opens PurchaseActivity from the home
 * fragment.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.billingrepo.PurchaseActivity;

public class PurchaseClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PurchaseClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Analytics3.trackEvent(0);

        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        Intent intent = new Intent(fragment.requireContext(), PurchaseActivity.class);
        fragment.startActivity(intent);
    }
}
