package com.mm.myplatfo.data.dataobject.markers;

/**
 * Latitude and longitude are plain doubles, so no value can mark a missing location.
 */
public interface Locatable {

    double getLatitude();

     double getLongitude();
     String getName();

}
