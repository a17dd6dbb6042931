package app.sdk.shop.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.store.SpUtils;

/**
 * Base of the SDK's list fragments: a presenter, the request params and the host screen's
 * loading dialog.
 */
public abstract class BaseFragment extends Fragment {
    public BasePresenter presenter;
    public HashMap<String, String> params = new HashMap<>();

    public abstract BasePresenter createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate, so presenter is null before then and is made again each time onCreate
        // runs.
        presenter = createPresenter();
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    /** Adds the keys the login stored, then signs everything in params. */
    public void addCommonParams() {
        // requireContext throws when the fragment is not attached.
        BaseActivity.addCommonParams(requireContext(), params);
    }

    public void showLoading() {
        // With any other host activity, no loading dialog is shown and the call does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public void showToast(String msg) {
        // Skipped once the fragment is detached, when getContext returns null.
        if (getContext() != null) {
            SpUtils.showToast(getContext(), msg);
        }
    }
}
