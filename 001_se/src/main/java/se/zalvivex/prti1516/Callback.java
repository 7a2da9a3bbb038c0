/*
 * Declares a single visit callback that is handed a ReadBuffer.
 */
package se.zalvivex.prti1516;

interface Callback {
  public void visit(ReadBuffer buffer);
}
