/*
 * Reads the logging section into level definitions, a default level and one attribute map per
 * logger, and passes all three to LoggerConfig. Each logger's attributes are copied with keyword
 * expansion, two child values are added, and the map is stored under the value of one required
 * attribute.
 */
package com.ellazo.crypto.config;

import com.ellazo.logging.LoggerConfig;
import com.sg.openews.common.util.XmlUtils;
import com.cyvinix.StringTable;

import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

// private 변수 선언하면서 default 값 부여.
public class LoggerInfo {
	HashMap loggers = new HashMap();
	/**
	 * Is replaced only by the value of the level entry whose lower-cased name matches a fixed
	 * token, and only when that value is longer than one character: "A" is ignored, while "AB" is
	 * used.
	 */
	String defaultLevel = StringTable.S1(0x316);
	HashMap levels = new HashMap();

	public LoggerInfo(Element e) {
		init(e);
	}

	private void init(Element e) {
		if (!e.getTagName()
			.equals(StringTable.S1(0x317)))
		{
			throw new IllegalArgumentException(StringTable.S1(0x324));
		}

		Element le = XmlUtils.getFirstChildElement(e, StringTable.S1(0x318));
		List levelDef = XmlUtils.getChildElements(le, StringTable.S1(0x319));
		for (int i = 0; i < levelDef.size(); i++) {
			Element ee = (Element) levelDef.get(i);
			levels.put(ee.getAttribute(StringTable.S1(0x321)), ee.getAttribute(StringTable.S1(0x322)));
			if (ee.getAttribute(StringTable.S1(0x321))
				.toLowerCase()
				.equals(StringTable.S1(0x323)))
			{
				if (ee.getAttribute(StringTable.S1(0x322)) != null && ee.getAttribute(StringTable.S1(0x322))
					.length() > 1)
				{
					defaultLevel = ee.getAttribute(StringTable.S1(0x322));
				}
			}
		}

		// Each logger element becomes a fresh map, so attributes never leak from one logger to the
		// next.
		List loggerDef = XmlUtils.getChildElements(e, StringTable.S1(0x31A));
		for (int i = 0; i < loggerDef.size(); i++) {
			Element e1 = (Element) loggerDef.get(i);
			HashMap m = new HashMap();
			NamedNodeMap attributes = e1.getAttributes();
			for (int j = 0; j < attributes.getLength(); j++) {
				Node node = attributes.item(j);
				m.put(node.getNodeName(), GlobalProperties.getInstance().getGlobalValue(node.getNodeValue()));
			}
			// A logger without the key attribute stops parsing with an IllegalStateException.
			if(m.get(StringTable.S1(0x31B)) == null) {
				throw new IllegalStateException(StringTable.S1(0x320));
			}

			// These two child values are stored as read, without keyword expansion.
			m.put(StringTable.S1(0x31D), XmlUtils.getChildElementValue(e1, StringTable.S1(0x31C)));
			m.put(StringTable.S1(0x31E), XmlUtils.getChildElementValue(e1, StringTable.S1(0x31E)));
			String sValue = (String)m.get(StringTable.S1(0x31B));
			// A logger whose key equals a reserved token, ignoring case, is parsed but not
			// registered; a repeated key replaces the earlier logger.
			if(!StringTable.S1(0x31F).equalsIgnoreCase(sValue)) {
				loggers.put(m.get(StringTable.S1(0x31B)), m);
			}
		}
	}

	/**
	 * Each call builds a new LoggerConfig around the same maps rather than copies of them.
	 */
	public LoggerConfig getLoggerConfig() {
		return new LoggerConfig(loggers, levels, defaultLevel);
	}

}
