/*
 * Shows the pictures attached to a leave request as a grid of tiles, with an extra "add" tile at
 * the end while fewer than the allowed number are chosen. The adapter keeps one list of paths in
 * which the placeholder string DEFAULT_PIC_TYPE, when present, is always the last entry.
 * rechangePicInfo rebuilds that list from outside, a tile's delete icon shrinks it, and
 * getPicInfoList hands back a copy without the placeholder. Each change also rewrites the count
 * hint in the supplied TextView. Tapping the add tile opens a camera/album popup, and each choice
 * is passed on only as an EventBus event once the needed permissions are granted.
 */
package com.melnono.oa.ui.home.work.leave;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.picgallery.PicGalleryActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.popwindow.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeaveAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * Holds the chosen paths followed, when there is room, by the DEFAULT_PIC_TYPE placeholder;
     * because the placeholder is kept last, other code can drop it by trimming the final element.
     */
    private List<String> picPathList = new ArrayList<>(6);
    private CustomPopWindow mCustomPopWindow;
    private final int DEFAULU_SIZE = 6;//最多上传6张图片
    /**
     * Sentinel entry that marks the add tile; onBindViewHolder recognises it with equals.
     */
    private static final String DEFAULT_PIC_TYPE = "DEFAULT_PIC_TYPE";//默认类型的img名称
    /**
     * Current limit, from 1 to 6; trimming, the placeholder check and the hint's denominator all
     * use it.
     */
    private int PIC_LENGTH = 0;//当前允许的照片数量
    private TextView picImageInfoTv;

    /**
     * Starts with an empty selection, so the list becomes just the placeholder and the hint reads
     * 0/6. The TextView may be null, in which case no hint is written.
     */
    public LeaveAdapter(Context context, TextView textView) {
        this.context = context;
        this.picImageInfoTv = textView;
        ArrayList<String> picPathList = new ArrayList<>();
        this.picPathList = picPathList;
        PIC_LENGTH = DEFAULU_SIZE;
        rechangePicInfo(picPathList);
    }


    /**
     * 设置图片可添加数量
     * @param amount 允许添加的图片数量
     */
    public void setImageAmount(int amount) {
        // Values from 1 to 6 are taken as given; 0, negatives and anything over 6 fall back to 6.
        // The list is not rebuilt here, so the new limit applies from the next rechangePicInfo
        // call or delete.
        if(amount > 0 && amount < 7) {
            this.PIC_LENGTH = amount;
        } else {
            this.PIC_LENGTH = DEFAULU_SIZE;
        }
    }

    /**
     * 重置用户上传的图片信息数据
     * @param picPathList 传入用户已选择的图片数据
     */
    public void rechangePicInfo(List<String> picPathList) {
        // A null argument leaves the current list and hint untouched.
        if(picPathList == null) {
            return;
        }

        if(this.picPathList.contains(DEFAULT_PIC_TYPE)) {
            this.picPathList.remove(DEFAULT_PIC_TYPE);
        }

        // Builds a fresh list instead of keeping the caller's, copying paths in order until the
        // limit is hit and dropping the rest. For example, four paths with a limit of 3 keep the
        // first three.
        this.picPathList = new ArrayList<>();
        for (String picPath : picPathList) {
            if(this.picPathList.size() < this.PIC_LENGTH) {
                this.picPathList.add(picPath);
            }
        }

        // The hint counts only real pictures, so it is written before the placeholder is appended.
        // When the limit is reached no add tile is shown: three of three gives 3/3 and no
        // placeholder.
        if(this.picPathList.size() < this.PIC_LENGTH) {
            setImageNumInfo(this.picPathList.size());
            this.picPathList.add(DEFAULT_PIC_TYPE);
        } else {
            //图片已达到最大数量
            setImageNumInfo(this.picPathList.size());
        }

        notifyDataSetChanged();//图片发生变化
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every tile, placeholder or picture, uses the same leave_item layout; onBindViewHolder
        // decides how it looks.
        View view = LayoutInflater.from(context).inflate(R.layout.leave_item, parent,false);
        return new LeaveItenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates LeaveItenViewHolder instances.
        LeaveItenViewHolder viewHolder = (LeaveItenViewHolder) holder;
        //如果是默认类型设置为默认图片
        if(picPathList.get(position).equals(DEFAULT_PIC_TYPE)) {
            //显示默认+按钮
            viewHolder.iconIv.setImageResource(R.drawable.app_image);
            // The add tile opens the source popup and posts CLOSE_SOFTKEYWORD so a subscriber can
            // hide the keyboard.
            viewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopWindow();
                    EventBus.getDefault().post(new EventBusEntity("CLOSE_SOFTKEYWORD", null));
                }
            });
            // INVISIBLE hides the delete icon on the add tile but keeps its space, so every tile
            // keeps the same layout.
            viewHolder.deleteIconIv.setVisibility(View.INVISIBLE);
        } else {
            //显示删除icon  并且显示图片
            viewHolder.deleteIconIv.setVisibility(View.VISIBLE);
            //设置图片信息

            GlideUtils.setNetImage(context, picPathList.get(position), viewHolder.iconIv, R.drawable.picture_empty);

            viewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击查看图片
                    String[] strings;
                    // Builds the gallery's path array without the placeholder. Since the
                    // placeholder is only ever last, dropping the final element is enough, and the
                    // tapped position still points at the same picture. Example: [a, b,
                    // placeholder] tapped at 1 gives [a, b] with index 1.
                    if(!picPathList.contains(DEFAULT_PIC_TYPE)) {
                        strings = new String[picPathList.size()];
                        for (int i = 0; i < picPathList.size(); i++) {
                            strings[i] = picPathList.get(i);
                        }
                    } else {
                        strings = new String[picPathList.size() - 1];
                        for (int i = 0; i < picPathList.size() - 1; i++) {
                            strings[i] = picPathList.get(i);
                        }
                    }

                    // PicGalleryActivity receives the paths under "image" and the start position
                    // under "index".
                    Intent intent = new Intent();
                    intent.setClass(context, PicGalleryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("image",strings);
                    bundle.putInt("index",position);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            // position was captured when the tile was bound; notifyDataSetChanged after each
            // removal rebinds every tile, so later taps use fresh positions.
            viewHolder.deleteIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //移除指定的图片
                    picPathList.remove(position);
                    // After a removal that leaves the list below the limit, an add tile is
                    // restored if missing, and the hint leaves the placeholder out of the count.
                    // Example with limit 6: deleting from six pictures leaves 5, the hint reads
                    // 5/6 and a placeholder is appended. Deleting from [a, b, placeholder] leaves
                    // size 2 and the hint reads 1/6.
                    if(picPathList.size() < PIC_LENGTH) {
                        if(!picPathList.contains(DEFAULT_PIC_TYPE)) {
                            setImageNumInfo(picPathList.size());
                            picPathList.add(DEFAULT_PIC_TYPE);
                        } else {
                            setImageNumInfo(picPathList.size() - 1);
                        }
                    } else {
                        setImageNumInfo(picPathList.size());
                    }
                    notifyDataSetChanged();//图片集合发生变化
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        Log.e("priredor", "picPathList.size() == "+picPathList.size());
        // The count includes the placeholder tile when it is present.
        return picPathList.size();
    }

    /**
     * 选择照片方式弹窗
     */
    private void showPopWindow() {
        // Inflates a fresh popup on each call; the layout's second button is hidden and the other
        // two are relabelled for camera and album.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_select_head_icon, null, false);

        Button popwindow_2_btn = contentView.findViewById(R.id.popwindow_2_btn);
        popwindow_2_btn.setVisibility(View.GONE);

        Button popwindow_1_btn = contentView.findViewById(R.id.popwindow_1_btn);//拍照
        popwindow_1_btn.setText("拍照");
        Button popwindow_3_btn = contentView.findViewById(R.id.popwindow_3_btn);//从手机相册选择
        popwindow_3_btn.setText("从手机相册选择");

        // The popup takes focus, closes on an outside touch and dims the background by the 0.4
        // factor. mCustomPopWindow keeps the latest popup so the click listener below can dismiss
        // it.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setFocusable(true)//是否获取焦点
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setOutsideTouchable(true)
                .create();
        mCustomPopWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every button, cancel included, dismisses the popup first; cancel has no case in
                // the switch, so dismissing is all it does.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (view.getId()) {
                    case R.id.popwindow_1_btn://拍照
                    {
                        // The camera needs both WRITE_EXTERNAL_STORAGE and CAMERA. The
                        // doOnProhibited listener shows a toast, and a rationale is given before
                        // the request. The context must be an AppCompatActivity or this cast
                        // throws. On grant the adapter only posts GO_OUT_OPEN_CAMERA, leaving the
                        // camera to a subscriber; denial does nothing.
                        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.CAMERA)
                                .doOnProhibited(new PermissionProhibitedListener() {
                                    @Override
                                    public void onProhibited(String permission) {
                                        ToastAlert.showShort("权限已经被禁止，请在设置里面打开写文件权限和相机权限");
                                    }
                                })
                                .showRationaleBeforeRequest("需要调用相机拍照")
                                .perform((AppCompatActivity) context,
                                        new RequestPermissionCallback() {
                                            @Override
                                            public void onGranted() {
                                                //点击拍照按钮,成功调取相机权限
                                                EventBus.getDefault().post(new EventBusEntity("GO_OUT_OPEN_CAMERA", null));
                                            }

                                            @Override
                                            public void onDenied() {

                                            }
                                        });

                    }
                    break;
                    case R.id.popwindow_3_btn://从相册选取
                    {
                        // Album access needs only READ_EXTERNAL_STORAGE and follows the same
                        // pattern, posting GO_OUT_OPEN_PHONE_ALBUM on grant.
                        PermissionManager.performWithPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .doOnProhibited(new PermissionProhibitedListener() {
                                    @Override
                                    public void onProhibited(String permission) {
                                        ToastAlert.showShort("权限已经被禁止，请在设置里面打开读取文件权限");
                                    }
                                })
                                .showRationaleBeforeRequest("需要调用相册文件")
                                .perform((AppCompatActivity) context,
                                        new RequestPermissionCallback() {
                                            @Override
                                            public void onGranted() {
                                                //点击相册按钮,成功调取读取文件权限
                                                EventBus.getDefault().post(new EventBusEntity("GO_OUT_OPEN_PHONE_ALBUM", null));
                                            }

                                            @Override
                                            public void onDenied() {

                                            }
                                        });

                    }
                    break;
                }
            }
        };

        // All three buttons share one listener, which tells them apart by view id.
        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(clickListener);//拍照
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(clickListener);//从手机相册选择
        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(clickListener);//取消
    }

    /**
     * 图片数量的信息显示
     * @param imageNum 已添加的图片数量
     */
    private void setImageNumInfo(int imageNum) {

        // Without a hint view the count is simply not shown.
        if(picImageInfoTv == null) {
            return ;
        }
        //图片数量及大小提示，数量部分单独着色
        String imageNumStr = "最多添加" + String.valueOf(imageNum)+"/" + PIC_LENGTH + "张，10MB以内";
        // Finds the count to colour. The fixed prefix holds no digits, so indexOf finds the count
        // itself: for 2 of 6 the text is 最多添加2/6张，10MB以内, start is 4 and end is 5.
        int start = imageNumStr.indexOf(String.valueOf(imageNum));
        int end = start + String.valueOf(imageNum).length();
        SpannableStringBuilder builder = new SpannableStringBuilder(imageNumStr);
        // A zero count is drawn grey, any other count blue.
        if(imageNum == 0) {
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#FFC1C2C5"));
            builder.setSpan(blackSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#FF4A88FB"));
            builder.setSpan(blackSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        picImageInfoTv.setText(builder);
    }


    /**
     * 获取最新的图片排序集合
     * @return 不含默认占位项的图片路径集合
     */
    public List<String> getPicInfoList() {

        // Works on a copy so callers cannot change the adapter's list; only the placeholder is
        // removed, and the paths stay in display order.
        List<String> imageList = new ArrayList<>(picPathList);

        if(imageList.contains(DEFAULT_PIC_TYPE)) {
            imageList.remove(DEFAULT_PIC_TYPE);
        }
        return imageList;
    }

}
