package android.me.com.appbase

import android.os.CountDownTimer

// Resets the activity's exit press count once the timer runs out
class ExitTimer internal constructor(context: FusionActivity, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    private val activity = context
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        // Back at zero, the next requestExit shows the hint again instead of exiting.
        activity.exitPressCount = 0
    }
}
