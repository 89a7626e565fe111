package com.zalderia.sdk;

/**
 * This class holds lookup tables that are used for converting
 * meters to degrees, indexed by the latitude rounded to the nearest
 * whole degree.
 * The longitude table stores, for every degree of latitude, a pair made of
 * the meters per degree of longitude followed by the meters per degree of
 * latitude.
 */
public class LatConvert {
  /**
   * Indexed by whole degrees of absolute latitude, so entries 0 to 90 hold values; later slots are
   * zero, so a rounded latitude above 90 yields 0 rather than an exception.
   */
  private static int[] mLatMetersPerLatDegree = {110567, 110568, 110569, 110570, 110573, 110576, 110580, 110584, 110589, 110595, 110601,
      110608, 110616, 110624, 110633, 110643, 110653, 110663, 110675, 110686, 110699, 110712, 110725, 110739, 110753, 110768, 110783,
      110799, 110815, 110832, 110848, 110866, 110883, 110901, 110919, 110938, 110956, 110975, 110994, 111013, 111033, 111052, 111072,
      111091, 111111, 111131, 111151, 111170, 111190, 111210, 111229, 111249, 111268, 111287, 111306, 111325, 111343, 111361, 111379,
      111397, 111414, 111432, 111448, 111464, 111480, 111496, 111511, 111525, 111539, 111553, 111566, 111578, 111590, 111602, 111613,
      111623, 111632, 111642, 111650, 111658, 111665, 111671, 111677, 111682, 111687, 111691, 111694, 111696, 111698, 111699, 111699,
      0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0};

  /**
   * Interleaved pairs: position 2*d holds meters per degree of longitude at latitude d and
   * position 2*d+1 the meters per degree of latitude, so 91 pairs cover 0 to 90 degrees.
   */
  private static int[] mLongMetersPerLatDegree = {
      /* 0 */111321, 110567, 111304, 110568, 111253, 110569, 111169, 110570, 111051, 110573, 110900, 110576, 110715, 110580, 110497,
      110584, 110245, 110589, 109959, 110595,
      /* 20 */ 109641, 110601, 109289, 110608, 108904, 110616, 108486, 110624, 108036, 110633, 107553, 110643, 107036, 110653, 106487,
      110663, 105906, 110675, 105294, 110686,
      /* 40 */ 104649, 110699, 103972, 110712, 103264, 110725, 102524, 110739, 101754, 110753, 100952, 110768, 100119, 110783, 99257, 110799,
      98364, 110815, 97441, 110832,
      /* 60 */ 96488, 110848, 95506, 110866, 94495, 110883, 93455, 110901, 92387, 110919, 91290, 110938, 90166, 110956, 89014, 110975, 87835,
      110994, 86629, 111013,
      /* 80 */ 85396, 111033, 84137, 111052, 82853, 111072, 81543, 111091, 80208, 111111, 78849, 111131, 77466, 111151, 76058, 111170, 74628, 111190,
      73174, 111210,
      /* 100 */ 71698, 111229, 70200, 111249, 68680, 111268, 67140, 111287, 65578, 111306, 63996, 111325, 62395, 111343, 60774, 111361, 59135, 111379,
      57478, 111397,
      /* 120 */ 55802, 111414, 54110, 111432, 52400, 111448, 50675, 111464, 48934, 111480, 47177, 111496, 45407, 111511, 43622, 111525, 41823,
      111539, 40012, 111553,
      /* 140 */ 38188, 111566, 36353, 111578, 34506, 111590, 32648, 111602, 30781, 111613, 28903, 111623, 27017, 111632, 25123, 111642, 23220, 111650,
      21311, 111658,
      /* 160 */ 19394, 111665, 17472, 111671, 15545, 111677, 13612, 111682, 11675, 111687, 9735, 111691, 7792, 111694, 5846, 111696, 3898, 111698,
      1949, 111699,
      /* 180 */ 0, 111699};

  /**
   * This static method provides the number of meters per degree of latitude
   * at the given latitude, rounded to the nearest degree.
   * If the rounded latitude is outside the table, the error is logged and
   * the computed index is returned.
   * 
   * @param pLat latitude of which meters are to be returned
   * @return number of meters of latitude for the given latitude
   */
  public static int getLatMetersPerLatDegree(final double pLat) {
    int retVal = 0;
    try {
      // Southern latitudes share the northern values, so -45.4 and 45.4 both give index 45.
      retVal = (int) Math.round(Math.abs(pLat));
      // Reuses the variable, so if this lookup throws, the index itself is what gets returned.
      retVal = mLatMetersPerLatDegree[retVal];
    } catch (ArrayIndexOutOfBoundsException arrIdxOobEx) {
      // The exception is swallowed after logging; the caller receives the rounded latitude, not a
      // distance.
      GexSdkLogger.printExceptionMsg(LatConvert.class.getSimpleName(), "getLatMetersPerLatDegree", "ArrayIndexOutOfBoundsException: " + arrIdxOobEx);
    }

    return retVal;
  }

  /**
   * This static method provides the number of meters per degree of longitude
   * at the given latitude, rounded to the nearest degree.
   * If the rounded latitude is outside the table, the error is logged and
   * the computed index is returned.
   * 
   * @param pLat latitude of which meters are to be returned
   * @return number of meters of longitude for the given latitude
   */
  public static int getLongMetersPerLatDegree(final double pLat) {
    int retVal = 0;
    try {
      // Holds the plain index only for the debug message; it is overwritten by the lookup below.
      retVal = (int) Math.round(Math.abs(pLat));
      GexSdkLogger.printDbgMsg(LatConvert.class.getSimpleName(), "getLongMetersPerLatDegree", "pLat = " + pLat + ", calculated array index = " + retVal);
      // Longitude values sit at the even positions of the table
      retVal = mLongMetersPerLatDegree[2 * (int) Math.round(Math.abs(pLat))];
    } catch (ArrayIndexOutOfBoundsException arrIdxOobEx) {
      // Beyond 90 degrees the doubled index passes the last slot, 181, and the rounded latitude
      // itself is returned.
      GexSdkLogger.printExceptionMsg(LatConvert.class.getSimpleName(), "getLongMetersPerLatDegree", "ArrayIndexOutOfBoundsException: " + arrIdxOobEx);
    }

    return retVal;
  }

  public static void doInit() {
  }
}
