/*
 * Looks up staff user details by id for the IM layer, serving repeat requests from an in-memory
 * map and fetching misses through StaffDetailService. Results and errors go to an
 * IUserProviderFactoryInter callback, which may be null. The single instance is created in a
 * static initializer, and the map lives for the whole process with no eviction.
 */
package com.melnono.oa.manage.rongcloud;

import android.text.TextUtils;

import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.impl.follow.IStaffDetaiListener;
import com.melnono.oa.manage.service.impl.follow.StaffDetailService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 功能：user提供工厂
 */
public class UserProviderFactory {

    private StaffDetailService staffDetailService;
    /**
     * Keyed by the userId string of each fetched item, not by the requested id. For example, a
     * request for 007 is stored as 7, so that request misses the cache every time.
     */
    private Map<String, FollowDataResponse.FollowDataItem> userData = new HashMap<>();
    private static volatile UserProviderFactory userProviderFactory;

    static {
        userProviderFactory = new UserProviderFactory();
    }

    private UserProviderFactory() {
        this.staffDetailService = new StaffDetailService();
    }

    public static UserProviderFactory getInstance() {
        return userProviderFactory;
    }


    public void getUserInfoByUserId(String id, final IUserProviderFactoryInter iUserProviderFactoryInter) {
        // A null or empty id is reported as a failure instead of being looked up.
        if (TextUtils.isEmpty(id)) {
            if (iUserProviderFactoryInter != null) {
                iUserProviderFactoryInter.getUserDataFailure("用户Id不能为空");
            }
            return;
        }
        final FollowDataResponse.FollowDataItem followDataItem = userData.get(id);
        if (followDataItem == null) {
            getUserInfoByNet(id, iUserProviderFactoryInter);
        } else {
            if (iUserProviderFactoryInter != null) {
                iUserProviderFactoryInter.getUserData(followDataItem);
            }
        }
    }

    private void getUserInfoByNet(String id, final IUserProviderFactoryInter iUserProviderFactoryInter) {
        // Long.valueOf throws NumberFormatException for ids that are not plain decimal numbers,
        // before any request starts.
        staffDetailService.getStaffDetailInfo(Long.valueOf(id), new IStaffDetaiListener() {
            @Override
            public void getStaffDetailInfoSuccess(FollowDataResponse.FollowDataItem followDataItem) {
                userData.put(String.valueOf(followDataItem.userId), followDataItem);
                if (iUserProviderFactoryInter != null) {
                    iUserProviderFactoryInter.getUserData(followDataItem);
                }
            }

            @Override
            public void getStaffDetailInfoFailure(String errorMsg) {
                if (iUserProviderFactoryInter != null) {
                    iUserProviderFactoryInter.getUserDataFailure(errorMsg);
                }
            }
        });

    }

    public interface IUserProviderFactoryInter {
        void getUserData(FollowDataResponse.FollowDataItem followDataItem);

        void getUserDataFailure(String errorMsg);
    }

    public interface IGetGroupDataListener {
        void getGroupData(List<IMFriendEntity> imFriendEntities);

        void getGroupDataFailure(String errorMsg);
    }
}
