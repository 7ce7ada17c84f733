// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), which no registry serves.
// Written from this app's callers (ClearFragment, FileManagerFragment); not the library's code.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Asks Android for runtime permissions on behalf of a fragment and emits, once, whether every
 * requested permission is granted. The request runs through a headless child fragment, so the
 * result comes back through the normal onRequestPermissionsResult path.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";

    private final Fragment fragment;

    public RxPermissions(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Requests the given permissions when subscribed. Emits true when all of them are granted
     * (at once if they already were), false when any is denied, then completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> findOrAddRequestFragment().request(permissions));
    }

    private RequestFragment findOrAddRequestFragment() {
        FragmentManager manager = fragment.getChildFragmentManager();
        RequestFragment requestFragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (requestFragment == null) {
            requestFragment = new RequestFragment();
            manager.beginTransaction().add(requestFragment, TAG).commitNow();
        }
        return requestFragment;
    }

    /**
     * Headless fragment that issues the system permission request and routes the answer to the
     * subject waiting for that request code.
     */
    public static class RequestFragment extends Fragment {
        private final SparseArray<AsyncSubject<Boolean>> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        public RequestFragment() {
        }

        Observable<Boolean> request(String[] permissions) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            // AsyncSubject keeps the answer for a subscriber that arrives after it.
            AsyncSubject<Boolean> subject = AsyncSubject.create();
            int requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode % 0xff + 1;
            pending.put(requestCode, subject);
            requestPermissions(missing.toArray(new String[0]), requestCode);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            AsyncSubject<Boolean> subject = pending.get(requestCode);
            if (subject == null) {
                return;
            }
            pending.remove(requestCode);
            // An empty result means the request was interrupted, which counts as not granted.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            subject.onNext(allGranted);
            subject.onComplete();
        }
    }
}
