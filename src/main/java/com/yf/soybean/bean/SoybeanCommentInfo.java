package com.yf.soybean.bean;

/**
 * A comment on a soybean item; a reply carries the comment it answers as originComment.
 */
public class SoybeanCommentInfo {

    private String nickname;
    private String content;
    /**
     * Kept as the server's text and not parsed here.
     */
    private String time;
    /**
     * Of the same type, so an origin may carry its own origin; walk the chain with a null check.
     */
    private SoybeanCommentInfo originComment;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public SoybeanCommentInfo getOriginComment() {
        return originComment;
    }
}
