/*
 * Turns a TagAliasBean into at most one JPush call. ACTION_SET sets the bean's alias,
 * ACTION_DELETE removes the current alias, and any other action does nothing. The sequence passed
 * in travels with the call; the static sequence field is a shared counter that this class reads
 * but never changes.
 */
package com.branedex.dadaodriver.push.jpush;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/** Sets or deletes the driver's JPush alias; callers increment sequence after each use. */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    public static int sequence = 1;

    private static final TagAliasOperatorHelper mInstance = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return mInstance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else if (tagAliasBean.action == ACTION_DELETE) {
            // deleteAlias takes no alias, so it clears whatever alias is set, and the bean's alias
            // is not used for ACTION_DELETE.
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public static class TagAliasBean {
        private final int action;
        private final String alias;

        public TagAliasBean(int action, Set<String> tags, String alias, boolean isAliasAction) {
            this.action = action;
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }
}
