/*
 * Implements MineContranct.Model with a single request that loads an NUserInfo result from
 * CommunityServiceApi.getUserInfo. HTShowModel and NHomeModel make the same call.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.bean.NUserInfo;
import com.example.module_employees_world.contranct.MineContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class MineModel implements MineContranct.Model {
    @Override
    public Observable<Result<NUserInfo>> getUserInfo() {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getUserInfo();
    }
}
