/*
 * Declares the business delegate contract that P12DSIPCAManager calls: four cancelPayment
 * overloads keyed by PaymentRequestData or by a pagoID string, each with or without
 * CancelRequestData, plus refund and enforce operations on ResolutionRequestData. Every method
 * takes a SecurityContext and signals failure by throwing PaymentRequestException, which the
 * manager converts into an OperationResult.
 */
package p12d.exe.pasarelapagos.services.sipca;

import p12f.exe.pasarelapagos.exceptions.PaymentRequestException;
import p12f.exe.pasarelapagos.objects.security.SecurityContext;
import p12f.exe.pasarelapagos.paymentrequest.CancelRequestData;
import p12f.exe.pasarelapagos.paymentrequest.PaymentRequestData;
import p12f.exe.pasarelapagos.paymentrequest.PeticionPago;
import p12f.exe.pasarelapagos.paymentrequest.ResolutionRequestData;

public interface P12DSIPCAManagerBzd {

	@Deprecated
	public void doExecCancelPayment(final SecurityContext ctx, 
									final PaymentRequestData paymentRequestData) throws PaymentRequestException;

	@Deprecated
	public PeticionPago doExecCancelPayment(final SecurityContext ctx, 
									   	    final String pagoID) throws PaymentRequestException;

	public void doExecCancelPayment(final SecurityContext ctx, 
									final PaymentRequestData paymentRequestData,
									final CancelRequestData cancelRequestData) throws PaymentRequestException;

	public PeticionPago doExecCancelPayment(final SecurityContext ctx, 
											final String pagoID,
									   	    final CancelRequestData cancelRequestData) throws PaymentRequestException;

	/**
	 * The returned ResolutionRequestData carries the validacion block that the manager uses to
	 * report success or failure.
	 */
	public ResolutionRequestData doExecRefundPayment(final SecurityContext ctx, 
											   		 final ResolutionRequestData refundRequestData) throws PaymentRequestException;

	public ResolutionRequestData doExecEnforcePayment(final SecurityContext ctx, 
									   				 final ResolutionRequestData enforceRequestData) throws PaymentRequestException;
}
