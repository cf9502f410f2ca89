/*
 * Loads the app configuration by reading a bundled JSON asset into a byte buffer, decoding it with
 * the platform default charset and parsing it with Gson into AppConfig; a missing asset raises
 * IOException.
 */
package app.config;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

public class ConfigLoader {
    public static AppConfig loadConfig(Context context) throws IOException {
        InputStream inputStream = context.getApplicationContext().getAssets().open("douyin.json");
        int size = inputStream.available();
        byte[] buffer = new byte[size];
        inputStream.read(buffer);
        inputStream.close();
        String json = new String(buffer);
        return (AppConfig) new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<AppConfig>() {
        }.getType());
    }
}
