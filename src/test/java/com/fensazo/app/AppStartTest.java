/*
 * Checks under Robolectric that the application built from the manifest has the expected label,
 * launcher icon and theme, comparing the resolved ApplicationInfo with the generated R ids.
 */
package com.fensazo.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationLoadsFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getApplicationInfo();
        // loadLabel resolves the label through the package manager, so this compares text rather
        // than resource ids.
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.Theme_NewGames, info.theme);
    }
}
