/*
 * Stand-in for the Tencent Cloud Contact Center call kit's TUICommonDefine (a cloud telephony service,
 * not served here): the callback types and call data that the app's code uses.
 */
package com.tencent.qcloud.tccccallkit.base;

public class TUICommonDefine {
    public interface Callback {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }

    public interface CallStatusListener {
        void onNewSession(SessionInfo info);

        void onAccepted(String sessionId);

        void onAudioVolume(VolumeInfo volumeInfo);

        void onEnded(EndedReason reason, String reasonMessage, String sessionId);

        void onNetworkQuality(QualityInfo localQuality, QualityInfo remoteQuality);
    }

    public static class SessionInfo {
        public String sessionId;
        public String toUserId;
        public String customHeaderJson;
    }

    public static class VolumeInfo {
        public int volume;
    }

    public static class QualityInfo {
        public int quality;
    }

    public enum EndedReason {
        Error, Timeout, Replaced, LocalBye, RemoteBye, LocalCancel, RemoteCancel, Rejected, Referred
    }
}
