package com.syvetor.basis.componentprovider.syh.bean;

/** The package that the app returns to, handed to the business module. */
public class ReturnPackageInfo {
}
