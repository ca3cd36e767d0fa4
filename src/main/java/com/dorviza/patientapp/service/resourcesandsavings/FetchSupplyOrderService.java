/*
 * Fetches the patient's supply orders and, depending on the outcome, chains into
 * CreateSupplyOrderService. loadOrder and reloadOrder store their flags and send the request on a
 * new thread. onSuccess later reads calledFromCreateOrder and forceFetch, which this instance
 * keeps across calls. After a normal fetch, default orders are seeded. Then either the server
 * orders are synced and pending orders submitted, or a 62017 error triggers submission.
 */
package com.dorviza.patientapp.service.resourcesandsavings;

import app.model.error.ErrorDetail;
import app.network2.ApiResult;
import app.order.OrderResponse;

import android.content.Context;

import com.dorviza.patientapp.access.PatientOrderDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.utils.JsonUtils;

import java.util.List;

/**
 * Fetches the patient's supply orders from the brand API
 */
public class FetchSupplyOrderService extends BrandApiRequestHandler implements BrandResponseListener {

	private boolean calledFromCreateOrder;
	/**
	 * Once reloadOrder sets this, no later response on this instance gets the order handling, even
	 * after a call to loadOrder.
	 */
	private boolean forceFetch = false;

	public FetchSupplyOrderService(Context context, boolean isBackgroundCall) {
		this.context = context;
		this.showLoader = isBackgroundCall;
	}

	private void requestOrder() {
		// init BrandApiCall class
		brandApi = new BrandApiCall();
		BrandRequest request = new BrandRequest<>(0,
				BrandApiUrls.getBaseUrl() + "api/OrderSupplies/GetOrder",
				"", String.class, ApiResult.class,
				this, createErrorListener(), 1,
				2, true, brandApi, context, showLoader);

		brandApi.sendRequest(request, "api/OrderSupplies/GetOrder", context);
	}

	/**
	 * Differs from requestOrder only in passing 2 instead of 1 after the error listener.
	 */
	private void requestOrderForced() {
		// init BrandApiCall class
		brandApi = new BrandApiCall();
		BrandRequest request = new BrandRequest<>(0,
				BrandApiUrls.getBaseUrl() + "api/OrderSupplies/GetOrder",
				"", String.class, ApiResult.class,
				this, createErrorListener(), 2,
				2, true, brandApi, context, showLoader);

		brandApi.sendRequest(request, "api/OrderSupplies/GetOrder", context);
	}

	public void loadOrder(boolean isCalledFromCreateOrder) {
		this.calledFromCreateOrder = isCalledFromCreateOrder;

		new Thread(this::requestOrder).start();
	}

	/**
	 * Requests the orders again; the response then only gets the base handling
	 */
	public void reloadOrder(boolean isCalledFromCreateOrder) {
		this.calledFromCreateOrder = isCalledFromCreateOrder;
		this.forceFetch = true;

		new Thread(this::requestOrderForced).start();
	}

	@Override
	public void onSuccess(Object response, List errorList, String serviceName
			, boolean isSuccess) {

		super.onSuccess(response, errorList, serviceName, isSuccess);

		// Default orders are seeded for every normal GetOrder response, before either the success
		// or the error branch runs.
		if(!forceFetch && serviceName.equalsIgnoreCase("api/OrderSupplies/GetOrder")) {
			PatientOrderDao.seedDefaultOrders();
			if(isSuccess) {
				handleOrderResponse(response);
			} else {
				handleOrderErrors(errorList);
			}
		}
	}

	private void handleOrderResponse(Object response) {
		// Submission from a successful fetch needs calledFromCreateOrder and a non-null response.
		// The response is converted to OrderResponse by a JSON round trip and synced before
		// submitting.
		if(calledFromCreateOrder && response != null) {
			OrderResponse orderResponse = (OrderResponse) JsonUtils.fromJson(JsonUtils.toJson(response), OrderResponse.class);

			PatientOrderDao.syncOrdersFromServer(orderResponse);
			createSupplyOrder();
		}
	}

	private void handleOrderErrors(List errorList) {

		if(errorList != null && !errorList.isEmpty()) {
			for(ErrorDetail error : (List<ErrorDetail>) errorList) {
				// The break limits this to one submission even if the code appears more than once.
				if(String.valueOf(62017).equals(error.getErrorCode()))
				{
					createSupplyOrder();
					break;
				}
			}
		}
	}

	private void createSupplyOrder(){
		// Registers this service as the new one's listener and starts its background submission.
		CreateSupplyOrderService orderSupplyRequestHandler = new CreateSupplyOrderService(context, true);
		orderSupplyRequestHandler.setListener(this);
		orderSupplyRequestHandler.startOrderSubmission();
	}
}
