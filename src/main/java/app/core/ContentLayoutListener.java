/*
 * Keeps a reference to a ContentOwner as the ContentFrameLayout.l111 implementation. It declares
 * no other members.
 */
package app.core;

import androidx.appcompat.widget.ContentFrameLayout;

public class ContentLayoutListener implements ContentFrameLayout.l111 {
    public ContentLayoutListener(ContentOwner activity) {
        this.owner = activity;
    }

    public final ContentOwner owner;
}
