package com.syvetor.web;

/** What a web container loads and how: the page's url and whether its content may be debugged. */
public class WebConfig {
    public String url;
    public boolean debug;
}
