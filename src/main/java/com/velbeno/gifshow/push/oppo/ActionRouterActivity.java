/*
 * Short-lived OPPO entry activity. It flags the launching intent, turns every non-null extra into
 * a string property of a JSON object, parses that into message data, and passes it to push
 * processing on the OPPO channel. It then finishes itself. Exceptions at either stage are printed
 * and reported to the event listener as OPPO register failures, and errors thrown by the listener
 * itself are swallowed.
 */
package com.velbeno.gifshow.push.oppo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.PushProcessor;

public class ActionRouterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = null;
        try {
            intent = getIntent();
            if (null != intent) {
                // The flag goes into the extras before they are read, so the JSON built below also
                // carries it, as the string "false".
                intent.putExtra("kwai_add_stack_list", false);
                Log.i("push", "ActionRouterActivity onCreate intent.getExtras: " + intent.getExtras());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // The report has its own try so that a null or throwing listener cannot escape
            // onCreate.
            try {
                PushManager.getInstance().getPushEventListener()
                        .onRegisterFailed(PushChannel.OPPO, e);
            } catch (Throwable ignore) {

            }
        }

        try {
            // super.onCreate sits inside the try, so a failure there is reported too and finish
            // still runs.
            super.onCreate(savedInstanceState);

            if (null != intent) {
                // 把 extras 转成 JSON 交给推送处理
                JsonObject extrasJson = new JsonObject();
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        Object value = extras.get(key);
                        // Null extras are dropped and all others become strings through toString;
                        // for example, an int 5 becomes "5".
                        if (value == null) {
                            continue;
                        }
                        extrasJson.addProperty(key, value.toString());
                    }
                }

                // The JSON is parsed here, on the calling thread, before this activity and the
                // OPPO channel are handed to processPushAsync.
                PushProcessor.processPushAsync(this,
                        PushManager.getInstance().parsePushMsgData(
                                extrasJson.toString()), PushChannel.OPPO, true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                PushManager.getInstance().getPushEventListener()
                        .onRegisterFailed(PushChannel.OPPO, e);
            } catch (Throwable ignore) {

            }
        } finally {
            // Runs on every path, so the activity closes after this single pass whatever happened.
            finish();
        }
    }
}
