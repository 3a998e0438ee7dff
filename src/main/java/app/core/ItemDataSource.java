/*
 * Exposes live lists of PromoConfig items, both all and recent, plus two SkuDetails-to-SkuDetails
 * conversions.
 */
package app.core;

import androidx.lifecycle.LiveData;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface ItemDataSource {
    LiveData<List<PromoConfig>> getItems();
    LiveData<List<PromoConfig>> getRecentItems();
    SkuDetails prepare(SkuDetails from);
    SkuDetails apply(SkuDetails to);
}
