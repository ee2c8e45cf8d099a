/*
 * Holds one record of String fields, including istype, plus a list of EventEntity values, with
 * getters and setters that neither check nor convert. The list is exposed as getList and setList
 * although the field is called event, so accessor and field names differ. Implementing
 * Serializable lets Java serialization write the whole object. That needs the stored list and each
 * element in it to be serializable too, or it fails with NotSerializableException.
 */
package com.obvivan.luyang.bean;

import java.io.Serializable;
import java.util.List;

public class Project implements Serializable {

    /**
     * Every field starts as null and stays so until its setter runs; the getters return it
     * unchanged.
     */
    private String id;
    private String sort;
    private String exsort;
    private String account;
    private String title;
    private String places;
    private String color;
    private String picture;
    private String keywords;
    private String description;
    /**
     * The content text is kept whole as one String; nothing here splits or parses it.
     */
    private String content;
    private String method;
    private String tpcontent;
    private String norder;
    private String recmd;
    private String hits;
    private String ispass;
    private String origin;
    private String addtime;
    private String releids;
    private String extfield;
    private String zuobiao;
    private String tell;
    private String address;
    private String jiaotong;
    /**
     * Reached via setSTime/getSTime and setETime/getETime, which capitalise the letter after the
     * prefix, unlike the field names.
     */
    private String sTime;
    private String eTime;
    /**
     * Has its own accessor pair at the end of the class; the value is kept as plain text.
     */
    private String istype;
    /**
     * No getEvent or setEvent exist for this field; getList and setList are its only accessors.
     */
    private List<EventEntity> event;

    public void setId(String id) {
        this.id = id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setExsort(String exsort) {
        this.exsort = exsort;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlaces(String places) {
        this.places = places;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setTpcontent(String tpcontent) {
        this.tpcontent = tpcontent;
    }

    public void setNorder(String norder) {
        this.norder = norder;
    }

    public void setRecmd(String recmd) {
        this.recmd = recmd;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setIspass(String ispass) {
        this.ispass = ispass;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setReleids(String releids) {
        this.releids = releids;
    }

    public void setExtfield(String extfield) {
        this.extfield = extfield;
    }

    public void setZuobiao(String zuobiao) {
        this.zuobiao = zuobiao;
    }

    public void setTell(String tell) {
        this.tell = tell;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setJiaotong(String jiaotong) {
        this.jiaotong = jiaotong;
    }

    /**
     * Stores the start value as given; nothing compares it with eTime, so any order is accepted.
     */
    public void setSTime(String sTime) {
        this.sTime = sTime;
    }

    public void setETime(String eTime) {
        this.eTime = eTime;
    }

    public String getId() {
        return id;
    }

    public String getSort() {
        return sort;
    }

    public String getExsort() {
        return exsort;
    }

    public String getAccount() {
        return account;
    }

    public String getTitle() {
        return title;
    }

    public String getPlaces() {
        return places;
    }

    public String getColor() {
        return color;
    }

    public String getPicture() {
        return picture;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getMethod() {
        return method;
    }

    public String getTpcontent() {
        return tpcontent;
    }

    public String getNorder() {
        return norder;
    }

    public String getRecmd() {
        return recmd;
    }

    public String getHits() {
        return hits;
    }

    public String getIspass() {
        return ispass;
    }

    public String getOrigin() {
        return origin;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getReleids() {
        return releids;
    }

    public String getExtfield() {
        return extfield;
    }

    public String getZuobiao() {
        return zuobiao;
    }

    public String getTell() {
        return tell;
    }

    public String getAddress() {
        return address;
    }

    public String getJiaotong() {
        return jiaotong;
    }

    public String getSTime() {
        return sTime;
    }

    public String getETime() {
        return eTime;
    }

    public String getIstype() {
        return istype;
    }

    public void setIstype(String istype) {
        this.istype = istype;
    }

    /**
     * Returns the stored list reference, so changes made through it alter this object's events;
     * null if setList was never called or was given null.
     */
    public List<EventEntity> getList() {
        return event;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so the caller's later edits to that list
     * show here too.
     */
    public void setList(List<EventEntity> list) {
        this.event = list;
    }


}
