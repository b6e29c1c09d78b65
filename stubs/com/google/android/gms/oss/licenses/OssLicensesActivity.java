// Stand-in for com.google.android.gms.oss.licenses.OssLicensesActivity from Google Play services'
// play-services-oss-licenses, which no registry here serves. RenbezaApplication keeps the default
// theme for it.
package com.google.android.gms.oss.licenses;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** One library's licence text. */
public class OssLicensesActivity extends AppCompatActivity {

    /**
     * The library names of the raw resource third_party_license_metadata ("offset:length name" a
     * line, as the licences plugin writes it); none when the app ships no such resource.
     */
    static List<String> libraries(Context context) {
        List<String> names = new ArrayList<>();
        int id = context.getResources().getIdentifier("third_party_license_metadata", "raw", context.getPackageName());
        if (id == 0) {
            return names;
        }
        try (InputStream in = context.getResources().openRawResource(id);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int space = line.indexOf(' ');
                if (space > 0) {
                    names.add(line.substring(space + 1));
                }
            }
        } catch (java.io.IOException unreadable) {
            names.clear();
        }
        return names;
    }
}
