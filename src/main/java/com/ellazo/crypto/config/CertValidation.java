/*
 * Reads a certificate path validation element into policy flags, an optional LDAP endpoint, a list
 * of trust anchors, a list of initial policies and CRL cache settings. The constructor does all of
 * the parsing, and the getters only return what it stored. The two lists are returned directly, so
 * callers share them. Trust anchor values and the cache path are expanded through
 * GlobalProperties.getGlobalValue, so GlobalProperties must be initialised before construction for
 * keywords to be substituted.
 */
package com.ellazo.crypto.config;

import com.sg.openews.common.util.XmlUtils;
import com.cyvinix.StringTable;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class CertValidation {
	// private 선언하면서 default 값 결정.
	private boolean	  revocationEnabled	 = true;
	private boolean	  policyMappingInhibited = false;
	private boolean	  explicitPolicyRequired = false;
	private boolean	  anyPolicyInhibited	 = false;
	private boolean	  cacheEnabled			 = false;
	private String	  cachePath				 = null;
	/**
	 * Holds the keyword-expanded values of the trust anchor attributes, in document order.
	 */
	private ArrayList trustAnchors			 = new ArrayList();
	private ArrayList initialPolicies		 = new ArrayList();
	private String	  ldapAddress			 = null;
	/**
	 * 389 stays only when there is no LDAP child element; when that element is present, its port
	 * attribute replaces this value.
	 */
	private int		  ldapPort				 = 389;

	/**
	 * The tag name must match the expected name; otherwise an IllegalArgumentException is thrown
	 * before any field changes.
	 */
	public CertValidation(Element e) {
		if (!e.getTagName()
			.equals(StringTable.S1(0x2c7)))
		{
			throw new IllegalArgumentException(StringTable.S1(0x2d6));
		}

		// The revocation flag is replaced only when the attribute exists; getBoolean turns any
		// text other than its single accepted token into false.
		revocationEnabled = e.hasAttribute(StringTable.S1(0x2c8)) ? this.getBoolean(e
			.getAttribute(StringTable.S1(0x2c8))) : revocationEnabled;
		policyMappingInhibited = e.getAttribute(StringTable.S1(0x2c9)) != null ? this.getBoolean(e.getAttribute(StringTable.S1(0x2c9)))
			: policyMappingInhibited;
		explicitPolicyRequired = e.getAttribute(StringTable.S1(0x2ca)) != null ? this.getBoolean(e.getAttribute(StringTable.S1(0x2ca)))
			: explicitPolicyRequired;
		anyPolicyInhibited = e.getAttribute(StringTable.S1(0x2cb)) != null ? this.getBoolean(e.getAttribute(StringTable.S1(0x2cb)))
			: anyPolicyInhibited;

		Element tListReq = XmlUtils.getFirstChildElement(e, StringTable.S1(0x2cc));
		if (tListReq != null) {
			ldapAddress = tListReq.getAttribute(StringTable.S1(0x2cd));
			// Integer.parseInt throws NumberFormatException for an empty or non-numeric port
			// attribute, so the port must be written as a number.
			ldapPort = Integer.parseInt(tListReq.getAttribute(StringTable.S1(0x2ce)));
		}

		// Each matching child contributes one attribute value, expanded through keywords, to
		// trustAnchors.
		Element eTrustAnchor = XmlUtils.getFirstChildElement(e, StringTable.S1(0x2cf));
		List lTrustAnchor = XmlUtils.getChildElements(eTrustAnchor, StringTable.S1(0x2d0));
		for (int i = 0; i < lTrustAnchor.size(); i++) {
			trustAnchors.add(GlobalProperties.getInstance()
				.getGlobalValue(((Element) lTrustAnchor.get(i)).getAttribute(StringTable.S1(0x2d5))));
		}

		// Initial policies are read directly under the root element and keep their raw text, with
		// no keyword expansion.
		List lInitialPolicies = XmlUtils.getChildElements(e, StringTable.S1(0x2d1));
		for (int i = 0; i < lInitialPolicies.size(); i++) {
			initialPolicies.add(XmlUtils.getNodeValue((Element) lInitialPolicies.get(i)));
		}
		Element eCrlCaching = XmlUtils.getFirstChildElement(e, StringTable.S1(0x2d2));
		cacheEnabled = eCrlCaching.getAttribute(StringTable.S1(0x2d3)) != null ? this
			.getBoolean(eCrlCaching.getAttribute(StringTable.S1(0x2d3))) : cacheEnabled;

		Element eVolume = XmlUtils.getFirstChildElement(eCrlCaching, StringTable.S1(0x2d4));
		// The cache path is the text of the volume child inside the CRL caching element, expanded
		// through keywords.
		cachePath = GlobalProperties.getInstance().getGlobalValue(XmlUtils.getNodeValue(eVolume));
	}

	/**
	 * Compares without regard to case against one fixed token, so "TRUE" and "true" are treated
	 * alike if that token is "true"; an empty string gives false.
	 */
	boolean getBoolean(String s) {
		return s.equalsIgnoreCase(StringTable.S1(0x2d7));
	}

	public String getCachePath() {
		return cachePath;
	}

	public ArrayList getInitialPolicies() {
		return initialPolicies;
	}

	public String getLdapAddress() {
		return ldapAddress;
	}

	public int getLdapPort() {
		return ldapPort;
	}

	public ArrayList getTrustAnchors() {
		return trustAnchors;
	}

	public boolean isAnyPolicyInhibited() {
		return anyPolicyInhibited;
	}

	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	public boolean isExplicitPolicyRequired() {
		return explicitPolicyRequired;
	}

	public boolean isPolicyMappingInhibited() {
		return policyMappingInhibited;
	}

	public boolean isRevocationEnabled() {
		return revocationEnabled;
	}
}
