/*
 * Screen for writing a new image-and-text post or editing an existing one, chosen by the "type"
 * extra. initView fills the form, taking values from extras when editing, and takes the channel
 * list from the cached config; processLogic fetches channels only when that cache gave none.
 * publish checks the form, then either calls commit directly or first uploads the picked images
 * through the presenter, whose commitImage callback passes the returned URLs on to commit. The
 * success callback broadcasts a PostEvent and returns to NMainActivity, and the error callback
 * hides the loading dialog and shows the message.
 */
package com.example.module_employees_world.activity.send;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.module_employees_world.R;
import com.example.module_employees_world.RxBus;
import com.example.module_employees_world.bean.NImageBean;
import com.example.module_employees_world.common.DensityUtil;
import com.example.module_employees_world.config.EmployeesConfig;
import com.example.module_employees_world.contranct.EditPoatsContranct;
import com.example.module_employees_world.event.PostEvent;
import com.example.module_employees_world.presenter.EditPostsPresenter;
import com.example.module_employees_world.ui.nmain.NMainActivity;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.example.module_employees_world.utils.EmojiUtils;
import com.example.module_employees_world.view.ChooseGroupePopw;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.TopBarView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 发图文帖（type 1）或编辑帖子（type 2）。选了图片时先上传图片，再把图片地址以 img 标签接在正文后面发出。
 * 编辑时的 extras 同视频帖编辑：contentid、title、content、contentType、currentGroupId、currentGroupName、
 * gonghao_type、department、is_anonymity。
 */
public class EditPostsActivity extends MvpActivity<EditPostsPresenter> implements EditPoatsContranct.IEditPoatsView {

    /**
     * Request code for the gallery pick started from the add cell; onActivityResult only accepts
     * results carrying this code.
     */
    private static final int REQUEST_PICK_IMAGE = 2001;
    /**
     * Cap on picked images; once it is reached the grid drops its add cell.
     */
    private static final int MAX_IMAGES = 9;

    private TopBarView topBarView;
    private EditText etTitle, etContent;
    private TextView tvSelectGroup, tvSelectType;
    private RecyclerView rvImages;
    /**
     * Picked image URIs in display order; the grid adapter indexes this list directly, and publish
     * uploads the images in the same order.
     */
    private final List<Uri> images = new ArrayList<>();
    /**
     * Channels offered in the channel chooser, holding only entries whose id is above zero.
     */
    private final ArrayList<TabBean> tabList = new ArrayList<>();
    /**
     * 1 creates a new post, 2 updates the post identified by commentId; commit picks the presenter
     * call from this value.
     */
    private int editType = 1;
    private String commentId = "";
    /**
     * -1 means no channel has been chosen, and publish refuses to send until the chooser sets a
     * real id.
     */
    private int groupId = -1;
    private int gonggaoType = 0;
    /**
     * Post category 1, 2 or 3, the same ids that chooseType gives its three options.
     */
    private int type = 1;
    private int isAnonymity = 0;
    /**
     * Sent as the department flag: 1 when the config returns 1, otherwise 2; edit mode may replace
     * it with the "department" extra.
     */
    private int isDepPost = 2;

    @Override
    protected EditPostsPresenter onCreatePresenter() {
        return new EditPostsPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_posts);
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        topBarView = findViewById(R.id.topbarview_edit_post);
        etTitle = findViewById(R.id.mEtTopicTitle);
        etContent = findViewById(R.id.mEtContent);
        tvSelectGroup = findViewById(R.id.tvSelectGroup);
        tvSelectType = findViewById(R.id.tvSelectType);
        rvImages = findViewById(R.id.rvImages);
        // Four columns of fixed-size cells, which ImageAdapter builds.
        rvImages.setLayoutManager(new GridLayoutManager(this, 4));
        rvImages.setAdapter(new ImageAdapter());
        topBarView.getRightTextView().setText("发布");
        isDepPost = EmployeesConfig.getInstance().getIsDepPost() == 1 ? 1 : 2;
        editType = getIntent().getIntExtra("type", 1);
        if (editType == 2) {
            topBarView.getCenterTextView().setText("编辑");
            commentId = getIntent().getStringExtra("contentid");
            etTitle.setText(getIntent().getStringExtra("title"));
            String content = getIntent().getStringExtra("content");
            // Undoes what commit does to the body: &nbsp; goes back to spaces and the text passes
            // through EmojiUtils.decode, so a post comes back intact for editing; a missing extra
            // becomes an empty body.
            etContent.setText(EmojiUtils.decode(content == null ? "" : content.replaceAll("&nbsp;", " ")));
            type = getIntent().getIntExtra("contentType", 1);
            groupId = getIntent().getIntExtra("currentGroupId", -1);
            gonggaoType = getIntent().getIntExtra("gonghao_type", 0);
            isDepPost = getIntent().getIntExtra("department", isDepPost);
            isAnonymity = getIntent().getIntExtra("is_anonymity", 0);
            String groupName = getIntent().getStringExtra("currentGroupName");
            tvSelectGroup.setText(TextUtils.isEmpty(groupName) ? "选择频道" : groupName);
        } else {
            topBarView.getCenterTextView().setText("发帖");
        }
        // Any type other than 2 or 3 gets the first label.
        tvSelectType.setText(type == 2 ? "建议" : type == 3 ? "提问" : "交流");
        // Channels with an id of 0 or below are skipped here and in getPostTabs, so they never
        // reach the chooser.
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
        tvSelectGroup.setOnClickListener(v -> chooseGroup());
        tvSelectType.setOnClickListener(v -> chooseType());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Fetches only when the cached list gave nothing; the result arrives in getPostTabs.
        if (tabList.isEmpty()) {
            mPresenter.getPostTabs();
        }
    }

    private void chooseGroup() {
        if (tabList.isEmpty()) {
            ToastUtils.showToast(this, "频道获取失败");
            return;
        }
        // The callback sets two fields. With no second item, the picked item's id becomes the
        // channel and gonggaoType resets to 0. With a second item, its id becomes the channel and
        // the picked item's id goes to gonggaoType.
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
    }

    private void chooseType() {
        ChooseGroupePopw popw = new ChooseGroupePopw(this, ChooseGroupePopw.PopwType.PostType, type, gonggaoType, (bean, announTan) -> {
            type = bean.id;
            tvSelectType.setText(bean.name);
        });
        // Ids 1 to 3 match the labels initView uses for type, so the chosen id can be sent as it
        // is.
        ArrayList<TabBean> list = new ArrayList<>();
        String[] names = {"交流", "建议", "提问"};
        for (int i = 0; i < names.length; i++) {
            TabBean bean = new TabBean();
            bean.id = i + 1;
            bean.name = names[i];
            list.add(bean);
        }
        popw.setOtherDate(list);
    }

    private void publish() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString();
        // The title is checked after trimming. The body is trimmed only for this check and is sent
        // with its whitespace intact.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content.trim())) {
            ToastUtils.showToast(this, "标题或内容不能为空");
            return;
        }
        if (groupId < 0) {
            ToastUtils.showToast(this, "请选择频道");
            return;
        }
        // The dialog stays up until commitTopicSuccess, showErrorMsg or the read failure below
        // hides it.
        showLoadDiaLog("发布中...");
        if (images.isEmpty()) {
            // With no images the upload is skipped, and the body is sent with no img tags.
            commit(new ArrayList<>());
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        try {
            for (int i = 0; i < images.size(); i++) {
                // Each key holds both the part name and a quoted filename; for the second image
                // the key is file1"; filename="image1.jpg. Every part is labelled image/jpeg.
                map.put("file" + i + "\"; filename=\"image" + i + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), readBytes(images.get(i))));
            }
        } catch (IOException e) {
            hidLoadDiaLog();
            ToastUtils.showToast(this, "图片读取失败");
            return;
        }
        mPresenter.commitImage(map);
    }

    /**
     * Reads all the content behind a URI into memory in 8 KB chunks. It throws IOException when
     * the resolver gives no stream, and try-with-resources closes the stream on every path.
     */
    private byte[] readBytes(Uri uri) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private void commit(List<NImageBean> uploaded) {
        // Spaces become &nbsp; and the text passes through EmojiUtils.getString; each uploaded
        // image is then added after the text as an img tag, so two uploads give the text followed
        // by two tags.
        StringBuilder content = new StringBuilder(EmojiUtils.getString(etContent.getText().toString().replaceAll(" ", "&nbsp;")));
        for (NImageBean image : uploaded) {
            content.append("<img src=\"").append(image.url).append("\"/>");
        }
        String title = etTitle.getText().toString().trim();
        if (editType == 2) {
            // Both branches send the same fields with form code 1; the update also passes
            // commentId.
            mPresenter.commitTopicUpdate(commentId, groupId + "", title, content.toString(), isAnonymity + "", type + "", 1, isDepPost, gonggaoType);
        } else {
            mPresenter.commitTopicData(groupId + "", title, content.toString(), isAnonymity + "", type + "", 1, isDepPost, gonggaoType);
        }
    }

    @Override
    public void commitImage(List<NImageBean> data) {
        commit(data);
    }

    @Override
    public void commitTopicSuccess(String msg) {
        hidLoadDiaLog();
        PostEvent event = new PostEvent();
        event.setGroupId(groupId);
        // Tells listeners on the bus which channel got the post.
        RxBus.INSTANCE.post(event);
        // CLEAR_TOP goes back to an NMainActivity already in the task and closes the screens above
        // it, instead of stacking a new one.
        startActivity(new Intent(this, NMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void getPostTabs(List<TabBean> data) {
        // Caches the full, unfiltered list so later screens can skip the fetch; only the filtered
        // copy goes into the chooser here.
        EmployeesConfig.getInstance().setPostTablist(data);
        tabList.clear();
        for (TabBean bean : data) {
            if (bean.id > 0) {
                tabList.add(bean);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // One URI is added per pick; a cancelled or empty result leaves the list unchanged.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            images.add(data.getData());
            rvImages.getAdapter().notifyDataSetChanged();
        }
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
        // Hides the dialog that publish opened, so after a failed upload or send the form can be
        // used for another try.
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

    /**
     * 已选图片加末尾的添加按钮；点图片移除它
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell is a plain 76 dp ImageView with 4 dp margins, so one view type serves
            // both the images and the add cell.
            ImageView imageView = new ImageView(parent.getContext());
            int size = DensityUtil.dip2px(parent.getContext(), 76);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            int margin = DensityUtil.dip2px(parent.getContext(), 4);
            params.setMargins(margin, margin, margin, margin);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            // The position just after the last image is the add cell; getItemCount only includes
            // it while there are fewer than MAX_IMAGES images.
            if (position == images.size()) {
                imageView.setImageResource(R.drawable.icon_default_seach_comment);
                imageView.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                });
            } else {
                Glide.with(EditPostsActivity.this).load(images.get(position)).into(imageView);
                imageView.setOnClickListener(v -> {
                    // Reads the holder's position at click time, not the one from binding; the
                    // full refresh that follows moves the add cell up.
                    images.remove(holder.getAdapterPosition());
                    notifyDataSetChanged();
                });
            }
        }

        @Override
        public int getItemCount() {
            // Example: 3 images give 4 cells, the last being the add cell, and 9 images give 9
            // cells with no add cell.
            return images.size() < MAX_IMAGES ? images.size() + 1 : images.size();
        }
    }
}
