package events

/** Events of the station's home screen. */
interface StationEvents
