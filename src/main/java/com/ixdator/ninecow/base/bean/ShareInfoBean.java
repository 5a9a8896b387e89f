package com.ixdator.ninecow.base.bean;

import android.graphics.Bitmap;

import com.ixdator.ninecow.base.util.shareutil.WeChatShareUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What to share. Web shares use title, desc, url and the bitmap loaded from shareImg; picture
 * shares use path (one local file) or uri (several local files).
 */
public class ShareInfoBean implements Serializable {

    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareImg;
    /**
     * Bitmap is not Serializable, so it does not travel in the Intent; ShareActivity loads it.
     */
    private transient Bitmap shareBmp;
    private String path;
    private ArrayList<String> uri;

    public ShareInfoBean() {
    }

    public ShareInfoBean(String shareTitle, String shareDesc, String shareUrl, String shareImg) {
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.shareUrl = shareUrl;
        this.shareImg = shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public Bitmap getShareBmp() {
        return shareBmp;
    }

    public void setShareBmp(Bitmap shareBmp) {
        this.shareBmp = shareBmp;
    }

    /**
     * WeChat thumbnail made from shareBmp, or null without a bitmap. bmpToByteForShared recycles
     * what it is given, so it gets a copy and shareBmp stays usable.
     */
    public byte[] getThumbData() {
        if (shareBmp == null)
            return null;
        return WeChatShareUtil.bmpToByteForShared(shareBmp.copy(Bitmap.Config.ARGB_8888, false));
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ArrayList<String> getUri() {
        return uri;
    }

    public void setUri(ArrayList<String> uri) {
        this.uri = uri;
    }
}
