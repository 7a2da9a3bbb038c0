/*
 * Tree node titled "Trace" for one federate; each createPanel call builds a new ServiceTreePanel
 * over its FederateData.
 */
package se.zalvivex.prti1516.explorer.federations;

import javax.swing.JPanel;

import se.zalvivex.prti1516.explorer.ExplorerNode;

public class TraceNode extends ExplorerNode {

    private final FederateData federateData;

    public TraceNode(FederateData federateData) {
        super("Trace", "trace-icon.gif");
        this.federateData = federateData;
    }

    @Override
    public JPanel createPanel() {
        return new ServiceTreePanel(federateData);
    }

}
