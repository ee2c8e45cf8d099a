/*
 * Serializable login record, so ACache can write it whole with object streams.
 */
package com.obvivan.luyang.bean;

import java.io.Serializable;

/**
 * 登录用户。account 为手机号，email 存常驻地，headpic 为头像路径
 */
public class User implements Serializable {
    /**
     * id and account have only getters, while nickname, email and headpic also have setters.
     */
    private String id;
    private String account;
    private String nickname;
    private String email;
    private String headpic;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }
}
