/*
 * Builds one collapsible group for a sectioned RecyclerView adapter: a header row for a main
 * category and, below it, one row per sub-category. Rows exist only while `expanded` is true, and
 * the header arrow shows the same state. Header and row clicks go to the listener along with this
 * section, so the receiver can see which section was clicked. The constructor's view type fixes
 * the row layout for the section's lifetime. `filterList` and `subCategories` point to one list,
 * so a change through either name shows in both.
 */
package com.mm.myplatfo.presentation.adapters

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mm.myplatfo.data.dataobject.models.MainCategory
import com.mm.myplatfo.data.dataobject.models.SubCategory
import com.mm.myplatfo.presentation.holders.MainCategoryViewHolder
import com.mm.myplatfo.presentation.holders.SubCategoryViewHolder
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.utils.EmptyViewHolder
import mm.com.remax.R

class CategorySection(
    @JvmField val mainCategory: MainCategory,
    private val listener: CategoryClickListener?,
    type: SubCategoryViewType
) : Section(
    SectionParameters.builder()
        .itemResourceId(type.layoutId)
        .headerResourceId(R.layout.view_main_category)
        .loadingResourceId(R.layout.section_loading)
        .failedResourceId(R.layout.section_failed)
        .emptyResourceId(R.layout.section_empty)
        .build()
) {

    /**
     * Read at count and bind time only, so setting it does not by itself change what is shown
     * until the adapter asks again.
     */
    @JvmField var expanded: Boolean = false
    val subCategories: MutableList<SubCategory> = mutableListOf()
    @JvmField val filterList = subCategories

    /**
     * A collapsed section reports no rows and only the header shows, e.g. 4 sub-categories give 4
     * rows when expanded and 0 when collapsed.
     */
    override fun getContentItemsTotal(): Int = if(expanded) subCategories.size else 0

    override fun getLoadingViewHolder(view: View): RecyclerView.ViewHolder =  EmptyViewHolder(view)

    override fun getFailedViewHolder(view: View): RecyclerView.ViewHolder = EmptyViewHolder(view)

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder = MainCategoryViewHolder(view)

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = SubCategoryViewHolder(view)

    override fun getEmptyViewHolder(view: View): RecyclerView.ViewHolder = EmptyViewHolder(view)

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        (holder as MainCategoryViewHolder).bind(mainCategory)
        // The arrow is set on every bind, because a recycled header view may still show the other
        // arrow.
        if(expanded) {
            holder.containerView.findViewById<ImageView>(R.id.ivArrow)!!.setImageResource(R.drawable.ic_up_arrow)
        } else {
            holder.containerView.findViewById<ImageView>(R.id.ivArrow)!!.setImageResource(R.drawable.ic_down_arrow)
        }
        // Passing `this` lets one listener serve many sections and tell which one's header was
        // tapped.
        holder.containerView.setOnClickListener { listener!!.onMainCategoryClick(this, mainCategory)  }
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // `position` is the index within this section, not within the whole adapter, so it maps
        // straight onto `subCategories`.
        val subCategory = subCategories.get(position)
        (holder as SubCategoryViewHolder).bind(subCategory)
        // The lambda keeps the position and item from bind time, so the list must not change order
        // without the rows being rebound.
        holder.itemView.setOnClickListener {
            listener!!.onSubCategoryClick(this, position, subCategory)
        }
    }

    interface CategoryClickListener {
        fun onMainCategoryClick(section: CategorySection, mainCategory: MainCategory)
        fun onSubCategoryClick(section: CategorySection, position: Int, subCategory: SubCategory)
    }

    /**
     * Each constant carries the row layout that the section hands to the builder.
     */
    enum class SubCategoryViewType(val layoutId: Int) {
        HORIZONTAL(R.layout.view_sub_category_horizontal), NORMAL(R.layout.view_sub_category)
    }
}
