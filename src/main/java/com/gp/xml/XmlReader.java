/*
 * Turns an XML string into its DOM root element through one abstract method. Builtin is the shared
 * instance and creates a new DocumentBuilderFactory on every call.
 */
package com.gp.xml;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Reads XML text into its document element.
 */
public abstract class XmlReader {
	public abstract Element read(String xml);

	/** Parses with the JDK's own parser; text that is no XML throws IllegalArgumentException. */
	public static final XmlReader Builtin = new XmlReader() {
		public Element read(String xml) {
			try {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
			}
			catch(Exception x) {
				// Parser setup and parse errors alike become IllegalArgumentException carrying
				// only the message.
				throw new IllegalArgumentException(x.getMessage());
			}
		}
	};
}
