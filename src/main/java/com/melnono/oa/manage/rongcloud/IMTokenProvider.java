/*
 * Supplies the RongCloud IM token and connects with it. It tries the in-memory copy first, then
 * the value saved under IM_TOKEN_KEY in shared preferences, then a user-info request to the
 * server. A token from the network is cached in memory and saved before connecting. After a
 * successful connection the returned user id is stored under RONG_IM_USER_ID. If the server
 * rejects the token, both copies are cleared so the next connect call fetches a fresh one. The
 * single instance is created eagerly in a static initializer.
 */
package com.melnono.oa.manage.rongcloud;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.manage.entity.im.entity.IMQueryUserInfoEntity;
import com.melnono.oa.manage.service.impl.im.friend.queryfriendmsg.IMQueryUserInfoListener;
import com.melnono.oa.manage.service.impl.im.friend.queryfriendmsg.IMQueryUserInfoService;

import io.rong.imkit.io.rong.extend.common.SharedPreferencesUtil;

public class IMTokenProvider {

    /**
     * token 获取顺序：
     * <p>
     * 1、内存的token是否存在（如果存在，可以直接使用）
     * 2、SharedPreferences 获取
     * 3、都不存在时从网络获取
     */
    private static volatile IMTokenProvider imTokenProvider;
    private IMQueryUserInfoService imQueryUserInfoService;
    /**
     * Null until a token is read from storage or the network, and reset to null by resetToken.
     */
    private String token;
    /**
     * Kept from the latest connectRongCloudServiceByToken call because the connect success
     * callback needs it to build SharedPreferencesUtil.
     */
    private Context context;

    public static IMTokenProvider getInstance() {
        return imTokenProvider;
    }

    static {
        imTokenProvider = new IMTokenProvider();
    }

    private IMTokenProvider() {
        imQueryUserInfoService = new IMQueryUserInfoService();
    }

    /**
     * 连接融云
     *
     * @param context
     */
    public void connectRongCloudServiceByToken(final Context context) {
        this.context = context;
        if (!TextUtils.isEmpty(token)) {
            realConnect(token);
            return;
        }
        // The string NULL means no stored token: it is the default when the key is missing and the
        // value that resetToken writes.
        String curToken = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("IM_TOKEN_KEY", "NULL");
        if (curToken != null && !curToken.equals("NULL")) {
            this.token = curToken;
            realConnect(token);
            return;
        }
        getNetToken();
    }

    /**
     * 获取IM基本信息
     */
    private void getNetToken() {
        imQueryUserInfoService.queryUserInfo(new IMQueryUserInfoListener() {
            @Override
            public void successs(IMQueryUserInfoEntity imQueryUserInfoEntity) {
                // A null entity or a blank token ends the attempt without connecting. Failures are
                // ignored too, so nothing is retried until connect is called again.
                if (imQueryUserInfoEntity == null || TextUtils.isEmpty(imQueryUserInfoEntity.token)) {
                    return;
                }
                token = imQueryUserInfoEntity.token;
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("IM_TOKEN_KEY", token);
                realConnect(token);
            }

            @Override
            public void failure(String s) {

            }
        });
    }

    /**
     * 连接融云
     *
     * @param tokenTemp
     */
    private void realConnect(String tokenTemp) {
        RongCloudHelper.connect(tokenTemp, new RongCloudConnectListener() {

            @Override
            public void success(String userid) {
                try {
                    SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context);
                    sharedPreferencesUtil.put("RONG_IM_USER_ID", userid);
                } catch (Exception e) {

                }
                Log.e("oa_im_token", " 融云连接成功， 用户userId == " + userid);
            }

            @Override
            public void failure(String errorMsg) {
                Log.e("oa_im_token", " 融云连接失败， errorMsg == " + errorMsg);
            }

            @Override
            public void onTokenIncorrect() {
                Log.e("oa_im_token", " 融云连接失败， 失败原因 == token不合法 ");
                resetToken();
            }
        });
    }

    public void resetToken() {
        token=null;
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("IM_TOKEN_KEY", "NULL");
    }


}
