/*
 * Composes a new video post or edits an existing one. In new-post mode (the "type" extra is not
 * 2), initView grabs a frame from the recorded video, saves it as an image and keeps that path in
 * localCoverPath as the cover. In edit mode (the "type" extra is 2), initView reads the post's
 * fields from intent extras instead. The channel, type and public/anonymous pickers share the
 * groupId, gonggao_type, type and is_anonymity fields that publishing sends. Publishing usually
 * calls the presenter's bjyUploadVideo. The view callback bjyUploadVideo then receives an upload
 * URL, posts the file through uploadVideo and calls commitTopicData or commitTopicUpdate.
 * commitTopicSuccess finally returns to NMainActivity.
 */
package com.example.module_employees_world.activity.send;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.RxBus;
import com.example.module_employees_world.bean.EmojiconBean;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiIconBean;
import com.example.module_employees_world.bean.UploadVideoBean;
import com.example.module_employees_world.config.EmployeesConfig;
import com.example.module_employees_world.contranct.VideoPostsContranct;
import com.example.module_employees_world.event.PostEvent;
import com.example.module_employees_world.presenter.VideoPostsPresenter;
import com.example.module_employees_world.shoot.SelectCoverActivity;
import com.example.module_employees_world.shoot.ShootInfoActivity;
import com.example.module_employees_world.ui.emoji.EmojiItemClickListener;
import com.example.module_employees_world.ui.emoji.EmojiKeyboardFragment;
import com.example.module_employees_world.ui.nmain.NMainActivity;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.example.module_employees_world.utils.EmojiUtils;
import com.example.module_employees_world.utils.SoftKeyboardUtils;
import com.example.module_employees_world.view.ChooseGroupePopw;
import com.example.module_employees_world.view.SpeTextView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsVideoFrameRetriever;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.NCommontPopw;
import com.wb.baselib.view.TopBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NVideoTopicActivity extends MvpActivity<VideoPostsPresenter> implements VideoPostsContranct.VideoPoatsView, EmojiItemClickListener {

    /**
     * Intent extra keys that initView reads only when the "type" extra is 2. TAG_TYPE holds the
     * same "type" key that initView reads as a literal.
     */
    public static final String TAG_ANONYMITTY = "is_anonymity";
    public static final String TAG_CONTENT_ID = "contentid";
    public static final String TAG_CONTENT_STR = "content";
    public static final String TAG_CONTENT_TYPE = "contentType";
    public static final String TAG_CURRENT_GROUP_ID = "currentGroupId";
    public static final String TAG_CURRENT_GROUP_NAME = "currentGroupName";
    public static final String TAG_DEPARTMENT = "department";
    public static final String TAG_GONGGAO_TYPE = "gonghao_type";
    public static final String TAG_TITLE_STR = "title";
    public static final String TAG_TYPE = "type";
    public static final String TAG_VIDEO_CODER = "videoCover";
    public static final String TAG_VIDEO_ID = "videoId";
    /**
     * Has the same value as the request code used to open ShootInfoActivity in onClick and in
     * MyHandle. onActivityResult never compares against it, so that result takes the non-cover
     * branch.
     */
    public static final int TAG_VIDEO_REQUEST_CODE = 1001;

    private ImageView mIvPicture, mIvHyperLink, mIvLineFeed, mIvFace, mIvBottonSetting;
    //视频按钮
    private ImageView mIvVideo;
    //保存按钮
    private ImageView mIvSaveVideo;
    //选择封面按钮
    private TextView mTvSelectCover, textAnonymity;
    private RelativeLayout mHideView;
    private EditText etContent, mEtTopicTitle;
    private SpeTextView tvSelectGroup, tvSelectType;
    /**
     * Label for the default channel in new-post mode. Edit mode overwrites it from an extra that
     * may be null, and the channel picker replaces it.
     */
    private String groupName = "员工心声";
    private RelativeLayout mRlRootLayout;
    private LinearLayout mViewInputField;
    private EmojiKeyboardFragment emojiKeyboardFragment;
    private ImageView ivVideoBg;
    /**
     * A missing extra in edit mode gives -5, and publishing rejects any negative groupId with the
     * "select channel" toast.
     */
    private int groupId = 3;
    /**
     * 0 means an ordinary channel. 1 and 2 are the two announcement kinds labelled in initView.
     */
    private int gonggao_type = 0;
    private String commentId = "";
    private String editContent = "";
    private String title = "";
    private String hyperLinkUrl = "";
    private String hyperLinkContent = "";
    private int type = 1;//1-交流 2-建议 3-提问
    /**
     * Given to the emoji fragment's setDepartment and sent with every commit. MyHandle messages
     * 1005 and 1006 overwrite it with msg.arg1.
     */
    private int is_dep_post = 2;
    /**
     * 0 is public and 1 is anonymous, matching the ids in the list built by showChooseAnonymity.
     */
    private int is_anonymity = 0;
    //存储在本地的封面位图路径
    private String localCoverPath = "";
    /**
     * Set only from the edit-mode extra and used only by the direct update path. After an upload,
     * bjyUploadVideo sends the id returned by the server instead.
     */
    private String videoId;
    /**
     * The existing remote cover URL in edit mode. It stays empty for new posts, where
     * localCoverPath carries the cover.
     */
    private String videoCover = "";
    /**
     * Passed to the emoji fragment and cleared in onDestroy so that queued messages are dropped.
     */
    private MyHandle myHandle;
    //状态 是否保存到本地
    private boolean isSave = false;

    /**
     * Filled lazily through getInstance(), then reassigned at the end of initView by the result of
     * init.
     */
    private NvsStreamingContext m_streamingContext;
    private final int que_type = 2;
    /**
     * Sent unchanged as the cover flag in both commitTopicData and commitTopicUpdate.
     */
    private final String is_cover = "2";
    /**
     * Created in initView for new posts. In edit mode it stays null until the first cover pick.
     */
    private NvsVideoFrameRetriever videoFrameRetriever;
    /**
     * Read from the "type" extra: 1 means publish and 2 means edit. It decides whether publishing
     * creates or updates the post.
     */
    private int editType = 1;//1发帖界面 2编辑界面

    @Override
    protected VideoPostsPresenter onCreatePresenter() {
        return new VideoPostsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tints the status bar blue, then sets dark or light icons depending on what
        // StatusBarLightMode returns.
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        StatusBarUtilNeiXun.StatusBarDarkMode(this, StatusBarUtilNeiXun.StatusBarLightMode(this));
    }

    /**
     * 设置视频封面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the SelectCoverActivity result, which carries a "timeStamp" extra
        // (default 2000). Every other result, including a cancelled cover pick or the return from
        // ShootInfoActivity, falls to else. That branch shows the save and cover buttons and
        // re-grabs the cover at the same 1000 * 1000 timestamp initView uses.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            long timeStamp = data.getLongExtra("timeStamp", 2000);
            // Builds the retriever only on first use, because edit mode never created one in
            // initView.
            if (videoFrameRetriever == null) {
                if (m_streamingContext == null)
                    m_streamingContext = NvsStreamingContext.getInstance();
                videoFrameRetriever = m_streamingContext.createVideoFrameRetriever(EmployeesConfig.getInstance().getVideoPath());
            }
            Bitmap bitmapOriginal = videoFrameRetriever.getFrameAtTime(timeStamp, 2);
            // saveBitmap returns null when writing fails, and TextUtils.isEmpty also treats null
            // as empty, so a failed save leaves the old image in place.
            localCoverPath = saveBitmap(this, bitmapOriginal);
            if (!TextUtils.isEmpty(localCoverPath)) {
                GlideUtils.showImage(this, localCoverPath, R.drawable.icon_default_seach_comment, ivVideoBg);
            }
        } else {
            mIvSaveVideo.setVisibility(View.VISIBLE);
            mTvSelectCover.setVisibility(View.VISIBLE);
            if (m_streamingContext == null)
                m_streamingContext = NvsStreamingContext.getInstance();
            // This branch always builds a new retriever, so the frame comes from whatever file
            // getVideoPath() names now.
            videoFrameRetriever = m_streamingContext.createVideoFrameRetriever(EmployeesConfig.getInstance().getVideoPath());
            Bitmap bitmapOriginal = videoFrameRetriever.getFrameAtTime(1000 * 1000, 2);
            localCoverPath = saveBitmap(this, bitmapOriginal);
            if (localCoverPath != null && !TextUtils.isEmpty(localCoverPath)) {
                GlideUtils.showImage(this, localCoverPath, R.drawable.icon_default_seach_comment, ivVideoBg);
            }
        }
    }

    /**
     * Holds only the configured channels with id > 0, filled once in initView. When it is empty,
     * the channel picker shows a failure toast and does not open.
     */
    private ArrayList<TabBean> tabList = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Collapses the emoji and settings panels every time the screen comes back to the
        // foreground.
        hideEmojiKeyboardFragment();
    }


    @Override
    protected void onDestroy() {
        if (myHandle != null) {
            myHandle.removeCallbacksAndMessages(null);
            myHandle = null;
        }
        // Closes the back-confirmation popup if the activity is destroyed while it is still
        // showing.
        if (sureBackPopw != null && sureBackPopw.isShowing()) {
            sureBackPopw.myDismiss();
        }
        super.onDestroy();
    }

    private TopBarView topBarView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_topic);
        myHandle = new MyHandle(this);
        topBarView = (TopBarView) findViewById(R.id.edit_videppost_topbarview1);
        mIvSaveVideo = findViewById(R.id.mIvSaveVideo);
        mTvSelectCover = findViewById(R.id.mTvSelectCover);
        ivVideoBg = findViewById(R.id.iv_video_bg);
        textAnonymity = findViewById(R.id.text_type);
        ArrayList<TabBean> postTablist = EmployeesConfig.getInstance().getPostTablist();
        // Any value other than 2 is treated as a new post, because the branches below only test
        // for 2.
        editType = getIntent().getIntExtra("type", 1);
        if (editType == 2) {
            title = getIntent().getStringExtra(TAG_TITLE_STR);
            editContent = getIntent().getStringExtra(TAG_CONTENT_STR);
            commentId = getIntent().getStringExtra(TAG_CONTENT_ID);
            // If the extra is missing, -5 makes publishing fail the groupId < 0 check until a
            // channel is picked.
            groupId = getIntent().getIntExtra(TAG_CURRENT_GROUP_ID, -5);
            gonggao_type = getIntent().getIntExtra(TAG_GONGGAO_TYPE, 0);
            type = getIntent().getIntExtra(TAG_CONTENT_TYPE, 1);
            groupName = getIntent().getStringExtra(TAG_CURRENT_GROUP_NAME);
            is_dep_post = getIntent().getIntExtra(TAG_DEPARTMENT, 2);
            is_anonymity = getIntent().getIntExtra(TAG_ANONYMITTY, 0);
            videoId = getIntent().getStringExtra(TAG_VIDEO_ID);
            videoCover = getIntent().getStringExtra(TAG_VIDEO_CODER);
            topBarView.getCenterTextView().setText("编辑");
            if (!TextUtils.isEmpty(videoCover)) {
                GlideUtils.showImage(this, videoCover, R.drawable.icon_default_seach_comment, ivVideoBg);
            }
            // Edit mode hides the save and cover buttons. The "isHaveCover" extra at the end of
            // initView can show them again.
            mIvSaveVideo.setVisibility(View.GONE);
            mTvSelectCover.setVisibility(View.GONE);
        } else {
            topBarView.getCenterTextView().setText("发帖");
            //生成并且保存视频封面到本地
            m_streamingContext = NvsStreamingContext.getInstance();
            // Takes the frame at 1000 * 1000 as the initial cover and saves it to a local file
            // whose path becomes localCoverPath.
            videoFrameRetriever = m_streamingContext.createVideoFrameRetriever(EmployeesConfig.getInstance().getVideoPath());
            Bitmap bitmapOriginal = videoFrameRetriever.getFrameAtTime(1000 * 1000, 2);
            localCoverPath = saveBitmap(this, bitmapOriginal);
            if (!TextUtils.isEmpty(localCoverPath)) {
                GlideUtils.showImage(this, localCoverPath, R.drawable.icon_default_seach_comment, ivVideoBg);
            }
        }
        mEtTopicTitle = (EditText) findViewById(R.id.mEtTopicTitle);
        etContent = (EditText) findViewById(R.id.mEtContent);
        mIvVideo = findViewById(R.id.iv_edit_post_video);
        mIvHyperLink = (ImageView) findViewById(R.id.mIvHyperLink);
        mIvPicture = (ImageView) findViewById(R.id.mIvPicture);
        mIvFace = (ImageView) findViewById(R.id.mIvFace);
        mIvLineFeed = (ImageView) findViewById(R.id.mIvLineFeed);
        mIvBottonSetting = (ImageView) findViewById(R.id.iv_edit_post_setting);
        // Only video posts are made here, so the picture, link and line-feed buttons are hidden.
        // The fragment is configured the same way below.
        mIvPicture.setVisibility(View.GONE);
        mIvHyperLink.setVisibility(View.GONE);
        mIvLineFeed.setVisibility(View.GONE);
        tvSelectType = findViewById(R.id.tvSelectType);
        tvSelectGroup = (SpeTextView) findViewById(R.id.tvSelectGroup);
        mHideView = (RelativeLayout) findViewById(R.id.mHideView);
        mRlRootLayout = (RelativeLayout) findViewById(R.id.rl_edit_post_st);
        mViewInputField = (LinearLayout) findViewById(R.id.mViewInputField);
        // The activity acts as the emoji click listener, and the handler receives the fragment's
        // messages such as 1005 and 1006.
        emojiKeyboardFragment = EmojiKeyboardFragment.newInstance(this, myHandle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.flEmoji, emojiKeyboardFragment)
                .commit();
        emojiKeyboardFragment.setDepartment(EmployeesConfig.getInstance().getIsDepPost(), is_dep_post);
        emojiKeyboardFragment.setIsVideo(true).setIsLink(false).setIsPhoto(false).setTutuEnable(false);

        // A type outside 1 to 3 leaves the layout's default label unchanged.
        switch (type) {
            case 1:
                tvSelectType.setText("交流");
                break;
            case 2:
                tvSelectType.setText("建议");
                break;
            case 3:
                tvSelectType.setText("提问");
                break;
        }
        if (!TextUtils.isEmpty(title)) {
            // Drops a bracketed prefix by cutting after the first "】". For example, "【建议】Hi" has
            // end = 3, so substring(4) gives "Hi". Both brackets only need to exist; their order
            // is not checked.
            int start = title.indexOf("【");
            int end = title.indexOf("】");
            String showTitle = title;
            if (start >= 0 && end >= 0) {
                showTitle = title.substring(end + 1, title.length());
            }
            mEtTopicTitle.setText(showTitle);
            mEtTopicTitle.setFocusable(true);
            mEtTopicTitle.setFocusableInTouchMode(true);
            mEtTopicTitle.requestFocus();
        }

        // Each channel with id > 0 is kept for the picker. The anonymity button is hidden in edit
        // mode. For new posts, the button follows the is_anonymity flag of the channel whose id
        // equals groupId. If no channel matches, the button keeps its layout visibility.
        if (postTablist != null) {
            for (int i = 0; i < postTablist.size(); i++) {
                TabBean bean = postTablist.get(i);
                if (bean.id > 0) {
                    tabList.add(bean);
                }
                // 如果是编辑帖子 不显示公开匿名按钮
                if (editType == 2) {
                    textAnonymity.setVisibility(View.GONE);
                } else {
                    if (groupId == bean.id) {
                        if (bean.is_anonymity == 0) {
                            textAnonymity.setVisibility(View.GONE);
                        } else {
                            textAnonymity.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        // Announcement posts show a fixed label. Ordinary posts show the channel name, or "选择频道"
        // when the name is null or empty.
        if (gonggao_type == 0) {
            tvSelectGroup.setText(TextUtils.isEmpty(groupName) ? "选择频道" : groupName);
        } else if (gonggao_type == 1) {
            tvSelectGroup.setText("全国公告");
        } else if (gonggao_type == 2) {
            tvSelectGroup.setText("分校公告");
        }
        // The input toolbar starts hidden and appears only while the content field has focus.
        mHideView(true);
        // Order matters: "&nbsp;" must be replaced before "&nbsp". Otherwise "a&nbsp;b" would
        // become "a ;b" instead of "a b". This undoes the space encoding applied on publish.
        editContent = editContent.replaceAll("&nbsp;", " ");
        editContent = editContent.replaceAll("&nbsp", " ");
        // Decodes the stored text into what the editor shows. On publish the text is encoded again
        // through EmojiUtils.getString.
        CharSequence charSequence = EmojiUtils.decode(editContent);
        etContent.setText(charSequence);
        //初始化接口
        m_streamingContext = NvsStreamingContext.init(this, "assets:/1569-72-4dc8ade60bf3c131e8e516d56132bf45.lic");
        // The "isHaveCover" extra shows the save and cover buttons in either mode.
        if (getIntent().getBooleanExtra("isHaveCover", false)) {
            mIvSaveVideo.setVisibility(View.VISIBLE);
            mTvSelectCover.setVisibility(View.VISIBLE);
        }
    }

    //删除目录下的文件
    protected void deleteDirWihtFile(File dir) {
        // Deletes every file in the tree and recurses into subfolders, but never removes the
        // folders themselves. It returns at once when dir is null, missing or not a directory.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
    }

    /**
     * 文件路径 如果外部存储不可用则使用内部存储路径
     */
    private static final String IN_PATH = "/dskqxt/pic/";
    /**
     * External-storage path used while media is mounted. IN_PATH is appended to the app's files
     * folder otherwise.
     */
    private static final String SD_PATH = "/sdcard" + IN_PATH;


    /**
     * 随机生产文件名字
     *
     * @return
     */
    private static String generateFileName() {
        // A random UUID gives every saved cover a new file name. Earlier covers are never
        // overwritten or removed here.
        return UUID.randomUUID().toString();
    }

    /**
     * Writes the bitmap to a new file and returns its absolute path, or null if an IOException
     * occurs. The parent folders are created on first use.
     */
    public static String saveBitmap(Context context, Bitmap mBitmap) {
        String savePath;
        File filePic;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = context.getApplicationContext().getFilesDir().getAbsolutePath()
                    + IN_PATH;
        }
        try {
            filePic = new File(savePath + generateFileName() + ".png");
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filePic.getAbsolutePath();
    }

    private NCommontPopw sureBackPopw;

    @Override
    protected void setListener() {
        mIvSaveVideo.setOnClickListener(this);
        tvSelectGroup.setOnClickListener(this);
        tvSelectType.setOnClickListener(this);
        mHideView.setOnClickListener(this);
        mTvSelectCover.setOnClickListener(this);
        mIvVideo.setOnClickListener(this);
        mIvFace.setOnClickListener(this);
        mIvBottonSetting.setOnClickListener(this);
        // The back arrow only asks for confirmation. Confirming closes the popup and finishes the
        // activity without saving anything.
        topBarView.getLeftImageButton().setOnClickListener(v -> {
            sureBackPopw = new NCommontPopw(this, "确定放弃编辑吗?", v1 -> {
                sureBackPopw.myDismiss();
                finish();
            });
        });
        topBarView.getRightTextView().setOnClickListener(v -> {
            //清理掉本地未保存的视频
            if (!isSave) {
                // Runs deleteDirWihtFile on the video path only when the save button was not
                // tapped, which is the only place isSave is checked.
                deleteDirWihtFile(new File(EmployeesConfig.getInstance().getVideoPath()));
            }
            String titlestr = mEtTopicTitle.getText().toString();
            String contentstr = etContent.getText().toString();
            // Spaces are sent as "&nbsp;" and turned back into spaces when an edit screen loads.
            // The empty check below uses the raw text, so content of only spaces still passes.
            String content = contentstr.replaceAll(" ", "&nbsp;");
            // Validation happens before the loading dialog opens, so a failed check needs no
            // dialog cleanup.
            if (TextUtils.isEmpty(titlestr) || TextUtils.isEmpty(contentstr)) {
                ToastUtils.showToast(this, "标题或内容不能为空");
                return;
            }
            if (groupId < 0) {
                ToastUtils.showToast(this, "请选择频道");
                return;
            }
            showLoadDiaLog("发布中...");
            //判断类型
            if (editType == 1) {
                mPresenter.bjyUploadVideo(System.currentTimeMillis() + "");
            } else if (!TextUtils.isEmpty(EmployeesConfig.getInstance().getVideoPath())) {//判断是否有视频 如果有，先上传视频； 如果没有，发送请求
                mPresenter.bjyUploadVideo(System.currentTimeMillis() + "");
            } else {
                mPresenter.commitTopicUpdate(commentId, groupId + "", titlestr, EmojiUtils.getString(content),
                        is_anonymity + "", type + "", 2, is_dep_post, videoId, is_cover, videoCover, localCoverPath,gonggao_type+"");
            }
        });
        // Tapping the title hides the input toolbar and both panels.
        mEtTopicTitle.setOnClickListener(v -> {
            mHideView(true);
            hideEmojiKeyboardFragment();
        });
        etContent.setOnClickListener(v -> {
            hideEmojiKeyboardFragment();
        });
        // The input toolbar is visible exactly while the content field has focus. Both focus
        // changes also collapse the panels.
        etContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mHideView(false);
            } else {
                mHideView(true);
            }
            hideEmojiKeyboardFragment();
        });
        textAnonymity.setOnClickListener(v -> {
            hideKeyBoard();
            // 更改 公开 匿名
            showChooseAnonymity();
        });
    }

    @Override
    public void onClick(View v) {
        // Saving only changes the icon and sets isSave, which stops deleteDirWihtFile from running
        // on the video path at publish. No file is copied here.
        if (v.getId() == R.id.mIvSaveVideo) {
            mIvSaveVideo.setImageResource(R.drawable.save_video_local_sel);
            ToastUtils.showToast(this, "本地已保存成功");
            isSave = true;
        } else if (v.getId() == R.id.mTvSelectCover) {
            // Request code 1 sends the result to the timeStamp branch of onActivityResult.
            startActivityForResult(new Intent(this, SelectCoverActivity.class)
                    .putExtra("m_compilePath", EmployeesConfig.getInstance().getVideoPath()), 1);
        } else if (v.getId() == R.id.tvSelectGroup) {
            hideKeyBoard();
            showDialogTabsMenu();
        } else if (v.getId() == R.id.tvSelectType) {
            hideKeyBoard();
            showChooseType();
        } else if (v.getId() == R.id.iv_edit_post_video) {
            hideKeyBoard();
            //跳转到视频拍摄界面
            Intent intent = new Intent(this, ShootInfoActivity.class);
            intent.putExtra("come_from", 1);
            // Request code 1001 sends the result to onActivityResult's else branch, which rebuilds
            // the cover from the new video.
            startActivityForResult(intent, 1001);
        } else if (v.getId() == R.id.mIvFace) {
            //表情键盘
            setEmojiVisible();
        } else if (v.getId() == R.id.iv_edit_post_setting) {
            //设置栏
            setSettingVisible();
        } else if (v.getId() == R.id.mHideView) {
            hideKeyBoard();
        }
    }

    private void hideKeyBoard() {
        hideEmojiKeyboardFragment();
        SoftKeyboardUtils.hideSoftKeyboard(this);
    }

    /**
     * 选择公告，频道，话题
     */
    public void showDialogTabsMenu() {
        // Uses the filtered tabList, so only channels with id > 0 can be picked.
        if (tabList.size() == 0) {
            ToastUtils.showToast(this, "频道获取失败");
            return;
        }
        ChooseGroupePopw popw = new ChooseGroupePopw(this, ChooseGroupePopw.PopwType.Group, groupId,
                gonggao_type, (bean, announTan) -> {
            groupName = bean.name;
            tvSelectGroup.setText(groupName);
            if (announTan == null) {
                groupId = bean.id;
                gonggao_type = 0;
                showGongkai();
                // 如果是编辑 那么不能带有匿名
                if (editType == 2) {
                    // In edit mode, changing the channel hides the anonymity button but does not
                    // reset is_anonymity.
                    textAnonymity.setVisibility(View.GONE);
                } else {
                    // For new posts, picking a channel always resets the post to public. The
                    // button is then shown only if that channel's is_anonymity is 1.
                    is_anonymity = 0;
                    showGongkai();
                    // 逻辑：如果这天新闻带有匿名属性，那么公开匿名按钮展示。否则隐藏
                    if (bean.is_anonymity == 1) {
                        textAnonymity.setVisibility(View.VISIBLE);
                    } else {
                        textAnonymity.setVisibility(View.GONE);
                    }
                }
            } else {
                groupId = announTan.id;
                gonggao_type = bean.id;
            }
        });
        popw.setOtherDate(tabList);
    }

    /**
     * 选择帖子类型
     */
    public void showChooseType() {
        // The ids 2, 1 and 3 match the labels set in initView's switch on type. The callback
        // stores the picked id in type, which every commit sends.
        ChooseGroupePopw popw = new ChooseGroupePopw(this, ChooseGroupePopw.PopwType.PostType, type,
                gonggao_type, (bean, announTan) -> {
            type = bean.id;
            tvSelectType.setText(bean.name);
        });
        TabBean bean = new TabBean();
        bean.name = "建议";
        bean.id = 2;
        TabBean bean2 = new TabBean();
        bean2.name = "交流";
        bean2.id = 1;
        TabBean bean3 = new TabBean();
        bean3.name = "提问";
        bean3.id = 3;
        ArrayList<TabBean> list = new ArrayList<>();
        list.add(bean);
        list.add(bean2);
        list.add(bean3);
        popw.setOtherDate(list);
    }

    /**
     * setCompoundDrawables uses the drawable's bounds, so the bounds are set from its minimum size
     * first.
     */
    public void showGongkai() {
        textAnonymity.setText("公开");
        Drawable drawable = getResources().getDrawable(R.drawable.img_gongkai);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textAnonymity.setCompoundDrawables(drawable, null, null, null);
    }

    public void showNiming() {
        textAnonymity.setText("匿名");
        Drawable drawable = getResources().getDrawable(R.drawable.img_niming);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textAnonymity.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 选择匿名模式
     */
    public void showChooseAnonymity() {
        // Ids 0 and 1 become is_anonymity directly. The button label and icon then follow through
        // showGongkai or showNiming.
        ChooseGroupePopw popw = new ChooseGroupePopw(this, ChooseGroupePopw.PopwType.PostAnonymity, is_anonymity,
                gonggao_type, (bean, announTan) -> {
            is_anonymity = bean.id;
            //下面改变按钮上面的文字
            textAnonymity.setText(bean.name);
            if (is_anonymity == 0) {
                showGongkai();
            } else {
                showNiming();
            }
        });
        TabBean bean = new TabBean();
        bean.name = "公开";
        bean.id = 0;
        TabBean bean2 = new TabBean();
        bean2.name = "匿名";
        bean2.id = 1;
        ArrayList<TabBean> list = new ArrayList<>();
        list.add(bean);
        list.add(bean2);
        popw.setOtherDate(list);
    }

    //隐藏输入框显示
    public void mHideView(boolean boo) {
        // true hides the input toolbar and false shows it.
        if (boo) {
            mViewInputField.setVisibility(View.GONE);
        } else {
            mViewInputField.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void showErrorMsg(String msg) {
        // Closes the publishing dialog before showing the error message, so a failed request does
        // not leave it open.
        hidLoadDiaLog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void commitTopicSuccess(String content) {
        // Sends the posted channel id over RxBus. NMainActivity is then opened with CLEAR_TOP,
        // which removes the activities above it in the task.
        PostEvent event = new PostEvent();
        event.setGroupId(groupId);
        RxBus.INSTANCE.post(event);
        Intent intent = new Intent(NVideoTopicActivity.this, NMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        hidLoadDiaLog();
        finish();
    }

    @Override
    public void SuccessData(Object o) {

    }


    /**
     * Holds the activity only weakly, so queued messages do not keep a destroyed activity in
     * memory.
     */
    static class MyHandle extends Handler {
        WeakReference<NVideoTopicActivity> mActivity;

        public MyHandle(NVideoTopicActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NVideoTopicActivity activity = mActivity.get();
            switch (msg.what) {
                // 1001 collapses the panels, and 1002 opens the recorder with the same request
                // code as the video button. 1005 and 1006 both copy msg.arg1 into is_dep_post.
                case 1001:
                    activity.hideEmojiKeyboardFragment();
                    break;
                case 1002:
                    Intent intent = new Intent(activity, ShootInfoActivity.class);
                    intent.putExtra("come_from", 1);
                    activity.startActivityForResult(intent, 1001);
                    break;
                case 1005:
                    activity.is_dep_post = msg.arg1;
                    break;
                case 1006:
                    activity.is_dep_post = msg.arg1;
                    break;
                default:
                    break;
            }
        }
    }

    //显示表情
    private void setEmojiVisible() {
        // Shows the root layout and hides the soft keyboard. The emoji grid is opened 100 ms later
        // through mIvFace.postDelayed.
        mRlRootLayout.setVisibility(View.VISIBLE);
        SoftKeyboardUtils.hideSoftKeyboard(this);
        mIvFace.postDelayed(() -> emojiKeyboardFragment.setflEmojiContentShow(true), 100);
    }

    //显示设置
    private void setSettingVisible() {
        // The settings bar replaces the root layout instead of showing over it.
        // hideEmojiKeyboardFragment shows the root layout again.
        mRlRootLayout.setVisibility(View.GONE);
        SoftKeyboardUtils.hideSoftKeyboard(this);
        emojiKeyboardFragment.setSettingLayoutVisible(true);
    }

    //隐藏表情和设置栏
    public void hideEmojiKeyboardFragment() {
        // The null check covers calls made before initView has created the fragment.
        if (emojiKeyboardFragment != null) {
            mRlRootLayout.setVisibility(View.VISIBLE);
            emojiKeyboardFragment.setflEmojiContentShow(false);
            emojiKeyboardFragment.setSettingLayoutVisible(false);
        }

    }

    @Override
    public void onItemClick(EmojiIconBean tutuIconBean) {

    }

    @Override
    public void onDeleteTutuClick() {

    }

    @Override
    public void onItemClick(EmojiconBean emojicon) {
        // Inserts the emoji at the end of the current selection, which is the cursor position when
        // nothing is selected.
        int index = etContent.getSelectionEnd();
        etContent.getText().insert(index, emojicon.emojiChart);
    }

    @Override
    public void onDeleteClick() {

    }

    @Override
    public void bjyUploadVideo(UploadVideoBean uploadVideoBean) {
        // A missing video path or an empty upload URL closes the dialog with a toast. In either
        // case nothing is sent.
        if (TextUtils.isEmpty(EmployeesConfig.getInstance().getVideoPath())) {
            hidLoadDiaLog();
            ToastUtils.showToast(this, "视频获取失败");
            return;
        }
        if (uploadVideoBean.uploadUrl != null && !TextUtils.isEmpty(uploadVideoBean.uploadUrl)) {
            String uploadUrl = uploadVideoBean.uploadUrl;
            // This local videoId, returned with the upload slot, shadows the field, so both
            // commits below send the new id.
            String videoId = uploadVideoBean.videoId;
            File file = new File(EmployeesConfig.getInstance().getVideoPath());
            uploadVideo(file, uploadUrl, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    hidLoadDiaLog();
                    ToastUtils.showToast(NVideoTopicActivity.this, "视频上传失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx status closes the response and reports the upload as failed. The
                    // post is not committed.
                    if (!response.isSuccessful()) {
                        response.close();
                        runOnUiThread(() -> {
                            hidLoadDiaLog();
                            ToastUtils.showToast(NVideoTopicActivity.this, "视频上传失败");
                        });
                        return;
                    }
                    //上传完成后在此处访问帖子接口
                    runOnUiThread(() -> {
                        hidLoadDiaLog();
                        showLoadDiaLog("发布中...");
                    });
                    String titlestr = mEtTopicTitle.getText().toString();
                    String contentstr = etContent.getText().toString();
                    String content = contentstr.replaceAll(" ", "&nbsp;");
                    // After a successful upload, editType chooses create (1) or update of
                    // commentId (2). Both calls send the same fields.
                    if (editType == 1) {
                        mPresenter.commitTopicData(groupId + "", titlestr, EmojiUtils.getString(content),
                                is_anonymity + "", type + "", 2, is_dep_post, videoId, is_cover, videoCover, localCoverPath,
                                gonggao_type+"");
                    } else {
                        mPresenter.commitTopicUpdate(commentId, groupId + "", titlestr, EmojiUtils.getString(content),
                                is_anonymity + "", type + "", 2, is_dep_post, videoId, is_cover, videoCover, localCoverPath,
                                gonggao_type+"");
                    }
                }
            });
        } else {
            hidLoadDiaLog();
            ToastUtils.showToast(this, "系统错误请重试");
        }
    }

    public void uploadVideo(File file, String url, Callback responseCallback) {
        // Builds a new client for each call and sends the file as the multipart form part "data",
        // under its own name, as octet-stream. enqueue returns at once, and the result arrives
        // only through responseCallback.
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("data", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        MultipartBody requestBody = builder.build();
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(responseCallback);
    }
}
