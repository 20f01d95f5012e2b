/*
 * Builds an ordered registry of certificate entries from a configuration element. Each matching
 * child becomes a Certificate, which is stored in a map by id while the id is also appended to a
 * list in document order. Each Certificate reads its type, key store type and keyword-expanded
 * directory, then fills its sign, key-management and key store names from typed children, and
 * finally parses its password child into a Password. The first listed id serves as the default,
 * and the map and list are handed out directly rather than copied.
 */
package com.ellazo.crypto.config;

import com.sg.openews.common.util.XmlUtils;
import com.cyvinix.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class CertificateInfo {
	/**
	 * Is keyed by certificate id; a repeated id replaces the earlier map entry, while ordering
	 * keeps both copies of the id.
	 */
	HashMap	  certMap  = null;
	ArrayList ordering = null;

	public CertificateInfo(Element e) {
		certMap = new HashMap();
		ordering = new ArrayList();

		if (!e.getTagName()
			.equals(StringTable.S1(0x2F1)))
		{
			throw new IllegalArgumentException(StringTable.S1(0x2F3));
		}

		// Only direct children with the certificate tag are parsed; other children are ignored.
		List l = XmlUtils.getChildElements(e, StringTable.S1(0x2F2));
		for (int i = 0; i < l.size(); i++) {
			Certificate c = new Certificate((Element) l.get(i));
			ordering.add(c.getId());
			certMap.put(c.getId(), c);
		}
	}

	public Map CertificateMap() {
		return certMap;
	}

	public Certificate getCertificate(String id) {
		return (Certificate) certMap.get(id);
	}

	public List getCertificateIds() {
		return ordering;
	}

	/**
	 * Resolves the id at index 0 of ordering, so with no certificate entries ArrayList.get(0)
	 * throws IndexOutOfBoundsException.
	 */
	public Certificate getDefaultCertificate() {
		return (Certificate) certMap.get(ordering.get(0));
	}

	// private 변수 값에 default 값 부여함.
	public static class Certificate {
		private String	 id				 = null;
		/**
		 * The file-name defaults survive only when no child of the matching kind appears, whereas
		 * type, keyStoreType and dir are always overwritten from attributes in the constructor.
		 */
		private String	 type			 = StringTable.S1(0x2D8);
		private String	 dir			 = StringTable.S1(0x2D9);
		private String	 signKeyFileName = StringTable.S1(0x2DA);
		private String	 signCertFileName= StringTable.S1(0x2DB);
		private String	 kmKeyFileName	 = StringTable.S1(0x2DC);
		private String	 kmCertFileName	 = StringTable.S1(0x2DD);
		private String	 keyStoreType	 = StringTable.S1(0x2DE);
		private String	 keyStoreName	 = null;
		private Password password		 = null;

		public Certificate(Element e) {
			if (!e.getTagName()
				.equals(StringTable.S1(0x2DF)))
			{
				throw new IllegalArgumentException(StringTable.S1(0x2EB) + e.getTagName());
			}

			id = e.getAttribute(StringTable.S1(0x2E0));

			type = e.getAttribute(StringTable.S1(0x2E1));
			keyStoreType = e.getAttribute(StringTable.S1(0x2E2));
			// The directory attribute is expanded through GlobalProperties keywords, so the global
			// section must be loaded first.
			dir = GlobalProperties.getInstance().getGlobalValue(e.getAttribute(StringTable.S1(0x2E3)));

			List cl = XmlUtils.getChildElements(e, StringTable.S1(0x2E4));
			for (int i = 0; i < cl.size(); i++) {
				Element ce = (Element) cl.get(i);
				// The kind attribute of each child selects which fields to fill; sign and
				// key-management children use the same two attribute names for certificate and key
				// file. A later child of the same kind overwrites an earlier one, and unknown
				// kinds are skipped.
				String t = ce.getAttribute(StringTable.S1(0x2E1));
				if (t != null) {
					if (t.equalsIgnoreCase(StringTable.S1(0x2E6))) {
						signCertFileName = ce.getAttribute(StringTable.S1(0x2E8));
						signKeyFileName = ce.getAttribute(StringTable.S1(0x2E7));
					}
					else if (t.equalsIgnoreCase(StringTable.S1(0x2E9))) {
						kmCertFileName = ce.getAttribute(StringTable.S1(0x2E8));
						kmKeyFileName = ce.getAttribute(StringTable.S1(0x2E7));
					}
					else if (t.equalsIgnoreCase(StringTable.S1(0x2E2))) {
						keyStoreName = ce.getAttribute(StringTable.S1(0x2EA));
					}
				}
			}

			// The first password child is passed to Password, which checks its tag name before
			// reading anything.
			Element eP = XmlUtils.getFirstChildElement(e, StringTable.S1(0x2E5));
			password = new Password(eP);
		}

		public String getDir() {
			return dir;
		}

		public String getId() {
			return id;
		}

		public String getKeyStoreName() {
			return keyStoreName;
		}

		public String getKeyStoreType() {
			return keyStoreType;
		}

		public String getKmCertFileName() {
			return kmCertFileName;
		}

		public String getKmKeyFileName() {
			return kmKeyFileName;
		}

		public Password getPassword() {
			return password;
		}

		public String getSignCertFileName() {
			return signCertFileName;
		}

		public String getSignKeyFileName() {
			return signKeyFileName;
		}

		public String getType() {
			return type;
		}
	}

	public static class Password {
		private String encodeType = null;
		private String fileName	  = null;
		private String textData	  = null;

		/**
		 * Stores the encoding attribute and the values of two child elements as read; deciding
		 * which one applies is left to callers.
		 */
		public Password(Element e) {
			if (!e.getTagName()
				.equals(StringTable.S1(0x2EC)))
			{
				throw new IllegalArgumentException(StringTable.S1(0x2F0) + e.getTagName());
			}

			encodeType = e.getAttribute(StringTable.S1(0x2ED));
			fileName = XmlUtils.getChildElementValue(e, StringTable.S1(0x2EE));
			textData = XmlUtils.getChildElementValue(e, StringTable.S1(0x2EF));
		}

		public String getEncodeType() {
			return encodeType;
		}

		public String getFileName() {
			return fileName;
		}

		public String getTextData() {
			return textData;
		}

	}
}
