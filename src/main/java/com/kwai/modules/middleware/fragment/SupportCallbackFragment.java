/*
 * Starts the stored Intent for a result with request code 367 once attached, and reports the
 * outcome to an optional ActivityResultListener. If the Intent is missing or the launch throws,
 * the fragment removes itself and reports RESULT_CANCELED with null data right away; otherwise
 * removal waits for onActivityResult.
 */
package com.kwai.modules.middleware.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.kwai.modules.middleware.activity.ActivityResultListener;

public class SupportCallbackFragment extends Fragment {

    Intent intent;
    ActivityResultListener listener;

    private void dismiss() {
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // With no Intent there is nothing to launch, so the fragment removes itself before the
        // cancel result is sent.
        if (intent == null) {
            dismiss();
            if (listener != null) {
                listener.onResult(367, Activity.RESULT_CANCELED, null);
            }
            return;
        }

        try {
            startActivityForResult(intent, 367);
        } catch (Exception e) {
            dismiss();
            if (listener != null) {
                listener.onResult(367, Activity.RESULT_CANCELED, null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment removes itself before forwarding, and the request and result codes are
        // passed through unchanged.
        dismiss();

        if (listener != null) {
            listener.onResult(requestCode, resultCode, data);
        }
    }
}
