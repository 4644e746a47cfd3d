/*
 * Holds one user's login state in volatile fields and converts it to and from JSON. toString
 * writes the text that the String constructor parses back, and AccountManager stores that text.
 * The byte getters derive raw bytes from the stored strings on each call.
 */
package calvalor.account;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account state for one user: user id, service token, a Base64 security string and a session key.
 */
public class AccountInfo2
{
    protected volatile long     userId;
    protected volatile String   serviceToken;
    protected volatile String   sSecurity;
    protected volatile byte[]   sessionKey;

    public AccountInfo2()
    {
    }

    /**
     * Returns null for a null or empty sSecurity. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which is not caught here.
     */
    public byte[] getSecurityBytes()
    {
        byte[] byte2 = null;

        if(!TextUtils.isEmpty(sSecurity))
        {
            byte2 = Base64.decode(sSecurity, Base64.DEFAULT);
        }
        return byte2;
    }

    public String getServiceToken()
    {
        return serviceToken;
    }

    /**
     * Returns the token's UTF-8 bytes, or null when the token is null or empty.
     */
    public byte[] getServiceTokenBytes()
    {
        byte[] byte2 = null;

        if(!TextUtils.isEmpty(serviceToken))
        {
            try {
                byte2 = serviceToken.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }

        return byte2;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller's writes change this
     * account's key.
     */
    public byte[] getSessionKey()
    {
        return sessionKey;
    }

    public long getUserId()
    {
        return userId;
    }


    public boolean isServiceTokenEmpty()
    {
        return TextUtils.isEmpty(serviceToken);
    }

    public boolean isSessionKeyEmpty()
    {
        return (sessionKey == null) || (sessionKey.length == 0);
    }

    public void setSSecurity(String sSecurity)
    {
        this.sSecurity = sSecurity;
    }

    public void setServiceToken(String serviceToken)
    {
        this.serviceToken = serviceToken;
    }

    public void setSessionKey(byte[] sessionKey)
    {
        this.sessionKey = sessionKey;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    /**
     * JSONObject.put drops keys whose value is null, so a null token or security string is left
     * out. The session key is added as Base64 under sessionKeyStr only when present.
     */
    @Override
    public String toString()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("serviceToken", serviceToken);
            jsonObject.put("sSecurity", sSecurity);

            if(sessionKey != null)
            {
                jsonObject.put("sessionKeyStr", new String(Base64.encode(sessionKey, 0)));
            }
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }


    /**
     * Missing keys read as 0 or an empty string, so a null token written by toString comes back
     * empty. Empty or malformed input leaves every field at 0 or null, because only the JSONObject
     * constructor can throw here.
     */
    public AccountInfo2(String str)
    {
        if(!TextUtils.isEmpty(str))
        {
            try {
                JSONObject jsonObject = new JSONObject(str);
                this.userId = jsonObject.optLong("userId");
                this.serviceToken = jsonObject.optString("serviceToken");
                this.sSecurity = jsonObject.optString("sSecurity");

                String sessionKeyStr = jsonObject.optString("sessionKeyStr");
                if(!TextUtils.isEmpty(sessionKeyStr))
                {
                    this.sessionKey = Base64.decode(sessionKeyStr.getBytes(), 0);
                }
                else
                {
                    this.sessionKey = null;
                }
            }
            catch (JSONException e)
            {

            }
        }
    }

}
