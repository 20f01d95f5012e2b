/*
 * Checks which stores and products are installed and launches install or store screens through
 * Intents. checkProductVersion compares the build number in an APK bundled in assets, read through
 * INIFileParser, against the installed package's versionCode. Each store install method first
 * calls its matching detection method and returns -1 when that store is absent; otherwise it
 * starts an Activity or Service and returns 0. startLocalAPKInstaller relies on InternalManager to
 * copy a file into the app's files directory before passing it to an install Intent. All methods
 * are static and share no state.
 */
package com.telsarix.v3mobileplus.interfaces.installer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cyvinix.const_;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ProductInstaller {

	private final static int NOT_INSTALLED = 0;
	private final static int OLD_VERSION_INSTALLED = 1;
	private final static int NEW_VERSION_INSTALLED = 2;

	private final static String NEW_PACKAGENAME = "com.lguplus.appstore";
	private final static String PRE_PACKAGENAME = "android.lgt.appstore";
	private final static String ISTORE_PACKAGENAME = "com.kt.olleh.istore";
	private final static String PRELOAD_PACKAGENAME = "com.kt.olleh.storefront";
	
	public final static int ERR_SUCCESS = 0;
	public final static int ERR_FAILURE = -1;
	
	/**
	 * Returns true only when the bundled build number is greater than the installed versionCode.
	 * An uninstalled package makes getPackageInfo throw NameNotFoundException to the caller.
	 */
	public static boolean checkProductVersion(Context context, String packageName) throws PackageManager.NameNotFoundException, IOException{
		if(packageName == null) return false;
		
		ZipInputStream zipInput = null;
		try{
			InputStream in = context.getAssets().open("V3MobilePlus2.0Transaction.apk");
			zipInput = new ZipInputStream(in);
			ZipEntry entry;
			
			while((entry=zipInput.getNextEntry()) != null){
				if(entry.getName().equals("assets/BldInfo.ini")){
					INIFileParser parser = new INIFileParser();
					
					// zipInput is positioned at this entry, so the parser reads only its bytes. If
					// parsing fails, getValue returns null, and the split below throws
					// NullPointerException, which the catch turns into false.
					parser.doParsing(zipInput);
					String [] origVersion = parser.getValue("Build", "BuildNumber").split("\\.");
					int apkBuildNumber = Integer.valueOf(origVersion[3]);
					PackageManager packageManager = context.getPackageManager();
					PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
					
					return apkBuildNumber > packageInfo.versionCode;
				}else{
					// Skips entries that do not match; if none matches, the loop ends and the
					// method returns false.
					zipInput.closeEntry();
				}
			}
		}catch(NullPointerException e){
			return false;
		}finally{
			if(zipInput != null) zipInput.close();
		}
		return false;
		
	}
	
	/**
	 * Reports whichever of the two packages appears first in the installed list; with neither, the
	 * result is NOT_INSTALLED.
	 */
	public static int getInstalledLGUPlusState(Context context){
		int ret = NOT_INSTALLED;
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packageList = packageManager.getInstalledPackages(0);

		for(int i = 0; i < packageList.size(); i++) {
			PackageInfo pack = packageList.get(i);
			if(pack.packageName.equals(const_.S1(167))) {
				ret = OLD_VERSION_INSTALLED;
				break;
			} else if(pack.packageName.equals(const_.S1(168))) {
				ret = NEW_VERSION_INSTALLED;
				break;
			}
		}

		return ret;
	}

	public static int installLGUPlus(Context context){
		int ret = getInstalledLGUPlusState(context);

		// Returns -1 when nothing is installed; either launch path returns 0 once startActivity
		// returns.
		if(ret == NOT_INSTALLED) {
			return -1;
		}else if(OLD_VERSION_INSTALLED == ret) {
			Intent appstore = new Intent();
			appstore.setClassName(const_.S1(169), const_.S1(170));
			// FLAG_ACTIVITY_NEW_TASK is needed when the Context passed in is not an Activity.
			appstore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appstore.putExtra(const_.S1(171), const_.S1(172));
			context.startActivity(appstore);
		} else {
			Intent intent = new Intent(const_.S1(173));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse(const_.S1(174)));
			context.startActivity(intent);
		}

		return 0;
	}

	public static int installOllehMarket(Context context){
		if(!isInstalledOllehMarket(context)) {
			return -1;
		}

		Intent intent = new Intent();
		intent.setDataAndType(Uri.parse(const_.S1(175)), const_.S1(176));
		// Starts a service from an Intent carrying only data and type, with no action or
		// component.
		context.startService(intent);

		return 0;
	}

	public static int installTStore(Context context){
		if(!isInstalledTStore(context)) {
			return -1;
		}

		Intent intent = new Intent(const_.S1(177));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse(const_.S1(178)));
		context.startActivity(intent);

		return 0;
	}

	public static boolean  isInstallationProduct(Context context, String packageName){
		if(packageName == null) return false;

		boolean isInstalled = false;
		PackageManager packageManager = context.getPackageManager();

		try {
			// Only whether this throws NameNotFoundException matters; the returned info is
			// discarded.
			packageManager.getPackageInfo(packageName, 16384);
			isInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
		}

		return isInstalled;
	}

	public static boolean isInstalledOllehMarket(Context context){
		boolean ret = false;
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packageList = packageManager.getInstalledPackages(0);

		for(int i = 0; i < packageList.size(); i++) {
			PackageInfo pack = packageList.get(i);

			if(pack.packageName.equals(const_.S1(179)) ||
					pack.packageName.equals(const_.S1(180))) {
				ret = true;
				break;
			}
		}

		return ret;
	}
	
	public static boolean  isInstalledTStore(Context context){
		boolean ret = false;
		PackageManager packageManager = context.getPackageManager();
		List<ApplicationInfo> packageList = packageManager.getInstalledApplications(0);

		int N = packageList.size();
		for (int i=0; i<N; i++) {
			ApplicationInfo info = packageList.get(i);

			// Matches any package whose name contains the substring, not only an exact name.
			if (info.packageName.indexOf(const_.S1(181)) != -1) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	

	public static boolean isUsableProduct(Context context, String packageName){
		// Defaults to true, so a failed lookup of any kind reports the product as usable.
		boolean isUsable = true; 
		PackageManager packageManager = context.getPackageManager(); 
		
		try{
			isUsable = packageManager.getApplicationInfo(packageName, 16384).enabled;
		}catch(Exception e){
		}
		
		return isUsable;
	}
	
	public static int startLocalAPKInstaller(Context context, String packageName){
		String strAPKPath;
		int ret = ERR_FAILURE;
		
		if(packageName == null) return ERR_FAILURE;
		
		// A -1 result is returned at once; any other result goes on to look for the copied file in
		// the files directory.
		ret = InternalManager.copyToAssetFromInternalFile(context, packageName);
		
        if( -1 != ret){
			strAPKPath = context.getFilesDir() + const_.S1(182) + packageName;
			File file = new File(strAPKPath);

			// A missing file gives ERR_FAILURE even though the copy reported no -1.
			if( !file.exists() )
				return ERR_FAILURE;
			Uri installerUri = Uri.fromFile(file);
			Intent LocalIntent = new Intent(const_.S1(183));
			LocalIntent.setDataAndType(installerUri, const_.S1(184));
			LocalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			context.startActivity(LocalIntent);
		}
		
		// Returns the copy's own result, so success is whatever non -1 value it produced.
		return ret;
	}
	
	public static int startOpenMarketInstaller(Context context, String marketUrl) throws Exception{
		// Only a null URL gives ERR_FAILURE; if no activity can handle the Intent, startActivity's
		// exception reaches the caller.
		if(marketUrl == null) return ERR_FAILURE;
		
		Intent intent = new Intent(const_.S1(185));
		
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse(marketUrl));	
		
		context.startActivity(intent);
		
		return ERR_SUCCESS;
	}
}
