/*
 * Extends RongIM's default extension module so the emoticon panel shows custom tabs after the
 * default ones. The constructor adds the built-in emoji tab at once, then requests the theme
 * groups from the server. When the response arrives, group 0 becomes the collection tab with a
 * local icon, and each later group becomes a tab with a remote cover icon. Tabs added this way
 * only show up in getEmoticonTabs calls made after the response.
 */
package com.melnono.oa.ui.home.im.emoji;

import android.content.Context;

import com.melnono.oa.R;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiEntity;
import com.melnono.oa.ui.home.im.emoji.getData.EmojiService;
import com.melnono.oa.ui.home.im.emoji.getData.IObjectRequestListener;
import com.wngbo.www.common_postphoto.utils.LogUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyExtensionModule extends DefaultExtensionModule {
    /**
     * Tab order is the built-in tab first, then the server groups in the order of the response
     * array.
     */
    private List<IEmoticonTab> tabs = new ArrayList<>();
    private EmojiService emojiService;
    public Context context;

    public MyExtensionModule(Context context) {
        super();
        emojiService = new EmojiService();
        this.context = context;
        getFaces();

    }

    public boolean isAdd = false;

    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // Appends the custom tabs to the list from the default module, so the default tabs stay
        // first.
        List<IEmoticonTab> result = super.getEmoticonTabs();
        result.addAll(tabs);
        return result;
    }

    public void getFaces() {
        savefaces();
    }

    /**
     * 初始化表情
     */
    public void savefaces() {

        List<EmojiEntity> listData = new ArrayList<>();
        //添加默认表情图组
        tabs.add(new MyEmoticon(listData, R.drawable.emoji_tutu, false));
        emojiService.getAddThemeListAndPic(new IObjectRequestListener() {
            @Override
            public void requestSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);

                    JSONArray groupArray = json.optJSONArray("data");

                    if (groupArray != null && groupArray.length() > 0) {
                        for (int i = 0; i < groupArray.length(); i++) {
                            JSONObject groupJson = groupArray.optJSONObject(i);
                            List<EmojiEntity> list = new ArrayList<>();
                            EmojiEntity en;
                            // A group without a "list" array throws JSONException. That ends the
                            // loop, but tabs already added for earlier groups remain.
                            JSONArray emojiArray = groupJson.getJSONArray("list");
                            for (int x = 0; x < emojiArray.length(); x++) {
                                JSONObject emojiJson = emojiArray.optJSONObject(x);
                                en = new EmojiEntity();
                                en.iconId = emojiJson.getInt("id");
                                en.iconUrl = emojiJson.getString("pic");
                                list.add(en);
                            }

                            // The first group is treated as the collection tab: it gets a local
                            // icon and no built-in emoji are added to it.
                            if (i == 0) {
                                tabs.add(new MyEmoticon(list, R.drawable.im_collect, true));
                            } else {
                                // optString returns an empty string when "coverPic" is absent, and
                                // that value is then used as the icon URL.
                                tabs.add(new MyEmoticon(list, groupJson.optString("coverPic")));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(NetError error) {
                ToastAlert.showShort(error.getmServerMessage());
            }
        });

    }

    private void loginError(Throwable throwable) {
        LogUtils.e(throwable.getLocalizedMessage());
    }
}
