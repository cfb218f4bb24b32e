package com.branedex.dadaodriver.iflytek;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.branedex.common.Preference.PreferenceImpl;

import java.util.Locale;

/**
 * Speaks announcements in Chinese through Android's TextToSpeech, unless the driver turned voice
 * prompts off in the settings ("VOICE_ENABLE").
 */
public class TTSController {

    private static TTSController mInstance;

    private TextToSpeech mTts;

    private TTSController(Context context) {
        mTts = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                mTts.setLanguage(Locale.CHINA);
            }
        });
    }

    /**
     * Starts the speech engine; called by the Application.
     */
    public static void init(Context context) {
        if (mInstance != null) {
            mInstance.mTts.shutdown();
        }
        mInstance = new TTSController(context);
    }

    public static TTSController getInstance() {
        return mInstance;
    }

    /**
     * Queues the text after anything still being spoken. The listener is not used (callers pass
     * null).
     */
    @SuppressWarnings("deprecation")
    public void startSpeaking(String text, Object listener) {
        if (PreferenceImpl.getDriverPreference().getBoolean("VOICE_ENABLE", true)) {
            mTts.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
    }
}
