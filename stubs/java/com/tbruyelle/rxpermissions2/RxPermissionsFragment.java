// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): a headless support Fragment that
// asks Android for permissions and hands each result back to its waiting callback.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class RxPermissionsFragment extends Fragment {

    /** Receives the outcome of one request. */
    interface Callback {
        void onResult(List<Permission> permissions);
    }

    private final SparseArray<Callback> pending = new SparseArray<>();
    private int nextCode = 1;

    void request(String[] permissions, Callback callback) {
        // Each request gets its own code (1 to 255, then back to 1) and its own callback;
        // RxPermissions uses one fixed request code and keeps a subject per permission name.
        int code = nextCode;
        nextCode = nextCode >= 0xFF ? 1 : nextCode + 1;
        pending.put(code, callback);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Callback callback = pending.get(requestCode);
        if (callback == null) {
            return;
        }
        pending.remove(requestCode);
        List<Permission> out = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            boolean rationale = !granted && shouldShowRequestPermissionRationale(permissions[i]);
            out.add(new Permission(permissions[i], granted, rationale));
        }
        callback.onResult(out);
    }
}
