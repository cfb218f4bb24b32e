package com.branedex.dadaodriver.iflytek;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.branedex.common.Preference.PreferenceImpl;

import java.util.Locale;

/** Speaks in Chinese with Android's TextToSpeech, unless voice is off in the settings. */
public class TTSController {

    /**
     * Null until init is called; getInstance returns this field as it is.
     */
    private static TTSController mInstance;

    private TextToSpeech mTts;

    private TTSController(Context context) {
        // The application context keeps the engine from holding on to an activity.
        mTts = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                // The language is set only when the engine reports a successful start.
                mTts.setLanguage(Locale.CHINA);
            }
        });
    }

    public static void init(Context context) {
        // Each call replaces the instance and its engine.
        mInstance = new TTSController(context);
    }

    public static TTSController getInstance() {
        return mInstance;
    }

    /** Queues the text; the listener is not used (callers pass null). */
    @SuppressWarnings("deprecation")
    public void startSpeaking(String text, Object listener) {
        // Voice is on when "VOICE_ENABLE" was never stored.
        if (PreferenceImpl.getDriverPreference().getBoolean("VOICE_ENABLE", true)) {
            // QUEUE_ADD plays prompts one after another instead of cutting off the current one.
            mTts.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
    }
}
