/*
 * Binds one row per PreSchedulesInfoEntity: a date label, two tappable labels for shangwu and
 * xiawu, and a remark editor that appears when either half needs a remark. A tap stores clickType
 * 0 or 1 on the row, tags the view with its half name, and passes the view and row index to
 * ClickListener.clickItem. The host writes the chosen value back into the same row later. Typed
 * text goes straight into the row through a TextWatcher. fillInData reads weeksDay and the row
 * list side by side, builds a PaiKeApply, and then either shows the first missing-remark message
 * or passes the request to ClickListener.fillInData.
 */
package com.melnono.oa.ui.home.preScheduledCourse.preScheduled;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.preScheduledCourse.ApplyTypeEntity;
import com.melnono.oa.ui.home.preScheduledCourse.PaiKeApply;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PreSchedulesAdapter extends BaseApprovalAdapter {

    private Context mContext;
    private ClickListener clickListener;
    /**
     * Replaced as a whole by setPreSchedulesInfoEntities. Rows are then changed in place by the
     * click handlers, the remark watcher and the host's event handler.
     */
    private List<PreSchedulesInfoEntity> preSchedulesInfoEntities = new ArrayList<>();
    /**
     * Date strings parsed by TimeUtils.dateToStamp in fillInData. Entry i is paired with row i of
     * preSchedulesInfoEntities.
     */
    private List<String> weeksDay = new ArrayList<>();

    public void setWeeksDay(List<String> weeksDay) {
        this.weeksDay = weeksDay;
    }

    public PreSchedulesAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.pre_scheduled_item, parent, false);
        return new PreSchedulesItemViewHolder(view);
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int olderPosition) {
        if (!(holder instanceof PreSchedulesItemViewHolder)) {
            return;
        }

        final PreSchedulesItemViewHolder itemViewHolder = (PreSchedulesItemViewHolder) holder;
        // Keeps this holder out of the recycle pool. Each bind adds another TextWatcher tied to
        // this row's entity, and reusing the holder for a different row would let those watchers
        // write into the wrong entity.
        holder.setIsRecyclable(false);
        final PreSchedulesInfoEntity preSchedulesInfoEntity = preSchedulesInfoEntities.get(olderPosition);
        itemViewHolder.time_tv.setText(preSchedulesInfoEntity.shijian);

        // The editor shows when either half is flagged. If both are flagged, the afternoon remark
        // is set second and replaces the morning one in the field. The watcher then writes the
        // same text into both shangWuBz and xiaWuBz.
        if (preSchedulesInfoEntity.showEditTextSW || preSchedulesInfoEntity.showEditTextXW) {
            itemViewHolder.edit_ll.setVisibility(View.VISIBLE);

            if (preSchedulesInfoEntity.showEditTextSW) {
                itemViewHolder.remark_et.setText(preSchedulesInfoEntity.shangWuBz);
            }

            if (preSchedulesInfoEntity.showEditTextXW) {
                itemViewHolder.remark_et.setText(preSchedulesInfoEntity.xiaWuBz);
            }

        } else {
            itemViewHolder.edit_ll.setVisibility(View.GONE);
        }


        // The click handler reads the row index back from this tag. The tag is refreshed on every
        // bind.
        itemViewHolder.shangwu_tv.setTag(olderPosition);
        itemViewHolder.shangwu_tv.setText(preSchedulesInfoEntity.shangwu);
        itemViewHolder.xiawu_tv.setText(preSchedulesInfoEntity.xiawu);
        EditTextUtils.isHaveValueForEditText(itemViewHolder.remark_et);
        itemViewHolder.shangwu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                if (clickListener != null) {
                    // clickType 0 tells the host's PAIKE_VALUE handler to update shangwu and
                    // showEditTextSW of this row. The tag_position string becomes the chooser's
                    // title.
                    preSchedulesInfoEntities.get(position).clickType = 0;
                    view.setTag(R.id.tag_position, "上午");
                    clickListener.clickItem(view, position);
                }
            }
        });
        itemViewHolder.remark_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is written to the entity captured at bind time, not to one looked up by
                // position, so edits always land on the row this holder was bound to.
                if (preSchedulesInfoEntity.showEditTextSW) {
                    preSchedulesInfoEntity.shangWuBz = s.toString();
                }

                if (preSchedulesInfoEntity.showEditTextXW) {
                    preSchedulesInfoEntity.xiaWuBz = s.toString();
                }


            }
        });
        itemViewHolder.xiawu_tv.setTag(olderPosition);
        itemViewHolder.xiawu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                if (clickListener != null) {
                    // clickType 1 routes the chosen value into xiawu and showEditTextXW instead.
                    preSchedulesInfoEntities.get(position).clickType = 1;
                    view.setTag(R.id.tag_position, "下午");
                    clickListener.clickItem(view, position);
                }
            }
        });
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller show up on the next
     * redraw.
     */
    public List<PreSchedulesInfoEntity> getPreSchedulesInfoEntities() {
        return preSchedulesInfoEntities;
    }

    /**
     * 填入数据 */
    public void fillInData() {
        // Each day becomes one ApplyTypeEntity with a morning and an afternoon InfoEntity.
        // needApprove is 1 exactly when the matching editor flag is set. A saved id is copied over
        // only when the row has one.
        PaiKeApply paiKeApply = new PaiKeApply();
        paiKeApply.params = new ArrayList<>();
        String weekDay = "";
        String errorMessage = "";
        for (int i = 0, length = weeksDay.size(); i < length; i++) {
            weekDay = weeksDay.get(i);
            // This read sits outside the try, so the row list must hold at least weeksDay.size()
            // rows or it throws. With the default empty weeksDay, the loop does nothing and an
            // empty request is passed on.
            PreSchedulesInfoEntity preSchedulesInfoEntity = preSchedulesInfoEntities.get(i);
            ApplyTypeEntity applyTypeEntity = new ApplyTypeEntity();

            // Any exception in this block, such as a date that fails to parse, is logged. That day
            // is left out of params while the loop goes on to the next date.
            try {
                applyTypeEntity.date = TimeUtils.dateToStamp(weekDay);
                applyTypeEntity.morning = new ApplyTypeEntity.InfoEntity();
                applyTypeEntity.morning.needApprove = preSchedulesInfoEntity.showEditTextSW ? 1 : 0;
                applyTypeEntity.morning.applyType = preSchedulesInfoEntity.shangwu;
                if (preSchedulesInfoEntity.morningId != null) {
                    applyTypeEntity.morning.id = preSchedulesInfoEntity.morningId;
                }

                // A flagged half with no remark stops the loop at once. For example, if the second
                // date's morning is flagged and its remark is empty, errorMessage becomes that
                // date plus the prompt, and the first day's entry is dropped along with the rest
                // of the request.
                if (applyTypeEntity.morning.needApprove == 1) {
                    if (StringUtils.isHaveStringValue(preSchedulesInfoEntity.shangWuBz)) {
                        applyTypeEntity.morning.remark = preSchedulesInfoEntity.shangWuBz;
                    } else {
                        errorMessage = weekDay + "需填入情况说明!";
                        break;
                    }

                }

                applyTypeEntity.afternoon = new ApplyTypeEntity.InfoEntity();
                applyTypeEntity.afternoon.needApprove = preSchedulesInfoEntity.showEditTextXW ? 1 : 0;
                applyTypeEntity.afternoon.applyType = preSchedulesInfoEntity.xiawu;
                if (preSchedulesInfoEntity.afternoonId != null) {
                    applyTypeEntity.afternoon.id = preSchedulesInfoEntity.afternoonId;
                }

                if (applyTypeEntity.afternoon.needApprove == 1) {
                    if (StringUtils.isHaveStringValue(preSchedulesInfoEntity.xiaWuBz)) {
                        applyTypeEntity.afternoon.remark = preSchedulesInfoEntity.xiaWuBz;
                    } else {
                        errorMessage = weekDay + "需填入情况说明!";
                        break;
                    }

                }

                paiKeApply.params.add(applyTypeEntity);
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        // Only the first missing remark is reported. With no error, the listener receives params
        // for every day that parsed. If no listener is set, nothing is sent.
        if (StringUtils.isHaveStringValue(errorMessage)) {
            ToastAlert.showShort(errorMessage);
        } else {
            if (clickListener != null) {
                clickListener.fillInData(paiKeApply);
            }
        }

    }

    /**
     * Keeps the caller's list itself, so the caller and the adapter share the same row objects,
     * and then redraws every row.
     */
    public void setPreSchedulesInfoEntities(final List<PreSchedulesInfoEntity> preSchedulesInfoEntities) {
        this.preSchedulesInfoEntities = preSchedulesInfoEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return preSchedulesInfoEntities.size();
    }


    @Override
    public int getItemViewType(int position) {
        // There is a single row type; onCreateViewHolder inflates the same layout for any
        // viewType.
        return 1;
    }


    /**
     * Implemented by the host screen. clickItem receives the tapped label and its row index;
     * fillInData receives the request once every required remark is present.
     */
    public interface ClickListener {
        void clickItem(View view, int position);

        void fillInData(PaiKeApply paiKeApply);
    }


}
