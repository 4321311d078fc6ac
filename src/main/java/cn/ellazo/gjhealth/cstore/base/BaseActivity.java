/*
 * Gives each screen a common lifecycle: onCreate registers it with ActivityManager, sets and binds
 * the layout, optionally subscribes to EventBus, then passes one extras bundle to the three hooks
 * in turn; onDestroy reverses the registrations and detaches the presenter. The presenter is found
 * by walking up the class chain to the first generic superclass whose first type argument is a
 * concrete class, and is built with that class's no-argument constructor. Small helpers give the
 * router, toasts and plain launches.
 */
package cn.ellazo.gjhealth.cstore.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ellazo.gjhealth.cstore.app.GRouter;
import cn.ellazo.gjhealth.cstore.utils.ActivityManager;
import cn.ellazo.gjhealth.cstore.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of every screen: sets the layout, binds the views, then runs onInitialization, initView and
 * initData with the launch extras (an empty bundle when there are none). P, the screen's presenter, is
 * made on first use with the screen attached as its view.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * Null until getPresenter() is first called; onDestroy detaches it only if it was made.
     */
    private P mPresenter;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void onInitialization(@Nullable Bundle bundle);

    protected abstract void initView(Bundle bundle);

    protected abstract void initData(Bundle bundle);

    /** Whether this screen subscribes to EventBus for its whole life. */
    protected boolean regEvent() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding follows setContentView because the views are looked up in the content view; the
        // hooks below can then use bound fields.
        unbinder = ButterKnife.bind(this);
        if (regEvent()) {
            EventBus.getDefault().register(this);
        }
        // The same Bundle object goes to all three hooks, so a value one hook puts in it is seen
        // by the next.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        onInitialization(extras);
        initView(extras);
        initData(extras);
    }

    @Override
    protected void onDestroy() {
        // regEvent() is asked again here, so it must give the same answer as in onCreate for
        // registration and unregistration to pair up.
        if (regEvent()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (mPresenter == null) {
            // The walk stops at BaseActivity. For Foo extends BaseActivity<FooPresenter> the first
            // step yields FooPresenter; a non-generic subclass of Foo finds it one step up. A
            // class whose argument is still a type variable, as in BaseWebViewActivity<P>, fails
            // the instanceof Class test and is passed over. When no step matches, null is
            // returned.
            for (Class<?> cls = getClass(); cls != BaseActivity.class; cls = cls.getSuperclass()) {
                Type type = cls.getGenericSuperclass();
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class) {
                    try {
                        mPresenter = (P) ((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0])
                                .getConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create the presenter of " + getClass(), e);
                    }
                    // Attached before it is returned, so on first use the presenter's mView is
                    // already this screen.
                    mPresenter.attachView(this);
                    break;
                }
            }
        }
        return mPresenter;
    }

    public GRouter getRouter() {
        return GRouter.getInstance();
    }

    public Context getContext() {
        return this;
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    public void gStartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Whether the screen can still show dialogs: neither finishing nor destroyed. */
    public boolean isActivityEnable() {
        return !isFinishing() && !isDestroyed();
    }
}
