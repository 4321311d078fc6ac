/*
 * Sends a launch either to GRouter, when it is a VIEW intent carrying data, or to one of two debug
 * fragments picked by the "page" extra; intent() is how the settings fragment reopens this
 * activity on the entry list.
 */
package cn.ellazo.gjhealth.cstore.app.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.GRouter;

/**
 * The launcher: shows the debug settings, or the entry list when asked; a gjhealth://cstore/... link
 * that the system hands it opens that route instead.
 */
public class DebugActivity extends AppCompatActivity {
    static final String PAGE_ENTRY_LIST = "entryList";
    private static final String EXTRA_PAGE = "page";

    static Intent intent(Context context, String page) {
        return new Intent(context, DebugActivity.class).putExtra(EXTRA_PAGE, page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks are needed, since a VIEW intent without data would hand open() a null
        // string.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null) {
            GRouter.getInstance().open(getIntent().getDataString());
            // Finishing before any layout is set means this activity never shows; back from the
            // routed screen skips it.
            finish();
            return;
        }
        setContentView(R.layout.activity_debug);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // already placed. Any page value other than "entryList", or none, gives the settings
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_debug,
                    PAGE_ENTRY_LIST.equals(getIntent().getStringExtra(EXTRA_PAGE))
                            ? new EnterListFragment() : new DebugSettingFragment()).commit();
        }
    }
}
