/*
 * Shows a dialog with two buttons and a message in which the app name is styled differently from
 * the text around it. The primary button asks the listener activity to open the power boost
 * result, and the secondary button asks it to request accessibility permission. Either press then
 * dismisses the dialog. The button fields are set only in onCreate, so they stay null until the
 * dialog is created.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;

public class BatterySaverDialog extends BaseDialog implements View.OnClickListener{
    public MaterialButton secondaryButton;
    /**
     * Optional, but when set it must be a BatterySaverActivity, because onClick casts it to that
     * type before calling it.
     */
    public ActionListener actionListener;

    public BatterySaverDialog(Context context) {
        super(context, R.style.jc);
    }


    public MaterialButton primaryButton;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hr:
                if (actionListener != null) {
                    ((BatterySaverActivity) actionListener).openPowerBoostResult();
                }
                dismiss();
                break;
            case R.id.a3y:
                if (actionListener != null) {
                    ((BatterySaverActivity) actionListener).requestAccessibilityPermission();
                }
                dismiss();
                break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.du);
        TextView dialog_title = findViewById(R.id.pv);
        TextView dialog_message = findViewById(R.id.ie);
        ImageView imageView = findViewById(R.id.a4d);
        secondaryButton = findViewById(R.id.a3y);
        primaryButton = findViewById(R.id.hr);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        String language = getContext().getResources().getConfiguration().locale.getLanguage();
        // When the locale's language code equals the decoded constant, both button labels are
        // reduced to 14dp text.
        if(StringDecoder.decode("AgE=").equalsIgnoreCase(language)) {
           primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
           secondaryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        TextView md_title = findViewById(R.id.ie);
        String name = getContext().getString(R.string.by);
        String boost =  getContext().getString(R.string.mu,name);
        SpannableString s = new SpannableString(boost);
        // The span covers the first place the name appears in the formatted message. For example,
        // a name of length 5 found at index 8 styles characters 8 to 13. The message resource must
        // contain the name, or indexOf returns -1.
        int start = boost.indexOf(name);
        int end = boost.indexOf(name) + name.length();
        s.setSpan(new TextAppearanceSpan(getContext(), R.style.ml), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        md_title.setText(s);


    }

    public interface ActionListener {
    }
}
