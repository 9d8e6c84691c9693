/*
 * Lets the user gather pictures and existing attachments, up to six in all, plus an optional
 * description, then sends them on as an UpImageFileEntity over EventBus. Pictures come from the
 * intent, from the camera or from the multi-picker, and all land in the LeaveAdapter grid; the
 * camera and picker are opened by EventBus messages. Attachments from the intent sit in a
 * swipe-to-delete list. On confirm, the normal path uploads the pictures through
 * UploadImagePresenter and posts the entity from success(), while the isFromTeacher path posts the
 * local paths at once without uploading. pathList, mFileList and tempFile are the state these
 * callbacks share.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.uploadfile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.leave.LeaveAdapter;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenu;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuBridge;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuCreator;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuItem;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传出差成果
 */
public class UploadImageForChuChaiActivity extends BaseActivity<IUploadImageContract.IUploadImageView, UploadImagePresenter> implements IUploadImageContract.IUploadImageView {
    /**
     * Bound in initViewBean; initControl and every later callback read its views, so it must be
     * set before initControl runs.
     */
    private UploadImageViewForChuChaiholder uploadImageViewholder;
    private UploadImagePresenter uploadImagePresenter;
    /**
     * Picture paths. Starts from the intent's "value" extra and is reassigned to the grid
     * adapter's list each time a picture is added, so the confirm check sees the latest count.
     */
    private List<String> pathList = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private LeaveAdapter leaveAdapter;
    private UploadImageAdapter uploadImageAdapter;
    /**
     * Existing attachments from the intent's "fileList" extra; may be null. Its size counts
     * against the six-item cap, and it is replaced when a row is swipe-deleted.
     */
    private List<AttachmentDtos> mFileList;
    private long beginTime = -1;
    private long endTime = -1;
    /**
     * When true, confirm skips the upload and posts the local picture paths directly.
     */
    private boolean isFromTeacher = false;
    /**
     * Prefilled description from the intent; it is written into the text box only when it has a
     * value.
     */
    private String word = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path kept by onSaveInstanceState, so tempFile points at the
        // same file after the activity is recreated.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        initControl();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only while a capture target exists; onCreate reads it back under the same key.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    /**
     * Reads the intent extras, fills the picture grid and the text box, and sets up the attachment
     * list with its swipe-delete menu. It dereferences uploadImageViewholder, which initViewBean
     * supplies.
     */
    private void initControl() {
        word = getIntent().getStringExtra("word");
        pathList = getIntent().getStringArrayListExtra("value");
        mFileList = (List<AttachmentDtos>) getIntent().getSerializableExtra("fileList");
        isFromTeacher = getIntent().getBooleanExtra("isFromTeacher", false);
        leaveAdapter = new LeaveAdapter(this, uploadImageViewholder.picInfoTv);
        // Six items in total are shared between pictures and attachments. With 2 attachments, the
        // grid allows 4 pictures. With no attachment list, the cap stays at the adapter's own
        // setting.
        if (mFileList != null) {
            leaveAdapter.setImageAmount(6 - mFileList.size());
        }
        leaveAdapter.rechangePicInfo(pathList);
        if (StringUtils.isHaveStringValue(word)) {
            uploadImageViewholder.computer_appy_task_et.setText(word);
        }
        // Four pictures per row.
        gridLayoutManager = new GridLayoutManager(this, 4);
        uploadImageViewholder.recyclerView.addItemDecoration(new LeavePicSpaceItemDecoration(this));
        uploadImageViewholder.recyclerView.setLayoutManager(gridLayoutManager);
        uploadImageViewholder.recyclerView.setAdapter(leaveAdapter);
        uploadImageAdapter = new UploadImageAdapter(this, mFileList);
        uploadImageViewholder.swipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        uploadImageViewholder.swipeMenuRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        uploadImageViewholder.swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        uploadImageViewholder.swipeMenuRecyclerView.setAdapter(uploadImageAdapter);
        // The attachment header and list are shown only when there is at least one attachment.
        if (mFileList == null || mFileList.size() == 0) {
            uploadImageViewholder.uploadImageView.setVisibility(View.GONE);
            uploadImageViewholder.swipeMenuRecyclerView.setVisibility(View.GONE);
        } else {
            uploadImageViewholder.uploadImageView.setVisibility(View.VISIBLE);
            uploadImageViewholder.swipeMenuRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The camera and album are opened only through these two EventBus messages; other message
        // types do nothing here.
        if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            openCamera();
        } else if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            openPhotoAlbum();
        }
    }

    @Override
    protected UploadImagePresenter initPresenter() {
        uploadImagePresenter = new UploadImagePresenter(this);
        return uploadImagePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View mRootView) {
        uploadImageViewholder = new UploadImageViewForChuChaiholder(mRootView);
        return uploadImageViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder
                .setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("上传出差成果")
                .setRightText("确定")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm requires at least one picture. The check uses pathList, which
                        // follows the grid after each addition.
                        if (pathList == null || pathList.size() == 0) {
                            ToastAlert.showShort("请选择图片");
                            return;
                        }
                        // An empty description is allowed, but a non-empty one needs at least 10
                        // characters. For example, 9 characters stop here with a toast.
                        if (EditTextUtils.isHaveValueForEditText(uploadImageViewholder.computer_appy_task_et)) {
                            if (EditTextUtils.getHaveValueForEditText(uploadImageViewholder.computer_appy_task_et).value.length() < 10) {
                                ToastAlert.showShort("添加描述,不少于10字符");
                                return;
                            }
                        }
                        // Normal path: upload first, then success() posts the result and closes
                        // the screen; success() or failure() dismisses the loading dialog.
                        if (!isFromTeacher) {
                            showLoadingDialog();
                            uploadImagePresenter.commitImageFile(leaveAdapter.getPicInfoList());
                        } else {
                            // Teacher path: there is no upload, so only the local paths and the
                            // text go out, and filePathList and fileList stay unset.
                            UpImageFileEntity fileEntity = new UpImageFileEntity();
                            fileEntity.forTeacherList = leaveAdapter.getPicInfoList();
                            fileEntity.editContent = EditTextUtils.getHaveValueForEditText(uploadImageViewholder.computer_appy_task_et).value;
                            EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_FILE_TRANSPORT_CHUCHAI", fileEntity));
                            finish();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The camera writes to tempFile through EXTRA_OUTPUT, so the photo is read from that
            // file, not from data. A result other than RESULT_OK, or one reaching a screen
            // recreated while the camera was open, leaves the list unchanged.
            case REQUEST_CAPTURE:
                String cameraPath;
                Uri cameraUri = null;
                if (resultCode == Activity.RESULT_OK && tempFile != null) {
                    cameraUri = Uri.fromFile(tempFile);
                }
                if (cameraUri == null) {
                    return;
                }
                cameraPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), cameraUri);
                // Appends to the adapter's current list rather than to the old pathList, then
                // redraws the grid; pathList now points at that same list.
                pathList = leaveAdapter.getPicInfoList();
                pathList.add(cameraPath);
                leaveAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                String selectPath = null;
                Uri selectUri = null;
                if (resultCode == Activity.RESULT_OK) {
                    selectUri = data.getData();
                }
                if (selectUri == null) {
                    return;
                }
                pathList = leaveAdapter.getPicInfoList();
                // The picked Uri is turned into a file path before it joins the grid list, as for
                // a capture.
                selectPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), selectUri);
                pathList.add(selectPath);
                leaveAdapter.rechangePicInfo(pathList);
                break;
        }
    }

    /**
     * Camera output file. openCamera sets it, onActivityResult reads it, and the saved state keeps
     * it across recreation.
     */
    private File tempFile;
    /**
     * Request codes that onActivityResult switches on.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;

    /**
     * 打开相机
     */
    private void openCamera() {
        //创建拍照存储的图片文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority has to match a FileProvider the app declares, or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(UploadImageForChuChaiActivity.this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The result comes back to onActivityResult under REQUEST_CAPTURE.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * 打开相册
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // How many more pictures the picker may return: 6 minus the pictures already in the grid
        // minus the attachments. For example, 1 picture and 2 attachments leave 3.
        int surplusNum = 6 - leaveAdapter.getPicInfoList().size();
        if (mFileList != null)
            surplusNum = surplusNum - mFileList.size();
        BJCommonImageCropHelper.openImageMulti(this, surplusNum, builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> selectPathList = new ArrayList<>();
                for (PhotoInfo info : resultList) {
                    selectPathList.add(info.getPhotoPath());
                }
                // Picked paths are added after the current grid pictures, in the order the picker
                // returns them.
                pathList = leaveAdapter.getPicInfoList();
                pathList.addAll(selectPathList);
                leaveAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    @Override
    public void success(List<String> netPath) {
        dismissLoadingDialog();
        UpImageFileEntity fileEntity = new UpImageFileEntity();
        fileEntity.filePathList = (ArrayList<String>) netPath;
        fileEntity.fileList = uploadImageAdapter.getmFileList();
        fileEntity.forTeacherList = leaveAdapter.getPicInfoList();
        // The description is checked again here. A short one shows the toast and returns, so
        // nothing is posted and the screen stays open. editContent is set only when the box has
        // text.
        if (EditTextUtils.isHaveValueForEditText(uploadImageViewholder.computer_appy_task_et)) {
            if (EditTextUtils.getHaveValueForEditText(uploadImageViewholder.computer_appy_task_et).value.length() < 10) {
                ToastAlert.showShort("添加描述,不少于10字符");
                return;
            }
            fileEntity.editContent = EditTextUtils.getHaveValueForEditText(uploadImageViewholder.computer_appy_task_et).value;
        }
        // Listeners for this event type receive the remote paths, the remaining attachments, the
        // grid paths and the text, then the screen closes.
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_FILE_TRANSPORT_CHUCHAI", fileEntity));
        finish();
    }

    @Override
    public void failure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_uploadimag_forchuchai;
    }


    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Delete button size, 50 by 45 dp, converted to pixels.
            int width = DensityUtil.dip2px(UploadImageForChuChaiActivity.this, 50);
            int height = DensityUtil.dip2px(UploadImageForChuChaiActivity.this, 45);

            // A single red delete item on the right side of every attachment row.
            SwipeMenuItem deleteItem = new SwipeMenuItem(UploadImageForChuChaiActivity.this)
                    .setBackgroundColor(Color.parseColor("#F16164"))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(15)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem); // 侧面尾部添加到Menu。

        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge bridge) {
            // Closes the swiped row before the list changes.
            bridge.closeMenu();
            int direction = bridge.getDirection();
            int adapterPosition = bridge.getAdapterPosition();
            bridge.getPosition();
            // -1: 右侧菜单（删除）
            if (direction == -1) {
                // Removes the attachment at the tapped position. An out-of-range index is caught
                // and printed, and the list stays as it was.
                List<AttachmentDtos> fileList = uploadImageAdapter.getmFileList();
                try {//删除子项
                    fileList.remove(adapterPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // mFileList is kept in step with the adapter, so the cap and openPhotoAlbum count
                // only the remaining attachments.
                mFileList = fileList;
                uploadImageAdapter.setmFileList(fileList);
                // Only the header view is toggled here; the list view keeps its current
                // visibility.
                if (fileList == null || fileList.size() == 0) {
                    uploadImageViewholder.uploadImageView.setVisibility(View.GONE);
                } else {
                    uploadImageViewholder.uploadImageView.setVisibility(View.VISIBLE);
                }
                // Each deleted attachment frees one picture slot. Going from 2 attachments to 1
                // raises the cap from 4 to 5, then the grid is redrawn.
                if (mFileList != null)
                    leaveAdapter.setImageAmount(6 - mFileList.size());
                leaveAdapter.rechangePicInfo(pathList);
            }
        }
    };
}
