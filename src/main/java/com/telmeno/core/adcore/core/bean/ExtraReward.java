package com.telmeno.core.adcore.core.bean;

/** An extra reward an ad grants beyond its main one (a reward video's further steps). */
public class ExtraReward {
}
