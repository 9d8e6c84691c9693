/*
 * Screen for sharing a link as a post: it collects a URL, a title and a channel, then sends them
 * through EditPostsPresenter as a new post whose body is the URL itself. Channels come from the
 * cached config, and processLogic fetches them only when none are cached. After setup it checks
 * the clipboard and, if the clipboard holds a web address, builds a prompt whose confirm button
 * copies that address into the URL field. Success broadcasts a PostEvent and returns to
 * NMainActivity, and errors hide the loading dialog and show the message.
 */
package com.example.module_employees_world.activity.send;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.RxBus;
import com.example.module_employees_world.bean.NImageBean;
import com.example.module_employees_world.config.EmployeesConfig;
import com.example.module_employees_world.contranct.EditPoatsContranct;
import com.example.module_employees_world.event.PostEvent;
import com.example.module_employees_world.presenter.EditPostsPresenter;
import com.example.module_employees_world.ui.nmain.NMainActivity;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.example.module_employees_world.view.ChooseGroupePopw;
import com.example.module_employees_world.view.PasteUrlPopw;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享链接发帖：填链接、标题，选频道后发出（帖子形式 3 为链接，正文即链接）。
 * 打开时剪贴板里有网址会询问是否粘贴。
 */
public class UrlPasteActivity extends MvpActivity<EditPostsPresenter> implements EditPoatsContranct.IEditPoatsView {

    private TopBarView topBarView;
    private EditText etUrl, etTitle;
    private TextView tvSelectGroup;
    /**
     * Kept in a field so its own buttons and onDestroy can dismiss it.
     */
    private PasteUrlPopw pasteUrlPopw;
    private final ArrayList<TabBean> tabList = new ArrayList<>();
    /**
     * -1 until the chooser sets a channel; publish rejects that value.
     */
    private int groupId = -1;
    private int gonggaoType = 0;

    @Override
    protected EditPostsPresenter onCreatePresenter() {
        return new EditPostsPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_url_paste);
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        topBarView = findViewById(R.id.topbarview_url_paste);
        etUrl = findViewById(R.id.etUrl);
        etTitle = findViewById(R.id.etUrlTitle);
        tvSelectGroup = findViewById(R.id.tvSelectGroup);
        topBarView.getCenterTextView().setText("分享链接");
        topBarView.getRightTextView().setText("发布");
        for (TabBean bean : EmployeesConfig.getInstance().getPostTablist()) {
            if (bean.id > 0) {
                tabList.add(bean);
            }
        }
    }

    @Override
    protected void setListener() {
        topBarView.getLeftImageButton().setOnClickListener(v -> finish());
        topBarView.getRightTextView().setOnClickListener(v -> publish());
        tvSelectGroup.setOnClickListener(v -> {
            if (tabList.isEmpty()) {
                ToastUtils.showToast(this, "频道获取失败");
                return;
            }
            // Same channel rule as in the post editor. With no second callback item, the picked id
            // is the channel and gonggaoType is 0; otherwise the second item gives the channel and
            // the picked id becomes gonggaoType.
            ChooseGroupePopw popw = new ChooseGroupePopw(this, ChooseGroupePopw.PopwType.Group, groupId, gonggaoType, (bean, announTan) -> {
                tvSelectGroup.setText(bean.name);
                if (announTan == null) {
                    groupId = bean.id;
                    gonggaoType = 0;
                } else {
                    groupId = announTan.id;
                    gonggaoType = bean.id;
                }
            });
            popw.setOtherDate(tabList);
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if (tabList.isEmpty()) {
            mPresenter.getPostTabs();
        }
        // Posted to the URL field so the check runs after this setup pass, not during
        // processLogic.
        etUrl.post(this::offerClipboardUrl);
    }

    private void offerClipboardUrl() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard, an empty clipboard or a clip with no items ends quietly with no
        // prompt.
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return;
        }
        ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
        CharSequence text = item.getText();
        // The whole first item must match as a web address, so text with other words around a
        // link, or a clip with no text, gets no prompt.
        if (text == null || !Patterns.WEB_URL.matcher(text).matches()) {
            return;
        }
        pasteUrlPopw = new PasteUrlPopw(this, v -> {
            etUrl.setText(text);
            pasteUrlPopw.myDismiss();
        }, v -> pasteUrlPopw.myDismiss());
    }

    private void publish() {
        String url = etUrl.getText().toString().trim();
        String title = etTitle.getText().toString().trim();
        // The trimmed field must match Patterns.WEB_URL as a whole. Checks run in the order URL,
        // title, channel, and each stops at its own toast.
        if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
            ToastUtils.showToast(this, "请输入正确的链接");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(this, "标题不能为空");
            return;
        }
        if (groupId < 0) {
            ToastUtils.showToast(this, "请选择频道");
            return;
        }
        showLoadDiaLog("发布中...");
        // Read at send time: 1 when the config returns 1, otherwise 2.
        int isDepPost = EmployeesConfig.getInstance().getIsDepPost() == 1 ? 1 : 2;
        // Fixed values are sent: anonymity "0", category "1" and form 3, with the URL in the body
        // slot.
        mPresenter.commitTopicData(groupId + "", title, url, "0", "1", 3, isDepPost, gonggaoType);
    }

    @Override
    public void commitImage(List<NImageBean> data) {
    }

    @Override
    public void commitTopicSuccess(String msg) {
        hidLoadDiaLog();
        PostEvent event = new PostEvent();
        event.setGroupId(groupId);
        RxBus.INSTANCE.post(event);
        startActivity(new Intent(this, NMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void getPostTabs(List<TabBean> data) {
        EmployeesConfig.getInstance().setPostTablist(data);
        tabList.clear();
        for (TabBean bean : data) {
            if (bean.id > 0) {
                tabList.add(bean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a prompt still on screen before the activity is torn down.
        if (pasteUrlPopw != null && pasteUrlPopw.isShowing()) {
            pasteUrlPopw.myDismiss();
        }
        super.onDestroy();
    }

    @Override
    public void SuccessData(Object o) {
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Hides the dialog that publish opened, so the user can try again.
        hidLoadDiaLog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void ShowLoadView() {
    }

    @Override
    public void NoNetWork() {
    }

    @Override
    public void NoData() {
    }

    @Override
    public void ErrorData() {
    }
}
