/*
 * Wraps the news list of ActivInfo, which is null when the key is absent.
 */
package com.ellano.h5game.net.bean;

import java.util.List;

public class GameSpecailInformationInfo {
    private List<ActivInfo> news;

    public List<ActivInfo> getNews() {
        return news;
    }

}
