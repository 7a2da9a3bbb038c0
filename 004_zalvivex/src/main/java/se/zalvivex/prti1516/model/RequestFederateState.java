/*
 * Request without fields, handled by the RequestFederateState overload of RequestVisitor.
 */
package se.zalvivex.prti1516.model;

/**
 * @PRIVATE
 */
public class RequestFederateState extends Request1516 {
   static final long serialVersionUID = 161675746432046788L;

   public void execute(RequestVisitor visitor) {
      visitor.executeRequest(this);
   }
}
