/*
 * Plain holder for a request type: a nullable Long id, an int type key, an int service key and a
 * label, with getters and setters and no checks.
 */
package com.brirelin.mobile.ecodm.dao;

/**
 * Entity mapped to table "ECODM_TYPE_DEMANDE".
 */
public class TypeDemande {

    private Long id;
    private int clefTypeDemande;
    private int clefService;
    private String libelle;

    public TypeDemande() {
    }

    public TypeDemande(Long id) {
        this.id = id;
    }

    /**
     * clefTypeDemande comes before clefService; both are int, so swapping the arguments compiles
     * but stores each value in the other field.
     */
    public TypeDemande(Long id, int clefTypeDemande, int clefService, String libelle) {
        this.id = id;
        this.clefTypeDemande = clefTypeDemande;
        this.clefService = clefService;
        this.libelle = libelle;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefTypeDemande() {
        return clefTypeDemande;
    }

    public void setClefTypeDemande(int clefTypeDemande) {
        this.clefTypeDemande = clefTypeDemande;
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
