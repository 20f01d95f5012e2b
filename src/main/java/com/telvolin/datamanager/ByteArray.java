/*
 * Mutable holder for a byte array reference; Get and Set pass it through uncopied.
 */
package com.telvolin.datamanager;

public class ByteArray {
	public byte[] m_Buffer;
	
	public ByteArray(byte[] b)
        {
                m_Buffer = b;
        }
	public byte[] Get()
	{
		return m_Buffer;
	}
	public void Set(byte[] b)
	{
		m_Buffer = b;
	}
}
