package welratec.flion.fcm

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import java.util.Locale

class NotificationTextToSpeechService() : Service(), TextToSpeech.OnInitListener {
    private var mTextToSpeech: TextToSpeech? = null
    private var mVoiceMessage = ""
    private var mProgressListener: UtteranceProgressListener? = null

    override fun onCreate() {
        super.onCreate()
        // Each engine made in onStartCommand reports its utterances here.
        mProgressListener = object: UtteranceProgressListener(){
            override fun onStart(utteranceId: String?) {

            }

            override fun onDone(utteranceId: String?) {
                // Stopping here also triggers onDestroy, which shuts the engine down.
                stopSelf()
            }

            override fun onError(utteranceId: String?) {

            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // Without this extra, the previous message is kept, or the empty string on the first
            // start.
            it.getStringExtra("voiceSoundData")?.let {
                mVoiceMessage = it
            }
        }
        // Speaking is deferred to onInit, which runs once the engine is ready. A newer message
        // replaces one still being spoken, and its engine is released.
        mTextToSpeech?.shutdown()
        mTextToSpeech = TextToSpeech(this, this)
        mTextToSpeech?.setOnUtteranceProgressListener(mProgressListener)

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        mTextToSpeech?.stop()
        mTextToSpeech?.shutdown()
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            mTextToSpeech?.language=Locale.getDefault()

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // API 21 added the overload taking a Bundle and an utterance id. Older devices use
                // the HashMap form. Only an utterance with an id reports onDone.
                mTextToSpeech?.speak(mVoiceMessage, TextToSpeech.QUEUE_ADD,null,"voiceSoundData")
            }else{
                mTextToSpeech?.speak(mVoiceMessage, TextToSpeech.QUEUE_ADD,null);
            }
        }
    }
}
