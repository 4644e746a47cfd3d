package com.kwai.inch.share;

import com.drarotro.inch.R;

import java.util.ArrayList;

/** The share panel's entries, in the order they are shown: WeChat chat, Moments, Weibo, the system sheet. */
public final class ShareItemHolder {
    private ShareItemHolder() {
    }

    public static ArrayList<ShareItem> getShareItems() {
        ArrayList<ShareItem> items = new ArrayList<>();
        items.add(new ShareItem(R.id.wechat, R.drawable.share_wechat, R.string.share_wechat));
        items.add(new ShareItem(R.id.moment, R.drawable.share_moment, R.string.share_moment));
        items.add(new ShareItem(R.id.weibo, R.drawable.share_weibo, R.string.share_weibo));
        items.add(new ShareItem(R.id.more, R.drawable.share_more, R.string.share_more));
        return items;
    }
}
