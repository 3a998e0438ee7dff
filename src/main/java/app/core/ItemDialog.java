/*
 * Dialog that shows one file entry's icon, date, description and path, with buttons to close,
 * delete, open or share it. onCreate fills the views and registers the dialog as the click
 * listener for each button. onClick then dispatches by view id. Delete works through the host,
 * which must be an ApkListFragment.DialogHost. It removes the file, updates the fragment, adds the
 * freed size to the storage totals and posts an EventBus event.
 */
package app.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import java.io.File;
import java.util.Objects;
import de.greenrobot.event.EventBus;

public class ItemDialog extends BaseDialog implements View.OnClickListener {
   public final Activity activity;
   /**
    * Set from outside the dialog; while it is null, the delete button only dismisses the dialog.
    */
   public ActionHost host;
   public final ChildItem<AppInfo2> payload;

   public ItemDialog(Activity activity, ChildItem<AppInfo2> payload) {
      super(activity, R.style.jc);
      this.payload = payload;
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.gj:
            this.dismiss();
            break;
         case R.id.a3y: {
            ActionHost host = this.host;
            if (host != null) {
               ChildItem<AppInfo2> payload = this.payload;
               // The cast is unchecked, so any other ActionHost implementation throws
               // ClassCastException here.
               ApkListFragment.DialogHost dialogHost = (ApkListFragment.DialogHost) host;
               Objects.requireNonNull(dialogHost);
               String path = payload.data.path;
               // Fall back to the media store when the plain file delete fails
               if (!FileUtils.deleteFile(path)) {
                  StorageUtils.deleteMediaFile(dialogHost.fragment.getContext(), path);
               }

               // The entry goes to the fragment's cleaner first, then the fragment finishes
               // cleaning and refreshes before the size is counted.
               dialogHost.fragment.cleaner.clean(payload);
               dialogHost.fragment.finishCleaning();
               dialogHost.fragment.refresh();
               // The size is added to both totals whether or not either delete call succeeded.
               long size = payload.data.size;
               StorageUtils.addDailyTotal(CleanApp.instance, size);
               StorageUtils.addStoredBytes(CleanApp.instance, size);
               Stub event = new Stub();
               EventBus.getDefault().post(event);
            }

            this.dismiss();
            break;
         }
         case R.id.a45:
            FileUtils.openFile(this.getContext(), new File(this.payload.data.path));
            this.dismiss();
            break;
         case R.id.a9o: {
            Analytics.track(StringDecoder.decode(""));
            // Prefers the content URI and falls back to the file URI when the first cannot be
            // converted.
            Uri uri = AppHelper.toUriOrNull(this.payload.data.contentUri);
            if (uri == null) {
               uri = AppHelper.toUriOrNull(this.payload.data.fileUri);
            }

            // Both share branches leave the dialog open, unlike the other actions.
            if (uri != null) {
               AppHelper.shareText(uri.toString(), this.activity);
               break;
            }
            // With no usable URI, a fixed text from StringDecoder is shared instead.
            AppHelper.shareText(StringDecoder.decode(""), this.activity);
            break;
         }
         default:
            break;
      }

   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.d4);
      ((ImageView) this.findViewById(R.id.a4d)).setImageDrawable(DeviceUtils.getApkIcon(this.getContext(), this.payload.data.path));
      ((TextView) this.findViewById(R.id.aci)).setText(this.getContext().getString(R.string.bo, MessagingUtils.formatLocaleDate(this.payload.data.date)));
      ((TextView) this.findViewById(R.id.cq)).setText(this.payload.data.description);
      ((TextView) this.findViewById(R.id.a4y)).setText(this.getContext().getString(R.string.bn, this.payload.data.path));
      TextView actionView = (TextView) this.findViewById(R.id.a45);
      // From SDK 26 on, the open action is hidden (8 is View.GONE, 0 is View.VISIBLE). Its label
      // and icon still follow the entry's restricted flag below.
      actionView.setVisibility(Build.VERSION.SDK_INT >= 26 ? 8 : 0);
      if (this.payload.data.restricted) {
         actionView.setText(R.string.bs);
         actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableLoader.load(this.getContext(), R.drawable.gf), null, null, null);
      } else {
         actionView.setText(R.string.bq);
         actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableLoader.load(this.getContext(), R.drawable.gb), null, null, null);
      }

      // Every view registered here shares this listener, so onClick must handle each of these ids.
      actionView.setOnClickListener(this);
      this.findViewById(R.id.gj).setOnClickListener(this);
      this.findViewById(R.id.a3y).setOnClickListener(this);
      this.findViewById(R.id.a9o).setOnClickListener(this);
   }

   /**
    * Host type for the delete action; onClick requires it to be an ApkListFragment.DialogHost.
    */
   public interface ActionHost {
   }
}
