/*
 * Converts between HLA values and the byte layouts this RTI passes around: the make* methods build
 * byte arrays and the to* methods read them back. Variable arrays are laid out as a 4-byte count,
 * then zero or more skipped alignment bytes, then the data. The handle readers skip four leading
 * bytes before decoding. Logical times, intervals and multi-buffer concatenations all go through
 * makeHLAvariableArray, and null times yield the shared EMPTY_ARRAY.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.DimensionHandle;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleSet;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ParameterHandle;
import hla.rti1516.ResignAction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.encoders.IntEncoder;
import se.zalvivex.prti1516.encoders.StringEncoder;
import se.zalvivex.prti1516.handles.AttributeHandleFactoryImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.FederateHandleFactoryImpl;
import se.zalvivex.prti1516.handles.FederateHandleSetImpl;
import se.zalvivex.prti1516.handles.InteractionClassHandleFactoryImpl;
import se.zalvivex.prti1516.handles.ObjectClassHandleFactoryImpl;
import se.zalvivex.prti1516.handles.ObjectInstanceHandleFactoryImpl;
import se.zalvivex.prti1516.handles.ParameterHandleFactoryImpl;
import se.zalvivex.prti1516.typehelpers.ResignActionHelper;
import se.zalvivex.prti1516.utility.AttributeHandleEncoder;
import se.zalvivex.prti1516.utility.DimensionHandleEncoder;
import se.zalvivex.prti1516.utility.FederateHandleEncoder;
import se.zalvivex.prti1516.utility.InteractionClassHandleEncoder;
import se.zalvivex.prti1516.utility.ObjectClassHandleEncoder;
import se.zalvivex.prti1516.utility.ObjectInstanceHandleEncoder;
import se.zalvivex.prti1516.utility.ParameterHandleEncoder;

public class Encoder
{
	/**
	 * Four zero bytes, which toInt reads as zero; the same shared instance is returned for null
	 * times and after a failed concatenation, so callers must not write into the result.
	 */
	public static byte[] EMPTY_ARRAY = {0, 0, 0, 0};
	public static byte[] NULL_ARRAY  = {0, 0, 0, 0};

	/**
	 * Decoding starts four bytes past offset; toFederateHandleSet relies on this to step over each
	 * element's leading four bytes.
	 */
	public static FederateHandle toFederateHandle(byte[] array, int offset)
	{
		return FederateHandleFactoryImpl.getInstance().decode(array, offset + 4);
	}

	public static FederateHandle toFederateHandle(byte[] array)
	{
		return toFederateHandle(array, 0);
	}

	/**
	 * Without an offset overload, decoding always starts at index 4 of the array.
	 */
	public static ObjectClassHandle toObjectClassHandle(byte[] array)
	{
		return ObjectClassHandleFactoryImpl.getInstance().decode(array, 4);

	}

	public static ObjectInstanceHandle toObjectInstanceHandle(byte[] array)
	{
		return ObjectInstanceHandleFactoryImpl.getInstance().decode(array, 4);
	}

	public static AttributeHandle toAttributeHandle(byte[] array, int offset)
	{
		return AttributeHandleFactoryImpl.getInstance().decode(array, offset + 4);
	}

	public static AttributeHandle toAttributeHandle(byte[] array)
	{
		return toAttributeHandle(array, 0);
	}

	public static InteractionClassHandle toInteractionClassHandle(byte[] array, int offset)
	{
		return InteractionClassHandleFactoryImpl.getInstance().decode(array, offset + 4);
	}

	public static InteractionClassHandle toInteractionClassHandle(byte[] array)
	{
		return toInteractionClassHandle(array, 0);
	}

	public static ParameterHandle toParameterHandle(byte[] array, int offset)
	{
		return ParameterHandleFactoryImpl.getInstance().decode(array, offset + 4);
	}

	public static ParameterHandle toParameterHandle(byte[] array)
	{
		return toParameterHandle(array, 0);
	}

	/**
	 * The time's own encoding becomes the data, and its byte length becomes the count, with
	 * element size 1, which means no padding; an 8-byte time becomes 12 bytes, the count 8
	 * followed by the 8 bytes.
	 */
	public static byte[] makeHLAlogicalTime(LogicalTime logicalTime)
	{
		if(logicalTime == null)
			return EMPTY_ARRAY;

		byte[] buffer = new byte[logicalTime.encodedLength()];
		logicalTime.encode(buffer, 0);

		return makeHLAvariableArray(buffer.length, 1, buffer);
	}

	public static byte[] makeHLAlogicalTimeInterval(LogicalTimeInterval logicalTimeInterval)
	{
		if(logicalTimeInterval == null)
			return EMPTY_ARRAY;

		byte[] buffer = new byte[logicalTimeInterval.encodedLength()];
		logicalTimeInterval.encode(buffer, 0);

		return makeHLAvariableArray(buffer.length, 1, buffer);
	}

	public static byte[] makeHLAinteger32BE(int value)
	{
		return new IntEncoder(value).toBytes();
	}

	public static int toInt(byte[] array, int offset)
	{
		return new ByteWrapper(array, offset).getInt();
	}

	public static int toInt(byte[] array)
	{
		return toInt(array, 0);
	}

	public static byte[] makeHLAboolean(boolean bool)
	{
		return makeHLAinteger32BE(bool ? 1 : 0);
	}

	/**
	 * Any non-zero value in the first four bytes reads as true, not only the 1 written by
	 * makeHLAboolean.
	 */
	public static boolean toBoolean(byte[] array)
	{
		return toInt(array, 0) == 0 ? false : true;
	}

	public static byte[] makeHLAresignAction(ResignAction resignAction)
	{
		/**
		 * The encoded ResignAction value is shifted up by one here;
		 * toResignAction shifts it back down.
		 */
		return makeHLAinteger32BE(ResignActionHelper.encode(resignAction) + 1);
	}

	public static ResignAction toResignAction(byte[] array)
	{
		return ResignActionHelper.decode(Encoder.toInt(array) - 1);
	}

	/**
	 *	Returns the smallest power of two, at least 2, that is not less than n
	 */
	private static int nextPowerOfTwo(int n)
	{
		// Because i starts at 1, n of 0, 1 or 2 all give 2, while n of 5 loops up to i = 3 and
		// gives 8.
		int i = 1;
		while(Math.pow(2, i) < n) i++;
		return (int)Math.pow(2, i);
	}

	/**
	 *	Returns the number of padding bytes needed after the 4-byte count so the data starts on a multiple of m
	 */
	private static int alignmentPadding(int m)
	{
		// For m of 8 the loop stops at a padding of 4, so the data starts at index 8; for m of 2
		// or 4 it returns 0 at once.
		int padding = 0;
		while((4 + padding) % m != 0) padding++;
		return padding;
	}

	public static byte[] makeHLAvariableArray(int M, int n, byte[] valueBuffer)
	{
		// M is written only as the leading count, and n alone decides alignment; for n of 8 the
		// layout is the count, four skipped bytes, then valueBuffer, 8 + valueBuffer.length bytes
		// in all.
		int preAlign = nextPowerOfTwo(n);
		int padLength = alignmentPadding(preAlign);
		int totalLength = 4 + padLength + valueBuffer.length;

		ByteWrapper wrapper = new ByteWrapper(totalLength);

		// The count goes first, then the cursor moves past the padding, so valueBuffer lands at
		// index 4 + padLength.
		wrapper.putInt(M);
		wrapper.advance(padLength);
		wrapper.put(valueBuffer);

		return wrapper.array();
	}

	public static byte[] makeHLAvariableArray(int N, byte[] valueBuffer)
	{
		// Writes 1 as the count and uses N only as the alignment size.
		return makeHLAvariableArray(1, N, valueBuffer);
	}

	public static byte[] makeHLAvariableArray(int N1, byte[] valueBuffer1, byte[] valueBuffer2)
	{
		// The count written is the number of buffers passed in, two here, because concatPadded
		// supplies it.
		return concatPadded(new byte[][] {valueBuffer1, valueBuffer2});
	}

	public static byte[] makeHLAvariableArray(int N1, byte[] valueBuffer1, byte[] valueBuffer2, byte[] valueBuffer3)
	{
		return concatPadded(new byte[][] {valueBuffer1, valueBuffer2, valueBuffer3});
	}

	public static byte[] makeHLAvariableArray(int N1, byte[] valueBuffer1, byte[] valueBuffer2, byte[] valueBuffer3, byte[] valueBuffer4)
	{
		return concatPadded(new byte[][] {valueBuffer1, valueBuffer2, valueBuffer3, valueBuffer4});
	}

	private static byte[] concatPadded(byte[][] values)
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();

			for(int i = 0; i < values.length; i++)
			{
				byte[] item = values[i];

				// Each buffer starts on a 4-byte boundary of the data: with buffers of 5 and 3
				// bytes, the second is preceded by 3 zero bytes and begins at 8, giving 11 data
				// bytes, and nothing is added after the last buffer.
				int rest = out.size() % 4;

				if(rest != 0)
					out.write(new byte[4 - rest]);

				out.write(item);
			}

			// An element size of 4 adds no padding after the count, so the 11-byte example gives
			// 15 bytes in total.
			return makeHLAvariableArray(values.length, 4, out.toByteArray());
		}
		catch(IOException e)
		{
			// The catch is needed because OutputStream.write(byte[]) declares IOException; on that
			// path the shared EMPTY_ARRAY is returned.
			e.printStackTrace();
		}

		return EMPTY_ARRAY;
	}

	public static byte[] makeHLAunicodeString(String string)
	{
		return new StringEncoder(string).toBytes();
	}

	public static String stringFromHLAunicodeString(byte[] buffer)
	{
		StringEncoder encoder = new StringEncoder();
		encoder.decode(new ByteWrapper(buffer));
		return encoder.toString();
	}

	public static byte[] makeHLAhandle(FederateHandle federateHandle)
	{
		// Each makeHLAhandle overload hands its handle to the matching encoder class and returns
		// that encoder's bytes.
		return new FederateHandleEncoder(federateHandle).toBytes();
	}

	public static byte[] makeHLAhandle(ObjectClassHandle objectClassHandle)
	{
		return new ObjectClassHandleEncoder(objectClassHandle).toBytes();
	}

	public static byte[] makeHLAhandle(ObjectInstanceHandle objectInstanceHandle)
	{
		return new ObjectInstanceHandleEncoder(objectInstanceHandle).toBytes();
	}

	public static byte[] makeHLAhandle(AttributeHandle attributeHandle)
	{
		return new AttributeHandleEncoder(attributeHandle).toBytes();
	}

	public static byte[] makeHLAhandle(InteractionClassHandle interactionClassHandle)
	{
		return new InteractionClassHandleEncoder(interactionClassHandle).toBytes();
	}

	public static byte[] makeHLAhandle(ParameterHandle parameterHandle)
	{
		return new ParameterHandleEncoder(parameterHandle).toBytes();
	}

	public static byte[] makeHLAhandle(DimensionHandle dimensionHandle)
	{
		return new DimensionHandleEncoder(dimensionHandle).toBytes();
	}

	public static FederateHandleSet toFederateHandleSet(byte[] buffer)
	{
		FederateHandleSet fhSet = new FederateHandleSetImpl();

		// Reading starts after the first four bytes, and each element takes 8 bytes whose handle
		// data toFederateHandle reads four bytes in; a 20-byte buffer yields elements at offsets 4
		// and 12, and a 4-byte buffer gives an empty set.
		int offset = 4;
		int step = 8;
		while(offset < buffer.length)
		{
			fhSet.add(Encoder.toFederateHandle(buffer, offset));
			offset += step;
		}
		return fhSet;
	}

	public static AttributeHandleSet toAttributeHandleSet(byte[] buffer)
	{
		AttributeHandleSet ahSet = new AttributeHandleSetImpl();

		// Uses the same start offset and 8-byte stride as toFederateHandleSet.
		int offset = 4;
		int step = 8;
		while(offset < buffer.length)
		{
			ahSet.add(Encoder.toAttributeHandle(buffer, offset));
			offset += step;
		}
		return ahSet;
	}
}
