/* Stand-in for the OPPO (HeyTap) push SDK's callback adapter (see com.heytap.mcssdk.PushManager). */
package com.heytap.mcssdk.callback;

public abstract class PushAdapter {
    public void onRegister(int responseCode, String registerId) {
    }
}
