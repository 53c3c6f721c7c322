/*
 * Holds one driver row of ECODM_CHAUFFEUR as a plain bean that ChauffeurDao reads from cursors and
 * binds into statements. The id is the nullable primary key: null means the object has not been
 * stored yet, and ChauffeurDao sets it from the SQLite row id after an insert. The int fields map
 * to NOT NULL columns, so an int that was never set is written as 0.
 */
package com.brirelin.mobile.ecodm.dao;

/**
 * Entity mapped to table "ECODM_CHAUFFEUR".
 */
public class Chauffeur {

    /**
     * Boxed so it can be null; ChauffeurDao.hasKey reports whether it is set.
     */
    private Long id;
    private int clefChauffeur;
    private String nom;
    private String prenom;
    private String matricule;
    private String loginEDC2;
    private int distanceGeoloc;
    private String nomSociete;
    private int clefSite;
    private String passwordEDC2;
    private int clefUser;

    /**
     * For building a new driver field by field through setters before an insert; every String
     * stays null and every int 0 until set.
     */
    public Chauffeur() {
    }

    public Chauffeur(Long id) {
        this.id = id;
    }

    /**
     * Used by ChauffeurDao.readEntity; the arguments follow the column ordinals 0 to 10, so a new
     * field has to be added here and in the DAO at the same index.
     */
    public Chauffeur(Long id, int clefChauffeur, String nom, String prenom, String matricule, String loginEDC2, int distanceGeoloc, String nomSociete, int clefSite, String passwordEDC2, int clefUser) {
        this.id = id;
        this.clefChauffeur = clefChauffeur;
        this.nom = nom;
        this.prenom = prenom;
        this.matricule = matricule;
        this.loginEDC2 = loginEDC2;
        this.distanceGeoloc = distanceGeoloc;
        this.nomSociete = nomSociete;
        this.clefSite = clefSite;
        this.passwordEDC2 = passwordEDC2;
        this.clefUser = clefUser;
    }

    /**
     * Null before the first insert, the row id afterwards.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefChauffeur() {
        return clefChauffeur;
    }

    public void setClefChauffeur(int clefChauffeur) {
        this.clefChauffeur = clefChauffeur;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public String getMatricule() {
        return matricule;
    }

    public void setMatricule(String matricule) {
        this.matricule = matricule;
    }

    public String getLoginEDC2() {
        return loginEDC2;
    }

    public void setLoginEDC2(String loginEDC2) {
        this.loginEDC2 = loginEDC2;
    }

    public int getDistanceGeoloc() {
        return distanceGeoloc;
    }

    public void setDistanceGeoloc(int distanceGeoloc) {
        this.distanceGeoloc = distanceGeoloc;
    }

    public String getNomSociete() {
        return nomSociete;
    }

    public void setNomSociete(String nomSociete) {
        this.nomSociete = nomSociete;
    }

    public int getClefSite() {
        return clefSite;
    }

    public void setClefSite(int clefSite) {
        this.clefSite = clefSite;
    }

    public String getPasswordEDC2() {
        return passwordEDC2;
    }

    public void setPasswordEDC2(String passwordEDC2) {
        this.passwordEDC2 = passwordEDC2;
    }

    public int getClefUser() {
        return clefUser;
    }

    public void setClefUser(int clefUser) {
        this.clefUser = clefUser;
    }

}
