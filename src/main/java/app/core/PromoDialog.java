/*
 * Dialog that builds its content from a layout in onCreate and wires two clickable views to
 * itself. For mode 589 it also fills in the title, description and button text and shows only the
 * right-side top image. Clicking the gj view closes the dialog; clicking the action button closes
 * it and then calls the dismiss listener. A back press plays the b0 animation on the a86 view and
 * does not call super, so back alone never dismisses the dialog.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

public class PromoDialog extends BaseDialog implements View.OnClickListener {

    public interface DismissListener {
        void onAction();
    }

    /**
     * Must be set before the action button is clicked, because onClick calls it without a null
     * check.
     */
    public DismissListener dismissListener;

    /**
     * Picks the texts and images in onCreate; only the value 589 changes anything.
     */
    public final int mode;

    public PromoDialog(Context context, int mode) {
        super(context, R.style.a3);
        this.mode = mode;
    }

    @Override
    public void onBackPressed() {
        View view = findViewById(R.id.a86);

        Animation animationShrink = AnimationUtils.loadAnimation(getContext(), R.anim.b0);
        view.startAnimation(animationShrink);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gj:
                dismiss();
                break;
            case R.id.a3y:
                dismiss();
                dismissListener.onAction();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dy);
        TextView tvTitle = findViewById(R.id.pv);
        TextView tvDescription = findViewById(R.id.ie);
        ImageView ivTopLeft = findViewById(R.id.a4d);
        ImageView ivTopRight = findViewById(R.id.a4f);
        findViewById(R.id.gj).setOnClickListener(this);
        TextView btAction = findViewById(R.id.a3y);
        btAction.setOnClickListener(this);
        findViewById(R.id.pp);
        // Any mode other than 589 keeps the layout's own texts and image visibility.
        switch (mode) {
            case 589:
                tvTitle.setText(R.string.b9);
                tvDescription.setText(R.string.q4);
                ivTopLeft.setVisibility(View.GONE);
                ivTopRight.setVisibility(View.VISIBLE);
                btAction.setText(R.string.eg);
                break;
        }


    }
}
