/*
 * A spinner entry; its value extension gives its id as text.
 */
package com.mm.myplatfo.data.dataobject.markers

interface SimpleSpinnerData {

    val id: Long
    val name: String
}
