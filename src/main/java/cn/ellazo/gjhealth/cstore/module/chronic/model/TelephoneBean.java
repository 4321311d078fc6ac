package cn.ellazo.gjhealth.cstore.module.chronic.model;

/**
 * The telephony service's answer to a call request; status code 000000 means the call is placed.
 */
public class TelephoneBean {
    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
