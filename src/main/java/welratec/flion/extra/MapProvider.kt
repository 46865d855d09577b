package welratec.flion.extra

/** The map backend the screens draw on. */
enum class MapProvider { MAP_PROVIDER_GOOGLE, MAP_PROVIDER_OSM }
