/*
 * Backs a RecyclerView grid of up to six picture tiles: each stored path shows as a loaded image
 * with a delete button, and while there is room one trailing placeholder tile offers to add a
 * picture. rechangePicInfo rebuilds the list, capping it at the current limit and appending the
 * placeholder; delete clicks and setPicPathList keep that same shape. Tapping the placeholder asks
 * for storage and camera permission and, once granted, parks this adapter in a static field and
 * posts an event. Tapping a picture opens a gallery of all real paths, and getPicInfoList hands
 * out the paths without the placeholder.
 */
package com.melnono.oa.ui.home.work.checkin.addPic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.picgallery.PicGalleryActivity;
import com.melnono.oa.ui.home.work.leave.LeaveItenViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.popwindow.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckInAddPicAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * 默认的图片布局类型，用于布局加号添加按钮
     */
    private static final String DEFAULT_PIC_TYPE = "DEFAULT_PIC_TYPE";

    private Context context;

    /**
     * Picture paths in display order, followed by the placeholder marker only when fewer than
     * PIC_LENGTH paths are held; getItemCount counts the marker as a tile.
     */
    private List<String> picPathList = new ArrayList<>(6);

    private final int DEFAULU_SIZE = 6;

    /**
     * Current maximum number of pictures, kept between 1 and DEFAULU_SIZE.
     */
    private int PIC_LENGTH = 0;

    private CustomPopWindow customPopWindow;

    /**
     * Set to the adapter whose placeholder led to a granted permission request, just before the
     * camera event is posted.
     */
    public static CheckInAddPicAdapter newOaAddPicAdapter;

    private long forFind = 0;

    public void setForFind(long forFind) {
        this.forFind = forFind;
    }

    public CheckInAddPicAdapter(Context context) {
        this.context = context;
        this.PIC_LENGTH = DEFAULU_SIZE;
        // Starting from an empty list this yields just the placeholder, so a new adapter shows one
        // add tile.
        rechangePicInfo(picPathList);
    }

    public void setPicPathList(List<UploadFile> list) {
        if (list != null) {
            for (UploadFile uploadFile : list) {
                // Appends to the current list, which may still end in the placeholder; the rebuild
                // below drops the marker and re-caps, e.g. [placeholder] plus urls a, b becomes
                // [a, b, placeholder].
                picPathList.add(uploadFile.url);
            }
            rechangePicInfo(picPathList);
        }
    }

    /**
     * 设置图片显示的最多数量
     */
    public void setImageAmount(int amount) {
        // Accepts 1 to 6; zero, negatives or anything above 6 fall back to 6. The new limit only
        // takes effect at the next rebuild or delete.
        if (amount > 0 && amount < (DEFAULU_SIZE + 1)) {
            this.PIC_LENGTH = amount;
        } else {
            this.PIC_LENGTH = DEFAULU_SIZE;
        }
    }

    /**
     * 数据重新处理，按照传递过来的集合数据，整理成需要格式的结合数据
     */
    public void rechangePicInfo(List<String> newPicPathList) {
        if (newPicPathList == null) {
            return;
        }
        // When the caller passes picPathList itself, this removes the marker from the list about
        // to be copied, so it is not copied as a picture.
        if (picPathList.contains(DEFAULT_PIC_TYPE)) {
            picPathList.remove(DEFAULT_PIC_TYPE);
        }
        picPathList = new ArrayList<>();
        for (String s :
                newPicPathList) {
            // Entries beyond the limit are dropped silently; with limit 3 and five paths only the
            // first three are kept.
            if (picPathList.size() < PIC_LENGTH) {
                picPathList.add(s);
            }
        }
        // The add tile appears only while there is room, so a full list has no placeholder.
        if (picPathList.size() < PIC_LENGTH) {
            setImageNumInfo(picPathList.size());
            picPathList.add(DEFAULT_PIC_TYPE);
        } else {
            setImageNumInfo(picPathList.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.leave_item, parent, false);
        return new LeaveItenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final LeaveItenViewHolder leaveItenViewHolder = (LeaveItenViewHolder) holder;
        if (picPathList == null) {
            return;
        }
        // Placeholder tile: shows the add icon, hides the delete button and starts the camera flow
        // on tap.
        if (picPathList.get(position).equals(DEFAULT_PIC_TYPE)) {
            leaveItenViewHolder.iconIv.setImageResource(R.drawable.app_image);
            leaveItenViewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopWindow();
                    EventBus.getDefault().post(new EventBusEntity("CLOSE_SOFTKEYWORD", null));
                }
            });
            leaveItenViewHolder.deleteIconIv.setVisibility(View.INVISIBLE);
        } else {
            leaveItenViewHolder.deleteIconIv.setVisibility(View.VISIBLE);
            GlideUtils.setNetImage(context, picPathList.get(position), leaveItenViewHolder.iconIv, R.drawable.picture_empty);
            leaveItenViewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] url;
                    // The marker is always the last entry, so dropping the final element leaves
                    // only real paths; the tapped position indexes into that array because the
                    // marker never precedes a picture.
                    if (!picPathList.contains(DEFAULT_PIC_TYPE)) {
                        url = new String[picPathList.size()];
                        for (int i = 0; i < picPathList.size(); i++) {
                            url[i] = picPathList.get(i);
                        }
                    } else {
                        url = new String[picPathList.size() - 1];
                        for (int i = 0; i < picPathList.size() - 1; i++) {
                            url[i] = picPathList.get(i);
                        }
                    }
                    Intent intent = new Intent();
                    /* 指定intent要启动的类 */
                    intent.setClass(context, PicGalleryActivity.class);
                    /* 把图片地址和当前位置添加到intent参数中 */
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("image", url);
                    bundle.putInt("index", position);
                    intent.putExtras(bundle);
                    /* 打开图片浏览页面 */
                    context.startActivity(intent);
                }
            });

            leaveItenViewHolder.deleteIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time; notifyDataSetChanged below
                    // rebinds every tile so the listeners get fresh positions.
                    picPathList.remove(position);
                    // After removing from a full list, e.g. 6 of 6, the size drops to 5 with no
                    // marker, so the add tile is appended back; if a marker is already there
                    // nothing is added.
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

    @Override
    public int getItemCount() {
        return picPathList.size();
    }

    private void showPopWindow() {
        // Storage write and camera permission are requested together; a permanent refusal only
        // shows a toast and a plain denial does nothing.
        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .doOnProhibited(new PermissionProhibitedListener() {
                    @Override
                    public void onProhibited(String permission) {
                        ToastAlert.showShort("权限已经被禁止，请在设置里面打开写文件权限和相机权限");
                    }
                })
                .showRationaleBeforeRequest("需要调用相机拍照")//在请求之前给出的解释提示
                .perform((AppCompatActivity) context, new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        newOaAddPicAdapter = CheckInAddPicAdapter.this;
                        EventBus.getDefault().post(new EventBusEntity("GO_OUT_OPEN_CAMERA", null));
                    }

                    @Override
                    public void onDenied() {

                    }
                });
    }

    /**
     * 获取上传List集合，返回一个新的集合
     */

    public List<String> getPicInfoList() {
        // Copies before removing the marker so the adapter's own list keeps its add tile.
        List<String> list = new ArrayList<>(picPathList);
        if (list.contains(DEFAULT_PIC_TYPE)) {
            list.remove(DEFAULT_PIC_TYPE);
        }
        return list;
    }

    private void setImageNumInfo(int picAmount) {
    }
}
