/*
 * Static helpers that read a named meta-data string from an activity's manifest entry, load a
 * properties file from assets into a string map, and look up resource ids by name. SplashActivity
 * uses these to find its layout, views, images and the game activity class name.
 */
package com.n7277p.channel;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MuFengUtils {

    /**
     * Returns "" when the activity component is not found or has no meta-data bundle; when the
     * bundle exists but lacks the key, Bundle.getString gives null instead.
     */
    public static String getActivityMetaData(Context context, Class<?> act, String name) {
        try {
            ComponentName cn = new ComponentName(context, act);
            ActivityInfo ai = context.getPackageManager().getActivityInfo(cn,
                    PackageManager.GET_META_DATA);
            Bundle b = ai.metaData;
            if (b != null) {
                return b.getString(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 读取assets下的properties文件
     *
     * @param context  context
     * @param fileName 文件名(含.properties)
     */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        // Try-with-resources closes the stream on both paths. Any failure, such as a missing asset
        // or a malformed escape in the file, returns null rather than an empty map.
        try (InputStream in = context.getAssets().open(fileName)) {
            Properties properties = new Properties();
            properties.load(in);
            Map<String, String> propMap = new HashMap<>();
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                String key = entry.getKey().toString().trim();
                String value = entry.getValue().toString().trim();
                // Keys are compared after trimming, so " a" and "a" collide, and the one that
                // comes first in the Properties iteration order is kept.
                if (!propMap.containsKey(key)) {
                    propMap.put(key, value);
                }
            }
            return propMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据name和type获取资源的id
     */
    public static int getIdByName(Context context, String type, String name) {
        // type is the resource type, such as "layout", "id" or "drawable"; the result is 0
        // when nothing matches.
        Resources resources = context.getResources();
        return resources.getIdentifier(name,
                type, context.getPackageName());
    }


}
