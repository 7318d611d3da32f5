package com.syvetor.basis.componentprovider.syh.bean;

/** The SDK's log switches; {@link #apply()} makes this set the one in force. */
public class DefaultLaunchConfig {
    private static DefaultLaunchConfig current = new DefaultLaunchConfig();

    public static DefaultLaunchConfig getCurrent() {
        return current;
    }

    public void apply() {
        current = this;
    }
}
