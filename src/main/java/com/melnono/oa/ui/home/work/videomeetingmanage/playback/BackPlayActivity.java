/*
 * Shows one recorded meeting for playback: a cover image, a play button, and the playback link as
 * text with a copy button. onCreate reads the prefaceUrl and playUrl extras and takes classid and
 * token out of playUrl. After the base setup, initControl binds the views held by
 * PlayBackViewholder. Tapping play passes id and token to PBRoomUI to open the playback room, and
 * tapping copy puts playUrl on the clipboard.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.playback;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.HttpDecodeUtils;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.Map;

public class BackPlayActivity extends BaseActivity<IBackPlayContract.IBackPlayView, BackPlayPresenter> implements IBackPlayContract.IBackPlayView {
    /**
     * Assigned in initViewBean; initControl reads it, so it must be set before initControl runs.
     */
    private PlayBackViewholder playBackViewholder;
    private String playUrl;
    private String id;
    private String token;

    private String prefaceUrl;
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_backplay;
    }

    @Override
    protected BackPlayPresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        playBackViewholder = new PlayBackViewholder(view);
        return playBackViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("视频回放");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prefaceUrl = getIntent().getStringExtra("prefaceUrl");
        playUrl = getIntent().getStringExtra("playUrl");
        // HttpDecodeUtils.URLRequest turns playUrl into a key/value map; Map.get returns null for
        // an absent key, so a link without classid or token passes null on to PBRoomUI.
        Map<String,String> map = HttpDecodeUtils.URLRequest(playUrl);
        id = map.get("classid");
        token = map.get("token");
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses playBackViewholder, which initViewBean
        // assigns.
        initControl();
    }

    private void initControl() {
        GlideUtils.setNetImage(BackPlayActivity.this, prefaceUrl, playBackViewholder.playIconBgIv , R.drawable.playback_bg);

        playBackViewholder.playIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The -1, empty string and 0 arguments are passed as they stand; a failure to
                // enter the room is only logged, and the user sees no message.
                PBRoomUI.enterPBRoom(BackPlayActivity.this, id, token, "-1", "", 0, new PBRoomUI.OnEnterPBRoomFailedListener() {
                    @Override
                    public void onEnterPBRoomFailed(String s) {
                        Log.e("ptx", "onEnterPBRoomFailed String msg  == " + s);
                    }
                });
            }
        });


        playBackViewholder.copyBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //复制播放链接
                ClipboardManager cmb = (ClipboardManager) BackPlayActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Appending an empty string turns a null playUrl into the text null before it is
                // copied.
                cmb.setText(playUrl + "");
                ToastAlert.showShort("复制成功");
            }
        });

        playBackViewholder.backPlayUrlTv.setText(playUrl);
        TextViewUtil.autoSplitText(playBackViewholder.backPlayUrlTv);
    }
}
