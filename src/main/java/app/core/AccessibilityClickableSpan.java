package app.core;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A {@link ClickableSpan} that performs the given accessibility action on the host's node,
 * passing this span's id in the action arguments.
 */
public final class AccessibilityClickableSpan extends ClickableSpan
{

    public final int spanId;
    public final AccessibilityUtils host;
    public final int action;

    public AccessibilityClickableSpan(int itemId, AccessibilityUtils host, int action)
    {
        this.spanId = itemId;
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View widget)
    {
        Bundle arguments = new Bundle();

        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.node.performAction(action, arguments);
    }
}
