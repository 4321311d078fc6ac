package cn.ellazo.gjhealth.cstore.http.model;

/**
 * The backend's envelope: code 200 is success, msg tells why not, data is the payload.
 */
public class GResponse<T> {
    public static final int CODE_OK = 200;

    public int code;
    public String msg;
    public T data;

    public boolean isOk() {
        return code == CODE_OK;
    }
}
