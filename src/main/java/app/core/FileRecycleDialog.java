/*
 * Shows a confirmation dialog for deleting a list of SettingItem entries. Its OK button stays
 * disabled until the user ticks an agreement check box. Clicking OK with the box ticked hands the
 * list to the Listener and closes the dialog, while the other button only closes it. The caller
 * sets the listener field, and onCreate must run before any click because it binds the check box
 * that onClick reads.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

import java.util.List;

public class FileRecycleDialog extends BaseDialog implements View.OnClickListener {
    public final List<SettingItem> items;
    public final Context context;
    public Listener listener;
    public CheckBox agreeCheckBox;
    public TextView okButton;

    public FileRecycleDialog(Context context, List<SettingItem> items) {
        super(context, R.style.jc);
        this.items = items;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gj) {
            dismiss();
        } else if (id == R.id.a3y) {
            // The checked state is tested again here. With no listener set, OK does nothing and
            // the dialog stays open.
            if (listener != null && agreeCheckBox.isChecked()) {
                listener.onDeleteSelected(items);
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kg);
        okButton = findViewById(R.id.a3y);
        okButton.setEnabled(false);
        findViewById(R.id.gj).setOnClickListener(this);
        findViewById(R.id.a3y).setOnClickListener(this);
        agreeCheckBox = findViewById(R.id.gz);
        agreeCheckBox.setText(R.string.a0r);
        agreeCheckBox.setChecked(false);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                okButton.setEnabled(isChecked);
            }
        });
        // The message text is replaced only when there is at least one item. With a null or empty
        // list, the layout's own text stays.
        if (items != null && items.size() > 0) {
            TextView textView = findViewById(R.id.a6y);
            textView.setText(Html.fromHtml(context.getResources().getString(R.string.a0q)));
        }
    }

    public interface Listener {
        void onDeleteSelected(List<SettingItem> items);
    }
}
