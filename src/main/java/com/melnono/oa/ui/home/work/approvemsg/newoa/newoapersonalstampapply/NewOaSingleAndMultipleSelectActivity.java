/*
 * Lets the user pick seal cases from a list, one or several, and hands the choice back to the
 * screen that opened it through EventBus rather than an activity result. Launch extras are read
 * first, then the header is set up, then the adapter is built. The adapter runs in single mode
 * only when whitchBeSelected is 0. A single pick is posted at once and the screen closes. A
 * multiple pick is kept as the adapter reports it and is posted only when the right header button
 * is tapped.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewOaSingleAndMultipleSelectActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ImageView commonTitleUiBackImageview;
    private TextView commonTitleUiLeftTitle;
    private TextView commonTitleUiMidTitle;
    private TextView copyPlaceholder4;
    private Intent getIntent;
    private NewOaSealCase newOaSealCase;
    private List<NewOaSealCase> newOaSealCases = new ArrayList<>();
    /**
     * Read from the launch extra; 0 selects single mode and any other value, including the default
     * -1, selects multiple mode.
     */
    private int whitchBeSelected = -1;
    private boolean isSingle = false;
    private NewOaSelectAdapter newOaSelectAdapter;
    /**
     * Latest selection handed over by the adapter in multiple mode. It stays null until the
     * adapter reports one, and the confirm button treats null the same as an empty selection.
     */
    private LinkedHashMap<Integer, Boolean> linkedHashMap;
    private boolean needValue = false;
    /**
     * This default is replaced in initIntent by getStringExtra, which gives null when the extra is
     * absent, so every later use checks for null.
     */
    private String title = "用印事由";
    /**
     * Chooses which pair of event names a single pick is posted under.
     */
    private boolean onePageSecondSelect = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before the views and adapter are built, since both use title,
        // whitchBeSelected, newOaSealCase and needValue.
        initIntent();
        initView();
        initAdapter();
    }

    private void initAdapter() {
        if (whitchBeSelected == 0) {
            isSingle = true;
        } else {
            isSingle = false;
        }
        newOaSelectAdapter = new NewOaSelectAdapter(this, isSingle, newOaSealCase);
        newOaSelectAdapter.setNeedValue(needValue);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(newOaSelectAdapter);
        newOaSelectAdapter.setOnListener(new NewOaSelectAdapter.OnListener() {

            @Override
            public void OnListenerForSingle(int i) {
                // Wraps the single index in a one-entry map so the pick travels as the same
                // payload type as a multiple selection. For index 3 with onePageSecondSelect
                // false, this posts SEAL_CASE with {3=true} and SHIYEBU_HUOQU with 3, then closes.
                LinkedHashMap<Integer, Boolean> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put(i, true);
                if (!onePageSecondSelect) {
                    EventBus.getDefault().post(new EventBusEntity("SEAL_CASE", linkedHashMap));
                    EventBus.getDefault().post(new EventBusEntity("SHIYEBU_HUOQU", i));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("SEAL_CASE1", linkedHashMap));
                    EventBus.getDefault().post(new EventBusEntity("SHIYEBU_HUOQU1", i));
                }
                NewOaSingleAndMultipleSelectActivity.this.finish();
            }

            @Override
            public void OnListenerForMultiple(LinkedHashMap<Integer, Boolean> linkedHashMap) {
                NewOaSingleAndMultipleSelectActivity.this.linkedHashMap = linkedHashMap;
            }
        });


        TextView commonTitleUiRightTitle = findViewById(R.id.common_title_ui_right_title);
        // Only multiple mode gets a confirm button; INVISIBLE hides it in single mode while
        // keeping its space in the header.
        if (!isSingle) {
            commonTitleUiRightTitle.setVisibility(View.VISIBLE);
            commonTitleUiRightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (linkedHashMap != null && linkedHashMap.size() > 0) {
                        // Posts the whole stored map under SEAL_CASE, then closes the screen.
                        EventBus.getDefault().post(new EventBusEntity("SEAL_CASE", linkedHashMap));
                        finish();
                    } else {
                        // With no selection the screen stays open, and the prompt names the title
                        // extra, falling back to the fixed prompt when title is null.
                        if (title == null) {
                            ToastAlert.showShort("请选择用印事由");
                        } else {
                            ToastAlert.showShort("请选择" + title);
                        }
                    }
                }
            });
        } else {
            commonTitleUiRightTitle.setVisibility(View.INVISIBLE);
        }
    }

    private void initIntent() {
        getIntent = getIntent();
        newOaSealCase = (NewOaSealCase) getIntent.getSerializableExtra("newOaSealCase");
        whitchBeSelected = getIntent.getIntExtra("whitchBeSelected", -1);
        needValue = getIntent.getBooleanExtra("needValue", false);
        title = getIntent.getStringExtra("title");
        onePageSecondSelect = getIntent.getBooleanExtra("onePageSecondSelect", false);
    }

    private void initView() {
        recyclerView = findViewById(R.id.apply_rc);
        commonTitleUiBackImageview = findViewById(R.id.common_title_ui_back_imageview);
        commonTitleUiLeftTitle = findViewById(R.id.common_title_ui_left_title);
        commonTitleUiLeftTitle.setText("返回");
        commonTitleUiMidTitle = findViewById(R.id.common_title_ui_mid_title);
        // An empty title is treated like a missing one, so the header falls back to the same text
        // as the field default.
        if (title == null || title.equals("")) {
            commonTitleUiMidTitle.setText("用印事由");

        } else {
            commonTitleUiMidTitle.setText(title);
        }

        // Both the back text and the back arrow close the screen without posting any event.
        commonTitleUiLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewOaSingleAndMultipleSelectActivity.this.finish();
            }
        });
        commonTitleUiBackImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewOaSingleAndMultipleSelectActivity.this.finish();
            }
        });
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newoa_single_multiple_select;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter: this screen makes no requests of its own and talks only through EventBus.
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {

    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return null;
    }
}
