/*
 * Provides a RongIM emoticon tab with a fixed resource icon that shows built-in emoji in a
 * ViewPager with a circle page indicator. Tapping an item sends it to the current conversation as
 * a GIF. The GIF comes from a copy of the asset under external storage, made on first use.
 * obtainTabPager casts its context to AppCompatActivity to get the fragment manager for the pager
 * adapter, so it needs an activity of that type. Tab selection changes nothing here.
 */
package com.melnono.oa.ui.home.im.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.module_employees_world.view.ExCirclePageIndicator;
import com.melnono.oa.R;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.ui.home.im.conversation.ConversationActivity;
import com.melnono.oa.ui.home.im.emoji.adapter.EmojiPagerAdapter;
import com.melnono.oa.ui.home.im.emoji.emojiViewPage.EmojiItemClickTutuListener;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiEntity;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiIconBean;

import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.GIFMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class TutuEmoticon implements IEmoticonTab {
    ExCirclePageIndicator mExCirclePageIndicator_tu;
    EmojiPagerAdapter tutuPagerAdapter;
    Drawable icon;
    List<EmojiEntity> listdata;
    int resId;

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return context.getResources().getDrawable(resId);
    }

    public TutuEmoticon(List<EmojiEntity> listdata, int resId) {
        this.listdata = listdata;
        this.resId = resId;
    }

    @Override
    public View obtainTabPager(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_expression, null);
        mExCirclePageIndicator_tu = (ExCirclePageIndicator) view.findViewById(R.id.mExCirclePageIndicator_tu);
        ViewPager mViewpager_tu = (ViewPager) view.findViewById(R.id.mViewpager_tu);
        // The cast throws ClassCastException if the context is not an AppCompatActivity. Item
        // clicks go to sendGifImg, and the delete callback does nothing.
        tutuPagerAdapter = new EmojiPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(), new EmojiItemClickTutuListener() {
            @Override
            public void onItemClick(EmojiIconBean tutuIconBean) {
                sendGifImg(context,tutuIconBean);
            }

            @Override
            public void onDeleteClick() {

            }
        });
        mViewpager_tu.setAdapter(tutuPagerAdapter);

        mExCirclePageIndicator_tu.setViewPager(mViewpager_tu);

        return view;
    }

    /**
     * Mirrors the GIF sending in MyEmoticon, but the local copy is named by picName alone, without
     * a suffix. So for a picName of "a.gif" this tab uses /emojiFiles1/a.gif, and MyEmoticon uses
     * "a.gif*melnono*". The send runs on a new thread because it does file I/O.
     */
    private void sendGifImg(Context context, EmojiIconBean emojiIconBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = Environment.getExternalStorageDirectory().getPath() + "/emojiFiles1/";
                File dir = new File(FileUtil.checkDirPath(path));
                File tempFile = new File(dir, emojiIconBean.picName);
                if (tempFile.exists()) {
                    Uri uri = Uri.fromFile(tempFile);

                    GIFMessage imageMessage = GIFMessage.obtain(uri);

                    io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(ConversationActivity.CURRENT_TARGETID, ConversationActivity.CURRENT_CONVERSATION_TYPE, imageMessage);
                    // The bean's key is both the push content and the push data. The callbacks
                    // take no action.
                    RongIM.getInstance().sendImageMessage(message, emojiIconBean.key, emojiIconBean.key, new RongIMClient.SendImageMessageCallback() {

                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode code) {

                            //失败消息

                        }

                        @Override
                        public void onSuccess(Message message) {

                            //成功消息

                        }

                        @Override
                        public void onProgress(Message message, int progress) {

                        }
                    });
                } else {
                    try {
                        File file = new File(Environment.getExternalStorageDirectory(), "emojiFiles1" + File.separator + emojiIconBean.picName);
                        // Reads assets/emojiFile/<picName> and writes it to the file path checked
                        // above.
                        InputStream open = context.getAssets().open("emojiFile" + File.separator + emojiIconBean.picName);
                        FileOutputStream out = new FileOutputStream(file);
                        // Writes only the bytes actually read, so the last partial 1 KB chunk
                        // carries no stale buffer data.
                        byte[] buff = new byte[1024];

                        int read = 0;
                        while ((read = open.read(buff)) != -1) {
                            out.write(buff, 0, read);
                        }
                        out.flush();
                        open.close();
                        out.close();
                        // The repeat call runs on another thread and now finds the copied file, so
                        // it sends. If copying failed, the IOException is printed and nothing is
                        // sent.
                        sendGifImg(context, emojiIconBean);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }

    @Override
    public void onTableSelected(int i) {

    }

    /**
     * Reads from the network and blocks, so it must run off the main thread. On IOException the
     * drawable stays null and null is returned. Whether the result is null is logged either way.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {

            drawable = Drawable.createFromStream(
                    new URL(imageUrl).openStream(), "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }

        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }


        return drawable;
    }
}
