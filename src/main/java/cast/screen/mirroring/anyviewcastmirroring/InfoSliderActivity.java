/*
 * Reads the "Intro" extra once in onCreate into mIntro, which the done button's listener checks at
 * click time. getBooleanExtra gives false when the extra is absent, so any opening without it
 * takes the close-only path. The pager's pages come from SliderPagerAdapter on this activity's
 * support fragment manager.
 */
package cast.screen.mirroring.anyviewcastmirroring;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cast.screen.mirroring.anyviewcastmirroring.adapters.SliderPagerAdapter;

/**
 * Pages through the intro. Opened as the first-run intro ("Intro" extra), its button goes on to
 * MainActivity; otherwise the button just closes it.
 */
public class InfoSliderActivity extends AppCompatActivity {

    private Boolean mIntro = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_slider);

        mIntro = getIntent().getBooleanExtra("Intro", false);

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new SliderPagerAdapter(getSupportFragmentManager()));

        findViewById(R.id.btn_slider_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIntro) {
                    startActivity(new Intent(InfoSliderActivity.this, MainActivity.class));
                }
                // finish runs on both paths, so the intro is not left on the back stack under
                // MainActivity.
                finish();
            }
        });
    }
}
