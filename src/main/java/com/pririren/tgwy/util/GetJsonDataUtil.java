/*
 * Reads a named asset as UTF-8, line by line, and returns the lines joined with the line breaks
 * dropped.
 */
package com.pririren.tgwy.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file from the app's assets.
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            // On a read failure the text read so far is returned, so a failure shows only as a
            // short or empty result rather than as an exception.
            e.printStackTrace();
        }
        return text.toString();
    }
}
