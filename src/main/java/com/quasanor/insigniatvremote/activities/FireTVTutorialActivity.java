/*
 * Plays a timed intro that reveals two tutorial steps, their images and arrows, and then a
 * container view, all started by one call. onCreate looks up each view, wires a replay button that
 * runs the same sequence again and a go button that closes the screen, then starts the sequence.
 * startAnimations first sets the titles, texts and container to alpha 0 so each replay begins
 * hidden. It then queues fades and slides whose start delays and offsets are counted from that
 * call, which places them on one timeline of about ten and a half seconds.
 */
package com.quasanor.insigniatvremote.activities;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quasanor.insigniatvremote.R;

public class FireTVTutorialActivity extends AppCompatActivity {


    private LinearLayout step1Layout;
    private TextView step1Title,step1Text;
    private ConstraintLayout step2Layout;
    private TextView step2Title,step2Text;
    private ImageView tutorialImage1,tutorialImage2;
    private ImageView arrow1,arrow2;
    private ConstraintLayout constraintContainer;
    public void startAnimations()
    {
        step1Title.setAlpha(0);
        step1Text.setAlpha(0);
        step2Title.setAlpha(0);
        step2Text.setAlpha(0);
        constraintContainer.setAlpha(0);

        // Screen width and height in pixels set the slide distances and the second step's width.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Step one's title fades in over 0–1000 ms and its text over 900–1900 ms.
        step1Title.animate().alpha(1).setDuration(1000);
        step1Text.animate().alpha(1).setDuration(1000).setStartDelay(900);

        // TranslateAnimation deltas are offsets from the laid-out position. The panel starts a
        // full screen width to the right and ends shifted by width minus its layout-params width,
        // sliding between 1500 and 3000 ms; setFillAfter keeps it at the end offset.
        TranslateAnimation animation = new TranslateAnimation(width, width-step1Layout.getLayoutParams().width, 0, 0);
        animation.setDuration(1500);
        animation.setFillAfter(true);
        animation.setStartOffset(1500);
        step1Layout.startAnimation(animation);


        step2Title.animate().alpha(1).setDuration(1000).setStartDelay(3000);
        step2Text.animate().alpha(1).setDuration(1000).setStartDelay(4000);

        // Sizes step two from the screen height: 8 × 0.12 is 0.96, so a height of 2000 px gives a
        // width of 1920 px.
        step2Layout.getLayoutParams().width = Math.round(height*8*0.12f);

        // Slides from an offset equal to its new width to screen width minus that width, between
        // 5000 and 6500 ms.
        TranslateAnimation animation1 = new TranslateAnimation(step2Layout.getLayoutParams().width, width-step2Layout.getLayoutParams().width, 0, 0);
        animation1.setDuration(1500);
        animation1.setFillAfter(true);
        animation1.setStartOffset(5000);
        step2Layout.startAnimation(animation1);

        // The first arrow fades in at 6500 ms, just as step two stops moving.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setStartOffset(6500);
        arrow1.startAnimation(alphaAnimation);


        // Each image slides from 36% of the screen width to its laid-out place; a 1080 px wide
        // screen gives a start offset of about 389 px.
        TranslateAnimation tutAnimation1= new TranslateAnimation(width*0.36f, 0, 0, 0);
        tutAnimation1.setDuration(1000);
        tutAnimation1.setFillAfter(true);
        tutAnimation1.setStartOffset(7000);
        tutorialImage1.startAnimation(tutAnimation1);

        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0f, 1f);
        alphaAnimation1.setDuration(500);
        alphaAnimation1.setFillAfter(true);
        alphaAnimation1.setStartOffset(8000);
        arrow2.startAnimation(alphaAnimation1);


        TranslateAnimation tutAnimation2= new TranslateAnimation(width*0.36f, 0, 0, 0);
        tutAnimation2.setDuration(1000);
        tutAnimation2.setFillAfter(true);
        tutAnimation2.setStartOffset(8500);
        tutorialImage2.startAnimation(tutAnimation2);

        // The container appears last, from 9500 to 10500 ms.
        constraintContainer.animate().alpha(1).setDuration(1000).setStartDelay(9500);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firetv);

        step1Title = findViewById(R.id.tv_step_1);
        step1Text = findViewById(R.id.tv_step_1_1);
        step1Layout = findViewById(R.id.lin_step_1);
        step2Title = findViewById(R.id.tv_step_2);
        step2Text = findViewById(R.id.tv_step_2_2);
        step2Layout = findViewById(R.id.lin_step_2);
        arrow1 = findViewById(R.id.arrow_1);
        arrow2 = findViewById(R.id.arrow_2);
        tutorialImage1 = findViewById(R.id.tut_1);
        tutorialImage2 = findViewById(R.id.tut_2);

        Button replay = findViewById(R.id.btn_reply);
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAnimations();
            }
        });

        Button go = findViewById(R.id.btn_go);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must be looked up before the startAnimations call below, which sets its alpha.
        constraintContainer = findViewById(R.id.constr);

        startAnimations();
    }

}
