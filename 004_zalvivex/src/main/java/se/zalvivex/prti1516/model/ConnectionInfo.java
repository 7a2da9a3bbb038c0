/*
 * Connection statistics plus short and long descriptions; toString returns the long description,
 * null when unset.
 */
package se.zalvivex.prti1516.model;

/**
 * Describes a connection.
 * <p/>
 */
public class ConnectionInfo extends ConnectionData {

   static final long serialVersionUID = 7528904396705899262L;

   public String _longDescription;
   public String _description;

   public String toString() {
      return _longDescription;
   }
}
