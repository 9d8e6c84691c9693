/*
 * Shares web pages or images to WeChat chats or Moments through the WeChat open SDK. The public
 * entry points choose a scene and hand off to shareWebPage or shareImage. Those build a
 * WXMediaMessage with a JPEG thumbnail, and send wraps the message in a request after registering
 * the app id. initNetWorkImage adds an asynchronous step: Glide fetches the thumbnail first, and
 * the share happens in its callback even when the image fails to load.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 分享到微信：好友（会话）或朋友圈，网页或图片。
 */
public class ShareUtil {
    private static final String APP_ID = "WECHAT_APP_ID";
    /**
     * Edge length in pixels of the square thumbnail. It is used both as the Glide target size and
     * for the final rescale before encoding.
     */
    private static final int THUMB_SIZE = 120;

    /**
     * 先加载网络图作缩略图，再分享网页；type 为 1 分享给好友，2 分享到朋友圈。
     */
    public static void initNetWorkImage(final Context context, final String title, String imgUrl,
                                        final String url, final String desc, final int type) {
        // The target is sized to the thumbnail, so Glide decodes a small bitmap. Sharing runs in
        // the callback, so this method returns before anything is sent.
        Glide.with(context).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                shareWebPage(context, title, resource, url, desc, sceneOf(type));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // On failure the page is still shared, just without a thumbnail.
                shareWebPage(context, title, null, url, desc, sceneOf(type));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    public static void shareWEIXIN(Context context, String title, Bitmap thumb, String url, String desc) {
        shareWebPage(context, title, thumb, url, desc, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareWEIXIN_FRIEND(Context context, String title, Bitmap thumb, String url, String desc) {
        shareWebPage(context, title, thumb, url, desc, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareWEIXINwithBitMap(Context context, Bitmap bitmap) {
        shareImage(context, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareWEIXIN_CIRCLEwithBitMap(Context context, Bitmap bitmap) {
        shareImage(context, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static int sceneOf(int type) {
        // Only 2 maps to Moments. A value of 1, or any other value, falls back to a chat share.
        return type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    private static void shareWebPage(Context context, String title, Bitmap thumb, String url, String desc, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            // The bitmap is always rescaled to 120 by 120, even if it is already that size, and
            // then JPEG-encoded into the thumbnail bytes.
            msg.thumbData = toBytes(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        send(context, msg, "webpage", scene);
    }

    private static void shareImage(Context context, Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The full bitmap goes into the image object, and only the thumbnail is rescaled. A
        // non-square image therefore gets a stretched thumbnail.
        msg.thumbData = toBytes(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        send(context, msg, "img", scene);
    }

    private static void send(Context context, WXMediaMessage msg, String type, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // A fresh API object is created and registered before every send.
        api.registerApp(APP_ID);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the message kind followed by the current milliseconds, for example
        // img plus the timestamp, which keeps successive requests distinct.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 85. JPEG keeps no alpha channel, so transparent areas are not
        // preserved.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
