/*
 * Base for serializable tasks, each carried out by perform on a given Federate.
 */
package se.zalvivex.prti1516;

public abstract class AbstractFederateTask extends se.zalvivex.prti1516.explorer.SerializableBase {
    abstract void perform(Federate federate);
}
