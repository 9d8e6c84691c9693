/*
 * Shows a grid of attachment paths, images or other files, capped at PIC_LENGTH, with an add cell
 * at the end while the cap is not reached. picPathList is the shared state. rechangePicInfo
 * rebuilds it and appends the placeholder, delete taps shrink it and restore the placeholder, and
 * getPicInfoList returns it without the placeholder. Tapping the add cell opens a popup to take a
 * photo or pick from the album. Once permission is granted, the adapter stores itself in the
 * static field and posts an EventBus event for another component to act on. Call setImageAmount
 * before loading paths, because the cap is read while the list is rebuilt.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.picgallery.PicGalleryActivity;
import com.melnono.oa.ui.home.work.leave.LeaveItenViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.popwindow.CustomPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewOaAddPicAdapter2 extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Marker stored in picPathList in place of a path to mean the add cell; a real path equal to
     * this string would be treated the same way.
     */
    private static final String DEFAULT_PIC_TYPE = "DEFAULT_PIC_TYPE";
    private Context context;
    private final int DEFAULU_SIZE = 6;
    /**
     * Cap on real entries; the constructor sets it to 6 and setImageAmount accepts only 1 to 6.
     */
    private int PIC_LENGTH = 0;
    /**
     * Holds real paths in display order, followed by at most one placeholder, which is always the
     * last element.
     */
    private List<String> picPathList = new ArrayList<>(DEFAULU_SIZE);
    private CustomPopWindow customPopWindow;
    /**
     * Set to the adapter whose popup granted permission, just before the camera or album event is
     * posted.
     */
    public static NewOaAddPicAdapter2 newOaAddPicAdapter;
    private TextView picImageInfoTv;
    private PicClickLister picClickLister;
    private long forFind =0;


    public void setForFind(long forFind){
        this.forFind = forFind;
    }

    public void setPicClickLister(PicClickLister picClickLister) {
        this.picClickLister = picClickLister;
    }

    /**
     * Appends each url to the current list, then rebuilds it; e.g. [a, placeholder] plus b, c
     * becomes [a, placeholder, b, c], and rechangePicInfo turns it into [a, b, c, placeholder]
     * under a cap of 6. A null list changes nothing.
     */
    public void setPicPathList(List<UploadFile> picPathList) {
        if(picPathList != null){
            for (UploadFile uploadFile : picPathList) {
                this.picPathList.add(uploadFile.url);
            }
            rechangePicInfo(this.picPathList);
        }
    }

    /**
     * Example: 3 keeps 3, while 0 or 7 falls back to 6. It neither rebuilds the list nor updates
     * the caption, so it only affects later rebuilds and deletes.
     */
    public void setImageAmount(int imageAmount){
        if(imageAmount > 0 && imageAmount < 7){
            PIC_LENGTH = imageAmount;
        }else{
            PIC_LENGTH = 6;
        }
    }

    /**
     * Copies at most PIC_LENGTH entries of the given list as they are, then appends the
     * placeholder if there is room; e.g. with cap 6, seven paths keep the first six and no add
     * cell, while two paths give three cells and the caption 2/6.
     */
    public void rechangePicInfo(List<String> picPathList) {
        if (picPathList == null) {
            return;
        }
        // The argument is often this same list object (constructor, setPicPathList), so removing
        // the placeholder here also keeps it from being copied back in as a path.
        if (this.picPathList.contains(DEFAULT_PIC_TYPE)) {
            this.picPathList.remove(DEFAULT_PIC_TYPE);
        }
        // A fresh list means later adds and deletes no longer change the list the caller passed
        // in.
        this.picPathList = new ArrayList<>();
        for (String s : picPathList) {
            if (this.picPathList.size() < PIC_LENGTH){
                this.picPathList.add(s);
            }
        }

        if(this.picPathList.size() < PIC_LENGTH){
            //未达到上限，补上添加按钮的占位
            setImageNumInfo(this.picPathList.size());
            this.picPathList.add(DEFAULT_PIC_TYPE);
        }else {
            setImageNumInfo(this.picPathList.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Starts from the empty list, so the grid holds only the add cell and the caption shows 0 of
     * 6. The context must be an AppCompatActivity, because the popup casts it for permission
     * requests.
     */
    public NewOaAddPicAdapter2(Context context, TextView picImageInfoTv) {
        this.context = context;
        this.picImageInfoTv = picImageInfoTv;
        PIC_LENGTH = 6;
        rechangePicInfo(picPathList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every cell uses the same layout and holder; binding decides whether it acts as the add
        // cell or a path.
        View inflate = LayoutInflater.from(context).inflate(R.layout.leave_item, parent, false);
        return new LeaveItenViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        LeaveItenViewHolder leaveItemViewHolder = (LeaveItenViewHolder) holder;
        if (picPathList == null) {
            return;
        }
        // Add cell: INVISIBLE keeps the delete icon's space but hides it. The click notifies the
        // listener, opens the popup and posts an event to close the soft keyboard.
        if (picPathList.get(position).equals(DEFAULT_PIC_TYPE)) {
            leaveItemViewHolder.iconIv.setImageResource(R.drawable.app_image);
            leaveItemViewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picClickLister != null){
                        picClickLister.click();
                    }
                    showPopWindow();
                    EventBus.getDefault().post(new EventBusEntity("CLOSE_SOFTKEYWORD", null));
                }
            });
            leaveItemViewHolder.deleteIconIv.setVisibility(View.INVISIBLE);
        } else {
            leaveItemViewHolder.deleteIconIv.setVisibility(View.VISIBLE);
            String path = picPathList.get(position);
            // Images are loaded from the path, and the path is kept in the view tag; other files
            // get a file icon and a null tag, which the click handler uses to pick the viewer.
            if (isImageUrl(path)){
                GlideUtils.setNetImage(context,path,leaveItemViewHolder.iconIv,R.drawable.picture_empty);
                leaveItemViewHolder.iconIv.setTag(R.id.new_oa_tag_value,path);
            }else {
                //文件
                leaveItemViewHolder.iconIv.setImageResource(R.drawable.img_file);
                leaveItemViewHolder.iconIv.setTag(R.id.new_oa_tag_value,null);
            }
            leaveItemViewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object picPath = v.getTag(R.id.new_oa_tag_value);
                    String[] newArray;
                    // The placeholder is always last, so dropping the final element leaves only
                    // real paths.
                    if (picPathList.contains(DEFAULT_PIC_TYPE)){
                        newArray = new String[picPathList.size() - 1];
                        for (int i = 0; i < picPathList.size()-1; i++) {
                            newArray[i] = picPathList.get(i);
                        }
                    }else {
                        newArray = new String[picPathList.size()];
                        for (int i = 0; i < picPathList.size(); i++) {
                            newArray[i] = picPathList.get(i);
                        }
                    }
                    // Non-image tapped: entries are split into images and files, each file
                    // becoming [text after the last '/', full path]; e.g. "a/b/report.pdf" gives
                    // ["report.pdf", "a/b/report.pdf"]. An empty split leaves an empty item that
                    // showAttachments skips.
                    if (picPath == null){
                        //文件
                        List<String> imageList = new ArrayList<>();
                        List<List<String>> fileList = new ArrayList<>();

                        for (int i = 0; i < newArray.length; i++) {
                            if (isImageUrl(newArray[i])){
                                imageList.add(newArray[i]);
                            }else {
                                List<String> fileItem = new ArrayList<>();
                                String[] split = newArray[i].split("/");
                                if (split.length>0){
                                    fileItem.add(split[split.length -1]);
                                    fileItem.add(newArray[i]);
                                }
                                fileList.add(fileItem);
                            }
                        }
                        showAttachments("附件",imageList,fileList);
                    }else {
                        // Image tapped: the first pass counts images, the second fills the array
                        // and finds the tapped path's index. E.g. [x.jpg, doc.pdf, y.png] with
                        // y.png tapped gives [x.jpg, y.png] and index 1; for duplicate paths the
                        // last match wins.
                        String selectPicItem = (String) picPath;
                        if (newArray != null){
                            int imageLength = newArray.length;
                            //第一次确定长度有多长
                            for (String selectItem : newArray){
                                if(isImageUrl(selectItem)){

                                }else {
                                    imageLength -=1;
                                }
                            }
                            //第二次添加数据
                            String[] selectImageList = new String[imageLength];
                            int openI=-1;
                            int listLength = 0;
                            for (int i = 0; i < newArray.length; i++) {
                                if (isImageUrl(newArray[i])){
                                    selectImageList[listLength] = newArray[i];
                                    if (newArray[i].equals(selectPicItem)){
                                        openI = listLength;
                                    }
                                    listLength+=1;
                                }
                            }
                            Intent intent=new Intent();
                            intent.setClass(context,PicGalleryActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putStringArray("image", selectImageList);
                            bundle.putInt("index",openI);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }


        // position is captured at bind time; the full refresh below rebinds every cell, so each
        // delete listener gets its item's current position.
        leaveItemViewHolder.deleteIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picPathList.remove(position);
                // Caption counts only real entries. E.g. cap 6 with six paths and no add cell: a
                // delete leaves 5, appends the placeholder and shows 5/6. From [a, b,
                // placeholder], deleting a leaves [b, placeholder] and shows 1.
                if (picPathList.size() < PIC_LENGTH) {
                    if (!picPathList.contains(DEFAULT_PIC_TYPE)) {
                        setImageNumInfo(picPathList.size());
                        picPathList.add(DEFAULT_PIC_TYPE);
                    } else {
                        setImageNumInfo(picPathList.size() - 1);
                    }
                } else {
                    setImageNumInfo(picPathList.size());
                }
                NewOaAddPicAdapter2.this.notifyDataSetChanged();
            }
        });

    }

    /**
     * Builds typed entries from [name, url] pairs and opens the attachment detail screen; only
     * fileListData is sent in the intent.
     */
    private void showAttachments(String title,List<String> imageAdapter,List<List<String>> fileAdapter){
        List<AttachmentDtos> fileListData = new ArrayList<>();
        List<AttachmentDtos> pictureListData = new ArrayList<>();

        if (imageAdapter != null && imageAdapter.size() >0 ){
            for (String s : imageAdapter) {
                if (s != null){
                    AttachmentDtos attachmentDtos = new AttachmentDtos();
                    attachmentDtos.type =  "picture";
                    attachmentDtos.url = s;
                    pictureListData.add(attachmentDtos);
                }
            }
        }
        if (fileAdapter != null && fileAdapter.size() >0){
            //url = 目录 + 文件名
            for (List<String> fileItem : fileAdapter) {
                // Items without both name and url, such as those from an empty split, are skipped.
                if (fileItem == null || fileItem.size() < 2){
                    continue;
                }
                AttachmentDtos mAttachmentDtos = new AttachmentDtos();
                String name = fileItem.get(0);
                // Type is chosen by a case-sensitive suffix match; a name matching none of the
                // listed suffixes is never added to fileListData.
                if (name.endsWith(".zip") || name.endsWith(".rar") || name.endsWith(".7z")) {
                    mAttachmentDtos.type = "archive";
                    fileListData.add(mAttachmentDtos);
                } else if(name.endsWith(".xls")) {
                    mAttachmentDtos.type = "xls";
                    fileListData.add(mAttachmentDtos);
                }
                else if(name.endsWith(".xlsx")) {
                    mAttachmentDtos.type = "xlsx";
                    fileListData.add(mAttachmentDtos);
                }else if(name.endsWith(".doc") || name.endsWith(".docx")) {
                    mAttachmentDtos.type = "word";
                    fileListData.add(mAttachmentDtos);
                }
                else if(name.endsWith(".pdf")) {
                    mAttachmentDtos.type = "pdf";
                    fileListData.add(mAttachmentDtos);
                } else if(name.endsWith(".txt")) {
                    mAttachmentDtos.type = "txt";
                    fileListData.add(mAttachmentDtos);
                }else if(name.endsWith(".et")) {
                    mAttachmentDtos.type = "et";
                    fileListData.add(mAttachmentDtos);
                }
                else if(name.endsWith(".et")) {
                    mAttachmentDtos.type = "et";
                    fileListData.add(mAttachmentDtos);
                }
                else if(name.endsWith(".ppt")) {
                    mAttachmentDtos.type = "ppt";
                    fileListData.add(mAttachmentDtos);
                }
                else if(name.endsWith(".pptx")) {
                    mAttachmentDtos.type = "pptx";
                    fileListData.add(mAttachmentDtos);
                }
                else if(name.endsWith(".dps")) {
                    mAttachmentDtos.type = "dps";
                    fileListData.add(mAttachmentDtos);
                }
                // The entry is added before name and url are set; the list holds the same object,
                // so the values still show in it.
                mAttachmentDtos.name = name;
                mAttachmentDtos.url = fileItem.get(1);
            }
        }
        Intent mIntent= new Intent(context, AttachmentDetailActivity.class);
        mIntent.putExtra("isFromPicAdapter",true);
        mIntent.putExtra("fileList",(Serializable) fileListData);
        mIntent.putExtra("type", 0);
        mIntent.putExtra("title",title);
        context.startActivity(mIntent);
    }

    private boolean isImageUrl(String url){
        // Lowercases the path and matches the extension anywhere, not only at the end, so
        // "x.png.pdf" counts as an image. A null url throws.
        String lowPath = url.toLowerCase();
        if (lowPath.contains(".jpg") || lowPath.contains(".jpeg") || lowPath.contains(".png")
                || lowPath.contains(".gif") || lowPath.contains(".bmp") ) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Includes the add cell when it is present.
        return picPathList.size();
    }


    /**
     * 弹窗
     */
    private void showPopWindow() {
        // Builds a new popup on each tap; the previous instance is replaced in customPopWindow.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_select_head_icon, null, false);
        //处理popWindow显示内容
        handleLogic(contentView);
        //创建并显示popWindow
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f) // 设置背景亮度
                .setOutsideTouchable(true)
                .create();
        customPopWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);
    }

    /**
     * Any button first dismisses the popup. The photo button requests write-storage and camera
     * permission, the album button requests read-storage permission, and Cancel only dismisses. On
     * denial nothing happens; if a permission is prohibited, a toast is shown.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.popwindow_1_btn://拍照
                        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .doOnProhibited(new PermissionProhibitedListener() {
                                    @Override
                                    public void onProhibited(String permission) {
                                        ToastAlert.showShort("权限已经被禁止，请在设置里面打开写文件权限和相机权限");
                                    }
                                }).showRationaleBeforeRequest("需要调用相机拍照").perform((AppCompatActivity) context, new RequestPermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Assigned before the post, so the static field is already set
                                // when the event is handled.
                                NewOaAddPicAdapter2.newOaAddPicAdapter = NewOaAddPicAdapter2.this;
                                EventBus.getDefault().post(new EventBusEntity("GO_OUT_OPEN_CAMERA", null));
                            }
                            @Override
                            public void onDenied() {
                            }
                        });
                        break;
                    case R.id.popwindow_3_btn://从手机相册选择
                        PermissionManager.performWithPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .doOnProhibited(new PermissionProhibitedListener() {
                                    @Override
                                    public void onProhibited(String permission) {
                                        ToastAlert.showShort("权限已经被禁止，请在设置里面打开读取文件权限");
                                    }
                                })
                                .showRationaleBeforeRequest("需要调用相册文件")
                                .perform((AppCompatActivity) (context), new RequestPermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        NewOaAddPicAdapter2.newOaAddPicAdapter = NewOaAddPicAdapter2.this;
                                        EventBus.getDefault().post(new EventBusEntity("GO_OUT_OPEN_PHONE_ALBUM", null));
                                    }
                                    @Override
                                    public void onDenied() {
                                    }
                                });
                        break;
                    case R.id.btn_camera_pop_cancel://取消
                        break;
                }
            }
        };
        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(listener);
        // The second popup option is hidden, so only photo, album and cancel are offered.
        contentView.findViewById(R.id.popwindow_2_btn).setVisibility(View.GONE);
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(listener);
        ((Button) contentView.findViewById(R.id.popwindow_1_btn)).setText("拍照");
        ((Button) contentView.findViewById(R.id.popwindow_3_btn)).setText("从手机相册选择");
    }

    /**
     * @param currentSize 已经添加的图片数量
     */
    private void setImageNumInfo(int currentSize) {
        // Does nothing if no caption view was given. Otherwise it colors the count: one color at
        // zero and another above it.
        if (picImageInfoTv == null) {
            return;
        }
        String picInfo = "最多添加" + String.valueOf(currentSize) + "/" + PIC_LENGTH + "张，10MB以内";
        // The fixed prefix holds no digits, so the first occurrence is the count; e.g. count 3
        // with cap 6 colors just the "3" in "3/6".
        int start = picInfo.indexOf(String.valueOf(currentSize));
        int end = start + String.valueOf(currentSize).length();
        SpannableStringBuilder style = new SpannableStringBuilder(picInfo);
        if(currentSize == 0){
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC1C2C5")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A88FB")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        picImageInfoTv.setText(style);
    }

    /**
     * 获取未添加默认图片的集合
     */
    public List<String> getPicInfoList() {
        // Returns a copy without the placeholder, so callers cannot change the adapter's list.
        List<String> tempList = new ArrayList<>(picPathList);
        if (tempList.contains(DEFAULT_PIC_TYPE)) {
            tempList.remove(DEFAULT_PIC_TYPE);
        }
        return tempList;
    }

    /**
     * Fired when the add cell is tapped, before the popup opens.
     */
    public interface PicClickLister{
        void click();
    }

}
