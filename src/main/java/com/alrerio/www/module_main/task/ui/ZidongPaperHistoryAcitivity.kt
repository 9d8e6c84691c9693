/*
 * Shows the history list for a task. initView loads the layout, reads the task and train section
 * ids from the launching intent and passes them to the presenter, and the list reaches the screen
 * only through getReports, which fills the ListView. The other view callbacks have empty bodies,
 * so loading, error, no-network and no-data states change nothing on screen.
 */
package com.alrerio.www.module_main.task.ui

import android.os.Bundle
import android.widget.ListView
import android.widget.TextView

import com.trello.rxlifecycle2.LifecycleTransformer
import com.wb.baselib.base.activity.MvpActivity
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.task.adapter.ZidongPaperHistoryAdapter
import com.alrerio.www.module_main.task.bean.ZidongPaperHistoryBean
import com.alrerio.www.module_main.task.mvp.contranct.ZidongPaperHistoryContranct
import com.alrerio.www.module_main.task.mvp.presenter.ZidongPaperHistoryPresenter

class ZidongPaperHistoryAcitivity : MvpActivity<ZidongPaperHistoryPresenter>(), ZidongPaperHistoryContranct.TaskInfoView {
    override fun processLogic(savedInstanceState: Bundle?) {

    }

    override fun setListener() {
        // The title's left text acts as a back button and closes this screen.
        findViewById<TextView>(R.id.left_title_tv).setOnClickListener { finish() }
    }

    override fun onCreatePresenter(): ZidongPaperHistoryPresenter = ZidongPaperHistoryPresenter(this)


    override fun SuccessData(data: Any?) {

    }

    override fun ErrorData() {

    }


    override fun binLifecycle(): LifecycleTransformer<*> = bindToLifecycle<Any>()

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.main_zidong_history_acticity)
        taskId = intent.getStringExtra("task_id")
        trainSectionId = intent.getStringExtra("train_section_id")
        // The request goes out as soon as the view is set up, using the two ids read just above.
        mPresenter.getPaperId(taskId,trainSectionId)
    }


    var taskId: String = ""
    var trainSectionId: String = ""



    override fun getReports(mZidongPaperHistoryBeans: MutableList<ZidongPaperHistoryBean>) {
        // An empty list installs no adapter, so the ListView keeps whatever it already showed,
        // which is nothing on first load.
        if (mZidongPaperHistoryBeans.isNotEmpty()) {
            val adapter = ZidongPaperHistoryAdapter(mZidongPaperHistoryBeans, this)
            findViewById<ListView>(R.id.task_infolist_lv).adapter = adapter
        }
    }

    override fun closeLoadV() {

    }

    override fun ShowLoadView() {

    }

    override fun showErrorMsg(msg: String?) {

    }

    override fun showLoadV(message: String?) {

    }

    override fun NoNetWork() {

    }

    override fun NoData() {

    }
}
