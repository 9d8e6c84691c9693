/*
 * Runs the teacher side of a timed in-class question, from building it to showing results. The
 * teacher builds either a question with 2 to 8 lettered options or a two-sided judgement question,
 * publishes it, watches live counts, and then sees a bar chart and a per-student detail list. Four
 * panels sit in ll_container at indices 0 to 3, in the same order as the STATUS constants, and
 * changeWindow switches between them by using the status as the child index. Room events from the
 * toolbox view model drive every transition: start opens the answering panel, end opens the result
 * panel (or returns to editing on revoke), update refreshes the counts, and pull responses fill
 * the detail list. The form state is shared across all methods and is reset by reset(): checkList
 * and optionsCount, isRight and isWrong, isCustomEdit, and the judgement type lists.
 */
package com.baijiayun.groupclassui.window.toolbox.answerer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.base.QueryPlus;
import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.widget.barchart.AnswererBarChart;
import com.baijiayun.groupclassui.window.BaseWindow;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerRecordModel;
import com.baijiayun.livecore.models.LPAnswerSheetOptionModel;
import com.baijiayun.livecore.models.LPGroupItem;
import com.baijiayun.livecore.models.LPUserAnswerDetail;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.utils.LPLogger;
import com.baijiayun.livecore.utils.LPRxUtils;
import com.baijiayun.liveuibase.utils.DisplayUtils;
import com.baijiayun.liveuibase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder;
import com.baijiayun.liveuibase.utils.drawable.StateListDrawableBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The $ view query and iRouter used throughout are inherited from BaseWindow. Every room request
 * and room subscription goes through iRouter.getLiveRoom().
 */
public class TeacherAnswererWindow extends BaseWindow {
    /**
     * The status values double as child indices in ll_container, because init adds the question,
     * answering, result and detail panels at positions 0, 1, 2 and 3.
     */
    public static final int STATUS_ANSWER_BEFORE = 0;
    public static final int STATUS_ANSWERING = 1;
    public static final int STATUS_ANSWERED = 2;
    public static final int STATUS_ANSWER_DETAIL = 3;

    /**
     * OPTIONS_COUNT_DEFAULT is also the number of options per row, so the maximum of 8 options
     * fills exactly two rows: A to D and E to H.
     */
    private static final int OPTIONS_COUNT_MIN = 2;
    private static final int OPTIONS_COUNT_MAX = 8;
    private static final int OPTIONS_COUNT_DEFAULT = 4;
    /**
     * These are minutes as typed in etCountDown. publish multiplies the value by 60 to get the
     * duration in seconds.
     */
    private static final int TIME_MINUTE_MIN = 1;
    private static final int TIME_MINUTE_MAX = 999;

    /**
     * This is a source-only marker used to annotate changeWindow's status parameter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WindowStatus {
    }

    private Context context;
    /**
     * Holds the click subscriptions and room-event subscriptions; onDestroy disposes them all
     * together.
     */
    private CompositeDisposable disposables;
    //是否首次初始化
    private boolean isFirstInit;

    /**
     * The latest round model. It is set by the constructor, initAnsweringView, changeAnsweringView
     * and generateResultView, and its id keys both the detail request and the recordMap lookup.
     */
    private LPAnswerModel lpAnswerModel;
    /**
     * The one-second countdown ticker. It is disposed before a restart, in end(), on every end
     * event, in closeWindow and in onDestroy.
     */
    private Disposable timeDisposable;
    /**
     * The last pull response, looked up by lpAnswerModel.id in getDetailDatas.
     */
    private Map<Object, LPAnswerRecordModel> recordMap;

    /**
     * Query helpers for the question panel, the options block, the judgement block and the
     * answering panel. answeringPlus is assigned only in initAnsweringView, so changeAnsweringView
     * depends on that having run first.
     */
    private QueryPlus questionPlus;
    private QueryPlus optionsPlus;
    private QueryPlus judgementPlus;
    private QueryPlus answeringPlus;

    /**
     * Null until the detail panel is first opened. Pull responses that arrive earlier only update
     * recordMap.
     */
    private AnswererDetailAdapter detailAdapter;

    /**
     * Records which tab is active: true means judgement, false means lettered options.
     */
    private boolean isJudgement;
    //选项数目
    private int optionsCount;
    //每个选项是否是正确答案的选项
    private List<Boolean> checkList;
    /**
     * The teacher's chosen answer in judgement mode. Each click clears the other flag, so at most
     * one is true, and both false means no answer has been chosen.
     */
    private boolean isRight;
    private boolean isWrong;
    /**
     * True while the custom-type edit fields are shown. publish refuses to send in this state, and
     * onTouchEvent uses the flag to commit the typed labels.
     */
    private boolean isCustomEdit;
    private EditText etRemark;
    private EditText etCountDown;
    /**
     * activeJudegementTypes backs the dropdown: it is judgementTypes minus the type currently
     * shown, or the full list right after entering custom mode. In judgementTypes,
     * showJudgementMenu treats the last entry as the custom entry, and getAddTypes treats the
     * entries between the first and the last as custom types.
     */
    private List<String> activeJudegementTypes;
    private List<String> judgementTypes;

    /**
     * True when at least one entry of checkList is ticked. It is recomputed by
     * checkOptionsSettingAnswer and cleared by reset.
     */
    private boolean hasSetRightAnswer;
    /**
     * duration holds the remaining seconds of the running round and is decremented by the ticker.
     * endTimeMillis holds timeEnd from the end event and is later combined with timeStart to show
     * the time used.
     */
    private long duration;
    private long endTimeMillis;

    /**
     * Overwritten on every iteration of initItemView, so this field only ever holds the last
     * listener created. Each option view keeps its own listener.
     */
    private ClickListener clickListener;

    private int currentWindowStatus;

    /**
     * Without a model, the window opens on the question panel.
     */
    public TeacherAnswererWindow(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * With a model, the window skips the form and opens directly on the answering panel for that
     * round once init has built the views.
     */
    public TeacherAnswererWindow(Context context, LPAnswerModel lpAnswerModel) {
        super(context);
        this.context = context;
        this.lpAnswerModel = lpAnswerModel;
        init();
    }

    /**
     * The order matters here: the four panels must be added at their fixed indices before
     * initQuestionView, initAnsweringView or changeWindow runs, because those methods find the
     * panels by child position.
     */
    private void init() {
        disposables = new CompositeDisposable();
        isFirstInit = true;
        optionsCount = OPTIONS_COUNT_DEFAULT;
        // Starts from the resource array, then inserts the custom types stored under this window's
        // router key after the first entry. If reading the stored types fails, only the resource
        // entries remain.
        judgementTypes = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.judgementType)));
        try {
            List<String> listByKey = iRouter.getListByKey(EventKey.TeacherAnswererWindow, String.class);
            judgementTypes.addAll(1, listByKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activeJudegementTypes = new ArrayList<>();
        // Starts as a full copy of judgementTypes. generateJudgementView then removes entry 0,
        // because that entry becomes the type shown.
        activeJudegementTypes.addAll(judgementTypes);
        LinearLayout llContainer = $.id(R.id.ll_container).view();
        // Clicks are throttled to one per 500 ms so a double tap cannot request the end and the
        // component destruction twice.
        disposables.add($.id(R.id.iv_close).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> closeWindow()));
        //建立抢答选项界面
        View questionView = View.inflate(context, R.layout.bjysc_window_answerer_question, null);
        llContainer.addView(questionView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        //建立发布后界面
        View answeringView = View.inflate(context, R.layout.window_answerer_answering, null);
        answeringView.findViewById(R.id.tv_end).setSelected(true);
        // The answering, result and detail panels start hidden; changeWindow reveals the one that
        // matches the current status.
        answeringView.setVisibility(View.GONE);
        llContainer.addView(answeringView, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        //	建立结果界面
        View resultView = View.inflate(context, R.layout.window_answerer_result, null);
        resultView.setVisibility(View.GONE);
        llContainer.addView(resultView, 2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        //建立详情界面
        View detailView = View.inflate(context, R.layout.bjy_group_window_answerer_detail, null);
        detailView.setVisibility(View.GONE);
        llContainer.addView(detailView, 3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Builds the options block and the judgement block inside the question panel, and wires
        // all form controls.
        initQuestionView(questionView);
        //未发布前
        currentWindowStatus = STATUS_ANSWER_BEFORE;
        // When a model was supplied, the window resumes that round: the countdown restarts from
        // the model's duration and the current counts are drawn.
        if (lpAnswerModel != null) {
            initAnsweringView(lpAnswerModel);
            changeWindow(STATUS_ANSWERING);
        }
        //接收抢答开启
        disposables.add(iRouter.getLiveRoom().getToolBoxVM().getObservableOfAnswerStart()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(lpAnswererModel -> {
                //抢答开始，初始化抢答界面
                initAnsweringView(lpAnswererModel);
                //切换到发布界面
                changeWindow(STATUS_ANSWERING);
            }));
        //接收抢答结束
        disposables.add(iRouter.getLiveRoom().getToolBoxVM().getObservableOfAnswerEnd()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(lpAnswerEndModel -> {
                // The ticker stops on every end event, whether the round was revoked or ended
                // normally.
                LPRxUtils.dispose(timeDisposable);
                //如果非撤回操作，则处理抢答结束
                if (!lpAnswerEndModel.isRevoke) {
                    // This only acts while the answering panel is showing, so a repeated end event
                    // after switching panels is ignored. endTimeMillis must be set first because
                    // generateResultView computes the time used from it.
                    if (currentWindowStatus == STATUS_ANSWERING) {
                        endTimeMillis = lpAnswerEndModel.timeEnd;
                        changeWindow(STATUS_ANSWERED);
                        // Uses the model kept from the last start or update event, not the end
                        // payload.
                        generateResultView(this.lpAnswerModel);
                    }
                } else {
                    // A revoke during answering discards the round and returns to a freshly reset
                    // question form.
                    if (currentWindowStatus == STATUS_ANSWERING) {
                        reEdit();
                    }
                }
            }));
        //接收抢答更新
        disposables.add(iRouter.getLiveRoom().getToolBoxVM().getObservableOfAnswerUpdate()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(lpAnswererModel -> {
                //刷新界面
                if (currentWindowStatus == STATUS_ANSWERING) {
                    // What an update does depends on the panel: the answering panel rewrites its
                    // counts in place, and the result panel rebuilds its chart. Updates that
                    // arrive on the other panels are dropped.
                    changeAnsweringView(lpAnswererModel);
                }
                if (currentWindowStatus == STATUS_ANSWERED) {
                    generateResultView(lpAnswererModel);
                }
            }));
        //接收详情数据
        disposables.add(iRouter.getLiveRoom().getToolBoxVM().getObservableOfAnswerPullRes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(map -> {
                // The map is stored even before the detail panel exists. generateDetailView reads
                // it when the panel opens.
                recordMap = map;
                if (detailAdapter != null) {
                    detailAdapter.setNewData(getAllDetailDatas());
                }
            }));
    }

    /**
     * Binds the question panel: the remark and countdown fields, the tabs, the publish and reset
     * buttons, and the two answer-setting blocks.
     */
    private void initQuestionView(View questionView) {
        questionPlus = QueryPlus.with(questionView);

        //初始化插入文字区域
        etRemark = questionPlus.id(R.id.et_remark).view();
        etRemark.addTextChangedListener(remarkWatcher);
        //初始化抢答最大倒计时
        etCountDown = questionPlus.id(R.id.et_countdown).view();
        // The countdown starts at the minimum of 1 minute, so the sub button starts disabled.
        etCountDown.setText(String.valueOf(TIME_MINUTE_MIN));
        questionPlus.id(R.id.iv_sub).enable(false);
        // The watcher is attached after the initial setText, so that setText does not trigger it.
        etCountDown.addTextChangedListener(countDownWatcher);

        Switch swShowAnswer = questionPlus.id(R.id.sw_show_answer).view();
        // The options tab starts selected, which matches isJudgement starting as false.
        questionPlus.id(R.id.tv_options).view().setSelected(true);
        TextView tvShowAnswer = questionPlus.id(R.id.tv_show_answer).view();
        // The switch only mirrors its state onto the label's selected style here. publish reads
        // the switch's checked value directly.
        swShowAnswer.setOnCheckedChangeListener((buttonView, isChecked) -> tvShowAnswer.setSelected(isChecked));
        //初始化 add、sub、发布、重置、tab点击按钮
        disposables.add(questionPlus.id(R.id.iv_add).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> changeCountDown(true)));
        disposables.add(questionPlus.id(R.id.iv_sub).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> changeCountDown(false)));
        disposables.add(questionPlus.id(R.id.tv_publish).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> publish()));
        disposables.add(questionPlus.id(R.id.tv_reset).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> reset()));
        disposables.add(questionPlus.id(R.id.tv_options).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> chooseQuestionContentView(false)));
        disposables.add(questionPlus.id(R.id.tv_judgement).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> chooseQuestionContentView(true)));
        // The options block is built before the judgement block. generateJudgementView reads
        // tv_publish through questionPlus, which was already assigned above.
        LinearLayout llOptions = (LinearLayout) questionPlus.id(R.id.ll_options_container).view();
        LinearLayout llJudgement = (LinearLayout) questionPlus.id(R.id.ll_judgement_container).view();
        generateOptionsView(llOptions);
        generateJudgementView(llJudgement);
    }

    /**
     * Builds a new oval drawable in the theme product color on each call, because one drawable
     * instance is set as background on two views.
     */
    private Drawable getJudgementDrawable(Context context) {
        return new DrawableBuilder()
            .oval()
            .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
            .build();
    }

    /**
     * Starts or restarts the answering panel for a round: it launches the countdown, fills the
     * remark, timer and counts, and rebuilds the option views from the model.
     */
    private void initAnsweringView(LPAnswerModel lpAnswerModel) {
        if (null == lpAnswerModel) {
            LPLogger.e("initAnsweringView lpAnswerModel is null");
            return;
        }
        //初始化倒计时
        duration = lpAnswerModel.duration;
        // Stored before the ticker starts, so end() and any later update see this round's model.
        this.lpAnswerModel = lpAnswerModel;
        // The previous ticker is disposed first, so tickers never stack when a new start event
        // arrives.
        LPRxUtils.dispose(timeDisposable);
        // The ticker first fires after 1 s. With a duration of 3, the ticks show 00:02, 00:01 and
        // 00:00, and the fourth tick calls end(), which disposes this ticker.
        timeDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                //时间为0，结束抢答
                if (duration <= 0) {
                    end();
                }
                if (duration > 0) {
                    duration--;
                    answeringPlus.id(R.id.tv_endtime_tip)
                        .text(context.getString(R.string.bjysc_answerer_endtime_countdown, getTimeString(duration)));
                }
            });

        // Child 1 is the answering panel. It is assigned after the subscription, but the first
        // tick comes 1 s later on the main thread, so it is set by then.
        answeringPlus = QueryPlus.with((ViewGroup) ((LinearLayout) $.id(R.id.ll_container).view()).getChildAt(1));
        //设置输入的内容
        answeringPlus.id(R.id.tv_remark).text(this.lpAnswerModel.getDescription());
        // The remark line is hidden when the description is empty, so the panel does not show a
        // blank row.
        answeringPlus.id(R.id.tv_remark)
                .visibility(TextUtils.isEmpty(this.lpAnswerModel.getDescription()) ? View.GONE : View.VISIBLE);
        //初始化倒计时TIP
        answeringPlus.id(R.id.tv_endtime_tip)
            .text(context.getString(R.string.bjysc_answerer_endtime_countdown, getTimeString(this.lpAnswerModel.duration)));
        //设置学生答题人数/提交人数
        answeringPlus.id(R.id.tv_submit_count)
            .text(context.getString(R.string.bjysc_answerer_publish_submit_count, this.lpAnswerModel.userParticipateCount, this.lpAnswerModel.userSubmitCount));
        //初始化选项部分
        ViewGroup optionsContainer = (ViewGroup) answeringPlus.id(R.id.ll_options_container).view();
        // Old option views are cleared so that a new round never shows the previous round's
        // options.
        optionsContainer.removeAllViews();
        // The end and revoke clicks are bound only once, so repeated rounds do not add duplicate
        // subscriptions.
        if (isFirstInit) {
            isFirstInit = false;
            //结束抢答，end()
            disposables.add(answeringPlus.id(R.id.tv_end).clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> end()));
            //撤销，revoke()
            disposables.add(answeringPlus.id(R.id.tv_revoke).clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> revoke()));
        }
        //generate options view
        List<LPAnswerSheetOptionModel> options = lpAnswerModel.options;
        LinearLayout.LayoutParams layoutParams;
        LinearLayout childLayout = null;
        //根据选项多少进行循环显示选项栏目
        int maxOptionCount = lpAnswerModel.options.size();
        // A judgement round needs exactly two options, true side then false side; otherwise the
        // error is logged and the container stays empty.
        if (lpAnswerModel.isJudgement()) {
            if (lpAnswerModel.options == null || lpAnswerModel.options.size() != 2) {
                LPLogger.e("initAnsweringView options count onError");
                return;
            }
            View judgeView = View.inflate(context, R.layout.layout_answerer_judgement, null);
            QueryPlus judgePlus = QueryPlus.with(judgeView);
            // The layout shared with the form is reused: the type picker and the answer summary
            // are hidden, and the per-option counts are shown.
            judgePlus.id(R.id.ll_judgement_type).gone();
            judgePlus.id(R.id.tv_setting_answer).gone();
            judgePlus.id(R.id.tv_count_right).visible();
            judgePlus.id(R.id.tv_count_wrong).visible();
            //正确答案
            if (lpAnswerModel.options.get(0).isRight) {
                judgePlus.id(R.id.iv_check_right).visible();
            }
            if (lpAnswerModel.options.get(1).isRight) {
                judgePlus.id(R.id.iv_check_wrong).visible();
            }
            judgePlus.id(R.id.tv_option_right).text(lpAnswerModel.options.get(0).text);
            judgePlus.id(R.id.tv_option_wrong).text(lpAnswerModel.options.get(1).text);
            judgePlus.id(R.id.tv_count_right).text(context.getString(R.string.bjysc_answerer_count,
                    lpAnswerModel.options.get(0).selectedCount));
            judgePlus.id(R.id.tv_count_wrong).text(context.getString(R.string.bjysc_answerer_count,
                    lpAnswerModel.options.get(1).selectedCount));
            Drawable judgeDrawable = getJudgementDrawable(context);
            judgePlus.id(R.id.iv_option_wrong).view().setBackground(judgeDrawable);
            judgePlus.id(R.id.iv_option_right).view().setBackground(judgeDrawable);
            optionsContainer.addView(judgeView);
        } else {
            // Options are placed four per row, and a new row starts at i = 0 and i = 4. For
            // example, 6 options give one row A to D and a second row with E and F.
            for (int i = 0; i < maxOptionCount; i++) {
                LPAnswerSheetOptionModel option = options.get(i);
                View optionView = View.inflate(context, R.layout.item_answerer_check_option, null);
                TextView tvOption = optionView.findViewById(R.id.tv_option);
                tvOption.setBackground(getOptionStateListDrawable(context));
                ImageView ivCheckOption = optionView.findViewById(R.id.iv_check);
                TextView tvCount = optionView.findViewById(R.id.tv_count);
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(context.getString(R.string.bjysc_answerer_count, option.selectedCount));
                ivCheckOption.setVisibility(option.isRight ? View.VISIBLE : View.INVISIBLE);

                tvOption.setText(option.text);
                //加载选项
                if (i % OPTIONS_COUNT_DEFAULT == 0) {
                    childLayout = new LinearLayout(context);
                    childLayout.setOrientation(LinearLayout.HORIZONTAL);
                    childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    optionsContainer.addView(childLayout, layoutParams);
                }
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DisplayUtils.dip2px(context, 8);
                layoutParams.rightMargin = DisplayUtils.dip2px(context, 8);
                layoutParams.topMargin = DisplayUtils.dip2px(context, 4);
                // childLayout is never null here because i = 0 always creates the first row before
                // any option is added.
                childLayout.addView(optionView, layoutParams);
            }
        }
    }

    /**
     * Updates the live counts without rebuilding the views. It relies on the layout built by
     * initAnsweringView: one child in judgement mode, or one to two rows of options.
     */
    private void changeAnsweringView(LPAnswerModel lpAnswerModel) {
        this.lpAnswerModel = lpAnswerModel;
        answeringPlus.id(R.id.tv_submit_count)
            .text(context.getString(R.string.bjysc_answerer_publish_submit_count,
                    lpAnswerModel.userParticipateCount, lpAnswerModel.userSubmitCount));
        ViewGroup optionsContainer = (ViewGroup) answeringPlus.id(R.id.ll_options_container).view();
        if (this.lpAnswerModel.isJudgement()) {
            // Judgement mode expects the single view built by initAnsweringView. Anything else is
            // logged and skipped.
            if (optionsContainer.getChildCount() != 1) {
                LPLogger.w("changeAnsweringView parentView childCount onError");
                return;
            }
            QueryPlus judgePlus = QueryPlus.with(optionsContainer.getChildAt(0));
            judgePlus.id(R.id.tv_count_right).text(context.getString(R.string.bjysc_answerer_count,
                lpAnswerModel.options.get(0).selectedCount));
            judgePlus.id(R.id.tv_count_wrong).text(context.getString(R.string.bjysc_answerer_count,
                lpAnswerModel.options.get(1).selectedCount));
        } else {
            if (optionsContainer.getChildCount() <= 0) {
                LPLogger.w("changeAnsweringView parentView childCount onError");
                return;
            }
            List<LPAnswerSheetOptionModel> options = lpAnswerModel.options;
            int childCount = optionsContainer.getChildCount();
            // More than two rows cannot come from initAnsweringView, since rows hold four options
            // and there are at most eight options.
            if (childCount > 2) {
                LPLogger.w("changeAnsweringView parentView childCount onError");
                return;
            }
            // Row 0 child i shows option i, and row 1 child i shows option row0.getChildCount() +
            // i. With 6 options, row 1 child 1 shows option index 5, which is F.
            ViewGroup row0 = (ViewGroup) optionsContainer.getChildAt(0);
            for (int i = 0; i < row0.getChildCount(); i++) {
                View optionView = row0.getChildAt(i);
                TextView tvCount = optionView.findViewById(R.id.tv_count);
                tvCount.setText(context.getString(R.string.bjysc_answerer_count, options.get(i).selectedCount));
            }
            if (childCount == 2) {
                ViewGroup row1 = (ViewGroup) optionsContainer.getChildAt(1);
                for (int i = 0; i < row1.getChildCount(); i++) {
                    View optionView = row1.getChildAt(i);
                    TextView tvCount = optionView.findViewById(R.id.tv_count);
                    tvCount.setText(context.getString(R.string.bjysc_answerer_count, options.get(row0.getChildCount() + i).selectedCount));
                }
            }
        }
    }

    /**
     * Asks the room to end the round with the first argument set to true. The end event that comes
     * back with isRevoke set then triggers reEdit.
     */
    private void revoke() {
        iRouter.getLiveRoom().getToolBoxVM().requestAnswerEnd(true, 0);
    }

    /**
     * Stops the local ticker before asking the room to end the round. The result panel appears
     * only when the end event arrives.
     */
    private void end() {
        LPRxUtils.dispose(timeDisposable);
        iRouter.getLiveRoom().getToolBoxVM().requestAnswerEnd(false, 0);
    }

    /**
     * Fills the result panel (child 2) from the model. It runs once on the end event and again on
     * every update while the result panel is showing.
     */
    private void generateResultView(LPAnswerModel lpAnswerModel) {
        this.lpAnswerModel = lpAnswerModel;
        QueryPlus resultPlus = QueryPlus.with(((LinearLayout) $.id(R.id.ll_container).view()).getChildAt(2));
        AnswererBarChart barChart = resultPlus.id(R.id.barChart).view();
        //显示描述
        resultPlus.id(R.id.tv_remark).visibility(TextUtils.isEmpty(this.lpAnswerModel.getDescription()) ? View.GONE : View.VISIBLE);
        resultPlus.id(R.id.tv_remark).text(this.lpAnswerModel.getDescription());
        //显示使用时间
        resultPlus.id(R.id.tv_use_time).text(getTimeStringZN((endTimeMillis - this.lpAnswerModel.timeStart) / 1000));
        //显示学生答题人数
        resultPlus.id(R.id.tv_publish_count).text(context.getString(R.string.bjysc_answerer_publish_count, this.lpAnswerModel.userParticipateCount));
        //点击详情后出现详情界面
        resultPlus.id(R.id.tv_detail).clicked(v -> {
            //初始化详情数据
            generateDetailView();
            //显示详情界面
            changeWindow(STATUS_ANSWER_DETAIL);
            // generateDetailView has just created detailAdapter, so it is not null here.
            detailAdapter.notifyDataSetChanged();
        });
        //点击重新编辑后初始化数据并显示发布前界面
        resultPlus.id(R.id.tv_reedit).clicked(v -> {
            //返回重新编辑界面
            reEdit();
        });
        //初始化图表数据
        List<LPAnswerSheetOptionModel> options = this.lpAnswerModel.options;
        // Each option's bar is selectedCount * 100 / userSubmitCount. For example, 3 picks out of
        // 12 submissions gives 25.0. Options marked right are passed as the highlighted axis
        // labels.
        String[] strings = new String[options.size()];
        float[] points = new float[options.size()];
        List<String> selectedAxis = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            LPAnswerSheetOptionModel option = options.get(i);
            strings[i] = option.text;
            //已提交数量为0的时候选项正确率为0
            if (this.lpAnswerModel.userSubmitCount == 0) {
                points[i] = 0;
            } else {
                points[i] = option.selectedCount * 100.0f / this.lpAnswerModel.userSubmitCount;
            }
            if (option.isRight) {
                selectedAxis.add(option.text);
            }
        }
        //正确率
        int rate = 0;
        //提交数量为0的时候，正确率为0
        if (this.lpAnswerModel.userSubmitCount != 0) {
            // Integer division truncates the rate. For example, 7 correct out of 9 submissions
            // shows 77.
            rate = (lpAnswerModel.userCorrectCount * 100 / lpAnswerModel.userSubmitCount);
        }
        barChart.setHorizontalAxis(strings);
        barChart.setDataList(points);
        barChart.setSelectedAxis(selectedAxis);
        barChart.setCountString(context.getString(R.string.bjysc_answerer_submit_count, lpAnswerModel.userSubmitCount));
        barChart.setRateString(context.getString(R.string.bjysc_answerer_right_rate, rate));
        resultPlus.id(R.id.barChart).visible();
        // Relayout and redraw so the chart picks up the new axis and data arrays.
        barChart.requestLayout();
        barChart.invalidate();
    }

    /**
     * Each opening sends a fresh pull request, rebinds the buttons and builds a new adapter from
     * the current recordMap. When the reply arrives through the pull observable, the adapter is
     * refreshed with it.
     */
    private void generateDetailView() {
        //请求详情数据
        iRouter.getLiveRoom().getToolBoxVM().requestAnswerPullReq(lpAnswerModel.id);
        QueryPlus detailPlus = QueryPlus.with(((LinearLayout) $.id(R.id.ll_container).view()).getChildAt(3));
        //点击重新编辑后初始化数据并显示发布前界面
        detailPlus.id(R.id.tv_reedit).clicked(v -> reEdit());
        //点击返回结果界面
        detailPlus.id(R.id.tv_return).clicked(v -> changeWindow(STATUS_ANSWERED));
        //显示正确答案
        detailPlus.id(R.id.tv_right_answer).text(context.getString(R.string.bjysc_answerer_right, getRightAnswer()));
        //初始化详细数据
        ListView listView = detailPlus.id(R.id.listView).view();
        listView.setDividerHeight(0);
        detailAdapter = new AnswererDetailAdapter(context, getAllDetailDatas());
        listView.setAdapter(detailAdapter);
    }

    /**
     * Joins the text of every right option with a trailing space. For example, right options A and
     * C give "A C ".
     */
    private String getRightAnswer() {
        StringBuilder rightAnswer = new StringBuilder();
        int count = lpAnswerModel.options.size();
        for (int i = 0; i < count; i++) {
            LPAnswerSheetOptionModel option = lpAnswerModel.options.get(i);
            if (option.isRight) {
                rightAnswer.append(option.text).append(" ");
            }
        }
        return rightAnswer.toString();
    }

    /**
     * Returns the records stored under the current round id, each enriched with group data by
     * replaceUser. It returns an empty list when there is no map or no record yet.
     */
    private List<LPUserAnswerDetail> getDetailDatas() {
        List<LPUserAnswerDetail> answerDetailList = new LinkedList<>();
        if (null != recordMap) {
            LPAnswerRecordModel recordModel = recordMap.get(lpAnswerModel.id);
            if (recordModel != null && recordModel.userDetails != null) {
                for (Object key : recordModel.userDetails.keySet()) {
                    LPUserAnswerDetail detail = recordModel.userDetails.get(key);
                    answerDetailList.add(replaceUser(detail));
                }
            }
        }
        return answerDetailList;
    }

    /**
     * Copies groupId and groupItem from the first online student whose number matches, changing
     * the record's user in place. Records with no match are returned unchanged.
     */
    private LPUserAnswerDetail replaceUser(LPUserAnswerDetail detail) {
        for (LPUserModel userModel : getStudentList()) {
            if (userModel.number.equals(detail.user.number)) {
                detail.user.groupId = userModel.groupId;
                detail.user.groupItem = userModel.groupItem;
                break;
            }
        }
        return detail;
    }

    /**
     * There are three cases. With no records, every online student gets a blank entry, meaning not
     * answered. With equal counts, the records are used as they are. Otherwise, every student gets
     * a blank entry and any record with the same userId is copied in. For example, 5 students and
     * 3 records give 5 entries, 3 of them filled. Records for users who are not online are dropped
     * in that last case.
     */
    private List<LPUserAnswerDetail> getAllDetailDatas() {
        List<LPUserAnswerDetail> allDetails = new ArrayList<>();
        List<LPUserAnswerDetail> detailDatas = getDetailDatas();
        Set<LPUserModel> studentList = getStudentList();
        //list成员仍然查不到记录，设置默认值为未作答
        if (detailDatas.size() == 0) {
            for (LPUserModel userModel : studentList) {
                LPUserAnswerDetail detail = new LPUserAnswerDetail();
                detail.user = userModel;
                allDetails.add(detail);
            }
        } else {
            if (studentList.size() == detailDatas.size()) {
                allDetails.addAll(detailDatas);
            } else {
                for (LPUserModel userModel : studentList) {
                    LPUserAnswerDetail detail = new LPUserAnswerDetail();
                    detail.user = userModel;
                    allDetails.add(detail);
                }
                for (LPUserAnswerDetail allDetail : allDetails) {
                    for (LPUserAnswerDetail detailData : detailDatas) {
                        if (allDetail.user.userId.equals(detailData.user.userId)) {
                            allDetail.copy(detailData);
                        }
                    }
                }
            }
        }
        return allDetails;
    }

    /**
     * Collects every user in the online group list except teachers and assistants, tagging each
     * with its group. The HashSet gives no fixed order to the detail list.
     */
    private Set<LPUserModel> getStudentList() {
        Set<LPUserModel> studentList = new HashSet<>();
        for (LPGroupItem lpGroupItem : iRouter.getLiveRoom().getOnlineUserVM().getGroupList()) {
            for (LPUserModel userModel : lpGroupItem.userModelList) {
                if (userModel.getType() != LPConstants.LPUserType.Teacher &&
                        userModel.getType() != LPConstants.LPUserType.Assistant) {
                    userModel.groupItem = lpGroupItem.groupItemModel;
                    studentList.add(userModel);
                }
            }
        }
        return studentList;
    }

    //初始化选项视图
    private void generateOptionsView(LinearLayout llContainer) {
        // Inflates the options block. Its add and sub buttons change how many lettered options are
        // visible, not how many exist.
        ViewGroup optionsView = (ViewGroup) View.inflate(context, R.layout.layout_answerer_options, null);
        optionsPlus = QueryPlus.with(optionsView);
        optionsPlus.id(R.id.tv_setting_answer).text(getString(R.string.bjysc_timer_setting_answer));
        LinearLayout llItemViewContainer = optionsPlus.id(R.id.ll_options_container).view();
        //添加删除事件
        disposables.add(optionsPlus.id(R.id.iv_add).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> changeItemView(llItemViewContainer, true)));
        disposables.add(optionsPlus.id(R.id.iv_sub).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> changeItemView(llItemViewContainer, false)));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        llContainer.addView(optionsView, params);
        // Runs after the block is attached, and builds all eight option views in two rows.
        initItemView(llItemViewContainer);
    }

    //初始化选项item
    private void initItemView(LinearLayout llItemViewContainer) {
        // checkList is replaced with eight false entries, one per option view, including the
        // hidden ones.
        checkList = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams;
        LinearLayout childLayout = null;
        // The letter is incremented with each option, giving A through H.
        char option = 'A';
        //default item count of container
        for (int i = 0; i < OPTIONS_COUNT_MAX; i++) {
            View optionView = View.inflate(context, R.layout.item_answerer_check_option, null);
            QueryPlus optionPlus = QueryPlus.with(optionView);
            optionPlus.id(R.id.tv_option).text(String.valueOf(option));
            optionPlus.id(R.id.tv_option).view().setBackground(getOptionStateListDrawable(context));
            ImageView ivOption = optionPlus.id(R.id.iv_check).view();
            // Each listener keeps its own index and check icon, and both the letter and the icon
            // toggle the same entry.
            clickListener = new ClickListener(i, ivOption);
            optionPlus.id(R.id.tv_option).clicked(clickListener);
            optionPlus.id(R.id.iv_check).clicked(clickListener);
            checkList.add(i, false);
            option++;
            //add item container
            if (i % OPTIONS_COUNT_DEFAULT == 0) {
                childLayout = new LinearLayout(context);
                childLayout.setOrientation(LinearLayout.HORIZONTAL);
                childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                llItemViewContainer.addView(childLayout, layoutParams);
            }
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DisplayUtils.dip2px(context, 8);
            layoutParams.rightMargin = DisplayUtils.dip2px(context, 8);
            layoutParams.topMargin = DisplayUtils.dip2px(context, 2);
            layoutParams.bottomMargin = DisplayUtils.dip2px(context, 2);
            childLayout.addView(optionView, layoutParams);
        }
        // Row 1 (E to H) starts hidden, so only the default four options A to D show.
        llItemViewContainer.getChildAt(1).setVisibility(View.GONE);
    }

    /**
     * Changes the visible option count by one. On removal, the last visible option is unticked and
     * the summary recomputed before the count drops; for example, at 5 options with E ticked, sub
     * clears checkList[4] and leaves 4. Because of this, hidden options stay unticked in
     * checkList, which matters since checkOptionsSettingAnswer scans all eight entries.
     */
    private void changeItemView(LinearLayout llItemViewContainer, boolean added) {
        //init view
        if (added) {
            optionsCount++;
        } else {
            checkList.set(optionsCount - 1, false);
            checkOptionsSettingAnswer();
            optionsCount--;
        }
        // The buttons are disabled at the bounds, so the count stays between 2 and 8.
        optionsPlus.id(R.id.iv_add).enable(optionsCount != OPTIONS_COUNT_MAX);
        optionsPlus.id(R.id.iv_sub).enable(optionsCount != OPTIONS_COUNT_MIN);
        //set checkbox gone when row count changed
        if (optionsCount > OPTIONS_COUNT_DEFAULT) {
            llItemViewContainer.getChildAt(1).setVisibility(View.VISIBLE);
        } else {
            // Going back to four or fewer options hides the whole second row and clears its check
            // icons.
            LinearLayout row1 = (LinearLayout) llItemViewContainer.getChildAt(1);
            row1.setVisibility(View.GONE);
            for (int i = 0; i < row1.getChildCount(); i++) {
                row1.getChildAt(i).findViewById(R.id.iv_check).setVisibility(View.INVISIBLE);
            }
        }
        //判断需要改变的行列
        int position = optionsCount > OPTIONS_COUNT_DEFAULT ? 1 : 0;
        // The row to adjust, and how many of its options stay visible. A count of 6 means row 1
        // shows E and F and hides G and H; a count of 3 means row 0 shows A to C and hides D.
        int start = optionsCount > OPTIONS_COUNT_DEFAULT ? optionsCount - OPTIONS_COUNT_DEFAULT : optionsCount;
        LinearLayout childLayout = (LinearLayout) llItemViewContainer.getChildAt(position);
        // Only a full row of four option views is adjusted; any other row is left as it is.
        if (childLayout.getChildCount() != OPTIONS_COUNT_DEFAULT) {
            return;
        }
        //init visible count
        for (int i = 0; i < start; i++) {
            childLayout.getChildAt(i).setVisibility(View.VISIBLE);
        }
        //init invisible count
        for (int i = start; i < OPTIONS_COUNT_DEFAULT; i++) {
            childLayout.getChildAt(i).setVisibility(View.GONE);
            // Hidden options also lose their check icon, so showing them again does not display a
            // stale tick.
            childLayout.getChildAt(i).findViewById(R.id.iv_check).setVisibility(View.INVISIBLE);
        }
    }

    private void generateJudgementView(LinearLayout llContainer) {
        View judgementView = View.inflate(context, R.layout.layout_answerer_judgement, null);
        judgementPlus = QueryPlus.with(judgementView);
        //设置第一个可选类型
        judgementPlus.id(R.id.tv_judgement_type).text(activeJudegementTypes.remove(0));
        // The summary is computed after the type text is set, because getJudgementSettingAnswer
        // reads the labels from tv_judgement_type.
        CharSequence string = getJudgementSettingAnswer();
        judgementPlus.id(R.id.tv_setting_answer).text(string);

        Drawable drawable = getJudgementDrawable(context);
        judgementPlus.id(R.id.iv_option_right).view().setBackground(drawable);
        judgementPlus.id(R.id.iv_option_wrong).view().setBackground(drawable);
        // These fields are used to type a custom pair of labels. They are shown only after the
        // last menu entry is chosen.
        final EditText etOptionRight = judgementPlus.id(R.id.et_option_right).view();
        final EditText etOptionWrong = judgementPlus.id(R.id.et_option_wrong).view();
        // When the right field loses focus and only the wrong field is filled, a prompt is shown.
        // When both are filled in custom mode, the pair is committed.
        etOptionRight.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (!TextUtils.isEmpty(etOptionWrong.getText())
                        && TextUtils.isEmpty(etOptionRight.getText())) {
                    showToastMessage(getString(R.string.bjysc_answerer_setting_edit_tip));
                } else {
                    if (isCustomEdit
                            && !TextUtils.isEmpty(etOptionRight.getText())
                            && !TextUtils.isEmpty(etOptionWrong.getText())) {
                        setCustomJudgementType(etOptionRight, etOptionWrong);
                    }
                }
            }
        });
        // When the wrong field loses focus and only the right field is filled, a prompt is shown.
        // This handler commits the pair whenever both fields are non-empty.
        etOptionWrong.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (!TextUtils.isEmpty(etOptionRight.getText())
                        && TextUtils.isEmpty(etOptionWrong.getText())) {
                    showToastMessage(getString(R.string.bjysc_answerer_setting_edit_tip));
                } else {
                    if (!TextUtils.isEmpty(etOptionRight.getText())
                            && !TextUtils.isEmpty(etOptionWrong.getText())) {
                        setCustomJudgementType(etOptionRight, etOptionWrong);
                    }
                }
            }
        });

        disposables.add(judgementPlus.id(R.id.ll_judgement_type).clicks()
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> showJudgementMenu()));
        // In judgement mode the publish button starts selected. chooseQuestionContentView and
        // checkOptionsSettingAnswer later set it per mode.
        TextView tvPublishBtn = questionPlus.id(R.id.tv_publish).view();
        //发布按钮设为选中状态
        tvPublishBtn.setSelected(true);
        //选择正确/错误
        disposables.add(judgementPlus.id(R.id.iv_option_right).clicks()
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> {
                // Tapping the right side toggles it and clears the wrong side, so at most one side
                // is marked. The summary text follows the new choice.
                isRight = !isRight;
                isWrong = false;
                judgementPlus.id(R.id.iv_check_right).visibility(isRight ? View.VISIBLE : View.INVISIBLE);
                judgementPlus.id(R.id.iv_check_wrong).invisible();
                CharSequence settingAnswer = getJudgementSettingAnswer();
                judgementPlus.id(R.id.tv_setting_answer).text(settingAnswer);
            }));
        disposables.add(judgementPlus.id(R.id.iv_option_wrong).clicks()
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> {
                isWrong = !isWrong;
                isRight = false;
                judgementPlus.id(R.id.iv_check_wrong).visibility(isWrong ? View.VISIBLE : View.INVISIBLE);
                judgementPlus.id(R.id.iv_check_right).invisible();
                CharSequence settingAnswer = getJudgementSettingAnswer();
                judgementPlus.id(R.id.tv_setting_answer).text(settingAnswer);
            }));
        llContainer.addView(judgementView);
    }

    /**
     * Commits the typed pair as a new type, for example "Yes" and "No" becoming "Yes/No", and
     * switches the option labels back from the edit fields to text views. Two identical labels are
     * rejected with a message.
     */
    private void setCustomJudgementType(EditText etOptionRight, EditText etOptionWrong) {
        if (etOptionRight.getText().toString().equals(etOptionWrong.getText().toString())) {
            showToastMessage("两个选项不能相同");
            return;
        }
        judgementPlus.id(R.id.tv_option_right).text(etOptionRight.getText());
        judgementPlus.id(R.id.tv_option_wrong).text(etOptionWrong.getText());
        judgementPlus.id(R.id.tv_option_right).visible();
        judgementPlus.id(R.id.tv_option_wrong).visible();
        judgementPlus.id(R.id.et_option_right).invisible();
        judgementPlus.id(R.id.et_option_wrong).invisible();
        String typeString = etOptionRight.getText().toString().trim()
                .concat("/").concat(etOptionWrong.getText().toString().trim());
        judgementPlus.id(R.id.tv_judgement_type).text(typeString);
        CharSequence string = getJudgementSettingAnswer();
        judgementPlus.id(R.id.tv_setting_answer).text(string);
        int count = judgementTypes.size();
        //自定义选项只放一个
        if (count == 5) {
            judgementTypes.remove(1);
            judgementTypes.add(judgementTypes.size() - 1, typeString);
            activeJudegementTypes.remove(1);
        } else {
            judgementTypes.add(count - 1, typeString);
        }
        // Stores the middle entries under this window's router key. The next window's init reads
        // them back and inserts them after the first entry.
        iRouter.setObjectByKey(EventKey.TeacherAnswererWindow, getAddTypes());
        // Clearing the fields and the flag takes the form out of custom mode.
        etOptionRight.setText("");
        etOptionWrong.setText("");
        isCustomEdit = false;
    }

    //获取新增自定义类型
    private List<String> getAddTypes() {
        // Returns a copy without the first and last entries. Lists with two entries or fewer are
        // returned whole.
        List<String> addTypes = new ArrayList<>(judgementTypes);
        if (addTypes.size() > 2) {
            addTypes.remove(0);
            addTypes.remove(addTypes.size() - 1);
        }
        return addTypes;
    }

    public static void hideInput(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.
            getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
    }

    /**
     * Opens a dropdown as wide as the type row, listing activeJudegementTypes. It hides the
     * keyboard first, and rotates the arrow while the dropdown is open.
     */
    private void showJudgementMenu() {
        hideInput(context, view);
        judgementPlus.id(R.id.iv_judgement_type).view().animate().rotation(180);
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(judgementPlus.id(R.id.ll_judgement_type).view().getWidth());
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bjysc_common_stronger_layer_bg_with_stroke));
        ArrayAdapter adapter = new ArrayAdapter<>(
            context,
            R.layout.item_judgement_menu,
            activeJudegementTypes);
        ListView listView = new ListView(context);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The last entry switches the labels to edit fields for a custom pair, and the active
            // list goes back to the full list.
            if (position == activeJudegementTypes.size() - 1) {
                judgementPlus.id(R.id.tv_option_right).invisible();
                judgementPlus.id(R.id.tv_option_wrong).invisible();
                judgementPlus.id(R.id.et_option_right).visible();
                judgementPlus.id(R.id.et_option_wrong).visible();
                isCustomEdit = true;
                judgementPlus.id(R.id.tv_judgement_type).text(activeJudegementTypes.get(position));
                activeJudegementTypes.clear();
                activeJudegementTypes.addAll(judgementTypes);
            } else {
                String typesString = activeJudegementTypes.get(position);
                judgementPlus.id(R.id.tv_judgement_type).text(typesString);
                String[] items = new String[2];
                try {
                    // The chosen type is split on "/": the first part labels the right side and
                    // the second part labels the wrong side.
                    items = typesString.split("/");
                } catch (Exception e) {
                    e.printStackTrace();
                    items[0] = "";
                    items[1] = "";
                }
                judgementPlus.id(R.id.tv_option_right).text(items[0]);
                judgementPlus.id(R.id.tv_option_wrong).text(items[1]);
                CharSequence settingAnswer = getJudgementSettingAnswer();
                judgementPlus.id(R.id.tv_setting_answer).text(settingAnswer);
                activeJudegementTypes.clear();
                activeJudegementTypes.addAll(judgementTypes);
                // The active list becomes the full list minus the type just chosen, so the menu
                // never offers the type already shown.
                activeJudegementTypes.remove(typesString);
                // Picking a preset while in custom mode brings back the text labels and leaves
                // custom mode.
                if (isCustomEdit) {
                    judgementPlus.id(R.id.tv_option_right).visible();
                    judgementPlus.id(R.id.tv_option_wrong).visible();
                    judgementPlus.id(R.id.et_option_right).invisible();
                    judgementPlus.id(R.id.et_option_wrong).invisible();
                    isCustomEdit = false;
                }
            }
            popupWindow.dismiss();
        });
        popupWindow.setContentView(listView);
        // The arrow rotates back when the dropdown closes, whether by an item click or by a tap
        // outside.
        popupWindow.setOnDismissListener(() -> judgementPlus.id(R.id.iv_judgement_type).view().animate().rotation(0));
        popupWindow.showAsDropDown(judgementPlus.id(R.id.ll_judgement_type).view());
    }

    /**
     * When a side is chosen, takes that half of the tv_judgement_type text; for example, type
     * "A/B" with isWrong set gives "B". It then formats the half into the answer string and colors
     * the part after the full-width colon. Any failure gives an empty label, and with no side
     * chosen the prompt string is returned.
     */
    private CharSequence getJudgementSettingAnswer() {
        if (isRight || isWrong) {
            String typesString;
            try {
                String typesTotal = ((TextView) judgementPlus.id(R.id.tv_judgement_type).view()).getText().toString().trim();
                String[] typesItems = typesTotal.split("/");
                typesString = isRight ? typesItems[0] : typesItems[1];
            } catch (Exception e) {
                e.printStackTrace();
                typesString = "";
            }
            String judgeString = context.getString(R.string.bjysc_timer_setted_answer, typesString);
            SpannableStringBuilder spanAnswerStr = new SpannableStringBuilder(judgeString);
            ForegroundColorSpan fcsAnswerStr = new ForegroundColorSpan(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color));
            int mIndex = judgeString.indexOf("：");
            if (mIndex != -1) {
                // Same coloring as for choice answers: only the part after the full-width colon.
                spanAnswerStr.setSpan(fcsAnswerStr, mIndex + 1, judgeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spanAnswerStr;
        } else {
            return getString(R.string.bjysc_timer_setting_answer);
        }
    }

    //改变抢答时长
    private void changeCountDown(boolean isAdd) {
        // Text that cannot be parsed counts as 1. The value then moves by one and is floored at 1,
        // so pressing sub at "1" gives 0, which becomes 1 again.
        String str = etCountDown.getText().toString();
        int count;
        try {
            count = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            count = 1;
        }
        if (isAdd) {
            count += 1;
        } else {
            count -= 1;
        }
        if (count <= TIME_MINUTE_MIN) {
            count = TIME_MINUTE_MIN;
        }
        // The buttons are disabled at the bounds. The setText below also runs countDownWatcher
        // with the new value.
        questionPlus.id(R.id.iv_add).enable(count != TIME_MINUTE_MAX);
        questionPlus.id(R.id.iv_sub).enable(count != TIME_MINUTE_MIN);
        etCountDown.setText(String.valueOf(count));
    }

    /**
     * Validates the form, builds the round model and asks the room to start it. The window moves
     * to the answering panel only when the start event comes back.
     */
    private void publish() {
        //如果没设置答案
        if (!hasSetRightAnswer && !isJudgement) {
            showToastMessage(getString(R.string.bjysc_timer_setting_answer));
        } else {
            if (isJudgement && isCustomEdit) {
                showToastMessage(getString(R.string.bjysc_answerer_setting_edit_tip));
                return;
            }
            LPAnswerModel model = new LPAnswerModel();
            model.setType(isJudgement);
            try {
                // Minutes are converted to seconds; for example, "3" gives 180. Text that cannot
                // be parsed falls back to 60 seconds.
                model.duration = Integer.parseInt(etCountDown.getText().toString()) * 60;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                model.duration = 60;
            }
            // The remark is trimmed and its line breaks become spaces, so the description stays on
            // one line.
            model.setDescription(etRemark.getText().toString().trim().replaceAll("\n", " "));
            model.timeStart = System.currentTimeMillis();
            if (isJudgement) {
                model.options = getJudgementOptionList();
            } else {
                model.options = getSheetOptionList();
            }
            model.isShowAnswer = ((Switch) questionPlus.id(R.id.sw_show_answer).view()).isChecked();
            iRouter.getLiveRoom().getToolBoxVM().requestAnswerStart(model);
        }
    }

    /**
     * Builds the first optionsCount options, lettered from code 65 ('A'). For example, a count of
     * 3 with only entry 1 ticked gives A, then B marked right, then C.
     */
    private List<LPAnswerSheetOptionModel> getSheetOptionList() {
        List<LPAnswerSheetOptionModel> list = new ArrayList<>();
        for (int i = 0; i < optionsCount; i++) {
            LPAnswerSheetOptionModel option = new LPAnswerSheetOptionModel();
            option.isRight = checkList.get(i);
            option.isCorrect = option.isRight;
            char c = (char) (65 + i);
            option.text = String.valueOf(c);
            list.add(option);
        }
        return list;
    }

    /**
     * Option circles use the theme color normally and red when selected.
     */
    private Drawable getOptionStateListDrawable(Context context) {
        Drawable normal = new DrawableBuilder()
            .oval()
            .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
            .build();
        Drawable selected = new DrawableBuilder()
            .oval()
            .solidColor(ContextCompat.getColor(context, R.color.bjysc_red))
            .build();
        return new StateListDrawableBuilder().normal(normal)
            .selected(selected).build();
    }

    /**
     * Returns the two sides in a fixed order, right label first and wrong label second, each
     * flagged from isRight or isWrong. initAnsweringView relies on this order when drawing counts.
     */
    private List<LPAnswerSheetOptionModel> getJudgementOptionList() {
        List<LPAnswerSheetOptionModel> list = new ArrayList<>();
        LPAnswerSheetOptionModel optionRight = new LPAnswerSheetOptionModel();
        LPAnswerSheetOptionModel optionWrong = new LPAnswerSheetOptionModel();
        TextView tvOptionRight = judgementPlus.id(R.id.tv_option_right).view();
        TextView tvOptionWrong = judgementPlus.id(R.id.tv_option_wrong).view();
        optionRight.text = (tvOptionRight.getText().toString().trim());
        optionRight.isRight = isRight;
        optionRight.isCorrect = isRight;
        optionWrong.text = tvOptionWrong.getText().toString().trim();
        optionWrong.isRight = isWrong;
        optionWrong.isCorrect = isWrong;
        list.add(optionRight);
        list.add(optionWrong);
        return list;
    }

    /**
     * changeWindow already resets when it switches to the form. The extra reset covers the case
     * where the form is already showing, because changeWindow then returns early.
     */
    private void reEdit() {
        changeWindow(STATUS_ANSWER_BEFORE);
        reset();
    }

    /**
     * Rebuilds all eight option views with a fresh checkList and clears the judgement answer,
     * remark and countdown. The chosen tab and the judgement types are kept.
     */
    private void reset() {
        LinearLayout llContainer = optionsPlus.id(R.id.ll_options_container).view();
        llContainer.removeAllViews();
        initItemView(llContainer);
        // The count is restored after initItemView, which does not read it; the rebuilt rows
        // already show the default four options.
        optionsCount = OPTIONS_COUNT_DEFAULT;
        // Both buttons are enabled because the default of 4 lies strictly between the bounds of 2
        // and 8.
        optionsPlus.id(R.id.iv_add).enable(true);
        optionsPlus.id(R.id.iv_sub).enable(true);
        optionsPlus.id(R.id.tv_setting_answer).text(getString(R.string.bjysc_timer_setting_answer));
        isRight = false;
        isWrong = false;
        judgementPlus.id(R.id.iv_check_right).invisible();
        judgementPlus.id(R.id.iv_check_wrong).invisible();
        CharSequence string = getJudgementSettingAnswer();
        judgementPlus.id(R.id.tv_setting_answer).text(string);
        etRemark.setText("");
        etCountDown.setText(String.valueOf(TIME_MINUTE_MIN));
        TextView tvPublishBtn = questionPlus.id(R.id.tv_publish).view();
        // The publish button is cleared only in option mode, because judgement mode shows it
        // selected without an answer.
        if (!isJudgement) {
            tvPublishBtn.setSelected(false);
        }
        hasSetRightAnswer = false;
    }

    /**
     * Switches between the options block and the judgement block and restyles both tabs. Choosing
     * the tab that is already active does nothing.
     */
    private void chooseQuestionContentView(boolean chooseJudgement) {
        if (isJudgement == chooseJudgement) {
            return;
        }
        questionPlus.id(R.id.ll_options_container).visibility(chooseJudgement ? View.GONE : View.VISIBLE);
        questionPlus.id(R.id.ll_judgement_container).visibility(chooseJudgement ? View.VISIBLE : View.GONE);
        this.isJudgement = chooseJudgement;
        ((TextView) questionPlus.id(R.id.tv_judgement).view()).setSelected(chooseJudgement);
        TextView tvOption = questionPlus.id(R.id.tv_options).view();
        tvOption.setSelected(!chooseJudgement);
        TextView tvPublishBtn = questionPlus.id(R.id.tv_publish).view();
        if (chooseJudgement) {
            tvOption.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_text_color));
            //选中判断题时发布按钮设为选中状态
            tvPublishBtn.setSelected(true);
        } else {
            tvOption.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_positive_text_color));
            // Back in option mode, the publish button's selected state follows whether an answer
            // has been ticked.
            tvPublishBtn.setSelected(hasSetRightAnswer);
        }
    }

    //更换页面
    private void changeWindow(@WindowStatus int status) {
        // Statuses outside 0 to 3 are logged and ignored.
        if (status > STATUS_ANSWER_DETAIL || status < STATUS_ANSWER_BEFORE) {
            LPLogger.w("status onError");
            return;
        }
        // Returning early on the same status also skips the reset below.
        if (status == currentWindowStatus) {
            LPLogger.w("currentWindowStatus is in effect");
            return;
        }
        LinearLayout llContainer = $.id(R.id.ll_container).view();
        // Guards against a status with no matching panel in ll_container.
        if (status >= llContainer.getChildCount()) {
            LPLogger.w("status onError");
            return;
        }
        // The old panel is hidden before the new one is shown, so only one panel is ever visible.
        llContainer.getChildAt(currentWindowStatus).setVisibility(View.GONE);
        llContainer.getChildAt(status).setVisibility(View.VISIBLE);
        currentWindowStatus = status;
        // Entering the question panel always starts from a clean form.
        if (status == STATUS_ANSWER_BEFORE) {
            reset();
        }
    }

    private void closeSelf() {
        // Emits false on the router subject registered under this window's key.
        iRouter.getSubjectByKey(EventKey.TeacherAnswererWindow).onNext(false);
    }

    /**
     * Stops the ticker, asks the room to end the round without revoking, whatever the current
     * panel, asks for the answerer component to be destroyed, and then signals close.
     */
    private void closeWindow() {
        LPRxUtils.dispose(timeDisposable);
        //尝试结束抢答
        iRouter.getLiveRoom().getToolBoxVM().requestAnswerEnd(false, 0);
        iRouter.getLiveRoom().getToolBoxVM().requestComponentDestroy(LPConstants.ComponentType.Answerer);
        closeSelf();
    }

    /**
     * Compares the current user's id with the given id; TextUtils.equals treats two nulls as
     * equal.
     */
    private boolean isSelf(String userId) {
        return TextUtils.equals(iRouter.getLiveRoom().getCurrentUser().getUserId(), userId);
    }

    /**
     * Formats seconds as zero-padded mm:ss. For example, 125 gives "02:05", and minutes above 99
     * take more digits, so 6000 gives "100:00".
     */
    private String getTimeString(long time) {
        long minute = time / 60;
        long second = time % 60;
        StringBuilder sb = new StringBuilder();
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        sb.append(":");
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);
        return sb.toString();
    }

    /**
     * Builds a prefix followed by minutes and seconds, each with its unit suffix. Zero parts are
     * left out, so 60 gives the prefix and 1 minute with no seconds, and 0 gives an empty string.
     */
    private String getTimeStringZN(long time) {
        StringBuilder sb = new StringBuilder();
        long minute = time / 60;
        long second = time % 60;
        if (time != 0) {
            sb.append("用时：");
        }
        if (minute != 0) {
            sb.append(minute);
            sb.append("分");
        }
        if (second != 0) {
            sb.append(second);
            sb.append("秒");
        }
        return sb.toString();
    }

    /**
     * Scans every entry of checkList and lists the ticked letters; for example, ticks at 0 and 2
     * give "A C ". The summary text and the publish button's selected state are both set from the
     * result.
     */
    private void checkOptionsSettingAnswer() {
        int answerCount = 0;
        int optionsCount = checkList.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < optionsCount; i++) {
            if (checkList.get(i)) {
                hasSetRightAnswer = true;
                char option = (char) (65 + i);
                sb.append(option).append(" ");
            } else {
                answerCount++;
            }
        }
        // There is an answer unless every entry is unticked. For example, 8 entries with 2 ticked
        // give an unticked count of 6, which is not 8, so the result is true.
        hasSetRightAnswer = optionsCount != answerCount;
        TextView tvPublishBtn = questionPlus.id(R.id.tv_publish).view();
        if (hasSetRightAnswer) {
            String string = context.getString(R.string.bjysc_timer_setted_answer, sb.toString());
            SpannableStringBuilder spanAnswerStr = new SpannableStringBuilder(string);
            ForegroundColorSpan fcsAnswerStr = new ForegroundColorSpan(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color));
            int mIndex = string.indexOf("：");
            if (mIndex != -1) {
                // Colors only the text after the full-width colon. If there is no colon, the text
                // stays plain.
                spanAnswerStr.setSpan(fcsAnswerStr, mIndex + 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置富文本位置
            }
            optionsPlus.id(R.id.tv_setting_answer).text(spanAnswerStr);
            tvPublishBtn.setSelected(true);
        } else {
            optionsPlus.id(R.id.tv_setting_answer).text(getString(R.string.bjysc_timer_setting_answer));
            tvPublishBtn.setSelected(false);
        }
    }

    /**
     * Toggles one option's checkList entry and its check icon, then refreshes the answer summary.
     * One instance is bound to both the letter and the icon of the same option.
     */
    class ClickListener implements View.OnClickListener {
        private int index;
        private ImageView imageView;

        public ClickListener(int index, ImageView imageView) {
            this.index = index;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {
            boolean check = !checkList.get(index);
            checkList.set(index, check);
            imageView.setVisibility(check ? View.VISIBLE : View.INVISIBLE);
            checkOptionsSettingAnswer();
        }
    }

    /**
     * Returns true when the touch lies outside the view's rectangle taken from
     * getLocationInWindow. The strict comparisons mean touches exactly on an edge count as
     * outside.
     */
    private boolean clearEditTextFocus(View view, MotionEvent event) {
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        boolean isInView = event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom;
        return !isInView;
    }

    /**
     * In custom mode, a press outside both edit fields clears their focus once both are filled.
     * This fires their focus listeners, which commit the typed pair. The event is always passed on
     * to super.
     */
    @Override
    protected boolean onTouchEvent(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isCustomEdit) {
            EditText etOptionRight = judgementPlus.id(R.id.et_option_right).view();
            EditText etOptionWrong = judgementPlus.id(R.id.et_option_wrong).view();
            if (clearEditTextFocus(etOptionRight, event) && clearEditTextFocus(etOptionWrong, event)) {
                if (!TextUtils.isEmpty(etOptionRight.getText()) && !TextUtils.isEmpty(etOptionWrong.getText())) {
                    etOptionRight.clearFocus();
                    etOptionWrong.clearFocus();
                }
            }
        }
        return super.onTouchEvent(v, event);
    }

    @Override
    protected View onCreateView(Context context) {
        // Shadow is enabled and the root gets a rounded background in the theme's window color,
        // with the shared corner radius.
        setNeedShowShadow(true);
        View view = View.inflate(context, R.layout.bjy_group_window_answerer, null);
        view.setBackground(new DrawableBuilder()
            .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
            .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.base_common_bg_radius))
            .build());
        return view;
    }

    /**
     * Disposes all subscriptions and the ticker and detaches both watchers before the base
     * teardown.
     */
    @Override
    public void onDestroy() {
        LPRxUtils.dispose(disposables);
        LPRxUtils.dispose(timeDisposable);
        etRemark.removeTextChangedListener(remarkWatcher);
        etCountDown.removeTextChangedListener(countDownWatcher);
        super.onDestroy();
    }

    private TextWatcher remarkWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length over 50; for example, 12 characters gives "12/50".
            questionPlus.id(R.id.tv_remark_count).text(String.valueOf(s.length()).concat("/50"));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private TextWatcher countDownWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field is set back to the minimum. Setting text from inside this callback
            // re-enters it with the new value.
            if (TextUtils.isEmpty(s)) {
                etCountDown.setText(String.valueOf(TIME_MINUTE_MIN));
            }
            try {
                // Values below 1 are raised to 1, and the buttons are enabled or disabled at the
                // bounds. Text that cannot be parsed resets to 1 and disables sub.
                int countDown = Integer.parseInt(s.toString().trim());
                if (countDown < TIME_MINUTE_MIN) {
                    etCountDown.setText(String.valueOf(TIME_MINUTE_MIN));
                }
                questionPlus.id(R.id.iv_sub).enable(countDown != TIME_MINUTE_MIN);
                questionPlus.id(R.id.iv_add).enable(countDown != TIME_MINUTE_MAX);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                etCountDown.setText(String.valueOf(TIME_MINUTE_MIN));
                questionPlus.id(R.id.iv_sub).enable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
