/*
 * Wraps the Umeng SDK for startup setup and for tying push-notification aliases to a user ID. One
 * eagerly created instance is shared through getInstance. init must run first, because it stores
 * the Context that every later PushAgent.getInstance call receives, and until then the field is
 * null. init also starts analytics through UmengTrack. Each public method swallows any exception
 * silently, and alias results arrive only asynchronously, in callbacks that just log them.
 */
package com.melnono.oa.common.umeng;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melnono.oa.R;
import com.melnono.oa.manage.config.BaseConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class UmengHandle {
    private static final String TAG = UmengHandle.class.getSimpleName();
    /**
     * Set only by init; bindUserId, unBindUserId and clearUserId all pass it to PushAgent.
     */
    private Context context;

    private UmengHandle(){}
    private static UmengHandle mUmengHandle = new UmengHandle();
    public static UmengHandle getInstance(){
        return mUmengHandle;
    }

    public void init(Context context){
        try {
            this.context = context;
            // Key and secret come from string resources; the third argument is the channel name
            // and the phone device type tags the install.
            UMConfigure.init(context, context.getString(R.string.umeng_app_key), "Umeng",
                    UMConfigure.DEVICE_TYPE_PHONE, context.getString(R.string.umeng_app_secret));
            UmengTrack.initInstance(context);
        }catch (Exception e){

        }


    }

    /**
     * Registers userId as an alias under the alias type read from BaseConfig at call time; a null
     * or empty ID returns without contacting the SDK.
     */
    public void  bindUserId(String userId){
        try {
            Log.e("cjw"," bindUserId  userId ==" + userId);
            if(TextUtils.isEmpty(userId)){
                return;
            }
            PushAgent.getInstance(context).setAlias(userId, BaseConfig.INSTANCE.getAliasType(), new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Log.d(TAG," setAlias bindUserId  userId ==" + message +", isSuccess ==  " + isSuccess
                    + ", aliasType = " +  BaseConfig.INSTANCE.getAliasType());
                }
            });
        }catch (Exception e){

        }

    }

    /**
     * Mirrors bindUserId by removing the alias. The type is read from BaseConfig again at call
     * time, so it must still match the one used when binding.
     */
    public void  unBindUserId(String userId){
        try {
            Log.d(TAG,"unBindUserId  userId ==" + userId  + ", aliasType = " +  BaseConfig.INSTANCE.getAliasType());
            if(TextUtils.isEmpty(userId)){
                return;
            }
            PushAgent.getInstance(context).deleteAlias(userId, BaseConfig.INSTANCE.getAliasType(), new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Log.d(TAG," deleteAlias userId ==" + message +", isSuccess ==  " + isSuccess +
                            ", aliasType = " +  BaseConfig.INSTANCE.getAliasType());

                }
            });
        }catch (Exception e){

        }

    }


    /**
     * Unlike the other two methods, this one does no empty check. For each of the fixed types
     * "aliasType" and "testType" it first sets userId as an alias and then deletes it. The two
     * chains are started back to back, and their callbacks may arrive in either order.
     */
    public void clearUserId(final String userId) {
        try {
            Log.d(TAG,"clearUserId  userId ==" + userId);

            final PushAgent mPushAgent = PushAgent.getInstance(context);
            mPushAgent.setAlias(userId, "aliasType", new UTrack.ICallBack() {
                @Override

                public void onMessage(boolean isSuccess, String message) {
                    Log.d(TAG," setAlias bindUserId  userId ==" + message +", isSuccess ==  " + isSuccess +
                            ", aliasType = aliasType");
                    // Nested in the set callback, so the delete is issued only after the set has
                    // been answered, whether or not isSuccess is true.
                    mPushAgent.deleteAlias(userId, "aliasType", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            Log.d(TAG," deleteAlias userId ==" + message +", isSuccess ==  " + isSuccess +
                                    ", aliasType = aliasType");
                        }
                    });
                }
            });
            mPushAgent.setAlias(userId, "testType", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Log.d(TAG," setAlias bindUserId  userId ==" + message +", isSuccess ==  " + isSuccess +
                            ", aliasType = testType");
                    mPushAgent.deleteAlias(userId, "testType", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            Log.d(TAG," deleteAlias userId ==" + message +", isSuccess ==  " + isSuccess+ ", aliasType = testType");
                        }
                    });

                }
            });



        } catch (Exception e) {

        }


    }

}
