/*
 * Serves as the base for adapters that feed a plain view container rather than an AdapterView.
 * Subclasses build each item view in getView(int), and this class holds the context and list and
 * returns items by index. notifyDataSetChanged forwards to a single MNotifyDataSetChangedIF that
 * the container registers. A null context gives a null inflater, and a null list gives a count of
 * 0 and null items.
 */
package com.alrerio.www.module_main.love.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alrerio.www.module_main.love.ui.LinearLayoutForListView;

import java.util.List;

public abstract class LinearLayoutBaseAdapter {

	private Context context;
	private LinearLayoutForListView.MNotifyDataSetChangedIF changedIF;
	private List<? extends Object> list;
	
	public LinearLayoutBaseAdapter(Context context, List<? extends Object> list){
		this.context = context;
		this.list = list;
	}
	
	public LayoutInflater getLayoutInflater(){
		if(context != null){
			return LayoutInflater.from(context);
		}
		return null;
	}
	
	public int getCount(){
		if(list != null){
			return list.size();
		}
		return 0;
	}
	
	public Object getItem(int i){
		if(list != null){
			return list.get(i);
		}
		return null;
	}
	
	/**
	 * Only one callback is kept; registering again replaces the earlier one.
	 */
	public void setNotifyDataSetChangedIF(LinearLayoutForListView.MNotifyDataSetChangedIF changedIF){
		this.changedIF = changedIF;
	}
	
	/**
	 * Does nothing until a callback has been registered.
	 */
	public void notifyDataSetChanged(){
		if(changedIF != null){
			changedIF.changed();
		}
	}
	
	public abstract View getView(int i);
}
