/*
 * Process-wide network settings built through HttpConfigBuilder and read by HttpManager.
 * newInstance lazily creates a default holding only the base URL from BaseConfig, and
 * newInstanceBuild replaces the singleton outright, so later readers see the new object.
 * HttpManager rebuilds its Retrofit only when that new object also has isReshConfig set. Every
 * field is copied once in the constructor and exposed only through getters, except that the header
 * map is the same object the builder held.
 */
package com.wb.baselib.http;

import com.melnono.oa.manage.config.BaseConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块网络配置（内训服务）。newInstanceBuild 换上新配置，isReshConfig 为 true 时 HttpManager 按新配置重建。
 */
public class HttpConfig {
    /**
     * Written only inside the two synchronized static factories.
     */
    private static HttpConfig instance;

    private String mBaseUrl;
    private boolean useCustGson;
    private String mCacheFolder;
    private int mCacheTimeWithNet;
    private int mCacheTimeWithoutNet;
    private long mCacheSize;
    private long mConnectTimeout;
    private boolean mIsUseCache;
    private boolean mIsUseLog;
    private boolean isReshConfig;
    private Map<String, String> mMapHeader;
    private String userId;
    private String userName;
    private String avatar;
    private String groupId;

    /**
     * The constructor is private, so instances come only from newInstance and newInstanceBuild.
     */
    private HttpConfig(HttpConfigBuilder builder) {
        mBaseUrl = builder.mBaseUrl;
        useCustGson = builder.useCustGson;
        mCacheFolder = builder.mCacheFolder;
        mCacheTimeWithNet = builder.mCacheTimeWithNet;
        mCacheTimeWithoutNet = builder.mCacheTimeWithoutNet;
        mCacheSize = builder.mCacheSize;
        mConnectTimeout = builder.mConnectTimeout;
        mIsUseCache = builder.mIsUseCache;
        mIsUseLog = builder.mIsUseLog;
        isReshConfig = builder.isReshConfig;
        mMapHeader = builder.mMapHeader;
        userId = builder.userId;
        userName = builder.userName;
        avatar = builder.avatar;
        groupId = builder.groupId;
    }

    /**
     * 当前配置；未设置过时用内训服务地址的默认配置。
     */
    public static synchronized HttpConfig newInstance() {
        if (instance == null) {
            // The default keeps the builder defaults: 10 MB cache size with caching off, a
            // 30-second timeout, lenient Gson and logging off, an empty header map and no user
            // fields.
            instance = new HttpConfig(new HttpConfigBuilder().setmBaseUrl(BaseConfig.INSTANCE.getNeixunUrl()));
        }
        return instance;
    }

    public static synchronized HttpConfig newInstanceBuild(HttpConfigBuilder builder) {
        // Always a new object, even from the same builder, so HttpManager sees a changed identity;
        // whether it rebuilds depends on isReshConfig.
        instance = new HttpConfig(builder);
        return instance;
    }

    public String getmBaseUrl() {
        return mBaseUrl;
    }

    public boolean isUseCustGson() {
        return useCustGson;
    }

    public String getmCacheFolder() {
        return mCacheFolder;
    }

    public int getmCacheTimeWithNet() {
        return mCacheTimeWithNet;
    }

    public int getmCacheTimeWithoutNet() {
        return mCacheTimeWithoutNet;
    }

    public long getmCacheSize() {
        return mCacheSize;
    }

    public long getmConnectTimeout() {
        return mConnectTimeout;
    }

    public boolean ismIsUseCache() {
        return mIsUseCache;
    }

    public boolean ismIsUseLog() {
        return mIsUseLog;
    }

    public boolean isReshConfig() {
        return isReshConfig;
    }

    public Map<String, String> getmMapHeader() {
        return mMapHeader;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public static class HttpConfigBuilder {
        private String mBaseUrl;
        private boolean useCustGson;
        private String mCacheFolder;
        private int mCacheTimeWithNet;
        private int mCacheTimeWithoutNet;
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes, used only when caching is turned on.
         */
        private long mCacheSize = 10 * 1024 * 1024;
        /**
         * Seconds; HttpManager applies this value to connect, read and write timeouts alike.
         */
        private long mConnectTimeout = 30;
        private boolean mIsUseCache;
        private boolean mIsUseLog;
        private boolean isReshConfig;
        /**
         * Starts empty; setmMapHeader swaps in the caller's map, which may be null because
         * HttpManager skips a null map.
         */
        private Map<String, String> mMapHeader = new HashMap<>();
        private String userId;
        private String userName;
        private String avatar;
        private String groupId;

        /** 服务地址，补齐结尾的 "/"（Retrofit 的相对路径需要） */
        public HttpConfigBuilder setmBaseUrl(String mBaseUrl) {
            // Adds a trailing slash at most once: "a/b" becomes "a/b/", "a/b/" stays as it is, and
            // null stays null.
            this.mBaseUrl = mBaseUrl != null && !mBaseUrl.endsWith("/") ? mBaseUrl + "/" : mBaseUrl;
            return this;
        }

        /**
         * When true, HttpManager builds a lenient Gson for the converter.
         */
        public HttpConfigBuilder setUseCustGson(boolean useCustGson) {
            this.useCustGson = useCustGson;
            return this;
        }

        /**
         * HttpManager attaches a cache only when this folder is set and mIsUseCache is true.
         */
        public HttpConfigBuilder setmCacheFolder(String mCacheFolder) {
            this.mCacheFolder = mCacheFolder;
            return this;
        }

        public HttpConfigBuilder setmCacheTimeWithNet(int mCacheTimeWithNet) {
            this.mCacheTimeWithNet = mCacheTimeWithNet;
            return this;
        }

        public HttpConfigBuilder setmCacheTimeWithoutNet(int mCacheTimeWithoutNet) {
            this.mCacheTimeWithoutNet = mCacheTimeWithoutNet;
            return this;
        }

        public HttpConfigBuilder setmCacheSize(long mCacheSize) {
            this.mCacheSize = mCacheSize;
            return this;
        }

        /** 连接超时，单位秒 */
        public HttpConfigBuilder setmConnectTimeout(long mConnectTimeout) {
            this.mConnectTimeout = mConnectTimeout;
            return this;
        }

        public HttpConfigBuilder setmIsUseCache(boolean mIsUseCache) {
            this.mIsUseCache = mIsUseCache;
            return this;
        }

        public HttpConfigBuilder setmIsUseLog(boolean mIsUseLog) {
            this.mIsUseLog = mIsUseLog;
            return this;
        }

        /**
         * Without this flag, a config installed through newInstanceBuild is ignored by an
         * HttpManager that has already built its Retrofit.
         */
        public HttpConfigBuilder setIsReshConfig(boolean isReshConfig) {
            this.isReshConfig = isReshConfig;
            return this;
        }

        /**
         * Replaces the default map instead of merging into it and keeps the caller's reference.
         */
        public HttpConfigBuilder setmMapHeader(Map<String, String> mMapHeader) {
            this.mMapHeader = mMapHeader;
            return this;
        }

        public HttpConfigBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public HttpConfigBuilder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public HttpConfigBuilder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public HttpConfigBuilder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }
    }
}
