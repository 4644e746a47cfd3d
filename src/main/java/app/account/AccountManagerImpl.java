/*
 * Holds the process-wide account service as one lazily created object. init stores the given
 * config and builds an HTTP client from it, so getHttpClient and getConfig return null until init
 * has run, and a later init replaces both.
 */
package app.account;

import android.app.Application;

import androidx.annotation.NonNull;

import com.kwai.component.account.http.api.AccountApi;
import com.kwai.component.account.http.api.AccountApiImpl;

class AccountManagerImpl implements AccountService {
    /**
     * Config from the most recent init call; getConfig returns it.
     */
    private LivePushConfig instance;
    private AccountApiImpl httpClient;

    public static AccountService getInstance() {
        return AccountManagerImpl.SingletonHolder.INSTANCE;
    }

    @Override
    public void init(@NonNull Application application, @NonNull LivePushConfig config) {
        this.instance = config;
        this.httpClient = new AccountApiImpl(config);
    }

    @Override
    public AccountApi getHttpClient() {
        return this.httpClient;
    }

    @Override
    public LivePushConfig getConfig() {
        return this.instance;
    }

    private AccountManagerImpl() {
    }

    /**
     * The holder class loads on the first getInstance call, so the JVM creates INSTANCE lazily and
     * exactly once.
     */
    private static class SingletonHolder {
        static final AccountManagerImpl INSTANCE = new AccountManagerImpl();

        private SingletonHolder() {
        }
    }
}
