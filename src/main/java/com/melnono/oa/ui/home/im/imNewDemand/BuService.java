/*
 * Wraps a set of server calls for business units, menus, messages, departments and read markers.
 * Each call is built from a NewOaCompanyReApply request on the service that ServiceFactory
 * returns, and is sent through ServiceFactory's httpRequest. Most success replies are cast to
 * CustomResponse, turned back into JSON text with GsonUtils, and then read key by key with
 * org.json. The key names read here, not the Gson annotations on the nested entities, decide which
 * fields get filled. Results reach the caller through the nested listener interfaces, and the
 * message query also posts a CHECK_TOUXIANG event on the default EventBus.
 */
package com.melnono.oa.ui.home.im.imNewDemand;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.wb.baselib.prase.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The methods share no fields and can be called in any order; each one only builds a call and
 * attaches its own callbacks.
 */
public class BuService {
    /**
     * 服务端获取BU列表的数据
     */
    public synchronized void getBuListData(NewOaCompanyReApply data, final IBuListListener listener) {
        Call call = ServiceFactory.getInstance().getIehrService().getBuList(data);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast sits outside the try block, so a reply of another type would throw here
                // instead of reaching getDataFailure.
                CustomResponse customResponse = (CustomResponse) response;
                // Turns the typed response back into JSON text so the code below can read "data"
                // as an untyped array, whatever fields CustomResponse declares.
                String jsonStr = GsonUtils.newInstance().GsonToString(customResponse);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // A missing or non-array "data" gives null, so length() throws a
                    // NullPointerException that the catch turns into a failure. An empty array
                    // gives an empty list, which is still passed as a success.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    int length = jsonArray.length();
                    List<BuEntity> list = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        BuEntity buEntity = new BuEntity();
                        // Missing keys fall back to org.json defaults. For example, {"name":"A"}
                        // yields id 0 and name "A", and {"id":7} yields id 7 and name "".
                        buEntity.id = jo.optLong("id");
                        buEntity.name = jo.optString("name");
                        list.add(buEntity);
                    }
                    if (listener != null) {
                        listener.getDataSuccess(list);
                    }
                } catch (Exception e) {
                    NetError netError = new NetError();
                    netError.setmServerMessage("获取数据失败");
                    if (listener != null) {
                        listener.getDataFailure(netError);
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (listener != null) {
                    listener.getDataFailure(error);
                }
            }
        });
    }

    /**
     * Only the reply's status code is checked. On success the listener gets a null list, so
     * callers must not read it.
     */
    public synchronized void findHr(NewOaCompanyReApply data, final IBuListListener listener) {
        Call call = ServiceFactory.getInstance().getIehrService().findHr(data);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse) response;
                String jsonStr = GsonUtils.newInstance().GsonToString(customResponse);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // optInt returns 0 when "code" is missing or not numeric, so a reply without a
                    // code counts as success. {"code":1} goes to the failure branch.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        if (listener != null) {
                            listener.getDataSuccess(null);
                        }
                    } else {
                        NetError netError = new NetError();
                        netError.setmServerMessage("获取数据失败");
                        if (listener != null) {
                            listener.getDataFailure(netError);
                        }
                    }

                } catch (Exception e) {
                    NetError netError = new NetError();
                    netError.setmServerMessage("获取数据失败");
                    if (listener != null) {
                        listener.getDataFailure(netError);
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (listener != null) {
                    listener.getDataFailure(error);
                }
            }
        });
    }

    /**
     * Follows the same status-only pattern as findHr but against the findSalary endpoint: code 0
     * gives getDataSuccess(null), anything else gives a generic failure.
     */
    public synchronized void findSalary(NewOaCompanyReApply data, final IBuListListener listener) {
        Call call = ServiceFactory.getInstance().getIehrService().findSalary(data);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse) response;
                String jsonStr = GsonUtils.newInstance().GsonToString(customResponse);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        if (listener != null) {
                            listener.getDataSuccess(null);
                        }
                    } else {
                        NetError netError = new NetError();
                        netError.setmServerMessage("获取数据失败");
                        if (listener != null) {
                            listener.getDataFailure(netError);
                        }
                    }

                } catch (Exception e) {
                    NetError netError = new NetError();
                    netError.setmServerMessage("获取数据失败");
                    if (listener != null) {
                        listener.getDataFailure(netError);
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (listener != null) {
                    listener.getDataFailure(error);
                }
            }
        });
    }

    /**
     * 服务端获取菜单的数据
     */
    public synchronized void menuList(NewOaCompanyReApply data, final IMenuListListener listener) {
        // Builds the menu list in server order. Each entry keeps the level and url as given, so
        // any tree building is left to the caller.
        Call call = ServiceFactory.getInstance().getIehrService().menuList(data);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse) response;
                String jsonStr = GsonUtils.newInstance().GsonToString(customResponse);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // As in getBuListData, a missing "data" array throws on length() and ends in
                    // getDataFailure instead of an empty list.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    int length = jsonArray.length();
                    List<MenuEntity> list = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        // A non-object element makes jo null, and the next line throws. One bad
                        // entry therefore fails the whole list rather than being skipped.
                        JSONObject jo = jsonArray.optJSONObject(i);
                        MenuEntity menuEntity = new MenuEntity();
                        menuEntity.id = jo.optLong("id");
                        menuEntity.name = jo.optString("name");
                        // level and type become 0 when absent. pid, createTime and updateTime are
                        // never read here and stay null.
                        menuEntity.level = jo.optInt("level");
                        menuEntity.type = jo.optInt("type");
                        menuEntity.url = jo.optString("url");
                        list.add(menuEntity);
                    }
                    if (listener != null) {
                        listener.getDataSuccess(list);
                    }
                } catch (Exception e) {
                    NetError netError = new NetError();
                    netError.setmServerMessage("获取数据失败");
                    if (listener != null) {
                        listener.getDataFailure(netError);
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (listener != null) {
                    listener.getDataFailure(error);
                }
            }
        });
    }


    /**
     * 服务端获取消息
     */
    public synchronized void queryMessageList(NewOaCompanyReApply data, final IMessageListener listener) {
        // Unlike the other methods, this one signals "nothing to show" through the CHECK_TOUXIANG
        // EventBus event rather than only through the listener.
        Call call = ServiceFactory.getInstance().getIehrService().queryMessageList(data);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse) response;
                String jsonStr = GsonUtils.newInstance().GsonToString(customResponse);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // The "data" object is handed to the listener untouched, so the listener reads
                    // its own keys from it.
                    JSONObject jobj = jsonObject.optJSONObject("data");
                    // When "data" is absent or not an object, the event is posted and the listener
                    // is not called at all.
                    if (jobj == null || jobj.optString("fromuser") == null) {
                        EventBusEntity eventBusEntity = new EventBusEntity("CHECK_TOUXIANG", null);
                        EventBus.getDefault().post(eventBusEntity);
                    } else {
                        if (listener != null) {
                            listener.getDataSuccess(jobj);
                        }

                    }
                } catch (Exception e) {
                    // A parse exception both posts the event and reports a generic failure, so
                    // subscribers and the listener each hear about it.
                    EventBusEntity eventBusEntity = new EventBusEntity("CHECK_TOUXIANG", null);
                    EventBus.getDefault().post(eventBusEntity);
                    NetError netError = new NetError();
                    netError.setmServerMessage("获取数据失败");
                    if (listener != null) {
                        listener.getDataFailure(netError);
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // On a transport failure only the event is posted. The listener's getDataFailure
                // is not called on this path.
                EventBusEntity eventBusEntity = new EventBusEntity("CHECK_TOUXIANG", null);
                EventBus.getDefault().post(eventBusEntity);
            }
        });
    }


    /**
     * 服务端获取BU _ 部门列表
     */
    public synchronized void queryNodeIds(NewOaCompanyReApply data, final IDeptmentListListener listener) {
        // Returns the flat list of department nodes. pid links a node to its parent, and level
        // gives its depth.
        Call call = ServiceFactory.getInstance().getIehrService().queryNodeIds(data);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse) response;
                String jsonStr = GsonUtils.newInstance().GsonToString(customResponse);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    int length = jsonArray.length();
                    List<DeptmentEntity> list = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        DeptmentEntity deptmentEntity = new DeptmentEntity();
                        // id is read with optInt and widened into the long field, while pid below
                        // is read with optLong.
                        deptmentEntity.id = jo.optInt("id");
                        deptmentEntity.name = jo.optString("name");
                        deptmentEntity.level = jo.optInt("level");
                        // The hand parser reads the "pid" key, even though the Gson annotation on
                        // DeptmentEntity.pid names "seq". Only this line decides what pid holds
                        // here.
                        deptmentEntity.pid = jo.optLong("pid");
                        list.add(deptmentEntity);
                    }
                    if (listener != null) {
                        listener.getDataSuccess(list);
                    }
                } catch (Exception e) {
                    NetError netError = new NetError();
                    netError.setmServerMessage("获取数据失败");
                    if (listener != null) {
                        listener.getDataFailure(netError);
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (listener != null) {
                    listener.getDataFailure(error);
                }
            }
        });
    }

    /**
     * 服务端获取BU _ 部门 详情
     */
    public synchronized void queryDeptmentInfo(NewOaCompanyReApply data, final IDeptmentInfoListener listener) {
        // Builds one DeptmentInfoEntity from a single "data" object: twelve head counts plus a
        // per-position breakdown.
        Call call = ServiceFactory.getInstance().getIehrService().queryDepartment(data);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse) response;
                String jsonStr = GsonUtils.newInstance().GsonToString(customResponse);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // If "data" is missing, jo is null and the first optInt below throws, which
                    // ends in getDataFailure.
                    JSONObject jo = jsonObject.optJSONObject("data");
                    DeptmentInfoEntity deptmentInfoEntity = new DeptmentInfoEntity();
                    // Each count defaults to 0 when its key is absent. {"allPeople":5} gives
                    // allPeople 5 and every other count 0.
                    deptmentInfoEntity.formalPeople = jo.optInt("formalPeople");
                    deptmentInfoEntity.practicePeople = jo.optInt("practicePeople");
                    deptmentInfoEntity.servicePeople = jo.optInt("servicePeople");
                    deptmentInfoEntity.malePeople = jo.optInt("malePeople");
                    deptmentInfoEntity.feMalePeople = jo.optInt("feMalePeople");
                    deptmentInfoEntity.allPeople = jo.optInt("allPeople");
                    deptmentInfoEntity.educationFirstPeople = jo.optInt("educationFirstPeople");
                    deptmentInfoEntity.educationSecondPeople = jo.optInt("educationSecondPeople");
                    deptmentInfoEntity.educationThreePeople = jo.optInt("educationThreePeople");
                    deptmentInfoEntity.educationFourPeople = jo.optInt("educationFourPeople");
                    deptmentInfoEntity.leavePeople = jo.optInt("leavePeople");
                    deptmentInfoEntity.entryPeople = jo.optInt("entryPeople");

                    // positionList is set to an empty list before parsing, so a successful result
                    // never has a null list.
                    deptmentInfoEntity.positionList = new ArrayList<>();
                    // A missing "positionList" array throws on length(). All the counts already
                    // read are then dropped, and the caller gets a failure.
                    JSONArray jsonArray = jo.optJSONArray("positionList");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        PostEntity postEntity = new PostEntity();
                        JSONObject job = jsonArray.optJSONObject(i);
                        postEntity.name = job.optString("name");
                        // count defaults to 0 when absent, so each PostEntity built here has a
                        // non-null count.
                        postEntity.count = job.optInt("count");
                        deptmentInfoEntity.positionList.add(postEntity);
                    }

                    if (listener != null) {
                        listener.getDataSuccess(deptmentInfoEntity);
                    }
                } catch (Exception e) {
                    NetError netError = new NetError();
                    netError.setmServerMessage("获取数据失败");
                    if (listener != null) {
                        listener.getDataFailure(netError);
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (listener != null) {
                    listener.getDataFailure(error);
                }
            }
        });
    }

    public synchronized void fixBuData(NewOaCompanyReApply data, final IBuListListener listener) {
        // Uses the same code-only check as findHr. Success means the server returned code 0 for
        // the fixBu request, and the listener gets a null list.
        Call call = ServiceFactory.getInstance().getIehrService().fixBu(data);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse) response;
                String jsonStr = GsonUtils.newInstance().GsonToString(customResponse);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        if (listener != null) {
                            listener.getDataSuccess(null);
                        }
                    } else {
                        NetError netError = new NetError();
                        netError.setmServerMessage("获取数据失败");
                        if (listener != null) {
                            listener.getDataFailure(netError);
                        }
                    }

                } catch (Exception e) {
                    NetError netError = new NetError();
                    netError.setmServerMessage("获取数据失败");
                    if (listener != null) {
                        listener.getDataFailure(netError);
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (listener != null) {
                    listener.getDataFailure(error);
                }
            }
        });
    }


    /**
     * Fire-and-forget: a successful reply never reaches the listener. Only transport failures call
     * getDataFailure, and the listener may be null.
     */
    public synchronized void setMsgRead(NewOaCompanyReApply data, final IBuListListener listener) {
        Call call = ServiceFactory.getInstance().getIehrService().messageRead(data);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse) response;
                // The serialized text is not kept or inspected, so nothing in the reply affects
                // what happens next.
                GsonUtils.newInstance().GsonToString(customResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (listener != null) {
                    listener.getDataFailure(error);
                }
            }
        });
    }


    /**
     * Same pattern as setMsgRead against the readByStaffId endpoint. Callers hear back only on
     * failure.
     */
    public synchronized void readByStaffId(NewOaCompanyReApply data, final IBuListListener listener) {
        Call call = ServiceFactory.getInstance().getIehrService().readByStaffId(data);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse) response;
                GsonUtils.newInstance().GsonToString(customResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (listener != null) {
                    listener.getDataFailure(error);
                }
            }
        });
    }

    /**
     * Callback type shared by six methods, but only getBuListData passes a real list. findHr,
     * findSalary and fixBuData pass null, and setMsgRead and readByStaffId never call
     * getDataSuccess.
     */
    public interface IBuListListener {
        void getDataSuccess(List<BuEntity> list);

        void getDataFailure(NetError error);
    }

    /**
     * Receives the raw "data" object from queryMessageList. Failures arrive only from a parse
     * exception, never from a transport error.
     */
    public interface IMessageListener {
        void getDataSuccess(JSONObject jobj);

        void getDataFailure(NetError error);
    }

    /**
     * Receives the parsed menu entries from menuList, or a NetError that is either forwarded from
     * the request or the fixed parse-failure message.
     */
    public interface IMenuListListener {
        void getDataSuccess(List<MenuEntity> list);

        void getDataFailure(NetError error);
    }

    /**
     * Receives the flat department node list from queryNodeIds; the list may be empty when the
     * server sends an empty array.
     */
    public interface IDeptmentListListener {
        void getDataSuccess(List<DeptmentEntity> list);

        void getDataFailure(NetError error);
    }

    /**
     * Receives one fully built DeptmentInfoEntity with a non-null positionList, or a NetError.
     */
    public interface IDeptmentInfoListener {
        void getDataSuccess(DeptmentInfoEntity deptmentInfoEntity);

        void getDataFailure(NetError error);
    }


    /**
     * getBuListData fills only id and name; createTime and updateTime stay null on entities built
     * there.
     */
    public static class BuEntity {
        @SerializedName("createTime")
        public String createTime;

        @SerializedName("id")
        public long id;

        @SerializedName("name")
        public String name;

        @SerializedName("updateTime")
        public String updateTime;

        /**
         * A local UI flag that the server data never sets. It starts false, and no method here
         * changes it.
         */
        public boolean isClick = false;
    }


    /**
     * Boxed level, pid and type allow null when built elsewhere. menuList always sets level and
     * type, defaulting to 0, but never sets pid.
     */
    public static class MenuEntity {
        @SerializedName("createTime")
        public String createTime;

        @SerializedName("id")
        public long id;

        @SerializedName("level")
        public Integer level;

        @SerializedName("name")
        public String name;

        @SerializedName("pid")
        public Long pid;

        @SerializedName("type")
        public Integer type;

        @SerializedName("updateTime")
        public String updateTime;

        @SerializedName("url")
        public String url;

    }

    /**
     * Built by queryNodeIds from the id, name, level and pid keys.
     */
    public static class DeptmentEntity {
        @SerializedName("id")
        public long id;

        @SerializedName("name")
        public String name;

        /**
         * The field is named pid but annotated "seq", so Gson would fill it from "seq", whereas
         * queryNodeIds fills it from "pid".
         */
        @SerializedName("seq")
        public long pid;

        @SerializedName("level")// 层级
        public Integer level;
    }

    /**
     * Holds department head counts as plain ints, each 0 when the server omits it.
     */
    public static class DeptmentInfoEntity {
        @SerializedName("formalPeople")
        public int formalPeople;

        @SerializedName("practicePeople")
        public int practicePeople;

        @SerializedName("servicePeople")
        public int servicePeople;

        @SerializedName("malePeople")
        public int malePeople;

        @SerializedName("feMalePeople")
        public int feMalePeople;

        @SerializedName("allPeople")
        public int allPeople;

        /**
         * The four education buckets are filled from matching keys; their meaning is defined by
         * the server.
         */
        @SerializedName("educationFirstPeople")
        public int educationFirstPeople;

        @SerializedName("educationSecondPeople")
        public int educationSecondPeople;

        @SerializedName("educationThreePeople")
        public int educationThreePeople;

        @SerializedName("educationFourPeople")
        public int educationFourPeople;

        @SerializedName("leavePeople")
        public int leavePeople;

        @SerializedName("entryPeople")
        public int entryPeople;

        /**
         * Always non-null when built by queryDeptmentInfo, and holds one PostEntity per array
         * element in server order.
         */
        @SerializedName("positionList")
        public List<PostEntity> positionList;
    }

    /**
     * One row of a department's position breakdown: a position name and how many people hold it.
     */
    public static class PostEntity {
        @SerializedName("name")
        public String name;

        @SerializedName("count")
        public Integer count;
    }
}
