/*
 * Loads a packed theme file and serves its images, colors and key-value strings by numeric index
 * or by key. initResource opens the file and reads a little-endian header of image, color and
 * string counts, followed by an offset table. It reads colors and strings eagerly, then calls
 * initCacheData to mark which images are preloaded or cached on first use. The RandomAccessFile
 * stays open afterwards because getDrawable seeks into it to decode each image on demand. Any
 * parse failure calls clear, which closes the file and empties the tables, so the getters then
 * return their fallback values.
 */
package kr.co.prilevio.kiwoomherot.manager.Theme;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

import unnamed.DrawableFactory;

public class ResourceManager
{
	/**
	 * Kept open between calls; getDrawable reads image bytes from it, and clear closes it.
	 */
	public RandomAccessFile m_raf = null;
	public int m_nImageCount = 0;
	public int m_nColorCount = 0;
	/**
	 * Bytes taken by the count block and the offset table; every stored offset is relative to this
	 * point and has it added when read.
	 */
	public int m_nHdrSize = 0;

	public final int CACHE_TYPE_NONE = 0;

	public final int CACHE_TYPE_PRELOAD = 1;
	public final int CACHE_TYPE_RUNTIMELOAD = 2;

	/**
	 * Per-image caching state, one entry per image index, built in initCacheData.
	 */
	public class DrawableCacheInfo
	{
		public int m_nCacheType;
		public int m_nGetCount;
		public Drawable m_drawableCache;

		public DrawableCacheInfo(int nCacheType)
		{
			m_nCacheType = nCacheType;
			m_nGetCount = 0;
			m_drawableCache = null;
		}

	};

	public DrawableCacheInfo m_arrDrawableCacheInfo[] = null;

	// [n][0] == offset, [n][1] == len;
	public int[][] m_resImageArray = null;
	/**
	 * Color values by index, 0 for entries whose type was not 4.
	 */
	public int[] m_Colors = null;

	/**
	 * Key-value pairs parsed from the string section; stays null until a file containing strings
	 * loads.
	 */
	public HashMap<String, String> m_dicKeyValue = null;

	public boolean m_bShared = false;

	public ResourceManager()
	{
	}

	public ResourceManager(String strFileName, boolean bShared)
	{
		initResource(strFileName, bShared);
	}

	/**
	 * Needs the offset table already read, since preloading calls getDrawable. A shared manager
	 * uses keys whose MASK_RES_BASE bits are clear, taking the key itself as the index; otherwise
	 * it uses keys with those bits set, masked by MASK_RES_ID.
	 */
	private void initCacheData()
	{
		if (m_nImageCount <= 0)
			return;

		m_arrDrawableCacheInfo = new DrawableCacheInfo[m_nImageCount];
		for (int i = 0; i < m_nImageCount; i++)
		{
			m_arrDrawableCacheInfo[i] = new DrawableCacheInfo(CACHE_TYPE_NONE);
		}

		int nResKey = 0;
		int nResID = 0 & Res.MASK_RES_ID;

		int cacheArrayLen = Res.ARR_DRAWABLE_CACHE_PRELOAD.length;
		for (int i = 0; i < cacheArrayLen; i++)
		{
			nResKey = Res.ARR_DRAWABLE_CACHE_PRELOAD[i];
			if (m_bShared)
			{
				if ((nResKey & Res.MASK_RES_BASE) != 0)
					continue;

				nResID = nResKey;
				m_arrDrawableCacheInfo[nResID].m_nCacheType = CACHE_TYPE_PRELOAD;
				// Preloaded drawables are stored here because getDrawable keeps its result only
				// for RUNTIMELOAD entries.
				m_arrDrawableCacheInfo[nResID].m_drawableCache = getDrawable(nResID);
			} else
			{
				if ((nResKey & Res.MASK_RES_BASE) == 0)
					continue;

				nResID = nResKey & Res.MASK_RES_ID;
				m_arrDrawableCacheInfo[nResID].m_nCacheType = CACHE_TYPE_PRELOAD;
				m_arrDrawableCacheInfo[nResID].m_drawableCache = getDrawable(nResID);
			}
		}

		cacheArrayLen = Res.ARR_DRAWABLE_CACHE_RUNTIMELOAD.length;
		for (int i = 0; i < cacheArrayLen; i++)
		{
			nResKey = Res.ARR_DRAWABLE_CACHE_RUNTIMELOAD[i];
			if (m_bShared)
			{
				if ((nResKey & Res.MASK_RES_BASE) != 0)
					continue;
				nResID = nResKey;
			} else
			{
				if ((nResKey & Res.MASK_RES_BASE) == 0)
					continue;
				nResID = nResKey & Res.MASK_RES_ID;
			}

			// Only the type is set here; the drawable is decoded and stored on its first
			// getDrawable call.
			m_arrDrawableCacheInfo[nResID].m_nCacheType = CACHE_TYPE_RUNTIMELOAD;
		}
	}

	/**
	 * m_bShared is left unchanged, and close errors are ignored so the reset always completes.
	 */
	public void clear()
	{
		if (m_raf != null)
		{
			try
			{
				m_raf.close();
			} catch (IOException e)
			{
			}
			m_raf = null;
		}
		m_nImageCount = 0;
		m_nColorCount = 0;
		m_nHdrSize = 0;
		m_arrDrawableCacheInfo = null;
		m_resImageArray = null;
		m_Colors = null;
		if (m_dicKeyValue != null)
		{
			m_dicKeyValue.clear();
			m_dicKeyValue = null;
		}
	}

	public int cnvEndian(int i)
	{
		// Reverses byte order so little-endian ints from the file read correctly through
		// big-endian reads; for example, 0x01020304 becomes 0x04030201.
		return ((i & 0xFF) << 24) | ((i << 8) & 0x00FF0000) | ((i >> 8) & 0x0000FF00) | ((i >>> 24) & 0x000000FF);
	}

	public int getColor(int nResID)
	{
		return (nResID < m_nColorCount) ? m_Colors[nResID] : 0;
	}

	public Drawable getDrawable(int nResID)
	{
		// Indexes past the image table and zero-length entries get
		// DrawableFactory.createRectDrawable(0) instead of a decode.
		if (nResID >= m_nImageCount || m_resImageArray[nResID][1] == 0)
			return DrawableFactory.createRectDrawable(0);

		DrawableCacheInfo cacheInfo = m_arrDrawableCacheInfo[nResID];
		cacheInfo.m_nGetCount++;
		// A cached drawable is returned only once a non-null one is stored; CACHE_TYPE_NONE
		// entries decode fresh on every call.
		if ((cacheInfo.m_nCacheType == CACHE_TYPE_PRELOAD || cacheInfo.m_nCacheType == CACHE_TYPE_RUNTIMELOAD) &&
			cacheInfo.m_drawableCache != null)
		{
			return cacheInfo.m_drawableCache;
		}

		int nOffset = m_resImageArray[nResID][0];
		int nLen = m_resImageArray[nResID][1];
		Drawable bitmapDrawable = null;
		byte[] abytImage = new byte[nLen];
		ByteArrayInputStream bis = null;
		Bitmap bmMain = null;
		try
		{
			m_raf.seek(nOffset);
			m_raf.read(abytImage);
			bis = new ByteArrayInputStream(abytImage);
			Rect padding = new Rect();
			// The padding rect is filled from nine-patch data when present and passed to
			// NinePatchDrawable below; a null bitmap leaves the result null.
			bmMain = BitmapFactory.decodeResourceStream(null, null, bis, padding, null);
			try
			{
				bis.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			if (bmMain != null)
			{
				byte[] chunk = bmMain.getNinePatchChunk();
				if (NinePatch.isNinePatchChunk(chunk))
				{
					bitmapDrawable = new NinePatchDrawable(bmMain, chunk, padding, null);
				} else
				{
					bitmapDrawable = new BitmapDrawable(bmMain);
				}
			}

			if (cacheInfo.m_nCacheType == CACHE_TYPE_RUNTIMELOAD)
			{
				// A null result is stored too, but the cache check above requires non-null, so a
				// failed decode is retried on the next call.
				cacheInfo.m_drawableCache = bitmapDrawable;
			}

		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (bis != null)
			{
				try
				{
					bis.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return bitmapDrawable;
	}

	public String getParameter(String strKeyName)
	{
		// Returns null both when no strings were loaded and when the key is absent.
		if (m_dicKeyValue == null || m_dicKeyValue.size() == 0)
			return null;
		return m_dicKeyValue.get(strKeyName);
	}

	public void initResource(String strFileName, boolean bShared)
	{
		// A null name returns before clear, leaving the current state untouched.
		if (strFileName == null)
			return;
		// Set before parsing because initCacheData reads it.
		m_bShared = bShared;

		clear();
		try
		{
			m_raf = new RandomAccessFile(strFileName, "r");
		} catch (FileNotFoundException e)
		{
		} catch (IllegalArgumentException e)
		{
		}
		if (m_raf == null)
			return;

		try
		{
			byte[] buffer = new byte[3 * 4];
			m_raf.read(buffer);

			{
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(buffer));
				long lFileLen = m_raf.length();

				m_nImageCount = cnvEndian(dis.readInt());
				m_nColorCount = cnvEndian(dis.readInt());
				int nStringCount = cnvEndian(dis.readInt());
				if (m_nImageCount < 0 || m_nColorCount < 0 || nStringCount < 0)
					throw new IOException();
				// Computed in long so large counts cannot overflow before the checks. For example,
				// 2 images, 1 color and 3 strings give (3 + 6*2)*4 = 60 bytes, leaving a 48-byte
				// table after the 12-byte count block.
				long lHdrSize = (3L + ((long) m_nImageCount + m_nColorCount + nStringCount) * 2L) * 4L;
				if (lHdrSize > lFileLen || lHdrSize > Integer.MAX_VALUE)
					throw new IOException();
				int nTotCount = m_nImageCount + m_nColorCount + nStringCount;
				m_nHdrSize = (3 + (nTotCount * 2)) * 4;

				buffer = new byte[m_nHdrSize - (3 * 4)];
				m_raf.read(buffer);
				dis = new DataInputStream(new ByteArrayInputStream(buffer));

				if (m_nImageCount > 0)
				{
					m_resImageArray = new int[m_nImageCount][2];
					for (int i = 0; i < m_nImageCount; i++)
					{
						m_resImageArray[i][0] = cnvEndian(dis.readInt()) + m_nHdrSize;
						// Each image entry holds an offset relative to the header end and a byte
						// length no larger than the file.
						m_resImageArray[i][1] = cnvEndian(dis.readInt());
						if (m_resImageArray[i][1] < 0 || m_resImageArray[i][1] > lFileLen)
							throw new IOException();
					}
				}

				if (m_nColorCount > 0)
				{
					m_Colors = new int[m_nColorCount];

					int nOffset = 0;
					int nType = 0;
					for (int i = 0; i < m_nColorCount; i++)
					{
						nOffset = cnvEndian(dis.readInt()) + m_nHdrSize;
						// Color entries hold an offset and a type; only type 4 reads a 4-byte
						// little-endian value at that offset.
						nType = cnvEndian(dis.readInt());
						m_Colors[i] = 0;
						if (nType == 4)
						{
							m_raf.seek(nOffset);
							m_Colors[i] = cnvEndian(m_raf.readInt());
						}
					}
				}

				if (nStringCount > 0)
				{
					int[][] stringArray = new int[nStringCount][2];
					int nTotLen = 0;
					long lTotLen = 0;
					for (int i = 0; i < nStringCount; i++)
					{
						stringArray[i][0] = cnvEndian(dis.readInt()) + m_nHdrSize;
						stringArray[i][1] = cnvEndian(dis.readInt());
						if (stringArray[i][1] < 0 || stringArray[i][1] > lFileLen)
							throw new IOException();
						// One extra byte per string is reserved for a newline separator, and the
						// running long total guards the int sum below.
						lTotLen += (long) stringArray[i][1] + 1;
						if (lTotLen > lFileLen + nStringCount || lTotLen > Integer.MAX_VALUE)
							throw new IOException();
						nTotLen += stringArray[i][1] + 1;
					}

					byte[] abytStrings = new byte[nTotLen];
					int nOffset = 0;
					int nOffsetEnd = 0;
					int nSkipLen = 0;
					int nDataLen = 0;
					for (int i = 0; i < nStringCount; i++)
					{
						nOffset = stringArray[i][0];
						nDataLen = stringArray[i][1];
						// Empty strings do not advance nSkipLen, so their reserved bytes stay zero
						// at the buffer end; that trailing segment has no comma and is dropped
						// when parsing.
						if (nDataLen > 0)
						{
							m_raf.seek(nOffset);
							m_raf.read(abytStrings, nSkipLen, nDataLen);
							nOffsetEnd = nSkipLen + nDataLen;
							abytStrings[nOffsetEnd] = '\n';
							nSkipLen = nOffsetEnd + 1;
						}
					}

					m_dicKeyValue = new HashMap<String, String>();

					// Decoded with the platform default charset.
					String strData = new String(abytStrings);
					String[] arrKeyValue = strData.split("\n");
					String strKey = null;
					String strValue = null;
					int nIndexEqual = 0;
					for (int i = 0, nLen = arrKeyValue.length; i < nLen; i++)
					{
						// Each line splits at its first comma into a trimmed key and value. Lines
						// without a comma or with an empty side are ignored, and a repeated key
						// keeps the later value.
						nIndexEqual = arrKeyValue[i].indexOf(',');
						if (nIndexEqual < 0)
							continue;

						strKey = arrKeyValue[i].substring(0, nIndexEqual).trim();
						strValue = arrKeyValue[i].substring(nIndexEqual + 1).trim();
						if (strKey.length() > 0 && strValue.length() > 0)
							m_dicKeyValue.put(strKey, strValue);
					}
				}
			}
			// Runs only after the image table is complete, because preloading decodes images.
			initCacheData();
		} catch (IOException e)
		{
			// Any read or bounds failure discards partial state, so the manager behaves as empty.
			clear();
		} catch (IndexOutOfBoundsException e)
		{
			clear();
		}
	}

	public void onChangeTheme(String strFileName, boolean bShared)
	{
		// Clearing here drops the old theme even when strFileName is null and initResource returns
		// early.
		clear();
		initResource(strFileName, bShared);
	}
}
