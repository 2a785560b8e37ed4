/*
 * Callback contract for runtime permission requests, reporting either that all were granted or the
 * list that was denied.
 */
package com.brivito.person_qq_sign.common.util;

import java.util.List;

/**
 * 运行时权限，申请见 BaseActivity.checkPermission
 */
public class PermissionUtil {

    public interface PermissionCallBack {
        void permissionAllowed();

        void permissionDisallowed(List<String> disallowedPermission);
    }
}
