/*
 * Backs a grid of attachment thumbnails for a new OA form, holding up to PIC_LENGTH URL strings
 * plus a trailing DEFAULT_PIC_TYPE sentinel row that draws an add button whenever the list is not
 * full. rechangePicInfo and the delete handler keep that invariant and refresh the "added N/M"
 * hint text through setImageNumInfo. Tapping the add row opens a camera/album popup, and a granted
 * permission is announced over EventBus with this adapter parked in the static newOaAddPicAdapter
 * field. Tapping an image opens PicGalleryActivity, while tapping any other file opens
 * AttachmentDetailActivity. getPicInfoList hands callers the real paths without the sentinel.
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

public class NewOaAddPicAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Marker string stored in picPathList as the last element to represent the add button; it is
     * never a real path, and getPicInfoList strips it before returning.
     */
    private static final String DEFAULT_PIC_TYPE = "DEFAULT_PIC_TYPE";

    private Context context;

    /**
     * 图片地址的list
     */
    private List<String> picPathList;

    /**
     * 提示语
     * 例如：最多添加0/5张
     */
    private TextView picImageInfoTv;

    /**
     * 最大的长度
     */
    private int PIC_LENGTH = 0;

    /**
     * 默认的最大长度
     */
    private final int DEFAULU_SIZE = 5;

    /**
     * Rebuilt on every showPopWindow call, so the click listener always dismisses the most
     * recently shown popup.
     */
    private CustomPopWindow customPopWindow;

    private long forFind = 0;

    private PicClickLister picClickLister;

    /**
     * Written only when a camera or album permission is granted, just before the matching EventBus
     * event is posted, so the adapter is reachable from wherever that event is handled.
     */
    public static NewOaAddPicAdapter newOaAddPicAdapter;

    /**
     * Starts with an empty list; the rechangePicInfo call turns it into just the sentinel and
     * shows 0/5 in the hint view.
     */
    public NewOaAddPicAdapter(Context context, TextView picImageInfoTv) {
        super();
        picPathList = new ArrayList<>(DEFAULU_SIZE);
        this.context = context;
        this.picImageInfoTv = picImageInfoTv;
        PIC_LENGTH = DEFAULU_SIZE;
        rechangePicInfo(picPathList);
    }

    public void setForFind(long  forFind) {
        this.forFind = forFind;
    }

    public void setPicClickLister(PicClickLister picClickLister) {
        this.picClickLister = picClickLister;
    }

    /**
     * Appends each file's url after whatever is already listed, sentinel included; rechangePicInfo
     * then drops the sentinel, trims to PIC_LENGTH and re-adds it if there is room. For example,
     * [S] plus u1 and u2 becomes [u1, u2, S]. A null argument changes nothing.
     */
    public void setPicPathList(List<UploadFile> uploadFiles) {
        if (uploadFiles != null) {
            for (UploadFile file : uploadFiles) {
                picPathList.add(file.url);
            }
            rechangePicInfo(picPathList);
        }
    }

    /**
     * Accepts 1 to 6 and falls back to 5 for anything else, such as 0 or 7. The list is not
     * trimmed here, so the new limit applies only from the next rechangePicInfo call or delete.
     */
    public void setImageAmount(int data) {
        if (data > 0 && data < 7) {
            PIC_LENGTH = data;
        } else {
            PIC_LENGTH = DEFAULU_SIZE;
        }
    }

    /**
     * 更改图片地址列表信息
     * @param list 图片地址列表
     */
    public void rechangePicInfo(List<String> list) {
        /*
         * 1、去掉DEFAULT_PIC_TYPE，如果有的话
         * 2、重新设置picPathList
         * 3、如果没有满的话那么直接添加DEFAULT_PIC_TYPE，如果满了就不管了
         */
        if (list == null) return;
        // When called from setPicPathList, list and picPathList are the same object, so this
        // removal also keeps the sentinel out of the loop below.
        if (picPathList.contains(DEFAULT_PIC_TYPE)) {
            picPathList.remove(DEFAULT_PIC_TYPE);
        }
        // A fresh list is built and entries past PIC_LENGTH are dropped. With a limit of 3 and
        // input [a, b, c, d], the result is [a, b, c] with no sentinel.
        picPathList = new ArrayList<>();
        for (String path : list) {
            if (picPathList.size() < PIC_LENGTH) {
                picPathList.add(path);
            }
        }
        // The hint count is taken before the sentinel is appended, so it reports only real
        // entries.
        if (picPathList.size() < PIC_LENGTH) {
            setImageNumInfo(picPathList.size());
            picPathList.add(DEFAULT_PIC_TYPE);
        } else {
            setImageNumInfo(picPathList.size());
        }
        //刷新
        this.notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, the add button included, uses the same leave_item layout and holder type,
        // which onBindViewHolder relies on when it casts.
        View itenView = LayoutInflater.from(context).inflate(R.layout.leave_item, parent, false);
        return new LeaveItenViewHolder(itenView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final LeaveItenViewHolder leaveItenViewHolder = (LeaveItenViewHolder) holder;
        if (picPathList != null) {
            // The sentinel row gets the add icon, a click handler that opens the source picker,
            // and a hidden delete icon.
            if (picPathList.get(position).equals(DEFAULT_PIC_TYPE)) {
                leaveItenViewHolder.iconIv.setImageResource(R.drawable.app_image);
                leaveItenViewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picClickLister != null) {
                            picClickLister.click();
                        }
                        showPopWindow();
                        // Asks, over EventBus, for the soft keyboard to be closed before the
                        // picker popup is used.
                        EventBus.getDefault().post(new EventBusEntity("CLOSE_SOFTKEYWORD",null));
                    }
                });
                leaveItenViewHolder.deleteIconIv.setVisibility(View.INVISIBLE);
            } else {
                leaveItenViewHolder.deleteIconIv.setVisibility(View.VISIBLE);
                //如果是选中状态，他需要查看大图
                String path = picPathList.get(position);
                // The image check decides both the thumbnail and the view tag. Images carry their
                // URL in the tag; other files carry null, and the click handler below branches on
                // that tag.
                boolean isImage = isImageUrl(path);
                if (isImage) {
                    GlideUtils.setNetImage(context, path, leaveItenViewHolder.iconIv, R.drawable.picture_empty);
                    //附加图片地址
                    leaveItenViewHolder.iconIv.setTag(R.id.new_oa_tag_value, path);
                } else {
                    leaveItenViewHolder.iconIv.setImageResource(R.drawable.img_file);
                    leaveItenViewHolder.iconIv.setTag(R.id.new_oa_tag_value, null);
                }
                leaveItenViewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int length = 0;
                        String optionTag = (String) v.getTag(R.id.new_oa_tag_value);
                        String[] picPathArray;
                        // Copies the real paths into an array. The sentinel is only ever appended
                        // last, so dropping the final element when it is present removes exactly
                        // the sentinel.
                        if (!picPathList.contains(DEFAULT_PIC_TYPE)) {
                            length = picPathList.size();
                            picPathArray = new String[length];
                            for (int i = 0; i < picPathList.size(); i++) {
                                picPathArray[i] = picPathList.get(i);
                            }
                        } else {
                            length = picPathList.size() - 1;
                            picPathArray = new String[length];
                            for (int i = 0; i < picPathList.size() - 1; i++) {
                                picPathArray[i] = picPathList.get(i);
                            }
                        }
                        // A null tag means a non-image file was tapped. The handler then lists
                        // every non-image entry, not just the tapped one, as a [fileName, url]
                        // pair.
                        if (optionTag == null) {
                            //点击的是非图片文件
                            List<List<String>> fileInfoList = new ArrayList<>();
                            List<String> imageList = new ArrayList<>();
                            for (int i = 0; i < picPathArray.length; i++) {
                                if (isImageUrl(picPathArray[i])) {
                                    imageList.add(picPathArray[i]);
                                } else {
                                    List<String> fileItenInfoList = new ArrayList<>();
                                    String[] strings = picPathArray[i].split("/");
                                    if (strings.length > 0) {
                                        fileItenInfoList.add(strings[strings.length - 1]);
                                        fileItenInfoList.add(picPathArray[i]);
                                    }
                                    fileInfoList.add(fileItenInfoList);
                                }
                            }
                            showAttachments("附件",imageList,fileInfoList);
                        } else {
                            //点击的是图片，放大查看
                            String imageUrl = optionTag;
                            //查找相关图片路径
                            int index = -1, j = 0, imageCount = 0;
                            //找出里面所有的图片
                            if (picPathArray != null) {
                                // Counts images first so the gallery array can be sized exactly
                                // before the second pass fills it.
                                for (String url : picPathArray) {
                                    if (isImageUrl(url)) {
                                        imageCount++;
                                    }
                                }
                                String[] newImageArray = new String[imageCount];
                                for (int i = 0; i < picPathArray.length; i++) {
                                    if (isImageUrl(picPathArray[i])) {
                                        newImageArray[j] = picPathArray[i];
                                        // index is the tapped image's position among images only.
                                        // With [a.pdf, b.jpg, c.png] and c.png tapped, the gallery
                                        // gets [b.jpg, c.png] with index 1. If the same URL
                                        // appears twice, the later match wins.
                                        if (picPathArray[i].equals(imageUrl)) {
                                            index = j;
                                        }
                                        j++;
                                    }
                                }
                                Intent intent = new Intent();
                                intent.setClass(context, PicGalleryActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArray("image", newImageArray);
                                bundle.putInt("index", index);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            }
            //删除
            leaveItenViewHolder.deleteIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when the row was bound. After the removal,
                    // the sentinel is restored if the list dropped below PIC_LENGTH.
                    picPathList.remove(position);
                    // With a limit of 5 and a full list [a, b, c, d, e], deleting c leaves 4
                    // entries and no sentinel, so the hint shows 4/5 and the sentinel is appended.
                    // With [a, b, S], deleting a leaves [b, S], and the hint shows 2 - 1 = 1.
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
                    notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Sorts [fileName, url] pairs into typed AttachmentDtos and starts AttachmentDetailActivity
     * with the file list and title. Pairs with fewer than two elements are skipped.
     */
    private void showAttachments(String title,List<String> imageList,
                                 List<List<String>> fileInfoList) {
        List<AttachmentDtos> imageAttachments = new ArrayList<>();
        List<AttachmentDtos> fileAttachments = new ArrayList<>();
        if (imageList != null && imageList.size() > 0) {
            for (String imgUrl : imageList) {
                if (imgUrl == null) {
                    continue;
                }
                AttachmentDtos attachment = new AttachmentDtos();
                attachment.type = "picture";
                attachment.url = imgUrl;
                imageAttachments.add(attachment);
            }
        }
        if (fileInfoList != null && fileInfoList.size() > 0) {
            for (List<String> fileItenInfoList : fileInfoList) {
                if (fileItenInfoList == null || fileItenInfoList.size() < 2) {
                    continue;
                }
                AttachmentDtos attachment = new AttachmentDtos();
                String fileName = fileItenInfoList.get(0);
                // Extension matching is case-sensitive and checks the end of the name. A name
                // matching none of these branches is never added to fileAttachments, so it does
                // not reach the detail screen.
                if (fileName.endsWith(".zip") || fileName.endsWith(".rar") || fileName.endsWith(".7z")) {
                    attachment.type = "archive";
                    fileAttachments.add(attachment);
                } else if (fileName.endsWith(".xls")) {
                    attachment.type = "xls";
                    fileAttachments.add(attachment);
                } else if (fileName.endsWith(".xlsx")) {
                    attachment.type = "xlsx";
                    fileAttachments.add(attachment);
                } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                    attachment.type = "word";
                    fileAttachments.add(attachment);
                } else if (fileName.endsWith(".pdf")) {
                    attachment.type = "pdf";
                    fileAttachments.add(attachment);
                }else if (fileName.endsWith(".txt")) {
                    attachment.type = "txt";
                    fileAttachments.add(attachment);
                } else if (fileName.endsWith(".et")) {
                    attachment.type = "et";
                    fileAttachments.add(attachment);
                } else if (fileName.endsWith(".et")) {
                    attachment.type = "et";
                    fileAttachments.add(attachment);
                } else if (fileName.endsWith(".ppt")) {
                    attachment.type = "ppt";
                    fileAttachments.add(attachment);
                } else if (fileName.endsWith(".pptx")) {
                    attachment.type = "pptx";
                    fileAttachments.add(attachment);
                }else if (fileName.endsWith(".dps")) {
                    attachment.type = "dps";
                    fileAttachments.add(attachment);
                }
                // Name and url are filled in after the object has been added; the list holds the
                // same reference, so the added entry still receives them.
                attachment.name = fileName;
                attachment.url = fileItenInfoList.get(1);

            }
        }
        Intent it = new Intent(context, AttachmentDetailActivity.class);
        it.putExtra("isFromPicAdapter", true);
        it.putExtra("fileList", (Serializable) fileAttachments);
        it.putExtra("type", 0);
        it.putExtra("title", title);
        context.startActivity(it);
    }



    /**
     * Lowercases the path and looks for a known image extension anywhere in it, so "PHOTO.JPG" and
     * "a.png?x=1" both count as images.
     */
    private boolean isImageUrl(String str) {
        str = str.toLowerCase();
        boolean is = false;
        if (str.contains(".jpg") || str.contains(".jpeg") || str.contains(".png") || str.contains(".gif") || str.contains(".bmp")) is = true;
        return is;
    }

    @Override
    public int getItemCount() {
        return picPathList.size();
    }


    /**
     * Reuses a three-button popup layout: the middle button is hidden, the first is relabelled to
     * take a photo and the third to pick from the album. The cancel button falls into the default
     * case, so it only dismisses the popup.
     */
    private void showPopWindow() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_select_head_icon, null, false);
        Button photoButton = (Button) contentView.findViewById(R.id.popwindow_2_btn);
        photoButton.setVisibility(View.GONE);
        Button takeCamerButton = (Button) contentView.findViewById(R.id.popwindow_1_btn);
        takeCamerButton.setText("拍照");
        Button deletePhotoButton = (Button) contentView.findViewById(R.id.popwindow_3_btn);
        deletePhotoButton.setText("从手机相册选择");
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setOutsideTouchable(true)
                .create();
        // Shown anchored at the bottom, centred horizontally, with darkened background and
        // dismissal on outside touch, as configured by the builder above.
        customPopWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button dismisses the popup before its action, the cancel button included.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    //拍照
                    case R.id.popwindow_1_btn :
                        // Needs both storage-write and camera permissions. The context must be an
                        // AppCompatActivity because of the cast in perform, and a permanently
                        // refused permission only produces a toast.
                        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                                .doOnProhibited(new PermissionProhibitedListener() {
                                    @Override
                                    public void onProhibited(String permission) {
                                        ToastAlert.showShort("权限已经被禁止，请在设置里面打开" + "写文件权限" + "和" + "相机权限");
                                    }
                                })
                                .showRationaleBeforeRequest("需要调用相机拍照")
                                .perform((AppCompatActivity) context, new RequestPermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        newOaAddPicAdapter = NewOaAddPicAdapter.this;
                                        EventBus.getDefault().post(new EventBusEntity("GO_OUT_OPEN_CAMERA",null));
                                    }
                                    @Override
                                    public void onDenied() {
                                    }
                                });
                        break;
                    //相册
                    case R.id.popwindow_3_btn:
                        // The album path asks only for storage-read permission and otherwise
                        // mirrors the camera branch, posting a different event name.
                        PermissionManager.performWithPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .doOnProhibited(new PermissionProhibitedListener() {
                                    @Override
                                    public void onProhibited(String permission) {
                                        ToastAlert.showShort("权限已经被禁止，请在设置里面打开" + "读取文件权限");
                                    }
                                })
                                .showRationaleBeforeRequest("需要调用相册文件")
                                .perform((AppCompatActivity) context, new RequestPermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        newOaAddPicAdapter = NewOaAddPicAdapter.this;
                                        EventBus.getDefault().post(new EventBusEntity("GO_OUT_OPEN_PHONE_ALBUM",null));
                                    }
                                    @Override
                                    public void onDenied() {
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        };

        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(clickListener);
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(clickListener);
    }


    /**
     * 设置提示数字
     */

    private void setImageNumInfo(int existImageNum) {
        if (picImageInfoTv == null) return;
        // Builds text such as "最多添加2/5张，10MB以内", where the first number is the count passed in and
        // the second is PIC_LENGTH.
        String infoText = "最多添加" + String.valueOf(existImageNum) + "/" + String.valueOf(PIC_LENGTH) + "张，10MB以内";
        // The prefix contains no digits, so indexOf finds the count itself, and only that number
        // is coloured.
        int startInt = infoText.indexOf(String.valueOf(existImageNum));
        int endInt = startInt + String.valueOf(existImageNum).length();
        SpannableStringBuilder builder = new SpannableStringBuilder(infoText);
        // A zero count gets one colour and any other count gets another, so an empty selection
        // stands out from a partial one.
        if (existImageNum == 0) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC1C2C5")), startInt, endInt, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A88FB")), startInt, endInt, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        picImageInfoTv.setText(builder);
    }

    //返回地址信息
    public List<String> getPicInfoList(){
        // Returns a copy, so callers can change it without touching the adapter's list. The
        // sentinel is removed from the copy only.
        List<String> picList = new ArrayList<>(picPathList);
        if (picList.contains(DEFAULT_PIC_TYPE)) {
            picList.remove(DEFAULT_PIC_TYPE);
        }
        return picList;
    }

    /**
     * Callback fired when the add row is tapped, before the source picker popup opens.
     */
    public interface PicClickLister {
        /**
         * 当添加图片被点击的时候
         */
        void click();
    }
}
