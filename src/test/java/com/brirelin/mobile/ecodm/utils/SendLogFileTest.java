/*
 * Runs an in-process FTP server on the loopback address with one user whose login and password
 * come from Parameters and whose home is a temporary folder, then points Parameters.ftp_host at
 * it. A log file written to the activity's external files directory is passed to
 * Utils.sendLogFile. The test expects the same bytes under the same name in the FTP home and the
 * local file to be removed. A second call with a name that has no file must leave nothing in the
 * home. The server is stopped in a finally block so a failed assertion does not leave the listener
 * running.
 */
package com.brirelin.mobile.ecodm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.brirelin.mobile.ecodm.AppTestSupport;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/** The log file goes to the FTP server of Parameters.ftp_*, here Apache FtpServer on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SendLogFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void logFileIsStoredOnTheFtpServerThenDeletedAndAMissingOneSendsNothing() throws Exception {
        File home = tmp.newFolder("ftp");
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName(Parameters.ftp_login);
        user.setPassword(Parameters.ftp_pwd);
        user.setHomeDirectory(home.getPath());
        // Write permission is the only authority granted; without it the server refuses uploads
        // and the stored-file assertion would fail.
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        Parameters.ftp_host = "127.0.0.1";
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            File log = new File(activity.getExternalFilesDir(null), "session_ecodm.log");
            Files.write(log.toPath(), "Erreur de synchronisation\n".getBytes(StandardCharsets.UTF_8));

            Utils.sendLogFile(activity, "session_ecodm.log");
            // The removal of the local file is the signal that the transfer has finished, so the
            // content check runs only after it.
            AppTestSupport.waitUntil(() -> !log.exists());
            assertEquals("Erreur de synchronisation\n", new String(Files.readAllBytes(new File(home, "session_ecodm.log").toPath()),
                    StandardCharsets.UTF_8));

            Utils.sendLogFile(activity, "absent.log");
            // There is no file to wait for here, so a fixed pause gives any upload time to happen
            // before its absence is checked.
            Thread.sleep(300);
            assertFalse(new File(home, "absent.log").exists());
        } finally {
            server.stop();
        }
    }
}
