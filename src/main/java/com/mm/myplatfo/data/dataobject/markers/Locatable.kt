/*
 * A model with a name and a latitude and longitude position.
 */
package com.mm.myplatfo.data.dataobject.markers

interface Locatable {

    val latitude: Double

    val longitude: Double
    val name: String

}
