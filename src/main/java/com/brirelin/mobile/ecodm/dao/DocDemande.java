/*
 * Plain holder for one document row linked to a demande: a nullable Long id, two int keys and two
 * file-name strings, each with a getter and setter and no validation.
 */
package com.brirelin.mobile.ecodm.dao;

/**
 * Entity mapped to table "ECODM_DOC_DEMANDE".
 */
public class DocDemande {

    /**
     * Boxed so an id can be absent (null); the int fields instead default to 0 when not set.
     */
    private Long id;
    private int clefDemande;
    private int clefDocDemande;
    private String nomFichier;
    private String nomFichierOriginal;

    public DocDemande() {
    }

    public DocDemande(Long id) {
        this.id = id;
    }

    /**
     * Full constructor; the two int keys and then the two String names are adjacent parameters of
     * the same type, so callers must keep this exact order.
     */
    public DocDemande(Long id, int clefDemande, int clefDocDemande, String nomFichier, String nomFichierOriginal) {
        this.id = id;
        this.clefDemande = clefDemande;
        this.clefDocDemande = clefDocDemande;
        this.nomFichier = nomFichier;
        this.nomFichierOriginal = nomFichierOriginal;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefDemande() {
        return clefDemande;
    }

    public void setClefDemande(int clefDemande) {
        this.clefDemande = clefDemande;
    }

    public int getClefDocDemande() {
        return clefDocDemande;
    }

    public void setClefDocDemande(int clefDocDemande) {
        this.clefDocDemande = clefDocDemande;
    }

    public String getNomFichier() {
        return nomFichier;
    }

    public void setNomFichier(String nomFichier) {
        this.nomFichier = nomFichier;
    }

    public String getNomFichierOriginal() {
        return nomFichierOriginal;
    }

    public void setNomFichierOriginal(String nomFichierOriginal) {
        this.nomFichierOriginal = nomFichierOriginal;
    }

}
