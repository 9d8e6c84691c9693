/*
 * Builds the rows of the work tab's home list from a list of WorkFragmentBean entries: each
 * entry's `type` picks a row layout in onCreateViewHolder, and onBindViewHolder fills that row as
 * a banner, section title, check-in card, paged approval counters or function tile. Outside
 * callers push data through setters that store it in fields and then rebind everything or patch a
 * held view holder directly. Bound holders for the banner, check-in card and approval pager are
 * kept in fields so these setters can reach them, and values set before the first bind are read
 * once that row binds. Function tiles and approval counters open activities or post EventBus
 * events on click, chosen by oaworktype, applicationTypeId or the entry id.
 */
package com.melnono.oa.ui.home.work;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.manage.bean.BeanBannerImageURL;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.config.ThemeConfig;
import com.melnono.oa.manage.entity.entity.AttendanceTodayEntity;
import com.melnono.oa.manage.entity.entity.BannerPicData;
import com.melnono.oa.manage.entity.entity.HomeUiConfigEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.utils.SpUtils;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.me.attendancedetail.AttendanceActivity;
import com.melnono.oa.ui.home.work.approvemsg.approvaltype.ApprovalTypeActivity;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.ForwardingMeListActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;
import com.melnono.oa.ui.home.work.checkin.myCheckIn.MyCheckInActivity;
import com.melnono.oa.ui.home.work.deferredattendance.DeferredAttendanceActivity;
import com.melnono.oa.ui.home.work.email.EmailActivity;
import com.melnono.oa.ui.home.work.iconconfig.IconConfigActivity;
import com.melnono.oa.ui.home.work.item.BannerItem;
import com.melnono.oa.ui.home.work.item.CheckingInViewholder;
import com.melnono.oa.ui.home.work.item.FunctionItem;
import com.melnono.oa.ui.home.work.item.FunctionTitleItem;
import com.melnono.oa.ui.home.work.item.IndexViewHolder;
import com.melnono.oa.ui.home.work.item.PlaceHoldView;
import com.melnono.oa.ui.home.work.item.SeperateLineViewholder;
import com.melnono.oa.ui.home.work.item.WorkFlowNewItem;
import com.melnono.oa.ui.home.work.leave.LeaveActivity;
import com.melnono.oa.ui.home.work.newworkovertime.NewWorkOverTimeActivity;
import com.melnono.oa.ui.home.work.other.OtherEhrActivity;
import com.melnono.oa.ui.home.work.reimbursement.delayreimbursement.DelayReimbursementApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementtype.ReimbursementTypeActivity;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.SiteReserverHomeActivity;
import com.melnono.oa.ui.home.work.travelschedule.TravelScheduleActivity;
import com.melnono.oa.ui.home.work.urgelearn.UrgeToLearnServesActivity;
import com.melnono.oa.ui.home.work.vacation.VacationActivity;
import com.melnono.oa.ui.home.work.video.VideoListActivity;
import com.melnono.oa.ui.home.work.video.VideoListForDataStatisticsActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.VideoMeetingManageActivity;
import com.melnono.oa.ui.toolspage.DataStatistics;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextTypefaceUtils;
import com.melnono.oa.ui.view.banner.Banner;
import com.melnono.oa.ui.view.banner.Transformer;
import com.melnono.oa.ui.view.banner.listener.OnBannerListener;
import com.melnono.oa.ui.view.banner.loader.ImageLoader;
import com.wb.baselib.utils.SharedPreferencesUtil;
import com.alrerio.www.module_main.api.EmployeesIconBean;
import com.alrerio.www.module_main.call.LoginStatusCall;
import com.alrerio.www.module_main.hApp;
import com.alrerio.www.module_main.love.ui.LoveDonateActivity;
import com.alrerio.www.module_main.main.ui.MainActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Banner clicks end up in the anonymous listener that updateBanner installs last, not in this
 * class's own OnBannerClick.
 */
public class WorkRecycleViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnBannerListener {
    /**
     * Used to inflate every row and to start each activity. It is also checked against
     * HomeActivity before the loading dialog is shown or dismissed.
     */
    private Context context;
    /**
     * Row model: the adapter position indexes straight into this list, and each entry supplies the
     * view type, title, icon and click routing for its row.
     */
    private List<WorkTestData.WorkFragmentBean> workFragmentBeanList;

    /**
     * Takes the initial rows and loads the banner image list once. Nothing is bound until
     * RecyclerView asks for rows.
     */
    public WorkRecycleViewAdapter(Context context, List<WorkTestData.WorkFragmentBean> workFragmentBeanList) {
        this.context = context;
        this.workFragmentBeanList = workFragmentBeanList;
        // Only seeds bannerSourcePaths. updateBanner re-reads the same source each time the banner
        // row binds.
        initControl();
    }

    /**
     * Stores the badge data for applicationTypeId 208, which convertHTPerson reads. Then rebinds
     * every row so the tile's badge text is computed again.
     */
    public void setDonateIconBean(EmployeesIconBean donateIconBean) {
        this.donateIconBean = donateIconBean;
        notifyDataSetChanged();
    }

    /**
     * Redraws through scrollView.
     */
    public void setForwardListResponse(ForwardListResponse forwardListResponse) {
        // Stored before scrollView runs, because the rebind it triggers reads this field to
        // rebuild the approval pages.
        this.forwardListResponse = forwardListResponse;
        scrollView();
    }

    /**
     * 检查viewPager中的数据区域，判断是否需要切换
     */
    private void scrollView() {
        // currentViewPager is only assigned while the WorkFlowNewItem row is bound, so it is
        // skipped until that row has been bound. Going back to page 0 and clearing currentIndex
        // makes the next bind start on the first page instead of restoring the old one.
        if (currentViewPager != null) {
            currentViewPager.setCurrentItem(0);
        }
        currentIndex = -1;
        // The rebind rebuilds the pager for the new response; the delayed runnables below act on
        // the pager created by that rebind.
        notifyDataSetChanged();
        if (forwardListResponse != null && forwardListResponse.forwardTypeEntities != null) {
            // The check counts entries, not pages. Pages hold three entries each, so 4 entries
            // make 2 pages, while 2 or 3 entries still make one.
            if (forwardListResponse.forwardTypeEntities.size() > 1) {
                // A Handler built with no arguments uses the calling thread's looper, so this must
                // run on a thread that has one. Timeline: at 3 s the pager moves to page 1, and at
                // 6 s it returns to page 0. Each runnable reads currentViewPager when it runs, so
                // it acts on whatever pager the latest bind assigned.
                android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentViewPager != null) {
                            currentViewPager.setCurrentItem(1);
                        }
                        // Second timer, started only after the first fires, so the return to page
                        // 0 comes 3000 ms after the move to page 1.
                        android.os.Handler handler = new android.os.Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (currentViewPager != null) {
                                    currentViewPager.setCurrentItem(0);
                                }
                            }
                        }, 3000);
                    }
                }, 3000);
            }
        }
    }

    /**
     * Keeps the entity even when the card is not bound yet, so the next bind shows it. When the
     * card is bound, its text views are updated directly without a rebind.
     */
    public void setTodayAttanceMsg(AttendanceTodayEntity attendanceTodayEntity) {
        this.attendanceTodayEntity = attendanceTodayEntity;
        if (checkingInViewholder == null) {
            return;
        }
        // Four cases: no entity or no punch times gives "--" in both fields; only a latest time
        // fills the end field; only an earliest time fills the start field; both fill both. Times
        // are epoch milliseconds shown as 24-hour HH:mm, for example a latest punch alone gives
        // "--" and "18:05".
        if (attendanceTodayEntity == null || (attendanceTodayEntity.earliestPunchTime == null && attendanceTodayEntity.latestPunchTime == null)) {
            checkingInViewholder.beginWorkTv.setText("--");
            checkingInViewholder.endWorkTv.setText("--");
        } else {
            if (attendanceTodayEntity.earliestPunchTime == null && attendanceTodayEntity.latestPunchTime != null) {
                checkingInViewholder.beginWorkTv.setText("--");
                checkingInViewholder.endWorkTv.setText(formatTime4.format(new Date(attendanceTodayEntity.latestPunchTime)));
            } else if (attendanceTodayEntity.earliestPunchTime != null && attendanceTodayEntity.latestPunchTime == null) {
                checkingInViewholder.beginWorkTv.setText(formatTime4.format(new Date(attendanceTodayEntity.earliestPunchTime)));
                checkingInViewholder.endWorkTv.setText("--");
            } else {
                checkingInViewholder.beginWorkTv.setText(formatTime4.format(new Date(attendanceTodayEntity.earliestPunchTime)));
                checkingInViewholder.endWorkTv.setText(formatTime4.format(new Date(attendanceTodayEntity.latestPunchTime)));
            }
        }
        // A null entity clears the stored date, so refrashCheckingInStyle falls back to the
        // current time for the date label.
        checkingInDate = attendanceTodayEntity != null ? attendanceTodayEntity.date : null;
        refrashCheckingInStyle();
    }

    /**
     * Replaces the rows, persists them through SpUtils, reloads banner paths and rebinds
     * everything. The list must not be null, because getItemCount calls size() on it.
     */
    public void setData(List<WorkTestData.WorkFragmentBean> workFragmentBeanList) {
        this.workFragmentBeanList = workFragmentBeanList;
        SpUtils.putWorkFragmentBean(context, workFragmentBeanList);
        initControl();
        notifyDataSetChanged();
    }

    /**
     * Only stores the list, with no rebind. It is read when the "more" button of a title row is
     * clicked and sent as the "icons" extra. The Serializable cast throws if the runtime list type
     * does not implement Serializable.
     */
    public void setUiConfigList(List<HomeUiConfigEntity> uiConfigList) {
        this.mHomeUiConfigEntityList = uiConfigList;
    }

    /**
     * Badge counts looked up by convertHTPerson for every applicationTypeId except 210. Rebinds so
     * the tile badges refresh.
     */
    public void setHTPerson(ArrayList<EmployeesIconBean> dataList) {
        this.htPersonList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Badge source used only for applicationTypeId 210, matched on appId and num.
     */
    public void setHtPersonConfigList(ArrayList<EmployeesIconBean> htPersonConfigList) {
        this.htPersonConfigList = htPersonConfigList;
        notifyDataSetChanged();
    }

    /**
     * Snapshot of the banner source list. Entries with no image path are filtered out later, in
     * updateBanner.
     */
    private void initControl() {
        //图片路径集合
        bannerSourcePaths = BeanBannerImageURL.getInstance().getImagePathList();
    }


    /**
     * viewType is the entry's `type` returned by getItemViewType. Each known constant inflates its
     * own layout and wraps it in the matching holder class, which onBindViewHolder then tells
     * apart with instanceof.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case WorkRecycleViewItemType.BANNER_TYPE:
                itemView = LayoutInflater.from(context).inflate(R.layout.fragment_work_banner, parent, false);
                viewHolder = new BannerItem(itemView);
                break;
            case WorkRecycleViewItemType.OA_FUNCTION_TITLE_TYPE:
                itemView = LayoutInflater.from(context).inflate(R.layout.fragment_work_operate_title, parent, false);
                viewHolder = new FunctionTitleItem(itemView);
                break;
            case WorkRecycleViewItemType.OA_WORKFLOW_TYPE:
                itemView = LayoutInflater.from(context).inflate(R.layout.index_view, parent, false);
                viewHolder = new WorkFlowNewItem(itemView);
                break;
            case WorkRecycleViewItemType.OA_FUNCTION_CONTENT_TYPE:
                itemView = LayoutInflater.from(context).inflate(R.layout.fragment_work_operate_content, parent, false);
                viewHolder = new FunctionItem(itemView);
                break;
            case WorkRecycleViewItemType.SEPERATE_LINE:
                itemView = LayoutInflater.from(context).inflate(R.layout.home_page_seperate_line_layout, parent, false);
                viewHolder = new SeperateLineViewholder(itemView);
                break;
            case WorkRecycleViewItemType.OA_PLACEVIEW_TYPE:
                itemView = LayoutInflater.from(context).inflate(R.layout.fragment_work_placehold, parent, false);
                viewHolder = new PlaceHoldView(itemView);
                break;
            case WorkRecycleViewItemType.OA_CHECKON_TYPE:
                itemView = LayoutInflater.from(context).inflate(R.layout.fragment_checkingin, parent, false);
                viewHolder = new CheckingInViewholder(itemView);
                break;
            // A type with no case leaves viewHolder null, and that null is returned to
            // RecyclerView.
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Fills one pager page with up to three entries, starting at list index temp2: slot 1 takes
     * temp2, slot 2 takes temp2 + 1 and slot 3 takes temp2 + 2. Only visible slots are filled, so
     * every visible slot must have an entry at its index. The entity is tagged on both the
     * clickable layout and the count view, so clickAction and setApprovalItemInfo can recover it.
     */
    private void setIndexValue(final IndexViewHolder indexViewHolder, int temp2, List<ForwardListResponse.ForwardTypeEntity> forwardTypeEntities) {
        // On pages before the last, the caller sets no visibility, so each slot keeps the
        // visibility the inflated layout gives it.
        if (indexViewHolder.ll1.getVisibility() == View.VISIBLE) {
            ForwardListResponse.ForwardTypeEntity forwardTypeEntity1 = forwardTypeEntities.get(temp2);
            indexViewHolder.title1.setText(forwardTypeEntity1.code);
            indexViewHolder.ll1.setTag(forwardTypeEntity1);
            indexViewHolder.num1.setTag(forwardTypeEntity1);
            // Collected so setApprovalItemInfo can later write the count and color into this view.
            textViews.add(indexViewHolder.num1);
            indexViewHolder.ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickAction(v);
                }
            });
        }
        if (indexViewHolder.ll2.getVisibility() == View.VISIBLE) {
            // Reaching this slot means at least temp2 + 2 entries exist, for example indexes 3 and
            // 4 on page two.
            ForwardListResponse.ForwardTypeEntity forwardTypeEntity2 = forwardTypeEntities.get(temp2 + 1);
            indexViewHolder.title2.setText(forwardTypeEntity2.code);
            indexViewHolder.ll2.setTag(forwardTypeEntity2);
            indexViewHolder.num2.setTag(forwardTypeEntity2);
            textViews.add(indexViewHolder.num2);
            indexViewHolder.ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickAction(v);
                }
            });
        }
        if (indexViewHolder.ll3.getVisibility() == View.VISIBLE) {
            ForwardListResponse.ForwardTypeEntity forwardTypeEntity3 = forwardTypeEntities.get(temp2 + 2);
            indexViewHolder.title3.setText(forwardTypeEntity3.code);
            indexViewHolder.ll3.setTag(forwardTypeEntity3);
            indexViewHolder.num3.setTag(forwardTypeEntity3);
            textViews.add(indexViewHolder.num3);
            indexViewHolder.ll3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickAction(v);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Holders are kept from recycling because the adapter stores bound holders in fields and
        // updates them later from setters. Reusing one for another position would leave those
        // fields pointing at the wrong row.
        holder.setIsRecyclable(false);
        // With a null or empty list nothing is bound, and the holder keeps its inflated contents.
        if (holder != null && workFragmentBeanList != null && workFragmentBeanList.size() != 0) {
            final WorkTestData.WorkFragmentBean workFragmentBean = workFragmentBeanList.get(position);
            if (holder instanceof BannerItem) {
                // Kept so updateBanner can also be called from outside once the row exists.
                bannerItem = (BannerItem) holder;
                updateBanner();
            } else if (holder instanceof FunctionTitleItem) {
                final FunctionTitleItem functionTitleItem = (FunctionTitleItem) holder;
                functionTitleItem.workTitleTv.setText(workFragmentBean.title);
                // Only entries flagged showMoreConfig show the edit button. The click sends the
                // stored UI config list and this entry's appGroupId.
                if (workFragmentBean.showMoreConfig) {
                    functionTitleItem.mMoreEdit.setVisibility(View.VISIBLE);
                    functionTitleItem.mMoreEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, IconConfigActivity.class);
                            intent.putExtra("icons", (Serializable) mHomeUiConfigEntityList);
                            intent.putExtra("appGroupId", workFragmentBean.appGroupId);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    functionTitleItem.mMoreEdit.setVisibility(View.GONE);
                }
            } else if (holder instanceof CheckingInViewholder) {
                // Stored so setTodayAttanceMsg and refrashCheckingInStyle can update this card
                // without a rebind.
                checkingInViewholder = (CheckingInViewholder) holder;
                // Same four-way formatting as setTodayAttanceMsg, applied here from the value
                // stored before the bind.
                if (attendanceTodayEntity == null || (attendanceTodayEntity.earliestPunchTime == null && attendanceTodayEntity.latestPunchTime == null)) {
                    checkingInViewholder.beginWorkTv.setText("--");
                    checkingInViewholder.endWorkTv.setText("--");
                } else {
                    if (attendanceTodayEntity.earliestPunchTime == null && attendanceTodayEntity.latestPunchTime != null) {
                        checkingInViewholder.beginWorkTv.setText("--");
                        checkingInViewholder.endWorkTv.setText(formatTime4.format(new Date(attendanceTodayEntity.latestPunchTime)));
                    } else if (attendanceTodayEntity.earliestPunchTime != null && attendanceTodayEntity.latestPunchTime == null) {
                        checkingInViewholder.beginWorkTv.setText(formatTime4.format(new Date(attendanceTodayEntity.earliestPunchTime)));
                        checkingInViewholder.endWorkTv.setText("--");
                    } else {
                        checkingInViewholder.beginWorkTv.setText(formatTime4.format(new Date(attendanceTodayEntity.earliestPunchTime)));
                        checkingInViewholder.endWorkTv.setText(formatTime4.format(new Date(attendanceTodayEntity.latestPunchTime)));
                    }
                }
                // The whole card opens the attendance detail screen and records an analytics
                // event.
                checkingInViewholder.mCheckingInLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengTrack.onEvent("me_attendance_click");
                        context.startActivity(new Intent(context, AttendanceActivity.class));
                    }
                });
                // Applies theme icons, colors and the date label once the card is bound.
                refrashCheckingInStyle();
            } else if (holder instanceof WorkFlowNewItem) {
                // Both the row and its pager are kept: scrollView moves the pager, and the page
                // listener calls switchPosition on the row.
                workFlowItem = (WorkFlowNewItem) holder;
                currentViewPager = workFlowItem.indexViewpage;
                // Gives the pager a view id equal to its adapter position.
                currentViewPager.setId(position);

                ViewAdapter adapter;
                // With no response, the pager gets an empty adapter and the counter area is
                // hidden.
                if (forwardListResponse != null) {
                    List<View> views = new ArrayList<>();
                    LayoutInflater layoutInflater = LayoutInflater.from(context);
                    List<ForwardListResponse.ForwardTypeEntity> forwardTypeEntities = forwardListResponse.forwardTypeEntities;
                    if (forwardTypeEntities != null && forwardTypeEntities.size() > 0) {
                        // temp cycles 0,1,2,0,… and a new page is inflated each time it is 0, one
                        // page per three entries. Example: 7 entries inflate pages at entries 0, 3
                        // and 6, which makes 3 pages.
                        int temp = 0;
                        // Page holders are rebuilt on every bind, so the old ones are dropped
                        // first.
                        indexViewHolders.clear();
                        // one page for every three entries
                        for (ForwardListResponse.ForwardTypeEntity forwardTypeEntity : forwardTypeEntities) {
                            if (temp == 0) {
                                View view = layoutInflater.inflate(R.layout.fragment_index, null);
                                IndexViewHolder indexViewHolder = new IndexViewHolder(view);
                                indexViewHolders.add(indexViewHolder);
                                views.add(view);
                            }
                            temp++;
                            if (temp == 3) {
                                temp = 0;
                            }
                        }
                        // P is the page count and temp3 is a 1-based page number. Pages before the
                        // last are filled from temp2 = 0, 3, 6…. The last page sets slot
                        // visibility from the entries left. Example with 7 entries: pages 1 and 2
                        // use temp2 0 and 3, and the last page has temp2 = 6 and lastCount = 1, so
                        // only its first slot shows.
                        int P = indexViewHolders.size();
                        int temp2 = 0;
                        int temp3 = 1;
                        // Cleared before setIndexValue gathers the count views of the newly built
                        // pages.
                        textViews.clear();
                        for (IndexViewHolder indexViewHolder : indexViewHolders) {
                            if (temp3 < P) {
                                setIndexValue(indexViewHolder, temp2, forwardTypeEntities);
                                temp2 = temp2 + 3;
                            } else {
                                // With P = ceil(n / 3), the last page starts at 3 × (P − 1), so
                                // lastCount here works out between 1 and 3. Example: 6 entries
                                // give lastCount 3.
                                int lastCount = forwardTypeEntities.size() - temp2;
                                switch (lastCount) {
                                    case 0:
                                        indexViewHolder.ll1.setVisibility(View.INVISIBLE);
                                        indexViewHolder.ll2.setVisibility(View.INVISIBLE);
                                        indexViewHolder.ll3.setVisibility(View.INVISIBLE);
                                        break;
                                    case 1:
                                        indexViewHolder.ll1.setVisibility(View.VISIBLE);
                                        indexViewHolder.ll2.setVisibility(View.INVISIBLE);
                                        indexViewHolder.ll3.setVisibility(View.INVISIBLE);
                                        break;
                                    case 2:
                                        indexViewHolder.ll1.setVisibility(View.VISIBLE);
                                        indexViewHolder.ll2.setVisibility(View.VISIBLE);
                                        indexViewHolder.ll3.setVisibility(View.INVISIBLE);
                                        break;
                                    case 3:
                                        indexViewHolder.ll1.setVisibility(View.VISIBLE);
                                        indexViewHolder.ll2.setVisibility(View.VISIBLE);
                                        indexViewHolder.ll3.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                                setIndexValue(indexViewHolder, temp2, forwardTypeEntities);
                            }
                            temp3++;
                        }
                    }
                    // The counter area is shown whenever a response exists, even if it has no
                    // entries. The row gets the page count.
                    workFlowItem.indexLl.setVisibility(View.VISIBLE);
                    workFlowItem.setCanView(views.size());
                    adapter = new ViewAdapter(views);
                } else {
                    adapter = new ViewAdapter(new ArrayList<View>());
                    workFlowItem.indexLl.setVisibility(View.INVISIBLE);
                }
                currentViewPager.setAdapter(adapter);
                // currentIndex is a page index saved by the page listener. It is restored only
                // when it is not -1 and is less than the number of entries.
                if (currentIndex != -1 && forwardListResponse != null && forwardListResponse.forwardTypeEntities != null && forwardListResponse.forwardTypeEntities.size() > currentIndex) {
                    currentViewPager.setCurrentItem(currentIndex);
                }
                // Records the selected page for the next rebind and tells the row which page is
                // shown.
                currentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        currentIndex = i;
                        workFlowItem.switchPosition(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
                // Re-applies the last stored counts to the count views just collected, and writes
                // them to preferences again.
                setApprovalItemInfo(approvalByMe, needApplyByMe, ccToMe, forwardme, agentme, positionLeftStatus, positionMisStatus, positionRightStatus);
            } else if (holder instanceof FunctionItem) {
                // Read from the list again by position; it matches workFragmentBean.oaworktype.
                final WorkRecycleViewItemType.OAWORKTYPE oaworktype = workFragmentBeanList.get(position).oaworktype;
                // Placeholder tiles hide their name and icon and return early, so they get no
                // click listener.
                if (oaworktype == WorkRecycleViewItemType.OAWORKTYPE.PLACEHOLDTYPE) {
                    FunctionItem functionTitleItem = (FunctionItem) holder;
                    functionTitleItem.functionName.setVisibility(View.INVISIBLE);
                    functionTitleItem.functionIcon.setVisibility(View.INVISIBLE);
                    return;
                }
                final FunctionItem functionTitleItem = (FunctionItem) holder;
                functionTitleItem.functionName.setText(workFragmentBean.title);
                // Built-in tiles use a drawable resource id, while server-configured tiles load
                // iconUrl through GlideUtils.
                if (!workFragmentBean.isNetConfig) {
                    functionTitleItem.functionIcon.setImageResource(workFragmentBean.resourceId);
                }else{
                    GlideUtils.setNetImage(context,workFragmentBean.iconUrl,functionTitleItem.functionIcon,false);
                }
                switch (oaworktype) {

                    // Only UICONFIG tiles show a badge. When convertHTPerson returns null or
                    // empty, the badge view keeps its inflated visibility.
                    case UICONFIG:
                        if (!TextUtils.isEmpty(convertHTPerson(workFragmentBean.applicationTypeId))) {
                            functionTitleItem.functionTextView.setText(convertHTPerson(workFragmentBean.applicationTypeId));
                            functionTitleItem.functionTextView.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                // oaworktype and workFragmentBean are final captures from this bind, so the click
                // routes by the entry present at bind time.
                functionTitleItem.functionContentRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (oaworktype) {
                            case UICONFIG:
                                // Each applicationTypeId either starts an activity, posts an
                                // EventBus event, or asks the presenter for a child config. An id
                                // with no branch is only logged.
                                if (workFragmentBean.applicationTypeId == 1) {
                                    //出差申请
                                    UmengTrack.onEvent("main_business_click");

                                    context.startActivity(new Intent(context, TravelScheduleActivity.class));
                                } else if (workFragmentBean.applicationTypeId == 2) {
                                    //外出申请
                                    UmengTrack.onEvent("main_outlook_click");
                                    context.startActivity(new Intent(context, LeaveActivity.class));
                                } else if (workFragmentBean.applicationTypeId == 3) {
                                    //请假申请
                                    UmengTrack.onEvent("main_vocation_click");
                                    context.startActivity(new Intent(context, VacationActivity.class));
                                } else if (workFragmentBean.applicationTypeId == 4) {
                                    //加班申请
                                    UmengTrack.onEvent("main_overtime_click");
                                    context.startActivity(new Intent(context, NewWorkOverTimeActivity.class));
                                } else if (workFragmentBean.applicationTypeId == 5) {
                                    //延迟打卡
                                    UmengTrack.onEvent("main_timeclock_click");
                                    context.startActivity(new Intent(context, DeferredAttendanceActivity.class));
                                } else if (workFragmentBean.applicationTypeId == 6) {
                                    //视频会议
                                    UmengTrack.onEvent("main_video_click");
                                    context.startActivity(new Intent(context, VideoMeetingManageActivity.class));
                                } else if (workFragmentBean.applicationTypeId == 7) {
                                    //报销申请
                                    UmengTrack.onEvent("expenseList_click");
                                    context.startActivity(new Intent(context, ReimbursementTypeActivity.class));
                                } else if (workFragmentBean.applicationTypeId == 8) {
                                    UmengTrack.onEvent("main_Statistic_click");
                                    // Type 8 posts the action with a null payload. Whatever
                                    // EventBus subscriber handles it decides what happens next.
                                    EventBus.getDefault().post(new EventBusEntity("OBSERVATION_PERMISSION_ACTION", null));
                                } else if (workFragmentBean.applicationTypeId == 9) {
                                    UmengTrack.onEvent("mian_Learn_click");
                                    // The loading dialog is shown only when the context is a
                                    // HomeActivity. It is dismissed in the no-argument
                                    // loginSuccess or in LoginError.
                                    if (context instanceof HomeActivity) {
                                        ((HomeActivity)context).showLoadingDialog();
                                    }

                                    Intent intent = new Intent(context, MainActivity.class);
                                    // Passes the current user's id as a string, the token, "0",
                                    // the avatar and the name, together with a callback for the
                                    // login result.
                                    hApp.newInstance().jumpToActivity(context, intent, String.valueOf(BeanManager.getInstance().getUserInfo().userId),
                                            BeanManager.getInstance().getToken(), "0", BeanManager.getInstance().getUserInfo().userAvatar,
                                            BeanManager.getInstance().getUserInfo().userName, new LoginStatusCall() {
                                                @Override
                                                public void loginSuccess(String token) {
                                                }

                                                @Override
                                                public void loginSuccess() {
                                                    if (context instanceof HomeActivity) {
                                                        ((HomeActivity)context).dismissLoadingDialog();
                                                    }
                                                }

                                                @Override
                                                public void LoginError(String msg, int code) {
                                                    //登录失败
                                                    Log.e("WorkAdapter","msg == "+msg +" ,code ==" + code);
                                                    if (context instanceof HomeActivity) {
                                                        ((HomeActivity)context).dismissLoadingDialog();
                                                    }
                                                }
                                            });
                                } else if (workFragmentBean.applicationTypeId == 10) {
                                    UmengTrack.onEvent("main_moniter_click");
                                    // Type 10 does nothing without a url on the entry. When one is
                                    // present, a non-empty DataStatistics url takes precedence
                                    // over it.
                                    if (!TextUtils.isEmpty(workFragmentBean.url)) {
                                        Intent intent = new Intent(context, VideoListForDataStatisticsActivity.class);
                                        intent.putExtra("pageSign", 10);
                                        if (!TextUtils.isEmpty(DataStatistics.getInstance().getDataUrl())) {
                                            intent.putExtra("url", DataStatistics.getInstance().getDataUrl());
                                        } else {
                                            intent.putExtra("url", workFragmentBean.url);
                                        }
                                        intent.putExtra("title", workFragmentBean.title);
                                        context.startActivity(intent);
                                    }
                                } else if (workFragmentBean.applicationTypeId == 15) {
                                    context.startActivity(new Intent(context, SiteReserverHomeActivity.class));
                                    UmengTrack.onEvent("main_meetingRoom_click");
                                } else if (workFragmentBean.applicationTypeId == 16) {
                                    UmengTrack.onEvent("main_delayexp_click");
                                    Intent intent = new Intent(context, DelayReimbursementApplyActivity.class);
                                    context.startActivity(intent);
                                } else if (workFragmentBean.applicationTypeId == 17) {
                                    UmengTrack.onEvent("main_schedule_click");
                                    Intent intent = new Intent(context, VideoListActivity.class);
                                    // The query is appended with "?", so the entry url is used as
                                    // a base without its own query. Example: user id 42 gives url
                                    // + "?userId=42".
                                    intent.putExtra("url", workFragmentBean.url + "?userId=" + BeanManager.getInstance().getUserInfo().userId);
                                    intent.putExtra("title", workFragmentBean.title);
                                    intent.putExtra("pageSign", 20);
                                    context.startActivity(intent);
                                } else if (workFragmentBean.applicationTypeId == 18) {
                                    UmengTrack.onEvent("staff_area_click");
                                    // Types 18 and 21–24 post the same action with payloads "0" to
                                    // "4"; types 210 and 228 post "-4" and "-5".
                                    EventBus.getDefault().post(new EventBusEntity("EMPLOYEES_PERMISSION_ACTION", "0"));
                                } else if (workFragmentBean.applicationTypeId == 19) {
                                    UmengTrack.onEvent("main_staffarea_click");
                                    Intent intent = new Intent(context, VideoListForDataStatisticsActivity.class);
                                    intent.putExtra("pageSign", 19);
                                    intent.putExtra("url", workFragmentBean.url+"?userId="+BeanManager.getInstance().getUserInfo().userId+ "&ver=1.1.2");
                                    intent.putExtra("title", workFragmentBean.title);
                                    context.startActivity(intent);
                                } else if (workFragmentBean.applicationTypeId == 20) {
                                    //特殊的 子页面
                                    if(null != mWorkPresenter) {
                                        mWorkPresenter.getChildUiconfig(workFragmentBean.applicationTypeId);
                                    }
                                } else if (workFragmentBean.applicationTypeId == 21) {
                                    EventBus.getDefault().post(new EventBusEntity("EMPLOYEES_PERMISSION_ACTION", "1"));
                                } else if (workFragmentBean.applicationTypeId == 22) {
                                    EventBus.getDefault().post(new EventBusEntity("EMPLOYEES_PERMISSION_ACTION", "2"));
                                } else if (workFragmentBean.applicationTypeId == 23) {
                                    EventBus.getDefault().post(new EventBusEntity("EMPLOYEES_PERMISSION_ACTION", "3"));
                                } else if (workFragmentBean.applicationTypeId == 24) {
                                    EventBus.getDefault().post(new EventBusEntity("EMPLOYEES_PERMISSION_ACTION", "4"));
                                } else if (workFragmentBean.applicationTypeId == 25) {
                                    Intent intent = new Intent(context, NewOaWebViewActivity.class);
                                    intent.putExtra("IS_FROM_WHERE", "IS_FROM_CREATE_PAGE");
                                    // Fixed path appended to the configured OA base url.
                                    intent.putExtra("url", BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/index.html");
                                    context.startActivity(intent);
                                } else if (workFragmentBean.applicationTypeId == 26) {
                                    Intent intent = new Intent(context, MyCheckInActivity.class);
                                    context.startActivity(intent);
                                } else if (workFragmentBean.applicationTypeId == 207) {
                                    Intent intent = new Intent(context, OtherEhrActivity.class);
                                    context.startActivity(intent);
                                } else if (workFragmentBean.applicationTypeId == 208) {
                                   LoveDonateActivity.start(context);
                                } else if (workFragmentBean.applicationTypeId == 209) {
                                    Intent intent = new Intent(context, EmailActivity.class);
                                    context.startActivity(intent);
                                } else if (workFragmentBean.applicationTypeId == 210) {
                                    EventBus.getDefault().post(new EventBusEntity("EMPLOYEES_PERMISSION_ACTION", "-4"));
                                } else if (workFragmentBean.applicationTypeId == 211) {
                                    User userInfo = BeanManager.getInstance().getUserInfo();
                                    if (userInfo != null) {
                                        // The base string is followed directly by "staffNo=", so
                                        // any "?" or "&" before it must come from the base. Values
                                        // are concatenated as they are, without URL encoding.
                                        // Nothing opens when there is no user.
                                        String webUrl =  BaseConfig.INSTANCE.getDuXueH5Url() +"staffNo=" + userInfo.staffNo
                                                + "&userId="+userInfo.userId
                                                + "&mobile="+userInfo.userMobile
                                                + "&avatar="+userInfo.userAvatar ;
                                        UrgeToLearnServesActivity.Companion.start(context,webUrl);
                                    }
                                } else if (workFragmentBean.applicationTypeId == 228) {
                                    EventBus.getDefault().post(new EventBusEntity("EMPLOYEES_PERMISSION_ACTION", "-5"));
                                } else if(workFragmentBean.applicationTypeId == 229) {
                                    UmengTrack.onEvent("跳转到ehr");
                                    Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                                    // With useOtherUrl set, the page loads the entry's url passed
                                    // as useOtherUrlStr.
                                    intent.putExtra("useOtherUrl",true);
                                    intent.putExtra("useOtherUrlStr",workFragmentBean.url);
                                    context.startActivity(intent);
                                } else {
                                    // Unmatched ids only produce a debug log entry.
                                    Log.d("WorkAdapter","unknown type = "+workFragmentBean.applicationTypeId);
                                }
                                break;
                            //申请出差，外出申请，请假申请，加班申请，延迟打卡
                            case BUSINESSTRIP:
                                UmengTrack.onEvent("main_business_click");

                                context.startActivity(new Intent(context, TravelScheduleActivity.class));
                                break;
                            case GOUOUT:
                                UmengTrack.onEvent("main_outlook_click");
                                context.startActivity(new Intent(context, LeaveActivity.class));
                                break;
                            case ASKFORLEAVE:
                                UmengTrack.onEvent("main_vocation_click");
                                context.startActivity(new Intent(context, VacationActivity.class));
                                break;
                            case WORKOVERTIME:
                                UmengTrack.onEvent("main_overtime_click");
                                context.startActivity(new Intent(context, NewWorkOverTimeActivity.class));
                                break;
                            case FORGETCLOCKIN:
                                UmengTrack.onEvent("main_timeclock_click");
                                context.startActivity(new Intent(context, DeferredAttendanceActivity.class));
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Handles a click on an approval counter slot. The slot's tag is the entity set in
     * setIndexValue. Ids 35, 36 and 37 open the approval list with value 1, 2 or 3 and the
     * matching stored count; 38 opens the forwarded list; 39 opens the proxy list page. Any other
     * id does nothing.
     */
    private void clickAction(View view) {
        // The tag is set on every slot that gets this listener, so the cast finds an entity here.
        ForwardListResponse.ForwardTypeEntity forwardTypeEntity = (ForwardListResponse.ForwardTypeEntity) view.getTag();
        long id = forwardTypeEntity.id;
        if (id == 35) {
            Intent intent = new Intent(context, ApprovalTypeActivity.class);
            intent.putExtra("value", 1);
            intent.putExtra("count", approvalByMe);
            // A status of 0 sends isEhr true; any other value, such as 1, sends false.
            if (positionLeftStatus == 0) {
                intent.putExtra("isEhr", true);
            } else {
                intent.putExtra("isEhr", false);
            }
            context.startActivity(intent);
        }
        if (id == 36) {
            Intent intent = new Intent(context, ApprovalTypeActivity.class);
            intent.putExtra("value", 2);
            intent.putExtra("count", needApplyByMe);
            if (positionMisStatus == 0) {
                intent.putExtra("isEhr", true);
            } else {
                intent.putExtra("isEhr", false);
            }
            context.startActivity(intent);
        }
        if (id == 37) {
            Intent intent = new Intent(context, ApprovalTypeActivity.class);
            intent.putExtra("value", 3);
            intent.putExtra("count", ccToMe);
            if (positionRightStatus == 0) {
                intent.putExtra("isEhr", true);
            } else {
                intent.putExtra("isEhr", false);
            }
            context.startActivity(intent);
        }
        if (id == 38) {
            Intent intent = new Intent(context, ForwardingMeListActivity.class);
            context.startActivity(intent);
        }
        if(id == 39) {
            Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
            intent.putExtra("useOtherUrl",true);
            // Fixed proxy path with listType=5, appended to the configured EHR base url.
            intent.putExtra("useOtherUrlStr", BaseConfig.INSTANCE.getmNewEhrUrl() +  "/ehr-app/#/proxy?listType=5");
            context.startActivity(intent);
        }
    }

    /**
     * 返回指定应用类型的角标数字，没有时返回 null
     */
    private String convertHTPerson(int applicationTypeId) {

        // Type 210 searches the config list for an entry whose appId is 210 and whose num is
        // positive. Example: appId 210 with num 3 gives "3".
        if (applicationTypeId == 210) {
            String htPersonNum = null;
            if(null != htPersonConfigList && htPersonConfigList.size() > 0) {
                for (EmployeesIconBean bean : htPersonConfigList) {
                    if (bean.appId == applicationTypeId && bean.num > 0) {
                        htPersonNum = String.valueOf(bean.num);
                        break;
                    }
                }
            }
            return htPersonNum;
        } else {
            // Other types search the person list, and the first match breaks the loop. Type 228
            // matches the entry with id -5. Any other type matches the entry whose id + 20 equals
            // it, so id 3 with channelCount 7 gives type 23 the badge "7". A zero or negative
            // count does not match.
            String htPersonNum = null;
            if (null != htPersonList && htPersonList.size() > 0) {
                for (EmployeesIconBean bean : htPersonList) {
                    if (bean.id == -5 && applicationTypeId == 228 && bean.channelCount > 0) {
                        htPersonNum = String.valueOf(bean.channelCount);
                        if((donateIconBean != null && applicationTypeId == 208) && donateIconBean.channelCount > 0){
                            htPersonNum =  String.valueOf(donateIconBean.channelCount);
                        }

                        break;
                    }

                    if (bean.id + 20 == applicationTypeId && bean.channelCount > 0) {
                        htPersonNum = String.valueOf(bean.channelCount);
                        break;
                    }

                }
            }
            // For type 208 a positive donate count replaces whatever the list search found.
            // donateIconBean starts as an empty EmployeesIconBean until setDonateIconBean is
            // called.
            if(donateIconBean != null && applicationTypeId == 208){

                if(donateIconBean.channelCount > 0){
                    htPersonNum =  String.valueOf(donateIconBean.channelCount);
                }
            }

            // Null means no badge; the caller checks it with TextUtils.isEmpty.
            return htPersonNum;
        }
    }


    @Override
    public int getItemCount() {

        // Calls size() without a null check, unlike onBindViewHolder.
        return workFragmentBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The returned value is passed back as viewType to onCreateViewHolder, so it must be one
        // of the WorkRecycleViewItemType constants handled there.
        return workFragmentBeanList.get(position).type;
    }

    /**
     * Set when the banner row binds; updateBanner returns early while it is null.
     */
    private BannerItem bannerItem;
    /**
     * Counter values shown for entry ids 35 to 39 in that order: approvalByMe, needApplyByMe,
     * ccToMe, forwardme, agentme.
     */
    private int approvalByMe, needApplyByMe, ccToMe, forwardme, agentme;
    /**
     * Last selected pager page, or -1 when there is none to restore. scrollView resets it to -1.
     */
    private int currentIndex = -1;
    private int positionLeftStatus =0;//0 ehr,1 oa
    /**
     * Read by clickAction for entry id 36, and positionRightStatus for id 37. As with the left
     * status, 0 sends isEhr true.
     */
    private int positionMisStatus =0;
    private int positionRightStatus =0;

    /**
     * Stores the counts and statuses, saves each under its own preference key, then updates the
     * count views collected during the last pager bind. If the pager has not bound yet, the list
     * is empty and nothing is drawn, but the next bind calls this again with the stored fields.
     */
    public void setApprovalItemInfo(int approvalByMe, int needApplyByMe, int ccToMe, int forwardme, int agentme, int positionLeftStatus, int positionMisStatus, int positionRightStatus) {
        this.approvalByMe = approvalByMe;
        this.needApplyByMe = needApplyByMe;
        this.ccToMe = ccToMe;
        this.forwardme = forwardme;
        this.agentme = agentme;
        this.positionLeftStatus = positionLeftStatus;
        this.positionMisStatus = positionMisStatus;
        this.positionRightStatus = positionRightStatus;
        SharedPreferencesUtil.getNewIntance().saveInt("approvalByMe", approvalByMe);
        SharedPreferencesUtil.getNewIntance().saveInt("needApplyByMe", needApplyByMe);
        SharedPreferencesUtil.getNewIntance().saveInt("ccToMe", ccToMe);
        SharedPreferencesUtil.getNewIntance().saveInt("forwardme", forwardme);
        SharedPreferencesUtil.getNewIntance().saveInt("agentme", agentme);
        SharedPreferencesUtil.getNewIntance().saveInt("positionLeftStatus", positionLeftStatus);
        SharedPreferencesUtil.getNewIntance().saveInt("positionMisStatus", positionMisStatus);
        SharedPreferencesUtil.getNewIntance().saveInt("positionRightStatus", positionRightStatus);
        if (textViews.size() > 0) {
            for (TextView textView : textViews) {
                // The tag is the entity from setIndexValue, and ids 35–39 select which count is
                // shown. The entity's value is used as the color when it contains "#" and parses.
                // Example: "#12AB34" is used, "red" falls back because it has no "#", and "#zz"
                // throws inside parseColor and also falls back. The fallback colors are "#FF8138"
                // for 35, "#FF4056" for 37 and "#4A88FB" for the rest.
                ForwardListResponse.ForwardTypeEntity forwardTypeEntity = (ForwardListResponse.ForwardTypeEntity) textView.getTag();
                if (forwardTypeEntity.id == 35) {
                        if (forwardTypeEntity.value != null && !"".equals(forwardTypeEntity.value) && forwardTypeEntity.value.contains("#")) {
                            try {
                                textView.setTextColor(Color.parseColor(forwardTypeEntity.value));
                            } catch (Exception e) {
                                textView.setTextColor(Color.parseColor("#FF8138"));
                            }
                        } else {
                            textView.setTextColor(Color.parseColor("#FF8138"));
                        }
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(approvalByMe + "");
                }
                if (forwardTypeEntity.id == 36) {
                        if (forwardTypeEntity.value != null && !"".equals(forwardTypeEntity.value) && forwardTypeEntity.value.contains("#")) {
                            try {
                                textView.setTextColor(Color.parseColor(forwardTypeEntity.value));
                            } catch (Exception e) {
                                textView.setTextColor(Color.parseColor("#4A88FB"));
                            }
                        } else {
                            textView.setTextColor(Color.parseColor("#4A88FB"));
                        }
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(needApplyByMe + "");
                }
                if (forwardTypeEntity.id == 37) {
                        if (forwardTypeEntity.value != null && !"".equals(forwardTypeEntity.value) && forwardTypeEntity.value.contains("#")) {
                            try {
                                textView.setTextColor(Color.parseColor(forwardTypeEntity.value));
                            } catch (Exception e) {
                                textView.setTextColor(Color.parseColor("#FF4056"));
                            }
                        } else {
                            textView.setTextColor(Color.parseColor("#FF4056"));
                        }
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(ccToMe + "");
                }
                if (forwardTypeEntity.id == 38) {
                        if (forwardTypeEntity.value != null && !"".equals(forwardTypeEntity.value) && forwardTypeEntity.value.contains("#")) {
                            try {
                                textView.setTextColor(Color.parseColor(forwardTypeEntity.value));
                            } catch (Exception e) {
                                textView.setTextColor(Color.parseColor("#4A88FB"));
                            }
                        } else {
                            textView.setTextColor(Color.parseColor("#4A88FB"));
                        }
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(forwardme + "");
                    }
                if (forwardTypeEntity.id == 39) {
                    //代办

                    if (forwardTypeEntity.value != null && !"".equals(forwardTypeEntity.value) && forwardTypeEntity.value.contains("#")) {
                        try {
                            textView.setTextColor(Color.parseColor(forwardTypeEntity.value));
                        } catch (Exception e) {
                            textView.setTextColor(Color.parseColor("#4A88FB"));
                        }
                    } else {
                        textView.setTextColor(Color.parseColor("#4A88FB"));
                    }
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(agentme + "");
                }
                // Every collected count view gets the font, including those whose id matched no
                // branch; any exception is ignored.
                try {
                    TextTypefaceUtils.setTypefaceNameDina(textView, context);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 轮播图
     */
    public void updateBanner() {
        // Does nothing until the banner row has bound and set bannerItem.
        if (bannerItem == null) {
            return;
        }

        //图片路径集合
        bannerSourcePaths = BeanBannerImageURL.getInstance().getImagePathList();

        //设置banner样式
        bannerItem.banner.setBannerStyle(Banner.CIRCLE_INDICATOR);
        //设置图片加载器
        bannerItem.banner.setImageLoader(new MyLoader());
        //设置图片集合
        List<String> picStrList = new ArrayList<>();
        // Kept parallel to picStrList so that click positions, counted over the shown images only,
        // index the right entry. Example: sources A, B with an empty path, and C give images A and
        // C, so a click at position 1 opens C.
        final List<BannerPicData> shownBanners = new ArrayList<>();
        for (BannerPicData data : bannerSourcePaths) {
            if (data != null && !TextUtils.isEmpty(data.imagePath)) {
                picStrList.add(data.imagePath);
                shownBanners.add(data);
            }
        }
        bannerItem.banner.setImages(picStrList);
        //设置 指示器 选中的颜色
        try {
            // The theme color string must parse; otherwise the same default blue as "#4A88FB" is
            // used.
            bannerItem.banner.setSelectedColor(Color.parseColor(ThemeConfig.INSTANCE.themeColor2parse()));
        } catch (Exception e) {
            bannerItem.banner.setSelectedColor(0xFF4A88FB);
        }
        //设置Banner动画效果
        bannerItem.banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔并自动轮播
        bannerItem.banner.setDelayTime(3000);
        // Pages advance every 3000 ms.
        bannerItem.banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        bannerItem.banner.setIndicatorGravity(Banner.CENTER).setOnBannerListener(this).start();
        bannerItem.banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengTrack.onEvent("main_banner_click");
            }
        });
        // This listener replaces the adapter itself as click handler. It captures this call's
        // shownBanners, so each rebind reads its own list.
        bannerItem.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is used as an index into the displayed entries, and only an
                // entry with a url opens a page.
                if (!shownBanners.isEmpty() && shownBanners.get(position) != null && !TextUtils.isEmpty(shownBanners.get(position).url)) {
                    Intent intent = new Intent(context, VideoListActivity.class);
                    intent.putExtra("url", shownBanners.get(position).url);
                    intent.putExtra("title", shownBanners.get(position).title);
                    intent.putExtra("pageSign", 40);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * The path must be a String, because setImages is given the list of image path strings. The
     * banner placeholder drawable is passed along.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideUtils.setNetImage(context, (String) path, imageView, R.drawable.bannerplacehold);
        }
    }


    /**
     * banner条目点击的时候响应
     *
     * @param position
     */
    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * 24-hour hour and minute in the default locale and time zone, shared by both places that
     * format punch times.
     */
    protected SimpleDateFormat formatTime4 = new SimpleDateFormat("HH:mm");
    /**
     * Raw banner sources, including entries with no image path; updateBanner filters them.
     */
    private List<BannerPicData> bannerSourcePaths = new ArrayList<>();
    private AttendanceTodayEntity attendanceTodayEntity;
    /**
     * Passed to IconConfigActivity as the "icons" extra; starts empty until setUiConfigList.
     */
    private List<HomeUiConfigEntity> mHomeUiConfigEntityList = new ArrayList<>();
    /**
     * Used only by applicationTypeId 20 to request a child config; null until setPresenter.
     */
    private WorkPresenter mWorkPresenter;
    private ArrayList<EmployeesIconBean> htPersonList = new ArrayList<>();
    private ArrayList<EmployeesIconBean> htPersonConfigList = new ArrayList<>();
    private EmployeesIconBean donateIconBean = new EmployeesIconBean();
    /**
     * Latest bound check-in card, or null before that row binds; setTodayAttanceMsg returns early
     * while it is null.
     */
    private CheckingInViewholder checkingInViewholder;
    /**
     * Epoch milliseconds of the attendance day used for the date label; null means the current
     * time is used.
     */
    private Long checkingInDate;
    /**
     * Pager of the last bound approval row, shared by scrollView and its delayed runnables.
     */
    private ViewPager currentViewPager;
    /**
     * Source of the approval pages; null hides the counter area on the next bind.
     */
    private ForwardListResponse forwardListResponse;
    /**
     * One holder per page, rebuilt on each approval row bind.
     */
    private List<IndexViewHolder> indexViewHolders = new ArrayList<>();
    /**
     * Count views of all visible slots from the last bind, which setApprovalItemInfo updates.
     */
    private List<TextView> textViews = new ArrayList<>();
    private WorkFlowNewItem workFlowItem;
    /**
     * Needed before an applicationTypeId 20 tile can act.
     */
    public void setPresenter(WorkPresenter workPresenter) {
        mWorkPresenter = workPresenter;
    }

    /**
     * Applies the theme to the check-in card. Each step has its own try block, so one failing step
     * leaves the others in place. The icons fall back to built-in drawables, the date text to
     * white and its background to "#4A88FB". Does nothing until the card has bound.
     */
    public void refrashCheckingInStyle() {
        if (checkingInViewholder == null) {
            return;
        }
        try {
            GlideUtils.setNetImage(context, ThemeConfig.INSTANCE.getLeftIcon(), checkingInViewholder.checkingInWorkImageIv, R.drawable.daka);
            GlideUtils.setNetImage(context, ThemeConfig.INSTANCE.getRightIcon(), checkingInViewholder.checkingInLogoIv, R.drawable.checking_in_logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            checkingInViewholder.checkingInDateTv.setTextColor(Color.parseColor(ThemeConfig.INSTANCE.getAttendanceLeftFontColor()));
        } catch (Exception e) {
            checkingInViewholder.checkingInDateTv.setTextColor(Color.parseColor("#FFFFFFFF"));
        }
        try {
            checkingInViewholder.checkingInDateTv.setBackgroundColor(Color.parseColor(ThemeConfig.INSTANCE.themeColor2parse()));
        } catch (Exception e) {
            checkingInViewholder.checkingInDateTv.setBackgroundColor(Color.parseColor("#4A88FB"));
        }
        try {
            // Two-digit month and day separated by "/", taken from the attendance date or, without
            // one, from the current time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
            Date date = new Date(System.currentTimeMillis());
            if (checkingInDate != null) {
                date = new Date(checkingInDate);
            }
            checkingInViewholder.checkingInDateTv.setText(simpleDateFormat.format(date));
        } catch (Exception e) {
        }
    }

}
