/*
 * One executeRequest overload per request type, chosen by each request's execute from its static
 * type, so a new request type needs a new method here.
 */
package se.zalvivex.prti1516.model;

/**
 * @PRIVATE
 */
public interface RequestVisitor {
   void executeRequest(RequestResign request);
   void executeRequest(StringRequest request);
   void executeRequest(RequestSetTraceFlags request);
   void executeRequest(RequestFederateState request);
   void executeRequest(RequestInstances request);
   void executeRequest(RequestDeclarations request);
   void executeRequest(RequestDump request);
}
