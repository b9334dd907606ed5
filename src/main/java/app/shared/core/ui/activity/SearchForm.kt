/*
 * Connects search screens to their ViewModel. Observers turn loading and message LiveData into
 * BaseActivity calls. A selection action reloads the sub categories for the picked main category.
 * The apply listener packs the form into a TempSearchFilter for SearchResultActivity.
 */
package app.shared.core.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.main.core.presentation.activities.BaseActivity
import app.main.core.utils.onMainThread
import com.mm.myplatfo.data.dataobject.models.Brand
import com.mm.myplatfo.data.dataobject.models.MainCategory
import com.mm.myplatfo.data.dataobject.models.SubCategory
import com.mm.myplatfo.data.dataobject.tempVO.TempSearchFilter
import com.mm.myplatfo.presentation.activities.SearchActivity
import com.mm.myplatfo.presentation.activities.SearchResultActivity
import kotlinx.android.synthetic.main.activity_search.*

// The search form's observers and listeners.

class SearchLoadingObserver<T : Boolean?>(private val activity: BaseActivity) : Observer<T> {
    // A null value counts as not loading.
    override fun onChanged(loading: T) = activity.showLoading(loading == true)
}

class SearchErrorObserver<T : String?>(private val activity: BaseActivity) : Observer<T> {
    /**
     * Text messages are shown; null is ignored.
     */
    override fun onChanged(message: T) {
        if (message != null) activity.showMessage(message)
    }
}

class SearchMessageObserver<T : Int?>(private val activity: BaseActivity) : Observer<T> {
    /**
     * The Int overload of showMessage is used; null is ignored.
     */
    override fun onChanged(message: T) {
        if (message != null) activity.showMessage(message)
    }
}

class SearchNavigationClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) = activity.onBackPressed()
}

/** Loads the sub categories of the picked main category into the sub category dropdown. */
class SearchMainCategorySelectedAction(private val activity: SearchActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val viewModel = activity.getViewModel()
        val mainCategory = activity.mainCategoryAdapter.value.getItem(position)
        // The subscription joins the ViewModel's disposables, so it ends with them.
        viewModel.addDisposable(viewModel.loadSubCategories(mainCategory.id).onMainThread().subscribe { reply ->
            // a reply for a category no longer selected is dropped
            if (activity.spMainCategory.selectedItemPosition != position) return@subscribe
            // A reply that takeData rejects leaves the sub category list as it was.
            viewModel.takeData(reply)?.let { viewModel.subCategories.value = it.subCategoryList }
        })
    }
}

/** Opens the search results with the filter the form holds. */
class SearchApplyFilterClickListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Empty spinners give null items, hence the nullable casts; empty text fields give empty
        // strings.
        val filter = TempSearchFilter(
            activity.etKeyword.text?.toString(),
            activity.spMainCategory.selectedItem as MainCategory?,
            activity.spSubCategory.selectedItem as SubCategory?,
            activity.spBrand.selectedItem as Brand?,
            activity.etMinPrice.text?.toString(),
            activity.etMaxPrice.text?.toString()
        )
        // The filter travels as an extra under the key "search filter".
        activity.startActivity(Intent(activity, SearchResultActivity::class.java).putExtra("search filter", filter))
    }
}
