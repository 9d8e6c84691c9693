/*
 * Shows the direct subordinates of a person in a two-column grid. The person arrives as a
 * serialized FollowDataItem under the "personInfo" intent extra, and the person's juniors list
 * becomes the adapter's data. Tapping a subordinate opens that subordinate's person page through
 * InferiorAdapter. The screen has no presenter, so all data comes from the intent.
 */
package com.melnono.oa.ui.home.contacts.personinfo.inferior;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

public class InferiorActivity extends BaseActivity<InferiorContract.IInferiorView , InferiorPresenter >
        implements InferiorContract.IInferiorView{
    /**
     * Stays null if the extra is missing or of the wrong type; the adapter then treats it as an
     * empty list.
     */
    private List<FollowDataResponse.FollowDataItem> followDataItemList;
    private InferiorViewHolder inferiorViewHolder ;
    private InferiorAdapter inferiorAdapter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            // Read before super.onCreate so the list is ready when initControl runs. A missing
            // extra throws a null pointer error and a wrong type throws a class cast error; both
            // are caught and printed.
            followDataItemList = ((FollowDataResponse.FollowDataItem)getIntent().getSerializableExtra("personInfo")).juniors;
        }catch (Exception e ){
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        // Uses inferiorViewHolder, so initViewBean must already have run during super.onCreate.
        initControl();
    }

    private void initControl() {
      inferiorAdapter=  new InferiorAdapter(this,followDataItemList);
      // Two cells per row.
      GridLayoutManager gridLayoutManager=  new GridLayoutManager(this,2);
        inferiorViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        inferiorViewHolder.recyclerView.setAdapter(inferiorAdapter);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_inferior;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Header shows "返回" on the left and "下属" as the title.
        headTitleBuilder.setLeftText("返回").setMidtText("下属");
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        inferiorViewHolder =new InferiorViewHolder(rootView);
        return inferiorViewHolder;
    }

    @Override
    protected InferiorPresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}
