/*
 * Gson-mapped city whose id and cityName fill the id and name that SimpleSpinnerData requires.
 */
package com.mm.myplatfo.data.dataobject.models

import com.mm.myplatfo.data.dataobject.markers.SimpleSpinnerData
import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("id")
    override val id: Long,
    @SerializedName("cityName")
    override val name: String
) : SimpleSpinnerData
