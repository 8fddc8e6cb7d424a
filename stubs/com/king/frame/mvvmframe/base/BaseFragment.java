// Stand-in for MVVMFrame's BaseFragment (com.king.frame.mvvmframe, library not served here):
// inflates getLayoutId() through data binding, gets its view model from ViewModelProvider(this)
// (so a Hilt fragment's factory builds it), shows a loading dialog while the view model asks for
// one, then calls initData.
package com.king.frame.mvvmframe.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Inflates getLayoutId() with data binding, else plainly; onViewCreated then builds the view
 * model, shows or hides a non-cancelable loading dialog as its loading LiveData changes, and calls
 * initData, so getViewModel is null before then.
 */
public abstract class BaseFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends Fragment {

    private VM viewModel;
    private VDB binding;
    private Dialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding != null ? binding.getRoot() : inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding != null) {
            binding.setLifecycleOwner(getViewLifecycleOwner());
        }
        viewModel = createViewModel();
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), show -> {
            if (Boolean.TRUE.equals(show)) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(ViewModelClasses.of(getClass()));
    }

    public VM getViewModel() {
        return viewModel;
    }

    public VDB getBinding() {
        return binding;
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(requireContext());
            loadingDialog.setContentView(new ProgressBar(requireContext()));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
