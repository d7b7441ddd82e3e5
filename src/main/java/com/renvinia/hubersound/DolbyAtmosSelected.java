/*
 * A portrait-locked menu activity. It first shows a notice that back press and outside touches
 * cannot dismiss, only its single button, and then routes three text entries to other screens. The
 * MIUI and MI13_HyperOS entries both open MIUIDolbyAtmosSetting, while AMP_SET opens
 * Huberu540eu53f0u8fd8u5728u5199.
 */
package com.renvinia.hubersound;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class DolbyAtmosSelected extends Activity {

    private TextView MIUI,MI13_HyperOS,AMP_SET;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dolbyatmos_selected);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("特别提醒");
        dialog.setMessage("修改杜比全景声参数需要一定的音频知识\n" +
                "（不会调整可以使用内置的预设配置文件）");
        // The handler body is empty. Pressing the button only closes the dialog, which AlertDialog
        // does on its own.
        dialog.setPositiveButton("了解", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.setCancelable(false);
        AlertDialog alertDialog = dialog.create();
        // The dialog is shown before the click listeners are set, but because it sits over the
        // activity, the entries cannot be tapped until it closes.
        alertDialog.show();

        MIUI = findViewById(R.id.MIUISET);
        MI13_HyperOS = findViewById(R.id.MI13Hyper_OSSet);
        AMP_SET = findViewById(R.id.AMPSET);

        MIUI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dolbyATMOS = new Intent(DolbyAtmosSelected.this, MIUIDolbyAtmosSetting.class);
                startActivity(dolbyATMOS);
            }
        });

        AMP_SET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ampset = new Intent(DolbyAtmosSelected.this, Huberu540eu53f0u8fd8u5728u5199.class);
                startActivity(ampset);
            }
        });

        MI13_HyperOS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the same target as the MIUI entry, and no extra tells that screen
                // which entry opened it.
                Intent dolbyATMOS = new Intent(DolbyAtmosSelected.this, MIUIDolbyAtmosSetting.class);
                startActivity(dolbyATMOS);
            }
        });
    }
}
