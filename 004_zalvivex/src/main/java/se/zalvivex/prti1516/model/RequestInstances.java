/*
 * Request without fields, handled by the RequestInstances overload of RequestVisitor.
 */
package se.zalvivex.prti1516.model;

/**
 * @PRIVATE
 */
public class RequestInstances extends Request1516 {
   static final long serialVersionUID = -3435946064616288477L;

   public void execute(RequestVisitor visitor) {
      visitor.executeRequest(this);
   }
}
