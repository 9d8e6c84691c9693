/*
 * Holds a root view and a current target, which starts as the root and is replaced on each id()
 * lookup. Every setter acts on the current target and returns this for chaining. clicks() wraps
 * the current target's click listener in an RxJava Observable.
 */
package com.baijiayun.groupclassui.base;

import android.view.View;
import android.widget.TextView;

import io.reactivex.Observable;

/**
 * 在一个布局里按 id 找控件并连续设置：QueryPlus.with(root).id(R.id.x).text("..").visible()。
 * id() 之后的操作都作用在这个控件上。
 */
public class QueryPlus {

    private final View root;
    private View view;

    private QueryPlus(View root) {
        this.root = root;
        this.view = root;
    }

    public static QueryPlus with(View root) {
        return new QueryPlus(root);
    }

    public QueryPlus id(int id) {
        // Each lookup searches from the root, not from the previous target. An unknown id makes
        // the target null, and the next setter then throws a NullPointerException.
        view = root.findViewById(id);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view() {
        // The cast is unchecked, so asking for the wrong type fails with a ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public QueryPlus text(CharSequence text) {
        ((TextView) view).setText(text);
        return this;
    }

    public QueryPlus visible() {
        return visibility(View.VISIBLE);
    }

    public QueryPlus invisible() {
        return visibility(View.INVISIBLE);
    }

    public QueryPlus gone() {
        return visibility(View.GONE);
    }

    public QueryPlus visibility(int visibility) {
        view.setVisibility(visibility);
        return this;
    }

    public QueryPlus enable(boolean enabled) {
        view.setEnabled(enabled);
        return this;
    }

    public QueryPlus clicked(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 这个控件的点击事件流；取消订阅时去掉点击监听。
     */
    public Observable<Object> clicks() {
        // The target is captured at this point, so later id() calls do not change which view the
        // stream listens to.
        final View target = view;
        return Observable.create(emitter -> {
            // Subscribing replaces any listener set through clicked(). Each click emits the view
            // itself.
            target.setOnClickListener(v -> emitter.onNext(v));
            // Disposing sets the listener to null, which also removes any listener that other code
            // set after subscribing.
            emitter.setCancellable(() -> target.setOnClickListener(null));
        });
    }
}
