/*
 * Check outcome; the in-memory delegate sets mensaje only when valido is false.
 */
package p12f.exe.pasarelapagos.paymentrequest;

public class Validacion {
	public boolean valido;
	public String mensaje;
}
