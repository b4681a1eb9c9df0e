package org.cocos2d.utils;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.cocos2d.nodes.CCDirector;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for cocos2d-android's PlistParser: reads an XML property list from assets into a map.
 * Dicts become HashMaps; strings, reals and integers stay as their text.
 */
public class PlistParser {

    public static HashMap parse(String file) {
        try {
            InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file);
            try {
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                        .getDocumentElement();
                return readDict(firstElement(root.getFirstChild()));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read plist " + file + " from assets", e);
        }
    }

    private static HashMap readDict(Element dict) {
        HashMap map = new HashMap();
        Element key = firstElement(dict.getFirstChild());
        while (key != null) {
            Element value = firstElement(key.getNextSibling());
            // Arrays and booleans get no list or Boolean here, since every non-dict value becomes
            // its element's text; cocos2d's parser builds typed values for them.
            map.put(key.getTextContent(), "dict".equals(value.getTagName()) ? readDict(value) : value.getTextContent());
            key = firstElement(value.getNextSibling());
        }
        return map;
    }

    private static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }
}
