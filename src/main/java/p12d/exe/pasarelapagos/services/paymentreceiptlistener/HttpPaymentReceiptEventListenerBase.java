/*
 * Receives payment receipt callbacks over HTTP as a servlet and turns them into calls on the two
 * listener methods. Both GET and POST go through the same private handler. It acts only when the
 * module and function parameters name the payment gateway's getPaymentReceipt operation. It then
 * parses the result object from the paymentReceiptResult parameter and, depending on its
 * operationResultOK flag, calls the success or the error callback. The callbacks here only log, so
 * subclasses override them to react to the event, and any exception along the way becomes an HTTP
 * 500.
 */
package p12d.exe.pasarelapagos.services.paymentreceiptlistener;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import p12f.exe.pasarelapagos.objects.paymentreceipt.PaymentReceiptOperationResult;

public abstract class HttpPaymentReceiptEventListenerBase
    extends HttpServlet
    implements HttpPaymentReceiptEventListener {

  private static final Logger log = LoggerFactory.getLogger(HttpPaymentReceiptEventListenerBase.class);
  
  private static final long serialVersionUID = 583537168180674199L;
	
  /**
   * GET and POST are treated identically, so the gateway may send the parameters either in the
   * query string or as form fields.
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    _doExec(request, response);
  }
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    _doExec(request, response);
  }
  /**
   * Catches every Exception rather than declaring any, so errors thrown by overridden callbacks
   * also end up as a 500 here instead of reaching the container.
   */
  private void _doExec(HttpServletRequest request,HttpServletResponse response) {
    
    try {
      // A missing module or function parameter arrives as null, which fails the equals checks
      // below and leads to the log-only branch without touching the response status.
      String module = request.getParameter("module");                // <-- infraestructura
      String function = request.getParameter("function");              // <-- servicio

      if("paymentGateway".equals(module) &&
         "getPaymentReceipt".equals(function)) {
        // The whole result travels serialized in the single paymentReceiptResult parameter; a
        // failure to parse it is caught below like any other error.
        PaymentReceiptOperationResult paymentReceiptOperationResult = PaymentReceiptOperationResult.getObject(request.getParameter("paymentReceiptResult"));
        // Exactly one of the two callbacks runs per accepted request, chosen only by the
        // operationResultOK flag of the parsed result.
        if (paymentReceiptOperationResult.operationResultOK) {
          log.info("[HttpPaymentReceiptEventListenerBase] Evento de carta de pago recibido OK : "+ paymentReceiptOperationResult.paymentReceiptOperationOid+ " (" + paymentReceiptOperationResult.operationResult + ") : " + paymentReceiptOperationResult.operationResultOIDs);
          onGetPaymentReceipt(paymentReceiptOperationResult);
        } else {
          log.info("[HttpPaymentReceiptEventListenerBase] Evento de carta de pago recibido NOK : "+ paymentReceiptOperationResult.paymentReceiptOperationOid+ " (" + paymentReceiptOperationResult.operationResult + ") : " + paymentReceiptOperationResult.operationResultOIDs + " : " + paymentReceiptOperationResult.operationResultAditionalInfo);
          onGetPaymentReceiptError(paymentReceiptOperationResult);
        }
      } else {
        log.info("[HttpPaymentReceiptEventListenerBase] Se ha llamado al listener de generación de cartas de pago sin los parámetros necesarios : " + module +" - " + function);
      }
    } catch(Exception ex) {
      log.info("[HttpPaymentReceiptEventListenerBase] Se ha producido un error en la llamada al listener de generación de cartas de pago : " + ex.getMessage());
      // Only the exception path sets a status; ignored calls and handled events leave the response
      // as the container prepared it.
      response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
    } 
  }
  /**
   * Logs the operation OID only; subclasses override this to process a successful receipt.
   */
  @Override
  public void onGetPaymentReceipt(PaymentReceiptOperationResult paymentReceiptOperationResult) {
    log.info("############ EVENTO RECIBIDO : onGetPaymentReceipt : " + paymentReceiptOperationResult.paymentReceiptOperationOid + " ###############");
  }
  @Override
  public void onGetPaymentReceiptError(PaymentReceiptOperationResult paymentReceiptOperationResult) {
    log.info("############ EVENTO RECIBIDO : onGetPaymentReceiptError : " + paymentReceiptOperationResult.paymentReceiptOperationOid + " ###############");
  }
}
