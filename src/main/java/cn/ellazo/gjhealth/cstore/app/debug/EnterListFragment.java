/*
 * A debug screen that shows a fixed, numbered list of test entries in a RecyclerView. A tap
 * dispatches on the row position to a router deep link, a web page, a one-shot location request, a
 * scanner, a clipboard copy plus app launch, or the browser. Labels in list and the cases of the
 * click switch are matched only by index, so reordering or inserting a label shifts which action
 * each row runs. All setup happens in onInitView, and initData does nothing.
 */
package cn.ellazo.gjhealth.cstore.app.debug;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.GJTencentLocationManager;
import cn.ellazo.gjhealth.cstore.base.BaseFragment;
import cn.ellazo.gjhealth.cstore.utils.AppUtils;
import cn.ellazo.gjhealth.cstore.view.widget.LineDecoration;

import com.gjhealth.library.adapter.base.BaseQuickAdapter;
import com.gjhealth.library.adapter.base.BaseViewHolder;
import com.gjhealth.library.utils.ArrayUtils;
import com.gjhealth.library.utils.log.Logger;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

public class EnterListFragment extends BaseFragment {

    /**
     * Injected by ButterKnife from the layout returned by getLayoutId. onInitView dereferences it,
     * so binding must have run first.
     */
    @BindView(R.id.rv_enter_list)
    RecyclerView recyclerView;

    /**
     * Row i shows list[i] and its tap runs the switch case labelled i, so this array's order
     * defines both what the rows read and what they do.
     */
    public String[] list = new String[]{
            "1.药师招募报名",
            "2.uni-app小程序-订单Demo页面",
            "3.uni-app小程序-首页",
            "4.全屏H5",
            "5.腾讯单次定位",
            "6.打开地图",
            "7.打开排名表",
            "8.租赁任务列表",
            "9.优绩详情",
            "10.录音H5 Demo",
            "11.华为默认扫码",
            "12.谷歌机器学习扫码",
            "13.打开抖音",
            "14.查看下载页面",
            "15.扫码多码识别",
            "16.扫码单码识别",
            "17.会员VIP服务",
    };

    private BaseQuickAdapter<String,BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enter_list_layout;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // A LinearLayoutManager lays the rows out vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LineDecoration(getContext()));
        // Each row inflates the item layout, and convert writes the label string into its tv_name
        // text view.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.pub_item_list_enter_view) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String label) {
                baseViewHolder.setText(R.id.tv_name, label);
            }
        };
        // The data is set before the adapter is attached, so the first layout pass already has
        // every row.
        adapter.setNewData(ArrayUtils.asList(list));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position is compared directly with array indices. For example, tapping the fifth
                // row gives position 4 and starts the location request.
                switch (position){
                    case 0:
                        getRouter().openWeb("/app/SignUp/index?registerId=3");
                        break;
                    case 1:
                        getRouter().open("gjhealth://cstore/uniapp/index?path=/pages/permission/index?applyId=207");
                        break;
                    case 2:
                        getRouter().open("gjhealth://cstore/uniapp/index?path=/pages/dev/index?pageId=NJjUtdyLuE");
                        break;
                    case 3:
                        getRouter().open("gjhealth://cstore/hybrid/FullScreenWeb?url=https://mobile-test.example/app/MemberServices/taskSwiper");
                        break;
                    case 4:
                        // Requests a single fresh location. The answer arrives later in
                        // onLocationChanged, not inside this click handler.
                        GJTencentLocationManager.getInstance().requestSingleFreshLocation(mContext, new TencentLocationListener() {
                            @Override
                            public void onLocationChanged(TencentLocation tencentLocation, int state, String s) {
                                String address = tencentLocation.getAddress();
                                double latitude = tencentLocation.getLatitude();
                                double longitude = tencentLocation.getLongitude();
                                // Logged before the state check, so failed attempts are recorded
                                // as well.
                                Logger.t("qq_map").d(state + "===" + s+"==="+address+"===latitude="+latitude+"===longitude="+longitude);
                                // A non-zero state means the request did not succeed, so only the
                                // message s is shown and the detailed toast is skipped.
                                if (state != 0) {
                                    showToast(s);
                                    return;
                                }
                                showToast(state + "===" + s+"==="+address+"===latitude="+latitude+"===longitude="+longitude);
                            }

                            @Override
                            public void onStatusUpdate(String s, int i, String s1) {
                                // Status changes are only logged and are never shown to the user.
                                Logger.t("qq_map1").d(s + "===" + i+"==="+s1);

                            }
                        });
                        break;
                    case 5:
                        getRouter().open("/member/address");
                        break;
                    case 6:
                        // Passes a JSON object as the parametersJSON query value, written with
                        // escaped quotes inside the Java literal, together with a requestUrl and a
                        // horizontalTable flag for the target page.
                        getRouter().open("gjhealth://cstore/achievement/excelnew?parametersJSON={\"menuId\":10701,\"pageSize\":20,\"taskName\":\"2024.10爆品\",\"type\":6,\"deadLineDate\":\"2024-10-24\",\"pageNum\":1,\"taskId\":\"567879\",\"orgId\":\"2869\"}&requestUrl=/performance/api/operateBaseResource/getGrowthRankList&horizontalTable=true");
                        break;
                    case 7:
                        getRouter().open("gjhealth://cstore/react/index?path=TenancyTaskDetailPage&taskId=463537");
                        break;
                    case 8:
                        getRouter().open("gjhealth://cstore/achievement/detail");
                        break;
                    case 10:
                        // Starts the scanner with request code 1, so the host activity receives
                        // the scan result in onActivityResult under that code.
                        ScanUtil.startScan(getActivity(), 1, new HmsScanAnalyzerOptions.Creator().create());
                        break;
                    case 12:
                        // The share text is copied to the clipboard before jumpToDouyin launches
                        // the custom-scheme URI, so the text is already there when the other app
                        // opens.
                        AppUtils.copyToClipboard(mContext, "6.99 复制打开抖音，看看【示例用户的作品】你们要的告状纯享版 # 萌宠出道计划 # 猫咪 #... https://v.douyin.com/SB4DJs4Ou7A/ FHI:/ w@F.hb 11/15");
                        AppUtils.jumpToDouyin(mContext, "snssdk1128://main");
                        break;
                    case 13:
                        AppUtils.openUrlInBrowser(mContext, "https://mobile-test.example/CStoreAppDownload");
                        break;
                    case 14:
                        getRouter().open("gjhealth://cstore/multiQR/index?choosePhoto=1");
                        break;
                    case 15:
                        getRouter().open("gjhealth://cstore/QR/index");
                        break;
                    case 16:
                        getRouter().open("gjhealth://cstore/hybrid/index?url=https://mobile-test.example/app/MemberServices/index?env=prod");
                        break;
                }
            }
        });
    }

    /**
     * Left empty because this screen loads nothing beyond the static list set up in onInitView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
