/*
 * Holds one comment's fields as strings plus a list of replies, each a ReplyBean with only a
 * username and content; nothing here initialises reply, so it is null when not filled.
 */
package com.ellano.h5game.net.bean;

import java.util.List;

public class GameCommentInfo {
    private String id;
    private String username;
    private String head;
    private String content;
    private String time;
    private String support;
    private List<ReplyBean> reply;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getHead() {
        return head;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getSupport() {
        return support;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    /**
     * Static nested, so it needs no enclosing GameCommentInfo instance to be created.
     */
    public static class ReplyBean {
        private String username;
        private String content;

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }
    }
}
