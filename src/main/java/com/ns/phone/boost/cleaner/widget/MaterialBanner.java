/*
 * Banner view with a title, optional content text, an optional icon and two buttons whose text and
 * click actions can be set; its layout gd is inflated into this CoordinatorLayout. The constructor
 * reads styled attributes for the initial text, icon and colors, falling back to the current field
 * values when a text attribute is missing. Child views are reached through a lazy id-to-view
 * cache. show and hide start a slide-plus-fade transition on the parent before changing
 * visibility, and do nothing when the parent is not a ViewGroup.
 */
package com.ns.phone.boost.cleaner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.ns.booster.full.cleaner.R;

import app.core.AdViewBinder;
import app.core.AnimationArgs;
import app.core.AttrIds2;
import app.core.CursorUtil;
import app.core.FadeArgs;
import app.core.SlideArgs;
import app.core.StringDecoder;
import app.core.TransitionHelper;
import app.core.Transformer2;
import app.core.UnitValue;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class MaterialBanner extends CoordinatorLayout {

    public CharSequence title;
    public String primaryText;
    public String secondaryText;

    /**
     * Lazily created raw map from a boxed view id to its view.
     */
    public HashMap viewCache;

    /**
     * On a miss it calls findViewById and stores the result. A null result is stored too, but
     * since get then returns null again, the next call looks the id up again.
     */
    public View findViewCached(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public MaterialBanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Defaults from decoded strings are set before inflation so the attribute fallbacks below
        // can use them.
        title = StringDecoder.decode("");
        primaryText = StringDecoder.decode("");
        secondaryText = StringDecoder.decode("");
        // A null context or attribute set is rejected by these checks before any view work.
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(attributeSet, StringDecoder.decode(""));
        // Locals hold the defaults, because the setters below overwrite the fields.
        CharSequence title = this.title;
        String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;
        // Inflation must come before the setters, which find child views by id.
        inflate(getContext(), R.layout.gd, this);
        // Index use below: 4 title, 5 content, 3 primary text, 6 secondary text, 2 icon, 0
        // background color, 7 title and content text color, 1 button text color.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, AttrIds2.scrollAttrs, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, StringDecoder.decode(""));
        CharSequence string = obtainStyledAttributes.getString(4);
        if (string == null) {
            string = title;
        }
        setTitle(string);
        // Content has no fallback; a missing value hides the content view through setContent.
        setContent(obtainStyledAttributes.getString(5));
        String primary = obtainStyledAttributes.getString(3);
        if (primary == null) {
            primary = primaryText;
        }
        setPrimaryText(primary);
        String secondary = obtainStyledAttributes.getString(6);
        if (secondary == null) {
            secondary = secondaryText;
        }
        setSecondaryText(secondary);
        // A missing icon attribute gives null, which hides the icon view.
        setIcon(obtainStyledAttributes.getDrawable(2));
        // Each color is applied only when its attribute is set, so the layout's own colors stay in
        // place otherwise.
        if (obtainStyledAttributes.hasValue(0)) {
            setBackgroundColor(obtainStyledAttributes.getColor(0, -1));
        }
        // One color is shared by the title and content text.
        if (obtainStyledAttributes.hasValue(7)) {
            ((TextView) findViewCached(R.id.tv_banner_title)).setTextColor(obtainStyledAttributes.getColor(7, -1));
            ((TextView) findViewCached(R.id.tv_banner_content)).setTextColor(obtainStyledAttributes.getColor(7, -1));
        }
        // One color is shared by both action buttons.
        if (obtainStyledAttributes.hasValue(1)) {
            ((MaterialButton) findViewCached(R.id.xi)).setTextColor(obtainStyledAttributes.getColor(1, -1));
            ((MaterialButton) findViewCached(R.id.a7n)).setTextColor(obtainStyledAttributes.getColor(1, -1));
        }
        // Recycled after the last read; the TypedArray must not be used after this.
        obtainStyledAttributes.recycle();
    }

    /**
     * Each call replaces the primary button's click listener, and the action receives this banner
     * when the button is clicked.
     */
    public final void setPrimaryAction(final Transformer2<? super MaterialBanner, UnitValue> action) {
        Intrinsics.checkNotNullParameter(action, StringDecoder.decode(""));
        ((MaterialButton) findViewCached(R.id.xi)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                action.invoke(MaterialBanner.this);
            }
        });
    }

    /**
     * Stores the text and updates button xi at once; a null string is rejected by the check.
     */
    public final void setPrimaryText(String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
        this.primaryText = str;
        MaterialButton materialButton = (MaterialButton) findViewCached(R.id.xi);
        Intrinsics.checkNotNullExpressionValue(materialButton, StringDecoder.decode(""));
        materialButton.setText(str);
    }

    /**
     * Same as the primary action, but for button a7n; a later call replaces the earlier listener.
     */
    public final void setSecondaryAction(final Transformer2<? super MaterialBanner, UnitValue> action) {
        Intrinsics.checkNotNullParameter(action, StringDecoder.decode(""));
        ((MaterialButton) findViewCached(R.id.a7n)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                action.invoke(MaterialBanner.this);
            }
        });
    }

    /**
     * Stores the text and updates button a7n at once; null is rejected.
     */
    public final void setSecondaryText(String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
        this.secondaryText = str;
        MaterialButton materialButton = (MaterialButton) findViewCached(R.id.a7n);
        Intrinsics.checkNotNullExpressionValue(materialButton, StringDecoder.decode(""));
        materialButton.setText(str);
    }

    /**
     * The title must be non-null; optional text goes through setContent instead.
     */
    public final void setTitle(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, StringDecoder.decode(""));
        this.title = charSequence;
        TextView textView = (TextView) findViewCached(R.id.tv_banner_title);
        Intrinsics.checkNotNullExpressionValue(textView, StringDecoder.decode(""));
        textView.setText(charSequence);
    }

    /**
     * Null hides the icon view without clearing its earlier drawable; otherwise the drawable is
     * set and the view made visible again.
     */
    public final void setIcon(Drawable drawable) {
        if (drawable == null) {
            ImageView imageView = (ImageView) findViewCached(R.id.te);
            Intrinsics.checkNotNullExpressionValue(imageView, StringDecoder.decode(""));
            imageView.setVisibility(View.GONE);
            return;
        }
        ((ImageView) findViewCached(R.id.te)).setImageDrawable(drawable);
        ImageView imageView = (ImageView) findViewCached(R.id.te);
        Intrinsics.checkNotNullExpressionValue(imageView, StringDecoder.decode(""));
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty text hides the content view so it takes no space. Any other text is set and
     * the view made visible, so a later empty call hides it again.
     */
    public final void setContent(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            TextView textView = (TextView) findViewCached(R.id.tv_banner_content);
            Intrinsics.checkNotNullExpressionValue(textView, StringDecoder.decode(""));
            textView.setText(charSequence);
            TextView contentView = (TextView) findViewCached(R.id.tv_banner_content);
            Intrinsics.checkNotNullExpressionValue(contentView, StringDecoder.decode(""));
            contentView.setVisibility(0);
            return;
        }
        TextView textView = (TextView) findViewCached(R.id.tv_banner_content);
        Intrinsics.checkNotNullExpressionValue(textView, StringDecoder.decode(""));
        textView.setVisibility(8);
    }

    /**
     * The transition is scoped to the parent, so without a ViewGroup parent nothing changes, not
     * even visibility.
     */
    public final void show() {
        ViewGroup viewGroup;
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }
        viewGroup = (ViewGroup) parent;
        if (viewGroup != null) {
            // Slide, with argument 48, and fade both target only this banner. They are combined in
            // one set and started with beginDelayedTransition before the visibility change, so the
            // change is animated.
            AnimationArgs slide = new SlideArgs(48);
            slide.targets.add(this);
            AnimationArgs fade = new FadeArgs();
            fade.targetList = CursorUtil.append(fade.targetList, this);
            TransitionHelper transitionSet = new TransitionHelper();
            transitionSet.addTransition(slide);
            transitionSet.addTransition(fade);
            Intrinsics.checkNotNullExpressionValue(transitionSet, StringDecoder.decode(""));
            AdViewBinder.beginDelayedTransition(viewGroup, transitionSet);
            setVisibility(0);
        }
    }

    /**
     * Mirror of show: the same slide and fade set, ending with GONE so the banner stops taking
     * layout space.
     */
    public final void hide() {
        ViewGroup viewGroup;
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }
        viewGroup = (ViewGroup) parent;
        if (viewGroup != null) {
            AnimationArgs slide = new SlideArgs(48);
            slide.targets.add(this);
            AnimationArgs fade = new FadeArgs();
            fade.targetList = CursorUtil.append(fade.targetList, this);
            TransitionHelper transitionSet = new TransitionHelper();
            transitionSet.addTransition(slide);
            transitionSet.addTransition(fade);
            Intrinsics.checkNotNullExpressionValue(transitionSet, StringDecoder.decode(""));
            AdViewBinder.beginDelayedTransition(viewGroup, transitionSet);
            // The change must come after beginDelayedTransition for the transition to capture it.
            setVisibility(View.GONE);
        }
    }
}
