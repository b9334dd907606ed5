package shop.app.core.ui.delegates

import com.mm.myplatfo.data.dataobject.models.Brand

/** What a brand row does when tapped (a brand list opens ProductListByBrandActivity.launch). */
interface BrandDelegate {
    fun onBrandClick(brand: Brand)
}
