/*
 * Contract for the user settings screen. The presenter either reads the settings or writes two Int
 * flags, and the View can show and hide a loading dialog.
 */
package com.alrerio.www.module_main.love.mvp.contranct

import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView
import com.wb.baselib.bean.Result
import com.alrerio.www.module_main.love.bean.UserSettingBean

import io.reactivex.Observable

interface LoveSettingContranct {
    interface View : MvpView {
        fun setUserSetting(userSettingBean: UserSettingBean)
        fun userSetting(userSettingBean: UserSettingBean)
        fun showLoadDiaLog()
        fun hideLoadDiaLog()
    }

    interface Model : BaseModel {
        fun getUserSetting(): Observable<Result<UserSettingBean>>
        /**
         * Both flags are Ints passed straight through. The write call returns a settings bean just
         * like the read call, typed the same way.
         */
        fun setUserSetting(notice_or_not: Int, ranking_or_not: Int): Observable<Result<UserSettingBean>>
    }

    abstract class Presenter : BasePreaenter<View, Model>() {
        abstract fun getUserSetting()
        abstract fun setUserSetting(notice_or_not: Int, ranking_or_not: Int)
    }
}
