package se.zalvivex.prti1516.model;

import java.io.Serializable;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Serializable copy of one node of a FOM tree and its children; the user objects are the
 * serializable entries and labels of the tree it was copied from.
 */
public class FomNode implements Serializable {

   static final long serialVersionUID = 4250983348216670411L;

   private final Object _userObject;
   private final FomNode[] _children;

   public FomNode(DefaultMutableTreeNode node) {
      _userObject = node.getUserObject();
      _children = new FomNode[node.getChildCount()];
      int i = 0;
      for (Enumeration e = node.children(); e.hasMoreElements();) {
         _children[i++] = new FomNode((DefaultMutableTreeNode) e.nextElement());
      }
   }

   /**
    * Rebuilds the tree below this node as Swing tree nodes.
    */
   public DefaultMutableTreeNode buildTree() {
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(_userObject);
      for (int i = 0; i < _children.length; i++) {
         node.add(_children[i].buildTree());
      }
      return node;
   }
}
