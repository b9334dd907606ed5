/*
 * Wraps the city list read from the JSON key cityList, which can be replaced through its setter.
 */
package com.mm.myplatfo.data.dataobject.responses;

import com.mm.myplatfo.data.dataobject.models.City;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CityList {

    @SerializedName("cityList")
    private List<City> cityList;

    public CityList(List<City> cityList) {

        this.cityList = cityList;
    }

    // Default-argument constructor: each set bit in mask selects the default value
    public CityList(List cityList, int mask, DefaultConstructorMarker marker) {
        // With bit 1 set in mask the given list is dropped and the field starts null; any other
        // bits are ignored and marker is not read.
        this((mask & 1) != 0 ? null : cityList);
    }

    public final List<City> getCityList() {
        return this.cityList;
    }

    public final void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    public CityList() {
        this(null, 1, null);
    }
}
