/*
 * Sends share content to WeChat in two ways. Web pages go out as a SendMessageToWX request through
 * the WeChat API object held by MyApplication. Local images go to WeChat's own share screens
 * through explicit Intents wrapped in a chooser. The public methods choose the target, friends or
 * Moments, and delegate to private builders. bmpToByteForShared prepares thumbnail bytes within
 * the 32768-byte limit, and sendReq forwards an auth request through the same API object.
 */
package com.ixdator.ninecow.base.util.shareutil;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.ixdator.ninecow.base.activity.MyApplication;
import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.base.util.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class WeChatShareUtil {


    /**
     * Installed WeChat versions below this version code get all images in one ACTION_SEND_MULTIPLE
     * Moments share. From this code up, only the first image is sent.
     */
    private static final int VERSION_CODE_FOR_WEI_XIN_VER7 = 1380;

    public static final String PACKAGE_NAME_WEI_XIN = "com.tencent.mm";

    /**
     * 分享网页到好友
     */
    public static void shareFriendsWeb(ShareInfoBean shareInfoBean) {
        shareWechatWeb(shareInfoBean, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享网页到朋友圈
     */
    public static void shareFriendsCircleWeb(ShareInfoBean shareInfoBean) {
        shareWechatWeb(shareInfoBean, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 分享网页至微信
     *
     * @param shareInfoBean ShareInfoBean
     * @param scene {@link SendMessageToWX.Req WXSceneSession/WXSceneTimeline}
     */
    private static void shareWechatWeb(ShareInfoBean shareInfoBean, int scene) {
        // 初始化一个WXWebpageObject对象，填写网页地址
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        // The web page object carries only the URL. The title, optional description and thumbnail
        // bytes are set on the message that wraps it.
        wxWebpageObject.webpageUrl = shareInfoBean.getShareUrl();

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        wxMediaMessage.title = shareInfoBean.getShareTitle();

        // The description is only assigned when it is non-empty.
        if (!Util.isEmpty(shareInfoBean.getShareDesc()))
            wxMediaMessage.description = shareInfoBean.getShareDesc();

        // The thumbnail bytes are assigned as they are. bmpToByteForShared is the helper that
        // makes bytes small enough for this field.
        wxMediaMessage.thumbData = shareInfoBean.getThumbData();

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag combines the type with the clock, so requests sent in different milliseconds get
        // different tags.
        req.transaction = buildTransaction("webpage");
        req.message = wxMediaMessage;
        req.scene = scene;

        // 调用api接口，发送数据到微信
        MyApplication.getInstance().getIWxApi().sendReq(req);
    }

    protected static String buildTransaction(final String type) {
        // For type "webpage" the result is "webpage" followed by the millisecond clock value. A
        // null type gives the clock value alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }


    /**
     * 将Bitmap转换成byte数组，并且对Bitmap进行缩放，压缩图片Size不超过32768B，符合微信分享要求
     *
     * @param bitmap 原图像
     * @return 压缩后的图像
     */
    public static byte[] bmpToByteForShared(Bitmap bitmap) {
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();

        // Scaling is keyed on the longer side. A 400x200 bitmap gets scale 99/400 = 0.2475 and
        // becomes about 99x49. A bitmap whose longer side is under 99 is not scaled.
        int max = bmpWidth > bmpHeight ? bmpWidth : bmpHeight;
        // 对图片进行缩放
        if (max >= 99) {
            float scale = (float) 99 / max;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
            // createBitmap 可能直接返回原图
            if (scaled != bitmap) {
                // The original is recycled only when a new bitmap was made, because otherwise that
                // same object is still needed for compression.
                bitmap.recycle();
            }
            bitmap = scaled;
        }

        // size不超过32768B，符合微信分享要求
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            int quality = 100;

            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // Quality steps through 100, 90, down to 10. If the JPEG is still over 32768 bytes at
            // 10, the next step reaches 0 and the method returns null.
            while (baos.toByteArray().length > 32 * 1024) {

            /* 重置baos即清空baos */
                baos.reset();
                quality -= 10;
                if (quality <= 0) {
                    return null;
                }
                /* 按quality压缩，把压缩后的数据存放到baos中 */
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            return baos.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            // The compressed bitmap is recycled on every exit from the try. After a normal return,
            // neither the caller's bitmap nor the scaled copy can be drawn again.
            bitmap.recycle();
        }
    }

    /**
     * Forwards a SendAuth request through the same WeChat API object that web shares use.
     */
    public static void sendReq(SendAuth.Req req) {
        MyApplication.getInstance().getIWxApi().sendReq(req);
    }

    /**
     * 分享图片到朋友圈
     *
     */
    public static void sharePic2Circle(ShareInfoBean shareInfoBean) {
        // A single path takes priority over the path list, and when both are empty nothing is
        // shared. Each list entry is treated as a file path and turned into a file Uri.
        if (!Util.isEmpty(shareInfoBean.getPath())) {
            shareweipyq(shareInfoBean.getPath());
        } else if (!Util.isEmpty(shareInfoBean.getUri())) {
            Uri[] uris = new Uri[shareInfoBean.getUri().size()];
            for (int i = 0; i < shareInfoBean.getUri().size(); i++) {
                uris[i] = Uri.fromFile(new File(shareInfoBean.getUri().get(i)));
            }
            shareweipyqSomeImg(uris);
        }
    }

    /**
     * 分享图片到朋友
     *
     */
    public static void sharePic2Friend(ShareInfoBean shareInfoBean) {
        // Uses the same choice between path and list as sharePic2Circle, but targets the friend
        // share screen.
        if (!Util.isEmpty(shareInfoBean.getPath())) {
            shareweixin(shareInfoBean.getPath());
        } else if (!Util.isEmpty(shareInfoBean.getUri())) {
            Uri[] uris = new Uri[shareInfoBean.getUri().size()];
            for (int i = 0; i < shareInfoBean.getUri().size(); i++) {
                uris[i] = Uri.fromFile(new File(shareInfoBean.getUri().get(i)));
            }
            shareWXSomeImg(uris);
        }
    }


    private static void shareweixin(String path) {
        Uri imageUri = Uri.fromFile(new File(path));
        Intent intent = new Intent();
        // The explicit component sends the Intent straight to WeChat's image share screen.
        // createChooser wraps it, and NEW_TASK is needed because the context is not an Activity.
        ComponentName comp = new ComponentName(PACKAGE_NAME_WEI_XIN , "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/jpeg");
        MyApplication.getInstance().startActivity(Intent.createChooser(intent, "分享图片").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    private static void shareweipyq(String path) {
        Uri imageUri = Uri.fromFile(new File(path));
        Intent intent = new Intent();
        ComponentName comp = new ComponentName(PACKAGE_NAME_WEI_XIN , "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        // Only the Moments single-image share adds this empty description extra.
        intent.putExtra("Kdescription", "");
        intent.setAction(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/jpeg");
        MyApplication.getInstance().startActivity(Intent.createChooser(intent, "分享图片").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void shareweipyqSomeImg(Uri[] uris) {
        Intent intent = new Intent();
        ComponentName comp;
        int versionCode = Util.getVersionCode(MyApplication.getInstance(), PACKAGE_NAME_WEI_XIN);
        if (versionCode < VERSION_CODE_FOR_WEI_XIN_VER7) {
            ArrayList<Uri> imageUris = new ArrayList<>();
            for (int i = 0; i < uris.length; i++) {
                imageUris.add(uris[i]);
            }
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        } else {
            // 新版微信朋友圈只分享第一张图片
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris[0]);
        }

        intent.setType("image/*");
        // The flag is set on the inner Intent as well as on the chooser that actually starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        comp = new ComponentName(PACKAGE_NAME_WEI_XIN, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        // 微信指定的朋友圈分享UI
        MyApplication.getInstance().startActivity(Intent.createChooser(intent, "分享图片").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    private static void shareWXSomeImg(Uri[] uris) {
        Intent intent = new Intent();
        // Friend shares use ACTION_SEND_MULTIPLE with every Uri, with no version check.
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (int i = 0; i < uris.length; i++) {
            imageUris.add(uris[i]);
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        intent.setType("image/*");
        ComponentName comp = new ComponentName(PACKAGE_NAME_WEI_XIN, "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        // 微信指定的选择好友分享UI
        MyApplication.getInstance().startActivity(Intent.createChooser(intent, "分享图片").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }
}
