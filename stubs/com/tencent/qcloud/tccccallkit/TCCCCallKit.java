/*
 * Stand-in for the Tencent Cloud Contact Center call kit (a cloud telephony service, not served here):
 * the entry points GjTcccManager calls. It keeps who is logged in and the one call in progress; a
 * started call reports onNewSession (with X-TCCC-SESSIONID in customHeaderJson) and onAccepted, and
 * hangup, logout or the far end (remoteEnd) reports onEnded. Answers arrive on the main thread.
 */
package com.tencent.qcloud.tccccallkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tccccallkit.base.TUICommonDefine;

import java.util.UUID;

public final class TCCCCallKit {
    public static final int ERR_NOT_LOGIN = -1001;
    public static final int ERR_INVALID_PARAM = -1002;
    public static final int ERR_IN_CALL = -1003;

    private static TCCCCallKit instance;
    private static Context instanceContext;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TUICommonDefine.CallStatusListener listener;
    private String userId;
    private String sessionId;

    private TCCCCallKit() {
    }

    /** The kit of this application (one per application process). */
    public static synchronized TCCCCallKit createInstance(Context context) {
        if (instance == null || instanceContext != context.getApplicationContext()) {
            instance = new TCCCCallKit();
            instanceContext = context.getApplicationContext();
        }
        return instance;
    }

    public void setCallStatusListener(TUICommonDefine.CallStatusListener listener) {
        this.listener = listener;
    }

    public void login(String userId, int sdkAppId, String token, TUICommonDefine.Callback callback) {
        if (userId == null || userId.isEmpty() || token == null || token.isEmpty() || sdkAppId <= 0) {
            main.post(() -> callback.onError(ERR_INVALID_PARAM, "invalid login parameters"));
            return;
        }
        this.userId = userId;
        main.post(callback::onSuccess);
    }

    public boolean isUserLogin() {
        return userId != null;
    }

    public void logout(TUICommonDefine.Callback callback) {
        end(TUICommonDefine.EndedReason.LocalBye, "logout");
        userId = null;
        main.post(callback::onSuccess);
    }

    /** Calls the phone number, showing callerNumber to the called party; uui travels with the call. */
    public void call(String phone, String callerNumber, String uui, TUICommonDefine.Callback callback) {
        if (userId == null) {
            main.post(() -> callback.onError(ERR_NOT_LOGIN, "not logged in"));
            return;
        }
        if (phone == null || !phone.matches("\\d{3,20}")) {
            main.post(() -> callback.onError(ERR_INVALID_PARAM, "invalid phone number"));
            return;
        }
        if (sessionId != null) {
            main.post(() -> callback.onError(ERR_IN_CALL, "a call is in progress"));
            return;
        }
        String session = UUID.randomUUID().toString();
        sessionId = session;
        main.post(callback::onSuccess);
        main.post(() -> {
            TUICommonDefine.SessionInfo info = new TUICommonDefine.SessionInfo();
            info.sessionId = session;
            info.toUserId = phone;
            info.customHeaderJson = "{\"X-TCCC-SESSIONID\":\"tccc-" + session + "\",\"X-TCCC-UUI\":\"" + uui + "\"}";
            notify(l -> l.onNewSession(info));
        });
        main.post(() -> notify(l -> l.onAccepted(session)));
    }

    public void hangup() {
        end(TUICommonDefine.EndedReason.LocalBye, "hangup");
    }

    /** The far end ends the call in progress (what the phone network would report). */
    public void remoteEnd(TUICommonDefine.EndedReason reason, String message) {
        end(reason, message);
    }

    private void end(TUICommonDefine.EndedReason reason, String message) {
        String session = sessionId;
        if (session == null) {
            return;
        }
        sessionId = null;
        main.post(() -> notify(l -> l.onEnded(reason, message, session)));
    }

    private void notify(java.util.function.Consumer<TUICommonDefine.CallStatusListener> event) {
        if (listener != null) {
            event.accept(listener);
        }
    }
}
