package com.mm.myplatfo.presentation.fragments

import com.mm.myplatfo.data.dataobject.markers.SimpleSpinnerData

/** The value a spinner entry stands for: its id as text. */
val SimpleSpinnerData.value: String
    get() = id.toString()
