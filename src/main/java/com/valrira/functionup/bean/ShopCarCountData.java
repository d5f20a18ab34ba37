/*
 * Holds the number from the cart count answer; Gson leaves it at 0 when the key is missing.
 */
package com.valrira.functionup.bean;

public class ShopCarCountData {

    private int count;

    public int getCount() {
        return count;
    }
}
