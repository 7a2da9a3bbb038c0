package se.zalvivex.prti1516.model;

/**
 * A synchronization point as the explorer shows it: its label and the ids of the federates that
 * have not yet achieved it and of those that have.
 */
public abstract class ModelSyncPoint {

    public abstract String getLabel();

    public abstract Integer[] getPendingFederates();

    public abstract Integer[] getAchievedFederates();
}
