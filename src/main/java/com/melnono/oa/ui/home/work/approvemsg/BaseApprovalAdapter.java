/*
 * Base adapter for approval-detail lists that holds the context and shared date and number
 * formats, plus helpers that fill row view holders for approval-trail nodes, carbon-copy
 * recipients and status labels. Each of the three node binders takes a holder, one node's data and
 * its position in the node list. It then sets the time, status text and colour, the shown name,
 * the connector line, the remark and the first/last-row margins. It also ties taps on the name or
 * avatar to opening PersonInfoActivity for that staff id. Status helpers turn an int code or a
 * status string into text, colour and icons, and two static helpers build the attachment list a
 * submit sends. On its own the adapter creates no rows and reports zero items.
 */
package com.melnono.oa.ui.home.work.approvemsg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.Staff;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.ForWardAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolderForNewEhr;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.CarbonCopyItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.GlideUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseApprovalAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Shared date patterns for the binders. Nodes use formatTime2 (minutes) or formatTime5
     * (seconds); the others are for day, month and time-only text. Each instance is shared by
     * every bind on this adapter.
     */
    protected SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd");
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    protected SimpleDateFormat formatTime3 = new SimpleDateFormat("yyyy-MM");
    protected SimpleDateFormat formatTime4 = new SimpleDateFormat("HH:mm");
    protected SimpleDateFormat formatTime5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set by getAvaterPath from the first approval node.
     */
    protected String avatar = null;

    /**
     * Adds the url of each saved attachment (a JSON array of objects with "url" and "name") to
     * urls, and its name to names under that url. A submit uses it when the attachment row was
     * never bound. A parse failure keeps what was read before it.
     */
    protected static void addSavedAttachments(String attachment, List<String> urls, Map<String, String> names) {
        try {
            // Input such as [{"url":"u1","name":"n1"}] adds u1 to urls and maps u1 to n1.
            // org.json's optString gives an empty string for a missing key. A url that appears
            // twice is added twice to urls, but the map keeps only the last name for it.
            JSONArray array = new JSONArray(attachment);
            for (int i = 0, len = array.length(); i < len; i++) {
                JSONObject json = array.optJSONObject(i);
                urls.add(json.optString("url"));
                names.put(json.optString("url"), json.optString("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picture paths a submit sends: the picture adapter's list when the attachment row was
     * bound, otherwise a new list of the saved attachments read by addSavedAttachments, which is
     * empty when saved is null.
     */
    protected static List<String> picPathsOrSaved(NewOaAddPicAdapter picAdapter, String saved, Map<String, String> names) {
        // A bound attachment row means the user may have edited the pictures, so the live adapter
        // list wins over the saved JSON.
        if (picAdapter != null) {
            return picAdapter.getPicInfoList();
        }
        List<String> urls = new ArrayList<>();
        if (saved != null) {
            addSavedAttachments(saved, urls, names);
        }
        return urls;
    }

    /**
     * Two fixed decimals: 3.5 formats as "3.50" and 12 as "12.00".
     */
    protected DecimalFormat df = new DecimalFormat("0.00");
    protected Context context;

    public BaseApprovalAdapter(Context context) {
        this.context = context;
    }

    public void getAvaterPath(ApplyDetailCellEntity applyDetailCellEntity) {
        // Reads only element 0 of approveNodesList, so the list must hold at least one node or
        // get(0) throws.
        avatar = applyDetailCellEntity.approveNodesList.get(0).avatar;
    }

    // 根据status改变颜色和内容
    protected void showStatusByValueForNewOa(String statusStr,
                                             TextView statusTv) {
        // A null view is skipped before anything is set.
        if (statusTv == null) {
            return;
        }
        // The label shows the status string as given, and the switch only picks its colour. A
        // string not listed keeps whatever colour the view already had, so a recycled row can
        // carry an earlier colour. The switch needs a non-null string.
        statusTv.setText(statusStr);
        switch (statusStr) {
            case "取消":
                statusTv.setTextColor(Color.parseColor("#F16164"));
                break;
            case "批注":
                statusTv.setTextColor(Color.parseColor("#4A88FB"));
                break;
            case "提交":
                statusTv.setTextColor(Color.parseColor("#4A88FB"));
                break;
            case "拒绝":
                statusTv.setTextColor(Color.parseColor("#F16164"));
                break;
            case "撤回":
                statusTv.setTextColor(Color.parseColor("#F16164"));
                break;
            case "转发":
                statusTv.setTextColor(Color.parseColor("#4A88FB"));
                break;
            case "通过":
                statusTv.setTextColor(Color.parseColor("#32CD32"));
                break;
            case "驳回":
                statusTv.setTextColor(Color.parseColor("#F16164"));
                break;
            case "审批中":
                statusTv.setTextColor(Color.parseColor("#FFBA6D"));
                break;
            case "待审批":
                statusTv.setTextColor(Color.parseColor("#8F9296"));
                break;
            case "已通过":
                statusTv.setTextColor(Color.parseColor("#32CD32"));
                break;
            case "发起申请":
                statusTv.setTextColor(Color.parseColor("#4A88FB"));
                break;
        }

    }

    // 根据status改变图标和类容
    protected void showStatusByValue(int status, TextView statusTv, boolean isShowDrawable) {
        if (statusTv == null) {
            return;
        }

        // Codes map to 0 发起 (blue), 1 审批中 (orange), 2 待审批 (grey), 3 已撤回 (red), 4 已通过 (green), 5
        // 已驳回 (red). Any other value shows 已中止 (red).
        if (status == 0) {
            if (isShowDrawable) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.initiate);
                // setCompoundDrawables draws nothing for a drawable without bounds, so each branch
                // sizes the icon to its own minimum width and height first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusTv.setCompoundDrawables(drawable, null, null,
                        null);
            }

            statusTv.setText("发起");
            statusTv.setTextColor(Color.parseColor("#4A88FB"));
        } else if (status == 1) {
            if (isShowDrawable) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.apply_pending);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusTv.setCompoundDrawables(drawable, null, null,
                        null);
            }

            statusTv.setText("审批中");
            statusTv.setTextColor(Color.parseColor("#FFBA6D"));
        } else if (status == 2) {
            if (isShowDrawable) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.apply_pending);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusTv.setCompoundDrawables(drawable, null, null,
                        null);
            }

            statusTv.setText("待审批");
            statusTv.setTextColor(Color.parseColor("#8f9296"));
        } else if (status == 3) {
            if (isShowDrawable) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.apply_cancel);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusTv.setCompoundDrawables(drawable, null, null,
                        null);
            }

            Drawable drawable = context.getResources().getDrawable(R.drawable.apply_cancel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            statusTv.setCompoundDrawables(drawable, null, null,
                    null);

            statusTv.setText("已撤回");
            statusTv.setTextColor(Color.parseColor("#F16164"));
        } else if (status == 4) {
            if (isShowDrawable) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.apply_pass);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusTv.setCompoundDrawables(drawable, null, null,
                        null);
            }

            statusTv.setText("已通过");
            statusTv.setTextColor(Color.parseColor("#46AE6E"));
        } else if (status == 5) {
            if (isShowDrawable) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.apply_cancel);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusTv.setCompoundDrawables(drawable, null, null,
                        null);
            }

            statusTv.setText("已驳回");
            statusTv.setTextColor(Color.parseColor("#F16164"));
        } else {
            if (isShowDrawable) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.apply_cancel);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusTv.setCompoundDrawables(drawable, null, null,
                        null);
            }

            statusTv.setText("已中止");
            statusTv.setTextColor(Color.parseColor("#F16164"));
        }
    }

    /**
     * Picks the upper and lower status icons for a node. Codes 1 and 2 share the pending pair, and
     * code 3 shares the cancel pair with the fallback for unknown codes. A null view is left
     * untouched, so a caller can pass only the image it has.
     */
    protected void showStatusImageByValue(int nodeStatus, ImageView upImg, ImageView downImg) {
        if (nodeStatus == 0) {
            if (upImg != null) {
                upImg.setImageResource(R.drawable.initiateup);
            }
            if (downImg != null) {
                downImg.setImageResource(R.drawable.initiatedown);
            }
        } else if (nodeStatus == 1) {
            if (upImg != null) {
                upImg.setImageResource(R.drawable.applypendingup);
            }
            if (downImg != null) {
                downImg.setImageResource(R.drawable.applypendingdown);
            }
        } else if (nodeStatus == 2) {
            if (upImg != null) {
                upImg.setImageResource(R.drawable.applypendingup);
            }
            if (downImg != null) {
                downImg.setImageResource(R.drawable.applypendingdown);
            }
        } else if (nodeStatus == 3) {
            if (upImg != null) {
                upImg.setImageResource(R.drawable.applycancelup);
            }
            if (downImg != null) {
                downImg.setImageResource(R.drawable.applycanceldown);
            }
        } else if (nodeStatus == 4) {
            if (upImg != null) {
                upImg.setImageResource(R.drawable.applypassup);
            }
            if (downImg != null) {
                downImg.setImageResource(R.drawable.applypassdown);
            }
        } else if (nodeStatus == 5) {
            if (upImg != null) {
                upImg.setImageResource(R.drawable.applyrejectup);
            }
            if (downImg != null) {
                downImg.setImageResource(R.drawable.applyrejectdown);
            }
        } else {
            if (upImg != null) {
                upImg.setImageResource(R.drawable.applycancelup);
            }
            if (downImg != null) {
                downImg.setImageResource(R.drawable.applycanceldown);
            }
        }
    }

    // 审批轨迹节点内容
    public void operateOrganizationNode(ApproveNodeViewHolder itemVieBean,
                                        final ApplyDetailCellEntity.ApproveNodeEntity itemData, int nodePostion,
                                        ApplyDetailCellEntity headEntity) {

        // Each later step sits in its own try, so a missing field (time, staff, status) spoils
        // only its own part of the row and the rest still binds.
        if (itemVieBean == null || itemData == null || headEntity == null) {
            return;
        }

        //时间
        try {
            String timeStr = formatTime2.format(itemData.createTime);
            int status = itemData.statusEnum.value;

            //status 1,2 不显示处理时间
            if (status != 1 && status != 2) {
                itemVieBean.nodeTimeTv.setText(timeStr);
                itemVieBean.nodeTimeTv.setVisibility(View.VISIBLE);
            } else {
                itemVieBean.nodeTimeTv.setVisibility(View.INVISIBLE);
            }

            // This second pass hides the row completely (GONE) when formatting gave an empty
            // string. It re-shows a finished node's time otherwise, which the first pass already
            // did.
            if (TextUtils.isEmpty(timeStr)) {
                itemVieBean.nodeTimeTv.setVisibility(View.GONE);
            } else if (status != 1 && status != 2) {
                itemVieBean.nodeTimeTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If formatting or the status read throws, the time row is removed rather than left
            // showing text from an earlier bind.
            itemVieBean.nodeTimeTv.setVisibility(View.GONE);
        }

        // Icons are off here (false), so only the text and colour of the status change.
        try {
            //状态栏
            showStatusByValue(itemData.statusEnum.value, itemVieBean
                    .statusTv, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //头像姓名点击事件
            itemVieBean.userNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem fd = new FollowDataResponse.FollowDataItem();
                    fd.userId = itemData.staff.id;
                    intent.putExtra("personInfo", fd);
                    context.startActivity(intent);
                }
            });
            itemVieBean.circleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem fd = new FollowDataResponse.FollowDataItem();
                    fd.userId = itemData.staff.id;
                    intent.putExtra("personInfo", fd);
                    context.startActivity(intent);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //姓名
            String userNameStr = itemData.staff.name;

            //节点status为0且申请已撤回
            if (itemData.statusEnum.value.intValue() == 0 && headEntity.statusEnum.value.intValue() == 3) {
                itemVieBean.statusTv.setText("已撤回");
                itemVieBean.statusTv.setTextColor(Color.parseColor("#F16164"));
            }
            // A proxy approver is shown as a suffix. With staff A and principal B, a node
            // described 审批中 or 待审批 reads "A   (B代审)". A node whose description contains 通过 or 驳回
            // gets the same suffix only when approverId is set, non-zero and differs from the
            // staff id.
            if ((itemData.principal != null && itemData.principal.name != null)) {
                if ("审批中".equals(itemData.statusEnum.desc) || "待审批".equals(itemData.statusEnum.desc)) {
                    userNameStr = userNameStr + "   (" + itemData.principal.name + "代审)";
                    // 通过或驳回且审批人不是本人时显示代审人
                } else if (itemData.statusEnum.desc != null && (itemData.statusEnum.desc.contains("通过") || itemData
                        .statusEnum.desc
                        .contains("驳回")) && itemData.approverId != null && itemData.approverId != 0 && itemData
                        .approverId != itemData
                        .staff.id) {
                    userNameStr = userNameStr + "   (" + itemData
                            .principal.name + "代审)";
                }


            }
            itemVieBean.userNameTv.setText(userNameStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //是否显示竖线
            if (nodePostion < headEntity.approveNodesList.size() - 1) {
                itemVieBean.lineView.setVisibility(View.VISIBLE);
            } else {
                itemVieBean.lineView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //审批意见内容
            if (itemData.remark != null) {
                itemVieBean.approvalSuggestTv.setText(itemData.remark);
            } else {
                itemVieBean.approvalSuggestTv.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //首尾节点的边距
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) itemVieBean.relativeLayout
                    .getLayoutParams();
            // The first node gets an 18dp top margin and the last a 14dp bottom margin. A list
            // with one node takes only the top margin, because position 0 is checked first.
            if (nodePostion == 0) {
                params.setMargins(0, DensityUtil.dip2px(context, 18), 0, 0);
            } else if (nodePostion == headEntity.approveNodesList.size() - 1) {
                params.setMargins(0, 0, 0, DensityUtil.dip2px(context, 14));
            } else {
                params.setMargins(0, 0, 0, 0);
            }
            itemVieBean.relativeLayout.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            GlideUtils.setNetImage(context, itemData.avatar, itemVieBean.circleImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // EHR 审批轨迹节点内容
    public void operateOrganizationNodeForNewEhr(Context context, ApproveNodeViewHolderForNewEhr itemVieBean,
                                                 final ApplyDetailCellEntity.ApproveNodeEntity itemData, int nodePostion,
                                                 ApplyDetailCellEntity headEntity) {

        if (itemVieBean == null || itemData == null || headEntity == null) {
            return;
        }

        //时间
        try {
            String timeStr = formatTime2.format(itemData.createTime);
            int status = itemData.statusEnum.value;
            //status 1,2 不显示处理时间
            if (status != 1 && status != 2) {
                itemVieBean.nodeTimeTv.setText(timeStr);
                itemVieBean.nodeTimeTv.setVisibility(View.VISIBLE);
            } else {
                itemVieBean.nodeTimeTv.setVisibility(View.INVISIBLE);
            }

            if (TextUtils.isEmpty(timeStr)) {
                itemVieBean.nodeTimeTv.setVisibility(View.GONE);
            } else if (status != 1 && status != 2) {
                itemVieBean.nodeTimeTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            itemVieBean.nodeTimeTv.setVisibility(View.GONE);
        }

        try {
            //状态栏
            showStatusByValue(itemData.statusEnum.value, itemVieBean
                    .statusTv, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //头像姓名点击事件
            itemVieBean.userNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context here is the method parameter, which shadows the adapter's field
                    // for these taps.
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem fd = new FollowDataResponse.FollowDataItem();
                    fd.userId = itemData.staff.id;
                    intent.putExtra("personInfo", fd);
                    context.startActivity(intent);
                }
            });
            itemVieBean.circleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem fd = new FollowDataResponse.FollowDataItem();
                    fd.userId = itemData.staff.id;
                    intent.putExtra("personInfo", fd);
                    context.startActivity(intent);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //姓名
            String userNameStr = itemData.staff.name;

            //节点status为0且申请已撤回
            if (itemData.statusEnum.value.intValue() == 0 && headEntity.statusEnum.value.intValue() == 3) {
                itemVieBean.statusTv.setText("已撤回");
                itemVieBean.statusTv.setTextColor(Color.parseColor("#F16164"));
            }
            if ((itemData.principal != null && itemData.principal.name != null)) {
                if ("审批中".equals(itemData.statusEnum.desc) || "待审批".equals(itemData.statusEnum.desc)) {
                    userNameStr = userNameStr + "   (" + itemData.principal.name + "代审)";
                    // 通过或驳回且审批人不是本人时显示代审人
                } else if (itemData.statusEnum.desc != null && (itemData.statusEnum.desc.contains("通过") || itemData
                        .statusEnum.desc
                        .contains("驳回")) && itemData.approverId != null && itemData.approverId != 0 && itemData
                        .approverId != itemData
                        .staff.id) {
                    userNameStr = userNameStr + "   (" + itemData
                            .principal.name + "代审)";
                }


            }
            itemVieBean.userNameTv.setText(userNameStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //是否显示竖线
            if (nodePostion < headEntity.approveNodesList.size() - 1) {
                itemVieBean.lineView.setVisibility(View.VISIBLE);
            } else {
                itemVieBean.lineView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This step has no try around it. A non-empty forward list gets a new ForWardAdapter with
        // a vertical LinearLayoutManager on every bind. It also forces the connector line visible,
        // even on the last node, so the line runs past the forward records.
        if (itemData.fowordData != null && itemData.fowordData.size() != 0) {
            itemVieBean.forwardEhrRv.setVisibility(View.VISIBLE);
            ForWardAdapter fws = new ForWardAdapter(context);
            fws.setData(itemData.fowordData);
            itemVieBean.forwardEhrRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            itemVieBean.forwardEhrRv.setAdapter(fws);
            itemVieBean.lineView.setVisibility(View.VISIBLE);
        } else {
            // Rows with no forward records hide the list, so a recycled row does not show an
            // earlier node's forwards.
            itemVieBean.forwardEhrRv.setVisibility(View.GONE);
        }

        try {
            //审批意见内容
            if (itemData.remark != null) {
                itemVieBean.approvalSuggestTv.setText(itemData.remark);
            } else {
                itemVieBean.approvalSuggestTv.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //首尾节点的边距
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) itemVieBean.relativeLayout
                    .getLayoutParams();
            if (nodePostion == 0) {
                params.setMargins(0, DensityUtil.dip2px(context, 18), 0, 0);
            } else if (nodePostion == headEntity.approveNodesList.size() - 1) {
                params.setMargins(0, 0, 0, DensityUtil.dip2px(context, 14));
            } else {
                params.setMargins(0, 0, 0, 0);
            }
            itemVieBean.relativeLayout.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            GlideUtils.setNetImage(context, itemData.avatar, itemVieBean.circleImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //新审批
    public void operateOrganizationNodeForNewOa(ApproveNodeViewHolder itemVieBean, final ApplyDetailCellEntity
            .ApproveNodeEntity itemData, int nodePostion, int listSize) {
        if (itemVieBean == null || itemData == null) {
            return;
        }

        try {
            //时间
            String timeStr = formatTime5.format(itemData.createTime);
            // A formatted time containing 1970 (such as the epoch start that a zero timestamp
            // gives) counts as no time, and the row is hidden.
            if (timeStr.contains("1970")) {
                itemVieBean.nodeTimeTv.setVisibility(View.GONE);
            } else {
                itemVieBean.nodeTimeTv.setText(timeStr);
                itemVieBean.nodeTimeTv.setVisibility(View.VISIBLE);
            }
            //状态栏
            showStatusByValueForNewOa(itemData.statusEnum.desc, itemVieBean.statusTv);

            //人员
            final Staff staff = itemData.staffs.get(0);
            // With more than one staff member, the "more" label opens a dialog listing all of them
            // by name.
            if (itemData.staffs.size() > 1) {   //多人
                itemVieBean.moreTv.setVisibility(View.VISIBLE);
                itemVieBean.moreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNewOaMorePerson(itemData.staffs);
                    }
                });
            } else {
                itemVieBean.moreTv.setVisibility(View.GONE);
            }
            //头像姓名点击事件
            itemVieBean.userNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem fd = new FollowDataResponse.FollowDataItem();
                    fd.userId = staff.staffId;
                    intent.putExtra("personInfo", fd);
                    context.startActivity(intent);
                }
            });
            itemVieBean.circleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem fd = new FollowDataResponse.FollowDataItem();
                    fd.userId = staff.staffId;
                    intent.putExtra("personInfo", fd);
                    context.startActivity(intent);
                }
            });
            itemVieBean.userNameTv.setText(staff.chineseName);
            //是否显示竖线
            if (nodePostion < listSize - 1) {
                itemVieBean.lineView.setVisibility(View.VISIBLE);
            } else {
                itemVieBean.lineView.setVisibility(View.GONE);
            }
            //处理意见
            setMoreOrLess(itemVieBean, 50, itemData);

            //头像
            GlideUtils.setNetImage(context, staff.avatar, itemVieBean.circleImageView);
            // This binder casts to RecyclerView.LayoutParams, the base type, so any layout
            // manager's params pass the cast.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemVieBean.relativeLayout.getLayoutParams();
            if (nodePostion == 0) {
                params.setMargins(0, DensityUtil.dip2px(context, 18), 0, 0);
            } else if (nodePostion == listSize - 1) {
                params.setMargins(0, 0, 0, DensityUtil.dip2px(context, 14));
            } else {
                params.setMargins(0, 0, 0, 0);
            }
            itemVieBean.relativeLayout.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNewOaMorePerson(final List<Staff> staffs) {
        // Names are listed in the same order as staffs, so the position the dialog reports indexes
        // straight back into staffs to get the staffId.
        List<String> listss = new ArrayList<String>();
        int persons = staffs.size();
        for (int i = 0; i < persons; i++) {
            listss.add(staffs.get(i).chineseName);
        }

        new AlertDialogUtils().showListAlertDialog(context, listss, new AlertDialogUtils.AlertListDialogListener() {
            @Override
            public void getListItemPosition(int position) {
                Intent intent = new Intent(context, PersonInfoActivity.class);
                FollowDataResponse.FollowDataItem fd = new FollowDataResponse.FollowDataItem();
                fd.userId = staffs.get(position).staffId;
                intent.putExtra("personInfo", fd);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Shows the remark, collapsed to maxLength characters with a trailing link when longer. A 驳回
     * node gets red text and every other node grey. With maxLength 50, a 60-character remark shows
     * its first 50 characters plus "..." plus "展开" (55 characters). Tapping the link shows all 60
     * characters plus "收起". Tapping that calls this method again and collapses the text. A remark
     * of exactly 50 characters is shown plain.
     */
    public void setMoreOrLess(final ApproveNodeViewHolder itemVieBean, final int maxLength, final ApplyDetailCellEntity.ApproveNodeEntity itemData) {
        final String content = itemData.remark;
        final TextView textView = itemVieBean.approvalSuggestTv;
        // When remark is null, the TextView is cleared.
        if (content == null) {
            textView.setText("");
            return;
        }
        if ("驳回".equals(itemData.statusEnum.desc)) {
            textView.setTextColor(Color.parseColor("#F16164"));
        } else {
            textView.setTextColor(Color.parseColor("#8F9296"));
        }
        if (content.length() > maxLength) {
            String less = content.substring(0, maxLength) + "..." + "展开";
            // Both spans only set the link colour and drop the underline. The collapse span calls
            // back into setMoreOrLess, so collapsing rebuilds the truncated text from itemData
            // each time.
            ClickableSpan lessMoreSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String more = content + "收起";
                    ClickableSpan moreLessSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // 收起
                            setMoreOrLess(itemVieBean, maxLength, itemData);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ds.linkColor);
                            ds.setUnderlineText(false);//是否显示下划线
                        }
                    };
                    styleConfig(more, textView, moreLessSpan);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);//是否显示下划线
                }
            };
            styleConfig(less, textView, lessMoreSpan);
        } else {
            textView.setText(content);
        }
    }

    /**
     * Marks the last two characters of tempStr as the clickable link and colours them blue.
     * Callers must end the string with a two-character label such as 展开 or 收起. For a 55-character
     * string the span covers indexes 53 to 55.
     */
    private void styleConfig(String tempStr, TextView tv, ClickableSpan cs) {
        int lastLengthContent = tempStr.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(tempStr);
        ssb.setSpan(cs, lastLengthContent - 2, lastLengthContent, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4A88FB"));
        ssb.setSpan(foregroundColorSpan, lastLengthContent - 2, lastLengthContent, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//修改指定文本的颜色
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tv.setMovementMethod(LinkMovementMethod.getInstance());//可以自由滑动方法
        tv.setText(ssb);
    }

    /**
     * Fills one carbon-copy row from copieStaffEntities at carbonCopyPosition with the name, the
     * avatar and taps that open that staff's profile. Any failure in the outer try, such as a
     * position outside the list, leaves the row as it was.
     */
    protected void showCopyNode(CarbonCopyItemViewHolder carbonCopyItemViewHolder, int carbonCopyPosition, ApplyDetailCellEntity applyDetailCellEntity) {
        if (carbonCopyItemViewHolder == null || applyDetailCellEntity == null) {
            return;
        }
        try {
            final ApplyDetailCellEntity.CopieStaffEntity copieStaffEntity = applyDetailCellEntity.copieStaffEntities.get
                    (carbonCopyPosition);
            carbonCopyItemViewHolder.userNameTv.setText(copieStaffEntity.staff.name);
            GlideUtils.setNetImage(context, copieStaffEntity.avatar, carbonCopyItemViewHolder.circleImageView);

            try {
                //头像姓名点击事件
                carbonCopyItemViewHolder.userNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem fd = new FollowDataResponse.FollowDataItem();
                        // The staff id is read when tapped, from the entity captured at bind time.
                        fd.userId = copieStaffEntity.staff.id;
                        intent.putExtra("personInfo", fd);
                        context.startActivity(intent);
                    }
                });
                carbonCopyItemViewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem fd = new FollowDataResponse.FollowDataItem();
                        fd.userId = copieStaffEntity.staff.id;
                        intent.putExtra("personInfo", fd);
                        context.startActivity(intent);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This base creates no holders itself.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Reports no rows, so a plain instance of this base shows nothing.
        return 0;
    }
}
