/*
 * Creates RecyclerView rows for brands, each view holder getting the shared BrandDelegate and a
 * layout chosen by the ViewType given at construction. Every row uses that same layout, since
 * onCreateViewHolder ignores its view type argument.
 */
package com.mm.myplatfo.presentation.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import mm.com.remax.R;

import shop.app.core.ui.adapters.BaseListAdapter;
import shop.app.core.ui.delegates.BrandDelegate;
import shop.app.core.ui.viewholders.BrandViewHolder;

public final class BrandAdapter extends BaseListAdapter {
    public final BrandDelegate delegate;
    public final ViewType viewType;

    /**
     * Both arguments are required: a null delegate is checked first and throws, then a null type
     * does.
     */
    public BrandAdapter(BrandDelegate delegate, ViewType viewType) {
        if (delegate == null) {
            Intrinsics.checkParameterIsNotNull(null, "delegate");
            throw null;
        } else if (viewType != null) {
            this.delegate = delegate;
            this.viewType = viewType;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "type");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            // The parent supplies layout params, but attachToRoot is false because RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(this.viewType.getLayoutId(), viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new BrandViewHolder(view, this.delegate);
        }
        Intrinsics.checkParameterIsNotNull(null, "parent");
        throw null;
    }

    /**
     * Each constant holds one layout resource id, e.g. LARGE inflates view_brand_item and SMALL
     * inflates view_brand_item_home.
     */
    public enum ViewType {
        SMALL(R.layout.view_brand_item_home),
        HORIZONTAL(R.layout.view_brand_item_horizontal_home),
        LARGE(R.layout.view_brand_item);
        
        private final int layoutId;

        private ViewType(int layoutId) {
            this.layoutId = layoutId;
        }

        public final int getLayoutId() {
            return this.layoutId;
        }
    }
}
