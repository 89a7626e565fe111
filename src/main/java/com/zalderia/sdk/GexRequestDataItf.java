/*
 * Contract for serializable request data. It covers token, user, client and app identifiers, layer
 * and projection settings, output and thumbnail sizes, a center point and an area of interest,
 * plus setters for scale, area and projection style.
 */
package com.zalderia.sdk;

import java.io.Serializable;

public interface GexRequestDataItf extends Serializable {

  public abstract String getTokenId();

  public abstract String getUserId();

  public abstract String getClientId();
  
  public abstract String getAppId();

  public abstract int getLayerId();

  public abstract int getProjId();
    
  public abstract String getProjStr();
  
  public abstract int getWidth();

  public abstract int getHeight();
  
  public abstract int getTnWidth();

  public abstract int getTnHeight();

  /**
   * Declared to throw GexException, so callers must handle a center that cannot be produced.
   */
  public abstract GexPoint getCenter() throws GexException;

  public abstract GexAoi getAoi();
  
  public abstract void setScale(double pScaleMpp) throws GexException;
  
  public abstract void setAoi(GexAoi pAoi);
  
  public abstract int getProjStyle();
  
  public abstract void setProjStyle(int pProjStyle);
}
