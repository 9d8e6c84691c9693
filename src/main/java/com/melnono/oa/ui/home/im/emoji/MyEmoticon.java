/*
 * Provides one emoticon tab for the RongIM conversation input bar: a grid of emoji that sends a
 * tapped item to the current conversation as a GIF or image message, and deletes an item on long
 * press. One constructor takes a remote cover URL and downloads the tab icon on a background
 * thread. The other uses a drawable resource and, unless it is the collection tab, fills listdata
 * with built-in emoji. obtainTabPager inflates the grid and stores gridView and context, and
 * refreshData and onTableSelected need both. Tab selection then attaches or refreshes the adapter,
 * and index 2 reloads the list from the server. Clicks go to sendImgMessage, which downloads with
 * Glide, or to sendGifImg, which copies an asset to external storage; both then send through
 * RongIM.
 */
package com.melnono.oa.ui.home.im.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.request.AddEmojiThemeRequest;
import com.melnono.oa.ui.home.im.conversation.ConversationActivity;
import com.melnono.oa.ui.home.im.emoji.emojiViewPage.EmojiGridAdapter;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiEntity;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiIconBean;
import com.melnono.oa.ui.home.im.emoji.getData.EmojiService;
import com.melnono.oa.ui.home.im.emoji.getData.IObjectRequestListener;
import com.melnono.oa.ui.home.im.emoji.utils.EmojiPicInit;

import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyEmoticon implements IEmoticonTab {

    private EmojiService emojiService;
    public EmojiGridAdapter adapter;
    /**
     * Chooses the source of the tab icon: true means the drawable resource in resId, false means
     * the downloaded icon field.
     */
    private boolean isLocalImg = false;
    /**
     * Written by the download thread started in the URL constructor. Until that thread finishes,
     * or if it fails, obtainTabDrawable returns null for this tab.
     */
    Drawable icon;
    private int resId;
    String imgUrl;
    /**
     * Starts as an empty list so the resource constructor can append built-in emoji to it. The URL
     * constructor replaces it with the caller's list.
     */
    public List<EmojiEntity> listdata = new ArrayList<>();
    /**
     * Captured only in obtainTabPager and null before that. The adapters built later in
     * refreshData and onTableSelected use it.
     */
    private Context context;

    @Override
    public Drawable obtainTabDrawable(Context context) {
        if (isLocalImg) {

            return context.getResources().getDrawable(resId);
        } else {
            return icon;
        }

    }

    public GridView gridView;

    /**
     * Remote-icon tab: the tab drawable is fetched asynchronously from imgUrl, so the first
     * obtainTabDrawable call can come back empty.
     */
    public MyEmoticon(List<EmojiEntity> listdata, String imgUrl) {
        this.listdata = listdata;
        this.imgUrl = imgUrl;
        this.isLocalImg = false;
        emojiService = new EmojiService();
        this.loadImageFromNetwork(imgUrl);

    }

    /**
     * Local-icon tab. When isShoucang is false, the built-in emoji are appended to listdata: every
     * entry of EmojiPicInit group 0 comes first, then group 1. When isShoucang is true, no
     * built-in entries are added.
     */
    public MyEmoticon(List<EmojiEntity> listdata, int resId, boolean isShoucang) {
        this.emojiService = new EmojiService();
        if (!isShoucang) {
            //添加默认表情
            List<EmojiIconBean> listData = new ArrayList<>();
            listData = EmojiPicInit.getData(0);
            listData.addAll(EmojiPicInit.getData(1));
            EmojiEntity en;
            for (EmojiIconBean entity : listData) {
                en = new EmojiEntity();
                // Maps each bean onto the grid's entity type: TutuId becomes iconId, picName
                // becomes iconName (later used to find the asset file), and key is the text sent
                // as push content.
                en.iconId = entity.TutuId;
                en.iconName = entity.picName;
                en.key = entity.key;
                this.listdata.add(en);
            }
        }
        this.resId = resId;
        this.isLocalImg = true;
    }

    public static EmojiGridAdapter currentAdapter;

    @Override
    public View obtainTabPager(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_emoji_page, null);
        List<EmojiEntity> emojiEntities = new ArrayList<>();
        adapter = new EmojiGridAdapter(context, emojiEntities);
        adapter.setEmojiClickListener(new EmojiGridAdapter.EmojiClickListener() {
            @Override
            public void itemClick(String key, Drawable drawable, String imgUrl) {
                sendImgMessage(context, key, drawable, imgUrl);
            }

            @Override
            public void itemClick(EmojiEntity emojiEntity) {
                sendGifImg(context, emojiEntity);
            }

            @Override
            public void itemLongClick(String id) {
                delEmoji(id);
            }
        });
        // 布局根视图即为 GridView
        gridView = (GridView) view;
        // Closes any open bubble popup from the adapter as soon as the user drags or flings the
        // grid. An idle state and plain scroll events do nothing.
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        adapter.bubblePopupDismiss();


                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

                        adapter.bubblePopupDismiss();

                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            }
        });
        // Stored last so the later callbacks that build adapters have a context. Calling
        // refreshData or onTableSelected before this method leaves both context and gridView null.
        this.context = context;

        return view;
    }

    /**
     * If an adapter exists, only redraws it. Otherwise builds one over listdata with the same
     * click routing as obtainTabPager and attaches it, which needs gridView from obtainTabPager.
     */
    public void refreshData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EmojiGridAdapter(context, listdata);
            adapter.setEmojiClickListener(new EmojiGridAdapter.EmojiClickListener() {
            @Override
            public void itemClick(String key, Drawable drawable, String imgUrl) {
                sendImgMessage(context, key, drawable, imgUrl);
            }

            @Override
            public void itemClick(EmojiEntity emojiEntity) {
                sendGifImg(context, emojiEntity);
            }

            @Override
            public void itemLongClick(String id) {
                delEmoji(id);
            }
        });
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Sends a built-in emoji as a GIF on a new thread, because the file I/O below must stay off
     * the UI thread. The local copy lives in /emojiFiles1/ under external storage, named iconName
     * plus the "*melnono*" suffix. If the copy is missing, the asset is copied there first and the
     * method calls itself again.
     */
    private void sendGifImg(Context context, EmojiEntity emojiEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = Environment.getExternalStorageDirectory().getPath() + "/emojiFiles1/";
                File dir = new File(FileUtil.checkDirPath(path));
                File tempFile = new File(dir, emojiEntity.iconName + "*melnono*");
                if (tempFile.exists()) {
                    Uri uri = Uri.fromFile(tempFile);

                    GIFMessage imageMessage = GIFMessage.obtain(uri);

                    io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(ConversationActivity.CURRENT_TARGETID, ConversationActivity.CURRENT_CONVERSATION_TYPE, imageMessage);
                    // The entity's key is passed as both the push content and the push data of the
                    // image message. The send callbacks take no action.
                    RongIM.getInstance().sendImageMessage(message, emojiEntity.key, emojiEntity.key, new RongIMClient.SendImageMessageCallback() {

                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {


                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message,
                                            RongIMClient.ErrorCode code) {

                            //失败消息

                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {

                            //成功消息

                        }

                        @Override
                        public void onProgress(io.rong.imlib.model.Message message, int progress) {

                        }
                    });
                } else {
                    try {
                        // Same path as tempFile above, built straight from the external storage
                        // root. The source is assets/emojiFile/<iconName>.
                        File file = new File(Environment.getExternalStorageDirectory(), "emojiFiles1" + File.separator + emojiEntity.iconName + "*melnono*");
                        InputStream open = context.getAssets().open("emojiFile" + File.separator + emojiEntity.iconName);
                        FileOutputStream out = new FileOutputStream(file);
                        // Copies in 1 KB chunks and writes only the bytes actually read. For
                        // example, a 2500-byte asset is written as 1024, 1024 and 452 bytes, so no
                        // stale buffer bytes reach the file.
                        byte[] buff = new byte[1024];

                        int read = 0;
                        while ((read = open.read(buff)) != -1) {
                            out.write(buff, 0, read);
                        }
                        out.flush();
                        open.close();
                        out.close();
                        // The second call runs on a new thread, finds the file just written and
                        // takes the send branch. If the copy threw an IOException, nothing is
                        // sent.
                        sendGifImg(context, emojiEntity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }

    /**
     * The value passed in as imgUrl is the key argument from the click listener. future.get()
     * blocks until Glide has downloaded the file, which is why this runs on its own thread.
     * Integer.MIN_VALUE for both sizes is Glide's value for keeping the original size.
     */
    private void sendImgMessage(Context context, final String imgUrl, Drawable drawable, String holder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FutureTarget<File> future = Glide.with(context)
                        .load(imgUrl)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                try {
                    File cacheFile = future.get();
                    sendImgMessage(cacheFile, imgUrl);
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends a GIFMessage when the URL contains ".gif" or the adapter index is 2, and otherwise
     * sends an ImageMessage. For example, "a.png" on tab 0 becomes an ImageMessage, but the same
     * file on tab 2 becomes a GIFMessage. Both kinds carry "[表情]" as push content and push data.
     */
    private void sendImgMessage(File tempFile, String imgUrl) {

        Uri uri = Uri.fromFile(tempFile);
        if (imgUrl.contains(".gif") || adapter.getIndex() == 2) {
            GIFMessage imageMessage = GIFMessage.obtain(uri);
            Message message = Message.obtain(ConversationActivity.CURRENT_TARGETID, ConversationActivity.CURRENT_CONVERSATION_TYPE, imageMessage);
            RongIM.getInstance().sendImageMessage(message, "[表情]", "[表情]", new RongIMClient.SendImageMessageCallback() {

                @Override
                public void onAttached(io.rong.imlib.model.Message message) {


                }

                @Override
                public void onError(io.rong.imlib.model.Message message,
                                    RongIMClient.ErrorCode code) {

                    //失败消息

                }

                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {

                    //成功消息

                }

                @Override
                public void onProgress(io.rong.imlib.model.Message message, int progress) {

                }
            });
        } else {
            // The same file serves as both the thumbnail URI and the local image URI.
            ImageMessage imageMessage = ImageMessage.obtain(uri, uri);

            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(ConversationActivity.CURRENT_TARGETID, ConversationActivity.CURRENT_CONVERSATION_TYPE, imageMessage);
            RongIM.getInstance().sendImageMessage(message, "[表情]", "[表情]", new RongIMClient.SendImageMessageCallback() {

                @Override
                public void onAttached(io.rong.imlib.model.Message message) {


                }

                @Override
                public void onError(io.rong.imlib.model.Message message,
                                    RongIMClient.ErrorCode code) {

                    //失败消息

                }

                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {

                    //成功消息

                }

                @Override
                public void onProgress(io.rong.imlib.model.Message message, int progress) {

                }
            });
        }
    }

    /**
     * Asks the server to delete the emoji with this id. On success, removes the first listdata
     * entry whose iconId matches the parsed id and redraws the grid. On failure, shows the
     * server's message as a toast.
     */
    private void delEmoji(String id) {

        AddEmojiThemeRequest request = new AddEmojiThemeRequest();
        request.id = id;
        emojiService.delDefault(new IObjectRequestListener() {
            @Override
            public void requestSuccess(String result) {
                try {
                    // The loop breaks right after the removal, because continuing a for-each over
                    // a list just modified would throw ConcurrentModificationException. A
                    // non-numeric id makes parseInt throw, which the catch prints, leaving the
                    // list unchanged.
                    for (EmojiEntity entity : listdata) {
                        if (entity.iconId == Integer.parseInt(id)) {
                            listdata.remove(entity);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(NetError error) {
                ToastAlert.showShort(error.getmServerMessage());

            }
        }, request);

    }

    /**
     * Index 2 reloads the list for theme 1 from the server each time it is selected. Any other
     * index reuses the current adapter if it has entries, or else builds a new one over listdata.
     * In both branches the index is stored on the adapter afterwards.
     */
    @Override
    public void onTableSelected(int i) {
        if (i == 2) {
            AddEmojiThemeRequest request = new AddEmojiThemeRequest();
            request.themeId = 1;
            emojiService.getAddThemePic(new IObjectRequestListener() {
                @Override
                public void requestSuccess(String result) {
                    try {
                        // The adapter from obtainTabPager is attached the first time this tab
                        // loads data, if the grid has none yet.
                        if (gridView.getAdapter() == null) {
                            gridView.setAdapter(adapter);
                        }
                        JSONObject json = new JSONObject(result);
                        List<EmojiEntity> list = new ArrayList<>();
                        EmojiEntity en;
                        // Each element of "data" supplies "id" as iconId and "pic" as iconUrl. A
                        // missing or empty array leaves list empty, which clears the grid below. A
                        // missing key throws JSONException before the clear, so the old contents
                        // stay.
                        JSONArray obj1 = json.optJSONArray("data");
                        if (obj1 != null && obj1.length() > 0) {
                            for (int x = 0, len = obj1.length(); x < len; x++) {
                                JSONObject obj = obj1.optJSONObject(x);
                                en = new EmojiEntity();
                                en.iconId = obj.getInt("id");
                                en.iconUrl = obj.getString("pic");
                                list.add(en);
                            }
                        }
                        // Refills the same listdata object in place, then points the adapter at
                        // it. The adapter created in obtainTabPager was holding a separate empty
                        // list.
                        listdata.clear();
                        listdata.addAll(list);
                        adapter.setEmojiEntities(listdata);
                        adapter.notifyDataSetChanged();


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Errors are ignored here, so the grid keeps whatever it showed before.
                @Override
                public void requestFailure(NetError error) {

                }
            }, request);


        } else {
            // With the adapter from obtainTabPager still empty, the first selection of a non-2 tab
            // takes the else path and replaces it with one over listdata.
            if (adapter != null && adapter.getEmojiEntities().size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new EmojiGridAdapter(context, listdata);
                adapter.setEmojiClickListener(new EmojiGridAdapter.EmojiClickListener() {
                    @Override
                    public void itemClick(String key, Drawable drawable, String imgUrl) {
                        sendImgMessage(context, key, drawable, imgUrl);
                    }

                    @Override
                    public void itemClick(EmojiEntity emojiEntity) {
                        sendGifImg(context, emojiEntity);
                    }

                    @Override
                    public void itemLongClick(String id) {
                        delEmoji(id);
                    }
                });
                gridView.setAdapter(adapter);
            }
        }
        // sendImgMessage reads this index to force GIF sending on tab 2. For tab 2 it is set
        // before the server response arrives.
        adapter.setIndex(i);
    }

    /**
     * Runs the blocking URL read on a new thread, since Android forbids network I/O on the main
     * thread. The decoded drawable is stored in icon. On IOException the error is logged and icon
     * stays unset.
     */
    private void loadImageFromNetwork(final String imageUrl) {

        new Thread(new Runnable() {
            @Override
            public void run() {


                try {


                    icon = Drawable.createFromResourceStream(HTOAApplication.getContext().getResources(), null, new URL(imageUrl).openStream(), "src", null);

                } catch (IOException e) {
                    Log.d("test", e.getMessage());

                }
            }
        }).start();


    }
}
