package com.renvetia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renvetia.R;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.preferences.StorageManager;

/**
 * Asks for the stored PIN before the main screen. With no PIN stored it goes straight on.
 */
public class InputPinActivity extends Activity {

    private static final String ONLY_RETURN = "ONLY_RETURN";

    private final StorageManager manager = new StorageManager();
    private EditText pinEdit;

    /**
     * With onlyReturn the screen just closes on the right PIN, back to its caller; otherwise it
     * opens the main screen that the splash would open.
     */
    public static Intent getIntent(Context context, boolean onlyReturn) {
        return new Intent(context, InputPinActivity.class).putExtra(ONLY_RETURN, onlyReturn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (manager.getSecurityPin(this) == null) {
            goOn();
            return;
        }
        setContentView(R.layout.activity_input_pin);
        pinEdit = (EditText) findViewById(R.id.pin);
        findViewById(R.id.pin_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pinEdit.getText().toString().equals(manager.getSecurityPin(InputPinActivity.this))) {
                    goOn();
                } else {
                    pinEdit.setText("");
                    Toast.makeText(InputPinActivity.this, R.string.wrong_pin, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void goOn() {
        if (!getIntent().getBooleanExtra(ONLY_RETURN, false)) {
            String menuType = NetworkDataSingleton.getInstance().getSettings().getMenuType();
            Class screen = "classic".equals(menuType) ? MainTabsActivity.class : MainSliderActivity.class;
            startActivity(new Intent(this, screen));
        }
        finish();
    }
}
