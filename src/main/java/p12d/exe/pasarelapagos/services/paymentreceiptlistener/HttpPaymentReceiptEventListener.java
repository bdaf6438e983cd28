/*
 * Callbacks for parsed payment receipt results; in the tested listener base, results with
 * operationResultOK true reach the first method and false ones reach the second.
 */
package p12d.exe.pasarelapagos.services.paymentreceiptlistener;

import p12f.exe.pasarelapagos.objects.paymentreceipt.PaymentReceiptOperationResult;

public interface HttpPaymentReceiptEventListener {

  public void onGetPaymentReceipt(PaymentReceiptOperationResult paymentReceiptOperationResult);

  public void onGetPaymentReceiptError(PaymentReceiptOperationResult paymentReceiptOperationResult);
}
