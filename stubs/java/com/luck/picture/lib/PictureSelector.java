// Stand-in for PictureSelector 2.x (com.luck.picture.lib): entry point and result reader.
// obtainMultipleResult turns the picker's returned Uri(s) into LocalMedia; path, cutPath and
// compressPath are the Uri's file path (file: scheme) or else the Uri string.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    // Options of the last forResult, applied to its result.
    private static int lastMax = Integer.MAX_VALUE;
    private static boolean lastCrop;
    private static boolean lastCompress;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Only images are asked for (the app passes PictureMimeType.ofImage()). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    static void remember(int max, boolean crop, boolean compress) {
        lastMax = max;
        lastCrop = crop;
        lastCompress = compress;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= lastMax) {
                break;
            }
            String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            LocalMedia media = new LocalMedia(path);
            media.setCutPath(path);
            media.setCompressPath(path);
            media.setCut(lastCrop);
            media.setCompressed(lastCompress);
            result.add(media);
        }
        return result;
    }
}
