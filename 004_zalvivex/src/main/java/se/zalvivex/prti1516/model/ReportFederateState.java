/*
 * Report that carries a federate's TraceFlags and an array of ConnectionInfo. After the base
 * fields, both are written with writeObject as whole objects, so they go through normal Java
 * serialization.
 */
package se.zalvivex.prti1516.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * @PRIVATE
 */
public class ReportFederateState extends Report implements Externalizable {
   static final long serialVersionUID = -3045750294027168475L;
   TraceFlags _traceFlags;
   ConnectionInfo[] _connections;

   public ReportFederateState(String federationExecutionName,
                              String federateName,
                              int federateId,
                              TraceFlags traceFlags,
                              ConnectionInfo[] connections)
   {
      super(federationExecutionName, federateId);
      _traceFlags = traceFlags;
      _connections = connections;
   }

   /**
    * Public no-argument constructor required by Externalizable.
    */
   public ReportFederateState() {
   }

   public TraceFlags getTraceFlags() {
      return _traceFlags;
   }

   public ConnectionInfo[] getConnections() {
      return _connections;
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      super.readExternal(in);
      // The casts assume the stream holds a TraceFlags and then a ConnectionInfo array, in the
      // order written; anything else throws ClassCastException.
      _traceFlags = (TraceFlags) in.readObject();
      _connections = (ConnectionInfo[]) in.readObject();
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      super.writeExternal(out);
      out.writeObject(_traceFlags);
      out.writeObject(_connections);
   }

}
