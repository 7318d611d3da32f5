package com.telmeno.core.adcore.installReminder.data;

/** An app the ad core downloaded, kept while the user is reminded to install or open it. */
public class InstallAppData {
}
