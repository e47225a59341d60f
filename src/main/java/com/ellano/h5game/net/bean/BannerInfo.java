/*
 * Three string fields read through getters; unlike the Serializable beans beside it, this one
 * cannot be passed as Serializable.
 */
package com.ellano.h5game.net.bean;

public class BannerInfo {
    private String game_url;
    private String thumb;
    private String game_name;

    public String getGame_url() {
        return game_url;
    }

    public String getThumb() {
        return thumb;
    }

    public String getGame_name() {
        return game_name;
    }

}
