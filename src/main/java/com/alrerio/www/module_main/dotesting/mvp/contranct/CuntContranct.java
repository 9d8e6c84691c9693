/*
 * Groups the report screen's MVP pieces. The model fetches a report either by report id or by
 * paper, course and section ids. The view adds nothing to MvpView. The presenter declares load
 * methods that match the model's two requests.
 */
package com.alrerio.www.module_main.dotesting.mvp.contranct;

import com.alrerio.www.module_main.dotesting.bean.CountBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

/**
 * 答题报告
 */
public interface CuntContranct {
    interface CuntModel extends BaseModel {
        Observable<Result<CountBean>> getCuntData(String id);

        Observable<Result<CountBean>> getPaperReportData(String id, String basis_id, String chapter_id);
    }

    interface CuntView extends MvpView {
    }

    abstract class CuntPresenter extends BasePreaenter<CuntView, BaseModel> {
        /** 按报告 id 取报告 */
        public abstract void getCuntData(String id);

        /** 按试卷、课程和小节取报告 */
        public abstract void getPaperReportData(String id, String basis_id, String chapter_id);
    }
}
