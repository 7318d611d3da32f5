package com.telmeno.core.adcore.ad.statistics.bean;

/** A statistics event reported as the JSON of its fields. */
public class StatisticsJsonBean extends BaseStatisticsBean {
}
