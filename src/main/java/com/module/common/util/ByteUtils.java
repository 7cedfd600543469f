/*
 * Converts between Java primitives and byte arrays in little-endian order, where index 0 holds the
 * least significant byte. It also renders bytes as bit strings, joins arrays, and wraps Java
 * object serialization. The short, int and long writers are inverses of their readers, so a value
 * written by intToByte reads back unchanged with byteToInt.
 */
package com.module.common.util;

import java.io.ByteArrayOutputStream;

public class ByteUtils
{
	public static void byteToBit(byte[] b, StringBuilder sb)
	{
		for (int i = 0; i < 8 * b.length; i++)
		{
			// Shifting left by i%8 moves the wanted bit into position 7, and &128 isolates it.
			// Bits are therefore emitted most significant first: byte 0x05 gives 00000101.
			int tmp = (b[i / 8] << (i % 8)) & 128;
			sb.append(tmp == 0 ? '0' : '1');
		}
	}

	public static String byteToBit(byte[] b)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 8 * b.length; i++)
		{
			int tmp = (b[i / 8] << (i % 8)) & 128;
			sb.append(tmp == 0 ? '0' : '1');
		}
		return sb.toString();
	}

	public static int byteToInt(byte[] b)
	{
		int result = 0;

		// Needs at least four bytes and ignores any beyond that. The & 0xff stops sign extension,
		// so {0x01, 0x02, 0x00, 0x00} gives 0x0201 = 513 and four 0xFF bytes give -1.
		result = b[0] & 0xff;
		result |= (b[1] & 0xff) << 8;
		result |= (b[2] & 0xff) << 16;
		result |= (b[3] & 0xff) << 24;

		return result;
	}

	public static long byteToLong(byte[] b)
	{
		long result = 0;

		result = b[0] & 0xff;
		// The cast to long before shifting matters: an int shift by 32 or more would wrap the
		// shift distance instead of reaching the upper bytes.
		result |= ((long) b[1] & 0xff) << 8;
		result |= ((long) b[2] & 0xff) << 16;
		result |= ((long) b[3] & 0xff) << 24;
		result |= ((long) b[4] & 0xff) << 32;
		result |= ((long) b[5] & 0xff) << 40;
		result |= ((long) b[6] & 0xff) << 48;
		result |= ((long) b[7] & 0xff) << 56;

		return result;
	}

	public static Object byteToObject(byte[] bytes) throws Exception
	{
		java.io.ObjectInputStream oi = null;
		try
		{
			oi = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes));
			// Uses standard Java deserialization; the finally block closes the stream whether
			// readObject returns or throws.
			Object o = oi.readObject();
			return o;
		}
		finally
		{
			if (oi != null)
			{
				oi.close();
			}
		}
	}

	public static short byteToShort(byte[] b)
	{
		short result;
		result = (short) (b[0] & 0xff);
		// Little-endian like byteToInt: {0x34, 0x12} gives 0x1234. The final cast keeps the sign,
		// so {0xFF, 0xFF} gives -1.
		return (short) (((short) (b[1] & 0xff) << 8) | result);
	}

	public static double bytes2Double(byte[] arr)
	{

		long value = 0;
		for (int i = 0; i < 8; i++)
		{
			// Assembles eight bytes little-endian into a raw IEEE 754 bit pattern, using the same
			// layout as byteToLong, then reinterprets it as a double.
			value |= ((long) (arr[i] & 0xff)) << (8 * i);
		}
		return Double.longBitsToDouble(value);

	}

	public static byte[] getCombinationByte(byte[]... bytes)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int len = 0;

		for (byte[] b : bytes)
		{
			len = b.length;
			baos.write(b, 0, len);
		}
		return baos.toByteArray();
	}

	/**
	 * Gives the same result as getCombinationByte, but first sums the lengths and then copies into
	 * one array of exact size, avoiding the stream's growing buffer.
	 */
	public static byte[] getCombinationByte2(byte[]... bytes)
	{
		int len = 0;
		for (byte[] b : bytes)
		{
			len += b.length;
		}
		byte[] result = new byte[len];

		len = 0;
		for (byte[] b : bytes)
		{
			System.arraycopy(b, 0, result, len, b.length);
			len += b.length;
		}
		return result;
	}

	public static byte[] intToByte(int s)
	{
		byte[] b = new byte[4];
		for (int i = 0; i < b.length; i++)
		{
			// Takes the low byte, then shifts right by 8, so b[0] holds the least significant
			// byte. The sign fill from >> never reaches the four bytes kept.
			b[i] = new Integer(s & 0x000000FF).byteValue();
			s = s >> 8;
		}
		return b;
	}

	public static byte[] longToByte(long s)
	{
		byte[] b = new byte[8];
		for (int i = 0; i < b.length; i++)
		{
			b[i] = new Long(s & 0x00000000000000FF).byteValue();
			s = s >> 8;
		}
		return b;
	}

	public static byte[] objectToByte(Object o) throws Exception
	{
		java.io.ObjectOutputStream oi = null;
		ByteArrayOutputStream bos = null;
		try
		{
			bos = new ByteArrayOutputStream();
			oi = new java.io.ObjectOutputStream(bos);
			oi.writeObject(o);
			byte[] bytes = bos.toByteArray();
			return bytes;
		}
		finally
		{
			if (oi != null)
			{
				oi.close();
			}
		}
	}

	public static byte[] shortToByte(short s)
	{
		byte[] b = new byte[2];
		for (int i = 0; i < b.length; i++)
		{
			b[i] = new Integer(s & 0x000000FF).byteValue();
			// The cast back to short is needed because >> promotes to int; for s = 0x1234 this
			// yields {0x34, 0x12}.
			s = (short) (s >> 8);
		}
		return b;
	}
}
