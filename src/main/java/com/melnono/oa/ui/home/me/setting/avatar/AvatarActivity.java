/*
 * Shows the user's current avatar at full screen width and lets the user replace it with a camera
 * photo or a gallery image, which is then cropped in ClipHeadIconActivity. Permission checks go
 * through AvatarPresenter, which calls openCamera or openPhotoAlbum back. Results return to
 * onActivityResult under three request codes: capture and pick lead to the crop screen, and crop
 * leads to the final step. In forced mode (extra force_avatar = 1) the cropped image is uploaded
 * and submitted as the staff avatar while back navigation is blocked. Otherwise the cropped path
 * is posted on EventBus and the screen closes.
 */
package com.melnono.oa.ui.home.me.setting.avatar;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.setting.clipheadicon.ClipHeadIconActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.CustomPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 展示头像和更换头像
 */
public class AvatarActivity extends BaseActivity<IAvatarContract.IAvatarView, AvatarPresenter> implements IAvatarContract.IAvatarView {

    //待选择相册
    private static final int REQUEST_PICK = 101;
    //跳转到剪裁界面
    private static final int REQUEST_CROP_PHOTO = 102;
    //拍照
    private static final int REQUEST_CAPTURE = 100;

    /**
     * Set in initViewBean. initControl uses it right after super.onCreate, so it must already
     * exist by then.
     */
    private AvatarViewholder avatarViewholder;

    /**
     * The same object that initPresenter returns to the base class, kept here so presenter methods
     * can be called directly.
     */
    private AvatarPresenter avatarPresenter;

    /**
     * Rebuilt on every tap of the right title text, and the popup listener dismisses whichever one
     * was built last.
     */
    private CustomPopWindow customPopWindow;

    //标题栏
    private HeadTitleBuilder mHeadTitleBuilder;

    //临时文件
    private File tempFile;

    //拍照的图片设置成头像之后的本地cache路径
    private String headIconPath;

    /**
     * 是否强制完善头像
     * 1：需要， 0：不需要
     */
    private int mForceAvatar = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera's target file after the activity is recreated. Without it, the
        // REQUEST_CAPTURE branch would call Uri.fromFile with null.
        if (savedInstanceState != null && savedInstanceState.getString("temp_file_path") != null) {
            tempFile = new File(savedInstanceState.getString("temp_file_path"));
        }
        initControl();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved, under the same key that onCreate reads back.
        if (tempFile != null) {
            outState.putString("temp_file_path", tempFile.getPath());
        }
    }

    /**
     * 初始化控件及初始化数据
     */
    private void initControl() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mForceAvatar = bundle.getInt("force_avatar", 0);
            if (mForceAvatar == 1) {
                // setHeadTitle hides the back controls only if mForceAvatar was already 1 when it
                // ran. Hiding them here as well covers a title that was built before this extra
                // was read.
                if (mHeadTitleBuilder != null) {
                    mHeadTitleBuilder.getLeftTextView().setVisibility(View.GONE);
                    mHeadTitleBuilder.getBackImageView().setVisibility(View.GONE);
                }
            }
        }
        //等待布局完后再算，这样可以适配屏幕尺寸和是否全面屏
        avatarViewholder.avatarImageView.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // Both sides are set to the screen width, so a 1080 px wide screen gives a
                // 1080×1080 square.
                int w = dm.widthPixels;
                //动态设置宽高
                ViewGroup.LayoutParams lp = avatarViewholder.avatarImageView.getLayoutParams();
                lp.height = w;
                lp.width = w;
                avatarViewholder.avatarImageView.setLayoutParams(lp);

                //获取用户头像信息
                GlideUtils.setNetImage(AvatarActivity.this, BeanManager.getInstance().getUserInfo().userAvatar, avatarViewholder.avatarImageView, R.drawable.morentouxiang);

                // This is the default cache path. The crop result in onActivityResult replaces it
                // with the cropped file's path.
                headIconPath = getCacheDir() + File.separator + "htoa_user_headicon.jpg";
            }
        });

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_avatar;
    }

    @Override
    protected AvatarPresenter initPresenter() {
        avatarPresenter = new AvatarPresenter(this);
        return avatarPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        avatarViewholder = new AvatarViewholder(rootView);
        return avatarViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        mHeadTitleBuilder = builder;
        // The back text is set before the forced-mode check below, which may hide it again.
        builder.setLeftText("返回");
        builder.getScreenShotLl().setVisibility(View.GONE);
        builder.getSeperateView().setVisibility(View.GONE);
        if (mForceAvatar == 1) {
            builder.getLeftTextView().setVisibility(View.GONE);
            builder.getBackImageView().setVisibility(View.GONE);
        }
        builder.setMidtText("头像").setRightText("重新选择").setRightTextViewViewListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //修改头像(拍照上传，相册选择)
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_select_head_icon, null, false);
                // The shared popup layout is reused with its second button hidden. The first and
                // third buttons are relabelled for the camera and the gallery.
                Button btn1 = contentView.findViewById(R.id.popwindow_2_btn);
                btn1.setVisibility(View.GONE);
                Button btn2 = contentView.findViewById(R.id.popwindow_1_btn);
                btn2.setText("拍照上传");
                Button btn3 = contentView.findViewById(R.id.popwindow_3_btn);
                btn3.setText("从相册中选择");

                customPopWindow = new CustomPopWindow.PopupWindowBuilder(AvatarActivity.this)
                        .setView(contentView)
                        .setFocusable(true)
                        .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                        .setBgDarkAlpha(0.4f)//控制亮度
                        .setOutsideTouchable(true)
                        .create();

                customPopWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);
                // The listeners are attached to the buttons of the window just created, so each
                // tap wires up fresh views.
                handlePopWindow(contentView);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // In forced mode back does nothing, so the screen can only close through
        // modStaffAvaterSuccess.
        if (mForceAvatar == 1) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * pop窗口处理
     *
     * @param contentView
     */
    private void handlePopWindow(final View contentView) {
        //popwindow对话框上的点击事件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button, cancel included, dismisses the window first. Cancel then falls
                // through to default and does nothing more.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.popwindow_1_btn:
                        // The presenter calls openCamera or openPhotoAlbum back only if the
                        // required permissions are granted.
                        avatarPresenter.modifyHeadIconFromCamera();
                        break;
                    case R.id.popwindow_3_btn:
                        avatarPresenter.modifyHeadIconFromPhoto();
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(listener);
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(listener);
    }

    @Override
    public void openCamera() {
        //临时文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //启动拍照,并保存到临时文件
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件

            mIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //通过FileProvider创建一个content类型的Uri
            String authority = "com.melnono.oa.fileProvider";
            Uri uri = FileProvider.getUriForFile(this,authority, tempFile);
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));

        }
        // The camera app writes the photo into tempFile, and the result intent may carry no data,
        // so the capture branch reads tempFile rather than the intent.
        startActivityForResult(mIntent, REQUEST_CAPTURE);
    }

    @Override
    public void openPhotoAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Wrapping the pick intent in a chooser lets the user choose which gallery app to use.
        intent = Intent.createChooser(intent, "请选择图片");
        startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * This is the second step of the forced flow: the URL returned by the upload is submitted as
     * the new avatar.
     */
    @Override
    public void uploadImageSuccess(String urlPath) {
        //头像上传成功后修改头像
        avatarPresenter.modStaffAvater(urlPath);
    }

    @Override
    public void uploadImageFailure() {
        AlertDialogUtils.showAlertDialog(AvatarActivity.this, "上传头像失败，请重新尝试");
    }

    @Override
    public void modStaffAvaterSuccess() {
        // The message says the avatar has been submitted for review, not that it has already
        // changed.
        ToastAlert.showShort("头像已提交审核");
        finish();
    }

    @Override
    public void modStaffAvaterFailure(String errorMsg) {
        AlertDialogUtils.showAlertDialog(AvatarActivity.this, errorMsg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each result is checked separately, and a cancelled or empty result simply returns,
        // leaving the current avatar untouched.
        switch (requestCode) {
            case REQUEST_CAPTURE: {
                Uri uri = null;
                if (resultCode == RESULT_OK) {
                    // A cancelled capture leaves uri null, so the crop screen is not opened.
                    uri = Uri.fromFile(tempFile);
                }

                if (uri == null) {
                    return;
                }
                gotoClipActivity(uri);
            }
            break;
            case REQUEST_PICK: {
                // For a pick, the chosen image's Uri is the intent's data, so a missing intent
                // ends the flow here.
                if (data == null) {
                    return;
                }

                Uri uri = null;
                if (resultCode == RESULT_OK) {
                    uri = data.getData();
                }

                if (uri == null) {
                    return;
                }
                gotoClipActivity(uri);
            }
            break;
            case REQUEST_CROP_PHOTO: {
                // 读取剪裁后的图片
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }

                // FileUtil turns the crop result Uri into a file path. If that path is empty, the
                // forced branch uploads nothing and the screen stays open.
                headIconPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                if (mForceAvatar == 1) {
                    List<String> pathList = new ArrayList<>();
                    if (!TextUtils.isEmpty(headIconPath)) {
                        pathList.add(headIconPath);
                        avatarPresenter.uploadImageView(pathList);
                    }
                } else {
                    // Outside forced mode no upload happens here: the path goes to any EventBus
                    // subscriber handling the key UPLOAD_HEADICON_TO_SETTING, and the screen
                    // closes.
                    EventBus.getDefault().post(new EventBusEntity("UPLOAD_HEADICON_TO_SETTING", headIconPath));
                    finish();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * This screen reacts to no EventBus messages.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //剪切activity跳转
    public void gotoClipActivity(Uri uri) {
        // A null Uri never starts the crop screen.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipHeadIconActivity.class);
        intent.setData(uri);
        // ClipHeadIconActivity takes the source image as the intent data and returns the cropped
        // image's Uri as its result data, which REQUEST_CROP_PHOTO reads.
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }
}
