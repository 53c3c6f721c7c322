package com.brirelin.mobile.ecodm.utils;

import android.app.Activity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Classe permettant de telecharger un fichier a partir d'une URL
 */

public class FileDownloader {
    /**
     * 1 MiB read buffer (1024 * 1024 bytes), allocated on each call.
     */
    private static final int  MEGABYTE = 1048576;

    /**
     * Returns true only after outputFile is written and the thumbnail call returns. Any I/O or
     * URL error gives false.
     */
    public static boolean downloadFile(String fileUrl, File outputFile, Activity monContext, String u_path, int iLargeurMax, int iHauteurMax, String u_pathMiniature) {
        try {
            URL url   = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            //Telechargement
            InputStream inputStream = urlConnection.getInputStream();

            //set the path where we want to save
            FileOutputStream   fileOutputStream  = new FileOutputStream(outputFile);

            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;

            //ecriture dans un fichier
            while ((bufferLength = inputStream.read(buffer)) > 0 ) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }// while
            // Closing before createThumbnail flushes every byte, so the thumbnail is built from
            // the complete file.
            fileOutputStream.close();
            inputStream.close();
            urlConnection.disconnect();

            Utils.createThumbnail(monContext, outputFile.getAbsolutePath(), iLargeurMax, iHauteurMax, u_pathMiniature, true);

            return true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace(); }
        catch (IOException e) {
            e.printStackTrace();
        }// try

        return false;
    }// downloadFile
}// FileDownloader
