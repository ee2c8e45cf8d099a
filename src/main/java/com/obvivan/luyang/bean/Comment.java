/*
 * Holds one comment record: ids, text, author name and icon as Strings, and addtime as a long.
 */
package com.obvivan.luyang.bean;

public class Comment {

    private String uid;
    private String newid;
    private long addtime;
    private String contents;
    private String usericon;
    private String username;
    private String id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNewid(String newid) {
        this.newid = newid;
    }

    /**
     * Widens an int into the long addtime field; the long overload below writes the same field, so
     * getAddtime returns whichever value was set last.
     */
    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getUid() {
        return uid;
    }

    public String getNewid() {
        return newid;
    }

    public long getAddtime() {
        return addtime;
    }

    public String getContents() {
        return contents;
    }

    public String getUsericon() {
        return usericon;
    }

    public void setUsericon(String usericon) {
        this.usericon = usericon;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getId() {
        return id;
    }

    /**
     * Takes values past the int range, such as 3000000000, that the int overload cannot be called
     * with.
     */
    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setId(String id) {
        this.id = id;
    }
}
