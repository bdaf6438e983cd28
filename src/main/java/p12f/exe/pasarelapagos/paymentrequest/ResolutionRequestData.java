/*
 * Refund or enforce request and answer in one object: the delegate fills in validacion, valid only
 * when pagoID is non-empty, and returns the same instance.
 */
package p12f.exe.pasarelapagos.paymentrequest;

import com.ejie.r01f.xml.marshalling.XOMarshallerException;

import p12f.exe.pasarelapagos.objects.XMLObject;

public class ResolutionRequestData extends XMLObject {
	public String pagoID;
	public Validacion validacion;

	public static ResolutionRequestData getObject(final String xml) throws XOMarshallerException {
		return getObject(xml, ResolutionRequestData.class);
	}
}
