/*
 * Gives each fragment its context, the ApiService from MyApplication and an ImageLoader in
 * onAttach, before any view exists. onCreateView then calls the subclass hooks in a fixed order,
 * so loadData can rely on bound and initialised views. Visibility is reported from two places:
 * onHiddenChanged for hide and show transactions, and onResume for a fragment that is on screen
 * when the host resumes. One loading dialog is created on first use and reused after that.
 */
package com.valrira.functionup.baseclass;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrira.functionup.api.ApiService;
import com.valrira.functionup.application.MyApplication;
import com.valrira.functionup.utils.ImageLoader;

import contract.BaseFragmentContract;

/**
 * Drives the hooks of BaseFragmentContract: the view is created, bound, set up and then loaded;
 * showing or hiding the fragment, and resuming it while shown, reports its visibility.
 */
public abstract class BaseFragment extends Fragment implements BaseFragmentContract {

    protected Context context;
    protected LayoutInflater layoutInflater;
    protected ApiService apiService;
    protected ImageLoader imageLoader;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        apiService = MyApplication.getApiService();
        imageLoader = new ImageLoader(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        View view = createView(inflater, container);
        // Binding comes after inflating and before initView, so the @BindView fields are already
        // set when initView runs. The Unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initListener();
        loadData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment is reported as not visible and a shown one as visible.
        onUserVisibleChanged(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment reports nothing on resume.
        if (!isHidden()) {
            onUserVisibleChanged(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Empty defaults, so subclasses override only the hooks they need.
     */
    @Override
    public void onUserVisibleChanged(boolean isVisible) {
    }

    @Override
    public void refreshData(boolean needRefresh) {
    }

    public void showLoading(String message) {
        // The dialog is built lazily with the context from onAttach and then reused.
        // setCancelable(false) keeps the user from closing it, so each showLoading needs a
        // matching dismissLoading.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Calling this before any showLoading does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
