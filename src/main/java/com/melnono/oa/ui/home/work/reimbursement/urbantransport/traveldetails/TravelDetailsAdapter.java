/*
 * Drives one of three editable expense-detail lists for an urban transport reimbursement form:
 * trip rows, subsidy rows or stay rows. Which list is in use is fixed by the type given to the
 * constructor. Each list is shown as one card per entity plus a trailing footer card that appends
 * a blank entity. The cards write edits straight back into the entities. Each card also recomputes
 * its own amount where it has one, and posts a "URBANTRANSFORM_SUM_AMOUNT_ACTION" event on the
 * default EventBus so a subscriber can redo the overall total. The list for the chosen type must
 * be set before the RecyclerView asks for the item count, because the count and view-type lookups
 * read it directly.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.response.SubsidyTypeResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.items.BorrowApplyItemFooterViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpense2_7_3ItemViewholder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpenseUiLogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.butiemingxi.BuTieItemViewholder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.butiemingxi.BuTieMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.xingchengmingxi.XingChengItemViewholder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.xingchengmingxi.XingChengMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.zhusumingxi.ZhuSuItemViewholder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.zhusumingxi.ZhuSuMingXiEntity;
import com.melnono.oa.ui.utils.CashierInputUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.JudgeEditTextInputListenerUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TravelDetailsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Maps each bound adapter position to the item view last bound there; entries are overwritten
     * on rebind and are never removed here.
     */
    private HashMap<Integer, View> viewMap = new HashMap<>();
    private Context mContext;
    /**
     * These three values are both the allowed type codes and the view types of the detail cards;
     * the footer card uses view type 1.
     */
    public static final int XINGCHENG_MINGXI_TYPE = 111;
    public static final int BUTIE_MINGXI_TYPE = 222;
    public static final int ZHUSU_MINGXI_TYPE = 333;
    private List<XingChengMingXiEntity> xingChengMingXiEntities;//行程明细列表数据集合
    private List<BuTieMingXiEntity> buTieMingXiEntityList;//补贴明细
    private List<ZhuSuMingXiEntity> zhuSuMingXiEntityList;//住宿明细
    private OverExpense2_7_3ItemViewholder currentOverExpense2_7_3ItemViewholder;
    private OverExpenseUiLogicEntity currentOverExpenseUiLogicEntity;
    private TravelDetailsPresenter travelDetailsPresenter;
    //行程明细类型--111，行程明细；222，补贴明细；333，住宿明细
    private int type = -1;

    /**
     * Subsidy types loaded by the presenter; it starts empty and is filled only through
     * setSubsidyTypeResponseList, so an empty list means the types are not loaded yet.
     */
    private List<SubsidyTypeResponse.DataBean> subsidyTypeResponseList = new ArrayList<>();
    /**
     * Used only to scroll after a row is added, and may be null, in which case no scrolling
     * happens.
     */
    private RecyclerView recyclerView;



    /**
     * The type is one of 111, 222 or 333. getItemCount and getItemViewType send any other value,
     * including the field's -1 default, to the stay list. The footer bind and click handlers
     * handle only the three codes.
     */
    public TravelDetailsAdapter(Context context, TravelDetailsPresenter travelDetailsPresenter, RecyclerView recyclerView, int type) {
        this.mContext = context;
        this.travelDetailsPresenter = travelDetailsPresenter;
        this.recyclerView = recyclerView;
        this.type = type;
    }



    /**
     * Stores the caller's list itself rather than a copy, so the adapter's later adds and removes
     * are visible to the caller. Null becomes a new list, and an empty list gets one blank entity
     * so at least one card is shown.
     */
    public void setXingChengMingXiEntities(List<XingChengMingXiEntity> xingChengMingXiEntities) {

        this.xingChengMingXiEntities = xingChengMingXiEntities;
        if (xingChengMingXiEntities == null) {
            this.xingChengMingXiEntities = new ArrayList<>();
        }
        if (this.xingChengMingXiEntities.size() == 0) {
            this.xingChengMingXiEntities.add(new XingChengMingXiEntity());
        }
    }

    /**
     * Same rules as the trip setter: the list is kept by reference, null is replaced, and an empty
     * list gets one blank subsidy entity.
     */
    public void setBuTieMingXiEntityList(List<BuTieMingXiEntity> buTieMingXiEntityList) {
        this.buTieMingXiEntityList = buTieMingXiEntityList;
        if (buTieMingXiEntityList == null) {
            this.buTieMingXiEntityList = new ArrayList<>();
        }
        if (this.buTieMingXiEntityList.size() == 0) {
            this.buTieMingXiEntityList.add(new BuTieMingXiEntity());
        }
    }

    /**
     * Same rules as the trip setter, for stay entities.
     */
    public void setZhuSuMingXiEntityList(List<ZhuSuMingXiEntity> zhuSuMingXiEntityList) {
        this.zhuSuMingXiEntityList = zhuSuMingXiEntityList;
        if (zhuSuMingXiEntityList == null) {
            this.zhuSuMingXiEntityList = new ArrayList<>();
        }
        if (this.zhuSuMingXiEntityList.size() == 0) {
            this.zhuSuMingXiEntityList.add(new ZhuSuMingXiEntity());
        }
    }

    /**
     * Copies the items into the adapter's own list. An empty argument leaves the types held before
     * unchanged, and a null argument is not allowed because isEmpty is called on it.
     */
    public void setSubsidyTypeResponseList(List<SubsidyTypeResponse.DataBean> subsidyTypeResponseList) {
        if (!subsidyTypeResponseList.isEmpty()) {
            this.subsidyTypeResponseList.clear();
            this.subsidyTypeResponseList.addAll(subsidyTypeResponseList);
        }
    }

    /**
     * The getters return the live lists the cards edit, so a caller reads the latest typed values
     * without any extra collecting step.
     */
    public List<XingChengMingXiEntity> getXingChengMingXiEntities() {
        return xingChengMingXiEntities;
    }

    public List<BuTieMingXiEntity> getBuTieMingXiEntityList() {
        return buTieMingXiEntityList;
    }

    public List<ZhuSuMingXiEntity> getZhuSuMingXiEntityList() {
        return zhuSuMingXiEntityList;
    }


    /**
     * Inflates the footer layout for view type 1 and the matching card layout for each of the
     * three detail types.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.borrowapply_item_footer, parent, false);
                holder = new BorrowApplyItemFooterViewHolder(view);
                break;
            case XINGCHENG_MINGXI_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.xingcheng_item, parent, false);
                holder = new XingChengItemViewholder(view);
                break;
            case BUTIE_MINGXI_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.butie_item, parent, false);
                holder = new BuTieItemViewholder(view);
                break;
            case ZHUSU_MINGXI_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.zhusu_item, parent, false);
                holder = new ZhuSuItemViewholder(view);
                break;
        }
        return holder;
    }

    /**
     * Formats a picked time to minute precision; this matches the seconds and milliseconds being
     * zeroed before a timestamp is stored.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        // Items at positions below the list size are entities at that same index; the position
        // equal to the size is the footer.
        viewMap.put(position, holder.itemView);
        // Trip cards are marked non-recyclable, so the pool never hands this holder to another row
        // while the listeners added below still write into this row's entity.
        if (holder instanceof XingChengItemViewholder) {
            //行程明细
            holder.setIsRecyclable(false);
            XingChengItemViewholder xingChengItemViewholder = (XingChengItemViewholder) holder;
            final XingChengMingXiEntity xingChengMingXiEntity = xingChengMingXiEntities.get(position);
            //序号
            xingChengItemViewholder.indexTv.setText("行程明细" + (position + 1));
            // Rows can be deleted down to an empty list; unlike the setters, deleting adds no
            // blank row back, so only the footer may remain.
            xingChengItemViewholder.deleteTv.setVisibility(View.VISIBLE);
            //删除
            xingChengItemViewholder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap after the entity is gone, or a list that was swapped out, finds
                    // no match and does nothing.
                    if (xingChengMingXiEntities == null || !xingChengMingXiEntities.contains(xingChengMingXiEntity)) {
                        return;
                    }
                    xingChengMingXiEntities.remove(xingChengMingXiEntity);
                    // Every later position shifts down by one, so the whole list is rebound to
                    // renumber the titles and to rebind positions.
                    notifyDataSetChanged();

                    //更新支出总计
                    EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));
                }
            });
            //出发地点
            if (xingChengMingXiEntity.leavePlace == null) {
                // Null clears the field so that text from an earlier bind is not left showing.
                xingChengItemViewholder.cfddEt.setText(null);
            } else {
                xingChengItemViewholder.cfddEt.setText(xingChengMingXiEntity.leavePlace);
            }
            // Each change the helper reports is written into the entity's departure place; the
            // arrival place and the transport tool below use the same pattern.
            new JudgeEditTextInputListenerUtils(new JudgeEditTextInputListenerUtils.EditInputListener() {
                @Override
                public void getText(String text) {
                    xingChengMingXiEntity.leavePlace = text;
                }
            }, null).setListener(xingChengItemViewholder.cfddEt, false);
            //到达地点
            if (xingChengMingXiEntity.arrivePlace == null) {
                xingChengItemViewholder.ddddEt.setText(null);
            } else {
                xingChengItemViewholder.ddddEt.setText(xingChengMingXiEntity.arrivePlace);
            }
            new JudgeEditTextInputListenerUtils(new JudgeEditTextInputListenerUtils.EditInputListener() {
                @Override
                public void getText(String text) {
                    xingChengMingXiEntity.arrivePlace = text;
                }
            }, null).setListener(xingChengItemViewholder.ddddEt, false);
            //出发时间
            if (xingChengMingXiEntity.leaveDate == null) {
                xingChengItemViewholder.cfsjTv.setHint("请选择");
            } else {
                xingChengItemViewholder.cfsjTv.setText(TimeUtils.timeStampToYMDHM(xingChengMingXiEntity.leaveDate));
            }
            xingChengItemViewholder.cfsjTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a picker and keeps the chosen time only if it comes strictly before
                    // any arrival time already set.
                    new TimeDialog(mContext, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String chosenTime) {
                            // Seconds and milliseconds are zeroed so the stored value matches the
                            // minute shown. For example, 09:30:42 is stored as 09:30:00 and
                            // compares equal to an arrival of 09:30.
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            Long time = date.getTime();
                            // Example: with arrival at 10:00, picking 10:00 or 10:05 as departure
                            // is refused with a toast, and the old departure stays.
                            if (xingChengMingXiEntity.arriveDate != null && time >= xingChengMingXiEntity.arriveDate) {
                                ToastAlert.showShortForNewOa("到达时间必须大于出发时间");
                                return;
                            }
                            xingChengMingXiEntity.leaveDate = time;
                            String s = format.format(date);
                            xingChengItemViewholder.cfsjTv.setText(s);
                        }
                    }, 2, null, null).show();
                }
            });
            //到达时间
            if (xingChengMingXiEntity.arriveDate == null) {
                xingChengItemViewholder.ddsjTv.setHint("请选择");
            } else {
                xingChengItemViewholder.ddsjTv.setText(TimeUtils.timeStampToYMDHM(xingChengMingXiEntity.arriveDate));
            }
            xingChengItemViewholder.ddsjTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimeDialog(mContext, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String chosenTime) {
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            Long time = date.getTime();
                            // The mirror check: an arrival equal to or before the stored departure
                            // is refused, so the pair always keeps departure < arrival.
                            if (xingChengMingXiEntity.leaveDate != null && time <= xingChengMingXiEntity.leaveDate) {
                                ToastAlert.showShortForNewOa("到达时间必须大于出发时间");
                                return;
                            }
                            xingChengMingXiEntity.arriveDate = time;
                            String s = format.format(date);
                            xingChengItemViewholder.ddsjTv.setText(s);
                        }
                    }, 2, null, null).show();
                }
            });
            //交通工具
            if (xingChengMingXiEntity.transportTool == null) {
                xingChengItemViewholder.jtgjEt.setHint("请输入");
            } else {
                xingChengItemViewholder.jtgjEt.setText(xingChengMingXiEntity.transportTool);
            }
            new JudgeEditTextInputListenerUtils(new JudgeEditTextInputListenerUtils.EditInputListener() {
                @Override
                public void getText(String text) {
                    xingChengMingXiEntity.transportTool = text;
                }
            }, null).setListener(xingChengItemViewholder.jtgjEt, false);
            //交通费
            final XingChengItemViewholder viewholder = xingChengItemViewholder;
            // A null fare shows only a hint; a stored fare such as 25.0 is shown as "25" by
            // setMoneyEdit.
            if (xingChengMingXiEntity.transportAmount == null) {
                viewholder.jtfEt.setHint("请输入金额");
            } else {
                setMoneyEdit("" + xingChengMingXiEntity.transportAmount, viewholder.jtfEt);
            }
            CashierInputUtils.handCashierInput(viewholder.jtfEt, null, new CashierInputUtils.CashierInputUtilsListener() {
                @Override
                public void getCash(Double price) {
                    // A cleared fare is stored as 0.0, not null, so the total can add it without a
                    // null check. The stay and subsidy cards use -1 for the same cleared state.
                    if (price == null) {
                        price = 0.0d;
                    }
                    xingChengMingXiEntity.transportAmount = price;
                    EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));
                }
            });

        } else if (holder instanceof ZhuSuItemViewholder) {
            //住宿明细
            ZhuSuItemViewholder zhuSuItemViewholder = (ZhuSuItemViewholder) holder;
            // Stay cards can be recycled, so every listener below checks or replaces state kept on
            // the view tag instead of relying on the holder showing a single row.
            final ZhuSuMingXiEntity zhuSuMingXiEntity = zhuSuMingXiEntityList.get(position);
            zhuSuItemViewholder.indexTv.setText("住宿明细" + (position + 1));
            //删除
            zhuSuItemViewholder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (zhuSuMingXiEntityList == null || !zhuSuMingXiEntityList.contains(zhuSuMingXiEntity)) {
                        return;
                    }
                    zhuSuMingXiEntityList.remove(zhuSuMingXiEntity);
                    notifyDataSetChanged();

                    //更新支出总计
                    EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));
                }
            });
            //住宿天数
            // A recycled holder still carries the days watcher of the row it showed before. It is
            // taken off before this row's text is set, so that row's days stay its own.
            zhuSuItemViewholder.zstsEt.removeTextChangedListener((TextWatcher) zhuSuItemViewholder.zstsEt.getTag());
            // Null and the -1 "cleared" sentinel both show an empty field. The text is set while
            // no watcher is attached, so binding does not write back to the entity or post a total
            // event.
            if (zhuSuMingXiEntity.stayDay == null || zhuSuMingXiEntity.stayDay == -1) {
                zhuSuItemViewholder.zstsEt.setHint("请输入");
                zhuSuItemViewholder.zstsEt.setText("");
            } else {
                setMoneyEdit("" + zhuSuMingXiEntity.stayDay, zhuSuItemViewholder.zstsEt);
            }
            // Limits the typed days to at most ten digits and one decimal place, and converts the
            // text into stayDay. Each setText inside it runs the watcher again on the shortened
            // text.
            TextWatcher stayDayWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A dot past index 9 cuts the text to its first 9 characters, dropping the dot
                    // and the fraction, so "1234567890.5" becomes "123456789". Without a dot,
                    // "12345678901" becomes "1234567890".
                    if (s.toString().contains(".")) {
                        if (s.toString().indexOf(".") > 9) {
                            s = s.toString().subSequence(0, 9);
                            zhuSuItemViewholder.zstsEt.setText(s);
                            zhuSuItemViewholder.zstsEt.setSelection(s.length());
                        }
                    } else {
                        if (s.toString().length() > 10) {
                            s = s.toString().subSequence(0, 10);
                            zhuSuItemViewholder.zstsEt.setText(s);
                            zhuSuItemViewholder.zstsEt.setSelection(10);
                        }
                    }
                    String str = "";
                    if (s.toString().contains(".")) {
                        // More than one digit after the dot is cut to one: "3.25" becomes "3.2".
                        if ((s.length() - 1) - s.toString().indexOf(".") > 1) {
                            str = s.toString().subSequence(0, s.toString().indexOf(".") + 2).toString();
                            zhuSuItemViewholder.zstsEt.setText(str);
                            zhuSuItemViewholder.zstsEt.setSelection(str.length());
                        }
                    }
                    // A leading zero followed by anything but a dot is cut to "0", so "05" becomes
                    // "0" while "0.5" is kept.
                    if (s.toString().startsWith("0")&&s.toString().trim().length()>1) {
                        if(!s.toString().substring(1,2).equals(".")){
                            zhuSuItemViewholder.zstsEt.setText(s.subSequence(0,1));
                            zhuSuItemViewholder.zstsEt.setSelection(1);
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the field rather than s, so it sees the text after any trimming done
                    // in onTextChanged. An empty field stores the -1 cleared sentinel.
                    Editable editable = zhuSuItemViewholder.zstsEt.getText();
                    if (editable != null) {
                        String s1 = editable.toString().trim();
                        if (s1 == null || s1.equals("")) {
                            zhuSuMingXiEntity.stayDay = (double) -1;
                        } else {
                            // A leading dot gets a zero in front: ".5" is shown as "0.5" with the
                            // cursor after the zero, and 0.5 is stored.
                            if (s1.substring(0,1).equals(".")) {
                                zhuSuItemViewholder.zstsEt.setText("0" + s1);
                                zhuSuItemViewholder.zstsEt.setSelection(2);
                            }
                            zhuSuMingXiEntity.stayDay = Double.parseDouble(editable.toString());
                        }
                    } else {
                        zhuSuMingXiEntity.stayDay = (double) -1;
                    }
                    // Recomputes the card's stay amount, then posts the event so the overall total
                    // follows each edit.
                    getTotalMoney(zhuSuMingXiEntity,zhuSuItemViewholder);

                    //更新支出总计
                    EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));

                }
            };
            // The watcher is kept on the tag so the next bind of this holder can find and remove
            // it.
            zhuSuItemViewholder.zstsEt.setTag(stayDayWatcher);
            zhuSuItemViewholder.zstsEt.addTextChangedListener(stayDayWatcher);
            //住宿定价
            // The field keeps the row it shows now. The price listeners this recycled holder got
            // for earlier rows find another row there and leave their own rows alone.
            zhuSuItemViewholder.zsdjEt.setTag(zhuSuMingXiEntity);
            // Same empty or sentinel rule as the days field; the price comes from the tagged
            // entity check below, not from a watcher, so no removal is needed here.
            if (zhuSuMingXiEntity.standardAmount == null || zhuSuMingXiEntity.standardAmount == -1) {
                zhuSuItemViewholder.zsdjEt.setHint("请输入");
                zhuSuItemViewholder.zsdjEt.setText("");
            } else {
                setMoneyEdit("" + zhuSuMingXiEntity.standardAmount, zhuSuItemViewholder.zsdjEt);
            }

            CashierInputUtils.handCashierInput(zhuSuItemViewholder.zsdjEt, null, new CashierInputUtils.CashierInputUtilsListener() {
                @Override
                public void getCash(Double price) {
                    if (zhuSuItemViewholder.zsdjEt.getTag() != zhuSuMingXiEntity) {
                        return;
                    }
                    // A cleared price is stored as -1, which getTotalMoney treats as no price and
                    // turns into ¥0.00.
                    if (price == null) {
                        price = (double) -1;
                    }
                    zhuSuMingXiEntity.standardAmount = price;
                    getTotalMoney(zhuSuMingXiEntity,zhuSuItemViewholder);
                    //更新支出总计
                    EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));
                }
            });
            //住宿金额
            if (zhuSuMingXiEntity.standardAmount == null || zhuSuMingXiEntity.stayDay == null) {
                // With either value never entered, the amount field shows only the ¥0.00 hint and
                // no text.
                zhuSuItemViewholder.zsjeTv.setHint("\u00a50.00");
                zhuSuItemViewholder.zsjeTv.setText("");
            } else {
                // Shows the amount getTotalMoney works out, ¥0.00 while either value is cleared (-1).
                // getTotalMoney recomputes the amount as each field changes.
                getTotalMoney(zhuSuMingXiEntity, zhuSuItemViewholder);
            }

        } else if (holder instanceof BuTieItemViewholder) {
            //补贴明细
            BuTieItemViewholder buTieItemViewholder = (BuTieItemViewholder) holder;
            // Subsidy cards follow the same recycling rules as stay cards: the days watcher is
            // swapped through the tag, and the standard listener checks that the tagged entity is
            // still its own.
            final BuTieMingXiEntity buTieMingXiEntity = buTieMingXiEntityList.get(position);
            buTieItemViewholder.indexTv.setText("补贴明细" + (position + 1));
            //删除
            buTieItemViewholder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buTieMingXiEntityList == null || !buTieMingXiEntityList.contains(buTieMingXiEntity)) {
                        return;
                    }
                    buTieMingXiEntityList.remove(buTieMingXiEntity);
                    notifyDataSetChanged();

                    //更新支出总计
                    EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));
                }
            });
            //补贴类型
            if (!TextUtils.isEmpty(buTieMingXiEntity.name)) {
                // An empty or null name clears the label so a recycled card shows no earlier row's
                // type.
                buTieItemViewholder.tvType.setText(buTieMingXiEntity.name);
            } else {
                buTieItemViewholder.tvType.setText("");
            }
            buTieItemViewholder.rlSelectType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> list = null;
                    // With loaded types, the picker lists their value strings in list order, so a
                    // picked index matches an index in subsidyTypeResponseList.
                    if (!subsidyTypeResponseList.isEmpty()) {
                        list = new ArrayList<>();
                        for (SubsidyTypeResponse.DataBean bean : subsidyTypeResponseList) {
                            list.add(bean.value);
                        }
                    } else {
                        // While the types are not loaded, a load is requested and a fixed list of
                        // four names is offered instead. Picking from it sets only the name,
                        // because the index check below fails on the empty list.
                        travelDetailsPresenter.getSubsidyType();
                        list = Arrays.asList("餐费", "交通", "住宿", "其他");
                    }
                    SelectBtnUtils.showSelectPage(list, mContext, (position1, name) -> {
                        buTieItemViewholder.tvType.setText(name);
                        buTieMingXiEntity.name = name;
                        // 类型列表尚未加载时没有对应的id
                        if (position1 >= 0 && position1 < subsidyTypeResponseList.size()) {
                            buTieMingXiEntity.type = subsidyTypeResponseList.get(position1).id;
                        }
                    });

                }
            });
            //出差天数
            // A recycled holder still carries the days watcher of the row it showed before. It is
            // taken off before this row's text is set, so that row's days stay its own.
            buTieItemViewholder.cctsEt.removeTextChangedListener((TextWatcher) buTieItemViewholder.cctsEt.getTag());
            // Null or the -1 sentinel shows an empty travel-days field, set while no watcher is
            // attached.
            if (buTieMingXiEntity.travelDay == null || buTieMingXiEntity.travelDay == -1) {
                buTieItemViewholder.cctsEt.setHint("请输入");
                buTieItemViewholder.cctsEt.setText("");
            } else {
                setMoneyEdit("" + buTieMingXiEntity.travelDay, buTieItemViewholder.cctsEt);
            }
            // Same limits as the stay-days watcher: at most ten integer digits and one decimal
            // place, no leading zero before another digit, and a leading dot gets a zero in front.
            TextWatcher travelDayWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().contains(".")) {
                        if (s.toString().indexOf(".") > 9) {
                            s = s.toString().subSequence(0, 9);
                            buTieItemViewholder.cctsEt.setText(s);
                            buTieItemViewholder.cctsEt.setSelection(s.length());
                        }
                    } else {
                        if (s.toString().length() > 10) {
                            s = s.toString().subSequence(0, 10);
                            buTieItemViewholder.cctsEt.setText(s);
                            buTieItemViewholder.cctsEt.setSelection(10);
                        }
                    }
                    String str = "";
                    if (s.toString().contains(".")) {
                        if ((s.length() - 1) - s.toString().indexOf(".") > 1) {
                            str = s.toString().subSequence(0, s.toString().indexOf(".") + 2).toString();
                            buTieItemViewholder.cctsEt.setText(str);
                            buTieItemViewholder.cctsEt.setSelection(str.length());
                        }
                    }
                    if (s.toString().startsWith("0")&&s.toString().trim().length()>1) {
                        if(!s.toString().substring(1,2).equals(".")){
                            buTieItemViewholder.cctsEt.setText(s.subSequence(0,1));
                            buTieItemViewholder.cctsEt.setSelection(1);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Editable editable = buTieItemViewholder.cctsEt.getText();
                    if (editable != null) {
                        String s1 = editable.toString().trim();
                        // An empty field stores the -1 cleared sentinel in travelDay; any other
                        // text is parsed into it.
                        if (s1 == null || s1.equals("")) {
                            buTieMingXiEntity.travelDay = (double) -1;
                        } else {
                            if (s1.substring(0,1).equals(".")) {
                                buTieItemViewholder.cctsEt.setText("0" + s1);
                                buTieItemViewholder.cctsEt.setSelection(2);
                            }
                            buTieMingXiEntity.travelDay = Double.parseDouble(editable.toString());
                        }
                    } else {
                        buTieMingXiEntity.travelDay = (double) -1;
                    }
                    getTotalMoney(buTieMingXiEntity,buTieItemViewholder);

                    //更新支出总计
                    EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));
                }
            };
            buTieItemViewholder.cctsEt.setTag(travelDayWatcher);
            buTieItemViewholder.cctsEt.addTextChangedListener(travelDayWatcher);
            //补贴标准
            // The field keeps the row it shows now. The standard listeners this recycled holder got
            // for earlier rows find another row there and leave their own rows alone.
            buTieItemViewholder.btbzEt.setTag(buTieMingXiEntity);
            // A missing or -1 standard shows an empty field with a hint; otherwise the number is
            // shown without a trailing ".0".
            if (buTieMingXiEntity.standardAmount == null || buTieMingXiEntity.standardAmount == -1) {
                buTieItemViewholder.btbzEt.setHint("请输入");
                buTieItemViewholder.btbzEt.setText("");
            } else {
                setMoneyEdit("" + buTieMingXiEntity.standardAmount, buTieItemViewholder.btbzEt);
            }

            CashierInputUtils.handCashierInput(buTieItemViewholder.btbzEt, null, new CashierInputUtils.CashierInputUtilsListener() {
                @Override
                public void getCash(Double price) {
                    if (buTieItemViewholder.btbzEt.getTag() != buTieMingXiEntity) {
                        return;
                    }
                    // A cleared standard is stored as -1 and leads to a ¥0.00 subsidy amount.
                    if (price == null) {
                        price = (double) -1;
                    }
                    buTieMingXiEntity.standardAmount = price;
                    getTotalMoney(buTieMingXiEntity,buTieItemViewholder);
                    //更新支出总计
                    EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));
                }
            });
            //补贴金额
            if (buTieMingXiEntity.standardAmount == null || buTieMingXiEntity.travelDay == null) {
                // With either value never entered, only the ¥0.00 hint is shown.
                buTieItemViewholder.btjeTv.setHint("\u00a50.00");
                buTieItemViewholder.btjeTv.setText("");
            } else {
                getTotalMoney(buTieMingXiEntity, buTieItemViewholder);
            }
        } else if (holder instanceof BorrowApplyItemFooterViewHolder) {
            // The footer label and its click both depend on the adapter's type; any other type
            // value leaves the label unchanged and makes the click add nothing.
            BorrowApplyItemFooterViewHolder viewHolder = (BorrowApplyItemFooterViewHolder) holder;
            TextView footerTV = viewHolder.footerLl.findViewById(R.id.footer_refund_tv);
            if (type == 111) {
                footerTV.setText("添加行程明细");
            } else if (type == 222) {
                footerTV.setText("添加补贴明细");
            } else if (type == 333) {
                footerTV.setText("添加住宿明细");
            }
            viewHolder.footerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 111) {
                        //行程明细
                        if (xingChengMingXiEntities == null) {
                            xingChengMingXiEntities = new ArrayList<>();
                        }
                        // Each list holds at most 100 rows; a tap at 100 shows a toast and adds
                        // nothing.
                        if (xingChengMingXiEntities.size() >= 100) {
                            ToastAlert.showShort("添加上限超过100");
                            return;
                        }
                        XingChengMingXiEntity xingChengMingXiEntity = new XingChengMingXiEntity();
                        xingChengMingXiEntities.add(xingChengMingXiEntity);
                    } else if (type == 222) {
                        //补贴明细
                        if (buTieMingXiEntityList == null) {
                            buTieMingXiEntityList = new ArrayList<>();
                        }
                        if (buTieMingXiEntityList.size() >= 100) {
                            ToastAlert.showShort("添加上限超过100");
                            return;
                        }
                        BuTieMingXiEntity buTieMingXiEntity = new BuTieMingXiEntity();
                        buTieMingXiEntityList.add(buTieMingXiEntity);
                    } else if (type == 333) {
                        //住宿明细
                        if (zhuSuMingXiEntityList == null) {
                            zhuSuMingXiEntityList = new ArrayList<>();
                        }
                        if (zhuSuMingXiEntityList.size() >= 100) {
                            ToastAlert.showShort("添加上限超过100");
                            return;
                        }
                        ZhuSuMingXiEntity zhuSuMingXiEntity = new ZhuSuMingXiEntity();
                        zhuSuMingXiEntityList.add(zhuSuMingXiEntity);
                    }
                    // The footer's bound position equals the old list size, which is where the new
                    // row now sits. Example: with 2 rows, the footer is at 2; the new row is
                    // inserted at 2, positions 2 and 3 are rebound so the footer gets its new
                    // position, and the view scrolls to 3, the footer.
                    notifyItemInserted(position);
                    notifyItemRangeChanged(position, getItemCount() - position);
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(position + 1);
                    }

                }
            });
        }
    }

    /**
     * 获取补贴金额
     *
     */
    private void getTotalMoney(BuTieMingXiEntity buTieMingXiEntity, BuTieItemViewholder buTieItemViewholder) {
        // The subsidy amount is days times standard only when both are set and above zero. Null, 0
        // or the -1 sentinel give 0. Example: 2.5 days × 120 gives 300.0, shown as "¥" plus
        // DataUtils.dataFormat("300") and stored as 300.0.
        double s = 0;
        if (buTieMingXiEntity.travelDay != null && buTieMingXiEntity.standardAmount != null &&
                !(buTieMingXiEntity.travelDay <= 0) && !(buTieMingXiEntity.standardAmount <= 0)) {
            s = buTieMingXiEntity.travelDay * buTieMingXiEntity.standardAmount;
        }

            // Zero shows "¥0.00" and is stored as 0. A nonzero amount is rounded to two places before
            // it is shown and stored.
            if (s == 0) {
                buTieItemViewholder.btjeTv.setText("\u00a50.00");
                buTieMingXiEntity.subsidyAmount = s;
            } else {
                // This first text is replaced by setMoneyTextView right after; it stays only if
                // that call fails to parse and returns without setting text.
                buTieItemViewholder.btjeTv.setText("\u00a5" + DataUtils.dataFormat("" + s));
                setMoneyTextView(formatDouble2(s) + "", buTieItemViewholder.btjeTv);
                buTieMingXiEntity.subsidyAmount = formatDouble2(s);
            }

    }

    /**
     * 获取住宿金额
     *
     */
    private void getTotalMoney(ZhuSuMingXiEntity zhuSuMingXiEntity, ZhuSuItemViewholder zhuSuItemViewholder) {
        // Same rule for stays: nights times price when both are above zero, else 0. Example: 3 ×
        // 99.9 gives about 299.7, which is rounded to two places before it is shown and stored.
        double s = 0;
        if (zhuSuMingXiEntity.stayDay != null && zhuSuMingXiEntity.standardAmount != null &&
                !(zhuSuMingXiEntity.stayDay <= 0) && !(zhuSuMingXiEntity.standardAmount <= 0)) {
            s = zhuSuMingXiEntity.stayDay * zhuSuMingXiEntity.standardAmount;
        }

            // Zero shows "¥0.00" and is stored as 0. A nonzero amount is rounded to two places before
            // it is shown and stored as stayAmount.
            if (s == 0) {
                zhuSuItemViewholder.zsjeTv.setText("\u00a50.00");
                zhuSuMingXiEntity.stayAmount = s;
            } else {
                zhuSuItemViewholder.zsjeTv.setText("\u00a5" + DataUtils.dataFormat("" + s));
                setMoneyTextView(formatDouble2(s) + "", zhuSuItemViewholder.zsjeTv);
                zhuSuMingXiEntity.stayAmount = formatDouble2(s);
            }

    }

    /**
     * 格式化double为两位小数，四舍五入
     *
     */
    public double formatDouble2(double d) {
        // Rounds half up to two places on the exact binary value of d; 0.125, which double holds
        // exactly, becomes 0.13.
        return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Writes a number into an edit field in plain form without a trailing ".0". Double.toString
     * output such as "1.0E7" becomes "10000000", "3.0" becomes "3" and "3.5" is kept. Null, empty
     * or unparseable text leaves the field unchanged.
     */
    public void setMoneyEdit(String money, EditText editText) {
        if (money != null && money.length() > 0) {
            try {
                money = new BigDecimal(money).toPlainString();
                if (money.contains(".")) {
                    String[] strings = money.split("\\.");
                    // Only a fraction of exactly "0" is dropped, so "3.50" stays as it is.
                    if (strings != null && strings.length > 1 && "0".equals(strings[1])) {
                        money = strings[0];
                    }
                }
                editText.setText(money);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same plain-form and ".0" rules as setMoneyEdit, but for a text view with a "¥" prefix, the
     * rest passing through DataUtils.dataFormat. Unparseable text leaves the view as it was.
     */
    public void setMoneyTextView(String money, TextView textView) {
        if (money != null && money.length() > 0) {
            try {
                money = new BigDecimal(money).toPlainString();
                if (money.contains(".")) {
                    String[] strings = money.split("\\.");
                    if (strings != null && strings.length > 1 && "0".equals(strings[1])) {
                        money = strings[0];
                    }
                }
                textView.setText("\u00a5" + DataUtils.dataFormat(money));
            } catch (Exception e) {

            }
        }
    }


    /**
     * The position just past the last entity is the footer, of view type 1; every other position
     * is a detail card of the adapter's type.
     */
    @Override
    public int getItemViewType(int position) {
        int rlt;
        if (type == 111) {
            //行程明细
            rlt = (position == xingChengMingXiEntities.size()) ? 1 : XINGCHENG_MINGXI_TYPE;
        } else if (type == 222) {
            //补贴明细
            rlt = (position == buTieMingXiEntityList.size()) ? 1 : BUTIE_MINGXI_TYPE;
        } else {
            //住宿明细
            rlt = (position == zhuSuMingXiEntityList.size()) ? 1 : ZHUSU_MINGXI_TYPE;
        }
        return rlt;
    }

    /**
     * One more than the list size to make room for the footer, so an empty list still shows the
     * footer. A list that was never set makes this throw.
     */
    @Override
    public int getItemCount() {
        int rlt;
        if (type == 111) {
            //行程明细
            rlt = xingChengMingXiEntities.size() + 1;
        } else if (type == 222) {
            //补贴明细
            rlt = buTieMingXiEntityList.size() + 1;
        } else {
            //住宿明细
            rlt = zhuSuMingXiEntityList.size() + 1;
        }
        return rlt;
    }
}
