/*
 * Fragments built on it get their layout inflated and bound in onCreateView, with both hooks run
 * before the view is returned, and the binding released in onDestroyView.
 */
package cn.ellazo.gjhealth.cstore.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ellazo.gjhealth.cstore.app.GRouter;
import cn.ellazo.gjhealth.cstore.utils.ToastUtils;

/**
 * Base of the fragments: inflates getLayoutId(), binds the views, then onInitView and initData.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, which comes before onCreateView, so the hooks and showToast can use it.
     */
    protected Context mContext;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void onInitView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The hooks run before onCreateView returns, while getView() is still null, so they must
        // work through the bound fields.
        onInitView(savedInstanceState);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding here clears the bound fields when the view goes, even if the fragment itself
        // lives on in the back stack.
        unbinder.unbind();
        super.onDestroyView();
    }

    public GRouter getRouter() {
        return GRouter.getInstance();
    }

    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg);
    }
}
