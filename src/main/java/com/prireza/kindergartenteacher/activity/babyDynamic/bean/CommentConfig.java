package com.prireza.kindergartenteacher.activity.babyDynamic.bean;

/**
 * 输入框的用途：评论哪条动态（circlePosition），回复其中哪条评论（commentPosition）。
 * REPLY：评论动态；PUBLIC：回复评论。
 */
public class CommentConfig {
    public enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public UserData replyUser;
}
