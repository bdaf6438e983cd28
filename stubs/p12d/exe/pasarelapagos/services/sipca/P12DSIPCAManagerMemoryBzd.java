/*
 * Stand-in for the payment gateway's server, which can't be had here: an in-memory business
 * delegate that computes every answer from the request and remembers, for the life of the
 * process, the pagoIDs it has cancelled.
 */
package p12d.exe.pasarelapagos.services.sipca;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import p12f.exe.pasarelapagos.exceptions.PaymentRequestException;
import p12f.exe.pasarelapagos.objects.security.SecurityContext;
import p12f.exe.pasarelapagos.paymentrequest.CancelRequestData;
import p12f.exe.pasarelapagos.paymentrequest.PaymentRequestData;
import p12f.exe.pasarelapagos.paymentrequest.PeticionPago;
import p12f.exe.pasarelapagos.paymentrequest.ResolutionRequestData;
import p12f.exe.pasarelapagos.paymentrequest.Validacion;

public class P12DSIPCAManagerMemoryBzd
  implements P12DSIPCAManagerBzd {

	private static final Set<String> pagosAnulados = ConcurrentHashMap.newKeySet();

	@Override
	public void doExecCancelPayment(final SecurityContext ctx,
									final PaymentRequestData paymentRequestData) throws PaymentRequestException {
		if (paymentRequestData == null || _isEmpty(paymentRequestData.pagoID))
			throw new PaymentRequestException("Los datos del pago no llevan pagoID");
		if (!pagosAnulados.add(paymentRequestData.pagoID))
			throw new PaymentRequestException(_yaAnulado(paymentRequestData.pagoID));
	}
	@Override
	public PeticionPago doExecCancelPayment(final SecurityContext ctx,
											final String pagoID) throws PaymentRequestException {
		if (_isEmpty(pagoID))
			throw new PaymentRequestException("No se ha indicado el pagoID");
		PeticionPago peticionPago = new PeticionPago();
		peticionPago.pagoID = pagoID;
		boolean anulado = pagosAnulados.add(pagoID);
		peticionPago.validacion = _validacion(anulado, anulado ? null : _yaAnulado(pagoID));
		return peticionPago;
	}
	@Override
	public void doExecCancelPayment(final SecurityContext ctx,
									final PaymentRequestData paymentRequestData,
									final CancelRequestData cancelRequestData) throws PaymentRequestException {
		doExecCancelPayment(ctx, paymentRequestData);
	}
	@Override
	public PeticionPago doExecCancelPayment(final SecurityContext ctx,
											final String pagoID,
											final CancelRequestData cancelRequestData) throws PaymentRequestException {
		return doExecCancelPayment(ctx, pagoID);
	}
	@Override
	public ResolutionRequestData doExecRefundPayment(final SecurityContext ctx,
													 final ResolutionRequestData refundRequestData) {
		return _resolve(refundRequestData);
	}
	@Override
	public ResolutionRequestData doExecEnforcePayment(final SecurityContext ctx,
													  final ResolutionRequestData enforceRequestData) {
		return _resolve(enforceRequestData);
	}

	private static ResolutionRequestData _resolve(final ResolutionRequestData resolutionRequestData) {
		boolean conPago = !_isEmpty(resolutionRequestData.pagoID);
		resolutionRequestData.validacion = _validacion(conPago, conPago ? null : "Los datos de resolución no llevan pagoID");
		return resolutionRequestData;
	}
	private static Validacion _validacion(final boolean valido, final String mensaje) {
		Validacion validacion = new Validacion();
		validacion.valido = valido;
		validacion.mensaje = mensaje;
		return validacion;
	}
	private static String _yaAnulado(final String pagoID) {
		return "El pago " + pagoID + " ya está anulado";
	}
	private static boolean _isEmpty(final String pagoID) {
		return pagoID == null || pagoID.isEmpty();
	}
}
