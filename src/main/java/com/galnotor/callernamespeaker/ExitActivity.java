/*
 * Shows four app icons that pulse by swapping between a zoom-in and a zoom-out animation, plus
 * exit and cancel buttons. onCreate decodes the icons, loads both animations with this activity as
 * their listener, starts every icon on zoomIn and then attaches the click listeners, each of which
 * receives this activity. onAnimationEnd keeps the pulse going by starting the opposite animation
 * on all four views, and openMarket lets those listeners open a store page for a package.
 */
package com.galnotor.callernamespeaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

// exit activity which shows some animation before exit

public class ExitActivity extends Activity implements Animation.AnimationListener {

    // zoom animations for the icons
    private Animation zoomIn, zoomOut;
    // imageViews for icons
    private ImageView imageOne,imageTwo,imageThree,imageFour;
    // array of icons
    private Bitmap[] icons;
    //package names of other apps
    String []packageNames={"com.galnotor.nameart","com.galnotor.pencileffectfree","com.galnotor.haisty","com.galnotor.typoframes"};

    // exit and cancel button
    private Button exitButton, cancelButton;
    /*
     * register logic of click listeners
     * for all the buttons and images
     * view
     * */

    private void setupClickListeners() {
        // image one click
        imageOne.setOnClickListener(new ExitOption0Listener(this));
        // image two click
        imageTwo.setOnClickListener(new ExitOption1Listener(this));
        //image four click
        imageFour.setOnClickListener(new ExitOption3Listener(this));
        // image three click
        imageThree.setOnClickListener(new ExitOption2Listener(this));

//        exit click listener
        exitButton.setOnClickListener(new ExitYesListener(this));
//        cancel click listener
        cancelButton.setOnClickListener(new ExitNoListener(this));
    }

    final void openMarket(String pack)
    {
        startActivity(
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id="+pack)
                )
        );
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // All four views share the same two Animation objects, so one end callback drives all of
        // them; comparing the reference picks the next phase, zoomIn leading to zoomOut and back
        // again for as long as the views animate.
        if (animation == zoomIn) {
           imageOne.startAnimation(zoomOut);
            imageTwo.startAnimation(zoomOut);
            imageThree.startAnimation(zoomOut);
            imageFour.startAnimation(zoomOut);

        }
        if (animation == zoomOut) {
           imageOne.startAnimation(zoomIn);
            imageTwo.startAnimation(zoomIn);
            imageThree.startAnimation(zoomIn);
            imageFour.startAnimation(zoomIn);

        }
    }

    /**
     * Required by Animation.AnimationListener; nothing happens on repeat or start.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // load all four icons
        icons = new Bitmap[4];
        // 4 icons
        icons[0] = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_name_art);
        icons[1] = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_photo_sketch);
        icons[2] = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_hair_styler);
        icons[3] = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_typo_frames);

// zoom animation
        zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        // The listener has to be attached before the first startAnimation below, or the first end
        // would go unseen and the icons would zoom only once.
        zoomIn.setAnimationListener(this);

        zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        zoomOut.setAnimationListener(this);

// init
        imageOne = (ImageView) findViewById(R.id.ivOne);
        imageTwo= (ImageView) findViewById(R.id.ivTwo);
        imageThree= (ImageView) findViewById(R.id.ivThree);
        imageFour=(ImageView)findViewById(R.id.ivFour);
//load icons
        imageOne.setImageBitmap(icons[0]);
        imageTwo.setImageBitmap(icons[1]);
        imageThree.setImageBitmap(icons[2]);
        imageFour.setImageBitmap(icons[3]);
        // Starting zoomIn here opens the cycle that onAnimationEnd continues.
        imageOne.startAnimation(zoomIn);
        imageTwo.startAnimation(zoomIn);
        imageThree.startAnimation(zoomIn);
        imageFour.startAnimation(zoomIn);

// buttons
        cancelButton=(Button)findViewById(R.id.buttonCancel);
        exitButton=(Button)findViewById(R.id.buttonExit);

       // Runs after both buttons are found, because setupClickListeners dereferences every view
       // field.
       setupClickListeners();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
