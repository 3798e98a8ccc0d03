package com.synetec.googleplay;

import com.android.billingclient.api.Purchase;

import flexjson.JSONSerializer;

//结果实体

public class GPResult {

	boolean ok;

	String orderId, productId, originalJson, signature, type;

	public String getOrderId() {
		return orderId;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getProductId() {
		return productId;
	}

	public String getSignature() {
		return signature;
	}

	public String getType() {
		return type;
	}

	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {

		this.ok = ok;
	}

	public void setOrderId(String orderId) {

		this.orderId = orderId;
	}

	public void setOriginalJson(String originalJson) {

		this.originalJson = originalJson;
	}

	public void setProductId(String productId) {

		this.productId = productId;
	}

	public void setSignature(String signature) {

		this.signature = signature;
	}

	public void setType(String type) {

		this.type = type;
	}

	public String toJson() {

		// Leaves out every class property, so the JSON holds only the result fields.
		return new JSONSerializer().exclude("*.class")
				.deepSerialize(this);
	}

	/**
	 * Builds and returns a new GPResult and never touches this instance or its ok flag, so the
	 * copy's ok stays false. The orderId is the one startPurchase saved for the sku. A null
	 * purchase throws before anything is returned.
	 */
	public GPResult transformFromPurchase(String type, String orderId, Purchase purchase) {
		GPResult result = new GPResult();
		if (orderId == null
				|| orderId.length() == 0) {
			// An empty or missing order id becomes the literal order id "error".
			result.setOrderId("error");
		} else {
			result.setOrderId(orderId);
		}
		result.setProductId(purchase.getSku());
		result.setOriginalJson(purchase.getOriginalJson());
		result.setSignature(purchase.getSignature());
		result.setType(type);
		return result;
	}
}
