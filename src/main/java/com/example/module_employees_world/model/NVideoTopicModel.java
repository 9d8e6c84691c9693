/*
 * Deprecated implementation of NVideoTopicContract.Model. Its commitNVideoTopicData takes all ten
 * topic fields as Strings and builds no request.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.contranct.NVideoTopicContract;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

@Deprecated
public class NVideoTopicModel implements NVideoTopicContract.Model {
    @Override
    public Observable<Result> commitNVideoTopicData(String id, String title, String is_anonymity, String type, String que_type, String is_dep_post, String content, String video_id, String is_cover, String video_cover) {
        return null;
    }
}
