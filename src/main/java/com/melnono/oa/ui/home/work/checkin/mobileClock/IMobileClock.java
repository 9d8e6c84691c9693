/*
 * Defines the presenter and view contract for mobile clock-in, grouped inside one holder class.
 * Every presenter method starts a request: walking the department tree by level, searching
 * departments or their members, clocking in, checking the outer-circle data flag, and reading,
 * adding, editing, deleting or matching clock-in points. The result comes back through a matching
 * Success or Failure callback on the view. Most failures pass a String, while clockIn,
 * allClockInPoints and matchClockInPoints pass a NetError. Clock-in and point changes take a
 * PointsRequest.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.request.PointsRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentDetailResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;

public class IMobileClock {
    /**
     * Implemented by the presenter; each method returns nothing, so results only reach the screen
     * through the IMobileClockView callbacks.
     */
    public interface IMobileClockPresenter {
        /**
         * 全部部门查询
         */
        void firstLevelDep();

        /**
         * 根据部门id搜索二级部门
         */

        void secondLevelDep(String deptId);

        /**
         * 根据部门id搜索三级部门
         */

        void thirdLevelDep(String deptId);

        /**
         * 根据部门id搜索四级部门
         */

        void fourLevelDep(String deptId);

        /**
         * 根据部门搜索条件搜索部门
         */
        void searchDeptment(String key);

        /**
         * 根据部门id搜索部门下成员信息
         */
        void searchDeptmentDetails(String baseId);

        /**
         * 打卡
         * @param pointsRequest
         */
        void clockIn(PointsRequest pointsRequest);

        /**
         * 查询是否可用外圈数据
         */
        void isViewCollect();
        /**
         * 查询自己地点打卡点位信息
         */
        void getMacList();

        /**
         * 获取全量点位信息
         */
        void allClockInPoints();

        /**
         * 添加打卡点位信息
         */
        void addClockInPoints(PointsRequest pointsRequest);

        /**
         * 删除打卡点位
         */
        void delClockInPoints(PointsRequest pointsRequest);

        /**
         * 修改打卡点位
         */
        void editClockInPoints(PointsRequest pointsRequest);

        /**
         * 匹配打卡点位
         */
        void matchClockInPoints(PointsRequest pointsRequest);
    }

    /**
     * Implemented by the screen; each presenter request has exactly one Success and one Failure
     * method here, and the Success type matches the kind of data asked for.
     */
    public interface IMobileClockView {
        /**
         * 获得所有部门的数据
         */
        void getFirstLevelDepSuccess(DeptmentResponse data);

        /**
         * 获得所有部门的数据失败
         */
        void getFirstLevelDepFailure(String status);

        /**
         * 获得二级部门的数据
         */
        void getSecondLevelDepSuccess(DeptmentResponse data);

        /**
         * 获得二级部门的数据失败
         */
        void getSecondLevelDepFailure(String status);

        /**
         * 获得三级部门的数据
         */
        void getThirdLevelDepSuccess(DeptmentResponse data);

        /**
         * 获得三级部门的数据失败
         */
        void getThirdLevelDepFailure(String status);

        /**
         * 获得四级部门的数据
         */
        void getFourLevelDepSuccess(DeptmentResponse data);

        /**
         * 获得四级部门的数据失败
         */
        void getFourLevelDepFailure(String status);

        /**
         * 获得搜索到的部门数据
         */
        void searchDeptmentSuccess(DeptmentResponse data);

        /**
         * 获得搜索到的部门数据失败
         */
        void searchDeptmentDepFailure(String status);

        /**
         * 获得部门成员数据
         */
        void searchDeptmentDetailsSuccess(DeptmentDetailResponse data);

        /**
         * 获得部门成员失败
         */
        void searchDeptmentDetailsFailure(String status);

        /**
         * 打卡成功
         */
        void clockInSuccess(ObjectDataStringResponse data);

        /**
         * 打卡失败
         */
        void clockInFailure(NetError status);

        /**
         * 查询打卡点位
         */
        void getMacListSuccess(PointsResponse data);

        /**
         * 查询打卡点位失败
         */
        void getMacListFailure(String status);

        /**
         * 获取全量点位信息
         */
        void allClockInPointsSuccess(PointsResponse data);

        /**
         * 获取全量点位信息失败
         */
        void allClockInPointsFailure(NetError status);

        /**
         * 增加打卡点
         */
        void addClockInPointSuccess(ObjectDataStringResponse data);

        /**
         * 增加打卡点失败
         */
        void addClockInPointFailure(String status);

        /**
         * Result of delClockInPoints; like add and edit, success carries an
         * ObjectDataStringResponse rather than point data.
         */
        void delClockInPointsSuccess(ObjectDataStringResponse data);

        void delClockInPointsFailure(String status);

        /**
         * Result of editClockInPoints.
         */
        void editClockInPointsSuccess(ObjectDataStringResponse data);

        void editClockInPointsFailure(String status);

        /**
         * Result of matchClockInPoints; success returns PointsResponse point data, and failure,
         * unlike delete and edit, passes a NetError instead of a String.
         */
        void matchClockInPointsSuccess(PointsResponse data);

        void matchClockInPointsFailure(NetError msg);

        /**
         * Result of isViewCollect, which asks whether the outer-circle data may be used.
         */
        void isViewCollectSuccess(ObjectDataStringResponse data);

        void isViewCollectFailure(String message);
    }
}
