/*
 * Splits fragment setup into two hooks. getLayout supplies the view from onCreateView, and
 * processLogic runs in onViewCreated, once that view exists.
 */
package com.pririren.tgwy.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Every fragment: getLayout inflates and binds its view, then processLogic runs on it.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Holds the simple name of the runtime subclass.
     */
    protected final String TAG = getClass().getSimpleName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return getLayout(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super; by this point getView returns the view that getLayout gave.
        processLogic();
    }

    public abstract View getLayout(LayoutInflater inflater);

    protected abstract void processLogic();
}
