package app.core;

import android.widget.AutoCompleteTextView;

/**
 * When the dropdown closes, marks its DropdownHelper as dismissed, records the dismissal time in
 * milliseconds, and sets the helper's checked state to false.
 */
public class DismissListener implements AutoCompleteTextView.OnDismissListener
{
    public final DropdownHelper owner;
    
    public DismissListener(final DropdownHelper owner) {
        this.owner = owner;
    }
    
    @Override
    public void onDismiss() {
        final DropdownHelper owner = this.owner;
        owner.dismissed = true;
        owner.dismissTime = System.currentTimeMillis();
        DropdownHelper.setChecked(this.owner, false);
    }
}
