package com.telmeno.core.adcore.core;

/** A host callback of the SDK's params that the app leaves unset (it passes null); no member is called. */
public interface b {
}
