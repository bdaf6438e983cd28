package p12d.exe.pasarelapagos.example;

import jakarta.servlet.http.HttpServlet;

import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import p12d.exe.pasarelapagos.services.paymentreceiptlistener.HttpPaymentReceiptEventListenerBase;
import p12d.exe.pasarelapagos.services.sipca.P12DSIPCAManager;
import p12f.exe.pasarelapagos.objects.OperationResult;
import p12f.exe.pasarelapagos.objects.security.SecurityContext;
import p12f.exe.pasarelapagos.paymentrequest.CancelRequestData;

/**
 * Ejemplo: una llamada a P12DSIPCAManager y el listener de cartas de pago servido en Jetty
 * (puerto: -Dport, 8080 por defecto) hasta que se pare.
 */
public class P12DExample {
	private static final Logger log = LoggerFactory.getLogger(P12DExample.class);

	/** La parte de la aplicación: no añade nada al listener base */
	public static class PaymentReceiptListener extends HttpPaymentReceiptEventListenerBase {
		private static final long serialVersionUID = 1L;
	}

	public static void main(final String[] args) throws Exception {
		OperationResult result = new P12DSIPCAManager("sipcaBZD").cancelPayment(new SecurityContext(), "pago-ejemplo", new CancelRequestData());
		log.info("cancelPayment: resultadoOK=" + result.resultado.resultadoOK + " returnValue=" + result.resultado.returnValue);
		int port = Integer.getInteger("port", 8080);
		Server server = serve(port, new PaymentReceiptListener());
		log.info("Listener de cartas de pago en http://localhost:" + port + "/paymentReceipt");
		server.join();
	}
	/** Sirve el listener en /paymentReceipt y arranca el servidor */
	public static Server serve(final int port, final HttpServlet listener) throws Exception {
		Server server = new Server(port);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(listener), "/paymentReceipt");
		server.setHandler(context);
		server.start();
		return server;
	}
}
