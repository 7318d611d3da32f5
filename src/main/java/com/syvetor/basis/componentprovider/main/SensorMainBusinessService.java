package com.syvetor.basis.componentprovider.main;

/** The base of a business module's service; the module implements every member. */
public abstract class SensorMainBusinessService implements IMainBusinessService {
}
