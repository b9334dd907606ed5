package com.mm.myplatfo.data.dataobject.markers;

//marker interface  to indicate type
public interface HomeItem {
}
