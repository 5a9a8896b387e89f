package com.ixdator.ninecow.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.module.profile.view.LoginActivity;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected LayoutInflater inflater;

    /**
     * Runs on every view creation, so a fragment re-created inside a ViewPager builds its view
     * again: inflater is set first, then getContentView, findView and init.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = getContentView();
        findView();
        init();
        return view;
    }

    /**
     * Same as BaseActivity.checkLogin: true when logged in, otherwise opens LoginActivity.
     */
    protected boolean checkLogin() {
        if (PreferenceUtils.isLogin()) {
            return true;
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        return false;
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**********************************************
     * 基类中声明和实现的方法
     *********************************************/

    protected View getContentView() {
        return null;
    }

    protected abstract void findView();

    protected abstract void init();
}
