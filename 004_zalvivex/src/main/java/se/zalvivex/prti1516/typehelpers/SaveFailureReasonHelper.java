/*
 * Two parallel arrays, where index i of reasons pairs with index i of reasonNames, give each of
 * five SaveFailureReason constants a fixed ordinal and a name; every method either searches or
 * indexes these arrays.
 */
package se.zalvivex.prti1516.typehelpers;

import hla.rti1516.SaveFailureReason;

/**
 * Maps save failure reasons to their indices and names.
 */

public class SaveFailureReasonHelper {
  /**
   * Array order defines the ordinal, so reordering changes every encoded value.
   */
  static SaveFailureReason[] reasons = new SaveFailureReason[]{
    hla.rti1516.SaveFailureReason.FEDERATE_REPORTED_FAILURE,    
    hla.rti1516.SaveFailureReason.FEDERATE_RESIGNED,            
    hla.rti1516.SaveFailureReason.RTI_DETECTED_FAILURE,         
    hla.rti1516.SaveFailureReason.RTI_UNABLE_TO_SAVE,           
    hla.rti1516.SaveFailureReason.SAVE_TIME_CANNOT_BE_HONORED
  };

  static String[] reasonNames = new String[]{
    "FEDERATE_REPORTED_FAILURE",
    "FEDERATE_RESIGNED",
    "RTI_DETECTED_FAILURE",
    "RTI_UNABLE_TO_SAVE",
    "SAVE_TIME_CANNOT_BE_HONORED"
  };


  /**
   * Linear search; a reason not in the table, or null, gives -1.
   */
  public static int encode(SaveFailureReason reason) {
    for ( int i = 0; i < reasons.length; i++ )
      if ( reasons[ i ].equals(reason) )
        return i;

    return -1;
  }

  /**
   * No bounds check: any ordinal outside 0 to 4, including the -1 that encode returns, throws
   * ArrayIndexOutOfBoundsException.
   */
  public static SaveFailureReason decode(int ordinal) {
    return reasons[ ordinal ];
  }

  /**
   * Case-insensitive, so "federate_resigned" gives FEDERATE_RESIGNED; no match or a null name
   * gives null.
   */
  public static SaveFailureReason fromString(String name) {
    for ( int i = 0; i < reasonNames.length; i++ )
      if ( reasonNames[ i ].equalsIgnoreCase(name) )
        return reasons[ i ];

    return null;
  }

  /**
   * Gives the name at the reason's index, or null when the reason is not found.
   */
  public static String toString(SaveFailureReason c) {
    for ( int i = 0; i < reasons.length; i++ )
      if ( reasons[ i ].equals(c) )
        return reasonNames[ i ];

    return null;
  }
}
