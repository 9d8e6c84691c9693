/*
 * DialogFragment that inflates a layout resource, with its settings written straight into the
 * instance by TDialog.Builder before create(). onCreateView wraps the inflated view in a
 * BindViewHolder, wires the listed click ids to one OnViewClickListener and passes the holder to
 * OnBindViewListener. onStart then applies width, gravity, dim and outside-touch cancelling to the
 * window. show() and dismiss() use the FragmentManager given to the Builder. The settings live
 * only in fields, not in arguments, so a recreated fragment has none.
 */
package com.alrerio.www.module_main.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alrerio.www.module_main.dialog.base.BindViewHolder;
import com.alrerio.www.module_main.dialog.listener.OnBindViewListener;
import com.alrerio.www.module_main.dialog.listener.OnViewClickListener;

/**
 * 由布局资源生成的对话框，用 TDialog.Builder 配置后 create()，再 show()。
 */
public class TDialog extends DialogFragment {

    private FragmentManager fragmentManager;
    private int layoutRes;
    /**
     * Width in pixels. A value of 0 or less means WRAP_CONTENT in onStart.
     */
    private int width;
    /**
     * Defaults used when the Builder leaves them unset: 20% dim, centered, and cancel on outside
     * touch.
     */
    private float dimAmount = 0.2f;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOutside = true;
    /**
     * Ids whose clicks go to onViewClickListener. Both the ids and the listener must be set, or no
     * click listeners are attached.
     */
    private int[] clickIds;
    private OnBindViewListener onBindViewListener;
    private OnViewClickListener onViewClickListener;
    private DialogInterface.OnDismissListener onDismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutRes == 0) {
            // 页面重建后没有 Builder 的参数，直接关闭
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(layoutRes, container, false);
        final BindViewHolder viewHolder = new BindViewHolder(view);
        if (clickIds != null && onViewClickListener != null) {
            for (int id : clickIds) {
                View child = viewHolder.getView(id);
                if (child != null) {
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClickListener.onViewClick(viewHolder, v, TDialog.this);
                        }
                    });
                }
            }
        }
        if (onBindViewListener != null) {
            // Runs after the clicks are wired, so the bind callback can still replace listeners on
            // those same views.
            onBindViewListener.bindView(viewHolder);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null, for example when the fragment is not shown as a dialog. In that
        // case there is no window to style.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(cancelableOutside);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the inflated layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: setScreenWidthAspect(ctx, 0.8f) on a 1080px-wide screen gives 864px here.
            params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = dimAmount;
            params.gravity = gravity;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public TDialog show() {
        // Adds the fragment under the tag "TDialog". commitAllowingStateLoss lets this run even
        // after state has been saved. The transaction runs later, so the view does not exist yet
        // when show() returns.
        fragmentManager.beginTransaction().add(this, "TDialog").commitAllowingStateLoss();
        return this;
    }

    /**
     * 在显示的事务执行前调用也能关闭
     */
    @Override
    public void dismiss() {
        // Before the add transaction has run, isAdded() is false, so the pending fragment is
        // removed with a new transaction instead.
        if (isAdded()) {
            dismissAllowingStateLoss();
        } else if (fragmentManager != null) {
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public static class Builder {

        /**
         * The Builder configures this single instance directly, and every create() returns that
         * same object.
         */
        private final TDialog dialog = new TDialog();
        /**
         * Kept here and applied in create() through setCancelable, unlike the other settings,
         * which go straight into the dialog's fields.
         */
        private boolean cancelable = true;

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        /**
         * 宽度为屏幕宽度的比例
         */
        public Builder setScreenWidthAspect(Context context, float aspect) {
            // Computed once from the screen width in pixels at call time and stored, so it does
            // not follow later changes in width.
            dialog.width = (int) (context.getResources().getDisplayMetrics().widthPixels * aspect);
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            dialog.dimAmount = dimAmount;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.onDismissListener = listener;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.onBindViewListener = listener;
            return this;
        }

        /**
         * 这些控件的点击交给 OnViewClickListener
         */
        public Builder addOnClickListener(int... ids) {
            // Replaces any earlier ids, so only the last call's set is kept.
            dialog.clickIds = ids;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.onViewClickListener = listener;
            return this;
        }

        public TDialog create() {
            // setCancelable controls cancelling with the back key. Cancelling on an outside touch
            // is applied separately in onStart.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
