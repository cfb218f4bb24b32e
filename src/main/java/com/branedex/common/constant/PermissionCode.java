package com.branedex.common.constant;

import android.Manifest;

/**
 * Runtime permissions the screens ask for.
 */
public class PermissionCode {

    public static final String CAMERA = Manifest.permission.CAMERA;
}
