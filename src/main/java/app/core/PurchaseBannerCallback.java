/*
 * Banner action callback for ToolsFragment: it logs an analytics event, opens PurchaseActivity
 * from the fragment and returns the shared UnitValue.
 */
package app.core;

import android.content.Intent;

import com.ns.phone.boost.cleaner.billingrepo.PurchaseActivity;
import com.ns.phone.boost.cleaner.widget.MaterialBanner;

public class PurchaseBannerCallback implements Transformer2 {
    public final ToolsFragment fragment;

    @Override
    public Object apply(Object o) {
        MaterialBanner banner = (MaterialBanner) o;
        Analytics.logEvent(StringDecoder.decode(""));
        // requireContext throws if the fragment is not attached to a context.
        fragment.startActivity(new Intent(fragment.requireContext(), PurchaseActivity.class));
        return UnitValue.INSTANCE;
    }

    public PurchaseBannerCallback(ToolsFragment fragment) {
        this.fragment = fragment;
    }
}
