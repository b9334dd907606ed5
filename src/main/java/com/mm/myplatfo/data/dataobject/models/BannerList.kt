/*
 * Wraps a possibly null list of banners as one HomeItem entry.
 */
package com.mm.myplatfo.data.dataobject.models

import com.mm.myplatfo.data.dataobject.markers.HomeItem

data class BannerList(
    val data : List<Banner>?

):HomeItem
