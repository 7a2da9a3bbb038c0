/*
 * Request that the visitor handles through its RequestDump overload; isVerbose reports its stored
 * flag.
 */
package se.zalvivex.prti1516.model;

/**
 * @PRIVATE
 */
public class RequestDump extends Request1516 {
   private static final long serialVersionUID = -8092471578289881088L;
   private boolean _verbose = false;

   public void execute(RequestVisitor visitor) {
      visitor.executeRequest(this);
   }

   public boolean isVerbose() {
      return _verbose;
   }
}
