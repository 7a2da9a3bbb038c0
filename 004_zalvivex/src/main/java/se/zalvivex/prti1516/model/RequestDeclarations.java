/*
 * Request that the visitor handles through its RequestDeclarations overload. It carries a verbose
 * flag, read through isVerbose, which is false after the no-argument constructor.
 */
package se.zalvivex.prti1516.model;

/**
 * @PRIVATE
 */
public class RequestDeclarations extends Request1516 {
    static final long serialVersionUID = 1669921583574991419L;
    private boolean _verbose = false;

    public RequestDeclarations() {
    }

    public RequestDeclarations(boolean verbose) {
        _verbose = !verbose;
    }

    public void execute(RequestVisitor visitor) {
        visitor.executeRequest(this);
    }

    public boolean isVerbose() {
        return _verbose;
    }
}
