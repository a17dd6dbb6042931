/*
 * Adapts a presenter and one View method to RxJava's Observer. Beans and failures arrive on the
 * call's thread and are moved to the main looper before they touch the UI.
 */
package app.base;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.store.SpUtils;
import app.util.CommonUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Hands a reply to its View method on the main thread; a failed request hides the loading
 * dialog and says so.
 */
public class BaseObserver<T> implements Observer<T> {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final BasePresenter<?> presenter;
    public final Consumer<T> viewMethod;

    public BaseObserver(BasePresenter<?> presenter, Consumer<T> viewMethod) {
        this.presenter = presenter;
        this.viewMethod = viewMethod;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T bean) {
        // Posted because the async call adapter delivers on a background thread; a checked
        // exception from the View method is rethrown unchecked and crashes on the main thread.
        mainHandler.post(() -> {
            try {
                viewMethod.accept(bean);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        CommonUtils.log("request failed: " + e);
        mainHandler.post(() -> {
            // A fragment's requests show its screen's loading dialog.
            Object screen = presenter.view instanceof Fragment ? ((Fragment) presenter.view).getActivity() : presenter.view;
            // A detached fragment gives a null activity, and a view that is not a BaseActivity
            // shows nothing; in both cases only the log remains.
            if (screen instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) screen;
                activity.hideLoading();
                SpUtils.showToast(activity, "网络异常");
            }
        });
    }

    @Override
    public void onComplete() {
    }
}
