package com.syvetor.basis.componentprovider.web;

/** What a JS object may know of the page that holds it. */
public interface WebJsContext {
}
