/*
 * Lets the user gather new pictures from the camera or album in a four-column grid, above a list
 * of existing attachments that a right-side swipe menu can delete. Existing attachments arrive in
 * the fileList intent extra and picture paths in value, and the picture allowance is six minus the
 * number of existing attachments. On confirm, the pictures are either uploaded through
 * UploadImagePresenter, whose success or failure callback closes the loading dialog, or, when
 * isFromTeacher is set, passed on without upload. Both paths post a REIMBURSEMENT_FILE_TRANSPORT
 * event carrying an UpImageFileEntity and then finish the screen.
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
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.leave.LeaveAdapter;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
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
 * UploadImageActivity
 * Title：UploadImageActivity
 * <p>
 * Description: 上传图片文件
 */
public class UploadImageActivity extends BaseActivity<IUploadImageContract.IUploadImageView, UploadImagePresenter>
        implements IUploadImageContract.IUploadImageView {

    /**
     * Same instance that initPresenter returns; the confirm click calls it directly to start the
     * upload.
     */
    private UploadImagePresenter uploadImagePresenter;

    /**
     * Starts as the value extra from the intent, which may be null; each camera or album result
     * replaces it with the adapter's own list.
     */
    private List<String> pathList = new ArrayList<>();  //图片url列表

    private long beginTime = -1, endTime = -1;      //请假起始时间 结束时间

    /**
     * Assigned in initViewBean; initControl and the swipe listener dereference it, so initViewBean
     * must have run before initControl.
     */
    private UploadImageViewholder uploadImageViewholder;

    /**
     * Owns the picked picture paths; every add reads the list with getPicInfoList and hands the
     * grown list back through rechangePicInfo.
     */
    private LeaveAdapter leaveAdapter;

    private GridLayoutManager gridLayoutManager;

    /**
     * Output target for the camera; its path survives recreation through onSaveInstanceState so
     * the capture result can still be located.
     */
    private File tempFile;                  //创建一个以当前时间为名称的文件

    /**
     * Both request codes are routed in onActivityResult.
     */
    private static final int REQUEST_CAPTURE = 1010;    //打开相机请求码

    private static final int REQUEST_PICK = 1011;       //打开相册请求码

    //展示文件列表
    private UploadImageAdapter uploadImageAdapter;

    /**
     * Existing attachments from the fileList extra, possibly null; when non-null it is the same
     * list object that uploadImageAdapter holds, so removals made through the adapter's list show
     * here too.
     */
    private List<AttachmentDtos> mFileList;

    /**
     * When true, confirm skips the upload and forwards only the local picture paths.
     */
    private boolean isFromTeacher = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera target is restored before initControl, so a photo taken while the screen was
        // recreated still maps back to the same file.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }

        initControl();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending camera target is saved; without it a recreated screen would have a null
        // tempFile and the capture would be dropped.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getPath());
        }
    }

    private void initControl() {
        pathList = getIntent().getStringArrayListExtra("value");

        mFileList = (List<AttachmentDtos>) getIntent().getSerializableExtra("fileList");
        isFromTeacher = getIntent().getBooleanExtra("isFromTeacher", false);

        leaveAdapter = new LeaveAdapter(this, uploadImageViewholder.picInfoTv);
        if (mFileList != null) {
            // Example: two existing attachments leave 6 - 2 = 4 picture slots; without a fileList
            // extra no allowance is set here.
            leaveAdapter.setImageAmount(6 - mFileList.size());
        }
        leaveAdapter.rechangePicInfo(pathList);

        // Four pictures per grid row.
        gridLayoutManager = new GridLayoutManager(this, 4);
        uploadImageViewholder.recyclerView.addItemDecoration(new LeavePicSpaceItemDecoration(this));
        uploadImageViewholder.recyclerView.setLayoutManager(gridLayoutManager);
        uploadImageViewholder.recyclerView.setAdapter(leaveAdapter);

        //展示文件列表
        uploadImageAdapter = new UploadImageAdapter(this, mFileList);
        uploadImageViewholder.swipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        uploadImageViewholder.swipeMenuRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        uploadImageViewholder.swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        uploadImageViewholder.swipeMenuRecyclerView.setAdapter(uploadImageAdapter);

        // The attachment header and list are shown only when at least one existing attachment is
        // present.
        if (mFileList != null && mFileList.size() != 0) {
            uploadImageViewholder.uploadImageView.setVisibility(View.VISIBLE);
            uploadImageViewholder.swipeMenuRecyclerView.setVisibility(View.VISIBLE);
        } else {
            uploadImageViewholder.uploadImageView.setVisibility(View.GONE);
            uploadImageViewholder.swipeMenuRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Camera and album choices arrive as event-bus messages matched by exact type string; any
        // other type is ignored.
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
    protected BaseViewHolder initViewBean(View contentView) {
        uploadImageViewholder = new UploadImageViewholder(contentView);
        return uploadImageViewholder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_uploadimage;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder provideHeadTitleBuilder) {
        provideHeadTitleBuilder
                .setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("上传附件")
                .setRightText("确定")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At least one picture is required; existing attachments alone do not
                        // allow confirming.
                        if (pathList == null || pathList.size() == 0) {
                            ToastAlert.showShort("请选择图片");
                        } else {
                            if (!isFromTeacher) {
                                // The loading dialog stays up until success or failure dismisses
                                // it.
                                showLoadingDialog();
                                uploadImagePresenter.commitImageFile(leaveAdapter.getPicInfoList());
                            } else {
                                // Nothing is uploaded on this branch: filePathList and fileList
                                // stay null, only the local paths go out, and the screen closes at
                                // once.
                                UpImageFileEntity upImageFileEntity = new UpImageFileEntity();
                                upImageFileEntity.forTeacherList = leaveAdapter.getPicInfoList();
                                EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_FILE_TRANSPORT", upImageFileEntity));
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        String originPath;
        switch (requestCode) {
            case REQUEST_CAPTURE:  //调用相机后返回
                uri = null;
                // The camera returns no data; the picture is read back from tempFile, which
                // openCamera set as the output target.
                if (resultCode == Activity.RESULT_OK && tempFile != null) {
                    uri = Uri.fromFile(tempFile);
                }
                // A cancelled capture, or a screen recreated while the camera was open, leaves
                // uri null, so nothing is added to the grid.
                if (uri == null) {
                    return;
                }
                //原图片路径
                originPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                // The adapter's current list is read and extended, so pictures already in the grid
                // are kept and the new one is appended.
                pathList = leaveAdapter.getPicInfoList();
                pathList.add(originPath);
                leaveAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:  //调用相册后返回
                uri = null;

                // The result carries the picked content URI in data; a cancelled pick leaves uri
                // null and nothing is added.
                if (resultCode == Activity.RESULT_OK) {
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }

                pathList = leaveAdapter.getPicInfoList();

                //原图片路径
                originPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);

                pathList.add(originPath);

                leaveAdapter.rechangePicInfo(pathList);

                break;
        }
    }

    @Override
    public void success(List<String> netPath) {
        dismissLoadingDialog();
        //上传成功
        //新数据
        UpImageFileEntity upImageFileEntity = new UpImageFileEntity();
        // netPath must be an ArrayList instance, because filePathList is declared as ArrayList and
        // the cast fails otherwise.
        upImageFileEntity.filePathList = (ArrayList<String>) netPath;
        // Read from the adapter rather than the intent, so attachments deleted by swipe are left
        // out.
        upImageFileEntity.fileList = uploadImageAdapter.getmFileList();
        upImageFileEntity.forTeacherList = leaveAdapter.getPicInfoList();
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_FILE_TRANSPORT", upImageFileEntity));
        finish();
    }

    @Override
    public void failure(String errorMsg) {
        // The screen stays open with its chosen pictures, so the user can confirm again.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    private void openCamera() {

        // Naming by the current milliseconds gives each capture a new file in the image folder on
        // external storage, passed through FileUtil.checkDirPath.
        tempFile = new File(
                FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        //目标意图
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //兼容7.0
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a file URI handed to another app throws FileUriExposedException, so a
            // FileProvider content URI is used and the camera app is granted write access to it.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            // Older versions accept a plain file URI for the output.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * 使用开源的使用框架打开手机相册
     */
    private void openPhotoAlbum() {

        ThemeConfig theme = new ThemeConfig.Builder()
                .setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue))
                .build();

        // Example: one picture already chosen and two existing attachments leave 6 - 1 - 2 = 3
        // more that the picker may return.
        int newSize = 6 - leaveAdapter.getPicInfoList().size();
        if (mFileList != null) {
            newSize = newSize - mFileList.size();
        }

        BJCommonImageCropHelper.openImageMulti(this, newSize, theme, new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> addList = new ArrayList<>();
                // Paths are collected first, then appended to the adapter's list in one update.
                for (PhotoInfo photoInfo : resultList) {
                    addList.add(photoInfo.getPhotoPath());
                }
                pathList = leaveAdapter.getPicInfoList();

                pathList.addAll(addList);

                leaveAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The delete button is 50 by 45 dp, converted to pixels for the current screen
            // density.
            int width = DensityUtil.dip2px(UploadImageActivity.this, 50);

            int height = DensityUtil.dip2px(UploadImageActivity.this, 45);
            SwipeMenuItem deleteItem = new SwipeMenuItem(UploadImageActivity.this)
                    .setBackgroundColor(Color.parseColor("#F16164"))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(15)
                    .setWidth(width)
                    .setHeight(height);

            // Only the right-side menu gets an item; the left menu stays empty.
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };


    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // -1 表示右侧菜单
            if (direction == -1) {
                List<AttachmentDtos> list = uploadImageAdapter.getmFileList();
                // A position that is no longer in the list is caught and printed here, and the
                // refresh below still runs.
                try {
                    list.remove(adapterPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Keeps mFileList in step with the adapter, so the album limit and the picture
                // allowance use the remaining count.
                mFileList = list;

                uploadImageAdapter.setmFileList(list);
                // Only the header is toggled; the list view itself stays visible even when empty.
                if (list != null && list.size() != 0) {
                    uploadImageViewholder.uploadImageView.setVisibility(View.VISIBLE);
                } else {
                    uploadImageViewholder.uploadImageView.setVisibility(View.GONE);
                }

                // Example: deleting one of three attachments raises the picture allowance from 3
                // to 6 - 2 = 4, and rechangePicInfo then refreshes the grid with the current
                // paths.
                if (mFileList != null) {
                    leaveAdapter.setImageAmount(6 - mFileList.size());
                }
                leaveAdapter.rechangePicInfo(pathList);
            }
        }
    };
}
