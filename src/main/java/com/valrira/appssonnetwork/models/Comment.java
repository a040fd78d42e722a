/*
 * One comment read from JSON: keys such as author_name fill these fields by reflection, and
 * createdAt has no getter.
 */
package com.valrira.appssonnetwork.models;

public class Comment {

    private Integer id;
    private String authorName;
    private String message;
    private String createdAt;

    public Integer getId() {
        return id;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getMessage() {
        return message;
    }
}
