/*
 * Fieldless; the shown in-memory delegate ignores this argument.
 */
package p12f.exe.pasarelapagos.paymentrequest;

public class CancelRequestData {
}
