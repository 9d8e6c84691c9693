/*
 * Shows a bottom sheet where the user picks one tab from a grid, with an optional announcement
 * grid above it, and reports the pick through ChooseItemCallBack. The constructor builds the view
 * and wires both RecyclerView grids to announcementList and otherList. It then dims the host
 * window and shows the sheet at once, so both lists start empty. The caller fills them afterwards
 * with setOtherDate, which may move the tab named "公告" into announcemmentTab and fill the
 * announcement grid with two fixed tabs. The dismiss listener resets window alpha to 1.0 on every
 * dismissal, whether from an item click, the close icon or an outside touch.
 */
package com.example.module_employees_world.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.module_employees_world.R
import com.example.module_employees_world.adapter.ChooseGroupeAdapter
import com.example.module_employees_world.ui.nmain.TabBean

class ChooseGroupePopw constructor(private var context: Activity?, var popwType: PopwType, var currentChooseID: Int,var gonggao_type:Int, var callback: ChooseItemCallBack) : PopupWindow(context) {

    private val announcementList: MutableList<TabBean> = mutableListOf() //公告分组
    private val otherList: MutableList<TabBean> = mutableListOf() //其他分组
    /**
     * Only showAnnouncementDate sets this. It is passed as the second callback argument when an
     * announcement tab is picked, so it stays null if the list given to setOtherDate holds no tab
     * named "公告".
     */
    var announcemmentTab: TabBean? = null

    init {
        var layoutInflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = layoutInflater.inflate(R.layout.post_choose_groupe_popw_layout, null)
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置动画效果
        this.animationStyle = R.style.pop_bottom_anim
        //获取焦点
        this.isFocusable = true
        //点击外部关闭
        this.isOutsideTouchable = true
        this.setBackgroundDrawable(BitmapDrawable())
        backgroundAlpha(context!!, 1.0f)
        this.contentView = contentView
        this.setOnDismissListener { backgroundAlpha(context!!, 1.0f) }
        // contentView must be assigned before this call, because initView and both adapter getters
        // find their views through it.
        initView()
        // Dimming comes after the content is built and right before showing; the dismiss listener
        // registered above undoes it.
        backgroundAlpha(context!!, 0.6f)
        // Anchored to the activity's android.R.id.content view with Gravity.BOTTOM and zero
        // offsets, so the sheet sits at the screen bottom, full width as set by MATCH_PARENT.
        showAtLocation(context?.window?.decorView?.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
    }

    private fun getAnnouncementAdapter(): ChooseGroupeAdapter {
        var id:Int
        // The announcement grid's selected id is -100 when gonggao_type is 0 and gonggao_type
        // itself otherwise.
        if(gonggao_type==0){
            id=-100
        }else{
            id=gonggao_type
        }
        return ChooseGroupeAdapter(context!!, this.announcementList, id, object : ChooseGroupeAdapter.ItemClickListener {
            override fun itemClick(bean: TabBean) {
                // The clicked announcement tab and the stored "公告" tab are reported together, then
                // the sheet closes.
                callback.chooseCallBack(bean, announcemmentTab)
                myDismiss()
            }
        })
    }

    private fun getOtherAdapter(): ChooseGroupeAdapter {
        var id: Int
        if (popwType == PopwType.Group) {
            id = currentChooseID
            this.contentView.findViewById<TextView>(R.id.text_title).setText("选择小组")
            // For Group the other grid gets currentChooseID only when gonggao_type is 0. For
            // example, gonggao_type 2 gives the announcement grid id 2 and this grid id -100. The
            // other two types always use currentChooseID and differ only in the title text.
            if(gonggao_type==0){
                id=currentChooseID
            }else{
                id=-100
            }
        } else if (popwType == PopwType.PostType) {
            id = currentChooseID
            this.contentView.findViewById<TextView>(R.id.text_title).setText("选择类型")
        } else {
            id = currentChooseID
            this.contentView.findViewById<TextView>(R.id.text_title).setText("选择范围")
        }
        return ChooseGroupeAdapter(context!!, this.otherList, id!!, object : ChooseGroupeAdapter.ItemClickListener {
            override fun itemClick(bean: TabBean) {
                callback.chooseCallBack(bean, null)
                myDismiss()
            }
        })
    }

    private fun initView() {
        this.contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                myDismiss()
            }
        })

        this.contentView.findViewById<RecyclerView>(R.id.rvAnnouncement).adapter = getAnnouncementAdapter()
        // Both grids lay out three columns.
        this.contentView.findViewById<RecyclerView>(R.id.rvAnnouncement).layoutManager = NoScrollGridLayoutManager(context, 3)

        this.contentView.findViewById<RecyclerView>(R.id.rvOther).adapter = getOtherAdapter()
        this.contentView.findViewById<RecyclerView>(R.id.rvOther).layoutManager = NoScrollGridLayoutManager(context, 3)
    }

    private fun showAnnouncementDate(announcemmentTab: TabBean) {
        this.announcemmentTab = announcemmentTab
        this.contentView.findViewById<TextView>(R.id.tvAnnouncementTitle).visibility = View.VISIBLE
        this.contentView.findViewById<RecyclerView>(R.id.rvAnnouncement).visibility = View.VISIBLE
        this.contentView.findViewById<TextView>(R.id.tvOtherTitle).visibility = View.VISIBLE
        // Whatever the announcement grid held is replaced by two fixed tabs with ids 1 and 2. The
        // announcement title, the grid and the other-section title are made visible.
        val schoolTab = TabBean()
        schoolTab.name = "全国公告"
        schoolTab.id = 1
        val branchTab = TabBean()
        branchTab.name = "分校公告"
        branchTab.id = 2
        val tabData = mutableListOf<TabBean>()
        tabData.add(schoolTab)//全国公告
        tabData.add(branchTab)//分校公告
        this.announcementList.clear()
        this.announcementList.addAll(tabData)
        this.contentView.findViewById<RecyclerView>(R.id.rvAnnouncement).adapter?.notifyDataSetChanged()
    }

    fun setOtherDate(list: MutableList<TabBean>) {
        this.otherList.clear()
        this.otherList.addAll(list)
        // Only the first tab named "公告" is moved. The break right after remove ends iteration, so
        // the modified list is not iterated further. Example: [A, 公告, B] leaves otherList as [A,
        // B].
        for (it in this.otherList) {
            if (it.name == "公告") {
                this.otherList.remove(it)
                showAnnouncementDate(it)
                break
            }
        }
        // The grids are refreshed after the lists they were built with have been changed in place.
        this.contentView.findViewById<RecyclerView>(R.id.rvOther).adapter?.notifyDataSetChanged()
    }

    /**
     * 增加消失
     */
    fun myDismiss() {
        dismiss()
        backgroundAlpha(context!!, 1.0f)
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        // This changes the alpha of the whole activity window, not the popup's: 0.6 makes the
        // activity 60% opaque and 1.0 restores it. FLAG_DIM_BEHIND is added on every call.
        var lp = context.getWindow().getAttributes()
        lp.alpha = bgAlpha //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.getWindow().setAttributes(lp)
    }

    interface ChooseItemCallBack {
        fun chooseCallBack(bean: TabBean, announTan: TabBean?)
    }

    enum class PopwType {
        Group,//小组
        PostType,//帖子类型
        PostAnonymity//帖子匿名
    }
}
