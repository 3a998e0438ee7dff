/*
 * Click handler that logs an analytics event and flips the owner's flagged state. Turning it on
 * shows panel y2 and sets icon ri to iconWithBackground. Turning it off hides the panel as GONE
 * and sets iconEmpty.
 */
package app.core;

import android.view.View;

import com.ns.booster.full.cleaner.R;

public class ToggleClickListener2 implements View.OnClickListener {
    public final ReportFragment owner;

    public ToggleClickListener2(ReportFragment toggleOwner) {
        this.owner = toggleOwner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Analytics.logEvent(StringDecoder.decode(""));
        // select picks the view that the following setter call acts on
        if (!this.owner.flagged) {
            this.owner.flagged = true;
            TargetBuilder panelHolder = this.owner.decorView_z;
            panelHolder.select(R.id.y2);
            panelHolder.setVisibility(0);
            TargetBuilder iconHolder = this.owner.decorView_z;
            iconHolder.select(R.id.ri);
            iconHolder.setIcon(this.owner.iconWithBackground);
            return;
        }
        // Unflagging mirrors the branch above with the opposite visibility and icon, so repeated
        // clicks alternate between the two states.
        this.owner.flagged = false;
        TargetBuilder panelHolder = this.owner.decorView_z;
        panelHolder.select(R.id.y2);
        panelHolder.setVisibility(8);
        TargetBuilder iconHolder = this.owner.decorView_z;
        iconHolder.select(R.id.ri);
        iconHolder.setIcon(this.owner.iconEmpty);
    }
}
