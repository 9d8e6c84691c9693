/*
 * A window shown inside the class screen, whose constructor builds everything at once. It asks the
 * subclass for its root view, wraps that view in a QueryPlus for lookups, optionally adds
 * elevation, and routes touches to onTouchEvent. The router is taken only when the Context
 * implements IRouter; otherwise iRouter stays null. An optional answerer presenter is tied to the
 * window's life: it gets the router on attach and is destroyed in onDestroy.
 */
package com.baijiayun.groupclassui.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.baijiayun.groupclassui.base.QueryPlus;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.groupclassui.window.toolbox.answerer.StudentAnswererContract;

/**
 * 教室里的一个窗口：子类在 onCreateView 里建立自己的视图（放进 view，用 $ 查找控件）；
 * 上下文是教室页面时，经 iRouter 取教室和发事件。
 */
public abstract class BaseWindow {

    private final Context context;
    protected IRouter iRouter;
    protected View view;
    protected QueryPlus $;
    private boolean needShowShadow;
    private boolean allowTouch;
    private StudentAnswererContract.Presenter basePresenter;

    @SuppressLint("ClickableViewAccessibility")
    public BaseWindow(Context context) {
        this.context = context;
        if (context instanceof IRouter) {
            iRouter = (IRouter) context;
        }
        // onCreateView runs inside the superclass constructor, so subclass field initializers have
        // not run yet and any fields it reads are still default values; it must return a non-null
        // view because the next lines use it directly.
        view = onCreateView(context);
        $ = QueryPlus.with(view);
        // Read right after onCreateView returns, so setNeedShowShadow only has an effect when
        // called from inside onCreateView. For example, at density 2.0 the elevation is 16 pixels.
        if (needShowShadow) {
            view.setElevation(8 * context.getResources().getDisplayMetrics().density);
        }
        // Returning allowTouch from the listener means the window consumes every touch when it is
        // true and lets it fall through when false.
        view.setOnTouchListener(this::onTouchEvent);
    }

    protected abstract View onCreateView(Context context);

    public View getView() {
        return view;
    }

    /** 窗口是否带阴影，须在 onCreateView 里设置 */
    protected void setNeedShowShadow(boolean needShowShadow) {
        this.needShowShadow = needShowShadow;
    }

    /** 为 true 时窗口接住落在它上面的触摸，不传给下面的视图 */
    protected void setAllowTouch(boolean allowTouch) {
        this.allowTouch = allowTouch;
    }

    /**
     * 窗口的触摸；返回 true 表示已处理
     */
    protected boolean onTouchEvent(View v, MotionEvent event) {
        return allowTouch;
    }

    /**
     * 窗口的逻辑：交给它教室入口并开始，窗口销毁时一起销毁
     */
    protected void setBasePresenter(StudentAnswererContract.Presenter presenter) {
        this.basePresenter = presenter;
        // The router is handed over even when null, but subscribe runs only with a router, so
        // outside a class screen the presenter never starts.
        presenter.setRouter(iRouter);
        if (iRouter != null) {
            presenter.subscribe();
        }
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }

    protected void showToastMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void onDestroy() {
        // Clearing the field makes a second onDestroy a no-op instead of destroying the presenter
        // twice.
        if (basePresenter != null) {
            basePresenter.destroy();
            basePresenter = null;
        }
    }
}
