/*
 * Request that hands itself to the RequestVisitor overload matching its own type.
 */
package se.zalvivex.prti1516.model;

/**
 * @PRIVATE
 */

abstract public class Request1516 extends Request {
    abstract public void execute(RequestVisitor visitor);
}
