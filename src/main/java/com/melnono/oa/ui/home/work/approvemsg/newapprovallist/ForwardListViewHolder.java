/*
 * Keeps the views of a layout with a drawer, tabs, a pager and a bottom bar, and drives a filter
 * panel whose taps write the user's choices into the NewApprovalConditionEnum passed in by the
 * caller. The constructor binds the layout fields through initView. initFilterTextViewForEhr then
 * binds the filter buttons as local views, gives each one a listener, and highlights the button
 * that matches the value already stored in the condition. Highlighting goes through
 * defaultTextViewStyle and pressTextViewStyle, which swap the background drawable and the text
 * colour. Within a group the other buttons are reset whenever one is pressed, so at most one shows
 * as chosen. Reply status and flow type are read from, and written to, the sub-condition that
 * getEhrConditionById returns for the condition's current handle status.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.TransmitStatusEnum;
import com.melnono.oa.ui.view.viewpage.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * View holder whose bound views are public fields, so the owning code reads and configures them
 * directly. Its only logic of its own is the filter-panel wiring and the two styling helpers.
 */
public class ForwardListViewHolder extends BaseViewHolder {

    /**
     * initView assigns the view fields below once, during construction. Nothing in this class
     * reassigns them, so they refer to the same view objects for the holder's lifetime.
     */
    public FrameLayout flContent;
    public RelativeLayout rightLayout;
    public DrawerLayout drawerLayout;
    public TextView leftTitleTv;
    public ImageView rightIconIv;
    public TabLayout tablayout;
    public CustomViewPager viewPager;
    public TextView bottonLlBackTv, bottonLlComfirmTv;
    public TextView mTitleView;
    /**
     * Emptied at the start of every initFilterTextViewForEhr call. Nothing in this class adds to
     * it, so any contents it has are added by code outside this class.
     */
    public List<LinearLayout> ehrFlowStatusList = new ArrayList<>();
    public LinearLayout forEhrLl;
    public List<LinearLayout> approvalClassLlList = new ArrayList<>();

    /**
     * The superclass constructor runs first, as Java requires, and initView follows at once. The
     * public fields are therefore already set by the time the holder is handed to any caller.
     */
    public ForwardListViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Binds only the fixed layout fields. The filter buttons are not kept as fields:
     * initFilterTextViewForEhr binds them as locals each time it runs, and only its listeners hold
     * on to them.
     */
    private void initView() {
        flContent = $$(R.id.fl_content);
        rightLayout = $$(R.id.rl_right);
        drawerLayout = $$(R.id.main);
        leftTitleTv = $$(R.id.left_title_tv);
        rightIconIv = $$(R.id.right_icon_iv);
        tablayout = $$(R.id.tablayout);
        viewPager = $$(R.id.viewpage);
        forEhrLl = $$(R.id.forward_ehr);
        bottonLlBackTv = $$(R.id.botton_ll_back_tv);
        bottonLlComfirmTv = $$(R.id.botton_ll_comfirm_tv);
        mTitleView = $$(R.id.title_tv);
    }

    /**
     * 初始化筛选项
     */
    public void initFilterTextViewForEhr(final NewApprovalConditionEnum conditionEnum) {

        //筛选条件：转发类型
        ehrFlowStatusList.clear();
        // Wires three filter groups: forward type, reply status and flow type. A view keeps only
        // its latest OnClickListener, so calling this again replaces the listeners rather than
        // stacking them. Forward type and reply status are restored from the stored condition here,
        // and flow type at the end.
        TextView tv_forward_all = $$(R.id.tv_forward_all); //不区分状态
        // The forward-type buttons map to stored codes: tv_forward_all is the empty string,
        // tv_forward_ta_shenpi is "3", tv_forward_ta_bixu_yijian is "2" and
        // tv_forward_ta_xuanze_yijian is "1". The restore expression and the four listeners below
        // must all keep this same mapping.
        TextView tv_forward_ta_shenpi = $$(R.id.tv_forward_ta_shenpi);
        TextView tv_forward_ta_bixu_yijian = $$(R.id.tv_forward_ta_bixu_yijian); //必须意见
        TextView tv_forward_ta_xuanze_yijian = $$(R.id.tv_forward_ta_xuanze_yijian); //选择意见

        // Restores the highlight from the stored forward type; any other value is shown as all.
        String forwardType = conditionEnum.getForwardType();
        // All four buttons are reset before one is pressed. A button pressed during an earlier
        // call of this method would otherwise stay highlighted next to the newly restored one.
        defaultTextViewStyle(tv_forward_all);
        defaultTextViewStyle(tv_forward_ta_shenpi);
        defaultTextViewStyle(tv_forward_ta_bixu_yijian);
        defaultTextViewStyle(tv_forward_ta_xuanze_yijian);
        // The string literal is the receiver of equals, so a null forward type falls through to
        // the all button instead of throwing. For example, "2" fails the "3" test, passes the "2"
        // test and presses tv_forward_ta_bixu_yijian, while "5", "" or null press tv_forward_all.
        pressTextViewStyle("3".equals(forwardType) ? tv_forward_ta_shenpi : "2".equals(forwardType) ? tv_forward_ta_bixu_yijian : "1".equals(forwardType) ? tv_forward_ta_xuanze_yijian : tv_forward_all);
        tv_forward_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the empty string rather than null for the all choice. The restore
                // expression above maps it back to this button, along with every other value
                // outside "1" to "3".
                conditionEnum.setForwardType("");
                // Each forward-type listener presses its own button and resets the other three by
                // name. Every listener in this group must therefore name all four views, and
                // adding a fifth forward type means editing each listener as well as the restore
                // expression.
                pressTextViewStyle(tv_forward_all);
                defaultTextViewStyle(tv_forward_ta_shenpi);
                defaultTextViewStyle(tv_forward_ta_bixu_yijian);
                defaultTextViewStyle(tv_forward_ta_xuanze_yijian);
            }
        });
        tv_forward_ta_shenpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes "3", which the restore expression maps back to tv_forward_ta_shenpi when
                // the method runs again with the same condition.
                conditionEnum.setForwardType("3");
                pressTextViewStyle(tv_forward_ta_shenpi);
                defaultTextViewStyle(tv_forward_all);
                defaultTextViewStyle(tv_forward_ta_bixu_yijian);
                defaultTextViewStyle(tv_forward_ta_xuanze_yijian);
            }
        });
        tv_forward_ta_bixu_yijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes "2", the code the restore expression pairs with
                // tv_forward_ta_bixu_yijian.
                conditionEnum.setForwardType("2");
                pressTextViewStyle(tv_forward_ta_bixu_yijian);
                defaultTextViewStyle(tv_forward_all);
                defaultTextViewStyle(tv_forward_ta_shenpi);
                defaultTextViewStyle(tv_forward_ta_xuanze_yijian);
            }
        });
        tv_forward_ta_xuanze_yijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes "1", the code the restore expression pairs with
                // tv_forward_ta_xuanze_yijian.
                conditionEnum.setForwardType("1");
                pressTextViewStyle(tv_forward_ta_xuanze_yijian);
                defaultTextViewStyle(tv_forward_all);
                defaultTextViewStyle(tv_forward_ta_shenpi);
                defaultTextViewStyle(tv_forward_ta_bixu_yijian);
            }
        });


        //筛选条件：流程汇总意见状态
        TextView tv_all = $$(R.id.tv_all); //全部
        // The reply-status buttons map to TransmitStatusEnum values: tv_all writes ALL,
        // tv_need_reply writes WAITHANDLE and tv_had_reply writes HADHANDLE.
        TextView tv_need_reply = $$(R.id.tv_need_reply); //需要回复
        TextView tv_had_reply = $$(R.id.tv_had_reply); //已回复
        // Restores the highlight from the stored reply status; null is shown as all. No
        // TransmitStatusEnum is written until one of these three buttons is tapped.
        TransmitStatusEnum transmitStatusEnum = conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getTransmitStatusEnum();
        // All three are reset before one is pressed, for the same reason as in the forward-type
        // group.
        defaultTextViewStyle(tv_all);
        defaultTextViewStyle(tv_need_reply);
        defaultTextViewStyle(tv_had_reply);
        // Trace: WAITHANDLE presses tv_need_reply and HADHANDLE presses tv_had_reply. ALL, null or
        // any other value presses tv_all, so an explicit ALL and an untouched condition look the
        // same.
        pressTextViewStyle(transmitStatusEnum == TransmitStatusEnum.WAITHANDLE ? tv_need_reply : transmitStatusEnum == TransmitStatusEnum.HADHANDLE ? tv_had_reply : tv_all);
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sub-condition is looked up when the tap happens, not when this method runs.
                // If the condition's handle status changes after wiring, the tap writes to the
                // sub-condition for the new status, while the highlight still shows the value
                // restored for the old one.
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setTransmitStatusEnum(TransmitStatusEnum.ALL);
                pressTextViewStyle(tv_all);
                defaultTextViewStyle(tv_need_reply);
                defaultTextViewStyle(tv_had_reply);
            }
        });
        tv_need_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setTransmitStatusEnum(TransmitStatusEnum.WAITHANDLE);
                // Same pattern as the forward-type group: press the tapped button, then reset the
                // other two by name.
                pressTextViewStyle(tv_need_reply);
                defaultTextViewStyle(tv_all);
                defaultTextViewStyle(tv_had_reply);

            }
        });

        tv_had_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setTransmitStatusEnum(TransmitStatusEnum.HADHANDLE);
                pressTextViewStyle(tv_had_reply);
                defaultTextViewStyle(tv_all);
                defaultTextViewStyle(tv_need_reply);
            }
        });


        //筛选条件：流程类型
        TextView applovalTypeForEhrAll = $$(R.id.apploval_type_for_ehr_all);
        // The flow-type group has 29 buttons: applovalTypeForEhrAll, eleven more
        // applovalTypeForEhr views and seventeen others. Unlike the two groups above, it is reset
        // through a list rather than view by view.
        TextView applovalTypeForEhrBussinessTrip = $$(R.id.apploval_type_for_ehr_bussinesstrip);
        TextView applovalTypeForEhrGoOut = $$(R.id.apploval_type_for_ehr_goout);
        TextView applovalTypeForEhrVacation = $$(R.id.apploval_type_for_ehr_vacation);
        TextView applovalTypeForEhrWorkOver = $$(R.id.apploval_type_for_ehr_workover);
        TextView applovalTypeForEhrDeffer = $$(R.id.apploval_type_for_ehr_deffer);
        TextView applovalTypeForEhrEnter = $$(R.id.apploval_type_for_ehr_enter);
        TextView applovalTypeForEhrLeave = $$(R.id.apploval_type_for_ehr_leave);
        TextView applovalTypeForEhrJoin = $$(R.id.apploval_type_for_ehr_join);
        TextView applovalTypeForEhrStaffModify = $$(R.id.apploval_type_for_ehr_staffmody);
        TextView applovalTypeForEhrSignContract = $$(R.id.apploval_type_for_ehr_signcontract);
        TextView applovalTypeForEhrWorkTarget = $$(R.id.apploval_type_for_ehr_worktarget);
        TextView lizhiXinView = $$(R.id.lizhi_xin);
        TextView ruzhiXinView = $$(R.id.ruzhi_xin);
        TextView qingjiaXinView = $$(R.id.qingjia_xin);
        TextView hongBaiLiJinView = $$(R.id.hongbailijin);
        TextView zhuanzhengXinView = $$(R.id.zhuanzheng_xin);
        TextView renShiTiaoZhengXinView = $$(R.id.renshi_tiaozheng_xin);
        TextView waiChuXinView = $$(R.id.waichu_xin);
        TextView jiaBanXinView = $$(R.id.jiaban_xin);
        TextView zhaopinView = $$(R.id.zhaopin);
        TextView chuChaiXinView = $$(R.id.chuchai_xin);
        TextView gaoXinTiaoZhengGaoGuanView = $$(R.id.xinchou_gaoguan_xin);
        TextView buDaKaXinView = $$(R.id.budaka_xin);
        TextView yueGongZiXinView = $$(R.id.yuegongzi_xin);
        TextView xinchouTiaozhengXinView = $$(R.id.xinchou_tiaozheng_xin);
        TextView mianzhiView = $$(R.id.mianzhi_xin);
        TextView renzhiView = $$(R.id.renzhi_xin);
        TextView laowuzhuanzhengView = $$(R.id.laowuzhuanzheng);


        // Collects all 29 flow-type buttons so that a single defaultTextViewStyle call resets the
        // whole group. The raw List is accepted by the List<TextView> overload through an
        // unchecked conversion. Order in the list does not matter, since it is only iterated to
        // reset styles. A new flow-type button must be added here too, or it keeps its pressed
        // look when another button is tapped.
        final List applovalTypForEhrList = new ArrayList();
        applovalTypForEhrList.add(applovalTypeForEhrAll);
        applovalTypForEhrList.add(applovalTypeForEhrBussinessTrip);
        applovalTypForEhrList.add(applovalTypeForEhrGoOut);
        applovalTypForEhrList.add(applovalTypeForEhrVacation);
        applovalTypForEhrList.add(applovalTypeForEhrWorkOver);
        applovalTypForEhrList.add(applovalTypeForEhrDeffer);
        applovalTypForEhrList.add(applovalTypeForEhrEnter);
        applovalTypForEhrList.add(applovalTypeForEhrLeave);
        applovalTypForEhrList.add(applovalTypeForEhrJoin);
        applovalTypForEhrList.add(applovalTypeForEhrStaffModify);
        applovalTypForEhrList.add(applovalTypeForEhrSignContract);
        applovalTypForEhrList.add(applovalTypeForEhrWorkTarget);
        applovalTypForEhrList.add(lizhiXinView);
        applovalTypForEhrList.add(ruzhiXinView);
        applovalTypForEhrList.add(qingjiaXinView);
        applovalTypForEhrList.add(hongBaiLiJinView);
        applovalTypForEhrList.add(zhuanzhengXinView);
        applovalTypForEhrList.add(renShiTiaoZhengXinView);
        applovalTypForEhrList.add(waiChuXinView);
        applovalTypForEhrList.add(chuChaiXinView);
        applovalTypForEhrList.add(jiaBanXinView);
        applovalTypForEhrList.add(zhaopinView);
        applovalTypForEhrList.add(gaoXinTiaoZhengGaoGuanView);
        applovalTypForEhrList.add(buDaKaXinView);
        applovalTypForEhrList.add(yueGongZiXinView);
        applovalTypForEhrList.add(xinchouTiaozhengXinView);
        applovalTypForEhrList.add(mianzhiView);
        applovalTypForEhrList.add(renzhiView);
        applovalTypForEhrList.add(laowuzhuanzhengView);

        // Every flow-type listener runs the same three steps. It writes one value into the
        // sub-condition for the current handle status, resets the full list, and then presses the
        // tapped button. The reset has to come first, because a press done before it would be
        // undone straight away.
        applovalTypeForEhrAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all button stores null rather than a constant. The restore chain at the end
                // tests null first and maps it back to this button.
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(null);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrAll);
            }
        });
        applovalTypeForEhrBussinessTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.BUSSINESSTRIP);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrBussinessTrip);
            }
        });
        applovalTypeForEhrGoOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The go-out view writes LEAVE, while applovalTypeForEhrLeave further down writes
                // QUIT. The restore chain pairs them the same way, so a change to either mapping
                // has to be made in both places.
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.LEAVE);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrGoOut);
            }
        });
        applovalTypeForEhrVacation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.VACATION);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrVacation);
            }
        });

        applovalTypeForEhrWorkOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.OVERTIME);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrWorkOver);
            }
        });

        applovalTypeForEhrDeffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.DEFERREDATTENDANCE);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrDeffer);
            }
        });

        applovalTypeForEhrEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // applovalTypeForEhrEnter stores ENTRY, and the restore chain presses this view
                // for that constant.
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.ENTRY);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrEnter);
            }
        });

        applovalTypeForEhrLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores QUIT, which the restore chain maps back to applovalTypeForEhrLeave.
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.QUIT);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrLeave);
            }
        });

        applovalTypeForEhrJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.JOIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrJoin);
            }
        });

        applovalTypeForEhrStaffModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.STAFF_MODIFY);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrStaffModify);
            }
        });

        applovalTypeForEhrSignContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // applovalTypeForEhrSignContract stores RECONTRACT, and the restore chain uses the
                // same pairing.
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.RECONTRACT);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrSignContract);
            }
        });

        applovalTypeForEhrWorkTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.WORK_TARGET);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrWorkTarget);
            }
        });

        lizhiXinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From here on, most views store a constant named after the view, for example
                // LIZHI_XIN for lizhiXinView. The exceptions are noted where they occur.
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.LIZHI_XIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(lizhiXinView);
            }
        });

        ruzhiXinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.RUZHI_XIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(ruzhiXinView);
            }
        });

        qingjiaXinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.QINGJIA_XIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(qingjiaXinView);
            }
        });

        hongBaiLiJinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.HONGBAILIJIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(hongBaiLiJinView);
            }
        });

        zhuanzhengXinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.ZHUANZHENG_XIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(zhuanzhengXinView);
            }
        });

        renShiTiaoZhengXinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.RENSHI_TIAOZHENG_XIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(renShiTiaoZhengXinView);
            }
        });

        waiChuXinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.WAICHU_XIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(waiChuXinView);
            }
        });

        chuChaiXinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.CHUCHAI_XIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(chuChaiXinView);
            }
        });

        jiaBanXinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.JIABAN_XIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(jiaBanXinView);
            }
        });

        zhaopinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.ZHAOPIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(zhaopinView);
            }
        });

        gaoXinTiaoZhengGaoGuanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gaoXinTiaoZhengGaoGuanView stores XINCHOU_GAOGUAN, a constant not named after
                // the view. The restore chain presses this view for that constant.
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.XINCHOU_GAOGUAN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(gaoXinTiaoZhengGaoGuanView);
            }
        });

        buDaKaXinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.BUDAKA_XIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(buDaKaXinView);
            }
        });

        yueGongZiXinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // yueGongZiXinView stores YUEGONGZI_SHENHE_XIN, which matches the restore branch
                // that presses it.
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.YUEGONGZI_SHENHE_XIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(yueGongZiXinView);
            }
        });

        xinchouTiaozhengXinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // xinchouTiaozhengXinView stores GANGWEI_XINCHOU_XIN, not a constant named after
                // the view. The restore chain uses the same pairing.
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.GANGWEI_XINCHOU_XIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(xinchouTiaozhengXinView);
            }
        });

        mianzhiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.MIANZHI);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(mianzhiView);
            }
        });

        renzhiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.RENZHI);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(renzhiView);
            }
        });

        laowuzhuanzhengView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the last flow-type listener. Together with the null written by the all
                // button, the group stores 29 distinct values, one per button.
                conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.LAOWUZHUANZHENG);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(laowuzhuanzhengView);
            }
        });


        //初始化状态
        if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == null) {
            // The restore step runs after the listeners are wired and walks 29 branches: null
            // first, then one branch per constant, using the same pairing as the listeners. Each
            // branch resets the full list before pressing, for the reason given at the listeners.
            // The sub-condition is not held in a local, so every test repeats the
            // getEhrConditionById lookup.
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrAll);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.BUSSINESSTRIP) {
            // Example: a stored BUSSINESSTRIP fails the null test and passes this one. It resets
            // all 29 buttons, presses applovalTypeForEhrBussinessTrip, and skips every later
            // branch.
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrBussinessTrip);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.LEAVE) {
            defaultTextViewStyle(applovalTypForEhrList);
            // LEAVE restores the go-out view, matching the listener that writes it.
            pressTextViewStyle(applovalTypeForEhrGoOut);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.VACATION) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrVacation);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.OVERTIME) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrWorkOver);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.DEFERREDATTENDANCE) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrDeffer);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.ENTRY) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrEnter);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.QUIT) {
            defaultTextViewStyle(applovalTypForEhrList);
            // QUIT restores applovalTypeForEhrLeave, matching its listener.
            pressTextViewStyle(applovalTypeForEhrLeave);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.JOIN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrJoin);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.STAFF_MODIFY) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrStaffModify);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.RECONTRACT) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrSignContract);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.WORK_TARGET) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrWorkTarget);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.LIZHI_XIN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(lizhiXinView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.RUZHI_XIN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(ruzhiXinView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.QINGJIA_XIN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(qingjiaXinView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.HONGBAILIJIN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(hongBaiLiJinView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.ZHUANZHENG_XIN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(zhuanzhengXinView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.RENSHI_TIAOZHENG_XIN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(renShiTiaoZhengXinView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.WAICHU_XIN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(waiChuXinView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.JIABAN_XIN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(jiaBanXinView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.ZHAOPIN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(zhaopinView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.CHUCHAI_XIN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(chuChaiXinView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.XINCHOU_GAOGUAN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(gaoXinTiaoZhengGaoGuanView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.BUDAKA_XIN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(buDaKaXinView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.YUEGONGZI_SHENHE_XIN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(yueGongZiXinView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.GANGWEI_XINCHOU_XIN) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(xinchouTiaozhengXinView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.MIANZHI) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(mianzhiView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.RENZHI) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(renzhiView);
        } else if (conditionEnum.getEhrConditionById(conditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == EhrApprovalTypeEnum.LAOWUZHUANZHENG) {
            defaultTextViewStyle(applovalTypForEhrList);
            // There is no final else. A stored constant that none of the branches test leaves
            // every flow-type button with the style it already had: none is reset and none is
            // pressed.
            pressTextViewStyle(laowuzhuanzhengView);
        }
    }

    /**
     * 改变筛选栏默认状态
     *
     * @param textview
     */
    private void defaultTextViewStyle(final TextView textview) {
        // Returns without styling when given null. The forward-type and reply-status groups are
        // styled one view at a time through this overload.
        if (textview == null) {
            return;
        }
        // Both default overloads apply the same drawable and colour. If one is changed without the
        // other, buttons reset one at a time and buttons reset through the list will no longer
        // look alike.
        textview.setBackgroundResource(R.drawable.new_approval_filter_btn_bg_unselect);
        // Color.parseColor reads the string as #AARRGGBB, so the leading FF makes the colour fully
        // opaque. The string is parsed again on every call.
        textview.setTextColor(Color.parseColor("#FF373D46"));
    }

    /**
     * 改变筛选栏默认状态
     *
     * @param textviewList
     */
    private void defaultTextViewStyle(final List<TextView> textviewList) {
        // Returns early for a null or empty list, so the loop below never runs over null.
        if (textviewList == null || textviewList.size() == 0) {
            return;
        }
        // Gives each element the same unselected look as the single-view overload. This is the
        // overload the flow-type group uses, through applovalTypForEhrList.
        for (TextView textview : textviewList) {
            // Null elements are skipped instead of ending the loop, so one missing view does not
            // leave later buttons highlighted.
            if (textview != null) {
                textview.setBackgroundResource(R.drawable.new_approval_filter_btn_bg_unselect);
                textview.setTextColor(Color.parseColor("#FF373D46"));
            }
        }
    }

    /**
     * 改变筛选栏选中状态
     *
     * @param textview
     */
    private void pressTextViewStyle(final TextView textview) {
        // Returns without styling when given null.
        if (textview == null) {
            return;
        }
        // Selected look: the select drawable plus the colour string below, again in #AARRGGBB form
        // and fully opaque. This helper does not touch the other buttons; every caller in this
        // class resets the rest of the group before or after calling it.
        textview.setBackgroundResource(R.drawable.new_approval_filter_btn_bg_select);
        textview.setTextColor(Color.parseColor("#FF00C792"));
    }
}
