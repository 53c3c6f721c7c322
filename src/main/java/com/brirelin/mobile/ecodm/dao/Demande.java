/*
 * Holds one demande row of ECODM_DEMANDE as a plain bean, with a nullable Long id as primary key
 * and 23 other fields. Several fields pair a key with its label, such as clefTypeDemandeEcoGED
 * with libelleTypeDemandeEcoGED and clefEtatDemandeEcoGED with libelleEtatDemandeEcoGED, so the
 * label is read from the row itself; the two halves of each pair are set by separate setters.
 * Dates and times are kept as strings, next to a numeric dateTimestamp.
 */
package com.brirelin.mobile.ecodm.dao;

/**
 * Entity mapped to table "ECODM_DEMANDE".
 */
public class Demande {

    /**
     * Boxed so null can mean no key yet; the other numeric fields are primitives and start at 0.
     */
    private Long id;
    private int clefDemande;
    private String clefHasard;
    /**
     * A primitive, so it is false on a new object until set; it is read through
     * getIsTransfertServeur.
     */
    private boolean isTransfertServeur;
    private int clefTypeDemandeEcoGED;
    private String libelleTypeDemandeEcoGED;
    /**
     * date, heure and the two datePrevue fields are plain strings with no format check in this
     * class; only dateTimestamp is numeric and can be compared directly.
     */
    private String date;
    private String heure;
    private String commentaire;
    private String datePrevueBon;
    private String datePrevue;
    private int clefEtatDemandeEcoGED;
    private String libelleEtatDemandeEcoGED;
    /**
     * clefChantier, clefServiceLite, clefBon and clefOrigineDemande are primitive ints, so a key
     * that was never set reads as 0 and can't be told apart from a real 0.
     */
    private int clefChantier;
    private String numChantier;
    private int clefServiceLite;
    private String libelleServiceLite;
    private int clefBon;
    private String numBon;
    private int clefOrigineDemande;
    private String codePostal;
    private String ville;
    private String adresse;
    /**
     * 0 until set, so an object built with the no-argument constructor has timestamp 0 unless
     * setDateTimestamp is called.
     */
    private long dateTimestamp;

    /**
     * For building a new demande through setters; every String stays null, every int 0 and the
     * flag false until set.
     */
    public Demande() {
    }

    public Demande(Long id) {
        this.id = id;
    }

    /**
     * Takes all 24 fields in declaration order. Callers pass them by position, and several
     * neighbours share a type, such as clefChantier, clefServiceLite and clefBon, so swapping two
     * of them still compiles and silently stores the wrong value.
     */
    public Demande(Long id, int clefDemande, String clefHasard, boolean isTransfertServeur, int clefTypeDemandeEcoGED, String libelleTypeDemandeEcoGED, String date, String heure, String commentaire, String datePrevueBon, String datePrevue, int clefEtatDemandeEcoGED, String libelleEtatDemandeEcoGED, int clefChantier, String numChantier, int clefServiceLite, String libelleServiceLite, int clefBon, String numBon, int clefOrigineDemande, String codePostal, String ville, String adresse, long dateTimestamp) {
        this.id = id;
        this.clefDemande = clefDemande;
        this.clefHasard = clefHasard;
        this.isTransfertServeur = isTransfertServeur;
        this.clefTypeDemandeEcoGED = clefTypeDemandeEcoGED;
        this.libelleTypeDemandeEcoGED = libelleTypeDemandeEcoGED;
        this.date = date;
        this.heure = heure;
        this.commentaire = commentaire;
        this.datePrevueBon = datePrevueBon;
        this.datePrevue = datePrevue;
        this.clefEtatDemandeEcoGED = clefEtatDemandeEcoGED;
        this.libelleEtatDemandeEcoGED = libelleEtatDemandeEcoGED;
        this.clefChantier = clefChantier;
        this.numChantier = numChantier;
        this.clefServiceLite = clefServiceLite;
        this.libelleServiceLite = libelleServiceLite;
        this.clefBon = clefBon;
        this.numBon = numBon;
        this.clefOrigineDemande = clefOrigineDemande;
        this.codePostal = codePostal;
        this.ville = ville;
        this.adresse = adresse;
        this.dateTimestamp = dateTimestamp;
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

    public String getClefHasard() {
        return clefHasard;
    }

    public void setClefHasard(String clefHasard) {
        this.clefHasard = clefHasard;
    }

    public boolean getIsTransfertServeur() {
        return isTransfertServeur;
    }

    public void setIsTransfertServeur(boolean isTransfertServeur) {
        this.isTransfertServeur = isTransfertServeur;
    }

    public int getClefTypeDemandeEcoGED() {
        return clefTypeDemandeEcoGED;
    }

    public void setClefTypeDemandeEcoGED(int clefTypeDemandeEcoGED) {
        this.clefTypeDemandeEcoGED = clefTypeDemandeEcoGED;
    }

    public String getLibelleTypeDemandeEcoGED() {
        return libelleTypeDemandeEcoGED;
    }

    public void setLibelleTypeDemandeEcoGED(String libelleTypeDemandeEcoGED) {
        this.libelleTypeDemandeEcoGED = libelleTypeDemandeEcoGED;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHeure() {
        return heure;
    }

    public void setHeure(String heure) {
        this.heure = heure;
    }

    public String getCommentaire() {
        return commentaire;
    }

    public void setCommentaire(String commentaire) {
        this.commentaire = commentaire;
    }

    public String getDatePrevueBon() {
        return datePrevueBon;
    }

    public void setDatePrevueBon(String datePrevueBon) {
        this.datePrevueBon = datePrevueBon;
    }

    public String getDatePrevue() {
        return datePrevue;
    }

    public void setDatePrevue(String datePrevue) {
        this.datePrevue = datePrevue;
    }

    public int getClefEtatDemandeEcoGED() {
        return clefEtatDemandeEcoGED;
    }

    public void setClefEtatDemandeEcoGED(int clefEtatDemandeEcoGED) {
        this.clefEtatDemandeEcoGED = clefEtatDemandeEcoGED;
    }

    public String getLibelleEtatDemandeEcoGED() {
        return libelleEtatDemandeEcoGED;
    }

    public void setLibelleEtatDemandeEcoGED(String libelleEtatDemandeEcoGED) {
        this.libelleEtatDemandeEcoGED = libelleEtatDemandeEcoGED;
    }

    public int getClefChantier() {
        return clefChantier;
    }

    public void setClefChantier(int clefChantier) {
        this.clefChantier = clefChantier;
    }

    public String getNumChantier() {
        return numChantier;
    }

    public void setNumChantier(String numChantier) {
        this.numChantier = numChantier;
    }

    public int getClefServiceLite() {
        return clefServiceLite;
    }

    public void setClefServiceLite(int clefServiceLite) {
        this.clefServiceLite = clefServiceLite;
    }

    public String getLibelleServiceLite() {
        return libelleServiceLite;
    }

    public void setLibelleServiceLite(String libelleServiceLite) {
        this.libelleServiceLite = libelleServiceLite;
    }

    public int getClefBon() {
        return clefBon;
    }

    public void setClefBon(int clefBon) {
        this.clefBon = clefBon;
    }

    public String getNumBon() {
        return numBon;
    }

    public void setNumBon(String numBon) {
        this.numBon = numBon;
    }

    public int getClefOrigineDemande() {
        return clefOrigineDemande;
    }

    public void setClefOrigineDemande(int clefOrigineDemande) {
        this.clefOrigineDemande = clefOrigineDemande;
    }

    public String getCodePostal() {
        return codePostal;
    }

    public void setCodePostal(String codePostal) {
        this.codePostal = codePostal;
    }

    public String getVille() {
        return ville;
    }

    public void setVille(String ville) {
        this.ville = ville;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public long getDateTimestamp() {
        return dateTimestamp;
    }

    /**
     * The value is stored as given, with no check; 0 and negative numbers are accepted.
     */
    public void setDateTimestamp(long dateTimestamp) {
        this.dateTimestamp = dateTimestamp;
    }

}
