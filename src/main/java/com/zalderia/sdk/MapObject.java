package com.zalderia.sdk;

import java.io.OutputStream;
import java.util.ArrayList;

/**
 * This interface needs to be implemented by every implementing entity
 * that wants to provide the functionalities needed for "gathering" objects
 * into a map.
 * The concept of a map, for the SDK, is made up of the following:<br>
 * -# One or more {@link GexCoverage}s
 * -# One or more {@link GexFeature}s
 * -# A {@link GexView}, that defines the portion of the earth, and the view
 * of it, that must be rendered by the map
 */
public interface MapObject {
  /**
   * This method is used for adding into the map a new {@link GexFeature}
   * object.
   * 
   * @param pGexFeature A {@link GexFeature} that needs to be set into the
   * map
   * 
   * @throws GexException
   */
  public void addGexFeature(GexFeature pGexFeature) throws GexException;

  /**
   * This method is used for setting into the map a new list of {@link GexFeature}s.
   * 
   * @param pGexFeatureList an {@link ArrayList} of GexFeatures that needs
   * to be set into the map
   * 
   * @throws GexException
   */
  public void setGexFeatures(ArrayList pGexFeatureList) throws GexException;

  /**
   * This method is used for getting the {@link ArrayList} of {@link GexFeature}
   * objects associated to the map.
   * 
   * @return the {@link ArrayList} of {@link GexFeature}s associated to the map
   * 
   * @throws GexException
   */
  public ArrayList getGexFeatures() throws GexException;

  /**
   * This method is used to clear all the {@link GexFeature}s associated to
   * the map.
   * 
   */
  public void clearGexFeatures();

  /**
   * This method is used for adding into the map a new {@link GexCoverage}
   * object.
   * 
   * @param pGexCoverage A {@link GexCoverage} that needs to be set into the
   * map
   * 
   * @throws GexException
   */
  public void addGexCoverage(GexCoverage pGexCoverage) throws GexException;

  /**
   * This method is used for setting into the map a new list of {@link GexCoverage}s.
   * 
   * @param pGexCoverageList an {@link ArrayList} of GexCoverages that needs
   * to be set into the map
   * 
   * @throws GexException
   */
  public void setGexCoverages(ArrayList pGexCoverageList) throws GexException;

  /**
   * This method is used for getting the {@link ArrayList} of {@link GexCoverage}
   * objects associated to the map.
   * 
   * @return the {@link ArrayList} of {@link GexCoverage}s associated to the map
   */
  public ArrayList getGexCoverages();

  /**
   * This method is used to clear all the {@link GexCoverage}s associated to
   * the map.
   * 
   */
  public void clearGexCoverages();

  /**
   * This method provides a series of information about the current
   * state of the map.
   * 
   * @return The current map's state
   */
  public String toString();

  /**
   * This method is used to write to the given output stream all the
   * information necessary for representing the map on the other side.
   * 
   * @param pOutStream the OutputStream where objects that compose the MapObject
   * need to be written
   * 
   * @throws GexException
   */
  public void addToStream(OutputStream pOutStream) throws GexException;

  /**
   * This method is used for retrieving the GexView that identifies the current
   * view of the earth according to the state of the map.
   * 
   * @return {@link GexView} that represents the map's image view
   * 
   * @throws GexException
   */
  public GexView getView() throws GexException;
}
