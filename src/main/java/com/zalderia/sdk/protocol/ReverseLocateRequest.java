/*
 * A reverse-lookup request carrying a Point instead of an Address, plus the same result cap and
 * pin flag as LocateRequest. Fields that are never set keep Java defaults: a null point,
 * maxResults 0 and doGetPin false.
 */
package com.zalderia.sdk.protocol;

import com.zalderia.sdk.geom.Point;

public class ReverseLocateRequest extends Request {

    protected Point mPoint;
    protected int mMaxResults;
    protected boolean mDoGetPin;

    public ReverseLocateRequest() {
    }

    public void setMaxResults(int maxResults) {
        this.mMaxResults = maxResults;
    }

    public void setDoGetPin(boolean doGetPin) {
        this.mDoGetPin = doGetPin;
    }

    public void setPoint(Point point) {
        this.mPoint = point;
    }

    public int getMaxResults() {
        return this.mMaxResults;
    }

    public boolean getDoGetPin() {
        return this.mDoGetPin;
    }

    public Point getPoint() {
        return this.mPoint;
    }

    public String getRequestHandlerName() {
        return "ReverseLocateRequestHandler";
    }

}
