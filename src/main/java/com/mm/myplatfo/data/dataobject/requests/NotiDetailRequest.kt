package com.mm.myplatfo.data.dataobject.requests

data class NotiDetailRequest(
    val notiId: Long
)
