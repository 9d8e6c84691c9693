/*
 * Shows a list of meetings in a RecyclerView with two kinds of row: entries with conferenceType 1
 * become scheduled-meeting rows and entries with conferenceType 2 become immediate-meeting rows.
 * setData turns the meeting list into a per-row view-type list plus two maps from row position to
 * list index, and getItemCount, getItemViewType and onBindViewHolder all read those three
 * structures. A bound scheduled row wires its taps: the attendee area opens an attendee dialog
 * through setClickData and showSelectPeoples, and the join areas call enterMeetIngAction, which
 * fetches fresh meeting detail and enters a live room through LiveSDKWithUI. The dialog's
 * callbacks share the timer, deletePosition and currentPeopleViewAdapter fields, so only one
 * dialog's state is held at a time.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.request.MeetingDetailRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.impl.meeting.IMeetingDetailListener;
import com.melnono.oa.manage.service.impl.meeting.MeetingDetailService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.videomeetingmanage.createvideomeeting.CreateVideoMeetingActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.item.CommonMeetingViewHolder;
import com.melnono.oa.ui.home.work.videomeetingmanage.item.ImmediatelyMeetingViewHolder;
import com.melnono.oa.ui.home.work.videomeetingmanage.playback.BackPlayActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoMeetingManageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View-type values returned by getItemViewType. They do not match conferenceType:
     * conferenceType 1 maps to COMMON_CONTENT_ITEM_TYPE (2), and conferenceType 2 maps to
     * IMMEDIATELY_CONTENT_ITEM_TYPE (1).
     */
    public static final int IMMEDIATELY_CONTENT_ITEM_TYPE = 1;
    public static final int COMMON_CONTENT_ITEM_TYPE = 2;
    /**
     * Meetings as handed in; setData stores the caller's list itself, and rows reach entries only
     * through the two position maps below.
     */
    public List<MeetingEntity> meetingEntityList = new ArrayList<>();
    /**
     * One view type per shown row, in display order; its size is the item count and its values
     * choose the layout in onCreateViewHolder.
     */
    public List<Integer> adapterList = new ArrayList<>();
    private Context context;
    /**
     * Row position to index in meetingEntityList, for immediate rows only. Example: the list [type
     * 1, null, type 2] gives adapterList [2, 1], commonMeetingMap {0→0} and immediatelyMeetingMap
     * {1→2}.
     */
    public Map<Integer, Integer> immediatelyMeetingMap = new HashMap<>();
    public Map<Integer, Integer> commonMeetingMap = new HashMap<>();
    /**
     * Minute-precision pattern used for the start and end times on both row kinds; it is fed
     * millisecond timestamps.
     */
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Holder of the scheduled row whose attendee area was tapped last; setClickData sets it before
     * opening the dialog.
     */
    public CommonMeetingViewHolder currentCommonMeetingViewHolder;
    /**
     * Index in the dialog's attendee list awaiting confirmed removal; it stays -1 until a delete
     * is first requested and is then reused by the tv_delete tap.
     */
    public int deletePosition = -1;
    /**
     * The single confirmation countdown for the dialog. It is cancelled before being replaced and
     * when the dialog closes, so two countdowns never write to the same label.
     */
    public CountDownTimer timer;
    /**
     * Attendee adapter of the dialog bound most recently; each bind replaces it, and the delete
     * callbacks act through it.
     */
    public PeopleViewAdapter currentPeopleViewAdapter;
    private TDialog currentTDialog;

    /**
     * The context inflates rows and starts activities; showSelectPeoples also casts it to
     * BaseActivity, so the adapter must be built with one for the dialog to open.
     */
    public VideoMeetingManageAdapter(Context context) {
        super();
        this.context = context;
    }


    /**
     * Only replaces the list. adapterList and both maps keep the indices built by the last
     * setData, and no change is notified, so rows keep reading those indices.
     */
    public void setMeetingEntityList(List<MeetingEntity> meetingEntityList) {
        this.meetingEntityList = meetingEntityList;
    }

    public List<MeetingEntity> getMeetingEntityList() {
        return meetingEntityList;
    }


    /**
     * Rebuilds every row structure from scratch and refreshes the whole list. A null list returns
     * early and leaves the current rows untouched. isRefresh is not read. New collections are
     * assigned rather than the old ones being cleared.
     */
    public void setData(List<MeetingEntity> meetingEntityList, boolean isRefresh) {
        if (meetingEntityList == null) {
            return;
        }
        this.meetingEntityList = meetingEntityList;
        this.adapterList = new ArrayList<>();
        this.commonMeetingMap = new HashMap<>();
        this.immediatelyMeetingMap = new HashMap<>();
        int size = this.meetingEntityList.size();
        for (int i = 0; i < size; i++) {
            MeetingEntity meetingEntity = this.meetingEntityList.get(i);
            // Null entries and any conferenceType other than 1 or 2 get no row, so row positions
            // can run behind list indices; the maps carry the translation.
            if (meetingEntity != null && meetingEntity.conferenceType == 1) {
                adapterList.add(COMMON_CONTENT_ITEM_TYPE);
                // adapterList.size() - 1 is the position of the row just appended, keyed to list
                // index i.
                this.commonMeetingMap.put((adapterList.size() - 1), i);
            } else if (meetingEntity != null && meetingEntity.conferenceType == 2) {
                adapterList.add(IMMEDIATELY_CONTENT_ITEM_TYPE);
                this.immediatelyMeetingMap.put((adapterList.size() - 1), i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder mViewHolder = null;
        View mItemview;
        switch (viewType) {
            case IMMEDIATELY_CONTENT_ITEM_TYPE:
                mItemview = LayoutInflater.from(context).inflate(R.layout.activity_videomeetingmanage_item_immediately, viewGroup, false);
                mViewHolder = new ImmediatelyMeetingViewHolder(mItemview);
                break;
            case COMMON_CONTENT_ITEM_TYPE:
                mItemview = LayoutInflater.from(context).inflate(R.layout.activity_videomeetingmanage_item_common, viewGroup, false);
                mViewHolder = new CommonMeetingViewHolder(mItemview);
                break;
            default:
                break;
        }
        return mViewHolder;
    }

    /**
     * Last dialog built by showSelectPeoples, or null before the first one is shown.
     */
    public TDialog getCurrentTDialog() {
        return currentTDialog;
    }

    /**
     * Builds and shows the attendee dialog at 80% of screen width and 340 dp tall, closable by
     * outside tap or back. isEdit decides which button bar appears and is passed on to a new
     * PeopleViewAdapter, which becomes currentPeopleViewAdapter. Deletion is two-step: an item's
     * delete request starts a 10-second confirmation, and tapping tv_delete inside that window
     * removes the item.
     */
    public void showSelectPeoples(boolean isEdit, List<FollowDataResponse.FollowDataItem> followDataItems, MeetingEntity meetingEntity) {
        currentTDialog = new TDialog.Builder(((BaseActivity) context).getSupportFragmentManager())
                .setLayoutRes(R.layout.add_metting_peoples)
                .setScreenWidthAspect(((BaseActivity) context), 0.8f)
                .setHeight(DensityUtil.dip2px(context, 340))
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Stops a pending countdown so its onFinish does not run later against the
                        // views of a dialog that has closed.
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView personRv = (RecyclerView) viewHolder.getView(R.id.person_rv);
                        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 4);
                        LinearLayout buttonLl = (LinearLayout) viewHolder.getView(R.id.button_ll);
                        LinearLayout closeLl = (LinearLayout) viewHolder.getView(R.id.close_ll);
                        TextView deleteTv = (TextView) viewHolder.getView(R.id.tv_delete);
                        // Both bars are hidden first so exactly one ends up visible: button_ll in
                        // edit mode and close_ll otherwise.
                        buttonLl.setVisibility(View.GONE);
                        closeLl.setVisibility(View.GONE);

                        if (isEdit) {
                            buttonLl.setVisibility(View.VISIBLE);
                        } else {
                            closeLl.setVisibility(View.VISIBLE);
                        }
                        personRv.setLayoutManager(mLayoutManager);
                        PeopleViewAdapter peopleViewAdapter = new PeopleViewAdapter(context);
                        currentPeopleViewAdapter = peopleViewAdapter;
                        peopleViewAdapter.setMeetingEntity(meetingEntity);
                        peopleViewAdapter.setEdit(isEdit);
                        peopleViewAdapter.setData(followDataItems, isEdit);
                        // Called with the attendee's position when one is picked for deletion. It
                        // hides that item's close icon, remembers the position for tv_delete,
                        // shows the confirmation label and restarts the countdown.
                        peopleViewAdapter.setClickDeleteListenerl(new PeopleViewAdapter.ClickDeleteListener() {
                            @Override
                            public void clickDetele(int deletePosition) {
                                currentPeopleViewAdapter.currentPeopleItemViewHolder.closeIv.setVisibility(View.GONE);
                                VideoMeetingManageAdapter.this.deletePosition = deletePosition;
                                deleteTv.setVisibility(View.VISIBLE);
                                // A second request within the window cancels the first countdown,
                                // so the label restarts at 10 instead of two timers updating it.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                // Runs 10,000 ms with a tick every 1,000 ms. The label shows whole
                                // seconds left by integer division: 9,600 ms remaining reads 9.
                                timer = new CountDownTimer(10 * 1000, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                        deleteTv.setText("点此删除(" + (millisUntilFinished / 1000) + ")秒");
                                    }

                                    // When the window lapses nothing is removed: the label hides,
                                    // the item's close icon returns and deletion is allowed again.
                                    public void onFinish() {
                                        deleteTv.setVisibility(View.GONE);
                                        currentPeopleViewAdapter.currentPeopleItemViewHolder.closeIv.setVisibility(View.VISIBLE);
                                        currentPeopleViewAdapter.setCanDelete(true);

                                    }
                                };
                                timer.start();
                            }
                        });
                        personRv.setAdapter(peopleViewAdapter);
                    }
                })
                .addOnClickListener(R.id.tv_cancel, R.id.tv_commit, R.id.close_iv, R.id.tv_delete)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.close_iv:
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                            // Posts the ADD_METTING_PEOPLE event with no payload on the default
                            // EventBus. The dialog stays open, and whoever handles the event
                            // decides what follows.
                            case R.id.tv_commit:
                                EventBus.getDefault().post(new EventBusEntity("ADD_METTING_PEOPLE", null));
                                break;
                            case R.id.tv_delete:
                                // deletePosition is an int, so List.remove(int) removes by index,
                                // not by value. The countdown is not cancelled here, so its
                                // onFinish still runs when the window ends.
                                currentPeopleViewAdapter.getFollowDataItems().remove(deletePosition);
                                currentPeopleViewAdapter.notifyDataSetChanged();
                                currentPeopleViewAdapter.setCanDelete(true);
                                view.setVisibility(View.GONE);
                                break;

                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof CommonMeetingViewHolder) {
            // This holder is never returned to the pool, so visibility set here, such as the edit
            // icon, does not carry over into another meeting's row.
            holder.setIsRecyclable(false);
            MeetingEntity meetingEntity = meetingEntityList.get(commonMeetingMap.get(position));
            CommonMeetingViewHolder commonMeetingViewHolder = (CommonMeetingViewHolder) holder;
            // The holder is the view's plain tag and the meeting its keyed tag. The click handler
            // reads both back from the tapped view. addLl and peopleRl open the same attendee
            // dialog.
            commonMeetingViewHolder.addLl.setTag(commonMeetingViewHolder);
            commonMeetingViewHolder.addLl.setTag(R.id.tag_object, meetingEntity);
            commonMeetingViewHolder.addLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeetingEntity meetingEntity = (MeetingEntity) v.getTag(R.id.tag_object);
                    setClickData(meetingEntity, (CommonMeetingViewHolder) v.getTag());
                }
            });

            commonMeetingViewHolder.peopleRl.setTag(commonMeetingViewHolder);
            commonMeetingViewHolder.peopleRl.setTag(R.id.tag_object, meetingEntity);
            commonMeetingViewHolder.peopleRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeetingEntity meetingEntity = (MeetingEntity) v.getTag(R.id.tag_object);
                    setClickData(meetingEntity, (CommonMeetingViewHolder) v.getTag());
                }
            });

            // All three join and add areas start hidden, and the status and type switch below
            // shows only the ones that apply.
            commonMeetingViewHolder.addLl.setVisibility(View.GONE);
            commonMeetingViewHolder.mettingLl.setVisibility(View.GONE);
            commonMeetingViewHolder.enterMettingLl.setVisibility(View.GONE);

            commonMeetingViewHolder.mettingLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterMeetIngAction(meetingEntity);
                }
            });

            commonMeetingViewHolder.enterMettingLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterMeetIngAction(meetingEntity);
                }
            });
            commonMeetingViewHolder.replayLl.setVisibility(View.GONE);
            // The user id is turned into a string and parsed back to a long. Attendees are
            // compared on id, while the speaker and tutor are compared on cascadeId.
            String staffCode = String.valueOf(BeanManager.getInstance().getUserInfo().userId);
            long userId = Long.valueOf(staffCode);
            // Status 1 and 2 show the join buttons by the user's role; status 3 offers the replay
            switch (meetingEntity.status) {
                // Not-started meetings get red status text. Type 0 shows mettingLl and types 1 and
                // 2 show enterMettingLl, and both areas lead to enterMeetIngAction. Type 3 decides
                // by the user's role in the meeting.
                case 1:
                    commonMeetingViewHolder.statusTv.setTextColor(Color.parseColor("#FFF16164"));
                    switch (meetingEntity.type) {
                        case 0:
                            commonMeetingViewHolder.mettingLl.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                        case 2:
                            commonMeetingViewHolder.enterMettingLl.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            // For type 3 a listed attendee gets the enter area, and the speaker
                            // gets mettingLl in its place even when also listed. A tutor gets the
                            // enter area. The add area is shown for every type 3 meeting.
                            // speakerMail is read without a null check.
                            List<MeetingEntity.MailEntity> mailEntityList4 = meetingEntity.mails;
                            if (mailEntityList4 != null) {
                                for (MeetingEntity.MailEntity mailEntity : mailEntityList4) {
                                    if (mailEntity.id.longValue() == userId) {
                                        commonMeetingViewHolder.enterMettingLl.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                }
                            }

                            if (meetingEntity.speakerMail.cascadeId.longValue() == userId) {
                                commonMeetingViewHolder.mettingLl.setVisibility(View.VISIBLE);
                                commonMeetingViewHolder.enterMettingLl.setVisibility(View.GONE);
                            } else {
                                if (meetingEntity.toutorMail != null) {
                                    if (meetingEntity.toutorMail.cascadeId.longValue() == userId) {
                                        commonMeetingViewHolder.enterMettingLl.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            commonMeetingViewHolder.addLl.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                // Status 2 follows the same role rules as status 1, but its status text is orange.
                case 2:
                    commonMeetingViewHolder.statusTv.setTextColor(Color.parseColor("#FFFFBA6D"));
                    switch (meetingEntity.type) {
                        case 0:
                            commonMeetingViewHolder.mettingLl.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                        case 2:
                            commonMeetingViewHolder.enterMettingLl.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            List<MeetingEntity.MailEntity> mailEntityList2 = meetingEntity.mails;
                            if (mailEntityList2 != null) {
                                for (MeetingEntity.MailEntity mailEntity : mailEntityList2) {
                                    if (mailEntity.id.longValue() == userId) {
                                        commonMeetingViewHolder.enterMettingLl.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                }
                            }

                            if (meetingEntity.speakerMail.cascadeId.longValue() == userId) {
                                commonMeetingViewHolder.mettingLl.setVisibility(View.VISIBLE);
                                commonMeetingViewHolder.enterMettingLl.setVisibility(View.GONE);
                            } else {
                                if (meetingEntity.toutorMail != null) {
                                    if (meetingEntity.toutorMail.cascadeId.longValue() == userId) {
                                        commonMeetingViewHolder.enterMettingLl.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            commonMeetingViewHolder.addLl.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                // Status 3 gets blue text, and a replay area only when playUrl is non-empty. The
                // replay opens BackPlayActivity with the preface and play URLs as extras. Other
                // statuses leave the text color untouched.
                case 3:
                    commonMeetingViewHolder.statusTv.setTextColor(Color.parseColor("#FF4A88FB"));
                    if (!TextUtils.isEmpty(meetingEntity.playUrl)) {
                        commonMeetingViewHolder.replayLl.setVisibility(View.VISIBLE);
                        commonMeetingViewHolder.replayLl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UmengTrack.onEvent("video_palyBack_click");
                                Intent intent = new Intent(context, BackPlayActivity.class);
                                intent.putExtra("prefaceUrl", meetingEntity.prefaceUrl);
                                intent.putExtra("playUrl", meetingEntity.playUrl);
                                context.startActivity(intent);
                            }
                        });
                    }
                    break;
            }

            commonMeetingViewHolder.statusTv.setText(meetingEntity.statusStr);
            // Show up to four attendee avatars, plus the head count when there are more
            List<MeetingEntity.MailEntity> mailEntityList1 = meetingEntity.mails;
            if (mailEntityList1 != null) {
                int size = mailEntityList1.size();
                if (size > 0) {
                    // Avatars fill in order from mails. With 1 to 4 attendees that many show and
                    // the count stays hidden. personCircleview5 is hidden on every path. A null or
                    // empty mails list leaves all avatar views as they are.
                    switch (size) {
                        case 1:
                            commonMeetingViewHolder.personCircleview1.setVisibility(View.VISIBLE);
                            GlideUtils.setNetImage(context, meetingEntity.mails.get(0).headImageUrl, commonMeetingViewHolder.personCircleview1);
                            commonMeetingViewHolder.personCircleview2.setVisibility(View.GONE);
                            commonMeetingViewHolder.personCircleview3.setVisibility(View.GONE);
                            commonMeetingViewHolder.personCircleview4.setVisibility(View.GONE);
                            commonMeetingViewHolder.personCircleview5.setVisibility(View.GONE);
                            commonMeetingViewHolder.personCircleviewAmountTv.setVisibility(View.GONE);
                            break;
                        case 2:
                            commonMeetingViewHolder.personCircleview1.setVisibility(View.VISIBLE);
                            GlideUtils.setNetImage(context, meetingEntity.mails.get(0).headImageUrl, commonMeetingViewHolder.personCircleview1);
                            commonMeetingViewHolder.personCircleview2.setVisibility(View.VISIBLE);
                            GlideUtils.setNetImage(context, meetingEntity.mails.get(1).headImageUrl, commonMeetingViewHolder.personCircleview2);
                            commonMeetingViewHolder.personCircleview3.setVisibility(View.GONE);
                            commonMeetingViewHolder.personCircleview4.setVisibility(View.GONE);
                            commonMeetingViewHolder.personCircleview5.setVisibility(View.GONE);
                            commonMeetingViewHolder.personCircleviewAmountTv.setVisibility(View.GONE);
                            break;
                        case 3:
                            commonMeetingViewHolder.personCircleview1.setVisibility(View.VISIBLE);
                            GlideUtils.setNetImage(context, meetingEntity.mails.get(0).headImageUrl, commonMeetingViewHolder.personCircleview1);
                            commonMeetingViewHolder.personCircleview2.setVisibility(View.VISIBLE);
                            GlideUtils.setNetImage(context, meetingEntity.mails.get(1).headImageUrl, commonMeetingViewHolder.personCircleview2);
                            commonMeetingViewHolder.personCircleview3.setVisibility(View.VISIBLE);
                            GlideUtils.setNetImage(context, meetingEntity.mails.get(2).headImageUrl, commonMeetingViewHolder.personCircleview3);
                            commonMeetingViewHolder.personCircleview4.setVisibility(View.GONE);
                            commonMeetingViewHolder.personCircleview5.setVisibility(View.GONE);
                            commonMeetingViewHolder.personCircleviewAmountTv.setVisibility(View.GONE);
                            break;
                        case 4:
                            commonMeetingViewHolder.personCircleview1.setVisibility(View.VISIBLE);
                            GlideUtils.setNetImage(context, meetingEntity.mails.get(0).headImageUrl, commonMeetingViewHolder.personCircleview1);
                            commonMeetingViewHolder.personCircleview2.setVisibility(View.VISIBLE);
                            GlideUtils.setNetImage(context, meetingEntity.mails.get(1).headImageUrl, commonMeetingViewHolder.personCircleview2);
                            commonMeetingViewHolder.personCircleview3.setVisibility(View.VISIBLE);
                            GlideUtils.setNetImage(context, meetingEntity.mails.get(2).headImageUrl, commonMeetingViewHolder.personCircleview3);
                            commonMeetingViewHolder.personCircleview4.setVisibility(View.VISIBLE);
                            GlideUtils.setNetImage(context, meetingEntity.mails.get(3).headImageUrl, commonMeetingViewHolder.personCircleview4);
                            commonMeetingViewHolder.personCircleview5.setVisibility(View.GONE);
                            commonMeetingViewHolder.personCircleviewAmountTv.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                    // More than four attendees shows the first four plus the full total, not the
                    // remainder: seven attendees give four avatars and "7人".
                    if (size > 4) {
                        commonMeetingViewHolder.personCircleview1.setVisibility(View.VISIBLE);
                        GlideUtils.setNetImage(context, meetingEntity.mails.get(0).headImageUrl, commonMeetingViewHolder.personCircleview1);
                        commonMeetingViewHolder.personCircleview2.setVisibility(View.VISIBLE);
                        GlideUtils.setNetImage(context, meetingEntity.mails.get(1).headImageUrl, commonMeetingViewHolder.personCircleview2);
                        commonMeetingViewHolder.personCircleview3.setVisibility(View.VISIBLE);
                        GlideUtils.setNetImage(context, meetingEntity.mails.get(2).headImageUrl, commonMeetingViewHolder.personCircleview3);
                        commonMeetingViewHolder.personCircleview4.setVisibility(View.VISIBLE);
                        GlideUtils.setNetImage(context, meetingEntity.mails.get(3).headImageUrl, commonMeetingViewHolder.personCircleview4);
                        commonMeetingViewHolder.personCircleview5.setVisibility(View.GONE);
                        commonMeetingViewHolder.personCircleviewAmountTv.setVisibility(View.VISIBLE);
                        commonMeetingViewHolder.personCircleviewAmountTv.setText(size + "人");
                    }
                }
            }
            commonMeetingViewHolder.commonMeetingThemeTv.setText(meetingEntity.conferenceTheme);
            // startTime and endTime are epoch milliseconds, formatted in the device's default time
            // zone.
            commonMeetingViewHolder.meetingStartTime.setText(formatTime2.format(meetingEntity.startTime));
            commonMeetingViewHolder.meetingEndTime.setText(formatTime2.format(meetingEntity.endTime));
            // speakerMail is dereferenced for every scheduled row, so each one must carry a
            // speaker.
            commonMeetingViewHolder.presenterInfoTv.setText(meetingEntity.speakerMail.name);

            // The edit icon appears only for meetings that have not started and are marked
            // modifiable. Example: a start 20 minutes away gives 1,200,000 ms, below 1,800,000, so
            // the tap only shows the toast and the edit screen does not open.
            if (meetingEntity.status == 1) {
                if (meetingEntity.modifyAble == 1) {
                    commonMeetingViewHolder.videoMeetingModifyIcon.setVisibility(View.VISIBLE);
                    commonMeetingViewHolder.videoMeetingModifyIcon.setImageResource(R.drawable.edit);
                    commonMeetingViewHolder.videoMeetingModifyIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Editing is locked within half an hour of the start
                            if (meetingEntity.startTime - System.currentTimeMillis() < 30 * 60 * 1000) {
                                ToastAlert.showShort("会议房间开通后不能再进行编辑");
                                return;
                            }
                            UmengTrack.onEvent("video_modified");
                            Intent intent = new Intent(context, CreateVideoMeetingActivity.class);
                            intent.putExtra("isModifyAction", true);
                            intent.putExtra("meetingEntity", meetingEntity);
                            context.startActivity(intent);
                        }
                    });
                }
            }

            // The second check below decides the final state: with no tutor both views are hidden,
            // a tutor without a name shows only the title, and a named tutor shows both title and
            // name.
            if (meetingEntity.toutorMail == null || meetingEntity.toutorMail.name == null) {
                commonMeetingViewHolder.turtorTitleTv.setVisibility(View.GONE);
            } else {
                commonMeetingViewHolder.turtorContentTv.setText(meetingEntity.toutorMail.name);
                commonMeetingViewHolder.turtorTitleTv.setVisibility(View.VISIBLE);
            }
            if (meetingEntity.toutorMail != null) {
                if (meetingEntity.toutorMail.name != null) {
                    commonMeetingViewHolder.turtorContentTv.setText(meetingEntity.toutorMail.name);
                    commonMeetingViewHolder.turtorTitleTv.setVisibility(View.VISIBLE);
                    commonMeetingViewHolder.turtorContentTv.setVisibility(View.VISIBLE);

                } else {
                    commonMeetingViewHolder.turtorTitleTv.setVisibility(View.VISIBLE);
                    commonMeetingViewHolder.turtorContentTv.setVisibility(View.GONE);
                }
            } else {
                commonMeetingViewHolder.turtorContentTv.setVisibility(View.GONE);
                commonMeetingViewHolder.turtorTitleTv.setVisibility(View.GONE);
            }
        } else if (holder instanceof ImmediatelyMeetingViewHolder) {
            // Immediate rows show only theme, start time and state. Status 2 gets the ongoing icon
            // and blue "正在进行"; any other status hides the icon and shows grey "已结束".
            MeetingEntity meetingEntity = meetingEntityList.get(immediatelyMeetingMap.get(position));
            ImmediatelyMeetingViewHolder immediatelyViewHolder = (ImmediatelyMeetingViewHolder) holder;
            immediatelyViewHolder.immediatelyMeetingThemeTv.setText(meetingEntity.conferenceTheme);
            immediatelyViewHolder.immediatelyMeetingStartTimeTv.setText(formatTime2.format(meetingEntity.startTime));
            if (meetingEntity.status == 2) {
                immediatelyViewHolder.immediatelyMeetingIconIv.setVisibility(View.VISIBLE);
                immediatelyViewHolder.immediatelyMeetingIconIv.setImageResource(R.drawable.video_going);
                immediatelyViewHolder.immediatelyCountDownTv.setText("正在进行");
                immediatelyViewHolder.immediatelyCountDownTv.setTextColor(Color.parseColor("#FF4A88FB"));
            } else {
                immediatelyViewHolder.immediatelyMeetingIconIv.setVisibility(View.GONE);
                immediatelyViewHolder.immediatelyCountDownTv.setText("已结束");
                immediatelyViewHolder.immediatelyCountDownTv.setTextColor(Color.parseColor("#FFC1C2C5"));
            }
        }
    }


    private void enterMeetIngAction(MeetingEntity meetingEntity) {
        // Fetch the meeting detail, check permission and time, then enter the live room
        MeetingDetailService meetingDetailService = new MeetingDetailService();
        MeetingDetailRequest meetingDetailRequest = new MeetingDetailRequest();
        // Only the id is sent. The callback's own meetingEntity parameter shadows the outer one,
        // so every check below uses the fresh detail, not the row's copy.
        meetingDetailRequest.id = meetingEntity.id;
        meetingDetailService.getMeetingDetail(meetingDetailRequest, new IMeetingDetailListener() {
            @Override
            public void getDataSuccess(MeetingEntity meetingEntity) {
                // For joinType 1 the detail must carry room data with at least one non-empty code,
                // or entry is refused.
                if (meetingEntity.joinType == 1 && meetingEntity.roomDetail == null) {
                    ToastAlert.showShort("您无权参加此次会议");
                    return;
                }

                if (meetingEntity.joinType == 1 && meetingEntity.roomDetail != null) {
                    if (TextUtils.isEmpty(meetingEntity.roomDetail.teacherCode)
                            && TextUtils.isEmpty(meetingEntity.roomDetail.adminCode)
                            && TextUtils.isEmpty(meetingEntity.roomDetail.studentCode)) {
                        ToastAlert.showShort("您无权参加此次会议");
                        return;
                    }

                }
                // Membership is matched on staffNo here, not on the user id used while binding.
                // mails is iterated without a null check, so the detail must include a list.
                List<MeetingEntity.MailEntity> mailEntityList = meetingEntity.mails;
                String staffNo = BeanManager.getInstance().getUserInfo().staffNo;
                boolean b = false;
                for (MeetingEntity.MailEntity mailEntity : mailEntityList) {
                    if (staffNo.equals(mailEntity.staffNo)) {
                        b = true;
                        break;
                    }
                }
                // A non-member can still enter with a teacher or admin code, but not with only a
                // student code. A non-member with no room detail is refused too.
                if (!b && (meetingEntity.roomDetail == null || (TextUtils.isEmpty(meetingEntity.roomDetail.teacherCode) && TextUtils.isEmpty(meetingEntity.roomDetail.adminCode)))) {
                    ToastAlert.showShort("您无权参加此次会议");
                    return;
                }
                // A start 45 minutes away gives 2,700,000 ms, above 1,800,000, so entry is
                // refused. A start 10 minutes away passes on to the end-time check.
                if (meetingEntity.startTime - System.currentTimeMillis() > 30 * 60 * 1000) {
                    ToastAlert.showShort("会议开始前半小时才能进入");
                    return;
                }

                // expiredTime is in epoch milliseconds, and once it has passed, entry is refused
                // even though the room details are present.
                if (System.currentTimeMillis() > meetingEntity.expiredTime) {
                    ToastAlert.showShort("会议已经结束");
                    return;
                }

                if (meetingEntity != null && meetingEntity.roomDetail != null) {
                    // The deploy type is forced to Product only when getIsProduceUrl returns
                    // false. Otherwise the SDK keeps whatever deploy type it already has.
                    if (!BaseConfig.INSTANCE.getIsProduceUrl()) {
                        LiveSDK.setDeployType(LPConstants.LPDeployType.Product);
                    }

                    User userInfo = BeanManager.getInstance().getUserInfo();

                    // Enter with the highest-privileged room code available
                    if (meetingEntity.roomDetail.teacherCode != null && System.currentTimeMillis() < meetingEntity.expiredTime) {
                        LiveSDKWithUI.enterRoom(context, meetingEntity.roomDetail.teacherCode,
                                userInfo.staffNo + " " + userInfo.userName,
                                userInfo.userAvatar, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                                    @Override
                                    public void onError(String msg) {

                                    }
                                });
                    } else if (meetingEntity.roomDetail.adminCode != null && System.currentTimeMillis() < meetingEntity.expiredTime) {
                        LiveSDKWithUI.enterRoom(context, meetingEntity.roomDetail.adminCode,
                                userInfo.staffNo + " " + userInfo.userName,
                                userInfo.userAvatar, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                                    @Override
                                    public void onError(String msg) {

                                    }
                                });
                    } else if (meetingEntity.roomDetail.studentCode != null && System.currentTimeMillis() < meetingEntity.expiredTime) {
                        LiveSDKWithUI.enterRoom(context, meetingEntity.roomDetail.studentCode,
                                userInfo.staffNo + " " + userInfo.userName,
                                userInfo.userAvatar, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                                    @Override
                                    public void onError(String msg) {

                                    }
                                });
                    }
                }
            }

            @Override
            public void getDataFilure(String netMsg) {
                ToastAlert.showShortForNewOa(netMsg);
            }
        });

    }

    /**
     * Records the tapped holder, copies each attendee's id, avatar and name into a new
     * FollowDataItem list in order, and opens the dialog. A null or empty mails list opens it with
     * no attendees.
     */
    private void setClickData(MeetingEntity meetingEntity, CommonMeetingViewHolder commonMeetingViewHolder) {
        currentCommonMeetingViewHolder = commonMeetingViewHolder;


        List<FollowDataResponse.FollowDataItem> followDataItems = new ArrayList<>();
        if (meetingEntity.mails != null && meetingEntity.mails.size() > 0) {
            for (int i = 0; i < meetingEntity.mails.size(); i++) {
                FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                followDataItem.userId = meetingEntity.mails.get(i).id;
                followDataItem.avatar = meetingEntity.mails.get(i).headImageUrl;
                followDataItem.name = meetingEntity.mails.get(i).name;
                followDataItems.add(followDataItem);
            }
        }
        // Attendees are editable only for type 3 meetings that have not finished
        if (meetingEntity.type == 3 && (meetingEntity.status == 1 || meetingEntity.status == 2)) {
            showSelectPeoples(true, followDataItems, meetingEntity);

        } else {
            showSelectPeoples(false, followDataItems, meetingEntity);

        }
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }


    @Override
    public int getItemViewType(int position) {
        return adapterList.get(position);
    }

    /**
     * Adapter of the dialog bound most recently, or null before any dialog has bound its views.
     */
    public PeopleViewAdapter getCurrentPeopleViewAdapter() {
        return currentPeopleViewAdapter;
    }
}
