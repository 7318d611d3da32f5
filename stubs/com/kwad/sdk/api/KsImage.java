package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK's ad image (see KsAdService); the stand-in's ads have none. */
public interface KsImage {
    String getImageUrl();
}
