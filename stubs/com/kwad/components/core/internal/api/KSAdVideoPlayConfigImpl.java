package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

/** Stand-in for the Kuaishou SDK's video play settings object (see com.kwad.sdk.api.KsAdService). */
public class KSAdVideoPlayConfigImpl extends KsVideoPlayConfig {
}
