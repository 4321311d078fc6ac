/*
 * Registers the JavaScript bridge handlers that a chronic-care web page uses to place outbound
 * calls through GjTcccManager, log in to the calling service, pick OCR images and open native
 * routes, and it pushes call status back to the page. initChronicHandler must be called by each
 * hosting activity; it also subscribes this singleton to that activity's lifecycle so a destroy
 * with a live call session triggers a logout. Because this is an object, its state is shared by
 * every page that registers: the cached login config, the last login time, the session-id map, the
 * pending OCR callback and its size limit. Login and dial handlers first pass through
 * checkDebounceLogin, which turns away repeats within two seconds and replays the cached config.
 * The OCR handler stores its callback so that onOcrImageChooseResult, fed from the activity's
 * result, can answer the page later.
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
import cn.ellazo.gjhealth.cstore.base.BaseNativeWebActivity
import cn.ellazo.gjhealth.cstore.base.GlideEngine
import cn.ellazo.gjhealth.cstore.common.SerializableMap
import cn.ellazo.gjhealth.cstore.module.chronic.activity.NativeChronicWebActivity
import cn.ellazo.gjhealth.cstore.module.chronic.tccc.GjTcccManager
import cn.ellazo.gjhealth.cstore.module.chronic.util.ChronicApiManager
import cn.ellazo.gjhealth.cstore.module.chronic.util.ChronicRouteUtils
import cn.ellazo.gjhealth.cstore.utils.Base64Util
import cn.ellazo.gjhealth.cstore.utils.ImageUtils
import cn.ellazo.gjhealth.cstore.utils.ToastUtils
import cn.ellazo.gjhealth.cstore.utils.ext.toJsonObject
import cn.ellazo.gjhealth.cstore.utils.jsonutils.GsonUtil
import cn.ellazo.gjhealth.cstore.utils.jsonutils.JsonObjectBuilder
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.CallBackFunction
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.NativeBridgeWebView

import com.alibaba.android.arouter.facade.Postcard
import com.gjhealth.library.http.utils.Convert
import com.gjhealth.library.utils.IntentUtils
import com.gjhealth.library.utils.log.Logger
import com.google.gson.JsonObject
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.qcloud.tccccallkit.base.TUICommonDefine

import java.lang.reflect.Type

import org.json.JSONException
import org.json.JSONObject

/**
 * native 提供给 h5的js扩展点注册类
 */
object NativeChronicWebJsBridge : LifecycleEventObserver {
    /**
     * 选择ocr图片回调
     */
    const val CHOOSE_REQUEST_OCR = 10001

    /**
     * 登录一次的缓存配置
     */
    private var cacheConfigJson: String? = null


    /**
     * 最后一次登录的时间
     */
    private var lastLoginTime: Long = 0

    /**
     * 服务端是否重复了,如果重复了，从cache中获取第一次的结果返回给h5
     */
    private fun checkDebounceLogin(function: CallBackFunction): String? {
        // Returns null when the caller may go ahead, an empty string when the cached config was
        // already replayed to the page, or a message to toast when there is nothing cached to
        // replay.
        val cTime = System.currentTimeMillis()
        var errorMessage: String? = null
        val cacheTime = cTime - lastLoginTime
        // Example: if the last accepted attempt was at 10,000 ms and now is 11,500 ms, the gap is
        // 1,500, so this attempt is treated as a repeat. Login and dial handlers share one
        // timestamp, so a dial within two seconds of a login is also held back here.
        if (cacheTime < 2000) {
            GjTcccManager.trackSensorEvent("checkDebounceLogin", "登录或拨号过于频繁${cacheTime}  config$cacheConfigJson")
            // The cache is filled only by a successful login and cleared on login failure, so a
            // repeat that arrives after a failure gets the busy message instead.
            if (cacheConfigJson != null) {
                function.onCallBack(cacheConfigJson)
                errorMessage = ""
            } else {
                errorMessage = "服务繁忙，请稍后重试"
            }
        } else {
            GjTcccManager.trackSensorEvent("checkDebounceLogin", "校验成功")
            // Only accepted attempts move the window; rejected repeats leave the timestamp alone,
            // so repeated taps cannot keep extending the two-second window.
            lastLoginTime = System.currentTimeMillis()
        }
        return errorMessage
    }


    /**
     * 通话sessionId 到 X-TCCC-SESSIONID 的映射
     */
    private val sessionIdMap = HashMap<String, String>()

    /**
     * Wires every bridge handler and the call-status listener to this activity's web view.
     * Handlers capture webActivity and webView, so replies always go to the page that registered
     * them.
     */
    fun initChronicHandler(webActivity: BaseNativeWebActivity<*>, webView: NativeBridgeWebView) {
        // Resetting to zero lets the first login or dial on a new page pass the two-second check,
        // since the current time is far more than 2,000 ms past zero.
        lastLoginTime = 0
        // Needed so onStateChanged sees ON_DESTROY and can log out while a call session is still
        // mapped.
        webActivity.lifecycle.addObserver(this)
        //清空native session
        webView.registerHandler("GJTCCCLogoutJsBridge") { s: String?, function: CallBackFunction ->
            //登出的时候，退出当前电话
            GjTcccManager.logOut(webActivity.applicationContext, function)
        }
        // A missing url field becomes an empty string rather than an error, and no reply is sent
        // through function.
        webView.registerHandler("openOutboundWindowJsBridge") { s: String, function: CallBackFunction ->
            val url = s.toJsonObject().getAsJsonPrimitive("url")?.asString?:""
            NativeChronicWebActivity.open(webActivity,url,false)
        }
        webView.registerHandler("goBackVisitJSBridge") { s: String?, function: CallBackFunction ->
            if(sessionIdMap.isNullOrEmpty()){
                // With no mapped call session there is nothing to hang up, so the page closes
                // without asking.
                webActivity.finish()
                return@registerHandler
            }
            // Skips the dialog when the activity cannot host one; in that case the page stays open
            // and nothing is sent back.
            if(!webActivity.isActivityEnable()){
                return@registerHandler
            }
            val builder = AlertDialog.Builder(webActivity)
            builder.setTitle("温馨提醒")
            builder.setMessage("离开当前窗口将挂断外呼电话，是否继续？")
            builder.setCancelable(true)

            builder.setNegativeButton("我再想想") { dialogInterface, i -> dialogInterface.dismiss() }
            // On confirm, the page is told through webActivityListener with an empty payload
            // before the activity finishes.
            builder.setPositiveButton("确认挂断") { dialogInterface, i ->
                webView.callHandler("webActivityListener", "") {
                 }
                dialogInterface.dismiss()
                webActivity.finish()
            }
            val dialog = builder.show()
            // Buttons are recoloured only after show(), because AlertDialog creates its buttons
            // when it is shown.
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setTextColor(ContextCompat.getColor(webActivity, R.color.app_brand_color))
            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setTextColor(ContextCompat.getColor(webActivity, R.color.abc_tab_text_normal))
        }

        //外呼电话 需要入参callerPhoneNumber 外呼号码 phone被叫号码 uui会话id
        webView.registerHandler("GJTCCCCallOutJsBridge") { s: String, function: CallBackFunction ->
            // The call starts three seconds later, without holding the main thread meanwhile.
            webView.postDelayed({
                // Checked when the delayed task runs rather than when the request arrives, so
                // setup that finishes during the delay still counts.
                if (!GjTcccManager.isInit(webActivity)) {
                    ToastUtils.showToast(webActivity, "拨号初始化失败!")
                    return@postDelayed
                }
                // The debounce runs after the delay, so the two-second window is measured from
                // when the call would start, not from the page's request.
                val errorMessage = checkDebounceLogin(function)
                if (errorMessage != null) {
                    if (errorMessage.isNotEmpty()) {
                        ToastUtils.showToast(webActivity, errorMessage)
                    }
                    return@postDelayed
                }
                // callerPhoneNumber and uui default to empty strings when absent.
                val jsonObject = s.toJsonObject()
                val phone = GsonUtil.getKeyValue(jsonObject, "phone").asString ?: ""
                val callerPhone = GsonUtil.getKeyValue(jsonObject, "callerPhoneNumber")?.asString ?: ""
                val uui = GsonUtil.getKeyValue(jsonObject, "uui")?.asString ?: ""
                // The result reaches the page as JSON with status 1 on success, or status 2 with
                // code and desc on error; function is also passed to startCall itself.
                GjTcccManager.startCall(webActivity.applicationContext, uui, phone,callerPhone, object : TUICommonDefine.Callback {
                    // The callback may arrive off the main thread, so the reply is moved to the UI
                    // thread before touching the bridge.
                    override fun onError(errCode: Int, errMsg: String?) {
                        webActivity.runOnUiThread {
                            val jsonObject = JSONObject()
                            try {
                                jsonObject.put("desc", errMsg)
                                jsonObject.put("status", 2)
                                jsonObject.put("code", errCode)
                            } catch ( e: JSONException ) {
                                e.printStackTrace()
                            }
                            val result = jsonObject.toString()
                            if (!TextUtils.isEmpty(result)) {
                                function.onCallBack(result)
                            }
                        }
                    }

                    override fun onSuccess() {
                        webActivity.runOnUiThread {
                            val jsonObject = JSONObject()
                            try {
                                jsonObject.put("desc", "拨打成功")
                                jsonObject.put("status", 1)
                            } catch ( e: JSONException ) {
                                e.printStackTrace()
                            }
                            val result = jsonObject.toString()
                            if (!TextUtils.isEmpty(result)) {
                                function.onCallBack(result)
                            }
                        }
                    }
                }, function)
            }, 3000)
        }

        //内呼拨号登录回调
        webView.registerHandler("loginOutBoundJs") { s: String, function: CallBackFunction ->
            val errorMessage = checkDebounceLogin(function)
            // Same contract as the dial path: an empty message means the cached config was already
            // sent, so nothing is toasted.
            if (errorMessage != null) {
                if (errorMessage.isNotEmpty()) {
                    ToastUtils.showToast(webActivity, errorMessage)
                }
                return@registerHandler
            }
            // sceneCode defaults to follow when the page omits it.
            val sceneCode = GsonUtil.getKeyValue(s.toJsonObject(), "sceneCode")?.asString ?: "follow"
            // Failure is reported through the separate outboundLoginErrorJSBridge handler rather
            // than through function, and the cache is cleared so later repeats are not answered
            // with stale config.
            GjTcccManager.login(webActivity, ChronicApiManager.getHealthUrl(), sceneCode, {
                webActivity.runOnUiThread {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("errorMessage", it.message)
                    webView.callHandler("outboundLoginErrorJSBridge", jsonObject.toString()) {
                     }
                    //清除缓存
                    cacheConfigJson = null
                }

            }) {
                // The success bean is sent as JSON and the same text is cached, so a repeat within
                // two seconds receives an identical reply.
                webActivity.runOnUiThread {
                    val json = GsonUtil.beanToJsonObject(it)
                    function.onCallBack(json.toString())
                    cacheConfigJson = json.toString()
                }
            }
        }
        //ocr的图片选择功能
        webView.registerHandler("getOCRImagesJSBridge") { message, function ->
            // 若上送过来有压缩相关字段, 以上送为主  否则默认90压缩率  5M 最大压缩大小
            val jsonObject = GsonUtil.getRootJsonObject(message)
            // imageCount has no default, unlike the two compression fields, which fall back to
            // quality 90 and 5 * 1024 = 5120.
            val imageCount = jsonObject["imageCount"].asInt
            val ocrCompression = jsonObject["ocrCompression"]?.asInt ?: 90
            // Kept in a field because the size limit is applied later, when onOcrImageChooseResult
            // compresses the chosen images.
            ocrMaxkb = jsonObject["ocrMaxkb"]?.asInt ?: 5 * 1024
            // Only one pending OCR request is remembered; a newer request replaces the callback
            // that the result will answer.
            func = function
            PictureSelector.create(webActivity)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)// 主题样式设置
                    .maxSelectNum(imageCount)// 最大图片选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .compress(true)// 是否压缩 true or false
                    .cropCompressQuality(ocrCompression)// 裁剪压缩质量
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(CHOOSE_REQUEST_OCR)//结果回调onActivityResult code
        }

        /**
         * 提供给内呼页面的登录入口
         */
        webView.registerHandler("GJTCCCLoginJsBridge") { s: String?, function: CallBackFunction ->
            val errorMessage = checkDebounceLogin(function)
            // Repeats are handled as in the other login paths before the payload is even looked
            // at.
            if (errorMessage != null) {
                if (errorMessage.isNotEmpty()) {
                    ToastUtils.showToast(webActivity, errorMessage)
                }
                return@registerHandler
            }
            // An empty or malformed payload gets no reply at all, although checkDebounceLogin has
            // already stamped the login time.
            if (!TextUtils.isEmpty(s) && !GsonUtil.isBadJson(s)) {
                // On failure the page gets status 2 with the error's code and message, and the
                // cache is cleared.
                GjTcccManager.memberLogin(s!!, webActivity, {
                    webActivity.runOnUiThread {
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.put("desc", it.message.toString())
                            jsonObject.put("status", 2)
                            jsonObject.put("code", it.code)
                        } catch ( e: JSONException ) {
                            e.printStackTrace()
                        }
                        val result = jsonObject.toString()
                        if (!TextUtils.isEmpty(result)) {
                            function.onCallBack(result)
                        }
                        //清除缓存
                        cacheConfigJson = null
                    }

                }) {
                    // The success string goes to the page unchanged and is cached for replay to
                    // repeats.
                    webActivity.runOnUiThread {
                        function.onCallBack(it)
                        cacheConfigJson = it
                    }
                }
            }
        }
        // sleepTime is read as milliseconds and passed straight to Thread.sleep.
        webView.registerHandler("memberOutBoundSleepJs") { s: String, function: CallBackFunction ->
            val sleepTime = GsonUtil.getKeyValue(s.toJsonObject(), "sleepTime").asLong

            // The wait runs on a new thread so the UI stays free, and the reply is posted back to
            // the UI thread once it ends; an interrupt only ends the wait early, and the reply is
            // still sent.
            Thread {
                try {
                    Thread.sleep(sleepTime);
                } catch ( e: InterruptedException ) {
                    e.printStackTrace();
                }
                webActivity.runOnUiThread {
                    function.onCallBack("{\"sleepDone\":1}")
                }

            }.start()
        }
        //ocr的图片选择功能
        webView.registerHandler("getOCRImagesJSBridge") { message, function ->
            // 若上送过来有压缩相关字段, 以上送为主  否则默认90压缩率  5M 最大压缩大小
            val jsonObject = GsonUtil.getRootJsonObject(message)
            val imageCount = jsonObject["imageCount"].asInt
            val ocrCompression = jsonObject["ocrCompression"]?.asInt ?: 90
            ocrMaxkb = jsonObject["ocrMaxkb"]?.asInt ?: 5 * 1024
            func = function
            PictureSelector.create(webActivity)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)// 主题样式设置
                    .maxSelectNum(imageCount)// 最大图片选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .compress(true)// 是否压缩 true or false
                    .cropCompressQuality(ocrCompression)// 裁剪压缩质量
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(CHOOSE_REQUEST_OCR)//结果回调onActivityResult code
        }
        // The payload must be non-empty, valid JSON whose NativeRoute field selects the
        // destination; otherwise nothing happens and no reply is sent.
        webView.registerHandler("ChornicH5PushNativeRoute") { s: String?, function: CallBackFunction ->
            if(!TextUtils.isEmpty(s)&& GsonUtil.isGoodJson(s)){
                // The whole payload map is wrapped into a SerializableMap so the target screen
                // receives every field under the callback extra.
                val map = Convert.fromJson<Any>(s, Map::class.java as Type) as Map<String, Any>
                val serializableMap = SerializableMap().also {
                    it.map = map
                }
                // Routes claimed by ChronicRouteUtils.handleSpecialBusinessRoute stop here; the
                // branches below run only for unclaimed routes.
                val route = map["NativeRoute"] as String?
                if(ChronicRouteUtils.handleSpecialBusinessRoute(route,serializableMap)){
                    return@registerHandler
                }
                // The patient-record route is opened with isPatientRecord=true appended to it
                // after an ampersand. This route and the generic one use request code 777, so the
                // result comes back to the activity.
                if (route != null && route.contains("gjhealth://cstore/chronicdisease/patientRecord")) {
                    webActivity.router.build("$route&isPatientRecord=true")
                            .withSerializable("callback", serializableMap).navigation(webActivity, 777)
                } else if(route != null && route.contains("gjhealth://cstore/react/index")){
                    // React routes are rebuilt into a /react/index navigation: the URL's query
                    // parameters go into params, and the path parameter becomes gInitView.
                    val bundle = Bundle()
                    val build: Postcard = GRouter.getInstance().build("/react/index")
                    val initProps = Bundle()
                    val params = Bundle()
                    IntentUtils.parseUrlWithBundle(params, route)
                    initProps.putString("gInitView",  (ChronicRouteUtils.parseUrlForKey(route,"path")))
                    initProps.putBundle("params", params)
                    bundle.putString("hyBirdId", "cstore")
                    bundle.putString("module", "cstore")
                    bundle.putBundle("initProps", initProps)
                    build.with(bundle).navigation(webActivity, 777)
                } else if (route != null) {
                    webActivity.router.build(route)
                            .withSerializable("callback", serializableMap).navigation(webActivity, 777)
                }
            }
        }
        // Call events are reported to the page through GJTCCCStatusJsBridge, with status 0 for a
        // new session, 1 when the call is accepted and 2 when it ends.
        GjTcccManager.setCallStatusListener(webActivity.applicationContext, object : TUICommonDefine.CallStatusListener {
            override fun onAudioVolume(volumeInfo: TUICommonDefine.VolumeInfo?) {

            }

            override fun onNetworkQuality(localQuality: TUICommonDefine.QualityInfo?, remoteQuality: TUICommonDefine.QualityInfo?) {

            }

            // The callee-side session id is looked up from the map that onNewSession fills; an
            // unknown id is sent as an empty string.
            override fun onAccepted(callSessionId: String?) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("status", 1)
                val sessionId = sessionIdMap[callSessionId]
                jsonObject.addProperty("sessionId", sessionId ?: "")
                webView.callHandler("GJTCCCStatusJsBridge", jsonObject.toString()) {
                }
            }

            // The end report carries the mapped session id, the reason name and the reason
            // message, each falling back to an empty string.
            override fun onEnded(reason: TUICommonDefine.EndedReason?, reasonMessage: String?, callSessionId: String?) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("status", 2)
                val sessionId = sessionIdMap[callSessionId]
                jsonObject.addProperty("sessionId", sessionId ?: "")
                jsonObject.addProperty("reasonMessage", reasonMessage ?: "")
                jsonObject.addProperty("reason", reason?.name ?: "")
                webView.callHandler("GJTCCCStatusJsBridge", jsonObject.toString()) {
                }
                // Removing the entry lets goBackVisitJSBridge and ON_DESTROY see that no call is
                // live once every session has ended.
                sessionIdMap.remove(callSessionId)
                // Only a remote cancel or a rejection shows the retry-later toast; other end
                // reasons are reported silently.
                if(reason== TUICommonDefine.EndedReason.RemoteCancel || reason == TUICommonDefine.EndedReason.Rejected){
                    ToastUtils.toastL(BaseApp.getContext(), "用户暂时繁忙，请10分钟后再尝试")
                }
            }

            // Reads X-TCCC-SESSIONID from the session's custom header JSON and maps the call's own
            // session id to it, so later events can be reported with the header value.
            override fun onNewSession(info: TUICommonDefine.SessionInfo?) {
                val customHeaderJson = info?.customHeaderJson ?: ""
                val sessionId = GsonUtil.getKeyValue(customHeaderJson.toJsonObject(), "X-TCCC-SESSIONID").asString ?: ""
                // A null info is stored under an empty-string key.
                sessionIdMap[info?.sessionId ?: ""] = sessionId
                val jsonObject = JsonObject()
                jsonObject.addProperty("status", 0)
                jsonObject.addProperty("sessionId", sessionId)
                webView.callHandler("GJTCCCStatusJsBridge", jsonObject.toString()) {
                }
            }

        })
    }


     /**
      * Holds the page callback of the latest OCR request until the image picker's result arrives.
      */
     private var func: CallBackFunction? = null

     /**
      * Byte budget in kilobytes for each compressed image, set by each OCR request.
      */
     private var ocrMaxkb = 0
    /**
     * 选择ocr图片回调
     */
    fun onOcrImageChooseResult(requestCode: Int, resultCode: Int, data: Intent) {
        // Cancelled or failed picks send nothing back, so the page's OCR request stays unanswered.
        if (resultCode == Activity.RESULT_OK) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            val mlist = ArrayList<String>()
            for (i in selectList.indices) {
                // Images without a compressed path are skipped, so the array may hold fewer
                // entries than were picked.
                if (!TextUtils.isEmpty(selectList[i].compressPath)) {
                    val imageToBase64 =
                            ImageUtils.compressImageToString(Base64Util.getSmallBitmap(selectList[i].compressPath), ocrMaxkb)
                    mlist.add(imageToBase64)
                }
            }
            // The reply shape is {"responseData": [base64 strings]}; the callback is kept after
            // use, so a later result would reuse it unless another request replaces it.
            if (func != null) {
                val jsonObjectBuilder = JsonObjectBuilder()
                jsonObjectBuilder.append("responseData", GsonUtil.ListToJsonArrary(mlist))
                func?.onCallBack(jsonObjectBuilder.toString())
                Logger.v("IMGS123：$jsonObjectBuilder")
            }
        }
    }

    /**
     * Only ON_DESTROY does any work; the other events are listed with empty branches.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_DESTROY->{
                // Logout is limited to NativeChronicWebActivity hosts, and happens only while a
                // call session is still mapped.
                if(source is NativeChronicWebActivity){
                    if(!sessionIdMap.isNullOrEmpty()){
                        GjTcccManager.logOut(source)
                    }
                }
            }
            Lifecycle.Event.ON_CREATE ->{

            }
            Lifecycle.Event.ON_ANY ->{

            }
            Lifecycle.Event.ON_START ->{

            }
            Lifecycle.Event.ON_RESUME ->{

            }
            Lifecycle.Event.ON_PAUSE ->{
            }
            Lifecycle.Event.ON_STOP ->{
            }
        }
    }
}
