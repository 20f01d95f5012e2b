/*
 * Checks in the background whether a newer build of the com.telsarix.v3mobileplus package is
 * published than the one installed, and reports the result to listeners. Each check call stores
 * its listener list and starts a worker thread that downloads an INI file, reads the remote build
 * number and compares it with the installed versionCode. Results go out through notify, which
 * fires every listener in both lists that have been set. stopPatch and the worker's final report
 * both lock the PatchManager instance, so a stopped check reports false once and the worker then
 * stays silent.
 */
package com.telsarix.v3mobileplus.interfaces.patch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telsarix.v3mobileplus.interfaces.V3MobilePlusResultListener;
import com.telsarix.v3mobileplus.interfaces.V3MobilePlusResultWithTimeoutListener;
import com.telsarix.v3mobileplus.interfaces.http.HttpConnectionMgr;
import com.telsarix.v3mobileplus.interfaces.installer.INIFileParser;

import java.io.InputStream;
import java.util.ArrayList;

public class PatchManager 
{
	private static final String KEY_NAME = "BuildNumber";
	private static final String SECTION_NAME = "Build";
	private static final String V3_M_P_PACKAGE = "com.telsarix.v3mobileplus";
	private static final String BLDINFO_URL = "http://patch.example/BldInfo.ini";
	/**
	 * Regex form of a literal dot; an unescaped "." would match every character and the split
	 * would yield no fields.
	 */
	private static final String DELIM = "\\.";
	private static final int TIMEOUT_MAX = 20000;
	/**
	 * Connection timeout in milliseconds, read by the worker when it connects, so setTimeout must
	 * come before the check call to take effect.
	 */
	private int mTimeOut = TIMEOUT_MAX;
	
	private ThreadDownLoadVerFile mThreadDnFile = null;
	private ArrayList<V3MobilePlusResultListener> mListener = null;
	private ArrayList<V3MobilePlusResultWithTimeoutListener> mTimeoutListener = null;
	
	private void notify(boolean isPatch)
	{		
		 
		 if(mListener != null && mListener.size()>0){
			 for(V3MobilePlusResultListener listener : mListener)
				 listener.OnPatchState(isPatch);				 
		 }
		 
		
		 if(mTimeoutListener != null && mTimeoutListener.size()>0){
			 for(V3MobilePlusResultWithTimeoutListener listener : mTimeoutListener)
				 listener.OnPatchState(isPatch);				 
		 }		 		 			 
	}			
	
	public void checkPatch(Context curContext, ArrayList<V3MobilePlusResultListener> listeners)
	{
		mListener = listeners;
		mThreadDnFile = new ThreadDownLoadVerFile(curContext);		
		mThreadDnFile.start();
	}
	
	public void checkPatchWithTimeout(Context curContext, ArrayList<V3MobilePlusResultWithTimeoutListener> listeners)
	{
		mTimeoutListener = listeners;		
		mThreadDnFile = new ThreadDownLoadVerFile(curContext);		
		mThreadDnFile.start();
	}
	
	public void setTimeout(int timeout)
	{
		mTimeOut = timeout;		
	}
	
	public synchronized void stopPatch()
	{
		// The worker tests this interrupt flag under the same lock, so after this block it skips
		// its own notify and listeners see only this false result.
		if(mThreadDnFile != null && mThreadDnFile.isAlive()){	
			mThreadDnFile.interrupt();		
			notify(false);							
		}
	}
	
	class ThreadDownLoadVerFile extends Thread
	{						
		private Context mContext = null;
		
		ThreadDownLoadVerFile(Context context)
		{
			mContext = context;
		}
		
		@Override
		public void run() 
		{
		    try
		    {     	   
		    	int newVer = getNewVersion();        

		    	int curVer = getCurrentVersion();
		    	// A failed download and a missing package both give 0, so a download failure
		    	// reports false, while with the package absent any positive remote build reports
		    	// true.
		    	boolean isPatch = newVer > curVer;
		    	
		    	synchronized(PatchManager.this)
		    	{
		    		if(!Thread.currentThread().isInterrupted())
		    		{
		    			PatchManager.this.notify(isPatch);
		    			// A later check may have replaced the field meanwhile; only the thread it
		    			// still points to clears it.
		    			if(mThreadDnFile == this)
		    				mThreadDnFile = null;
		    		}
		    	}
		    }		    
		    catch (Exception e) 
		    {						
			}		    
		}
		
		private int getCurrentVersion()
		{			
        	int reVal = 0;  
        	    
        	try
        	{
	    		// Throws NameNotFoundException when the package is not installed, which the catch
	    		// turns into 0.
	    		PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(V3_M_P_PACKAGE, PackageManager.GET_META_DATA);	
	    		if(packageInfo != null) 
	    			reVal = packageInfo.versionCode;	 		    		
        	}
        	catch(Exception e){}
        	
        	return reVal;
		}

		private int getNewVersion() 
		{
        	int version = 0;
        	
        	try
        	{  
        		//Internet connection
	        	HttpConnectionMgr conn = new HttpConnectionMgr();
	            
	            if(conn.setUrlAndConnection(BLDINFO_URL, mTimeOut) < 0)
	        		return 0; 
	            
	            InputStream inputStream = conn.getInputStreamFromInternet();
	            
	            if(inputStream == null)
	            	return 0;
	            
	            INIFileParser parser = new INIFileParser();
	            
	            try
	            {
	            	parser.doParsing(inputStream);
	            }
	            finally
	            {
	            	// Closes the stream whether or not parsing succeeds; a close failure is
	            	// swallowed so it cannot replace the parse outcome.
	            	try { inputStream.close(); } catch(Exception ignored) {}
	            }
	            
	            String iniData = parser.getValue(SECTION_NAME, KEY_NAME);
	            String[] arrayDeep = null;
	            if(iniData != null && iniData.length() > 0)
	            	arrayDeep = iniData.split(DELIM);	            
            	
            	// the build number is the fourth dot-separated field
            	String subVersion = arrayDeep[3];
            	
            	version = Integer.valueOf(subVersion);
        	}
        	catch(Exception e){}
        	
        	return version;
        }				
	}	
}
