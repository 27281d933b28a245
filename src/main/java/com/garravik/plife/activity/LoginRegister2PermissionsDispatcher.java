/*
 * Gates LoginRegister2.beginCrop behind READ_EXTERNAL_STORAGE. beginCropWithCheck crops at once
 * when the permission is held. Otherwise it keeps the Uri in a pending request and either shows
 * the activity's rationale dialog or asks the system directly. The activity forwards its
 * permission results to onRequestPermissionsResult, which runs the pending crop on a grant or
 * shows the denied or never-ask message.
 */
package com.garravik.plife.activity;

import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginRegister2PermissionsDispatcher {
    private static final int REQUEST_BEGINCROP = 1;

    private static final String[] PERMISSION_BEGINCROP = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * A single static slot shared by every LoginRegister2 instance; a newer request replaces an
     * older one.
     */
    private static GrantableRequest PENDING_BEGINCROP;

    private LoginRegister2PermissionsDispatcher() {
    }

    static void beginCropWithCheck(LoginRegister2 target, Uri source) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_BEGINCROP)) {
            target.beginCrop(source);
        } else {
            PENDING_BEGINCROP = new BeginCropPermissionRequest(target, source);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_BEGINCROP)) {
                target.showRationaleForCamera(PENDING_BEGINCROP);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_BEGINCROP, REQUEST_BEGINCROP);
            }
        }
    }

    static void onRequestPermissionsResult(LoginRegister2 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_BEGINCROP:
                // Below target SDK 23 the grant array is not consulted. The permission is checked
                // directly, and a missing one counts as denied.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_BEGINCROP)) {
                    target.showDeniedForCamera();
                    break;
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        if (PENDING_BEGINCROP != null) {
                            PENDING_BEGINCROP.grant();
                        }
                    } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_BEGINCROP)) {
                        target.showNeverAskForCamera();
                    } else {
                        target.showDeniedForCamera();
                    }
                }
                // Clears the slot so a later result cannot replay this crop.
                PENDING_BEGINCROP = null;
                break;
            default:
                break;
        }
    }

    private static final class BeginCropPermissionRequest implements GrantableRequest {
        /**
         * Weak so a pending request does not keep a destroyed activity alive; each callback does
         * nothing once it has gone.
         */
        private final WeakReference<LoginRegister2> weakTarget;

        private final Uri source;

        private BeginCropPermissionRequest(LoginRegister2 target, Uri source) {
            this.weakTarget = new WeakReference<LoginRegister2>(target);
            this.source = source;
        }

        @Override
        public void proceed() {
            LoginRegister2 target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_BEGINCROP, REQUEST_BEGINCROP);
        }

        @Override
        public void cancel() {
            LoginRegister2 target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCamera();
        }

        @Override
        public void grant() {
            LoginRegister2 target = weakTarget.get();
            if (target == null) return;
            target.beginCrop(source);
        }
    }
}
