/*
 * Gates UCProfile.beginCrop behind storage read permission. beginCropWithCheck runs the crop at
 * once when permission is held; otherwise it parks the request in PENDING_BEGINCROP and either
 * lets the activity show its rationale or asks the system directly. The activity must forward
 * onRequestPermissionsResult here, which runs the parked crop on grant, reports denial or
 * never-ask-again otherwise, and then clears the pending request.
 */
package com.garravik.plife.activity;

import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class UCProfilePermissionsDispatcher {
    private static final String[] PERMISSION_BEGINCROP = {"android.permission.READ_EXTERNAL_STORAGE"};

    private static final int REQUEST_BEGINCROP = 2;

    /**
     * Static, so only one pending crop exists at a time; a newer request replaces an older one.
     */
    private static GrantableRequest PENDING_BEGINCROP;

    private UCProfilePermissionsDispatcher() {
    }

    static void beginCropWithCheck(UCProfile target, Uri source) {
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

    static void onRequestPermissionsResult(UCProfile target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_BEGINCROP:
                // For apps targeting below API 23 the grant results are not relied on; the
                // permission is checked directly and a missing one is reported as denied.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_BEGINCROP))) {
                    target.showDeniedForCamera();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_BEGINCROP != null) {
                        PENDING_BEGINCROP.grant();
                    }
                } else {
                    // After a denial, no rationale being due means the user chose never to ask
                    // again; for example a plain refusal leads to showDeniedForCamera, a refusal
                    // with never-ask-again leads to showNeverAskForCamera.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_BEGINCROP)) {
                        target.showNeverAskForCamera();
                    } else {
                        target.showDeniedForCamera();
                    }
                }
                PENDING_BEGINCROP = null;
                break;
        }
    }

    private static final class BeginCropPermissionRequest implements GrantableRequest {

        /**
         * Weak reference so a parked request does not keep a destroyed activity alive; each
         * callback below does nothing once the activity is gone.
         */
        private final WeakReference<UCProfile> weakTarget;
        private final Uri source;

        private BeginCropPermissionRequest(UCProfile target, Uri source) {
            this.weakTarget = new WeakReference<UCProfile>(target);
            this.source = source;
        }

        @Override
        public void proceed() {
            UCProfile target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_BEGINCROP, REQUEST_BEGINCROP);
        }

        @Override
        public void cancel() {
            UCProfile target = weakTarget.get();
            if (target == null) return;

            target.showDeniedForCamera();
        }

        @Override
        public void grant() {
            UCProfile target = weakTarget.get();
            if (target == null) return;
            target.beginCrop(source);
        }
    }
}
