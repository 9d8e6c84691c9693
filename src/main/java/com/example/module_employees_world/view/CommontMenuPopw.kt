/*
 * Shows a small floating menu with a like toggle and a reply entry. Each entry forwards its click
 * to the listener the caller supplied and then closes the menu. The constructor builds the menu,
 * but it only appears when showMenu is called with an anchor view. Window alpha is set to 1.0 at
 * construction, on dismiss and in myDismiss, so this menu never dims the screen.
 */
package com.example.module_employees_world.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import com.example.module_employees_world.R

class CommontMenuPopw constructor(var context: Activity, isLike: Int, likelistener: View.OnClickListener, replylistener: View.OnClickListener) : PopupWindow() {

    init {
        var layoutInflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = layoutInflater.inflate(R.layout.commont_menu_popw_layout, null)
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //获取焦点
        this.isFocusable = true
        //点击外部关闭
        this.isOutsideTouchable = true
        this.setBackgroundDrawable(BitmapDrawable())
        backgroundAlpha(context!!, 1.0f)
        this.contentView = contentView
        this.setOnDismissListener { backgroundAlpha(context!!, 1.0f) }
        var tvZan = contentView.findViewById<TextView>(R.id.tvZan)
        var tvPing = contentView.findViewById<TextView>(R.id.tvPing)
        // An isLike of 0 shows the like label; any other value shows the cancel label.
        if(isLike==0){
            tvZan.setText("点赞")
        }else{
            tvZan.setText("取消")
        }
        tvZan.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The caller's listener runs before the menu closes.
                likelistener.onClick(v)
                myDismiss()
            }
        })
        tvPing.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                replylistener.onClick(v)
                myDismiss()
            }
        })
    }

    fun showMenu(view: View){
        // The offsets scale with the anchor's size: a 50×40 px anchor gives x = -240 and y = -64.
        // This places the menu left of and above the default drop-down position.
        showAsDropDown(view,(-view.width*4.8).toInt(), (-view.height*1.6).toInt())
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
        var lp = context.getWindow().getAttributes()
        lp.alpha = bgAlpha //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.getWindow().setAttributes(lp)
    }


}
