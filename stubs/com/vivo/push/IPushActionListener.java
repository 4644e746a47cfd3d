/* Stand-in for the vivo push SDK's action callback (see com.vivo.push.PushClient). */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
