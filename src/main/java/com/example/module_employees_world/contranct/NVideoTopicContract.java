/*
 * Declares the single model call that submits a video topic post. Every field is passed as a
 * string, the flags included.
 */
package com.example.module_employees_world.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

/**
 * 视频话题发布的契约（旧版，只剩数据层声明）。
 */
public interface NVideoTopicContract {

    interface Model extends BaseModel {
        /**
         * Returns a raw Result with no typed body.
         */
        Observable<Result> commitNVideoTopicData(String id, String title, String is_anonymity, String type, String que_type,
                                                 String is_dep_post, String content, String video_id, String is_cover, String video_cover);
    }
}
