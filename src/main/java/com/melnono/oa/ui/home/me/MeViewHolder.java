/*
 * Binds the views of the "me" screen to public fields through the base holder's $$ lookup, then
 * picks the badge image shown by guajian_iv from the signed-in user's record. All lookups and the
 * badge choice run once, from the constructor, so callers can read the fields as soon as the
 * holder exists. The badge reads the user held by BeanManager at that moment and is not updated
 * later by this class.
 */
package com.melnono.oa.ui.home.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeViewHolder extends BaseViewHolder {
    //    扩展信息
    public TextView mTitleTv1, mTitleTv2, mTitleTv3, mTitleTv4;
    /**
     * The four numbered groups pair display_head_N, titleN and contentN for N from 1 to 4, so the
     * same number always refers to one container with its title and its content.
     */
    public TextView mContentTv1, mContentTv2, mContentTv3, mContentTv4;
    public LinearLayout mDisplayHeadLl1, mDisplayHeadLl2, mDisplayHeadLl3, mDisplayHeadLl4;

    public CircleImageView circleView;
    public TextView userName;
    public LinearLayout bgLl;
    public RelativeLayout totalLlRl;
    public ImageView bgIv;
    public LinearLayout mApproveProxy;
    public LinearLayout mApproveOpinion;
    public LinearLayout salaryInfoLl;
    public LinearLayout settingLl;
    public LinearLayout attendanceLl;
    public LinearLayout meInfoLl;
    public TextView meApproveProxyIconTv;
    public TextView meApproveOpinionTv;
    public ImageView mAttendenceIcon;
    public ImageView mSalaryIcon;
    public ImageView mApprovalProxyIcon;
    public ImageView mApprovalOpinionIcon;
    public ImageView mSettingIcon;
    public TextView reddotTv;
    public TextView staffNumTv;
    public LinearLayout userInfoLl;
    public ImageView homePageBookIv;
    public  ImageView guajian_iv;


    public MeViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    private void initView() {
        circleView = $$(R.id.me_circleview);
        userName = $$(R.id.me_username);
        bgLl = $$(R.id.bg_ll);
        totalLlRl = $$(R.id.total_ll_rl);
        bgIv = $$(R.id.bg_iv);
        mApproveProxy = $$(R.id.me_approve_proxy_ll);
        mApproveOpinion = $$(R.id.me_approve_opinion_ll);
        salaryInfoLl = $$(R.id.me_salary_ll);
        settingLl = $$(R.id.me_setting_ll);

        guajian_iv=$$(R.id.guajian_iv);


        attendanceLl = $$(R.id.me_attendance_ll);
        meInfoLl = $$(R.id.linearlayout_me);
        meApproveProxyIconTv = $$(R.id.me_approve_proxy_icon_tv);
        meApproveOpinionTv = $$(R.id.me_approve_opinion_tv);
        mAttendenceIcon = $$(R.id.attendance_logo);
        mSalaryIcon = $$(R.id.salary_logo);
        mApprovalProxyIcon = $$(R.id.approve_proxy_logo);
        mApprovalOpinionIcon = $$(R.id.approve_opinion_logo);
        mSettingIcon = $$(R.id.setting_logo);

        mDisplayHeadLl1 = $$(R.id.display_head_1);
        mContentTv1 = $$(R.id.content1);
        mTitleTv1 = $$(R.id.title1);
        mDisplayHeadLl2 = $$(R.id.display_head_2);
        mContentTv2 = $$(R.id.content2);
        mTitleTv2 = $$(R.id.title2);
        mDisplayHeadLl3 = $$(R.id.display_head_3);
        mContentTv3 = $$(R.id.content3);
        mTitleTv3 = $$(R.id.title3);

        mDisplayHeadLl4 = $$(R.id.display_head_4);
        mContentTv4 = $$(R.id.content4);
        mTitleTv4 = $$(R.id.title4);
        reddotTv = $$(R.id.reddot_tv);
        staffNumTv = $$(R.id.staff_num_tv);
        userInfoLl = $$(R.id.user_info_ll);
        homePageBookIv = $$(R.id.home_page_book_iv);

        // The user record is dereferenced without a check, so a user must already be stored in
        // BeanManager before this holder is built.
        User userInfo = BeanManager.getInstance().getUserInfo();
        // An empty or missing ifSpecial, or "3", hides the badge. INVISIBLE keeps its space in the
        // layout, unlike GONE.
        if(!StringUtils.isHaveStringValue(userInfo.ifSpecial)){
            guajian_iv.setVisibility(View.INVISIBLE);
        }else if("3".equals(userInfo.ifSpecial)){
            guajian_iv.setVisibility(View.INVISIBLE);
        }else{
            // Every other ifSpecial value makes the badge visible first. A value other than "0",
            // "1" or "2" then gets no background from this code.
            guajian_iv.setVisibility(View.VISIBLE);
            // For "0" the image depends on sex: "1" selects one drawable, and any other value,
            // including null, selects the other. For example, ifSpecial "0" with sex "2" gets
            // shengri_nvshen_iv.
            if("0".equals(userInfo.ifSpecial)){
                String sex = userInfo.sex;
                if("1".equals(sex)){
                    guajian_iv.setBackgroundResource(R.drawable.yuanqi_xinren_guajian);
                }else{
                    guajian_iv.setBackgroundResource(R.drawable.shengri_nvshen_iv);
                }
            }else if("1".equals(userInfo.ifSpecial)){
                guajian_iv.setBackgroundResource(R.drawable.yuanqixinren);
            }
            else if("2".equals(userInfo.ifSpecial)){
                guajian_iv.setBackgroundResource(R.drawable.zhichangdalao);
            }
        }

    }
}
