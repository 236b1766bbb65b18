package fm

/**
 * Stand-in for the device's FM tuner (no tuner here): it keeps the frequency it is tuned to and
 * whether it plays.
 */
class FmTuner {

    var frequencyMHz = 0f
        private set

    var isPlaying = false
        private set

    fun play(frequencyMHz: Float) {
        this.frequencyMHz = frequencyMHz
        isPlaying = true
    }

    fun stop() {
        isPlaying = false
    }
}
