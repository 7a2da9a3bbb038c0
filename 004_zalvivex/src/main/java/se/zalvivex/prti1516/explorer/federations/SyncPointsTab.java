/*
 * Explorer tree node labelled "Synchronization Points" with its icon; it holds a federation model
 * and creates a new SyncPointPanel for it on each createPanel call.
 */
package se.zalvivex.prti1516.explorer.federations;

import javax.swing.JPanel;

import se.zalvivex.prti1516.explorer.ExplorerNode;
import se.zalvivex.prti1516.model.ModelFederation;

public class SyncPointsTab
    extends ExplorerNode
{
    private final ModelFederation model;

    public SyncPointsTab(ModelFederation model)
    {
        super("Synchronization Points", "syncpoint-icon.gif");
        this.model = model;
    }

    public JPanel createPanel()
    {
        return new SyncPointPanel(model);
    }
}
