/*
 * Shows either the emoji pager or the settings bar below the post editor, never both, and reports
 * taps outward. Emoji picks go straight to the listener, which is handed down to every page
 * through EmojiPagerAdapter. The video button and the department checkbox post Messages to the
 * host Handler. Setters only store state and call refresh(). refresh() does nothing until
 * onCreateView has bound the views, so settings made before the view exists are applied when it is
 * created.
 */
package com.example.module_employees_world.ui.emoji;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.module_employees_world.R;
import com.example.module_employees_world.adapter.EmojiPagerAdapter;

/**
 * 发帖页底部的表情键盘与设置栏。表情点选交给 EmojiItemClickListener；设置栏里“部门发帖”的勾选
 * 通过宿主的 Handler 回报（1005 勾选 arg1=1，1006 取消 arg1=2），视频按钮发 1002，收起发 1001。
 */
public class EmojiKeyboardFragment extends Fragment {

    private EmojiItemClickListener mListener;
    private Handler mHandler;
    private LinearLayout flEmojiContent;
    private LinearLayout llSetting;
    private CheckBox cbDepartment;
    private ImageView ivVideo;
    private ImageView ivDelete;
    /** 是否有部门发帖权限（1 有）和当前是否部门发帖（1 是） */
    private int mDepPostPermission = 2;
    private int mIsDepPost = 2;
    private boolean mIsVideo;
    private boolean mIsLink;
    private boolean mIsPhoto;
    private boolean mTutuEnable;
    private boolean mEmojiShow;
    private boolean mSettingShow;

    /**
     * Listener and Handler are kept in fields, not in the arguments Bundle. The null checks in the
     * delete handler and in send() cover the case where either was never set.
     */
    public static EmojiKeyboardFragment newInstance(EmojiItemClickListener listener, Handler handler) {
        EmojiKeyboardFragment fragment = new EmojiKeyboardFragment();
        fragment.mListener = listener;
        fragment.mHandler = handler;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji_keyboard, container, false);
        flEmojiContent = view.findViewById(R.id.flEmojiContent);
        llSetting = view.findViewById(R.id.llSetting);
        cbDepartment = view.findViewById(R.id.cbDepartment);
        ivVideo = view.findViewById(R.id.ivEmojiVideo);
        ivDelete = view.findViewById(R.id.ivEmojiDelete);
        ViewPager vpEmoji = view.findViewById(R.id.vpEmoji);
        // The pager receives the same listener, so a pick on a page bypasses this fragment
        // entirely.
        vpEmoji.setAdapter(new EmojiPagerAdapter(getChildFragmentManager(), mListener));
        ivDelete.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDeleteClick();
            }
        });
        // A video tap sends what=1002 with arg1 0.
        ivVideo.setOnClickListener(v -> send(1002, 0));
        // refresh() runs before the checkbox listener is attached, so applying the stored
        // mIsDepPost here sends neither 1005 nor 1006. Later refreshes from setDepartment run with
        // the listener in place, and a call that flips the box does send one.
        refresh();
        cbDepartment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Stores 1 or 2, the same encoding setDepartment takes, so the next refresh keeps the
            // box in the state the user chose.
            mIsDepPost = isChecked ? 1 : 2;
            send(isChecked ? 1005 : 1006, mIsDepPost);
        });
        return view;
    }

    /**
     * obtainMessage takes a Message from the pool. arg1 carries the 1/2 department flag, or 0 for
     * the video button.
     */
    private void send(int what, int arg1) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(what);
            msg.arg1 = arg1;
            mHandler.sendMessage(msg);
        }
    }

    private void refresh() {
        // flEmojiContent is bound in onCreateView, so null means there is no view yet. The stored
        // flags are applied when the view is created instead.
        if (flEmojiContent == null) {
            return;
        }
        flEmojiContent.setVisibility(mEmojiShow ? View.VISIBLE : View.GONE);
        llSetting.setVisibility(mSettingShow ? View.VISIBLE : View.GONE);
        ivVideo.setVisibility(mIsVideo ? View.VISIBLE : View.GONE);
        // The checkbox is visible only when permission is exactly 1; the default of 2 hides it.
        cbDepartment.setVisibility(mDepPostPermission == 1 ? View.VISIBLE : View.GONE);
        cbDepartment.setChecked(mIsDepPost == 1);
    }

    public void setflEmojiContentShow(boolean show) {
        mEmojiShow = show;
        // Showing emoji hides the settings bar, but hiding emoji leaves the settings bar as it
        // was. Both can therefore be hidden at once.
        if (show) {
            mSettingShow = false;
        }
        refresh();
    }

    public void setSettingLayoutVisible(boolean visible) {
        mSettingShow = visible;
        // Mirror of setflEmojiContentShow: showing the settings bar hides the emoji pager.
        if (visible) {
            mEmojiShow = false;
        }
        refresh();
    }

    /**
     * permission：是否有部门发帖权限（1 有）；isDepPost：当前是否部门发帖（1 是）
     */
    public void setDepartment(int permission, int isDepPost) {
        mDepPostPermission = permission;
        mIsDepPost = isDepPost;
        refresh();
    }

    /**
     * Returns this so calls can be chained after newInstance. It refreshes so the video button
     * updates at once if the view already exists.
     */
    public EmojiKeyboardFragment setIsVideo(boolean isVideo) {
        mIsVideo = isVideo;
        refresh();
        return this;
    }

    public EmojiKeyboardFragment setIsLink(boolean isLink) {
        mIsLink = isLink;
        return this;
    }

    public EmojiKeyboardFragment setIsPhoto(boolean isPhoto) {
        mIsPhoto = isPhoto;
        return this;
    }

    public EmojiKeyboardFragment setTutuEnable(boolean tutuEnable) {
        mTutuEnable = tutuEnable;
        return this;
    }
}
