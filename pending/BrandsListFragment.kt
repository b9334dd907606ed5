package app.shop.core.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.Brand
import com.mm.myplatfo.data.network.APIService
import com.mm.myplatfo.presentation.activities.ProductListByBrandActivity
import com.mm.myplatfo.presentation.adapters.BrandAdapter
import io.reactivex.disposables.Disposable
import mm.com.remax.R
import org.koin.android.ext.android.inject
import shop.app.core.presentation.fragment.BaseFragment
import shop.app.core.ui.delegates.BrandDelegate

/**
 * SimpleActivity's brands page: every brand from the server in large rows; a brand opens its
 * products.
 * (Waits under pending/ for BrandAdapter and ProductListByBrandActivity of issue 4; at the merge it
 * goes to src/main/java/app/shop/core/ui/common/, with BrandDelegate's click method and
 * BaseListAdapter's item setter named as issue 4 names them.)
 */
class BrandsListFragment : BaseFragment(), BrandDelegate {
    private val api: APIService by inject()
    private val adapter = BrandAdapter(this, BrandAdapter.ViewType.LARGE)
    private var loading: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_brands_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rv_brands)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        loading = api.getAllBrands().asDataWrapper().subscribe {
            handleLoading(it)
            handleError(it)
            it.data?.let { response -> adapter.setItems(response.brandList.orEmpty()) }
        }
    }

    override fun onDestroyView() {
        loading?.dispose()
        super.onDestroyView()
    }

    override fun onBrandClick(brand: Brand) = ProductListByBrandActivity.launch(requireContext(), brand)
}
