package studio.norvavel.library.music;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.Random;

// 背景音樂: the music choices and the one player that the screens resume and pause
public class MyMusic {
	// names of the music types; the index is the type: 0 none, 1 random, 2-8 one track each, 9 happy random
	public static int[] gMusicTypeStr = {
			R.string.label_play_music_none,
			R.string.label_play_music_random,
			R.string.label_play_music_default,
			R.string.label_play_music_default2,
			R.string.label_play_music_default3,
			R.string.label_play_music_default4,
			R.string.label_play_music_default5,
			R.string.label_play_music_default12,
			R.string.label_play_music_default13,
			R.string.label_play_music_happy_random };

	// tracks of types 2-8; the first four are the happy ones
	private static final int[] gMusicRawId = {
			R.raw.first_steps,
			R.raw.spring_in_my_step,
			R.raw.get_outside,
			R.raw.wedding_invitation,
			R.raw.cataclysmic_molten_core,
			R.raw.xmas,
			R.raw.chinese_new_year };
	private static final int HAPPY_TRACKS = 4;

	// null, or prepared and started or paused: callers start() it whenever it is not null
	public static MediaPlayer mp;

	// cleared while a full-screen ad shows
	public static boolean gAllowCheckMusicFlag = true;

	private static final Random gRandom = new Random();

	// plays the music type in a loop; type 0 stops the music
	public static void playMusic(Context pContext, int pMusicType) {
		if (mp != null) {
			mp.release();
			mp = null;
		}
		if (pMusicType == 0)
			return;
		int rawId;
		if (pMusicType == 1)
			rawId = gMusicRawId[gRandom.nextInt(gMusicRawId.length)];
		else if (pMusicType == gMusicTypeStr.length - 1)
			rawId = gMusicRawId[gRandom.nextInt(HAPPY_TRACKS)];
		else
			rawId = gMusicRawId[pMusicType - 2];
		mp = MediaPlayer.create(pContext, rawId);
		if (mp != null) {
			mp.setLooping(true);
			mp.start();
		}
	}
}
