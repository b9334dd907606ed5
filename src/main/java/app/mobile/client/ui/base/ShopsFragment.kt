/*
 * Hosts the shop pages in a tabbed view pager and acts as the ShopListView behind calling a shop,
 * opening directions and showing a picked shop. The picked shop is handed over through the
 * activity-scoped ShopViewModel, and then the pager moves to its second page.
 */
package app.mobile.client.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.main.core.domain.viewmodels.ShopViewModel
import app.main.core.presentation.adapters.ShopPagerAdapter
import app.main.core.presentation.views.ShopListView
import app.main.core.utils.ImageLoaderHelper
import com.mm.myplatfo.data.dataobject.models.Shop
import kotlinx.android.synthetic.main.fragment_shops.*
import mm.com.remax.R
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

/** The shops tab: the pages of the shop locations screen (shops by state, the picked shop) with call and directions. */
class ShopsFragment : Fragment(R.layout.fragment_shops), ShopListView {
    /**
     * sharedViewModel scopes this to the activity, so any screen of the same activity that takes
     * the shared ShopViewModel reads the same selectedShop.
     */
    private val viewModel: ShopViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tlShop.setupWithViewPager(vpShop)
        vpShop.adapter = get<ShopPagerAdapter> { parametersOf(childFragmentManager) }
    }

    override fun callPhone(phone: String) = ImageLoaderHelper(requireContext()).startDialer(phone)

    override fun openMaps(shop: Shop) {
        // Locale.ENGLISH keeps a dot as the decimal mark. %f prints six decimals, so a latitude of
        // 16.8 becomes 16.800000 in daddr.
        val uri = Uri.parse(String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)",
            shop.latitude, shop.longitude, shop.name))
        // The Google Maps app is tried first, then any app that handles the link. The toast shows
        // only when neither exists.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage("com.google.android.apps.maps"))
        } catch (mapsAppMissing: ActivityNotFoundException) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (noMapsApp: ActivityNotFoundException) {
                Toast.makeText(requireContext(), "Please install a maps application", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun showShopDetail(shop: Shop) {
        viewModel.selectedShop.value = shop
        // Index 1 is the page shown after a pick, and true animates the move.
        vpShop.setCurrentItem(1, true)
    }
}
