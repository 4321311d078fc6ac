package cn.ellazo.gjhealth.cstore.module.chronic.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.ellazo.gjhealth.cstore.app.ApiManager;
import cn.ellazo.gjhealth.cstore.app.GRouter;

/**
 * The entry to push a health report of the given type to the member: a tap opens its web page.
 */
public class PushHealthReportView extends AppCompatTextView {
    private int type;
    private String memberId;

    public PushHealthReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("推送健康报告 >");
        setOnClickListener(v -> GRouter.getInstance().showWebviewWithUrl(ApiManager.getInstance().getWebURL()
                + "/app/healthReport/push?type=" + type + "&memberId=" + memberId));
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
