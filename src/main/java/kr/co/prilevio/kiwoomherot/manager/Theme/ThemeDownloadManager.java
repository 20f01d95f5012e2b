/*
 * Fetches a theme catalogue, theme data files and preview images over HTTP, caches the images on
 * disk, and reports results to a ThemeManager and a UI Handler. start runs DescDownloadTask, whose
 * text parseDescription turns into mThemeDescArray. SendMessageForManagerDidReady then sets
 * mIsReady and posts MSG_ID_MANAGER_DID_READY. From then on, catalogue indices drive
 * getActionForTheme, downloadThemeData, setThumbnailImage and setScreenShotImage. DataDownloadTask
 * writes a data file, updates mProgressCover, registers the theme on success and posts
 * MSG_ID_DATA_DOWNLOAD_COMPLETE. Image requests check a per-folder cache, guarded by a revision
 * file, before an ImageDownloadTask is started.
 */
package kr.co.prilevio.kiwoomherot.manager.Theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvinix.const_;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Iterator;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIProgressWaitCover;
import kr.co.prilevio.kiwoomherot.Controls.SUI.ThemeDownload.SUIThemeDownloadViewBase;
import kr.co.prilevio.kiwoomherot.proto.App;

public class ThemeDownloadManager {

	/**
	 * Copies the body of the URL in param[0] into mDataFilePath on a background thread and
	 * publishes progress as a fraction from 0 to 1. Stopping is cooperative: the flag is checked
	 * between buffers, and a stopped or failed copy deletes the partial file.
	 */
	public class DataDownloadTask extends AsyncTask<String, Float, Void> {

	    public String mDataFilePath = null;
	    /**
	     * Set by stop(), either from the progress cover's cancel path or after an I/O error. It is
	     * read once per buffer and again in finally to choose between deleting the file and
	     * marking success.
	     */
	    public boolean mIsStopTask = false;
	    /**
	     * True only when finally completes without mIsStopTask set; onPostExecute uses it to
	     * decide whether the file is registered as a theme.
	     */
	    public boolean mIsDownloadSucceeded = false;
	    

	    public DataDownloadTask(String strDataFilePath) {
	    	this.mDataFilePath = strDataFilePath;
	    }
	    
	    @Override
	    public Void doInBackground(String... param) {
	        InputStream inputStream = null;
	        BufferedInputStream bufferedInputStream = null;
	        FileOutputStream fileOutputStream = null;
	        BufferedOutputStream bufferedOutputStream = null;
	        
	        try {
	            HttpURLConnection connection = (HttpURLConnection) new URL(param[0]).openConnection();
	            connection.setRequestMethod("GET");
	            connection.setDoOutput(false);
	            connection.connect();
	            
	            inputStream = connection.getInputStream();
	            fileOutputStream = new FileOutputStream(mDataFilePath);

	            bufferedInputStream = new BufferedInputStream(inputStream);
				bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
				
	            // getContentLength gives -1 when the server sends no length, which is why progress
	            // is published only when nTotal > 0. Example: nTotal 8192 and 4096 bytes read
	            // publishes 0.5, which updateProgress shows as 50.
	            int nTotal = connection.getContentLength();
	            
				byte[] buffer = new byte[BUFFER_SIZE]; 
				int readLen; 
				
				int nTotalRead = 0;
				// read returns -1 at end of stream, which ends the loop. The stop check comes
				// before the write, so a buffer read after stop() is dropped.
				while((readLen = bufferedInputStream.read(buffer)) > 0) { 
					if (mIsStopTask) {
	            		break;
	            	}
					
					bufferedOutputStream.write(buffer, 0, readLen); 
					
					nTotalRead += readLen;
					if (nTotal > 0) {
						publishProgress((float)nTotalRead / (float)nTotal);	// 다운로드 진행상황 업데이트 
					}
				} 
	        } catch (IOException e) {
	            e.printStackTrace();
	            // Marking the task stopped makes finally delete the partial file and leaves
	            // mIsDownloadSucceeded false.
	            stop();
	        } finally {
	        	if (bufferedOutputStream != null) {
	        		try {
	        			// flush pushes the last buffered bytes into the file before close; a
	        			// failure here also counts as a stopped download.
	        			bufferedOutputStream.flush();
	        			bufferedOutputStream.close();
	        		} catch (IOException e) {
	        			e.printStackTrace();
	        			stop();
	        		}
	        	}
	        	
	        	if (bufferedInputStream != null) {
	        		try {
	        			bufferedInputStream.close();
	        		} catch (IOException e) {
	        			e.printStackTrace();
	        		}
	        	}

	        	if (fileOutputStream != null) {
	        		try {
	        			fileOutputStream.close();
	        		} catch (IOException e) {
	        			e.printStackTrace();
	        		}
	        	}

	        	if (inputStream != null) {
	        		try {
	        			inputStream.close();
	        		} catch (IOException e) {
	        			e.printStackTrace();
	        		}
	        	}
	            
	            if (mIsStopTask) {
	            	File file = new File(mDataFilePath);
	            	if (file.isFile()) {
	            		file.delete();
	            	}
	            } else {
	            	mIsDownloadSucceeded = true;
	            }
	        }
	        
	        return null;
	    }
	    
	    @Override
	    public void onPostExecute(Void result) {
	    	if (mIsDownloadSucceeded == true) {
	    		// Runs on the UI thread and reads mDownThemeIndex as it is at completion, the
	    		// value that downloadThemeData set when it started this task.
	    		ThemeDesc desc = mThemeDescArray.get(mDownThemeIndex);
	    		mThemeManager.addTheme(desc.strID, desc.strName, desc.nRevision, mDataFilePath, false);
	    	}

	        // Sent on both outcomes; SendMessageForDataDownComplete also removes the progress
	        // cover.
	        SendMessageForDataDownComplete(mIsDownloadSucceeded);
	    }

	    @Override
	    public void onPreExecute() {
	    }

	    @Override
	    public void onProgressUpdate(Float... values) {
	    	updateProgress(values[0].floatValue());
	    }
	    
	    
	    /**
	     * Only raises the flag; the AsyncTask keeps running until its loop next checks
	     * mIsStopTask.
	     */
	    public void stop() {
	    	this.mIsStopTask = true;
	    }
	}

	/**
	 * Downloads one image into memory while the layout shows a wait cover. On completion the image
	 * is decoded, shown and written to the local cache under mRevision. Once stop() clears
	 * mImageLayout, a late result is neither shown nor cached.
	 */
	public class ImageDownloadTask extends AsyncTask<String, Void, Void> {

		public SUIThemeDownloadViewBase mImageLayout = null;		
		public String mDownloadURL = null;
		/**
		 * Revision written next to the cached image so that getImageFromLocal can later tell
		 * whether the cache is stale.
		 */
		public int mRevision = -1;
	    public byte[] mRecvBuffer = null;
	    
	    public ImageDownloadTask(SUIThemeDownloadViewBase imageLayout, int nRevision) {
	    	mImageLayout = imageLayout;
	    	mRevision = nRevision;
	    }
	    
	    @Override
	    public Void doInBackground(String... param) {
	        InputStream inputStream = null;
	        BufferedInputStream bufferedInputStream = null;
	        ByteArrayOutputStream byteOutputStream = null;
	        
	        try {
	        	// Kept so that onPostExecute can derive the cache folder and file name from the
	        	// URL.
	        	mDownloadURL = param[0];
	        	
	            URL aURL = new URL(param[0]);
	            inputStream = aURL.openStream();
	            bufferedInputStream = new BufferedInputStream(inputStream);
	      
	            byteOutputStream = new ByteArrayOutputStream();
	            
	            byte[] buffer = new byte[BUFFER_SIZE];
	            int bufLength;
	            
	            while((bufLength = bufferedInputStream.read(buffer))>0) {
	            	byteOutputStream.write(buffer, 0, bufLength);
	            }
	            
	            // Set only after the whole stream has been read; on any I/O error it stays null,
	            // and nothing is displayed or cached.
	            mRecvBuffer = byteOutputStream.toByteArray();
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	        	if (byteOutputStream != null) {
	        		try {
	        			byteOutputStream.close();
	        		} catch (IOException e) {
	        			e.printStackTrace();
	        		}
	        	}
	        	
	        	if (bufferedInputStream != null) {
	        		try {
	        			bufferedInputStream.close();
	        		} catch (IOException e) {
	        			e.printStackTrace();
	        		}
	        	}

	        	if (inputStream != null) {
	        		try {
	        			inputStream.close();
	        		} catch (IOException e) {
	        			e.printStackTrace();
	        		}
	        	}
	        }
	        
	        return null;
	    }
	    
	    @Override
	    public void onPostExecute(Void result) {
	    	if (mImageLayout != null) {
	        	mImageLayout.hideWaitCover();
	        	
		    	if (mRecvBuffer != null) {
	        		Bitmap bitmap = BitmapFactory.decodeByteArray(mRecvBuffer,0, mRecvBuffer.length);
	        		BitmapDrawable drawable = new BitmapDrawable(bitmap);
	        		mImageLayout.setThemeImageDrawable(drawable);
					// Caches the raw downloaded bytes rather than the decoded bitmap.
					setImageToLocal(mRecvBuffer, mDownloadURL, mRevision);
				}
	        	
	        	// Called whether or not an image arrived, so the layout refreshes its action state
	        	// in both cases.
	        	mImageLayout.updateThemeAction();
	        	mImageLayout = null;
	        } 

	        mDownloadURL = null;
	        mRecvBuffer = null;
	    }

	    @Override
	    public void onPreExecute() {
	    	if (mImageLayout != null) {
	    		mImageLayout.showWaitCover();
	    	}
	    }

	    /**
	     * Detaches the layout and hides its cover; the background download continues, but
	     * onPostExecute then skips display and caching.
	     */
	    public void stop()
	    {
	    	if (mImageLayout != null) {
	    		mImageLayout.hideWaitCover();
	        	mImageLayout = null;
	        } 
	    }
	}

	/**
	 * Reads the whole response into memory and decodes it as EUC-KR. onPostExecute parses the text
	 * and reports readiness either way.
	 */
	public class DescDownloadTask extends AsyncTask<String, Void, Void> {
	    public String mRecvString = null;
	    
	    public DescDownloadTask() {
	    	
	    }
	    
	    @Override
	    public Void doInBackground(String... param) {
	        InputStream inputStream = null;
	        ByteArrayOutputStream byteOutputStream = null;
	        
	        try {
	            URL aURL = new URL(param[0]);
	            inputStream = aURL.openStream();
	            byteOutputStream = new ByteArrayOutputStream();
	            
	            byte[] buffer = new byte[BUFFER_SIZE];
	            int bufLength;
	            
	            while((bufLength = inputStream.read(buffer)) > 0){
	            	byteOutputStream.write(buffer, 0, bufLength);
	            }
	            
	            // All bytes are collected before decoding, so multi-byte EUC-KR characters are not
	            // split at buffer boundaries.
	            mRecvString = new String(byteOutputStream.toByteArray(), "EUC-KR");
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	        	if (byteOutputStream != null) {
	        		try {
						byteOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
	        	}
	        	
	        	if (inputStream != null) {
	        		try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
	        	}
	        }
	        
	        return null;
	    }
	    
	    @Override
	    public void onPostExecute(Void result) {		    
	    	// Two failure cases get different messages: text that downloaded but did not parse,
	    	// and no text at all.
	    	boolean bErrorExist = true;
	        String strErrorMessage = null;
	        
	        if (mRecvString != null) {
	        	// Replaces the catalogue; a parse failure leaves mThemeDescArray null, and callers
	        	// that index it must check isReady first.
	        	mThemeDescArray = parseDescription(mRecvString);
		        if (mThemeDescArray != null) {
	        		bErrorExist = false;
		        } else {
		        	strErrorMessage = const_.S5(13029);
		        }
	        } else {
	        	strErrorMessage = const_.S5(13030);
	        }

	        SendMessageForManagerDidReady(bErrorExist, strErrorMessage);
	    }
	}
	
	

	/**
	 * Codes returned by getActionForTheme to tell the UI what a theme's button should offer.
	 */
	public static final int THEME_ACTION_NONE = 0;
	public static final int THEME_ACTION_DOWNLOAD = 1;
	public static final int THEME_ACTION_UPDATE = 2;
	public static final int THEME_ACTION_APPLY = 3;
	public static final int THEME_ACTION_ERROR = -1;

	/**
	 * Message what values posted to mCurrentHandler; the data-complete id is 101.
	 */
	public static final int MSG_ID_MANAGER_DID_READY = 100;
	public static final int MSG_ID_DATA_DOWNLOAD_COMPLETE = MSG_ID_MANAGER_DID_READY + 1;
	public final String NOTI_POPUP_TITLE = const_.S5(13031);
	public final String ERROR_POPUP_TITLE = const_.S5(13032);
	public final String PROGRESS_TITLE = const_.S5(13033);
	public final String ERROR_POPUP_OK_BTN_TEXT = const_.S5(13034);
	public final String APPLY_THEME_MESSAGE = const_.S5(13035);
	public final String DELETE_THEME_MESSAGE = const_.S5(13036);
	public final String DELETE_ERROR_MESSAGE = const_.S5(13037);
	public final String DOWNLOAD_ERROR_MESSAGE = const_.S5(13038);
	public final String MANAGER_INIT_ERROR_MESSAGE = const_.S5(13039);
	
	public final String DOWNLOAD_CONFIRM_MESSAGE = const_.S5(13040);
	public final String CURRENT_THEME_UPDATE_CONFIRM_MESSAGE = const_.S5(13041);
	public final String DOWNLOAD_RETRY_CONFIRM_MESSAGE = const_.S5(13042);
	public final String DELETE_CONFIRM_MESSAGE = const_.S5(13043);
	
	public final String CONFIRM_POPUP_OK_BTN_TEXT = ERROR_POPUP_OK_BTN_TEXT;
	public final String CONFIRM_POPUP_CANCEL_BTN_TEXT = const_.S5(13044);
	public final String CONFIRM_POPUP_UPDATE_BTN_TEXT = const_.S5(13045);
	public final String CONFIRM_POPUP_RETRY_BTN_TEXT = const_.S5(13046);
	public final String CONFIRM_POPUP_EXIT_BTN_TEXT = const_.S5(13047);
	
	/**
	 * Scale for progress: the fraction from DataDownloadTask is multiplied by this, and it is also
	 * the cover's maximum.
	 */
	public final int MAX_PROGRESS = 100;

	/**
	 * 4096-byte read buffer shared by all three tasks.
	 */
	public final int BUFFER_SIZE = 1024 * 4;

	public final String STR_DESC_URL = const_.S5(13048);

	public final static String STR_THEME_DIR_NAME = "theme";
	public final static String STR_TOTAL_INFO_TAG = "[TOTAL INFO]";
	public final static String STR_THEME_DEFAULT_TAG = "DEFAULT";
	public final static String STR_THEME_COUNT_TAG = "COUNT";

	public final static String STR_THEME_INFO_TAG = "[THEME INFO]";
	public final static String STR_THEME_ID_TAG = "ID";
	public final static String STR_THEME_NAME_TAG = "NAME";
	public final static String STR_THEME_REVISION_TAG = "REVISION";
	public final static String STR_THEME_THUMBNAIL_TAG = "THUMBNAIL";
	public final static String STR_THEME_DATA_TAG = "DATA";
	public final static String STR_THEME_SCREENSHOT_TAG = "SCREENSHOT";

	public final static String STR_COMMENT_PREFIX = ";";
	public final static String STR_LINE_SEPARATOR = "\n";
	public final static String STR_SCREENSHOT_SEPARATOR = "\\|";
	
	public final static String STR_DATA_DIR_NAME = "data";
	public final static String STR_IMAGE_DIR_NAME = "images";
	public final String STR_THUMBNAIL_FILE_NAME = const_.S5(13049);
	public final String STR_SCREENSHOT_FILE_NAME = const_.S5(13050);
	public final String STR_SCREENSHOT_FILE_NAME_WITHOUT_EXT = const_.S5(13051);
	public final String STR_SCREENSHOT_FILE_NAME_EXT = const_.S5(13052);
	public final String STR_TEMP_THEME_DATA_FILE_NAME = const_.S5(13053);

	public ThemeManager mThemeManager;
	public ArrayList<ThemeDesc> mThemeDescArray;
	/**
	 * Catalogue index of the theme being downloaded; DataDownloadTask.onPostExecute reads it to
	 * find the ThemeDesc to register.
	 */
	public int mDownThemeIndex;
	/**
	 * Day of month (1–31) of the last catalogue request; start compares it with today to decide
	 * whether to fetch again.
	 */
	public int mDownloadDate = 0;
	/**
	 * Receiver of completion messages; while it is null, results are only stored in fields.
	 */
	public Handler mCurrentHandler = null;
	public DataDownloadTask mDataDownloadTask;
	public ImageDownloadTask mScreenshotImageDownloadTask;
	public ArrayList<ImageDownloadTask> mArrThumbnailDownloadTask;
	public SUIProgressWaitCover mProgressCover;
	public boolean mIsReady = false;
	public String mErrorMessage;
	
	public ThemeDownloadManager(ThemeManager themeManager) {
		mThemeManager = themeManager;
		checkAndMakeThemeFolder();
	}

	
	/**
	 * Hides the progress cover before posting the message. msg.obj carries the outcome as a
	 * Boolean.
	 */
	private synchronized void SendMessageForDataDownComplete(boolean bIsSucceeded) {
		if (mCurrentHandler != null) {
			hideProgress();
			Message msg = mCurrentHandler.obtainMessage();
			msg.what = MSG_ID_DATA_DOWNLOAD_COMPLETE;
			msg.obj = Boolean.valueOf(bIsSucceeded);
			mCurrentHandler.sendMessage(msg);
		}
	}

	/**
	 * The ready flag and error text are updated before the message is posted, so a handler that
	 * calls isReady or getErrorMessage sees the new values. A success does not clear an earlier
	 * mErrorMessage.
	 */
	private synchronized void SendMessageForManagerDidReady(boolean bErrorExist, String strErrorMsg) {
		if (bErrorExist == true) {
			mIsReady = false;
			mErrorMessage = strErrorMsg;
		} else {
			mIsReady = true;
		}

		if (mCurrentHandler != null) {
			Message msg = mCurrentHandler.obtainMessage();
			msg.what = MSG_ID_MANAGER_DID_READY;
			mCurrentHandler.sendMessage(msg);
		}
	}

	/**
	 * Returns true if the path is already a directory or mkdirs creates it, and false if it is not
	 * a directory and mkdirs fails.
	 */
	private boolean checkAndMakeFolder(String strPath) {
		File file = new File(strPath);

		if (file.isDirectory() == false) {
			if (file.mkdirs() == false) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Results are ignored here; downloadThemeData and setImageToLocal check their own folders
	 * again before writing.
	 */
	private void checkAndMakeThemeFolder() {
		checkAndMakeFolder(getThemePath());
		checkAndMakeFolder(getThemeDataPath());
		checkAndMakeFolder(getThemeImagesPath());
	}

	private void downloadDescription() {
		DescDownloadTask task = new DescDownloadTask();
		task.execute(const_.S5(13054));
	}

	/**
	 * Splits the URL on a separator and returns the last piece, but only when there are at least
	 * three pieces. Example: pieces a, b, c give c, while getFolderNameFromURL gives b; fewer than
	 * three pieces give null.
	 */
	private String getFilenameFromURL(String strURL) {
		String[] arraySepStrings = strURL.split(const_.S5(13055));
		String strResult = null;

		if (arraySepStrings != null && arraySepStrings.length >= 3) {
			strResult = arraySepStrings[arraySepStrings.length - 1];
		}

		return strResult;
	}

	private String getFolderNameFromURL(String strURL) {
		String[] arraySepStrings = strURL.split(const_.S5(13056));
		String strResult = null;

		if (arraySepStrings != null && arraySepStrings.length >= 3) {
			strResult = arraySepStrings[arraySepStrings.length - 2];
		}

		return strResult;
	}

	
	/**
	 * Returns the cached image only when the saved revision is at least the requested one.
	 * Example: saved 3 and request 4 deletes the folder and returns null so the caller downloads;
	 * saved 4 and request 4 loads the file. A missing or non-numeric revision file throws into the
	 * catch, which returns null without deleting.
	 */
	private Drawable getImageFromLocal(String strURL, int nRevision) {
		Drawable drawable = null;
		try {
			String strFileName = getFilenameFromURL(strURL);
			String strDirName = getFolderNameFromURL(strURL);
			
			String strCompletePath = getThemeImagesPath() + File.separator + strDirName;
			
			// Requires the URL-derived folder to sit directly inside the images folder and the
			// file directly inside that folder, so names such as ".." are rejected.
			if (isInsideImagesFolder(strCompletePath, strFileName) == false) {
				return null;
			}
			
			String strFileName2 = strCompletePath + File.separator + "revision";
			
			String strRevision = readFileAsString(strFileName2);
			
			boolean bFound = false;

			if (strRevision != null && strRevision.length() > 0) {
				int nSavedRevision = Integer.parseInt(strRevision);
				int nRequestRevision = nRevision;
				
				if (nRequestRevision > nSavedRevision) {
					bFound = true;
				}
				
			} else {
				// An empty revision file is treated as stale.
				bFound = true;
			}

			if (bFound == false) {
				drawable = Drawable.createFromPath(strCompletePath + File.separator + strFileName);
			} else {
				// delete old images  
				File file = new File(strCompletePath);
				
				if (file.isDirectory()) {
					// Only direct children are deleted before the folder itself, because the cache
					// layout is one flat folder per URL folder name.
					String[] children = file.list();
					for (int i = 0; i < children.length; i++)
					{
						new File(file, children[i]).delete();
					}
					
					file.delete();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return drawable;
	}

	/**
	 * Paths live under the app's private files directory, which getThemePath reaches through the
	 * main start activity held by App.
	 */
	public static String getThemeDataPath() {
		return getThemePath() + File.separator + const_.S5(13057);
	}

	public static String getThemeImagesPath() {
		return getThemePath() + File.separator + const_.S5(13058);
	}


	private static String getThemePath() {
		String strPath;

		strPath =  App.getInstance().getMainStartActivity().getFilesDir().getPath() + File.separator + 
					const_.S5(13059) + File.separator + const_.S5(13060);

		return strPath;		
	}

	
	/**
	 * Returns the text after the first occurrence of the key/value separator, skipping one
	 * character. Example: a match at index 4 in a 10-character line returns characters 5 to 9. A
	 * separator at index 0, or none at all, gives null.
	 */
	private String getValue(String strLine) {
		String str = null;

		if (strLine == null) {
			return null;
		}

		int nPos = strLine.indexOf(const_.S5(13061));

		if (nPos > 0) {
			str = strLine.substring(nPos + 1);
		}

		return str;
	}

	
	private synchronized void hideProgress() {
		if (mProgressCover != null) {
			mProgressCover.stop();
			mProgressCover = null;
		}
	}
	
	
	/**
	 * Parses the line-based catalogue into ThemeDesc entries. Lines before the header line are
	 * ignored, and comment and blank lines are skipped. The text is invalid if the count value is
	 * non-numeric or zero.
	 */
	private ArrayList<ThemeDesc> parseDescription(String strDesc) {
		String[] arraylineStrings = strDesc.split(const_.S5(13062));
		ArrayList<ThemeDesc> arrayResult = new ArrayList<ThemeDesc>();

		String strID = null;
		String strName = null;
		int nRevision = -1;
		String strThumbnailURL = null;
		String strDatURL = null;
		ArrayList<String> arrayScrShotURL = null;
		int nThemeCount = 0;
		boolean bParsed = false;

		// The manager's theme at index 0 always comes first, with null URLs, so catalogue index 0
		// refers to that theme.
		ThemeInfo info = mThemeManager.getThemeInfo(0);
		{
			arrayResult.add(new ThemeDesc(info.strID, info.strName, info.nRevision, null, null, null));
		}

		for (int i = 0; i < arraylineStrings.length; ++i) {
			String line = arraylineStrings[i].trim();
			if (line.length() == 0)
				continue;

			if (line.startsWith(const_.S5(13063)) == true)
				continue;

			if (line.compareTo(const_.S5(13064)) == 0) {
				bParsed = true;
				continue;
			}

			if (bParsed == false)
				continue;

			// A count value that is present but not a number, or a count of zero, rejects the
			// whole catalogue by returning null.
			if (line.startsWith(const_.S5(13065))) {
				String strSep = getValue(line);

				if (strSep != null && strSep.length() > 0) {
					try {
						nThemeCount = Integer.parseInt(strSep);
					} catch (Exception e) {
						return null;
					}
				}

				if (nThemeCount == 0)
					return null;
			} else if (line.startsWith(const_.S5(13066))) {
					// the default tag sets no theme field
			} else if (line.startsWith(const_.S5(13067))) {
					// init 							
					strID = null;
					// Starting a new section discards fields of a previous section that never
					// became complete.
					strName = null;
					nRevision = -1;
					strThumbnailURL = null;
					strDatURL = null;
					arrayScrShotURL = null;
					
			} else if (line.startsWith(const_.S5(13068))) {
					String strSep = getValue(line);

					if (strSep != null && strSep.length() > 0) {
						strID = strSep;
					}
			} else if (line.startsWith(const_.S5(13069))) {
					String strSep = getValue(line);

					if (strSep != null && strSep.length() > 0) {
						strName = strSep;
					}
			} else if (line.startsWith(const_.S5(13070))) {
					String strSep = getValue(line);

					if (strSep != null && strSep.length() > 0) {
						nRevision = Integer.parseInt(strSep);
					}
			} else if (line.startsWith(const_.S5(13071))) {
					String strSep = getValue(line);

					if (strSep != null && strSep.length() > 0) {
						strThumbnailURL = strSep;
					}
			} else if (line.startsWith(const_.S5(13072))) {
					String strSep = getValue(line);

					if (strSep != null && strSep.length() > 0) {
						strDatURL = strSep;
					}
			} else if (line.startsWith(const_.S5(13073))) {
					String strSep = getValue(line);

					if (strSep != null && strSep.length() > 0) {
						// Screenshot URLs share one line, split by a separator into a list kept in
						// file order.
						String[] arraySepStrings = strSep.split(const_.S5(13074));
						if (arraySepStrings != null && arraySepStrings.length > 0) {
							arrayScrShotURL = new ArrayList<String>(Arrays.asList(arraySepStrings));
						}
					}		
			}
			
			// A theme is emitted as soon as all six fields are set, so the key order inside a
			// section does not matter. Default-theme IDs are skipped because entry 0 already
			// covers them. The fields are then reset, so later keys start a new theme even without
			// a section line.
			if (strID != null && strName != null && nRevision != -1
				 && strThumbnailURL != null && strDatURL != null && arrayScrShotURL != null) {
				if (mThemeManager.isDefaultTheme(strID) == false) {
					ThemeDesc desc = new ThemeDesc(strID, strName,
														 nRevision,
														 strDatURL,
														 strThumbnailURL, 
														 arrayScrShotURL);
					arrayResult.add(desc);
				}
				
				strID = null;
				strName = null;
				nRevision = -1;
				strThumbnailURL = null;
				strDatURL = null;
				arrayScrShotURL = null;
			}
		}

		if (arrayResult.size() > 0) {
			return arrayResult;
		} else {
			return null;
		}
	}

	/**
	 * Compares canonical paths: dir's parent must equal the images base, and the file's parent
	 * must equal dir. Example: a folder name ".." resolves to the base's parent and fails. A null
	 * file name passes once the folder check passes. IOException propagates to the caller's catch.
	 */
	private boolean isInsideImagesFolder(String strDirPath, String strFileName) throws IOException {
		File base = new File(getThemeImagesPath()).getCanonicalFile();
		File dir = new File(strDirPath).getCanonicalFile();
		if (base.equals(dir.getParentFile()) == false) {
			return false;
		}
		if (strFileName == null) {
			return true;
		}
		File file = new File(strDirPath + File.separator + strFileName).getCanonicalFile();
		return dir.equals(file.getParentFile());
	}

	/**
	 * Joins lines without separators, so a file holding "12\n" yields "12". A missing file throws
	 * FileNotFoundException.
	 */
	private String readFileAsString(String filePath) throws java.io.IOException {
		BufferedReader reader = new BufferedReader(new FileReader(filePath));
		String line = "", allText = "";

		while ((line = reader.readLine()) != null) {
			allText += line;
		}

		reader.close();
		return allText;
	}

	
	/**
	 * Validates the target, creates the folder, writes the revision file and then the image bytes.
	 * Returns true only when all steps finish without an exception.
	 */
	private boolean setImageToLocal(byte[] buffer, String strURL, int nRevision) {
		boolean bRet = false;
		FileOutputStream fileOutputStream = null;
		try {
			String strDirName = getFolderNameFromURL(strURL);
			
			String strCompletePath = getThemeImagesPath() + File.separator + strDirName;
			
			if (isInsideImagesFolder(strCompletePath, getFilenameFromURL(strURL)) == false) {
				return false;
			}
			
			if (checkAndMakeFolder(strCompletePath) == false) {
				return false;
			}
			
			String strRevision = Integer.toString(nRevision);
			String strFileName2 = strCompletePath + File.separator + "revision"; 
			writeFileWithString(strFileName2, strRevision);
			
			String strFileName = getFilenameFromURL(strURL);
			strFileName = strCompletePath + File.separator + strFileName;
			fileOutputStream = new FileOutputStream(strFileName);
			fileOutputStream.write(buffer);
			bRet = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.flush();
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bRet;
	}

	
	/**
	 * Converts the fraction to the cover's scale, truncating: 0.37 gives 37, and 0.999 gives 99.
	 */
	private synchronized void updateProgress(float fPercent) {
		if (mProgressCover != null) {
			mProgressCover.setProgress((int)(fPercent * MAX_PROGRESS));
		}
	}
	
	
	private void writeFileWithString(String fileName, String strText) throws IOException {
		BufferedWriter buffered = new BufferedWriter(new FileWriter(fileName));
		buffered.write(strText);
		buffered.close();
	}
	

	/**
	 * Every download targets the same file name in the data folder. Any running data task is
	 * stopped first, so only the newest task reports success.
	 */
	public void downloadThemeData(int nThemeIndex) {
		String strPath = getThemeDataPath();
		if (checkAndMakeFolder(strPath) == false) {
			return;
		}

		String strFileName = strPath + File.separator + const_.S5(13075);   
		mDownThemeIndex = nThemeIndex;
		ThemeDesc desc = mThemeDescArray.get(nThemeIndex);

		// stop current task
		stopDownloadThemeData();

		mDataDownloadTask = new DataDownloadTask(strFileName);
		mDataDownloadTask.execute(desc.strDatURL);
	}


	/**
	 * Before the catalogue is ready, nIndex refers to the manager's list; afterwards it refers to
	 * mThemeDescArray. A matching installed ID with a lower revision gives UPDATE; an equal or
	 * higher revision gives NONE if that theme is current, otherwise APPLY. No match gives
	 * DOWNLOAD, and an index out of range gives ERROR. Example: installed revision 2 and catalogue
	 * revision 3 gives UPDATE.
	 */
	public int getActionForTheme(int nIndex) {
		if (mIsReady == false) { // before network connecting
			if (mThemeManager.getCurrentThemeIndex() == nIndex) {
				return THEME_ACTION_NONE;
			} else {
				return THEME_ACTION_APPLY;
			}
		}

		if (mThemeDescArray != null && mThemeDescArray.size() > nIndex) {
			ThemeDesc desc = mThemeDescArray.get(nIndex);
			
			ArrayList<ThemeInfo> listInfo = mThemeManager.getThemeInfoList();
			int i = 0;
			for (; i < listInfo.size(); ++i) {
				ThemeInfo info = listInfo.get(i);

				if (info.strID.equals(desc.strID) == true) {
					if (info.nRevision < desc.nRevision) {
						return THEME_ACTION_UPDATE;	
					} else {
						if (mThemeManager.getCurrentThemeIndex() == i) {
							return THEME_ACTION_NONE;
						} else {
							break;
						}
					}
				}
			}
			
			// The loop reaches the end of the list only when no installed theme has the catalogue
			// ID.
			if (listInfo.size() == i) {
				return THEME_ACTION_DOWNLOAD;
			}
			return THEME_ACTION_APPLY;
			
		} else {
			return THEME_ACTION_ERROR;
		}
	}
	
	public String getErrorMessage() {
		return mErrorMessage;
	}
	
	/**
	 * Counts the files in the folder named by strID that start with a fixed prefix; a missing
	 * folder makes list return null, which gives 0.
	 */
	public int getNumberOfScreenshotImageFromLocal(String strID) {
		String strCompletePath = getThemeImagesPath() + File.separator + strID;

		File root = new File(strCompletePath);

		FilenameFilter filter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.startsWith(const_.S5(13028));
			}
		};

		String[] fileList = root.list(filter);

		if (fileList != null) {
			return fileList.length;
		} else {
			return 0;
		}
	}
	
	
	public int getNumberOfThemeDesc() {
		return mThemeDescArray.size();
	}

	/**
	 * The default theme uses the manager's bundled screenshot. Otherwise a non-negative nIndex
	 * builds the file name as prefix + index + suffix, and a negative one loads a fixed file name.
	 */
	public Drawable getScreenshotImageFromLocal(String strID, int nIndex) {
		Drawable drawable = null;
		
		if (mThemeManager.isDefaultTheme(strID)) {
			drawable = mThemeManager.getDefaultThemeScreenshotDrawable();
		} else {
			String strCompletePath = getThemeImagesPath() + File.separator + strID;
			
			if (nIndex >= 0) {
				drawable = Drawable.createFromPath(strCompletePath + File.separator + const_.S5(13076) + nIndex + const_.S5(13077));
			} else {
				drawable = Drawable.createFromPath(strCompletePath + File.separator + const_.S5(13078));
			}
		}
		
		return drawable;
	}
	
	public ThemeDesc getThemeDescAtIndex(int nIndex) {
		return (ThemeDesc)mThemeDescArray.get(nIndex);
	}

	public Drawable getThumbnailImageFromLocal(String strID) {
		Drawable drawable = null;
		
		if (mThemeManager.isDefaultTheme(strID)) {
			drawable = mThemeManager.getDefaultThemeThumbnailDrawable();
		} else {
			String strCompletePath = getThemeImagesPath() + File.separator + strID;
			drawable = Drawable.createFromPath(strCompletePath + File.separator + const_.S5(13079));
		}
		
		return drawable;
	}

	/**
	 * Interprets themeIdx the same way as getActionForTheme: a catalogue index once ready, a
	 * manager index before that.
	 */
	public boolean isDefaultTheme(int themeIdx) {
		String strID = null;
		if (mIsReady == true) {
			ThemeDesc desc = mThemeDescArray.get(themeIdx);
			strID = desc.strID;
		} else {
			strID = mThemeManager.getThemeID(themeIdx);
		}
		
		return mThemeManager.isDefaultTheme(strID);
       }
	
	/**
	 * True only when the catalogue lists the current theme's ID with a higher revision than the
	 * installed one.
	 */
	public boolean isNeedToUpdateCurrentTheme() {
		if (mIsReady == false)
			return false;

		if (mThemeManager.getNumberOfTheme() <= 0) {
			return false;
		}
		
		ThemeInfo currentInfo = mThemeManager.getCurrentThemeInfo();
		for (int i = 0; i < mThemeDescArray.size(); i++) {
			ThemeDesc desc = mThemeDescArray.get(i);
			if (currentInfo.strID.equals(desc.strID) == true) {
				if (currentInfo.nRevision < desc.nRevision) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	public boolean isReady() {
		return mIsReady;
	}
	
	/**
	 * The catalogue index is mapped to the manager's own index through the theme ID, because the
	 * two lists are ordered differently.
	 */
	public void removeTheme(int nIndex) {
		ThemeDesc desc = (ThemeDesc)mThemeDescArray.get(nIndex);
		int nManagerIndex = mThemeManager.getIndexFromThemeID(desc.strID);
		mThemeManager.removeTheme(nManagerIndex);
	}

	public void setCurrentHandler(Handler handler) {
		mCurrentHandler = handler;
	}

	public void setCurrentThemeIndex(int nIndex) {
		ThemeDesc desc = (ThemeDesc)mThemeDescArray.get(nIndex);
		int nManagerIndex = mThemeManager.getIndexFromThemeID(desc.strID);
		mThemeManager.setCurrentThemeIndex(nManagerIndex);
	}
	
	
	/**
	 * Shows screenshot nFileIndex of catalogue theme nIndex. The default theme uses a bundled
	 * image, an out-of-range file index shows no image, and otherwise the cache is tried before
	 * downloading. Only one screenshot download is tracked; a new one stops the previous one.
	 */
	public void setScreenShotImage(int nIndex, int nFileIndex, SUIThemeDownloadViewBase imageLayout) {
		if (mThemeDescArray != null && mThemeDescArray.size() > nIndex && imageLayout != null) {
			ThemeDesc desc = mThemeDescArray.get(nIndex);
			
			Drawable drawable = null;
			if (mThemeManager.isDefaultTheme(desc.strID)) {
				drawable = mThemeManager.getDefaultThemeScreenshotDrawable();
				
				if (drawable != null) {
					imageLayout.setThemeImageDrawable(drawable);
					imageLayout.updateThemeAction();
				} else {
					imageLayout.setThemeImageDrawable(drawable);
					imageLayout.updateThemeAction();
				}
			} else {
				if (desc.arrayScrShotURL.size() <= nFileIndex) {
					imageLayout.setThemeImageDrawable(null);
					imageLayout.updateThemeAction();
					return;
				}
				
				drawable = getImageFromLocal(desc.arrayScrShotURL.get(nFileIndex), desc.nRevision);
				
				if (drawable != null) {
					imageLayout.setThemeImageDrawable(drawable);
					imageLayout.updateThemeAction();
				} else {
					// stop current task
					stopSetScreenShotImage();
					mScreenshotImageDownloadTask = new ImageDownloadTask(imageLayout, desc.nRevision);
					mScreenshotImageDownloadTask.execute(desc.arrayScrShotURL.get(nFileIndex));
				}
			}
			
		}
	}    
	
	/**
	 * Like setScreenShotImage, but thumbnail downloads run in parallel and each task is kept in
	 * mArrThumbnailDownloadTask so that stopAllSetThumbnailImage can detach them all.
	 */
	public void setThumbnailImage(int nIndex, SUIThemeDownloadViewBase imageLayout) {
		if (mThemeDescArray != null &&  mThemeDescArray.size() > nIndex && imageLayout != null) {
			ThemeDesc desc = (ThemeDesc)mThemeDescArray.get(nIndex);
			Drawable drawable = null;
			
			if (mThemeManager.isDefaultTheme(desc.strID)) {
				drawable = mThemeManager.getDefaultThemeThumbnailDrawable();
				
				if (drawable != null) {
					imageLayout.setThemeImageDrawable(drawable);
					imageLayout.updateThemeAction();					
				} else {
					imageLayout.setThemeImageDrawable(drawable);
					imageLayout.updateThemeAction();
				}
			} else {
				drawable = getImageFromLocal(desc.strThumbnailURL, desc.nRevision);
				
				if (drawable != null) {
						imageLayout.setThemeImageDrawable(drawable);		
						imageLayout.updateThemeAction();
					} else {
						if (mArrThumbnailDownloadTask == null) {
							mArrThumbnailDownloadTask = new ArrayList<ImageDownloadTask>();
						}
						ImageDownloadTask task = new ImageDownloadTask(imageLayout, desc.nRevision);
						mArrThumbnailDownloadTask.add(task);
						task.execute(desc.strThumbnailURL);
					}
			}

		}
	}

	/**
	 * The left and right button labels come from the caller, and the delegate receives the button
	 * choice.
	 */
	public void showConfirmPopup(Context context, View viewParent, SUIPopup.SUIPopupDelegate delegate, String strContent, String strLeftBtnText, String strRightBtnText) {
		 SUIPopup popup = new SUIPopup(context);
		 popup.initPopup(SUIPopup.POPUP_SUB_C3, viewParent, const_.S5(13080), strContent);
		 popup.setBtnTxts(strLeftBtnText, strRightBtnText);
		 popup.setDelegate(delegate);
		 popup.show();
	}    
	
	public void showErrorPopup(Context context, View viewParent, String strContent) {
		 SUIPopup popup = new SUIPopup(context);
		 popup.initPopup(SUIPopup.POPUP_SUB_C2, viewParent, const_.S5(13081), strContent);
		 popup.setBtnTxts(const_.S5(13082), null);
		 popup.show();
	}
     
	public void showNotiPopup(Context context, View viewParent, SUIPopup.SUIPopupDelegate delegate, String strContent) {
		 SUIPopup popup = new SUIPopup(context);
		 popup.initPopup(SUIPopup.POPUP_SUB_C2, viewParent, const_.S5(13083), strContent);
		 popup.setBtnTxts(const_.S5(13084), null);
		 if (delegate != null) {
			 popup.setDelegate(delegate);  
		 }
		 popup.show();
	}    
       
	/**
	 * Reuses an existing cover. Its cancel button stops the data task, whose loop then breaks,
	 * deletes the partial file and sends a failed completion that removes the cover.
	 */
	public void showProgress(Context context, View viewParent) {
		if (mProgressCover == null) {
			mProgressCover = new SUIProgressWaitCover(context);
			mProgressCover.initSUIProgressWaitCover(viewParent, 1, const_.S5(13085), 
					                                      MAX_PROGRESS, new SUIProgressWaitCover.OnProgressCancelButtonClickListener() {

				@Override
				public void onProgressCancelButtonClick() {
					stopDownloadThemeData();
				}
			});
		}

		mProgressCover.start();
	}    
	
	/**
	 * If the catalogue is ready and was fetched on the same day of month, readiness is
	 * re-announced without network access. Otherwise the catalogue is dropped and requested again.
	 */
	public void start() {
		int nDate = new GregorianCalendar().getTime().getDate();

		if (mIsReady == true && mDownloadDate == nDate) {
			SendMessageForManagerDidReady(false, null);
		} else {
			mDownloadDate = nDate;
			
			if (mThemeDescArray != null) {
				mThemeDescArray = null;
			}
			
			downloadDescription();	// request theme description
		}
	}

	/**
	 * Detaches every pending thumbnail task from its layout and forgets them; their downloads may
	 * still finish but are then ignored.
	 */
	public void stopAllSetThumbnailImage() {
		if (mArrThumbnailDownloadTask != null) {
			Iterator<ImageDownloadTask> it = mArrThumbnailDownloadTask.iterator();
			while (it.hasNext()) {
				ImageDownloadTask task = (ImageDownloadTask)it.next();
				task.stop();
			}
			mArrThumbnailDownloadTask.clear();
			mArrThumbnailDownloadTask = null;
		}
	}    
	
	public void stopAllTask() {
		stopAllSetThumbnailImage();
		stopSetScreenShotImage();
		stopDownloadThemeData();
	}
     
	public void stopDownloadThemeData() {
		if (mDataDownloadTask != null) {
			mDataDownloadTask.stop();
			mDataDownloadTask = null;
		}
	}    
	
	public void stopSetScreenShotImage() {
		if (mScreenshotImageDownloadTask != null) {
			mScreenshotImageDownloadTask.stop();
			mScreenshotImageDownloadTask = null;
		}
	}    
	
	
	/**
	 * Looks up the current theme's ID in the catalogue and re-downloads its data; nothing starts
	 * if the ID is not listed.
	 */
	public void updateCurrentThemeData() {
		ThemeInfo info = mThemeManager.getCurrentThemeInfo();
		
		for (int i = 0; i < mThemeDescArray.size(); i++) {
			ThemeDesc desc = mThemeDescArray.get(i);
			
			if (info.strID.equals(desc.strID) == true) {				
				downloadThemeData(i);
				
				break;
			}
		}
	}

}
