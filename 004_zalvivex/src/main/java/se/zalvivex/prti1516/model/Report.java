/*
 * Base report holding a federation execution name and a federate id, serialized by hand.
 * Subclasses call these methods first, so the two fields lead every subclass stream.
 */
package se.zalvivex.prti1516.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * @PRIVATE
 */
public class Report implements Externalizable {

   static final long serialVersionUID = -880379691554723049L;

   private String _federationExecutionName;
   private int _federateId;

   /** @PRIVATE To be called through Externalizable */
   public Report() {
   }

   /**
    * Externalizable needs the public no-argument constructor above; this one fills both fields for
    * sending.
    */
   public Report(String federationExecutionName, int federateId) {
      _federationExecutionName = federationExecutionName;
      _federateId = federateId;
   }

   public String getFederationExecutionName() {
      return _federationExecutionName;
   }

   public int getFederateId() {
      return _federateId;
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      _federationExecutionName = in.readUTF();
      _federateId = in.readInt();
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      // writeUTF throws NullPointerException on a null name, so the name must be set before
      // writing.
      out.writeUTF(_federationExecutionName);
      out.writeInt(_federateId);
   }
}
