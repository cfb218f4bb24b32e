// Stand-in for the Getui push SDK's PushManager (com.getui:sdk). There is no push service here:
// alias calls succeed and do nothing; messages arrive as the PushConsts.ACTION_MESSAGE broadcast.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean bindAlias(Context context, String alias) {
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft, String sn) {
        return true;
    }
}
