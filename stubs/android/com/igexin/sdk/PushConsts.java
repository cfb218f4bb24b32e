// Stand-in for the Getui push SDK's PushConsts (com.getui:sdk).
package com.igexin.sdk;

/** A push message broadcast: action ACTION_MESSAGE, extra KEY_PAYLOAD (String JSON). */
public class PushConsts {
    public static final String ACTION_MESSAGE = "com.igexin.sdk.action.MESSAGE";
    public static final String KEY_PAYLOAD = "payload";
}
