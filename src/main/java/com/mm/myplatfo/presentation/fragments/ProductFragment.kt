/*
 * Shows product lists in three tabs backed by a view pager. It links the tab strip to the pager,
 * adds the best offers, hot items and new arrival pages, and draws separators between the tabs. It
 * then opens on the page named by the start dest argument. The StartDest values carry pager
 * positions 0, 1 and 2, which match the order the pages are added in, so adding, removing or
 * reordering pages requires updating the enum as well. Views come from an id cache that is cleared
 * when the view is destroyed.
 */
package com.mm.myplatfo.presentation.fragments

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import mm.com.remax.R
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

import shop.app.core.presentation.adapter.ProductPagerAdapter
import shop.app.core.presentation.fragment.BaseFragment

import java.util.HashMap

class ProductFragment : BaseFragment() {
    @get:JvmName("lazyPagerAdapter")
    private val pagerAdapter: ProductPagerAdapter by lazy {
        // Koin builds the pager adapter with this fragment as its definition parameter; the
        // adapter is created on the first getPagerAdapter call.
        get<ProductPagerAdapter> { parametersOf(this) }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (findCachedViewById(R.id.tl_item) as TabLayout).setupWithViewPager(
            findCachedViewById(R.id.vp_items_all) as ViewPager
        )
        // Pages are added before the adapter is set on the pager, and their order fixes the
        // positions that StartDest indexes point to.
        getPagerAdapter().addPage(resources.getString(R.string.str_best_offers))
        getPagerAdapter().addPage(resources.getString(R.string.str_hot_items))
        getPagerAdapter().addPage(resources.getString(R.string.str_new_arrival))
        (findCachedViewById(R.id.vp_items_all) as ViewPager).setAdapter(getPagerAdapter())

        // Draws a separator between the tabs
        for (i in 0 until (findCachedViewById(R.id.tl_item) as TabLayout).getTabCount()) {
            // Only the tab strip's first child is styled, and only when it is a LinearLayout; each
            // pass of the loop applies the same settings to that child.
            val root = (findCachedViewById(R.id.tl_item) as TabLayout).getChildAt(0)
            if (root is LinearLayout) {
                root.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
                val drawable = GradientDrawable()
                drawable.setColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorSeparator
                    )
                )
                // The separator is 3 pixels wide and 1 pixel high, with 10 pixels of divider
                // padding; SHOW_DIVIDER_MIDDLE draws it only between tabs, not at the ends.
                drawable.setSize(3, 1)
                root.setDividerPadding(10)
                root.setDividerDrawable(drawable)
            }
        }

        (findCachedViewById(R.id.vp_items_all) as ViewPager)
            .setCurrentItem(
                try {
                    // Missing arguments or a missing key make the cast of null to StartDest throw,
                    // as does a value of another type; in both cases the pager falls back to
                    // BEST_OFFER. Example: HOT_ITEM in the arguments gives index 1, the hot items
                    // page.
                    arguments?.getSerializable("start dest") as StartDest
                } catch (ex: Exception) {
                    StartDest.BEST_OFFER
                }.getIndex()
            )
    }

    var viewIdCache: HashMap<Int, View>? = null

    // Looks a view up in the root view once and keeps it by id
    override fun findCachedViewById(id: Int): View? {
        val viewIdCache: HashMap<Int, View> =
            viewIdCache ?: HashMap<Int, View>().also {
                viewIdCache = it
            }
        var view: View? = viewIdCache[id]
        if (view == null) {
            // Without a view this returns null and caches nothing; ids that findViewById cannot
            // find are not cached and are searched again on each call.
            view = (this.view ?: return null).findViewById(id)
            view?.let {
                viewIdCache.put(id, it)
            }
        }
        return view
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_product, group, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views of the destroyed hierarchy are dropped so that the next view gets fresh lookups.
        viewIdCache?.clear()
    }

    override fun clearFindViewByIdCache() {
        viewIdCache?.clear()
    }

    override fun getScreenName(): String = "Product List"

    fun getPagerAdapter(): ProductPagerAdapter = pagerAdapter

    /**
     * index is the pager position passed to setCurrentItem when the fragment's view is created.
     */
    enum class StartDest(private val index: Int) {
        BEST_OFFER(0),
        HOT_ITEM(1),
        NEW_ARRIVAL(2);

        fun getIndex(): Int {
            return index
        }
    }
}
