package lib.platform.network;

import android.util.Pair;

import common.net.retrofit.RetrofitConfig;

/** What a signer that adds nothing of its own does. */
public final class RequestSignerDefaults {
    private RequestSignerDefaults() {
    }

    /** No token signature: requests go without one. */
    public static Pair<String, String> computeTokenSignature(RetrofitConfig.Signature signer, String token, String contentToSign) {
        return null;
    }
}
