package com.telmeno.core.adcore.web;

/** The ad core's web page in its first style (content type 1). */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
