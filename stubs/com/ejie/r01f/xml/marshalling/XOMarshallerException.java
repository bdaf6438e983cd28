/*
 * Stand-in: the XML marshalling exception of the maker's framework, which no registry serves.
 * Only the members this library calls.
 */
package com.ejie.r01f.xml.marshalling;

public class XOMarshallerException extends Exception {
	private static final long serialVersionUID = 1L;

	public XOMarshallerException(final String msg, final Throwable cause) {
		super(msg, cause);
	}
	public String getDetailedMessage() {
		return getCause() == null ? getMessage() : getMessage() + " : " + getCause().getMessage();
	}
}
