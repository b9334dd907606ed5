package app.client.core.presentation.listing

import app.client.core.presentation.activity.ProductListingType
import com.mm.myplatfo.presentation.activities.ProductListByCategoryActivity

/** The listing kind of the sub-category screen; the screen only creates it. */
class ListingAdapter(private val activity: ProductListByCategoryActivity, val type: ProductListingType)
