/*
 * Hosts a camera code scanner that first secures the camera permission and then builds the scan
 * view inside the frame layout, forwarding every lifecycle step to it. onCreate either builds the
 * scanner at once or shows an explanation dialog and a permission request whose success builds it;
 * until then the scanner field stays null and each lifecycle and control method skips it. A
 * decoded code pauses continuous scanning and stores its text, and showNotice displays that text
 * in a modal dialog whose confirm button resumes scanning. Subclasses can supply onSearch and call
 * showSearch and showNotice.
 */
package cn.ellazo.gjhealth.cstore.module.main.scan;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.base.BaseActivity;
import cn.ellazo.gjhealth.cstore.base.BasePresenter;
import cn.ellazo.gjhealth.cstore.plugin.permissions.EsayPermissions;
import cn.ellazo.gjhealth.cstore.plugin.permissions.OnPermission;
import cn.ellazo.gjhealth.cstore.utils.SweetDialogUtils;
import cn.ellazo.gjhealth.cstore.view.IconFontView;
import cn.ellazo.gjhealth.cstore.view.widget.SweetAlertDialog;
import cn.ellazo.gjhealth.cstore.view.widget.ViewfinderView;

import com.gjhealth.library.utils.SharedUtil;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.List;

/**
 * 二维码
 */
public class QRCodeActivity<P extends BasePresenter>  extends BaseActivity<P> implements OnResultCallback {


    /**
     * Container that receives the scanner view once it is built, filling it completely.
     */
    @BindView(R.id.rim)
    public FrameLayout frameLayout;

    @BindView(R.id.view_finder)
    public ViewfinderView viewFinder;

    @BindView(R.id.ll_open_bright)
    public LinearLayout llOpenBright;
    @BindView(R.id.ll_flash_bg)
    public LinearLayout llFlashBg;
    @BindView(R.id.tv_open_bright)
    public TextView tvOpenBright;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;

    @BindView(R.id.ll_member)
    public LinearLayout llMember;

    @BindView(R.id.icon_flash)
    public IconFontView iconFlash;
    @BindView(R.id.img_choose_btn)
    ImageView imgChooseBtn;


    /**
     * Most recent notice dialog; onResume checks it so scanning does not restart while the notice
     * is still open.
     */
    private SweetAlertDialog mDialog;

    int mScreenWidth;
    int mScreenHeight;
    final int SCAN_FRAME_SIZE = 250;

    /**
     * Torch state as shown by the button; it drives the hardware light rather than mirroring it.
     */
    private boolean isFlashLight;

    /**
     * Text of the last decoded code, kept so the next notice can show it above its message.
     */
    private String mScanResult;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_layout;
    }

    @Override
    protected void onInitialization(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle bundle) {
        startSpot();
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Gives a 200 ms buzz as feedback for a successful decode.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedUtil.instance(getContext()).getBoolean("showQrModal", false);
        String[] permissions= new String[]{Manifest.permission.CAMERA};
        // Without the camera permission the scanner is not built here, so remoteView stays null
        // until the dialog path builds it.
        if(!EsayPermissions.isHasPermission(this, permissions) ){
            SweetDialogUtils.showAlertDialog(this, null,
                    "将申请您的相机权限，用于扫码、拍照、上传图片功能。如您拒绝开启权限，您将不能使用上述功能，但不影响您使用平台其他功能。",
                    null,"确认",new SweetAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog sweetAlertDialog, int id) {
                            // Confirming records that the explanation was shown, then builds the
                            // scanner directly if the permission already exists, otherwise asks
                            // for it.
                            SharedUtil.instance(getContext()).saveBoolean("showQrModal", true);
                            if(EsayPermissions.isHasPermission(QRCodeActivity.this, permissions)){
                                initScanView(savedInstanceState);
                            }else {
                                EsayPermissions.with(QRCodeActivity.this).permission(permissions)
                                        .request(new OnPermission() {
                                            @Override
                                            public void hasPermission(List<String> granted, boolean all) {
                                                // Any grant callback builds the scanner with the
                                                // original saved state.
                                                initScanView(savedInstanceState);
                                            }

                                            @Override
                                            public void noPermission(List<String> denied, boolean never) {
                                                // When the user chose never to be asked again, a
                                                // dialog offers the system settings screen instead
                                                // of a plain toast.
                                                if (never) {
                                                    new SweetAlertDialog.Builder(QRCodeActivity.this)
                                                            .setTitle("提示")
                                                            .setMessage("获取相机权限失败，请手动授予权限")
                                                            .setCancelable(true)
                                                            .setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
                                                                @Override
                                                                public void onClick(Dialog sweetAlertDialog, int id) {
                                                                    sweetAlertDialog.dismiss();
                                                                }
                                                            }).setPositiveButton("设置", new SweetAlertDialog.OnDialogClickListener() {
                                                        @Override
                                                        public void onClick(Dialog sweetAlertDialog, int id) {
                                                            EsayPermissions.openPermissionSettings(getContext());
                                                        }
                                                    })
                                                            .show();
                                                } else {
                                                    showToast("获取相机权限失败");
                                                }
                                            }
                                        });
                            }
                            sweetAlertDialog.dismiss();
                        }
                    },new SweetAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog sweetAlertDialog, int id) {
                            // Declining the explanation closes the scanner screen and still
                            // records that the explanation was shown.
                            finish();
                            SharedUtil.instance(getContext()).saveBoolean("showQrModal", true);
                            sweetAlertDialog.dismiss();
                        }
                    } );
        }else {
            initScanView(savedInstanceState);
        }
    }

    private RemoteView remoteView;

    /**
     * Creates the scanner with a detection box sized from the screen, registers this activity for
     * results and adds the view to the frame.
     */
    private void initScanView(@Nullable Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = mScreenWidth;
        // The box is a square as wide as the screen starting one fifth down; on a 1080x2340 screen
        // top is 468 and bottom is 468 + 1080 = 1548.
        rect.top = mScreenHeight / 5;
        rect.bottom = mScreenHeight / 5 + mScreenWidth;
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScan.ALL_SCAN_TYPE).build();

        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
            }
        });

        // Results arrive in onResult below.
        remoteView.setOnResultCallback(this);
        remoteView.onCreate(savedInstanceState);
        // Built after the screen started (the camera granted from the dialog), it catches up on the
        // start and resume it missed.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            remoteView.onStart();
        }
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            remoteView.onResume();
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The view is attached only when the bound frame is present.
        if (frameLayout != null && remoteView != null) {
            frameLayout.addView(remoteView, layoutParams);
        }

    }


    /**
     * Releases the scanner before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (remoteView != null) {
            remoteView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * The torch turns off with the camera, so the flag and button are reset to the off look to
     * stay in step.
     */
    @Override
    protected void onPause() {
        if (remoteView != null) {
            remoteView.onPause();
            isFlashLight = false;
            iconFlash.setText(getContext().getResources().getString(R.string.flash_close));
            iconFlash.setTextColor(getContext().getResources().getColor(R.color.white));
            llFlashBg.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_circle_gray));
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (remoteView != null) {
            remoteView.onResume();
            // With a notice on screen, scanning stays paused; the notice's confirm button resumes
            // it instead.
            if (mDialog != null && mDialog.getDialog() != null && mDialog.getDialog().isShowing()){
                return;
            }
            startSpot();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The scanner gets onStart only while the stored qrHasPermission flag is false, which is
        // its default.
        boolean qrHasPermission = SharedUtil.instance(getContext()).getBoolean("qrHasPermission", false);
        if(!qrHasPermission){
            if (remoteView != null) {
                remoteView.onStart();
            }
        }

    }

    @Override
    protected void onStop() {
        if (remoteView != null) {
            // Continuous scanning is paused before the scanner itself is stopped.
            stopSpot();
            remoteView.onStop();
        }
        super.onStop();
    }

    @OnClick({R.id.ll_back, R.id.ll_open_bright,R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_open_bright:
                // The button look is switched first, then the flag is flipped to the new wanted
                // state.
                if(isFlashLight){
                    iconFlash.setText(getContext().getResources().getString(R.string.flash_close));
                    iconFlash.setTextColor(getContext().getResources().getColor(R.color.white));
                    llFlashBg.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_circle_gray));
                }else {
                    iconFlash.setText(getContext().getResources().getString(R.string.flash_open));
                    iconFlash.setTextColor(getContext().getResources().getColor(R.color.color_FA534B));
                    llFlashBg.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_circle_white));
                }
                isFlashLight=!isFlashLight;
                if (remoteView != null) {
                    // switchLight toggles, so it is called only when the actual light differs from
                    // the wanted state; pressing twice quickly cannot leave them out of step.
                    if (remoteView.getLightStatus() != isFlashLight) {
                        remoteView.switchLight();
                    }
                }
                break;
            case R.id.ll_search:
                onSearch();
                break;

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Shows the notice with the default not-found text.
     */
    protected void showNotice() {
        showNotice("未搜索到该信息");
    }

    protected void showSearch() {
        llSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Empty hook for the search button; subclasses fill it in.
     */
    protected void onSearch() {
    }

    /**
     * Resumes continuous decoding; does nothing before the scanner exists.
     */
    protected void startSpot() {
        if (remoteView != null) {
            remoteView.resumeContinuouslyScan();
        }
    }

    protected void stopSpot() {
        if (remoteView != null) {
            remoteView.pauseContinuouslyScan();
        }
    }

    /**
     * Builds the message as the last result plus a newline, then the key or the default not-found
     * text when key is empty.
     */
    public void showNotice(String key) {
        StringBuffer sb_message = new StringBuffer();
        if(!TextUtils.isEmpty(mScanResult)){
            sb_message.append(mScanResult);
            sb_message.append("\n");
        }
        // For example, result "ABC" with key null gives "ABC", a newline, then the default text.
        sb_message.append(TextUtils.isEmpty(key) ? "未搜索到该信息" : key);

        mDialog = new SweetAlertDialog.Builder(this).setTitle(getString(R.string.string_popu_title))
                .setMessage(sb_message.toString()).setCancelable(false)
                .setPositiveButton(getString(R.string.string_txt_confirm), new SweetAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog sweetAlertDialog, int id) {
                        // Confirming the notice restarts scanning, which onResult paused.
                        startSpot();
                    }
                }).show();
    }


    //===============================hms===========================================================
    @Override
    public void onResult(HmsScan[] result) {
        // Empty, null or blank results are ignored and scanning simply continues.
        if (result == null || result.length <= 0 || result[0] == null || TextUtils.isEmpty(result[0].getOriginalValue())) {
        } else {
            vibrate();
            stopSpot();
            // Only the first code's text is kept; scanning is already paused so no further result
            // replaces it.
            mScanResult= result[0].getOriginalValue();
        }
    }


}
