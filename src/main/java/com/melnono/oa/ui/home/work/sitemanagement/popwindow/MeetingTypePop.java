/*
 * Shows a full-width popup that lists meeting types in a vertical RecyclerView and reports the
 * user's choice through CallBack. The constructor stores its inputs, wires the list and the cancel
 * button in initView, and then wraps the inflated view in a PopupWindow. This class never shows
 * the popup, so the holder displays it through getPopupWindow. Picking a row only forwards the
 * bean to selectType and leaves the popup open. Cancel dismisses the popup and then calls cancle.
 */
package com.melnono.oa.ui.home.work.sitemanagement.popwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetTypeBean;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf.MeetTypeAdapter;

import java.util.List;

/**
 * 会议类型弹窗
 */
public class MeetingTypePop implements View.OnClickListener {

    private View contentView;
    private PopupWindow popupWindow;
    private CallBack callBack;
    private RecyclerView rcvType;
    private MeetTypeAdapter adapter;
    private TextView tv_cancel;
    private List<MeetTypeBean> data;
    private Context context;


    public MeetingTypePop(Context context,List<MeetTypeBean> data, CallBack callBack) {
        this.callBack = callBack;
        this.context = context;
        this.data = data;
        // Inflated without a parent, so the PopupWindow below sets the size: match-parent width
        // and wrap-content height.
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_type_meeting, null, false);
        initView();
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.talk_popw_anim);
        // A BitmapDrawable with a null bitmap draws nothing, so the background stays empty and
        // only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
    }

    private void initView() {
        rcvType = (RecyclerView) contentView.findViewById(R.id.rcvType);
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        // The adapter's callback reads the callBack field, which the constructor has already set.
        // Selecting a type does not dismiss the popup anywhere in this class.
        adapter = new MeetTypeAdapter(context,data,new MeetTypeAdapter.CallBack(){
            @Override
            public void callBack(MeetTypeBean bean) {
                callBack.selectType(bean);
            }
        });
        rcvType.setLayoutManager(new LinearLayoutManager(context));
        rcvType.setAdapter(adapter);
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }



    @Override
    public void onClick(View v) {
        // Only tv_cancel is registered with this listener, so clicks from any other id do nothing.
        if (v.getId() == R.id.tv_cancel) {
            popupWindow.dismiss();
            callBack.cancle();
        }

    }

    public interface CallBack {
        void cancle();

        void selectType(MeetTypeBean bean);
    }
}
