/*
 * Class with no fields or methods; an instance carries nothing beyond its identity.
 */
package se.zalvivex.prti1516.crc;

class EmptyMarker {
  EmptyMarker() {
  }
}
