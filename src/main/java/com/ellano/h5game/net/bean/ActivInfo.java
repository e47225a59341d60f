/*
 * Holds eleven string fields with getters only, so values such as gameid or updatetime arrive as
 * text and need parsing by the caller.
 */
package com.ellano.h5game.net.bean;

import java.io.Serializable;

/**
 * Serializable with only String fields, so default Java serialization covers the whole object; no
 * serialVersionUID is declared, so adding or removing a field changes the computed one.
 */
public class ActivInfo implements Serializable {
    private String title;
    private String type;
    private String updatetime;
    private String thumb;
    private String description;
    private String game_name;
    private String username;
    private String content;
    private String game_url;
    private String game_description;
    private String gameid;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDescription() {
        return description;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getGame_url() {
        return game_url;
    }

    public String getGame_description() {
        return game_description;
    }

    public String getGameid() {
        return gameid;
    }

}
