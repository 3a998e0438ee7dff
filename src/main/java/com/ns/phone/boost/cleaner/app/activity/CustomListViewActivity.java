/*
 * Lists the saved PopupSettings entries and lets the user add, edit or delete them. Loading and
 * drawing both go through RefreshHandler. Message 1 loads the items into the shared items field
 * and queues message 2. Message 2 shows either the list, with a new ItemAdapter, or an empty-state
 * panel. The add action and a tap on a checked row open other screens with request codes 22 and
 * 33, and a successful result from either queues message 1 again to reload. Deleting a row edits
 * the shared list in place, rewrites the whole list to SharedPreferences as JSON, and queues
 * message 2 to redraw.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.AppHelper;
import app.core.Analytics;
import app.core.BaseActivity;
import app.core.DeviceUtils;
import app.core.FontFileUtils;
import app.core.PopupSettings;
import app.core.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomListViewActivity extends BaseActivity {

	public static final int DEFAULT_VALUE = 0;

	/**
	 * Every load and redraw goes through this one handler, including those queued by the adapter's
	 * row holders.
	 */
	public final Handler handler = new RefreshHandler(this);
	
	/**
	 * Shared by the handler and the adapter: message 1 replaces it, each adapter is built on this
	 * same list, and delete removes from it in place. When it is null or empty, the empty panel is
	 * shown.
	 */
	public ArrayList<PopupSettings> items;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 22: item added, 33: item edited
		if ((requestCode == 33 || requestCode == 22) && resultCode == RESULT_OK) {
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.aj);
		setSupportActionBar((Toolbar) findViewById(R.id.acw));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Starts in the yj state; message 2 always hides yj, whichever way the data turns out.
		findViewById(R.id.yj).setVisibility(View.VISIBLE);
		findViewById(R.id.z_).setVisibility(View.GONE);
		findViewById(R.id.lg).setVisibility(View.GONE);
		
		// The load is queued rather than run inline, so it runs after onCreate returns.
		handler.sendEmptyMessage(1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item = menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "");
		
		// The add icon comes from a theme attribute, so it follows the active theme; the
		// TypedArray is recycled right after the one drawable is read.
		int[] attrs = new int[] { R.attr.ai };
		TypedArray ta = obtainStyledAttributes(attrs);
		Drawable drawable = ta.getDrawable(0);
		ta.recycle();
		
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		item.setIcon(drawable);
		
		// Tints the icon with the theme's colorControlNormal.
		FontFileUtils.setIconTintList(item,
				ColorStateList.valueOf(DeviceUtils.getThemeColor(this, com.applovin.sdk.R.attr.colorControlNormal)));
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == Menu.FIRST) {
			Intent i = new Intent(this, CustomListAddActivity.class);
			// onActivityResult checks request code 22 to reload after an add.
			startActivityForResult(i, 22);
			
		} else if (item.getItemId() == android.R.id.home) {
			// The Up arrow enabled in onCreate simply acts as Back.
			onBackPressed();
			
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Holds the activity only weakly, so queued messages do not keep a destroyed activity in
	 * memory.
	 */
	public static class RefreshHandler extends Handler {

		public final WeakReference<CustomListViewActivity> activityRef;

		public RefreshHandler(CustomListViewActivity activity) {
			activityRef = new WeakReference<CustomListViewActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			CustomListViewActivity activity = activityRef.get();
			// Messages that arrive after the activity is collected or is finishing are dropped, so
			// no views of a closing screen are touched.
			if (activity != null && !activity.isFinishing()) {
				switch (msg.what) {
				// Message 1 is the load step: it logs an analytics event, replaces the shared
				// items list with the saved items, then queues message 2 to draw them.
				case 1:
					final int defaultValue = CustomListViewActivity.DEFAULT_VALUE;
					
					Analytics.logEvent(StringDecoder.decode(""));
					activity.items = AppHelperCoroutines.loadSavedItems();
					
					activity.handler.sendEmptyMessage(2);
					break;

				// Message 2 is the draw step, used both after a load and after a delete; it
				// redraws from memory only.
				case 2:
					if (activity.items != null && activity.items.size() != 0) {
						activity.findViewById(R.id.yj).setVisibility(View.GONE);
						activity.findViewById(R.id.z_).setVisibility(View.VISIBLE);
						activity.findViewById(R.id.lg).setVisibility(View.GONE);
						
						// A new adapter is built on each redraw, and holders bound to the old one
						// are dropped along with it.
						ItemAdapter adapter = new ItemAdapter(activity, activity.items);
						((ListView) activity.findViewById(R.id.z_)).setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else {
						// For a null or empty list, the loading view and the list are hidden and
						// the message panel shows the empty text.
						activity.findViewById(R.id.yj).setVisibility(View.GONE);
						activity.findViewById(R.id.z_).setVisibility(View.GONE);
						activity.findViewById(R.id.lg).setVisibility(View.VISIBLE);
						
						TextView msgTxt = (TextView) activity.findViewById(R.id.lf);
						msgTxt.setText(R.string.ik);
					}
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * Binds each PopupSettings to a recycled row view; each row's holder also handles taps on the
	 * row and on its delete icon.
	 */
	public static class ItemAdapter extends BaseAdapter {

		public final LayoutInflater inflater;
		public CustomListViewActivity activity;
		public ArrayList<PopupSettings> items;

		public ItemAdapter(CustomListViewActivity activity, ArrayList<PopupSettings> items) {
			super();
			
			this.activity = activity;
			this.inflater = LayoutInflater.from(activity);
			this.items = items;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so the ids of later rows shift after a delete.
			return position;
		}
		
		/**
		 * Caches a row's child views and remembers which item and position the row last showed.
		 * getView refreshes the item and position on every bind, and both the edit and delete
		 * paths read them.
		 */
		public final class ItemViewHolder implements View.OnClickListener {

			public View view;
			public ImageView icon, deleteButton;
			public TextView detailText, statusText, titleText;

			public PopupSettings item;
			public int position;

			public ItemViewHolder(View view) {
				super();
				
				this.view = view;
				this.icon = (ImageView) view.findViewById(R.id.r4);
				this.detailText = (TextView) view.findViewById(R.id.aeb);
				this.statusText = (TextView) view.findViewById(R.id.aej);
				this.titleText = (TextView) view.findViewById(R.id.acc);
				this.deleteButton = (ImageView) view.findViewById(R.id.a73);
				LinearLayout layout = (LinearLayout) view.findViewById(R.id.z9);
				this.view.setOnClickListener(this);
				this.deleteButton.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				// A tap on the row body opens the editor only for checked items; a tap on an
				// unchecked row does nothing.
				if (v == this.view) {
					try {
						if (this.item.checked) {
							// The item is packed into JSON under decoded key names, with the
							// entries array added only when it is non-empty, and passed on as a
							// string extra.
							JSONObject json = new JSONObject();
							json.put(StringDecoder.decode(""), this.item.negativeText);
							json.put(StringDecoder.decode(""), this.item.positiveText);
							json.put(StringDecoder.decode(""), this.item.checked);
							json.put(StringDecoder.decode(""), this.item.showIcon);
							json.put(StringDecoder.decode(""), this.item.showTitle);
							json.put(StringDecoder.decode(""), this.item.cancelable);
							json.put(StringDecoder.decode(""), this.item.dismissOnTouch);
							json.put(StringDecoder.decode(""), this.item.fullScreen);
							if (this.item.entries != null && this.item.entries.size() > 0) {
								JSONArray arr = new JSONArray();
								for (String text : this.item.entries) {
									arr.put(text);
								}
								json.put(StringDecoder.decode(""), arr);
							}
							
							Intent i = new Intent(activity, CustomListAddTypesActivity.class);
							i.putExtra(StringDecoder.decode(""), json.toString());
							i.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
							// onActivityResult checks request code 33 to reload after an edit.
							activity.startActivityForResult(i, 33);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (v == this.deleteButton) {
					// Delete works on the activity's list, which is the same list this adapter
					// shows, so removing at the holder's position removes the row that was tapped.
					CustomListViewActivity activity = ItemAdapter.this.activity;
					ArrayList<PopupSettings> items = activity.items;
					int position = this.position;
					
					SharedPreferences p = CleanApp.getPrefs();
					
					// The removal happens before serialising, so the saved array holds only the
					// remaining items.
					items.remove(position);
					
					// Save the remaining items
					JSONArray arr = new JSONArray();
					// Each remaining item is written with the same fields and keys as the edit
					// path. An item that fails to serialise is left out of the array rather than
					// stopping the save.
					for (PopupSettings item : items) {
						try {
							JSONObject json = new JSONObject();
							json.put(StringDecoder.decode(""), item.negativeText);
							json.put(StringDecoder.decode(""), item.positiveText);
							json.put(StringDecoder.decode(""), item.checked);
							json.put(StringDecoder.decode(""), item.showIcon);
							json.put(StringDecoder.decode(""), item.showTitle);
							json.put(StringDecoder.decode(""), item.cancelable);
							json.put(StringDecoder.decode(""), item.dismissOnTouch);
							json.put(StringDecoder.decode(""), item.fullScreen);
							if (item.entries != null && item.entries.size() > 0) {
								JSONArray arr2 = new JSONArray();
								for (String text : item.entries) {
									arr2.put(text);
								}
								json.put(StringDecoder.decode(""), arr2);
							}
							arr.put(json);
							
						} catch (Exception e) {
							// Do nothing
						}
					}
					// The whole list is rewritten under one key each time; apply() writes in the
					// background.
					p.edit().putString(StringDecoder.decode(""), arr.toString()).apply();
					
					// The cached scan result and the last scan time are reset whenever the list
					// changes.
					CleanApp.instance.setScanResult(null);
					CleanApp.instance.lastScanTime = 0L;
					
					activity.handler.sendEmptyMessage(2);
				}
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder holder;
			// A new row is inflated and tagged with a holder only when no recycled view is
			// offered.
			if (convertView == null) {
				View view = inflater.inflate(R.layout.cn, parent, false);
				holder = new ItemViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}
			
			PopupSettings item = items.get(position);

			// The position and item must be set on every bind, because the holder is reused for
			// other rows.
			holder.position = position;
			holder.item = item;

			holder.titleText.setText(item.negativeText);
			
			// Checked items use one icon and show the detail and status lines; unchecked items use
			// the other icon and hide both lines.
			if (item.checked) {
				holder.icon.setImageResource(R.drawable.oy);
				holder.detailText.setVisibility(View.VISIBLE);
				holder.statusText.setVisibility(View.VISIBLE);

			} else {
				holder.icon.setImageResource(R.drawable.ox);
				holder.detailText.setVisibility(View.GONE);
				holder.statusText.setVisibility(View.GONE);
			}
			holder.detailText.setText(String.format(activity.getString(R.string.n), item.positiveText));

			// The status text takes the first match in order: cancelable, then dismissOnTouch,
			// then the default. For example, an item with both flags set shows ii.
			if (item.cancelable) {
				holder.statusText.setText(R.string.ii);
				
			} else if (item.dismissOnTouch) {
				holder.statusText.setText(R.string.ij);
				
			} else {
				holder.statusText.setText(R.string.ih);
			}

			return holder.view;
		}

	}

}
