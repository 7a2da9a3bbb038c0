package se.zalvivex.prti1516.typehelpers;

import hla.rti1516.TransportationType;

/**
 * Maps transportation types to the int codes sent between the LRC, the CRC and the C++ API, and to
 * the names used in FDD files. Codes are indexes into the parallel arrays below.
 */
public class TransportationTypeHelper {
  static TransportationType[] transportationTypes = { TransportationType.HLA_RELIABLE, TransportationType.HLA_BEST_EFFORT};

  static String[] transportationNames = { "HLAreliable", "HLAbestEffort"};

  /**
   * Returns -1 for an unknown or null type.
   */
  public static int encode(TransportationType transportationType) {
    for (int i = 0; i < transportationTypes.length; i++) {
      if (transportationTypes[i].equals(transportationType)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Only codes 0 and 1 are valid; others throw ArrayIndexOutOfBoundsException.
   */
  public static TransportationType decode(int code) {
    return transportationTypes[code];
  }

  /**
   * Matching ignores case; an unknown or null name gives null.
   */
  public static TransportationType fromString(String transportationName) {
    for (int i = 0; i < transportationNames.length; i++) {
      if (transportationNames[i].equalsIgnoreCase(transportationName)) {
        return transportationTypes[i];
      }
    }
    return null;
  }

  public static String toString(TransportationType transportationType) {
    for (int i = 0; i < transportationTypes.length; i++) {
      if (transportationTypes[i].equals(transportationType)) {
        return transportationNames[i];
      }
    }
    return null;
  }

}
