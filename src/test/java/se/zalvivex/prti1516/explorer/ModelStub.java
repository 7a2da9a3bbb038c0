package se.zalvivex.prti1516.explorer;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Test fixture: an instance of a model interface that answers each call from a map of method name
 * to value (primitives default to 0/false) and keeps the arguments of the last call to each method.
 */
class ModelStub {
    final Map<String, Object> answers = new HashMap<>();
    final Map<String, Object[]> calls = new HashMap<>();

    ModelStub answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    Object arg(String method) {
        return calls.get(method)[0];
    }

    <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
            calls.put(method.getName(), args);
            Object value = answers.get(method.getName());
            if (value != null || !method.getReturnType().isPrimitive()) return value;
            return method.getReturnType() == boolean.class ? (Object) Boolean.FALSE : (Object) Integer.valueOf(0);
        }));
    }
}
