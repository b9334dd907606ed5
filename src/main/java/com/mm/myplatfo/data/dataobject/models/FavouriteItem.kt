/*
 * Holds a favourite entry, identified only by its name.
 */
package com.mm.myplatfo.data.dataobject.models

data class FavouriteItem(val name: String)
