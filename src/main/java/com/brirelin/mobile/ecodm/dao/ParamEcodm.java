/*
 * Holds one parameter record: an integer key, a parameter string and an active flag, plus a
 * nullable Long id. It is a plain mutable bean with getters and setters. The no-argument
 * constructor leaves clefParamEcodm at 0, param null and actif false, and the id stays null until
 * a constructor or setId supplies one.
 */
package com.brirelin.mobile.ecodm.dao;

public class ParamEcodm {

    private Long id;
    private int clefParamEcodm;
    private String param;
    private boolean actif;

    public ParamEcodm() {
    }

    public ParamEcodm(Long id) {
        this.id = id;
    }

    public ParamEcodm(Long id, int clefParamEcodm, String param, boolean actif) {
        this.id = id;
        this.clefParamEcodm = clefParamEcodm;
        this.param = param;
        this.actif = actif;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefParamEcodm() {
        return clefParamEcodm;
    }

    public void setClefParamEcodm(int clefParamEcodm) {
        this.clefParamEcodm = clefParamEcodm;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public boolean getActif() {
        return actif;
    }

    public void setActif(boolean actif) {
        this.actif = actif;
    }

}
