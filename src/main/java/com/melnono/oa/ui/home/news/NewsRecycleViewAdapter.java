/*
 * Turns a list of push messages into RecyclerView rows and decides what tapping each row opens.
 * Messages whose type value is 8 get a card row built from JSON in their content. Every other
 * message gets an approval-style row whose icon, text and click handler depend on type values 1,
 * 2, 3, 5, 6 and 7. Content is parsed with Gson or org.json while binding; click handlers then
 * start activities with extras taken from that parsed data, either directly or through jumpTarget,
 * which reads back a Bundle kept on a PushForApplicationLiveEntity. A map from message id to bound
 * holder lets msgReaded hide a row's red dot without rebinding, while long-press deletes and an
 * emptied list are announced on EventBus.
 */
package com.melnono.oa.ui.home.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.L;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.AvaterInfoPushEntity;
import com.melnono.oa.manage.entity.entity.PushListEntity;
import com.melnono.oa.manage.entity.entity.push.ApplyPushEntity;
import com.melnono.oa.manage.entity.entity.push.ReimbursementPushEntity;
import com.melnono.oa.manage.entity.entity.push.ShennongjiaItemContentEntity;
import com.melnono.oa.manage.entity.entity.push.ShennongjiaPushEntity;
import com.melnono.oa.manage.entity.entity.push.WorkNetPushEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.eventbus.PushForApplicationLiveEntity;
import com.melnono.oa.ui.home.news.item.ApproveItem;
import com.melnono.oa.ui.home.news.item.ShennongjiaItem;
import com.melnono.oa.ui.home.work.approvemsg.approvalactivity.ApprovalDetailActivity;
import com.melnono.oa.ui.home.work.approvemsg.material.webview.MaterialWebViewActivity;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.EhrApprovalTypeEnum;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.HeBeiZhuSuBuTie.HeBeiZhuSuBuTieActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.TingKeZhengShouJu.TingKeZhengShouJuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.campusBus.CampusBusApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.campusBusV2.CampusBusApplyV2Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.dangJianJingFei.DangJianJingFeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.faPiaoShouJuTingKeZheng.FaPiaoShouJuTingKeZhengShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoWangLuoGuangGao.FenXiaoWangLuoGuangGaoActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoZiZhiBanLi.FenXiaoZiZhiBanLiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.gongHuiXinXiBianGeng.GongHuiXinXiBianGengActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.guangZhouJiaoShiChuZu.GuangZhouFenXiaoChuZuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiChePiao.HeBeiChePiaoApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiKaiBan.HeBeiKaiBanActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.labourUnion.LabourUnionApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.liuChengXinZengYouHuaTingYong.LiuChengXinZengYouHuaTingYongActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.mingPianShenQing.MingPianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.networkLinkApply.NetworkLinkApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidyapply.NewOaComputerSubsidyApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidycancelapply.NewOaComputerSubsidyCancelApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply.NewOaOutSideStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoareplaceinvoiceapply.NewOaReplaceInvoiceApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.niaoNingSpecialApply.NiaoNingSpecialApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.secondDomain.SecondDomainApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.serviceMatters.ServiceMattersApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongPrincipal.ShanDongPrincipalApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongYouHui.ShanDongYouHuiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shuangShi.ShuangShiSheBeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV3.SiCheGongYongActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.specialCaseDescription.SpecialCaseDescriptionApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.subSchoolTaxiApply.SubSchoolTaxiApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.teacherScheduling.HeBeiTeacherSchedulingApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.virtualcurrencyapply.VirtualCurrencyApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.waiDanShiJian.YuanGongWaiPaiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.waiZuShenQing.WaiZuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.wangXiaoShiPinKaoBei.WangXiaoShiPinKaoBeiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.wangZhanQuanXian.WangZhanQuanXianActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zhenTiShouJi.ZhenTiShouJiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zongBuYongChe.ZongBuYongCheActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.delayreimbursementdetail.DelayReimbursementDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.loandetail.LoanDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.RefundDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.ReimbursementDetailActivity;
import com.melnono.oa.ui.home.work.sitemanagement.minereserve.MineReserveDetailActivity;
import com.melnono.oa.ui.home.work.video.VideoListActivity;
import com.melnono.oa.ui.home.work.video.VideoListForDataStatisticsActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.VideoMeetingManageActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.view.labelview.view.base.GradientTextView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * All rows share the BaseViewHolder type, so onBindViewHolder casts to the concrete holder; that
 * cast only holds while getItemViewType and onCreateViewHolder agree on which message becomes
 * which holder.
 */
public class NewsRecycleViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Used to inflate every row and to start each target activity. The dialog for unsupported
     * approvals casts it to AppCompatActivity, so it must be one whenever such a row is tapped.
     */
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setData is called. After setData this field
     * holds the caller's own list object, so later removals in deleteData change that object too.
     */
    private List<PushListEntity> pushListEntityList = new ArrayList<>();
    /**
     * Set through setClassListener and may stay null; the type-2 click handler checks for null and
     * does nothing without a listener.
     */
    private InfoListener infoListener;
    /**
     * Maps a message id to the holder most recently bound for it. Only non-type-8 rows are put
     * here, at every bind, and a later bind for the same id overwrites the earlier holder;
     * msgReaded reads this map to reach a visible row.
     */
    private Map<Long, ApproveItem> hashMap = new HashMap<>();
    /**
     * Hour and minute, for messages whose push time falls on today, for example 14:05; all three
     * formats use the default locale and time zone.
     */
    private SimpleDateFormat formatTime1 = new SimpleDateFormat("HH:mm");
    /**
     * Date only, for older messages in approval-style rows, for example 2020-03-07.
     */
    private SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Date and time, for older type-8 card rows.
     */
    private SimpleDateFormat formatTime3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Used only by the type-5 click handler to mark a message read on the server side; it is
     * null-checked there.
     */
    private NewsPresenter newsPresenter;

    public NewsRecycleViewAdapter(Context context, NewsPresenter newsPresenter) {
        this.context = context;
        this.newsPresenter = newsPresenter;
    }

    /**
     * Callback for video-conference rows: getMettingId receives the "conference" integer and the
     * "url" string read from the message's JSON content.
     */
    public interface InfoListener {
        void getMettingId(Integer meetConfId,String token);

    }

    /**
     * Replaces any earlier listener; passing null turns conference taps into no-ops.
     */
    public void setClassListener(InfoListener classListener) {
        this.infoListener = classListener;
    }

    /**
     * Stores the given list by reference and rebinds every row. Because rows are not recycled,
     * each rebind builds fresh holders and re-registers them in the id map.
     */
    public void setData(List<PushListEntity> pushListEntityList) {
        this.pushListEntityList = pushListEntityList;
        notifyDataSetChanged();
    }

    /**
     * Finds the first entry with a matching id by a linear scan, flags it read, then hides its red
     * dot through the holder kept in the id map. Example: with id 42 present and bound, isReaded
     * becomes 1 and that row's dot becomes GONE at once, with no notify call.
     */
    public void msgReaded(long id) {
        PushListEntity pushListEntity = null;
        for (PushListEntity mPushListEntity : pushListEntityList) {
            if (mPushListEntity.id == id) {
                pushListEntity = mPushListEntity;
                break;
            }
        }
        // An id not in the current list changes nothing.
        if (pushListEntity == null) {
            return;
        }
        // The flag is changed on the shared entity, so a later rebind and the type-5 click check
        // both see it as read.
        pushListEntity.isReaded = 1;
        ApproveItem approveItem = hashMap.get(pushListEntity.id);
        // Type-8 messages are never put in the map, so for them only the flag changes.
        if (approveItem == null) {
            return;
        }
        approveItem.redPointIv.setVisibility(View.GONE);
    }

    /**
     * Picks the layout from the value returned by getItemViewType.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // The default label sits before case 0 with no break, so 0 and any unexpected value both
        // build the approval-style row.
        switch (viewType) {
            default:
            case 0:
                View approveItemView = LayoutInflater.from(context).inflate(R.layout.fragment_news_approve, parent, false);
                holder = new ApproveItem(approveItemView);
                return holder;
            // Type 1 is the card layout used only for messages whose type value is 8.
            case 1:
                View shennongjiaItemView = LayoutInflater.from(context).inflate(R.layout.ehr_item, parent, false);
                holder = new ShennongjiaItem(shennongjiaItemView);
                return holder;
        }
    }

    /**
     * Fills one row from its message. Card rows and approval-style rows are handled in two
     * separate branches, and most parsing failures are caught so that one bad message leaves its
     * row only partly filled.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Holders are marked non-recyclable just below. That matters because this method appends
        // child views with addView without clearing old ones and only sets click listeners on some
        // paths, so a reused holder would stack rows and keep stale handlers.
        PushListEntity pushListEntity = pushListEntityList.get(position);
        // 条目不复用
        holder.setIsRecyclable(false);
        // Same test that getItemViewType uses to return 1, so the holder here was created as a
        // ShennongjiaItem and the cast holds.
        if (pushListEntity.type != null && pushListEntity.type.value != null && pushListEntity.type.value == 8) {
            ShennongjiaItem shennongjiaItem = (ShennongjiaItem) holder;
            // A push time on today's date shows as HH:mm, and any other shows as yyyy-MM-dd HH:mm.
            // Any exception from the check or the formatting is swallowed and the time text keeps
            // its layout default.
            try {
                if (DateUtils.isToday(pushListEntity.pushTime)) {
                    shennongjiaItem.mTime.setText(formatTime1.format(pushListEntity.pushTime));
                } else {
                    shennongjiaItem.mTime.setText(formatTime3.format(pushListEntity.pushTime));
                }
            } catch (Exception e) {

            }
            // Stays null when the content is not valid JSON for this shape; in that case the whole
            // card body below is skipped.
            ShennongjiaPushEntity shennongjiaPushEntity = null;
            try {
                shennongjiaPushEntity = new GsonBuilder().create().fromJson(pushListEntity.content, ShennongjiaPushEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without a data object nothing below runs, so the card shows only its time and layout
            // defaults and gets no click handler.
            if (shennongjiaPushEntity != null
                    && shennongjiaPushEntity.data != null) {
                // A missing logo leaves the icon at whatever the layout sets.
                if (shennongjiaPushEntity.data.logo != null) {
                    GlideUtils.setNetImage(context, shennongjiaPushEntity.data.logo, shennongjiaItem.mIcon);
                }
                // The header is shown as the card's title and text as its body line.
                shennongjiaItem.mTitle.setText(shennongjiaPushEntity.data.header);
                shennongjiaItem.mText.setText(shennongjiaPushEntity.data.text);
                ShennongjiaItemRecyclerViewAdapter shennongjiaItemRecyclerViewAdapter = new ShennongjiaItemRecyclerViewAdapter(context);
                // The nested list is given a layout manager but hidden; the figures are shown
                // instead as views appended to mLinearLayout below.
                shennongjiaItem.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                shennongjiaItem.mRecyclerView.setVisibility(View.GONE);
                // A TypeToken keeps the generic element type at runtime, which Gson needs to build
                // ArrayList<ShennongjiaItemContentEntity> rather than a list of untyped maps.
                Type type = new TypeToken<ArrayList<ShennongjiaItemContentEntity>>() {
                }.getType();
                // data.content holds a second, nested JSON array that is parsed separately from
                // the outer message.
                List<ShennongjiaItemContentEntity> messageModelList = new GsonBuilder().create().fromJson(shennongjiaPushEntity.data.content, type);
                // A null or empty list adds no figure rows.
                if (messageModelList != null && messageModelList.size() > 0) {
                    for (ShennongjiaItemContentEntity shennongjiaItemContentEntity : messageModelList) {
                        // Inflated with no parent, so layout_* attributes on the item's root
                        // element are not applied when it is later added to mLinearLayout.
                        View view = LayoutInflater.from(context).inflate(R.layout.ehr_content_item, null, false);

                        TextView title = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);
                        if (shennongjiaItemContentEntity == null || shennongjiaItemContentEntity.type == null) {
                            return;
                        }
                        // Names longer than six characters are cut to their first four plus an
                        // ellipsis: "abcdefgh" becomes "abcd…", while "abcdef" stays whole. A null
                        // name is shown as empty text.
                        String name = shennongjiaItemContentEntity.name;
                        L.i("name " + name);
                        L.i("name " + (name == null ? 0 : name.length()));
                        if (name != null && name.length() > 6) {
                            name = name.substring(0, 4) + "…";
                        }
                        title.setText(name);
                        // Type 1 shows the value as is, and type 2 prefixes it with ¥. Any other
                        // type leaves the content text at the layout default while still applying
                        // colour and weight.
                        if (shennongjiaItemContentEntity.type == 1) {
                            content.setText(shennongjiaItemContentEntity.value);
                        } else if (shennongjiaItemContentEntity.type == 2) {
                            content.setText("¥" + shennongjiaItemContentEntity.value);
                        }
                        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws
                        // IllegalArgumentException on anything else.
                        if (shennongjiaItemContentEntity.color != null) {
                            content.setTextColor(Color.parseColor(shennongjiaItemContentEntity.color));
                        }
                        // Bold only when isBold is exactly 1; null or any other value sets normal
                        // weight explicitly.
                        if (shennongjiaItemContentEntity.isBold != null && shennongjiaItemContentEntity.isBold == 1) {
                            content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                        // Appended, never cleared, which is why the holder must not be recycled.
                        shennongjiaItem.mLinearLayout.addView(view);
                    }
                }
                // The label appears only when a title object exists with a non-empty desc.
                // Otherwise the container becomes INVISIBLE, so it keeps its space in the layout,
                // unlike GONE.
                if (shennongjiaPushEntity.data.title != null && !TextUtils.isEmpty(shennongjiaPushEntity.data.title.desc)) {
                    shennongjiaItem.mLabelLl.setVisibility(View.VISIBLE);
                    // Drops the first character of the colour, for example "#3A7BFF" becomes
                    // "3A7BFF", because the builder below is given the digits without the leading
                    // mark.
                    String color = shennongjiaPushEntity.data.title.color.substring(1);
                    // Background and stroke share one colour, so the label reads as a solid chip
                    // with corner radius 2 and text size 11.
                    TextView textView = new GradientTextView(context)
                            .setBackgroundColor(color)
                            .setStrokeColor(color)
                            .setStrokeRadius(2)
                            .setTextSize(11)
                            .build();
                    // Text is always white, whatever the background colour.
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    String desc = shennongjiaPushEntity.data.title.desc;
                    L.i("desc " + desc);
                    L.i("desc " + desc.length());
                    // Same rule as for figure names: over six characters keeps four plus an
                    // ellipsis.
                    if (desc != null && desc.length() > 6) {
                        desc = desc.substring(0, 4) + "…";
                    }
                    textView.setText(desc);
                    // The built label view is appended without clearing, like the figure rows.
                    shennongjiaItem.mLabelLl.addView(textView);
                } else {
                    // INVISIBLE rather than GONE, so cards with and without a label keep the same
                    // layout.
                    shennongjiaItem.mLabelLl.setVisibility(View.INVISIBLE);
                }
                // A final copy is needed because the original variable is assigned twice, which
                // stops the anonymous listeners below from capturing it.
                final ShennongjiaPushEntity shennongjiaPushEntityTemp = shennongjiaPushEntity;
                // With no url the detail link is hidden and tapping the card only shows a short
                // "暂无详情" toast.
                if (TextUtils.isEmpty(shennongjiaPushEntity.data.url)) {
                    shennongjiaItem.mDetailLayout.setVisibility(View.GONE);
                    // Listeners on this path are registered through
                    // OnClickSubscribeUtils.clickSubscribe1s rather than setOnClickListener.
                    OnClickSubscribeUtils.clickSubscribe1s(shennongjiaItem.mItemLl, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                        @Override
                        public void onClick(View v) {
                            ToastAlert.showShort("暂无详情");
                        }
                    });
                } else {
                    // With a url, tapping the card body opens the statistics list screen with the
                    // url, the header as title and pageSign 19.
                    shennongjiaItem.mDetailLayout.setVisibility(View.VISIBLE);
                    OnClickSubscribeUtils.clickSubscribe1s(shennongjiaItem.mItemLl, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, VideoListForDataStatisticsActivity.class);
                            intent.putExtra("url", shennongjiaPushEntityTemp.data.url);
                            intent.putExtra("title", shennongjiaPushEntityTemp.data.header);
                            intent.putExtra("pageSign", 19);
                            context.startActivity(intent);
                        }
                    });
                }
                // The detail link opens VideoListActivity with the same three extras. It is
                // registered in both cases, but a GONE view takes no touches, so it can only fire
                // when a url exists.
                OnClickSubscribeUtils.clickSubscribe1s(shennongjiaItem.mDetailLayout, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoListActivity.class);
                        intent.putExtra("url", shennongjiaPushEntityTemp.data.url);
                        intent.putExtra("title", shennongjiaPushEntityTemp.data.header);
                        intent.putExtra("pageSign", 19);
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            // Every type value other than 8, including a null type, lands here, matching view type
            // 0.
            ApproveItem approveItem = (ApproveItem) holder;
            // Registered before any type checks, so even rows that return early below can still
            // have their dot hidden by msgReaded.
            hashMap.put(pushListEntity.id, approveItem);
            // The message title serves as the row's heading for every type.
            approveItem.notifyTypeTv.setText(pushListEntity.title);

            // Long press hands deletion to an EventBus subscriber instead of deleting here.
            holder.getRootView().setLongClickable(true);
            holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DeleteMessageEntity deleteMessageEntity = new DeleteMessageEntity();
                    // The position captured here is the one from bind time and goes stale after
                    // other rows are removed; deleteData removes by entity, not by this index.
                    deleteMessageEntity.position = position;
                    deleteMessageEntity.pushListEntity = pushListEntity;
                    EventBus.getDefault().post(new EventBusEntity("OA_PAGE_MESSAGE_DELETE_ACTION", deleteMessageEntity));

                    // Returning false leaves the long press unconsumed, so on release the row's
                    // click listener can still fire as well.
                    return false;
                }
            });
            // Today shows HH:mm; older pushes show only yyyy-MM-dd in these rows, unlike the
            // date-and-time format on cards. Errors leave the layout default.
            try {
                if (DateUtils.isToday(pushListEntity.pushTime)) {
                    approveItem.notifyTimeTv.setText(formatTime1.format(pushListEntity.pushTime));
                } else {
                    approveItem.notifyTimeTv.setText(formatTime2.format(pushListEntity.pushTime));
                }
            } catch (Exception e) {

            }

            // Filled in by the approval and reimbursement paths and read back later by
            // jumpTarget's click handler. A fresh one is made per bind, so rows never share it.
            PushForApplicationLiveEntity pushForApplicationLiveEntity = new PushForApplicationLiveEntity();
            // Both outcomes set GONE, so at bind time the dot is hidden whatever isReaded holds;
            // msgReaded likewise only ever hides it.
            if (pushListEntity.isReaded == 0) {
                approveItem.redPointIv.setVisibility(View.GONE);
            } else {
                approveItem.redPointIv.setVisibility(View.GONE);
            }

            // Without a type value the row keeps only title, time and long press, with no icon,
            // body text or click handler set here.
            if (pushListEntity.type == null || pushListEntity.type.value == null) {
                return;
            }
            if (pushListEntity.type.value == 1) {
                //审批消息
                approveItem.messageIconIv.setImageResource(R.drawable.message_approval);
                // Prefixes the text with a coloured status tag. If status is null the call throws,
                // and the catch below retries with code -1, which adds no tag and shows the plain
                // text.
                try {
                    approveItem.notifyContentTv.setText(setNotifyContent(pushListEntity.status.value, pushListEntity.status.desc, pushListEntity.text));
                } catch (Exception e) {
                    approveItem.notifyContentTv.setText(setNotifyContent(-1,"",pushListEntity.text));
                }
                // Stays null when the content is not valid JSON for this shape; the row then gets
                // no click handler from this bind.
                ApplyPushEntity applyPushEntity = null;
                try {
                    applyPushEntity = new GsonBuilder().create().fromJson(pushListEntity.content, ApplyPushEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (applyPushEntity == null) {
                    return;
                }
                // An approval opens only when its type id is a known EhrApprovalTypeEnum code or
                // lies from 15 to 98 inclusive: 20 passes, while 14 and 99 pass only as enum
                // codes. The empty branch falls through to the routing below. Other ids get a tap
                // that shows a dialog asking the user to upgrade the app, and binding stops there.
                if ((EhrApprovalTypeEnum.isExistCode(applyPushEntity.applyPushEntityCell.approveTypeId)) ||
                        (applyPushEntity.applyPushEntityCell.approveTypeId > 14 && applyPushEntity.applyPushEntityCell.approveTypeId < 99)) {
                    // 新ehr线上业务
                } else {
                    // 非以上类型， 提示不可查看
                    holder.getRootView().setOnClickListener(v -> AlertDialogUtils.showAlertDialog((AppCompatActivity) context, "当前版本暂不支持查看此消息，请先升级APP"));
                    // Returning here skips building the bundle and wiring jumpTarget for the
                    // unsupported id.
                    return;
                }
                // jumpTarget opens this screen only for ids outside 15 to 98, that is, enum codes
                // outside that range; ids inside it open the web page instead.
                pushForApplicationLiveEntity.targetClass = ApprovalDetailActivity.class;
                // jumpTarget reads "approveTypeId" and "id" back from this bundle, and the whole
                // bundle is passed to the detail screen under the "bundle" extra.
                Bundle bundle = new Bundle();
                bundle.putBoolean("origin_action", true);
                bundle.putInt("id", applyPushEntity.applyPushEntityCell.id);
                bundle.putInt("approveTypeId", applyPushEntity.applyPushEntityCell.approveTypeId);
                bundle.putInt("applyReqType", applyPushEntity.applyPushEntityCell.applyReqType);
                // Status value -1 marks a forwarded approval; the forward details are read from
                // the raw content with org.json rather than from the Gson entity.
                if (pushListEntity.status != null && pushListEntity.status.value == -1) {
                    //转发的情况补充forward相关参数
                    bundle.putString("forward", "forward");
                    try {
                        // If the content has no "data" object, dataObject is null and the next
                        // line throws; the catch then leaves only the "forward" marker, so
                        // jumpTarget's getLong returns 0 and treats the approval as not forwarded.
                        JSONObject jsonObject = new JSONObject(pushListEntity.content);
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        // optLong returns 0 for a missing or non-numeric key, and a boxed
                        // primitive is never null, so a forwardId is always stored, as 0 when
                        // absent. jumpTarget takes 0 to mean no forward.
                        Long forwardId = dataObject.optLong("forwardId");
                        if (forwardId != null) {
                            bundle.putLong("forwardId", forwardId);
                        }
                        // optString gives an empty string when the key is missing, so the
                        // emptiness test decides whether forwardType is stored.
                        String forwardType = dataObject.optString("forwardType");
                        if (forwardType != null && !"".equals(forwardType)) {
                            bundle.putString("forwardType", forwardType);
                        }
                        // Stored only when present. jumpTarget then adds it to the web URL as
                        // dealedValue.
                        String dealed = dataObject.optString("dealed");
                        if (dealed != null && !"".equals(dealed)) {
                            bundle.putString("dealed", dealed);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The bundle must be attached before jumpTarget runs, because its click handler
                // reads pushForApplicationLiveEntity.bundle when the row is tapped.
                pushForApplicationLiveEntity.bundle = bundle;
                jumpTarget(approveItem, pushListEntity, pushForApplicationLiveEntity);

            } else if (pushListEntity.type.value == 2) {
                //视频会议
                try {
                    // Video-conference rows show the plain text in grey, with no status tag. A
                    // failure here leaves the text and colour unset but binding continues.
                    approveItem.notifyContentTv.setText(pushListEntity.text);
                    approveItem.notifyContentTv.setTextColor(Color.parseColor("#8F9296"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                approveItem.messageIconIv.setImageResource(R.drawable.message_video);
                pushForApplicationLiveEntity.targetClass = VideoMeetingManageActivity.class;
                pushForApplicationLiveEntity.bundle = new Bundle();
                // Conference taps do not go through jumpTarget: the content is parsed at tap time
                // and handed to the listener.
                approveItem.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoListener != null){
                            try{
                                JSONObject jsonObject = new JSONObject(pushListEntity.content);
                                // optInt gives 0 when "conference" is missing or not a number, and
                                // optString gives an empty string for a missing "url", so the
                                // listener can receive 0 and "".
                                int conferenceId = jsonObject.optInt("conference");
                                String token = jsonObject.optString("url");
                                infoListener.getMettingId(conferenceId, token);
                            }catch (Exception e){

                            }
                        }
                    }
                });
            } else if (pushListEntity.type.value == 3) {
                //报销
                try {
                    // Same coloured status tag as approvals, but a failure here is only printed
                    // and the body text stays unset, with no plain-text fallback.
                    approveItem.notifyContentTv.setText(setNotifyContent(pushListEntity.status.value, pushListEntity.status.desc, pushListEntity.text));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                approveItem.messageIconIv.setImageResource(R.drawable.message_expense);
                // Stays null when the content cannot be parsed; the row then gets no click
                // handler.
                ReimbursementPushEntity reimbursementPushEntity = null;
                try {
                    reimbursementPushEntity = new GsonBuilder().create().fromJson(pushListEntity.content, ReimbursementPushEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (reimbursementPushEntity == null) {
                    return;
                }
                // cell.type 1, 2 and 3 open reimbursement, loan and refund details through
                // jumpTarget; 4 opens the payment-delay detail directly; any other value leaves
                // the row with no click handler.
                if (reimbursementPushEntity.reimbursementPushEntityCell.type == 1) {
                    pushForApplicationLiveEntity.targetClass = ReimbursementDetailActivity.class;
                    handleReimbursementJumpAction(pushListEntity, approveItem, reimbursementPushEntity, pushForApplicationLiveEntity);
                } else if (reimbursementPushEntity.reimbursementPushEntityCell.type == 2) {
                    pushForApplicationLiveEntity.targetClass = LoanDetailActivity.class;
                    handleReimbursementJumpAction(pushListEntity, approveItem, reimbursementPushEntity, pushForApplicationLiveEntity);
                } else if (reimbursementPushEntity.reimbursementPushEntityCell.type == 3) {
                    pushForApplicationLiveEntity.targetClass = RefundDetailActivity.class;
                    handleReimbursementJumpAction(pushListEntity, approveItem, reimbursementPushEntity, pushForApplicationLiveEntity);
                } else if (reimbursementPushEntity.reimbursementPushEntityCell.type == 4) {
                    //支付延期

                    Integer receiptTypeParams = reimbursementPushEntity.reimbursementPushEntityCell.type;
                    // The id is widened to long, so this screen receives receiptId as a long
                    // extra, while jumpTarget passes an int receiptId for types 1 to 3. Each
                    // receiving screen must read the matching type.
                    Long receiptIdParams = (long) reimbursementPushEntity.reimbursementPushEntityCell.id;
                    String processInstanceIdParams = reimbursementPushEntity.reimbursementPushEntityCell.processInstanceId;
                    // Values are captured at bind time, so a tap does not parse the content again.
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, DelayReimbursementDetailActivity.class);
                            intent.putExtra("receiptType", receiptTypeParams);
                            intent.putExtra("receiptId", receiptIdParams);
                            intent.putExtra("processInstanceId", processInstanceIdParams);
                            context.startActivity(intent);
                        }
                    });
                }
            } else if (pushListEntity.type.value == 5) {
                //抄送
                approveItem.messageIconIv.setImageResource(R.drawable.message_approval_copy);
                // Copy notices show plain grey text and open no screen.
                try {
                    approveItem.notifyContentTv.setText(pushListEntity.text);
                    approveItem.notifyContentTv.setTextColor(Color.parseColor("#8F9296"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                approveItem.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap only asks the presenter to mark the message read, and only when
                        // isReaded is exactly 0; a null flag or an already-read message makes the
                        // tap do nothing.
                        if (newsPresenter != null && pushListEntity.isReaded != null && pushListEntity.isReaded == 0) {
                            newsPresenter.readedMsg(pushListEntity.id);
                        }
                    }
                });
            } else if (pushListEntity.type.value == 6) {
                //新闻公告
                try {
                    // webviewTypeId 2 gets its own icon; every other id, and any parse failure or
                    // missing inner object, gets the general notice icon.
                    WorkNetPushEntity workNetPushEntity = new GsonBuilder().create().fromJson(pushListEntity.content, WorkNetPushEntity.class);
                    if (workNetPushEntity.workNetPushEntityInner.webviewTypeId == 2) {
                        approveItem.messageIconIv.setImageResource(R.drawable.message_notice_neixun);
                    } else {
                        approveItem.messageIconIv.setImageResource(R.drawable.message_notice);
                    }
                } catch (Exception e) {
                    // Reached when the content does not parse or has no inner object; the row
                    // still gets the general icon.
                    approveItem.messageIconIv.setImageResource(R.drawable.message_notice);
                }

                try {
                    // News items show plain grey text without a status tag.
                    approveItem.notifyContentTv.setText(pushListEntity.text);
                    approveItem.notifyContentTv.setTextColor(Color.parseColor("#8F9296"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The content is parsed again on each tap, and the destination is picked first by
                // webviewTypeId and then by the url's contents.
                approveItem.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        try {
                            if (newsPresenter != null && pushListEntity.isReaded != null && pushListEntity.isReaded == 0) {
                            }
                            WorkNetPushEntity workNetPushEntity = new GsonBuilder().create().fromJson(pushListEntity.content, WorkNetPushEntity.class);
                            // Id 2 opens nothing. Ids 3, 5, 6 and 8 open their own screens and
                            // return. Id 3 with an empty url, and every other id, fall through to
                            // the url checks below.
                            if (workNetPushEntity.workNetPushEntityInner.webviewTypeId == 2) {
                                //不进行其他操作
                                return;
                            } else if (workNetPushEntity.workNetPushEntityInner.webviewTypeId == 3) {
                                //场地预约详情，取url最后一段作为详情id
                                if (!TextUtils.isEmpty(workNetPushEntity.workNetPushEntityInner.url)) {
                                    // split drops trailing empty strings, so ".../reserve/55/"
                                    // still gives "55" as the last piece, while a url of only "/"
                                    // gives an empty array and falls through to the url checks
                                    // below.
                                    String[] strArr = workNetPushEntity.workNetPushEntityInner.url.split("/");
                                    if (strArr != null && strArr.length > 0) {
                                        // The last path segment is taken as the booking detail id,
                                        // for example "55" from ".../reserve/55".
                                        String detailId = strArr[strArr.length - 1];

                                        Intent intent = new Intent(context, MineReserveDetailActivity.class);
                                        intent.putExtra("detail_id", detailId);
                                        context.startActivity(intent);
                                        return;
                                    }
                                }
                            } else if (workNetPushEntity.workNetPushEntityInner.webviewTypeId == 5) {
                                // Same statistics list screen and pageSign 19 as the card rows
                                // use.
                                Intent intent = new Intent(context, VideoListForDataStatisticsActivity.class);
                                intent.putExtra("pageSign", 19);
                                intent.putExtra("url", workNetPushEntity.workNetPushEntityInner.url);
                                intent.putExtra("title", workNetPushEntity.workNetPushEntityInner.title);
                                context.startActivity(intent);
                                return;
                            } else if (workNetPushEntity.workNetPushEntityInner.webviewTypeId == 6) {
                                // The material web view is told the page was opened from a message
                                // through isFromMsg.
                                Intent intent = new Intent(context, MaterialWebViewActivity.class);
                                intent.putExtra("url", workNetPushEntity.workNetPushEntityInner.url);
                                intent.putExtra("title", workNetPushEntity.workNetPushEntityInner.title);
                                intent.putExtra("isFromMsg", true);
                                context.startActivity(intent);
                                return;
                            } else if (workNetPushEntity.workNetPushEntityInner.webviewTypeId == 8) {
                                // Opens the given url in the new EHR web view, with useOtherUrl
                                // making it load that url.
                                Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                                intent.putExtra("useOtherUrl", true);
                                intent.putExtra("useOtherUrlStr", workNetPushEntity.workNetPushEntityInner.url);
                                context.startActivity(intent);
                                return;
                            }
                            // Any url containing "newoa" opens either a native re-apply form or
                            // the web view and then returns; other urls reach VideoListActivity at
                            // the end.
                            if (workNetPushEntity.workNetPushEntityInner.url.contains("newoa")) {
                                // Only re-apply links marked isBack=1 go to the native forms;
                                // other newoa links open in the web view.
                                if (workNetPushEntity.workNetPushEntityInner.url.contains("isBack=1")) {
                                    //驳回再次申请业务，跳转对应的申请页面
                                    String newUrl = workNetPushEntity.workNetPushEntityInner.url;
                                    // Split on "&", the first piece still carries the path and
                                    // "?", which contains() ignores. For example,
                                    // "...?appliCode=A1&appliId=9" gives "...?appliCode=A1", which
                                    // yields A1, and "appliId=9", which yields 9.
                                    String[] newUrlArray = newUrl.split("&");
                                    // Both stay empty when the url lacks them, and the forms then
                                    // receive an empty code or id.
                                    String appliCode = "";
                                    String appliId = "";

                                    // A key is matched by substring, and a later matching piece
                                    // overwrites an earlier one.
                                    for (String item : newUrlArray) {
                                        if (item.contains("appliCode")) {
                                            String[] codeArray = item.split("=");
                                            // Only the text between the first and second "=" is
                                            // kept, so a value that itself holds "=" is cut there:
                                            // "appliCode=A=B" gives "A".
                                            if (codeArray.length > 1) {
                                                appliCode = codeArray[1];
                                            }
                                        }
                                        if (item.contains("appliId")) {
                                            String[] codeArray = item.split("=");
                                            if (codeArray.length > 1) {
                                                appliId = codeArray[1];
                                            }
                                        }
                                    }
                                    // Matched in order by substring of the whole url. Each longer
                                    // key is tested before the shorter key it contains: _pc_cancel
                                    // before _pc, _my_v2 before the plain engraving key, and _v2
                                    // before the plain administration, car and flow keys.
                                    // Reordering would send those urls to the wrong form.
                                    Intent intent;
                                    if (newUrl.contains("self_provided_pc_cancel")) {
                                        intent = new Intent(context, NewOaComputerSubsidyCancelApplyActivity.class);
                                        // The computer-subsidy forms take an int orderStatus of 2.
                                        // The stamp and invoice forms take string statuses, and
                                        // the rest take an int status of 3; each form reads its
                                        // own key and type.
                                        intent.putExtra("orderStatus", 2);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("self_provided_pc")) {
                                        intent = new Intent(context, NewOaComputerSubsidyApplyActivity.class);
                                        intent.putExtra("orderStatus", 2);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("seal_takeaway_apply")) {
                                        intent = new Intent(context, NewOaOutSideStampApplyActivity.class);
                                        intent.putExtra("status", "FOR_RECOMMIT");
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("substitute_invoice")) {
                                        intent = new Intent(context, NewOaReplaceInvoiceApplyActivity.class);
                                        // This form alone receives "RE_COMMIT" rather than
                                        // "FOR_RECOMMIT".
                                        intent.putExtra("status", "RE_COMMIT");
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("seal_engraving_appli_my_v2")) {
                                        //我的刻章换印申請，优化版
                                        intent = new Intent(context, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2.NewOaEngravingStampApplyActivity.class);
                                        // The v2 engraving form is named by its full package
                                        // because it shares its simple name with the imported form
                                        // used in the next branch.
                                        intent.putExtra("status", "FOR_RECOMMIT");
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("seal_engraving_appli")) {
                                        //刻章换印申請
                                        intent = new Intent(context, NewOaEngravingStampApplyActivity.class);
                                        intent.putExtra("status", "FOR_RECOMMIT");
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("virtual_coins_apply")) {
                                        intent = new Intent(context, VirtualCurrencyApplyActivity.class);
                                        // Forms from here on take the int status 3, and each
                                        // receives either appliCode or, for some, applicationId
                                        // filled from appliId.
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("school_administration_v2")) {
                                        // The v2 and plain administration links open the same form
                                        // with the same extras; they differ only in which key
                                        // matched.
                                        intent = new Intent(context, AdministrativePresentationApplyActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("applicationId", appliId);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("school_administration")) {
                                        intent = new Intent(context, AdministrativePresentationApplyActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("applicationId", appliId);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("liaoning_special_situation")) {
                                        intent = new Intent(context, NiaoNingSpecialApplyActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("shandong_principal_approval")) {
                                        intent = new Intent(context, ShanDongPrincipalApplyActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("network_link_apply")) {
                                        intent = new Intent(context, NetworkLinkApplyActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("service_matters_apply")) {
                                        intent = new Intent(context, ServiceMattersApplyActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("hebei_paike_apply")) {
                                        intent = new Intent(context, HeBeiTeacherSchedulingApplyActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("use_taxi_branch")) {
                                        intent = new Intent(context, SubSchoolTaxiApplyActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("applicationId", appliId);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("special_instructions_onlycharge")) {
                                        intent = new Intent(context, SpecialCaseDescriptionApplyActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("branch_use_car_v2")) {
                                        // The v2 bus key must be tested before branch_use_car,
                                        // which it contains.
                                        intent = new Intent(context, CampusBusApplyV2Activity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("branch_use_car")) {
                                        intent = new Intent(context, CampusBusApplyActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("second_level_domain")) {
                                        intent = new Intent(context, SecondDomainApplyActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("applicationId", appliId);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("union_use_funds")) {
                                        intent = new Intent(context, LabourUnionApplyActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("applicationId", appliId);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("double_equipment")) {
                                        intent = new Intent(context, ShuangShiSheBeiActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("hebei_lose_ticket")) {
                                        intent = new Intent(context, HeBeiChePiaoApplyActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("party_funds_out")) {
                                        intent = new Intent(context, DangJianJingFeiActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("applicationId", appliId);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("branch_advertisement_print")) {
                                        intent = new Intent(context, FenXiaoWangLuoGuangGaoActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("applicationId", appliId);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("private_car_utility_appli")) {
                                        intent = new Intent(context, SiCheGongYongActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("applicationId", appliId);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("field_external")) {
                                        intent = new Intent(context, WaiZuShenQingActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("headquarters_use_car")) {
                                        intent = new Intent(context, ZongBuYongCheActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("hebei_open_class")) {
                                        intent = new Intent(context, HeBeiKaiBanActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("hebei_teacher_subsidy")) {
                                        intent = new Intent(context, HeBeiZhuSuBuTieActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("applicationId", appliId);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("branch_qualification_handling")) {
                                        intent = new Intent(context, FenXiaoZiZhiBanLiActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("business_card_apply")) {
                                        intent = new Intent(context, MingPianShenQingActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("website_access_application")) {
                                        intent = new Intent(context, WangZhanQuanXianActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("guandong_classroom_rental")) {
                                        intent = new Intent(context, GuangZhouFenXiaoChuZuActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("shandong_preferential")) {
                                        intent = new Intent(context, ShanDongYouHuiActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("cost_in_advance")) {
                                        intent = new Intent(context, ShiQianShenQingActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("invoice_receipt_attendace")) {
                                        intent = new Intent(context, FaPiaoShouJuTingKeZhengShenQingActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("attendance_agent_receipt")) {
                                        intent = new Intent(context, TingKeZhengShouJuShenQingActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("real_topic_collection")) {
                                        intent = new Intent(context, ZhenTiShouJiActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("applicationId", appliId);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("online_video_copy")) {
                                        intent = new Intent(context, WangXiaoShiPinKaoBeiShenQingActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("employee_assignment_train")) {
                                        intent = new Intent(context, YuanGongWaiPaiShenQingActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("union_information_change")) {
                                        intent = new Intent(context, GongHuiXinXiBianGengActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("flow_optimization_v2")) {
                                        // Both flow-optimisation variants open one form; the v2
                                        // link adds isV2 so that form can tell them apart.
                                        intent = new Intent(context, LiuChengXinZengYouHuaTingYongActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        intent.putExtra("isV2", true);
                                        context.startActivity(intent);
                                    } else if (newUrl.contains("flow_optimization")) {
                                        intent = new Intent(context, LiuChengXinZengYouHuaTingYongActivity.class);
                                        intent.putExtra("status", 3);
                                        intent.putExtra("appliCode", appliCode);
                                        context.startActivity(intent);
                                    } else {
                                        // A re-apply link that matches no known form opens in the
                                        // web view with its full url.
                                        intent = new Intent(context, NewOaWebViewActivity.class);
                                        intent.putExtra("url", workNetPushEntity.workNetPushEntityInner.url);
                                        intent.putExtra("title", workNetPushEntity.workNetPushEntityInner.title);
                                        intent.putExtra("isFromMsg", true);
                                        context.startActivity(intent);
                                    }

                                } else {
                                    // A newoa link without isBack=1 opens in the web view.
                                    Intent intent = new Intent(context, NewOaWebViewActivity.class);
                                    intent.putExtra("url", workNetPushEntity.workNetPushEntityInner.url);
                                    intent.putExtra("title", workNetPushEntity.workNetPushEntityInner.title);
                                    intent.putExtra("isFromMsg", true);
                                    context.startActivity(intent);
                                }
                                // Keeps newoa links from also opening VideoListActivity below.
                                return;
                            }
                            // The fallback for any other url. Unlike the statistics screen it gets
                            // no pageSign extra.
                            Intent intent = new Intent(context, VideoListActivity.class);
                            intent.putExtra("url", workNetPushEntity.workNetPushEntityInner.url);
                            intent.putExtra("title", workNetPushEntity.workNetPushEntityInner.title);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // Any parse failure, missing inner object or null url is only printed,
                            // and the tap opens nothing.
                            e.printStackTrace();
                        }
                    }
                });
            } else if (pushListEntity.type.value == 7) {
                // Set first so the general notice icon remains if parsing below throws.
                approveItem.messageIconIv.setImageResource(R.drawable.message_notice);
                try {
                    // informTypeId 2 gets the approval icon, 101 the teacher icon, and any other
                    // value the notice icon.
                    AvaterInfoPushEntity avaterInfoPushEntity = new GsonBuilder().create().fromJson(pushListEntity.content, AvaterInfoPushEntity.class);

                    if (avaterInfoPushEntity.avaterInfoPushCellEntity.informTypeId != null && avaterInfoPushEntity.avaterInfoPushCellEntity.informTypeId == 2) {
                        approveItem.messageIconIv.setImageResource(R.drawable.message_approval);
                    } else {
                        if (avaterInfoPushEntity.avaterInfoPushCellEntity.informTypeId == 101) {
                            approveItem.messageIconIv.setImageResource(R.drawable.message_teacher);
                        } else {
                            approveItem.messageIconIv.setImageResource(R.drawable.message_notice);
                        }
                    }

                    // Set inside the try, so a parse failure leaves the body text unset.
                    approveItem.notifyContentTv.setText(pushListEntity.text);
                    approveItem.notifyContentTv.setTextColor(Color.parseColor("#8F9296"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Type-7 rows are display-only; clearing the listener makes a tap do nothing.
                approveItem.getRootView().setOnClickListener(null);
            }
        }
    }

    /**
     * Builds an HTML string with an optional coloured "[desc]" tag, then parses it into styled
     * text. Example: code 1, desc "Approved", text "Trip" gives "<font
     * color='#46AE6E'>[Approved]</font>Trip", a green tag followed by the text.
     */
    private CharSequence setNotifyContent(int statusCode, String desc, String text) {
        StringBuilder stringBuilder = new StringBuilder();
        // Code 1 is green, 2 and 3 share red, and any other code, including the -1 fallback, adds
        // no tag.
        if (statusCode == 1) {
            stringBuilder.append("<font color='#46AE6E'>").append("[" + desc + "]").append("</font>");
        } else if (statusCode == 2) {
            stringBuilder.append("<font color='#F16164'>").append("[" + desc + "]").append("</font>");
        } else if (statusCode == 3) {
            stringBuilder.append("<font color='#F16164'>").append("[" + desc + "]").append("</font>");
        }
        // The text goes in unescaped, so any markup inside it is parsed as HTML too; a null text
        // is appended as the letters "null".
        stringBuilder.append(text);
        return Html.fromHtml(stringBuilder.toString());
    }

    @Override
    public int getItemCount() {
        // Counts the current list as held in the field.
        return pushListEntityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each lookup re-reads the same entry; any null along the chain makes the row an
        // approval-style one.
        if (pushListEntityList != null
                && pushListEntityList.get(position) != null
                && pushListEntityList.get(position).type != null
                && pushListEntityList.get(position).type.value != null) {
            // Only type value 8 gets the card layout; this test must match the one in
            // onBindViewHolder so the holder casts hold.
            if (pushListEntityList.get(position).type.value == 8) {
                return 1;
            }
        }
        return 0;
    }

    private void jumpTarget(final BaseViewHolder baseViewHolder, final PushListEntity pushListEntity, final PushForApplicationLiveEntity pushForApplicationLiveEntity) {
        baseViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the row is tapped, not at bind. A reimbursement bundle has no such
                // key, so getInt returns 0 and those rows always take the targetClass branch.
                int approveTypeId = pushForApplicationLiveEntity.bundle.getInt("approveTypeId");
                // Ids from 15 to 98 inclusive open the EHR web page, and any other id opens
                // targetClass.
                if ((approveTypeId > 14 && approveTypeId < 99)) {
                    String forwardUrl = "";
                    // getLong returns a primitive 0 for a missing key, so the boxed value is never
                    // null and only the zero test matters.
                    Long forwardId = pushForApplicationLiveEntity.bundle.getLong("forwardId");
                    // Not forwarded: the page is addressed by apply id, for example base +
                    // "/ehr-app/#/msgIndex?applyId=310&applyTypeId=20".
                    if (forwardId == null || forwardId == 0) {
                        int id = pushForApplicationLiveEntity.bundle.getInt("id");
                        forwardUrl = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?applyId=" + id + "&applyTypeId=" + approveTypeId;
                    } else {
                        // Forwarded: the page is addressed by forward id instead, with forwardType
                        // and dealedValue appended only when present, for example
                        // "...msgIndex?id=77&applyTypeId=20&forwardType=T&dealedValue=1".
                        String forwardType = pushForApplicationLiveEntity.bundle.getString("forwardType");
                        String dealed = pushForApplicationLiveEntity.bundle.getString("dealed");
                        String dealedStr = "";
                        // An absent or empty dealed value adds nothing to the url.
                        if (dealed == null || "".equals(dealed)) {

                        } else {
                            dealedStr = "&dealedValue=" + dealed;
                        }
                        if (forwardType == null || "".equals(forwardType)) {
                            forwardUrl = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + pushForApplicationLiveEntity.bundle.getLong("forwardId") + "&applyTypeId=" + approveTypeId + dealedStr;
                        } else {
                            forwardUrl = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + pushForApplicationLiveEntity.bundle.getLong("forwardId") + "&applyTypeId=" + approveTypeId + "&forwardType=" + forwardType + dealedStr;
                        }
                    }

                    // The built url is loaded through useOtherUrl rather than the web view's own
                    // default address.
                    Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                    intent.putExtra("useOtherUrl", true);
                    intent.putExtra("useOtherUrlStr", forwardUrl);
                    context.startActivity(intent);
                } else {
                    // Approvals with enum codes outside 15 to 98 open ApprovalDetailActivity here;
                    // reimbursement types 1 to 3 open their detail screens.
                    Intent intent = new Intent(context, pushForApplicationLiveEntity.targetClass);
                    // The detail screens get receiptId, receiptType and processInstanceId as
                    // top-level extras copied out of the bundle.
                    if (pushForApplicationLiveEntity.targetClass == ReimbursementDetailActivity.class
                            || pushForApplicationLiveEntity.targetClass == RefundDetailActivity.class
                            || pushForApplicationLiveEntity.targetClass == LoanDetailActivity.class) {
                        intent.putExtra("receiptId", pushForApplicationLiveEntity.bundle.getInt("receiptId"));
                        intent.putExtra("receiptType", pushForApplicationLiveEntity.bundle.getInt("receiptType"));
                        intent.putExtra("processInstanceId", pushForApplicationLiveEntity.bundle.getString("processInstanceId"));
                    }
                    // Every target also receives the whole bundle under the "bundle" extra.
                    intent.putExtra("bundle", pushForApplicationLiveEntity.bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 删除列表对应的数据
     */
    public void deleteData(PushListEntity pushListEntity, int position) {
        // Removal is by object, using List.remove(Object), which drops the first element equal to
        // the entity; a null entity changes nothing.
        if (pushListEntity == null) {
            return;
        }
        try {
            // An entity no longer in the list, such as one removed by a repeated long press, is
            // skipped without notifying.
            if (pushListEntityList.contains(pushListEntity)) {
                pushListEntityList.remove(pushListEntity);
                // A full rebind follows, so every row gets fresh positions and holders.
                notifyDataSetChanged();
            }
            // Posted whenever the list ends up empty, even if nothing was removed on this call.
            if(pushListEntityList.size()==0){
                EventBus.getDefault().post(new EventBusEntity("NEWS_LIST_DETELE_LENGTH_ZERO_ACTION",null));
            }
        } catch (Exception e) {
            // A failing removal, for example on a list that does not support it, is printed and
            // ignored.
            e.printStackTrace();
        }
    }

    public List<PushListEntity> getPushListEntityList() {
        // Returns the live list, not a copy; changes made through it show only after the adapter
        // is next notified.
        return pushListEntityList;
    }

    private void handleReimbursementJumpAction(final PushListEntity pushListEntity,final ApproveItem approveItem,final ReimbursementPushEntity reimbursementPushEntity,final PushForApplicationLiveEntity pushForApplicationLiveEntity){
        // Puts the receipt fields into a fresh bundle for jumpTarget. Example: cell type 2 with id
        // 305 opens LoanDetailActivity with receiptId 305 and receiptType 2 as int extras.
        Bundle bundle = new Bundle();
        bundle.putInt("receiptId",reimbursementPushEntity.reimbursementPushEntityCell.id);
        bundle.putInt("receiptType",reimbursementPushEntity.reimbursementPushEntityCell.type);
        bundle.putString("processInstanceId",reimbursementPushEntity.reimbursementPushEntityCell.processInstanceId);
        // Replaces any earlier bundle; without an "approveTypeId" key, jumpTarget reads 0 and
        // opens targetClass.
        pushForApplicationLiveEntity.bundle = bundle;
        // The caller sets targetClass before calling here, since jumpTarget starts whatever class
        // the entity holds at tap time.
        jumpTarget(approveItem, pushListEntity, pushForApplicationLiveEntity);
    }
}
