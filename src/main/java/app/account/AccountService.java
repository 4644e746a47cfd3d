/*
 * Contract for the account service: call init with the app and config first, then read back the
 * HTTP client and config.
 */
package app.account;

import android.app.Application;

import androidx.annotation.NonNull;

import com.kwai.component.account.http.api.AccountApi;

public interface AccountService {
    void init(@NonNull Application application, @NonNull LivePushConfig config);

    AccountApi getHttpClient();

    LivePushConfig getConfig();
}
