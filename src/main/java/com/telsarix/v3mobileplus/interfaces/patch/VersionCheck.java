/*
 * Wraps a version string checked against a pattern at construction and orders versions part by
 * part after splitting on a delimiter, with equals and hashCode built to agree with that ordering.
 */
package com.telsarix.v3mobileplus.interfaces.patch;

import com.cyvinix.const_;

public class VersionCheck implements Comparable<VersionCheck>
{

	private String version;
	
	public VersionCheck(String ver) 
	{				
		if (ver == null)
			throw new IllegalArgumentException(const_.S1(469));
		
		if (!ver.matches(const_.S1(467)))
		{
			throw new IllegalArgumentException(const_.S1(468));
		}
				
		this.version = ver;
	}
	
	public final String get()
	{
		return this.version;
	}
	
	@Override
	public int compareTo(VersionCheck that) 
	{
		String strThis = get();
		String delim = const_.S1(470);
		String[] thisParts = strThis.split(delim);
		String[] thatParts = that.get().split(delim);
		// Missing parts count as 0, so parts [1,2] and [1,2,0] compare equal, while [1,10] ranks
		// above [1,9] because parts compare as integers.
		int length = Math.max(thisParts.length, thatParts.length);
		
		for(int i = 0; i < length; ++i)
		{
			int thisPart = (i < thisParts.length) ?
					Integer.parseInt(thisParts[i]) : 0;
			
			int thatPart = (i < thatParts.length) ?
					Integer.parseInt(thatParts[i]) : 0;
					
			if(thisPart < thatPart)
				return -1;
				
			if(thisPart > thatPart)
				return 1;
		}
		
		return 0;
	}
	
	@Override
	public boolean equals(Object that)
	{
		if(this == that)
			return true;
		
		if(that == null)
			return false;
		
		if(this.getClass() != that.getClass())
			return false;
		
		return this.compareTo((VersionCheck)that) == 0;
	}
	
	@Override
	public int hashCode()
	{
		String[] parts = get().split(const_.S1(470));
		int end = parts.length;
		// Trailing zero parts are dropped so versions equal under compareTo hash alike; [1,2,0]
		// stops at two parts and gives 31*(31*1+1)+2 = 994.
		while (end > 0 && Integer.parseInt(parts[end - 1]) == 0)
			--end;
		int hash = 1;
		for (int i = 0; i < end; ++i)
			hash = 31 * hash + Integer.parseInt(parts[i]);
		return hash;
	}
}
