/*
 * Payment receipt outcome carried as XML: a success flag, an operation id, result text, a list of
 * result OIDs and extra info; getObject parses it back from a string.
 */
package p12f.exe.pasarelapagos.objects.paymentreceipt;

import com.ejie.r01f.xml.marshalling.XOMarshallerException;

import java.util.List;

import p12f.exe.pasarelapagos.objects.XMLObject;

public class PaymentReceiptOperationResult extends XMLObject {
	public boolean operationResultOK;
	public String paymentReceiptOperationOid;
	public String operationResult;
	public List<String> operationResultOIDs;
	public String operationResultAditionalInfo;

	public static PaymentReceiptOperationResult getObject(final String xml) throws XOMarshallerException {
		return getObject(xml, PaymentReceiptOperationResult.class);
	}
}
