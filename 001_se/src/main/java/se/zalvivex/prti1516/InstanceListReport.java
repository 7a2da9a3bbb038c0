/*
 * Collects the object instances known to a federate into rows of handle, name, class and known
 * class. It sends them over the federate's network as a TableReport labelled with the federation
 * name, federate name and handle.
 */
package se.zalvivex.prti1516;

import hla.rti1516.RTIinternalError;

import java.util.ArrayList;
import java.util.Iterator;

public class InstanceListReport
    extends AbstractFederateTask
{
    void showInstanceTable(Federate federate)
    {
        AttributeLookup lookup = federate.federation;

        ArrayList values = new ArrayList();
        Iterator itr = lookup.getObjectInstances();
        while (itr.hasNext())
        {
            ObjectInstanceEntry instance = (ObjectInstanceEntry)itr.next();
            // Instances for which federate.isKnown is false are left out of the table.
            if (federate.isKnown(instance.getHandle()) == false)
                continue;

            String[] fields = new String[]
            {
                instance.getHandle().toString(),
                instance.getName(),
                instance.getObjectClass().getName(),
                instance.getKnownClass().getName()
            };

            values.add(fields);
        }

        try
        {
            // Passing an array sized to the list gives a String[][] with one row per kept
            // instance; with no known instances the table has no rows but keeps its four column
            // headers.
            String[][] table = (String[][])values.toArray(new String[values.size()][]);
            TableReport report = new TableReport(federate.getFederation().getName(),
                federate.getName(), federate.getHandle(), table, new String[]
            { "Id", "Name", "Class", "Known Class" });
            federate.getNetwork().send(report);
        }
        catch (RTIinternalError e)
        {
            // An RTIinternalError from building or sending the report is printed, not thrown, so
            // no report reaches the network in that case.
            e.printStackTrace();
        }
    }
}
