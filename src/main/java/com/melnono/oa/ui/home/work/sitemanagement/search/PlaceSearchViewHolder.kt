package com.melnono.oa.ui.home.work.sitemanagement.search

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnono.oa.R
import com.melnono.oa.ui.base.BaseViewHolder
import com.melnono.oa.ui.home.work.sitemanagement.search.choosedialog.TypeChooseView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class PlaceSearchViewHolder(view: View) : BaseViewHolder(view) {
    internal var tvCancel: TextView? = null
    internal var tvSpinner: TextView? = null
    internal var ivSpinner: ImageView? = null
    internal var llSpinner: LinearLayout? = null
    internal var etSearch: EditText? = null
    internal var ivDelete: ImageView? = null
    internal var rvRecyclerView: RecyclerView? = null
    internal var srlRefresh: SmartRefreshLayout? = null
    internal var llPlaceSearchNull: LinearLayout? = null

    internal var typeChooseView: TypeChooseView? = null

    init {
        initView()
    }

    private fun initView() {
        tvCancel = `$$`(R.id.tvCancel) as TextView
        tvSpinner = `$$`(R.id.tvSpinner) as TextView
        ivSpinner = `$$`(R.id.ivSpinner) as ImageView
        llSpinner = `$$`(R.id.llSpinner) as LinearLayout
        etSearch = `$$`(R.id.etSearch) as EditText
        ivDelete = `$$`(R.id.ivDelete) as ImageView
        rvRecyclerView = `$$`(R.id.rvRecyclerView) as RecyclerView
        srlRefresh = `$$`(R.id.srlRefresh) as SmartRefreshLayout
        llPlaceSearchNull = `$$`(R.id.llPlaceSearchNull) as LinearLayout
    }
}
