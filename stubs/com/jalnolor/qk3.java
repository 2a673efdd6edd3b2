// Stand-in for qk3, an obfuscated helper of the in-app messaging SDK (com.dorderia), which isn't
// served: the file cache of in-app message assets, one folder per campaign under the app's files.
package com.jalnolor;

import android.os.Environment;

import com.dorderia.errors.MktoException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class qk3 {
    private static final Map<String, qk3> CACHES = new HashMap<>();
    private final File root;

    private qk3(String packageName) {
        root = new File(Environment.getDataDirectory(), "data/" + packageName + "/files/inapp");
    }

    public static synchronized qk3 e(String packageName) {
        return CACHES.computeIfAbsent(packageName, qk3::new);
    }

    private File file(String url, String campaignId) {
        return new File(new File(root, campaignId), Integer.toHexString(url.hashCode()));
    }

    /** The campaign's file for the url, fetched first when it isn't here yet. */
    public File c(String url, String campaignId) throws MktoException {
        File file = file(url, campaignId);
        if (file.exists()) return file;
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            file.delete();
            throw new MktoException("Failed to fetch " + url);
        }
        return file;
    }

    public boolean g(String url, String campaignId) {
        return file(url, campaignId).exists();
    }

    /** Removes every file of the campaign. */
    public void a(String campaignId) {
        File dir = new File(root, campaignId);
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
        dir.delete();
    }
}
