/*
 * Serializable user profile with identity, contact and display fields. Gender, avatar, nickname
 * and userId have getters and setters, while token, platform and mobile can only be set here. All
 * seven still go into the serialized form, because Java serialization writes every non-transient
 * field.
 */
package com.selveto.cartoon.bean;

import java.io.Serializable;

public final class Profile implements Serializable {
    private String gender;
    private String avatar;
    private String token;
    private String platform;
    private String mobile;
    private String nickname;
    private String userId;

    public final String getGender() {
        return this.gender;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
