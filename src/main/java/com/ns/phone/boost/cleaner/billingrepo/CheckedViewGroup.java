/*
 * Makes a LinearLayout act as a single-choice group of MaterialCardView children. Each card added
 * is tracked, made checkable and given this group as its click and checked-change listener. A
 * click checks the card, and when a card becomes checked the group unchecks every other tracked
 * card. Removing a card drops it from the list and detaches both listeners, so the list matches
 * the card children.
 */
package com.ns.phone.boost.cleaner.billingrepo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import app.core.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedViewGroup extends LinearLayout implements MaterialCardView.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Holds the MaterialCardView children currently attached; children of any other type are never
     * put in it.
     */
    public final ArrayList<MaterialCardView> checkedCards = new ArrayList<>();

    @Override
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        if (view instanceof MaterialCardView) {
            this.checkedCards.remove(view);
            MaterialCardView materialCardView = (MaterialCardView) view;
            materialCardView.setOnCheckedChangeListener(null);
            view.setOnClickListener(null);
        }
    }

    public CheckedViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
    }

    @Override
    public final void onCheckedChanged(MaterialCardView materialCardView, boolean z) {
        Intrinsics.checkNotNullParameter(materialCardView, StringDecoder.decode(""));
        if (z) {
            Iterator<MaterialCardView> it = this.checkedCards.iterator();
            while (it.hasNext()) {
                MaterialCardView next = it.next();
                if (!Intrinsics.areEqual(materialCardView, next)) {
                    MaterialCardView materialCardView2 = next;
                    Intrinsics.checkNotNullExpressionValue(materialCardView2, StringDecoder.decode(""));
                    materialCardView2.setChecked(false);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        if (view instanceof MaterialCardView) {
            ((MaterialCardView) view).setChecked(true);
        }
    }

    @Override
    public final void onViewAdded(View view) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        super.onViewAdded(view);
        if (view instanceof MaterialCardView) {
            this.checkedCards.add((MaterialCardView) view);
            MaterialCardView materialCardView = (MaterialCardView) view;
            materialCardView.setOnCheckedChangeListener(this);
            materialCardView.setCheckable(true);
            view.setOnClickListener(this);
        }
    }
}
