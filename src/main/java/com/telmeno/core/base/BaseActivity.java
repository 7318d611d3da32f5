package com.telmeno.core.base;

import androidx.fragment.app.FragmentActivity;

/** The base of the ad core's Activities. */
public class BaseActivity extends FragmentActivity {
}
