/*
 * Holds the Android camera permission name as a shared constant.
 */
package com.branedex.common.constant;

import android.Manifest;

public class PermissionCode {

    public static final String CAMERA = Manifest.permission.CAMERA;
}
