/*
 * Shows the student side of an answer-sheet quiz in a window, then replaces it with a view of the
 * graded answers. The constructor hands the answer model to a StudentAnswererPresenter, which
 * drives this view through the contract callbacks: initView builds the option or true/false
 * buttons, timeDown, timeDownClose and doOnClose update the countdown and lock input, onReset
 * rebuilds the options, and onShowAnswer swaps in the results. Option clicks write isActive
 * straight into the shared option models and push the list through an Rx emitter that decides
 * whether the submit button is enabled. answererQuery and tvSubmit are assigned only in initView,
 * so the callbacks that use them rely on it having run first.
 */
package com.baijiayun.groupclassui.window.toolbox.answerer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.base.QueryPlus;
import com.baijiayun.groupclassui.window.BaseWindow;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerSheetOptionModel;
import com.baijiayun.livecore.utils.LPLogger;
import com.baijiayun.livecore.utils.LPRxUtils;
import com.baijiayun.liveuibase.utils.DisplayUtils;
import com.baijiayun.liveuibase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder;
import com.baijiayun.liveuibase.utils.drawable.StateListDrawableBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>className: 答题器学生端 Window </p>
 */
public class StudentAnswererWindow extends BaseWindow implements StudentAnswererContract.View {
    private TextView tvEndTimeTip;
    private QueryPlus answererQuery, showAnswerQuery;
    private Context context;
    /**
     * True while the button acts as "submit"; false after a successful submit, when the next press
     * reopens the answer for changes instead of sending it.
     */
    private boolean canSubmit = true;
    private TextView tvSubmit;
    private TextView tvRemark;
    private CompositeDisposable disposables;
    /**
     * Check mark of the option currently chosen in single-answer mode; its tag holds that option's
     * model so the next click can clear the old choice.
     */
    private ImageView singleCheckedImageView;
    /**
     * Captured when initView subscribes to its Observable and replaced on every initView;
     * ClickListener pushes the option list through it after each click to re-evaluate the submit
     * button.
     */
    private ObservableEmitter<List<LPAnswerSheetOptionModel>> emitter;
    private ClickListener clickListener;
    private StudentAnswererContract.Presenter presenter;

    /**
     * The presenter is created with this view and given the answer model before it is registered
     * as the base presenter; no child views are looked up here, they are assigned in initView.
     */
    public StudentAnswererWindow(Context context, LPAnswerModel answerModel) {
        super(context);
        this.context = context;
        disposables = new CompositeDisposable();
        presenter = new StudentAnswererPresenter(this);
        presenter.setAnswererDatas(answerModel);
        setBasePresenter(presenter);
        setAllowTouch(true);
    }

    /**
     * The enabled state uses the theme product color and the disabled state grey, both with the
     * common corner radius, so tvSubmit.setEnabled alone switches the button's look.
     */
    private Drawable getSubmitDrawable(Context context) {
        Drawable nomalDrawable = new DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.base_common_bg_radius))
                .build();
        Drawable unabledDrawable = new DrawableBuilder()
                .solidColor(ContextCompat.getColor(context, R.color.bjysc_grey_text))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.base_common_bg_radius))
                .build();
        return new StateListDrawableBuilder().normal(nomalDrawable).disabled(unabledDrawable).build();

    }

    @Override
    public void initView(LPAnswerModel answerModel) {
        // Resetting here makes every rebuilt view start in submit mode.
        canSubmit = true;

        // The close icon stays hidden while answering; onShowAnswer makes it visible and wires it
        // to closeWindow.
        $.id(R.id.iv_close).invisible();

        TextView vTvTitle = $.id(R.id.tv_name).view();
        vTvTitle.setTextSize(12);

        LinearLayout llContainer = $.id(R.id.ll_container).view();
        // Clearing first makes a repeated initView replace the content instead of stacking a
        // second copy.
        llContainer.removeAllViews();

        View view = View.inflate(context, R.layout.window_answerer_student, null);
        answererQuery = QueryPlus.with(view);
        llContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout optionsLayout = answererQuery.id(R.id.ll_options_container).view();
        tvSubmit = answererQuery.id(R.id.tv_submit).view();
        tvSubmit.setBackground(getSubmitDrawable(context));
        // Only the first click within 500 ms is handled, so a double tap cannot submit and then
        // immediately flip back into modify mode.
        disposables.add(answererQuery.id(R.id.tv_submit).clicks().throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            if (canSubmit) {
                // On success the button turns into "modify" and the whole options subtree is
                // disabled so the sent answer cannot change unnoticed; on failure the mode stays
                // as it was.
                if (presenter.submitAnswers()) {
                    showToastMessage(getString(R.string.bjysc_answerer_submit_success));
                    tvSubmit.setText(getString(R.string.bjysc_answerer_modify));
                    canSubmit = false;
                    setClickable(optionsLayout, false);
                } else {
                    showToastMessage(getString(R.string.bjysc_answerer_submit_fail));
                    LPLogger.w("submit onError");
                }
            } else {
                // Modify mode: presenter.reset() is called, the options are unlocked and the
                // button goes back to "submit".
                canSubmit = true;
                presenter.reset();
                setClickable(optionsLayout, true);
                tvSubmit.setText(getString(R.string.bjysc_answerer_submit));
            }
        }));

        // Emits the initial option list once at subscription, then again on every option click
        // through the stored emitter.
        disposables.add(Observable.create((ObservableOnSubscribe<List<LPAnswerSheetOptionModel>>) e -> {
            emitter = e;
            e.onNext(answerModel.options);
        }).observeOn(AndroidSchedulers.mainThread())
                .filter(list -> {
                    for (LPAnswerSheetOptionModel model : list) {
                        if (model.isActive) {
                            return !tvSubmit.isEnabled();
                        }
                    }
                    // With nothing chosen the button is disabled in submit mode and kept enabled
                    // in modify mode, so a submitted answer can still be reopened.
                    tvSubmit.setEnabled(!canSubmit);
                    return false;
                }).subscribe(lpAnswerSheetOptionModel -> {
                    tvSubmit.setEnabled(true);
                }));

        tvEndTimeTip = view.findViewById(R.id.tv_endtime_tip);
        tvRemark = view.findViewById(R.id.tv_remark);
        // The remark line is hidden when the description is empty.
        tvRemark.setVisibility(TextUtils.isEmpty(answerModel.getDescription()) ? View.GONE : View.VISIBLE);

        tvRemark.setText(answerModel.getDescription());

        // Shows the full duration right away; tvEndTimeTip was only just found, and timeDown skips
        // any call made before that.
        timeDown(answerModel.duration);

        List<LPAnswerSheetOptionModel> options = answerModel.options;
        if (answerModel.isJudgement()) {
            generateJudgementView(optionsLayout, options);
        } else {
            generateOptionsView(optionsLayout, options);
        }
    }

    /**
     * Recursively sets the enabled flag on the view and all its descendants; disabled views do not
     * fire their click listeners, which is how the options are locked.
     */
    private void setClickable(View view, boolean isClickable) {
        view.setEnabled(isClickable);
        if (view instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) view;
            for (int i = 0, count = v.getChildCount(); i < count; i++) {
                setClickable(v.getChildAt(i), isClickable);
            }
        }
    }

    /**
     * 两个选项的布局
     */
    private void generateJudgementView(LinearLayout linearLayout, List<LPAnswerSheetOptionModel> options) {
        // Judgement mode needs exactly two entries because ClickListener swaps between indexes 0
        // and 1; any other size logs, toasts and leaves the container empty.
        if (options.size() != 2) {
            LPLogger.w("judgement size more than 2 ,onError");
            showToastMessage(getString(R.string.bjysc_answerer_judgement_error));
            return;
        }
        int size = options.size();
        for (int i = 0; i < size; i++) {
            LPAnswerSheetOptionModel optionModel = options.get(i);

            View view = View.inflate(context, R.layout.item_answerer_judgement, null);
            TextView tvOption = view.findViewById(R.id.tv_option);
            ImageView ivOption = view.findViewById(R.id.iv_option);
            ivOption.setBackground(new DrawableBuilder().oval().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color)).build());
            ImageView ivCheck = view.findViewById(R.id.iv_check);
            // The icon is chosen by position: the first option always shows the "right" icon and
            // the second the "wrong" icon, whatever their text.
            ivOption.setImageResource(i == 0 ? R.drawable.ic_answer_judgement_right : R.drawable.ic_answer_judgement_wrong);
            tvOption.setText(optionModel.text);
            ivCheck.setVisibility(optionModel.isActive ? View.VISIBLE : View.INVISIBLE);
            // Each pair of icon and check mark shares one listener that knows the container and
            // its own index.
            clickListener = new ClickListener(linearLayout, i);
            clickListener.options = options;
            ivOption.setOnClickListener(clickListener);
            ivCheck.setOnClickListener(clickListener);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DisplayUtils.dip2px(context, 12);
            layoutParams.rightMargin = DisplayUtils.dip2px(context, 12);
            layoutParams.topMargin = DisplayUtils.dip2px(context, 8);
            linearLayout.addView(view, layoutParams);
        }
    }

    /**
     * Returns false as soon as two options are flagged isCorrect or isRight, true for zero or one;
     * for example flags on A and C give false, so clicks toggle freely instead of replacing a
     * single choice.
     */
    private boolean checkSingleOption(List<LPAnswerSheetOptionModel> options) {
        int count = 0;
        for (LPAnswerSheetOptionModel model : options) {
            if (model.isCorrect || model.isRight) {
                count++;
            }
            if (count >= 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Normal state is a theme-colored oval, selected state a red one; only the results view sets
     * the selected state, to mark a picked answer that is not a standard answer.
     */
    private Drawable getStateListDrawable(Context context) {
        Drawable unpressd = new DrawableBuilder()
                .oval()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .build();
        Drawable pressd = new DrawableBuilder()
                .oval()
                .solidColor(ContextCompat.getColor(context, R.color.bjysc_red))
                .build();
        return new StateListDrawableBuilder().normal(unpressd).selected(pressd).build();
    }

    private void generateOptionsView(LinearLayout linearLayout, List<LPAnswerSheetOptionModel> options) {
        int size = options.size();
        LinearLayout optionLayout = null;
        // Cleared so a check mark from a previous build is not hidden or untagged by clicks on the
        // new views.
        singleCheckedImageView = null;
        for (int i = 0; i < size; i++) {

            LPAnswerSheetOptionModel optionModel = options.get(i);

            View view = View.inflate(context, R.layout.item_answerer_check_option, null);
            TextView tvOption = view.findViewById(R.id.tv_option);
            tvOption.setBackground(getStateListDrawable(context));
            ImageView ivCheck = view.findViewById(R.id.iv_check);
            clickListener = new ClickListener(optionModel, ivCheck);
            clickListener.options = options;
            tvOption.setOnClickListener(clickListener);
            ivCheck.setOnClickListener(clickListener);
            ivCheck.setVisibility(optionModel.isActive ? View.VISIBLE : View.INVISIBLE);
            // An option already active on entry becomes the single-choice check mark, so the first
            // new click can clear it.
            if (optionModel.isActive) {
                singleCheckedImageView = ivCheck;
                ivCheck.setTag(optionModel);
            }
            tvOption.setText(optionModel.text);

            // Options are laid out four per row: with six options, indexes 0 to 3 fill the first
            // row and 4 to 5 a second; index 0 always opens a row, so optionLayout is set before
            // its first addView.
            if (i % 4 == 0) {
                optionLayout = new LinearLayout(context);
                optionLayout.setOrientation(LinearLayout.HORIZONTAL);
                optionLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llp.gravity = Gravity.CENTER_HORIZONTAL;
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.addView(optionLayout, llp);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DisplayUtils.dip2px(context, 8);
            layoutParams.rightMargin = DisplayUtils.dip2px(context, 8);
            layoutParams.topMargin = DisplayUtils.dip2px(context, 8);
            optionLayout.addView(view, layoutParams);
        }
    }

    @Override
    protected View onCreateView(Context context) {
        setNeedShowShadow(true);
        View view = View.inflate(context, R.layout.bjy_group_window_answerer, null);
        view.setBackground(new DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.base_common_bg_radius))
                .build());
        return view;
    }

    @Override
    public void timeDown(long timeDown) {
        // Skipped until initView has assigned the tip view; the seconds are shown as mm:ss.
        if (null != tvEndTimeTip) {
            tvEndTimeTip.setText(context.getString(R.string.bjysc_answerer_endtime_countdown, getTimeString(timeDown)));
        }
    }

    @Override
    public void timeDownClose(long time) {
        // The remaining close time is passed as the format argument of the close tip string;
        // answererQuery must already be set by initView.
        answererQuery.id(R.id.tv_close_tip).text(context.getString(R.string.bjysc_answerer_endtime_close, time));
    }

    @Override
    public void doOnClose() {
        // Shows the close tip and locks both the options and the submit button so no answer can be
        // changed or sent.
        answererQuery.id(R.id.tv_close_tip).visible();
        setClickable(answererQuery.id(R.id.ll_options_container).view(), false);
        tvSubmit.setEnabled(false);
    }

    @Override
    public void endAnswer() {
        // Toasts that answering has ended and asks the presenter to close the window.
        showToastMessage(getString(R.string.bjysc_answerer_end));
        presenter.closeWindow();
    }

    /**
     * Splits seconds into minutes and seconds, zero-padding each below ten: 125 gives "02:05";
     * minutes are not capped, so 6000 gives "100:00".
     */
    private String getTimeString(long timeDown) {
        long min = timeDown / 60;
        long sec = timeDown % 60;
        StringBuilder timeBuilder = new StringBuilder();
        if (min < 10) {
            timeBuilder.append("0");
        }
        timeBuilder.append(min);
        timeBuilder.append(":");
        if (sec < 10) {
            timeBuilder.append("0");
        }
        timeBuilder.append(sec);
        return timeBuilder.toString();
    }

    @Override
    public void onReset(LPAnswerModel answerModel) {
        // Rebuilds the options in place with input unlocked; canSubmit and the button text are
        // left as they were.
        LinearLayout llContainer = answererQuery.id(R.id.ll_options_container).view();
        // The button is re-enabled only when a later click pushes a list with an active option
        // through the emitter.
        tvSubmit.setEnabled(false);
        setClickable(llContainer, true);
        tvRemark.setVisibility(TextUtils.isEmpty(answerModel.getDescription()) ? View.GONE : View.VISIBLE);
        tvRemark.setText(answerModel.getDescription());
        answererQuery.id(R.id.tv_close_tip).gone();
        // Old option views are removed before rebuilding, so the row and index layout
        // ClickListener relies on starts fresh.
        llContainer.removeAllViews();
        if (answerModel.isJudgement()) {
            generateJudgementView(llContainer, answerModel.options);
        } else {
            generateOptionsView(llContainer, answerModel.options);
        }
        llContainer.requestLayout();
    }

    @Override
    public void onShowAnswer(LPAnswerModel answerModel) {
        // Replaces the answering content with the result view and shows the close icon so the
        // student can dismiss it.
        showToastMessage(getString(R.string.bjysc_answerer_end));
        $.id(R.id.iv_close).visible();
        $.id(R.id.iv_close).clicked(v -> presenter.closeWindow());
        TextView vTvTitle = $.id(R.id.tv_name).view();
        vTvTitle.setTextSize(12);
        vTvTitle.setText("答题器");

        LinearLayout llContainer = $.id(R.id.ll_container).view();
        llContainer.removeAllViews();

        View view = View.inflate(context, R.layout.bjy_group_view_show_answer, null);
        showAnswerQuery = QueryPlus.with(view);
        llContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout linearLayout = showAnswerQuery.id(R.id.ll_answer_container).view();

        List<LPAnswerSheetOptionModel> options = answerModel.options;
        List<String> myAnswers = new ArrayList<>();
        List<String> standardAnswers = new ArrayList<>();
        int rightIndex = -1;
        StringBuilder rightAnswerText = new StringBuilder();
        int size = options.size();
        int originVoter = -1;
        // Collects the standard answers and the student's answers by text; for judgement it also
        // records the index of the right option and of the chosen one. For options A (right), B
        // and C (right, chosen) the text is "A C " and myAnswers holds "C".
        for (int i = 0; i < size; i++) {
            LPAnswerSheetOptionModel model = options.get(i);
            if (model.isRight) {
                standardAnswers.add(model.text);
                rightAnswerText.append(model.text);
                // Multiple-choice answers are separated by spaces; judgement has a single answer,
                // so its index is recorded instead.
                if (!answerModel.isJudgement()) {
                    rightAnswerText.append(" ");
                } else {
                    rightIndex = i;
                }
            }
            if (model.isActive) {
                myAnswers.add(model.text);
                if (answerModel.isJudgement()) {
                    originVoter = i;
                }
            }
        }
        if (answerModel.isJudgement()) {
            showAnswerJudgement(linearLayout, myAnswers, originVoter, rightIndex);
        } else {
            showAnswerOption(linearLayout, myAnswers, standardAnswers);
        }
        // The collected text is wrapped in the "right answer" string resource before being shown.
        rightAnswerText = new StringBuilder(context.getString(R.string.bjysc_answerer_right, rightAnswerText.toString()));
        showAnswerQuery.id(R.id.tv_standard_answer).text(rightAnswerText.toString());
    }

    /**
     * Shows the student's true/false choice, or a no-answer tip when nothing was picked.
     */
    private void showAnswerJudgement(LinearLayout linearLayout, List<String> myAnswers, int originVoter, int rightIndex) {
        int size = myAnswers.size();
        showAnswerQuery.id(R.id.tv_no_answer).visibility(size == 0 ? View.VISIBLE : View.GONE);
        linearLayout.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        // Nothing is added unless exactly one answer was chosen.
        if (size != 1) {
            return;
        }
        String myAnswer = myAnswers.get(0);
        // Right means the chosen index equals the right index; if no option is marked right,
        // rightIndex stays -1 and any pick counts as wrong.
        boolean isRight = originVoter == rightIndex;

        View view = View.inflate(context, R.layout.item_answerer_judgement, null);
        TextView tvOption = view.findViewById(R.id.tv_option);
        ImageView ivOption = view.findViewById(R.id.iv_option);
        ImageView ivCheck = view.findViewById(R.id.iv_check);

        tvOption.setText(myAnswer);
        ivCheck.setVisibility(View.GONE);
        int padding = DisplayUtils.dip2px(context, 4);
        ivOption.setPadding(padding, padding, padding, padding);
        // A right pick keeps the plain icon for its position, a wrong pick uses the checked
        // variant, both chosen by whether index 0 or 1 was picked.
        ivOption.setImageResource(isRight ? (originVoter == 0 ? R.drawable.ic_answer_judgement_right : R.drawable
                .ic_answer_judgement_wrong) : (originVoter == 0 ? R.drawable.ic_show_answer_right_checked : R.drawable
                .ic_show_answer_wrong_checked));

        Drawable selectedDrawable = ContextCompat.getDrawable(context, R.drawable.bg_check_answerer_option_checked);
        Drawable nomalDrawable = new DrawableBuilder().oval().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color)).build();

        // A right pick gets the theme oval, a wrong pick the checked-option drawable.
        ivOption.setBackground(isRight ? nomalDrawable : selectedDrawable);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtils.dip2px(context, 12);
        layoutParams.rightMargin = DisplayUtils.dip2px(context, 12);
        layoutParams.topMargin = DisplayUtils.dip2px(context, 12);
        layoutParams.bottomMargin = DisplayUtils.dip2px(context, 12);
        linearLayout.addView(view, layoutParams);
    }

    /**
     * Lists only the options the student picked, four per row as in generateOptionsView, with no
     * check marks.
     */
    private void showAnswerOption(LinearLayout linearLayout, List<String> myAnswers, List<String> standardAnswers) {
        int size = myAnswers.size();
        showAnswerQuery.id(R.id.tv_no_answer).visibility(size == 0 ? View.VISIBLE : View.GONE);
        linearLayout.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        LinearLayout llOptions = null;
        for (int i = 0; i < size; i++) {

            String myAnswer = myAnswers.get(i);

            View view = View.inflate(context, R.layout.item_answerer_check_option, null);
            TextView tvOption = view.findViewById(R.id.tv_option);
            tvOption.setBackground(getStateListDrawable(context));

            ImageView ivCheck = view.findViewById(R.id.iv_check);
            ivCheck.setVisibility(View.GONE);
            tvOption.setText(myAnswer);
            // Matching is by text: a pick missing from the standard answers gets the selected
            // state, shown as the red oval.
            tvOption.setSelected(!standardAnswers.contains(myAnswer));
            if (i % 4 == 0) {
                llOptions = new LinearLayout(context);
                llOptions.setOrientation(LinearLayout.HORIZONTAL);
                llOptions.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llp.gravity = Gravity.CENTER_HORIZONTAL;
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.addView(llOptions, llp);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DisplayUtils.dip2px(context, 8);
            layoutParams.rightMargin = DisplayUtils.dip2px(context, 8);
            layoutParams.topMargin = DisplayUtils.dip2px(context, 8);
            layoutParams.bottomMargin = DisplayUtils.dip2px(context, 8);
            llOptions.addView(view, layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the submit-click and option subscriptions before base cleanup, so no callback
        // touches the views after destroy.
        LPRxUtils.dispose(disposables);
        super.onDestroy();
    }

    @Override
    public void setPresenter(StudentAnswererContract.Presenter presenter) {

    }

    /**
     * One listener per option view: the model-and-image constructor serves multiple-choice mode,
     * the layout-and-index constructor serves judgement mode; options is set by the builder after
     * construction.
     */
    class ClickListener implements View.OnClickListener {
        private LPAnswerSheetOptionModel optionModel;
        private ImageView imageView;
        private LinearLayout linearLayout;
        private int index;
        private List<LPAnswerSheetOptionModel> options;

        public ClickListener(LPAnswerSheetOptionModel optionModel, ImageView imageView) {
            this.optionModel = optionModel;
            this.imageView = imageView;
        }

        public ClickListener(LinearLayout linearLayout, int index) {
            this.linearLayout = linearLayout;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Multiple-choice mode: the option model and its check mark are updated together.
            if (null != imageView) {
                // With at most one correct answer a click replaces the previous choice; the old
                // check is hidden and its tagged model deactivated.
                if (checkSingleOption(options)) {
                    if (singleCheckedImageView != null) {
                        singleCheckedImageView.setVisibility(View.INVISIBLE);
                        Object obj = singleCheckedImageView.getTag();
                        if (obj instanceof LPAnswerSheetOptionModel) {
                            ((LPAnswerSheetOptionModel) obj).isActive = false;
                        }
                    }
                    singleCheckedImageView = imageView;
                    singleCheckedImageView.setTag(optionModel);
                    // Clicking the already chosen option keeps it chosen rather than toggling it
                    // off.
                    optionModel.isActive = true;
                } else {
                    // With several correct answers each click toggles this option on or off
                    // independently.
                    optionModel.isActive = !optionModel.isActive;
                }
                imageView.setVisibility(optionModel.isActive ? View.VISIBLE : View.INVISIBLE);
            }
            if (null != linearLayout) {
                // Judgement mode: 1 - index picks the other option, 0 gives 1 and 1 gives 0; this
                // and getChildAt rely on the container holding exactly the two views.
                int anotherIndex = 1 - index;
                boolean checked = options.get(index).isActive;
                // Clicking the already active side does nothing; otherwise the two flags and check
                // marks are swapped.
                if (!checked) {
                    options.get(index).isActive = true;
                    options.get(anotherIndex).isActive = false;
                    linearLayout.getChildAt(index).findViewById(R.id.iv_check).setVisibility(View.VISIBLE);
                    linearLayout.getChildAt(anotherIndex).findViewById(R.id.iv_check).setVisibility(View.INVISIBLE);
                }
            }
            // Pushes the updated list so the filter in initView can enable the submit button.
            if (emitter != null) {
                emitter.onNext(options);
            }
        }
    }
}
