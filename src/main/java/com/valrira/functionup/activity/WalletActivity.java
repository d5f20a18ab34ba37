package com.valrira.functionup.activity;

import android.app.Activity;

/**
 * A screen that the fragments open; nothing in this code says what it shows.
 */
public class WalletActivity extends Activity {
}
