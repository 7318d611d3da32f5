package com.syvetor.basis.componentprovider.syh;

/** Hears how a task's load ends; override what matters. */
public class SyhListener {
    public void onLoaded() {
    }

    public void onFailed(String msg) {
    }
}
