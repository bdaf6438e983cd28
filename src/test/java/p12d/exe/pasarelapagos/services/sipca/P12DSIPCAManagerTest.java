/*
 * Exercises P12DSIPCAManager against the delegate named sipcaBZD, checking each call's success
 * flag and a fragment of returnValue. A second cancel of the same pagoID is expected to fail, so
 * the delegate must remember cancelled ids across calls. Each test uses its own ids, p-1 to p-5,
 * so the tests don't depend on run order. cancelPayment is called without catching checked
 * exceptions, so every failure must arrive as a not-OK result.
 */
package p12d.exe.pasarelapagos.services.sipca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import p12f.exe.pasarelapagos.objects.OperationResult;
import p12f.exe.pasarelapagos.objects.security.SecurityContext;
import p12f.exe.pasarelapagos.paymentrequest.CancelRequestData;
import p12f.exe.pasarelapagos.paymentrequest.PaymentRequestData;
import p12f.exe.pasarelapagos.paymentrequest.ResolutionRequestData;

class P12DSIPCAManagerTest {
	private final SecurityContext ctx = new SecurityContext();
	private final P12DSIPCAManager manager = new P12DSIPCAManager("sipcaBZD");

	@Test
	void delegateNotConfiguredAnswersNotOK() {
		// An unconfigured delegate name must come back as a not-OK result whose returnValue names
		// it, not as an exception.
		assertResult(false, "noConfigurado", new P12DSIPCAManager("noConfigurado").cancelPayment(ctx, "p-0"));
	}
	@Test
	void cancelsFromRequestData() {
		PaymentRequestData data = new PaymentRequestData();
		data.pagoID = "p-1";
		// For the PaymentRequestData variants only the OK flag is checked on success; their
		// returnValue is not asserted then.
		assertTrue(manager.cancelPayment(ctx, data).resultado.resultadoOK);
		assertResult(false, "p-1 ya está anulado", manager.cancelPayment(ctx, data));
		data.pagoID = "p-2";
		assertTrue(manager.cancelPayment(ctx, data, new CancelRequestData()).resultado.resultadoOK);
		assertResult(false, "p-2 ya está anulado", manager.cancelPayment(ctx, data, new CancelRequestData()));
		// A request with no pagoID must fail with a message that mentions pagoID.
		assertResult(false, "pagoID", manager.cancelPayment(ctx, new PaymentRequestData()));
	}
	@Test
	void cancelsByPagoID() {
		// The pagoID variants return the PeticionPago as XML, so a success shows the pagoID
		// element in returnValue.
		assertResult(true, "<pagoID>p-3</pagoID>", manager.cancelPayment(ctx, "p-3"));
		assertResult(false, "p-3 ya está anulado", manager.cancelPayment(ctx, "p-3"));
		assertResult(true, "<pagoID>p-4</pagoID>", manager.cancelPayment(ctx, "p-4", new CancelRequestData()));
		assertResult(false, "p-4 ya está anulado", manager.cancelPayment(ctx, "p-4", new CancelRequestData()));
	}
	@Test
	void refundsAndEnforces() {
		ResolutionRequestData data = new ResolutionRequestData();
		data.pagoID = "p-5";
		// Refund and enforce record nothing, so the same p-5 succeeds for both.
		assertResult(true, "<pagoID>p-5</pagoID>", manager.refundPayment(ctx, data));
		assertResult(true, "<pagoID>p-5</pagoID>", manager.enforcePayment(ctx, data));
		assertResult(false, "pagoID", manager.refundPayment(ctx, new ResolutionRequestData()));
		assertResult(false, "pagoID", manager.enforcePayment(ctx, new ResolutionRequestData()));
	}

	/**
	 * returnValue doubles as the assertion message, so a failing check shows the text that came
	 * back.
	 */
	private static void assertResult(final boolean ok, final String contained, final OperationResult result) {
		assertEquals(ok, result.resultado.resultadoOK, result.resultado.returnValue);
		assertTrue(result.resultado.returnValue.contains(contained), result.resultado.returnValue);
	}
}
