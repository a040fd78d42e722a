/*
 * One news post read from JSON keys such as source_type and posted_at; postedAt stays an unparsed
 * string. NewsTest shows that sourceType decides the feed's row adapter and the post page, and it
 * builds Posts directly through setSourceType. comments is null when the key is missing.
 */
package com.valrira.appssonnetwork.models;

import java.util.List;

public class Post {

    private Integer id;
    private String sourceType;
    private String title;
    private String text;
    private String imageUrl;
    private String link;
    private String postedAt;
    private List<Comment> comments;

    public Integer getId() {
        return id;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getPostedAt() {
        return postedAt;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}
