/*
 * Extends SerialPayload with a description string fixed at construction; the name, short name and
 * raw value are passed straight to the superclass constructor, and only the description is kept
 * here.
 */
package se.zalvivex.prti1516;

import se.zalvivex.prti1516.explorer.SerialPayload;

public class DescribedName extends SerialPayload {
  private final String description;

  DescribedName(String name, String shortName, int rawValue, String description) {
    super(name, shortName, rawValue);
    this.description = description;
  }


  public String getDescription() {
    return description;
  }
}
