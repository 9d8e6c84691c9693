/*
 * RecyclerView holder that inflates a row layout, caches child views by id on first lookup and
 * offers chained setters for text, images, visibility, checked state, clicks and a few custom
 * views. Every setter goes through getView, so each view is searched for once per holder. getView
 * casts to whatever type the caller assigns, so an id must point at a view of the type the setter
 * expects or a ClassCastException follows.
 */
package com.melnono.oa.ui.view.recyclerviewlib;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haozhang.lib.SlantedTextView;
import com.melnono.oa.manage.entity.entity.ReserveEntity;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.PhaseView;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.List;

/**
 * 通用 ViewHolder：按 id 缓存子控件，并提供常用的设置方法
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Id-to-view cache that lives as long as the holder and is reused across binds.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated with attachToRoot false, so the parent supplies layout params while
        // RecyclerView itself attaches the row.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden views use GONE, so they take no space in the row.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 加载网络图片，加载中与失败时显示 placeholder
     */
    public ViewHolder setNetImage(int viewId, String url, int placeholder) {
        ImageView view = getView(viewId);
        GlideUtils.setNetImage(mContext, url, view, placeholder);
        return this;
    }

    /**
     * Only the text of the SlantedTextView is set here.
     */
    public ViewHolder setSlantedTextViewText(int viewId, String text) {
        SlantedTextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 场地预约时段条的数据
     */
    public ViewHolder setData(int viewId, List<ReserveEntity.DataBean.ScheduleListBean> scheduleList) {
        PhaseView view = getView(viewId);
        view.setData(scheduleList);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        // Any view implementing Checkable works here, such as a CheckBox.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // Meant for child views; the row's own click is wired by MultiItemTypeAdapter.
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
