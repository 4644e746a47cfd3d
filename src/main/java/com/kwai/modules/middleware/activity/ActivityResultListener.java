/*
 * Callback handed the request code, result code and result intent of a finished activity.
 */
package com.kwai.modules.middleware.activity;

import android.content.Intent;

public interface ActivityResultListener {
    void onResult(int requestCode, int resultCode, Intent resultIntent);
}
