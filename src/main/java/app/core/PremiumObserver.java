/*
 * Observes a LiveData value for PremiumFragment, with the behaviour chosen by type. Type 0 takes
 * the premium Boolean and switches the fragment's title text and icon between two looks. Type 1
 * takes the loading Boolean and shows or hides a progress view. target is always the fragment that
 * registered the observer.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumObserver<T> implements Observer {

    /**
     * Selects the branch in onChanged. PremiumFragment constructs this class with 0 and 1 only.
     */
    public final int type;

    public final Object target;

    public PremiumObserver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object t) {
        int i = 0;
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) t;
                PremiumFragment premiumFragment = (PremiumFragment) this.target;
                // A null Boolean fails here before any view is touched.
                Intrinsics.checkNotNullExpressionValue(bool, StringDecoder.decode(""));
                // true selects the R.string.vu text and the h7 image. false selects R.string.vw
                // formatted with R.string.by and the o7 image.
                if (bool.booleanValue()) {
                    TextView textView = premiumFragment.titleView;
                    if (textView != null) {
                        textView.setText(premiumFragment.getString(R.string.vu));
                        ImageView imageView = premiumFragment.iconView;
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.h7);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                TextView textView2 = premiumFragment.titleView;
                if (textView2 != null) {
                    textView2.setText(premiumFragment.getString(R.string.vw, premiumFragment.getString(R.string.by)));
                    ImageView imageView2 = premiumFragment.iconView;
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.o7);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            case 1:
                Boolean bool2 = (Boolean) t;
                // requireView is safe here because the observer is bound to the view lifecycle
                // owner, so it runs only while the view exists.
                View findViewById = ((PremiumFragment) this.target).requireView().findViewById(R.id.a6e);
                Intrinsics.checkNotNullExpressionValue(findViewById, StringDecoder.decode(""));
                Intrinsics.checkNotNullExpressionValue(bool2, StringDecoder.decode(""));
                // i stays 0 (VISIBLE) for true and becomes 8 (GONE) for false.
                if (!bool2.booleanValue()) {
                    i = 8;
                }
                findViewById.setVisibility(i);
                return;
            default:
                // Any type other than 0 or 1 ends in a NullPointerException.
                throw null;
        }
    }
}
