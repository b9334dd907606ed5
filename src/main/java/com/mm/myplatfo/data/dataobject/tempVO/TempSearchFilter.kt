/*
 * Holds optional search criteria in one mutable value that can be passed through an Intent or
 * Bundle; every field starts null, which leaves that criterion unset.
 */
package com.mm.myplatfo.data.dataobject.tempVO

import android.os.Parcelable

import com.mm.myplatfo.data.dataobject.models.Brand
import com.mm.myplatfo.data.dataobject.models.MainCategory
import com.mm.myplatfo.data.dataobject.models.SubCategory

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TempSearchFilter (
    var keyword: String? = null,
    var mainCategory: MainCategory? = null,
    var subCategory: SubCategory? = null,
    var brand: Brand? = null,
    var minPrice: String? = null,
    var maxPrice: String? = null
) : Parcelable
