package com.valrira.functionup.bean;

/**
 * The answer to a removal from the cart; the app reads nothing from it.
 */
public class ShopCarDelData {
}
