/*
 * Serializable holder of a value, expiry, path and domain, all strings; expires stays unparsed
 * text, so callers must parse it before comparing times.
 */
package com.ellano.h5game.net.bean;

import java.io.Serializable;

public class CookieInfo implements Serializable {
    private String value;
    private String expires;
    private String path;
    private String domain;

    public String getValue() {
        return value;
    }

    public String getExpires() {
        return expires;
    }

    public String getPath() {
        return path;
    }

    public String getDomain() {
        return domain;
    }

}
