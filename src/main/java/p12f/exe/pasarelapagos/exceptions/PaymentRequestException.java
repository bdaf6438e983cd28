/*
 * Checked exception for a rejected payment request; getDetailedMessage returns just the message,
 * with no cause.
 */
package p12f.exe.pasarelapagos.exceptions;

public class PaymentRequestException extends Exception {
	private static final long serialVersionUID = 1L;

	public PaymentRequestException(final String msg) {
		super(msg);
	}
	public String getDetailedMessage() {
		return getMessage();
	}
}
