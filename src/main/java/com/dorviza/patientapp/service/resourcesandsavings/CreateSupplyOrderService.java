/*
 * Submits the patient's pending supply orders and records which items the server accepted.
 * startOrderSubmission runs submitOrder on a new thread. submitOrder loads the pending items into
 * the supplyItems field, which buildOrderRequest then turns into the request body. onSuccess
 * passes every response to the base handler first and, on success, maps each returned content
 * string to a local order sync status.
 */
package com.dorviza.patientapp.service.resourcesandsavings;

import app.order.model.ContentResponse;
import app.order.model.OrderSupply;
import app.order.model.OrderSupplyResponse;
import app.network2.ApiResult;

import android.content.Context;

import com.dorviza.patientapp.access.PatientOrderDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.ArticleData;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the pending supply orders to the brand API and marks the ordered items as synced
 */
public class CreateSupplyOrderService extends BrandApiRequestHandler implements BrandResponseListener{

	public CreateSupplyOrderService(Context context, boolean isBackgroundCall) {
		this.context = context;
		this.showLoader = isBackgroundCall;
	}

	/**
	 * Reads supplyItems, so it must run after submitOrder has filled that field. With a null list
	 * the order list is never set on the result. Example: a pending Sharps Container plus one
	 * other item for a non-RISA user gives three entries. These are the two items plus an extra
	 * box and mailing label entry that shares the Sharps order id.
	 */
	private OrderSupplyResponse buildOrderRequest() {
		OrderSupplyResponse orderResponse = new OrderSupplyResponse();
		List<OrderSupply> orderList = new ArrayList<>();
		if(supplyItems != null){
			for(ArticleData order : supplyItems) {
				OrderSupply orderSupply = new OrderSupply();
				orderSupply.setServiceType(PatientOrderDao.getDisplayName(order.getBody()));
				orderSupply.setDescription(PatientOrderDao.orderIdForType(order.getBody()));
				orderList.add(orderSupply);
				if(order.getBody().equalsIgnoreCase("Sharps Container")) {
					// non-RISA users also get the box and mailing label
					OrderSupply orderSupplySK = new OrderSupply();
					if(!EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)){
							orderSupplySK.setServiceType("Sharps Container - Box and Mailing label");
							orderSupplySK.setDescription(PatientOrderDao.orderIdForType(order.getBody()));
							orderList.add(orderSupplySK);
					}
				}
			}
			orderResponse.setOrderSupply(orderList);
		}
		return orderResponse;
	}

	private List<ArticleData> supplyItems = null;
	private void submitOrder(){

		supplyItems = PatientOrderDao.getPendingOrders();

		// Nothing is sent when there are no pending items, so onSuccess is not called on that
		// path.
		if(supplyItems != null && !supplyItems.isEmpty()) {
			brandApi = new BrandApiCall(); // init BrandApiCall class
			BrandRequest request = new BrandRequest<>(1,
					BrandApiUrls.getBaseUrl() + "api/OrderSupplies/CreateOrder",
					buildOrderRequest(), OrderSupplyResponse.class, ApiResult.class,
					this, createErrorListener(), 1,
					2, true, brandApi, context, showLoader);

			brandApi.sendRequest(request, "api/OrderSupplies/CreateOrder", context);
		}
	}

	public void startOrderSubmission() {
		new Thread(this::submitOrder).start();
	}

	@Override
	public void onSuccess(Object response, List errorList, String serviceName
			, boolean isSuccess) {

		super.onSuccess(response, errorList, serviceName, isSuccess);

		if (isSuccess) {
			// The response is converted to ContentResponse through a JSON round trip rather than a
			// direct cast.
			ContentResponse contentResponse = (ContentResponse) JsonUtils.fromJson(JsonUtils.toJson(response), ContentResponse.class);

			if (contentResponse != null && contentResponse.getContentResults() != null && !contentResponse.getContentResults().isEmpty()) {
				// Each result string is matched by substring in the order shown, and only the
				// first matching branch applies. Its order id and item name, which can differ from
				// the matched text, are stored with sync status 1. Unmatched strings change
				// nothing.
				for (String result : contentResponse.getContentResults()) {
					if (result.contains("Insulated Cooler Bag")) {
						PatientOrderDao.saveOrderSyncStatus(4, "Travel Kit", 1);
					} else if (result.contains("OBI Training Kit")) {
						PatientOrderDao.saveOrderSyncStatus(5, "OBI Training Kit", 1);
					} else if (result.contains("Injection Training Kit - Syringe")) {
						PatientOrderDao.saveOrderSyncStatus(2, "Injection Kit-PrefilledSyringe", 1);
					} else if (result.contains("Injection Training Kit - Pen")) {
						PatientOrderDao.saveOrderSyncStatus(3, "Injection Kit-Pen", 1);
					} else if (result.contains("Sharps Container - New/Replacement")) {
						PatientOrderDao.saveOrderSyncStatus(1, "Sharps Container", 1);
					}
				}
			}
		}
	}

}
