/*
 * Request carrying TraceFlags in a public final field; execute passes itself to the visitor's
 * RequestSetTraceFlags overload.
 */
package se.zalvivex.prti1516.model;

/**
 * @PRIVATE
 */
public class RequestSetTraceFlags extends Request1516 {
   static final long serialVersionUID = -6871094342781887696L;
   public final TraceFlags _traceFlags;

   public RequestSetTraceFlags(TraceFlags traceFlags) {
      _traceFlags = traceFlags;
   }

   public void execute(RequestVisitor visitor) {
      visitor.executeRequest(this);
   }
}
