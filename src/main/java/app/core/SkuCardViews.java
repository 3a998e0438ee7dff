/*
 * Holds one sku together with the card that shows it. The title, subtitle, price, badge and
 * monthly price views are looked up once, in the constructor. The selected flag is fixed when the
 * object is created.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.ns.booster.full.cleaner.R;

public final class SkuCardViews {
    public final MaterialCardView card;
    public final KeyFlagPair sku;
    /**
     * Final, so a change in selection calls for a new instance.
     */
    public final boolean selected;

    public final TextView title;
    public final TextView subtitle;
    public final TextView price;
    public final ImageView badge;
    public final TextView monthlyPrice;

    /**
     * The card must contain these ids; findViewById returns null for any id that is missing, and
     * that field then stays null.
     */
    public SkuCardViews(MaterialCardView card, KeyFlagPair sku, boolean selected) {
        this.card = card;
        this.sku = sku;
        this.selected = selected;
        this.title = card.findViewById(R.id.sku_title);
        this.subtitle = card.findViewById(R.id.a_5);
        this.price = card.findViewById(R.id.sku_price);
        // Looked up but not kept.
        ImageView image = card.findViewById(R.id.a_6);
        this.badge = card.findViewById(R.id.ty);
        this.monthlyPrice = card.findViewById(R.id.sku_price_per_month);
    }
}
