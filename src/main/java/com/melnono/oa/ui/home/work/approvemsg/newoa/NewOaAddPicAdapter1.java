/*
 * Keeps a list of attachment path strings for a RecyclerView and shows each one as an image
 * thumbnail or a generic file icon. In editable mode it also adds a trailing placeholder item that
 * opens a camera or album chooser. rechangePicInfo is the central step: it rebuilds the list
 * capped at PIC_LENGTH, appends the placeholder when there is room, updates the counter TextView
 * through setImageNumInfo, and refreshes the rows. Tapping an image opens a gallery activity, and
 * tapping a file opens an attachment detail activity. Deletes and permission-granted picks are
 * posted on the default EventBus with this adapter's position, after the static newOaAddPicAdapter
 * is pointed at this instance. getPicInfoList hands back a copy of the list without the
 * placeholder.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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

public class NewOaAddPicAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Holds the most recently created chooser popup so that the button handler can dismiss it.
     */
    private CustomPopWindow customPopWindow;
    private Context context;
    private TextView picImageInfoTv;
    /**
     * In editable mode this holds the real paths plus a DEFAULT_PIC_TYPE placeholder at the end
     * when below the cap; the constructor argument is only an initial capacity, not a limit.
     */
    private List<String> picPathList = new ArrayList<>(DEFAULU_SIZE);
    /**
     * Default cap of five, used by the first constructor and when setImageAmount gets an
     * out-of-range count.
     */
    private static final int DEFAULU_SIZE = 5;
    /**
     * Maximum number of real items kept by rechangePicInfo and the delete handler; it is also the
     * denominator shown in the counter text.
     */
    private int PIC_LENGTH = 0;


    /**
     * Uses the default cap; rebuilding the empty list leaves only the placeholder and shows 0/5 in
     * the counter, because isEditAble starts as true.
     */
    public NewOaAddPicAdapter1(Context context, TextView textView) {
        this.context = context;
        this.picImageInfoTv = textView;
        PIC_LENGTH = DEFAULU_SIZE;
        rechangePicInfo(picPathList);
    }

    private long forFind = 0;
    /**
     * Index sent with every DELETE_ICON and GO_OUT_* event; it is read from the TextView tag by
     * the second constructor and stays 0 with the first.
     */
    private int position = 0;

    public void setForFind(long forFind) {
        this.forFind = forFind;
    }

    private PicClickLister picClickLister;

    public void setPicClickLister(PicClickLister picClickLister) {
        this.picClickLister = picClickLister;
    }

    public NewOaAddPicAdapter1(Context context, TextView picImageInfoTv, int maxCount) {
        super();
        this.context = context;
        this.picImageInfoTv = picImageInfoTv;
        // The tag is unboxed to int, so R.id.tag_position must be set on the TextView before
        // construction or this throws a NullPointerException.
        this.position = (int) picImageInfoTv.getTag(R.id.tag_position);
        PIC_LENGTH = maxCount;
        rechangePicInfo(picPathList);
    }

    /**
     * Appends each upload's url after the current items, possibly after the placeholder, then lets
     * rechangePicInfo strip and re-add it. For example, [a, P] plus b and c becomes [a, P, b, c],
     * which is rebuilt as [a, b, c, P] with a cap of 5. A null argument is ignored with no
     * refresh.
     */
    public void setPicPathList(List<UploadFile> uploadFiles) {
        if (uploadFiles != null) {
            for (UploadFile uploadFile : uploadFiles) {
                picPathList.add(uploadFile.url);
            }
            rechangePicInfo(picPathList);
        }
    }

    /**
     * Sentinel for the "add" row, matched with equals, so a real path equal to this string would
     * be treated as the placeholder.
     */
    private static final String DEFAULT_PIC_TYPE = "DEFAULT_PIC_TYPE";

    /**
     * 设置这个控件是否可以编辑 默认可以编辑，如果不可以编辑，那么会去掉最后一个默认图片icon，并且展示那些传递过来的图片
     */
    private boolean isEditAble = true;

    /**
     * Only flips the flag; the list is not rebuilt here, so the change takes effect on the next
     * rechangePicInfo call and the next binds.
     */
    public void setEditAble(boolean editAble) {
        isEditAble = editAble;
    }

    /**
     * Accepts 1 through 6; anything else, including 0 or 7, falls back to 5. Items already held
     * are not trimmed until rechangePicInfo runs again.
     */
    public void setImageAmount(int size) {
        if (size > 0 && size < 7) {
            this.PIC_LENGTH = size;
        } else {
            this.PIC_LENGTH = DEFAULU_SIZE;
        }
    }

    /**
     * 重新设置图片的内容；可编辑时最多保留PIC_LENGTH张，未满时在末尾追加添加图片的占位项
     */
    public void rechangePicInfo(List<String> datasList) {
        // A null list leaves the items, the counter and the rows untouched.
        if (datasList == null) {
            return;
        }
        if (isEditAble) {
            // The placeholder must be removed first because callers such as setPicPathList pass
            // picPathList itself as datasList; otherwise the copy loop below would keep it as a
            // real item.
            if (picPathList.contains(DEFAULT_PIC_TYPE)) {
                picPathList.remove(DEFAULT_PIC_TYPE);
            }
            // Items beyond PIC_LENGTH are dropped without notice. For example, with a cap of 3,
            // [a, b, c, d] becomes [a, b, c] with no placeholder, and the counter shows 3/3.
            picPathList = new ArrayList<>();
            for (String s : datasList) {
                if (picPathList.size() < PIC_LENGTH) {
                    picPathList.add(s);
                }
            }
            // The counter is set from the count before the placeholder is appended, so the
            // placeholder is never counted.
            if (picPathList.size() < PIC_LENGTH) {
                setImageNumInfo(picPathList.size());
                picPathList.add(DEFAULT_PIC_TYPE);
            } else {
                setImageNumInfo(picPathList.size());
            }
        } else {
            // Non-editable mode keeps the caller's list object itself, with no cap, no placeholder
            // and no counter update.
            picPathList = datasList;
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.leave_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new LeaveItenViewHolder(itemView);
        return (LeaveItenViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, final int i) {
        LeaveItenViewHolder viewHolder = (LeaveItenViewHolder) baseViewHolder;
        if (picPathList != null) {
            // Visibility is set on every bind because row views are recycled; later branches hide
            // the icon again for the placeholder and for non-editable mode.
            if (isEditAble) {
                viewHolder.deleteIconIv.setVisibility(View.VISIBLE);
            }
            // The placeholder row shows the add icon. A tap notifies picClickLister, opens the
            // chooser popup and asks subscribers, through CLOSE_SOFTKEYWORD, to close the soft
            // keyboard.
            if (picPathList.get(i).equals(DEFAULT_PIC_TYPE)) {
                viewHolder.iconIv.setImageResource(R.drawable.app_image);
                viewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (picClickLister != null) {
                            picClickLister.click();
                        }
                        showPopWindow();
                        EventBus.getDefault().post(new EventBusEntity("CLOSE_SOFTKEYWORD", null));
                    }
                });
                viewHolder.deleteIconIv.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.deleteIconIv.setVisibility(View.VISIBLE);
                String picUrl = picPathList.get(i);
                // The tag holds the URL for images and is reset to null for files; the click
                // handler uses it both to pick the viewer and to locate the tapped image.
                if (isImageUrl(picUrl)) {
                    GlideUtils.setNetImage(context, picUrl, viewHolder.iconIv, R.drawable.picture_empty);
                    viewHolder.iconIv.setTag(R.id.new_oa_tag_value, picUrl);
                } else {
                    viewHolder.iconIv.setImageResource(R.drawable.img_file);
                    viewHolder.iconIv.setTag(R.id.new_oa_tag_value, null);
                }
                viewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 判断view是否是图片格式
                        Object tag = view.getTag(R.id.new_oa_tag_value);
                        String[] data;
                        // Copies every item except the placeholder; this relies on the placeholder
                        // being the last entry, since only the final slot is skipped.
                        if (!picPathList.contains(DEFAULT_PIC_TYPE)) {
                            data = new String[picPathList.size()];
                            for (int i = 0; i < picPathList.size(); i++) {
                                data[i] = picPathList.get(i);
                            }
                        } else {
                            data = new String[picPathList.size() - 1];
                            for (int i = 0; i < picPathList.size() - 1; i++) {
                                data[i] = picPathList.get(i);
                            }
                        }
                        // A file tap opens every entry in the attachments screen. Each file's name
                        // is its last '/' segment, for example "a/b/report.pdf" gives
                        // ["report.pdf", "a/b/report.pdf"]. A path that splits into nothing yields
                        // an empty entry, which showAttachments skips.
                        if (tag == null) {
                            // 查看附件
                            List<String> imgList = new ArrayList<>();
                            List<List<String>> fileList = new ArrayList<>();
                            for (int i = 0; i < data.length; i++) {
                                if (isImageUrl(data[i])) {
                                    imgList.add(data[i]);
                                } else {
                                    List<String> file = new ArrayList<>();
                                    String[] split = data[i].split("/");
                                    if (split.length > 0) {
                                        file.add(split[split.length - 1]);
                                        file.add(data[i]);
                                    }
                                    fileList.add(file);
                                }
                            }
                            showAttachments("附件", imgList, fileList);
                        } else {
                            // imgs keeps only the image entries in order, and dex is the tapped
                            // URL's index within them; with duplicate URLs the last match wins.
                            // For example, data [x.png, doc.pdf, y.jpg] with y.jpg tapped gives
                            // imgs [x.png, y.jpg] and index 1.
                            String click = (String) tag;
                            // 查看图片
                            if (data != null) {
                                int imgLen = 0;
                                for (String datum : data) {
                                    if (isImageUrl(datum)) {
                                        imgLen++;
                                    }
                                }
                                String[] imgs = new String[imgLen];
                                int index = 0;
                                int dex = -1;
                                for (int i = 0; i < data.length; i++) {
                                    if (isImageUrl(data[i])) {
                                        imgs[index] = data[i];
                                        if (data[i].equals(click)) {
                                            dex = index;
                                        }
                                        index++;
                                    }
                                }
                                Intent intent = new Intent();
                                intent.setClass(NewOaAddPicAdapter1.this.context, PicGalleryActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArray("image", imgs);
                                bundle.putInt("index", dex);
                                intent.putExtras(bundle);
                                NewOaAddPicAdapter1.this.context.startActivity(intent);
                            }
                        }
                    }
                });
            }
            // Removes the item at the index i captured when the row was bound, then puts the
            // placeholder back if the list is now below the cap. For example, with a cap of 3, [a,
            // b, c] minus b becomes [a, c], the counter shows 2/3, and the list becomes [a, c, P].
            // When the placeholder is already present, the counter subtracts it from the size.
            viewHolder.deleteIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    picPathList.remove(i);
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
                    // The static field is set before posting so that whoever handles DELETE_ICON
                    // can reach this adapter instance.
                    newOaAddPicAdapter = NewOaAddPicAdapter1.this;
                    EventBus.getDefault().post(new EventBusEntity("DELETE_ICON", position));
                }
            });
            // Runs after all other visibility changes, so non-editable rows never show a delete
            // icon, whatever the branch above did.
            if (!isEditAble) {
                viewHolder.deleteIconIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Turns the file entries into AttachmentDtos whose type is chosen from the name's ending; the
     * name and url are filled in after the entry is added. Endings are matched case-sensitively,
     * and only names with one of the listed endings are put into attList.
     */
    private void showAttachments(String title, List<String> data, List<List<String>> fileList) {
        List<AttachmentDtos> newImgList = new ArrayList<>();
        List<AttachmentDtos> attList = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (String d : data) {
                if (d != null) {
                    AttachmentDtos attachmentDtos = new AttachmentDtos();
                    attachmentDtos.type = "picture";
                    attachmentDtos.url = d;
                    newImgList.add(attachmentDtos);
                }
            }
        }
        if (fileList != null && fileList.size() > 0) {
            for (List<String> files : fileList) {
                if (files != null && files.size() >= 2) {
                    AttachmentDtos attachments = new AttachmentDtos();
                    String fileName = files.get(0);
                    if (fileName.endsWith(".zip") || fileName.endsWith(".rar") || fileName.endsWith(".7z")) {
                        attachments.type = "archive";
                        attList.add(attachments);
                    } else if (fileName.endsWith(".xls")) {
                        attachments.type = "xls";
                        attList.add(attachments);
                    } else if (fileName.endsWith(".xlsx")) {
                        attachments.type = "xlsx";
                        attList.add(attachments);
                    } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                        attachments.type = "word";
                        attList.add(attachments);
                    } else if (fileName.endsWith(".pdf")) {
                        attachments.type = "pdf";
                        attList.add(attachments);
                    } else if (fileName.endsWith(".txt")) {
                        attachments.type = "txt";
                        attList.add(attachments);
                    } else if (fileName.endsWith(".et")) {
                        attachments.type = "et";
                        attList.add(attachments);
                    } else if (fileName.endsWith(".et")) {
                        attachments.type = "et";
                        attList.add(attachments);
                    } else if (fileName.endsWith(".ppt")) {
                        attachments.type = "ppt";
                        attList.add(attachments);
                    } else if (fileName.endsWith(".pptx")) {
                        attachments.type = "pptx";
                        attList.add(attachments);
                    } else if (fileName.endsWith(".dps")) {
                        attachments.type = "dps";
                        attList.add(attachments);
                    } else if (fileName.endsWith(".mp4")) {
                        attachments.type = "mp4";
                        attList.add(attachments);
                    }
                    attachments.name = fileName;
                    attachments.url = files.get(1);
                }
            }
        }

        // The detail screen receives only the file list, the isFromPicAdapter flag, a type of 0
        // and the title.
        Intent intentDetail = new Intent(context, AttachmentDetailActivity.class);

        intentDetail.putExtra("isFromPicAdapter", true);

        intentDetail.putExtra("fileList", (Serializable) attList);
        intentDetail.putExtra("type", 0);
        intentDetail.putExtra("title", title);

        context.startActivity(intentDetail);
    }

    /**
     * This is a case-insensitive substring test, so an extension anywhere in the path counts;
     * "photo.jpg.zip" is treated as an image. A null url throws a NullPointerException.
     */
    private boolean isImageUrl(String url) {
        String substring = url.toLowerCase();
        return substring.contains(".jpg") || substring.contains(".jpeg") || substring.contains(".png") || substring.contains(".gif") || substring.contains(".bmp");
    }

    @Override
    public int getItemCount() {
        // The count includes the placeholder row when one is present.
        return picPathList.size();
    }

    private void showPopWindow() {
        // Reuses the head-icon chooser layout: the middle button is hidden and the other two are
        // relabelled for taking a photo and picking from the album.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_select_head_icon, null, false);
        Button button = (Button) contentView.findViewById(R.id.popwindow_2_btn);
        button.setVisibility(View.GONE);
        Button btnPathPhoto = (Button) contentView.findViewById(R.id.popwindow_1_btn);
        btnPathPhoto.setText("拍照");
        Button btnPiaoZhao = (Button) contentView.findViewById(R.id.popwindow_3_btn);
        btnPiaoZhao.setText("从手机相册选择");
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.4f)
                .setOutsideTouchable(true)
                .create();
        customPopWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);
        View.OnClickListener myClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button first dismisses the popup; the cancel button matches no case below,
                // so dismissing is all it does.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                int id = v.getId();
                switch (id) {
                    case R.id.popwindow_1_btn:
                        // The camera needs both write-storage and camera permissions, and on grant
                        // GO_OUT_OPEN_CAMERA carries this adapter's position. The context must be
                        // an AppCompatActivity, or the cast throws a ClassCastException.
                        PermissionManager.performWithPermission(WRITE_EXTERNAL_STORAGE, CAMERA)
                                .doOnProhibited(new PermissionProhibitedListener() {
                                    @Override
                                    public void onProhibited(String permission) {
                                        ToastAlert.showShort("权限已经被禁止，请在设置里面打开写文件权限和相机权限");
                                    }
                                }).showRationaleBeforeRequest("需要调用相机拍照")
                                .perform((AppCompatActivity) context, new RequestPermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        newOaAddPicAdapter = NewOaAddPicAdapter1.this;
                                        EventBus.getDefault().post(new EventBusEntity("GO_OUT_OPEN_CAMERA", position));
                                    }

                                    @Override
                                    public void onDenied() {

                                    }
                                });
                        break;
                    case R.id.popwindow_3_btn:
                        // The album needs only read-storage permission, and on grant
                        // GO_OUT_OPEN_PHONE_ALBUM is posted the same way as for the camera.
                        PermissionManager.performWithPermission(READ_EXTERNAL_STORAGE)
                                .doOnProhibited(new PermissionProhibitedListener() {
                                    @Override
                                    public void onProhibited(String permission) {
                                        ToastAlert.showShort("权限已经被禁止，请在设置里面打开读取文件权限");
                                    }
                                }).showRationaleBeforeRequest("需要调用相册文件")
                                .perform((AppCompatActivity) context, new RequestPermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        newOaAddPicAdapter = NewOaAddPicAdapter1.this;
                                        EventBus.getDefault().post(new EventBusEntity("GO_OUT_OPEN_PHONE_ALBUM", position));
                                    }

                                    @Override
                                    public void onDenied() {
                                    }
                                });
                        break;
                }
            }
        };
        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(myClick);
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(myClick);
        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(myClick);
    }

    /**
     * Shared by all instances: it points at whichever adapter last posted a delete or
     * permission-granted event.
     */
    public static NewOaAddPicAdapter1 newOaAddPicAdapter;

    /**
     * Builds "最多添加n/cap张，10MB以内" and colours the count grey when it is 0 and green otherwise.
     * indexOf finds the first run of those digits, and the prefix has no digits, so the span lands
     * on the count; for n=3 and a cap of 5 it covers just "3". A null TextView skips the update.
     */
    private void setImageNumInfo(int imageNum) {
        if (picImageInfoTv == null)
            return;
        String string = "最多添加" + String.valueOf(imageNum) + "/" + PIC_LENGTH + "张，10MB以内";
        int startIndex = string.indexOf(String.valueOf(imageNum));
        int lenth = String.valueOf(imageNum).length();
        int endIndex = startIndex + lenth;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(string);
        if (imageNum == 0) {
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC1C2C5")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF00C792")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        picImageInfoTv.setText(stringBuilder);
    }

    /**
     * 获取过滤后的图片数组
     */
    public List<String> getPicInfoList() {
        // Works on a copy so callers cannot change the adapter's list, and drops the placeholder
        // so only real paths come back.
        List<String> picPathLists = new ArrayList<>(picPathList);
        if (picPathLists.contains(DEFAULT_PIC_TYPE)) {
            picPathLists.remove(DEFAULT_PIC_TYPE);
        }
        return picPathLists;
    }

    /**
     * Called when the placeholder is tapped, before the chooser popup is shown.
     */
    public interface PicClickLister {
        void click();
    }
}
