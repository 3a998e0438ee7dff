package app.core;

import android.view.View;

import com.ns.booster.full.cleaner.R;

public class ToggleClickListener2 implements View.OnClickListener {
    public final ToggleOwner owner;

    public ToggleClickListener2(ToggleOwner toggleOwner) {
        this.owner = toggleOwner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Analytics.logEvent(StringDecoder.decode(""));
        // findView selects the view that the following setter call acts on
        if (!this.owner.expanded) {
            this.owner.expanded = true;
            ViewFinder panelHolder = this.owner.viewHolder;
            panelHolder.findView(R.id.y2);
            ((ChainedViewFinder) panelHolder).setVisibility(0);
            ViewFinder iconHolder = this.owner.viewHolder;
            iconHolder.findView(R.id.ri);
            ((ChainedViewFinder) iconHolder).setIcon(this.owner.enabledIcon);
            return;
        }
        this.owner.expanded = false;
        ViewFinder panelHolder = this.owner.viewHolder;
        panelHolder.findView(R.id.y2);
        ((ChainedViewFinder) panelHolder).setVisibility(8);
        ViewFinder iconHolder = this.owner.viewHolder;
        iconHolder.findView(R.id.ri);
        ((ChainedViewFinder) iconHolder).setIcon(this.owner.disabledIcon);
    }
}
