// Stand-in: part of the plain in-process 1516e RTI behind RtiFactoryFactory (no 1516e RTI is served by a registry).
package hla.rti1516e;

import hla.rti1516e.exceptions.CouldNotDecode;

import java.nio.ByteBuffer;

/**
 * The stand-in RTI's one time implementation, HLAfloat64Time: a double, encoded as 8 bytes,
 * big-endian IEEE 754, as are its intervals.
 */
final class StandInFloat64Time implements LogicalTime {
    static final String NAME = "HLAfloat64Time";

    final double value;

    StandInFloat64Time(double value) {
        this.value = value;
    }

    @Override
    public LogicalTime add(LogicalTimeInterval interval) {
        return new StandInFloat64Time(value + ((Interval) interval).value);
    }

    @Override
    public int compareTo(LogicalTime other) {
        return Double.compare(value, ((StandInFloat64Time) other).value);
    }

    @Override
    public int encodedLength() {
        return 8;
    }

    @Override
    public void encode(byte[] buffer, int offset) {
        ByteBuffer.wrap(buffer, offset, 8).putDouble(value);
    }

    @Override
    public String toString() {
        return Double.toString(value);
    }

    static final class Interval implements LogicalTimeInterval {
        final double value;

        Interval(double value) {
            this.value = value;
        }

        @Override
        public int compareTo(LogicalTimeInterval other) {
            return Double.compare(value, ((Interval) other).value);
        }

        @Override
        public int encodedLength() {
            return 8;
        }

        @Override
        public void encode(byte[] buffer, int offset) {
            ByteBuffer.wrap(buffer, offset, 8).putDouble(value);
        }
    }

    /**
     * This factory offers only getName, makeInitial and the two decoders, whereas the 1516e
     * LogicalTimeFactory also declares makeFinal, makeTime, makeInterval, makeZero and
     * makeEpsilon.
     */
    static final class Factory implements LogicalTimeFactory {
        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public LogicalTime makeInitial() {
            return new StandInFloat64Time(0.0);
        }

        @Override
        public LogicalTime decodeTime(byte[] buffer, int offset) throws CouldNotDecode {
            if (buffer.length - offset < 8) {
                throw new CouldNotDecode("An HLAfloat64Time takes 8 bytes");
            }
            return new StandInFloat64Time(ByteBuffer.wrap(buffer, offset, 8).getDouble());
        }

        @Override
        public LogicalTimeInterval decodeInterval(byte[] buffer, int offset) throws CouldNotDecode {
            if (buffer.length - offset < 8) {
                throw new CouldNotDecode("An HLAfloat64Interval takes 8 bytes");
            }
            return new Interval(ByteBuffer.wrap(buffer, offset, 8).getDouble());
        }
    }
}
