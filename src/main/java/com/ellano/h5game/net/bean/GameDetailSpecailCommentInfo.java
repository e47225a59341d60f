/*
 * Holds GameCommentInfo entries plus comment_num, a count sent by the server rather than taken
 * from the list size.
 */
package com.ellano.h5game.net.bean;

import java.util.List;

public class GameDetailSpecailCommentInfo {
    private List<GameCommentInfo> comment;
    private int comment_num;

    public List<GameCommentInfo> getComment() {
        return comment;
    }

    public int getComment_num() {
        return comment_num;
    }

}
