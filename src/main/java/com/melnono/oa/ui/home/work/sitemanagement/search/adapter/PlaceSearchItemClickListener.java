/*
 * Callback for a tapped search result, delivered as an untyped Object.
 */
package com.melnono.oa.ui.home.work.sitemanagement.search.adapter;

public interface PlaceSearchItemClickListener {
    void onItemClick(Object object);
}
