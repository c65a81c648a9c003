package com.pririren.tgwy.ui.shopcart;

/**
 * One goods row of the cart: how many of it, and whether it is ticked.
 */
public class CartGoodsBean {
    // A cart row holds at least one piece; reducing stops at 1.
    private int count = 1;
    private boolean toPay;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isToPay() {
        return toPay;
    }

    public void setToPay(boolean toPay) {
        this.toPay = toPay;
    }
}
