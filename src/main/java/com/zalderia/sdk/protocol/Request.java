/*
 * Abstract base for every request. It holds an Identity that is null until set, and it requires
 * each subclass to return a handler name.
 */
package com.zalderia.sdk.protocol;

import com.zalderia.sdk.context.Identity;

public abstract class Request extends Message {

    protected Identity mIdentity;

    public Request() {
    }

    public void setIdentity(Identity identity) {
        this.mIdentity = identity;
    }

    public Identity getIdentity() {
        return this.mIdentity;
    }

    public abstract String getRequestHandlerName();

}
