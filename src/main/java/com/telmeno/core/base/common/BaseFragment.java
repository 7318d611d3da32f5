package com.telmeno.core.base.common;

import androidx.fragment.app.Fragment;

/** The ad core's base of its tab pages (the fragments PendingNavigation can open). */
public abstract class BaseFragment extends Fragment {
}
