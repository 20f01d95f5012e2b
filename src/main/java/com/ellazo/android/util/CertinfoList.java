/*
 * Collects certificates found by walking directory trees into a list of CertSet entries,
 * optionally filtered by certificate policy OID, and keeps one selected entry. load and
 * loadAppCert recurse through the given roots with doDir or doDirAppCert and pass matching files
 * to doFile or doFileAppCert. Each kept certificate becomes a CertSet holding its directory,
 * subject DN, end date and first policy OID. setAllowOid and setAllowOidPattern must be called
 * before loading, because filtering is decided per file during the walk. The two walks differ only
 * in the path and file-name strings they match.
 */
package com.ellazo.android.util;

import android.content.Context;

import com.ellazo.android.vo.CertPath;
import com.ellazo.kezc.cert.util.CertSet;
import com.sg.openews.api.asn1.x509.SimpleCertificate;
import com.cyvinix.const_;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 인증서 리스트 정보 확보용 객체
 * 
 */
public class CertinfoList{

	final String signCertname = const_.S1(533);
	final String signKeyname = const_.S1(534);
	final String kmCertname = const_.S1(535);
	final String kmKeyname = const_.S1(536);
	final String signCertnameAppCert = const_.S1(537);
	final String signKeynameAppCert = const_.S1(538);
	/**
	 * Null until a load call or the no-argument constructor creates it; clear sets it back to
	 * null.
	 */
	ArrayList<CertSet> certsetlist = null;
	CertSet selectCertSet = null;
	
	Context mContext = null;
	
	
	/**
	 * Creates empty OID lists, so doFile takes the filtered branch. A certificate is then kept
	 * only after an allowed OID or pattern has been added.
	 */
	public CertinfoList() {
		super();
		certsetlist = new ArrayList<CertSet>();
		allowOids = new ArrayList<String>();
		oidPatterns = new ArrayList<String>();
	}
	
	/**
	 * Leaves all lists null: certsetlist is created by the first load, and unless setAllowOid or
	 * setAllowOidPattern is called, every readable certificate is kept.
	 */
	public CertinfoList(Context context) {
		super();                
		mContext = context;
	}
	
	
	/**
	 * Visits each entry of a directory and recurses into it; a regular file ends the recursion.
	 * Entries whose full path contains either marker string also go to doFile, which then checks
	 * the exact file name.
	 */
	private void doDir(File dir, String filename, int depth)
	{
		if(isFile(dir))
		{

		}
		else
		{
			// listFiles returns null for paths that cannot be listed, and these are skipped.
			File[] list = dir.listFiles();
			if(list != null)
			{
				for (int i = 0; i < list.length; i++) 
				{
					if(list[i].toString().indexOf(const_.S1(545)) > -1 || list[i].toString().indexOf(const_.S1(546)) > -1)
						doFile(list[i], filename, i);
					
					doDir(list[i], filename, i);
				}
			}
		}
	}
	
	
	private void doDirAppCert(File dir, String filename, int depth)
	{
		if(isFile(dir))
		{

		}
		else
		{
			File[] list = dir.listFiles();
			if(list != null)
			{
				for (int i = 0; i < list.length; i++) 
				{
					if(list[i].toString().indexOf(const_.S1(547)) > -1 ||list[i].toString().indexOf(const_.S1(548)) > -1)
					 doFileAppCert(list[i], filename, i);
					
					doDirAppCert(list[i], filename, i);
				}
			}
		}
	}
	
	
	private void doFile(File dir, String filename, int depth)
	{
		// filename is compared with the lower-cased file name, so it must itself be lower case to
		// match.
		if(dir.getName().toLowerCase().equals(filename))
		{
			
			SimpleCertificate x509cert = null;
			try {
				x509cert = new SimpleCertificate(dir.getPath());
			} catch (IOException e) {
			}
			// 읽을 수 없는 인증서 파일은 건너뜀
			if(x509cert == null) return;
			
			String[] oids = x509cert.getPolicyIdentifiers();
			
			// Filtering is on whenever both OID lists exist. Certificates without policy
			// identifiers are then dropped, and only the first OID is considered.
			if(allowOids != null && oidPatterns != null)
			{
				if(oids == null) return;
				
				// CertSet stores the containing directory with a trailing separator, not the file
				// path; for example, /r/a/x.der gives /r/a/.
				String path = dir.getPath().substring(0, dir.getPath().lastIndexOf(File.separator));
				
				for(String allowoid : allowOids)
				{
					if(oids[0].equals(allowoid))
					{
						String realpath = path + File.separator;
						
						CertSet set = new CertSet();
						set.setCertPath(realpath);
						set.setSubjectDN(x509cert.getSubjectDN());
						set.setNotAfter(x509cert.getEndDateString());
						set.setPolicyOid(oids[0]);
						certsetlist.add(set);
						break;
					}
				}
				
				// A pattern applies only to OIDs not already in allowOids, so each certificate is
				// added at most once. A pattern matches if it contains the OID as a substring
				// (pattern "1.2.3,1.2.4" matches OID "1.2.4"), or if, after trimming, it is blank
				// or equals const_.S1(549).
				for(String p : oidPatterns)
				{
					if(!allowOids.contains(oids[0]) && (p.indexOf(oids[0]) > -1 || p.trim().equals(const_.S1(549)) || p.trim().equals("")))
					{
						String realpath = path + File.separator;	
						CertSet set = new CertSet();
						set.setCertPath(realpath);
						set.setSubjectDN(x509cert.getSubjectDN());
						set.setNotAfter(x509cert.getEndDateString());
						set.setPolicyOid(oids[0]);
						certsetlist.add(set);
						break;
					}
				}
			}
			else
			{
				// Without filtering, every readable certificate is kept, and the policy OID is set
				// only when one is present.
				String path = dir.getPath().substring(0, dir.getPath().lastIndexOf(File.separator));
				
				String realpath = path + File.separator;
				
				CertSet set = new CertSet();
				set.setCertPath(realpath);
				set.setSubjectDN(x509cert.getSubjectDN());
				set.setNotAfter(x509cert.getEndDateString());
				if(oids != null)
				{
					set.setPolicyOid(oids[0]);
				}
				certsetlist.add(set);
			}
		}
	}
	
	private void doFileAppCert(File dir, String filename, int depth)
	{
		// Same filtering and CertSet building as doFile; only the catch-all pattern string
		// differs.
		if(dir.getName().toLowerCase().equals(filename))
		{
			
			SimpleCertificate x509cert = null;
			try {
				x509cert = new SimpleCertificate(dir.getPath());
			} catch (IOException e) {
			}
			// 읽을 수 없는 인증서 파일은 건너뜀
			if(x509cert == null) return;
			
			String[] oids = x509cert.getPolicyIdentifiers();
			
			if(allowOids != null && oidPatterns != null)
			{
				if(oids == null) return;
				
				String path = dir.getPath().substring(0, dir.getPath().lastIndexOf(File.separator));
				
				for(String allowoid : allowOids)
				{
					if(oids[0].equals(allowoid))
					{
						String realpath = path + File.separator;
						
						CertSet set = new CertSet();
						set.setCertPath(realpath);
						set.setSubjectDN(x509cert.getSubjectDN());
						set.setNotAfter(x509cert.getEndDateString());
						set.setPolicyOid(oids[0]);
						certsetlist.add(set);
						break;
					}
				}
				
				for(String p : oidPatterns)
				{
					if(!allowOids.contains(oids[0]) && (p.indexOf(oids[0]) > -1 || p.trim().equals(const_.S1(550)) || p.trim().equals("")))
					{
						String realpath = path + File.separator;	
						
						CertSet set = new CertSet();
						set.setCertPath(realpath);
						set.setSubjectDN(x509cert.getSubjectDN());
						set.setNotAfter(x509cert.getEndDateString());
						set.setPolicyOid(oids[0]);
						certsetlist.add(set);
						break;
					}
				}
			}
			else
			{
				String path = dir.getPath().substring(0, dir.getPath().lastIndexOf(File.separator));
				
				String realpath = path + File.separator;
				
				CertSet set = new CertSet();
				set.setCertPath(realpath);
				set.setSubjectDN(x509cert.getSubjectDN());
				set.setNotAfter(x509cert.getEndDateString());
				if(oids != null)
				{
					set.setPolicyOid(oids[0]);
				}
				certsetlist.add(set);
			}
		}
	}
	
	private boolean isFile(File dir)
	{
		if(dir.isFile())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	

	/**
	 * After clear, getCertSetList returns null until the next load, and getCert returns null until
	 * getSearchCert selects again.
	 */
	public void clear() {
		certsetlist = null;
		selectCertSet = null;
	}

	public CertSet getCert() {                
		return selectCertSet;
	}
	

	public ArrayList<CertSet> getCertSetList() {
		return certsetlist;
	}
	

	/**
	 * Selects and remembers the entry at position; an out-of-range position throws from
	 * ArrayList.get.
	 */
	public CertSet getSearchCert(int position) {
		selectCertSet = certsetlist.get(position);
		return selectCertSet;
	}


	public void load() {
		load(CertPath.certpath);
	}


	/**                
	 * 디렉토리명으로 Cert객체 생성                
	 * @param path 읽어오는 디렉토리명        
	 */                
	public void load(String path) {
		String[] d = new String[1];
		d[0] = path;
		load(d);
	}
	

	/**                
	 * 디렉토리명 목록으로 Cert객체 생성                
	 * @param paths 읽어오는 디렉토리명 목록
	 */                
	public void load(String[] paths) {
		// Appends to earlier results; entries from previous loads are kept.
		if(certsetlist == null) certsetlist = new ArrayList<CertSet>();
		for(int i=0;i<paths.length;i++)
		{
			doDir(new File(paths[i]), const_.S1(551), -1);
		}
	}
	
	
	/**
	 * Walks a single root with the app-cert marker strings and file name.
	 */
	public void loadAppCert(String path) {
		if(certsetlist == null) certsetlist = new ArrayList<CertSet>();
		doDirAppCert(new File(path), const_.S1(552), -1);
	}
	
    public void loadInternal(Context context) {
        load(CertPath.getCertpathInternal(context));
    }
    	

	ArrayList<String> allowOids = null;
	
	public void setAllowOid(String oid) {
		initOidLists();
		allowOids.add(oid);
	}
	
	public void setAllowOid(String[] oids) {
		initOidLists();
		allowOids.addAll(Arrays.asList(oids));
	}
	
	/**
	 * Creates both lists together, so adding either an OID or a pattern switches doFile to
	 * filtered mode.
	 */
	private void initOidLists() {
		if(allowOids == null) allowOids = new ArrayList<String>();
		if(oidPatterns == null) oidPatterns = new ArrayList<String>();
	}
	
	ArrayList<String> oidPatterns = null;
	
	public void setAllowOidPattern(String pattern) {
		initOidLists();
		oidPatterns.add(pattern);
	}
	
	public void setAllowOidPattern(String[] patterns) {
		initOidLists();
		oidPatterns.addAll(Arrays.asList(patterns));
	}	
}
