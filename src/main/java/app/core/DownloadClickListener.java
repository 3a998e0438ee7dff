/*
 * Click handler that logs an analytics event and then opens the download manager screen from the
 * fragment's activity. An exception from either step is printed instead of propagating.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.DownloadManagerActivity;

public class DownloadClickListener implements View.OnClickListener {
    public final AppListFragment fragment;

    public DownloadClickListener(AppListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        try {
            Analytics.logEvent(StringDecoder.decode(""));
            Intent intent = new Intent(fragment.getActivity(), DownloadManagerActivity.class);
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
