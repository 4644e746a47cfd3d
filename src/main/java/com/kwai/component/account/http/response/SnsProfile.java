/*
 * Social-account profile that Gson reads from the snsProfile object, either directly or through
 * AccountResponseDeserializer's context. Some JSON keys map to different field names, such as
 * "icon" to headUrl. The class is Serializable, like BaseResponse, so a parsed AccountResponse can
 * be serialized with its profile.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SnsProfile implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("gender")
    public String gender;
    @SerializedName("modifyTime")
    public long modifyTime;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("school")
    public String school;
    @SerializedName("icon")
    public String headUrl;
    @SerializedName("email")
    public String email;
    @SerializedName("locale")
    public String locale;
    @SerializedName("sUid")
    public String sUid;
    @SerializedName("ksPhone")
    public String ksPhone;
    @SerializedName("ksUserId")
    public String ksUserId;
    @SerializedName("eAccessToken")
    public String eAccessToken;
    @SerializedName("snsExtType")
    public String snsExtType;
    @SerializedName("snsId")
    public SnsId snsId;

    @Override
    public String toString() {
        // Prints every field on one line, including eAccessToken. snsId appears in Object's
        // default form because SnsId declares no toString.
        return "SnsProfile{" +
                "name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", modifyTime=" + modifyTime +
                ", birthday='" + birthday + '\'' +
                ", school='" + school + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", email='" + email + '\'' +
                ", locale='" + locale + '\'' +
                ", sUid='" + sUid + '\'' +
                ", ksPhone='" + ksPhone + '\'' +
                ", ksUserId='" + ksUserId + '\'' +
                ", eAccessToken='" + eAccessToken + '\'' +
                ", snsExtType='" + snsExtType + '\'' +
                ", snsId=" + snsId +
                '}';
    }

    /**
     * SnsId declares no fields, so a JSON object under "snsId" becomes an empty instance.
     */
    public static class SnsId {

    }
}
