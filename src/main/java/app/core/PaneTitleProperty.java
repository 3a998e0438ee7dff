/*
 * Accessibility property whose getter returns a view's pane title; id, type and SDK bounds are
 * passed to BaseProperty.
 */
package app.core;

import android.view.View;

public class PaneTitleProperty extends BaseProperty {
  public PaneTitleProperty(int id, Class type, int frameworkMinSdk, int sdk) {
    super(id, type, frameworkMinSdk, sdk);
  }

  @Override
  public Object getPaneTitle(View view) {
    return view.getAccessibilityPaneTitle();
  }
}
