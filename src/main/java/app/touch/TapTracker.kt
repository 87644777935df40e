package app.touch

/** Release tracking for [TouchHandler] mode 0: [update] runs on each release, [isTapped] true on a quick second one. */
abstract class TapTracker {
    var lastTapTime = 0L
    var isTapped = false

    abstract fun update()
}
