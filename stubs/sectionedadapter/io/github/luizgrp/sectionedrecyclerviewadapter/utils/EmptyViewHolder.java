// Stand-in for the EmptyViewHolder class of io.github.luizgrp.sectionedrecyclerviewadapter (not served
// here).
package io.github.luizgrp.sectionedrecyclerviewadapter.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row that binds nothing. */
public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
