/*
 * Client-side facade for cancelling, refunding and enforcing payments through a business delegate
 * obtained from the base API. Each public method fetches the delegate with getBzd(), casts it to
 * P12DSIPCAManagerBzd and forwards the call, using the context stored by init in preference to the
 * one passed in. Every call reports back through a fresh OperationResult instead of throwing for
 * the handled cases: configuration, XML marshalling and payment request exceptions become
 * resultadoOK false with the exception's message in returnValue. Methods whose delegate call
 * returns an object serialize it to XML, parse it back and inspect its validacion block to decide
 * between success and failure.
 */
package p12d.exe.pasarelapagos.services.sipca;

import com.ejie.r01f.businessdelegate.BzdConfigException;
import com.ejie.r01f.xml.marshalling.XOMarshallerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import p12f.exe.pasarelapagos.exceptions.PaymentRequestException;
import p12f.exe.pasarelapagos.objects.OperationResult;
import p12f.exe.pasarelapagos.objects.security.SecurityContext;
import p12f.exe.pasarelapagos.paymentrequest.CancelRequestData;
import p12f.exe.pasarelapagos.paymentrequest.PaymentRequestData;
import p12f.exe.pasarelapagos.paymentrequest.PeticionPago;
import p12f.exe.pasarelapagos.paymentrequest.ResolutionRequestData;

public class P12DSIPCAManager
       extends P12DSIPCAManagerBaseAPI {
	
/////////////////////////////////////////////////////////////////////////////////////////
//  LOGGER  
/////////////////////////////////////////////////////////////////////////////////////////
	private static final Logger log = LoggerFactory.getLogger(P12DSIPCAManager.class);

/////////////////////////////////////////////////////////////////////////////////////////
//  ATTR.
/////////////////////////////////////////////////////////////////////////////////////////
	private SecurityContext securityContext = null;
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTRUCTORES
/////////////////////////////////////////////////////////////////////////////////////////	
	public P12DSIPCAManager(final String sipcaBZD) {
        // The delegate name is passed unchanged to the base class constructor.
        super(sipcaBZD);
    }
/////////////////////////////////////////////////////////////////////////////////////////
//  PUBLIC API
/////////////////////////////////////////////////////////////////////////////////////////
	public void init(final SecurityContext securityContext) {
		this.securityContext = securityContext;
	}

	/**
	 * Cancelar transacción
	 */
	@Deprecated
	public OperationResult cancelPayment(final SecurityContext ctx, 
								 		 final PaymentRequestData paymentRequestData) {
		log.info(">>>>>>>>>>>>>>>>>>>>>  CLIENT : P12DSIPCAManager.cancelPayment ::::::::::::");
		
		// Built before the try block so that each catch branch can fill in the same result object
		// that is returned at the end.
		OperationResult operationResult = new OperationResult();
		P12DSIPCAManagerBzd sipcaManagerBzd = null;
		try {
			// A delegate of another type would raise a ClassCastException, which none of the catch
			// blocks handle, so it propagates to the caller.
			sipcaManagerBzd = (P12DSIPCAManagerBzd) getBzd();
		
			if (this.securityContext != null)
				sipcaManagerBzd.doExecCancelPayment(this.securityContext, 
												    paymentRequestData);
			else
				sipcaManagerBzd.doExecCancelPayment(ctx, 
											        paymentRequestData);
			// Success here only means the delegate returned without an exception; returnValue is
			// left unset because this overload of the delegate returns nothing.
			operationResult.resultado.resultadoOK = true;
		} catch (BzdConfigException bce) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = bce.getDetailedMessage();
		} catch (PaymentRequestException pre) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = pre.getDetailedMessage();
		}
		
		return operationResult;
	}
	/**
	 * Cancelar transacción a partir de la clave de pago
	 */
	@Deprecated
	public OperationResult cancelPayment(final SecurityContext ctx, 
			 							 final String pagoID) {
		log.info(">>>>>>>>>>>>>>>>>>>>>  CLIENT : P12DSIPCAManager.cancelPayment ::::::::::::");
		
		OperationResult operationResult = new OperationResult();
		P12DSIPCAManagerBzd sipcaManagerBzd = null;
		try {
			sipcaManagerBzd = (P12DSIPCAManagerBzd) getBzd();
		
			PeticionPago peticionPago = null;
			if (this.securityContext != null)
				peticionPago = sipcaManagerBzd.doExecCancelPayment(this.securityContext, 
																   pagoID);
			else
				peticionPago = sipcaManagerBzd.doExecCancelPayment(ctx, 
															       pagoID);
			// The returned request is serialized and parsed back, so a marshalling error in either
			// direction is reported through the XOMarshallerException branch.
			String resultXML = peticionPago.toXML();
			PeticionPago peticionPagoResult = PeticionPago.getObject(resultXML);
			
			// A missing validacion block counts as success; for example, validacion.valido false
			// with mensaje "X" gives resultadoOK false and returnValue "X", while valido true
			// gives resultadoOK true and the full XML.
			if (peticionPagoResult.validacion != null && !peticionPagoResult.validacion.valido) {
				operationResult.resultado.resultadoOK = false;
				operationResult.resultado.returnValue = peticionPagoResult.validacion.mensaje;
			} else {
				operationResult.resultado.resultadoOK = true;
				// On success the caller receives the delegate's whole PeticionPago as XML text in
				// returnValue.
				operationResult.resultado.returnValue = resultXML;
			}
		} catch (BzdConfigException bce) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = bce.getDetailedMessage();
		} catch (XOMarshallerException xome) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = xome.getDetailedMessage();
		} catch (PaymentRequestException pre) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = pre.getDetailedMessage();
		}
		
		return operationResult;
	}
	/**
	 * Cancelar transacción con datos de cancelación
	 */
	public OperationResult cancelPayment(final SecurityContext ctx, 
			 					 		 final PaymentRequestData paymentRequestData,
			 					 		 final CancelRequestData cancelRequestData) {
		log.info(">>>>>>>>>>>>>>>>>>>>>  CLIENT : P12DSIPCAManager.cancelPayment ::::::::::::");
		
		OperationResult operationResult = new OperationResult();
		P12DSIPCAManagerBzd sipcaManagerBzd = null;
		try {
			sipcaManagerBzd = (P12DSIPCAManagerBzd) getBzd();
		
			// The same context precedence applies, with the cancellation details passed through to
			// the delegate untouched.
			if (this.securityContext != null)
				sipcaManagerBzd.doExecCancelPayment(this.securityContext, 
												    paymentRequestData,
												    cancelRequestData);
			else
				sipcaManagerBzd.doExecCancelPayment(ctx, 
											        paymentRequestData,
											        cancelRequestData);
			// As in the two-argument form, success only means that no exception occurred, and
			// returnValue stays empty.
			operationResult.resultado.resultadoOK = true;
		} catch (BzdConfigException bce) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = bce.getDetailedMessage();
		} catch (PaymentRequestException pre) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = pre.getDetailedMessage();
		}
		
		return operationResult;
	}
	/**
	 * Cancelar transacción a partir de la clave de pago con datos de cancelación
	 */
	public OperationResult cancelPayment(final SecurityContext ctx, 
			 final String pagoID,
 					 		 final CancelRequestData cancelRequestData) {
		log.info(">>>>>>>>>>>>>>>>>>>>>  CLIENT : P12DSIPCAManager.cancelPayment ::::::::::::");
		
		OperationResult operationResult = new OperationResult();
		P12DSIPCAManagerBzd sipcaManagerBzd = null;
		try {
			sipcaManagerBzd = (P12DSIPCAManagerBzd) getBzd();
		
			PeticionPago peticionPago = null;
			if (this.securityContext != null)
				peticionPago = sipcaManagerBzd.doExecCancelPayment(this.securityContext, 
												    pagoID,
												    cancelRequestData);
			else
				peticionPago = sipcaManagerBzd.doExecCancelPayment(ctx, 
											        pagoID,
											        cancelRequestData);
			// This follows the same XML round trip and validacion check as the deprecated pagoID
			// overload; only the delegate call carries the extra cancellation data.
			String resultXML = peticionPago.toXML();
			PeticionPago peticionPagoResult = PeticionPago.getObject(resultXML);
			
			if (peticionPagoResult.validacion != null && !peticionPagoResult.validacion.valido) {
				operationResult.resultado.resultadoOK = false;
				operationResult.resultado.returnValue = peticionPagoResult.validacion.mensaje;
			} else {
				operationResult.resultado.resultadoOK = true;
				operationResult.resultado.returnValue = resultXML;
			}
		} catch (BzdConfigException bce) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = bce.getDetailedMessage();
		} catch (XOMarshallerException xome) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = xome.getDetailedMessage();
		} catch (PaymentRequestException pre) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = pre.getDetailedMessage();
		}
		
		return operationResult;
	}
	/**
	 * Devolver transacción a partir de los datos de resolución
	 */
	public OperationResult refundPayment(final SecurityContext ctx,
										 final ResolutionRequestData refundRequestData) {
		log.info(">>>>>>>>>>>>>>>>>>>>>  CLIENT : P12DSIPCAManager.refundPayment ::::::::::::");
		
		OperationResult operationResult = new OperationResult();
		P12DSIPCAManagerBzd sipcaManagerBzd = null;
		try {
			sipcaManagerBzd = (P12DSIPCAManagerBzd) getBzd();
		
			ResolutionRequestData result = null;
			if (this.securityContext != null)
				result = sipcaManagerBzd.doExecRefundPayment(this.securityContext, 
																   refundRequestData);
			else
				result = sipcaManagerBzd.doExecRefundPayment(ctx, 
																refundRequestData);
			// The resolution data returned by the delegate is serialized and parsed back before
			// its validacion block is read, exactly as in the cancel-by-pagoID methods.
			String resultXML = result.toXML();
			ResolutionRequestData refundRequestDataResult = ResolutionRequestData.getObject(resultXML);
			
			if (refundRequestDataResult.validacion != null && !refundRequestDataResult.validacion.valido) {
				operationResult.resultado.resultadoOK = false;
				operationResult.resultado.returnValue = refundRequestDataResult.validacion.mensaje;
			} else {
				operationResult.resultado.resultadoOK = true;
				// A successful refund returns the delegate's resolution data as XML in
				// returnValue.
				operationResult.resultado.returnValue = resultXML;
			}
		} catch (BzdConfigException bce) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = bce.getDetailedMessage();
		} catch (XOMarshallerException xome) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = xome.getDetailedMessage();
		} catch (PaymentRequestException pre) {
			operationResult.resultado.resultadoOK = false;
			// Unlike the other methods, this branch stores getMessage() rather than
			// getDetailedMessage(), so the text the caller sees may differ in detail.
			operationResult.resultado.returnValue = pre.getMessage();
		}
		return operationResult;
	}
	/**
	 * Forzar transacción a partir de los datos de resolución
	 */
	public OperationResult enforcePayment(final SecurityContext ctx,
										  final ResolutionRequestData enforceRequestData) {
		log.info(">>>>>>>>>>>>>>>>>>>>>  CLIENT : P12DSIPCAManager.enforcePayment ::::::::::::");
		
		OperationResult operationResult = new OperationResult();
		P12DSIPCAManagerBzd sipcaManagerBzd = null;
		try {
			sipcaManagerBzd = (P12DSIPCAManagerBzd) getBzd();
		
			ResolutionRequestData result = null;
			if (this.securityContext != null)
				result = sipcaManagerBzd.doExecEnforcePayment(this.securityContext, 
															  enforceRequestData);
			else
				result = sipcaManagerBzd.doExecEnforcePayment(ctx, 
														      enforceRequestData);
			// Enforcement reuses the refund flow step for step: round-trip through XML, then
			// reject only when validacion is present and not valid.
			String resultXML = result.toXML();
			ResolutionRequestData enforceRequestDataResult = ResolutionRequestData.getObject(resultXML);
			
			if (enforceRequestDataResult.validacion != null && !enforceRequestDataResult.validacion.valido) {
				operationResult.resultado.resultadoOK = false;
				operationResult.resultado.returnValue = enforceRequestDataResult.validacion.mensaje;
			} else {
				operationResult.resultado.resultadoOK = true;
				operationResult.resultado.returnValue = resultXML;
			}
		} catch (BzdConfigException bce) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = bce.getDetailedMessage();
		} catch (XOMarshallerException xome) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = xome.getDetailedMessage();
		} catch (PaymentRequestException pre) {
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = pre.getDetailedMessage();
		}
		
		return operationResult;
	}
}
