// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by Maven Central), written from the app's calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Asks for runtime permissions through a headless fragment of the activity and reports them as an Observable. */
public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) { this.activity = activity; }

    /**
     * Emits one Permission for all the given ones, then completes: granted if every one is granted,
     * shouldShowRequestPermissionRationale if any refused one may still be asked for.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            if (missing.isEmpty()) {
                emitter.onNext(new Permission(TextUtils.join(", ", permissions), true, false));
                emitter.onComplete();
                return;
            }
            requestFragment().request(missing.toArray(new String[0]), result -> {
                boolean granted = true, rationale = false;
                for (String p : missing) {
                    if (!Boolean.TRUE.equals(result.get(p))) {
                        granted = false;
                        rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
                    }
                }
                emitter.onNext(new Permission(TextUtils.join(", ", permissions), granted, rationale));
                emitter.onComplete();
            });
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(TAG);
        if (f instanceof RequestFragment) return (RequestFragment) f;
        RequestFragment created = new RequestFragment();
        fm.beginTransaction().add(created, TAG).commitNowAllowingStateLoss();
        return created;
    }

    interface ResultCallback { void onResult(Map<String, Boolean> result); }

    /** Headless fragment that owns the permission request launcher. */
    public static class RequestFragment extends Fragment {
        private ResultCallback pending;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    ResultCallback cb = pending;
                    pending = null;
                    if (cb != null) cb.onResult(result);
                });

        void request(String[] permissions, ResultCallback callback) {
            pending = callback;
            launcher.launch(permissions);
        }
    }
}
