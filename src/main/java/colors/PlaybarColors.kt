package colors

/**
 * The collapsed play bar's colours.
 */
class PlaybarColors(val primary: Int)
