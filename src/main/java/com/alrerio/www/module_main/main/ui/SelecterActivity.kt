/*
 * Shows a single-choice list for one of the FromType cases and returns the tapped ItemBean to the
 * caller. The caller passes the case name under COME_FR0M and the preselected value under
 * TAG_DEFAULT_SELECTED. initView reads both and builds the adapter over the shared list. initData
 * then fills that same list with fixed entries, or asks the presenter, whose getShiZiUnit or
 * getDepartment callback replaces the contents. A tap puts the origin and the chosen bean into a
 * result intent with code 2000 and closes the screen.
 */
package com.alrerio.www.module_main.main.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.trello.rxlifecycle2.LifecycleTransformer
import com.wb.baselib.base.activity.MvpActivity
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.main.adapter.SelecterAdapter
import com.alrerio.www.module_main.main.bean.ItemBean
import com.alrerio.www.module_main.main.mvp.contranct.SelecterInfoContranct
import com.alrerio.www.module_main.main.mvp.presenter.SelecterInfoPresenter
import com.alrerio.www.module_main.utils.CurrentTitleView
import com.alrerio.www.module_main.utils.ToastUtils

/**
 *  选择页面（性别 事业部 师资单元等）
 */
class SelecterActivity : MvpActivity<SelecterInfoPresenter>(),
    SelecterInfoContranct.ISelecterInfoView {
    /**
     * The adapter shares this list by reference, so every update clears or refills this instance
     * and then calls notifyDataSetChanged instead of assigning a new list.
     */
    var list: ArrayList<ItemBean> = ArrayList()
    private var comeFrom: String = ""
    private var defaultSelected: String = ""
    lateinit var adapter: SelecterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData reads comeFrom and uses adapter, both set in initView, so it must run only
        // after initView has run.
        initData();
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_selecter)
        // This value must equal one FromType name exactly, or initData matches no branch and the
        // list stays empty.
        comeFrom = intent.getStringExtra(COME_FR0M)
        defaultSelected = intent.getStringExtra(TAG_DEFAULT_SELECTED)
        val currentTitleView =
            findViewById<CurrentTitleView>(R.id.currentTitleView)
                .setRightInVisibility()
        currentTitleView.setLeftClickListener(View.OnClickListener {
            finish()
        })
        adapter = SelecterAdapter(this, defaultSelected, list)
        val rv_sex_select: RecyclerView = findViewById(R.id.rv_sex_select)
        rv_sex_select.layoutManager = LinearLayoutManager(this)
        rv_sex_select.adapter = adapter
    }

    override fun setListener() {
        adapter.setOnItemClickLitener(object : SelecterAdapter.ItemClickListener {
            override fun itemClick(bean: ItemBean) {
                val intent = Intent()
                intent.putExtra(COME_FR0M, comeFrom)
                // The origin is sent back with the choice so the receiver can tell which selection
                // this result answers. The cast requires ItemBean to implement Parcelable.
                intent.putExtra(TAG_RESULT, bean as Parcelable)
                setResult(2000, intent)
                finish()
            }
        })
    }

    override fun processLogic(savedInstanceState: Bundle?) {}

    /**
     * 不同类型的选择 不同数据展示
     */
    fun initData() {
        // Cases are matched by enum name; for example, FromType.SHIZI.name sets the title and
        // starts a presenter request. SEX and both education cases fill the list locally and
        // refresh at once.
        if (comeFrom == FromType.SEX.name) {
            findViewById<CurrentTitleView>(R.id.currentTitleView).setContentText("设置性别")
            list.clear()
            list.add(ItemBean(0, "男"))
            list.add(ItemBean(1, "女"))
            adapter.notifyDataSetChanged()
        } else if (comeFrom == FromType.SHIZI.name) {
            findViewById<CurrentTitleView>(R.id.currentTitleView)
                .setContentText("选择师资单元")
            // This dialog is hidden again in getShiZiUnit, getDepartment, showErrorMsg or
            // showLoadV.
            showLoadDiaLog("加载中...")
            mPresenter.getShiZiUnit()
        } else if (comeFrom == FromType.SHIYE.name) {
            findViewById<CurrentTitleView>(R.id.currentTitleView).setContentText("选择事业部")
            showLoadDiaLog("加载中...")
            mPresenter.getDepartment()
        } else if (comeFrom == FromType.FIRST_EDU.name) {
            findViewById<CurrentTitleView>(R.id.currentTitleView).setContentText("选择学历")
            list.clear()
            list.add(ItemBean(0, "专科"))
            list.add(ItemBean(1, "本科"))
            list.add(ItemBean(2, "硕士研究生"))
            list.add(ItemBean(3, "博士研究生"))
            list.add(ItemBean(4, "其他"))
            adapter.notifyDataSetChanged()
        } else if (comeFrom == FromType.MAX_EDU.name) {
            findViewById<CurrentTitleView>(R.id.currentTitleView).setContentText("选择学历")
            list.clear()
            list.add(ItemBean(0, "专科"))
            list.add(ItemBean(1, "本科"))
            list.add(ItemBean(2, "硕士研究生"))
            list.add(ItemBean(3, "博士研究生"))
            list.add(ItemBean(4, "其他"))
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Replaces the contents rather than appending, so a repeated callback does not duplicate
     * entries.
     */
    override fun getShiZiUnit(listBean: ArrayList<ItemBean>) {
        hidLoadDiaLog()
        list.clear()
        list.addAll(listBean)
        adapter.notifyDataSetChanged()
    }

    override fun getDepartment(listBean: ArrayList<ItemBean>) {
        hidLoadDiaLog()
        list.clear()
        list.addAll(listBean)
        adapter.notifyDataSetChanged()
    }

    override fun onCreatePresenter(): SelecterInfoPresenter {
        return SelecterInfoPresenter(this)
    }

    /**
     * An error only dismisses the dialog and logs the message; the list keeps whatever it held
     * before.
     */
    override fun showErrorMsg(msg: String?) {
        hidLoadDiaLog()
        Log.e("SelecterActivity", msg)
    }

    override fun showLoadV(msg: String?) {
        hidLoadDiaLog()
        ToastUtils.showLongToast(msg!!, this)
    }

    override fun closeLoadV() {}
    override fun NoNetWork() {}
    override fun ShowLoadView() {}
    override fun ErrorData() {}
    override fun binLifecycle(): LifecycleTransformer<*> {
        return bindToLifecycle<Any>()
    }

    override fun SuccessData(t: Any?) {}
    override fun NoData() {}

    /**
     * Intent extra keys shared with callers: TAG_RESULT carries the chosen ItemBean, and COME_FR0M
     * is returned unchanged.
     */
    companion object {
        val COME_FR0M = "come_from"
        val TAG_RESULT = "tag_result"
        val TAG_DEFAULT_SELECTED = "tag_default_selecter"

        enum class FromType {
            SEX,
            SHIZI,
            SHIYE,
            FIRST_EDU,
            MAX_EDU
        }
    }
}
