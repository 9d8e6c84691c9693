/*
 * Shows the goods expense lines of one reimbursement as a read-only table. onCreate first reads
 * the ReimbursementDetailEntity from the intent extra "data", then runs the base setup, then calls
 * initTable. When the cssts list is empty, initTable hides the table. Otherwise prepareTableData
 * builds one row for each pair of expense detail type and goods entry, and initTable styles the
 * SmartTable held by ReimbursementTableViewHolder. Each row's cost is looked up in
 * expenseGoodsMoney by its flattened row position.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.tabledetail;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.utils.StringUtil;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementTableEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.ForTwoDecimal;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class ReimbursementTableActivity extends BaseActivity {
    /**
     * Set only from the intent in getDataFromIntent; initTable and prepareTableData both read it
     * and assume it is non-null.
     */
    private ReimbursementDetailEntity mReimbursementDetailEntity;
    private ReimbursementTableViewHolder mReimbursementTableViewHolder;

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // Keeps a reference to the holder so initTable can reach the table view later.
        mReimbursementTableViewHolder=new ReimbursementTableViewHolder(contentView);
        return mReimbursementTableViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_table_detail;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText("返回").setMidtText("商品费用明细");
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter: everything shown comes from the intent extra.
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entity is read before the base setup, and initTable runs only after it. initTable
        // dereferences mReimbursementTableViewHolder, which is assigned only in initViewBean, so
        // the holder must exist by then.
        getDataFromIntent();

        super.onCreate(savedInstanceState);

        initTable();
    }

    private void getDataFromIntent() {
        Intent mIntent = getIntent();
        mReimbursementDetailEntity = (ReimbursementDetailEntity) mIntent.getSerializableExtra("data");
    }

    private void initTable() {
        // Visibility depends on cssts alone, while the rows themselves come from
        // expenseDetailsList and expenseGoodsList.
        if (mReimbursementDetailEntity.cssts == null || mReimbursementDetailEntity.cssts.size() == 0) {
            mReimbursementTableViewHolder.mTable.setVisibility(View.GONE);
        } else {
            ArrayList<ReimbursementTableEntity> mReimbursementTableEntities=new ArrayList<>();

            prepareTableData(mReimbursementTableEntities);
            mReimbursementTableViewHolder.mTable.setData(mReimbursementTableEntities);
            // Turns off the row and column sequence headers and the table title, leaving only the
            // column titles and the data cells.
            mReimbursementTableViewHolder.mTable.getConfig().setShowXSequence(false);
            mReimbursementTableViewHolder.mTable.getConfig().setShowYSequence(false);
            mReimbursementTableViewHolder.mTable.getConfig().setShowTableTitle(false);
            mReimbursementTableViewHolder.mTable.getConfig().setVerticalPadding(20);
            mReimbursementTableViewHolder.mTable.getConfig().setColumnTitleVerticalPadding(40);
            // Both styles use size 14 with fully opaque ARGB colours, one for the column titles
            // and one for the content cells.
            FontStyle fontStyle=new FontStyle(this,14,0xff8f9296);
            mReimbursementTableViewHolder.mTable.getConfig().setColumnTitleStyle(fontStyle);
            FontStyle fontStyle1=new FontStyle(this,14,0xff373d46);
            mReimbursementTableViewHolder.mTable.getConfig().setContentStyle(fontStyle1);
            // Fills each column-title cell rectangle with a solid light colour; content cells get
            // plain white below.
            mReimbursementTableViewHolder.mTable.getConfig().setColumnTitleBackground(new IBackgroundFormat() {
                @Override
                public void drawBackground(Canvas c, Rect rect, Paint paint) {
                    paint.setColor(0xfff8f9fb);
                    c.drawRect(rect,paint);
                }
            });
            mReimbursementTableViewHolder.mTable.getConfig().setContentBackground(new IBackgroundFormat() {
                @Override
                public void drawBackground(Canvas c, Rect rect, Paint paint) {
                    paint.setColor(Color.WHITE);
                    c.drawRect(rect,paint);
                }
            });
        }
    }

    /**
     * Rows come out in row-major order, all goods for the first detail type and then all goods for
     * the next. For example, 2 detail types and 3 goods give 6 rows. Each goods entry must have
     * non-null org, businessUnit, isMealEnum and isRoomEnum, because their names are read
     * directly.
     */
    private void prepareTableData(List<ReimbursementTableEntity> data) {
        for (int i = 0; i < mReimbursementDetailEntity.expenseDetailsList.size(); i++) {
            String detailName=mReimbursementDetailEntity.expenseDetailsList.get(i).expenseDetailTypeDesc;
            for(int j=0;j<mReimbursementDetailEntity.expenseGoodsList.size();j++){
                ReimbursementTableEntity mReimbursementTableEntity=new ReimbursementTableEntity();
                ReimbursementDetailEntity.ExpenseGoods mExpenseGoods=mReimbursementDetailEntity.expenseGoodsList.get(j);
                // The detail type description is passed through StringUtil.autoSplitText with 8
                // before display.
                mReimbursementTableEntity.name= StringUtil.autoSplitText(detailName,8);
                mReimbursementTableEntity.goods=mExpenseGoods.goodsName;
                mReimbursementTableEntity.org=mExpenseGoods.org.name;
                mReimbursementTableEntity.goodsNo=mExpenseGoods.goodsNo;
                mReimbursementTableEntity.businessUnit=mExpenseGoods.businessUnit.name;
                mReimbursementTableEntity.workTime=mExpenseGoods.duration;
                mReimbursementTableEntity.hasFood=mExpenseGoods.isMealEnum.name;
                mReimbursementTableEntity.hasRoom=mExpenseGoods.isRoomEnum.name;
                // The money index is goodsCount*i + j. With 3 goods, i=1 and j=2 gives index 5. If
                // expenseGoodsMoney has 5 or fewer entries, that row's cost is left unset instead
                // of throwing.
                if((mReimbursementDetailEntity.expenseGoodsList.size()*i+j)<mReimbursementDetailEntity.expenseGoodsMoney.size()) {
                    mReimbursementTableEntity.cost = ForTwoDecimal.formatValue(mReimbursementDetailEntity.expenseGoodsMoney.get(mReimbursementDetailEntity.expenseGoodsList.size() * i + j));
                }
                data.add(mReimbursementTableEntity);
            }
        }
    }
}
