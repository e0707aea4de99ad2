/*
 * Carries a payment type string, fixed at construction and read through getPayType.
 */
package com.quaneza.eventtype;

public class RechargeEvent {
    private String payType;

    public RechargeEvent(String payType) {
        this.payType = payType;
    }

    public String getPayType() { return payType; }
}
