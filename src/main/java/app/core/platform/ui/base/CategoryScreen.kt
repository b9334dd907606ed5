/*
 * Binds CategoryActivity's list to its LiveData. Main categories become sections of a sectioned
 * adapter laid out on a grid. Sub categories arriving later fill the section whose main category
 * id they carry.
 */
package app.core.platform.ui.base

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.client.core.presentation.activity.render
import com.mm.myplatfo.data.dataobject.models.MainCategoryList
import com.mm.myplatfo.data.dataobject.models.SubCategoryList
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.presentation.activities.CategoryActivity
import com.mm.myplatfo.presentation.adapters.CategorySection
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class CategoryNavigationListener(private val activity: CategoryActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.onBackPressed()
}

/** Headers take the whole row, sub categories one column each. */
class CategorySpanSizeLookup(private val activity: CategoryActivity, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    /**
     * With spanCount 3, a header takes all 3 columns and items sit three to a row.
     */
    override fun getSpanSize(position: Int) =
        if (activity.sectionedAdapter.getSectionItemViewType(position) == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER) spanCount else 1
}

/** One collapsed section per main category. */
class MainCategoriesObserver<T : MainCategoryList>(private val activity: CategoryActivity) : Observer<DataWrapper<T>> {
    /**
     * A null gridHorizontal value counts as false and gives NORMAL items.
     */
    override fun onChanged(wrapper: DataWrapper<T>?) = activity.render(wrapper) { list ->
        val type = if (activity.gridHorizontal.value == true) CategorySection.SubCategoryViewType.HORIZONTAL
        else CategorySection.SubCategoryViewType.NORMAL
        // Sections are appended without clearing, so each rendered list adds one section per
        // category; a null list adds none.
        list.categoriesResponse.orEmpty().forEach { activity.sectionedAdapter.addSection(CategorySection(it, activity, type)) }
        activity.sectionedAdapter.notifyDataSetChanged()
    }
}

/** Puts the loaded sub categories into their section and shows them if it is still open. */
class SubCategoriesObserver<T : SubCategoryList>(private val activity: CategoryActivity) : Observer<DataWrapper<T>> {
    override fun onChanged(wrapper: DataWrapper<T>?) = activity.render(wrapper) { list ->
        val section = activity.loadedSections[list.mainCategoryId] ?: return@render
        // Replacing the contents keeps a reload from duplicating items.
        section.subCategories.clear()
        section.subCategories.addAll(list.subCategoryList)
        // A collapsed section keeps the new items without a notification.
        if (section.expanded) activity.sectionedAdapter.getAdapterForSection(section).notifyAllItemsInserted()
    }
}
