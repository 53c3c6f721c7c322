/*
 * Plain holder for a service entry: a nullable Long id, an int service key and a label, with
 * getters and setters and no checks.
 */
package com.brirelin.mobile.ecodm.dao;

/**
 * Entity mapped to table "ECODM_SERVICE_DEMANDE".
 */
public class ServiceDemande {

    /**
     * Left null until set; with ServiceDemandeDao, a null id makes hasKey false and lets SQLite
     * choose the row id on insert.
     */
    private Long id;
    private int clefService;
    private String libelle;

    public ServiceDemande() {
    }

    public ServiceDemande(Long id) {
        this.id = id;
    }

    public ServiceDemande(Long id, int clefService, String libelle) {
        this.id = id;
        this.clefService = clefService;
        this.libelle = libelle;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefService() {
        return clefService;
    }

    public void setClefService(int clefService) {
        this.clefService = clefService;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

}
