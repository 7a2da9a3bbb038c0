/*
 * Extends SerialPayload, which receives the name, short name and class handle, with an owning
 * TraceItemSettings and an array of connection info entries; both are kept as given and handed
 * back by the getters.
 */
package se.zalvivex.prti1516;

import se.zalvivex.prti1516.net.Connection;
import se.zalvivex.prti1516.explorer.SerialPayload;

public class ClassDescriptor extends SerialPayload {
   TraceItemSettings owner;
   Connection.ConnectionInfo[] attributes;
   
   public ClassDescriptor(String name, String shortName, int classHandle,
                       TraceItemSettings owner,
                       Connection.ConnectionInfo[] attributes) {
      super(name, shortName, classHandle);
      this.owner = owner;
      this.attributes = attributes;
   }
 
   public TraceItemSettings getOwner() {
      return owner;
   }
   
   public Connection.ConnectionInfo[] getAttributes() {
      return this.attributes;
   }
}
