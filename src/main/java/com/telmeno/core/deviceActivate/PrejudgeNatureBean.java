package com.telmeno.core.deviceActivate;

/** The server's first judgement of the install: whether its channel counts as organic. */
public class PrejudgeNatureBean {
    public boolean isNatureChannel;
}
