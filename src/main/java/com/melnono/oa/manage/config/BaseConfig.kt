/*
 * Builds every service base URL by appending a fixed path segment to one server address read from
 * string resources. Each property is a getter, so the resource is read again on every access, and
 * HTOAApplication's context must already be available. isProduceUrl is fixed at false, so
 * aliasType always yields "testType". None of the results ends with a slash; duXueH5Url is the
 * only one that ends with "?".
 */
package com.melnono.oa.manage.config

import com.melnono.oa.HTOAApplication
import com.melnono.oa.R

/**
 * 服务地址配置：每个地址都是同一个设置——字符串资源 oa_server_url（本机的服务端，如 http://127.0.0.1:8290）——
 * 加上该服务自己的路径段，如 EHR 为 http://127.0.0.1:8290/ehr
 */
object BaseConfig {

    /**
     * 服务端地址，不以 "/" 结尾
     */
    private val serverUrl: String
        get() = HTOAApplication.getContext().getString(R.string.oa_server_url).trimEnd('/')

    /**
     * 是否为生产环境；本地服务端是测试环境
     */
    @get:JvmName("getIsProduceUrl")
    val isProduceUrl: Boolean = false

    /**
     * 友盟推送别名类型：生产环境 "aliasType"，测试环境 "testType"
     */
    val aliasType: String
        get() = if (isProduceUrl) "aliasType" else "testType"

    /**
     * Trailing slashes are trimmed from the server address first, so a resource ending in "/"
     * still gives exactly one slash before "ehr".
     */
    val ehrUrl: String
        get() = "$serverUrl/ehr"

    val IMUrl: String
        get() = "$serverUrl/im"

    val reimburseUrl: String
        get() = "$serverUrl/reimburse"

    /**
     * JvmName keeps the Java getter name getmNewOaUrl, where Kotlin would otherwise generate
     * getMNewOaUrl; the other m-prefixed properties do the same.
     */
    @get:JvmName("getmNewOaUrl")
    val mNewOaUrl: String
        get() = "$serverUrl/newoa"

    @get:JvmName("getmNewEhrUrl")
    val mNewEhrUrl: String
        get() = "$serverUrl/newehr"

    @get:JvmName("getmNewEhrWorkOvertimeUrl")
    val mNewEhrWorkOvertimeUrl: String
        get() = "$serverUrl/overtime"

    @get:JvmName("getmNewEhrRedAndWhiteUrl")
    val mNewEhrRedAndWhiteUrl: String
        get() = "$serverUrl/redwhite"

    @get:JvmName("getmHlpyUrl")
    val mHlpyUrl: String
        get() = "$serverUrl/hlpy"

    val checkInUrl: String
        get() = "$serverUrl/checkin"

    val wechatH5Url: String
        get() = "$serverUrl/wechat"

    @get:JvmName("getmFileManagerUrl")
    val mFileManagerUrl: String
        get() = "$serverUrl/file"

    @get:JvmName("getmPaiKeManagerUrl")
    val mPaiKeManagerUrl: String
        get() = "$serverUrl/paike"

    /**
     * Like every address here, this one has no trailing slash, so callers add their own "/" before
     * any further path.
     */
    val materialUrl: String
        get() = "$serverUrl/material"

    /**
     * 监控与场地预定
     */
    val monitorUrl: String
        get() = "$serverUrl/monitor"

    /**
     * 督学接口（图片上传）
     */
    val duXueServesUrl: String
        get() = "$serverUrl/duxue"

    /**
     * 督学 H5 页面，调用方直接在后面接 "staffNo=..."
     */
    val duXueH5Url: String
        get() = "$serverUrl/duxue/index.html?"

    /**
     * 内训接口及爱心基金竞拍 H5（其后接 "/auction"）
     */
    val neixunUrl: String
        get() = "$serverUrl/neixun"

    /**
     * 携程购票页面
     */
    val ctripUrl: String
        get() = "$serverUrl/ctrip"

    /**
     * 网页邮箱（其后接 "/auth.owa" 登录）
     */
    @get:JvmName("getmEmailUrl")
    val mEmailUrl: String
        get() = "$serverUrl/email"
}
