package com.mm.myplatfo.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PartialVisibleLayoutManager extends LinearLayoutManager {
    /**
     * Fraction of the free space given to each item.
     */
    public final float visibleFraction = 0.85f;

    public PartialVisibleLayoutManager(Context context, int orientation, boolean reverseLayout, int defaultsMask) {
        // Bit 2 of defaultsMask forces VERTICAL orientation. Bit 4 forces reverseLayout to false.
        // Otherwise the passed values are used.
        super(context, (defaultsMask & 2) != 0 ? VERTICAL : orientation, (defaultsMask & 4) != 0 ? false : reverseLayout);
    }

    // Sizes an item to a fraction of the available space so that the next item stays partly visible.
    public final RecyclerView.LayoutParams adjustItemSize(RecyclerView.LayoutParams layoutParams) {
        int orientation = getOrientation();
        // VERTICAL sets only the height and HORIZONTAL sets only the width. Any other value leaves
        // the params unchanged.
        if (orientation != HORIZONTAL) {
            if (orientation == VERTICAL) {
                layoutParams.height = (int) ((getHeight() - getPaddingBottom() - getPaddingTop()) * this.visibleFraction + 0.5);
            }
        } else {
            // The +0.5 rounds to the nearest pixel, since the int cast truncates. With 1000 px
            // free and 40 px padding on each side: (1000 - 40 - 40) * 0.85 + 0.5 = 782.5, which
            // becomes 782.
            layoutParams.width = (int) ((getWidth() - getPaddingStart() - getPaddingEnd()) * this.visibleFraction + 0.5);
        }
        return layoutParams;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Both dimensions start as WRAP_CONTENT. adjustItemSize then overwrites the one along the
        // scroll axis.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Intrinsics.checkExpressionValueIsNotNull(params, "super.generateDefaultLayoutParams()");
        return adjustItemSize(params);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attributeSet) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(context, attributeSet);
        Intrinsics.checkExpressionValueIsNotNull(params, "super.generateLayoutParams(c, attrs)");
        return adjustItemSize(params);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(layoutParams);
        Intrinsics.checkExpressionValueIsNotNull(params, "super.generateLayoutParams(lp)");
        return adjustItemSize(params);
    }
}
