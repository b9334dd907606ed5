/*
 * Creates RecyclerView rows for product types, each view holder receiving the shared
 * ProductTypeDelegate and the layout of the ViewType fixed in the constructor. Because
 * onCreateViewHolder ignores its view type argument, all rows of one adapter look alike.
 */
package com.mm.myplatfo.presentation.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import mm.com.remax.R;

import shop.app.core.ui.adapters.BaseListAdapter;
import shop.app.core.ui.delegates.ProductTypeDelegate;
import shop.app.core.ui.viewholders.ProductTypeViewHolder;

public final class ProductTypeAdapter extends BaseListAdapter {
    public final ProductTypeDelegate delegate;
    public final ViewType viewType;

    /**
     * A null delegate throws before the type is checked, and a null type throws next; neither
     * field is set in those cases.
     */
    public ProductTypeAdapter(ProductTypeDelegate delegate, ViewType viewType) {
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
            // Inflated without attaching to the parent, which only provides layout params;
            // RecyclerView adds the row when it is bound.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(this.viewType.getLayoutId(), viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new ProductTypeViewHolder(view, this.delegate);
        }
        Intrinsics.checkParameterIsNotNull(null, "parent");
        throw null;
    }

    /**
     * Maps each style to a layout resource, e.g. GRADIENT inflates view_product_type_home_gradient
     * and NORMAL inflates view_product_type_home.
     */
    public enum ViewType {
        NORMAL(R.layout.view_product_type_home),
        GRADIENT(R.layout.view_product_type_home_gradient),
        LARGE(R.layout.view_product_type);
        
        private final int layoutId;

        private ViewType(int layoutId) {
            this.layoutId = layoutId;
        }

        public final int getLayoutId() {
            return this.layoutId;
        }
    }
}
