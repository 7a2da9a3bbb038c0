package se.zalvivex.prti1516.explorer.federations;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import se.zalvivex.prti1516.LogicalTimeDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalDouble;
import se.zalvivex.prti1516.model.ModelFederate;

public class FederateStateTest {

    @Test(timeout = 5000)
    public void theTimeGraphReadsTheProjectsTimesAsTheyAdvance() {
        Map<String, Object> times = new HashMap<>();
        times.put("getTime", new LogicalTimeDouble(5.0));
        times.put("getLBTS", new LogicalTimeDouble(3.0));
        times.put("getMNET", new LogicalTimeDouble(6.0));
        times.put("getLookahead", new LogicalTimeIntervalDouble(1.0));
        FederateState state = new FederateState((ModelFederate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ModelFederate.class}, (proxy, method, args) -> times.get(method.getName())));

        assertEquals(5.0, state.getTime(), 0);
        assertEquals(3.0, state.getLbts(), 0);
        assertEquals(6.0, state.getMnet(), 0);
        assertEquals(1.0, state.getLookahead(), 0);

        times.put("getTime", new LogicalTimeDouble(7.5));
        state.invalidate();
        assertEquals(7.5, state.getCurrentTime(), 0);
    }
}
