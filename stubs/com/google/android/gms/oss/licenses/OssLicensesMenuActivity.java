// Stand-in for com.google.android.gms.oss.licenses.OssLicensesMenuActivity from Google Play
// services' play-services-oss-licenses, which no registry here serves. The app opens it from the
// navigator (openLicenses) and keeps its default theme (RenbezaApplication).
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/** The list of the open-source libraries the app uses, read from the app's raw resources. */
public class OssLicensesMenuActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, OssLicensesActivity.libraries(this)));
        setContentView(list);
    }
}
