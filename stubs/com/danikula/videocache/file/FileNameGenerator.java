package com.danikula.videocache.file;

/** Stand-in for AndroidVideoCache (danikula, not served): names the cache file of a url. */
public interface FileNameGenerator {
    String generate(String url);
}
