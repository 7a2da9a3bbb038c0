package se.zalvivex.prti1516.hcs;

/**
 * A connection or socket could not be set up.
 */
public class TransportException extends Exception {

  public TransportException(String message) {
    super(message);
  }
}
