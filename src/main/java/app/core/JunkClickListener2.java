/*
 * Click handler that logs an analytics event and then starts JunkClearActivity from the host
 * fragment's activity, passing one integer extra set to 1.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class JunkClickListener2 implements View.OnClickListener {

  public final StatusFragment host;

  public JunkClickListener2(StatusFragment host) {
    this.host = host;
  }

  @Override
  public void onClick(View view) {
    Analytics.logEvent(
        StringDecoder.decode(""), StringDecoder.decode(""));
    Intent intent = new Intent(host.getActivity(), JunkClearActivity.class);
    intent.putExtra(StringDecoder.decode(""), 1);
    host.startActivity(intent);
  }
}
