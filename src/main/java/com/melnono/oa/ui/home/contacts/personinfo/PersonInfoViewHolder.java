/*
 * Collects the views of the person-detail layout in one holder. These are the header icon, name
 * and sex, the contact and position fields, the avatar area, the direct leader, five subordinate
 * avatars with an amount text, and the bottom action buttons. The constructor assigns every field
 * through initView, and screens then read or change the views through the public fields.
 */
package com.melnono.oa.ui.home.contacts.personinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInfoViewHolder extends BaseViewHolder {

    public CircleImageView userHeadIcon;//标题栏用户ICON

    public TextView userName;//用户名称

    public ImageView userSexIv;//用户性别

    public TextView positionInfoTv;//职位信息

    public TextView departmentInfoTv;//部门信息

    public TextView emialInfoTv;//邮箱信息

    public TextView phoneNumTv;//电话信息

    public ImageView phoneIconIv;

    public TextView staffNoTv;//员工信息

    public FrameLayout personInfoFragment;//个人信息的上面碎片容器

    public FrameLayout avatarInfoFragment;//个人信息的下面头像容器

    ///fragment相关属性
    public ImageView avatarIv;//头像控件

    public LinearLayout avatarLl;//头像显示

    /**
     * Typed as CircleImageView despite the Tv suffix, so it takes an image, not text.
     */
    public CircleImageView directLeaderIconTv;//直接上级的头像

    public TextView directLeaderNameTv;//直接上级的头像名称

    ////////////////////////////////下属信息展示区域
    public CircleImageView personSubordinatesCircleview1;
    /**
     * Exactly five subordinate avatar slots exist. Any subordinates beyond five have no avatar
     * view and can appear only through personSubordinatesAmountTv.
     */
    public CircleImageView personSubordinatesCircleview2;
    public CircleImageView personSubordinatesCircleview3;
    public CircleImageView personSubordinatesCircleview4;
    public CircleImageView personSubordinatesCircleview5;
    public TextView personSubordinatesAmountTv;
    public LinearLayout personSubordinatesLl;
    public RelativeLayout inferiorRl;
    ////////////////////////////////////////

    public TextView directLeaderTitleTv;
    public LinearLayout directLeaderContentLl;

    //////////////////////////////////底部三个相关控件
    public TextView attentionDescTv;

    public ImageView addFriendIconIv;
    public TextView addFriendIconDescTv;

    public LinearLayout attentionIconLl;
    public ImageView mMoreInfoIv;
    public TextView mMoreInfoTv;
    public LinearLayout mMoreInfoLl;

    public TextView personSignatureTv;

    public LinearLayout waterMakerLl;
    public ImageView guajian_iv;


    public PersonInfoViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Each assignment pairs one field with one layout id. A new view needs both a field and a line
     * here, or the field stays null.
     */
    private void initView() {
        userHeadIcon=$$(R.id.personinfo_circleview);
        userName=$$(R.id.personinfo_name);
        userSexIv=$$(R.id.personinfo_sex);
        positionInfoTv=$$(R.id.person_position_content_tv);
        departmentInfoTv=$$(R.id.person_department_content_tv);
        emialInfoTv=$$(R.id.person_email_content_tv);
        phoneNumTv=$$(R.id.person_telphone_content_tv);
        phoneIconIv=$$(R.id.phone_icon_iv);
        staffNoTv=$$(R.id.person_staffno_content_tv);
        personInfoFragment=$$(R.id.person_info_fragment);
        avatarInfoFragment=$$(R.id.person_avatar_fragment);
        avatarIv=$$(R.id.avatar_imageview);
        avatarLl=$$(R.id.person_avatar_linearlayout);
        directLeaderIconTv=$$(R.id.person_direct_leader_content_circleview);
        directLeaderNameTv=$$(R.id.person_direct_leader_content_name_tv);

        // The five slot ids differ only in their suffix, _1 to _5, matching the field numbers.
        personSubordinatesCircleview1=$$(R.id.person_subordinates_circleview_1);
        personSubordinatesCircleview2=$$(R.id.person_subordinates_circleview_2);
        personSubordinatesCircleview3=$$(R.id.person_subordinates_circleview_3);
        personSubordinatesCircleview4=$$(R.id.person_subordinates_circleview_4);
        personSubordinatesCircleview5=$$(R.id.person_subordinates_circleview_5);
        personSubordinatesAmountTv=$$(R.id.person_subordinates_amount_tv);
        personSubordinatesLl=$$(R.id.person_subordinates_ll);
        inferiorRl=$$(R.id.inferior_rl);

        directLeaderTitleTv=$$(R.id.person_direct_leader_title_tv);
        directLeaderContentLl=$$(R.id.person_direct_leader_content_ll);

        attentionDescTv=$$(R.id.attention_icon_des_tv);
        addFriendIconIv=$$(R.id.detail_page_add_friend_icon_iv);
        addFriendIconDescTv=$$(R.id.detail_page_add_friend_icon_tv);
        attentionIconLl=$$(R.id.attention_icon_ll);
        mMoreInfoIv=$$(R.id.detail_page_more_icon_iv);
        mMoreInfoTv=$$(R.id.detail_page_more_icon_tv);
        mMoreInfoLl=$$(R.id.detail_page_more_icon_ll);

        personSignatureTv=$$(R.id.person_signature_tv);

        waterMakerLl=$$(R.id.water_maker_ll);
        guajian_iv=$$(R.id.guajian_iv);
    }
}
