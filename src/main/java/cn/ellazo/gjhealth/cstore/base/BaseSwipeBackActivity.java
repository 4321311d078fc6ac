package cn.ellazo.gjhealth.cstore.base;

/**
 * Base of the screens that can be closed by a swipe from the left edge. The swipe itself came from a
 * swipe-back library that is not in this code base; the back key and the title bar close them.
 */
public abstract class BaseSwipeBackActivity<P extends BasePresenter> extends BaseActivity<P> {
}
