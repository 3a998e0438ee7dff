/*
 * A shared dialog listener that reports 1 to Analytics on every click, whichever dialog or button
 * fired it.
 */
package app.core;

import android.content.DialogInterface;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public static final DialogClickListener instance = new DialogClickListener();

  @Override
  public final void onClick(DialogInterface di, int i) {
    int code = MainActivity.defaultCode;
    Analytics.report(1);
  }
}
