package com.yr.videos;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * A small disk cache of objects kept as JSON, one file per key: StoragePaths.CACHE_PATH/group/key.
 * It lives in the folder Settings measures and clears.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final Gson gson = new Gson();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return the object stored under group/key, or null when there is none or it can't be read
     */
    public <T> T getObject(String group, String key, Class<T> type) {
        // The group is joined to CACHE_PATH as text, so it names one folder under the cache, and
        // the key is the file name in it.
        File file = new File(StoragePaths.CACHE_PATH + group, key);
        if (!file.isFile()) return null;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /**
     * Stores an object under group/key, replacing what was there.
     */
    public void putObject(String group, String key, Object value) {
        File folder = new File(StoragePaths.CACHE_PATH + group);
        // The result of mkdirs is ignored. If the folder can't be made, opening the file fails and
        // is reported.
        folder.mkdirs();
        // FileOutputStream empties the old file first, so a failure partway leaves an entry that
        // getObject then reads as null.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(folder, key)), StandardCharsets.UTF_8)) {
            gson.toJson(value, writer);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
