/*
 * Payment to cancel; the in-memory delegate rejects a null or empty pagoID.
 */
package p12f.exe.pasarelapagos.paymentrequest;

public class PaymentRequestData {
	public String pagoID;
}
