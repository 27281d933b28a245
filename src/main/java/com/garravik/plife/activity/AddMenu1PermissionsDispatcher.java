/*
 * Routes each crop through a READ_EXTERNAL_STORAGE check: if the permission is held, beginCrop
 * runs at once; otherwise the uri is kept in a pending request and either the rationale dialog or
 * the system prompt appears. AddMenu1 forwards permission results here, where a grant runs the
 * pending crop and a refusal chooses between the denied and never-ask messages; the pending
 * request is then cleared. Only one crop can wait at a time, because a new check replaces
 * PENDING_BEGINCROP.
 */
package com.garravik.plife.activity;

import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Handles the runtime permission requests of {@link AddMenu1}.
 */
final class AddMenu1PermissionsDispatcher {
    private static final int REQUEST_BEGINCROP = 0;

    private static final String[] PERMISSION_BEGINCROP = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};


    private static GrantableRequest PENDING_BEGINCROP;

    private AddMenu1PermissionsDispatcher() {
    }

    static void beginCropWithCheck(AddMenu1 target, Uri uri) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_BEGINCROP)) {
            target.beginCrop(uri);
        } else {
            PENDING_BEGINCROP = new BeginCropPermissionRequest(target, uri);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_BEGINCROP)) {
                target.showRationaleForCamera(PENDING_BEGINCROP);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_BEGINCROP, REQUEST_BEGINCROP);
            }
        }
    }

    static void onRequestPermissionsResult(AddMenu1 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_BEGINCROP:
                // For apps targeting below Android 6.0, the current permission state is checked
                // directly, and if the permission is missing, the denied message ends the
                // handling.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M
                        && !PermissionUtils.hasSelfPermissions(target, PERMISSION_BEGINCROP)) {
                    target.showDeniedForCamera();
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_BEGINCROP != null) {
                        PENDING_BEGINCROP.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_BEGINCROP)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }
                PENDING_BEGINCROP = null;
                break;
            default:
                break;
        }
    }

    private static final class BeginCropPermissionRequest implements GrantableRequest {
        /**
         * The activity is held weakly, so a request waiting in the static field does not keep a
         * finished activity alive; each action does nothing once the activity is gone.
         */
        private final WeakReference<AddMenu1> weakTarget;
        private final Uri source;

        private BeginCropPermissionRequest(AddMenu1 target, Uri source) {
            this.weakTarget = new WeakReference<>(target);
            this.source = source;
        }

        @Override
        public void proceed() {
            AddMenu1 target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_BEGINCROP, REQUEST_BEGINCROP);
        }

        @Override
        public void cancel() {
            AddMenu1 target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCamera();
        }

        @Override
        public void grant() {
            AddMenu1 target = weakTarget.get();
            if (target == null) return;
            target.beginCrop(source);
        }
    }
}
