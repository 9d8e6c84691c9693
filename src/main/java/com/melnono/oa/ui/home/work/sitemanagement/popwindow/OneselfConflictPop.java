/*
 * Shows the details of a booking that clashes with the user's own request in a full-width popup,
 * built from a RoomTimeBean.BookInfoBean and a live/meeting flag. The constructor stores its
 * inputs before initView, because initView reads isLive and bookInfoBean to fill the text fields
 * and choose the labels. The PopupWindow is built afterwards, and the caller shows it through
 * getPopupWindow. Both buttons dismiss the popup and report through the single method
 * cancle(boolean): cancel passes true and the acknowledge button passes false.
 */
package com.melnono.oa.ui.home.work.sitemanagement.popwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.bean.RoomTimeBean;

/**
 * 自己提交申请冲突弹窗
 */
public class OneselfConflictPop implements View.OnClickListener {

    private View contentView;
    private PopupWindow popupWindow;
    /**
     * When true, the booking is treated as a live session. The meeting-type row is hidden and the
     * subject label reads 直播主题 instead of 会议主题.
     */
    private boolean isLive;
    private RoomTimeBean.BookInfoBean bookInfoBean;
    private CallBack callBack;
    private Context context;
    private TextView tv_cancel;
    private TextView tv_know;
    private TextView tv_meeting_department;
    private TextView tv_meeting_type;
    private TextView tv_meeting_theme;
    private TextView tv_meeting_time;
    private TextView tv_meeting_convener;
    private TextView tv_meeting_contacts;
    private TextView tv_meeting_contactsphone;
    private LinearLayout llMeetType;
    private TextView tvThemLable;


    public OneselfConflictPop(Context context, boolean isLive, RoomTimeBean.BookInfoBean bookInfoBean, CallBack callBack) {
        this.context = context;
        this.isLive = isLive;
        this.bookInfoBean = bookInfoBean;
        this.callBack = callBack;
        // Inflated without a parent; the PopupWindow below sets match-parent width and
        // wrap-content height.
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_conflict_oneself, null, false);
        initView();
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.talk_popw_anim);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
    }

    private void initView() {
        tvThemLable = (TextView) contentView.findViewById(R.id.tvThemLable);
        tv_meeting_department = (TextView) contentView.findViewById(R.id.tv_meeting_department);
        llMeetType = (LinearLayout) contentView.findViewById(R.id.llMeetType);
        tv_meeting_type = (TextView) contentView.findViewById(R.id.tv_meeting_type);
        tv_meeting_theme = (TextView) contentView.findViewById(R.id.tv_meeting_theme);
        tv_meeting_time = (TextView) contentView.findViewById(R.id.tv_meeting_time);
        tv_meeting_convener = (TextView) contentView.findViewById(R.id.tv_meeting_convener);
        tv_meeting_contacts = (TextView) contentView.findViewById(R.id.tv_meeting_contacts);
        tv_meeting_contactsphone = (TextView) contentView.findViewById(R.id.tv_meeting_contactsphone);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_know = (TextView) contentView.findViewById(R.id.tv_know);
        // Hiding the type row does not skip the tv_meeting_type fill below. The text is still set,
        // but it is not visible.
        if(isLive){
            llMeetType.setVisibility(View.GONE);
        }
        tv_cancel.setOnClickListener(this);
        tv_know.setOnClickListener(this);

        // The fields are filled straight from the bean, so bookInfoBean must be non-null. The
        // convener field shows getContact().
        tv_meeting_type.setText(bookInfoBean.getType());
        tv_meeting_theme.setText(bookInfoBean.getSubject());
        tv_meeting_time.setText(bookInfoBean.getSchedule_time());
        tv_meeting_convener.setText(bookInfoBean.getContact());
        tv_meeting_contactsphone.setText(bookInfoBean.getPhone());
        tv_meeting_department.setText(bookInfoBean.getDept());
        if(isLive){
            tvThemLable.setText("直播主题");
        }else{
            tvThemLable.setText("会议主题");
        }
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
    /**
     * The caller implements this interface. The boolean is the only way the caller learns which
     * button closed the popup.
     */
    public interface CallBack {
        void cancle(boolean isLook);
    }



    @Override
    public void onClick(View view) {
        // The popup is dismissed before the callback runs, so it is already closing when the
        // caller reacts.
        if (view.getId() == R.id.tv_cancel) {
            popupWindow.dismiss();
            callBack.cancle(true);
        }
        if (view.getId() == R.id.tv_know) {
            popupWindow.dismiss();
            callBack.cancle(false);
        }
    }
}
