/*
 * Adapts LockedAppItem rows for a list. Each row gets the item's icon, its name with version, a
 * package line with the package name highlighted, and a preview image loaded from iconPath. The
 * constructor reads the default display width once, and getView sizes the preview and its
 * container from that width and the image's aspect ratio.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

import java.util.ArrayList;

public class AppSearchAdapter extends ArrayAdapter<LockedAppItem> {
	public final Context context;
	/**
	 * Default display width, read once; getView uses one fortieth of it as its size unit.
	 */
	public final int displayWidth;
	public final LayoutInflater inflater;

	/**
	 * Holds the row's child views in the row tag so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public ImageView icon;
		public TextView name;
		public TextView matchText;
		public ImageView thumb;
		public View container;
	}

	public AppSearchAdapter(Context context, int resource,
			ArrayList<LockedAppItem> apps) {
		super(context, resource, apps);
		this.context = context;
		inflater = LayoutInflater.from(context);
		WindowManager manager = (WindowManager) context
				.getSystemService(StringDecoder.decode(""));
		Display display = manager.getDefaultDisplay();
		displayWidth = display.getWidth(); // deprecated
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		float density;
		LockedAppItem row = getItem(position);
		// The preview is decoded from the file path on every call and is null when it cannot be
		// loaded.
		Drawable d = Drawable.createFromPath(row.iconPath);
		// Size unit: with displayWidth 1080 this is 27.
		density = displayWidth / 40.0f;
		float aspect = 0f;
		if (d != null) {
			int width = d.getIntrinsicWidth();
			int height = d.getIntrinsicHeight();
			// Height over width: a 100-wide, 200-high image gives 2.0, and the value stays 0
			// without an image.
			aspect = height / (float) width;
		}
		ViewHolder holder;
		if (convertView == null) {
			View view = inflater.inflate(R.layout.fk, parent, false);
			holder = new ViewHolder();
			holder.icon = view.findViewById(R.id.s_);
			holder.name = view.findViewById(R.id.s9);
			holder.matchText = view.findViewById(R.id.sb);
			holder.thumb = view.findViewById(R.id.su);
			holder.container = view.findViewById(R.id.sw);
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Formats string a21 with the package name, then colors the first case-insensitive match
		// of the package name within it with color e3; no span is set when there is no match.
		String pkgPrefix = context.getResources().getString(R.string.a21, row.packageName);
		holder.icon.setImageDrawable(row.icon);
		holder.name.setText(row.name + " " + row.version);
		TextView textView = holder.matchText;
		Context context = this.context;
		String matchText = row.packageName;
		ForegroundColorSpan span = new ForegroundColorSpan(context.getResources()
				.getColor(R.color.e3));
		int pos = pkgPrefix.toLowerCase().indexOf(matchText.toLowerCase());
		SpannableStringBuilder ssb = new SpannableStringBuilder(pkgPrefix);
		if (pos != -1) {
			ssb.setSpan(span, pos, pos + matchText.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(ssb);
		ViewGroup.LayoutParams pic = holder.container.getLayoutParams();
		ViewGroup.LayoutParams ph = holder.thumb.getLayoutParams();
		// With unit 27 and aspect 2.0, the thumb is 918 wide and 1728 high, and the container is
		// 972 wide and 1755 high, one unit taller than the thumb. With no image, the thumb height
		// is 0.
		ph.width = (int) (34.0f * density);
		ph.height = (int) (32.0f * aspect * density);
		pic.width = (int) (36.0f * density);
		pic.height = ph.height + (int) density;
		holder.thumb.setLayoutParams(ph);
		holder.thumb.setBackgroundDrawable(d);
		return convertView;
	}
}
