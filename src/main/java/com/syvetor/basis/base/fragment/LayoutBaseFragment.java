package com.syvetor.basis.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** A fragment whose view is one layout, named by {@link #layoutResID()}. */
public abstract class LayoutBaseFragment extends Fragment {

    protected abstract int layoutResID();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutResID(), container, false);
    }
}
