// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): asks Android for runtime
// permissions (ContextCompat check, then a request through a headless Fragment) and emits the
// results as RxJava 2 Observables. Subscribe on the main thread.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits one value: true only if every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> results) {
                for (Permission p : results) {
                    if (!p.granted) {
                        return false;
                    }
                }
                return true;
            }
        }).toObservable();
    }

    /** Emits one Permission per name, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                // Already-granted names are emitted first and the requested ones after them, so
                // the order can differ from the arguments; RxPermissions emits results in argument
                // order.
                final List<Permission> granted = new ArrayList<>();
                List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                        granted.add(new Permission(name, true, false));
                    } else {
                        missing.add(name);
                    }
                }
                // With no names given, this stub just completes and request emits true, whereas
                // RxPermissions throws IllegalArgumentException when given no permission.
                if (missing.isEmpty()) {
                    emitAll(emitter, granted);
                    return;
                }
                fragment().request(missing.toArray(new String[0]), new RxPermissionsFragment.Callback() {
                    @Override
                    public void onResult(List<Permission> results) {
                        List<Permission> all = new ArrayList<>(granted);
                        all.addAll(results);
                        emitAll(emitter, all);
                    }
                });
            }
        });
    }

    private static void emitAll(ObservableEmitter<Permission> emitter, List<Permission> results) {
        for (Permission p : results) {
            if (emitter.isDisposed()) {
                return;
            }
            emitter.onNext(p);
        }
        emitter.onComplete();
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
