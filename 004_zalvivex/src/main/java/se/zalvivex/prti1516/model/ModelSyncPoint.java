package se.zalvivex.prti1516.model;

/**
 * Read-only view of one synchronization point: its label and the ids of the federates that have
 * yet to achieve it and of those that have.
 */
public abstract class ModelSyncPoint {

    public abstract String getLabel();

    public abstract Integer[] getPendingFederates();

    public abstract Integer[] getAchievedFederates();
}
