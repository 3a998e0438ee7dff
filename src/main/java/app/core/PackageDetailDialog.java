package app.core;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

// The app record behind the open/uninstall dialog of the junk detail.
public class PackageDetailDialog extends AppCompatDialog {
    public final CleanItem record;

    public PackageDetailDialog(Context context, CleanItem record) {
        super(context);
        this.record = record;
    }
}
