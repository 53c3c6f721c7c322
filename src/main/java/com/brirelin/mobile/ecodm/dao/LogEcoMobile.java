/*
 * Holds one log record: a time string, GPS latitude and longitude, an operation key, a
 * transfer-to-server flag, a clefBon key, and optional speed, precision, date, device, user,
 * driver and version values. It is a plain mutable bean that LogEcoMobileDao fills from and writes
 * to table ECODM_LOG. Primitive fields can never be null, while the boxed and String fields can,
 * which matches the nullable columns in the DAO's schema. The exception is heureLog, whose column
 * is NOT NULL even though the field is a String.
 */
package com.brirelin.mobile.ecodm.dao;

/**
 * Entity mapped to table "ECODM_LOG".
 */
public class LogEcoMobile {

    /**
     * Null until the record is inserted and the DAO copies the row id back.
     */
    private Long id;
    private String heureLog;
    private double coordGPSLat;
    private double coordGPSLong;
    private int clefTypeOperation;
    /**
     * Stored as 1 or 0 in an INTEGER column.
     */
    private boolean isTransfertServeur;
    private long clefBon;
    /**
     * Boxed, so a missing speed is null rather than 0.0; the same applies to precision.
     */
    private Double vitesse;
    private Double precision;
    private String dateLogString;
    private String deviceID;
    private String typeUser;
    /**
     * Boxed Integer, so "no driver key" is null and stays distinct from 0.
     */
    private Integer clefChauffeur;
    private String version;
    private String clefHasard;
    private String versionAndroid;

    /**
     * Leaves the numbers at 0, the flag false and every object field null. heureLog must still be
     * set before an insert, because its column is NOT NULL.
     */
    public LogEcoMobile() {
    }

    public LogEcoMobile(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the column order that LogEcoMobileDao.readEntity passes.
     * Swapping two parameters of the same type, such as vitesse and precision, would compile and
     * silently exchange their values.
     */
    public LogEcoMobile(Long id, String heureLog, double coordGPSLat, double coordGPSLong, int clefTypeOperation, boolean isTransfertServeur, long clefBon, Double vitesse, Double precision, String dateLogString, String deviceID, String typeUser, Integer clefChauffeur, String version, String clefHasard, String versionAndroid) {
        this.id = id;
        this.heureLog = heureLog;
        this.coordGPSLat = coordGPSLat;
        this.coordGPSLong = coordGPSLong;
        this.clefTypeOperation = clefTypeOperation;
        this.isTransfertServeur = isTransfertServeur;
        this.clefBon = clefBon;
        this.vitesse = vitesse;
        this.precision = precision;
        this.dateLogString = dateLogString;
        this.deviceID = deviceID;
        this.typeUser = typeUser;
        this.clefChauffeur = clefChauffeur;
        this.version = version;
        this.clefHasard = clefHasard;
        this.versionAndroid = versionAndroid;
    }

    public Long getId() {
        return id;
    }

	public void setId(Long id) {
        this.id = id;
    }

    public String getHeureLog() {
        return heureLog;
    }

    public void setHeureLog(String heureLog) {
        this.heureLog = heureLog;
    }

    public double getCoordGPSLat() {
        return coordGPSLat;
    }

    public void setCoordGPSLat(double coordGPSLat) {
        this.coordGPSLat = coordGPSLat;
    }

    public double getCoordGPSLong() {
        return coordGPSLong;
    }

    public void setCoordGPSLong(double coordGPSLong) {
        this.coordGPSLong = coordGPSLong;
    }

    public int getClefTypeOperation() {
        return clefTypeOperation;
    }

    public void setClefTypeOperation(int clefTypeOperation) {
        this.clefTypeOperation = clefTypeOperation;
    }

    /**
     * LogEcoMobileDao calls this getter by this exact name when binding and reading the flag.
     */
    public boolean getIsTransfertServeur() {
        return isTransfertServeur;
    }

    public void setIsTransfertServeur(boolean isTransfertServeur) {
        this.isTransfertServeur = isTransfertServeur;
    }

    public long getClefBon() {
        return clefBon;
    }

    public void setClefBon(long clefBon) {
        this.clefBon = clefBon;
    }

    public Double getVitesse() {
        return vitesse;
    }

    public void setVitesse(Double vitesse) {
        this.vitesse = vitesse;
    }

    public Double getPrecision() {
        return precision;
    }

    public void setPrecision(Double precision) {
        this.precision = precision;
    }

    public String getDateLogString() {
        return dateLogString;
    }

    public void setDateLogString(String dateLogString) {
        this.dateLogString = dateLogString;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getTypeUser() {
        return typeUser;
    }

    public void setTypeUser(String typeUser) {
        this.typeUser = typeUser;
    }

    public Integer getClefChauffeur() {
        return clefChauffeur;
    }

    public void setClefChauffeur(Integer clefChauffeur) {
        this.clefChauffeur = clefChauffeur;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getClefHasard() {
        return clefHasard;
    }

    public void setClefHasard(String clefHasard) {
        this.clefHasard = clefHasard;
    }

    public String getVersionAndroid() {
        return versionAndroid;
    }

    public void setVersionAndroid(String versionAndroid) {
        this.versionAndroid = versionAndroid;
    }

}
