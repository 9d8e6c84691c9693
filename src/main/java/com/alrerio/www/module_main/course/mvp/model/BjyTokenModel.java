/*
 * Fetches a Bjy token by handing the room and section ids to the course service's getBjyToken
 * call.
 */
package com.alrerio.www.module_main.course.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.course.api.CourseServiceApi;
import com.alrerio.www.module_main.course.bean.BjyTokenBean;
import com.alrerio.www.module_main.course.mvp.contranct.BjyTokenContranct;

import io.reactivex.Observable;

import java.util.HashMap;

public class BjyTokenModel implements BjyTokenContranct.BjyTokenModel {

    @Override
    public Observable<Result<BjyTokenBean>> getBjyToken(String roomid, String sectionid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sectionid",sectionid);
        map.put("classtype","1");
        // The third service argument is always the constant "1", whatever the caller asks for;
        // only roomid and sectionid vary.
        return HttpManager.newInstance().getService(CourseServiceApi.class).getBjyToken(roomid,sectionid,"1");
    }
}
