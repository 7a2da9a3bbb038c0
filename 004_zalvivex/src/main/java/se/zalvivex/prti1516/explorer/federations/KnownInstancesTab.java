/*
 * Explorer tree node labelled "Known Instances" with its icon; it keeps the federate data and
 * builds an InstancesPanel from it when asked.
 */
package se.zalvivex.prti1516.explorer.federations;

import javax.swing.JPanel;

import se.zalvivex.prti1516.explorer.ExplorerNode;

public class KnownInstancesTab
    extends ExplorerNode
{
    private FederateData model;

    public KnownInstancesTab(FederateData model)
    {
        super("Known Instances", "discovery-icon.gif");
        this.model = model;
    }

    public JPanel createPanel()
    {
        return new InstancesPanel(model);
    }
}
