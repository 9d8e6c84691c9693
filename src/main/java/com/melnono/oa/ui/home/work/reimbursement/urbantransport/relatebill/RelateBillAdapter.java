/*
 * Lists candidate applications as selectable rows and tracks the user's picks. Two lists are kept:
 * the rows on screen, set by setData, and the picks in longList, seeded by setOaData. Picks are
 * matched to rows by id, not by object identity. Binding formats each row's time by its bill kind
 * and the reimbursement type, draws the pick marker, and wires the pick toggle and the detail
 * link. The toggle changes longList in place and caps it at five. setData prunes whatever longList
 * holds at that moment, so picks seeded earlier are checked against the fetched rows.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.relatebill;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.RelatedTravelApplyEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.shellactivity.ShellActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.delayreimbursementdetail.DelayReimbursementDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RelateBillAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * 报销类型
     */
    private int reimbursementType;
    private Context mContext;
    /**
     * Picked entries, returned as-is by getLongList, so callers see later toggles.
     */
    private List<RelatedTravelApplyEntity> longList = new ArrayList<>();
    /**
     * Rows shown, one per position; while this is null the adapter reports zero rows.
     */
    private List<RelatedTravelApplyEntity> relatedTravelApplyEntityList;
    protected SimpleDateFormat formatTime = new SimpleDateFormat("yyyy/MM/dd");

    public RelateBillAdapter(Context mContext, int reimbursementType) {
        this.mContext = mContext;
        this.reimbursementType = reimbursementType;
    }

    private RelateInfoViewholder relateInfoViewholder;

    public RelateInfoViewholder getRelateInfoViewholder() {
        return relateInfoViewholder;
    }

    public List<RelatedTravelApplyEntity> getLongList() {
        return longList;
    }

    /**
     * Keeps only the picks whose id appears in the new rows, and also drops picks with a null id.
     * For example, picks with ids 3 and 7 checked against fetched ids 7 and 9 leave only the pick
     * with id 7. A null list is shown as empty, which clears every pick.
     */
    public void setData(List<RelatedTravelApplyEntity> relatedTravelApplyEntityList) {
        this.relatedTravelApplyEntityList = relatedTravelApplyEntityList;
        if (relatedTravelApplyEntityList == null) {
            this.relatedTravelApplyEntityList = new ArrayList<>();
        }
        List<RelatedTravelApplyEntity> entityList = new ArrayList<>();
        if (longList != null) {
            for (int i = 0; i < longList.size(); i++) {
                RelatedTravelApplyEntity entity = longList.get(i);
                if (entity != null && entity.id != null) {
                    if (isContain(this.relatedTravelApplyEntityList, entity.id)) {
                        entityList.add(entity);
                    }
                }
            }
            longList = entityList;
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 uses the bill row layout; any other type uses the info layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.relatebill_item, parent, false);
            return new RelateBillItemViewholder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.relatebill_info_item, parent, false);
            return new RelateInfoViewholder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each bound holder is kept out of the recycle pool, so its listeners and images are not
        // reused for another position.
        holder.setIsRecyclable(false);
        if (holder instanceof RelateBillItemViewholder) {
            final RelateBillItemViewholder relateBillItemViewholder = ((RelateBillItemViewholder) holder);
            final RelatedTravelApplyEntity relatedTravelApplyEntity = relatedTravelApplyEntityList.get(position);
            relateBillItemViewholder.oaTypeTv.setText(relatedTravelApplyEntity.constantIdEntity.name);
            relateBillItemViewholder.oaContentTv.setText(relatedTravelApplyEntity.reason);
            StringBuilder stringBuilder = new StringBuilder();
            // Rows whose billTypeOAOrDelay is 1 show only the begin date, whatever the
            // reimbursement type. Other rows are formatted by reimbursement type, and types other
            // than 5, 2 and 6 leave the time text unset.
            if (relatedTravelApplyEntity.billTypeOAOrDelay != null && relatedTravelApplyEntity.billTypeOAOrDelay == 1) {
                try {
                    String value = formatTime.format(relatedTravelApplyEntity.beginTime);
                    relateBillItemViewholder.oaTimeTv.setText(value);
                } catch (Exception e) {
                }
            } else if (reimbursementType == 5 || reimbursementType == 2) {
                // Any exception while formatting, such as a missing time, is swallowed and leaves
                // this half empty. A beginType of 1 appends 下午; any other value appends 上午.
                try {
                    stringBuilder.append(formatTime.format(relatedTravelApplyEntity.beginTime) + (relatedTravelApplyEntity.beginType == 1 ? "下午" : "上午"));
                } catch (Exception e) {
                }
                StringBuilder stringBuilder2 = new StringBuilder();
                try {
                    stringBuilder2.append(formatTime.format(relatedTravelApplyEntity.endTime) + (relatedTravelApplyEntity.endType == 1 ? "下午" : "上午"));
                } catch (Exception e) {
                }
                try {
                    // With both halves the label reads like "yyyy/MM/dd上午-yyyy/MM/dd下午". If the
                    // end failed to format, only the start is shown, with no dash.
                    if (!TextUtils.isEmpty(stringBuilder2.toString())) {
                        relateBillItemViewholder.oaTimeTv.setText(stringBuilder.toString() + "-" + stringBuilder2.toString());
                    } else {
                        relateBillItemViewholder.oaTimeTv.setText(stringBuilder.toString());
                    }
                } catch (Exception e) {
                }
            } else if (reimbursementType == 6) {
                // Same joining rule as above, but with plain dates and no half-day marker.
                try {
                    stringBuilder.append(formatTime.format(relatedTravelApplyEntity.beginTime));
                } catch (Exception e) {
                }
                StringBuilder stringBuilder2 = new StringBuilder();
                try {
                    stringBuilder2.append(formatTime.format(relatedTravelApplyEntity.endTime));
                } catch (Exception e) {
                }
                try {
                    if (!TextUtils.isEmpty(stringBuilder2.toString())) {
                        relateBillItemViewholder.oaTimeTv.setText(stringBuilder.toString() + "-" + stringBuilder2.toString());
                    } else {
                        relateBillItemViewholder.oaTimeTv.setText(stringBuilder.toString());
                    }
                } catch (Exception e) {
                }
            }
            // The marker is chosen by id, so a pick carried in from the intent shows as selected
            // even when it is a different object from the fetched row.
            if (isContain(longList, relatedTravelApplyEntity.id)) {
                relateBillItemViewholder.selectIv.setImageResource(R.drawable.selected_people);
            } else {
                relateBillItemViewholder.selectIv.setImageResource(R.drawable.unselect_circle);
            }
            relateBillItemViewholder.selectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a picked row removes the stored entry with the same id, which need
                    // not be this row's object. Tapping an unpicked row adds it, unless five are
                    // already picked; in that case a toast is shown and nothing changes. The image
                    // is updated here directly rather than by rebinding.
                    if (isContain(longList, relatedTravelApplyEntity.id)) {
                        relateBillItemViewholder.selectIv.setImageResource(R.drawable.unselect_circle);
                        longList.remove(getData(longList, relatedTravelApplyEntity.id));
                    } else {
                        if (longList != null && longList.size() >= 5) {
                            ToastAlert.showShort("关联OA申请单最多不超过5条");
                            return;
                        }
                        relateBillItemViewholder.selectIv.setImageResource(R.drawable.selected_people);
                        longList.add(relatedTravelApplyEntity);
                    }
                }
            });
            if (relatedTravelApplyEntity.billTypeOAOrDelay != null && relatedTravelApplyEntity.billTypeOAOrDelay == 1) {
                relateBillItemViewholder.oaDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delay bills open the delay detail screen with receipt type 4, the row id
                        // and its process instance id.
                        Intent intent = new Intent(mContext, DelayReimbursementDetailActivity.class);
                        intent.putExtra("receiptType", 4);
                        intent.putExtra("receiptId", relatedTravelApplyEntity.id);
                        intent.putExtra("processInstanceId", relatedTravelApplyEntity.processInstanceId);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                relateBillItemViewholder.oaDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type ids 15 to 98 open a web page built from the new EHR base URL plus
                        // applyId and applyTypeId, e.g. "…?applyId=12&applyTypeId=20". Other ids
                        // open the shell screen with type 1 for reimbursement types 5 and 2, or
                        // type 2 for type 6. Any other reimbursement type does nothing.
                        if (relatedTravelApplyEntity.constantIdEntity.id > 14 && relatedTravelApplyEntity.constantIdEntity.id < 99) {
                            String url = "";
                            url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?applyId=" + relatedTravelApplyEntity.id + "&applyTypeId=" + relatedTravelApplyEntity.constantIdEntity.id;
                            Intent intent = new Intent(mContext, NewOaWebViewNewEhrActivity.class);
                            intent.putExtra("useOtherUrl", true);
                            intent.putExtra("useOtherUrlStr", url);
                            mContext.startActivity(intent);
                        } else if (reimbursementType == 5 || reimbursementType == 2) {
                            Intent intent = new Intent(mContext, ShellActivity.class);
                            intent.putExtra("id", relatedTravelApplyEntity.id);
                            intent.putExtra("type", 1);
                            mContext.startActivity(intent);
                        } else if (reimbursementType == 6) {
                            Intent intent = new Intent(mContext, ShellActivity.class);
                            intent.putExtra("id", relatedTravelApplyEntity.id);
                            intent.putExtra("type", 2);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        } else if (holder instanceof RelateInfoViewholder) {
            // Only the most recently bound info holder is kept for getRelateInfoViewholder.
            relateInfoViewholder = (RelateInfoViewholder) holder;
        }
    }

    @Override
    public int getItemCount() {
        return relatedTravelApplyEntityList == null ? 0 : relatedTravelApplyEntityList.size();
    }



    /**
     * Linear scan that compares the long value of each id, skipping null entries and null ids; a
     * null or empty list gives false.
     */
    public boolean isContain(List<RelatedTravelApplyEntity> list, Long value) {
        if (list == null) {
            return false;
        }
        if (list.size() == 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                if (list.get(i).id != null) {
                    if (list.get(i).id.longValue() == value) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Uses the caller's list itself as the pick list, so toggles change that list until setData
     * replaces it; null becomes a new empty list.
     */
    public void setOaData(List<RelatedTravelApplyEntity> oaData) {
        longList = oaData;
        if (longList == null) {
            longList = new ArrayList<>();
        }
    }

    /**
     * Same scan as isContain, but returns the first entry whose id matches, or null. A null list,
     * an empty list or a null value also give null.
     */
    private RelatedTravelApplyEntity getData(List<RelatedTravelApplyEntity> list, Long value) {
        if (list == null || value == null) {
            return null;
        }
        if (list.size() == 0) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                if (list.get(i).id != null) {
                    if (list.get(i).id.longValue() == value) {
                        return list.get(i);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
