/*
 * Shows a full-screen filter panel with four single-choice label groups built from the name lists
 * in a FiltrateBean: place type, camera presence, camera brand and camera status. Each group
 * writes the index of the tapped label into its own field, position1 to position4. The confirm
 * button passes all four indices to callCack.sure and closes the panel. Reset restores the
 * defaults 0, 1, 0 and 1 in both the fields and the label groups. Because the fields belong to the
 * instance, showing the same panel again starts from the last choices.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.FiltrateBean;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.view.LineBreakLayout;

import java.util.ArrayList;
import java.util.List;

public class RoomFiltratePop {
    private Context context;
    private FiltrateBean filtrateBean;
    private View contentView;
    private PopupWindow popupWindow;
    private RelativeLayout rlTop;
    private LineBreakLayout lblRoomType, lblShootExit, lblShootName, lblShootState;
    private Button btnFiltrateReset, btnFiltrateSure;
    /**
     * These are the defaults that reset() restores; position1 is replaced by the constructor
     * argument.
     */
    private int position1 = 0, position2 = 1, position3 = 0, position4 = 1;
    private CallCack callCack;

    public RoomFiltratePop(Context context, int position1, CallCack callCack,FiltrateBean filtrateBean) {
        this.context = context;
        this.callCack = callCack;
        this.position1 = position1;
        this.filtrateBean = filtrateBean;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_filtrate, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.pop_right_anim);
        // 设置背景颜色
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        //点击外面的控件不会使得PopUpWindow dismiss
        popupWindow.setOutsideTouchable(false);
        // 设置可触摸
        popupWindow.setTouchable(true);
        // filtrateBean must be set before initView, which reads its lists; a null bean throws
        // there.
        initView();
    }

    /**
     * Only the fields and the label displays are reset; the caller learns of it only when confirm
     * is pressed.
     */
    public void reset() {
        position1 = 0;
        position2 = 1;
        position3 = 0;
        position4 = 1;
        lblRoomType.resetStatus(position1);
        lblShootExit.resetStatus(position2);
        lblShootName.resetStatus(position3);
        lblShootState.resetStatus(position4);
    }

    private void initView() {
        rlTop = contentView.findViewById(R.id.rlTop);
        lblRoomType = contentView.findViewById(R.id.lblRoomType);
        lblShootExit = contentView.findViewById(R.id.lblShootExit);
        lblShootName = contentView.findViewById(R.id.lblShootName);
        lblShootState = contentView.findViewById(R.id.lblShootState);
        btnFiltrateReset = contentView.findViewById(R.id.btnFiltrateReset);
        btnFiltrateSure = contentView.findViewById(R.id.btnFiltrateSure);
        btnFiltrateReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        // Closing through the outer area does not report anything, but the indices picked so far
        // stay in the fields.
        rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btnFiltrateSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indices are reported even for groups that were never filled with labels, in
                // which case their default values are sent.
                callCack.sure(position1, position2, position3, position4);
                popupWindow.dismiss();
            }
        });
        // Each group is filled only when its list is non-null and non-empty. Labels are added in
        // list order, so an index reported for place type means place_type.get(index).
        List<FiltrateBean.PlaceTypeBean> place_type = filtrateBean.place_type;

        if (place_type == null || place_type.size() == 0) {
        } else {
            List<String> typeList = new ArrayList<>();
            for (int i = 0; i < place_type.size(); i++) {
                typeList.add(place_type.get(i).name);
            }
            // The initial highlight is position1 as given to the constructor, or 0 after a reset.
            lblRoomType.setLables(typeList, position1, new LineBreakLayout.SelectCallBack() {
                @Override
                public void selected(int pos) {
                    position1 = pos;
                }
            });
        }
        List<FiltrateBean.CameraHaveBean> camera_have = filtrateBean.camera_have;
        if (camera_have == null || camera_have.size() == 0) {
        } else {
            List<String> typeList = new ArrayList<>();
            for (int i = 0; i < camera_have.size(); i++) {
                typeList.add(camera_have.get(i).name);
            }
            // Camera presence starts on index 1, so its second label is preselected by default.
            lblShootExit.setLables(typeList, position2, new LineBreakLayout.SelectCallBack() {
                @Override
                public void selected(int pos) {
                    position2 = pos;
                }
            });
        }
        List<FiltrateBean.CameraBrandBean> camera_brand = filtrateBean.camera_brand;
        if (camera_brand == null || camera_brand.size() == 0) {
        } else {
            List<String> typeList = new ArrayList<>();
            for (int i = 0; i < camera_brand.size(); i++) {
                typeList.add(camera_brand.get(i).name);
            }
            lblShootName.setLables(typeList, position3, new LineBreakLayout.SelectCallBack() {
                @Override
                public void selected(int pos) {
                    position3 = pos;
                }
            });
        }
        List<FiltrateBean.CameraStatusBean> camera_status = filtrateBean.camera_status;
        if (camera_status == null || camera_status.size() == 0) {
        } else {
            List<String> typeList = new ArrayList<>();
            for (int i = 0; i < camera_status.size(); i++) {
                typeList.add(camera_status.get(i).name);
            }
            lblShootState.setLables(typeList, position4, new LineBreakLayout.SelectCallBack() {
                @Override
                public void selected(int pos) {
                    position4 = pos;
                }
            });
        }
    }
    /**
     * Lets the owner change the room-type choice from outside; both the field and the highlighted
     * label are updated.
     */
    public void setPosition1(int position1){
        this.position1 = position1;
        lblRoomType.resetStatus(position1);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Receives the four chosen indices in the order place type, camera presence, camera brand,
     * camera status.
     */
    public interface CallCack {
        void sure(int p1, int p2, int p3, int p4);
    }
}
