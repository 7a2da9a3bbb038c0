/*
 * TimeAdvanceGrantCallback.invoke gets the ambassador from a FederateContext and calls its
 * timeAdvanceGrant with the stored time. An InvalidLogicalTime thrown by the ambassador does not
 * escape invoke. The test's Context only supplies the ambassador and a federate id of 1; its other
 * methods do nothing.
 */
package se.zalvivex.prti1516.callbacks;

import static org.junit.Assert.*;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;

import java.lang.reflect.Proxy;

import org.junit.Test;

import se.zalvivex.prti1516.LogicalTimeDouble;

public class CallbackTest {

    static class Context implements FederateContext {
        final FederateAmbassador ambassador;
        Context(FederateAmbassador ambassador) { this.ambassador = ambassador; }
        public FederateAmbassador getAmbassador() { return ambassador; }
        public void setRestoring(boolean value) { }
        public void completeCallback() { }
        public Integer getFederateId() { return Integer.valueOf(1); }
        public void completeDiscovery() { }
        public void resetState() { }
        public void setFederateName(String name) { }
    }

    @Test
    public void grantReachesTheAmbassadorAndItsDeclaredExceptionIsSwallowed() {
        final LogicalTime[] granted = new LogicalTime[1];
        // A dynamic proxy implements the ambassador with a single handler that records the first
        // argument as the granted time and then throws.
        FederateAmbassador ambassador = (FederateAmbassador) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {FederateAmbassador.class}, (proxy, method, args) -> {
                    granted[0] = (LogicalTime) args[0];
                    // InvalidLogicalTime is declared by timeAdvanceGrant, so the proxy rethrows it
                    // as it is instead of wrapping it in UndeclaredThrowableException.
                    throw new InvalidLogicalTime("refused");
                });
        LogicalTime time = new LogicalTimeDouble(4.0);
        // invoke returning normally here shows that the exception was swallowed; the assert then
        // shows the grant still arrived.
        new TimeAdvanceGrantCallback(time).invoke(new Context(ambassador));
        assertEquals(time, granted[0]);
    }
}
