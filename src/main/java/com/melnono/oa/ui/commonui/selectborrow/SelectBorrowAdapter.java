/*
 * Binds loan records into a list whose row 0 is a header and whose later rows each show one
 * record. getItemViewType picks the header layout for position 0 and the item layout elsewhere, so
 * adapter positions run one ahead of mList indexes. Tapping an item posts "SEARCH_BORROW_ACTION"
 * with that record on the default EventBus and then finishes the host, which must be an
 * AppCompatActivity for the cast to succeed.
 */
package com.melnono.oa.ui.commonui.selectborrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.BorrowItemViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ShareDataSearchViewholder;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectBorrowAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<QueryLoanUserEntity> mList;

    public SelectBorrowAdapter( Context context){
        this.context = context;
    }

    public void setData(List<QueryLoanUserEntity> list){
        this.mList = list;
    }

    /**
     * getItemViewType only produces types 0 and 1; any other type would leave the holder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewholder = null;
        View view;
        switch (viewType){
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.borrow_research_item_headtitle, parent, false);
                baseViewholder = new ShareDataSearchViewholder(view);
                break;

            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.borrow_research_item, parent, false);
                baseViewholder = new BorrowItemViewHolder(view);
                break;
        }
        return baseViewholder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (mList == null){
            return;
        }
        // The header holder gets no binding; only item rows are filled from mList.
        if (holder instanceof BorrowItemViewHolder){
            BorrowItemViewHolder borrowItemViewHolder = (BorrowItemViewHolder)holder;
            String mStringItem;
            String mSeparator = "/";
            // Subtracts one for the header row: adapter position 3 reads mList index 2.
            QueryLoanUserEntity queryLoanUserEntity = mList.get(position -1);
            if (queryLoanUserEntity != null){
                // A missing name or staff number drops the "/" separator: name "Li" with staffNo
                // null shows "Li". The null field is also overwritten with "" on the entity
                // itself, which is shared with the caller's list.
                if (queryLoanUserEntity.submittedName == null){
                    queryLoanUserEntity.submittedName = "";
                    mSeparator = "";
                }

                if (queryLoanUserEntity.staffNo == null){
                    queryLoanUserEntity.staffNo = "";
                    mSeparator = "";
                }

                borrowItemViewHolder.mBorrowId.setText(queryLoanUserEntity.number);
                mStringItem = queryLoanUserEntity.submittedName + mSeparator + queryLoanUserEntity.staffNo;
                borrowItemViewHolder.userName.setText(mStringItem);
                GlideUtils.setNetImage(context, queryLoanUserEntity.avatar, borrowItemViewHolder.circleImageView);
                // The amount is turned into text by string concatenation, then formatted by
                // DataUtils and shown with a "¥" prefix.
                String result = "" + queryLoanUserEntity.paymentAmount;
                mStringItem = DataUtils.dataFormat(result);
                borrowItemViewHolder.mAmount.setText(("¥" + mStringItem));

                borrowItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The post happens before finish, so the picked record is sent while this
                        // screen closes.
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_BORROW_ACTION", queryLoanUserEntity));
                        ((AppCompatActivity)context).finish();
                    }
                });
            }else {
                borrowItemViewHolder.userName.setText("测试");
            }
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the header: a list of 4 gives 5 rows, an empty list gives 1 (header
        // only), and a null list gives 0.
        return mList == null ? 0 : (mList.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return 0;
        }else {
            return 1;
        }
    }
}
