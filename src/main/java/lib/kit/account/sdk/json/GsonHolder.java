package lib.kit.account.sdk.json;

import com.google.gson.Gson;
import com.kwai.component.account.utils.Gsons;

/** The account kit's shared Gson, the one its responses are read with. */
public final class GsonHolder {
    public static final Gson GSON = Gsons.gson;

    private GsonHolder() {
    }
}
