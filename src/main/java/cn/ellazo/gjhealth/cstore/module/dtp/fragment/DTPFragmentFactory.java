/*
 * Hands out one tab fragment per tab position of the DTP patient record, built from the matching
 * dtp_tab_names title and kept in a static cache until releaseFragments empties it.
 */
package cn.ellazo.gjhealth.cstore.module.dtp.fragment;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.BaseApp;
import cn.ellazo.gjhealth.cstore.module.chronic.fragment.PatientTabFragment;

/**
 * The tabs of the DTP patient record, one per title of the dtp_tab_names array, made once each.
 */
public final class DTPFragmentFactory {
    private static final SparseArray<Fragment> FRAGMENTS = new SparseArray<>();

    private DTPFragmentFactory() {
    }

    public static Fragment getFragment(int position, String id, String memberId) {
        // A cached fragment is returned as is, so id and memberId count only on the first call for
        // a position; a position past the array's end throws.
        Fragment fragment = FRAGMENTS.get(position);
        if (fragment == null) {
            String title = BaseApp.getContext().getResources().getStringArray(R.array.dtp_tab_names)[position];
            fragment = PatientTabFragment.newInstance(title, id, memberId);
            FRAGMENTS.put(position, fragment);
        }
        return fragment;
    }

    public static void releaseFragments() {
        FRAGMENTS.clear();
    }
}
