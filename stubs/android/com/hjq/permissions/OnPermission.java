// Stand-in for XXPermissions' OnPermission (com.hjq:xxpermissions, old API).
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);

    /** quick: denied for good ("don't ask again"), only the settings page can grant it now. */
    void noPermission(List<String> denied, boolean quick);
}
