/*
 * Builds the tabs of a patient record from a list of titles and picks the tab to start on.
 * getTabInfo makes one PatientTabFragment per title, in title order, and records them in a static
 * list that releaseFragments empties. Callers receive a copy of that list. getPositionByKey
 * returns a fixed index, so it holds only while the titles keep the order the class comment gives.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.fragment;

import cn.ellazo.gjhealth.cstore.constant.Constant;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean;
import cn.ellazo.gjhealth.cstore.module.dianzhang.adapter.BaseFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the chronic patient record, in the order of the tab_names array: record, tests, health
 * report, service packs, visit tasks.
 */
public class ChronicFragmentFactory {
    private static final ChronicFragmentFactory INSTANCE = new ChronicFragmentFactory();
    /**
     * Shared by every call. Each getTabInfo clears it first, so it holds only the latest set of
     * tabs.
     */
    private static final List<BaseFragmentStateAdapter.TabInfo> TABS = new ArrayList<>();

    public static ChronicFragmentFactory getInstance() {
        return INSTANCE;
    }

    public List<BaseFragmentStateAdapter.TabInfo> getTabInfo(List<String> titles, String id, String memberId,
                                                             ChronicPatientInfoListBean.ContentBean bean) {
        // Cleared so that repeated calls do not append to the previous record's tabs.
        TABS.clear();
        for (String title : titles) {
            TABS.add(new BaseFragmentStateAdapter.TabInfo(title, PatientTabFragment.newInstance(title, id, memberId)));
        }
        // Returns a copy, so a later call or releaseFragments leaves the caller's list unchanged.
        return new ArrayList<>(TABS);
    }

    /** The tab a screen opened from fromWhere starts on. */
    public static int getPositionByKey(String fromWhere) {
        // fromWhere must be non-null, since a switch on a null string throws NullPointerException.
        // Any key not listed starts on tab 0.
        switch (fromWhere) {
            case "fragment_health_report":
                return 2;
            case "fragment_server_pack":
                return 3;
            case Constant.VISITTASK:
                return 4;
            default:
                return 0;
        }
    }

    public static void releaseFragments() {
        TABS.clear();
    }
}
