/*
 * One screen edits itinerary, subsidy or lodging detail rows, chosen by the int extra "type" (111,
 * 222 or 333). The rows and the type are read from the Intent before the base setup runs.
 * initControl then sums the page's amount field into the total label and hands the matching list
 * to a TravelDetailsAdapter, and every later read goes through the adapter's getters. A
 * "URBANTRANSFORM_SUM_AMOUNT_ACTION" bus event re-sums the adapter's rows. The title bar's 确定
 * button checks each row, posts the list on the EventBus under a page-specific key and closes the
 * screen. On the subsidy page, subsidy types are fetched through TravelDetailsPresenter and pushed
 * into the adapter when they arrive.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.response.SubsidyTypeResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.butiemingxi.BuTieMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.xingchengmingxi.XingChengMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.zhusumingxi.ZhuSuMingXiEntity;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.NumUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 补贴明细、住宿明细、行程明细   type == 111 行程明细     type == 222 补贴明细     type == 333 住宿明细
 */
public class ChaiLvActivity extends BaseActivity<ITravelDetailsContract.ITravelDetailsView, TravelDetailsPresenter>
        implements ITravelDetailsContract.ITravelDetailsView
{
    /**
     * Assigned only in initViewBean; initControl, setTotalMoney and the confirm handler all read
     * it.
     */
    private TravelDetailsViewHolder travelDetailsViewHolder;            //ui
    /**
     * Assigned only in initPresenter and also passed to the adapter, so the rows and the activity
     * share one presenter.
     */
    private TravelDetailsPresenter travelDetailsPresenter;              //运行对话
    /**
     * Created in initControl for the matching page type; for any type other than 111, 222 or 333
     * it stays null.
     */
    private TravelDetailsAdapter travelDetailsAdapter;                  //适配器

    /**
     * Only the list matching type is used. Each list is null when its extra is absent, and
     * initControl treats that like an empty list.
     */
    private List<XingChengMingXiEntity> xingChengMingXiEntityList;    //显示在界面上的行程明细
    private List<BuTieMingXiEntity> buTieMingXiEntityList;          //显示在界面上的补贴明细
    private List<ZhuSuMingXiEntity> zhuSuMingXiEntityList;          //显示在界面上的住宿明细

    /**
     * Cache of the subsidy types from the last non-empty response; getSubsidyTypeSuccess refills
     * this same list object.
     */
    private List<SubsidyTypeResponse.DataBean> subsidyTypeResponseList = new ArrayList<>();

    /**
     * Stays -1 until initIntent reads the extra; every switch in this class has branches only for
     * 111, 222 and 333.
     */
    private int type = -1;//type 页面类型  111行程明细   222补贴明细     333住宿明细

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Reads the extras before super.onCreate, so type and the lists are already set if the
        // base onCreate calls overridden hooks such as setHeadTitle, which switches on type.
        initIntent();
        super.onCreate(savedInstanceState);
        // Uses travelDetailsViewHolder and travelDetailsPresenter, which only initViewBean and
        // initPresenter assign, so those hooks must have run by this point.
        initControl();
    }

    private void initIntent()
    {
        Intent intent = getIntent();
        // getSerializableExtra returns null for an absent key. The casts are unchecked, so a wrong
        // element type only shows up when the rows are read.
        xingChengMingXiEntityList = (List<XingChengMingXiEntity>) intent.getSerializableExtra("xingChengMingXiEntityList");
        buTieMingXiEntityList = (List<BuTieMingXiEntity>) intent.getSerializableExtra("buTieMingXiEntityList");
        zhuSuMingXiEntityList = (List<ZhuSuMingXiEntity>) intent.getSerializableExtra("zhuSuMingXiEntityList");
        // The cast unboxes an Integer, so the "type" extra is required: if it is missing, the null
        // result throws NullPointerException on unboxing.
        type = (int) intent.getSerializableExtra("type");
    }

    /**
     * Sets the total row's title, shows the opening total from the Intent list and builds the
     * adapter for the current page.
     */
    private void initControl()
    {
        // The cases differ only in title text, in which amount field is summed, in the page code
        // given to the adapter and in the list the adapter receives.
        switch (type)
        {
            case 111:          //行程明细
                travelDetailsViewHolder.sumAmountTitleTv.setText("行程总金额");
                //求交通费之和transportAmount
                if (xingChengMingXiEntityList != null && xingChengMingXiEntityList.size() > 0)
                {
                    // Null rows are skipped. For example, transport amounts 12.5 and 30 give 42.5,
                    // which is passed to DataUtils.dataFormat as the string "42.5". A null or
                    // empty list shows "¥0.00" instead.
                    Double sumMoney = 0.00;
                    for (XingChengMingXiEntity xingChengMingXiEntity : xingChengMingXiEntityList)
                    {
                        if (xingChengMingXiEntity != null)
                        {
                            sumMoney += xingChengMingXiEntity.transportAmount;
                        }
                    }
                    travelDetailsViewHolder.sumAmountTv.setText("¥" + DataUtils.dataFormat(sumMoney + ""));
                } else
                {
                    travelDetailsViewHolder.sumAmountTv.setText("¥0.00");
                }

                // The adapter receives the same page code as type, together with the presenter and
                // the recycler view it fills.
                travelDetailsAdapter = new TravelDetailsAdapter(ChaiLvActivity.this, travelDetailsPresenter, travelDetailsViewHolder.recyclerView, 111);
                travelDetailsAdapter.setXingChengMingXiEntities(xingChengMingXiEntityList);
                break;
            // The subsidy-type request starts before this case builds the adapter.
            // getSubsidyTypeSuccess checks for a null adapter, so types that arrive before then
            // are kept only in subsidyTypeResponseList.
            case 222:              //补贴明细
                //获取补贴类型
                travelDetailsPresenter.getSubsidyType();
                travelDetailsViewHolder.sumAmountTitleTv.setText("补贴总金额");
                //求补贴之和subsidyAmount
                if (buTieMingXiEntityList != null && buTieMingXiEntityList.size() > 0)
                {
                    // Same summation over subsidyAmount; for example, 100 and 50.5 become "150.5"
                    // before formatting.
                    Double sumMoney = 0.00;
                    for (BuTieMingXiEntity buTieMingXiEntity : buTieMingXiEntityList)
                    {
                        if (buTieMingXiEntity != null)
                        {
                            sumMoney += buTieMingXiEntity.subsidyAmount;
                        }
                    }
                    travelDetailsViewHolder.sumAmountTv.setText("¥" + DataUtils.dataFormat(sumMoney + ""));
                } else
                {
                    travelDetailsViewHolder.sumAmountTv.setText("¥0.00");
                }

                travelDetailsAdapter = new TravelDetailsAdapter(ChaiLvActivity.this, travelDetailsPresenter, travelDetailsViewHolder.recyclerView, 222);
                travelDetailsAdapter.setBuTieMingXiEntityList(buTieMingXiEntityList);
                break;
            case 333:              //住宿明细
                travelDetailsViewHolder.sumAmountTitleTv.setText("住宿总金额");
                //求住宿之和stayAmount
                if (zhuSuMingXiEntityList != null && zhuSuMingXiEntityList.size() > 0)
                {
                    Double sumMoney = 0.00;
                    for (ZhuSuMingXiEntity zhuSuMingXiEntity : zhuSuMingXiEntityList)
                    {
                        if (zhuSuMingXiEntity != null)
                        {
                            sumMoney += zhuSuMingXiEntity.stayAmount;
                        }
                    }
                    travelDetailsViewHolder.sumAmountTv.setText("¥" + DataUtils.dataFormat(sumMoney + ""));
                } else
                {
                    travelDetailsViewHolder.sumAmountTv.setText("¥0.00");
                }
                travelDetailsAdapter = new TravelDetailsAdapter(ChaiLvActivity.this, travelDetailsPresenter, travelDetailsViewHolder.recyclerView, 333);
                travelDetailsAdapter.setZhuSuMingXiEntityList(zhuSuMingXiEntityList);
                break;
        }
        // The layout manager and the adapter chosen by the switch are attached once, here.
        travelDetailsViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        travelDetailsViewHolder.recyclerView.setAdapter(travelDetailsAdapter);
    }

    /**
     * Re-sums from the adapter's current rows rather than the Intent lists, so edits made through
     * the adapter are counted. Null rows and null amounts are skipped, and the sum goes as a
     * string to the adapter's setMoneyTextView for display.
     */
    private void setTotalMoney(int type)
    {
        switch (type)
        {
            case 111:          //行程明细
                //求交通费之和transportAmount
                List<XingChengMingXiEntity> xingChengMingXiEntitys = travelDetailsAdapter.getXingChengMingXiEntities();
                if (xingChengMingXiEntitys != null && xingChengMingXiEntitys.size() > 0)
                {
                    Double sumMoney = 0.00;
                    for (XingChengMingXiEntity xingChengMingXiEntity : xingChengMingXiEntitys)
                    {
                        // For example, rows with 20.0, null and 15.5 sum to 35.5, which is sent as
                        // "35.5".
                        if (xingChengMingXiEntity != null && xingChengMingXiEntity.transportAmount != null)
                        {
                            sumMoney += xingChengMingXiEntity.transportAmount;
                        }
                    }
                    travelDetailsAdapter.setMoneyTextView(sumMoney + "", travelDetailsViewHolder.sumAmountTv);
                } else
                {
                    travelDetailsViewHolder.sumAmountTv.setText("¥0.00");
                }
                break;
            case 222:              //补贴明细
                //求补贴之和subsidyAmount
                List<BuTieMingXiEntity> buTieMingXiEntitys = travelDetailsAdapter.getBuTieMingXiEntityList();
                if (buTieMingXiEntitys != null && buTieMingXiEntitys.size() > 0)
                {
                    Double sumMoney = 0.00;
                    for (BuTieMingXiEntity buTieMingXiEntity : buTieMingXiEntitys)
                    {
                        if (buTieMingXiEntity != null && buTieMingXiEntity.subsidyAmount != null)
                        {
                            sumMoney += buTieMingXiEntity.subsidyAmount;
                        }
                    }
                    // Only the subsidy page writes "¥0.00" directly for a zero sum, for example
                    // when every amount is null. The other pages pass "0.0" to setMoneyTextView.
                    if (sumMoney == 0.00)
                    {
                        travelDetailsViewHolder.sumAmountTv.setText("¥0.00");
                    } else
                    {
                        travelDetailsAdapter.setMoneyTextView(sumMoney + "", travelDetailsViewHolder.sumAmountTv);
                    }
                } else
                {
                    travelDetailsViewHolder.sumAmountTv.setText("¥0.00");
                }
                break;
            case 333:              //住宿明细
                //求住宿之和stayAmount
                List<ZhuSuMingXiEntity> zhuSuMingXiEntitys = travelDetailsAdapter.getZhuSuMingXiEntityList();
                if (zhuSuMingXiEntitys != null && zhuSuMingXiEntitys.size() > 0)
                {
                    Double sumMoney = 0.00;
                    for (ZhuSuMingXiEntity zhuSuMingXiEntity : zhuSuMingXiEntitys)
                    {
                        if (zhuSuMingXiEntity != null && zhuSuMingXiEntity.stayAmount != null)
                        {
                            sumMoney += zhuSuMingXiEntity.stayAmount;
                        }
                    }
                    travelDetailsAdapter.setMoneyTextView(sumMoney + "", travelDetailsViewHolder.sumAmountTv);

                } else
                {
                    travelDetailsViewHolder.sumAmountTv.setText("¥0.00");
                }
                break;
        }
    }

    /**
     * Recomputes the total for the current page when this event type arrives; any other event type
     * is ignored here.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg)
    {
        if ("URBANTRANSFORM_SUM_AMOUNT_ACTION".equals(eventBusMsg.getTypeStr()))
        {
            //求合计
            setTotalMoney(type);
        }
    }

    /**
     * Keeps the presenter in a field as well as returning it, because initControl and the adapter
     * use it directly.
     */
    @Override
    protected TravelDetailsPresenter initPresenter()
    {
        travelDetailsPresenter = new TravelDetailsPresenter(this);
        return travelDetailsPresenter;
    }


    @Override
    protected int setLayoutResouceID()
    {
        return R.layout.activity_chailvmingxi;
    }

    /**
     * Keeps the holder in a field so later code can reach the total labels and the recycler view.
     */
    @Override
    protected BaseViewHolder initViewBean(View view)
    {
        travelDetailsViewHolder = new TravelDetailsViewHolder(view);
        return travelDetailsViewHolder;
    }

    /**
     * The title depends on type, which initIntent has already set; an unknown type gives an empty
     * title.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder titleBuilder)
    {

        String title = "";
        switch (type)
        {
            case 111:
                title = "行程明细";
                break;
            case 222:
                title = "补贴明细";
                break;
            case 333:
                title = "住宿明细";
                break;
        }
        // The 确定 button checks the page's rows one by one and stops at the first failing check
        // with a toast naming that row. Only when every row passes does it post the list on the
        // default EventBus and finish.
        titleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(title)
                .setRightText("确定")
                .setRightTextViewViewListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (type == 111)
                        {
                            //循环每一组   都不能为空金额和空
                            int i = 0;
                            // A null list is replaced by an empty one, so with no rows nothing is
                            // checked and an empty list is posted.
                            List<XingChengMingXiEntity> xingChengMingXiEntities = travelDetailsAdapter.getXingChengMingXiEntities();
                            if (xingChengMingXiEntities == null)
                            {
                                xingChengMingXiEntities = new ArrayList<>();
                            }
                            int size = xingChengMingXiEntities.size();
                            // Rows are checked in list order, so the reported row is the first
                            // failing one even if later rows fail too.
                            for (i = 0; i < size; i++)
                            {
                                XingChengMingXiEntity xingChengMingXiEntity = xingChengMingXiEntities.get(i);
                                if (xingChengMingXiEntity != null && TextUtils.isEmpty(xingChengMingXiEntity.leavePlace))
                                {
                                    // i counts from zero, so it is incremented before the toast to
                                    // give a row number starting at one; for example, the third
                                    // row (i = 2) is reported as 行程明细3. The return right after
                                    // means the changed i never affects the loop.
                                    i++;
                                    ToastAlert.showShort("行程明细" + i + "未填写出发地点");
                                    return;
                                }
                                if (TextUtils.isEmpty(xingChengMingXiEntity.arrivePlace))
                                {
                                    i++;
                                    ToastAlert.showShort("行程明细" + i + "未填写到达地点");
                                    return;
                                }
                                // Both dates must be present before the next check compares them.
                                if (xingChengMingXiEntity.leaveDate == null)
                                {
                                    i++;
                                    ToastAlert.showShort("行程明细" + i + "未选择出发时间");
                                    return;
                                }
                                if (xingChengMingXiEntity.arriveDate == null)
                                {
                                    i++;
                                    ToastAlert.showShort("行程明细" + i + "未选择到达时间");
                                    return;
                                }
                                // Equal times are rejected as well, so arrival must be strictly
                                // later than departure.
                                if (xingChengMingXiEntity.leaveDate >= xingChengMingXiEntity.arriveDate)
                                {
                                    i++;
                                    ToastAlert.showShort("行程明细" + i + "到达时间必须大于出发时间，请重新选择");
                                    return;
                                }
                                if (TextUtils.isEmpty(xingChengMingXiEntity.transportTool))
                                {
                                    i++;
                                    ToastAlert.showShort("行程明细" + i + "未填写交通工具");
                                    return;
                                }
                                if (xingChengMingXiEntity.transportAmount == null)
                                {
                                    i++;
                                    ToastAlert.showShort("行程明细" + i + "未填写交通费");
                                    return;
                                }
                                // Zero is accepted; only a negative fare is rejected.
                                if (xingChengMingXiEntity.transportAmount < 0)
                                {
                                    i++;
                                    ToastAlert.showShort("行程明细" + i + "交通费必须大于等于0");
                                    return;
                                }
                            }
                            //循环结束,通过事件总线发送结果
                            EventBus.getDefault().post(new EventBusEntity("XINGCHENG_MINGXI", xingChengMingXiEntities));

                            // Closes only after the checked list has been posted as a
                            // "XINGCHENG_MINGXI" event.
                            ChaiLvActivity.this.finish();
                        } else if (type == 222)
                        {
                            //循环每一组   都不能为空天数和空
                            int i = 0;
                            List<BuTieMingXiEntity> buTieMingXiEntitys = travelDetailsAdapter.getBuTieMingXiEntityList();
                            if (buTieMingXiEntitys == null)
                            {
                                buTieMingXiEntitys = new ArrayList<>();
                            }
                            int size = buTieMingXiEntitys.size();
                            for (i = 0; i < size; i++)
                            {
                                BuTieMingXiEntity buTieMingXiEntity = buTieMingXiEntitys.get(i);
                                // Both null and -1 count as no day count entered.
                                if (buTieMingXiEntity != null && (buTieMingXiEntity.travelDay == null || buTieMingXiEntity.travelDay == -1))
                                {
                                    i++;
                                    ToastAlert.showShort("补贴明细" + i + "未填写出差天数");
                                    return;
                                }
                                // A zero day count is rejected next. After that the count is
                                // doubled: a half-day multiple such as 2.5 becomes 5 and passes
                                // NumUtils.isInteger, while 1.2 becomes 2.4 and fails.
                                if (buTieMingXiEntity != null && buTieMingXiEntity.travelDay == 0)
                                {
                                    i++;
                                    ToastAlert.showShort("补贴明细" + i + "出差天数必须大于0");
                                    return;
                                }
                                //				判断是否是半天的倍数
                                if (!NumUtils.isInteger(buTieMingXiEntity.travelDay * 2))
                                {
                                    i++;
                                    ToastAlert.showShort("补贴明细" + i + "出差天数请输入0.5的倍数");
                                    return;
                                }
                                // Both null and -1 mean no standard was entered; a zero standard
                                // is rejected by the following check.
                                if (buTieMingXiEntity.standardAmount == null || buTieMingXiEntity.standardAmount == -1)
                                {
                                    i++;
                                    ToastAlert.showShort("补贴明细" + i + "未填写补贴标准");
                                    return;
                                }
                                if (buTieMingXiEntity.standardAmount == 0)
                                {
                                    i++;
                                    ToastAlert.showShort("补贴明细" + i + "补贴标准必须大于0");
                                    return;
                                }
                            }
                            //循环结束,通过事件总线发送结果
                            EventBus.getDefault().post(new EventBusEntity("BUTIE_MINGXI", buTieMingXiEntitys));

                            // Closes after posting the checked rows as a "BUTIE_MINGXI" event.
                            ChaiLvActivity.this.finish();
                        } else if (type == 333)
                        {
                            //循环每一组   都不能为空天数和空
                            int i = 0;
                            List<ZhuSuMingXiEntity> zhuSuMingXiEntities = travelDetailsAdapter.getZhuSuMingXiEntityList();
                            if (zhuSuMingXiEntities == null)
                            {
                                zhuSuMingXiEntities = new ArrayList<>();
                            }
                            int size = zhuSuMingXiEntities.size();
                            for (i = 0; i < size; i++)
                            {
                                ZhuSuMingXiEntity zhuSuMingXiEntity = zhuSuMingXiEntities.get(i);
                                // Both null and -1 count as no stay length entered.
                                if (zhuSuMingXiEntity != null && (zhuSuMingXiEntity.stayDay == null || zhuSuMingXiEntity.stayDay == -1))
                                {
                                    i++;
                                    ToastAlert.showShort("住宿明细" + i + "未填写住宿天数");
                                    return;
                                }
                                // Zero nights are rejected, then the same doubling applies: 1.5
                                // becomes 3 and passes, 0.7 becomes 1.4 and fails.
                                if (zhuSuMingXiEntity != null && zhuSuMingXiEntity.stayDay == 0)
                                {
                                    i++;
                                    ToastAlert.showShort("住宿明细" + i + "住宿天数必须大于0");
                                    return;
                                }

                                //				判断是否是半天的倍数
                                if (!NumUtils.isInteger(zhuSuMingXiEntity.stayDay * 2))
                                {
                                    i++;
                                    ToastAlert.showShort("住宿明细" + i + "住宿天数请输入0.5的倍数");
                                    return;
                                }
                                // A null or -1 unit price counts as not entered; zero is rejected
                                // next.
                                if (zhuSuMingXiEntity.standardAmount == null || zhuSuMingXiEntity.standardAmount == -1L)
                                {
                                    i++;
                                    ToastAlert.showShort("住宿明细" + i + "未填写住宿单价");
                                    return;
                                }
                                if (zhuSuMingXiEntity.standardAmount == 0)
                                {
                                    i++;
                                    ToastAlert.showShort("住宿明细" + i + "住宿单价必须大于0");
                                    return;
                                }
                            }
                            //循环结束,通过事件总线发送结果
                            EventBus.getDefault().post(new EventBusEntity("ZHUSU_MINGXI", zhuSuMingXiEntities));
                            // Closes after posting the checked rows as a "ZHUSU_MINGXI" event.
                            ChaiLvActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Dismisses the loading dialog and then caches the fetched types, giving them to the adapter
     * if it exists. Null or empty data leaves both the cache and the adapter unchanged.
     */
    @Override
    public void getSubsidyTypeSuccess(SubsidyTypeResponse subsidyTypeResponse)
    {
        dismissLoadingDialog();
        if (subsidyTypeResponse.data != null && !subsidyTypeResponse.data.isEmpty())
        {
            // Clearing and then adding refills the same list object instead of replacing the
            // field.
            subsidyTypeResponseList.clear();
            subsidyTypeResponseList.addAll(subsidyTypeResponse.data);
            if (travelDetailsAdapter != null)
            {
                travelDetailsAdapter.setSubsidyTypeResponseList(subsidyTypeResponseList);
            }
        }
    }

    /**
     * Dismisses the loading dialog and shows the failure message as a toast; cached subsidy types
     * stay as they were.
     */
    @Override
    public void getSubsidyTypeFailure(String msg)
    {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }
}
