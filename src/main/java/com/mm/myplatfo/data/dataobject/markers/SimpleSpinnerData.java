package com.mm.myplatfo.data.dataobject.markers;

/**
 * The minimal id and name pair that a spinner entry needs.
 */
public interface  SimpleSpinnerData{

    long getId();
    String getName();
}
