// Stand-in for Huawei's HwPerf SDK (com.huawei.emui.hiexperience.hwperf), an outside SDK served by no
// registry: the factory of the system's performance features. They exist only on Huawei's EMUI,
// so on this device no feature is offered (null).
package com.huawei.emui.hiexperience.hwperf;

import android.content.Context;

public final class HwPerfFactory {
    private final Context context;

    private HwPerfFactory(Context context) {
        this.context = context;
    }

    public static HwPerfFactory getInstance(Context context) {
        return new HwPerfFactory(context.getApplicationContext());
    }

    public Object createFeature(int feature) {
        return null;
    }
}
