/*
 * Shows a picker of associated documents for one red-and-white gift type. It reads a title and a
 * giftTypeId from the starting Intent, sets up the title bar, then requests the documents through
 * ApproveStatisticService and fills the list once the reply arrives. Picking a row is handled by
 * AssociatedDocumentsSelectAdapter, which posts the chosen id and closes this screen; a failed
 * request shows the server message and closes it too.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.request.VacationApplyRequest;
import com.melnono.oa.manage.service.impl.approve.ApproveStatisticService;
import com.melnono.oa.manage.service.impl.approve.IAssociatedDocuments;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class AssociatedDocumentsSelectActivity extends BaseActivity {
    private ImageView commonTitleUiBackImageview;
    private TextView commonTitleUiLeftTitle;
    private TextView commonTitleUiMidTitle;
    private RecyclerView recyclerView;
    private AssociatedDocumentsSelectAdapter associatedDocumentsSelectAdapter;

    private ApproveStatisticService approveStatisticService;

    /**
     * Starts as an empty list so the adapter still gets a list when the reply carries no data.
     */
    private List<AssociatedDocumentsResponse> associatedDocumentsResponses = new ArrayList<>();

    private Intent getIntent;
    private String title = "";

    /**
     * Holds -1 when the Intent has no giftTypeId extra, which onCreate treats as nothing to
     * request.
     */
    private int giftTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initView, which reads title to set the middle heading.
        initIntent();

        approveStatisticService = new ApproveStatisticService();

        initView();

        // With the default -1 nothing is requested and no adapter is ever attached, so the list
        // stays empty.
        if (giftTypeId != -1) {
            showLoadingDialog();
            VacationApplyRequest request = new VacationApplyRequest();
            // The request takes the id as text, so 12 is sent as the string 12.
            request.giftTypeId = giftTypeId + "";
            approveStatisticService.getRedAndWhiteAssociatedDocuments(new IAssociatedDocuments() {
                @Override
                public void success(AssociatedDocumentsResponse response) {
                    dismissLoadingDialog();

                    // A null reply or null data keeps the empty list, so the screen shows no rows
                    // rather than failing.
                    if (response != null && response.data != null) {
                        associatedDocumentsResponses = response.data;
                    }

                    // The adapter is created only here, after the reply, so the list has no
                    // adapter while the request is pending.
                    initAdapter();
                }

                @Override
                public void failure(NetError error) {
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                    dismissLoadingDialog();
                    // On failure the picker closes instead of staying open with an empty list.
                    finish();
                }
            }, request);
        }
    }

    private void initAdapter() {
        // The activity itself is passed as context because the adapter casts it back to this class
        // to finish it after a pick.
        associatedDocumentsSelectAdapter = new AssociatedDocumentsSelectAdapter(AssociatedDocumentsSelectActivity.this, associatedDocumentsResponses);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(associatedDocumentsSelectAdapter);
    }

    private void initIntent() {
        getIntent = getIntent();
        title = getIntent.getStringExtra("title");
        giftTypeId = getIntent.getIntExtra("giftTypeId", -1);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_asociated_documents;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
    }


    private void initView() {
        recyclerView = findViewById(R.id.apply_rc);

        commonTitleUiBackImageview = (ImageView) findViewById(R.id.common_title_ui_back_imageview);
        commonTitleUiLeftTitle = (TextView) findViewById(R.id.common_title_ui_left_title);
        commonTitleUiLeftTitle.setText("返回");
        commonTitleUiMidTitle = (TextView) findViewById(R.id.common_title_ui_mid_title);
        // INVISIBLE hides the right title while keeping its space in the layout.
        findViewById(R.id.common_title_ui_right_title).setVisibility(View.INVISIBLE);

        // A null or empty title leaves whatever text the layout gives the middle title.
        if (title != null && !title.equals("")) {
            commonTitleUiMidTitle.setText(title);
        }

        commonTitleUiLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commonTitleUiBackImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BaseViewHolder initViewBean(View container) {
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity msg) {

    }
}
