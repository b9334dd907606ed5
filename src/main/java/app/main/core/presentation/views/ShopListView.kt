package app.main.core.presentation.views

import com.mm.myplatfo.data.dataobject.models.Shop

/** What the shop pages ask of their screen. */
interface ShopListView {
    fun callPhone(phone: String)

    fun openMaps(shop: Shop)

    fun showShopDetail(shop: Shop)
}
