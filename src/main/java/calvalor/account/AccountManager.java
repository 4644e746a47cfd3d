/*
 * Keeps the single current account in memory and persists it as AccountInfo2 JSON in the private
 * SharedPreferences file calvalor_account, under pref_current_account. The first getInstance call
 * loads that value and fires onAccountLoaded on the static listener, so setListener must be called
 * before it for that callback to run. login replaces the account when a new non-empty service
 * token arrives, carries the previous session key over, persists the result and fires
 * onAccountChanged. logout clears both memory and storage. The getters return null, 0 or false
 * while no account is set.
 */
package calvalor.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwai.chat.components.utils.ConvertUtils;
import com.kwai.chat.kwailink.base.CalvaLorGlobal;
import com.kwai.chat.kwailink.debug.DebugOptions;

import calvalor.utils.ByteEncoder;

import java.util.Arrays;

/**
 * 账号管理类
 *
 */
public class AccountManager {

    public interface AccountListener
    {
        void onAccountChanged(AccountInfo2 currentAccount);

        /**
         * 账号刚从文件中加载出来
         */
        void onAccountLoaded(AccountInfo2 currentAccount);
    }

    private static volatile AccountManager instance;
    private static AccountListener listener;

    private AccountInfo2 currentAccount;

    private AccountManager()
    {
        loadAccount();
    }

    public static AccountManager getInstance() {
        synchronized (AccountManager.class)
        {
            if (instance == null) {
                synchronized (AccountManager.class) {
                    if (instance == null) {
                        instance = new AccountManager();
                    }
                }
            }
        }

        return instance;
    }

    private void loadAccount() {
        Context localContext = CalvaLorGlobal.getContext();
        // This is the same file and key that setCurrentAccount writes. An empty or missing value
        // leaves currentAccount null and skips the callback.
        SharedPreferences sharedPref = localContext.getSharedPreferences("calvalor_account", Context.MODE_PRIVATE);
        String currentAccountStr = sharedPref.getString("pref_current_account", "");
        if (!TextUtils.isEmpty(currentAccountStr)) {
            this.currentAccount = new AccountInfo2(currentAccountStr);

            if (listener != null)
            {
                listener.onAccountLoaded(this.currentAccount);
            }
        }
    }

    /**
     * Assigns the in-memory account first, then saves with commit, which blocks until the write
     * finishes. Anything thrown is only logged, and the new in-memory account stays set even if
     * storage was not updated.
     */
    private void setCurrentAccount(AccountInfo2 account)
    {
        try
        {
            this.currentAccount = account;

            Context localContext = CalvaLorGlobal.getContext();
            SharedPreferences.Editor editor = localContext.getSharedPreferences("calvalor_account", Context.MODE_PRIVATE).edit();
            if (this.currentAccount != null) {
                editor.putString("pref_current_account", this.currentAccount.toString()).commit();
            } else {
                editor.remove("pref_current_account").commit();
            }

        }
        catch (Throwable e)
        {
            DebugOptions.logWarn("CalvaLorAccountManager", "setCurrentAccount exception " +e.getMessage());
        }
    }

    public static synchronized void setListener(AccountListener listener) {
        AccountManager.listener = listener;
    }

    public byte[] getSecurityBytes()
    {
        byte[] tmpSecurity = null;

        if(currentAccount != null)
        {
            tmpSecurity = currentAccount.getSecurityBytes();
        }

        return tmpSecurity;
    }

    public byte[] getServiceTokenBytes() {

        byte[] tmpServiceToken = null;

        if(currentAccount != null)
        {
            tmpServiceToken = currentAccount.getServiceTokenBytes();
        }

        return tmpServiceToken;
    }

    public byte[] getSessionKey()
    {
        byte[] tmpSessionKey = null;

        if(currentAccount != null)
        {
            tmpSessionKey = currentAccount.getSessionKey();
        }
        return tmpSessionKey;
    }

    public long getUserId()
    {
        long tmpUserId = 0;
        if(currentAccount != null)
        {
            tmpUserId = currentAccount.getUserId();
        }
        return tmpUserId;
    }

    public boolean hasServiceToken()
    {
        return currentAccount != null ? !currentAccount.isServiceTokenEmpty() : false;
    }

    public boolean hasSessionKey()
    {
        return currentAccount != null ? !currentAccount.isSessionKeyEmpty(): false;
    }

    public void login(String userId, String serviceToken, String sSecurity)
    {
        DebugOptions.logInfo("CalvaLorAccountManager","login " + Arrays.toString(ByteEncoder.encode(userId)));
        // The old key is read before the checks below so that the replacement account keeps the
        // session key of the previous one.
        byte[] sessionKey = currentAccount != null ? currentAccount.getSessionKey(): null;

        if(TextUtils.isEmpty(serviceToken))
        {
            DebugOptions.logInfo("CalvaLorAccountManager","login but ST is empty");
            return;
        }

        if(TextUtils.isEmpty(sSecurity))
        {
            DebugOptions.logInfo("CalvaLorAccountManager","login but sSecurity is empty");
            return;
        }

        //st 保存在内存里, 如果没有改变, 就不修改了.
        if(currentAccount!= null && serviceToken.equals(currentAccount.getServiceToken()))
        {
            // An unchanged token ends the call here, so a new userId or sSecurity passed with the
            // same token is ignored and no listener call is made.
            DebugOptions.logInfo("CalvaLorAccountManager"," ST is not changed, return.");
            return;
        }

        AccountInfo2 account = new AccountInfo2();
        // userId arrives as text and is converted by ConvertUtils.parseLong, with 0L passed as the
        // default.
        account.setUserId(ConvertUtils.parseLong(userId, 0L));
        account.setServiceToken(serviceToken);
        account.setSSecurity(sSecurity);
        account.setSessionKey(sessionKey);

        setCurrentAccount(account);

        if (listener!= null)
        {
            // Fires only after the new account has been assigned and persisted.
            listener.onAccountChanged(this.currentAccount);
        }
    }

    /**
     * Removes the stored account without calling any listener method.
     */
    public void logout()
    {
        setCurrentAccount(null);
    }

    /**
     * Changes only the in-memory account. Storage keeps the old key until setCurrentAccount runs
     * again, for example on a login with a new token, which then writes the key it carried over.
     */
    public void setSessionKey(byte[] sessionKey)
    {
        if(currentAccount != null)
        {
            currentAccount.setSessionKey(sessionKey);
        }
        else
        {
            DebugOptions.logInfo("CalvaLorAccountManager","setSessionKey but curAccount is null");
        }
    }

}
