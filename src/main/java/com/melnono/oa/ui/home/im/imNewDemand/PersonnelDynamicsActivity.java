/*
 * Shows staffing statistics for one department of the signed-in user. On creation it fetches the
 * user's departments, shows the first, and loads that department's head counts and position list
 * through getDeptmentInfo. Choosing another department in PersonnelDeptmentActivity comes back as
 * a SETTING_DEPTMENT event, which clears the position rows and reloads. The position list shows
 * four rows until the user expands it. The list itself is stored as a tag on more_ll, where the
 * expand/collapse handler reads it back. A watermark with the user's staff number, name and the
 * current time is drawn behind the content after a short delay.
 */
package com.melnono.oa.ui.home.im.imNewDemand;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.realsetting.RealSettinPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.watermarkbg.WaterMarkBgForPdf;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonnelDynamicsActivity extends BaseActivity {
    public PersonnelDynamicsViewHolder personnelDynamicsViewHolder;
    /**
     * Runs both network queries; the department list and the department details each report back
     * through their own listener.
     */
    private BuService buService;
    /**
     * Departments from the first query, stays null until it succeeds; handleEventBus matches a
     * selected name against it to get the node id.
     */
    private List<BuService.DeptmentEntity> deptmentEntities;
    private LayoutInflater mLayoutInflater;
    /**
     * True while the position list shows every row; flipped on each more_ll click and reset to
     * false when another department is loaded.
     */
    private boolean isOpen = false;
    /**
     * Minute-precision timestamp format used only for the watermark's time line.
     */
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Dereferences personnelDynamicsViewHolder throughout, so initViewBean must already have
     * assigned it when this runs.
     */
    private void initControl() {
        buService = new BuService();
        mLayoutInflater = LayoutInflater.from(mContext);
        showLoadingDialog();
        NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
        newOaCompanyReApply.staffId = BeanManager.getInstance().getUserInfo().userId;
        buService.queryNodeIds(newOaCompanyReApply, new BuService.IDeptmentListListener() {
            @Override
            public void getDataSuccess(List<BuService.DeptmentEntity> deptments) {
                dismissLoadingDialog();
                PersonnelDynamicsActivity.this.deptmentEntities = deptments;
                // With an empty list nothing is shown and no detail query is made, so the
                // statistics keep their layout defaults.
                if (deptments.size() > 0) {
                    BuService.DeptmentEntity deptmentEntity = deptments.get(0);
                    personnelDynamicsViewHolder.dept_name_tv.setText(deptmentEntity.name);
                    getDeptmentInfo(deptmentEntity.id);
                }
            }

            @Override
            public void getDataFailure(NetError error) {
                dismissLoadingDialog();
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
        // The department name and its arrow open the same picker.
        personnelDynamicsViewHolder.dept_name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDeptmentList();
            }
        });
        personnelDynamicsViewHolder.down_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDeptmentList();
            }
        });
        // Toggles between four position rows and all of them, using the list that getDeptmentInfo
        // tagged onto more_ll.
        personnelDynamicsViewHolder.more_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen = !isOpen;
                List<BuService.PostEntity> posts = (List<BuService.PostEntity>) personnelDynamicsViewHolder.more_ll.getTag(R.id.tag_1);
                if (isOpen) {
                    // Expand: append every position after the first four
                    personnelDynamicsViewHolder.more_tv.setText("收起");
                    personnelDynamicsViewHolder.more_iv.setBackgroundResource(R.drawable.icon_sl);
                    showLoadingDialog();
                    int count = 0;
                    for (BuService.PostEntity post : posts) {
                        count++;
                        // count is 1-based, so rows are appended from the fifth position on; with
                        // seven positions, positions 5, 6 and 7 are added below the four already
                        // shown.
                        if (count >= 5) {
                            View view = mLayoutInflater.inflate(R.layout.item_post, null);
                            TextView zhiwei_tv = (TextView) view.findViewById(R.id.zhiwei_tv);
                            TextView zhiwei_count = (TextView) view.findViewById(R.id.zhiwei_count);
                            zhiwei_tv.setText(post.name);
                            zhiwei_count.setText(post.count + "");
                            personnelDynamicsViewHolder.insert_ll.addView(view);
                        }
                    }
                    personnelDynamicsViewHolder.more_ll.setTag(R.id.tag_1, posts);
                    dismissLoadingDialog();
                } else {
                    // Collapse: rebuild the list with only the first four positions
                    personnelDynamicsViewHolder.insert_ll.removeAllViews();
                    int userSize = posts.size();
                    for (int position = 0; position < userSize; position++) {
                        // Indices 0 to 3 are the first four positions; with seven positions the
                        // collapsed list ends with four rows.
                        if (position <= 3) {
                            BuService.PostEntity post = posts.get(position);
                            View view = mLayoutInflater.inflate(R.layout.item_post, null);
                            TextView zhiwei_tv = (TextView) view.findViewById(R.id.zhiwei_tv);
                            TextView zhiwei_count = (TextView) view.findViewById(R.id.zhiwei_count);
                            zhiwei_tv.setText(post.name);
                            zhiwei_count.setText(post.count + "");
                            personnelDynamicsViewHolder.insert_ll.addView(view);
                        }

                    }
                    personnelDynamicsViewHolder.more_tv.setText("更多");
                    personnelDynamicsViewHolder.more_iv.setBackgroundResource(R.drawable.icon_xl);
                }
            }
        });
        // Builds the watermark after a 50 ms delay on the main thread; any exception is printed
        // and leaves the page without a watermark.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String userIds = BeanManager.getInstance().getUserInfo().staffNo + "  " + BeanManager.getInstance().getUserInfo().userName;
                    List<String> shuiyinNames = new ArrayList<>();
                    // Each watermark line repeats its text three times, padded with spaces.
                    userIds = "  " + userIds + "      " + userIds + "      " + userIds;
                    String sj = "  " + formatTime2.format(new Date(System.currentTimeMillis())) + "      " + formatTime2.format(new Date(System.currentTimeMillis())) + "      " + formatTime2.format(new Date(System.currentTimeMillis()));
                    shuiyinNames.add(userIds);
                    shuiyinNames.add(sj);
                    WaterMarkBgForPdf waterMarkBg = new WaterMarkBgForPdf(PersonnelDynamicsActivity.this, shuiyinNames, -30, 18);
                    personnelDynamicsViewHolder.waterMakerLl.setBackground(waterMarkBg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 50);
    }

    /**
     * Only appends position rows to insert_ll, so callers must clear insert_ll first or rows from
     * an earlier department stay on screen.
     */
    private void getDeptmentInfo(Long nodeId) {
        showLoadingDialog();
        NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
        newOaCompanyReApply.staffId = BeanManager.getInstance().getUserInfo().userId;
        // Identifies which department to report on, alongside the requesting user's id.
        newOaCompanyReApply.nodeId = nodeId;
        buService.queryDeptmentInfo(newOaCompanyReApply, new BuService.IDeptmentInfoListener() {
            @Override
            public void getDataSuccess(BuService.DeptmentInfoEntity deptmentInfoEn) {
                dismissLoadingDialog();
                personnelDynamicsViewHolder.people_num_tv.setText(deptmentInfoEn.allPeople + "");
                personnelDynamicsViewHolder.man_count_tv.setText(deptmentInfoEn.malePeople + "人");
                personnelDynamicsViewHolder.feman_count_tv.setText(deptmentInfoEn.feMalePeople + "人");
                personnelDynamicsViewHolder.zhengshi_tv.setText(deptmentInfoEn.formalPeople + "");
                personnelDynamicsViewHolder.shixi_tv.setText(deptmentInfoEn.practicePeople + "");
                personnelDynamicsViewHolder.laowu_tv.setText(deptmentInfoEn.servicePeople + "");
                personnelDynamicsViewHolder.boshi_tv.setText(deptmentInfoEn.educationFirstPeople + "");
                personnelDynamicsViewHolder.yanjiusheng_tv.setText(deptmentInfoEn.educationSecondPeople + "");
                personnelDynamicsViewHolder.benke_tv.setText(deptmentInfoEn.educationThreePeople + "");
                personnelDynamicsViewHolder.zhuanke_tv.setText(deptmentInfoEn.educationFourPeople + "");
                personnelDynamicsViewHolder.liuru_tv.setText(deptmentInfoEn.entryPeople + "");
                personnelDynamicsViewHolder.liuchu_tv.setText(deptmentInfoEn.leavePeople + "");
                List<BuService.PostEntity> posts = deptmentInfoEn.positionList;
                // Only a list longer than four gets the expander.
                personnelDynamicsViewHolder.more_ll.setVisibility(posts.size() > 4 ? View.VISIBLE : View.GONE);
                // Show the first four positions; the rest appear on expand
                // count is 1-based and the loop breaks on the fifth element, so at most four
                // rows are added.
                int count = 0;
                for (BuService.PostEntity post : posts) {
                    count++;
                    if (count >= 5) {
                        break;
                    }
                    View view = mLayoutInflater.inflate(R.layout.item_post, null);
                    TextView zhiwei_tv = (TextView) view.findViewById(R.id.zhiwei_tv);
                    TextView zhiwei_count = (TextView) view.findViewById(R.id.zhiwei_count);
                    zhiwei_tv.setText(post.name);
                    zhiwei_count.setText(post.count + "");
                    personnelDynamicsViewHolder.insert_ll.addView(view);
                }
                // Stores the full list for the more_ll handler; expanding works from this list,
                // not from the rows already on screen.
                personnelDynamicsViewHolder.more_ll.setTag(R.id.tag_1, posts);
            }

            @Override
            public void getDataFailure(NetError error) {
                dismissLoadingDialog();
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }

    /**
     * Passes the current department name and every loaded department name; before the first query
     * succeeds the name list is empty.
     */
    private void toDeptmentList() {
        Intent intent = new Intent(this, PersonnelDeptmentActivity.class);
        intent.putExtra("dept_name_tv", personnelDynamicsViewHolder.dept_name_tv.getText().toString());
        ArrayList<String> deptmentNames = new ArrayList<String>();
        if (deptmentEntities != null) {
            for (BuService.DeptmentEntity deptmentEntity : deptmentEntities) {
                deptmentNames.add(deptmentEntity.name);
            }
        }
        intent.putStringArrayListExtra("dept_name_s", deptmentNames);
        startActivity(intent);
    }


    /**
     * Reacts to the department picked in PersonnelDeptmentActivity by name; the first department
     * with an equal name wins.
     */
    @Override
    protected void handleEventBus(EventBusEntity msg) {
        if ("SETTING_DEPTMENT".equals(msg.getTypeStr())) {
            String selectName = msg.getMsgInfo();
            personnelDynamicsViewHolder.dept_name_tv.setText(selectName);
            // If no loaded department has the selected name, the label changes but the statistics
            // and rows stay as they were.
            for (BuService.DeptmentEntity deptmentEntity : deptmentEntities) {
                if (deptmentEntity.name.equals(selectName)) {
                    // Starts the next department collapsed so the following more_ll click expands
                    // it.
                    isOpen = false;
                    personnelDynamicsViewHolder.insert_ll.removeAllViews();
                    getDeptmentInfo(deptmentEntity.id);
                    break;
                }
            }
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_personnel;
    }

    /**
     * Keeps the created holder in the field that every other method here reads.
     */
    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return personnelDynamicsViewHolder = new PersonnelDynamicsViewHolder(rootView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("人员动态");
    }

    @Override
    protected RealSettinPresenter initPresenter() {
        return null;
    }

}
