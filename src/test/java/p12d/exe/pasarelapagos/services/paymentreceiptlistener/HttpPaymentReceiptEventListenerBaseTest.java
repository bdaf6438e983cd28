/*
 * Starts a receipt listener on a free port through P12DExample.serve and records each callback as
 * a line in eventos. It then sends five form requests that cover success, failure, a wrong module,
 * a wrong function and broken XML. Only the first two may reach a callback, and eventos must hold
 * exactly their two lines in send order. The server is stopped in finally even when an assertion
 * fails, so the port is released.
 */
package p12d.exe.pasarelapagos.services.paymentreceiptlistener;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.Test;

import p12d.exe.pasarelapagos.example.P12DExample;
import p12f.exe.pasarelapagos.objects.paymentreceipt.PaymentReceiptOperationResult;

class HttpPaymentReceiptEventListenerBaseTest {
	private final List<String> eventos = new ArrayList<>();
	private URI uri;

	@Test
	void takesPaymentReceiptEvents() throws Exception {
		// Port 0 lets Jetty choose a free port; the next statement reads the actual port back from
		// the first connector.
		Server server = P12DExample.serve(0, new HttpPaymentReceiptEventListenerBase() {
			private static final long serialVersionUID = 1L;
			@Override
			public void onGetPaymentReceipt(PaymentReceiptOperationResult result) {
				eventos.add("OK " + result.paymentReceiptOperationOid + " " + result.operationResultOIDs);
			}
			@Override
			public void onGetPaymentReceiptError(PaymentReceiptOperationResult result) {
				eventos.add("NOK " + result.paymentReceiptOperationOid + " " + result.operationResultAditionalInfo);
			}
		});
		uri = URI.create("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/paymentReceipt");
		try {
			PaymentReceiptOperationResult receipt = new PaymentReceiptOperationResult();
			receipt.operationResultOK = true;
			receipt.paymentReceiptOperationOid = "oid-1";
			receipt.operationResultOIDs = List.of("a", "b");
			// Sent as GET with the form in the query string; a true operationResultOK should reach
			// onGetPaymentReceipt, logged as "OK oid-1 [a, b]".
			send(200, false, "paymentGateway", "getPaymentReceipt", receipt.toXML());
			// The same object is reused, so this XML still carries the OIDs [a, b], but the error
			// line prints only the extra info.
			receipt.operationResultOK = false;
			receipt.paymentReceiptOperationOid = "oid-2";
			receipt.operationResultAditionalInfo = "sin saldo";
			send(200, true, "paymentGateway", "getPaymentReceipt", receipt.toXML());
			// An unknown module and an unknown function still answer 200 but must add no entry to
			// eventos.
			send(200, true, "otroModulo", "getPaymentReceipt", receipt.toXML());
			send(200, true, "paymentGateway", "otraFuncion", receipt.toXML());
			// Truncated XML must answer 500 and add no entry to eventos.
			send(500, true, "paymentGateway", "getPaymentReceipt", "<PaymentReceiptOperationResult><operationResultOK>");
			assertEquals(List.of("OK oid-1 [a, b]", "NOK oid-2 sin saldo"), eventos);
		} finally {
			server.stop();
		}
	}

	/**
	 * Builds module, function and the URL-encoded XML as one form, sends it as a POST body or a
	 * GET query string, and asserts the status; the response body is discarded.
	 */
	private void send(final int status, final boolean post, final String module, final String function, final String xml) throws Exception {
		String form = "module=" + module + "&function=" + function
					+ "&paymentReceiptResult=" + URLEncoder.encode(xml, StandardCharsets.UTF_8);
		HttpRequest request = post ? HttpRequest.newBuilder(uri)
												.header("Content-Type", "application/x-www-form-urlencoded")
												.POST(HttpRequest.BodyPublishers.ofString(form)).build()
								   : HttpRequest.newBuilder(URI.create(uri + "?" + form)).build();
		assertEquals(status, HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding()).statusCode());
	}
}
