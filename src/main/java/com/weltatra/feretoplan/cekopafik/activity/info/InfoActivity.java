/*
 * Displays one of three bundled text pages with its matching title, under a toolbar with a back
 * arrow. The page index from the launch intent picks the same position in contentIds and titleIds.
 * The title string and text resource are then passed to the MessagePresenter's view through
 * showTitle and showText.
 */
package com.weltatra.feretoplan.cekopafik.activity.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.AppUtil;

import com.weltatra.feretoplan.cekopafik.utils.custom.TextViewOutline;
import com.zombie.addons.mods.apocalypse.maps.R;

import message.MessagePresenter;
import message.MessageView;

import java.util.Objects;

public class InfoActivity extends AppCompatActivity implements MessageView {

    private static final String EXTRA_MODEL = "minecraftmaps.intent.key.model.activity";

    public TextViewOutline titleView;
    public TextView infoTextView;
    public MessagePresenter presenter;

    /**
     * Parallel to titleIds: index 0 is help, 1 terms of use, 2 privacy policy.
     */
    public int[] contentIds = {
            R.raw.help,
            R.raw.terms_of_use,
            R.raw.privacy_policy
    };

    public int[] titleIds = {
            R.string.name_help,
            R.string.name_terms_of_use,
            R.string.name_privacy_policy
    };

    public static void start(Context context, int page) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra(EXTRA_MODEL, page);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        Toolbar toolbar = findViewById(R.id.info_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        titleView = findViewById(R.id.info_toolbar_title);
        infoTextView = findViewById(R.id.activity_info_text);

        presenter = new MessagePresenter(this);

        // Defaults to 1, the terms page, when no extra is given. Any value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException on the array reads below.
        int page = getIntent().getIntExtra(EXTRA_MODEL, 1);

        MessageView view = presenter.view;
        view.showTitle(view.getContext().getString(titleIds[page]));
        presenter.view.showText(contentIds[page]);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showText(int textRes) {
        infoTextView.setText(AppUtil.readRawText(this, textRes));
    }

    @Override
    public void showTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the framework teardown in super.onDestroy.
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Makes the toolbar's up arrow act as a back press, which closes this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
