/*
 * RTI exception subclass whose only constructor passes a reason string to the superclass.
 */
package se.zalvivex.prti1516.crc;

import hla.rti1516.RTIexception;

public class CrcException extends RTIexception {
  public CrcException(String reason) {
    super(reason);
  }
}
