// Stand-in for the certificate crypto library's XML helpers, over org.w3c.dom.
package com.sg.openews.common.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

public class XmlUtils {
    /** Direct child elements with this tag name. */
    public static List getChildElements(Element parent, String name) {
        List<Element> out = new ArrayList<>();
        if (parent == null) return out;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(((Element) n).getTagName())) out.add((Element) n);
        }
        return out;
    }

    public static Element getFirstChildElement(Element parent, String name) {
        List l = getChildElements(parent, name);
        return l.isEmpty() ? null : (Element) l.get(0);
    }

    /** Trimmed text of the element, or null without one. */
    public static String getNodeValue(Element e) {
        return e == null ? null : e.getTextContent().trim();
    }

    public static String getChildElementValue(Element parent, String name) {
        return getNodeValue(getFirstChildElement(parent, name));
    }
}
