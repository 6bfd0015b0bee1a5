package com.selveto.cartoon.bean;

import java.io.Serializable;

/**
 * Serializable holder of user profile fields. Setters store values as given, null included, with
 * no checks.
 */
public final class Profile implements Serializable {
    private String address;
    private String avatar;
    private String birthday;
    private String city;
    private String mobile;
    private String nickname;
    private String signature;

    public final String getAddress() {
        return this.address;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getSignature() {
        return this.signature;
    }

    /**
     * The signed-in user's platform id, which sign-in stores as the signature.
     */
    public final String getUserId() {
        return this.signature;
    }

    public final String getAvatarUrl() {
        return this.avatar;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }
}
