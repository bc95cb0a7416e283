/*
 * Holds an immutable record of a finished purchase: amount, product id and name, order id and
 * attach text. All five are set once in the constructor.
 */
package com.taltevel.helper.callback;

/**
 * A finished purchase, handed to the game and to the pay-success hooks.
 */
public class PayInfo {
    private String amount;
    private String productId;
    private String productName;
    /**
     * orderId and attach have no getters, so toString is the only code here that exposes them.
     */
    private String orderId;
    private String attach;

    public PayInfo(String amount, String productId, String productName, String orderId, String attach) {
        this.amount = amount;
        this.productId = productId;
        this.productName = productName;
        this.orderId = orderId;
        this.attach = attach;
    }

    /**
     * Amount is kept as text exactly as passed in, so no number format or rounding is applied
     * here.
     */
    public String getAmount() {
        return amount;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public String toString() {
        return "PayInfo [amount=" + amount + ", productId=" + productId + ", productName=" + productName
                + ", orderId=" + orderId + ", attach=" + attach + "]";
    }
}
