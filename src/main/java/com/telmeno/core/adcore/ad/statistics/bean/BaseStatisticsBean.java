package com.telmeno.core.adcore.ad.statistics.bean;

/** Base of the statistics beans that are reported as JSON: their {@code @JSONField} fields are what is sent. */
public abstract class BaseStatisticsBean {
}
