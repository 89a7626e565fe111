package com.zalderia.sdk.components;

import com.zalderia.sdk.Collection;
import com.zalderia.sdk.GexObject;

import java.util.Vector;

/**
 * This class represents a collection of locations.
 */
public class LocationCollection extends GexObject implements Collection {
  /**
   * Holds only Location instances, because every insertion goes through add, which rejects other
   * types.
   */
  protected Vector mLocations;

  /**
   * Class default constructor.
   */
  public LocationCollection() {
    mLocations = new Vector();
  }

  /**
   * Method to retrieve an specific location from the collection.
   * 
   * @param pIndex The index of the required location. This corresponds with
   * the location's index inside the collection.
   * 
   * @return The location that corresponds with the specified index
   * 
   * @see com.zalderia.sdk.components.Location
   */
  public GexObject get(int pIndex) {
    // Throws ArrayIndexOutOfBoundsException for an index outside 0 to getSize() minus one.
    return (GexObject) mLocations.get(pIndex);
  }

  /**
   * Method to retrieve an specific location from the collection.
   * 
   * @param pIndex The index of the required location. This corresponds with
   * the location's index inside the collection.
   * 
   * @return The location that corresponds with the specified index
   * 
   * @see com.zalderia.sdk.components.Location
   */
  public Location getLocation(int pIndex) {
    // The cast cannot fail, since add admits Location objects only.
    return (Location) get(pIndex);
  }

  /**
   * Returns the size of the collection.
   * 
   * @return Locations collection's size
   */
  public int getSize() {
    return mLocations.size();
  }

  /**
   * Method for including a new location into the collection.
   * 
   * @param pLocation: The new location to include
   * 
   * @throws IllegalArgumentException
   */
  public void add(GexObject pLocation) {
    // A null argument fails this test and is rejected like a wrong type.
    if (pLocation instanceof Location) {
      mLocations.add(pLocation);
    } else {
      throw new IllegalArgumentException("This method accepts as parameter only " + "objects of type \"com.zalderia.sdk.components.Location\"");
    }
  }

  /**
   * Method for including a new location into the collection.
   * 
   * @param pLocation: The new location to include
   * 
   * @throws IllegalArgumentException
   */
  public void addLocation(Location pLocation) {
    add(pLocation);
  }

  /**
   * Method for including all locations contained in the collection received
   * as parameter into this collection.
   * 
   * @param pCollection: the collection to cascade with the current one
   */
  public void append(Collection pCollection) {
    // Size is read once, so appending a collection to itself doubles it.
    for (int i = 0, size = pCollection.getSize(); i < size; i++) {
      // A non-Location element stops the loop with IllegalArgumentException, leaving the earlier
      // elements already added.
      this.add(pCollection.get(i));
    }
  }

  /**
   * Method for including all locations contained in the collection received
   * as parameter into this collection.
   * 
   * @param pCollection: the collection to cascade with the current one
   */
  public void appendLocationCollection(LocationCollection pCollection) {
    append(pCollection);
  }

  /**
   * Method for removing all locations contained in the collection.
   */
  public void removeAll() {
    mLocations.removeAllElements();
  }

  /**
   * Method for removing the location at the specified index inside the
   * collection.
   * 
   * @param pIndex: the index of the location to delete from the collection
   */
  public void removeAt(int pIndex) {
    // Later locations shift down one index.
    mLocations.remove(pIndex);
  }
}
