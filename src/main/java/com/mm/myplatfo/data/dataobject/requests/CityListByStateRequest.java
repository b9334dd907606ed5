package com.mm.myplatfo.data.dataobject.requests;

import g.f.c.z.b;

/**
 * The state id is a final long, while TownshipByStateRequest uses an int.
 */
public final class CityListByStateRequest {
    @b("stateId")
    private final long stateId;

    public final long getStateId() {
        return this.stateId;
    }

    public CityListByStateRequest( long stateId) {
        super();
        this.stateId = stateId;
    }
}
