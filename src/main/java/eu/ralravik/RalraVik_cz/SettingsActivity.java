package eu.ralravik.RalraVik_cz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The settings screen: default sport, odds format and event order, each a row that opens a list
 * dialog and keeps the choice.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rows come from the layout; this class adds nothing else.
        setContentView(R.layout.settings_activity);
    }
}
