/*
 * Drives a RecyclerView form for a delayed-reimbursement application. Position 0 is a reason and
 * expense-type row, each DelayReimbursementEntity gets one detail row after it, and an "add"
 * footer comes last. The host supplies expense types through setExpenseTypeEntityData and then
 * setExpenseNameCollection, which iterates the list set by the former. Tapping the type or name
 * field launches OptionsActivity with a list of names and records which field and mode are
 * pending, and setSelection applies an index into that same list to the adapter state. Amount
 * edits, deletions and type changes recompute the total shown in activityAmountTv and/or post
 * "BALANCE_SUM_SIGN" on the EventBus, and the host reads the results through the getters.
 */
package com.melnono.oa.ui.home.work.reimbursement.delayreimbursement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.manage.entity.entity.ExpenseTypeEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.options.OptionsActivity;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.items.BorrowApplyItemFooterViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.delayreimbursement.items.ContentViewholder;
import com.melnono.oa.ui.home.work.reimbursement.delayreimbursement.items.ReasonViewholder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense.ShareExpenseActivity;
import com.melnono.oa.ui.utils.CashierInputUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.ExpenseNamePickerUtils;
import com.melnono.oa.ui.utils.ExpenseTypePickerUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter positions and list indices differ by one throughout, because the reason row sits before
 * the detail rows and the footer sits after them.
 */
public class DelayReimbursementApplyAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The name picker and setSelection look up the current type's names with
     * get(expenseTypeEntity), so the current type must match a key stored here;
     * setExpenseNameCollection arranges this by swapping in the map's own key object with the same
     * id.
     */
    private Map<ExpenseTypeEntity, List<ExpenseDetailNameEntity>> expenseNameCollection = new HashMap<>();
    private ExpenseTypeEntity expenseTypeEntity;//延迟报销申请-费用类型
    private String reason;//延迟报销申请 原因
    /**
     * The detail row at adapter position p (1..size) shows element p-1. The constructor, setData
     * and every type change leave at least one element in it.
     */
    private List<DelayReimbursementEntity> delayReimbursementEntityList = new ArrayList<>();//延迟报销申请的明细列表

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Records the item view last bound at each adapter position; entries are overwritten on
     * rebind.
     */
    private HashMap<Integer, View> viewMap = new HashMap<>();
    private TextView activityAmountTv;    //页面底部的费用总金额

    /**
     * setExpenseNameCollection iterates this list without a null check, so
     * setExpenseTypeEntityData must run before it.
     */
    private List<ExpenseTypeEntity> expenseTypeEntityListTemp;//数据源List
    /**
     * Holds the types from the source list that have an entry in expenseNameCollection, in source
     * order. The type picker is given these names, and setSelection indexes into this same list,
     * so it must not change between opening the picker and applying the selection.
     */
    private List<ExpenseTypeEntity> expenseTypeEntityListTempParam = new ArrayList<>();//数据源List此处用于显示到选择器

    //延迟报销申请列表项类型
    private final int REASON_TYPE = 1;  //布局填报---原因+费用类型
    private final int CONTENT_TYPE = 2; //布局填报---费用名称+时间+金额
    private final int FOOTER_TYPE = 3;  //底部添加按钮
    //记录选择器显示的是哪个TextView ?
    private TextView mSelectedTextView;
    /**
     * Holds the detail row whose name field opened the picker. The name click handler sets it
     * together with mSelectedTextView and mSelectedType = 2, and setSelection writes the chosen
     * name into it.
     */
    private DelayReimbursementEntity mDelayReimbursementEntity;
    private int mSelectedType = 0; // 1 表示费用类型, 2 表示费用名称

    /**
     * Stores the collaborators and makes sure one blank detail row exists, so the first content
     * row at position 1 always has an entity to bind.
     */
    public DelayReimbursementApplyAdapter(Context context,
                                          RecyclerView recyclerView, TextView activityAmountTv) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.activityAmountTv = activityAmountTv;
        if (delayReimbursementEntityList == null) {
            delayReimbursementEntityList = new ArrayList<>();
        }
        if (delayReimbursementEntityList.size() == 0) {
            delayReimbursementEntityList.add(new DelayReimbursementEntity());
        }
    }


    /**
     * 设置数据源List
     */
    public void setExpenseTypeEntityData(List<ExpenseTypeEntity> expenseTypeEntityListParam) {
        // Keeps the caller's list by reference and replaces null with an empty list, so
        // setExpenseNameCollection can iterate it.
        expenseTypeEntityListTemp = expenseTypeEntityListParam;
        if (expenseTypeEntityListTemp == null) {
            expenseTypeEntityListTemp = new ArrayList<>();
        }
    }

    /**
     * 设置数据
     *
     * @param reason                      原因
     * @param expenseTypeEntity           费用类型
     * @param delayReimbursementEntityList 填报的费用等信息
     */
    public void setData(String reason, ExpenseTypeEntity expenseTypeEntity, List<DelayReimbursementEntity> delayReimbursementEntityList) {
        // Keeps the given list itself rather than a copy, so row edits, adds and deletes go into
        // the caller's list; only a null argument is replaced by a new list. An empty list gets
        // one blank row appended, again into the caller's list. The adapter is not notified here,
        // so the caller must refresh it.
        this.reason = reason;
        this.expenseTypeEntity = expenseTypeEntity;
        this.delayReimbursementEntityList = delayReimbursementEntityList;
        if (delayReimbursementEntityList == null) {
            delayReimbursementEntityList = new ArrayList<>();
            this.delayReimbursementEntityList = delayReimbursementEntityList;
        }
        if (delayReimbursementEntityList.size() == 0) {
            delayReimbursementEntityList.add(new DelayReimbursementEntity());
        }
    }

    /**
     * 选择了某个cell
     *
     * @param index
     */
    public void setSelection(int index) {
        // In mode 1 (expense type), index points into expenseTypeEntityListTempParam, and the size
        // check guards it. Choosing a type with the same id as the current one changes nothing.
        if (mSelectedType == 1 &&
                expenseTypeEntityListTempParam != null &&
                expenseTypeEntityListTempParam.size() > index &&
                mSelectedTextView != null) {
            ExpenseTypeEntity selectedItem = expenseTypeEntityListTempParam.get(index);
            // A new type discards every detail row, since their names belong to the old type. Rows
            // reset to one blank entity, the adapter rebinds, the total is recomputed over that
            // single blank row (a sum of 0.0), and the event tells the host to refresh.
            if (expenseTypeEntity == null || !Objects.equals(expenseTypeEntity.id, selectedItem.id)) {
                this.expenseTypeEntity = selectedItem;
                if (this.expenseTypeEntity != null) {
                    mSelectedTextView.setText(this.expenseTypeEntity.name);
                    mSelectedTextView.setTextColor(Color.parseColor("#FF5C5E63"));
                }
                delayReimbursementEntityList = new ArrayList<>();
                delayReimbursementEntityList.add(new DelayReimbursementEntity());
                this.notifyDataSetChanged();
                modifyActivityAmount(activityAmountTv);
                EventBus.getDefault().post(new EventBusEntity("BALANCE_SUM_SIGN", null));
            }
        } else if (mSelectedType == 2 &&
                mSelectedTextView != null &&
                mDelayReimbursementEntity != null) {
            // In mode 2 (expense name), index points into the current type's name list, the same
            // list the name click handler built its names from. If isExistSameData reports the
            // picked name as taken, the row's name is cleared back to the placeholder instead.
            List<ExpenseDetailNameEntity> expenseDetailNameEntityList =
                    expenseNameCollection.get(expenseTypeEntity);

            ExpenseDetailNameEntity selectedItem =
                    expenseDetailNameEntityList.get(index);
            if (!isExistSameData(selectedItem)) {
                mDelayReimbursementEntity.expenseDetailNameEntity = selectedItem;
                mSelectedTextView.setText(selectedItem.name);
                mSelectedTextView.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                ToastAlert.showShort("同一种费用类型不能重复");
                mDelayReimbursementEntity.expenseDetailNameEntity = null;
                mSelectedTextView.setText("请选择");
                mSelectedTextView.setTextColor(Color.parseColor("#FFDADADA"));
            }
        }
    }

    /**
     * Returns the live list, so later edits made by the adapter are visible to the caller.
     */
    public List<DelayReimbursementEntity> getDelayReimbursementEntityList() {
        return delayReimbursementEntityList;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Returns the currently chosen expense type, or null if none has been picked yet.
     */
    public ExpenseTypeEntity getDelayReimbursementApplyTypeEnum() {
        return expenseTypeEntity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType other than the three constants yields null, but getItemViewType only produces
        // those three.
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case REASON_TYPE: {
                View view = LayoutInflater.from(context).inflate(R.layout.delayreimbursementapply_reason, parent, false);
                baseViewHolder = new ReasonViewholder(view);
                break;
            }
            case CONTENT_TYPE: {
                View view = LayoutInflater.from(context).inflate(R.layout.delay_reimbursement_content_item, parent, false);
                baseViewHolder = new ContentViewholder(view);
                break;
            }

            case FOOTER_TYPE: {
                View view1 = LayoutInflater.from(context).
                        inflate(R.layout.borrowapply_item_footer, parent, false);
                baseViewHolder = new BorrowApplyItemFooterViewHolder(view1);
                break;
            }
        }
        return baseViewHolder;
    }

    //使用 headerview 需要重写 onbindviewholder,对不同的 position 和 holder 进行数据绑定区别
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        viewMap.put(position, holder.itemView);
        if (holder instanceof ContentViewholder) {
            // Keeps each content holder out of the recycle pool, so the listeners attached below,
            // which capture this row's entity and position, are never reused for another row.
            holder.setIsRecyclable(false);
            // Adapter position p maps to list index p-1; for example, position 1 binds element 0,
            // whose label reads "延迟明细1".
            DelayReimbursementEntity delayReimbursementEntity = delayReimbursementEntityList.get(position - 1);
            //给每个header设置index
            ((ContentViewholder) holder).indexTv.setText("延迟明细" + position);

            //控制按钮的显示
            if (position == 1) {
                ((ContentViewholder) holder).deleteTv.setVisibility(View.GONE);//第一个无法删除
            } else {
                ((ContentViewholder) holder).deleteTv.setVisibility(View.VISIBLE);
            }
            ((ContentViewholder) holder).deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal targets the entity captured at bind time rather than an index, so it
                    // still hits the right row after earlier rows are removed.
                    // notifyDataSetChanged then renumbers the "延迟明细N" labels, and the event lets
                    // the host recompute totals.
                    if (delayReimbursementEntityList != null && delayReimbursementEntityList.contains(delayReimbursementEntity)) {
                        delayReimbursementEntityList.remove(delayReimbursementEntity);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EventBusEntity("BALANCE_SUM_SIGN", null));//删除时更新底部View的总金额
                    }
                }
            });
            //金额
            CashierInputUtils.handCashierInput(((ContentViewholder) holder).paymentSumEt, ((ContentViewholder) holder).paymentSumHintTv, new CashierInputUtils.CashierInputUtilsListener() {
                @Override
                public void getCash(Double cash) {
                    // Each amount change is written into the captured entity, then every row is
                    // summed into activityAmountTv. Below this, a null or zero amount shows the
                    // hint with an empty field, and any other amount is formatted with
                    // ShareExpenseActivity.df.
                    delayReimbursementEntity.amount = cash;
                    modifyActivityAmount(activityAmountTv);
                    EventBus.getDefault().post(new EventBusEntity("BALANCE_SUM_SIGN", null));
                }
            });
            //刷新输入框中的值
            if (delayReimbursementEntity.amount == null || delayReimbursementEntity.amount.doubleValue() == 0) {
                ((ContentViewholder) holder).paymentSumHintTv.setVisibility(View.VISIBLE);
                ((ContentViewholder) holder).paymentSumEt.setText("");
            } else {
                ((ContentViewholder) holder).paymentSumHintTv.setVisibility(View.GONE);
                ((ContentViewholder) holder).paymentSumEt.setText(ShareExpenseActivity.df.format(delayReimbursementEntity.amount));
            }

            //费用名称
            if (delayReimbursementEntity == null || delayReimbursementEntity.expenseDetailNameEntity == null) {
                ((ContentViewholder) holder).expenseNameTv.setText("请选择");
                ((ContentViewholder) holder).expenseNameTv.setTextColor(Color.parseColor("#FFDADADA"));
            } else {
                ((ContentViewholder) holder).expenseNameTv.setText(delayReimbursementEntity.expenseDetailNameEntity.name);
                ((ContentViewholder) holder).expenseNameTv.setTextColor(Color.parseColor("#FF5C5E63"));
            }
            // 防止重复点击
            OnClickSubscribeUtils.clickSubscribe1s(
                    ((ContentViewholder) holder).expenseNameTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                        // The handler responds only when a type is chosen and that type has a
                        // non-empty name list in expenseNameCollection. Otherwise it shows a toast
                        // and returns before any pending picker state is touched.
                        @Override
                        public void onClick(View v) {
                            // 未选择费用类型不进行响应
                            // 第一步: 选择费用类型
                            if (expenseTypeEntity == null) {
                                ToastAlert.showShort("请先选择费用类型");
                                return;
                            }
                            // 第二步: 从集合中获取费用名称
                            List<ExpenseDetailNameEntity> expenseDetailNameEntityList =
                                    expenseNameCollection.get(expenseTypeEntity);
                            if (expenseDetailNameEntityList == null
                                    || expenseDetailNameEntityList.size() == 0) {
                                ToastAlert.showShort("未获取到费用名称");
                                return;
                            }
                            // 第三步: 一同跳转到费用名称选择界面
                            mSelectedTextView = ((ContentViewholder) holder).expenseNameTv;
                            // The pending state is recorded before OptionsActivity starts, so
                            // setSelection knows to write the chosen name into this row's entity
                            // and text view.
                            mSelectedType = 2;
                            mDelayReimbursementEntity = delayReimbursementEntityList.get(position - 1);
                            // selectedIndex marks the row's current name by id and is -1 if the
                            // row has none. For example, with names [A (id 3), B (id 7)] and the
                            // row holding id 7, the activity receives selected = 1.
                            int selectedIndex = -1;
                            List<String> names = new ArrayList<>();
                            for (int i = 0; i < expenseDetailNameEntityList.size(); i++) {
                                ExpenseDetailNameEntity expenseDetailNameEntity = expenseDetailNameEntityList.get(i);
                                if (expenseDetailNameEntity != null) {
                                    names.add(expenseDetailNameEntity.name);
                                } else {
                                    // A null entry still adds "", so positions in names line up
                                    // with expenseDetailNameEntityList, which setSelection indexes
                                    // directly.
                                    names.add("");
                                }

                                if (
                                        delayReimbursementEntity != null
                                                && delayReimbursementEntity.expenseDetailNameEntity != null
                                                && expenseDetailNameEntity != null
                                                && expenseDetailNameEntity.id.equals(delayReimbursementEntity.expenseDetailNameEntity.id)) {
                                    selectedIndex = i;
                                }
                            }
                            // OptionsActivity receives the names as a serializable list, a title
                            // and the preselected index.
                            Intent intent = new Intent(context, OptionsActivity.class);
                            intent.putExtra("list", (Serializable) names);
                            intent.putExtra("title", "费用名称");
                            intent.putExtra("selected", selectedIndex);
                            context.startActivity(intent);
                        }
                    });

            //费用发生时间
            if (delayReimbursementEntity.expenseHappenTime == null) {
                ((ContentViewholder) holder).expenseTimeTv.setText("请选择");
                ((ContentViewholder) holder).expenseTimeTv.setTextColor(Color.parseColor("#FFDADADA"));
            } else {
                ((ContentViewholder) holder).expenseTimeTv.setText(formatTime.format(delayReimbursementEntity.expenseHappenTime));
                ((ContentViewholder) holder).expenseTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
            }
            //选择费用发生时间
            new OnClickSubscribeUtils().clickSubscribe(((ContentViewholder) holder).expenseTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    // The dialog opens with the row's current time, which may be null, as its
                    // initial value.
                    TimeDialog timeDialog = new TimeDialog(context,
                            new TimeDialog.Callback() {
                                @Override
                                public void timeChosen(Calendar calendar, String choseTimeStr) {
                                    //置零
                                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                                    calendar.set(Calendar.MINUTE, 0);
                                    calendar.set(Calendar.SECOND, 0);
                                    calendar.set(Calendar.MILLISECOND, 0);
                                    // Because the time-of-day fields were cleared, the stored
                                    // millis are midnight of the chosen day in the calendar's time
                                    // zone; a pick at 14:35 is stored as 00:00:00.000 of that day,
                                    // matching the date-only formatTime display.
                                    long expenseHappenTime = calendar.getTimeInMillis();
                                    delayReimbursementEntity.expenseHappenTime = expenseHappenTime;
                                    ((ContentViewholder) holder).expenseTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                                    ((ContentViewholder) holder).expenseTimeTv.setText(formatTime.format(delayReimbursementEntity.expenseHappenTime));
                                }
                            }, 0, delayReimbursementEntity.expenseHappenTime, null);
                    timeDialog.show();
                }
            });
        } else if (holder instanceof BorrowApplyItemFooterViewHolder) {
            BorrowApplyItemFooterViewHolder baseViewHolder = (BorrowApplyItemFooterViewHolder) holder;
            TextView footerTv = (TextView) baseViewHolder.footerLl.findViewById(R.id.footer_refund_tv);
            footerTv.setText("添加延迟报销明细");
            baseViewHolder.footerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding a row requires a chosen type and fewer than 30 existing rows.
                    if (expenseTypeEntity == null) {
                        ToastAlert.showShort("请先选择费用类型");
                        return;
                    }
                    if (null == delayReimbursementEntityList) {
                        delayReimbursementEntityList = new ArrayList<>();
                    }
                    if (delayReimbursementEntityList.size() >= 30) {
                        ToastAlert.showShort("添加上限超过30");
                        return;
                    }
                    DelayReimbursementEntity delayReimbursementEntity = new DelayReimbursementEntity();
                    delayReimbursementEntityList.add(delayReimbursementEntity);
                    // The footer's position equals the position the new row takes. With one row,
                    // the footer sits at 2, the new entity becomes index 1 shown at position 2,
                    // and the footer moves to 3. The range change from position onward rebinds the
                    // footer, so its captured position becomes 3, and position + 1 scrolls there.
                    notifyItemInserted(position);
                    notifyItemRangeChanged(position, getItemCount() - position);
                    if (null != recyclerView) {
                        recyclerView.smoothScrollToPosition(position + 1);
                    }
                }
            });
        } else if (holder instanceof ReasonViewholder) {
            ReasonViewholder reasonViewholder = (ReasonViewholder) holder;
            // A non-empty reason is shown with an "n/200" counter; otherwise the field is cleared
            // and given a hint.
            if (!TextUtils.isEmpty(reason)) {
                ((ReasonViewholder) holder).reasonWordAccountTv.setText(getNumCountStr(reason));
                ((ReasonViewholder) holder).delayReasonEt.setText(reason);
            } else {
                ((ReasonViewholder) holder).delayReasonEt.setText("");
                ((ReasonViewholder) holder).delayReasonEt.setHint("请输入延迟原因，字数不超过200个");
            }

            // The watcher is given a limit of 200. It puts the spannable counter it supplies into
            // the counter view and copies the text into reason, which getReason returns. The
            // filters below also cap input at 200 characters.
            TextWatcherUtils.setListener(((ReasonViewholder) holder).delayReasonEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String s) {
                    reasonViewholder.reasonWordAccountTv.setText(spannableStringBuilder);
                    reason = s;
                }
            });
            ((ReasonViewholder) holder).delayReasonEt.setFilters(new InputFilter[]{
                    TextWatcherUtils.inputFilter,
                    new InputFilter.LengthFilter(200)});
            //费用类型
            if (expenseTypeEntity != null) {
                ((ReasonViewholder) holder).expenseTypeTv.setText(expenseTypeEntity.name);
                ((ReasonViewholder) holder).expenseTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                ((ReasonViewholder) holder).expenseTypeTv.setText("请选择");
                ((ReasonViewholder) holder).expenseTypeTv.setTextColor(Color.parseColor("#FFDADADA"));
            }
            new OnClickSubscribeUtils().clickSubscribe(((ReasonViewholder) holder).expenseTypeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    // The type list comes from expenseTypeEntityListTempParam, which holds only
                    // types whose names have been loaded, and the current type is preselected by
                    // id.
                    List<String> names = new ArrayList<>();
                    int selectedIndex = -1;
                    for (int i = 0; i < expenseTypeEntityListTempParam.size(); i++) {
                        ExpenseTypeEntity expenseTypeEntity = expenseTypeEntityListTempParam.get(i);

                        if (expenseTypeEntity != null) {
                            names.add(expenseTypeEntity.name);
                        } else {
                            names.add("");
                        }

                        if (DelayReimbursementApplyAdapter.this.expenseTypeEntity != null
                                && Objects.equals(expenseTypeEntity.id, DelayReimbursementApplyAdapter.this.expenseTypeEntity.id)) {
                            selectedIndex = i;
                        }
                    }

                    Intent intent = new Intent(context, OptionsActivity.class);
                    intent.putExtra("list", (Serializable) names);
                    intent.putExtra("title", "费用类型");
                    intent.putExtra("selected", selectedIndex);
                    context.startActivity(intent);
                    mSelectedTextView = ((ReasonViewholder) holder).expenseTypeTv;
                    // Mode 1 routes the next setSelection call to the type branch, with this row's
                    // type view as the target.
                    mSelectedType = 1;

                }
            });
        }

    }

    /**
     * Only the count part is coloured, in one colour for zero characters and another otherwise.
     * For a 15-character reason, s = "15/200", spaceCount = indexOf("15") = 0 and realWordAccount
     * = 2, so the span covers characters 0–1.
     */
    private SpannableStringBuilder getNumCountStr(String wordAccount) {
        int surplusAccount = wordAccount.length();
        String s = String.valueOf(surplusAccount) + "/" + String.valueOf(200);
        //获取第一个字前面的空字符的个数
        int spaceCount = s.indexOf(String.valueOf(surplusAccount));
        //获取实际总字符个数
        int realWordAccount = String.valueOf(surplusAccount).length() + spaceCount;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
        if (surplusAccount == 0) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC1C2C5")), spaceCount, realWordAccount, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A88FB")), spaceCount, realWordAccount, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

    @Override
    public int getItemCount() {
        // A null list yields no items, so neither the reason row nor the footer is shown.
        // Otherwise there are the rows plus two; for example, three rows give five items.
        if (delayReimbursementEntityList == null) {
            return 0;
        }
        //内容的大小 + 原因 + 底部
        return delayReimbursementEntityList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (delayReimbursementEntityList == null) {
            return REASON_TYPE;
        }
        // For example, with two rows, position 0 is the reason row, positions 1–2 are content
        // rows, and position 3 (size + 1) is the footer.
        if (position == 0) {
            return REASON_TYPE;
        } else if (position == delayReimbursementEntityList.size() + 1) {
            return FOOTER_TYPE;
        }
        return CONTENT_TYPE;
    }


    //费用名称选中
    private OptionsPickerView createPaymentTypePickerView(final int position, final TextView textView, final ContentViewholder holder) {
        // Builds a picker of the current type's names, preselected from the view's current text.
        // Its result follows the same duplicate rule as mode 2 of setSelection: a taken name
        // clears the row's name back to the placeholder.
        final DelayReimbursementEntity delayReimbursementEntity = delayReimbursementEntityList.get(position - 1);
        List<ExpenseDetailNameEntity> expenseDetailNameEntityList = expenseNameCollection.get(expenseTypeEntity);
        OptionsPickerView expenseNamePickerView = ExpenseNamePickerUtils.initExpenseNamePicker(context, expenseDetailNameEntityList, new ExpenseNamePickerUtils.ExpenseNamePickerListener() {
            @Override
            public void getSelectResult(ExpenseDetailNameEntity expenseNameEntity) {
                if (isExistSameData(expenseNameEntity) == false) {
                    delayReimbursementEntity.expenseDetailNameEntity = expenseNameEntity;
                    holder.expenseNameTv.setText(expenseNameEntity.name);
                    textView.setTextColor(Color.parseColor("#FF5C5E63"));
                } else {
                    ToastAlert.showShort("同一种费用类型不能重复");
                    delayReimbursementEntity.expenseDetailNameEntity = null;
                    holder.expenseNameTv.setText("请选择");
                    holder.expenseNameTv.setTextColor(Color.parseColor("#FFDADADA"));
                }
            }
        }, (String) textView.getText());
        return expenseNamePickerView;
    }

    //显示费用类型选择器 界面
    private OptionsPickerView createExpenseTypePickerView(
            final TextView textView, List<ExpenseTypeEntity> expenseTypeEntityList) {
        // The comparison is by reference, so a different instance with the same id still counts as
        // a change. A change resets the rows to one blank entity, rebinds and posts the event.
        OptionsPickerView expenseTypePickerView = ExpenseTypePickerUtils.initExpenseTypePicker(context, expenseTypeEntityList, new ExpenseTypePickerUtils.ExpenseTypePickerListener() {
            @Override
            public void getSelectResult(ExpenseTypeEntity expenseTypeTemp) {
                //如果是同一类型则不刷新适配器
                if (expenseTypeEntity == expenseTypeTemp) {
                    return;
                }
                expenseTypeEntity = expenseTypeTemp;
                textView.setText(expenseTypeEntity.name);
                textView.setTextColor(Color.parseColor("#FF5C5E63"));
                //当费用类型发生变化的时候——需要清空列表数据，重新获取
                delayReimbursementEntityList = new ArrayList<>();
                delayReimbursementEntityList.add(new DelayReimbursementEntity());
                notifyDataSetChanged();
                //刷新底部总金额
                EventBus.getDefault().post(new EventBusEntity("BALANCE_SUM_SIGN", null));

            }
        }, (String) textView.getText());
        return expenseTypePickerView;

    }

    /**
     * A null candidate counts as taken. Otherwise the candidate is compared by name, not id,
     * against every row's chosen name, and the first match returns true.
     */
    public boolean isExistSameData(ExpenseDetailNameEntity expenseDetailNameEntityParam) {
        if (expenseDetailNameEntityParam == null) {
            return true;
        }
        for (DelayReimbursementEntity delayReimbursementEntity : delayReimbursementEntityList) {
            //已选择  （费用类型相同）
            if (delayReimbursementEntity.expenseDetailNameEntity != null && expenseDetailNameEntityParam.name.equals(delayReimbursementEntity.expenseDetailNameEntity.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Date-only pattern, in the default time zone, used for every display of expenseHappenTime.
     */
    protected SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd");


    //重新计算页面底部费用总金额
    private void modifyActivityAmount(TextView activityAmountTv) {
        // Without a target view nothing happens. An empty or null list shows "¥0.00" directly.
        // Otherwise non-null amounts are summed, skipping null rows and null amounts: 12.5, null
        // and 7.5 give 20.0, which is passed to DataUtils.dataFormat as the string "20.0" and
        // prefixed with "¥".
        if (activityAmountTv == null) {
            return;
        }
        if (delayReimbursementEntityList == null || delayReimbursementEntityList.size() == 0) {
            activityAmountTv.setText("¥0.00");
            return;
        }
        Double sumCash = 0.0;
        for (int i = 0; i < delayReimbursementEntityList.size(); i++) {
            if (delayReimbursementEntityList.get(i) == null || delayReimbursementEntityList.get(i).amount == null) {
                continue;
            }
            sumCash += delayReimbursementEntityList.get(i).amount;
        }
        activityAmountTv.setText("¥" + DataUtils.dataFormat(sumCash + ""));
    }

    //输入的天数
    private void setMyEditTextChangeListener(EditText editText, final DelayReimbursementApplyAdapter.DelayDaysEditTextChangeListener delayDaysEditTextChangeListener) {
        // Reports the parsed number after every edit and null for empty text. Text that
        // Integer.valueOf rejects, such as "1.5" or a value beyond the int range, shows a toast
        // and reports null.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (delayDaysEditTextChangeListener == null) {
                        return;
                    }
                    if (s.toString() != null && TextUtils.isEmpty(s.toString())) {
                        delayDaysEditTextChangeListener.result(null);
                    } else {
                        delayDaysEditTextChangeListener.result(Integer.valueOf(s.toString()));
                    }
                } catch (Exception e) {
                    ToastAlert.showShort("请输入整数");
                    delayDaysEditTextChangeListener.result(null);
                }
            }
        });
    }

    //延迟天数回调
    public interface DelayDaysEditTextChangeListener {
        /**
         * Receives the parsed day count, or null when the field is empty or not a valid integer.
         */
        void result(Integer delayDays);
    }

    /**
     * Stores the map first, then swaps the current type for the map key with the same id, so
     * get(expenseTypeEntity) finds its names without the type being reset. This keeps the user's
     * chosen type and the rows already filled in. The adapter is not notified here.
     */
    public void setExpenseNameCollection(Map<ExpenseTypeEntity, List<ExpenseDetailNameEntity>> expenseNameCollection) {
        this.expenseNameCollection = expenseNameCollection;

        // 上一次选择费用类型之后, 接口数据回来
        // 需要重新获取到当前选择费用类型的对象, 主要是费用类型对象中的id是否变化
        // 因为选择费用类型之后, 还会接着选中费用名称的选择, 这里重新刷新就会取消掉费用名称的选择

        // 从父类集合中查找到与 当前id相同的实体类
        if (expenseTypeEntity != null) {
            for (Map.Entry<ExpenseTypeEntity, List<ExpenseDetailNameEntity>> expenseNameCollectionItem :
                    expenseNameCollection.entrySet()) {
                if (null == expenseNameCollectionItem ||
                        null == expenseNameCollectionItem.getKey()) {
                    continue;
                }
                if (expenseNameCollectionItem.getKey().id.intValue() == expenseTypeEntity.id.intValue()) {
                    expenseTypeEntity = expenseNameCollectionItem.getKey();
                    break;
                }
            }
        }

        // 从数据源集合中查找到与子集合有相同id的实体类
        List<ExpenseTypeEntity> temp = new ArrayList<>();
        // Rebuilds the picker list in source order. For example, source ids [1, 2, 3] and map key
        // ids {1, 3} give [type 1, type 3]. A source type is added once for every map key sharing
        // its id.
        for (int i = 0; i < expenseTypeEntityListTemp.size(); i++) {
            ExpenseTypeEntity currentExpenseTypeEntity = expenseTypeEntityListTemp.get(i);
            if (currentExpenseTypeEntity == null) {
                continue;
            }
            for (Map.Entry<ExpenseTypeEntity, List<ExpenseDetailNameEntity>> expenseNameCollectionItem :
                    expenseNameCollection.entrySet()) {
                if (null == expenseNameCollectionItem ||
                        null == expenseNameCollectionItem.getKey()) {
                    continue;
                }
                if (expenseNameCollectionItem.getKey().id.intValue() ==
                        currentExpenseTypeEntity.id.intValue()) {
                    temp.add(currentExpenseTypeEntity);
                }
            }
        }
        expenseTypeEntityListTempParam = temp;
    }
}
