package com.valrira.functionup.bean;

/**
 * The data of a successful shopcar/add answer.
 */
public class ShopCarAddData {

    /** 1 when the course was already in the cart */
    private int exist;

    public int getExist() {
        return exist;
    }
}
