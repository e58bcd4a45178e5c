package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import java.util.HashMap;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.library.network.Network;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener {
    /**
     * This is a one-element array, so the field can stay final while the callbacks still change
     * its value.
     */
    final private boolean[] gAskCloseFlag = {true};
    private DrawerLayout slideMenuLayout;
    private ListView slideMenuList;
    private RelativeLayout mainLayout;
    private RelativeLayout ll;
    private SnowEffect se;
    private SakuraEffect sakuraView;
    private boolean gGameRefreshing;
    private boolean gShowAdsAfterLoadedFlag;
    private boolean gHideMenuSameOptionFlag;
    private boolean gAppTestMode;
    private ContextThemeWrapper cts;
    private int gBackgroundType;
    final private int[] gBackgroundAlpha;
    final private int[] gBackgroundAlphaMarkColor;
    private int gMusicType;
    private int gSoundEnable;
    private int gSnowEnable;
    private int gSakuraEnable;

    private CheckBox gHideMenuSameOptionCheck;
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private ProgressDialog gAdsLoadingProgressDialog;
    private RewardedAd mRewardedAd;
    private InterstitialAd mInterstitialAd;
    private int gAdMobRewardTotalCnt, gAdMobRewardNum;
    private String gAdMobRewardKeyword;

    private ImageView gRewardImage;
    private TextView gTvNewScore;
    private TextView gTvAddScore;
    private int gAddScore;
    private int gCurrentScore;
    private int gMaxScore;

    private View gVoteDialogView;
    private AlertDialog ad;
    private boolean[] gVote;
    private int[] gPlayerSayId;

    private FloatingActionMenu fabMenu;
    private FloatingActionButton fabRefresh, fabMusic, fabSetup;


/**
 *change music and backgoung setting
 */

    // change background setting dialog
    private void changeMusicAndBackgroundDialog() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View view = mInflater.inflate(R.layout.music_background_setup, null);

        LinearLayout pokerPicLayout=view.findViewById(R.id.poker_pic_setup);
        pokerPicLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The menu dialog is dismissed before the next dialog opens, because that dialog
                // reuses the ad field.
                ad.dismiss();
                myChooseCardType();
            }
        });

        LinearLayout pokerStyleLayout=view.findViewById(R.id.poker_style_setup);
        pokerStyleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();
                myChooseCardStyle();
            }
        });

        LinearLayout pokerNumLayout=view.findViewById(R.id.poker_num_setup);
        pokerNumLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();
                myChooseCardNum();
            }
        });

        LinearLayout pokerEffectLayout=view.findViewById(R.id.poker_effect_setup);
        pokerEffectLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();
                myChooseCardEffect();
            }
        });


        LinearLayout pokerResolutionLayout=view.findViewById(R.id.poker_type_setup);
        pokerResolutionLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();
                myChooseCardResolution();
            }
        });

        LinearLayout musicLayout=view.findViewById(R.id.music_main_setup);
        musicLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();
                changeMusicDialog();
            }
        });

        LinearLayout backgroundLayout=view.findViewById(R.id.background_main_setup);
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();
                changeBackgroundDialog();
            }
        });

        LinearLayout effectLayout=view.findViewById(R.id.effect_main_setup);
        effectLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();
                changeEffectDialog();
            }
        });

        LinearLayout gameRuleLayout=view.findViewById(R.id.game_rule_setup);
        gameRuleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();

                // Opened from the settings menu, the game mode dialog gets false as startFlag.
                boolean startFlag=false;
                myGameMode(startFlag);
            }
        });

        gHideMenuSameOptionCheck=view.findViewById(R.id.hide_menu_same_option);
        gHideMenuSameOptionCheck.setChecked(gHideMenuSameOptionFlag);
        gHideMenuSameOptionCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The flag follows every click at once, not only when the dialog closes.
                gHideMenuSameOptionFlag=gHideMenuSameOptionCheck.isChecked();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.func_music_backgroud))
                .setView(view)
                .setPositiveButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the checkbox reference is released. gHideMenuSameOptionFlag keeps
                        // the chosen value.
                        gHideMenuSameOptionCheck=null;
                    }
                });
        ad = builder.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
    }

    // change music setting dialog
    private void changeMusicDialog() {
        LayoutInflater mInflater = LayoutInflater.from(cts);
        View view = mInflater.inflate(R.layout.music_sound_layout, null);

        Switch mswitch_voice = view.findViewById(R.id.switch_voice);
        mswitch_voice.setVisibility(View.GONE);

        Switch mswitch_sound = view.findViewById(R.id.switch_sound);
        mswitch_sound.setChecked(gSoundEnable == 1);

        mswitch_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gSoundEnable = 1;
                } else {
                    gSoundEnable = 0;
                }
            }
        });

        String[] musicTypes = new String[MyMusic.gMusicTypeStr.length];

        for (int i = 0; i < musicTypes.length; i++) {
            musicTypes[i] = getString(MyMusic.gMusicTypeStr[i]);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(cts, android.R.layout.simple_list_item_single_choice, musicTypes) {
            public View getView(int pos, View convertView, ViewGroup parent) {
                View view = super.getView(pos, convertView, parent);

                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(-16744193);
                return view;
            }
        };

        ListView listMusic = view.findViewById(R.id.list_music);
        listMusic.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listMusic.setAdapter(adapter);
        // gMusicType is used as a list index, so it must lie between 0 and musicTypes.length - 1.
        listMusic.setItemChecked(gMusicType, true);

        listMusic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Touching an entry plays it at once. There is no confirm step.
                playMusic(position);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.func_music_switch))
                .setView(view)
                .setPositiveButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        ad = builder.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
    }

    // predefined music
    private void playMusic(int musicType) {
        // The music restarts when no player exists, when type 1 is chosen (it is replayed even if
        // already current), or when the type changes. Choosing the current type again does nothing
        // otherwise.
        if (MyMusic.mp == null || (musicType == 1 || musicType != gMusicType)) {
            gMusicType = musicType;
            MyMusic.playMusic(getBaseContext(), musicType);
        }
    }

    // change background dialog
    private void changeBackgroundDialog() {
        WallpaperProcess.openBackgroundDialog(
                mainProgram.this, cts, WallpaperProcess.gBackgroundTypeReturnValue,
                gBackgroundAlphaMarkColor, gBackgroundAlpha, ll,
                gSoundEnable, soundPool, soundPoolMap,
                "showTitle",null);
    }


    private void changeBackgroundType(int backgroundType, boolean adjust) {
        this.gBackgroundType = backgroundType;

        WallpaperProcess.changeBackgroundType(
                mainProgram.this, ll, gBackgroundType, gBackgroundAlpha,
                gBackgroundAlphaMarkColor, adjust,false);
    }

    public void backgroundCustomProcess() {
        // The background type becomes 17 before the image chooser opens. Request code 5 identifies
        // the chooser's result.
        gBackgroundType = 17;
        FileInfo.OpenChooseImageActivity(this, getString(R.string.label_select_pic), 5);
    }


    /**
     * change effect
     */
    // change effect setting dialog
    private void changeEffectDialog() {
        LayoutInflater mInflater = LayoutInflater.from(cts);
        View view = mInflater.inflate(R.layout.effect_background_layout, null);

        Switch mswitch_snow = view.findViewById(R.id.switch_snow);
        mswitch_snow.setChecked(gSnowEnable == 1);

        mswitch_snow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gSnowEnable = 1;
                    // The flag is stored even when the effect view does not exist. The view is
                    // updated only when it is present.
                    if (se != null) {
                        se.setSnowEnabled();
                    }
                } else {
                    gSnowEnable = 0;
                    if (se != null) {
                        se.setSnowDisabled();
                    }
                }
            }
        });

        Switch mswitch_sakura = view.findViewById(R.id.switch_sakura);
        mswitch_sakura.setChecked(gSakuraEnable == 1);

        mswitch_sakura.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gSakuraEnable = 1;
                    if (sakuraView != null) {
                        sakuraView.setSakuraEnabled();
                    }
                } else {
                    gSakuraEnable = 0;
                    if (sakuraView != null) {
                        sakuraView.setSakuraDisabled();
                    }
                }
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.label_fly_effect))
                .setView(view)
                .setPositiveButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        ad = builder.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        // Dimming is almost off, so the effects stay visible behind the dialog while they are
        // switched.
        ad.getWindow().setDimAmount(0.05f);    //background transparency, 0 ~ 1 (1 for very dim)
        ad.show();
    }
    /***********game refresh*************/
    @Override
    public void onClick(View button) {
        // The three menu buttons return early. Any other view that reaches the end is cast to
        // ImageView, so only image views may use this listener.
        if (button == fabSetup){
            fabMenu.close(true);

            if(slideMenuLayout.isDrawerOpen(slideMenuList))
                slideMenuLayout.closeDrawer(slideMenuList);
            else {
                // The sidebar adapter is rebuilt before every opening of the drawer.
                setSidebarAdapter();
                slideMenuLayout.openDrawer(slideMenuList);
            }
            return;
        }else if(button == fabMusic){
            fabMenu.close(true);
            changeMusicAndBackgroundDialog();
            return;
        }else if(button == fabRefresh){
            fabMenu.close(true);
            refreshVoteProcess();
            return;
        }

        personPlay((ImageView)button);
    }


    //************************** rewarded ad ********************/
    private void addAdMobRewardedVideoAd() {
        // The ad unit keyword is read from resources only once, on first use.
        if (gAdMobRewardKeyword == null) {
            gAdMobRewardKeyword = getString(R.string.ads_reward_keyword);
        }
    }

    // checks the network before loading a rewarded video
    private void OpenAskShowRewardDialog() {
        // In test mode the whole rewarded flow is skipped, including the network check.
        if (gAppTestMode) {
            return;
        }

        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        if (!Network.checkNetworkStatus(connectivityManager)) {
            // The offline message depends on whether the pending score is a gain (zero counts as a
            // gain) or a loss.
            int messageId = gAddScore >= 0
                    ? R.string.message_network_offline_reward
                    : R.string.message_network_offline_reward_0;
            baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(messageId));
            return;
        }

        loadRewardedVideoAd();
    }

    // loads a rewarded video and shows it as soon as it is loaded
    private void loadRewardedVideoAd() {
        // The reward amount is reset before every load, so a video closed before the reward is
        // earned shows the unfinished message instead of paying out again from an earlier viewing.
        gAdMobRewardNum = 0;
        // The dialog is indeterminate and not cancelable, so each load callback must dismiss it
        // itself.
        gAdsLoadingProgressDialog = ProgressDialog.show(cts,
                getString(R.string.label_reawrd_progress_title),
                getString(R.string.label_reawrd_progress_loading), true, false);

        Bundle extras = new Bundle();
        // The AdMob network extra "max_ad_content_rating" of "T" limits rewarded ads to teen-rated
        // content.
        extras.putString("max_ad_content_rating", "T");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        RewardedAd.load(this, gAdMobRewardKeyword, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mRewardedAd = null;
                gAdsLoadingProgressDialog.dismiss();
                baseModel.showDialog(cts, getString(R.string.dialog_title_info),
                        getString(R.string.message_reawrd_load_failure));
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                gAdsLoadingProgressDialog.dismiss();

                if (mRewardedAd != null) {
                    mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // A RewardedAd can be shown once only, so the reference is dropped
                            // after dismissal.
                            mRewardedAd = null;
                            // Music is resumed on dismissal even if it was not playing before the
                            // ad.
                            if (MyMusic.mp != null) {
                                MyMusic.mp.start();
                            }

                            // onUserEarnedReward runs before the dismissal callback, so by this
                            // point gAdMobRewardNum holds the amount of this viewing. Only a
                            // positive amount is credited.
                            if (gAdMobRewardNum > 0) {
                                afterRewardViewedProcess();
                            } else {
                                baseModel.showDialog(cts, getString(R.string.dialog_title_info),
                                        getString(R.string.message_reawrd_no_finish));
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            mRewardedAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            if (MyMusic.mp != null && MyMusic.mp.isPlaying()) {
                                MyMusic.mp.pause();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdImpression() {
                        }
                    });

                    mRewardedAd.show(mainProgram.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            gAdMobRewardNum = rewardItem.getAmount();
                        }
                    });
                }
            }
        });
    }

    private void afterRewardViewedProcess() {
        // The count rises only for rewards that were actually earned.
        gAdMobRewardTotalCnt++;

        if (gSoundEnable == 1) {
            // soundPoolMap must contain key 12. A missing key returns null, and unboxing it
            // throws.
            soundPool.play(soundPoolMap.get(12), 1, 1, 0, 0, 1);
        }

        // A gain is added once to the score, while the label shows it doubled. Example: gAddScore
        // 30 and gCurrentScore 100 give a score of 130 and a label of "60".
        if (gAddScore >= 0) {
            gCurrentScore += gAddScore;
            if (gCurrentScore > gMaxScore) {
                gMaxScore = gCurrentScore;
            }
            gTvAddScore.setText("" + gAddScore * 2);
            gTvNewScore.setText("" + gCurrentScore);
        } else {
            // the lost score is given back
            gCurrentScore -= gAddScore;
            gTvAddScore.setText("0");
            gTvNewScore.setText("" + gCurrentScore);
        }

        // The reward image is hidden once the reward has been used.
        if (gRewardImage != null) {
            gRewardImage.setVisibility(View.GONE);
        }

        savePreference();
    }

    //************************** interstitial ad ********************/
    private void loadInterstitialAd(boolean showAfterLoaded) {
        // The flag is kept in a field because the load callback reads it later. A second call made
        // before the first load completes overwrites it.
        gShowAdsAfterLoadedFlag = showAfterLoaded;

        if (gShowAdsAfterLoadedFlag) {
            gAdsLoadingProgressDialog = ProgressDialog.show(cts,
                    getString(R.string.label_interstitial_progress_title),
                    Html.fromHtml(getString(R.string.label_interstitial_progress_loading)), true, false);
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.ads_interstitial_keyword), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd = null;
                        if (MyMusic.mp != null) {
                            MyMusic.mp.start();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd = null;
                        // Failing to show also ends the game, just as failing to load or starting
                        // to show does.
                        GameOverProcessAfterShowAds();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        if (MyMusic.mp != null && MyMusic.mp.isPlaying()) {
                            MyMusic.mp.pause();
                        }
                        MyMusic.gAllowCheckMusicFlag = false;
                        // The game is finished as soon as the ad appears, not when it is
                        // dismissed.
                        GameOverProcessAfterShowAds();
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdImpression() {
                    }
                });

                // When showAfterLoaded is false, the loaded ad is only kept in mInterstitialAd and
                // is not shown here.
                if (gShowAdsAfterLoadedFlag) {
                    // The loading dialog is created only when showing right after the load, so the
                    // field may still be null.
                    if (gAdsLoadingProgressDialog != null) {
                        gAdsLoadingProgressDialog.dismiss();
                    }
                    mInterstitialAd.show(mainProgram.this);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
                if (gAdsLoadingProgressDialog != null) {
                    gAdsLoadingProgressDialog.dismiss();
                }
                GameOverProcessAfterShowAds();
            }
        });
    }

    // closes the game without asking again
    private void GameOverProcessAfterShowAds() {
        // The flag is cleared before finish() so the activity closes without asking for
        // confirmation.
        gAskCloseFlag[0] = false;
        finish();
    }

    private void PersonVoicePlayCompleteProcess() {
    }

    private void PlayerOnClickEvent() {
    }

    //************************** more ad ********************/
    private void addToolbarLayoutOnAdMob(ViewGroup rootView){
    }

    /**
     * Players whose gVote entry is false get a random angry sentence in the vote dialog, and then
     * the game restarts. gVote and gPlayerSayId are parallel arrays and must have the same length.
     */
    private class refreshVoteProcessAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
            //start to change vote
            int[] ResId = {
                    R.string.label_refresh_angry1, R.string.label_refresh_angry2, R.string.label_refresh_angry3,
                    R.string.label_refresh_angry4, R.string.label_refresh_angry5, R.string.label_refresh_angry6,
                    R.string.label_refresh_angry7, R.string.label_refresh_angry8, R.string.label_refresh_angry9,
                    R.string.label_refresh_angry10, R.string.label_refresh_angry11, R.string.label_refresh_angry12,
            };

            TextView mPlayerSay;
            String mSaySentence;
            for (int i = 0; i < gVote.length; i++) {
                if (!gVote[i]) {
                    // Math.random() * 12 gives 0 to 11, one index per entry of ResId. The 12 must
                    // change if entries are added.
                    int resNum = (int) (Math.random() * 12);

                    mSaySentence = getString(ResId[resNum]);

                    mPlayerSay = gVoteDialogView.findViewById(gPlayerSayId[i]);
                    mPlayerSay.setText(mSaySentence);
                }
            }

            System.gc();

            // The guard starts the restart only once. The flag is not reset in this class.
            if(!gGameRefreshing) {
                gGameRefreshing=true;
                //refresh game
                String title = getString(R.string.label_restart);
                new myRestartAsyncTask(mainProgram.this, title).execute();
            }
        }

        @Override
        protected String doInBackground(Integer... progress) {

            try {
                // The 250 ms pause keeps the sentences visible before the dialog is closed.
                Thread.sleep(250);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String status) {
            // At this point ad must refer to the vote dialog. Opening any other dialog reassigns
            // the field.
            ad.dismiss();

            if (gSoundEnable == 1) {
                soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
            }
        }
    }

    private class myRestartAsyncTask extends WaitingDialog {

        public myRestartAsyncTask(Activity activity, String mTitle) {
            super(activity, mTitle);
        }

        @Override
        protected String doInBackground(String... params) {
            // publishProgress() with no values only moves the work to the UI thread, where
            // setContentView and view changes are allowed.
            publishProgress();

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            System.gc();

            // The layout is attached first, so pokerRestart and the ad layout work on the views
            // that are shown.
            setContentView(mainLayout);

            pokerRestart();

            addAdMobLayout();
        }

    }
}
