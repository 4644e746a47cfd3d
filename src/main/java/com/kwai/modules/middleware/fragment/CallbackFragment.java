/*
 * Starts a stored Intent for a result as soon as the fragment attaches, relays the outcome to an
 * ActivityResultListener, and removes itself once the result arrives.
 */
package com.kwai.modules.middleware.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.kwai.modules.middleware.activity.ActivityResultListener;

public class CallbackFragment extends Fragment {

    Intent intent;
    ActivityResultListener listener;

    /**
     * Uses commitAllowingStateLoss and ignores any exception, so removal never interrupts result
     * delivery.
     */
    private void dismissSelf() {
        try {
            getFragmentManager()
                    .beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If launching throws, the listener receives the same request code 367 with
        // RESULT_CANCELED and no data, so callers see one code whether or not the launch worked.
        try {
            startActivityForResult(intent, 367);
        } catch (Exception e) {
            if (listener != null) {
                listener.onResult(367, Activity.RESULT_CANCELED, null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dismissSelf();

        if (listener != null) {
            listener.onResult(requestCode, resultCode, data);
        }
    }
}
