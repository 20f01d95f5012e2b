/*
 * Process-wide holder for header metadata and named variables from the global section. init reads
 * version, issuer, two dates and the comment, then reads each variable. A variable's text is first
 * expanded against the keywords already defined, then stored by plain name in variables and,
 * wrapped in a prefix and suffix, in keywords. Other configuration classes call getGlobalValue to
 * substitute these keywords into their own strings, so a variable can refer only to variables that
 * appear before it.
 */
package com.ellazo.crypto.config;

import com.sg.openews.common.util.XmlUtils;
import com.cyvinix.StringTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

// private 변수 선언하면서 default 값 부여함.
public class GlobalProperties {
	private static GlobalProperties	instance = null;
	/**
	 * Both created and lastModified are parsed with this one pattern; text that does not fit it
	 * makes init fail.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringTable.S1(0x309));

	private String		 version = null;
	private String		 issuer	= null;
	private String		 comment = null;
	private HashMap		 keywords = new HashMap();
	private HashMap		 variables = new HashMap();
	/**
	 * Holds the time the singleton was constructed until init parses the real value.
	 */
	private Date		 created = new Date();
	private Date		 lastModified =	new Date();

	private GlobalProperties() {
		// empty
	}

	/**
	 * Creates the instance lazily under the class lock, so every caller shares one set of maps.
	 */
	public synchronized static GlobalProperties getInstance() {
		if (instance == null) instance = new GlobalProperties();
		return instance;
	}

	public String getComment() {
		return comment;
	}

	public Date getCreated() {
		return created;
	}

	// get global value (처음 일치하는 키워드 하나만 치환함)
	public String getGlobalValue(String original) {
		String retValue = null;

		if ((original != null) && (variables != null)) {
			retValue = original;
			for (Iterator i = keywords.keySet().iterator(); i.hasNext();) {
				String key = (String) i.next();
				int beginIdx = retValue.indexOf(key);
				if (beginIdx > -1) {
					StringBuffer sb = new StringBuffer();
					sb.append(retValue.substring(0, beginIdx))
						.append((String) keywords.get(key))
						.append(retValue.substring(beginIdx + key.length(), retValue.length()));

					retValue = sb.toString();
					break;
				}
			}
		}

		return retValue;
	}

	public String getIssuer() {
		return issuer;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public String getVariable(String name) {
		return (String) variables.get(name);
	}

	public HashMap getVariables() {
		return variables;
	}

	public String getVersion() {
		return version;
	}

	public void init(Element e) {
		if (!e.getTagName()
			.equals(StringTable.S1(0x30A)))
		{
			throw new IllegalArgumentException(StringTable.S1(0x313));
		}

		version = XmlUtils.getChildElementValue(e, StringTable.S1(0x30B));
		issuer = XmlUtils.getChildElementValue(e, StringTable.S1(0x30C));
		try {
			// A ParseException becomes an IllegalArgumentException; version and issuer are already
			// set by then, and comment is not.
			created = dateFormat.parse(XmlUtils.getChildElementValue(e, "Created"));
			lastModified = dateFormat.parse(XmlUtils.getChildElementValue(e, "LastModified"));
			comment = XmlUtils.getChildElementValue(e, "Comment");
		}
		catch (ParseException pe) {
			throw new IllegalArgumentException(StringTable.S1(0x312) + pe.getMessage());
		}

		// The variables block is optional; without it, no keywords are added.
		Element ve = XmlUtils.getFirstChildElement(e, StringTable.S1(0x30D));
		if (ve != null) {
			List variable = XmlUtils.getChildElements(ve, StringTable.S1(0x30E));
			for (int i = 0; i < variable.size(); i++) {
				Element se = (Element) variable.get(i);
				String name = se.getAttribute(StringTable.S1(0x30F));
				String value = getGlobalValue(XmlUtils.getNodeValue(se));

				keywords.put(StringTable.S1(0x310) + name + StringTable.S1(0x311), value);
				variables.put(name, value);
			}
		}
	}

	public void setComment(String string) {
		comment = string;
	}

	public void setCreated(Date date) {
		created = date;
	}

	public void setIssuer(String string) {
		issuer = string;
	}

	public void setLastModified(Date date) {
		lastModified = date;
	}

	/**
	 * Updates both maps, so later getGlobalValue calls can substitute the new value; the keyword
	 * is wrapped with its own prefix and suffix table entries.
	 */
	public void setVariable(String name, String value) {
		variables.put(name, value);
		keywords.put(StringTable.S1(0x314) + name + StringTable.S1(0x315), value);
	}

	public void setVersion(String string) {
		version = string;
	}
}
