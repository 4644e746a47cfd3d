/*
 * Push payload model read by Gson through its SerializedName keys. It adds enlarged-image, image
 * and custom-parameter fields to PushMessageData. When set, the enlarged-image URL takes
 * precedence as the large icon.
 */
package com.kwai.inch.push;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.push.model.PushMessageData;

import java.io.Serializable;

public class KwaiPushMsgData extends PushMessageData implements Serializable {
    private static final long serialVersionUID = 2381009159038836867L;

    /**
     * 大图推送url
     */
    @SerializedName("enlarged_image")
    public String mBigPicUrl;
    @SerializedName("image")
    public String mImage;

    @SerializedName("custom param")
    public String mCustomParam;
    /**
     * 获取大图推送地址
     */
    @Override
    public String getPushLargeIcon() {
        // A null or empty enlarged_image falls back to the base class's mPushLargeIcon.
        if(!TextUtils.isEmpty(mBigPicUrl)){
            Log.d("xyz",mBigPicUrl);
            return mBigPicUrl;
        }
        return mPushLargeIcon;
    }
}
