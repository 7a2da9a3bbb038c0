/*
 * Serializable holder for a single root FomNode, kept in a public field.
 */
package se.zalvivex.prti1516.model;

import java.io.Serializable;

public class FomData implements Serializable {

   static final long serialVersionUID = -198790884091727751L;

   public FomNode _rootNode;
}
