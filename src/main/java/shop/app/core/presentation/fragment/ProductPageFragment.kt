/*
 * Shows one product tab page and asks for more when the list reaches its end. The adapter is built
 * on ProductPageViewModel's own items list. loadNext is triggered from the scroll listener and on
 * first show. Each state reply updates the loading display and errors, then redraws the whole
 * list.
 */
package shop.app.core.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.fragment_product_page.*
import mm.com.remax.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import shop.app.core.domain.viewmodel.ProductPageViewModel
import shop.app.core.presentation.adapter.ProductItemListAdapter

/** One page of the product tab ("page" 0 best offers, 1 hot items, 2 new arrivals); the next server page loads at the end of the list. */
class ProductPageFragment : BaseFragment() {
    private val viewModel: ProductPageViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View =
        inflater.inflate(R.layout.fragment_product_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val page = requireArguments().getInt("page")
        val adapter = ProductItemListAdapter(viewModel.items)
        rvProducts.adapter = adapter
        rvProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the bottom is reached; the repeated calls
                // during scrolling return early inside loadNext while a request runs.
                if (!recyclerView.canScrollVertically(1)) viewModel.loadNext(page)
            }
        })
        viewModel.state.observe(viewLifecycleOwner) { reply ->
            handleLoading(reply)
            handleError(reply)
            adapter.notifyDataSetChanged()
        }
        // Skipped when the view model kept its items across a view re-creation, so coming back to
        // the page does not request again.
        if (viewModel.items.isEmpty()) viewModel.loadNext(page)
    }
}
