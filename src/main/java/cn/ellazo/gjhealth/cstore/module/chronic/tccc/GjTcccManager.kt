package cn.ellazo.gjhealth.cstore.module.chronic.tccc

import android.app.Activity
import android.content.Context
import cn.ellazo.gjhealth.cstore.app.UserManager
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback
import cn.ellazo.gjhealth.cstore.http.model.GResponse
import cn.ellazo.gjhealth.cstore.module.chronic.util.ChronicApiManager
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.CallBackFunction
import com.gjhealth.library.http.GHttp
import com.gjhealth.library.http.utils.Convert
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.qcloud.tccccallkit.TCCCCallKit
import com.tencent.qcloud.tccccallkit.base.TUICommonDefine
import org.json.JSONObject

/**
 * The call centre (TCCC) seat of this app: logs the employee, or a member's session, in to the call kit
 * with a configuration fetched from the health service, places and ends outbound calls, and reports
 * the call status.
 */
object GjTcccManager {
    /** Configuration for logging in to the call kit, as the health service gives it. */
    class LoginConfig {
        var sdkAppId: Int = 0
        var userId: String? = null
        var token: String? = null
        var sceneCode: String? = null
    }

    class LoginError(val message: String?)

    class MemberLoginError(val code: Int, val message: String?)

    private const val LOGIN_CONFIG = "/api/tccc/loginConfig"
    private const val MEMBER_LOGIN_CONFIG = "/api/tccc/memberLoginConfig"

    fun trackSensorEvent(event: String, msg: String) {
        SensorsDataAPI.sharedInstance().track(event, JSONObject().put("msg", msg))
    }

    fun isInit(context: Context): Boolean = TCCCCallKit.createInstance(context).isUserLogin

    fun setCallStatusListener(context: Context, listener: TUICommonDefine.CallStatusListener) {
        TCCCCallKit.createInstance(context).setCallStatusListener(listener)
    }

    /** Logs the signed-in employee in for the scene; onSuccess gets the configuration used. */
    fun login(
        activity: Activity, healthUrl: String, sceneCode: String,
        onError: (LoginError) -> Unit, onSuccess: (LoginConfig) -> Unit
    ) {
        GHttp.get<LoginConfig>(healthUrl + LOGIN_CONFIG)
            .params("sceneCode", sceneCode)
            .params("employeeId", UserManager.getInstance().userInfo.userId ?: "")
            .execute(object : GJNewCallback<LoginConfig>(activity) {
                override fun onGSuccess(response: GResponse<LoginConfig>) {
                    val config = response.data
                    if (!response.isOk || config == null) {
                        onError(LoginError(response.msg))
                        return
                    }
                    kitLogin(activity, config, { _, msg -> onError(LoginError(msg)) }) { onSuccess(config) }
                }

                override fun onGError(code: Int, msg: String?) {
                    super.onGError(code, msg)
                    onError(LoginError(msg))
                }
            })
    }

    /** Logs in with the member session the page describes in data; onSuccess gets the configuration as JSON. */
    fun memberLogin(
        data: String, activity: Activity,
        onError: (MemberLoginError) -> Unit, onSuccess: (String) -> Unit
    ) {
        GHttp.post<LoginConfig>(ChronicApiManager.getHealthUrl() + MEMBER_LOGIN_CONFIG)
            .upJson(data)
            .execute(object : GJNewCallback<LoginConfig>(activity) {
                override fun onGSuccess(response: GResponse<LoginConfig>) {
                    val config = response.data
                    if (!response.isOk || config == null) {
                        onError(MemberLoginError(response.code, response.msg))
                        return
                    }
                    kitLogin(activity, config, { code, msg -> onError(MemberLoginError(code, msg)) }) {
                        onSuccess(Convert.toJson(config))
                    }
                }

                override fun onGError(code: Int, msg: String?) {
                    super.onGError(code, msg)
                    onError(MemberLoginError(code, msg))
                }
            })
    }

    private fun kitLogin(context: Context, config: LoginConfig, onError: (Int, String?) -> Unit, onSuccess: () -> Unit) {
        TCCCCallKit.createInstance(context).login(config.userId, config.sdkAppId, config.token,
            object : TUICommonDefine.Callback {
                override fun onSuccess() = onSuccess()
                override fun onError(errCode: Int, errMsg: String?) = onError(errCode, errMsg)
            })
    }

    /**
     * Calls phone from the seat, showing callerPhoneNumber; uui travels with the call. The outcome of
     * placing it reaches callback; function is the page's callback of the request, which the caller answers.
     */
    fun startCall(
        context: Context, uui: String, phone: String, callerPhoneNumber: String,
        callback: TUICommonDefine.Callback, function: CallBackFunction? = null
    ) {
        trackSensorEvent("startCall", "phone=$phone uui=$uui page=${function != null}")
        TCCCCallKit.createInstance(context).call(phone, callerPhoneNumber, uui, callback)
    }

    /** Logs out, which ends a call in progress; function, when given, hears {"status":1}. */
    fun logOut(context: Context, function: CallBackFunction? = null) {
        TCCCCallKit.createInstance(context).logout(object : TUICommonDefine.Callback {
            override fun onSuccess() {
                function?.onCallBack("{\"status\":1}")
            }

            override fun onError(errCode: Int, errMsg: String?) {
                function?.onCallBack("{\"status\":2,\"code\":$errCode}")
            }
        })
    }
}
