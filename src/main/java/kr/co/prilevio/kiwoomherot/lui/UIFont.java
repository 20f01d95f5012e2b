/*
 * Pairs a Typeface with a point size and builds such pairs from fixed IDs. makeFonts must run
 * before any FONT_LABEL_* lookup. It stores the asset manager and package name, then joins five
 * asset parts of nanumgothic into one file and loads it into fonts[0]. If that fails the error is
 * ignored, and fonts[0] keeps its earlier value, null at first.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.cyvinix.const_;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UIFont {

	public static final int FONT_DEFAULT_12 = 0;
	public static final int FONT_DEFAULT_14 = 1;
	public static final int FONT_LABEL_12 = 2;
	public static final int FONT_LABEL_14 = 3;
	public static final int FONT_DEFAULT_10 = 4;
	
	public float size;
	public Typeface type;
	/**
	 * makeFonts fills index 0, which both label IDs read.
	 */
	public static Typeface[] fonts = new Typeface[3];
	public static AssetManager assetManager;
	public static String packageName;
	
	public UIFont(){
		setDefault();
	}
	
	private void setDefault()
	{
		setFont(Typeface.DEFAULT, 12.0f);
	}
	
	private void setFont(Typeface _tf, float _size)
	{
		type = _tf;
		size = _size;
	}
	
	public static UIFont defaultFontWithSize(float _size)
	{
		UIFont resultFont = new UIFont();
		resultFont.setFont(Typeface.DEFAULT, _size);
		return resultFont;
	}
	

	/**
	 * An unknown ID matches no branch and gets Typeface.DEFAULT at 12. For example, FONT_LABEL_14
	 * gives fonts[0] at 14, and FONT_DEFAULT_10 gives the default face at 10.
	 */
	public static UIFont fontWithID(int _fontID)
	{
		UIFont resultFont = new UIFont();
		Typeface _tf= Typeface.DEFAULT;
		float _size=12.0f;
		
		if(_fontID == FONT_DEFAULT_12){
			_tf= Typeface.DEFAULT;
		}
		else if(_fontID == FONT_DEFAULT_14)
		{
			_tf= Typeface.DEFAULT;
			_size=14.0f;
		}
		else if(_fontID == FONT_DEFAULT_10)
		{
			_tf= Typeface.DEFAULT;
			_size=10.0f;
		}		
		else if(_fontID == FONT_LABEL_12)
		{
			_tf = fonts[0];
		}
		else if(_fontID == FONT_LABEL_14){
			_tf = fonts[0];
			_size=14.0f;
		}
		
		resultFont.setFont(_tf, _size);
		
		return resultFont;
	}
	
	/**
	 * Always returns 14.0; the int cast drops no fraction here.
	 */
	public static float getStandardFont(){
		float _size=14.0f;
		return (int)_size;
	}
	
	public static void makeFonts(AssetManager _assetManager, String _packageName){
		assetManager = _assetManager;
		packageName = _packageName;
		
		try {
			fonts[0] = makeFont("nanumgothic", 5);
		} catch (IOException e) {
		}
	}


	// Joins the split font parts from the assets into one file and loads it
	private static Typeface makeFont(String _fontName, int _fileCount) throws IOException{
		// The output path joins string constants with the package name and the font name; the same
		// path is used to write the file and to load it.
		String dirPath = const_.S5(12265)+packageName+const_.S5(12266)+_fontName+const_.S5(12267);
		
		InputStream[] input = new InputStream[_fileCount];
	    BufferedInputStream[] binput = new BufferedInputStream[_fileCount];
	    
	    File file = new File(dirPath);
	    
	    FileOutputStream out = null;
	    BufferedOutputStream bout = null;
	    
	    try 
	    {
            // An existing file is deleted and recreated empty, so no bytes from an earlier run
            // remain.
            if (file.exists()) { 
                file.delete();      
                file.createNewFile();
            }
            
            for(int a=0;a<_fileCount;a++)
		    {
		    	// Parts are named fonts/<name>.ttf.1 up to .ttf.<count>. All are opened before the
		    	// output stream exists, so a missing part fails before anything is written.
		    	String s1 = "fonts/"+_fontName+".ttf."+(a+1);
		    	input[a] = assetManager.open(s1);
		    	binput[a] = new BufferedInputStream(input[a]);
		    }
            
            out = new FileOutputStream(file);
		    bout = new BufferedOutputStream(out);
		    
		    int readCount=0;
		    byte[] buff = new byte[1024];
		    for(int a=0;a<_fileCount;a++)
		    {
		    	// Parts are copied in order in chunks of up to 1024 bytes, so the file is their
		    	// byte concatenation; with a count of 5, parts 1 to 5 are appended back to back.
		    	while((readCount = binput[a].read(buff,0,1024)) != -1)
		    	{
		    		bout.write(buff,0,readCount);
		    	}
			    bout.flush();
		    }
	    }
		catch(Exception e) 
		{
			// Any failure, including one from opening an asset, is rethrown as an IOException that
			// carries only the original's text.
			throw new IOException(e.toString());
		}
		finally
		{
			// Each stream is closed in its own try, and close errors are ignored, so one failure
			// does not stop the others from closing.
			for(int a=0;a<_fileCount;a++)
			{
				try{if(input[a] != null) input[a].close();}
				catch(Exception e){}

				try{if(binput[a] != null)binput[a].close();}
				catch(Exception e){}
			}		    
		    
		    try{if(out != null) out.close();}
		    catch(Exception e){}
		    
		    try{if(bout != null) bout.close();}
		    catch(Exception e){}
		} 
	    
		// Loaded from the joined file once the finally block has closed the streams.
		return Typeface.createFromFile(dirPath);
	}
}
