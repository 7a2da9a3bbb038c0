/*
 * Request without fields, handled by the RequestResign overload of RequestVisitor.
 */
package se.zalvivex.prti1516.model;

/**
 * @PRIVATE
 */
public class RequestResign extends Request1516 {
   static final long serialVersionUID = 3666589752432939197L;

   public void execute(RequestVisitor visitor) {
      visitor.executeRequest(this);
   }
}
