package com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.home.work.video.IVideoListContract;
import com.melnono.oa.ui.home.work.video.NetWorkStateReceiver;
import com.melnono.oa.ui.home.work.video.VideoListPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.CustomPopWindow;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewOaWebViewActivity extends BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter> implements IVideoListContract.IVideoListView {

    /**
     * mUploadMessage is answered on the pre-Lollipop path (request 2), uploadMessage on the
     * Lollipop path (request 100), and mUploadMessageForAndroid5 only on cancel.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    
    public ValueCallback<Uri[]> uploadMessage;

    private NetWorkStateReceiver netWorkStateReceiver;
    private volatile boolean isOpenNetReceive = false;
    private String peopleTitle = "";


    /**
     * Builds the picture list and the file list for AttachmentDetailActivity. Each file entry is
     * [name, url]; null entries and entries with fewer than two items are skipped. Suffixes are
     * matched case-sensitively against the name, and files whose name matches none of them are not
     * added. PDF is also recognised by the URL, so ["Report", "x/r.pdf"] becomes type "pdf".
     */
    private void showAttachments(String modelName, List<String> pictureUrlList, List<List<String>> attachmentList) {

        List<AttachmentDtos> picAttachmentList = new ArrayList<>();
        List<AttachmentDtos> fileAttachmentList = new ArrayList<>();
        if (pictureUrlList != null && pictureUrlList.size() > 0) {
            for (String picUrl : pictureUrlList) {
                if (picUrl == null) {
                    continue;
                }
                AttachmentDtos item = new AttachmentDtos();
                item.type = "picture";
                item.url = picUrl;
                picAttachmentList.add(item);
            }
        }

        if (attachmentList != null && attachmentList.size() > 0) {
            for (List<String> fileArray : attachmentList) {
                if (fileArray == null) {
                    continue;
                }
                if (fileArray.size() < 2) {
                    continue;
                }
                AttachmentDtos item = new AttachmentDtos();
                String fileName = fileArray.get(0);
                String fileUrl = fileArray.get(1);

                if (fileName.endsWith(".zip") || fileName.endsWith(".rar") || fileName.endsWith(".7z")) {
                    item.type = "archive";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                    item.type = "picture";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                    item.type = "word";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".pdf") || fileUrl.endsWith(".pdf")) {
                    item.type = "pdf";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".txt")) {
                    item.type = "txt";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".et")) {
                    item.type = "et";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".et")) {
                    item.type = "et";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".ppt")) {
                    item.type = "ppt";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".pptx")) {
                    item.type = "pptx";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".dps")) {
                    item.type = "dps";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".mp4")) {
                    item.type = "mp4";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".rmvb")) {
                    item.type = "rmvb";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".avi")) {
                    item.type = "avi";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".flv")) {
                    item.type = "flv";
                    fileAttachmentList.add(item);
                }

                // Set after add; the list holds the same object, so it sees these fields.
                item.name = fileName;
                item.url = fileArray.get(1);
            }
        }

        Intent intent = new Intent(NewOaWebViewActivity.this, AttachmentDetailActivity.class);
        // The extras are ArrayLists, which implement Serializable; the cast only selects that
        // putExtra overload.
        intent.putExtra("picList", (Serializable) picAttachmentList);
        intent.putExtra("fileList", (Serializable) fileAttachmentList);

        intent.putExtra("isFromPicAdapter", true);
        intent.putExtra("type", 0);
        intent.putExtra("title", modelName);
        startActivity(intent);
    }


    /**
     * Does nothing once the holder or its webView is gone, for example after onDestroy nulls the
     * view. Any exception from the call is logged and swallowed.
     */
    private void callJs(String executeJs) {
        try {
            if (videoListViewHolder == null) {
                return;
            }
            if (videoListViewHolder.webView == null) {
                return;
            }

            // evaluateJavascript needs API 19. Older devices run the script as a javascript: URL,
            // and no return value comes back.
            if (Build.VERSION.SDK_INT >= 19) {
                videoListViewHolder.webView.evaluateJavascript(executeJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!TextUtils.isEmpty(value)) {
                            Log.i("oa", "responseJson ==" + value);
                        }
                    }
                });
            } else {
                videoListViewHolder.webView.loadUrl("javascript:" + executeJs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int current_result_code = 0;
    private int current_result_code_camera = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1006 to 1009 are the person pickers; each has its own prompt, and 1009 builds its
        // prompt from peopleTitle.
        if (requestCode == 1006 || requestCode == 1007 || requestCode == 1008 || requestCode == 1009) {
            if (data == null) {
                if (requestCode == 1006) {
                    ToastAlert.showShort("请选择接收人");
                } else if (requestCode == 1007) {
                    ToastAlert.showShort("请选择监章人");
                } else if (requestCode == 1008) {
                    ToastAlert.showShort("请选择会签人");
                } else if (requestCode == 1009) {
                    ToastAlert.showShort("请" + peopleTitle);
                }
            }
            List<FollowDataResponse.FollowDataItem> list = null;
            try {
                list = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null or empty result, or a null first entry, shows the prompt for that picker and
            // returns without calling the page.
            if (list == null || list.size() == 0 || list.get(0) == null) {
                if (requestCode == 1006) {
                    ToastAlert.showShort("请选择接收人");
                } else if (requestCode == 1007) {
                    ToastAlert.showShort("请选择监章人");
                } else if (requestCode == 1008) {
                    ToastAlert.showShort("请选择会签人");
                } else if (requestCode == 1009) {
                    ToastAlert.showShort("请" + peopleTitle);
                }
                return;
            }
            FollowDataResponse.FollowDataItem item = list.get(0);
            // Only the first selected person is sent. It is serialized to JSON and passed to the
            // page's getReceiver as a single-quoted string argument.
            callJs("getReceiver(" + "'" + new Gson().toJson(item) + "'" + ")");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (null == uploadMessage) {
                    return;
                }
                // The callback is cleared after it is answered, so a repeated result with code 100
                // returns early instead of answering the page twice.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;

            }

        } else {

            if (requestCode == 2) {
                if (null == mUploadMessage) {
                    return;
                }
                // A cancelled or empty pick is delivered as null, so the page's pending file input
                // is still answered.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;

            } else {
                // Before Lollipop, every request code other than 2 reaches this toast, including
                // the picker codes handled above.
                Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newoa_computer_webview;
    }

    private VideoListPresenter videoListPresenter;

    @Override
    protected VideoListPresenter initPresenter() {
        videoListPresenter = new VideoListPresenter(this);
        return videoListPresenter;
    }

    private VideoListViewHolder videoListViewHolder;

    @Override
    protected BaseViewHolder initViewBean(View view) {
        videoListViewHolder = new VideoListViewHolder(view);
        return videoListViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // The title bar is hidden for this screen; setHeadlayoutBg hides it again after back
        // navigation and rotation.
        mHeadTitleBuilder = builder;
        mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
    }

    private boolean isLandscape = false;

    /*
     *  1:拍照
     *  2:录像
     * */
    private int currentPickImageOrVideo = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        clearWebViewCache();
        // The view is nulled after destroy so later callJs calls return early instead of touching
        // a destroyed view.
        videoListViewHolder.webView.destroy();
        videoListViewHolder.webView = null;
        try {
            // Unregistered only if registration was recorded. The catch also covers
            // unregisterReceiver throwing for a receiver that is not registered.
            if (isOpenNetReceive) {
                unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!videoListViewHolder.webView.canGoBackOrForward(-1)) {
            if (videoListViewHolder.webView.canGoBack()) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    videoListViewHolder.webView.goBack();
                    setHeadlayoutBg(false);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // isLandscape follows the current resources configuration. The title bar and fullscreen
        // flag only change when the web view has history to go back to.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && videoListViewHolder.webView.canGoBack()) {
            setHeadlayoutBg(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && videoListViewHolder.webView.canGoBack()) {
            setHeadlayoutBg(false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onConfigurationChanged(newConfig);
    }

    private void setHeadlayoutBg(Boolean isVideoPlayState) {
        mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
        videoListViewHolder.backVideoIv.setVisibility(View.GONE);
    }

    private CustomPopWindow customPopWindow;

    /**
     * 底部弹窗
     */
    private void showPicSelect() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_select_head_icon, null, false);

        Button popwindow_2_btn = (Button) contentView.findViewById(R.id.popwindow_2_btn);
        popwindow_2_btn.setVisibility(View.GONE);

        Button popwindow_1_btn = (Button) contentView.findViewById(R.id.popwindow_1_btn);
        // Mode 2 relabels the first button for video; any other value means photo.
        if (currentPickImageOrVideo == 2) {
            popwindow_1_btn.setText("录像上传");
        } else {
            popwindow_1_btn.setText("拍照上传");
        }
        Button popwindow_3_btn = (Button) contentView.findViewById(R.id.popwindow_3_btn);
        popwindow_3_btn.setText("从相册中选择");

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(NewOaWebViewActivity.this)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.4f) // 控制亮度
                .setOutsideTouchable(true)
                .create();

        customPopWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);

        handlePopWindow(contentView);
    }

    private void handlePopWindow(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }

                switch (v.getId()) {
                    case R.id.btn_camera_pop_cancel:
                        clickCancelBtn();
                        break;
                    case R.id.popwindow_1_btn:
                        videoListPresenter.iconFromCamera();
                        break;
                    case R.id.popwindow_3_btn:
                        videoListPresenter.iconFromPhoto();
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
        if (currentPickImageOrVideo == 2) {
            // The capture target is written under external storage in /image/, named by the
            // current time in milliseconds, with .flv for video and .jpg for photos. It is kept in
            // tempFile so it can be found after the capture returns.
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".flv");
        } else {
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }

        //启动拍照,并保存到临时文件
        Intent mIntent = new Intent();
        if (currentPickImageOrVideo == 2) {
            mIntent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            mIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(mIntent, current_result_code_camera);
    }

    private File tempFile;

    @Override
    public void openPhotoAlbum() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(i, "请选择图片"), current_result_code);
    }


    /**
     * Answers whichever chooser callback is pending, so the page is not left waiting after the
     * sheet is dismissed. The old single-Uri callback is checked first and gets null; the array
     * callback gets an empty array.
     */
    public void clickCancelBtn() {
        if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(null);
        } else if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
        }
    }

    private final static String TAG = NewOaWebViewActivity.class.getSimpleName();

    @Override
    public void onBackPressed() {
        // Back is handed to the page's onClickLeft. super is not called, so the activity stays
        // open unless the page acts.
        callJs("onClickLeft()");
    }

    /**
     * 清除WebView缓存
     */
    public void clearWebViewCache() {

        //清理Webview缓存数据库
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both cache directories are deleted only if they exist; a missing one is skipped without
        // logging.
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/webcache");
        Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        Log.e(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * 递归删除 文件/文件夹
     */
    public void deleteFile(File file) {

        Log.i(TAG, "delete file path=" + file.getAbsolutePath());

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // Removes the now-empty directory. For a plain file this is a second delete call and
            // just returns false.
            file.delete();
        } else {
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }
}
