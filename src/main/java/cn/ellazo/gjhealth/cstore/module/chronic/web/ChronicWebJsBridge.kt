/*
 * Lets H5 pages in the chronic-disease module drive outbound calls through GjTcccManager, pick
 * images for OCR, wait for a set time and open native routes, by registering named handlers on a
 * BridgeWebView. initChronicHandler must run for each web activity: it resets the login debounce
 * clock, observes that activity's lifecycle and installs a call-status listener that reports call
 * states back to the page. Because this is a singleton, its state is shared by every page.
 * lastLoginTime and cacheConfigJson gate repeated login and call requests. sessionIdMap links SDK
 * session ids to the ids the page knows. func and ocrMaxkb hold an image request until the host
 * activity passes its result to onOcrImageChooseResult.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import cn.ellazo.gjhealth.cstore.R
import cn.ellazo.gjhealth.cstore.app.BaseApp
import cn.ellazo.gjhealth.cstore.app.GRouter
import cn.ellazo.gjhealth.cstore.base.BaseWebViewActivity
import cn.ellazo.gjhealth.cstore.base.GlideEngine
import cn.ellazo.gjhealth.cstore.common.SerializableMap
import cn.ellazo.gjhealth.cstore.module.chronic.activity.ChronicWebActivity
import cn.ellazo.gjhealth.cstore.module.chronic.tccc.GjTcccManager
import cn.ellazo.gjhealth.cstore.module.chronic.util.ChronicApiManager
import cn.ellazo.gjhealth.cstore.module.chronic.util.ChronicRouteUtils
import cn.ellazo.gjhealth.cstore.utils.Base64Util
import cn.ellazo.gjhealth.cstore.utils.ImageUtils
import cn.ellazo.gjhealth.cstore.utils.ToastUtils
import cn.ellazo.gjhealth.cstore.utils.ext.toJsonObject
import cn.ellazo.gjhealth.cstore.utils.jsonutils.GsonUtil
import cn.ellazo.gjhealth.cstore.utils.jsonutils.JsonObjectBuilder
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.BridgeWebView
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.CallBackFunction

import com.gjhealth.library.http.utils.Convert
import com.gjhealth.library.utils.IntentUtils
import com.gjhealth.library.utils.log.Logger
import com.google.gson.JsonObject
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.qcloud.tccccallkit.base.TUICommonDefine

import org.json.JSONException
import org.json.JSONObject

object ChronicWebJsBridge : LifecycleEventObserver {

    /**
     * Request code given to the picker's forResult. onOcrImageChooseResult never checks
     * requestCode itself, so the host activity must pass it only the results that carry this code.
     */
    const val CHOOSE_REQUEST_OCR: Int = 10001

    /**
     * Size limit read from the page's ocrMaxkb field (default 5120). It is used for every image
     * when onOcrImageChooseResult compresses the picked files.
     */
    private var ocrMaxkb: Int = 0

    /**
     * Callback of the most recent OCR request. Each new request overwrites it and it is never
     * cleared, so only the latest page request receives images.
     */
    private var func: CallBackFunction? = null

    /**
     * Time in milliseconds of the last accepted login or call. The value 0 makes the next request
     * pass, because the current time minus 0 is far above 2000.
     */
    private var lastLoginTime = 0L

    /**
     * JSON of the last successful login. It is replayed to callers that the debounce rejects, and
     * it is set back to null whenever a login fails.
     */
    private var cacheConfigJson: String? = null


    /**
     * Does nothing unless the result is RESULT_OK, so a cancelled picker never answers the page.
     * Each picked image with a non-empty compressPath is shrunk by getSmallBitmap and
     * compressImageToString under ocrMaxkb; other images are skipped. The strings are sent to func
     * as {"responseData":[...]}. For example, three picks where one has no compressPath give an
     * array of two strings.
     */
    fun onOcrImageChooseResult(requestCode: Int, resultCode: Int, data: Intent) {
        if (resultCode == Activity.RESULT_OK) {
            val list = PictureSelector.obtainMultipleResult(data)
            val mutableList = arrayListOf<String>()
            for (i in list.indices) {
                if (!TextUtils.isEmpty(list[i].compressPath)) {
                    mutableList.add(
                        ImageUtils.compressImageToString(
                            Base64Util.getSmallBitmap(list[i].compressPath),
                            ocrMaxkb
                        )
                    )
                }
            }
            // If no OCR request stored a callback, the converted images are dropped.
            if (null != func) {
                val builder = JsonObjectBuilder()
                builder.append("responseData", GsonUtil.ListToJsonArrary(mutableList))
                func?.onCallBack(builder.toString())
                Logger.v("IMGS123：" + builder)
            }
        }
    }

    //多次点击登录或者呼叫反馈
    private fun checkDebounceLogin(function: CallBackFunction): String? {
        // Returns null when the caller may go on, and then restarts the clock. Returns "" when the
        // cached config was already sent to the page, so the caller stays silent. Returns a
        // non-empty message when the caller should show it as a toast. Example: a request 1500 ms
        // after the last accepted one gives 1500 < 2000, so it is rejected.
        var err: String? = null
        val times = System.currentTimeMillis() - lastLoginTime
        if (times < 2000) {
            GjTcccManager.trackSensorEvent(
                "checkDebounceLogin",
                "登录或拨号过于频繁$times  config$cacheConfigJson"
            )
            if (cacheConfigJson != null) {
                function.onCallBack(cacheConfigJson)
                err = ""
            } else {
                err = "服务繁忙，请稍后重试"
            }
            return err
        } else {
            GjTcccManager.trackSensorEvent("checkDebounceLogin", "校验成功")
            // The clock moves only for accepted requests. Rapid repeated taps are therefore all
            // measured from the first accepted one, not from the latest tap.
            lastLoginTime = System.currentTimeMillis()
        }
        return err
    }


    /**
     * 初始化慢病相关的h5对象
     * 1、电子回访，挂断电话
     * 2、调用会员登录接口，登录腾讯云坐席，呼出电话
     * */

    fun initChronicHandler(webActivity: BaseWebViewActivity<*>, webView: BridgeWebView) {
        // Resets the clock so that requests made on an earlier page never debounce the first
        // request on this page.
        lastLoginTime = 0L
        // Each call adds this singleton as an observer. On ON_DESTROY it logs out if a call
        // session is still open.
        webActivity.lifecycle.addObserver(this)
        // Hangs up by logging out, and passes the page's callback on to GjTcccManager.logOut.
        webView.registerHandler("GJTCCCLogoutJsBridge") { data, function ->
            //挂断电话
            GjTcccManager.logOut(webActivity.applicationContext, function)
        }
        // Opens another ChronicWebActivity at the page's "url" field, or at "" if that field is
        // missing. The page callback is never answered.
        webView.registerHandler("openOutboundWindowJsBridge") { data, function ->
            val url = data.toJsonObject().getAsJsonPrimitive("url")?.asString ?: ""
            ChronicWebActivity.open(webActivity, url, false)

        }
        // When no call session is open, the page closes at once. Otherwise the user must confirm
        // that leaving will hang up the call.
        webView.registerHandler("goBackVisitJSBridge") { data, function ->
            if (sessionIdMap.isEmpty()) {
                webActivity.finish()
                return@registerHandler
            }
            // When isActivityEnable is false, no dialog is shown and the page stays open.
            if (!webActivity.isActivityEnable) {
                return@registerHandler
            }
            val alertDialog = AlertDialog.Builder(webActivity)
            alertDialog.setTitle("温馨提醒")
            alertDialog.setMessage("离开当前窗口将挂断外呼电话，是否继续？")
            alertDialog.setCancelable(true)
            alertDialog.setNegativeButton("我再想想") { dl, _ -> dl.dismiss() }
            alertDialog.setPositiveButton("确认挂断") { dl, _ ->
                webView.callHandler("webActivityListener", "") {}
                dl.dismiss()
                webActivity.finish()
            }
            // AlertDialog buttons exist only after show(), so the colours are set on the dialog
            // that show() returns.
            alertDialog.show().apply {
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                        webActivity,
                        R.color.app_brand_color
                    )
                )
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(
                        webActivity,
                        R.color.abc_tab_text_normal
                    )
                )
            }

        }

        webView.registerHandler("GJTCCCCallOutJsBridge") { data, function ->
            // The call starts three seconds later, without holding the main thread meanwhile.
            webView.postDelayed({
                // Init is checked before the debounce, so a failed init does not use up the
                // two-second window. Both checks run when the delayed block executes, not when the
                // page made the call.
                if (!GjTcccManager.isInit(webActivity)) {
                    ToastUtils.showToast(webActivity, "拨号初始化失败!")
                    return@postDelayed
                }
                val err = checkDebounceLogin(function)
                if (err != null) {
                    if (err.isNotEmpty()) ToastUtils.showToast(webActivity, err)
                    return@postDelayed
                }
                val jsonObject = data.toJsonObject()
                val phone = GsonUtil.getKeyValue(jsonObject, "phone").asString ?: ""
                val callerPhoneNumber =
                    GsonUtil.getKeyValue(jsonObject, "callerPhoneNumber")?.asString ?: ""
                val uui = GsonUtil.getKeyValue(
                    jsonObject, "uui"
                )?.asString ?: ""
                // Any missing uui, phone or callerPhoneNumber field is sent as "". The page gets
                // {"desc","status":1} on success, or status 2 with the SDK's message and error
                // code on failure.
                GjTcccManager.startCall(webActivity.applicationContext, uui, phone, callerPhoneNumber,
                    object : TUICommonDefine.Callback {
                        override fun onSuccess() {
                            val jsonObject = JSONObject()
                            try {
                                jsonObject.put("desc", "拨打成功")
                                jsonObject.put("status", 1)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            val json = jsonObject.toString()
                            if (!TextUtils.isEmpty(json)) {
                                function.onCallBack(json)
                            }
                        }

                        override fun onError(errCode: Int, msg: String?) {
                            val jsonObject = JSONObject()
                            try {
                                jsonObject.put("desc", msg)
                                jsonObject.put("status", 2)
                                jsonObject.put("code", errCode)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            val json = jsonObject.toString()
                            if (!TextUtils.isEmpty(json)) {
                                function.onCallBack(json)
                            }
                        }

                    })
            }, 3000)
        }

        // sceneCode defaults to "follow". A failed login is reported through the page's
        // outboundLoginErrorJSBridge handler, not through this request's callback, and clears the
        // cache. A successful login returns the bean as JSON and caches it for debounced replays.
        webView.registerHandler("loginOutBoundJs") { data, function ->
            val err = checkDebounceLogin(function)
            if (err != null) {
                if (err.isNotEmpty()) ToastUtils.showToast(webActivity, err)
                return@registerHandler
            }
            val scene = GsonUtil.getKeyValue(data.toJsonObject(), "sceneCode")?.asString
                ?: "follow"

            GjTcccManager.login(
                webActivity, ChronicApiManager.getHealthUrl(),
                scene,
                {
                    // Both results move onto the UI thread before they touch the web view or the
                    // cache.
                    webActivity.runOnUiThread {
                        val resultJson = JsonObject()
                        resultJson.addProperty("errorMessage", it.message)
                        webView.callHandler(
                            "outboundLoginErrorJSBridge",
                            resultJson.toString()
                        ) { }
                        cacheConfigJson = null
                    }
                },
                {
                    webActivity.runOnUiThread {
                        val json = GsonUtil.beanToJsonObject(it)
                        function.onCallBack(json.toString())
                        cacheConfigJson = json.toString()
                    }
                })

        }

        // The debounce runs before the payload check. Empty or malformed JSON is then dropped
        // silently, but the clock has already moved, so a retry within 2000 ms is debounced.
        webView.registerHandler("GJTCCCLoginJsBridge") { data, function ->
            val err = checkDebounceLogin(function)
            if (err != null) {
                if (err.isNotEmpty()) ToastUtils.showToast(webActivity, err)
                return@registerHandler
            }

            if (TextUtils.isEmpty(data) || GsonUtil.isBadJson(data)) return@registerHandler
            // A failure answers with status 2 plus the error's message and code, and clears the
            // cache. A success passes the raw result string to the page and caches it.
            GjTcccManager.memberLogin(data, webActivity, {
                webActivity.runOnUiThread {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("desc", it.message.toString())
                        jsonObject.put("status", 2)
                        jsonObject.put("code", it.code)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val json = jsonObject.toString()
                    if (!TextUtils.isEmpty(json)) {
                        function.onCallBack(json)
                    }
                    cacheConfigJson = null
                }
            }, {
                webActivity.runOnUiThread {
                    function.onCallBack(it)
                    cacheConfigJson = it
                }
            })

        }

        // Reads imageCount, ocrCompression (default 90) and ocrMaxkb (default 5120), then stores
        // the callback for later. It opens a multi-select gallery with camera and compression
        // turned on. The picked images come back through the activity result under
        // CHOOSE_REQUEST_OCR.
        webView.registerHandler("getOCRImagesJSBridge") { data, func ->
            val jsonObject = GsonUtil.getRootJsonObject(data)
            val imageCount = jsonObject["imageCount"].asInt
            val ocrCompression = jsonObject["ocrCompression"]?.asInt ?: 90
            ocrMaxkb = jsonObject["ocrMaxkb"]?.asInt ?: 5120
            ChronicWebJsBridge.func = func
            PictureSelector.create(webActivity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(imageCount)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .cropCompressQuality(ocrCompression)// 裁剪压缩质量
                .previewImage(true)
                .isCamera(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(CHOOSE_REQUEST_OCR)
        }

        // Waits for sleepTime milliseconds on a new thread so the UI thread is not held. It then
        // answers {"sleepDone":1} on the UI thread.
        webView.registerHandler("memberOutBoundSleepJs") { data, function ->
            val sleepTime = GsonUtil.getKeyValue(data.toJsonObject(), "sleepTime").asLong
            Thread {
                try {
                    Thread.sleep(sleepTime)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // This runs after the catch too, so an interrupted sleep still answers the page,
                // only sooner.
                webActivity.runOnUiThread { function.onCallBack("{\"sleepDone\":1}") }
            }.start()
        }

        webView.registerHandler("getOCRImagesJSBridge") { data, func ->
            val jsonObject = GsonUtil.getRootJsonObject(data)
            val imageCount = jsonObject["imageCount"].asInt
            val ocrCompression = jsonObject["ocrCompression"]?.asInt ?: 90
            ocrMaxkb = jsonObject["ocrMaxkb"]?.asInt ?: 5120
            ChronicWebJsBridge.func = func
            PictureSelector.create(webActivity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(imageCount)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .cropCompressQuality(ocrCompression)// 裁剪压缩质量
                .previewImage(true)
                .isCamera(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(CHOOSE_REQUEST_OCR)
        }

        // The whole payload becomes a map wrapped in a SerializableMap, which is passed as the
        // "callback" extra. NativeRoute chooses the destination. Every branch navigates with
        // request code 777.
        webView.registerHandler("ChornicH5PushNativeRoute") { data, func ->
            if (TextUtils.isEmpty(data) || !GsonUtil.isGoodJson(data)) return@registerHandler
            val dataMap = Convert.fromJson(data, MutableMap::class.java) as MutableMap<String, Any>
            val callback = SerializableMap()
            callback.map = dataMap
            val nativeRoute = dataMap["NativeRoute"] as String?
            if (ChronicRouteUtils.handleSpecialBusinessRoute(nativeRoute, callback)) {
                return@registerHandler
            }
            if (nativeRoute?.contains("gjhealth://cstore/chronicdisease/patientRecord") == true) {
                // Appends the flag with "&", which relies on the route already having a query
                // string. For example, ".../patientRecord?id=1" becomes
                // ".../patientRecord?id=1&isPatientRecord=true".
                webActivity.router.build("$nativeRoute&isPatientRecord=true").withSerializable("callback", callback)
                    .navigation(webActivity, 777)
            } else if (nativeRoute?.contains("gjhealth://cstore/react/index") == true) {
                // Builds the bundle for /react/index. The route's query parameters go under
                // "params", its "path" value becomes gInitView, and hyBirdId and module are both
                // "cstore". The callback map is not passed on this branch.
                val data = Bundle();
                val builder = GRouter.getInstance().build("/react/index");
                val initPropsBd = Bundle();
                val paramsBd = Bundle();
                IntentUtils.parseUrlWithBundle(paramsBd, nativeRoute);
                initPropsBd.putString("gInitView", ChronicRouteUtils.parseUrlForKey(nativeRoute, "path"));
                initPropsBd.putBundle("params", paramsBd);
                data.putString("hyBirdId", "cstore");
                data.putString("module", "cstore");
                data.putBundle("initProps", initPropsBd);
                builder.with(data).navigation(webActivity, 777);
            } else if (nativeRoute != null) {
                // Any other route is opened as it is. A missing NativeRoute opens nothing.
                webActivity.router.build(nativeRoute).withSerializable("callback", callback)
                    .navigation(webActivity, 777)
            }
        }

        // 通话状态回调：callStatus 0开始呼叫 1通话中 2挂断
        GjTcccManager.setCallStatusListener(
            webActivity.applicationContext,
            object : TUICommonDefine.CallStatusListener {
                // Reads X-TCCC-SESSIONID from the session's custom header JSON and maps the SDK
                // session id to it. Later events then report the id the page knows. A null
                // sessionInfo stores its entry under the key "".
                override fun onNewSession(sessionInfo: TUICommonDefine.SessionInfo?) {
                    val customHeaderJson = sessionInfo?.customHeaderJson ?: ""
                    val sessionId =
                        GsonUtil.getKeyValue(customHeaderJson.toJsonObject(), "X-TCCC-SESSIONID").asString
                            ?: ""
                    sessionIdMap.put(sessionInfo?.sessionId ?: "", sessionId)
                    val resultJson = JsonObject()
                    resultJson.addProperty("callStatus", 0)
                    resultJson.addProperty("sessionId", sessionId)
                    webView.callHandler("GJTCCCStatusJsBridge", resultJson.toString()) {}
                }

                // Looks up the page's session id by the SDK session id, and sends "" if the
                // session was never recorded.
                override fun onAccepted(sessionId: String) {
                    val resultJson = JsonObject()
                    resultJson.addProperty("callStatus", 1)
                    resultJson.addProperty("sessionId", sessionIdMap.get(sessionId) ?: "")
                    webView.callHandler("GJTCCCStatusJsBridge", resultJson.toString()) {}
                }

                override fun onAudioVolume(volumeInfo: TUICommonDefine.VolumeInfo?) {}

                override fun onEnded(
                    endedReason: TUICommonDefine.EndedReason?,
                    message: String?,
                    sessionId: String
                ) {
                    val resultJson = JsonObject()
                    resultJson.addProperty("callStatus", 2)
                    resultJson.addProperty("sessionId", sessionIdMap.get(sessionId) ?: "")
                    resultJson.addProperty("reasonMessage", message ?: "")
                    resultJson.addProperty("reason",endedReason?.name ?: "")
                    webView.callHandler("GJTCCCStatusJsBridge", resultJson.toString()) {}
                    // Removing the entry after reporting means that, once every call has ended,
                    // the back handler and ON_DESTROY see no open session.
                    sessionIdMap.remove(sessionId)
                    // Remote cancellation and rejection show a toast through the application
                    // context, so it does not depend on the web activity.
                    if (endedReason == TUICommonDefine.EndedReason.RemoteCancel || endedReason == TUICommonDefine.EndedReason.Rejected) {
                        ToastUtils.toastL(BaseApp.context, "用户暂时繁忙，请10分钟后再尝试")
                    }
                }

                override fun onNetworkQuality(
                    localQuality: TUICommonDefine.QualityInfo?,
                    remoteQuality: TUICommonDefine.QualityInfo?
                ) {}
            }
        )
    }

    /**
     * Maps SDK session ids to the header session ids reported to the page. A non-empty map means a
     * call is in progress. It is a plain HashMap shared by every page that uses this singleton.
     */
    internal val sessionIdMap = hashMapOf<String, String>()


    /**
     * Only ON_DESTROY acts. When the host is a ChronicWebActivity with open sessions, it logs out
     * using the overload that takes no page callback.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {}
            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_RESUME -> {}
            Lifecycle.Event.ON_PAUSE -> {

            }
            Lifecycle.Event.ON_STOP -> {

            }
            Lifecycle.Event.ON_ANY -> {

            }
            Lifecycle.Event.ON_DESTROY -> {
                if (source is ChronicWebActivity) {
                    if (sessionIdMap.isNotEmpty()) GjTcccManager.logOut(source)
                }
            }
        }
    }
}
