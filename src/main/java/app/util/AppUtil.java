/*
 * Stateless static helpers. listToJson and jsonToList are inverses for the preview column, and
 * each call creates a fresh Gson. readRawText decodes a raw resource as UTF-8 and rethrows read
 * failures as UncheckedIOException.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import app.sources.SourcesRepository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltatra.feretoplan.cekopafik.App;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * App helpers: the repository, the preview list column, permissions, network, raw texts and
 * messages.
 */
public final class AppUtil {

    public static SourcesRepository getRepository(Context context) {
        // The cast requires the application object to be an App; any other Application type throws
        // ClassCastException.
        return ((App) context.getApplicationContext()).getRepository();
    }

    // the preview list is stored as a single JSON string; null stays null
    public static String listToJson(ArrayList<String> list) {
        return list == null ? null : new Gson().toJson(list);
    }

    public static ArrayList<String> jsonToList(String json) {
        // The anonymous TypeToken subclass keeps the ArrayList<String> type that erasure would
        // drop, so Gson builds a list of strings. Example: ["a","b"] gives a list holding a and b.
        return json == null ? null : new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
    }

    // true when both storage permissions are held; otherwise asks for them and returns false
    public static boolean checkStoragePermissions(Activity activity) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both permissions must be granted; if either one is missing, both are requested again.
        if (activity.checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous: the answer arrives later in the activity's permission
        // callback with request code 1. This call returns false even if the user then grants the
        // permissions.
        activity.requestPermissions(permissions, 1);
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static String readRawText(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            // readAllBytes loads the whole resource into memory at once; try-with-resources closes
            // the stream whether or not that succeeds.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Wrapped as an unchecked exception, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    public static void showMessage(Activity activity, View view, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
