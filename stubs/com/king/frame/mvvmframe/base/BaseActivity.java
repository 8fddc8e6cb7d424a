// Stand-in for MVVMFrame's BaseActivity (com.king.frame.mvvmframe, library not served here): sets
// the content view through data binding from getLayoutId(), gets its view model from
// ViewModelProvider(this) (so a Hilt activity's factory builds it), shows a loading dialog while
// the view model asks for one, then calls initData.
package com.king.frame.mvvmframe.base;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends AppCompatActivity {

    private VM viewModel;
    private VDB binding;
    private Dialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        if (binding != null) {
            binding.setLifecycleOwner(this);
        }
        viewModel = createViewModel();
        viewModel.getLoadingLiveData().observe(this, show -> {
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
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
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
