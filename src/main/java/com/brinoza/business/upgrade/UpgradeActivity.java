/*
 * Reads an UpgradeEvent from the intent, fills the title and content views from its UpgradeInfo,
 * and wires the confirm and cancel buttons, both of which finish the Activity.
 */
package com.brinoza.business.upgrade;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.estate.business.event.upgrade.UpgradeEvent;

import app.R;
import app.res.upgrade.UpgradeInfo;

/**
 * The upgrade dialog (/start_upgrade, extra "upgradeEvent"): shows the new version and opens its
 * download address, or closes.
 */
public class UpgradeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        UpgradeEvent event = (UpgradeEvent) getIntent().getSerializableExtra("upgradeEvent");
        // Without the extra, a new UpgradeInfo is used; the null check below then puts an empty
        // string into the title format for a missing version.
        final UpgradeInfo info = event == null ? new UpgradeInfo() : event.getUpgradeInfo();
        ((TextView) findViewById(R.id.upgrade_title)).setText(getString(R.string.upgrade_title_format,
                info.getVersion() == null ? "" : info.getVersion()));
        ((TextView) findViewById(R.id.upgrade_content)).setText(info.getContent());
        findViewById(R.id.upgrade_confirm).setOnClickListener(v -> {
            // With no download address, confirm just closes. Otherwise ACTION_VIEW hands the
            // address to whichever app handles it, and this screen then closes.
            if (!TextUtils.isEmpty(info.getUrl())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
            }
            finish();
        });
        findViewById(R.id.upgrade_cancel).setOnClickListener(v -> finish());
    }
}
