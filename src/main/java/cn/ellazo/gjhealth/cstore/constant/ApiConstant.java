/*
 * Path constants appended to ApiManager's API base url; the private constructor keeps the class
 * from being instantiated.
 */
package cn.ellazo.gjhealth.cstore.constant;

/**
 * REST paths, relative to the API base url.
 */
public final class ApiConstant {
    private ApiConstant() {
    }

    public static final String GETPATIENTINFO = "/digitalstore/api/chronic/getPatientInfoForApp";
    public static final String GETCHRONICEDITLIST = "/chronicdisease/api/chronic/patient/getDiseaseItems";
    /**
     * Same endpoint path as GETCHRONICEDITLIST, under the mm-chronicdisease prefix instead.
     */
    public static final String MMGETCHRONICEDITLIST = "/mm-chronicdisease/api/chronic/patient/getDiseaseItems";
    public static final String CHRONIC_GET_TAG = "/mm-chronicdisease/api/chronic/checkTag";
    public static final String CHRONIC_GET_REMIND = "/mm-chronicdisease/api/chronic/neverCheckTag";
    public static final String CALLNETTELEPHONE = "/mm-chronicdisease/api/chronic/callNetTelephone";
}
