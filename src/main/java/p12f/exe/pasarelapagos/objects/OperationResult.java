/*
 * Mutable result holder: a success flag plus returned text, nested under resultado.
 */
package p12f.exe.pasarelapagos.objects;

public class OperationResult {
	public Resultado resultado = new Resultado();

	public static class Resultado {
		public boolean resultadoOK;
		public String returnValue;
	}
}
