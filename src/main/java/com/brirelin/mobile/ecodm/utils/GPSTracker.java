package com.brirelin.mobile.ecodm.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.List;

/**
 * The constructor registers this listener for GPS updates. stopUsingGPS must be called to release
 * them.
 */
public final class GPSTracker implements LocationListener{
  
    private final Context mContext;

    private boolean isGPSEnabled = false;

    private boolean canGetLocation = false;

    private Location location;
    private double latitude;
    private double longitude;
    private double vitesse;
    private double accuracy;

    protected LocationManager locationManager;

    /**
     * Without location permission, getLocation returns null here and canGetLocation stays false.
     */
    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }// GPSTracker

    public boolean isCanGetLocation() {
        Log.e("Test Location", "OK");
        return this.canGetLocation;
    }// isCanGetLocation

    /**
     * Returns true when any provider is enabled, not only GPS.
     */
    private boolean gpsCheck() {
        LocationManager lm = (LocationManager)this.mContext.getSystemService(
                Context.LOCATION_SERVICE);
        List<String> providers = lm.getProviders(true);

        if (providers != null && providers.size() > 0) {
            return true;
        } else {
            return false;
        }// if
    }//gpsCheck

    @SuppressLint("MissingPermission")
    public Location getLocation() {
        Log.e(Parameters.TAG_ECODM, "GPSTracker.getLocation - Debut");
        try {
            // Either permission lets the method continue. Requesting GPS_PROVIDER updates with
            // only coarse permission throws SecurityException, which the catch below absorbs, and
            // canGetLocation then stays false.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e(Parameters.TAG_ECODM, "GPSTracker.getLocation - Erreur de permission ");
                return null;
            }// if

            this.locationManager = (LocationManager) this.mContext.getSystemService(Context.LOCATION_SERVICE);

            // isGPSEnabled is only logged and does not gate the request below.
            this.isGPSEnabled = this.gpsCheck() && this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            Log.e(Parameters.TAG_ECODM, "GPSTracker.getLocation - GPS Active : " + this.isGPSEnabled);

            // Updates are registered only while no fix exists. Once location is set, later calls
            // return the latest fix, which onLocationChanged keeps up to date.
            if (this.location == null) {
                // Callbacks arrive on the main thread, at most every MIN_TIME_BW_UPDATES ms and
                // after MIN_DISTANCE_CHANGE_FOR_UPDATES metres of movement.
                this.locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                       Parameters.MIN_TIME_BW_UPDATES,
                       Parameters.MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                this.canGetLocation = true;

                Log.e(Parameters.TAG_ECODM, "GPSTracker.getLocation - locationManager test != null = " + (this.locationManager != null));
                if (this.locationManager != null) {
                    List<String> matchingProviders = this.locationManager.getProviders(true);
                    // The last provider in list order that has a non-null fix wins. This is not
                    // necessarily the newest or most accurate fix.
                    for (String provider : matchingProviders) {
                        Location newLocation = locationManager.getLastKnownLocation(provider);
                        if (newLocation == null) {
                            continue;
                        }
                        location = newLocation;
                    }//for

                    Log.e(Parameters.TAG_ECODM, "GPSTracker.getLocation - location test != null = " + (this.location != null));
                }// if
            } // if
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e(Parameters.TAG_ECODM, "GPSTracker.getLocation - Fin");
        return this.location;
    }// getLocation

    public void stopUsingGPS(){
        if(this.locationManager != null){
            this.locationManager.removeUpdates(GPSTracker.this);
        }// if
    }// stopUsingGPS

    /**
     * Reads the latest fix: the last known one, then each one given to onLocationChanged. The
     * getters for longitude, speed and accuracy behave the same way.
     */
    public double getLatitude(){
        if(this.location != null){
            this.latitude = this.location.getLatitude();
        }// if

        // return latitude
        return this.latitude;
    }// getLatitude

    public double getLongitude(){
        if(this.location != null){
            this.longitude = this.location.getLongitude();
        }// if

        // return longitude
        return this.longitude;
    }// getLongitude

    public double getVitesse(){
        if(this.location != null){
            // Location.getSpeed is in metres per second and is 0 when the fix carries no speed.
            this.vitesse = this.location.getSpeed();
        }// if

        // return vitesse
        return this.vitesse;
    }// getVitesse

    public double getAccuracy() {
        if (this.location != null){
            this.accuracy = this.location.getAccuracy();
        }// if

        // Stays 0 until a fix exists.
        return this.accuracy;
    }// getAccuracy

    public boolean canGetLocation() {
        return this.canGetLocation;
    }// canGetLocation

    /**
     * AlertDialog needs an Activity context, so mContext must be one here.
     */
    public void showSettingsAlert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        // Titre alert dialog
        alertDialog.setTitle("Configuration GPS");

        // Message alert dialog
        alertDialog.setMessage("GPS n'est pas activ\u00e9. Vous voulez l'activer maintenant?");

        // Bouton Yes
        alertDialog.setPositiveButton("Configurer", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }// onClick
        });

        // Bouton No
        alertDialog.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }// onClick
        });

        // Affichage dialog
        alertDialog.show();
    }// showSettingsAlert

    /**
     * The new fix replaces the cached one, which the getters read.
     */
    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.vitesse = location.getSpeed();
    }// onLocationChanged

    /**
     * Reports only whether GPS hardware exists, not whether it is switched on.
     */
    public boolean isGPSPresent() {
        return (this.mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS));
    }// isGPSPresent

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

}// GPSTracker
