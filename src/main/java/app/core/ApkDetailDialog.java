/*
 * Dialog that shows details of an archive entry held in a ChildItem. In onCreate it fills the
 * icon, name, size, version, a date and the path from childItem.data, where summary holds the
 * archive path. Both buttons dismiss the dialog. The second button also opens the file through
 * FileUtils, but only when a detailCallback has been set.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

import java.io.File;

public class ApkDetailDialog extends BaseDialog implements View.OnClickListener {

    public final Context context;
    public ChildItem<AppInfo> childItem = null;
    public DetailCallback detailCallback = null;

    public interface DetailCallback {

    }

    public ApkDetailDialog(Context context, int themeResId, ChildItem<AppInfo> item) {
        // The theme always comes from R.style.jc; the themeResId argument is not passed on to the
        // superclass.
        super(context, R.style.jc);
        childItem = item;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd);
        ((ImageView) findViewById(R.id.a4d)).setImageDrawable(DeviceUtils.getApkIcon(context, childItem.data.summary));

        ((TextView) findViewById(R.id.pv)).setText(childItem.data.name);
        ((TextView) findViewById(R.id.a_3)).setText(context.getString(R.string.a39, DeviceUtils.formatMemory(childItem.data.cacheSize)));

        // Version name read from the archive; stays empty when it cannot be read.
        String apkPath = childItem.data.summary;
        String version = "";
        if (!TextUtils.isEmpty(apkPath)) {
            try {
                // Flag value 1 asks PackageManager to include activity info, but only versionName
                // is read from the result.
                PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, 1);
                if (packageInfo != null) {
                    version = packageInfo.versionName;
                }
            } catch (Exception e) {
            }
        }
        ((TextView) findViewById(R.id.ail)).setText(context.getString(R.string.a7l, version));
        ((TextView) findViewById(R.id.jb)).setText(context.getString(R.string.f, MessagingUtils.formatLocaleDate(childItem.data.dataSize)));
        ((TextView) findViewById(R.id.a4y)).setText(context.getString(R.string.n, childItem.data.summary));

        findViewById(R.id.gj).setOnClickListener(this);
        findViewById(R.id.a3y).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gj) {
            dismiss();
        } else if (id == R.id.a3y) {
            // The file is opened only when a callback is registered, and that callback itself is
            // never invoked here.
            if (detailCallback != null) {
                String apkPath = childItem.data.summary;
                // The same summary path that supplied the icon and version is opened as a File.
                FileUtils.openFile(context, new File(apkPath));
            }
            dismiss();
        }
    }
}
