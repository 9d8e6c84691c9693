package com.baijiayun.groupclassui.window.toolbox.answerer;

import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.utils.LPRxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StudentAnswererPresenter implements StudentAnswererContract.Presenter {
    /**
     * Seconds the close countdown shows before the window ends.
     */
    private static final int CLOSE_DELAY = 5;
    private LPAnswerModel lpAnswerModel;
    private long remainTime;
    private boolean hasShowAnswer = false;
    private CompositeDisposable disposables;
    private StudentAnswererContract.View view;
    private IRouter iRouter;
    private Disposable closeDisposable;
    private Disposable countDownDisposable;

    public StudentAnswererPresenter(StudentAnswererContract.View view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void closeWindow() {
        iRouter.getSubjectByKey(EventKey.StudentAnswererWindow).onNext(false);
    }

    @Override
    public void setAnswererDatas(LPAnswerModel lpAnswerModel) {
        this.lpAnswerModel = lpAnswerModel;
        remainTime = lpAnswerModel.duration;
    }

    @Override
    public LPAnswerModel getAnswerDatas() {
        return lpAnswerModel;
    }

    private List<String> getOptions() {
        int size = lpAnswerModel.options.size();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (lpAnswerModel.options.get(i).isActive) {
                list.add((i + 1) + "");
            }
        }
        return list;
    }

    @Override
    public boolean submitAnswers() {
        return iRouter.getLiveRoom().getToolBoxVM().submitAnswers(lpAnswerModel);
    }

    @Override
    public boolean reset() {
        int size = lpAnswerModel.options.size();
        for (int i = 0; i < size; i++) {
            lpAnswerModel.options.get(i).isActive = false;
        }
        view.onReset(lpAnswerModel);
        return true;
    }

    @Override
    public void setRouter(IRouter router) {
        this.iRouter = router;
    }

    /**
     * setAnswererDatas and setRouter must be called first, because startTimer reads the model and
     * the view without checking for null.
     */
    @Override
    public void subscribe() {
        startTimer();
        Disposable disposable = iRouter.getLiveRoom().getToolBoxVM().getObservableOfAnswerEnd()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lpAnswerEndModel -> {
                    if (view == null) {
                        return;
                    }
                    // A revoke or a no-show end only starts the close countdown while time
                    // remains. With no time left, the running count-down has already ended the
                    // answer.
                    if (lpAnswerEndModel.isRevoke) {
                        if (remainTime > 0) {
                            startCloseTimer();
                        }
                    } else {
                        if (lpAnswerModel.isShowAnswer) {
                            // hasShowAnswer keeps the answer from being shown twice when both the
                            // end event and the count-down reach this point.
                            if (!hasShowAnswer) {
                                view.onShowAnswer(lpAnswerModel);
                                hasShowAnswer = true;
                            }
                        } else {
                            if (remainTime > 0) {
                                startCloseTimer();
                            }
                        }
                    }
                });
        disposables.add(disposable);

        Disposable disposable1 = iRouter.getLiveRoom().getToolBoxVM().getObservableOfAnswerStart()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lpAnswerModel ->{
                    if (view != null) {
                        view.onReset(lpAnswerModel);
                    }
                    this.lpAnswerModel = lpAnswerModel;
                    long duration = lpAnswerModel.duration;
                    remainTime = duration;

                    if (view != null) {
                        view.timeDown(duration);
                    }
                    startTimer();
                });
        disposables.add(disposable1);

    }

    private void startCloseTimer() {
        LPRxUtils.dispose(closeDisposable);
        LPRxUtils.dispose(countDownDisposable);
        if (view != null) {
            view.doOnClose();
            view.timeDown(0);
            view.timeDownClose(CLOSE_DELAY);
        }
        // interval emits 0 to 5, mapped to 1 to 6. The view receives 4, 3, 2, 1, 0, then -1, and
        // on the sixth tick (about six seconds in) endAnswer runs.
        closeDisposable = Observable
                .interval(1, TimeUnit.SECONDS)
                .take(CLOSE_DELAY + 1)
                .map(t -> t + 1)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (view == null) {
                        return;
                    }

                    view.timeDownClose(CLOSE_DELAY - aLong);
                    if (aLong == CLOSE_DELAY + 1) {
                        view.endAnswer();
                        LPRxUtils.dispose(closeDisposable);
                    }
                });
    }

    /**
     * startTimer clears hasShowAnswer and disposes both timers, so only one count-down runs per
     * answer round.
     */
    private void startTimer() {
        view.initView(lpAnswerModel);
        hasShowAnswer = false;
        LPRxUtils.dispose(closeDisposable);
        LPRxUtils.dispose(countDownDisposable);
        // The first tick comes after one second. Each tick decrements remainTime and shows the new
        // value.
        countDownDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (view == null) {
                        return ;
                    }
                    // The count-down stops here only when answers are not shown. In show-answer
                    // mode it keeps ticking until another timer start or destroy disposes it.
                    if (remainTime <= 0) {
                        if (lpAnswerModel.isShowAnswer) {
                            if (!hasShowAnswer) {
                                view.onShowAnswer(lpAnswerModel);
                                hasShowAnswer = true;
                            }
                        } else {
                            view.endAnswer();
                            LPRxUtils.dispose(countDownDisposable);
                            return;
                        }
                    }

                    view.timeDown(--remainTime);
                });
    }

    @Override
    public void destroy() {
        LPRxUtils.dispose(countDownDisposable);
        LPRxUtils.dispose(closeDisposable);
        // After view is cleared, queued callbacks return early on their null check.
        LPRxUtils.dispose(disposables);
        iRouter = null;
        view = null;
    }
}
