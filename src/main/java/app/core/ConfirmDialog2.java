/*
 * Dialog with two buttons and a checkbox. The first button only dismisses the dialog. The second
 * dismisses it, plays the list activity's exit animation and, when the box is ticked, writes false
 * under a preference key.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.qn.QNListActivity;

public class ConfirmDialog2 extends BaseDialog implements View.OnClickListener {

  public interface ConfirmListener {
  }

  public CheckBox dontShowAgainBox;
  public ConfirmListener confirmListener;

  public ConfirmDialog2(Context context) {
    super(context, R.style.jc);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.gj) {
      dismiss();
    } else if (id == R.id.a3y) {
      // Without a listener the confirm click does nothing at all; the dialog is not even
      // dismissed.
      if (confirmListener == null) {
        return;
      }
      dismiss();
      // The listener is cast to QNListListener, so any other ConfirmListener implementation set
      // here throws ClassCastException on confirm.
      QNListActivity activity = ((QNListListener) confirmListener).activity;
      activity.playExitAnimation();
      if (dontShowAgainBox.isChecked()) {
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), false).apply();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.d8);
    findViewById(R.id.gj).setOnClickListener(this);
    findViewById(R.id.a3y).setOnClickListener(this);
    dontShowAgainBox = (CheckBox) findViewById(R.id.gz);
    // The box starts unticked each time the dialog is created, so the preference is written only
    // after an explicit tick in this showing.
    dontShowAgainBox.setChecked(false);
  }
}
