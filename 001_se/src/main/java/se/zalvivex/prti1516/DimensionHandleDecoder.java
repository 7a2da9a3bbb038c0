/*
 * Decodes a dimension handle from bytes: Encoder.toInt reads an int at the given offset and wraps
 * it in a DimensionHandleImpl, all through one eagerly created shared instance.
 */
package se.zalvivex.prti1516;

import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleFactory;

public class DimensionHandleDecoder implements DimensionHandleFactory {
    static DimensionHandleDecoder instance = new DimensionHandleDecoder();

    static DimensionHandleDecoder getInstance() {
        return instance;
    }

    public DimensionHandle decode(byte[] encodedValue, int offset) {
        int dim = se.zalvivex.prti1516.Encoder.toInt(encodedValue, offset);
        return new se.zalvivex.prti1516.DimensionHandleImpl(dim);
    }
}
