/*
 * Shows the details of another person's booking that clashes with the requested slot, in a
 * full-width popup with a single acknowledge button. The constructor stores its inputs before
 * initView. initView fills the fields from the bean and uses the bean's ownership, status and
 * attendee flags to decide whether the subject row is shown; the live flag overrides that choice.
 * The PopupWindow is built after the view and the caller shows it through getPopupWindow. The
 * acknowledge button dismisses the popup and then calls cancle.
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
 * 他人会议冲突弹窗
 */
public class OtherConflictPop implements View.OnClickListener {

    private View contentView;
    private PopupWindow popupWindow;
    private RoomTimeBean.BookInfoBean bookInfoBean;
    private CallBack callBack;
    private Context context;
    private TextView tv_know;
    private TextView tv_meeting_department;
    private TextView tv_meeting_type;
    private TextView tv_meeting_theme;
    private TextView tv_meeting_time;
    private TextView tv_meeting_contacts;
    private TextView tv_meeting_contactsphone;
    private boolean isLive;
    private LinearLayout llMeetType;
    private LinearLayout llMeetThem;
    private TextView tvThemLable;


    public OtherConflictPop(Context mContext, boolean isLive, RoomTimeBean.BookInfoBean bookInfoBean, CallBack callBack) {
        this.context = mContext;
        this.bookInfoBean = bookInfoBean;
        this.callBack = callBack;
        this.isLive = isLive;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_conflict_other, null, false);
        initView();
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.talk_popw_anim);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
    }


    private void initView() {
        tvThemLable = (TextView) contentView.findViewById(R.id.tvThemLable);
        llMeetType = (LinearLayout) contentView.findViewById(R.id.llMeetType);
        tv_meeting_department = (TextView) contentView.findViewById(R.id.tv_meeting_department);
        tv_meeting_type = (TextView) contentView.findViewById(R.id.tv_meeting_type);
        tv_meeting_theme = (TextView) contentView.findViewById(R.id.tv_meeting_theme);
        llMeetThem = (LinearLayout) contentView.findViewById(R.id.llMeetThem);
        tv_meeting_time = (TextView) contentView.findViewById(R.id.tv_meeting_time);
        tv_meeting_contacts = (TextView) contentView.findViewById(R.id.tv_meeting_contacts);
        tv_meeting_contactsphone = (TextView) contentView.findViewById(R.id.tv_meeting_contactsphone);
        tv_know = (TextView) contentView.findViewById(R.id.tv_know);
        tv_know.setOnClickListener(this);

        tv_meeting_department.setText(bookInfoBean.getDept());
        tv_meeting_type.setText(bookInfoBean.getType());
        tv_meeting_theme.setText(bookInfoBean.getSubject());
        tv_meeting_time.setText(bookInfoBean.getSchedule_time());
        tv_meeting_contacts.setText(bookInfoBean.getContact());
        tv_meeting_contactsphone.setText(bookInfoBean.getPhone());
        // The subject row is shown for an owned booking with status 1, or for a booking that is
        // not owned but has is_conferee 1. Otherwise it is hidden only when is_conferee is 0. For
        // example, is_owner 1, status 0 and is_conferee 1 match neither branch, so the row keeps
        // whatever visibility the layout gives it.
        if((bookInfoBean.getIs_owner()==1&&bookInfoBean.getStatus()==1)||(bookInfoBean.getIs_owner()==0&&bookInfoBean.getIs_conferee()==1)){
            llMeetThem.setVisibility(View.VISIBLE);
        }else if((bookInfoBean.getIs_conferee()==0)){
            llMeetThem.setVisibility(View.GONE);
        }
        // Runs after the ownership check, so a live session always shows its subject row
        // regardless of the flags, while its type row is hidden.
        if(isLive){
            llMeetType.setVisibility(View.GONE);
            llMeetThem.setVisibility(View.VISIBLE);
        }
        // The label switches between 直播主题 for live sessions and 会议主题 for meetings. The subject
        // text is the same getSubject() value in both cases.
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

    public interface CallBack {
        void cancle();
    }



    @Override
    public void onClick(View v) {
        // Only tv_know is registered with this listener.
        if (v.getId() == R.id.tv_know) {
            popupWindow.dismiss();
            callBack.cancle();
        }
    }
}
