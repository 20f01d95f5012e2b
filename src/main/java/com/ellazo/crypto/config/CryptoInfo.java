/*
 * Parses the crypto section into a provider name, three algorithm descriptors and a CRL save path
 * expanded through GlobalProperties keywords. Each descriptor is read from a group element that
 * wraps one algorithm element. AlgorithmName keeps the name attribute and, as its OID, the element
 * text; it can also be built directly from two strings.
 */
package com.ellazo.crypto.config;

import com.sg.openews.common.util.XmlUtils;
import com.cyvinix.StringTable;

import org.w3c.dom.Element;

// private 변수 값에 default 값 부여함.
public class CryptoInfo {
	private AlgorithmName	encryptionAlg	 = null;
	private AlgorithmName	messageDigestAlg = null;
	private AlgorithmName	signatureAlg	 = null;
	/**
	 * init always overwrites this default with the provider child's value.
	 */
	private String			providerName	 = StringTable.S1(0x300);
	private String			crlSavePath		 = null;

	public CryptoInfo(Element e) {
		init(e);
	}

	private void init(Element e) {
		if (!e.getTagName()
			.equals(StringTable.S1(0x301)))
		{
			throw new IllegalArgumentException(StringTable.S1(0x308));
		}

		providerName = XmlUtils.getChildElementValue(e, StringTable.S1(0x302));

		// All three groups use the same inner tag, so only the outer tag decides whether the
		// encryption, signature or digest field is filled.
		Element ea = XmlUtils.getFirstChildElement(e, StringTable.S1(0x303));
		Element ea0 = XmlUtils.getFirstChildElement(ea, StringTable.S1(0x304));
		encryptionAlg = new AlgorithmName(ea0);

		ea = XmlUtils.getFirstChildElement(e, StringTable.S1(0x305));
		ea0 = XmlUtils.getFirstChildElement(ea, StringTable.S1(0x304));
		signatureAlg = new AlgorithmName(ea0);

		ea = XmlUtils.getFirstChildElement(e, StringTable.S1(0x306));
		ea0 = XmlUtils.getFirstChildElement(ea, StringTable.S1(0x304));
		messageDigestAlg = new AlgorithmName(ea0);

		// The save path comes from the child's text after keyword substitution.
		crlSavePath = GlobalProperties.getInstance().getGlobalValue(XmlUtils.getChildElementValue(e, StringTable.S1(0x307)));
	}

	public String getCrlSavePath() {
		return crlSavePath;
	}	
		
	public AlgorithmName getEncryptionAlg() {
		return encryptionAlg;
	}

	public AlgorithmName getMessageDigestAlg() {
		return messageDigestAlg;
	}

	public String getProviderName() {
		return providerName;
	}

	public AlgorithmName getSignatureAlg() {
		return signatureAlg;
	}

	public static class AlgorithmName {
		private String name = null;
		private String oid	= null;

		public AlgorithmName(String pName, String pOid) {
			name = pName;
			oid = pOid;
		}

		/**
		 * The tag must match, and the exception message includes the tag that was actually found.
		 */
		public AlgorithmName(Element e) {
			if (!e.getTagName()
				.equals(StringTable.S1(0x2FD)))
			{
				throw new IllegalArgumentException(StringTable.S1(0x2FF) + e.getTagName());
			}

			name = e.getAttribute(StringTable.S1(0x2FE));
			oid = XmlUtils.getNodeValue(e);
		}

		public String getName() {
			return name;
		}

		public String getOid() {
			return oid;
		}
	}
}
