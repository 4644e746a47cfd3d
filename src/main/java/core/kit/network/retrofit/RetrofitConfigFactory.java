package core.kit.network.retrofit;

import common.net.retrofit.RetrofitConfig;

/** Makes the request params and the signature of the app's Retrofit clients (set by NetworkInit). */
public interface RetrofitConfigFactory {
    RetrofitConfig.Params createRetrofitConfigParams();

    RetrofitConfig.Signature createRetrofitConfigSignature();
}
