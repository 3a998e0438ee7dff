/*
 * Handles clicks on the download manager screen's action button. It looks through the current
 * fragment's grouped list for any selected app. If it finds one, it shows a confirm dialog with
 * the owner's dialogItems; otherwise it shows a hint toast.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.view.View;
import android.widget.Toast;

import com.ns.booster.full.cleaner.R;

import app.core.AppHelper;
import app.core.AppInfo;
import app.core.ChildItem;
import app.core.ConfirmDialog;
import app.core.GroupItem;

public class DownloadClickListener implements View.OnClickListener {

	public final DownloadManagerActivity owner;
	
	public DownloadClickListener(DownloadManagerActivity owner) {
		super();
		this.owner = owner;
	}

	// Shows the confirm dialog if any item is selected, otherwise a hint toast
	@Override
	public void onClick(View view) {
		// The scan stops at the first selected child; each child's data is cast to AppInfo.
		boolean hasSelected = false;
		
		// With no current fragment, nothing happens at all, not even the toast.
		if (owner.currentFragment != null) {
			if (owner.currentFragment.adapter != null) {
				for (GroupItem group : owner.currentFragment.adapter.groups) {
					for (ChildItem child : group.children) {
						AppInfo item = (AppInfo) child.data;
						if (item.selected) {
							hasSelected = true;
							break;
						}
					}
					
					if (hasSelected) {
						break;
					}
				}
				
				if (hasSelected) {
					final ConfirmDialog dialog = new ConfirmDialog(owner);
					dialog.items = owner.dialogItems;
					// When the owner is finishing, the dialog is skipped, but the method still
					// returns without showing the toast.
					if (!owner.isFinishing()) {
						dialog.show();
					}
					return;
				}
			}
			
			// Reached when there is no adapter or when nothing is selected.
			AppHelper.showToast(owner.getApplicationContext(), owner.getString(R.string.a1y), Toast.LENGTH_SHORT);
		}
	}

}
