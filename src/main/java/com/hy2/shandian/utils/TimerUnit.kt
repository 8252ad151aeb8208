package com.hy2.shandian.utils

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Countdown on a send button: startTime() disables the view and shows the seconds left for 60 s,
 * then restores the view's text and enables it again.
 */
class TimerUnit(private val view: TextView) {

    private val text: CharSequence = view.text

    private val timer = object : CountDownTimer(60_000L, 1_000L) {
        override fun onTick(millisUntilFinished: Long) {
            view.text = "${(millisUntilFinished + 999) / 1000}s"
        }

        override fun onFinish() {
            view.text = text
            view.isEnabled = true
        }
    }

    fun startTime() {
        view.isEnabled = false
        timer.start()
    }
}
