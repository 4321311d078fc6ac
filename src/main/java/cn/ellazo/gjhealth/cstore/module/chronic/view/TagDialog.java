/*
 * Keeps the title and both listeners in fields and applies them in onCreate, which inflates the
 * layout the first time the dialog is shown. Each button reports the box's checked state at the
 * moment of the tap.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.ellazo.gjhealth.cstore.R;

/**
 * Asks to complete a patient's disease tags; its "不再提醒" box goes with either answer.
 */
public class TagDialog extends Dialog {
    private CharSequence title;
    private onYesOnclickListener yesListener;
    private onNoOnclickListener noListener;

    public interface onYesOnclickListener {
        void onYesClick(Boolean isSaveFlag);
    }

    public interface onNoOnclickListener {
        void onNoClick(Boolean isSaveFlag);
    }

    public TagDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tag);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        CheckBox noRemind = findViewById(R.id.cb_no_remind);
        // Both listeners must be set before the buttons are tapped; neither button dismisses the
        // dialog here.
        findViewById(R.id.btn_yes).setOnClickListener(v -> yesListener.onYesClick(noRemind.isChecked()));
        findViewById(R.id.btn_no).setOnClickListener(v -> noListener.onNoClick(noRemind.isChecked()));
    }

    /**
     * Stores the title instead of passing it to Dialog, so it reaches the title view only in
     * onCreate; a call after the first show leaves the shown text as it was.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        yesListener = listener;
    }

    public void setNoOnclickListener(onNoOnclickListener listener) {
        noListener = listener;
    }
}
