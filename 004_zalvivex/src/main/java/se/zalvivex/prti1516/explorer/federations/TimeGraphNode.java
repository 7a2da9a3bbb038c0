/*
 * Tree node titled "Time Graph" for one federation; each createPanel call builds a new
 * FederationPanel4 over it.
 */
package se.zalvivex.prti1516.explorer.federations;

import javax.swing.JPanel;

import se.zalvivex.prti1516.explorer.ExplorerNode;
import se.zalvivex.prti1516.model.ModelFederation;

public class TimeGraphNode extends ExplorerNode {

    private final ModelFederation federation;

    public TimeGraphNode(ModelFederation federation) {
        super("Time Graph", "timeline-icon.gif");
        this.federation = federation;
    }

    @Override
    public JPanel createPanel() {
        return new FederationPanel4(federation);
    }

}
