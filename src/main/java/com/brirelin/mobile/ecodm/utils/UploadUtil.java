/*
 * Uploads one image as a Base64 string in a form-encoded POST. uploadImage builds the file path
 * from the app's external files directory, the task folder and the image name, reads the whole
 * file into memory and encodes it. It then queues a Volley StringRequest through the application's
 * request queue, so the method returns before the server answers. The fields file, fileName and
 * clefDemande are supplied by the overridden getParams when Volley builds the request body.
 */
package com.brirelin.mobile.ecodm.utils;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brirelin.mobile.ecodm.controllers.ECODMApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.iharder.Base64;
import org.apache.commons.io.FileUtils;

/**
 * Gére l'upload des images à partir de l'application
 *
 */
public class UploadUtil {

    /**
     * Returns without sending anything when there is no external files directory or no such file.
     * Read errors from readFileToByteArray reach the caller through the throws clause.
     */
    public static void uploadImage(Activity activity, int clefDemande,String imageName, String taskFolderName, String imageNameToUpload,String uploadOnServerUrl) throws Exception {
        File externalDirectory = activity.getExternalFilesDir(null);

        if(externalDirectory == null) {
            return;
        }

        // Example: taskFolderName "T1" and imageName "a.jpg" give <external dir>/T1/a.jpg.
        String imagesFiles = externalDirectory.getAbsolutePath() + "/" + taskFolderName +"/"+imageName;
        Log.e("test upload", "uploadImage imagesFiles = " + imagesFiles);
        File image = new File(imagesFiles);
        if (image.exists()) {

            byte[] data = FileUtils.readFileToByteArray(image);

            // Declared final so the anonymous request can capture it. Base64 output is about 4/3
            // the size of the file, and all of it is held in memory.
            final String encodedFile = Base64.encodeBytes(data);
            Log.e("file", encodedFile);
            Log.e("fileName", String.valueOf(imageNameToUpload));
            Log.e("clefDemande", String.valueOf(clefDemande));
            Log.e("urlUpload", uploadOnServerUrl);


            StringRequest postRequest = new StringRequest(Request.Method.POST, uploadOnServerUrl,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                // A body of "0", ignoring surrounding whitespace, is the success
                                // case; any other body counts as a failed upload.
                                if (response.trim().equals("0")) {
                                    // File upload
                                } else {
                                    // Error upload
                                }
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Error upload
                        }
                    }
            ) {
                // Volley calls this when it builds the POST body. clefDemande and
                // imageNameToUpload are captured from the method's effectively final parameters.
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String>  params = new HashMap<>();
                    params.put("file", encodedFile);
                    params.put("fileName", String.valueOf(imageNameToUpload));
                    params.put("clefDemande", String.valueOf(clefDemande));
                    return params;
                }
            };
            // Hands the request, along with the value 10000, to the application singleton's queue,
            // which sends it asynchronously.
            ECODMApplication.getInstance().addToRequestQueue(postRequest, 10000);
        }
    }
}
