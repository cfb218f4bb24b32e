// Stand-in for the JPush SDK's JPushInterface (cn.jiguang.sdk:jpush). There is no push service
// here: alias calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * Does nothing, unlike the real SDK, which sets the alias.
     */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
