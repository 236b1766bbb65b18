package station

/**
 * A view that shows a station's content.
 */
interface StationView
