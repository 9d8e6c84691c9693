/*
 * Data layer for the donation ranking list. It fetches the rank list and sends like actions
 * through LoveDonateServiceApi.
 */
package com.alrerio.www.module_main.love.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi;
import com.alrerio.www.module_main.love.bean.LoveDonateRankData;
import com.alrerio.www.module_main.love.bean.LoveLikeCountData;
import com.alrerio.www.module_main.love.mvp.contranct.LoveListContranct;

import io.reactivex.Observable;

import java.util.List;

public class LoveListModel implements LoveListContranct.LoveDonateModel {

    @Override
    public Observable<Result<List<LoveDonateRankData>>> getDonateRank(String select_type) {
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getDonateRank(select_type);
    }

    @Override
    public Observable<Result<LoveLikeCountData>> getDonateLike(String staff_no, String op, int position, boolean is_like) {
        // Only staff_no and op go to the service. position and is_like are accepted to match the
        // contract but are not part of the request.
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getDonateLike(staff_no,op);
    }
}
