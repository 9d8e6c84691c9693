/*
 * Contract for the rules screens. The Model loads rule lists and collected rules from query maps,
 * loads department or type lists by an int, and likes a rule. The View receives the department
 * list, a load-more flag and the like result.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.RulesBean;
import com.example.module_employees_world.bean.RulesDepartBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 制度契约类
 */
public interface RulesContranct {


    /**
     * The list and collect queries take a Map<String,String> of request values, whereas the
     * Presenter versions take separate typed arguments.
     */
    interface Model extends BaseModel {

        /**
         * 制度列表
         */

        Observable<Result<List<RulesBean>>> getRulesList(Map<String,String> map);

        /**
         * 制度类型列表
         */
        Observable<Result<List<RulesDepartBean>>> getRulesDepartList(int type);

        /**
         * 制度收藏列表
         */

        Observable<Result<List<RulesBean>>> getRulesCollectList(Map<String,String> map);

        /**
         * 制度点赞 (点赞帖子)
         */

        Observable<Result<CommentLikeBean>> rulesLike(String rulesId);

    }


    interface View extends MvpView {

        void successDepartList(List<RulesDepartBean> rulesDepartBeans);


        void isLoadMore(boolean isNull);
        void rulesLike(CommentLikeBean result);

    }


    abstract class Presenter extends BasePreaenter<View, Model> {

        public abstract void getRulesList(int pageNum, String departId,String status,String title);

        public abstract void getRulesDepartList(int status);

        /**
         * Takes only a departId int, while getRulesList also takes the page number, status and
         * title.
         */
        public abstract void getRulesCollectList(int departId);

        public abstract void rulesLike(String rulesId);

    }
}
