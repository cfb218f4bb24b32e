package com.branedex.dadaodriver.push.jpush;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes the driver's JPush alias (after JPush's demo helper). Each operation carries a
 * sequence number; callers increment {@link #sequence} after using it.
 */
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

    /**
     * Alias actions only: ACTION_SET sets the bean's alias, ACTION_DELETE removes the alias.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (!tagAliasBean.isAliasAction) return;
        if (tagAliasBean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else if (tagAliasBean.action == ACTION_DELETE) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public static class TagAliasBean {
        private final int action;
        private final String alias;
        private final boolean isAliasAction;

        public TagAliasBean(int action, Set<String> tags, String alias, boolean isAliasAction) {
            this.action = action;
            this.alias = alias;
            this.isAliasAction = isAliasAction;
        }

        public String getAlias() {
            return alias;
        }
    }
}
