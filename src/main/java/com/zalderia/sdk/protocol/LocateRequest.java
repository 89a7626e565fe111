/*
 * A forward-lookup request carrying an Address, a result cap and a pin flag, each set by its own
 * setter in any order. Fields that are never set keep Java defaults: a null address, maxResults 0
 * and doGetPin false.
 */
package com.zalderia.sdk.protocol;

import com.zalderia.sdk.components.Address;

public class LocateRequest extends Request {

    protected Address mAddress;
    protected int mMaxResults;
    protected boolean mDoGetPin;

    public LocateRequest() {
    }

    public void setDoGetPin(boolean doGetPin) {
        this.mDoGetPin = doGetPin;
    }

    public void setMaxResults(int maxResults) {
        this.mMaxResults = maxResults;
    }

    public void setAddress(Address address) {
        this.mAddress = address;
    }

    public boolean getDoGetPin() {
        return this.mDoGetPin;
    }

    public int getMaxResults() {
        return this.mMaxResults;
    }

    public Address getAddress() {
        return this.mAddress;
    }

    public String getRequestHandlerName() {
        return "LocateRequestHandler";
    }

}
