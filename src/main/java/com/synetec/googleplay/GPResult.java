package com.synetec.googleplay;

import com.synetec.googleplay.util.Purchase;

import flexjson.JSONDeserializer;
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

	public void setOk(boolean okk) {

		ok = okk;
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

		JSONSerializer s = new JSONSerializer();
		// Leaves out every class property, so the JSON holds only the result fields.
		String ret = s.exclude("*.class")
				.deepSerialize(this);
		return ret;
	}

	/**
	 * Builds and returns a new GPResult and never touches this instance or its ok flag, so the
	 * copy's ok stays false. A null purchase throws before anything is built.
	 */
	public GPResult transformFromPurchase(Purchase purchase) {
		GPResult rr = new GPResult();
		if (purchase.getDeveloperPayload() == null
				|| purchase.getDeveloperPayload().length() == 0) {
			// An empty or missing developer payload becomes the literal order id "error".
			rr.setOrderId("error");
		} else {
			JSONDeserializer<GPOrderInfo> d = new JSONDeserializer<GPOrderInfo>();
			// The payload must be JSON that GPOrderInfo can be read from, or deserialize throws.
			GPOrderInfo info = d.deserialize(purchase.getDeveloperPayload());
			rr.setOrderId(info.getOrderId());
		}
		rr.setProductId(purchase.getSku());
		rr.setOriginalJson(purchase.getOriginalJson());
		rr.setSignature(purchase.getSignature());
		rr.setType(purchase.getItemType());
		return rr;
	}
}
