package p12d.exe.pasarelapagos.services.sipca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import p12f.exe.pasarelapagos.objects.OperationResult;
import p12f.exe.pasarelapagos.objects.security.SecurityContext;

class P12DSIPCAManagerTest {
	private final SecurityContext ctx = new SecurityContext();

	@Test
	void delegateNotConfiguredAnswersNotOK() {
		assertResult(false, "noConfigurado", new P12DSIPCAManager("noConfigurado").cancelPayment(ctx, "p-0"));
	}

	private static void assertResult(final boolean ok, final String contained, final OperationResult result) {
		assertEquals(ok, result.resultado.resultadoOK, result.resultado.returnValue);
		assertTrue(result.resultado.returnValue.contains(contained), result.resultado.returnValue);
	}
}
