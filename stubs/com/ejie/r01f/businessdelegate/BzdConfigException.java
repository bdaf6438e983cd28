/*
 * Stand-in: the business delegate configuration exception of the maker's framework, which no registry serves.
 * Only the members this library calls.
 */
package com.ejie.r01f.businessdelegate;

public class BzdConfigException extends Exception {
	private static final long serialVersionUID = 1L;

	public BzdConfigException(final String msg, final Throwable cause) {
		super(msg, cause);
	}
	public String getDetailedMessage() {
		return getCause() == null ? getMessage() : getMessage() + " : " + getCause().getMessage();
	}
}
