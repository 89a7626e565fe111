package com.zalderia.sdk.context;

import com.zalderia.sdk.GexObject;

import java.io.Serializable;

/**
 * The Identity class defines the way a user of ZaldeRia or a client application
 * is identified within the ZaldeRia backend. The class contains the identity components
 * to identify a user or application with respect to ZaldeRia: the application id,
 * the client/device id and the id of the user.
 * 
 * @see GexObject
 * @see Serializable
 */
public class Identity extends GexObject implements Serializable {
    //**********
    //* Fields *
    //**********
    /**
     * identifier for the application
     * 
     * @see #getAppId()
     * @see #setAppId(String)
     */
    protected String mAppId;
    
    /**
     * unique identifier for the device/client
     * 
     * @see #getClientId()
     * @see #setClientId(String)
     */
    protected String mClientId;
    
    /**
     * identifier for the user 
     * 
     * @see #getUserId()
     * @see #setUserId(String)
     */
    protected String mUserId;    

    /**
     * Constructor
     * @param pAppId identifier for the application
     * @param pClientId unique identifier for the device/client
     * @param pUserId identifier for the user
     */
    public Identity(String pAppId, String pClientId, String pUserId) {
        // The identity components are stored as given, with no null or format check; any of them
        // may be null.
        mAppId = pAppId;
        mClientId = pClientId;
        mUserId = pUserId;
    }
    
    /**
     * @param pAppId new identifier for the application
     */
    public void setAppId(String pAppId) { mAppId = pAppId; }
    
    /**
     * @param pClientId new identifier for the device/client
     */
    public void setClientId(String pClientId) { mClientId = pClientId; }
    
    /**
     * @param pUserId new unique identifier for the user
     */
    public void setUserId(String pUserId) { mUserId = pUserId; }
    
    /**
     * @return the unique identifier for the application
     */
    public String getAppId() { return mAppId; }
    
    /**
     * @return the unique identifier for the device/client
     */
    public String getClientId() { return mClientId; }
    
    /**
     * @return the unique identifier for the user
     */
    public String getUserId() { return mUserId; }
}
