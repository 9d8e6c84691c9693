/*
 * Backs a RecyclerView grid of picked picture and file URLs. While fewer entries than the limit
 * are held, a sentinel entry at the end shows as an "add" tile. rechangePicInfo rebuilds the list
 * from given URLs, trims it to the limit, appends the sentinel and refreshes the count label. The
 * delete listener and onItemMove then edit that same list in place, and getPicInfoList returns it
 * without the sentinel. Tapping the add tile opens a popup whose buttons request permissions; on
 * grant they store this adapter in the static field and post an EventBus event. Tapping an image
 * tile opens a gallery, and tapping a file tile opens an attachment list.
 */
package com.melnono.oa.ui.home.beautyInMelnono.adapters;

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
import com.melnono.oa.ui.home.work.iconconfig.ItemMoveListener;
import com.melnono.oa.ui.home.work.leave.LeaveItenViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.popwindow.CustomPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 说明：图片添加适配器
 */

public class NewOaAddPicForBeautyAdapter extends RecyclerView.Adapter<BaseViewHolder> implements ItemMoveListener {

    /**
     * Entries in display order. The shown code only ever appends DEFAULT_PIC_TYPE at the end, and
     * onItemMove refuses to move it, so when present it is the last element, and getItemCount
     * counts it as a row.
     */
    private List<String> picPathList = new ArrayList<>(6);
    private Context context;
    /**
     * Sentinel marking the add tile; any entry equal to this string is drawn and handled as the
     * add tile.
     */
    private static final String DEFAULT_PIC_TYPE = "DEFAULT_PIC_TYPE";
    private CustomPopWindow customPopWindow;
    private TextView picImageInfoTv;
    /**
     * Current limit: set to DEFAULU_SIZE by the constructor and changed by setImageAmount.
     */
    private int PIC_LENGTH = 0;  //  最多图片数量
    public static final int DEFAULU_SIZE = 9;  //  默认最多图片数量

    private PicClickLister picClickLister;
    /**
     * Set to this adapter just before GO_OUT_OPEN_CAMERA or GO_OUT_OPEN_PHONE_ALBUM is posted, so
     * the requesting adapter is reachable while the event is handled.
     */
    public static NewOaAddPicForBeautyAdapter newOaAddPicAdapter;

    public NewOaAddPicForBeautyAdapter(Context context, TextView textView) {
        this.context = context;
        this.picImageInfoTv = textView;
        PIC_LENGTH = DEFAULU_SIZE;
        // Rebuilding from the empty list leaves only the sentinel, so the grid starts with one add
        // tile and the label reads 0/9.
        rechangePicInfo(picPathList);
    }

    public void setPicClickLister(PicClickLister picClickLister) {
        this.picClickLister = picClickLister;
    }

    /**
     * Appends each file's url to the current list, then rebuilds from that list. Example: 7
     * pictures plus the sentinel, with 3 files added, gives 11 entries; the rebuild drops the
     * sentinel, keeps the first 9 and adds no sentinel.
     */
    public void setPicPathList(List<UploadFile> files) {
        if (files == null) return;
        for (UploadFile uploadFile : files) {
            picPathList.add(uploadFile.url);
        }
        rechangePicInfo(picPathList);
    }

    /**
     * Only 1 to 6 are accepted; 0, negatives and anything above 6 reset the limit to DEFAULU_SIZE.
     * The list is not re-trimmed here, so the new limit takes effect at the next rebuild or
     * deletion.
     */
    public void setImageAmount(int amount) {
        if (amount > 0 && amount < 7)
            PIC_LENGTH = amount;
        else
            PIC_LENGTH = DEFAULU_SIZE;
    }

    public void rechangePicInfo(List<String> picPathUrlList) {
        if (picPathUrlList == null) return;
        // When the argument is picPathList itself, as from setPicPathList, this removal also
        // clears the sentinel from the source about to be copied, so it is not copied as a
        // picture.
        if (picPathList.contains(DEFAULT_PIC_TYPE)) {
            picPathList.remove(DEFAULT_PIC_TYPE);
        }
        // A fresh list is built, so the loop below reads the old list object while filling the new
        // one.
        picPathList = new ArrayList<>();
        for (String picPath : picPathUrlList) {
            // Keeps source order and drops every entry past PIC_LENGTH.
            if (picPathList.size() < PIC_LENGTH)
                picPathList.add(picPath);
        }

        // The label counts only real entries, so it is set before the sentinel is appended.
        if (picPathList.size() < PIC_LENGTH) {
            setImageNumInfo(picPathList.size());
            picPathList.add(DEFAULT_PIC_TYPE);
        } else {
            setImageNumInfo(picPathList.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.update_pic_item,viewGroup,false);
        // onBindViewHolder casts the holder back to LeaveItenViewHolder, so it must be created
        // with that type.
        return new LeaveItenViewHolder(view);
    }

    /**
     * The delete listener reads the holder's current position, which stays right after drags.
     * Deletion rebinds every row through notifyDataSetChanged.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, final int position) {
        LeaveItenViewHolder leaveItenViewHolder = (LeaveItenViewHolder) baseViewHolder;
        if (picPathList==null) return;
        if (picPathList.get(position).equals(DEFAULT_PIC_TYPE)) {
            leaveItenViewHolder.iconIv.setImageResource(R.drawable.app_image);
            leaveItenViewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The optional callback runs first, then the popup opens, then
                    // CLOSE_SOFTKEYWORD is posted.
                    if (picClickLister!=null)
                        picClickLister.click();
                    showPopWindow();
                    EventBus.getDefault().post(new EventBusEntity("CLOSE_SOFTKEYWORD",null));
                }
            });
            //默认图片不能被删除
            leaveItenViewHolder.deleteIconIv.setVisibility(View.INVISIBLE);
        } else {
            // Holders are recycled, and one previously bound to the sentinel has its delete icon
            // hidden, so it is shown again here.
            leaveItenViewHolder.deleteIconIv.setVisibility(View.VISIBLE);
            String url = picPathList.get(position);
            // The tag holds the URL only for image URLs, so a null tag in the click handler means the
            // tapped tile is a non-image file.
            if(isImageUrl(url)) {
                GlideUtils.setNetImageWithCorner(context,url, leaveItenViewHolder.iconIv, R.drawable.picture_empty);
                leaveItenViewHolder.iconIv.setTag(R.id.new_oa_tag_value,url);
            } else {
                leaveItenViewHolder.iconIv.setImageResource(R.drawable.img_file);
                leaveItenViewHolder.iconIv.setTag(R.id.new_oa_tag_value, null);
            }
            leaveItenViewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag is read at click time, so it reflects the most recent bind of this
                    // view.
                    Object object = v.getTag(R.id.new_oa_tag_value);

                    // Copies every entry except the last one when the sentinel is present, relying
                    // on the sentinel being last.
                    String[] array = null;
                    if (!picPathList.contains(DEFAULT_PIC_TYPE)) {
                        array = new String[picPathList.size()];
                        for (int i = 0 ; i < picPathList.size(); i++) {
                            array[i] = picPathList.get(i);
                        }
                    } else {
                        array = new String[picPathList.size()-1];
                        for (int i = 0 ; i < picPathList.size()-1; i++) {
                            array[i] = picPathList.get(i);
                        }
                    }
                    // A file tile was tapped. Images and files are split, and each file becomes
                    // [last path segment, full URL]. For example, "a/b/report.pdf" becomes
                    // ["report.pdf", "a/b/report.pdf"]. A URL of only slashes splits to nothing,
                    // which leaves an empty pair that showAttachments skips.
                    if(object == null) {
                        List<String> listImageList = new ArrayList<>();
                        List<List<String>> listFileList = new ArrayList<>();
                        for(int i = 0; i < array.length; i++) {
                            if(isImageUrl(array[i])) {
                                listImageList.add(array[i]);
                            } else {
                                List<String> list = new ArrayList<>();
                                String[] split = array[i].split("/");
                                if(split.length > 0) {
                                    list.add(split[split.length - 1]);
                                    list.add(array[i]);
                                }
                                listFileList.add(list);
                            }
                        }
                        showAttachments("附件", listImageList, listFileList);
                        return;
                    }
                    String current = (String) object;

                    if (array==null) return;


                    // Counts the images first so the gallery array can be sized exactly.
                    int num = 0;
                    for(int i = 0; i < array.length; i++) {
                        if(isImageUrl(array[i])) num++;
                    }

                    int temp = 0;
                    String[] imageArray = new String[num];
                    int test = -1;
                    // Collects only images and records the tapped URL's index among them. Example:
                    // with [a.png, doc.pdf, b.jpg], tapping b.jpg gives ["a.png", "b.jpg"] and
                    // index 1. If a URL appears twice, the later match wins; if it is not found,
                    // the index stays -1.
                    for(int i = 0; i < array.length; i++) {
                        if(isImageUrl(array[i])) {
                            imageArray[temp] = array[i];
                            if(array[i].equals(current)) test = temp;
                            temp ++;
                        }
                    }


                    // PicGalleryActivity receives the image array under "image" and the start
                    // index under "index".
                    Intent intent = new Intent();
                    intent.setClass(context, PicGalleryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("image",imageArray);
                    bundle.putInt("index",test);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
            });
        }

        leaveItenViewHolder.deleteIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row at the holder's current position. If the list was full (no
                // sentinel), the label shows the new size and the sentinel is added back;
                // otherwise it shows the size minus the sentinel. Example: with limit 9 and 9
                // pictures, deleting one leaves 8, the label reads 8/9, and the sentinel makes 9
                // rows.
                picPathList.remove(leaveItenViewHolder.getAdapterPosition());
                if (picPathList.size() < PIC_LENGTH) {
                    if (!picPathList.contains(DEFAULT_PIC_TYPE)) {
                        setImageNumInfo(picPathList.size());
                        picPathList.add(DEFAULT_PIC_TYPE);
                    } else {
                        setImageNumInfo(picPathList.size()-1);
                    }

                } else {
                    setImageNumInfo(picPathList.size());
                }
                notifyDataSetChanged();
                // The posted count is the list size and includes the sentinel when present.
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PIC_DATA",picPathList.size()));
            }
        });
    }

    /**
     * Builds AttachmentDtos objects and opens AttachmentDetailActivity. Each file entry needs at
     * least a name and a URL.
     */
    private void showAttachments(String title, List<String> listImageList, List<List<String>> listFileList) {
        List<AttachmentDtos> listDtosTempImage = new ArrayList<>();
        List<AttachmentDtos> listDtosTempFile  = new ArrayList<>();
        if(listImageList != null && listImageList.size() > 0) {
            for(String imageUrl : listImageList) {
                if(imageUrl != null) {
                    AttachmentDtos dtos = new AttachmentDtos();
                    dtos.type = "picture";
                    dtos.url = imageUrl;
                    listDtosTempImage.add(dtos);
                }
            }
        }
        if(listFileList != null && listFileList.size() > 0) {
            for(List<String> fileUrl : listFileList) {
                if(fileUrl != null && fileUrl.size()>= 2) {
                    AttachmentDtos dtos = new AttachmentDtos();
                    String fileName = fileUrl.get(0);
                    // Suffix checks are case-sensitive and run in order, so "REPORT.PDF" matches
                    // none. A name with no listed suffix still gets a name and url but is not
                    // added to the list.
                    if(fileName.endsWith(".zip")||fileName.endsWith(".rar")||fileName.endsWith(".7z")){
                        dtos.type = "archive";
                        listDtosTempFile.add(dtos);
                    }else if(fileName.endsWith(".xls")) {
                        dtos.type = "xls";
                        listDtosTempFile.add(dtos);
                    }else if(fileName.endsWith(".xlsx")) {
                        dtos.type = "xlsx";
                        listDtosTempFile.add(dtos);
                    }else if(fileName.endsWith(".doc")||fileName.endsWith(".docx")) {
                        dtos.type = "word";
                        listDtosTempFile.add(dtos);
                    }else if(fileName.endsWith(".pdf")) {
                        dtos.type = "pdf";
                        listDtosTempFile.add(dtos);
                    }else if(fileName.endsWith(".txt")) {
                        dtos.type = "txt";
                        listDtosTempFile.add(dtos);
                    }else if(fileName.endsWith(".et")) {
                        dtos.type = "et";
                        listDtosTempFile.add(dtos);
                    }else if(fileName.endsWith(".et")) {
                        dtos.type = "et";
                        listDtosTempFile.add(dtos);
                    }else if(fileName.endsWith(".ppt")) {
                        dtos.type = "ppt";
                        listDtosTempFile.add(dtos);
                    }else if(fileName.endsWith(".pptx")) {
                        dtos.type = "pptx";
                        listDtosTempFile.add(dtos);
                    }else if(fileName.endsWith(".dps")) {
                        dtos.type = "dps";
                        listDtosTempFile.add(dtos);
                    } 
                    // The object was added to the list before these fields are set; the list holds
                    // the same object, so the name and url still reach it.
                    dtos.name = fileName;
                    dtos.url = fileUrl.get(1);
                }
            } 
        }
        
        // The extras are isFromPicAdapter=true, the file DTO list under "fileList" (an ArrayList,
        // cast for the Serializable overload), type 0 and the title.
        Intent intent=new Intent(context, AttachmentDetailActivity.class); 
        intent.putExtra("isFromPicAdapter",true); 
        intent.putExtra("fileList", (Serializable)listDtosTempFile);
        intent.putExtra("type", 0);
        intent.putExtra("title", title); 
        context.startActivity(intent);
    }

    /**
     * A case-insensitive substring test anywhere in the string, not only at the end, so
     * "x.png.pdf" counts as an image. A null argument throws from toLowerCase.
     */
    private boolean isImageUrl(String picPathUrl) {
        String testStr = picPathUrl.toLowerCase();
        return (testStr.contains(".jpg")  ||
                testStr.contains(".jpeg") ||
                testStr.contains(".png")  ||
                testStr.contains(".gif")  ||
                testStr.contains(".bmp"));
    }

    @Override
    public int getItemCount() {
        return picPathList.size();
    }

    /**
     * Reuses a three-button popup layout: the middle button is hidden, the first becomes
     * take-photo and the third becomes pick-from-album. The cancel button only reaches the default
     * branch, which just dismisses.
     */
    private void showPopWindow() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_select_head_icon, null, false);
        Button btn_camera_pop = contentView.findViewById(R.id.popwindow_2_btn);
        btn_camera_pop.setVisibility(View.GONE);

        Button btn_picture_pop = contentView.findViewById(R.id.popwindow_1_btn);
        btn_picture_pop.setText("拍照");
        Button btn_cancel = contentView.findViewById(R.id.popwindow_3_btn);
        btn_cancel.setText("从手机相册选择");
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setOutsideTouchable(true)
                .create();
        customPopWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,10000);

        //按钮的点击事件
        View.OnClickListener popClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every button dismisses the popup before its own action.
                if (customPopWindow!=null) {
                    customPopWindow.dissmiss();
                }
                switch (view.getId()) {
                    case R.id.popwindow_1_btn:
                        // Taking a photo needs both storage-write and camera permissions. If they
                        // are prohibited a toast is shown, and a denial does nothing. The cast
                        // requires that the adapter was built with an AppCompatActivity context.
                        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                                .doOnProhibited(new PermissionProhibitedListener() {
                                    @Override
                                    public void onProhibited(String permission) {
                                        ToastAlert.showShort("权限已经被禁止，请在设置里面打开写文件权限和相机权限");
                                    }
                                })
                                .showRationaleBeforeRequest("需要调用相机拍照")
                                .perform((AppCompatActivity) context, new RequestPermissionCallback() {

                                    @Override
                                    public void onGranted() {
                                        newOaAddPicAdapter = NewOaAddPicForBeautyAdapter.this;
                                        EventBus.getDefault().post(new EventBusEntity("GO_OUT_OPEN_CAMERA",null));
                                    }

                                    @Override
                                    public void onDenied() {

                                    }
                                });

                        break;
                    case R.id.popwindow_3_btn:
                        // Album picking needs only storage-read permission, with the same
                        // prohibited and denied handling as the camera branch.
                        PermissionManager.performWithPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .doOnProhibited(new PermissionProhibitedListener() {
                                    @Override
                                    public void onProhibited(String permission) {
                                        ToastAlert.showShort("权限已经被禁止，请在设置里面打开读取文件权限");
                                    }
                                })
                                .showRationaleBeforeRequest("需要调用相册文件")
                                .perform((AppCompatActivity) context, new RequestPermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        newOaAddPicAdapter = NewOaAddPicForBeautyAdapter.this;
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
        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(popClick);
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(popClick);
        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(popClick);
    }


    /**
     * 设置拍照的照片信息
     */
    private void setImageNumInfo(int num) {
        if (picImageInfoTv == null) return;
        // Example: with num 3 and limit 9, the text is "最多添加3/9张，10MB以内". The prefix holds no
        // digits, so indexOf finds the count itself and the span colours just those digits.
        String temp = "最多添加" + String.valueOf(num) + "/" + PIC_LENGTH + "张，10MB以内";
        int startIndex = temp.indexOf(String.valueOf(num));
        int endIndex = startIndex + String.valueOf(num).length();
        SpannableStringBuilder style = new SpannableStringBuilder(temp);
        // A count of zero gets one colour and every other count another.
        if (num == 0)
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC1C2C5")), startIndex, endIndex, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        else
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A88FB")), startIndex, endIndex, Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
        picImageInfoTv.setText(style);
    }

    public interface PicClickLister {
        void click();
    }


    /**
     * Works on a copy, so removing the sentinel or editing the result never changes the adapter's
     * rows.
     */
    public List<String> getPicInfoList() {
        List<String> urlPath = new ArrayList<>(picPathList);
        if (urlPath.contains(DEFAULT_PIC_TYPE)) {
            urlPath.remove(DEFAULT_PIC_TYPE);
        }
        return urlPath;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (picPathList.contains(DEFAULT_PIC_TYPE)
                && (toPosition == picPathList.size() - 1 || fromPosition == picPathList.size() - 1)) {
            return false;
        }
        // Swapping neighbours one step at a time shifts the item while keeping the others in
        // order. Example: moving index 0 to 2 in [a, b, c] gives [b, c, a].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(picPathList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(picPathList, i, i - 1);
            }
        }
        int maxSize = picPathList.size();
        // While the sentinel is present, a move that starts or ends at the last slot is refused
        // above, before any swap, and is not reported to the view.
        if (picPathList.contains(DEFAULT_PIC_TYPE)) {
            if (toPosition != maxSize - 1 && fromPosition != maxSize - 1) {
                notifyItemMoved(fromPosition, toPosition);
            }
        } else {
            notifyItemMoved(fromPosition, toPosition);
        }
        // Returning true tells the caller the move was applied.
        return true;
    }
}
