package cn.ellazo.gjhealth.cstore.constant;

public final class Constant {
    private Constant() {
    }

    /** Device kinds for the device introduction screen. */
    public static final int BGMTEST = 1;
    public static final int BPMTEST = 2;

    /** MessageEvent type that closes the new-test screen. */
    public static final int CHRONICTESTTYPE = 1001;

    /** Where a patient record was opened from; also patient-record tab keys. */
    public static final String FROMSCAN = "fromScan";
    public static final String FROMINPUT = "fromInput";
    public static final String VISITTASK = "visitTask";

    /** String event that empties the member search input. */
    public static final String CLEARINPUT = "clearInput";
}
