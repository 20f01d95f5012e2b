/*
 * Loads the crypto configuration XML into one process-wide instance. getInstance(String) builds it
 * once: the constructor calls init(String), which opens the file and passes the stream to
 * init(InputStream). That method parses the document, initialises GlobalProperties first from its
 * optional section so later sections can expand keywords, builds the required crypto and logger
 * sections, and then builds the optional certificate, validation and OCSP sections. refresh reruns
 * init on the same instance with the stored path. getInstance() with no argument returns null
 * until a path-based call has succeeded.
 */
package com.ellazo.crypto.config;

import com.sg.openews.common.util.XmlUtils;
import com.cyvinix.StringTable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class CryptoConfig {
	private CryptoInfo		  crypto = null;
	private LoggerInfo		  loggers = null;
	private CertificateInfo	  certInfo = null;
	private CertValidation	  certValidation = null;
	private OcspValidation	  ocspValidation = null;

	// private 변수 값에 default 값 부여함.
	private static CryptoConfig configInstance = null;

	private String				configFile;

	/**
	 * Turns off external entities and external DTD loading where the parser allows it. All three
	 * setFeature calls share one try block, so if the first one is rejected, the other two are
	 * skipped and parsing goes on with the factory defaults. Parser and SAX errors are wrapped in
	 * ConfigException, and IOException propagates unchanged.
	 */
	static Document loadDocument(InputStream in) throws ConfigException, IOException {
		DocumentBuilderFactory dbf = null;
		DocumentBuilder		   db = null;
		Document			   d = null;

		try {
			dbf = DocumentBuilderFactory.newInstance();
			// 외부 엔티티 로딩 차단 (지원하지 않는 파서는 무시)
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			}
			catch (ParserConfigurationException ignore) {
			}
			db = dbf.newDocumentBuilder();
		}
		catch (ParserConfigurationException ex) {
			throw new ConfigException(ex);
		}

		try {
			d = db.parse(in);
		}
		catch (SAXException ex) {
			throw new ConfigException(ex);
		}
		catch (IllegalArgumentException ex) {
			throw new ConfigException(ex);
		}
		return d;
	}

	private CryptoConfig() {
		configFile = StringTable.S1(0x2F5);
	}

	private CryptoConfig(String configFile) throws ConfigException {
		// init replaces this table value through setConfigFile before it opens the file.
		this.configFile = StringTable.S1(0x2F6);
		this.init(configFile);
	}

	public synchronized static CryptoConfig getInstance() {
		return configInstance;
	}

	/**
	 * Only the first successful call stores an instance; later calls return that instance and
	 * ignore their path. init(String) only prints a message on IOException, so an unreadable file
	 * leaves crypto null, and the check turns that into an exception. configInstance therefore
	 * stays null and a later call can retry.
	 */
	public synchronized static CryptoConfig getInstance(String configFile) throws ConfigException {
		try {
			if (configInstance == null) {
				final CryptoConfig c = new CryptoConfig(configFile);
				if (c.crypto == null) throw new IllegalStateException("Configuration file could not be read.");
				configInstance = c;
			}
		}
		catch (Exception e) {
			System.err.println("Configuration class's getInstance() error. Error on loading Configuration Instance.");
			throw new ConfigException("Check the " + configFile + " file location", e);
		}
		return configInstance;
	}

	public CertValidation getCertValidation() {
		return certValidation;
	}

	public CertificateInfo getCertificateInfo() {
		return certInfo;
	}

	public String getConfigFile() {
		return configFile;
	}

	public CryptoInfo getCryptoInfo() {
		return crypto;
	}

	public LoggerInfo getLoggerInfo() {
		return loggers;
	}

	public OcspValidation getOcspValidation() {
		return ocspValidation;
	}

	public String getProperty(String variable) {
		return GlobalProperties.getInstance().getVariable(variable);
	}

	public void init(InputStream in) throws IOException, ConfigException {
		final Document d = loadDocument(in);
		final Element e = d.getDocumentElement();


		// GlobalProperties must be loaded before the other sections because their constructors
		// call getGlobalValue. Its maps are never cleared, so on refresh, entries from earlier
		// loads remain unless the same name is defined again.
		final Element e0 = XmlUtils.getFirstChildElement(e, StringTable.S1(0x2F7));
		if (e0 != null) {
			GlobalProperties.getInstance().init(e0);
		}

		final Element e1 = XmlUtils.getFirstChildElement(e, StringTable.S1(0x2F8));
		// The crypto and logger sections are built without a null check, so each one must be
		// present for loading to succeed.
		crypto = new CryptoInfo(e1);

		final Element e2 = XmlUtils.getFirstChildElement(e, StringTable.S1(0x2F9));
		loggers = new LoggerInfo(e2);

		final Element e3 = XmlUtils.getFirstChildElement(e, StringTable.S1(0x2FA));
		if (e3 != null) {
			certInfo = new CertificateInfo(e3);
		}

		final Element e4 = XmlUtils.getFirstChildElement(e, StringTable.S1(0x2FB));
		if (e4 != null) {
			certValidation = new CertValidation(e4);
		}

		final Element e5 = XmlUtils.getFirstChildElement(e, StringTable.S1(0x2FC));
		if (e5 != null) {
			ocspValidation = new OcspValidation(e5);
		}
	}

	public void init(String configFile) throws ConfigException {
		InputStream in = null;

		// 파일을 읽지 못하면 메시지만 출력하고 계속 진행함.
		try {
			// The path is stored before the file is opened, so refresh reuses it even if this
			// attempt fails.
			setConfigFile(configFile);
			in = new FileInputStream(configFile);
			init(in);
		}
		catch (IOException e) {
			System.out.println("Configuration class's init() error. Error on loading file.");
		}
		finally {
			if (in != null) {
				try {
					in.close();
				}
				catch (IOException ignore) {
				}
			}
		}
	}

	/**
	 * Sections are replaced one by one on this same instance; if a later section throws, the
	 * earlier ones already hold the new values.
	 */
	public synchronized void refresh() throws Exception {
		try {
			init(getConfigFile());
		}
		catch (Exception e) {
			System.out.println("Configuration class's refresh() error. Error on refreshing Configuration Instance.");
			throw e;
		}
	}

	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}
}
